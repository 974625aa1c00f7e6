package com.quasavio.kanaha.datacentermodel;

/**
 * Java class matching InterfaceCardPort Table in DCM database.
 */
public class InterfaceCardPort {
    
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private int portId;
    private int interfaceCardId;
    private int portType;
    private int portNumber;
    private int speed;
    private boolean enabled;
    private String portTypeName;
    

    /**
     * InterfaceCardPort constructor comment.
     */
    public InterfaceCardPort() {
        
        // Defaults are enabled, no card (-1), no port id (-1), port number and speed 0, and the
        // UNKNOWN type.
        super();
        setEnabled(true);
        setInterfaceCardId(-1);
        setPortId(-1);
        setPortNumber(0);
        // The type id and type name are separate fields. Setting one never updates the other, so
        // callers must keep them matching.
        setPortType(PortType.UNKNOWN.getId());
        setPortTypeName("UNKNOWN");
        setSpeed(0);
    }
    
    /**
     * A convenience method for testing whether this InterfaceCardPort
     * instance equals another InterfaceCardPort instance.
     * 
     * @param   object  The object to be tested.
     * @return  True if this InterfaceCardPort is equal to the given
     *          InterfaceCardPort instance, otherwise false.
     */
    public boolean equals(Object object) {
        
        if (object instanceof InterfaceCardPort) {
            
            // Ports compare by portId only, so every new port (portId -1) equals every other new
            // port until ids are assigned.
            return ((InterfaceCardPort) object).getPortId() == this.getPortId();
        }
        return false;
    }

    public int hashCode() {
        return getPortId();
    }
    
    /**
     * Return enabled boolean.
     * 
     * @return True when port is enabled, false when port is disabled.
     */
    public boolean isEnabled() {
        return enabled;
    }
    
    /**
     * @return Returns the interfaceCardId.
     */
    public int getInterfaceCardId() {
        return interfaceCardId;
    }
    
    /**
     * @return Returns the portId.
     */
    public int getPortId() {
        return portId;
    }
    
    /**
     * @return Returns the portNumber.
     */
    public int getPortNumber() {
        return portNumber;
    }
    /**
     * @return Returns the port typename.
     */
    public String getPortTypeName() {
        return portTypeName;
    }

    /**
     * @return Returns the speed.
     */
    public int getSpeed() {
        return speed;
    }
    /**
     * Enabled
     * 
     * @param enabled The enabled interface
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    /**
     * @param interfaceCardId The interfaceCardId to set.
     */
    public void setInterfaceCardId(int interfaceCardId) {
        this.interfaceCardId = interfaceCardId;
    }
    
    /**
     * @param portId The port id to set.
     */
    public void setPortId(int portId) {
        this.portId = portId;
    }
    
    /**
     * @param portNumber The port number to set.
     */
    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }
    /**
     * @param portTypeName The port type name to set.
     */
    public void setPortTypeName(String portTypeName) {
        this.portTypeName = portTypeName;
    }
    /**
     * @param speed The speed to set.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Stores the raw type id with no check against PortType, and leaves portTypeName as it was.
     */
    public void setPortType(int portType) {
        this.portType = portType;
    }

    public int getPortType() {
        return portType;
    }
}
