/*
 * Declares the access control list object, a DcmObject that adds no fields. Both constructors give
 * it the DcmObjectType.ACL type.
 */
package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;

/**
 * ACL that is defined on network interfaces.
 */
public class Acl extends DcmObject implements Serializable {
    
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
     * Default no-argument Constructor.
     */
    public Acl() {
        // Without this call, an Acl built with no arguments would not get the ACL type from this
        // class.
        setObjectType(DcmObjectType.ACL);
    }


    /**
     * Constructor with initial values.
     */
    public Acl(int id, String name) {
      super(id, DcmObjectType.ACL, null, name);
    }
}
