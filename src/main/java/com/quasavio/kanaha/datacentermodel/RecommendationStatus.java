/*
 * Fixed set of recommendation statuses, each built once in the static block. The private
 * constructor files each instance in two lookup maps, one by id and one by name. The static
 * lookups, size and getAll then read those maps.
 */
package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class RecommendationStatus implements Serializable {
	/**
	 * Must stay declared above the static block: static initializers run in text order, so both
	 * maps have to exist before the constructor puts into them.
	 */
	private static transient Map mapById = new HashMap();

	private static transient Map mapByName = new HashMap();

	public static final transient int CURRENT = 0;

	public static final transient int BEING_DEPLOYED = 1;

	public static final transient int DEPLOYED = 2;

	public static final transient int FAILURE = 3;

	public static final transient int OBSOLETE = 4;

	public static final transient int CANCELED = 5; // Canceled recommendation: user submits a request to cancel a pending recommendation approval

	private int id;

	private String name;

	private String description;

	/**
	 * Instances made here skip registration, so lookups never return them, yet equals still
	 * matches a registered status with the same id.
	 */
	public RecommendationStatus() {
	}

	private RecommendationStatus(int id, String name, String description) {
		this.id = id;
		this.name = name;
		this.description = description;

		// A later status reusing an id or name would replace the earlier map entry.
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

	public static RecommendationStatus getRecommendationStatus(int id) {
		return getRecommendationStatus(new Integer(id));
	}

	/**
	 * Returns null for an id with no registered status, such as 6.
	 */
	public static RecommendationStatus getRecommendationStatus(Integer id) {
		return (RecommendationStatus) mapById.get(id);
	}

	public static RecommendationStatus getRecommendationStatus(String name) {
		return (RecommendationStatus) mapByName.get(name);
	}

	/**
	 * Compares ids only, so name and description play no part; hashCode returns the id to agree
	 * with this.
	 */
	public boolean equals(Object rs) {
		return rs instanceof RecommendationStatus
				&& ((RecommendationStatus) rs).id == this.id;
	}

	public int hashCode() {
		return id;
	}

	/**
	 * Values view of the id map, six entries, in HashMap order rather than id order.
	 */
	public static Collection getAll() {
		return mapById.values();
	}

	static {
		new RecommendationStatus(CURRENT, "CURRENT", "Currently active recommendation");
		new RecommendationStatus(BEING_DEPLOYED, "BEING_DEPLOYED", "Recommendation is being deployed");
		new RecommendationStatus(DEPLOYED, "DEPLOYED", "Recommendation was deployed successfully");
		new RecommendationStatus(FAILURE, "FAILURE", "Deployment failed");
		new RecommendationStatus(OBSOLETE, "OBSOLETE", "Recommendation became obsolete due to a more recent recommendation");
		new RecommendationStatus(CANCELED, "CANCELED", "Deployment of a recommendation was canceled by a user request");
	}
}
