package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/**
 * Recommendation: A Recommendation is a proposal to enhance the configuration
 * of a system model
 * 
 */
public class Recommendation {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Plain holder for one recommendation. The no-argument constructor leaves every int at 0 and
	 * every reference at null, including serverId and the three times.
	 */
	private int id;

	private int clusterId; // root System Model of the recommendation

	private int numberOfServers;

	private String description;

	private int status;

	private String approvedBy;

	/**
	 * serverId is an Integer, so null is allowed and is distinct from 0. equals compares it
	 * null-safely.
	 */
	private Integer serverId;

	private Date approvalTime;

	private Date completionTime;

	private Date creationTime;

	private int recommendationTypeId;

	private int mode; // automatic vs approval


	/**
	 * @return Returns the id.
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id The id to set.
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return Returns the clusterId.
	 */
	public int getClusterId() {
		return clusterId;
	}

	/**
	 * @param clusterId The clusterId to set.
	 */
	public void setClusterId(int clusterId) {
		this.clusterId = clusterId;
	}

	/**
	 * @return Returns the numberOfServers.
	 */
	public int getNumberOfServers() {
		return numberOfServers;
	}

	/**
	 * @param numberOfServers The numberOfServers to set.
	 */
	public void setNumberOfServers(int numberOfServers) {
		this.numberOfServers = numberOfServers;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return Returns the status.
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param status The status to set.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return Returns the approvedBy.
	 */
	public String getApprovedBy() {
		return approvedBy;
	}

	/**
	 * @param approvedBy The approvedBy to set.
	 */
	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	/**
	 * @return Returns the serverId.
	 */
	public Integer getServerId() {
		return serverId;
	}

	/**
	 * @param serverId The serverId to set.
	 */
	public void setServerId(Integer serverId) {
		this.serverId = serverId;
	}

	/**
	 * @return Returns the approvalDate.
	 */
	public Date getApprovalTime() {
		return approvalTime;
	}

	/**
	 * @param approvalDate The approvalDate to set.
	 */
	public void setApprovalTime(Date approvalDate) {
		this.approvalTime = approvalDate;
	}

	/**
	 * @return Returns the completionTime.
	 */
	public Date getCompletionTime() {
		return completionTime;
	}

	/**
	 * @param completionTime The completionTime to set.
	 */
	public void setCompletionTime(Date completionTime) {
		this.completionTime = completionTime;
	}

	/**
	 * @return Returns the creationDate.
	 */
	public Date getCreationTime() {
		return creationTime;
	}

	/**
	 * @param creationDate The creationDate to set.
	 */
	public void setCreationTime(Date creationDate) {
		this.creationTime = creationDate;
	}

	/**
	 * @return Returns the recommendationTypeId.
	 */
	public int getRecommendationTypeId() {
		return recommendationTypeId;
	}

	/**
	 * @param recommendationTypeId The recommendationTypeId to set.
	 */
	public void setRecommendationTypeId(int recommendationTypeId) {
		this.recommendationTypeId = recommendationTypeId;
	}

	/**
	 * is a constructor
	 *  
	 */
	public Recommendation() {
		super();
	}

	/**
	 * @param id
	 * @param clusterId
	 * @param recommendationTypeId
	 * @param serverId
	 * @param numberOfServers
	 * @param status
	 * @param mode
	 * @param creationTime
	 * @param approvalTime
	 * @param completionTime
	 * @param approvedBy
	 * @param description
	 */
	public Recommendation(int id, int clusterId, int recommendationTypeId,
			Integer serverId, int numberOfServers, int status, int mode, Date creationTime, Date approvalTime,
			Date completionTime, String approvedBy, String description) {
		// Arguments come in a different order from the fields. recommendationTypeId and serverId
		// sit between clusterId and numberOfServers, and mode follows status.
		super();
		this.id = id;
		this.clusterId = clusterId;
		this.recommendationTypeId = recommendationTypeId;
		this.serverId = serverId;
		this.numberOfServers = numberOfServers;
		this.status = status;
		this.mode = mode;
		this.creationTime = creationTime;
		this.approvalTime = approvalTime;
		this.completionTime = completionTime;
		this.approvedBy = approvedBy;
		this.description = description;
	}

	/**
	 * @return Returns the mode.
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * @param mode The mode to set.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Two recommendations are equal when id, clusterId, mode, numberOfServers,
	 * recommendationTypeId, serverId and status all match. The three times, approvedBy and
	 * description are ignored, so copies differing only in those still count as equal.
	 */
	public boolean equals(Object other) {
		boolean rv = false;
		// instanceof already yields false for null, so the null test only ends the check sooner.
		if (other != null && other instanceof Recommendation) {
			Recommendation r = (Recommendation) other;
			rv = r.getId() == getId() && r.getClusterId() == getClusterId()
					&& r.getMode() == getMode()
					&& r.getNumberOfServers() == getNumberOfServers()
					&& r.getRecommendationTypeId() == getRecommendationTypeId()
					&& (r.getServerId() == null ? getServerId() == null : r
							.getServerId().equals(getServerId()))
					&& r.getStatus() == getStatus();
		}
		return rv;
	}

	/**
	 * Hash code built from the same fields that equals compares.
	 */
	public int hashCode() {
		int h = id;
		h = 31 * h + clusterId;
		h = 31 * h + mode;
		h = 31 * h + numberOfServers;
		h = 31 * h + recommendationTypeId;
		h = 31 * h + (serverId == null ? 0 : serverId.hashCode());
		h = 31 * h + status;
		return h;
	}
}
