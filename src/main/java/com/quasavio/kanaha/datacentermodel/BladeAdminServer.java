package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/**
 * Represents the server which has responsibility for the management
 * of BladeCenter chassis.
 */

public class BladeAdminServer extends ManagedSystem {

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
     * The no-arg constructor sets no object type. Only the other constructor fixes it.
     */
    public BladeAdminServer() {
    }

    /**
     * Convenience constructor for initializing an object with data.
     */
    public BladeAdminServer(int id, 
                            Date lockedUntil,
                            String name)
    {
        // The type is always BLADE_ADMIN_SERVER, whatever the caller intends.
        super(id,DcmObjectType.BLADE_ADMIN_SERVER,lockedUntil,name);
    }

}
