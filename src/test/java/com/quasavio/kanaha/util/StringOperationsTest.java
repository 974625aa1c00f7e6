/*
 * Checks StringOperations' line splitting, padding, replacing and hex helpers on fixed inputs, and
 * how they treat null or empty arguments.
 */
package com.quasavio.kanaha.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringOperationsTest {

    @Test
    public void formatsAndReplaces() {
        // Both CRLF and LF end a line, and the empty line between b and c is dropped.
        assertArrayEquals(new String[] {"a", "b", "c"}, StringOperations.asLineArray("a\r\nb\n\nc"));
        // Centering ab in width 5 leaves 3 fill places: one left fill before it and two right
        // fills after it.
        assertEquals("<ab>>", StringOperations.centerString("ab", 5, '<', '>'));
        assertEquals("ab..", StringOperations.justifyLeft("ab", 4, '.'));
        // Right-justifying into a width shorter than the text keeps the last characters.
        assertEquals("def", StringOperations.justifyRight("abcdef", 3));
        // replace changes only the first match and replaceLast only the last.
        assertEquals("0xabcx", StringOperations.replace("xabcxabcx", "xabc", "0"));
        assertEquals("xabc0x", StringOperations.replaceLast("xabcxabcx", "xabc", "0"));
        // Inserted text is not searched again, so each a becomes aa once: 3 letters become 6.
        assertEquals("aaaaaa", StringOperations.replaceAll("aaa", "a", "aa"));
        assertEquals("FF", StringOperations.toHexString((byte) -1));
        assertEquals("000A", StringOperations.toHexString(10, 4, '0'));
    }

    @Test
    public void nullTargetGivesNullAndNullArgumentsLeaveTarget() {
        assertNull(StringOperations.replaceAll(null, "a", "b"));
        assertNull(StringOperations.justifyLeft(null, 3));
        assertEquals("abc", StringOperations.replace("abc", null, "x"));
        assertEquals("abc", StringOperations.replaceAll("abc", "b", null));
        // An empty search string leaves the text as it is.
        assertEquals("abc", StringOperations.replaceAll("abc", "", "x"));
        assertEquals(0, StringOperations.asLineArray(null).length);
    }
}
