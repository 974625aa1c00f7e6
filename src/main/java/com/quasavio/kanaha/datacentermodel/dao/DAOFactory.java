/*
 * Declares one getter per data access interface, so code can obtain each DAO from a single factory
 * object rather than constructing implementations itself. Each getter takes no arguments and
 * returns an interface type. Which implementation comes back, and whether repeated calls return
 * the same instance, rests with the implementing class. The DAO interfaces declared alongside take
 * the caller's Connection on each call, so a DAO obtained here is used with whatever Connection
 * the caller has open.
 */
package com.quasavio.kanaha.datacentermodel.dao;

public interface DAOFactory {
    
    /**
     * A field in an interface is implicitly public, static and final, so this notice string is
     * inherited by every implementing class. None of the abstract getters below refer to it.
     */
    static final String IBM_COPYRIGHT =
			"Licensed Materials - Property of Examplesoft\n5724-F75\n(C) Copyright Examplesoft Corp.  2003\n" + 
			"All Rights Reserved\nUS Government Users Restricted Rights -" +
			"Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
    
    
public CustomerDAO getCustomerDao();

public ApplicationDAO getApplicationDao();

public ClusterDAO getClusterDao();

public ServerDAO getServerDao();

public LoadBalancerDAO getLoadBalancerDao();

public NetworkInterfaceDAO getNetworkInterfaceDao();

public ClusterAdminServerDAO getClusterAdminServerDao();

public SwitchDAO getSwitchDao();

public NicDAO getNicDao();

public SubnetworkDAO getSubnetworkDao();

public VlanDAO getVlanDao();

public VlanLinkDAO getVlanLinkDao();

public SparePoolDAO getSparePoolDao();

public PropertiesDAO getPropertiesDao();

public SignalDescriptorDAO getSignalDescriptorDao();

public SignalHistoryDAO getSignalHistoryDao();

public FailableDAO getFailableDao();

public ManagedSystemDAO getManagedSystemDao();

public RoutingInfoDAO getRoutingInfoDao();

public AddressAllocationHistoryDAO getAddressAllocationHistoryDao();

public IpaddressRangeDAO getIpaddressRangeDao();

public ServiceLevelObjectiveTypeDAO getServiceLevelObjectiveTypeDao();

public ServiceLevelObjectiveDAO getServiceLevelObjectiveDao();

public ServiceLevelAgreementDAO getServiceLevelAgreementDao();

public ProcessorInfoDAO getProcessorInfoDao();

public ProcessorInfoPropertiesDAO getProcessorInfoPropertiesDao();

public ProcessorTemplateDAO getProcessorTemplateDao();

public SignalTemplateDAO getSignalTemplateDao();

public MaintainableDAO getMaintainableDao();

public ClusterClusterAdminServerDAO getClusterClusterAdminServerDao();

public DcmObjectIdDAO getDcmObjectIdDao();

public LoadBalancerTypeDAO getLoadBalancerTypeDao();

public RecommendationDAO getRecommendationDao();

public RecommendationRequestDAO getRecommendationRequestDao();

public RecommendationRequestResourceDAO getRecommendationRequestResourceDao();

public DcmObjectDAO getDcmObjectDao();

public DeviceModelDAO getDeviceModelDao();

public DeviceModelCategoryDAO getDeviceModelCategoryDao();

public SwitchFabricDAO getSwitchFabricDao();

public RouterDAO getRouterDao();

public RouteDAO getRouteDao();

public AclDAO getAclDao();

public AccessRuleDAO getAccessRuleDao();

public AclNetworkInterfaceDAO getAclNetworkInterfaceDao();

public VirtualIpDAO getVirtualIpDao();

public SoftwareProductDAO getSoftwareProductDao();

public SoftwareProductCategoryDAO getSoftwareProductCategoryDao();

public SoftwareAssociationDAO getSoftwareAssociationDao();

public SoftwareStackDAO getSoftwareStackDao();

public SoftwareStackEntryDAO getSoftwareStackEntryDao();

public DcmObjectSoftwareStackDAO getDcmObjectSoftwareStackDao();

public FileRepositoryDAO getFileRepositoryDao();

public RealIpDAO getRealIpDao();

public PowerUnitDAO getPowerUnitDao();

public PowerOutletDAO getPowerOutletDao();

public BootServerDAO getBootServerDao();

public RaidDAO getRaidDao();

public SanDAO getSanDao();

public SwitchPortDAO getSwitchPortDao();

public TerminalServerDAO getTerminalServerDao();

public UserCredentialsDAO getUserCredentialsDao();

public BladeAdminServerDAO getBladeAdminServerDao();

/**
 * The return type is TCDriverDAO while the getter is spelled getTcDriverDao; callers must match
 * that casing exactly.
 */
public TCDriverDAO getTcDriverDao();

/**
 * This getter and the next two end in DAO in capitals instead of Dao. Java names are
 * case-sensitive, so the exact spelling is required at each call site.
 */
public InterfaceCardDAO getInterfaceCardDAO();

public InterfaceCardPortDAO getInterfaceCardPortDAO();

public PortConnectionDAO getPortConnectionDAO();

/**
 * The license getters and the two software getters after them return to the Dao spelling.
 */
public LicensePoolDAO getLicensePoolDao();

public LicenseKeyDAO getLicenseKeyDao();

public LicenseAllocationDAO getLicenseAllocationDao();

public LicenseKeyAllocationDAO getLicenseKeyAllocationDao();

public LicenseBrokerDAO getLicenseBrokerDao();

public SoftwareEntityParameterDAO getSoftwareEntityParameterDao();

public SoftwarePatchDAO getSoftwarePatchDao();

/**
 * From this getter to the last, every name ends in DAO in capitals again, including
 * getAddressSpaceDAO.
 */
public PasswordCredentialsDAO getPasswordCredentialsDAO();

public RsaCredentialsDAO getRsaCredentialsDAO();

public SNMPCredentialsDAO getSNMPCredentialsDAO();

public ProtocolEndPointDAO getProtocolEndPointDAO();

public DefaultProtocolEndPointDAO getDefaultProtocolEndPointDAO();

public ApplicationProtocolDAO getApplicationProtocolDAO();

public ApplicationProtocolOperationDAO getApplicationProtocolOperationDAO();

public CompatibleAppProtocolDAO getCompatibleAppProtocolDAO();

public MetricSnapshotDAO getMetricSnapshotDAO();

/**
 * Every method here is abstract, so adding a getter obliges every class that implements DAOFactory
 * to add it too, or those classes stop compiling.
 */
public AddressSpaceDAO getAddressSpaceDAO();

}
