package com.quasavio.kanaha.datacentermodel;

/**
 * <code>Router</code>
 * 
 * Represent a Router.
 *  
 */
public class Router extends ManagedSystem implements Maintainable, Failable {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Three independent flags, and any combination of them may be set.
     */
    private boolean failed;
    private boolean inMaintenance;
    private boolean firewall;
    
    /**
     * Default constructor
     */
    public Router() {
        super();
    }

    /**
     * The id goes through setId after super(). failed and inMaintenance keep their default false,
     * so a new router is neither failed nor in maintenance.
     */
    public Router(int id, boolean firewall) {
        super();
        setId(id);
        setFirewall(firewall);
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
     * @return Returns the firewall.
     */
    public boolean isFirewall() {
        return firewall;
    }

    /**
     * @param b The firewall to set.
     */
    public void setFirewall(boolean b) {
        this.firewall = b;
    }

}
