/*
 * Defines a fixed set of signal types, each with an id, a name and a description, and keeps two
 * static lookup tables from id and from name to the instance. Each constant registers itself in
 * both tables as it is constructed, so the lookups, size and getAll see exactly the constants
 * built so far. Equality and hashing use only the id.
 */
package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Signal source types, looked up by id or by name.
 */
public final class SignalType implements Serializable {

    /**
     * These maps must be declared before the constants: static initialisers run in textual order,
     * so a constant built before them would find the maps null and fail.
     */
    private static transient Map mapById = new HashMap(); 
    private static transient Map mapByName = new HashMap(); 

    public final static transient SignalType UNKNOWN = 
        new SignalType(0, "UNKNOWN", "UNKNOWN");
    public final static transient SignalType CPU_UTILIZATION = 
        new SignalType(1, "cpu-utilization", "CPUUtilization");
    public final static transient SignalType RESPONSE_TIME = 
        new SignalType(2, "response-time", "ResponseTime");
    public final static transient SignalType CRITICAL_CPU_UTILIZATION = 
        new SignalType(3, "critical-cpu-utilization", "CriticalUtilization");
    public final static transient SignalType CRITICAL_RESPONSE_TIME = 
        new SignalType(4, "critical-response-time", "CriticalResponseTime");
    public final static transient SignalType CRITICAL_ARRIVAL_RATE =
        new SignalType(5, "critical-arrival-rate", "CriticalArrivalRate");
    public final static transient SignalType ARRIVAL_RATE =
        new SignalType(6, "arrival-rate", "ArrivalRate");
    public final static transient SignalType RAW_ARRIVAL_RATE = 
        new SignalType(7, "raw-arrival-rate", "RawArrivalRate");
    public final static transient SignalType NUMBER_OF_SERVERS = 
        new SignalType(8, "number-of-servers", "NumberOfServers");
    public final static transient SignalType ARRIVAL_RATE_VARIANCE =
        new SignalType(9, "arrival-rate-variance", "ArrivalRateVariance");
    
    private int id;
    private String name;
    private String description;

    /**
     * Builds an unregistered instance with id 0 and a null name; by equals it matches UNKNOWN.
     */
    public SignalType() {
    }

    /**
     * A second constant with an id or name already in use would replace the earlier one in the
     * matching table, and size would no longer count every constant.
     */
    private SignalType(int id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;

        mapById.put(new Integer(id), this);
        mapByName.put(name, this);
    }

    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public String getDescription() {
        return description;
    }

  
    /**
     * Counts the entries in the id table, which is 10 for the constants above.
     */
    public static int size() {
        return mapById.size();
    }
  
    public static SignalType getSignalType(int id) {
        return getSignalType(new Integer(id));
    }
    public static SignalType getSignalType(Integer id) {
        return (SignalType) mapById.get(id);
    }
    /**
     * Matching is exact and case-sensitive: "cpu-utilization" finds CPU_UTILIZATION, while
     * "CPUUtilization", which is a description, returns null.
     */
    public static SignalType getSignalType(String name) {
        return (SignalType) mapByName.get(name);
    }

    /**
     * Compares ids only, so an instance rebuilt by deserialisation, which skips the private
     * constructor and is not registered, still equals the constant with the same id.
     */
    public boolean equals(Object object) {
        if (object instanceof SignalType) {
            return ((SignalType) object).id == id;
        }
        return false;
    }

    public int hashCode() {
        return id;
    }

    /**
     * Returns the live values view of the id table, in no defined order; changes to the map show
     * through it.
     */
    public static Collection getAll() {
        return mapById.values();
    }
}
