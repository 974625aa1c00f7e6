package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/**
 * A managed system with failed and in-maintenance flags. Both are plain fields set by the
 * constructor or setters, and neither one changes the other.
 */
public class LoadBalancer extends ManagedSystem implements Maintainable, Failable {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private boolean failed;
    private boolean inMaintenance;
    private int loadBalancerTypeId;

    /**
     * Leaves both flags false and loadBalancerTypeId 0, which equals LoadBalancerType.UNKNOWN.
     */
    public LoadBalancer() {
    }

    /**
     * LoadBalancer constructor comment.
     * @param id
     * @param type
     * @param lockedUntil
     * @param name
     * @param loadBalancerTypeId
     */
    public LoadBalancer(int id,
                        DcmObjectType type, 
                        int loadBalancerTypeId,
                        Date lockedUntil,
                        String name,
                        boolean failed,
                        boolean inMaintenance) {
        // The parameter order differs from the field order: the type id comes before lockedUntil,
        // and the flags come last.
        super(id, type, lockedUntil, name);
        this.failed = failed;
    	this.inMaintenance = inMaintenance;
    	this.loadBalancerTypeId = loadBalancerTypeId;
    }

    /**
     * @return Returns the failed.
     */
    public boolean isFailed() {
        return failed;
    }
    /**
     * @param failed The failed to set.
     */
    public void setFailed(boolean failed) {
        this.failed = failed;
    }
    /**
     * @return Returns the inMaintenance.
     */
    public boolean isInMaintenance() {
        return inMaintenance;
    }
    /**
     * @param inMaintenance The inMaintenance to set.
     */
    public void setInMaintenance(boolean inMaintenance) {
        this.inMaintenance = inMaintenance;
    }
    
    /**
     * Set load balancer type id for this load balancer
     *
     * @param newLoadBalancerTypeId load balancer type id
     */
    public void setLoadBalancerTypeId(int newLoadBalancerTypeId) {
    	loadBalancerTypeId = newLoadBalancerTypeId;
    }
    
    /**
     * Get load balancer type id for this load balancer
     *
     * @return loadBalancerTypeId  The load balancer type id
     */
    public int getLoadBalancerTypeId() {
        return loadBalancerTypeId;
    }    
}
