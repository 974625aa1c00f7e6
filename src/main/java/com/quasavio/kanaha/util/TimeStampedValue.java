package com.quasavio.kanaha.util;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.util.Date;

public class TimeStampedValue 
{
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of IBM\n" +  
            "5724-F75\n" + 
            "(C) Copyright IBM Corp.  2003\n" +
            "All Rights Reserved\n" + 
            "US Government Users Restricted Rights -" + 
            "Use, duplication or \n" +
            "disclosure restricted by " + 
            "GSA ADP Schedule Contract with IBM Corp.";

    private Date    timeStamp = null;
    private double  value     = 0;
    /**
     * Defaults to true. Only the three-argument constructor and setIsAvailable() can make it
     * false.
     */
    private boolean isAvailable = true;
    
    /**
     * The main constructor.
     * 
     * @param timeStamp_  Timestamp of the value.
     * @param value_      Value of data.
     */
    public TimeStampedValue(Date timeStamp_, double value_)
    {
        timeStamp = timeStamp_;
        value     = value_;
    }
    
    public TimeStampedValue(Date timeStamp_, double value_, boolean isAvailable_)
    {
        timeStamp = timeStamp_;
        value     = value_;
        isAvailable = isAvailable_;
    }
    
    /**
     * Extended constructor: creates the Date(long) object for the timeStamp
     * @param timeStamp_
     * @param value_
     */
    public TimeStampedValue(long timeStamp_, double value_)
    {
        // timeStamp_ is milliseconds since the epoch, as for java.util.Date.
        timeStamp = new Date(timeStamp_);
        value     = value_;
    }
    
    /**
     * Constructor, when only value is provided: it makes timeStamp = now. 
     * 
     * @param value_      Value of data.
     */
    public TimeStampedValue(double value_)
    {
        timeStamp = new Date();
        value     = value_;
    }
    
    /**
     * @return the timeStamp of the value
     */
    public Date getTimeStamp()
    {
        // Returned directly, not copied.
        return timeStamp;
    }

    /**
     * @param newTimeStamp ignored if null
     */
    public void setTimeStamp(Date newTimeStamp)
    {
        if (newTimeStamp != null)
            timeStamp = newTimeStamp;
    }

    /**
     * @return the value
     */
    public double getValue()
    {
        return value;
    }

    /**
     * @param newValue
     */
    public void setValue(double newValue)
    {
        value = newValue;
    }

    /**
     * @return true if the value is available
     */
    public boolean isAvailable()
    {
        return isAvailable;
    }

    /**
     * @param newIsAvailable
     */
    public void setIsAvailable(boolean newIsAvailable)
    {
        isAvailable = newIsAvailable;
    }

    /**
     * Availability is not shown. An unavailable value prints its stored number.
     */
    public String toString()
    {
        return "TimeStampValue(TimeStamp=" + timeStamp+ ", Value=" + value + ")";
    }
    
    /**
     * Three decimals, e.g. 2.5 gives "2.500", with the default locale's separator. An unavailable
     * value gives "???" whatever number is stored.
     */
    public String valueToString()
    {
    	String valueStr = "???";
    	if (isAvailable)
    	{
            DecimalFormat format = new DecimalFormat("0.000");
            FieldPosition f = new FieldPosition(0);
            StringBuffer buf = new StringBuffer();
            format.format(value, buf, f);
            valueStr = buf.toString(); 
    	}        
    	return valueStr;
    }

}
