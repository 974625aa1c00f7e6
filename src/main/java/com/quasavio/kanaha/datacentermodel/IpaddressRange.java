/*
 * Holds one address range of a subnetwork as plain data: an id, the two end addresses and the
 * subnetwork's id, with getters and setters and no logic.
 */
package com.quasavio.kanaha.datacentermodel;

/**
 * A range of ip addresses on a subnetwork, from one address to another.
 */
public class IpaddressRange {

    private int id;
    /**
     * Both ends are stored as the given Strings; nothing here parses them or checks that
     * fromAddress is not after toAddress.
     */
    private String fromAddress;
    private String toAddress;
    private int subnetworkId;

    public IpaddressRange() {
    }

    public IpaddressRange(int id, String fromAddress, String toAddress, int subnetworkId) {
        this.id = id;
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
        this.subnetworkId = subnetworkId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public int getSubnetworkId() {
        return subnetworkId;
    }

    public void setSubnetworkId(int subnetworkId) {
        this.subnetworkId = subnetworkId;
    }
}
