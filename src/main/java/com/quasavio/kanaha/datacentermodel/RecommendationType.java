/*
 * Fixed set of four recommendation types, built in the static block. The private constructor
 * registers each one in an id map and a name map, which the static lookups, size and getAll read.
 */
package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class RecommendationType implements Serializable {
	/**
	 * Declared above the static block because static initializers run in text order and the
	 * constructor puts into these maps.
	 */
	private static transient Map mapById = new HashMap();

	private static transient Map mapByName = new HashMap();

	public static final transient int OVERFLOW_ADD = 0;

	public static final transient int OVERFLOW_REMOVE = 1;

	public static final transient int FAILURE_ADD = 2;

	public static final transient int FAILURE_REMOVE = 3;

	private int id;

	private String name;

	private String description;

	/**
	 * Instances made here skip registration and keep id 0, so equals treats them as equal to
	 * OVERFLOW_ADD.
	 */
	public RecommendationType() {
	}

	private RecommendationType(int id, String name, String description) {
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

	public static RecommendationType getRecommendationType(int id) {
		return getRecommendationType(new Integer(id));
	}

	public static RecommendationType getRecommendationType(Integer id) {
		return (RecommendationType) mapById.get(id);
	}

	/**
	 * Exact, case-sensitive key match; an unknown name yields null.
	 */
	public static RecommendationType getRecommendationType(String name) {
		return (RecommendationType) mapByName.get(name);
	}

	public boolean equals(Object rt) {
		return rt instanceof RecommendationType
				&& ((RecommendationType) rt).id == this.id;
	}

	public int hashCode() {
		return id;
	}

	/**
	 * Values view of the id map in HashMap iteration order.
	 */
	public static Collection getAll() {
		return mapById.values();
	}

	static {
		new RecommendationType(OVERFLOW_ADD, "OVERFLOW_ADD",
				"Add a number of overflow servers to a cluster");
		new RecommendationType(OVERFLOW_REMOVE, "OVERFLOW_REMOVE",
				"Remove a number of overflow servers from a cluster");
		new RecommendationType(FAILURE_ADD, "FAILURE_ADD",
				"Add repaired server to a cluster");
		new RecommendationType(FAILURE_REMOVE, "FAILURE_REMOVE",
				"Remove failed server from a cluster");
	}
}
