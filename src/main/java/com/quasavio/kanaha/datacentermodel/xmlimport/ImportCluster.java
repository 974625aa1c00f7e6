/*
 * Imports one cluster element of an application. It reads the cluster's attributes, resolves pool,
 * fabric and VLAN names to ids, and inserts the cluster row with its tier. It then walks the child
 * elements to add software, a virtual IP binding, admin-server links, servers, routing info,
 * objectives, data-acquisition and workload-model settings, properties, SAPs, workflows and a
 * software stack. The helper importers built in the constructor share this object's DAO factory
 * and connection. The application's service level agreement must already exist, and
 * importServiceLevelObjectives is also called by the application importer for objectives with no
 * cluster.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.Cluster;
import com.quasavio.kanaha.datacentermodel.ClusterAdminServer;
import com.quasavio.kanaha.datacentermodel.ClusterClusterAdminServer;
import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectId;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.KanahaComponent;
import com.quasavio.kanaha.datacentermodel.ProcessorInfo;
import com.quasavio.kanaha.datacentermodel.ServiceLevelAgreement;
import com.quasavio.kanaha.datacentermodel.ServiceLevelObjective;
import com.quasavio.kanaha.datacentermodel.ServiceLevelObjectiveType;
import com.quasavio.kanaha.datacentermodel.SparePool;
import com.quasavio.kanaha.datacentermodel.VirtualIp;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;
import com.quasavio.kanaha.datacentermodel.dao.ProcessorInfoDAO;
import com.quasavio.kanaha.datacentermodel.dao.ProcessorInfoPropertiesDAO;
import com.quasavio.kanaha.datacentermodel.dao.PropertiesDAO;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class ImportCluster extends ImportBase {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    protected final ImportNetworking networking;

    protected final ImportDeviceModel deviceModel;

    protected final ImportProperties properties;

    protected final ImportCommon common;

    protected final ImportServer xmlServer;

    protected final ImportSoftware xmlSoftware;
    
    protected final ImportSap xmlSap;
    
    ImportCluster(DAOFactory daos, Connection conn) {
        super(daos, conn);
        this.networking = new ImportNetworking(daos, conn);
        this.deviceModel = new ImportDeviceModel(daos, conn);
        this.properties = new ImportProperties(daos, conn);
        this.xmlServer = new ImportServer(daos, conn);
        this.common = new ImportCommon(daos, conn);
        this.xmlSoftware = new ImportSoftware(daos, conn);
        this.xmlSap = new ImportSap(daos, conn);
    }

    /**
     * Uses the same lookup rule as the application finder: the id wins unless it is -1, a missing
     * id attribute throws NumberFormatException, and with id -1 and no name the result is null.
     */
    public Cluster findElement(Element data) throws SQLException, ImportException {
        int id = getId(data);
        String name = getName(data);
        Cluster cluster = null;
        if (id != -1) {
            cluster = daos.getClusterDao().findByPrimaryKey(conn, id);
            if (cluster == null)
                throw new ObjectNotFoundException("Cluster ", Integer.toString(id));
        } else if (name != null) {
            cluster = daos.getClusterDao().findByName(conn, name);
            if (cluster == null)
                throw new ObjectNotFoundException("Cluster ", name);
        }
        return cluster;
    }
    
    /**
     * Never returns a sentinel; an unknown pool name raises ObjectNotFoundException.
     */
    protected int getPoolId(String poolName) throws SQLException, ObjectNotFoundException {
        SparePool pool = daos.getSparePoolDao().findByName(conn,poolName);
        if (pool == null) throw new ObjectNotFoundException("SparePool", poolName);
        return pool.getId();
    }
        
    /**
     * Resolves a with-admin-server name; an unknown name aborts the import with
     * ObjectNotFoundException.
     */
    protected int getClusterAdminServerId(String name) throws SQLException, ObjectNotFoundException {
        ClusterAdminServer admin = daos.getClusterAdminServerDao().findByName(conn,name);
        if (admin != null)
            return admin.getId();
        throw new ObjectNotFoundException("ClusterAdminServer", name);
    }

    /**
     * Reads the PackageRepositoryDir property of the deployment engine component on the KANAHA
     * object. The import fails when this property is unset, even for clusters that have no
     * software.
     */
    protected String getRepositoryDir() throws ObjectNotFoundException {
        // Determine our repository
        PropertiesDAO dao = daos.getPropertiesDao();
        String value = dao.findProperty(conn, KanahaComponent.DEPLOYMENT_ENGINE.getId(),
                DcmObjectId.KANAHA.getId(), "PackageRepositoryDir");
        if (value != null) {
            return value;
        }
        throw new ObjectNotFoundException("DEPLOYMENT_ENGINE property ", "PackageRepositoryDir");
    }

	/**
	 * Finds the agreement by application id, which is why the application importer inserts it
	 * before importing clusters.
	 */
	protected int getServiceLevelAgreementId(int applicationId)
			throws SQLException, ObjectNotFoundException {
		ServiceLevelAgreement agreement = daos.getServiceLevelAgreementDao().findByApplicationId(conn, applicationId);
		if (agreement == null)
			throw new ObjectNotFoundException("ServiceLevelAgreement",
					Integer.toString(applicationId));
		return agreement.getId();
    }

	/**
	 * Types are keyed by name plus internal flag, and the error text joins them as internal/name,
	 * for example false/latency.
	 */
	protected ServiceLevelObjectiveType getServiceLevelObjectiveType(String name, boolean internal) throws SQLException, ObjectNotFoundException {
		ServiceLevelObjectiveType sloType = daos.getServiceLevelObjectiveTypeDao().findByNameAndInternal(conn, name, internal);
    	if (sloType == null)
            throw new ObjectNotFoundException("ServiceLevelObjectiveType", new StringBuffer().append(internal).append("/").append(name).toString());
    	return sloType;
    }

	public void importElement(int applicationId, int tier, Element data)
    		throws SQLException, ImportException, IOException {

		// Create cluster
    	int id = Integer.parseInt(data.getAttributeValue("id"));
    	String name = data.getAttributeValue("name");
    	boolean isManaged = Utils.parseBoolean(data.getAttributeValue("managed"));
    	String virtualIpaddress = data.getAttributeValue("virtual-ipaddress");
    	// This is parsed unconditionally, so a cluster element without virtual-tcp-port fails with
    	// NumberFormatException even when no virtual IP is bound.
    	int virtualTcpPort = Integer.parseInt(data.getAttributeValue("virtual-tcp-port"));
    	int minServers = Integer.parseInt(data.getAttributeValue("min-servers"));
    	int maxServers = Integer.parseInt(data.getAttributeValue("max-servers"));
    	boolean inMaintenance = Utils.parseBoolean(data.getAttributeValue("in-maintenance"));
        String poolName = data.getAttributeValue("pool");
        // A missing pool attribute leaves the cluster without a pool (null), while a named pool
        // that does not exist aborts the import.
        Integer poolId = poolName==null ? null : new Integer(getPoolId(poolName));
        String vlanNumber = data.getAttributeValue("vlan");
        String fabricName = data.getAttributeValue("fabric");
        // The VLAN number is resolved within the chosen switch fabric, so the fabric id must be
        // looked up first.
        int fabricId = networking.getSwitchFabricId(fabricName);
        int vlanId = networking.getVlanId(vlanNumber, fabricId);
        Cluster cluster = new Cluster(id, DcmObjectType.CLUSTER, null, name, tier, isManaged,
            minServers, maxServers, inMaintenance, applicationId, poolId, vlanId);
        // Every later step keys its rows by this generated cluster id, not by the id attribute.
        int clusterId = daos.getClusterDao().insert(conn, cluster);

        // Set device model (if there is one)
        deviceModel.importDcmObjectDeviceModel(clusterId, getDeviceModelName(data));
    
        // The repository value is concatenated as is, so it needs its own trailing separator:
        // repository /repo/, application 5 and cluster 12 give /repo/app5/cluster12/.
        String basedir = new StringBuffer().append(getRepositoryDir()).append("app").append(applicationId).append("/cluster").append(clusterId).append("/").toString();
        // Add cluster software
        Element software = data.getChild("cluster-software");
        if (software != null) {
            xmlSoftware.importSoftware(software, basedir);
        }

        // Add cluster software stacks
        Iterator iterStack = data.getChildren("software-stack").iterator();
        while (iterStack.hasNext()) {
            Element stack = (Element) iterStack.next();
            xmlSoftware.importSoftwareStack(stack);
        }

        // Add cluster to virtualIp                
        int loadBalancerId = -1;
        Element withLoadBalancer = data.getChild("with-load-balancer");
        if (withLoadBalancer != null) {
            loadBalancerId = common.getLoadBalancerId(withLoadBalancer.getAttributeValue("name"));
        }
        // A binding is made only when both the virtual address and a load balancer are present.
        // The address also serves as the VIP's lookup name. An existing VIP is reassigned to this
        // cluster; otherwise a new one is created, using the virtual TCP port for all three port
        // arguments.
        if (virtualIpaddress != null && loadBalancerId != -1) {
            VirtualIp vip = daos.getVirtualIpDao().findByName(conn, virtualIpaddress);
            if (vip == null) {
                daos.getVirtualIpDao().insert(conn, new VirtualIp(DcmObject.NEW_DCM_OBJECT_ID, virtualIpaddress,
                    loadBalancerId,
                    new Integer(clusterId), virtualIpaddress, virtualTcpPort, virtualTcpPort,
                    virtualTcpPort, null));
            } else {
                vip.setClusterId(new Integer(clusterId));
                daos.getVirtualIpDao().update(conn, vip);
            }
        }

        // Add with-admin-server if present
        Iterator admins = data.getChildren("with-admin-server").iterator();
        while (admins.hasNext()) {
            Element admin = (Element) admins.next();
            // Each link needs a resolved admin-server id, and an unknown name throws before the
            // link row is inserted.
            ClusterClusterAdminServer ca = new ClusterClusterAdminServer(clusterId,
                    getClusterAdminServerId(admin.getAttributeValue("name")));
            daos.getClusterClusterAdminServerDao().insert(conn, ca);
        }

        // Add servers if present
        Iterator servers = data.getChildren("server").iterator();
        while (servers.hasNext()) {
            Element server = (Element) servers.next();
            // Servers receive both the application and cluster ids, with the cluster also given as
            // the owning object by id and CLUSTER type id.
            xmlServer.importElement(new Integer(applicationId), new Integer(clusterId), clusterId,
                DcmObjectType.CLUSTER.getId(), server);
        }

        // Add routing-info if present
        networking.importRoutingInfo(clusterId, DcmObjectType.CLUSTER, data
            .getChildren("routing-info"));

        // Add SLO if present
		int slaId = getServiceLevelAgreementId(applicationId);
		importServiceLevelObjectives(slaId, new Integer(clusterId), data.getChildren("service-level-objective"));

		// Add Dae Config if present
        Element daeConfig = data.getChild("data-acquisition");
        if (daeConfig != null) {
            importDataAcquisitionConfig(clusterId, daeConfig);
        }

        // Add Wlm Config if present
        Element wlmConfig = data.getChild("workloadmodel");
        if (wlmConfig != null) {
            importWorkloadmodelConfig(clusterId, wlmConfig);
        }
        
        // Add properties
        properties.importElements(clusterId, data
            .getChildren("property"));
        
        // Add SAPs
        xmlSap.importSap(clusterId, null, data);

        // Add Workflows
        common.importUsedWorkflows(clusterId, data.getChildren("use-workflow"));

        // Add software stack
        xmlSoftware.importDcmObjectSoftwareStack(clusterId, data.getAttributeValue("software-stack"));
    }
    
    /**
     * Stores data-acquisition settings as flat properties of the DATA_ACQUISITION_ENGINE component
     * on the cluster id. Each dae-driver adds <device>.driver holding its class name, plus its
     * nested property children converted by Utils.parseProperties with the device as first
     * argument.
     */
    public void importDataAcquisitionConfig(int clusterId, Element data)
    	throws SQLException, ImportException {

        PropertiesDAO dao = daos.getPropertiesDao();

        Iterator i = data.getChildren("dae-driver").iterator();
        while (i.hasNext()) {
            Element driverData = (Element) i.next();
            String device = driverData.getAttributeValue("device");
            String classname = driverData.getAttributeValue("classname");
            dao.create(conn, KanahaComponent.DATA_ACQUISITION_ENGINE.getId(), clusterId, 
                new StringBuffer().append(device).append(".driver").toString(), classname);
            dao.create(conn, KanahaComponent.DATA_ACQUISITION_ENGINE.getId(), clusterId, 
                Utils.parseProperties(device, driverData.getChildren("property")));
        }
        
        // Each dae-signal yields four properties keyed by its name: a signal named cpu gives
        // cpu.device, cpu.metric, cpu.aggregation and cpu.filter. StringBuffer.append turns a
        // missing name into the text null, giving keys like null.device.
        Iterator i1 = data.getChildren("dae-signal").iterator();
        while (i1.hasNext()) {
            Element signalData = (Element) i1.next();
            String name = signalData.getAttributeValue("name");
            String device = signalData.getAttributeValue("device");
            String metric = signalData.getAttributeValue("metric");
            String aggregation = signalData.getAttributeValue("aggregation");
            String filter = signalData.getAttributeValue("filter");
            dao.create(conn, KanahaComponent.DATA_ACQUISITION_ENGINE.getId(), clusterId, 
                new StringBuffer().append(name).append(".device").toString(), device);
            dao.create(conn, KanahaComponent.DATA_ACQUISITION_ENGINE.getId(), clusterId, 
                new StringBuffer().append(name).append(".metric").toString(), metric);
            dao.create(conn, KanahaComponent.DATA_ACQUISITION_ENGINE.getId(), clusterId, 
                new StringBuffer().append(name).append(".aggregation").toString(), aggregation);
            dao.create(conn, KanahaComponent.DATA_ACQUISITION_ENGINE.getId(), clusterId, 
                new StringBuffer().append(name).append(".filter").toString(), filter);
        }
    }

    /**
     * For each processor child, the name attribute must be an integer processor id; a
     * ProcessorInfo row is inserted for the cluster, and its generated key carries the processor's
     * properties.
     */
    public void importWorkloadmodelConfig(int clusterId, Element data)
	throws SQLException, ImportException {

    	ProcessorInfoDAO dao = daos.getProcessorInfoDao();
    	ProcessorInfoPropertiesDAO pDao = daos.getProcessorInfoPropertiesDao();
    	
    	Iterator i = data.getChildren("processor").iterator();
        while (i.hasNext()) {
            Element infoData = (Element) i.next();
            
            int processorId = Integer.parseInt(infoData.getAttributeValue("name"));
            ProcessorInfo info = new ProcessorInfo(-1, processorId, clusterId);
            // Properties are stored under the id returned by insert, so the info row must be
            // inserted first.
            int infoId = dao.insert(conn, info);
            pDao.storeByProcessorInfoId(conn, infoId, 
            		Utils.parseProperties(null, infoData.getChildren("property")));
        }
    }
    
	/**
	 * clusterId is null for objectives that belong to the application as a whole. Each objective
	 * resolves its type by name and internal flag, then copies the type's id, internal flag and
	 * name into the new row; an unknown type aborts with ObjectNotFoundException.
	 */
	public void importServiceLevelObjectives(int slaId, Integer clusterId, List slos)
			throws SQLException, ImportException {

		Iterator i = slos.iterator();
		while (i.hasNext()) {
			Element sloData = (Element) i.next();
			String typeName = sloData.getAttributeValue("type");
			boolean internal = Utils.parseBoolean(sloData
					.getAttributeValue("internal"));
			// A missing value attribute makes Double.parseDouble throw NullPointerException, and
			// non-numeric text throws NumberFormatException.
			double value = Double.parseDouble(sloData
					.getAttributeValue("value"));
			ServiceLevelObjectiveType sloType = getServiceLevelObjectiveType(
					typeName, internal);
			ServiceLevelObjective slo = new ServiceLevelObjective(-1, 
					sloType.getId(), sloType.isInternal(), sloType.getName(),
					value, slaId, clusterId);
			daos.getServiceLevelObjectiveDao().insert(conn, slo);
		}

    }
}
