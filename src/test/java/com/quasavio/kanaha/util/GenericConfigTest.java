/*
 * Points the kanaha.config property at either the shipped config folder or a temporary folder and
 * checks what GenericConfig and XmlSetting read from there. The property is cleared after each
 * test, so the folder one test chooses does not leak into the next. Tests that change a file call
 * GenericConfig.init again so it rereads the file.
 */
package com.quasavio.kanaha.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GenericConfigTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * File.toURI gives a directory URI ending in a slash, which the error message file name check
     * below relies on.
     */
    private static final String SHIPPED = new File("config").toURI().toString();

    @After
    public void clearConfig() {
        System.clearProperty("kanaha.config");
    }

    @Test
    public void initAndGettersReadTheShippedConfigFolder() throws Exception {
        System.setProperty("kanaha.config", SHIPPED);
        GenericConfig.init();
        assertFalse(GenericConfig.isSimulatorEnabled());
        assertTrue(DatabaseType.OracleDatabase.equalsIgnoreCase(GenericConfig.getDCMDatabaseType()));
        assertNotNull(GenericConfig.getDCMDatabaseURL());
        assertNotNull(GenericConfig.getDCMDatabaseUsername());
        assertNotNull(GenericConfig.getDCMDatabasePassword());
        assertNotNull(XmlSetting.getCryptoConfig().getChildText("database-key"));
        // The error message file name is the config prefix followed directly by exceptionMsg.prop.
        assertEquals(SHIPPED + "exceptionMsg.prop", XmlSetting.getErrorMessageFilename());
    }

    @Test
    public void simulatorIsEnabledOnlyByTrueInAnyCase() throws Exception {
        File tdnetwork = new File(folder.getRoot(), "tdnetwork.xml");
        // The prefix gets its closing "/" when the property lacks it.
        String prefix = folder.getRoot().toURI().toString().replaceAll("/$", "");
        System.setProperty("kanaha.config", prefix);
        // The enable attribute counts only when it equals true ignoring case: 'TRUE' enables the
        // simulator, 'yes' does not.
        Files.write(tdnetwork.toPath(), "<tdnetwork><simulator enable='TRUE'/></tdnetwork>".getBytes());
        // Each init rereads tdnetwork.xml, so the second write takes effect after the second call.
        GenericConfig.init();
        assertTrue(GenericConfig.isSimulatorEnabled());
        Files.write(tdnetwork.toPath(), "<tdnetwork><simulator enable='yes'/></tdnetwork>".getBytes());
        GenericConfig.init();
        assertFalse(GenericConfig.isSimulatorEnabled());
    }

    @Test
    public void missingOrBrokenFileGivesNullRootAndMissingAttributeEmptyString() throws Exception {
        System.setProperty("kanaha.config", folder.getRoot().toURI().toString());
        // The temporary folder holds no dcm.xml yet, and the next write leaves an element
        // unclosed; both cases give a null root rather than an exception.
        assertNull(XmlSetting.getDataCenterModelConfig());
        Files.write(new File(folder.getRoot(), "dcm.xml").toPath(), "<dcm><database>".getBytes());
        assertNull(XmlSetting.getDataCenterModelConfig());
        System.setProperty("kanaha.config", SHIPPED);
        // A missing attribute gives an empty string, not null.
        assertEquals("", XmlSetting.getAttrStringValue(XmlSetting.getSimulatorElement(), "missing"));
    }
}
