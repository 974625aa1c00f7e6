package com.quasavio.kanaha.datacentermodel;

/*
 * RecommendationRequestResource: A Resource held by a Recommendation Request.
 */
public class RecommendationRequestResource {
	
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Identifies a resource that's held by the Lock Manager */
	public static final int LOCK_MANAGER = 0;
	/** Identifies a resource that's held by the Spare Pool Manager */
	public static final int SPARE_POOL_MANAGER = 1;

	private int requestId; // RecommendationRequest primary key

	private int objectId; // such as the id of a Server or SparePool
	
	private long lockKey;
	
	/**
	 * Neither the constructor nor setManagerId limits the value to LOCK_MANAGER or
	 * SPARE_POOL_MANAGER. Any int is stored as given.
	 */
	private int managerId; // LOCK_MANAGER, SPARE_POOL_MANAGER. 
	// There can be multiple rows with a given requestId, 
	// one for each managerId and objectId that are locked.

	public RecommendationRequestResource() {
	
	}

	/**
	 * @param requestId
	 * @param objectId
	 * @param managerId
	 * @param lockKey
	 */
	public RecommendationRequestResource(int requestId, int objectId, int managerId, long lockKey) {
		// The argument order is requestId, objectId, managerId, lockKey. lockKey comes last even
		// though it is declared before managerId.
		super();
		this.requestId = requestId;
		this.objectId = objectId;
		this.managerId = managerId;
		this.lockKey = lockKey;
	}

	/**
	 * @return Returns the requestId.
	 */
	public int getRequestId() {
		return requestId;
	}

	/**
	 * @param requestId The requestId to set.
	 */
	public void setRequestId(int requestId) {
		this.requestId = requestId;
	}
	
	/**
	 * @return Returns the objectId.
	 */
	public int getObjectId() {
		return objectId;
	}

	/**
	 * @param objectId The objectId to set.
	 */
	public void setObjectId(int objectId) {
		this.objectId = objectId;
	}
	
	/**
	 * @return Returns the lockKey.
	 */
	public long getLockKey() {
		return lockKey;
	}

	/**
	 * @param lockKey The lockKey to set.
	 */
	public void setLockKey(long lockKey) {
		this.lockKey = lockKey;
	}	
	
	/**
	 * @return Returns the managerId.
	 */
	public int getManagerId() {
		return managerId;
	}

	/**
	 * @param managerId The managerId to set.
	 */
	public void setManagerId(int managerId) {
		this.managerId = managerId;
	}
	
	/**
	 * Equal only when requestId, objectId, managerId and lockKey all match, so the same object
	 * held under another key or manager counts as a separate resource.
	 */
	public boolean equals(Object object) {
		boolean rv = false;
		if (object != null && object instanceof RecommendationRequestResource) {
			RecommendationRequestResource other = (RecommendationRequestResource)object;
			rv = requestId == other.requestId && objectId == other.objectId && managerId == other.managerId && lockKey == other.lockKey;
		}
		return rv;
	}

	public int hashCode() {
		int h = requestId;
		h = 31 * h + objectId;
		h = 31 * h + managerId;
		h = 31 * h + (int)(lockKey ^ (lockKey >>> 32));
		return h;
	}

}
