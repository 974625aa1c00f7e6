package com.quasavio.kanaha.datacentermodel;

/**
 * Java class matching InterfaceCardType Table in DCM database.
 */
public class InterfaceCard extends DcmObject {

    /**
     * skip
     */
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private int systemId;
    
    /**
     * InterfaceCard constructor comment.
     */
    public InterfaceCard() {
        // Starts with id -1 until setInterfaceCardId or setId assigns one. Since equals compares
        // ids only, two new cards are equal to each other.
        super();
        setId(NEW_DCM_OBJECT_ID);
        setObjectType(DcmObjectType.INTERFACE_CARD);
    }
    
    /**
     * A convenience method for testing whether this InterfaceCard
     * instance equals another InterfaceCard instance.
     * 
     * @param   object  The object to be tested.
     * @return  True if this InterfaceCard is equal to the given
     *          InterfaceCard instance, otherwise false.
     */
    public boolean equals(Object object) {
        
        // Equality rests on the id alone and ignores systemId. The instanceof test lets a subclass
        // instance equal a plain InterfaceCard with the same id.
        if (object instanceof InterfaceCard) {
            
            return ((InterfaceCard) object).getId() == this.getId();
        }
        return false;
    }
    
    /**
     * Return the unique identifier for this InterfaceCard.
     * 
     * @return The InterfaceCard identifier.
     */
    public int getInterfaceCardId() {
        // Reads the inherited id, so this and getId always agree.
        return getId();
    }
    
    /**
     * Return the system identifier of this InterfaceCard.
     *  
     * @return The SystemId identifier.
     */
    public int getSystemId() {
        return systemId;
    }


    /**
     * Set the unique identifier for this InterfaceCard.
     * 
     * @param interfaceCardId The InterfaceCard identifier.
     */
    public void setInterfaceCardId(int interfaceCardId) {
        setId(interfaceCardId);
    }
    
    /**
     * Set a system identifier for this InterfaceCard.
     * 
     * @param systemId The SystemId identifier.
     */
    public void setSystemId(int systemId) {
        this.systemId = systemId;
    }
}
