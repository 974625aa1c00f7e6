package com.quasavio.kanaha.datacentermodel.xmlimport;

/** 
 * Exception thrown when a referenced object is not found in the
 * database.
 */
class ObjectNotFoundException extends ImportException {

	public static final String IBM_COPYRIGHT = 
			"Licensed Materials - Property of IBM\n5724-F75\n" +
			"(C) Copyright IBM Corp.  2003\n" +
			"All Rights Reserved\n" +
			"US Government Users Restricted Rights -Use, duplication or \n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Exception constructor.
	 * @param type The type of object that was not found
	 * @param key The key used by the search
	 */
	public ObjectNotFoundException(String type, String key) {
		super(type + "(" + key + ") not found");}}
