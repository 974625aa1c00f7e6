package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/**
 * A managed element with failed and managed flags. Unlike LoadBalancer, it is not Maintainable.
 */
public class NetworkInterface extends ManagedElement implements Failable {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private boolean failed;
    private boolean managed;
    private String ipaddress;
    /**
     * nicId and subnetworkId are boxed so that null can mean no card or no subnetwork. systemId is
     * a plain int and cannot be null.
     */
    private Integer nicId;
    private Integer subnetworkId;
    private int systemId;
    /**
     * No constructor sets iftype, so it stays null until setIftype.
     */
    private String iftype;
    
    public NetworkInterface() {
    }

    public NetworkInterface(int id,
                                              Date lockedUntil,
                                              String name,
                                              boolean managed,
                                              boolean failed,
                                              String ipaddress,
                                              int systemId,
                                              Integer nicId,
                                              Integer subnetworkId) {
        // Fixes the type to NETWORK_INTERFACE and delegates to the full constructor.
        this(id,
             DcmObjectType.NETWORK_INTERFACE,
             lockedUntil,
             name,
             managed,
             failed,
             ipaddress,
             systemId,
             nicId,
             subnetworkId);
    }

    public NetworkInterface(int id, 
                                              String name,
                                              boolean managed,
                                              boolean failed,
                                              String ipaddress,
                                              int systemId,
                                              Integer nicId,
                                              Integer subnetworkId) {
        // Same as the constructor above, but lockedUntil is passed on as null.
        this(id,
             DcmObjectType.NETWORK_INTERFACE,
             null, 
             name, 
             managed,
             failed,
             ipaddress,
             systemId,
             nicId,
             subnetworkId);
    }

    /**
     * NetworkInterface constructor comment.
     *  
     * @param id
     * @param type
     * @param lockedUntil
     * @param name
     * @param managed
     * @param failed
     * @param ipaddress
     * @param systemId
     * @param nicId
     * @param subnetworkId
     */
    public NetworkInterface(int id,
                            DcmObjectType type,
                            Date lockedUntil,
                            String name,
                            boolean managed,
                            boolean failed,
                            String ipaddress,
                            int systemId,
                            Integer nicId,
                            Integer subnetworkId) {
        // Every field except iftype comes from the arguments. The type parameter lets a caller
        // pass a type other than NETWORK_INTERFACE.
        super(id, type, lockedUntil, name);
        this.managed = managed;
    	this.failed = failed;
    	// The address is stored as given, with no format check.
    	this.ipaddress = ipaddress;
    	this.systemId = systemId;
    	this.nicId = nicId;
    	this.subnetworkId = subnetworkId;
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
     * @return the status of "isManaged".
     */
    public boolean isManaged() {
    	return managed;
    }
    /**
     * @param managed the status of "isManaged" to be set
     */
    public void setManaged(boolean managed) {
    	this.managed = managed;
    }
    
    
    /**
     * @return Returns the ipaddress.
     */
    public String getIpaddress() {
        return ipaddress;
    }
    /**
     * @param ipaddress The ipaddress to set.
     */
    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }
    /**
     * @return Returns the nicId.
     */
    public Integer getNicId() {
        return nicId;
    }
    /**
     * @param nicId The nicId to set.
     */
    public void setNicId(Integer nicId) {
        // Accepts null, which later reads back from getNicId as null.
        this.nicId = nicId;
    }
    /**
     * @return Returns the subnetworkId.
     */
    public Integer getSubnetworkId() {
        return subnetworkId;
    }
    /**
     * @param subnetworkId The subnetworkId to set.
     */
    public void setSubnetworkId(Integer subnetworkId) {
        this.subnetworkId = subnetworkId;
    }
    /**
     * @return Returns the systemId.
     */
    public int getSystemId() {
        return systemId;
    }
    /**
     * @param systemId The systemId to set.
     */
    public void setSystemId(int systemId) {
        this.systemId = systemId;
    }    
    
    /**
     * @return Returns the interface type.
     */
    public String getIftype() {
        return iftype;
    }
    /**
     * @param iftype The interface type.
     */
    public void setIftype(String iftype) {
        this.iftype = iftype;
    }    
}
