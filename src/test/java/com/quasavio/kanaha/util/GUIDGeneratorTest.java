/*
 * Checks that GUIDGenerator gives a different value on each call, made only of digits and ASCII
 * letters.
 */
package com.quasavio.kanaha.util;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GUIDGeneratorTest {

    @Test
    public void eachCallGivesANewBase36Value() {
        String first = GUIDGenerator.getNewGUID();
        String second = GUIDGenerator.getNewGUID();
        // The value itself is the failure message.
        assertTrue(first, first.matches("[0-9A-Za-z]+"));
        assertNotEquals(first, second);
    }
}
