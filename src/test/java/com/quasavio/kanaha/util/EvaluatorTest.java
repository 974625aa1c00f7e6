/*
 * Calls methods on plain JDK objects through Evaluator by method name and argument array, checking
 * exact matches, the looser fallback match, the NoSuchMethodException raised when nothing fits,
 * and how an exception thrown by the called method comes back. String and ArrayList serve as
 * targets because their methods are fixed and known.
 */
package com.quasavio.kanaha.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class EvaluatorTest {

    @Test
    public void invokesByNameAndArguments() throws Exception {
        // With no argument array, length() is called and its int result comes back boxed.
        assertEquals(Integer.valueOf(3), Evaluator.eval("abc", "length"));
        assertEquals("abcd", Evaluator.eval("abc", "concat", new Object[] {"d"}));
        // A static method of the named class.
        assertEquals("true", Evaluator.eval(null, "valueOf", new Object[] {Boolean.TRUE}, "java.lang.String"));
    }

    @Test
    public void fallbackSearchMatchesWrappersSubclassesAndNulls() throws Exception {
        // No exact signature: Integer for int, String for Object, null for a reference.
        assertEquals("bc", Evaluator.eval("abc", "substring", new Object[] {Integer.valueOf(1)}));
        List list = new ArrayList();
        // The list's add takes Object, so a String argument only fits through the fallback search;
        // add returns true.
        assertEquals(Boolean.TRUE, Evaluator.eval(list, "add", new Object[] {"x"}));
        // A null argument fits any reference parameter, so the list gains a null element and its
        // size becomes 2.
        assertEquals(Boolean.TRUE, Evaluator.eval(list, "add", new Object[] {null}));
        assertEquals(2, list.size());
    }

    @Test
    public void lookupFailuresAreNoSuchMethod() throws Exception {
        // Each row goes with the method name at the same index in names; a null row means no
        // arguments.
        Object[][] args = {
            null,                                // no such name
            {"x"},                               // String for int
            {null},                              // null for int
            {Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3)}, // wrong count
        };
        String[] names = {"nothing", "substring", "substring", "substring"};
        for (int i = 0; i < names.length; i++) {
            try {
                Evaluator.eval("abc", names[i], args[i]);
                fail(names[i]);
            } catch (NoSuchMethodException expected) {
                // The message names the target class, showing where the lookup was made.
                assertTrue(expected.getMessage().contains("java.lang.String"));
            }
        }
    }

    @Test
    public void declaredMethodScanNeedsEveryParameterToFit() throws Exception {
        // String declares startsWith(String, int) as its only two-parameter startsWith.
        assertEquals("startsWith", Evaluator.findMethodInContextNoInheritance(
                "abc", "startsWith", new Object[] {"b", Integer.valueOf(1)}, null).getName());
        try {
            // The second argument is a String where startsWith needs an int, so although the name
            // and count match, no method is found.
            Evaluator.findMethodInContextNoInheritance("abc", "startsWith", new Object[] {"a", "b"}, null);
            fail();
        } catch (NoSuchMethodException expected) {
        }
    }

    @Test(expected = InvocationTargetException.class)
    public void exceptionOfTheMethodComesWrapped() throws Exception {
        // substring(9) on a three-letter string throws inside String, and Evaluator lets it out
        // wrapped in InvocationTargetException, as reflection does.
        Evaluator.eval("abc", "substring", new Object[] {Integer.valueOf(9)});
    }
}
