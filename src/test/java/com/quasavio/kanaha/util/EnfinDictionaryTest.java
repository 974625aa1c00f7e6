/*
 * Checks that EnfinDictionary treats putting a null value as removing the key, and that it hands
 * out its keys and values as arrays and as a vector.
 */
package com.quasavio.kanaha.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class EnfinDictionaryTest {

    @Test
    public void nullValueRemovesKeyAndContentsComeAsArrays() {
        EnfinDictionary dict = new EnfinDictionary();
        dict.put("a", "1");
        dict.put("b", "2");
        // put returns the previous value, here "2", and removes b instead of storing null.
        assertEquals("2", dict.put("b", null));
        assertFalse(dict.containsKey("b"));
        // No null value is stored afterwards, so contains(null) is false.
        assertFalse(dict.contains(null));
        assertArrayEquals(new String[] {"a"}, dict.keysAsStringArray());
        assertArrayEquals(new Object[] {"1"}, dict.elementsAsArray());
        assertEquals(1, dict.keysAsVector().size());
    }
}
