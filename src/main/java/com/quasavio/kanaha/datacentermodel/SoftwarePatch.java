/*
 * Models a software patch as a specialised software product. The full constructor passes the
 * parent a fixed version string, a false service flag and the patch type id, then adds flags for
 * approval, coexistence, restart and reboot.
 */
package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

public class SoftwarePatch extends SoftwareProduct {

    /**
     * Every patch built through the full constructor gets this as its version; it is static and
     * not final, so changing it affects only patches created afterwards.
     */
    private static String PATCH_VERSION = "not applicable";

    /**
     * The copyright message.
     */
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp\n" + "5724-F75\n"
            + "(C) Copyright Example Corp.  2003\n" + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private boolean restart, reboot, coexist;
    private boolean approved;

    /**
     * Leaves every flag false and the parent fields at their defaults; neither the object type nor
     * the version is set here.
     */
    public SoftwarePatch() {
    }

    /**
     * The service argument is accepted but not passed on, so isService on the result returns
     * false.
     */
    public SoftwarePatch(int id, Date lockedUntil, String name, String description,
                            String packagePath, String installPath, String configurationData, String licenceFile,
                            boolean service, boolean coexist, boolean restart, boolean reboot,
                            boolean approved) {

        // The parent always gets PATCH_VERSION as version, false for service and SOFTWARE_PATCH as
        // type id.
        super(id, lockedUntil, name, description, PATCH_VERSION,
                packagePath, installPath, configurationData, licenceFile, false, SoftwareType.SOFTWARE_PATCH);
        // Must run after super, because the parent constructor sets the object type to
        // SOFTWARE_PRODUCT; this call replaces it.
        setObjectType(DcmObjectType.SOFTWARE_PATCH);
        
        this.coexist = coexist;
        this.restart = restart;
        this.reboot = reboot;
        this.approved = approved;
    }

    public boolean isApproved() {
        return this.approved;
    }

    public boolean isCoexist() {
        return this.coexist;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public void setCoexist(boolean coexist) {
        this.coexist = coexist;
    }

    public boolean isReboot() {
        return this.reboot;
    }

    public boolean isRestart() {
        return this.restart;
    }

    public void setReboot(boolean reboot) {
        this.reboot = reboot;
    }

    public void setRestart(boolean restart) {
        this.restart = restart;
    }
}
