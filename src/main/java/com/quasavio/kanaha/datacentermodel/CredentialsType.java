/*
 * Fixed set of credential kinds with three constants; the private constructor registers each
 * instance in two static maps, by Integer id and by name, which the static lookups, size() and
 * getAll() read. Equality and hash code use only the id.
 */
package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class CredentialsType implements Serializable{
    
    /**
     * These maps must stay above the constants: static initializers run in textual order, so
     * moving them below would make the constructor's put fail with a NullPointerException.
     */
    private static transient Map mapById = new HashMap();
    private static transient Map mapByName = new HashMap();
    
    public static final transient CredentialsType PASSWORD = new CredentialsType(1, "password","Username/password pair");
    public static final transient CredentialsType RSA = new CredentialsType(2, "RSA", "RSA authentication");
    public static final transient CredentialsType SNMP = new CredentialsType(3, "SNMP", "Community name/value pair");
    
    
    private int    id;
    private String name;
    private String description;
    
    /**
     * This public constructor skips registration, leaving id 0 and a null name and description, so
     * no lookup returns such an instance.
     */
    public CredentialsType(){}

    
    private CredentialsType(
        int id,
        String name,
        String description
    ) {
        this.id = id;
        this.name = name;
        this.description = description;
        mapById.put(new Integer(id),this);
        mapByName.put(name,this);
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
    
    /**
     * getCredentialsType(2) boxes 2 and finds RSA, since Integer keys compare by value; an unknown
     * id gives null because HashMap.get returns null for a missing key.
     */
    public static CredentialsType getCredentialsType(int id) {
        return getCredentialsType(new Integer(id));
    }
    
    public static CredentialsType getCredentialsType(Integer id) {
        return (CredentialsType)mapById.get(id);
    }  
    
    public static CredentialsType getCredentialsType(String name) {
        return (CredentialsType)mapByName.get(name);
    }  
    
    public boolean equals(Object object) {
        return object instanceof CredentialsType
            && ((CredentialsType)object).id == this.id;
    }
    
    public int hashCode() {
        return id;
    }
    
    public static Collection getAll() {
        return mapById.values();
    }

}
