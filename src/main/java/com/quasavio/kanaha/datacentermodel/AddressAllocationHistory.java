package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/**
 * Records one address on a subnetwork together with the NIC it went to, until when it is blocked,
 * and when it was last used.
 */
public class AddressAllocationHistory {

    public static final String IBM_COPYRIGHT
            = "Licensed Materials - Property of IBM\n" + "5724-F75\n" + "(C) Copyright IBM Corp.  2003\n"
                    + "All Rights Reserved\n"
                    + "US Government Users Restricted Rights -"
                    + "Use, duplication or \n"
                    + "disclosure restricted by GSA ADP Schedule" + " Contract with IBM Corp.";

    private String ipaddress;
    private Date blockedUntil;
    private Date lastUsed;
    private int nicId;
    private int subnetworkId;
    
    public AddressAllocationHistory() {
        
    }

    public AddressAllocationHistory(
            int subnetworkId,
            int nicId,
            String ipaddress, 
            Date blockedUntil,
            Date lastUsed) {
        
        this.subnetworkId = subnetworkId;
        this.nicId = nicId;
        this.ipaddress = ipaddress;
        // The Date references are stored as passed, so a later change to the caller's Date object
        // also changes this record.
        this.blockedUntil = blockedUntil;
        this.lastUsed = lastUsed;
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
     * @return Returns the blockedUntil.
     */
    public Date getBlockedUntil() {
        return blockedUntil;
    }

    /**
     * @param blockedUntil The blockedUntil to set.
     */
    public void setBlockedUntil(Date blockedUntil) {
        this.blockedUntil = blockedUntil;
    }

    /**
     * @return Returns the lastUsed.
     */
    public Date getLastUsed() {
        return lastUsed;
    }

    /**
     * @param lastUsed The lastUsed to set.
     */
    public void setLastUsed(Date lastUsed) {
        this.lastUsed = lastUsed;
    }

    /**
     * @return Returns the nicId.
     */
    public int getNicId() {
        return nicId;
    }

    /**
     * @param nicId The nicId to set.
     */
    public void setNicId(int nicId) {
        this.nicId = nicId;
    }

    /**
     * @return Returns the subnetworkId.
     */
    public int getSubnetworkId() {
        return subnetworkId;
    }

    /**
     * @param subnetworkId The subnetworkId to set.
     */
    public void setSubnetworkId(int subnetworkId) {
        this.subnetworkId = subnetworkId;
    }
    
    
    /**
     * Equality uses only subnetworkId, nicId and ipaddress. Two records that differ only in
     * blockedUntil or lastUsed are equal, and two null addresses match.
     */
    public boolean equals(Object o) {
        // Null and objects of other classes compare unequal. Subclass instances pass the
        // instanceof test.
        if (o == null || !(o instanceof AddressAllocationHistory)) 
            return false; 
        
        AddressAllocationHistory other = (AddressAllocationHistory)o;
        return (subnetworkId == other.subnetworkId && nicId == other.nicId &&
            (ipaddress == null? (other.ipaddress==null) : ipaddress.equals(other.ipaddress)));
    }

    /**
     * Hash code built from the same fields as equals: subnetworkId, nicId and ipaddress.
     */
    public int hashCode() {
        int result = 31 * subnetworkId + nicId;
        return 31 * result + (ipaddress == null ? 0 : ipaddress.hashCode());
    }
}
