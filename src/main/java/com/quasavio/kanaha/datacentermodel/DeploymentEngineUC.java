package com.quasavio.kanaha.datacentermodel;

import java.util.Collection;

/**
 * This interface defines the methods a using component can call to access the deployment engine.
 */

public interface DeploymentEngineUC extends CommonUC
{
	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of IBM\n"
			+ "5724-F75\n"
			+ "(C) Copyright IBM Corp.  2003\n"
			+ "All Rights Reserved\n"
			+ "US Government Users Restricted Rights -Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Get the IP address of the given object.
	 * @param dcmId The DCM id of the target object.
	 * @param dcmType The DCM type of the target object (see DcmObjectType)
	 * @return the IP address.
	 */
	public String findIpaddress(int dcmId, int dcmType);	
	
	/** 
	 * Get the default routing info of the given object.
	 * @param dcmId The DCM id of the target object.
	 * @return the default routing info.		
	 */		
	
	public RoutingInfo findDefaultRoutingInfo(int dcmId);
	
	/** 
	 * Get the routing info of the given object.
	 * @param dcmId The DCM id of the target object.
	 * @return the routing info entries.		
	 */	
	public Collection findRoutingInfo(int dcmId);

    /**
     * Adds a server to a cluster.
     * 
     * @param clusterId The DCM id of the Cluster to add the server to.
     * @param serverId The DCM id of the Server to add.
     * @return none.
     */
    void addServerToCluster(
        int clusterId,
        int serverId)
        throws DataCenterException;

    /**
     * Takes a server out of a cluster.
     * 
     * @param clusterId The DCM id of the Cluster to remove the server from.
     * @param serverId The DCM id of the Server to remove.
     * @return none.
     */
    void removeServerFromCluster(
        int clusterId,
        int serverId)
        throws DataCenterException;

    /**
     * Sets the owner of a server.
     * 
     * @param serverId The DCM id of the Server which will be owned.
     * @param applicationId The DCM id of the Application that will own the server.
     * @return none.
     */
    void setServerOwner(
        int serverId,
        Integer applicationId)
        throws DataCenterException;

    /**
     * Set the VLAN of a Switch Port
     * 
     * @param dcmId - The DCM id of the target object.
     * @param vlanId - Id of the target VLAN that the switch port will be allocated to.
     */
    void setSwitchPortVlan(
        int dcmId,
        Integer vlanId)
        throws DataCenterException;
        
    /**
     * Look for the network interface used for network boot.
     * 
     * @param systemId The DCM id of the target object.
     * @return A Nic object or null.
     */
	Nic findNetbootNic(int systemId);			

	/**
	 * Takes an Integer id, unlike the int lookups around it.
	 */
	Cluster findCluster(Integer clusterId);			    
	
	Collection findAclRules(int id);
	
	Acl findAcl(int id);
	
	Collection findAclInterface(int id);
	
	AclNetworkInterface findAclByNetworkInterface(int id);
	
	/**
	 * Removes the link between the ACL aclId and the interface interfaceId, and may throw
	 * DataCenterException.
	 */
	void deleteAclInterface(int aclId, int interfaceId)
	        throws DataCenterException;	
	
    /**
     * Searches for all the RSA credentials which contains the given searchKey string.
     * 
     * @param searchKey The string which we're trying to look for.
     * @return collection of RsaCredential.
     */
	Collection findAllRsaCredentialsBySearchKey(String searchKey);
	
    /**
     * Set the IP address for the NetworkInterface.
     * 
     * @param dcmId - The DCM id of the target object.
     * @param ipIndex - Index of the target IP that will be configured.
     * @param ipAddress - IP address which will be configured.
     */
    public void setNetworkInterfaceIPAddress(
			int dcmId, int ipIndex, String ipAddress)
            throws DataCenterException;	


	        													
}
