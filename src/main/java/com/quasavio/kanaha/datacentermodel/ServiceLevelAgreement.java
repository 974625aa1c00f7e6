package com.quasavio.kanaha.datacentermodel;

/**
 * ServiceLevelAgreement: the agreement of one application. Its service level objectives refer to
 * it by id.
 */
public class ServiceLevelAgreement {

	private int id;

	private int applicationId;

	/**
	 * @param id
	 * @param applicationId
	 */
	public ServiceLevelAgreement(int id, int applicationId) {
		super();
		this.id = id;
		this.applicationId = applicationId;
	}

	/**
	 * @return Returns the id.
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return Returns the applicationId.
	 */
	public int getApplicationId() {
		return applicationId;
	}
}
