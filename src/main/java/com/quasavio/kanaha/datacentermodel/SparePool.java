package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/**
 * SparePool
 */
public class SparePool extends DcmObject {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n5724-F75\n(C) Copyright Acme Systems  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems";
	
	/**
	 * The no-argument constructor leaves vlanId at 0.
	 */
	public SparePool() {
		super();
	}
	/**
	 * @param id
	 * @param type
	 * @param lockedUntil
	 * @param name
	 * @param vlanid
	 */
	public SparePool(
		int id,
		DcmObjectType type,
		Date lockedUntil,
		String name,
		int vlanid) {
		// Identity and locking come from DcmObject. Only the VLAN id is kept here.
		super(id, type, lockedUntil, name);
		this.vlanId = vlanid;
	}
	/**
	 * This is a plain int, so 0 stands for "not set" rather than null.
	 */
	private int vlanId;
	/**
	 * @return int
	 */
	public int getVlanId() {
		return vlanId;
	}

	/**
	 * Sets the vlanId.
	 * @param vlanId The vlanId to set
	 */
	public void setVlanId(int vlanId) {
		this.vlanId = vlanId;
	}

}
