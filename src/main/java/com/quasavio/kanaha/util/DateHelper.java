package com.quasavio.kanaha.util;

import java.util.Calendar;
import java.util.Date;

/**
 * A class that has helpful routines to deal with Date and time operations.  For example, determining
 * the day of week and the start of the day or week.
 * 
 */
public class DateHelper {
    /**
     * IBM Copyright Notice
     */
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM" 
		+ "\n5724-F75"
		+ "\n(C) Copyright IBM Corp.  2003" 
		+ "\nAll Rights Reserved" 
		+ "\nUS Government Users Restricted Rights -Use, duplication or" 
		+ " \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	public static final long MILLISECONDS_PER_DAY = 24 * 60 * 60 * 1000;
	public static final long MILLISECONDS_PER_HOUR = 60 * 60 * 1000;
	public static final long MILLISECONDS_PER_WEEK = 7 * MILLISECONDS_PER_DAY;

	
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Instantiates this Date Helper using the default first day of week of the calendar.
	 */
	public DateHelper() {}

	/**
	 * Instantiates this Date Helper and sets the first Day of Week
	 * @param firstDayOfWeek 1st day of week
	 */
	public DateHelper(int firstDayOfWeek) {
		calendar.setFirstDayOfWeek(firstDayOfWeek);
	}
	
	/**
	 * Because this calculation modifies the calendar member variable,
	 *  this method must be synchronized.
	 * Determines what day of week the time passed in corresponds to.
	 * @param time the date to examine.
	 * @return Number of days since the first day of the week, 0 based.
	 */
	public synchronized int getDayOfWeekFromTime(Date time) {
		calendar.setTime(time);

		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek();
		
		if (dayOfWeek < 0)
			dayOfWeek += 7;
			
		return dayOfWeek; 
	}
	
	/**
	 * Determines what day of week the time passed in corresponds to.
	 * @param time Time since epoch. System.currentTimeMillis()
	 * @return Number of days since the first day of the week, 0 based.
	 */
	public int getDayOfWeekFromTime(long time) {
		return getDayOfWeekFromTime(new Date(time));
	}
	
	/**
	 * Because this calculation modifies the calendar member variable,
	 *  this method must be synchronized.
	 * Finds the long representing when the day associated with the date passed in starts.
	 * So the earliest time on that day.
	 * @param time Date this can be any Date reference, we start keying off the one passed in.
	 * @return A long that represents the earliest start of the day 00:00:00 000, or 0 if time is null.
	 */
	public synchronized long getDayStart(Date time) {
		if (time == null)
			return 0;
		
		calendar.setTime(time);
		calendar.set(Calendar.HOUR,0);
		calendar.set(Calendar.MINUTE,0);
		calendar.set(Calendar.SECOND,0);
		calendar.set(Calendar.MILLISECOND,0);
		calendar.set(Calendar.AM_PM,Calendar.AM);

		return calendar.getTime().getTime();
	}

	/**
	 * Finds the long representing when the day associated with the date passed in starts.
	 * So the earliest time on that day.
	 * @param time in millseconds since 1970
	 * @return A long that represents the earliest start of the day 00:00:00 000.
	 */
	public long getDayStart(long time) {
		return getDayStart(new Date(time));
	}
	
	/**
	 * Because this calculation modifies the calendar member variable,
	 *  this method must be synchronized.
	 * Finds the start of the week for this particular time.
	 * @param time to find the start of week.
	 * @return The earliest millisecond since 1970 of the day starting the week, or 0 if time is null.
	 */
	public synchronized long getWeekStart(Date time) {
		if (time == null)
			return 0;
		
		calendar.setTime(time);
		calendar.set(Calendar.HOUR,0);
		calendar.set(Calendar.MINUTE,0);
		calendar.set(Calendar.SECOND,0);
		calendar.set(Calendar.MILLISECOND,0);
		calendar.set(Calendar.AM_PM,Calendar.AM);

		long result = calendar.getTime().getTime();
		int dayOfWeek = this.getDayOfWeekFromTime(result) ;
		// we must be 0 based to do this math
		if (dayOfWeek > 0) {
			calendar.add(Calendar.DATE, -dayOfWeek);
			result = calendar.getTime().getTime();
		}
		return result;
	}

	/**
	 * Finds the start of the week for this particular time.
	 * @param time Time in millseconds since 1970
	 * @return The earliest millisecond since 1970 of the day starting the week
	 */
	public long getWeekStart(long time) {
		return getWeekStart(new Date(time));
	}
	

}
