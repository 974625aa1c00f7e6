package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.Failable;

/**
 * <p>
 * Failable Bean class.
 * This class represents a Failable object.
 * </p>
 *
 */
public class FailableImpl implements Failable {

	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of IBM\n"
			+ "5724-F75\n"
			+ "(C) Copyright IBM Corp.  2003\n"
			+ "All Rights Reserved\n"
			+ "US Government Users Restricted Rights -Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	private int id;
	private boolean failed;

    /**
	 * Default FailableImpl constructor.
	 */
    public FailableImpl() {
    }

	/**
	 * FailableImpl constructor taking specific elements as input parameters
	 * @param id     int parameter containing value for id
	 * @param failed boolean parameter containing value for failed
	 */
    public FailableImpl(
        int id,
        boolean failed) {
		this.id = id;
		this.failed = failed;
	}

	/**
	 * Returns id field
	 * @return int containing the value of id
	 */
    public int getId() {
		return id;
	}

	/**
	 * Sets id field
	 * @param id int value to be set
	 */
    public void setId(int id) {
		this.id = id;
	}

	/**
	 * Returns failed field
	 * @return boolean containing the value of failed
	 */
    public boolean isFailed() {
		return failed;
	}

	/**
	 * Sets failed field
	 * @param failed boolean value to be set
	 */
    public void setFailed(boolean failed) {
		this.failed = failed;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
    public int hashCode() {
		// The hash uses only id. Because equals requires equal ids, equal objects always share a
		// hash.
		return id;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
    public boolean equals(Object object) {
		boolean rv = false;
		// Any Failable is accepted, not only FailableImpl. Both id and failed are compared, so two
		// objects with the same id but different failed flags are not equal.
		if (object != null && object instanceof Failable) {
			Failable other = (Failable) object;
			rv = (id == other.getId() && failed == other.isFailed());
		}
		return rv;
	}
}
