package com.quasavio.kanaha.datacentermodel;

/**
 * This is the DCM representation of the routing information for a logical server.
 * 
 *  
 */
public class RoutingInfo {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private int id;

    private String ipaddress;

    private Integer subnetId;

    private String netmask;

    private String gateway;

    /**
     * The field is named isDefault, but its accessors are isDefault and setDefault.
     */
    private boolean isDefault;
    
    /**
     * groupId and groupType are set separately, and nothing here keeps them in step.
     */
    private int groupId;
    
    private DcmObjectType groupType;

    public RoutingInfo() {
        super();
    }

    /**
     * @param id
     * @param isDefault
     * @param ipaddress
     * @param netmask
     * @param gateway
     * @param groupId
     * @param groupType
     * @param subnetId
     */
    public RoutingInfo(int id, boolean isDefault, String ipaddress, String netmask, String gateway,
            int groupId, DcmObjectType groupType, Integer subnetId) {
        super();
        this.id = id;
        this.isDefault = isDefault;
        this.ipaddress = ipaddress;
        this.netmask = netmask;
        this.gateway = gateway;
        this.groupId = groupId;
        this.groupType = groupType;
        this.subnetId = subnetId;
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
     * @return Returns the ipaddress.
     */
    public String getIpaddress() {
        return ipaddress == null ? "0.0.0.0" : ipaddress;
    }

    /**
     * @param ipaddress
     *            The ipaddress to set.
     */
    public void setIpaddress(String ipaddress) {
        // The raw value is stored, null included. The substitution happens only on read.
        this.ipaddress = ipaddress;
    }

    /**
     * @return Returns the subnetId.
     */
    public Integer getSubnetId() {
        return subnetId;
    }

    /**
     * @param subnetId
     *            The subnetId to set.
     */
    public void setSubnetId(Integer subnetId) {
        this.subnetId = subnetId;
    }
    
    /**
     * @return Returns the netmask.
     */
    public String getNetmask() {
        return netmask == null ? "0.0.0.0" : netmask;
    }

    /**
     * @param netmask
     *            The netmask to set.
     */
    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    /**
     * @return Returns the gateway.
     */
    public String getGateway() {
        // Gateway follows the same rule. Only subnetId and groupType can come back null from a
        // getter.
        return gateway == null ? "0.0.0.0" : gateway;
    }

    /**
     * @param gateway
     *            The gateway to set.
     */
    public void setGateway(String gateway) {
        this.gateway = gateway;
    }
    
    /**
     * @return Returns the isDefault.
     */
    public boolean isDefault() {
        return isDefault;
    }

    /**
     * @param isDefault
     *            The isDefault to set.
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * @return Returns the groupId.
     */
    public int getGroupId() {
        return groupId;
    }

    /**
     * @param groupId
     *            The groupId to set.
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * @return Returns the groupType.
     */
    public DcmObjectType getGroupType() {
        return groupType;
    }

    /**
     * @param groupType
     *            The groupType to set.
     */
    public void setGroupType(DcmObjectType groupType) {
        this.groupType = groupType;
    }


}
