/*
 * Defines the two kinds of software stack, inherited (id 1) and declared (id 2), and keeps static
 * tables from id and from name to each instance. The private constructor fills these tables as
 * each constant is built. Lookups return null for an unknown id or name, and equality and hashing
 * use only the id.
 */
package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Types of software stack, looked up by id or by name.
 */
public final class SoftwareStackType implements Serializable {
    /**
     * Declared before the constants so the tables exist when the constants register themselves;
     * static initialisers run in textual order.
     */
    private static transient Map mapById = new HashMap(); 
    private static transient Map mapByName = new HashMap(); 

    public final static transient SoftwareStackType INHERITED = 
        new SoftwareStackType(1, "inherited", "inherited stack");
    public final static transient SoftwareStackType DECLARED = 
        new SoftwareStackType(2, "declared", "declared stack");
    
    private int id;
    private String name;
    private String description;

    /**
     * Produces an unregistered instance with id 0, which equals neither constant.
     */
    public SoftwareStackType() {
    }

    private SoftwareStackType(int id, String name, String description) {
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

  
    public static int size() {
        return mapById.size();
    }

    public static SoftwareStackType getSoftwareStackType(int id) {
        return getSoftwareStackType(new Integer(id));
    }
    public static SoftwareStackType getSoftwareStackType(Integer id) {
        return (SoftwareStackType) mapById.get(id);
    }
    public static SoftwareStackType getSoftwareStackType(String name) {
        return (SoftwareStackType) mapByName.get(name);
    }

    public boolean equals(Object object) {
        if (object instanceof SoftwareStackType) {
            return ((SoftwareStackType) object).id == id;
        }
        return false;
    }

    public int hashCode() {
        return id;
    }

    /**
     * Live view of the id table, holding the two constants in no defined order.
     */
    public static Collection getAll() {
        return mapById.values();
    }
}
