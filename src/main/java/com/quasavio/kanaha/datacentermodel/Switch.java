/*
 * Represents a switch in the data center model, adding failure and maintenance flags, the id of
 * its switch fabric and a port count to what ManagedSystem holds. The full constructor passes
 * identity data up and sets both flags and the fabric id. The port count is set only through its
 * setter and stays 0 until then.
 */
package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/**
 * Switch
 */
public class Switch extends ManagedSystem implements Maintainable, Failable {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n5724-F75\n(C) Copyright Acme Systems  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems";
	
	/**
	 * Leaves both flags false and both ints 0, for callers that fill fields through the setters.
	 */
	public Switch() {
		super();
	}
	/**
	 * @param id
	 * @param type
	 * @param lockedUntil
	 * @param name
	 * @param failed
	 * @param inMaintenance
	 * @param switchFabricId
	 */
	public Switch(
		int id,
		DcmObjectType type,
		Date lockedUntil,
		String name,
		boolean failed,
		boolean inMaintenance,
		int switchFabricId) {
		super(id, type, lockedUntil, name);
		this.failed = failed;
		this.inMaintenance = inMaintenance;
		this.switchFabricId = switchFabricId;
	}
	
    private boolean failed;
	public boolean isFailed() {
		return failed;
	}
	public void setFailed(boolean failed) {
		this.failed = failed;
	}
	
	private boolean inMaintenance;
	public boolean isInMaintenance() {
		return inMaintenance;
	}
	public void setInMaintenance(boolean inMaintenance) {
		this.inMaintenance = inMaintenance;
	}
	
	/**
	 * Plain int reference to a fabric by id rather than an object link; nothing here checks that
	 * such a fabric exists.
	 */
	private int switchFabricId;
    private int numberOfPorts;
    

	public int getSwitchFabricId() {
		return switchFabricId;
	}
    public void setSwitchFabricId(int switchFabricId) {
        this.switchFabricId = switchFabricId;
    }
    /**
     * @return Returns the numberOfPorts.
     */
    public int getNumberOfPorts() {
        return numberOfPorts;
    }
    /**
     * @param numberOfPorts The numberOfPorts to set.
     */
    public void setNumberOfPorts(int numberOfPorts) {
        this.numberOfPorts = numberOfPorts;
    }
}
