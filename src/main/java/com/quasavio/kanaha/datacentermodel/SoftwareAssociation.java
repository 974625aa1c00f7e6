/*
 * Links a software product to a managed system by their ids and records the product's state on
 * that system as an int code.
 */
package com.quasavio.kanaha.datacentermodel;

public class SoftwareAssociation {

    /**
     * The copyright message.
     */
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp\n" + "5724-F75\n"
            + "(C) Copyright Example Corp.  2003\n" + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * State codes for softwareState; 0, set by the no-argument constructor, is neither installed
     * nor running. These fields are not final, so reassigning one changes the code every caller
     * compares with.
     */
    public static int INSTALLED = 1;
    public static int RUNNING = 2;

    private int productId;
    private int managedSystemId;
    private int softwareState;

    public SoftwareAssociation() {
        this.softwareState = 0;
    }

    /**
     * The state is stored as given and is not checked against INSTALLED or RUNNING.
     */
    public SoftwareAssociation(int productId, int managedSystemId, int softwareState) {
        this.productId = productId;
        this.managedSystemId = managedSystemId;
        this.softwareState = softwareState;
    }

    public void setManagedSystemId(int managedSystemId) {
        this.managedSystemId = managedSystemId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getManagedSystemId() {
        return managedSystemId;
    }

    public int getProductId() {
        return productId;
    }

    public int getSoftwareState() {
        return softwareState;
    }

    public void setSoftwareState(int softwareState) {
        this.softwareState = softwareState;
    }
    
}
