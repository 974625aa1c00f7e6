/*
 * Defines seven network protocol kinds as typed constants with id, lowercase name and description.
 * Each private construction registers the instance in a static id map and a static name map. All
 * the static lookups, size and getAll read only those maps, and equality and hash code use the id
 * alone.
 */
package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ProtocolType implements Serializable {

	/**
	 * An instance made here is not registered and has id 0, so it equals UNKNOWN.
	 */
	public ProtocolType() { }

	public static ProtocolType getProtocolType(int id) {
		return getProtocolType(new Integer(id));
	}

	public static ProtocolType getProtocolType(Integer id) {
		return (ProtocolType) mapById.get(id);
	}

	public static ProtocolType getProtocolType(String name) {
		return (ProtocolType) mapByName.get(name);
	}

	private ProtocolType(int id, String name, String description) {
		this.id = id;
		this.name = name;
		this.description = description;

		mapById.put(new Integer(id), this);
		mapByName.put(name, this);
	}

	/**
	 * These maps must stay above the constants, since static fields initialise in text order and
	 * each constant writes into both maps while being built.
	 */
	private static transient Map mapById = new HashMap();
	private static transient Map mapByName = new HashMap();

	private int id;
	private String name;
	private String description;

	/**
	 * Ids are not contiguous: with constants at 0 to 4, 14 and 18, size() returns 7 and
	 * getProtocolType(5) returns null.
	 */
	public final static transient ProtocolType UNKNOWN = new ProtocolType(0, "unknown", "Unknown");
	public final static transient ProtocolType OTHER = new ProtocolType(1, "other", "Other");
	public final static transient ProtocolType IPV4 = new ProtocolType(2, "ipv4", "IPv4");
	public final static transient ProtocolType IPV6 = new ProtocolType(3, "ipv6", "IPv6");
	public final static transient ProtocolType IPX = new ProtocolType(4, "ipx", "IPX");
	public final static transient ProtocolType ETHERNET = new ProtocolType(14, "ethernet", "Ethernet");
	public final static transient ProtocolType FIBRE_CHANNEL = new ProtocolType(18, "fibre-channel", "Fibre Channel");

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

	public boolean equals(Object object) {
		return object instanceof ProtocolType && ((ProtocolType) object).id == this.id;
	}

	public int hashCode() {
		return id;
	}

	/**
	 * Returns the id map's values view, which is backed by the map and iterates in hash order, not
	 * id order.
	 */
	public static Collection getAll() {
		return mapById.values();	
	}
}
