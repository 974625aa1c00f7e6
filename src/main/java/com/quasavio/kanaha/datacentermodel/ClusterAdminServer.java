/*
 * Models a cluster admin server as a ManagedSystem that implements Failable and adds a failed flag
 * and a TCP port. The data constructor passes id, a type chosen by the caller, lockedUntil and
 * name to the superclass constructor.
 */
package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/**
 * Data center object of type 'CLUSTER_ADMIN_SERVER'.
 */
public class ClusterAdminServer extends ManagedSystem
  implements Failable {
      
	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of IBM\n" +
		"5724-F75\n" +
		"(C) Copyright IBM Corp.  2003\n" +
		"All Rights Reserved\n" +
		"US Government Users Restricted Rights -" +
		"Use, duplication or \n" +
		"disclosure restricted by GSA ADP Schedule" +
		" Contract with IBM Corp.";
	
	public ClusterAdminServer() {
	}
	
   /**
    * Convenience constructor for initializing an object with data.
    */
   public ClusterAdminServer(int id, 
                 DcmObjectType type,
                 Date lockedUntil,
                 String name,
                 boolean failed,
                 int tcpPort)
   {
      super(id,type,lockedUntil,name);
      this.failed = failed;
      this.tcpPort = tcpPort;
   }
	
  public boolean isFailed() {
      return this.failed;
  }
  public void setFailed(boolean failed) {
      this.failed = failed;
  }

  public int getTcpPort() {
     return this.tcpPort;
  }
  /**
   * Any int is accepted; nothing limits the value to the 0–65535 TCP port range.
   */
  public void setTcpPort(int tcpPort) {
      this.tcpPort = tcpPort;
  }


    private boolean failed;
   private int tcpPort;
}
