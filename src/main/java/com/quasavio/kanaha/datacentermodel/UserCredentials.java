package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;

public class UserCredentials implements Serializable {


	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n5724-F75\n(C) Copyright Acme Systems  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems";

	public UserCredentials() { }
	/**
	 * The id stays -1 until it is set, so -1 marks credentials with no assigned id.
	 */
	private int id = -1; // dummy value
	private int credentialsTypeId;
	private int protocolEndPointId;
	private String searchKey;
	
	/**
	 * This is the search key value named "default".
	 */
	public static final String DEFAULT_KEY = "default";

    /**
     * The keyword argument becomes the searchKey and pepId becomes protocolEndPointId. The setters
     * are used, so any override of them also applies here.
     */
    public UserCredentials(int id, int credentialsTypeId, String keyword, int pepId) {
		super();
		this.setId(id);
		this.setCredentialsTypeId(credentialsTypeId);
		this.setSearchKey(keyword);
		this.setProtocolEndPointId(pepId);
	}

	/**
	 * Returns the id.
	 * @return int
	 */
	public int getId() {
		return id;
	}

	/**
	 * Returns the searchKey.
	 * @return String
	 */
	public String getSearchKey() {
		return searchKey;
	}

	/**
	 * Sets the id.
	 * @param id The id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Sets the searchKey.
	 * @param searchKey The searchKey to set
	 */
	public void setSearchKey(String searchKey) {
		this.searchKey = searchKey;
	}

	/**
	 * Returns the credentialsTypeId.
	 * @return int
	 */
	public int getCredentialsTypeId() {
		return credentialsTypeId;
	}

	/**
	 * Sets the credentialsTypeId.
	 * @param credentialsTypeId The credentialsTypeId to set
	 */
	public void setCredentialsTypeId(int credentialsTypeId) {
		this.credentialsTypeId = credentialsTypeId;
	}

	/**
	 * @return int
	 */
	public int getProtocolEndPointId() {
		return protocolEndPointId;
	}

	/**
	 * Sets the protocolEndPointId.
	 * @param protocolEndPointId The protocolEndPointId to set
	 */
	public void setProtocolEndPointId(int protocolEndPointId) {
		this.protocolEndPointId = protocolEndPointId;
	}

}
