/*
 * Declares the contract through which a user interface reads and changes the data center model, on
 * top of the operations inherited from CommonUC. Operations are grouped per entity type. Finders
 * return a raw Collection or a single object. Most create methods return the new object's int id,
 * update takes the full object, and delete takes an id or a composite key. Every create, update
 * and delete declares DataCenterException, so callers handle a failed write per call.
 */
package com.quasavio.kanaha.datacentermodel;

import java.util.Collection;
import java.util.Date;

/**
 * User interface use cases.
 */
public interface UserInterfaceUC extends CommonUC {
	/**
	 * Licensing notice kept as a string constant; like any interface field it is implicitly
	 * public, static and final, and it takes no part in the operations.
	 */
	static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5724-F75\n"
		+ "(C) Copyright IBM Corp.  2003\n" + "All Rights Reserved\n"
		+ "US Government Users Restricted Rights -" + "Use, duplication or \n"
		+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Fixed service name string, implicitly public static final, so every implementer and caller
	 * reads the same value.
	 */
	static final String SOAP_SERVICE = "uiuc";

	/**
	 * Finds objects by executing a custom query.
	 * 
	 * @param query -
	 *            custom SQL
	 * @param params -
	 *            parameters for the query
	 */
	public Collection findDcmObjects(String query, Object[] params);

	/**
	 * Finds all objects of the specified type whose property has the specified
	 * value.
	 * 
	 * @param objectType
	 * @param propertyName
	 * @param value
	 */
	public Collection findDcmObjects(DcmObjectType objectType, String propertyName, Object value);
	/**
	 * Same lookup as the DcmObjectType overload above, but with the type given as a String; the
	 * three findDcmObjects overloads differ only in how the query is described.
	 */
	public Collection findDcmObjects(String objectType, String propertyName, Object value);
	
	/**
	 * Returns every customer as a raw Collection; the element type is not fixed by the signature,
	 * so callers cast each element.
	 */
	public Collection findAllCustomers();

	/**
	 * @param customer
	 * @return a customer id
	 */
	public int createCustomer(Customer customer) throws DataCenterException;

	/**
	 * Takes the whole Customer, whereas deleteCustomer below needs only the int id; this split of
	 * update by object and delete by id repeats for most entity types in this interface.
	 */
	public void updateCustomer(Customer customer) throws DataCenterException;

	public void deleteCustomer(int customerId) throws DataCenterException;

	/**
	 * Finds the applications of one customer id, so together with findAllCustomers a caller can
	 * walk from customers down to their applications.
	 */
	public Collection findApplicationsByCustomerId(int customerId);

	/**
	 * Returns an int id, as createCustomer does; most create methods here follow this pattern,
	 * though a few return void.
	 */
	public int createApplication(Application application) throws DataCenterException;

	public void updateApplication(Application application) throws DataCenterException;

	public void deleteApplication(int applicationId) throws DataCenterException;

	/**
	 * The abstract modifier is implied for every interface method, so this declaration behaves
	 * exactly like its neighbours without it.
	 */
	public abstract Collection findWebClusterbyApplicationId(int applicationId);
	
	/**
	 * Lists clusters by pool id; findServersByPoolId below answers the same question for servers.
	 */
	public Collection findClustersByPoolId(int poolId);

	public int createCluster(Cluster cluster) throws DataCenterException;

	public void updateCluster(Cluster cluster) throws DataCenterException;

	public void deleteCluster(int clusterId) throws DataCenterException;

	/**
	 * This method and findDeadServersByClusterId both take a cluster id, and each returns its own
	 * selection of that cluster's servers.
	 */
	public Collection findDedicatedServersByClusterId(int clusterId);

	public Collection findDeadServersByClusterId(int clusterId);

	public Collection findServersByPoolId(int poolId);

	public Collection findNonOwnerServers();

	public Collection findAllServers();

	public int createServer(Server server) throws DataCenterException;

	public void updateServer(Server server) throws DataCenterException;

	public void deleteServer(int serverId) throws DataCenterException;

	/**
	 * Assembles SQL text from caller-supplied from, where and order-by clauses; its String result
	 * can be passed straight to findServersUsingSQL below, giving a two-step way to fetch a
	 * filtered, ordered set of servers.
	 */
	public String buildServerSQL(String fromClause, String whereClause, String orderByClause);

	/**
	 * Finds a range of Servers by executing the specified SQL.
	 * 
	 * @param sql
	 */
	public Collection findServersUsingSQL(String sql);

	public Collection findAllSubnetworks();

	public int createSubnetwork(Subnetwork subnetwork) throws DataCenterException;

	public void updateSubnetwork(Subnetwork subnetwork) throws DataCenterException;

	public void deleteSubnetwork(int subnetworkId) throws DataCenterException;

	/**
	 * Looks up the virtual IPs attached to one network interface id, while findAllVirtualIps
	 * returns them unfiltered.
	 */
	public Collection findVirtualIpByNetworkInterfaceId(int networkInterfaceId);

	public Collection findAllVirtualIps();
	
	public int createVirtualIp(VirtualIp virtualIp) throws DataCenterException;

	public void updateVirtualIp(VirtualIp virtualIp) throws DataCenterException;

	public void deleteVirtualIp(int virtualIpId) throws DataCenterException;

	public Collection findAllVlans();

	public int createVlan(Vlan vlan) throws DataCenterException;

	public void updateVlan(Vlan vlan) throws DataCenterException;

	public void deleteVlan(int vlanId) throws DataCenterException;

	public Collection findAllSparePools();

	public int createSparePool(SparePool sparePool) throws DataCenterException;

	public void updateSparePool(SparePool sparePool) throws DataCenterException;

	public void deleteSparePool(int sparePoolId) throws DataCenterException;

	public Collection findAllSwitches();

	public int createSwitch(Switch switchObject) throws DataCenterException;

	public void updateSwitch(Switch switchObject) throws DataCenterException;

	public void deleteSwitch(int switchId) throws DataCenterException;
	
	public Collection findAllLoadBalancers();
	
	public int createLoadBalancer(LoadBalancer loadBalancer) throws DataCenterException;
	
	public void updateLoadBalancer(LoadBalancer loadBalancer) throws DataCenterException;
	
	public void deleteLoadBalancer(int loadBalancerId) throws DataCenterException;

	/**
	 * Returns a single LoadBalancerType for an id, while findAllLoadBalancerTypes below returns
	 * the full list.
	 */
	public LoadBalancerType findLoadBalancerType(int loadBalancerTypeId);

	public Collection findAllLoadBalancerTypes();

	public int createNic(Nic nic) throws DataCenterException;

	public void updateNic(Nic nic) throws DataCenterException;

	public void deleteNic(int nicId) throws DataCenterException;

	public Collection findAllBladeAdminServers();

	/**
	 * Returns all routing entries for one group id; findRoutingInfo below fetches a single entry
	 * by its own id.
	 */
	public Collection findRoutingInfoByGroupId(int groupId);

	public RoutingInfo findRoutingInfo(int routingInfoId);

	/**
	 * Creates a RoutingInfo.
	 * 
	 * @param routingInfo
	 * @return routingInfoId
	 */
	public int createRoutingInfo(RoutingInfo routingInfo) throws DataCenterException;

	/**
	 * Updates a RoutingInfo.
	 * 
	 * @param routingInfo
	 *            the new RoutingInfo to supersede the previous
	 * @throws DataCenterException
	 */
	public void updateRoutingInfo(RoutingInfo routingInfo) throws DataCenterException;

	/**
	 * Deletes a RoutingInfo.
	 * 
	 * @param objectId
	 * @throws DataCenterException
	 */
	public void deleteRoutingInfo(int objectId) throws DataCenterException;

	/**
	 * Finds all ExternalSLO types.
	 * 
	 * @return Collection of ExternalSLOType
	 */
	public Collection findExternalSLOTypes();

	/**
	 * Finds all ExternalSLO values that have been stored for the specified
	 * appId.
	 * 
	 * @param appId
	 * @return a Collection of ExternalSLO objects
	 */
	public Collection findExternalSLOsByApplicationId(int appId);

	/**
	 * Store an ExternalSLO
	 * 
	 * @param appId
	 * @param exSLOTypeId
	 * @param value
	 */
	public void storeExternalSLO(int appId, int exSLOTypeId, double value) throws DataCenterException;

    
    /**
     * Update a network interface
     */
    public void updateNetworkInterface(NetworkInterface networkInterface) throws DataCenterException;

	/**
	 * Lists stored user credentials; the create below returns the new record's int id, and the
	 * update takes the full object.
	 */
	public Collection findAllUserCredentials();
	
	public int createUserCredentials(UserCredentials credentials) throws DataCenterException;
	
	public void updateUserCredentials(UserCredentials credentials) throws DataCenterException;
	
    /**
	 * Finds a single ApplicationProtocol
	 * 
	 * @param applicationProtocolId
	 */
	public ApplicationProtocol findApplicationProtocol(int applicationProtocolId);

	/**
	 * Finds all application protocols of the specified application protocol
	 * type.
	 * 
	 * @param applicationProtocolTypeId
	 */
	public Collection findApplicationProtocolsByTypeId(int applicationProtocolTypeId);

	/**
	 * Finds all application protocols
	 */
	public Collection findAllApplicationProtocols();

	/**
	 * Split across two lines; like the other int-returning creates, it yields the new protocol's
	 * id and reports failure through DataCenterException.
	 */
	public int createApplicationProtocol(ApplicationProtocol applicationProtocol)
		throws DataCenterException;

	public void updateApplicationProtocol(ApplicationProtocol applicationProtocol)
		throws DataCenterException;

	public void deleteApplicationProtocol(int applicationProtocolId) throws DataCenterException;

	public Collection findAllBootServers();

	public int createBootServer(BootServer bootServer) throws DataCenterException;

	public void updateBootServer(BootServer bootServer) throws DataCenterException;

	public void deleteBootServer(int bootServerId) throws DataCenterException;

	public Collection findAllTerminalServers();

	public int createTerminalServer(TerminalServer terminalServer) throws DataCenterException;

	public void updateTerminalServer(TerminalServer terminalServer) throws DataCenterException;

	public void deleteTerminalServer(int terminalServerId) throws DataCenterException;

    /**
     * Creating a software stack entry is declared here, apart from its update and delete further
     * down; it returns an int like most creates.
     */
    public int createSoftwareStackEntry(SoftwareStackEntry softwareStackEntry) throws DataCenterException;

	/**
	 * Switch ports can be found from either end: by the switch that owns them, or by the id of the
	 * system connected to them.
	 */
	public Collection findPortsBySwitchId(int switchId);
    
	public Collection findPortsByConnectedSystemId(int connectedSystemId);
	
    public int createSwitchPort(SwitchPort switchPort) throws DataCenterException;
    
    public void updateSwitchPort(SwitchPort switchPort) throws DataCenterException;

    public void deleteSwitchPort(int switchPortId) throws DataCenterException;
    
    /**
     * Looks up one port by the composite of switch id and port number and, unlike most finders
     * here, declares DataCenterException.
     */
    public SwitchPort findBySwitchAndPort(int switchId, int portNumber) throws DataCenterException;

	/**
	 * Same as findBySwitchAndPort, but with a module identifier, passed as a String, between the
	 * switch id and the port number.
	 */
	public SwitchPort findBySwitchAndModuleAndPort(int switchId, String moduleNumber, int portNumber) throws DataCenterException;

    public void updateSoftwareStackEntry(SoftwareStackEntry softwareStackEntry) throws DataCenterException;

    public void deleteSoftwareStackEntry(int softwareStackEntryId) throws DataCenterException;

    /**
     * Removes entries selected by stack id rather than by entry id; the next method selects them
     * by product id instead.
     */
    public void deleteAllSoftwareStackEntriesByStackId(int stackId) throws DataCenterException;
    
    public void deleteAllSoftwareStackEntriesByProductId(int productId) throws DataCenterException;
    
    /**
     * Returns void, unlike createSoftwareStack below, so no id comes back from this create.
     */
    public void createDcmObjectSoftwareStack(DcmObjectSoftwareStack dcmObjectSoftwareStack) throws DataCenterException;
    
    public void updateDcmObjectSoftwareStack(DcmObjectSoftwareStack dcmObjectSoftwareStack) throws DataCenterException;
    
    public void deleteDcmObjectSoftwareStack(int dcmObjectSoftwareStackId) throws DataCenterException;
    
    public int createSoftwareStack(SoftwareStack softwareStack) throws DataCenterException;

    public void updateSoftwareStack(SoftwareStack softwareStack) throws DataCenterException; 
    
    public void deleteSoftwareStack(int softwareStackId) throws DataCenterException; 
    
    /**
     * IP address ranges are written through persistIpaddressRange, which returns an int, rather
     * than through a separate create and update pair.
     */
    public IpaddressRange findIpaddressRange(int ipaddressRangeId);
    
    public Collection findIpaddressRangeBySubnetworkId(int subnetworkId);
    
    public void deleteIpaddressRange(int ipaddressRangeId) throws DataCenterException;
    
    public int persistIpaddressRange(IpaddressRange ipaddressRange) throws DataCenterException;
    
    /**
     * Filters deployed requests by application id and a time window bounded by two Date values;
     * the pool-based variant below takes the same window.
     */
    public Collection findDeployedRequestsByApplicationIdAndPeriod(int applicationId, Date startPeriod, Date endPeriod);
    
    public Collection findDeployedRequestsByPoolIdAndPeriod(int poolId, Date startPeriod, Date endPeriod);
    
    public Collection findAllSwitchFabrics();
    
    /**
     * Switches can be listed by fabric id or by VLAN id, and VLANs in turn by fabric id or by
     * switch id further down.
     */
    public Collection findSwitchesByFabricId(int fabricId);
  
    public Collection findSwitchesByVlanId(int vlanId);
    
    public int createSwitchFabric(SwitchFabric switchFabric) throws DataCenterException;

    public void updateSwitchFabric(SwitchFabric switchFabric) throws DataCenterException;
    
    public void deleteSwitchFabric(int switchFabricId) throws DataCenterException;
    
    public Collection findVlansByFabricId(int fabricId);

    public Collection findVlansBySwitchId(int switchId);
    
    /**
     * VlanLink records can be fetched by the source VLAN id or by the system id they are recorded
     * against.
     */
    public Collection findVlanLinksBySourceId(int vlanId);

    public Collection findVlanLinksBySystemId(int systemId);
    
    /**
     * Finds a single record for the pair of a stack id and a DcmObject type id, which together
     * form the lookup key.
     */
    public DcmObjectSoftwareStack findDcmObjectSoftwareStackByStackandDcmObjectType (int stackId , int dcmObjectTypeId );    

    public int createRoute(Route route) throws DataCenterException;
    
    public void updateRoute(Route route) throws DataCenterException;

    public Collection findRoutesByRouterId(int routerId);
    
    public Collection findAllFirewalls();
    
    public int createAcl(Acl acl) throws DataCenterException;

    public void updateAcl(Acl acl) throws DataCenterException;

    public void deleteAcl(int aclId) throws DataCenterException;

    /**
     * Overloaded: an Acl can be fetched by its int id or, in the next method, by its name.
     */
    public Acl findAcl(int aclId);

    public Acl findAcl(String aclName);
    
    /**
     * Like findAllLicensePools, and unlike most other findAll methods here, this one declares
     * DataCenterException.
     */
    public Collection findAllAcls() throws DataCenterException;

    public int createAccessRule(AccessRule accessRule) throws DataCenterException;
    
    public void updateAccessRule(AccessRule accessRule) throws DataCenterException;

    public void deleteAccessRule(int accessRuleId) throws DataCenterException;

    public AccessRule findAccessRule(int accessRuleId );
    
    public Collection findAccessRulesByAclId(int aclId);
    
    /**
     * Access rules can be listed by their ACL id or by the id of their source subnet.
     */
    public Collection findAccessRulesBySourceSubnetId(int sourceSubnetId);
  
    public Collection findAllDeviceModels();
    
    public abstract Collection findDeviceModelsByCategoryId(int categoryId);
    
    public Collection findAllDeviceModelCategories();

    /**
     * Returns the top-level device model categories; findDeviceModelCategoriesByParentId returns
     * the categories under a given parent id, one level per call.
     */
    public Collection findTopDeviceModelCategories();
    
    public Collection findDeviceModelCategoriesByParentId(int categoryId);

    public DeviceModelCategory findDeviceModelCategory(int categoryId);
    
    public int createDeviceModelCategory(DeviceModelCategory deviceModelCategory) throws DataCenterException;
    
    public void deleteDeviceModelCategory(int deviceModelCategoryId) throws DataCenterException;
    
    public void updateDeviceModelCategory(DeviceModelCategory deviceModelCategory) throws DataCenterException;

    public Collection findTopSoftwareProductCategories();
    
    /**
     * Software product categories use the same top-level and by-parent lookups as device model
     * categories; the abstract keyword is implied and changes nothing.
     */
    public abstract Collection findSoftwareProductCategoriesByParentId(int categoryId);
    
    public Collection findSoftwareProductsByCategoryId(int categoryId);
    
    public void deleteSoftwareProductCategory(int softwareProductCategoryId) throws DataCenterException;
    
    public void updateSoftwareProductCategory(SoftwareProductCategory softwareProductCategory) throws DataCenterException;
    
    public Collection findAllRaids();

    public Collection findAllSans();

	/**
	 * Finds all power units
	 */
	public Collection findAllPowerUnits();
	
    
    public int createPowerUnit(PowerUnit powerUnit) throws DataCenterException;
    
    public void updatePowerUnit(PowerUnit powerUnit) throws DataCenterException;

    public void deletePowerUnit(int powerUnitId) throws DataCenterException;
    /**
     * Power outlets have no id parameter of their own here: find and delete take the power unit id
     * plus the outlet name, and create returns void.
     */
    public PowerOutlet findPowerOutlet(int powerUnitId, String outletName);
    public Collection findPowerOutletsByPowerUnitId(int powerUnitId);
    public void createPowerOutlet(PowerOutlet powerOutlet) throws DataCenterException;
    public void updatePowerOutlet(PowerOutlet powerOutlet) throws DataCenterException;
    public void deletePowerOutlet(int powerUnitId, String outletName) throws DataCenterException;
    /**
     * Takes the port type as a plain int code alongside the system id.
     */
    public Collection findPortsBySystemIdAndPortType(int systemId, int portType) throws DataCenterException;
    
    public InterfaceCard findCardByPortId(int portId) throws DataCenterException;
    
    public Collection findInterfaceCardPortsByCardId(int cardId) throws DataCenterException;
	
    /**
     * Returns the general DcmObject type, so the concrete class of the system that holds the card
     * is not fixed by the signature.
     */
    public DcmObject findSystemByCardId(int cardId) throws DataCenterException;

	/**
	 * Identifies one card port by the composite of card id, port type and port number.
	 */
	public InterfaceCardPort findByCardIdAndPortTypeAndPortNumber(int cardId, int portType, int portNumber) throws DataCenterException;
	
    public InterfaceCardPort findInterfaceCardPortByPortId(int portId) throws DataCenterException;

    public int createInterfaceCard(InterfaceCard interfaceCard) throws DataCenterException;

    public void updateInterfaceCard(InterfaceCard interfaceCard) throws DataCenterException;
    
    public void deleteInterfaceCard(int interfaceCardId) throws DataCenterException;

    public int createInterfaceCardPort(InterfaceCardPort interfaceCardPort) throws DataCenterException;

    public void updateInterfaceCardPort(InterfaceCardPort interfaceCardPort) throws DataCenterException;
    
    public void deleteInterfaceCardPort(int interfaceCardPortId) throws DataCenterException;
    
    public PortConnection findPortConnectionByPortId(int portId) throws DataCenterException;

    /**
     * Finds a connection by both of its port ids, while findPortConnectionByPortId above needs
     * only one.
     */
    public PortConnection findPortConnectionByPortIds(int sourcePortId, int targetPortId) throws DataCenterException;
    
    public void createPortConnection(PortConnection portConnection) throws DataCenterException;
    
    public void updatePortConnection(PortConnection portConnection) throws DataCenterException;

    public void deletePortConnection(int portConnectionId) throws DataCenterException;
    
    public Collection findAllLicensePools() throws DataCenterException;
    
    public Collection findLicensePoolsBySoftwareProductId(int softwareProductId) throws DataCenterException;
    
    public LicensePool findLicensePool(int licensePoolId) throws DataCenterException;
        
    /**
     * Three views of one pool's keys: all keys, those in use, and those available; findKeysInUse
     * and findKeysAvailable below give the same split without a pool id.
     */
    public Collection findKeysByLicensePoolId(int licensePoolId) throws DataCenterException;
    
    public Collection findKeysInUseByLicensePoolId(int licensePoolId) throws DataCenterException;

   	public Collection findKeysAvailableByLicensePoolId(int licensePoolId) throws DataCenterException;

   	public LicenseKey findLicenseKey(int licenseKeyId) throws DataCenterException;
    
    public Collection findKeysInUse() throws DataCenterException;

    public Collection findKeysAvailable() throws DataCenterException;
   	
  	/**
  	 * Looks up an allocation by product id and managed system id together, as an alternative to
  	 * the allocation's own id.
  	 */
  	public LicenseAllocation findLicenseAllocationByProductIdAndManagedSystemId(int softwareProductId, int managedSystemId) throws DataCenterException;

   	public LicenseAllocation findLicenseAllocation(int licenseAllocationId) throws DataCenterException;
    
    public Collection findLicenseAllocationsByLicensePoolId(int licensePoolId) throws DataCenterException;
    
    public LicenseBroker findLicenseBrokerByPoolId(int poolId) throws DataCenterException;

    public Collection findLicenseKeyAllocationByKeyId(int licenseKeyId) throws DataCenterException;

    public Collection findLicenseKeyAllocationsByLicenseAllocationId(int licenseAllocationId) throws DataCenterException;

    public int createLicensePool(LicensePool licensePool) throws DataCenterException;

    public void updateLicensePool(LicensePool licensePool) throws DataCenterException;

    public void deleteLicensePool(int licensePoolId) throws DataCenterException;

    public int createLicenseKey(LicenseKey licenseKey) throws DataCenterException;

    public void updateLicenseKey(LicenseKey licenseKey) throws DataCenterException;

    public void deleteLicenseKey(int licenseKeyId) throws DataCenterException;
    
    public void createLicenseAllocation(LicenseAllocation licenseAllocation) throws DataCenterException;

    public void updateLicenseAllocation(LicenseAllocation licenseAllocation) throws DataCenterException;

    public void deleteLicenseAllocation(int licenseAllocationId) throws DataCenterException;
    
    public void createLicenseKeyAllocation(LicenseKeyAllocation licenseKeyAllocation) throws DataCenterException;

    public void updateLicenseKeyAllocation(LicenseKeyAllocation licenseKeyAllocation) throws DataCenterException;

    /**
     * A key allocation has no single id here; deletion takes the key id and the allocation id that
     * together identify it.
     */
    public void deleteLicenseKeyAllocation(int licenseKeyId, int licenseAllocationId) throws DataCenterException;

    public int createLicenseBroker(LicenseBroker licenseBroker) throws DataCenterException;

    public LicenseBroker findLicenseBroker(int licenseBrokerId) throws DataCenterException;

    public void updateLicenseBroker(LicenseBroker licenseBroker) throws DataCenterException;

    public void deleteLicenseBroker(int licenseBrokerId) throws DataCenterException;

    public Collection findLicenseKeyAllocationsByLicenseKeyId(int licenseKeyId) throws DataCenterException;

    /**
     * Sets or, in the next method, removes a named property on an object identified by its
     * DcmObjectId together with a type id; the value is passed as a String.
     */
    public void setNullableProperty(DcmObjectId dcmObjectId, int dcmObjectTypeId, String propertyName, String value) throws DataCenterException;
    public void deleteNullableProperty(DcmObjectId dcmObjectId, int dcmObjectTypeId, String propertyName) throws DataCenterException;
}
