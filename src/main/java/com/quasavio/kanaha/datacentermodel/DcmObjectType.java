/*
 * Implements a fixed enumeration of data center object types, each a singleton that carries a
 * numeric id, a short name and a display description. Every private construction registers the new
 * instance in two static lookup maps, one keyed by boxed id and one by name. The static factories,
 * size() and getAll() read only from those maps. A lookup therefore returns the same instance that
 * the public constant holds, and an unknown id or name yields null. The maps are declared before
 * the constants, and that order matters, because static initializers run top to bottom.
 */
package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Represents the list of DCM object types and their corresponding IDs.
 */
public final class DcmObjectType
    implements Serializable
{
    /**
     * This must be initialized before any constant below. Otherwise the private constructor would
     * call put on a null map while the class is being initialized.
     */
    private static transient Map mapById = new HashMap();
    /**
     * Keys are the short names such as "server". Mixed-case names like "clusterAdminServer" only
     * match exactly, because HashMap keys are case-sensitive.
     */
    private static transient Map mapByName = new HashMap();

    /**
     * Id 0 is a real registered type here. A DcmObjectType made with the public no-arg constructor
     * also has id 0, so it compares equal to KANAHA under equals.
     */
    public static final transient DcmObjectType KANAHA = new DcmObjectType(0, "managedSystem", "Entire system");
    public static final transient DcmObjectType CUSTOMER = new DcmObjectType(11, "customer", "Customer");
    public static final transient DcmObjectType APPLICATION = new DcmObjectType(1, "application", "Application");
    public static final transient DcmObjectType CLUSTER = new DcmObjectType(2, "cluster", "Cluster");
    public static final transient DcmObjectType SERVER = new DcmObjectType(3, "server", "Server");
    public static final transient DcmObjectType SWITCH = new DcmObjectType(6, "switch", "Switch");
    public static final transient DcmObjectType CLUSTER_ADMIN_SERVER = new DcmObjectType(12, "clusterAdminServer", "Cluster admin server");
    public static final transient DcmObjectType LOAD_BALANCER = new DcmObjectType(7, "loadBalancer", "Load balancer");
    public static final transient DcmObjectType NETWORK_INTERFACE = new DcmObjectType(4, "networkInterface", "Network interface");
    public static final transient DcmObjectType NIC = new DcmObjectType(5, "nic", "Network Interface Card");
    public static final transient DcmObjectType SPARE_POOL = new DcmObjectType(8, "sparePool", "Resource pool");
    public static final transient DcmObjectType SUBNETWORK = new DcmObjectType(9, "subnetwork", "Subnetwork");
    public static final transient DcmObjectType VLAN = new DcmObjectType(10, "vlan", "VLAN");
    public static final transient DcmObjectType WORKLOAD_CLASS = new DcmObjectType(13, "workloadClass", "Workload class");
    public static final transient DcmObjectType DEVICE_MODEL = new DcmObjectType(14, "deviceModel", "Device Driver");
    public static final transient DcmObjectType SWITCH_FABRIC = new DcmObjectType(15, "switchFabric", "Switch fabric");    
	public static final transient DcmObjectType SOFTWARE_PRODUCT = new DcmObjectType(17, "softwareProduct", "Software Product");
    public static final transient DcmObjectType SOFTWARE_PATCH = new DcmObjectType(36, "softwarePatch", "Software Patch");
    public static final transient DcmObjectType SOFTWARE_STACK = new DcmObjectType(28, "softwareStack", "Software Stack");
    public static final transient DcmObjectType LICENSE_POOL = new DcmObjectType(32, "licensePool", "License Pool");
    public static final transient DcmObjectType LICENSE_KEY = new DcmObjectType(33, "licenseKey", "License Key");
    public static final transient DcmObjectType ACL = new DcmObjectType(35, "acl", "ACL");    
    public static final transient DcmObjectType VIRTUAL_IP = new DcmObjectType(16, "virtualIp", "Virtual IP");    
    public static final transient DcmObjectType FILE_REPOSITORY = new DcmObjectType(18, "fileRepository", "File repository");
    public static final transient DcmObjectType REAL_IP = new DcmObjectType(19, "realIp", "Real IP (RIP)");
    public static final transient DcmObjectType POWER_UNIT = new DcmObjectType(20, "powerUnit", "Power unit");
    public static final transient DcmObjectType BLADE_ADMIN_SERVER = new DcmObjectType(29, "bladeAdminServer", "Blade chassis admin server");
    public static final transient DcmObjectType INTERFACE_CARD = new DcmObjectType(31, "interfaceCard", "Interface Card");
    public static final transient DcmObjectType BOOT_SERVER = new DcmObjectType(21, "bootServer", "Boot server");
    public static final transient DcmObjectType RAID = new DcmObjectType(23, "raid", "raid");
    public static final transient DcmObjectType SAN = new DcmObjectType(22, "san", "San");
    /**
     * The 35 constants use distinct ids, and ids 24 and 26 are left unused. As a result size()
     * returns 35, and getDcmObjectType(24) returns null.
     */
    public static final transient DcmObjectType TERMINALSERVER
            = new DcmObjectType(25, "terminalServer", "TerminalServer");
    public static final transient DcmObjectType PROTOCOL_END_POINT  = new DcmObjectType(34, "protocolEndPoint", "Service Access Point");
    public static final transient DcmObjectType SWITCH_PORT  = new DcmObjectType(27, "switchPort", "SwitchPort");    
    public static final transient DcmObjectType TC_DRIVER = new DcmObjectType(30, "tCDriver", "TC Driver");    
    private int id;
    private String name, description;

    /**
     * An instance built here is never put in either map, and its name and description stay null.
     */
    public DcmObjectType()
    {
    }

    /**
     * Registration happens as a side effect of construction. If a later constant reused an id or
     * name, put would replace the earlier entry, and the first constant would no longer be
     * reachable by lookup.
     */
    private DcmObjectType(int id, String name, String description)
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
     * This counts the registered constants, which is 35 once class initialization has finished.
     */
    public static int size()
    {
        return mapById.size();
    }

    /**
     * The int is boxed so the lookup reuses the Integer-keyed map. For example, 3 becomes Integer
     * 3 and maps to SERVER.
     */
    public static DcmObjectType getDcmObjectType(int typeId)
    {
        return getDcmObjectType(new Integer(typeId));
    }

    /**
     * Integer.equals makes boxed lookup work by value rather than by identity. A null argument
     * simply misses, since HashMap accepts null keys, and the method returns null.
     */
    public static DcmObjectType getDcmObjectType(Integer typeId)
    {
        return (DcmObjectType) mapById.get(typeId);
    }

    /**
     * Only the short name is matched, not the description. "server" finds SERVER, while "Server"
     * returns null.
     */
    public static DcmObjectType getDcmObjectType(String typeName)
    {
        return (DcmObjectType) mapByName.get(typeName);
    }

    /**
     * Only the id is compared, so a deserialized copy or a no-arg instance with the same id counts
     * as equal to the constant. A null argument fails instanceof and gives false.
     */
    public boolean equals(Object object)
    {
        return (object instanceof DcmObjectType)
            && (((DcmObjectType) object).id == this.id);
    }

    /**
     * This uses the id so that it agrees with equals.
     */
    public int hashCode()
    {
        return id;
    }
    
    /**
     * The result is the map's live values view in HashMap order, which is not id order, and
     * writing through it would change the registry.
     */
    public static Collection getAll() 
    {
    	return mapById.values(); 
    }
}
