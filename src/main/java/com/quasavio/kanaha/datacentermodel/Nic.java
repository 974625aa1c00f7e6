/*
 * Holds the state of one network interface as a managed element: its MAC address, whether it is
 * managed or marked failed, the id of the system it belongs to, and a netboot flag. The full
 * constructor passes identity, type, lock time and name up to ManagedElement and fills the rest.
 * Every field has a plain getter and setter with no checks.
 */
package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

public class Nic extends ManagedElement implements com.quasavio.kanaha.datacentermodel.Failable 
{
    public final static String IBM_COPYRIGHT = 
    	"Licensed Materials - Property of Northwind Systems\n" +
    	"5724-F75\n" +
    	"(C) Copyright Northwind Systems  2003\n" + 
    	"All Rights Reserved\n" +
    	"US Government Users Restricted Rights -" +
    	"Use, duplication or \ndisclosure restricted by GSA ADP " +
    	"Schedule Contract with Northwind Systems";
    private String macaddress;
    private boolean managed;
    private boolean failed; 
    private int systemId;
    private boolean netbootEnabled;
    
    /**
     * Leaves the MAC address null, both status flags false and the system id 0 until setters fill
     * them.
     */
    public Nic () { super();}
    
	/**
	 * Constructor for Nic.
	 */
	public Nic(int id, DcmObjectType type, Date lockedUntil, String name,
				String macAddress, boolean managed, boolean failed, int systemId) 		
	{
		super(id, type, lockedUntil,name);
		
		this.macaddress = macAddress;
		this.managed = managed;
		this.failed = failed;
		this.systemId = systemId;
		// Netboot is not a constructor argument, so each instance built here starts with it off;
		// only setNetbootEnabled turns it on.
		this.netbootEnabled = false;
		
	}

	public String getMacaddress() {
		return macaddress;
	}

	public void setMacaddress(String string) {
		macaddress = string;
	}

	public boolean isManaged() {
		return managed;
	}

	public void setManaged(boolean b) {
		managed = b;
	}

	/**
	 * @return Returns the failed.
	 */
	public boolean isFailed() {
		return failed;
	}
	/**
	 * @param failed The failed to set.
	 */
	public void setFailed(boolean failed) {
		this.failed = failed;
	}

	public int getSystemId() {
		return systemId;
	}

	public void setSystemId(int systemId) {
		this.systemId = systemId;
	}

	public boolean isNetbootEnabled() {
		return netbootEnabled;
	}

	public void setNetbootEnabled(boolean b) {
		netbootEnabled = b;
	}

}
