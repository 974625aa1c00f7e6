package com.quasavio.kanaha.datacentermodel;

/**
 * TCDriver
 */
public class TCDriver extends DcmObject {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n5724-F75\n(C) Copyright Acme Systems  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems";

	public TCDriver() {
		super();
	}
	/**
	 * @param id
	 * @param name
	 */
	public TCDriver(int id, String name) {
		// The type is always TC_DRIVER and there is no lock date.
		super(id, DcmObjectType.TC_DRIVER, null, name);
	}

	/**
	 * The version stays null until it is set.
	 */
	private String version = null;
	/**
	 * @return String
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the version.
	 * @param version The version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

}
