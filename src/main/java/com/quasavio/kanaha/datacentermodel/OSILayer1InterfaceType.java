/*
 * Defines a fixed set of layer-1 interface kinds as typed constants, each carrying an id, a short
 * name and a description. Each private construction registers the new instance in two static maps,
 * one keyed by boxed id and one by name. The static lookups, size and getAll read only those maps.
 * Equality and hash code use the id alone, so any two instances with the same id compare equal
 * whatever their name.
 */
package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class OSILayer1InterfaceType implements Serializable {

	/**
	 * An instance made here is not put in either map and has id 0, so equals treats it as the same
	 * as UNKNOWN.
	 */
	public OSILayer1InterfaceType() {}

	private OSILayer1InterfaceType(int id, String name, String description) {
		this.id = id;
		this.name = name;
		this.description = description;

		mapById.put(new Integer(id), this);
		mapByName.put(name, this);
	}

	/**
	 * These maps must stay declared above the constants: static fields initialise in text order,
	 * and a constant built first would call put on a null map and fail class loading.
	 */
	private static transient Map mapById = new HashMap();
	private static transient Map mapByName = new HashMap();

	public final static transient OSILayer1InterfaceType UNKNOWN = new OSILayer1InterfaceType(0, "unknown", "Unknown");
    public final static transient OSILayer1InterfaceType FASTETHERNET = new OSILayer1InterfaceType(1, "FastEthernet", "Fast Ethernet");
    public final static transient OSILayer1InterfaceType ETHERNET = new OSILayer1InterfaceType(2, "Ethernet", "Ethernet");
    public final static transient OSILayer1InterfaceType GIGABYTE = new OSILayer1InterfaceType(3, "Gigabyte", "Gigabyte");
    public final static transient OSILayer1InterfaceType VLAN = new OSILayer1InterfaceType(4, "Vlan", "Vlan");
    
	private int id;
	private String name;
	private String description;
	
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

	public static OSILayer1InterfaceType getOSILayer1InterfaceType(int id) {
		return getOSILayer1InterfaceType(new Integer(id));
	}

	public static OSILayer1InterfaceType getOSILayer1InterfaceType(Integer id) {
		return (OSILayer1InterfaceType) mapById.get(id);
	}

	public static OSILayer1InterfaceType getOSILayer1InterfaceType(String name) {
		return (OSILayer1InterfaceType) mapByName.get(name);
	}

	public boolean equals(Object object) {
		return object instanceof OSILayer1InterfaceType && ( (OSILayer1InterfaceType) object).id == this.id;
	}

	public int hashCode() {
		return id;
	}

	public static Collection getAll() {
		return mapById.values();
	}
    
}
