package com.quasavio.kanaha.datacentermodel.xmlimport;

/** 
 * Exception thrown when there is not enough information to properly import
 * an object.
 */
class NotEnoughData extends ImportException {

	public static final String IBM_COPYRIGHT = 
			"Licensed Materials - Property of IBM\n5724-F75\n" +
			"(C) Copyright IBM Corp.  2003\n" +
			"All Rights Reserved\n" +
			"US Government Users Restricted Rights -Use, duplication or \n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Constructor.
	 * @param message This message should indicate what remedial
	 * action is necessary.
	 */
	public NotEnoughData(String message) {
		super(message);}

}
