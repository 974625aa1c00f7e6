package com.quasavio.kanaha.datacentermodel;

/**
 * 
 * RealIp.
 */
public class RealIp extends DcmObject {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private int ifaceId;
	private int vipId;
	private String protocol;
	private int port;
	/**
	 * weight is a double while maxcon is an int, and neither setter checks the range of what it
	 * stores.
	 */
	private double weight;
	private int maxcon;


	/**
	 * super() is called with no type, so this constructor sets it itself and every RealIp reports
	 * REAL_IP whichever constructor builds it.
	 */
	public RealIp() {
		super();
		setObjectType(DcmObjectType.REAL_IP);
	}

	/**
	 * is a constructor
	 * 
	 * @param id
	 * @param vipId
	 * @param ifaceId
	 * @param port
	 * @param protocol
	 * @param weight
	 * @param maxConnections
	 */
	public RealIp(int id, int vipId, int ifaceId, int port, String protocol,
			double weight, int maxConnections) {
		// The lock time and name go to the superclass as null. Argument order differs from the
		// fields: vipId comes before ifaceId, and port before protocol.
		super(id, DcmObjectType.REAL_IP, null, null);
		this.vipId = vipId;
		this.ifaceId = ifaceId;
		this.port = port;
		this.protocol = protocol;
		this.weight = weight;
		this.maxcon = maxConnections;
	}

	/**
	 * @return Returns the ifaceId.
	 */
	public int getIfaceId() {
		return ifaceId;
	}

	/**
	 * @return Returns the maxcon.
	 */
	public int getMaxcon() {
		return maxcon;
	}

	/**
	 * @return Returns the port.
	 */
	public int getPort() {
		return port;
	}

	/**
	 * @return Returns the protocol.
	 */
	public String getProtocol() {
		return protocol;
	}

	/**
	 * @return Returns the vipId.
	 */
	public int getVipId() {
		return vipId;
	}

	/**
	 * @return Returns the weight.
	 */
	public double getWeight() {
		return weight;
	}

	/**
	 * @param ifaceId The ifaceId to set.
	 */
	public void setIfaceId(int ifaceId) {
		this.ifaceId = ifaceId;
	}

	/**
	 * @param maxcon The maxcon to set.
	 */
	public void setMaxcon(int maxcon) {
		this.maxcon = maxcon;
	}

	/**
	 * @param port The port to set.
	 */
	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * @param protocol The protocol to set.
	 */
	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	/**
	 * @param vipId The vipId to set.
	 */
	public void setVipId(int vipId) {
		this.vipId = vipId;
	}

	/**
	 * @param weight The weight to set.
	 */
	public void setWeight(double weight) {
		this.weight = weight;
	}
}
