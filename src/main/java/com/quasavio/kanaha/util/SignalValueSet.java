/*
 * Holds double readings for servers, clusters and applications under one shared timestamp, as an
 * implementation of TimeStampedValueSet. Each reading is stored in one map under a string key
 * built from a context letter (S, C or A), the numeric id and the signal type name, so a setter
 * and a getter meet only when all three match. Getters wrap the stored number in a
 * TimeStampedValue that carries the set's timestamp; a missing key yields the value 0 marked
 * unavailable. The String and SignalType overloads of the setters build the same key when the
 * string equals the type's getName().
 */
package com.quasavio.kanaha.util;

import com.quasavio.kanaha.datacentermodel.SignalType;

import java.util.Date;
import java.util.HashMap;

public class SignalValueSet
    implements TimeStampedValueSet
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

    /**
     * Joins the key parts: server 7 with a signal type named cpu becomes S-7-cpu.
     */
    private static final String ID_SEPARATOR = "-";
    
    /**
     * One timestamp for the whole set; setTimeStamp() changes it for every value returned
     * afterwards.
     */
    private Date        timeStamp = null;
    /**
     * Maps each key string to a Double; putting an existing key replaces the earlier reading.
     */
    private HashMap     values    = new HashMap();
    
    public SignalValueSet(Date timeStamp_)
    {
        timeStamp = timeStamp_;
    }

    public void setServerValue(int serverId, String signalType, double newValue)
    {
        values.put(getMapId("S", serverId, signalType), new Double(newValue));
    }

    public void setClusterValue(int clusterId, String signalType, double newValue)
    {
        values.put(getMapId("C", clusterId, signalType), new Double(newValue));
    }

    public void setApplicationValue(int applicationId, String signalType, double newValue)
    {
        values.put(getMapId("A", applicationId, signalType), new Double(newValue));
    }

    private String getMapId(String context, int id, String signalType)
    {
        return context + ID_SEPARATOR + id + ID_SEPARATOR + signalType;
    }
    
    /**
     * @see com.quasavio.kanaha.util.TimeStampedValueSet#getServerValue(int, com.quasavio.kanaha.datacentermodel.SignalType)
     */
    public TimeStampedValue getServerValue(int serverId, SignalType signalType)
    {
        // The flag tells a stored 0, which is marked available, apart from no reading at all,
        // which is 0 marked unavailable.
        Double value = (Double) values.get(getMapId("S", serverId, signalType));
        if (value != null)
            return new TimeStampedValue(timeStamp, value.doubleValue(), true);
        else
            return new TimeStampedValue(timeStamp, 0, false);
    }

    /**
     * @see com.quasavio.kanaha.util.TimeStampedValueSet#getClusterValue(int, com.quasavio.kanaha.datacentermodel.SignalType)
     */
    public TimeStampedValue getClusterValue(int clusterId, SignalType signalType)
    {
        Double value = (Double) values.get(getMapId("C", clusterId, signalType));
        if (value != null)
            return new TimeStampedValue(timeStamp, value.doubleValue(), true);
        else
            return new TimeStampedValue(timeStamp, 0, false);
    }

    /**
     * @see com.quasavio.kanaha.util.TimeStampedValueSet#getApplicationValue(int, com.quasavio.kanaha.datacentermodel.SignalType)
     */
    public TimeStampedValue getApplicationValue(int applicationId, SignalType signalType)
    {
        Double value = (Double) values.get(getMapId("A", applicationId, signalType));
        if (value != null)
            return new TimeStampedValue(timeStamp, value.doubleValue(), true);
        else
            return new TimeStampedValue(timeStamp, 0, false);
    }

    public void setServerValue(int serverId, SignalType signalType, double newValue)
    {
        values.put(getMapId("S", serverId, signalType), new Double(newValue));
    }

    public void setClusterValue(int clusterId, SignalType signalType, double newValue)
    {
        values.put(getMapId("C", clusterId, signalType), new Double(newValue));
    }

    public void setApplicationValue(int applicationId, SignalType signalType, double newValue)
    {
        values.put(getMapId("A", applicationId, signalType), new Double(newValue));
    }

    /**
     * @see com.quasavio.kanaha.util.TimeStampedValueSet#getTimeStamp()
     */
    public Date getTimeStamp()
    {
        return timeStamp;
    }

    /**
     * @param newTimeStamp
     */
    public void setTimeStamp(Date newTimeStamp)
    {
        timeStamp = newTimeStamp;
    }

    /**
     * Uses getName(), like the String overload, so a value set with the type's name as a string is
     * found by the SignalType getter.
     */
    private String getMapId(String context, int id, SignalType signalType)
    {
        return context + ID_SEPARATOR + id + ID_SEPARATOR + signalType.getName();
    }
    
} // SignalValueSet
