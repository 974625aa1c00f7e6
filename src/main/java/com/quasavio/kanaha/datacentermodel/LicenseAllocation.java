package com.quasavio.kanaha.datacentermodel;

import java.sql.Timestamp;

/**
 * Java class matching LicenseAllocation Table in DCM database.
 */
public class LicenseAllocation {
    
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Both constructors leave the id at -1, and only setLicenseAllocationId changes it.
     */
    private int licenseAllocationId = -1;
    private int licensePoolId;
    private Timestamp startDateTime;
    /**
     * No constructor sets the end time, so it stays null until setEndDateTime.
     */
    private Timestamp endDateTime;
    /**
     * Boxed so that null can mean no managed system or no product. Unboxing a null return throws
     * NullPointerException.
     */
    private Integer managedSystemId;
    private Integer productId;
    /**
     * The no-arg constructor leaves brokerId and licensePoolId at 0 and the timestamps null.
     */
    private int brokerId;

    /**
     * Constructor for LicenseAllocation object
     */
    public LicenseAllocation() {
    }

    /**
     * Constructor for LicenseAllocation object
     */
    public LicenseAllocation(int licensePoolId, 
                                            Timestamp startDateTime,
                                            int brokerId) {
        
        // Goes through the setters, so a subclass override of them also runs here.
        // managedSystemId, productId and endDateTime stay null.
        this.setLicensePoolId(licensePoolId);
        this.setStartDateTime(startDateTime);
        this.setBrokerId(brokerId);
    }

    /**
     * @return the endDateTime.
     */
    public Timestamp getEndDateTime() {
        return endDateTime;
    }
    
    /**
     * @return Returns the licenseAllocationId.
     */
    public int getLicenseAllocationId() {
        return licenseAllocationId;
    }
    
    /**
     * @return Returns the licensePoolId.
     */
    public int getLicensePoolId() {
        return licensePoolId;
    }
    
    /**
     * @return Returns the managedSystemId.
     */
    public Integer getManagedSystemId() {
        return managedSystemId;
    }
    
    /**
     * @return Returns the productId.
     */
    public Integer getProductId() {
        return productId;
    }
    
    /**
     * @return Returns the startDateTime.
     */
    public Timestamp getStartDateTime() {
        return startDateTime;
    }
    
    /**
     * @param endDateTime The endDateTime to set.
     */
    public void setEndDateTime(Timestamp endDateTime) {
        this.endDateTime = endDateTime;
    }
    
    /**
     * Sets the licenseAllocationId
     */
    public void setLicenseAllocationId(int licenseAllocationId) {
        this.licenseAllocationId = licenseAllocationId;
    }
    
    /**
     * Set the licensePoolId
     * @param licensePoolId The licensePoolId to set.
     */
    public void setLicensePoolId(int licensePoolId) {
        this.licensePoolId = licensePoolId;
    }
    
    /**
     * Set the managedSystemId
     * @param managedSystemId The managedSystemId to set.
     */
    public void setManagedSystemId(Integer managedSystemId) {
        this.managedSystemId = managedSystemId;
    }
    
    /**
     * @param productId The productId to set.
     */
    public void setProductId(Integer productId) {
        this.productId = productId;
    }
    
    /**
     * Set the startDateTime
     * @param startDateTime The startDateTime to set.
     */
    public void setStartDateTime(Timestamp startDateTime) {
        this.startDateTime = startDateTime;
    }

    /**
     * Get the broker responsible for allocation. 
     * @return Returns the brokerId.
     */
    public int getBrokerId() {
        return brokerId;
    }
    /**
     * Sets the broker responsible for allocation 
     * @param brokerId The brokerId broker responsible to set.
     */
    public void setBrokerId(int brokerId) {
        this.brokerId = brokerId;
    }
}
