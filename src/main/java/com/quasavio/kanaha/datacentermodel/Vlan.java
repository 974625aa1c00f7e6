/*
 * Holds one VLAN's number, maintenance flag and the ids of its subnetwork and switch fabric, as a
 * DcmObject that also implements Maintainable. When no name is stored, the VLAN number serves as
 * its name.
 */
package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/**
 * Vlan
 */
public class Vlan extends DcmObject implements Maintainable {
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n"
		+ "5724-F75\n"
		+ "(C) Copyright IBM Corp.  2003\n"
		+ "All Rights Reserved\n"
		+ "US Government Users Restricted Rights -"
		+ "Use, duplication or \n"
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private int vlanNumber;

	private boolean inMaintenance;

	private int subnetworkId;

	private int switchFabricId;

	public Vlan() {
	}

	public int getSwitchFabricId() {
		return switchFabricId;
	}

	public void setSwitchFabricId(int switchFabricId) {
		this.switchFabricId = switchFabricId;
	}

	public Vlan(int id, String name, int vlanNumber, boolean inMaintenance, int subnetworkId, int switchFabricId) {
		// Fills in DcmObjectType.VLAN and a null lockedUntil, then delegates to the full
		// constructor.
		this(id, DcmObjectType.VLAN, null, name, vlanNumber, inMaintenance, subnetworkId, switchFabricId);
	}

	/**
	 * Full constructor: id, type, lockedUntil and name go to DcmObject, and the rest is stored
	 * here.
	 */
	public Vlan(int id, DcmObjectType type, Date lockedUntil, String name, int vlanNumber,
			boolean inMaintenance, int subnetworkId, int switchFabricId) {
		super(id, type, lockedUntil, name);
		this.vlanNumber = vlanNumber;
		this.inMaintenance = inMaintenance;
		this.subnetworkId = subnetworkId;
		this.switchFabricId = switchFabricId;
	}

	/**
	 * Falls back to the VLAN number when no name is set.
	 */
	public String getName() {
		// Example: a VLAN with a null name and number 42 reports "42"; any non-null name is
		// returned unchanged.
		return (
			super.getName() == null ? String.valueOf(getVlanNumber()) : super.getName()); 
	}	
	
	public int getVlanNumber() {
		return vlanNumber;
	}

	public void setVlanNumber(int vlanNumber) {
		this.vlanNumber = vlanNumber;
	}

	public boolean isInMaintenance() {
		return inMaintenance;
	}

	public void setInMaintenance(boolean inMaintenance) {
		this.inMaintenance = inMaintenance;
	}

	public int getSubnetworkId() {
		return subnetworkId;
	}

	public void setSubnetworkId(int subnetworkId) {
		this.subnetworkId = subnetworkId;
	}

}
