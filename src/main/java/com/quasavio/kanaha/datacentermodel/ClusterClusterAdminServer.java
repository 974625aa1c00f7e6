/*
 * Pairs a cluster id with a cluster admin server id. Both ids are set only by the sole constructor
 * and are read through getters; there are no setters.
 */
package com.quasavio.kanaha.datacentermodel;

/**
 * Association between a cluster and a cluster admin server.
 */
public class ClusterClusterAdminServer {
  
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of IBM\n" +
        "5724-F75\n" +
        "(C) Copyright IBM Corp.  2003\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -" +
        "Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule" +
        " Contract with IBM Corp.";
    
   public ClusterClusterAdminServer(int clusterId, int adminId) {
      this.clusterId = clusterId;
      this.adminId = adminId;
   }
   
   public int getClusterId() {
      return this.clusterId;
   }
   
   /**
    * Returns the adminId that was passed to the constructor.
    */
   public int getClusterAdminServerId() {
      return this.adminId;
   }
   
   private int clusterId;
   private int adminId;

}
