package com.quasavio.kanaha.datacentermodel;

/**
 * ServiceLevelObjectiveType: a kind of service level objective, identified by its name together
 * with the internal flag.
 */
public class ServiceLevelObjectiveType {

	private int id;

	private String name;

	private boolean internal;

	/**
	 * @param id
	 * @param name
	 * @param internal
	 */
	public ServiceLevelObjectiveType(int id, String name, boolean internal) {
		super();
		this.id = id;
		this.name = name;
		this.internal = internal;
	}

	/**
	 * @return Returns the id.
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return Returns the internal flag.
	 */
	public boolean isInternal() {
		return internal;
	}
}
