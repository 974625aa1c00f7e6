/*
 * Abstract DcmObject subclass that adds no state of its own and shares one constructor path for
 * ManagedSystem and NetworkInterface.
 */
package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

public abstract class ManagedElement extends DcmObject {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public ManagedElement() {
    	}

    /**
     * ManagedElement constructor comment.
     * @param id
     * @param type
     * @param lockedUntil
     * @param name
     */
    public ManagedElement(int id, DcmObjectType type, Date lockedUntil, String name) {
        // Passes all four values unchanged to DcmObject, which holds them.
        super(id, type, lockedUntil, name);
    }

}
