/*
 * Holds a managed server's state and stores its single owner as an id plus an owner-type id, so
 * the same two fields say whether a spare pool or a cluster owns the server. The pool and
 * dedicated-cluster accessors are views over that pair: each setter overwrites both fields, and
 * each getter returns the owner id only when the type matches, else null. Cluster assignment is
 * kept separately in clusterId, which none of the owner setters touch. Maintenance and failure
 * flags are plain booleans, set at construction or through their setters.
 */
package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

public class Server extends ManagedSystem implements Maintainable, Failable {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp\n"
        + "5724-F75\n"
        + "(C) Copyright Example Corp.  2003\n"
        + "All Rights Reserved\n"
        + "US Government Users Restricted Rights -Use, duplication or \n"
        + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private int tcpPort;
    /**
     * Paired with ownerTypeId; read it only together with the type, since the same id means a pool
     * or a cluster depending on that type.
     */
    private Integer ownerId;
    private Integer ownerTypeId;
    private boolean inMaintenance, failed;
    private Integer clusterId;
    private Integer bladeAdminServerId;
    private String bladeSlot;


    public Server() {
    }

    /**
     * Leaves bladeAdminServerId and bladeSlot null; set them afterwards through their setters.
     */
    public Server(int id, DcmObjectType type, Date lockedUntil,
            String name, boolean inMaintenance, boolean failed, int tcpPort, Integer ownerId, Integer ownerTypeId, Integer clusterId) {
        super(id, type, lockedUntil, name);
        this.inMaintenance = inMaintenance;
        this.failed = failed;
        this.tcpPort = tcpPort;
        this.ownerId = ownerId;
        this.ownerTypeId = ownerTypeId;
        this.clusterId = clusterId;
    }

    public int getTcpPort() { return tcpPort; }

    public void setTcpPort(int tcpPort) {
        this.tcpPort = tcpPort;
    }

    public Integer getOwnerId() {
        return ownerId;
    }
    public void setOwnerId(Integer i) {
        ownerId = i;
    }

    public Integer getOwnerTypeId() {
        return ownerTypeId;
    }
    public void setOwnerTypeId(Integer i) {
        ownerTypeId = i;
    }

    public void setOwner(Integer id, Integer type) {
        ownerId = id;
        ownerTypeId = type;
    }

    /**
     * Example: after setPoolId(4) this returns 4; after a later setDedicatedClusterId(9) it
     * returns null, because the owner type is now CLUSTER.
     */
    public Integer getPoolId() {
        if (ownerTypeId != null && ownerTypeId.intValue() == DcmObjectType.SPARE_POOL.getId()) {
            return ownerId;
        } else {
            return null;
        }
    }
    public void setPoolId(int poolId) {
        ownerId = new Integer(poolId);
        ownerTypeId = new Integer(DcmObjectType.SPARE_POOL.getId());
    }

    public Integer getDedicatedClusterId() {
        if (ownerTypeId != null && ownerTypeId.intValue() == DcmObjectType.CLUSTER.getId()) {
            return ownerId;
        } else {
            return null;
        }
    }
    /**
     * Replaces any pool ownership, since both owner fields are overwritten; clusterId is not
     * changed, so isAssigned is unaffected.
     */
    public void setDedicatedClusterId(int dedicatedClusterId) {
        ownerId = new Integer(dedicatedClusterId);
        ownerTypeId = new Integer(DcmObjectType.CLUSTER.getId());
    }

    public boolean isInMaintenance() {
        return inMaintenance;
    }

    public void setInMaintenance(boolean inMaintenance) {
        this.inMaintenance = inMaintenance;
    }

    public boolean isFailed() {
        return failed;
    }
    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public Integer getClusterId() { return clusterId; }
    public void setClusterId(Integer clusterId) { this.clusterId = clusterId; }

    /**
     * True only when the owner type is CLUSTER; a null type, as after the no-argument constructor,
     * counts as not dedicated.
     */
    public boolean isDedicated() {
        if(ownerTypeId==null)
            return false;
        else 
            return ownerTypeId.intValue() == DcmObjectType.CLUSTER.getId();
    }

    /**
     * Depends only on clusterId, not on the owner fields, so a server can be dedicated to a
     * cluster and still report unassigned until setClusterId is called.
     */
    public boolean isAssigned() {
        return (clusterId != null);
    }

    public Integer getBladeAdminServerId() {
        return bladeAdminServerId;
    }
    public void setBladeAdminServerId(Integer bladeAdminServerId) {
        this.bladeAdminServerId = bladeAdminServerId;
    }

    public String getBladeSlot() {
        return bladeSlot;
    }
    public void setBladeSlot(String bladeSlot) {
        this.bladeSlot = bladeSlot;
    }
}
