package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A License type value object.
 */
public final class LicenseType implements Serializable {

	/**
	 * Both maps are declared before the constants so that they exist when each constant's
	 * constructor registers itself.
	 */
	private static transient Map mapById = new HashMap();
	private static transient Map mapByName = new HashMap();

	/**
	 * Ids run 1 to 3 with lower-case names "c", "b" and "n". getLicenseType("C") returns null
	 * because name lookup is case-sensitive.
	 */
	public final static transient LicenseType
	    C = new LicenseType(1, "c", "Cumulative");

	public final static transient LicenseType
	    B = new LicenseType(2, "b", "Basic");

	public final static transient LicenseType
	    N = new LicenseType(3, "n", "Named");

	private int id;
	private String name;
	private String description;

	/**
	 * Builds an unregistered instance with id 0 and null name. It equals none of the constants,
	 * whose ids start at 1.
	 */
	public LicenseType() {
	    super();
	}

	/**
	 * Returns the license type identifier.
	 *
	 * @return The license type identifier.
	 */
	public int getId() {
		return id;
	}

	/**
	 * Returns a user-friendly textual name for this license type.
	 *
	 * @return The license type name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the license type description.
	 *
	 * @return The license type description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Returns the number of definded license types.
	 *
	 * @return The number of definded license types.
	 */
	public static int size() {
	    // Returns 3 for the constants above; unregistered instances are not counted.
	    return mapById.size();
	}

	/**
	 * Returns a license type object of the specified identifier.
	 * Returns null if no license type exists with the specified identifier.
	 *
	 * @param   id  The unique identifier of a license type object.
	 * @return  A license type object of the given identifier.
	 *
	 */
	public static LicenseType getLicenseType(int id) {
		// Unknown ids, including 0, give null.
		return getLicenseType( new Integer (id) );
	}

	/**
	 * Returns a license type object of the specified identifier.
	 *
	 * @param   id  The unique identifier of a license type object.
	 * @return  A license type object of the given identifier.
	 *
	 */
	public static LicenseType getLicenseType(Integer id) {
		return (LicenseType)mapById.get(id);
	}

	/**
	 * Returns a license type object of the specified name.
	 * Returns null if no license type exists with the specified name.
	 *
	 * @param   name  The name of a license type object.
	 * @return  A license type object of the given name.
	 *
	 */
	public static LicenseType getLicenseType(String name) {
		return (LicenseType)mapByName.get(name);
	}

	public boolean equals(Object object) {
	    return (object instanceof LicenseType)
	            && (((LicenseType) object).id == this.id);
	}

	public int hashCode() {
		return id;
	}
	
	/**
	 * Return all license types.
	 *
	 * @return a Collection containing all of the LicenseType
	 *         objects
	 */
	public static Collection getAll ()
	{
	    // Live view of the map in no fixed order. Removing from it unregisters the type from id
	    // lookup.
	    return mapById.values ();
	}

	/**
	 * LicenseType constructor comment.
	 */
	private LicenseType(int id, String name, String description) {
		this.id = id;
		this.name = name;
		this.description = description;
		/* populate the static maps */
		mapById.put (new Integer (id), this);
		mapByName.put (name, this);
	}
}
