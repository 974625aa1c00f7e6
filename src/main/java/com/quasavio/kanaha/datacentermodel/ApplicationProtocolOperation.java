package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;

/**
 * Utility class for representing which operations are available for an
 * application protocol.
 */
public final class ApplicationProtocolOperation  implements Serializable {
    
	public static final String IBM_COPYRIGHT =
    	"Licensed Materials - Property of IBM\n" +
    	"5724-F75\n" +
    	"(C) Copyright IBM Corp.  2003\n" +
    	"All Rights Reserved\n" +
    	"US Government Users Restricted Rights -" +
    	"Use, duplication or \n" +
    	"disclosure restricted by GSA ADP Schedule" +
    	" Contract with IBM Corp.";

	/**
	 * Leaves both ids at -1 until they are set.
	 */
	public ApplicationProtocolOperation() {
	}
	
	
	/**
	 * Convenience constructor for initializing an object with data.
	 */
	public ApplicationProtocolOperation(int appProtocolID, int operationTypeID) {
		// Pairs one protocol id with one operation type id. A protocol offering several operations
		// needs one object per operation.
		this.appProtocolID = appProtocolID;
		this.operationTypeID = operationTypeID;
	}
	
	/**
	 * Get the appProtocolID attribute
	 */
	public int getAppProtocolID() {
		return appProtocolID;
	}

	/**
	 * Get the operationTypeID attribute
	 */
	public int getOperationTypeID() {
		return operationTypeID;
	}

	/**
	 * Set the appProtocolID attribute
	 */
	public void setAppProtocolID(int newAppProtocolID) {
		appProtocolID = newAppProtocolID;
	}

	/**
	 * Set the operationTypeID attribute
	 */
	public void setOperationTypeID(int newOperationTypeID) {
		operationTypeID = newOperationTypeID;
	}
	
	/**
	 * -1 means the id has not been set yet.
	 */
	private int appProtocolID = -1;
	private int operationTypeID = -1;
}
