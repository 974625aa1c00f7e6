package com.quasavio.kanaha.util;

import com.quasavio.kanaha.util.exception.CryptoException;

import java.util.Enumeration;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * This class provides a centralized location for accessing some global
 * configuration settings.
 * 
 */
public class GenericConfig {

   public static final String IBM_COPYRIGHT =
           "Licensed Materials - Property of IBM\n"
                   + "5724-F75\n"
                   + "(C) Copyright IBM Corp.  2003\n"
                   + "All Rights Reserved\n"
                   + "US Government Users Restricted Rights -"
                   + "Use, duplication or \ndisclosure restricted by "
                   + "GSA ADP Schedule Contract with IBM Corp.";

    private static Logger log =
            Logger.getLogger(GenericConfig.class.getName());

    private static boolean bIsSimulatorEnabled = false;
    private static boolean bPrintedSystemProperties = false;

    /**
     * Prevent instantiation.
     *  
     */
    private GenericConfig() {
    }

    /**
     * Logs the configuration prefix and system properties and reads the
     * simulator setting.
     *  
     */
    public static void init() throws InitException {

        // The prefix goes to standard output as well as the log. System properties are logged only
        // on the first call to init.
        System.out.println("kanaha.config=["
                + XmlSetting.getConfigPrefix() + "]");
        printSystemProperties();
        log.info("kanaha.config=[" + XmlSetting.getConfigPrefix() + "]");

        Element simulatorElement = XmlSetting.getSimulatorElement();
        // Without a simulator element the flag keeps its current value, which is false unless it
        // was set earlier.
        if (simulatorElement != null) {
            String res =
                    XmlSetting.getAttrStringValue(simulatorElement, "enable");
            // Only "true", in any letter case, enables the simulator. A missing attribute or any
            // other value disables it.
            if ("true".equalsIgnoreCase(res)) {
                setSimulatorEnabled(true);
            } else {
                setSimulatorEnabled(false);
            }
        }
    }

    /**
     * Indicates whether that simulator is enabled.
     *  
     */
    public static boolean isSimulatorEnabled() {
        return bIsSimulatorEnabled;
    }

    /**
     * These are cached on first read and never refreshed. A null result is looked up again on the
     * next call.
     */
    private static String dbType = null;
    private static String userid = null;
    private static String password = null;

    /**
     * Sets whether or not the simulator is enabled
     * 
     * @param enabled
     */
    public static void setSimulatorEnabled(boolean enabled) {
        bIsSimulatorEnabled = enabled;
        log.debug("Simulator is " + (bIsSimulatorEnabled ? "enabled" : "disabled") + ".");
    }

    private static void printSystemProperties() {
        // Later calls return at once, so the properties are logged a single time.
        if (bPrintedSystemProperties)
            return;
        log.info("System properties:");
        Properties systemProps = System.getProperties();
        Enumeration enumSystemProps = systemProps.keys();
        while (enumSystemProps.hasMoreElements()) {
            String propKey = (String) enumSystemProps.nextElement();
            log.info("System." + propKey + "=" + System.getProperty(propKey));
        }
        bPrintedSystemProperties = true;
    }

    /**
     * Returns the Data Center Model database name from configuration.
     * 
     * @return database name
     */
    public static String getDCMDatabaseName() {
        // This reads the configuration on every call. A missing database element causes a
        // NullPointerException, because JDOM getChild returns null.
        return XmlSetting.getDataCenterModelConfig().getChild("database").getChildText("name");
    }

    /**
     * Returns the Data Center Model database driver from configuration.
     * 
     * @return jdbc driver
     */
    public static String getDCMDatabaseDriver() {
        return XmlSetting.getDataCenterModelConfig().getChild("database").getChildText("driver");
    }

    /**
     * Returns the Data Center Model database type from configuration.
     *  
     * @return database type
     */
    public static String getDCMDatabaseType() {
        if (dbType == null) { // only fetch from config once
            dbType = XmlSetting.getDataCenterModelConfig().getChild("database").getChildText("type");
        }
        return dbType;
    }

    /**
     * Returns the Data Center Model database url from configuration.
     * 
     * @return database url
     */
    public static String getDCMDatabaseURL() {
        return XmlSetting.getDataCenterModelConfig().getChild("database").getChildText("url");
    }
    
    /**
     * Returns the Data Center Model database username from configuration.
     * 
     * @return database username
     */
    public static String getDCMDatabaseUsername() {
        if (userid == null) { // only fetch from config once
            userid = XmlSetting.getDataCenterModelConfig().getChild("database").getChildText("username");
        }
        return userid;
    }

    /**
     * Returns the Data Center Model database password from configuration.
     * 
     * @return database password
     */
    public static String getDCMDatabasePassword() {
        // If decryption fails, the error is logged and null is returned. The password stays null,
        // so the next call reads and decrypts it again.
        if (password == null) { // only fetch from config once
            String configPwd = XmlSetting.getDataCenterModelConfig().getChild("database").getChildText("password");
            try {
                password = CryptoUtils.optionalDecrypt(configPwd);
            } catch (CryptoException e) {
                log.fatal("Could not decrypt the database password,"
                        + " returning null to ObjectView" + e.getLogString());
            }
        }
        return password;
    }
    
}
