/*
 * Tests CredTables, which reads credtables.xml from the folder that the kanaha.config property
 * points to. The cases are the shipped config/ file, a small file with the optional attributes,
 * and a missing or malformed file. Each test sets the property, and clearConfig removes it
 * afterwards so that one test's folder does not carry over into the next.
 */
package com.quasavio.util.credupdate.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaSystemException;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CredTablesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private void useConfig(File dir) {
        System.setProperty("kanaha.config", dir.toURI().toString());
    }

    @After
    public void clearConfig() {
        System.clearProperty("kanaha.config");
    }

    @Test
    public void readsShippedCredTables() throws Exception {
        useConfig(new File("config"));
        CredTable[] tables = new CredTables().getCredTableList();
        // The shipped file lists three tables. The first, CREDENTIALS_PASSWORD, is keyed by id and
        // has no row encryption check field.
        assertEquals(3, tables.length);
        assertEquals("CREDENTIALS_PASSWORD", tables[0].getName());
        assertEquals("id", tables[0].getPrimaryField());
        assertEquals("password", tables[0].getFields()[0].getName());
        assertEquals("enable_password", tables[0].getFields()[1].getName());
        assertTrue(tables[0].getFields()[0].isEncrypted());
        assertNull(tables[0].getRowEncryptionCheckField());
    }

    @Test
    public void optionalAttributesOfTablesAndFields() throws Exception {
        Files.write(new File(folder.getRoot(), "credtables.xml").toPath(), (
                "<credtables><table name='T' primary='id' rowEncryptCheckField='enc'"
                + " rowEncryptEnabledValue='Y'><field name='a' encrypted='TRUE'/><other/>"
                + "<field name='b'/></table></credtables>").getBytes());
        useConfig(folder.getRoot());
        CredTable table = new CredTables().getCredTableList()[0];
        assertEquals("enc", table.getRowEncryptionCheckField());
        assertEquals("Y", table.getRowEncryptEnableValue());
        // The <other/> element is not counted, because only field elements become fields.
        assertEquals(2, table.getFields().length);
        // The test expects encrypted='TRUE' in upper case to read as not encrypted, and field b,
        // which has no encrypted attribute, to read as encrypted.
        assertFalse(table.getFields()[0].isEncrypted());
        assertTrue(table.getFields()[1].isEncrypted());
    }

    @Test
    public void missingOrBrokenFileIsKanahaSystemException() throws Exception {
        useConfig(folder.getRoot());
        try {
            new CredTables();
            fail("missing file");
        } catch (KanahaSystemException ex) {
            // The empty temporary folder has no credtables.xml, which gives cltFailedToLoadXML.
            assertSame(ErrorCode.cltFailedToLoadXML, ex.getErrorCode());
        }
        // A truncated document that exists but cannot be parsed gives cltFailedToParseXML instead,
        // so a load failure and a parse failure get different codes.
        Files.write(new File(folder.getRoot(), "credtables.xml").toPath(), "<credtables><table".getBytes());
        try {
            new CredTables();
            fail("broken file");
        } catch (KanahaSystemException ex) {
            assertSame(ErrorCode.cltFailedToParseXML, ex.getErrorCode());
        }
    }
}
