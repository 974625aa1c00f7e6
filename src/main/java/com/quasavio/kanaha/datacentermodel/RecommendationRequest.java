package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/*
 * RecommendationRequest: A RecommendationRequest and the state
 * of the RecommendationRequest
 */
public class RecommendationRequest {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The ids other than requestId are Integer objects, so each may be null. equals treats null as
	 * equal only to null.
	 */
	private Integer recommendationId; // recommendation primary key

	private int requestId; // request primary key

	/**
	 * successful has three states: true, false and null. isSuccessful returns the object, and
	 * unboxing it where a primitive boolean is expected throws NullPointerException when it is
	 * null.
	 */
	private Boolean successful;

	private Date startTime;

	private Date endTime;

	private Integer clusterId;

	private Integer poolId; // pool that was used to satisfy the request

	private Integer serverId; // server that was used to satisfy the request

	private String approvedBy;

	private String description;
	
	/**
	 * Every field stays null except requestId, which starts at 0.
	 */
	public RecommendationRequest() {
	
	}

	/**
	 * @param recommendationId
	 * @param requestId
	 * @param successful
	 * @param startTime
	 * @param endTime
	 * @param clusterId
	 * @param poolId
	 * @param serverId
	 * @param approvedBy
	 * @param description
	 */

	public RecommendationRequest(Integer recommendationId, int requestId,
			Boolean successful, Date startTime, Date endTime, Integer clusterId,
			Integer poolId, Integer serverId,
			String approvedBy, String description) {
		super();
		this.recommendationId = recommendationId;
		this.requestId = requestId;
		this.successful = successful;
		this.startTime = startTime;
		this.endTime = endTime;
		this.clusterId = clusterId;
		this.poolId = poolId;
		this.serverId = serverId;
		this.approvedBy = approvedBy;
		this.description = description;
	}

	/**
	 * @return Returns the cluster id.
	 */
	public Integer getClusterId() {
		return clusterId;
	}

	/**
	 * @param clusterId
	 *            The cluster id to set.
	 */
	public void setClusterId(Integer clusterId) {
		this.clusterId = clusterId;
	}

	/**
	 * @return Returns the recommendationId.
	 */
	public Integer getRecommendationId() {
		return recommendationId;
	}

	/**
	 * @param recommendationId
	 *            The recommendationId to set.
	 */
	public void setRecommendationId(Integer recommendationId) {
		this.recommendationId = recommendationId;
	}

	/**
	 * @return Returns the endDate.
	 */
	public Date getEndTime() {
		return endTime;
	}

	/**
	 * @param endDate
	 *            The endDate to set.
	 */
	public void setEndTime(Date endDate) {
		this.endTime = endDate;
	}

	/**
	 * @return Returns the poolId.
	 */
	public Integer getPoolId() {
		return poolId;
	}

	/**
	 * @param poolId
	 *            The poolId to set.
	 */
	public void setPoolId(Integer poolId) {
		this.poolId = poolId;
	}

	/**
	 * @return Returns the serverId.
	 */
	public Integer getServerId() {
		return serverId;
	}

	/**
	 * @param serverId
	 *            The serverId to set.
	 */
	public void setServerId(Integer serverId) {
		this.serverId = serverId;
	}

	/**
	 * @return Returns the requestId.
	 */
	public int getRequestId() {
		return requestId;
	}

	/**
	 * @param requestId
	 *            The requestId to set.
	 */
	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}

	/**
	 * @return Returns the startDate.
	 */
	public Date getStartTime() {
		return startTime;
	}

	/**
	 * @param startDate
	 *            The startDate to set.
	 */
	public void setStartTime(Date startDate) {
		this.startTime = startDate;
	}

	/**
	 * @return Returns the successful.
	 */
	public Boolean isSuccessful() {
		return successful;
	}

	/**
	 * @param successful
	 *            The successful to set.
	 */
	public void setSuccessful(Boolean successful) {
		this.successful = successful;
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
	 * Equality covers recommendationId, requestId, successful, serverId, poolId and clusterId.
	 * Start and end times, approvedBy and description play no part, so two requests differing only
	 * in those are equal.
	 */
	public boolean equals(Object other) {
		boolean rv = false;
		if (other != null && other instanceof RecommendationRequest) {
			RecommendationRequest rr = (RecommendationRequest) other;
			// Each nullable field is tested for null on this side first. A non-null value
			// delegates to its own equals, so two separately boxed Integer 5 values still match.
			rv = (getRecommendationId() == null ? rr.getRecommendationId() == null : getRecommendationId()
					.equals(rr.getRecommendationId()))
					&& rr.getRequestId() == getRequestId()
					&& (isSuccessful() == null ? rr.isSuccessful() == null
							: isSuccessful().equals(rr.isSuccessful()))
					&& (getServerId() == null ? rr.getServerId() == null
							: getServerId().equals(rr.getServerId()))
					&& (getPoolId() == null ? rr.getPoolId() == null
							: getPoolId().equals(rr.getPoolId()))
					&& (getClusterId() == null ? rr.getClusterId() == null
							: getClusterId().equals(rr.getClusterId()));
		}
		return rv;
	}

	/**
	 * Hash code built from the same fields that equals compares.
	 */
	public int hashCode() {
		int h = getRequestId();
		h = 31 * h + (getRecommendationId() == null ? 0 : getRecommendationId().hashCode());
		h = 31 * h + (isSuccessful() == null ? 0 : isSuccessful().hashCode());
		h = 31 * h + (getServerId() == null ? 0 : getServerId().hashCode());
		h = 31 * h + (getPoolId() == null ? 0 : getPoolId().hashCode());
		h = 31 * h + (getClusterId() == null ? 0 : getClusterId().hashCode());
		return h;
	}

	/**
	 * The text lists clusterId, poolId, recommendationId, requestId, serverId and the success
	 * flag, and null values print as the word null. Times, approvedBy and description are left
	 * out.
	 */
	public String toString() {
		return (new StringBuffer()).append("[clusterId=")
				.append(clusterId).append(", poolId=").append(poolId)
				.append(", recommendationId=")
				.append(recommendationId).append(", requestId=").append(requestId)
				.append(", serverId=").append(serverId)
				.append(", successfull=").append(successful).append("]").toString();
	}

}
