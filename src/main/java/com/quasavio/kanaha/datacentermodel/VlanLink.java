package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;

/**
 * Not a DcmObject, so it has no id, name or lock of its own. The link is defined entirely by its
 * four fields.
 */
public class VlanLink implements Serializable {
	/**
	 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or
	 * changing a field makes older serialized forms unreadable.
	 */
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n"
		+ "5724-F75\n"
		+ "(C) Copyright IBM Corp.  2003\n"
		+ "All Rights Reserved\n"
		+ "US Government Users Restricted Rights -"
		+ "Use, duplication or \n"
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private int systemId;
	/**
	 * This is a raw int type id, not a DcmObjectType.
	 */
	private int objectTypeId;
	private int sourceVlanId;
	private int targetVlanId;

	/**
	 * @return Returns the systemId.
	 */
	public int getSystemId() {
		return systemId;
	}
	/**
	 * @param id The systemId to set.
	 */
	public void setSystemId(int id) {
		this.systemId = id;
	}
	/**
	 * @return Returns the objectTypeId.
	 */
	public int getObjectTypeId() {
		return objectTypeId;
	}
	/**
	 * @param id The objectTypeId to set.
	 */
	public void setObjectTypeId(int id) {
		this.objectTypeId = id;
	}
	/**
	 * @return Returns the sourceVlanId.
	 */
	public int getSourceVlanId() {
		return sourceVlanId;
	}
	/**
	 * @param id The sourceVlanId to set.
	 */
	public void setSourceVlanId(int id) {
		this.sourceVlanId = id;
	}
	/**
	 * @return Returns the targetVlanId.
	 */
	public int getTargetVlanId() {
		return targetVlanId;
	}
	/**
	 * @param id The targetVlanId to set.
	 */
	public void setTargetVlanId(int id) {
		this.targetVlanId = id;
	}
}
