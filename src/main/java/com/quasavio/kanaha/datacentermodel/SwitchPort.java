package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/**
 * SwitchPort
 */
public class SwitchPort extends Nic {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n5724-F75\n(C) Copyright Acme Systems  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems";
	
	public SwitchPort() {
		super();
	}
	/**
	 * @param id
	 * @param lockedUntil
	 * @param switchId
	 * @param mac
	 * @param inManagement
	 * @param failed
	 * @param moduleName
	 * @param portNumber
	 * @param vlanId
	 * @param nicId
	 */
	public SwitchPort(
		int id,
		Date lockedUntil,
		int switchId,
		String mac,
		boolean inManagement,
		boolean failed,
		String moduleName,
		int portNumber,
		Integer vlanId,
		Integer nicId) {
		// The type is always SWITCH_PORT. The name is built once from the module and port, for
		// example "A/3" or "3" with no module. Later calls to setModuleName or setPortNumber do
		// not change it.
		super(
			id,
			DcmObjectType.SWITCH_PORT,
			lockedUntil,
			portName(moduleName, portNumber),
			mac,
			inManagement,
			failed,
			switchId);
		this.moduleName = moduleName;
		this.portNumber = portNumber;
		this.vlanId = vlanId;
		this.nicId = nicId;
		// New ports start enabled, and this form defaults the layer 1 type to UNKNOWN.
		this.enabled = true;
		this.layer1InterfaceType = OSILayer1InterfaceType.UNKNOWN.getId();
	}
	/**
	 * @param id
	 * @param lockedUntil
	 * @param switchId
	 * @param mac
	 * @param inManagement
	 * @param failed
	 * @param moduleName
	 * @param portNumber
	 * @param vlanId
	 * @param nicId
	 * @param layer1InterfaceType
	 */
	public SwitchPort(
		int id,
		Date lockedUntil,
		int switchId,
		String mac,
		boolean inManagement,
		boolean failed,
		String moduleName,
		int portNumber,
		Integer vlanId,
		Integer nicId,
		int layer1InterfaceType) {
		// Apart from the caller-supplied layer 1 type id, this matches the constructor above.
		super(
			id,
			DcmObjectType.SWITCH_PORT,
			lockedUntil,
			portName(moduleName, portNumber),
			mac,
			inManagement,
			failed,
			switchId);
		this.moduleName = moduleName;
		this.portNumber = portNumber;
		this.vlanId = vlanId;
		this.nicId = nicId;
		this.enabled = true;
		this.layer1InterfaceType = layer1InterfaceType;
	}
	
	private String moduleName;
	private int portNumber;
	/**
	 * vlanId and nicId are objects, so null means no VLAN or no NIC.
	 */
	private Integer vlanId;
	private Integer nicId;
    private boolean enabled;
    private int layer1InterfaceType;
	
	public String getModuleName() {
		return moduleName;
	}
	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}
	public int getPortNumber() {
		return portNumber;
	}
	public void setPortNumber(int portNumber) {
		this.portNumber = portNumber;
	}
	public Integer getVlanId() {
		return vlanId;
	}
	public void setVlanId(Integer vlanId) {
		this.vlanId = vlanId;
	}
	/**
	 * @return Integer
	 */
	public Integer getNicId() {
		return nicId;
	}

	/**
	 * Sets the nicId.
	 * @param nicId The nicId to set
	 */
	public void setNicId(Integer nicId) {
		this.nicId = nicId;
	}
    /**
     * @return Returns the enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }
    /**
     * @param enabled The enabled to set.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    /**
     * @return Returns the layer1InterfaceType.
     */
    public int getLayer1InterfaceType() {
        return layer1InterfaceType;
    }
    /**
     * @param layer1InterfaceType The layer1InterfaceType to set.
     */
    public void setLayer1InterfaceType(int layer1InterfaceType) {
        this.layer1InterfaceType = layer1InterfaceType;
    }
	/**
	 * This must be static because it is called inside the super(...) arguments, before the
	 * instance exists.
	 */
	private static String portName(String moduleName, int portNumber) {
		return (moduleName == null
			? Integer.toString(portNumber)
			: new StringBuffer().append(moduleName).append("/").append(portNumber).toString());
	}

}
