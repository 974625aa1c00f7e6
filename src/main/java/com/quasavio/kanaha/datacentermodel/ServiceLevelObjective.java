package com.quasavio.kanaha.datacentermodel;

/**
 * ServiceLevelObjective: a value of one objective type within a service level agreement. The
 * clusterId is null for an objective of the whole application.
 */
public class ServiceLevelObjective {

	private int id;

	private int typeId;

	private double value;

	private int slaId;

	private Integer clusterId;

	/**
	 * @param id
	 * @param typeId
	 * @param internal of the objective type, not kept
	 * @param name of the objective type, not kept
	 * @param value
	 * @param slaId
	 * @param clusterId
	 */
	public ServiceLevelObjective(int id, int typeId, boolean internal, String name,
			double value, int slaId, Integer clusterId) {
		super();
		this.id = id;
		this.typeId = typeId;
		this.value = value;
		this.slaId = slaId;
		this.clusterId = clusterId;
	}

	/**
	 * @return Returns the id.
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return Returns the typeId.
	 */
	public int getTypeId() {
		return typeId;
	}

	/**
	 * @return Returns the value.
	 */
	public double getValue() {
		return value;
	}

	/**
	 * @param value The value to set.
	 */
	public void setValue(double value) {
		this.value = value;
	}

	/**
	 * @return Returns the slaId.
	 */
	public int getSlaId() {
		return slaId;
	}

	/**
	 * @param slaId The slaId to set.
	 */
	public void setSlaId(int slaId) {
		this.slaId = slaId;
	}

	/**
	 * @return Returns the clusterId.
	 */
	public Integer getClusterId() {
		return clusterId;
	}
}
