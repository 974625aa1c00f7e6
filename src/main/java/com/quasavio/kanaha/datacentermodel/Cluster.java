/*
 * Models a cluster as a DcmObject with a tier, a managed flag, minimum and maximum server counts,
 * an in-maintenance flag, and the ids of its application, optional pool and VLAN. The data
 * constructor passes id, type, lockedUntil and name to the superclass and stores the rest
 * unchanged. The remaining members are getters and setters with no checks across fields.
 */
package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/**
 * Data center object of type 'CLUSTER'.
 */
public class Cluster extends DcmObject
	implements Maintainable {
      
	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of IBM\n" +
		"5724-F75\n" +
		"(C) Copyright IBM Corp.  2003\n" +
		"All Rights Reserved\n" +
		"US Government Users Restricted Rights -" +
		"Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule" +
		" Contract with IBM Corp.";
	
	/**
	 * Default no-argument Constructor.
	 */
	public Cluster() {
	}

	/**
	 * Convenience constructor for initializing an object with data.
	 */
	public Cluster(int id, 
				DcmObjectType type,
				Date lockedUntil,
				String name,
				int tier,
				boolean managed,
				int minServers,
				int maxServers,
				boolean inMaintenance,
				int applicationId,
				Integer poolId,
				int vlanId)
	{
		super(id,type,lockedUntil,name);
		this.tier = tier;
		this.managed = managed;
		// The minimum and maximum server counts are stored independently. A call with minServers 3
		// and maxServers 1 is kept as given, so code that reads them cannot rely on min ≤ max.
		this.minServers = minServers;
        this.maxServers = maxServers;
        this.inMaintenance = inMaintenance;
        this.applicationId = applicationId;
        this.poolId = poolId;
        this.vlanId = vlanId;
	}

   public int getTier() {
      return tier;
   }

   public void setTier(int tier) {
      this.tier = tier;
   }

   public boolean isManaged() {
      return this.managed;
   }
   public void setManaged(boolean managed) {
       this.managed = managed;
   }
   
   public int getMinServers() {
      return this.minServers;
   }
   public void setMinServers(int minServers) {
       this.minServers = minServers;
   }
   
   public int getMaxServers() {
      return this.maxServers;
   }
   public void setMaxServers(int maxServers) {
       this.maxServers = maxServers;
   }
   
       
   public boolean isInMaintenance() {
       return this.inMaintenance;
   }
   public void setInMaintenance(boolean inMaintenance) {
       this.inMaintenance = inMaintenance;
   }

   public int getApplicationId() {
      return this.applicationId;
   }
   public void setApplicationId(int applicationId) {
       this.applicationId = applicationId;
   }

   /**
    * poolId is an Integer and may be null, whereas applicationId and vlanId are ints that default
    * to 0. Callers that unbox this result must check for null.
    */
   public Integer getPoolId() {
      return this.poolId;
   }
   public void setPoolId(Integer poolId) {
       this.poolId = poolId;
   }

   public int getVlanId() {
      return this.vlanId;
   }
   public void setVlanId(int vlanId) {
       this.vlanId = vlanId;
   }
   
   private int tier;
   private boolean managed;
   private int minServers;
   private int maxServers;
   private boolean inMaintenance;
   private int applicationId;
   private Integer poolId;
   private int vlanId;
}
