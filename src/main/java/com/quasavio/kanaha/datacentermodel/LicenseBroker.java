package com.quasavio.kanaha.datacentermodel;

/**
 * License Broker Java class matching LicenseBroker table in database.
 */
public class LicenseBroker {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Fully qualified class name held as plain text, so renaming that class does not update this
     * value.
     */
    public static final String DEDICATED_POOL_LICENSE_BROKER = "com.quasavio.ejb.licensemanagement.DedicatedPoolLicenseBrokerProxy";
    
    private int brokerId;
    private String jndiName;
    /**
     * Boxed so that null can mean the broker has no pool.
     */
    private Integer licensePoolId;
    private String description;
    
    /**
     * LicenseBroker Constructor
     * 
     */
    public LicenseBroker() {
        // -1 marks a broker without an assigned id; both constructors start there.
        brokerId = -1;
    }
    
    /**
     * LicenseBroker Constructor
     * 
     * @param jndiName The broker's JNDI name
     */
    public LicenseBroker(String jndiName) {
        // Only the JNDI name is taken; description and licensePoolId stay null.
        this.jndiName = jndiName;
        brokerId = -1;
    }

    /**
     * @return Returns the brokerId.
     */
    public int getBrokerId() {
        return brokerId;
    }
    /**
     * @return Returns the description.
     */
    public String getDescription() {
        return description;
    }
    /**
     * @return Returns the jndiName.
     */
    public String getJndiName() {
        return jndiName;
    }
    /**
     * @return Returns the licensePoolId.
     */
    public Integer getLicensePoolId() {
        return licensePoolId;
    }
    /**
     * @param brokerId The brokerId to set.
     */
    public void setBrokerId(int brokerId) {
        this.brokerId = brokerId;
    }
    /**
     * @param description The description to set.
     */
    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * @param jndiName The jndiName to set.
     */
    public void setJndiName(String jndiName) {
        this.jndiName = jndiName;
    }
    /**
     * @param licensePoolId The licensePoolId to set.
     */
    public void setLicensePoolId(Integer licensePoolId) {
        this.licensePoolId = licensePoolId;
    }
}
