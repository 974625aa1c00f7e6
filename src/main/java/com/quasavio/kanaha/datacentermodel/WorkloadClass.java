/*
 * Ties a named DcmObject to one cluster by holding that cluster's int id, set in the full
 * constructor or through setClusterId.
 */
package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/** 
 * WorkloadClass
 */
public class WorkloadClass extends DcmObject {
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n"
		+ "5724-F75\n"
		+ "(C) Copyright IBM Corp.  2003\n"
		+ "All Rights Reserved\n"
		+ "US Government Users Restricted Rights -"
		+ "Use, duplication or \n"
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private int clusterId;
	
	public WorkloadClass() {
	}

	/**
	 * Passes id, type, lockedUntil and name to DcmObject, and keeps only the cluster id here.
	 */
	public WorkloadClass(int id, DcmObjectType type, Date lockedUntil, String name, int clusterId) {
		super(id, type, lockedUntil, name);
		this.clusterId = clusterId;
	}
	
	public int getClusterId() {
		return clusterId;
	}

	public void setClusterId(int clusterId) {
		this.clusterId = clusterId;
	}

}
