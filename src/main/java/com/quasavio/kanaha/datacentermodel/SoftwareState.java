/*
 * Defines a closed set of software states, each built once at class load and registered by id and
 * by name in two static maps that the static lookups read. Instances compare and hash by id alone,
 * so any instance carrying a registered id equals that constant.
 */
package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A finite set of software states.
 */
public final class SoftwareState implements Serializable {

	/**
	 * Static fields initialise in textual order, so both maps must stay declared above the
	 * constants; the private constructor writes into them and would find a null map otherwise.
	 */
	private transient static Map mapById = new HashMap();
	private transient static Map mapByName = new HashMap();

	public transient static final SoftwareState INSTALLED = new SoftwareState(1, "installed", "installed");
	public transient static final SoftwareState RUNNING = new SoftwareState(2, "running", "running");

	private int id;
	private String name;
	private String description;

	/**
	 * Leaves id 0 and name null and registers nothing, so lookups never return objects built this
	 * way.
	 */
	public SoftwareState() {
	} // end SoftwareState

	private SoftwareState(int newId, String newName, String newDescription) {
		this.id = newId;
		this.name = newName;
		this.description = newDescription;
		// Registering here makes each constant reachable by lookup as soon as the class loads; a
		// repeated id or name replaces the earlier map entry.
		mapById.put(new Integer(newId), this);
		mapByName.put(newName, this);
	} // end SoftwareState

	public int getId() {
		return id;
	} // end getId

	public String getName() {
		return name;
	} // end getName

	public String getDescription() {
		return description;
	} // end getDescription

	/**
	 * Counts registered states, 2 with INSTALLED and RUNNING.
	 */
	public static int size() {
		return mapById.size();
	} // end size

	public static SoftwareState getSoftwareState(int key) {
		return getSoftwareState(new Integer(key));
	} // end getSoftwareState

	public static SoftwareState getSoftwareState(Integer key) {
		return (SoftwareState) mapById.get(key);
	} // end getSoftwareState

	/**
	 * Exact, case-sensitive match, e.g. "running" gives RUNNING; an unknown key gives null.
	 */
	public static SoftwareState getSoftwareState(String key) {
		return (SoftwareState) mapByName.get(key);
	} // end getSoftwareState

	public boolean equals(Object obj) {
		return ((obj instanceof SoftwareState) && (((SoftwareState) obj).id == id));
	}

	public int hashCode() {
		return id;
	}
	/**
	 * Returns the map's live values view, not a copy.
	 */
	public static Collection getAll() {
		return mapById.values();
	} // end getAll

} // end SoftwareState
