/*
 * Declares the contract for reading and changing the data center model, with no behavior of its
 * own: implementers supply every method. Lookups take a numeric id, a name, or a pair of ids and
 * return either one model object or a raw Collection whose element type the caller must cast.
 * Methods that create, update, delete or set data declare the checked DataCenterException, as do a
 * handful of finders; most finders declare none. Several queries have an overload taking a
 * java.sql.Connection, and the recommendation finders form a grid of status, scope and date
 * period.
 */
package com.quasavio.kanaha.datacentermodel;

import java.sql.Connection;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

public interface CommonUC {

    /**
     * Interface fields are implicitly public, static and final, so this is a compile-time constant
     * that every implementing class inherits; the explicit modifiers change nothing.
     */
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme\n" +
            "5724-F75\n" +
            "(C) Copyright Acme Corp.  2003\n" +
            "All Rights Reserved\n" +
            "US Government Users Restricted Rights -Use, duplication or \n" +
            "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Because this is a compile-time constant, the Java compiler copies its value into every class
     * that reads it, so changing it means recompiling those classes, not just this interface.
     */
    public static final String SOAP_SERVICE = "model";

    /**
     * Gets a DCM Object's property.
     * @param dcmObjectId  DcmObjectId's id
     * @param componentId  the Kanaha component's id
     * @param propertyName  property name
     * @return  property value
     */
    public String getProperty(int dcmObjectId, int componentId, String propertyName);

    /**
     * Deletes a DCM Object's property.
     * @param dcmObjectId  DcmObjectId's id
     * @param componentId  the Kanaha component's id
     * @param propertyName  property's Name
     */
    public String deleteProperty(int dcmObjectId, int componentId, String propertyName) throws DataCenterException;

    /**
     * Gets a DCM Object's property.
     * @param id      DcmObjectId's id
     * @param propertyName  property name
     * @return  property value
     */
    public String getProperty(int id, String propertyName);
    /**
     * Gets a DCM Object's property.
     */
    public String getProperty(DcmObjectId dcmObjectId, int id, String propertyName, String cloneName);

    /**
     * Gets a DCM Object's properties.
     */
    public Map getProperties(DcmObjectId dcmObjectId, int id, String cloneName);

    /**
     * Gets a DCM Object's all properties
     */
    public Collection getProperties(DcmObjectId dcmObjectId);

    /**
     * Sets a DCM Object's property.
     * @param dcmObjectId  DcmObjectId
     * @param id           The related dcmObject id
     * @param name          property name
     * @param value        property value
     */
    public void setProperty(DcmObjectId dcmObjectId, int id, String name, String value) throws DataCenterException;

    /**
     * Sets a DCM Object's properties.
     * @param dcmObjectId  DcmObjectId
     * @param id           The related dcmObject id
     * @param properties   a map of properties
     */
    public void setProperties(DcmObjectId dcmObjectId, int id, Map properties) throws DataCenterException;


    /**
     * The final on this parameter is not part of the method signature and does not bind
     * implementations, here or on any final parameter below; callers must handle
     * DataCenterException, which most finders below do not declare.
     */
    public void updateDcmObject(final DcmObject dcmObject) throws DataCenterException;


    /**
     * The four findDcmObject overloads take a bare int id, a DcmObjectId key, a DcmObjectType with
     * an id, or a type name with an id; the compiler picks one from the static argument types.
     */
    public DcmObject findDcmObject(int id);

    public DcmObject findDcmObject(DcmObjectId pk);

    /**
     * Passing a literal null as the first argument is ambiguous between this overload and the
     * String one and will not compile; cast the null to pick one.
     */
    public DcmObject findDcmObject(DcmObjectType dcmObjectType, int id);

    public DcmObject findDcmObject(String dcmObjectTypeName, int id);

    /**
     * Takes a plain int object id rather than a DcmObjectId, and declares DataCenterException like
     * the other deleting methods.
     */
    public void deleteDcmObjectWorkflowsByObjectId(int objectId) throws DataCenterException;


    public Collection findDcmObjectByDeviceModelId(int deviceModelId);


    /**
     * Unlike findDcmObject, this lookup is keyed by type name and object name, returns an int
     * rather than an object, and declares DataCenterException, so callers must catch or declare
     * it.
     */
    public int findDcmObjectId(String dcmObjectType, String dcmObjectName) throws DataCenterException;




    /**
     * findManagedSystem, findManagementNetworkInterface and findManagementIpaddress each take one
     * int id and return a ManagedSystem, a NetworkInterface and a String respectively.
     */
    public ManagedSystem findManagedSystem(int id);

    public NetworkInterface findManagementNetworkInterface(int id);

    public String findManagementIpaddress(int id);


    /**
     * Returns a raw Collection; nothing in this signature fixes the element type, so callers cast
     * each element.
     */
    public Collection findManagedSystemByVlanId(int id);


    public MetricSnapshot findMetricSnapshot(final int id);

    public Customer findCustomer(int id);

    public Collection findAllApplications();

    /**
     * The findApplication overloads split on argument type: a String picks this one, an int picks
     * the next; a null argument resolves here because int cannot be null.
     */
    public Application findApplication(final String applicationName);

    public Application findApplication(final int applicationId);

    public Collection findInMaintenanceApplications();


    public Cluster findCluster(final int clusterId);


    /**
     * The parameter is a String despite its name; findCluster(5) binds to the int overload above
     * and findCluster("5") to this one, so the static type alone decides which runs.
     */
    public Cluster findCluster(final String clusterId);

    public Collection findClustersByApplicationId(final int applicationId);

    /**
     * findNumberOfServersByClusterId and findNumberOfOverflowServersByClusterId return an int for
     * a cluster id rather than a collection.
     */
    public int findNumberOfServersByClusterId(int clusterId);

    public int findNumberOfOverflowServersByClusterId(int clusterId);

    public Collection findClustersByLoadBalancerId(int loadBalancerId);


    public Collection findClustersByClusterAdminServerId(final int clusterAdminServerId);

    public Collection findAllClusters();

    public Server findServer(final int id);

    public Server findServer(final String ServerName);

    public Collection findServersByApplicationId(final int applicationId);

    public Collection findServersByClusterId(final int clusterId);

    public Collection findServersByBladeAdminServerId(int bladeAdminServerId);

    public Collection findInMaintenanceServers();




    public BladeAdminServer findBladeAdminServer(final int bladeAdminServerId);
    /**
     * Blade admin servers have the full create, find, update, delete group: create returns an int
     * and the three writing methods declare DataCenterException, while the finder declares none.
     */
    public int createBladeAdminServer(final BladeAdminServer bladeAdminServer) throws DataCenterException;
    public void updateBladeAdminServer(final BladeAdminServer bladeAdminServer) throws DataCenterException;
    public void deleteBladeAdminServer(final int bladeAdminServerId) throws DataCenterException;




    public LoadBalancer findLoadBalancer(final int id);

    public LoadBalancer findLoadBalancer(final String loadBalancerName);


    public Collection findLoadBalancersByClusterId(final int clusterId);

    /**
     * Returns a single LoadBalancer for the cluster where findLoadBalancersByClusterId returns a
     * Collection; the signature says nothing about which one is chosen when several match.
     */
    public LoadBalancer findAnyLoadBalancerByClusterId(final int clusterId);

    public Collection findInMaintenanceLoadBalancers();


     public VirtualIp findVirtualIp(final int id);




    public Collection findVirtualIpsByClusterId(final int clusterId);

    public Collection findVirtualIpsByLoadBalancerId(final int loadBalancerId);





    public Collection findManagedSystemsByVirtualIp(int id);

    public RealIp findRealIp(final int id);




    /**
     * Returns a Collection and declares DataCenterException; the next method narrows the lookup to
     * one RealIp by also taking a virtual IP id, which comes first in its argument list.
     */
    public Collection findRealIpByNetworkInterface(final int id) throws DataCenterException;

    public RealIp findRealIpByVirtualIpAndNetworkInterface(final int virtualIpId, final int networkInterfaceId) throws DataCenterException;



    /**
     * Network interfaces can be found by id, by an IP address String, by NIC id or by system id;
     * of these four, only the id and address forms return a single NetworkInterface.
     */
    public NetworkInterface findNetworkInterface(final int id);

    public NetworkInterface findNetworkInterfaceByIPAddress(final String ipAddress);

    public Collection findNetworkInterfacesByNicId(final int nicId);
    public Collection findNetworkInterfacesBySystemId(final int systemId);

    /**
     * createNetworkInterface returns an int while deleteNetworkInterface takes an int id; both
     * declare DataCenterException.
     */
    public int createNetworkInterface(final NetworkInterface networkInterface) throws DataCenterException;
    public void deleteNetworkInterface(final int id) throws DataCenterException;

    public void createAclMapping(final AclNetworkInterface aclNetworkInterface) throws DataCenterException;
    /**
     * ACL mappings are addressed by the pair of ACL id and network interface id; both are int, so
     * swapping them compiles and silently looks up the wrong pair.
     */
    public void deleteAclMapping(final int aclId, final int networkInterfaceId) throws DataCenterException;
    public Collection findAclMappingsByAclId(final int aclId);
    /**
     * This finder returns one AclNetworkInterface for an interface id, while
     * findAclMappingsByAclId returns a Collection for an ACL id.
     */
    public AclNetworkInterface findAclMappingByInterfaceId(final int networkInterfaceId);
    public AclNetworkInterface findAclMapping(final int aclId, final int networkInterfaceId);


    public Router findRouter(int id);
    /**
     * Routers follow the same create, update, delete group as blade admin servers, with create
     * returning an int, plus findAllRouters for an unfiltered Collection.
     */
    public int createRouter(final Router router) throws DataCenterException;
    public void updateRouter(final Router router) throws DataCenterException;
    public void deleteRouter(final int routerId) throws DataCenterException;
    public Collection findAllRouters();

    public void deleteRoute(int id) throws DataCenterException;
    public Collection findRouteByNetworkInterface(final int niId);



    public SwitchFabric findSwitchFabric(final int id);

    public SwitchFabric findSwitchFabric(final String name);


    public Switch findSwitch(final int id);

    public Switch findSwitch(final String name);

    public Collection findNicsBySwitchId(int id);
    public Collection findInMaintenanceSwitches();


    public PowerUnit findPowerUnit(final int id);

    public Collection findPowerOutletsByDeviceId(int deviceId);


    public ClusterAdminServer findClusterAdminServer(final int id);

    public Collection findClusterAdminServersByClusterId(final int clusterId);

    public ClusterAdminServer findAnyClusterAdminServerByClusterId(final int clusterId);

    public SparePool findSparePool(final int id);

    public SparePool findSparePool(final String poolName);

    /**
     * Returns an int for a spare pool id, in the same style as the two cluster methods that return
     * int above.
     */
    public int findNumberOfIdleServersBySparePoolId(final int id);


    public Vlan findVlan(final int id);

    public Collection findInMaintenanceVlans();



    public Nic findNic(final int id);

    public Collection findNicsBySystemId(final int systemId);

    public BootServer findBootServer(final int id);

    public TerminalServer findTerminalServer(final int id);



    /**
     * Default protocol end points have no single id of their own here: delete and find take a
     * system id and an application protocol id, and create returns void rather than an int.
     */
    public void createDefaultProtocolEndPoint(final DefaultProtocolEndPoint defaultProtocolEndPoint) throws DataCenterException;
    public void updateDefaultProtocolEndPoint(final DefaultProtocolEndPoint defaultProtocolEndPoint) throws DataCenterException;
    public void deleteDefaultProtocolEndPoint(final int systemId, final int appProtocolId) throws DataCenterException;
    public DefaultProtocolEndPoint findDefaultProtocolEndPoint(final int systemId, final int appProtocolId);
    /**
     * This overload with only the system id returns a Collection, while the two-argument form
     * above returns one DefaultProtocolEndPoint.
     */
    public Collection findDefaultProtocolEndPoint(final int systemId);


    public int createProtocolEndPoint(final ProtocolEndPoint protocolEndPoint) throws DataCenterException;
    public void updateProtocolEndPoint(final ProtocolEndPoint protocolEndPoint) throws DataCenterException;
    public void deleteProtocolEndPoint(final int protocolEndPointId) throws DataCenterException;
    public ProtocolEndPoint findProtocolEndPoint(final int id);
    public Collection findProtocolEndPointsByDevice(final int id);
    public Collection findProtocolEndPointsByTypeAndSystemId(final int typeId, final int systemId);
    /**
     * This and the next method have identical parameter types, int, int, int and String, and
     * differ only in whether the second argument is a protocol id or an application protocol id,
     * so calling the wrong one still compiles.
     */
    public ProtocolEndPoint findProtocolEndPointBySystemProtocolPortContext(final int systemId, final int protocolId, final int port, final String context);
    public ProtocolEndPoint findProtocolEndPointBySystemAppProtocolPortContext(final int systemId, final int appProtocolId, final int port, final String context);
    public Collection findProtocolEndPointBySystemAppProtocolContext(final int systemId, final int appProtocolId, final String context);
    public Collection findHostProtocolEndPointsBySystemAndOperationType(final int systemId, final int operationType);
    public Collection findProtocolEndPointsBySystemAppProtocolHost(final int systemId, final int appProtocolId, final boolean tryDefault);


    /**
     * deleteUserCredentials removes by credential id, while
     * deleteAllUserCredentialsByProtocolEndPointId takes a protocol end point id; both declare
     * DataCenterException.
     */
    public void deleteUserCredentials(final int id) throws DataCenterException;
    public void deleteAllUserCredentialsByProtocolEndPointId(final int protocolEndPointId) throws DataCenterException;


    public Collection findAppProtocolByOperationType(final int operationType);
    /**
     * The compatibility finders take a client or host application protocol id;
     * CompatibleAppProtocol in this package holds exactly such a client and host id pair.
     */
    public Collection findCompatibleAppProtocolByClientProtocol(final int clientAppProtocolId);
    public Collection findCompatibleAppProtocolByHostProtocol(final int hostAppProtocolId);
    public ApplicationProtocol findApplicationProtocol(final int id);
    public ApplicationProtocol findApplicationProtocolByName(final String name);


    public SwitchPort findSwitchPort(final int id);
    public SwitchPort findSwitchPortByNic(final int nicId);


    /**
     * Device models are found by id, by name, or with no argument for the default one;
     * createDeviceModel returns an int and the writing methods declare DataCenterException.
     */
    public DeviceModel findDefaultDeviceModel();
    public DeviceModel findDeviceModel(final int id);
    public DeviceModel findDeviceModelByName(final String name);
    public int createDeviceModel(final DeviceModel deviceModel) throws DataCenterException;
    public void updateDeviceModel(final DeviceModel deviceModel) throws DataCenterException;
    public void deleteDeviceModel(final int id) throws DataCenterException;

    public DeviceModelCategory findDeviceModelCategoryByName(final String name);



    public Subnetwork findSubnetwork(final int subnetworkId);
    public Collection findInMaintenanceSubnetworks();
    /**
     * Both arguments are Strings, an address and a netmask, so the compiler does not catch them
     * being passed in the wrong order.
     */
    public Subnetwork findSubnetworkByIPAddress(final String ipAddress, final String netmask);



    public SoftwareProduct findSoftwareProduct(int id);
    public SoftwareProduct findSoftwareProductByProductId(int productId);
    public Collection findAllSoftwareProductsNotIncludingPatches();
    public Collection findAllSoftwareProducts();


    /**
     * The two findAllProductsByParentStackId overloads differ only by a trailing
     * java.sql.Connection; this one gives no way to choose the connection, while the next lets the
     * caller supply it.
     */
    public Collection findAllProductsByParentStackId(final int parentStackId, boolean includeNestedStacks);

    public Collection findAllProductsByParentStackId(final int parentStackId, boolean includeNestedStacks,
                                                     final Connection connection);

    public SoftwareProduct findSoftwareProductByName(String productName);
    public int createSoftwareProduct(final SoftwareProduct softwareProduct) throws DataCenterException;
    public void updateSoftwareProduct(final SoftwareProduct softwareProduct) throws DataCenterException;
    public void deleteSoftwareProduct(final int softwareProductId) throws DataCenterException;



    public int createSoftwareProductCategory(final SoftwareProductCategory softwareProductCategory)
        throws DataCenterException;
    public Collection findAllSoftwareProductCategory();
    public SoftwareProductCategory findSoftwareProductCategory(final int softwareProductCategoryId);
    public SoftwareProductCategory findSoftwareProductCategoryByName(final String name);


    public SoftwarePatch findSoftwarePatch(int id);
    public Collection findAllSoftwarePatches();
    public SoftwarePatch findSoftwarePatchByName(String patchName);
    public int createSoftwarePatch(final SoftwarePatch softwarePatch) throws DataCenterException;
    public void updateSoftwarePatch(final SoftwarePatch softwarePatch) throws DataCenterException;
    public void deleteSoftwarePatch(final int softwarePatchId) throws DataCenterException;

    public SoftwareStack findSoftwareStack(int stackId);
    public Collection findAllSoftwareStacks();
    public Collection findAllDeclaredSoftwareStacks();
    /**
     * findAllSoftwareStacksByType takes the stack type as a bare int, not a typed constant.
     */
    public Collection findAllSoftwareStacksByType(int stackType);
    public Collection findAllSoftwareStacksByBootServerId(final int bootServerId);
    public Collection findChildStacksByParentStackId(final int parentStackId, final boolean recursive);
    public int createSoftwareStack(final SoftwareStack stack) throws DataCenterException;
    /**
     * cloneSoftwareStack takes the source stack id and the new name and returns an int, like
     * createSoftwareStack.
     */
    public int cloneSoftwareStack(final int sourceStackId, final String newStackName) throws DataCenterException;
    public Collection findStacksDependentOnStack(final int parentId, final int softwareStackId)
        throws DataCenterException;
    /**
     * addStackToListOfStacks takes and returns a raw Collection, and findDcmObjectDependentOnStack
     * takes a Collection, so these signatures fit together: a result of one can be passed to the
     * other without conversion.
     */
    public Collection addStackToListOfStacks(final int softwareStackId, final Collection stacks)
        throws DataCenterException;
    public Collection findDcmObjectDependentOnStack(final Collection stacks) throws DataCenterException;

    public Collection findStackEntriesByParentStackId(int stackId);
    /**
     * Same Connection overload pattern as findAllProductsByParentStackId, repeated for
     * createSoftwareStackEntry below; the caller passes the JDBC connection to use.
     */
    public Collection findStackEntriesByParentStackId(int stackId, Connection connection);
    public Collection findStackEntriesByProductId(int productId);
    public Collection findStackEntriesByChildStackId(int childStackId);
    public int createSoftwareStackEntry(final SoftwareStackEntry stackEntry) throws DataCenterException;
    public int createSoftwareStackEntry(final SoftwareStackEntry stackEntry, final Connection conn)
            throws DataCenterException;
    public void deleteSoftwareStackEntry(final int softwareStackEntryId) throws DataCenterException;
    /**
     * These two single-entry finders declare DataCenterException, while
     * findStackEntriesByParentStackId and the other entry collection finders do not.
     */
    public SoftwareStackEntry findStackEntryByStackIds(int parentStackId, int childStackId)
            throws DataCenterException;
    public SoftwareStackEntry findStackEntryByParentStackIdAndProductId(int parentStackId, int productId)
            throws DataCenterException;

    public void createSoftwareEntityParameter(final SoftwareEntityParameter param)
        throws DataCenterException;
    public void updateSoftwareEntityParameter(final SoftwareEntityParameter param)
        throws DataCenterException;
    public void deleteSoftwareEntityParameter(final int parameterId)
        throws DataCenterException;
    public void deleteAllSoftwareEntityParametersByEntryId(final int stackEntryId)
        throws DataCenterException;
    public void deleteAllSoftwareEntityParametersByProductId(final int productId)
        throws DataCenterException;
    /**
     * java.lang.String here is the same type as String in the sibling finder, so both take the
     * same kind of name argument.
     */
    public SoftwareEntityParameter findSoftwareEntityParameterByProductIdAndName(
        final int productId, final java.lang.String paramName);
    public SoftwareEntityParameter findSoftwareEntityParameterByEntryIdAndName(
            final int productEntryId, final String paramName);
    public Collection findSoftwareEntityParameterByEntryId(final int entryId);
    public Collection findSoftwareEntityParametersByProductId(final int productId);


    public SoftwareStackEntry findSoftwareStackEntry(int id);
    public Collection findDcmObjectStackByStackId(int stackId);
    public DcmObjectSoftwareStack findDcmObjectStackByDcmObjectId(int dcmObjectId);
    public void createDcmObjectSoftwareStack(final DcmObjectSoftwareStack dcmObjectStack)
        throws DataCenterException;
    public void deleteDcmObjectSoftwareStack(final int dcmObjectSoftwareStackId)
        throws DataCenterException;


    public void createSoftwareAssociation(final SoftwareAssociation softwareAssociation)
        throws DataCenterException;
    public void updateSoftwareAssociation(final SoftwareAssociation softwareAssociation)
        throws DataCenterException;
    /**
     * Software associations are addressed by product id, then managed system id; both are int, so
     * argument order is the caller's responsibility.
     */
    public void deleteSoftwareAssociation(
        final int softwareProductId, final int managedSystemId)
        throws DataCenterException;
    public SoftwareAssociation findSoftwareAssocByProductAndManagedSystemId(
        final int softwareProductId, final int managedSystemId);
    public Collection findSoftwareAssocByManagedSystemId(final int managedSystemId);
    public Collection findSoftwareAssocByProductId(final int softwareProductId);


    public void setRecommendationStatus(final int recommendationId, final int statusCode) throws DataCenterException;
    /**
     * java.util.Date in these setters is the same imported Date type used by the period finders
     * below.
     */
    public void setRecommendationApprovalTime(int recommendationId, java.util.Date approvalTime) throws DataCenterException;
    public void setRecommendationApprovedBy(int recommendationId, String approvedBy) throws DataCenterException;
    public void setRecommendationCompletionTime(int recommendationId, java.util.Date completionTime) throws DataCenterException;
    /**
     * Unlike the other create methods, which return an int or void, createRecommendation and
     * createRecommendationRequest return the model object itself.
     */
    public Recommendation createRecommendation(Recommendation recommendation) throws DataCenterException;
    /**
     * The recommendation finders form a grid: for each status (in progress, pending, deployed,
     * deployed with failure, obsolete, canceled, current) there is an unscoped finder and one each
     * by application, cluster, server and pool id.
     */
    public Recommendation findRecommendation(final int recommendationId);
    public Collection findAllRecommendations();
    public Collection findActiveRecommendations();
    public Collection findInProgressRecommendations();
    public Collection findInProgressRecommendationsByApplication(final int applicationId);
    public Collection findInProgressRecommendationsByCluster(final int clusterId);
    public Collection findInProgressRecommendationsByServer(final int serverId);
    public Collection findInProgressRecommendationsByPool(final int poolId);
    public Collection findPendingRecommendations();
    public Collection findPendingRecommendationsByApplication(final int applicationId);
    public Collection findPendingRecommendationsByCluster(final int clusterId);
    public Collection findPendingRecommendationsByServer(final int serverId);
    public Collection findPendingRecommendationsByPool(final int poolId);
    public Collection findDeployedRecommendations();
    public Collection findDeployedRecommendationsByApplication(final int applicationId);
    public Collection findDeployedRecommendationsByCluster(final int clusterId);
    public Collection findDeployedRecommendationsByServer(final int serverId);
    public Collection findDeployedRecommendationsByPool(final int poolId);
    public Collection findDeployedWithFailureRecommendations();
    public Collection findDeployedWithFailureRecommendationsByApplication(final int applicationId);
    public Collection findDeployedWithFailureRecommendationsByCluster(final int clusterId);
    public Collection findDeployedWithFailureRecommendationsByServer(final int serverId);
    public Collection findDeployedWithFailureRecommendationsByPool(final int poolId);
    public Collection findObsoleteRecommendations();
    public Collection findObsoleteRecommendationsByApplication(final int applicationId);
    public Collection findObsoleteRecommendationsByCluster(final int clusterId);
    public Collection findObsoleteRecommendationsByServer(final int serverId);
    public Collection findObsoleteRecommendationsByPool(final int poolId);
    public Collection findCanceledRecommendations();
    public Collection findCanceledRecommendationsByApplication(final int applicationId);
    public Collection findCanceledRecommendationsByCluster(final int clusterId);
    public Collection findCanceledRecommendationsByServer(final int serverId);
    public Collection findCanceledRecommendationsByPool(final int poolId);
    public Collection findCurrentRecommendations();
    public Collection findCurrentRecommendationsByApplication(final int applicationId);
    public Collection findCurrentRecommendationsByCluster(final int clusterId);
    public Collection findCurrentRecommendationsByServer(final int serverId);
    public Collection findCurrentRecommendationsByPool(final int poolId);
    /**
     * Recommendation requests use a smaller grid: in progress, succeeded and failed, each unscoped
     * and by application, cluster or server, with no pool variant; finished has only an unscoped
     * finder.
     */
    public Collection findRecommendationRequestsByRecommendationId(final int recommendationId);
    public Collection findRecommendationRequestsByClusterId(final int clusterId);
    public RecommendationRequest createRecommendationRequest(RecommendationRequest recommendationRequest) throws DataCenterException;
    /**
     * Takes the request object rather than its id, so callers need the RecommendationRequest in
     * hand, as returned by createRecommendationRequest or findRecommendationRequest.
     */
    public void setRecommendationRequestSuccess(RecommendationRequest recommendationRequest, boolean success) throws DataCenterException;
    public RecommendationRequest findRecommendationRequest(final int requestId);
    public Collection findAllRecommendationRequests();
    public Collection findFinishedRecommendationRequests();
    public Collection findInProgressRecommendationRequests();
    public Collection findInProgressRecommendationRequestsByApplication(final int applicationId);
    public Collection findInProgressRecommendationRequestsByCluster(final int clusterId);
    public Collection findInProgressRecommendationRequestsByServer(final int serverId);
    public Collection findSucceededRecommendationRequests();
    public Collection findSucceededRecommendationRequestsByApplication(final int applicationId);
    public Collection findSucceededRecommendationRequestsByCluster(final int clusterId);
    public Collection findSucceededRecommendationRequestsByServer(final int serverId);
    public Collection findFailedRecommendationRequests();
    public Collection findFailedRecommendationRequestsByApplication(final int applicationId);
    public Collection findFailedRecommendationRequestsByCluster(final int clusterId);
    public Collection findFailedRecommendationRequestsByServer(final int serverId);
    /**
     * Period finders take a start Date, then an end Date; both are Date, so swapping them
     * compiles. The unscoped canceled variant is spelled findCancelled, while the scoped ones use
     * findCanceled, which matters when searching.
     */
    public Collection findPendingRecommendationsByPeriod(Date startDate, Date endDate);
    public Collection findInProgressRecommendationsByPeriod(Date startDate, Date endDate);
    public Collection findDeployedRecommendationsByPeriod(Date startDate, Date endDate);
    public Collection findDeployedWithFailureRecommendationsByPeriod(Date startDate, Date endDate);
    public Collection findObsoleteRecommendationsByPeriod(Date startDate, Date endDate);
    public Collection findCancelledRecommendationsByPeriod(Date startDate, Date endDate);
    public Collection findPendingRecommendationsByApplicationAndPeriod(final int applicationId, Date startDate, Date endDate);
    public Collection findInProgressRecommendationsByApplicationAndPeriod(final int applicationId, Date startDate, Date endDate);
    public Collection findDeployedRecommendationsByApplicationAndPeriod(final int applicationId, Date startDate, Date endDate);
    public Collection findDeployedWithFailureRecommendationsByApplicationAndPeriod(final int applicationId, Date startDate, Date endDate);
    public Collection findObsoleteRecommendationsByApplicationAndPeriod(final int applicationId, Date startDate, Date endDate);
    public Collection findCanceledRecommendationsByApplicationAndPeriod(final int applicationId, Date startDate, Date endDate);
    /**
     * Each scoped period group ends with a findAll variant, and the unscoped one is
     * findAllRecommendationsByPeriod; no current status has a period finder.
     */
    public Collection findAllRecommendationsByApplicationAndPeriod(final int applicationId, Date startDate, Date endDate);
    public Collection findPendingRecommendationsByClusterAndPeriod(final int clusterId, Date startDate, Date endDate);
    public Collection findInProgressRecommendationsByClusterAndPeriod(final int clusterId, Date startDate, Date endDate);
    public Collection findDeployedRecommendationsByClusterAndPeriod(final int clusterId, Date startDate, Date endDate);
    public Collection findDeployedWithFailureRecommendationsByClusterAndPeriod(final int clusterId, Date startDate, Date endDate);
    public Collection findObsoleteRecommendationsByClusterAndPeriod(final int clusterId, Date startDate, Date endDate);
    public Collection findCanceledRecommendationsByClusterAndPeriod(final int clusterId, Date startDate, Date endDate);
    public Collection findAllRecommendationsByClusterAndPeriod(final int clusterId, Date startDate, Date endDate);
    public Collection findPendingRecommendationsByServerAndPeriod(final int serverId, Date startDate, Date endDate);
    public Collection findInProgressRecommendationsByServerAndPeriod(final int serverId, Date startDate, Date endDate);
    public Collection findDeployedRecommendationsByServerAndPeriod(final int serverId, Date startDate, Date endDate);
    public Collection findDeployedWithFailureRecommendationsByServerAndPeriod(final int serverId, Date startDate, Date endDate);
    public Collection findObsoleteRecommendationsByServerAndPeriod(final int serverId, Date startDate, Date endDate);
    public Collection findCanceledRecommendationsByServerAndPeriod(final int serverId, Date startDate, Date endDate);
    public Collection findAllRecommendationsByServerAndPeriod(final int serverId, Date startDate, Date endDate);
    public Collection findPendingRecommendationsByPoolAndPeriod(final int poolId, Date startDate, Date endDate);
    public Collection findInProgressRecommendationsByPoolAndPeriod(final int poolId, Date startDate, Date endDate);
    public Collection findDeployedRecommendationsByPoolAndPeriod(final int poolId, Date startDate, Date endDate);
    public Collection findDeployedWithFailureRecommendationsByPoolAndPeriod(final int poolId, Date startDate, Date endDate);
    public Collection findObsoleteRecommendationsByPoolAndPeriod(final int poolId, Date startDate, Date endDate);
    public Collection findCanceledRecommendationsByPoolAndPeriod(final int poolId, Date startDate, Date endDate);
    public Collection findAllRecommendationsByPoolAndPeriod(final int poolId, Date startDate, Date endDate);
    public Collection findAllRecommendationsByPeriod(Date startDate, Date endDate);

    /**
     * findRoute sits apart from the route methods above, which delete by id and find by network
     * interface id.
     */
    public Route findRoute(int id);


    public UserCredentials findUserCredential(final int credId);
    public Collection findUserCredentialsByProtocolEndPointId(final int protocolEndPointId);


    /**
     * Every interface card method in this group declares DataCenterException, unlike most finders
     * in this interface.
     */
    public InterfaceCard findInterfaceCard(final int interfaceCardId) throws DataCenterException;
    public Collection findInterfaceCardsBySystemId(final int systemId) throws DataCenterException;
    public Collection findPortsByCardIdAndPortType(final int interfaceCardId, final int portType) throws DataCenterException;
    /**
     * findPortByConnectedPort and findProtocolEndPointByInterfaceCardPort take a port as a bare
     * int, not an InterfaceCardPort object.
     */
    public InterfaceCardPort findPortByConnectedPort(int port) throws DataCenterException;
    public ProtocolEndPoint findProtocolEndPointByInterfaceCardPort(int port) throws DataCenterException;



    /**
     * One credential finder exists per credential type that CredentialsType defines, password, RSA
     * and SNMP, each taking an int id.
     */
    public PasswordCredentials findPasswordCredential(int id);


    public RsaCredentials findRsaCredential(final int credId);


    public SNMPCredentials findSNMPCredential(final int credId);



}
