package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/**
 * This class is a DCM object class and contains the definition of a licenses
 * key. This class matches the LicenseKey table in the DCM database.
 */
public class LicenseKey extends DcmObject {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Boxed so that null can mean the key belongs to no pool.
     */
    private Integer licensePoolId;
    private boolean inUse;
    
    /**
     * Leaves licensePoolId null and inUse false.
     */
    public LicenseKey() {
    }

    /**
     * LicenseKey constructor comment.
     * 
     * @param lockedUntil
     *            lockedUntil the locked until date
     */
    public LicenseKey(int id, Date lockedUntil, String name) {
        // The type is fixed to LICENSE_KEY. The pool and in-use flag must be set afterwards
        // through the setters.
        super(id, DcmObjectType.LICENSE_KEY, lockedUntil, name);
    }

    /**
     * @return Returns the inUse.
     */
    public boolean isInUse() {
        return inUse;
    }

    /**
     * @return Returns the licensePoolId.
     */
    public Integer getLicensePoolId() {
        return licensePoolId;
    }

    /**
     * @param inUse The inUse to set.
     */
    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    /**
     * @param licensePoolId The licensePoolId to set.
     */
    public void setLicensePoolId(Integer licensePoolId) {
        this.licensePoolId = licensePoolId;
    }

}
