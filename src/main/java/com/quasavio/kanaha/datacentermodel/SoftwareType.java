package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration of different types of software objects within the data center
 * model.
 */
public final class SoftwareType implements Serializable {

	private transient static Map mapById = new HashMap();
	private transient static Map mapByName = new HashMap();

	public transient static final int SOFTWARE = 0;
	public transient static final int OPERATING_SYSTEM = 1;
	public transient static final int SOFTWARE_PATCH = 2;

	private int id;
	private String name;
	private String description;

	// Instances register themselves in the lookup maps
	static {
		new SoftwareType(0, "SOFTWARE", "Software");
		new SoftwareType(1, "OPERATING_SYSTEM", "Operating system");
		new SoftwareType(2, "SOFTWARE_PATCH", "Software Patch");
	}

	/**
	 * An instance made here is not registered and has id 0 and null names.
	 */
	public SoftwareType() {
	} // end SoftwareType

	private SoftwareType(int newId, String newName, String newDescription) {
		this.id = newId;
		this.name = newName;
		this.description = newDescription;
		mapById.put(new Integer(newId), this);
		mapByName.put(newName, this);
	} // end SoftwareType

	public int getId() {
		return id;
	} // end getId

	public String getName() {
		return name;
	} // end getName

	public String getDescription() {
		return description;
	} // end getDescription

	public static int size() {
		return mapById.size();
	} // end size

	/**
	 * An unknown id or name returns null.
	 */
	public static SoftwareType getSoftwareType(int key) {
		return getSoftwareType(new Integer(key));
	} // end getSoftwareType

	public static SoftwareType getSoftwareType(Integer key) {
		return (SoftwareType) mapById.get(key);
	} // end getSoftwareType

	public static SoftwareType getSoftwareType(String key) {
		return (SoftwareType) mapByName.get(key);
	} // end getSoftwareType

	public boolean equals(Object obj) {
		return ((obj instanceof SoftwareType) && (((SoftwareType) obj).id == id));
	} // end equals

	public int hashCode() {
		return id;
	}
	
	/**
	 * This is a live view of the registered types, in no defined order.
	 */
	public static Collection getAll() {
		return mapById.values();
	} // end getAll

} // end SoftwareType
