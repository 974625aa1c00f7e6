/*
 * Describes an object that has an integer id and a failed flag which can be read and set.
 */
package com.quasavio.kanaha.datacentermodel;

public interface Failable
{
	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of IBM\n"
			+ "5724-F75\n"
			+ "(C) Copyright IBM Corp.  2003\n"
			+ "All Rights Reserved\n"
			+ "US Government Users Restricted Rights -Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public int getId();

	/**
	 * Setting the flag and reading it back are left to each implementer, through setFailed and
	 * isFailed.
	 */
	public boolean isFailed();

	public void setFailed(boolean isFailed);
	
}
