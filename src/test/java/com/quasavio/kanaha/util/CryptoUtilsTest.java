/*
 * Drives CryptoUtils through its command-line main and captures what it prints, checking that
 * generate, encrypt and decrypt agree with each other and with the keys in crypto.xml from the
 * shipped config folder.
 */
package com.quasavio.kanaha.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

public class CryptoUtilsTest {

    /**
     * Runs before any test, so the property is already set when CryptoUtils is first used and
     * loaded.
     */
    @BeforeClass
    public static void useShippedConfig() {
        // CryptoUtils reads crypto.xml once, when the class is loaded.
        System.setProperty("kanaha.config", new File("config").toURI().toString());
    }

    /**
     * Runs main with the given arguments and returns its standard output without the final line
     * break; System.out is restored in finally even when main throws.
     */
    private static String run(String... args) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            CryptoUtils.main(args);
        } finally {
            System.setOut(out);
        }
        // println ends the output with a line separator; Base64 output may hold CRLF breaks.
        return buffer.toString().replaceAll("\\R$", "");
    }

    @Test
    public void encryptsAndDecryptsWithAGeneratedKey() {
        String key = run("generate");
        // The key itself is the failure message; a generated key must print as 32 characters.
        assertEquals(key, 32, key.length());
        String encrypted = run("encrypt", key, "secret data");
        assertNotEquals("secret data", encrypted);
        assertEquals("secret data", run("decrypt", key, encrypted));
    }

    @Test
    public void encryptsAndDecryptsWithTheConfiguredKey() throws Exception {
        // With only the text given, encrypt and decrypt use the configured key; passing the
        // configuration-key from crypto.xml by hand must decrypt the same text.
        String encrypted = run("encrypt", "secret data");
        assertEquals("secret data", run("decrypt", encrypted));
        String configuredKey = XmlSetting.getCryptoConfig().getChildText("configuration-key");
        assertEquals("secret data", run("decrypt", configuredKey, encrypted));
        // With a configuration key shipped, configuration settings are read decrypted.
        assertEquals("secret data", CryptoUtils.optionalDecrypt(encrypted));
    }
}
