/*
 * Defines six operating modes as typed constants, each with an id from 0 to 5 and a lowercase
 * name. Each private construction registers the instance in a static id map and a static name map,
 * and every static lookup, size and getAll read only those maps. Equality and hash code use the id
 * alone.
 */
package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class OperatingModeType implements Serializable {

	/**
	 * Builds an unregistered instance with id 0 and null name, which equals compares as the same
	 * as DEFAULT.
	 */
	public OperatingModeType() {}

	private OperatingModeType(int id, String name, String description) {
		this.id = id;
		this.name = name;
		this.description = description;

		mapById.put(new Integer(id), this);
		mapByName.put(name, this);
	}

	/**
	 * Must stay above the constants, because static fields initialise in text order and each
	 * constant's constructor writes into these maps.
	 */
	private static transient Map mapById = new HashMap();
	private static transient Map mapByName = new HashMap();

	public final static transient OperatingModeType DEFAULT = new OperatingModeType(0, "default", "default");
    public final static transient OperatingModeType AUTOMATIC = new OperatingModeType(1, "automatic", "automatic");
    public final static transient OperatingModeType SEMI_AUTOMATIC = new OperatingModeType(2, "semi-automatic", "semi-automatic");    
    public final static transient OperatingModeType MANUAL = new OperatingModeType(3, "manual", "manual");
    public final static transient OperatingModeType FAILURE = new OperatingModeType(4, "failure", "failure");
    public final static transient OperatingModeType MAINTENANCE = new OperatingModeType(5, "maintenance", "maintenance");
    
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

	/**
	 * Boxes the id and delegates, so an id outside 0 to 5 gives null. The String overload matches
	 * exactly and by case: "Manual" finds nothing while "manual" gives MANUAL.
	 */
	public static OperatingModeType getOperatingModeType(int id) {
		return getOperatingModeType(new Integer(id));
	}

	public static OperatingModeType getOperatingModeType(Integer id) {
		return (OperatingModeType) mapById.get(id);
	}

	public static OperatingModeType getOperatingModeType(String name) {
		return (OperatingModeType) mapByName.get(name);
	}

	public boolean equals(Object object) {
		return object instanceof OperatingModeType && ( (OperatingModeType) object).id == this.id;
	}

	public int hashCode() {
		return id;
	}

	/**
	 * Returns the map's values view, which follows hash order rather than id order and is backed
	 * by the map rather than copied.
	 */
	public static Collection getAll() {
		return mapById.values();
	}
    
}
