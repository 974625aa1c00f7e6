package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;

/**
 * Final, so these constants and defaults cannot be changed by subclassing.
 */
public final class ApplicationProtocol implements Serializable {
    
	public static final String IBM_COPYRIGHT =
    	"Licensed Materials - Property of IBM\n" +
    	"5724-F75\n" +
    	"(C) Copyright IBM Corp.  2003\n" +
    	"All Rights Reserved\n" +
    	"US Government Users Restricted Rights -" +
    	"Use, duplication or \n" +
    	"disclosure restricted by GSA ADP Schedule" +
    	" Contract with IBM Corp.";

    /**
     * Protocol names are compared as exact strings. TELNET is spelled "Telnet" in mixed case while
     * the others are upper case, so callers must match that spelling.
     */
    public static final String SSH = "SSH";          
    public static final String SNMP = "SNMP";        
    public static final String FTP  = "FTP";         
    public static final String TELNET = "Telnet";    
    public static final String SCP  = "SCP";         
    public static final String ICMP = "ICMP";        
    public static final String LOCAL_EXEC = "LOCAL-EXEC";        
    
    public ApplicationProtocol() {
    }

    /**
     * Get the id attribute
     */
    public int getId() {
        return id;
    }

    /**
     * Get the typeId attribute
     */
    public int getTypeId() {
        return typeId;
    }

    /**
     * Get the name attribute
     */
    public String getName() {
        return name;
    }

    /**
     * Get the description attribute
     */
    public String getDescription() {
        return description;
    }

    /**
     * Set the id attribute
     */
    public void setId(int newId) {
        id = newId;
    }

    /**
     * Set the typeId attribute
     */
    public void setTypeId(int newTypeId) {
        typeId = newTypeId;
    }

    /**
     * Set the name attribute
     */
    public void setName(String newName) {
        name = newName;
    }

    /**
     * Set the description attribute
     */
    public void setDescription(String newDescription) {
        description = newDescription;
    }
    
    /**
     * @return Returns the defaultClientPort.
     */
    public Integer getDefaultClientPort() {
        return defaultClientPort;
    }
    /**
     * @return Returns the defaultHostPort.
     */
    public Integer getDefaultHostPort() {
        return defaultHostPort;
    }
    /**
     * @param defaultClientPort The defaultClientPort to set.
     */
    public void setDefaultClientPort(Integer defaultClientPort) {
        this.defaultClientPort = defaultClientPort;
    }
    /**
     * @param defaultHostPort The defaultHostPort to set.
     */
    public void setDefaultHostPort(Integer defaultHostPort) {
        this.defaultHostPort = defaultHostPort;
    }
    /**
     * -1 marks an id or typeId that has not been set. Name and description start null.
     */
    private int id = -1;
    private int typeId = -1;
    private String name = null;
    private String description = null;
    /**
     * Boxed so that null can mean no default port, as distinct from port 0.
     */
    private Integer defaultClientPort;
    private Integer defaultHostPort;
}
