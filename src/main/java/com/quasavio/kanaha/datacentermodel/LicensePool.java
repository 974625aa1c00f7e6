package com.quasavio.kanaha.datacentermodel;

import java.sql.Timestamp;
import java.util.Date;

/**
 * This class is a DCM object class and contains the definition of a licenses
 * pool. This class matches the LicensePool table in the DCM database.
 */
public class LicensePool extends DcmObject {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Boxed; null when no product id has been set.
     */
    private Integer softwareProductId;
    /**
     * Both dates may be null, and nothing here checks that fromDate comes before toDate.
     */
    private Timestamp fromDate;
    private Timestamp toDate;
    /**
     * The no-arg constructor leaves this at 0, which LicenseType does not define (its ids are 1 to
     * 3), so getLicenseType(0) returns null.
     */
    private int licenseType;
    private boolean unlimited;
    private boolean licenseAtStart;
    private boolean licenseAtInstall;
    private String owner;
    
    /**
     * init runs in both constructors, so every new pool starts with licenseAtStart false and
     * licenseAtInstall true.
     */
    public LicensePool() {
        this.init();
    }

    public LicensePool(int id, Date lockedUntil, String name, 
                       int licenseType) {
        super(id, DcmObjectType.LICENSE_POOL, lockedUntil, name);
        this.setLicenseType(licenseType);
        this.init();
    }
    
    /**
     * Public and overridable. Calling it later resets both flags to their defaults, and a subclass
     * override also runs during construction.
     */
    public void init() {
        this.setLicenseAtStart(false);
        this.setLicenseAtInstall(true);
    }

    /**
     * @return Returns the softwareProductId.
     */
    public Integer getSoftwareProductId() {
        return softwareProductId;
    }
    /**
     * @return Returns the unlimited.
     */
    public boolean isUnlimited() {
        return unlimited;
    }

    /**
     * @param softwareProductId The softwareProductId to set.
     */
    public void setSoftwareProductId(Integer softwareProductId) {
        this.softwareProductId = softwareProductId;
    }

    /**
     * @param unlimited The unlimited to set.
     */
    public void setUnlimited(boolean unlimited) {
        this.unlimited = unlimited;
    }

    /**
     * @return the fromDate
     */
    public Timestamp getFromDate() {
        return fromDate;
    }

    /**
     * @return the toDate
     */
    public Timestamp getToDate() {
        return toDate;
    }

    /**
     * @param fromDate the fromDate to set
     */
    public void setFromDate(Timestamp fromDate) {
        this.fromDate = fromDate;
    }

    /**
     * @param toDate the toDate to set
     */
    public void setToDate(Timestamp toDate) {
        this.toDate = toDate;
    }

    public void setLicenseType(int licenseType) {
        this.licenseType = licenseType;
    }
    
    public int getLicenseType() {
        return licenseType;
    }
    
    public boolean isLicenseAtInstall() {
        return licenseAtInstall;
    }

    public boolean isLicenseAtStart() {
        return licenseAtStart;
    }

    public void setLicenseAtInstall(boolean licenseAtInstall) {
        this.licenseAtInstall = licenseAtInstall;
    }

    public void setLicenseAtStart(boolean licenseAtStart) {
        this.licenseAtStart = licenseAtStart;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
