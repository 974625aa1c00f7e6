package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;

/**
 * <code>Route</code>
 * <p>
 * Represent an entry in the routing tables of <code>Server</code> and
 * <code>Router</code>
 * </p>
 * @see com.quasavio.kanaha.datacentermodel.Server
 * @see com.quasavio.kanaha.datacentermodel.Router
 *  
 */

public class Route extends DcmObject implements Serializable{

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Route keeps its own id field, and getId and setId below read and write this field.
     */
    protected int id;

    protected int interfaceId;

    /**
     * subnetId is an Integer and may be null. gateway is kept as a plain string with no format
     * check.
     */
    protected Integer subnetId;

    protected String gateway;

    /**
     * Default constructor
     */
    public Route() {
        // All fields stay at 0 or null.
        super();
    }

    /**
     * This constructor calls super() with no type, so no object type is set here, unlike RealIp.
     */
    public Route(int id, int interfaceId, Integer subnetId, String gateway) {
        super();
        this.id = id;
        this.interfaceId = interfaceId;
        this.subnetId = subnetId;
        this.gateway = gateway;
    }

    /**
     * @return Returns the id.
     */
    public int getId() {
        return id;
    }

    /**
     * @param id
     *            The id to set.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return The interfaceId.
     */
    public int getInterfaceId() {
        return this.interfaceId;
    }

    /**
     * @param id
     *            The interfaceId to set.
     */
    public void setInterfaceId(int id) {
        this.interfaceId = id;
    }

    /**
     * @return The subnetId.
     */
    public Integer getSubnetId() {
        return this.subnetId;
    }

    /**
     * @param id
     *            The subnetId to set.
     */
    public void setSubnetId(Integer id) {
        this.subnetId = id;
    }

    /**
     * @return Returns the gateway.
     */
    public String getGateway() {
        return gateway;
    }

    /**
     * @param ip
     *            The gateway to set.
     */
    public void setGateway(String ip) {
        this.gateway = ip;
    }

}
