/*
 * Checks DateHelper's day-of-week, day-start and week-start results on millisecond times built by
 * at, with the first day of the week chosen through the constructor.
 */
package com.quasavio.kanaha.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DateHelperTest {

    /**
     * Millisecond time for a day of one fixed month at the given hour and minute, in the default
     * time zone.
     */
    private static long at(int day, int hour, int minute) {
        return new GregorianCalendar(2024, Calendar.MAY, day, hour, minute).getTimeInMillis();
    }

    @Test
    public void findsDayOfWeekDayStartAndWeekStart() {
        // Wednesday 15 May 2024, 13:45; the week starts on Monday 13 May.
        DateHelper helper = new DateHelper(Calendar.MONDAY);
        // Days count from the first day of the week, starting at 0: with Monday first, Monday is
        // 0, Tuesday 1 and Wednesday 2.
        assertEquals(2, helper.getDayOfWeekFromTime(at(15, 13, 45)));
        assertEquals(at(15, 0, 0), helper.getDayStart(at(15, 13, 45)));
        assertEquals(at(13, 0, 0), helper.getWeekStart(at(15, 13, 45)));
        // With Sunday first, Sunday 12 May starts the week.
        assertEquals(at(12, 0, 0), new DateHelper(Calendar.SUNDAY).getWeekStart(at(15, 13, 45)));
        // A null time gives 0 rather than an exception.
        assertEquals(0, helper.getDayStart(null));
    }
}
