package com.quasavio.kanaha.datacentermodel;

/**
 * Links two ports, portId1 and portId2, under one connection id.
 */
public class PortConnection {
    public final static String IBM_COPYRIGHT = 
    	"Licensed Materials - Property of Northwind Systems\n" +
    	"5724-F75\n" +
    	"(C) Copyright Northwind Systems  2003\n" + 
    	"All Rights Reserved\n" +
    	"US Government Users Restricted Rights -" +
    	"Use, duplication or \ndisclosure restricted by GSA ADP " +
    	"Schedule Contract with Northwind Systems";
    private int connectionId;
    private int portId1;
    private int portId2;
    
    public PortConnection()
    {
        super();
        // Starts at -1 rather than 0, so two new instances compare equal.
        setConnectionId(-1);
    }    


	/**
	 * Equality uses only the connection id. The port ids are ignored.
	 */
	public boolean equals (Object obj)
	{
	    if ( obj instanceof PortConnection)
	    {
	        return ((PortConnection)obj).getConnectionId() == getConnectionId() ;
	    } else
	    {
	        return false;
	    }
	}

	public int hashCode()
	{
	    return getConnectionId();
	}

    
    // methods
	/**
	 * @return Returns the connectionId.
	 */
	public int getConnectionId() {
		return this.connectionId;
	}
	/**
	 * @param connectionId The connectionId to set.
	 */
	public void setConnectionId(int connectionId) {
		this.connectionId = connectionId;
	}
	/**
	 * @return Returns the portId1.
	 */
	public int getPortId1() {
		return this.portId1;
	}
	/**
	 * @param portId1 The portId1 to set.
	 */
	public void setPortId1(int portId1) {
		this.portId1 = portId1;
	}
	/**
	 * @return Returns the portId2.
	 */
	public int getPortId2() {
		return this.portId2;
	}
	/**
	 * @param portId2 The portId2 to set.
	 */
	public void setPortId2(int portId2) {
		this.portId2 = portId2;
	}

}
