/*
 * Defines seven port kinds, such as serial, parallel, USB, Firewire and SCSI, as typed constants
 * with id, name and description. Each private construction registers the instance in a static id
 * map and a static name map. All the static lookups, size and getAll read those maps, and equality
 * and hash code use only the id.
 */
package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class PortType implements Serializable {

	/**
	 * Creates an unregistered instance with id 0 and null name, which equals treats as the same as
	 * UNKNOWN.
	 */
	public PortType() {  }

	public static PortType getPortType(int id) {
		return getPortType(new Integer(id));
	}

	public static PortType getPortType(Integer id) {
		return (PortType) mapById.get(id);
	}

	/**
	 * Exact, case-sensitive match on the registered name: "USB" finds USB, while "usb" or an
	 * unknown name returns null.
	 */
	public static PortType getPortType(String name) {
		return (PortType) mapByName.get(name);
	}
	
	private PortType(int id, String name, String description) {
		this.id = id;
		this.name = name;
		this.description = description;

		mapById.put(new Integer(id), this);
		mapByName.put(name, this);
	}

	/**
	 * Although below the lookup methods, these maps sit above the constants, which is the order
	 * that matters: each constant's constructor writes into them as the class initialises.
	 */
	private static transient Map mapById = new HashMap();
	private static transient Map mapByName = new HashMap();

	private int id;
	private String name;
	private String description;

	public final static transient PortType UNKNOWN = new PortType(0, "UNKNOWN", "UNKNOWN");
	public final static transient PortType RS232 = new PortType(1, "RS232", "Serial Port");
	public final static transient PortType LPT = new PortType(2, "LPT", "Parallel Port");
	public final static transient PortType USB = new PortType(3, "USB", "Universal Serial Bus Port");
	public final static transient PortType IEEE1394 = new PortType(4, "IEEE1394", "Firewire Port");
	public final static transient PortType SCSI = new PortType(5, "SCSI", "SCSI Port");
	public final static transient PortType SCSI2 = new PortType(6, "SCSI2", "SCSI2 Port");
	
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
		return object instanceof PortType && ((PortType) object).id == this.id;
	}

	public int hashCode() {
		return id;
	}

	public static Collection getAll() {
		return mapById.values();	
	}
}
