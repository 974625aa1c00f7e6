/*
 * Models an application as a DcmObject that implements Maintainable and carries a priority, a
 * customer id and an in-maintenance flag. The data constructor takes the object type from the
 * caller and passes id, type, lockedUntil and name to the superclass constructor before storing
 * its own three fields. The no-argument constructor leaves priority at 0.0, customerId at 0 and
 * inMaintenance false.
 */
package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/**
 * Data center object of type 'APPLICATION'.
 */
public class Application extends DcmObject
  implements Maintainable {
  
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
    public Application() {
    }
    
    
    /**
       * Convenience constructor for initializing an object with data.
       */
    public Application(int id, 
        DcmObjectType type,
        Date lockedUntil,
        String name,
        double priority,
        boolean inMaintenance,
        int customerId)
    {
        super(id,type,lockedUntil,name);
        this.priority = priority;
        
        this.customerId = customerId;
        
        this.inMaintenance = inMaintenance;
    }
    

    public double getPriority() {
        return priority;
    }

    /**
     * Any double is stored, including negative values or NaN; no range is enforced here.
     */
    public void setPriority(double priority) {
        this.priority = priority;
    }

    public boolean isInMaintenance() {
        return this.inMaintenance;
    }
    public void setInMaintenance(boolean inMaintenance) {
        this.inMaintenance = inMaintenance; 
    }
    

    public int getCustomerId() {
        return customerId;
    }
    public void setCustomerId(int customerId) {
        this.customerId = customerId; 
    }


    private double priority;
    private boolean inMaintenance;
    private int customerId;
}
