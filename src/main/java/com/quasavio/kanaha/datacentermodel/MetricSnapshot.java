package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/**
 * This value object represents the most recently collected value for a managed system
 * metric. It is assume that every metric whose collection is enabled for a managed
 * system will have a MetricShapshot indicating the most recently collected value.
 */
public class MetricSnapshot {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	private int     systemId  = 0;
	/**
	 * A null timestamp makes getAge return Long.MAX_VALUE, so an unset snapshot reads as the
	 * oldest possible.
	 */
	private Date    timestamp = null;
	/**
	 * NaN marks a snapshot with no collected value. Test it with Double.isNaN, since NaN == NaN is
	 * false.
	 */
	private double  value     = Double.NaN;

    /**
     * Public no-arg Constructor
     */
    public MetricSnapshot () {
        super ();
    }
    
    /**
     * The Date is stored as given, not copied, so changing it later changes getAge.
     */
    public MetricSnapshot (final int systemId,
                                           final Date timestamp,
                                           final double value)
    {
        this.systemId  = systemId;
        this.timestamp = timestamp;
        this.value     = value;
    }
    
    /**
     * @return Returns the system Id.
     */
    public int getSystemId() {
        return systemId;
    }
    
    /**
     * @return Returns the most recently collection time stamp.
     */
    public Date getTimestamp() {
        return timestamp;
    }
    
    /**
     * @return Returns the most recently collected value.
     */
    public double getValue() {
        return value;
    }
  
    /**
     * Sets the system Id
     * @param systemId New value to set.
     */
    public void setSystemId(int systemId) {
        this.systemId = systemId;
    }
  
    /**
     * Sets the collection timestamp
     * @param timestamp New value to set.
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
  
    /**
     * Sets the most recently collected value
     * @param value New value to set.
     */
    public void setValue(double value) {
        this.value = value;
    }
    
    /**
     * @return the difference from the time of this metric and the
     * current time in milliseconds or Long.MAX_VALUE if no timestamp has
     * been set.
     */
    public long getAge() {
        // For example, a timestamp 5000 ms before now gives 5000. A timestamp in the future gives
        // a negative age.
        return this.timestamp == null ?
               Long.MAX_VALUE : System.currentTimeMillis() - 
                                this.timestamp.getTime();
    }
}
