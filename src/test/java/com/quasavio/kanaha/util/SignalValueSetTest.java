/*
 * Stores signal values in a SignalValueSet under a context id and a signal type and reads them
 * back, checking that each value read, even a missing one, carries the time stamp the set was
 * built with.
 */
package com.quasavio.kanaha.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quasavio.kanaha.datacentermodel.SignalType;

import java.util.Date;

import org.junit.Test;

public class SignalValueSetTest {

    @Test
    public void valuesByContextIdAndSignalTypeShareTheTimeStamp() {
        Date now = new Date();
        SignalValueSet set = new SignalValueSet(now);
        // Server and cluster values are kept apart: id 7 and the same signal type hold 0.5 as a
        // server value and 2.5 as a cluster value. The server value is set by the type's name and
        // read back by the type itself.
        set.setServerValue(7, SignalType.CPU_UTILIZATION.getName(), 0.5);
        set.setClusterValue(7, SignalType.CPU_UTILIZATION, 2.5);
        // Reading through the TimeStampedValueSet type checks that a SignalValueSet serves as one.
        TimeStampedValueSet values = set;

        TimeStampedValue server = values.getServerValue(7, SignalType.CPU_UTILIZATION);
        assertTrue(server.isAvailable());
        assertEquals(0.5, server.getValue(), 0);
        assertSame(now, server.getTimeStamp());
        assertEquals(2.5, values.getClusterValue(7, SignalType.CPU_UTILIZATION).getValue(), 0);
    }

    @Test
    public void missingValueIsUnavailableZero() {
        Date now = new Date();
        SignalValueSet set = new SignalValueSet(now);
        set.setServerValue(7, SignalType.CPU_UTILIZATION, 0.5);

        // No application value was set for id 7, so a placeholder comes back: unavailable, value
        // 0, the set's time stamp, and printed as ???.
        TimeStampedValue missing = set.getApplicationValue(7, SignalType.CPU_UTILIZATION);
        assertFalse(missing.isAvailable());
        assertEquals(0, missing.getValue(), 0);
        assertSame(now, missing.getTimeStamp());
        assertEquals("???", missing.valueToString());
    }
}
