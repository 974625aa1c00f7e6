/*
 * Mutable holder for a maintainable object's id, type id and in-maintenance flag, created by
 * MaintainableDAO from a result row and read back when binding an update.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.Maintainable;

public class MaintainableImpl
implements Maintainable {

    private int id;
    private int typeId;
    private boolean inMaintenance;
    
    
    /** 
     * Constructs a new Maintainable object. 
     */ 
    public MaintainableImpl() {} 
    
    /** 
     * Constructs a new Maintainable object. 
     */ 
    public MaintainableImpl(int id, int typeId, boolean inMaintenance) {
        // Sets all three fields at once; the no-argument constructor leaves them at 0, 0 and
        // false.
        this.id = id;
                this.typeId = typeId;
                this.inMaintenance = inMaintenance;
    }







     /**
     * ID
     */
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }


     /**
     * Type Id
     */
    public int getObjectTypeId() {
        return typeId;
    }
    public void setObjectTypeId(int typeId) {
        typeId = typeId;
    }

     /**
     * In Maintenance
     */
    public boolean isInMaintenance() {
        return inMaintenance;
    }
    public void setInMaintenance(boolean b) {
         inMaintenance = b;
    }


}
