/*
 * Enumerates the five device operation types, which are execute-command, file-transfer,
 * get-attribute, set-attribute and ping, with ids 1 to 5. Each private construction registers the
 * instance in an id map and a name map, and the static lookups, size() and getAll() read from
 * those maps. An unknown key therefore returns null. The maps must be declared before the
 * constants so they exist when the constructors run.
 */
package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Assists in enumeration of all device operation types.
 */
public final class DeviceOperationType
    implements Serializable
{
    private static transient Map mapById = new HashMap();
    private static transient Map mapByName = new HashMap();

    public static final transient DeviceOperationType EXECUTE_COMMAND = new DeviceOperationType(1, "execute-command", "Executing command");
    public static final transient DeviceOperationType FILE_TRANSFER = new DeviceOperationType(2, "file-transfer", "Transfering file");
    public static final transient DeviceOperationType GET_ATTRIBUTE = new DeviceOperationType(3, "get-attribute", "Query system attribute");
    public static final transient DeviceOperationType SET_ATTRIBUTE = new DeviceOperationType(4, "set-attribute", "set system attribute");
    public static final transient DeviceOperationType PING = new DeviceOperationType(5, "ping", "Return system status");

    private int id;
    private String name, description;

    /**
     * An instance made here is not registered, and its id is 0, which matches no constant, so it
     * equals none of them.
     */
    public DeviceOperationType()
    {
    }

    /**
     * A reused id or name would overwrite the earlier map entry.
     */
    private DeviceOperationType(int id, String name, String description)
    {
        this.id = id;
        this.name = name;
        this.description = description;

        mapById.put(new Integer(id), this);
        mapByName.put(name, this);
    }

    /**
     * @return int
     */
    public int getId()
    {
        return id;
    }

    /**
     * @return java.lang.String
     */
    public String getName()
    {
        return name;
    }

    /**
     * @return java.lang.String
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * This returns 5 once the class has been initialized.
     */
    public static int size()
    {
        return mapById.size();
    }

    public static DeviceOperationType getDeviceOperationType(int typeId)
    {
        return getDeviceOperationType(new Integer(typeId));
    }

    public static DeviceOperationType getDeviceOperationType(Integer typeId)
    {
        return (DeviceOperationType) mapById.get(typeId);
    }

    /**
     * Lookup uses the hyphenated short name. "ping" finds PING, while "Ping" returns null.
     */
    public static DeviceOperationType getDeviceOperationType(String typeName)
    {
        return (DeviceOperationType) mapByName.get(typeName);
    }

    /**
     * Equality depends only on the id, so a deserialized copy equals its constant.
     */
    public boolean equals(Object object)
    {
        return (object instanceof DeviceOperationType)
            && (((DeviceOperationType) object).id == this.id);
    }

    public int hashCode()
    {
        return id;
    }
    
    public static Collection getAll() 
    {
    	return mapById.values(); 
    }
}
