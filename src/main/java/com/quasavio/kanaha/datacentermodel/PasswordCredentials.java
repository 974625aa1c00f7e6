/*
 * Carries username, password, enable password and key fingerprint on top of UserCredentials, which
 * receives the id, search key and the last int argument. Every constructor sets the credentials
 * type to the PASSWORD id, and the four strings go through setters that store them without checks.
 */
package com.quasavio.kanaha.datacentermodel;

public class PasswordCredentials extends UserCredentials 
{
    public final static String IBM_COPYRIGHT = 
    	"Licensed Materials - Property of Northwind Systems\n" +
    	"5724-F75\n" +
    	"(C) Copyright Northwind Systems  2003\n" + 
    	"All Rights Reserved\n" +
    	"US Government Users Restricted Rights -" +
    	"Use, duplication or \ndisclosure restricted by GSA ADP " +
    	"Schedule Contract with Northwind Systems";


	/**
	 * These fields are public, so callers can read or write them directly and skip the setters
	 * below.
	 */
	public String username;
	public String password;
	public String enablePassword; 
	public String keyFingerPrint; 
	
	public PasswordCredentials(int id, String searchKey, String username, String password,
							String enablePassword, String keyFingerPrint, int pepId) 
	{
		// Passes the PASSWORD type id so this subclass never needs a type argument from callers.
		super(id, CredentialsType.PASSWORD.getId(), searchKey, pepId);		
		this.setUsername(username);
		this.setPassword(password);
		this.setEnablePassword(enablePassword);
		this.setKeyFingerPrint(keyFingerPrint);
	}
	

	/**
	 * Sets only the username; password, enable password and fingerprint stay null until set.
	 */
	public PasswordCredentials(int id, String searchKey, String username, int pepId) {
		super(id, CredentialsType.PASSWORD.getId(), searchKey, pepId);
		this.setUsername(username);		
	}


	public PasswordCredentials() {
		super();
		// The parent's no-arg constructor takes no type, so the type id is set afterwards to keep
		// even a bare instance typed as PASSWORD.
		this.setCredentialsTypeId(CredentialsType.PASSWORD.getId());
	}


	/**
	 * @return Returns the enablePassword.
	 */
	public String getEnablePassword()
	{
		return this.enablePassword;
	}


	public String getKeyFingerPrint()
	{
		return this.keyFingerPrint;
	}


	/**
	 * @return Returns the password.
	 */
	public String getPassword()
	{
		return this.password;
	}


	/**
	 * @return Returns the username.
	 */
	public String getUsername()
	{
		return this.username;
	}


	public void setEnablePassword(String enablePassword)
	{
		this.enablePassword = enablePassword;
	}


	public void setKeyFingerPrint(String keyFingerPrint)
	{
		this.keyFingerPrint = keyFingerPrint;
	}


	/**
	 * @param password The password to set.
	 */
	public void setPassword(String password)
	{
		this.password = password;
	}


	/**
	 * @param username The username to set.
	 */
	public void setUsername(String username)
	{
		this.username = username;
	}
}
