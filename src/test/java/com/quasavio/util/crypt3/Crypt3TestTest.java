/*
 * Tests that Crypt3Test prints the crypt(3) value of a salt and a value, and prints a usage line
 * when it gets only one argument.
 */
package com.quasavio.util.crypt3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class Crypt3TestTest {

    private static String run(String... args) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // System.out is swapped for a buffer to capture what main prints. The finally block puts
        // the real stream back even if main throws.
        System.setOut(new PrintStream(buffer, true));
        try {
            Crypt3Test.main(args);
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    public void printsTheCrypt3ValueOfSaltAndValueOrTheUsage() {
        // The crypt(3) result of salt "ab" and "my_password", as the C library's crypt() gives it.
        assertEquals("Encrypted value: abJm7DBHbje86", run("ab", "my_password").trim());
        String usage = run("ab");
        assertTrue(usage, usage.startsWith("Usage: java " + Crypt3Test.class.getName()));
    }
}
