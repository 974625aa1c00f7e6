/*
 * Contract for model objects that expose an identifier, an object type id and a maintenance flag
 * that callers can read and change.
 */
package com.quasavio.kanaha.datacentermodel;

public interface Maintainable {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public int getId();
	public int getObjectTypeId();
	public boolean isInMaintenance();
	/**
	 * LoadBalancer backs this with a plain boolean field, so setting it only records the flag.
	 */
	public void setInMaintenance(boolean inMaintenance);

}
