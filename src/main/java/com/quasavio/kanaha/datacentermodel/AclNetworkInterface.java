/*
 * Records that an access control list is assigned to a network interface, as a serializable pair
 * of ids plus a direction code and an enabled flag. Instances are filled either by the
 * four-argument constructor or by the no-argument constructor followed by setters. If no setter is
 * called, both ids and the type stay 0 and enabled stays false.
 */
package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;

/**
 * Assignment of an ACL to a network interface.
 */
public class AclNetworkInterface implements Serializable {
    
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
     * These are the direction codes for type. The constructor and setType accept any int, so the
     * default type 0 matches neither code.
     */
    public static final int IN = 1;
    public static final int OUT = 2;

    /**
     * default no-arg constructor
     */
    public AclNetworkInterface()
    {
    }

    /**
     * Convenience constructor for initializing an object with data.
     */
    public AclNetworkInterface(
                            int aclId, 
                            int networkInterfaceId,
                            int type,
                            boolean enabled)
    {
        this.aclId = aclId;
        this.networkInterfaceId = networkInterfaceId;
        this.type = type;
        this.enabled = enabled;
    }

    public int getAclId() {
        return aclId;
    }

    public void setAclId(int id) {
        this.aclId = id;
    }

    public int getNetworkInterfaceId() {
        return networkInterfaceId;
    }

    public void setNetworkInterfaceId(int id) {
        this.networkInterfaceId = id;
    }



    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    public boolean isEnabled() {
        return enabled;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
 
    private int aclId;
    private int networkInterfaceId;
    private int type;
    private boolean enabled;
}
