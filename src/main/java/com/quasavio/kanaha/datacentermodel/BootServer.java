/*
 * Represents a boot server as a ManagedSystem subtype with no fields of its own. The data
 * constructor fixes the type to DcmObjectType.BOOT_SERVER.
 */
package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/**
 * Data center object of type 'BOOT_SERVER'.
 */

public class BootServer extends ManagedSystem {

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
     * Unlike the data constructor, this one assigns no type.
     */
    public BootServer() {
    }

    /**
     * Convenience constructor for initializing an object with data.
     */
    public BootServer(int id, 
                            Date lockedUntil,
                            String name)
    {
        super(id,DcmObjectType.BOOT_SERVER,lockedUntil,name);
    }

}
