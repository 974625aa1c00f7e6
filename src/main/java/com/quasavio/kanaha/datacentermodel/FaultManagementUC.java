package com.quasavio.kanaha.datacentermodel;

/**
 * This interface defines the methods a using component can call to access
 * the fault management component.
 */
public interface FaultManagementUC extends CommonUC 
{
	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of IBM\n"
			+ "5724-F75\n"
			+ "(C) Copyright IBM Corp.  2003\n"
			+ "All Rights Reserved\n"
			+ "US Government Users Restricted Rights -Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** 
	 * Finds the Managed System for a given management IP address.
	 * @param managementIp IP address that will be resolved.
	 * @return managed system object or null if no match was found;
	 */	
    public ManagedSystem findManagedSystemByIpaddress(String managementIp);	
	
    /** 
     * Finds the management interface for the given Managed System.
     * @param managedSystemId DCM id of the target Managed System.
     * @return management interface object or null if no match was found;
     */
    public NetworkInterface findManagementNetworkInterface(int managedSystemId);
    
    
    /** 
     * Finds the network interface in the system for a given IP address.
     * @param ipAddress IP address that will be resolved.
     * @return network interface object or null if not match was found.
     */
    public NetworkInterface findNetworkInterfaceByIpaddress(String ipAddress);	
}
