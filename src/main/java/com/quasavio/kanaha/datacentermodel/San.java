package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/**
 * <code>San</code>
 * <p>
 * Managed SAN.
 * </p>
 *  
 */
public class San extends DcmObject {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    
    /**
     * Default constructor
     */
    public San() {
        // Unlike RealIp, neither constructor fixes the object type. The caller passes it, and this
        // constructor sets none.
        super();
    }

    
    /**
     * @param id
     * @param type
     * @param lockedUntil
     * @param name
     */
    public San(int id, DcmObjectType type, Date lockedUntil, String name) {
        super(id, type, lockedUntil, name);
    }

}
