package com.quasavio.kanaha.datacentermodel.xmlimport;

/** 
 * Exception thrown when an invalid configuration is passed to the importer.
 */
class InvalidConfigurationContextException extends ImportException {

	public static final String IBM_COPYRIGHT = 
			"Licensed Materials - Property of IBM\n5724-F75\n" +
			"(C) Copyright IBM Corp.  2003\n" +
			"All Rights Reserved\n" +
			"US Government Users Restricted Rights -Use, duplication or \n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Constructor: the supplied 'configName' is not valid for the specified object (context)
   * @param context A description of the object/configuration context
   * @param configName The name of the field that contains an invalid configuration value
   */
  public InvalidConfigurationContextException(String context, String configName) {
    super(configName + " is not valid for " + context);}
    
}
