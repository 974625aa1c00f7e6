/*
 * Hands out one data-access object for each dao interface in the model, choosing the
 * implementations from this package. Each getter builds a new instance with new and returns it
 * through the interface type, so callers depend only on the interface. The factory keeps no state,
 * so instances can be created freely and getters called in any order. The one DAO shown here,
 * CustomerDAO, is given its Connection on every method call rather than holding one, so DAO
 * objects from this factory can be made and dropped cheaply.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

/**
 * Declared through its fully qualified interface name because a class of the same simple name sits
 * in this package. Every getter name and return type must match that interface's declarations
 * exactly, odd spellings included.
 */
public class DAOFactory implements
		com.quasavio.kanaha.datacentermodel.dao.DAOFactory {

    /**
     * Fixed notice text built from joined literals. A newline follows only some pieces, so the
     * joins after "Restricted Rights -" and after "ADP Schedule" run straight on with no line
     * break.
     */
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Exemplar Systems\n" +
        "5724-F75\n" +
        "(C) Copyright Exemplar Systems  2003\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -" +
        "Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule" +
            " Contract with Exemplar Systems";

    /**
     * Takes no arguments and sets up nothing beyond Object's constructor, so every factory
     * instance behaves the same.
     */
    public DAOFactory() {
        super();
    }

    /**
     * The new CustomerDAO here is this package's class, while the return type is the dao interface
     * of the same simple name. Only the fully qualified return type keeps the two apart.
     */
    public com.quasavio.kanaha.datacentermodel.dao.CustomerDAO getCustomerDao() {
        return new CustomerDAO();
    }

    /**
     * Like every getter in this class, it creates a fresh object on each call and caches nothing.
     * Two calls never return the same instance, so a caller that wants one shared DAO must keep
     * the reference itself.
     */
    public com.quasavio.kanaha.datacentermodel.dao.ApplicationDAO getApplicationDao() {
        return new ApplicationDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.ClusterDAO getClusterDao() {
        return new ClusterDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.ServerDAO getServerDao() {
        return new ServerDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.LoadBalancerDAO getLoadBalancerDao() {
        return new LoadBalancerDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.NetworkInterfaceDAO getNetworkInterfaceDao() {
        return new NetworkInterfaceDAO();
    }

    /**
     * The cluster admin server DAO, the cluster DAO and the ClusterClusterAdminServerDAO from
     * getClusterClusterAdminServerDao below are three separate classes, each returned by its own
     * getter.
     */
    public com.quasavio.kanaha.datacentermodel.dao.ClusterAdminServerDAO getClusterAdminServerDao() {
        return new ClusterAdminServerDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.SwitchDAO getSwitchDao() {
        return new SwitchDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.NicDAO getNicDao() {
        return new NicDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.SubnetworkDAO getSubnetworkDao() {
        return new SubnetworkDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.VlanDAO getVlanDao() {
        return new VlanDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.VlanLinkDAO getVlanLinkDao() {
        return new VlanLinkDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.SparePoolDAO getSparePoolDao() {
        return new SparePoolDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.PropertiesDAO getPropertiesDao() {
        return new PropertiesDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.SignalDescriptorDAO getSignalDescriptorDao() {
        return new SignalDescriptorDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.SignalHistoryDAO getSignalHistoryDao() {
        return new SignalHistoryDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.FailableDAO getFailableDao() {
        return new FailableDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.ManagedSystemDAO getManagedSystemDao() {
        return new ManagedSystemDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.RoutingInfoDAO getRoutingInfoDao() {
        return new RoutingInfoDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.IpaddressRangeDAO getIpaddressRangeDao() {
        return new IpaddressRangeDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.AddressAllocationHistoryDAO getAddressAllocationHistoryDao() {
        return new AddressAllocationHistoryDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.ServiceLevelObjectiveTypeDAO getServiceLevelObjectiveTypeDao() {
        return new ServiceLevelObjectiveTypeDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.ServiceLevelObjectiveDAO getServiceLevelObjectiveDao() {
        return new ServiceLevelObjectiveDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.ServiceLevelAgreementDAO getServiceLevelAgreementDao() {
        return new ServiceLevelAgreementDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.ProcessorInfoDAO getProcessorInfoDao() {
        return new ProcessorInfoDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.ProcessorInfoPropertiesDAO getProcessorInfoPropertiesDao() {
        return new ProcessorInfoPropertiesDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.ProcessorTemplateDAO getProcessorTemplateDao() {
        return new ProcessorTemplateDAO();
    }
    
    public com.quasavio.kanaha.datacentermodel.dao.SignalTemplateDAO getSignalTemplateDao() {
        return new SignalTemplateDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.MaintainableDAO getMaintainableDao() {
        return new MaintainableDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.ClusterClusterAdminServerDAO getClusterClusterAdminServerDao() {
        return new ClusterClusterAdminServerDAO();
    }

    /**
     * DcmObjectIdDAO is a different class from the DcmObjectDAO returned by getDcmObjectDao
     * further down; each getter builds its own type.
     */
    public com.quasavio.kanaha.datacentermodel.dao.DcmObjectIdDAO getDcmObjectIdDao() {
        return new DcmObjectIdDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.LoadBalancerTypeDAO getLoadBalancerTypeDao() {
        return new LoadBalancerTypeDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.RecommendationDAO getRecommendationDao() {
        return new RecommendationDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.RecommendationRequestDAO getRecommendationRequestDao() {
        return new RecommendationRequestDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.RecommendationRequestResourceDAO getRecommendationRequestResourceDao() {
        return new RecommendationRequestResourceDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.DcmObjectDAO getDcmObjectDao() {
        return new DcmObjectDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.DeviceModelDAO getDeviceModelDao() {
        return new DeviceModelDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.DeviceModelCategoryDAO getDeviceModelCategoryDao() {
        return new DeviceModelCategoryDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.SwitchFabricDAO getSwitchFabricDao() {
        return new SwitchFabricDAO();
    }



    /**
     * Routing has three separate getters: this one, getRouteDao below, and getRoutingInfoDao
     * above.
     */
    public com.quasavio.kanaha.datacentermodel.dao.RouterDAO getRouterDao() {
        return new RouterDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.RouteDAO getRouteDao() {
        return new RouteDAO();
    }

    /**
     * The ACL getters for AclDAO, AccessRuleDAO and AclNetworkInterfaceDAO each return an
     * independent object, so they share no state through the factory.
     */
    public com.quasavio.kanaha.datacentermodel.dao.AclDAO getAclDao() {
        return new AclDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.AccessRuleDAO getAccessRuleDao() {
        return new AccessRuleDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.AclNetworkInterfaceDAO getAclNetworkInterfaceDao() {
        return new AclNetworkInterfaceDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.VirtualIpDAO getVirtualIpDao() {
        return new VirtualIpDAO();
    }

    /**
     * The software getters for product, category, association, stack, stack entry, and
     * object-to-stack link each construct their own class. The entity parameter and patch DAOs
     * further down follow the same pattern.
     */
    public com.quasavio.kanaha.datacentermodel.dao.SoftwareProductDAO getSoftwareProductDao() {
        return new SoftwareProductDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.SoftwareProductCategoryDAO getSoftwareProductCategoryDao() {
        return new SoftwareProductCategoryDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.SoftwareAssociationDAO getSoftwareAssociationDao() {
        return new SoftwareAssociationDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.SoftwareStackDAO getSoftwareStackDao() {
        return new SoftwareStackDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.SoftwareStackEntryDAO getSoftwareStackEntryDao() {
        return new SoftwareStackEntryDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.DcmObjectSoftwareStackDAO getDcmObjectSoftwareStackDao() {
        return new DcmObjectSoftwareStackDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.FileRepositoryDAO getFileRepositoryDao() {
        return new FileRepositoryDAO();
    }



    /**
     * Real IPs and the virtual IPs from getVirtualIpDao above are served by separate classes.
     */
    public com.quasavio.kanaha.datacentermodel.dao.RealIpDAO getRealIpDao() {
        return new RealIpDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.PowerUnitDAO getPowerUnitDao() {
        return new PowerUnitDAO();
    }



    public com.quasavio.kanaha.datacentermodel.dao.PowerOutletDAO getPowerOutletDao() {
        return new PowerOutletDAO();
    }
    public com.quasavio.kanaha.datacentermodel.dao.BootServerDAO getBootServerDao() {
        return new BootServerDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.RaidDAO getRaidDao() {
        return new RaidDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.SanDAO getSanDao() {
        return new SanDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.SwitchPortDAO getSwitchPortDao() {
        // The only getter whose class name differs from its interface name: the SwitchPortDAO
        // interface is served by SwitchPortDAO2. Changes to how switch ports are stored belong in
        // that class.
        return new SwitchPortDAO2();
    }

    public com.quasavio.kanaha.datacentermodel.dao.TerminalServerDAO getTerminalServerDao() {
        return new TerminalServerDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.UserCredentialsDAO getUserCredentialsDao(){
        return new UserCredentialsDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.BladeAdminServerDAO getBladeAdminServerDao(){
        return new BladeAdminServerDAO();
    }



    /**
     * The method is spelled Tc while the class is TCDriverDAO. The name comes from the interface,
     * so it cannot be changed here alone.
     */
    public com.quasavio.kanaha.datacentermodel.dao.TCDriverDAO getTcDriverDao(){
        return new TCDriverDAO();
    }

    /**
     * From here on several getters end in upper-case DAO rather than Dao (interface card, card
     * port, port connection, the credentials types and the protocol types). Callers must use each
     * name exactly as declared.
     */
    public com.quasavio.kanaha.datacentermodel.dao.InterfaceCardDAO getInterfaceCardDAO(){
        return new InterfaceCardDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.InterfaceCardPortDAO getInterfaceCardPortDAO(){
        return new InterfaceCardPortDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.PortConnectionDAO getPortConnectionDAO(){
        return new PortConnectionDAO();
    }

 	/**
 	 * Five license getters follow, for pool, key, allocation, key allocation and broker; each
 	 * creates its own class with no link between them here.
 	 */
 	public com.quasavio.kanaha.datacentermodel.dao.LicensePoolDAO getLicensePoolDao() {
 		return new LicensePoolDAO();
 	}
 	public com.quasavio.kanaha.datacentermodel.dao.LicenseKeyDAO getLicenseKeyDao() {
 		return new LicenseKeyDAO();
 	}
    public com.quasavio.kanaha.datacentermodel.dao.LicenseAllocationDAO getLicenseAllocationDao() {
        return new LicenseAllocationDAO();
    }
    public com.quasavio.kanaha.datacentermodel.dao.LicenseKeyAllocationDAO getLicenseKeyAllocationDao() {
        return new LicenseKeyAllocationDAO();
    }
    public com.quasavio.kanaha.datacentermodel.dao.LicenseBrokerDAO getLicenseBrokerDao() {
        return new LicenseBrokerDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.SoftwareEntityParameterDAO getSoftwareEntityParameterDao(){
        return new SoftwareEntityParameterDAO();
    }

    public com.quasavio.kanaha.datacentermodel.dao.SoftwarePatchDAO getSoftwarePatchDao(){
        return new SoftwarePatchDAO();
    }

    /**
     * Password, RSA and SNMP credentials each get their own DAO class. They are separate from the
     * user credentials DAO returned by getUserCredentialsDao above.
     */
    public com.quasavio.kanaha.datacentermodel.dao.PasswordCredentialsDAO getPasswordCredentialsDAO(){
        return new PasswordCredentialsDAO();
    }
    
    public com.quasavio.kanaha.datacentermodel.dao.RsaCredentialsDAO getRsaCredentialsDAO(){
    	return new RsaCredentialsDAO();
    }
    

    
    public com.quasavio.kanaha.datacentermodel.dao.SNMPCredentialsDAO getSNMPCredentialsDAO(){
        return new SNMPCredentialsDAO();
    }
    

    
    /**
     * Protocol end points and default protocol end points are served by separate classes, and so
     * are the application protocol, its operations, and compatible protocols below.
     */
    public com.quasavio.kanaha.datacentermodel.dao.ProtocolEndPointDAO getProtocolEndPointDAO(){
        return new ProtocolEndPointDAO();
    }
    
    public com.quasavio.kanaha.datacentermodel.dao.DefaultProtocolEndPointDAO getDefaultProtocolEndPointDAO() {
        return new DefaultProtocolEndPointDAO();
    }
    
    public com.quasavio.kanaha.datacentermodel.dao.ApplicationProtocolDAO getApplicationProtocolDAO() {
        return new ApplicationProtocolDAO();
    }
    
    public com.quasavio.kanaha.datacentermodel.dao.ApplicationProtocolOperationDAO getApplicationProtocolOperationDAO() {
        return new ApplicationProtocolOperationDAO();
    }
    	
    public com.quasavio.kanaha.datacentermodel.dao.CompatibleAppProtocolDAO getCompatibleAppProtocolDAO() {
        return new CompatibleAppProtocolDAO();
    }
    	

    
    /**
     * Metric snapshots get their own DAO, built new on each call like the rest.
     */
    public com.quasavio.kanaha.datacentermodel.dao.MetricSnapshotDAO getMetricSnapshotDAO() {
    	return new MetricSnapshotDAO();
    }
    
    
    /**
     * The last getter; like all the others it returns a new instance through the interface type.
     */
    public com.quasavio.kanaha.datacentermodel.dao.AddressSpaceDAO getAddressSpaceDAO() {
    	return new AddressSpaceDAO();
    }

}
