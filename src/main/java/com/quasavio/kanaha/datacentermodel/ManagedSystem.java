package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/**
 * Superclass for all objects that represent software running hardware.
 */
public abstract class ManagedSystem extends ManagedElement {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Adds no fields of its own. Both constructors only pass through to ManagedElement.
     */
    public ManagedSystem() {
    }

    /**
     * ManagedSystem constructor comment.
     * @param id
     * @param type
     * @param lockedUntil
     * @param name
     */
    public ManagedSystem(int id, DcmObjectType type, Date lockedUntil, String name) {
        super(id, type, lockedUntil, name);
    }

}
