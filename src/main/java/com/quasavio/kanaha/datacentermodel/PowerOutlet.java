package com.quasavio.kanaha.datacentermodel;

/**
 * Ties a device to an outlet on a power unit. Through the field initializers, the no-argument
 * constructor gives deviceId null, powerUnitId 0, outletNumber null and powered true.
 */
public class PowerOutlet
{
    public final static String IBM_COPYRIGHT = 
    	"Licensed Materials - Property of Northwind Systems\n" +
    	"5724-F75\n" +
    	"(C) Copyright Northwind Systems  2003\n" + 
    	"All Rights Reserved\n" +
    	"US Government Users Restricted Rights -" +
    	"Use, duplication or \ndisclosure restricted by GSA ADP " +
    	"Schedule Contract with Northwind Systems";
    
    public PowerOutlet () { super();}

    /**
     * The outlet starts powered. Only the four-argument form can start it unpowered.
     */
    public PowerOutlet(Integer deviceId, int powerUnitId, String outletNumber)
    {
        this(deviceId, powerUnitId, outletNumber, true);
    }    
    
    public PowerOutlet(Integer deviceId, int powerUnitId, String outletNumber, boolean powered)
    {
        this.deviceId = deviceId;
        this.powerUnitId = powerUnitId;
        this.outletNumber = outletNumber;
        this.powered = powered;
    }
    

	/**
	 * @return Returns the deviceId.
	 */
	public Integer getDeviceId() {
		return deviceId;
	}
	/**
	 * @param deviceId The deviceId to set.
	 */
	public void setDeviceId(Integer deviceId) {
		this.deviceId = deviceId;
	}
	/**
	 * Integer rather than int, so it may be null, unlike powerUnitId.
	 */
	private Integer deviceId = null;
	
    /**
     * @return Returns the powerUnitId.
     */
    public int getPowerUnitId() {
        return powerUnitId;
    }
    /**
     * @param powerUnitId The powerUnitId to set.
     */
    public void setPowerUnitId(int powerUnitId) {
        this.powerUnitId = powerUnitId;
    }
    private int powerUnitId = 0;
    
    /**
     * @return Returns the outletNumber.
     */
    public String getOutletNumber() {
        return outletNumber;
    }
    /**
     * @param outletNumber The outletNumber to set.
     */
    public void setOutletNumber(String outletNumber) {
        this.outletNumber = outletNumber;
    }
    private String outletNumber = null;

    
    /**
     * @return Returns the powered.
     */
    public boolean isPowered() {
        return powered;
    }
    /**
     * @param b The powered to set.
     */
    public void setPowered(boolean b) {
        this.powered = b;
    }
    private boolean powered = true;
}
