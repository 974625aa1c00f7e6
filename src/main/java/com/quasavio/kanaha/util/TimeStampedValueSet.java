package com.quasavio.kanaha.util;

import com.quasavio.kanaha.datacentermodel.SignalType;

import java.util.Date;

/**
 * This interface represents a set of double values.
 * Each value has a timeStamp (only one timeStamp for all values).
 * This interface provides access to the varios timeStamped values by their names.
 * 
 */
public interface TimeStampedValueSet 
{
    /**
     * Every lookup returns a value carrying the set's single time stamp. SignalValueSet, for one,
     * returns a value marked unavailable instead of null for an unknown entry.
     */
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
     * It returns the value from a server regarding a context info.
     * @param serverId
     * @param signalType
     * @return the value of the server for the given signal type
     */
    public TimeStampedValue getServerValue(int serverId, SignalType signalType);
    /**
     * It returns the value from a cluster regarding a context info.
     * @param clusterId
     * @param signalType
     * @return the value of the cluster for the given signal type
     */
    public TimeStampedValue getClusterValue(int clusterId, SignalType signalType);
    /**
     * It returns the value from a given app regarding a context info.
     * @param appId
     * @param signalType
     * @return the value of the application for the given signal type
     */
    public TimeStampedValue getApplicationValue(int appId, SignalType signalType);

    /**
     * @return the timeStamp of all values in the object.
     */
    public Date getTimeStamp();

    
    
}
