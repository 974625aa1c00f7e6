package com.quasavio.kanaha.datacentermodel;

/**
 * A virtual IP always has a load balancer id, stored as an int, and an optional cluster id, stored
 * as an Integer.
 */
public class VirtualIp extends DcmObject {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n"
            + "5724-F75\n"
            + "(C) Copyright IBM Corp.  2003\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -"
            + "Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    private int loadBalancerId;
    /**
     * This is an Integer rather than an int, so null can stand for no cluster. loadBalancerId
     * cannot be null and is 0 until set.
     */
    private Integer clusterId;
    private String virtualIpAddress;
    /**
     * The setters accept any int. No check makes inTcpPortFirst not greater than inTcpPortLast, or
     * keeps either within the TCP port range.
     */
    private int inTcpPortFirst;
    private int inTcpPortLast;
    private int defaultOutputTcpPort;
    private String balancingAlgorithm;

    /**
     * The no-arg constructor leaves the ints at 0 and the cluster id, address and algorithm at
     * null.
     */
    public VirtualIp() {
    }

    public VirtualIp(int id, String name, int loadBalancerId, Integer clusterId, String virtualIpAddress,
            int inTcpPortFirst, int inTcpPortLast, int defaultOutputTcpPort, String balancingAlgorithm) {
         // The type is fixed to VIRTUAL_IP and the lock date starts as null.
         super(id, DcmObjectType.VIRTUAL_IP, null, name);
         this.loadBalancerId = loadBalancerId;
         this.clusterId = clusterId;
         this.virtualIpAddress = virtualIpAddress;
         this.inTcpPortFirst = inTcpPortFirst;
         this.inTcpPortLast = inTcpPortLast;
         this.defaultOutputTcpPort = defaultOutputTcpPort;
         this.balancingAlgorithm = balancingAlgorithm;
    }

    /**
     * @return Returns the loadBalancerId.
     */
    public int getLoadBalancerId() {
        return loadBalancerId;
    }

    /**
     * @param loadBalancerId The loadBalancerId to set.
     */
    public void setLoadBalancerId(int loadBalancerId) {
        this.loadBalancerId = loadBalancerId;
    }

    /**
     * @return Returns the clusterId.
     */
    public Integer getClusterId() {
        return clusterId;
    }

    /**
     * @param clusterId The clusterId to set.
     */
    public void setClusterId(Integer clusterId) {
        // Passing null clears the cluster link.
        this.clusterId = clusterId;
    }

    /**
     * @return Returns the virtualIpAddress.
     */
    public String getVirtualIpAddress() {
        return virtualIpAddress;
    }

    /**
     * @param virtualIpAddress The virtualIpAddress to set.
     */
    public void setVirtualIpAddress(String virtualIpAddress) {
        this.virtualIpAddress = virtualIpAddress;
    }

    /**
     * @return Returns the inTcpPortFirst.
     */
    public int getInTcpPortFirst() {
        return inTcpPortFirst;
    }

    /**
     * @param inTcpPortFirst The inTcpPortFirst to set.
     */
    public void setInTcpPortFirst(int inTcpPortFirst) {
        this.inTcpPortFirst = inTcpPortFirst;
    }

    /**
     * @return Returns the inTcpPortLast.
     */
    public int getInTcpPortLast() {
        return inTcpPortLast;
    }

    /**
     * @param inTcpPortLast The inTcpPortLast to set.
     */
    public void setInTcpPortLast(int inTcpPortLast) {
        this.inTcpPortLast = inTcpPortLast;
    }

    /**
     * @return Returns the defaultOutputTcpPort.
     */
    public int getDefaultOutputTcpPort() {
        return defaultOutputTcpPort;
    }

    /**
     * @param defaultOutputTcpPort The defaultOutputTcpPort to set.
     */
    public void setDefaultOutputTcpPort(int defaultOutputTcpPort) {
        this.defaultOutputTcpPort = defaultOutputTcpPort;
    }

    /**
     * @return Returns the balancingAlgorithm.
     */
    public String getBalancingAlgorithm() {
        return balancingAlgorithm;
    }

    /**
     * @param balancingAlgorithm The balancingAlgorithm to set.
     */
    public void setBalancingAlgorithm(String balancingAlgorithm) {
        this.balancingAlgorithm = balancingAlgorithm;
    }
}
