package com.quasavio.kanaha.datacentermodel;

/**
 * Pairs one license allocation id with one license key id. Both start at 0 and change only through
 * the setters.
 */
public class LicenseKeyAllocation {
	
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private int licenseAllocationId;
    private int licenseKeyId;
    /**
	 * @return Returns the licenseAllocationId.
	 */
	public int getLicenseAllocationId() {
		return licenseAllocationId;
	}
	/**
	 * @return Returns the licenseKeyId.
	 */
	public int getLicenseKeyId() {
		return licenseKeyId;
	}
	/**
	 * @param licenseAllocationId The licenseAllocationId to set.
	 */
	public void setLicenseAllocationId(int licenseAllocationId) {
		this.licenseAllocationId = licenseAllocationId;
	}
	/**
	 * @param licenseKeyId The licenseKeyId to set.
	 */
	public void setLicenseKeyId(int licenseKeyId) {
		this.licenseKeyId = licenseKeyId;
	}
}
