/*
 * Reads the program's configuration files, each named by a constant below and resolved against a
 * prefix taken from the "kanaha.config" system property, with a fixed default when the property is
 * unset or empty. The element getters parse their file with JDOM on every call and return its root
 * element, or, for the first-level getters, one named child of the tdnetwork.xml root. Parse and
 * I/O failures are logged and turn into null results, while the last-modified lookup ends the JVM
 * instead. The property is read again on each call, so changing it redirects every later lookup.
 */
package com.quasavio.kanaha.util;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * This class is the setting for config files directory.
 * The configuration files directory is taken from the "kanaha.config" system property.
 *
 */
public class XmlSetting {
    public static final String IBM_COPYRIGHT =
    "Licensed Materials - Property of ExampleCo\n"+
    "5724-F75\n"+
    "(C) Copyright ExampleCo  2003\n"+
    "All Rights Reserved\n"+
    "US Government Users Restricted Rights -"+
    "Use, duplication or \n"+
    "disclosure restricted by GSA ADP Schedule "+
    "Contract with ExampleCo.";

    static Logger log = Logger.getLogger(XmlSetting.class.getName());
    /**
     * Names of the configuration files; each is appended directly to getConfigPrefix(), which is
     * why the prefix must end in a slash.
     */
    private static final String TD_NETWORK           = "tdnetwork.xml";
    private static final String DATA_ACQUISITION_ENGINE = "dae.xml";
    private static final String DEPLOYMENT_ENGINE = "deploymentengine.xml";
    private static final String DATA_CENTER_MODEL    = "dcm.xml";
    private static final String FAULT_MANAGEMENT     = "faultmanagement.xml";
    private static final String USER_INTERFACE = "ui.xml";
    private static final String REMOTE_COMPONENTS = "remote.xml";
    private static final String ERROR_MESSAGE       = "exceptionMsg.prop";
    private static final String LOG4J = "log4j.prop";
    private static final String TC_REPORT = "report.xml";
    private static final String USER_FACTORY = "user-factory.xml";
    private static final String JNDI = "jndi.xml";
    private static final String CRYPTO = "crypto.xml";

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private XmlSetting() {
    }
    public static Element getConfigDoc() {
        return getFirstLevelDoc("config");
    }
    public static Element getWorkLoadModelElement() {
        return getFirstLevelDoc("workloadmodel");
    }
    public static Element getSimulatorElement() {
        return getFirstLevelDoc("simulator");
    }
    public static Element getDataAcquisitionEngineElement() {
        return getRootElement(DATA_ACQUISITION_ENGINE);
    }
    public static Element getFaultManagementElement() {
		return getRootElement(FAULT_MANAGEMENT);
	}
    /**
     * Reparses tdnetwork.xml on each call and returns its first child with the given name, or null
     * when the file could not be read or has no such child.
     */
    public static Element getFirstLevelDoc(String name) {
		Element root = getRootElement(TD_NETWORK);
		return (root == null ? null : root.getChild(name));
	}

    /**
     * A missing attribute yields an empty string rather than null.
     */
    public static String getAttrStringValue(Element elem, String attributeName) {
		Attribute attr = elem.getAttribute(attributeName);
		return (attr == null ?  "": attr.getValue());
	}
    /**
     * Only builds the location string; the file is not opened here.
     */
    public static String getErrorMessageFilename() {
        return getConfigPrefix() + ERROR_MESSAGE;
    }
    public static String getLog4jConfigfile() {
		return getConfigPrefix() + LOG4J;
	}
    public static Element getDataCenterModelConfig() {
		return getRootElement(DATA_CENTER_MODEL);
	}
    public static Element getUserInterfaceConfig() {
		return getRootElement(USER_INTERFACE);
	}
    public static Element getRemoteConfig() {
        return getRootElement(REMOTE_COMPONENTS);
    }
    public static Element getDeploymentEngineConfig() {
		return getRootElement(DEPLOYMENT_ENGINE);
	}
    public static Element getReportConfig() {
		return getRootElement(TC_REPORT);
	}
    public static long getReportConfigLastModified() {
		return getLastModified(TC_REPORT);
	}
    public static Element getUserFactoryConfig() {
		return getRootElement(USER_FACTORY);
	}
	public static Element getJndiConfig() {
		return getRootElement(JNDI);
	}
	public static Element getCryptoConfig() {
		return getRootElement(CRYPTO);
	}
    /**
     * The prefix plus name is passed to SAXBuilder as a system id, so it must be a URL such as
     * "file:/cfg/dcm.xml". After a JDOMException or IOException is logged, null is returned, so
     * callers must check for it.
     */
    private static Element getRootElement(String systemId) {
		Element root = null;
		try {
			SAXBuilder builder = new SAXBuilder();
			root = builder.build(getConfigPrefix() + systemId).getRootElement();
		} catch(JDOMException | IOException jde){
			log.error("Cannot create a JDOM document object from xml file (" + systemId + ").", jde);
		}
		return root;
	}
    /**
     * The path part of the URL is used as a local file, e.g. "file:/cfg/report.xml" gives
     * "/cfg/report.xml". A malformed URL or a missing file is logged and the JVM exits with status
     * 0, so a value comes back only for an existing file.
     */
    private static long getLastModified(String systemId) {
		String name = getConfigPrefix() + systemId;
		File file = null;
		try {
			URL url = new URL(name);
			file = new File(url.getFile());
			if(!file.exists()) {
				log.error("Cannot find file (" + url.getFile() + ").");
				System.exit(0);
			}
		} catch (Exception e) {
			log.error("Invalid configuration file (" + systemId + ").", e);
			System.exit(0);
		}
		return file.lastModified();
    }

    // Returns the KANAHA configuration prefix, always ending in "/"
    public static String getConfigPrefix() {
        String prefix = System.getProperty("kanaha.config");
		
        if(prefix == null || "".equals(prefix)) {
        	prefix = "file:/d:/tdprop/";
        } else {
        	// A set prefix such as "file:/etc/kanaha" becomes "file:/etc/kanaha/" so file names
        	// can be appended directly.
        	if(!prefix.endsWith("/")) 
        		prefix += "/";
    	}
        
        return prefix;
    }
    
    /**
     * Returns the bare file name with no prefix, unlike the path getters above.
     */
    public static String getUserFactoryXMLFileName(){
    	return USER_FACTORY;
    }

}
