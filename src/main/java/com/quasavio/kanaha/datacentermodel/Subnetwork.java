package com.quasavio.kanaha.datacentermodel;

import com.quasavio.kanaha.util.IPAddressHelper;

import java.util.Date;

/**
 * Subnetwork
 */
public class Subnetwork extends DcmObject implements Maintainable {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n5724-F75\n(C) Copyright Acme Systems  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems";

	public Subnetwork() {
		super();
	}
	/**
	 * @param id
	 * @param type
	 * @param lockedUntil
	 * @param name
	 * @param ipaddress
	 * @param netmask
	 * @param inMaintenance
	 */
	public Subnetwork(
			int id,
			DcmObjectType type,
			Date lockedUntil,
			String name,
			String ipaddress,
			String netmask,
			boolean inMaintenance) {
		super(id, type, lockedUntil, name);
		this.ipaddress = ipaddress;
		this.netmask = netmask;
		this.inMaintenance = inMaintenance;
		this.addressSpaceId = AddressSpace.DATACENTER_ADDRESS_SPACE_ID; // default
	}
	
	/**
	 * Overrides the getName() method.
	 * If the name is not over-ridden, the name returned
	 * is composed of the base IP address, and a slash, followed by
	 * the number of bits in the subnet mask */
	public String getName() {
		// If we're overriding the name, then return that.
		// otherwise, return the subnet as IP/#_of_bits
		// e.g. 10.0.0.0/24
		String name = super.getName();
		// A stored name always wins. The address/bits form is only derived while the name is null.
		if (name != null) return name;
		
		int numBits = 0;
		if ((netmask != null) && (netmask.length()>0)) {
			long netmask_long = IPAddressHelper.encodeAddress(netmask);
			// Now iterate through, until we find the first "off" bit.
			long cursor = 0x80000000L;
			while (numBits<32 && (netmask_long & cursor) > 0) {
				cursor = cursor >> 1;
				numBits++;
			}
		}
	    return ipaddress + "/" + numBits;
	}
	

	private int addressSpaceId = AddressSpace.DATACENTER_ADDRESS_SPACE_ID;
	private String ipaddress;
	private String netmask;
	private boolean inMaintenance;
	/**
	 * @return int
	 */
	public int getAddressSpaceId() {
		return addressSpaceId;
	}

	/**
	 * Sets the addressSpaceId.
	 * @param addressSpaceId The addressSpaceId to set
	 */
	public void setAddressSpaceId(int addressSpaceId) {
		this.addressSpaceId = addressSpaceId;
	}

	/**
	 * @return String
	 */
	public String getIpaddress() {
		return ipaddress;
	}

	/**
	 * @return String
	 */
	public String getNetmask() {
		return netmask;
	}

	/**
	 * Sets the ipaddress.
	 * @param ipaddress The ipaddress to set
	 */
	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
	}

	/**
	 * Sets the netmask.
	 * @param netmask The netmask to set
	 */
	public void setNetmask(String netmask) {
		this.netmask = netmask;
	}

	/**
	 * @see com.quasavio.kanaha.datacentermodel.Maintainable#isInMaintenance()
	 */
	public boolean isInMaintenance() {
		return inMaintenance;
	}
	/**
	 * @see com.quasavio.kanaha.datacentermodel.Maintainable#setInMaintenance(boolean)
	 */
	public void setInMaintenance(boolean inMaintenance) {
		this.inMaintenance = inMaintenance;
	}

	/**
	 * @param ipaddress the address to test
	 * @return true if the address lies within this subnetwork's range
	 */
	public boolean isIpaddressOnSubnetwork(String ipaddress) {
		// Both ends are inclusive. The first address is the stored ipaddress as given, so the
		// range only starts at the network address if ipaddress is stored as one.
		long lastIPAddressInRange = IPAddressHelper
			.getLastAddressInRange(this.ipaddress, this.netmask);
		long firstIPAddressInRange = IPAddressHelper
			.encodeAddress(this.ipaddress);
		long queryIP = IPAddressHelper.encodeAddress(ipaddress);
		return (queryIP >= firstIPAddressInRange
				&& queryIP <= lastIPAddressInRange);
	}
	
    /**
     * @return the number of addresses in this subnetwork
     */
    public int size() {
        long lastIPAddressInRange = IPAddressHelper
        .getLastAddressInRange(this.ipaddress, this.netmask);
	long firstIPAddressInRange = IPAddressHelper
	    .encodeAddress(this.ipaddress);
	return (int)(lastIPAddressInRange - firstIPAddressInRange + 1);
    }

}
