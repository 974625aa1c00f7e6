package com.quasavio.kanaha.util;

import java.util.Date;

/**
 * A span of time between a start and an end date. Either may be null, for example for a signal
 * that has no history yet.
 */
public class Period {

    private final Date start;
    private final Date end;

    public Period(Date start, Date end) {
        this.start = start;
        this.end = end;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }
}
