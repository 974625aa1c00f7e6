/*
 * Loads one or more validated XML data-center descriptions into the database through DAOs, all on
 * one shared connection. main opens a read-write connection, builds one importer and passes each
 * command-line path to importData, then prints the elapsed time and the statement counters.
 * importData parses a file and walks the root's child groups in a fixed order, so that rows looked
 * up by name (categories, fabrics, switches, load balancers, stored object ids) exist before the
 * elements that need them. Helper importers handle shared parts such as networking, properties,
 * power outlets, workflows and software. Each file is committed as one unit; any Exception rolls
 * back that file's writes and is printed instead of rethrown.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.Acl;
import com.quasavio.kanaha.datacentermodel.BladeAdminServer;
import com.quasavio.kanaha.datacentermodel.BootServer;
import com.quasavio.kanaha.datacentermodel.Cluster;
import com.quasavio.kanaha.datacentermodel.ClusterAdminServer;
import com.quasavio.kanaha.datacentermodel.DcmObjectId;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.DeviceModel;
import com.quasavio.kanaha.datacentermodel.DeviceModelCategory;
import com.quasavio.kanaha.datacentermodel.FileRepository;
import com.quasavio.kanaha.datacentermodel.KanahaComponent;
import com.quasavio.kanaha.datacentermodel.LoadBalancer;
import com.quasavio.kanaha.datacentermodel.LoadBalancerType;
import com.quasavio.kanaha.datacentermodel.Switch;
import com.quasavio.kanaha.datacentermodel.SwitchFabric;
import com.quasavio.kanaha.datacentermodel.VirtualIp;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;
import com.quasavio.kanaha.util.PathHelper;
import com.quasavio.kanaha.util.SAXEntityResolver;
import com.quasavio.kanaha.util.exception.KanahaSystemException;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * This class is a main for an XML Import utility.
 */
public class XmlImport {

	public final static String IBM_COPYRIGHT =
		"Licensed Materials - Property of Example Vendor\n"
			+ "5724-F75\n"
			+ "(C) Copyright Example Vendor  2003\n"
			+ "All Rights Reserved\n"
			+ "US Government Users Restricted Rights -Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	//
	// Instance variables and constructors
	//

	private final DAOFactory daos;
	/**
	 * Every helper importer is given this same connection in the constructor, so the single commit
	 * or rollback in importData covers their writes as well as the DAO inserts made here.
	 */
	private final Connection conn;
	/**
	 * Helper importers are built once in the constructor and reused for every file passed to
	 * importData, so any state they keep lives for the whole run.
	 */
	private final ImportCommon common;
	private final ImportCluster xmlCluster;
	private final ImportCustomer xmlCustomer;
	private final ImportDeviceModel deviceModel;
	private final ImportNetworking networking;
	private final ImportProperties properties;
	private final ImportPowerUnit xmlPowerUnit;
	private final ImportSoftware xmlSoftware;
	private final ImportSparePool sparePool;
	private final ImportSubnetwork subnetwork;
	private final ImportSwitchNetworking switchNetworking;
	private final ImportTerminalServer terminalServer;
	private final ImportSap xmlSap;

	//
	// Main
	//

	public static void main(String[] args) {
		try {
			// Sets the JVM-wide default locale before any importer is created or any file is
			// parsed.
			Locale.setDefault(Locale.US);
			System.out.println("user.dir=[" + System.getProperty("user.dir") + "]");
			// One connection serves all files; it is closed only after the loop has processed
			// every argument.
			Connection masterConn = ConnectionManager.getConnection(ConnectionManager.READ_WRITE);
			long startTime = System.currentTimeMillis();
			// main always supplies the DAO factory from the oracle package; the constructor is
			// private, so this is the only way an importer is created.
			XmlImport worker = new XmlImport(new com.quasavio.kanaha.datacentermodel.oracle.DAOFactory(), masterConn);
			for (int i = 0; i < args.length; i++) {
				System.out.println(args[i]);
				// Files run in argument order. importData commits or rolls back per file and
				// catches its own exceptions, so a failing file does not undo or stop the files
				// before or after it.
				worker.importData(args[i]);
			}
			long endTime = System.currentTimeMillis();
			System.out.println("Import took " + (endTime - startTime) + " millisecs");
			// These static counters accumulate over the whole run, so the totals cover every file,
			// not just the last.
			System.out.println("total=" + SqlStatementTemplate.total_count +
							   "; new="+SqlStatementTemplate.new_count +
							   "; impl="+SqlStatementTemplate.implicit_count +
							   "; expl="+SqlStatementTemplate.explicit_count);
			ConnectionManager.closeConnection(masterConn);
		} catch (KanahaSystemException e) {
			// Logs the exception's log string and then rethrows it, so the run still ends with the
			// exception.
			System.err.println(e.getLogString());
			throw e;
		}
	}

	/**
	 * Builds each helper over the same DAO factory and connection; construction order does not
	 * matter, because no helper is called here.
	 */
	private XmlImport(DAOFactory daos, Connection conn) {
		this.daos = daos;
		this.conn = conn;
		this.xmlCustomer = new ImportCustomer(daos, conn);
		this.networking = new ImportNetworking(daos, conn);
		this.switchNetworking = new ImportSwitchNetworking(daos, conn);
		this.properties = new ImportProperties(daos, conn);
		this.deviceModel = new ImportDeviceModel(daos, conn);
		this.common = new ImportCommon(daos, conn);
		this.xmlCluster = new ImportCluster(daos, conn);
		this.sparePool = new ImportSparePool(daos, conn);
		this.xmlSoftware = new ImportSoftware(daos, conn);
		this.xmlPowerUnit = new ImportPowerUnit(daos, conn); 
		this.subnetwork = new ImportSubnetwork(daos, conn);
		this.terminalServer = new ImportTerminalServer(daos, conn);
		this.xmlSap = new ImportSap(daos, conn);
	}

	//
	// Implementation
	//

	public void importData(String filename) {
		// Validation is on and entities are expanded, with SAXEntityResolver resolving external
		// entities. A document that fails validation throws during build, before any database
		// write, and lands in the generic catch.
		SAXBuilder builder = new SAXBuilder();
		builder.setExpandEntities(true);
		builder.setValidation(true);
		builder.setEntityResolver(new SAXEntityResolver());
		try {
			Element data = builder.build(filename).getRootElement();
			//
			// NOTE: The following data must be imported in order!
			//

			// find pool dir for software packages
			importRepositoryDir(data);

			// One iterator is reused for every section. The sections must stay in this order
			// because later imports resolve earlier rows by name and throw ObjectNotFoundException
			// when a row is missing.
			Iterator i;
			// Categories go first. If a device model named category "X" before X's own element had
			// been imported, importDeviceModel would insert a bare X with no description, and the
			// later category import would find it by name and keep it as is.
			i = data.getChildren("device-model-category").iterator();
			while(i.hasNext()) {
				Element deviceModelCategory = (Element)i.next();
				importDeviceModelCategory(deviceModelCategory);
			}

			i = data.getChildren("device-model").iterator();
			while(i.hasNext()) {
				Element deviceModel = (Element)i.next();
				importDeviceModel(deviceModel);
			}

			// Fabrics must exist before switches, because importSwitch turns its fabric name into
			// an id through networking.getSwitchFabricId.
			i = data.getChildren("switch-fabric").iterator();
			while(i.hasNext()) {
				Element switchFabric = (Element)i.next();
				importSwitchFabric(switchFabric);
			}
			i = data.getChildren("subnetwork").iterator();
			while(i.hasNext()) {
				Element subnet = (Element)i.next();
				subnetwork.importElement(subnet);
			}
			// This first pass over customer elements imports only their address spaces through the
			// subnetwork helper; the full customer import runs much later, after devices and
			// virtual IPs exist.
			i = data.getChildren("customer").iterator();
			while(i.hasNext()) {
				Element customer = (Element)i.next();
				subnetwork.importAddressSpace(customer);
			}

			i = data.getChildren("acl").iterator();
			while(i.hasNext()) {
				Element acl = (Element)i.next();
				networking.importAcl(acl);
			}

			i = data.getChildren("power-unit").iterator();
			while(i.hasNext()) {
				Element powerUnit = (Element)i.next();
				xmlPowerUnit.importPowerUnit(powerUnit);
			}

			i = data.getChildren("software-category").iterator();
			while(i.hasNext()) {
				Element softwareCategory = (Element)i.next();
				xmlSoftware.importSoftwareCategory(softwareCategory);
			}

			i = data.getChildren("software").iterator();
			while(i.hasNext()) {
				Element software = (Element)i.next();
				xmlSoftware.importSoftware(software, null);
			}

			i = data.getChildren("software-patch").iterator();
			while(i.hasNext()) {
				Element softwarePatch = (Element)i.next();
				xmlSoftware.importSoftwarePatch(softwarePatch, null);
			}

			// Software stacks are imported here after the software and patches they follow, and
			// each software-stack element is passed to importSoftwareStack once more near the end
			// of the file.
			i = data.getChildren("software-stack").iterator();
			while(i.hasNext()) {
				Element softwareStack = (Element)i.next();
				xmlSoftware.importSoftwareStack(softwareStack);
			}

			// Switches are imported in two passes. This first pass inserts every switch row
			// together with its networking, outlets, properties and software stack.
			i = data.getChildren("switch").iterator();
			while(i.hasNext()) {
				Element sw = (Element)i.next();
				importSwitch(sw);
			}

			// The second pass starts only after every switch row exists, so importSwitchNics can
			// resolve each switch by name through networking.getSwitchId before importing its
			// NICs.
			i = data.getChildren("switch").iterator();
			while(i.hasNext()) {
				Element sw = (Element)i.next();
				importSwitchNics(sw);
			}

			// Load balancers must precede virtual-ip elements, because importVirtualIp resolves
			// its load-balancer attribute by name through common.getLoadBalancerId.
			i = data.getChildren("load-balancer").iterator();
			while(i.hasNext()) {
				Element lbalancer = (Element)i.next();
				importLoadBalancer(lbalancer);
			}

			i = data.getChildren("cluster-admin-server").iterator();
			while(i.hasNext()) {
				Element admin = (Element)i.next();
				importClusterAdminServer(admin);
			}

			i = data.getChildren("boot-server").iterator();
			while(i.hasNext()) {
				Element bootServer = (Element)i.next();
				importBootServer(bootServer);
			}

			i = data.getChildren("blade-admin-server").iterator();
			while(i.hasNext()) {
				Element bladeAdminServer = (Element)i.next();
				importBladeAdminServer(bladeAdminServer);
			}

			i = data.getChildren("spare-pool").iterator();
			while(i.hasNext()) {
				Element pool = (Element)i.next();
				sparePool.importElement(pool);
			}

			i = data.getChildren("virtual-ip").iterator();
			while(i.hasNext()) {
				Element virtualIp = (Element)i.next();
				importVirtualIp(virtualIp);
			}

			i = data.getChildren("customer").iterator();
			while(i.hasNext()) {
				Element customer = (Element)i.next();
				xmlCustomer.importElement(customer);
			}

			i = data.getChildren("terminal-server").iterator();
			while(i.hasNext()) {
				Element tserver = (Element)i.next();
				terminalServer.importElement(tserver);
			}

			i = data.getChildren("file-repository").iterator();
			while(i.hasNext()) {
				Element fileRepository = (Element)i.next();
				importFileRepository(fileRepository);
			}

			{
				// Only the first kanaha-config child is read. It is processed after all devices
				// because each dcm-object inside it is matched to an existing row by id or by type
				// and name.
				Element kanahaConfig = data.getChild("kanaha-config");
				if (kanahaConfig != null)
					importKanahaConfig(kanahaConfig);
			}

			// Second call of importSoftwareStack for each software-stack element, made after every
			// device and the kanaha-config have been imported.
			i = data.getChildren("software-stack").iterator();
			while(i.hasNext()) {
				Element softwareStack = (Element)i.next();
				xmlSoftware.importSoftwareStack(softwareStack);
			}

			// The only commit for this file; nothing written through the connection during this
			// call is committed before this point.
			conn.commit();
		} catch (java.io.IOException ioe) {
			// Both catch branches print the error, roll back this file's writes and return
			// normally; a failed rollback is printed too and never propagates.
			System.err.println("Error:");
			ioe.printStackTrace(System.err);
			try {
				conn.rollback();
			} catch (SQLException sql) {
				System.err.println("Error:");
				sql.printStackTrace(System.err);
			}
		} catch (Exception exc) {
			System.err.println("Error:");
			exc.printStackTrace(System.err);
			try {
				conn.rollback();
			} catch (SQLException sql) {
				System.err.println("Error:");
				sql.printStackTrace(System.err);
			}
		}
	}

	/**
	 * Integer.parseInt throws NumberFormatException when the id attribute is missing, and that
	 * aborts and rolls back the whole file. All dependent rows are keyed by the id returned from
	 * insert, not by the parsed XML id.
	 */
	protected void importSwitch(Element data) throws SQLException, ImportException {
		int id = Integer.parseInt(data.getAttributeValue("id"));
		String name = data.getAttributeValue("name");
		String ipaddress = data.getAttributeValue("ipaddress");
		boolean inMaintenance = Utils.parseBoolean(data.getAttributeValue("in-maintenance"));
		boolean failed = Utils.parseBoolean(data.getAttributeValue("failed"));
		String fabric = data.getAttributeValue("fabric");
		int fabricId = networking.getSwitchFabricId(fabric);
		Switch swtch =
			new Switch(id, DcmObjectType.SWITCH, null, name, failed, inMaintenance, fabricId);
		int switchId = daos.getSwitchDao().insert(conn, swtch);
		deviceModel.importDcmObjectDeviceModel(switchId, data.getAttributeValue("is-device-model"));
		// Switches use the switch-specific networking helper, while load balancers and servers use
		// the general networking helper.
		switchNetworking.importNetworking(switchId, ipaddress, data);
		xmlPowerUnit.importPowerOutlets(switchId, data.getChildren("power-outlet"));
		properties.importElements(switchId, data.getChildren("property"));
		common.importUsedWorkflows(switchId, data.getChildren("use-workflow"));
		xmlSap.importSap(switchId, null, data);
		xmlSoftware.importDcmObjectSoftwareStack(switchId, data.getAttributeValue("software-stack"));
	}

	/**
	 * Requires the switch row from the first switch pass; getSwitchId fails for a name that was
	 * never inserted.
	 */
	protected void importSwitchNics(Element data) throws ImportException, SQLException {
		String name = data.getAttributeValue("name");
		int switchId = networking.getSwitchId(name);
		networking.importNics(switchId, data);
	}

	/**
	 * The properties are attached to the id returned by the DAO insert.
	 */
	protected void importSwitchFabric(Element data) throws SQLException, ImportException {
		int id = Integer.parseInt(data.getAttributeValue("id"));
		String name = data.getAttributeValue("name");
		SwitchFabric switchFabric = new SwitchFabric(id, DcmObjectType.SWITCH_FABRIC, null, name);
		int fabricId = daos.getSwitchFabricDao().insert(conn, switchFabric);
		properties.importElements(fabricId, data.getChildren("property"));
	}

	/**
	 * The load-balancer type is never created by this import; it must already be stored, or
	 * getLoadBalancerTypeId throws ObjectNotFoundException.
	 */
	protected void importLoadBalancer(Element data) throws SQLException, ImportException {
		int id = Integer.parseInt(data.getAttributeValue("id"));
		String name = data.getAttributeValue("name");
		int typeId = getLoadBalancerTypeId(data.getAttributeValue("type"));
		String ipaddress = data.getAttributeValue("ipaddress");
		boolean inMaintenance = Utils.parseBoolean(data.getAttributeValue("in-maintenance"));
		boolean failed = Utils.parseBoolean(data.getAttributeValue("failed"));
		LoadBalancer lbalancer =
			new LoadBalancer(
				id,
				DcmObjectType.LOAD_BALANCER,
				typeId,
				null,
				name,
				failed,
				inMaintenance);
		int lbalancerId = daos.getLoadBalancerDao().insert(conn, lbalancer);
		deviceModel.importDcmObjectDeviceModel(lbalancerId, data.getAttributeValue("is-device-model"));
		networking.importNetworking(lbalancerId, ipaddress, data);
		xmlPowerUnit.importPowerOutlets(lbalancerId, data.getChildren("power-outlet"));
		properties.importElements(lbalancerId, data.getChildren("property"));
		common.importUsedWorkflows(lbalancerId, data.getChildren("use-workflow"));
		xmlSap.importSap(lbalancerId, null, data);
		xmlSoftware.importDcmObjectSoftwareStack(lbalancerId, data.getAttributeValue("software-stack"));
	}

	/**
	 * All four numeric attributes are required: a missing or non-numeric port throws
	 * NumberFormatException and rolls back the whole file.
	 */
	protected void importVirtualIp(Element data) throws SQLException, ImportException {
		int id = Integer.parseInt(data.getAttributeValue("id"));
		String name = data.getAttributeValue("name");
		int loadBalancerId = common.getLoadBalancerId(data.getAttributeValue("load-balancer"));
		String virtualIpAddress = data.getAttributeValue("virtual-ip-address");
		int inTcpPortFirst = Integer.parseInt(data.getAttributeValue("in-tcp-port-first"));
		int inTcpPortLast = Integer.parseInt(data.getAttributeValue("in-tcp-port-last"));
		int outTcpPort = Integer.parseInt(data.getAttributeValue("out-tcp-port"));
		String balancingAlgorithm = data.getAttributeValue("balancing-algorithm");
		VirtualIp virtualIp =
			new VirtualIp(
				id,
				name,
				loadBalancerId,
				null,
				virtualIpAddress,
				inTcpPortFirst,
				inTcpPortLast,
				outTcpPort,
				balancingAlgorithm);
		int virtualIpId = daos.getVirtualIpDao().insert(conn, virtualIp);
		properties.importElements(virtualIpId, data.getChildren("property"));
	}

	/**
	 * Built through setters rather than a constructor. Unlike switches and load balancers, no
	 * failed or in-maintenance flags and no software stack are read.
	 */
	protected void importBootServer(Element data) throws SQLException, ImportException {
		BootServer bserver = new BootServer();
		bserver.setId(Integer.parseInt(data.getAttributeValue("id")));
		bserver.setObjectType(DcmObjectType.BOOT_SERVER);
		bserver.setName(data.getAttributeValue("name"));
		String ipaddress = data.getAttributeValue("ipaddress");
		int bserverId = daos.getBootServerDao().insert(conn, bserver);
		networking.importNetworking(bserverId, ipaddress, data);
		xmlPowerUnit.importPowerOutlets(bserverId, data.getChildren("power-outlet"));
		properties.importElements(bserverId, data.getChildren("property"));
		common.importUsedWorkflows(bserverId, data.getChildren("use-workflow"));
		deviceModel.importDcmObjectDeviceModel(bserverId, data.getAttributeValue("is-device-model"));
		xmlSap.importSap(bserverId, null, data);
	}

	/**
	 * Handled like importBootServer, but it imports a software stack and does not read
	 * is-device-model.
	 */
	protected void importBladeAdminServer(Element data) throws SQLException, ImportException {
		BladeAdminServer bserver = new BladeAdminServer();
		bserver.setId(Integer.parseInt(data.getAttributeValue("id")));
		bserver.setObjectType(DcmObjectType.BLADE_ADMIN_SERVER);
		bserver.setName(data.getAttributeValue("name"));
		String ipaddress = data.getAttributeValue("ipaddress");
		int bserverId = daos.getBladeAdminServerDao().insert(conn, bserver);
		networking.importNetworking(bserverId, ipaddress, data);
		xmlPowerUnit.importPowerOutlets(bserverId, data.getChildren("power-outlet"));
		properties.importElements(bserverId, data.getChildren("property"));
		common.importUsedWorkflows(bserverId, data.getChildren("use-workflow"));
		xmlSap.importSap(bserverId, null, data);
		xmlSoftware.importDcmObjectSoftwareStack(bserverId, data.getAttributeValue("software-stack"));
	}

	/**
	 * Only device model, networking, power outlets and properties are imported; workflows, SAP
	 * data and a software stack are not read for this type.
	 */
	protected void importClusterAdminServer(Element data) throws SQLException, ImportException {
		int id = Integer.parseInt(data.getAttributeValue("id"));
		String name = data.getAttributeValue("name");
		String ipaddress = data.getAttributeValue("ipaddress");
		boolean failed = Utils.parseBoolean(data.getAttributeValue("failed"));
		int tcpPort = Integer.parseInt(data.getAttributeValue("tcp-port"));
		ClusterAdminServer admin =
			new ClusterAdminServer(
				id,
				DcmObjectType.CLUSTER_ADMIN_SERVER,
				null,
				name,
				failed,
				tcpPort);
		int adminId = daos.getClusterAdminServerDao().insert(conn, admin);
		deviceModel.importDcmObjectDeviceModel(adminId, data.getAttributeValue("is-device-model"));
		networking.importNetworking(adminId, ipaddress, data);
		xmlPowerUnit.importPowerOutlets(adminId, data.getChildren("power-outlet"));
		properties.importElements(adminId, data.getChildren("property"));

	}

	/**
	 * Has no networking or power outlets; the IP address and root path are stored directly on the
	 * repository row.
	 */
	protected void importFileRepository(Element data) throws SQLException, ImportException {
		int id = Integer.parseInt(data.getAttributeValue("id"));
		String name = data.getAttributeValue("name");
		String ipAddress = data.getAttributeValue("ipaddress");
		String rootPath = data.getAttributeValue("root-path");
		FileRepository fileRepository = new FileRepository(id, name, ipAddress, rootPath);
		int fileRepositoryId = daos.getFileRepositoryDao().insert(conn, fileRepository);
		deviceModel.importDcmObjectDeviceModel(fileRepositoryId, data.getAttributeValue("is-device-model"));
		properties.importElements(fileRepositoryId, data.getChildren("property"));
	}

	/**
	 * Entry point for top-level categories, which get no parent.
	 */
	protected void importDeviceModelCategory(Element data) 
		throws SQLException, ImportException, IOException {
		importDeviceModelCategory(data, null);
	}
		
	/**
	 * Merges by name. A new category is inserted with the XML id and the given parent. An existing
	 * one keeps its id and description, and its parent is changed only when a non-null parent
	 * differs. For example, with A containing B: A resolves to id 10, then B is called with parent
	 * 10, and if B was stored under parent 7 it is updated to 10. A top-level existing category
	 * never loses its parent, because parentId is null there.
	 */
	protected void importDeviceModelCategory(Element data, Integer parentId) 
		throws SQLException, ImportException, IOException {
		int id = Integer.parseInt(data.getAttributeValue("id"));
		String name = data.getAttributeValue("name");
		String description = data.getAttributeValue("description");
		DeviceModelCategory category = daos.getDeviceModelCategoryDao().findByName(conn, name);
		if (category == null) {
			category = new DeviceModelCategory(id, name, description);
			category.setParentCategoryId(parentId);
			id = daos.getDeviceModelCategoryDao().insert(conn, category);
		}
		else {
			id = category.getId();
			if (parentId != null
				&& !parentId.equals(category.getParentCategoryId())) {
				category.setParentCategoryId(parentId);
				daos.getDeviceModelCategoryDao().update(conn, category);
			}
		}
		// The resolved database id, not the XML id, becomes the parent for nested children, so
		// merged categories link correctly.
		parentId = new Integer(id);
		Iterator i;
		i = data.getChildren("device-model-category").iterator();
		while(i.hasNext()) {
			Element deviceModelCategory = (Element)i.next();
			importDeviceModelCategory(deviceModelCategory, parentId);
		}
	}

	/**
	 * categoryId stays 0 when the category attribute is absent or empty. An unknown category name
	 * is created on the spot with id -1 and no description, and the id returned by insert is used.
	 */
	protected void importDeviceModel(Element data) 
		throws SQLException, ImportException, IOException {
		int id = Integer.parseInt(data.getAttributeValue("id"));
		String name = data.getAttributeValue("name");
		int categoryId = 0;
		String category = data.getAttributeValue("category");
		if (category != null && category.length() > 0) {
			DeviceModelCategory dmc = 
				daos.getDeviceModelCategoryDao().findByName(conn, category);
			categoryId = dmc == null 
				? daos.getDeviceModelCategoryDao().insert(
					conn, new DeviceModelCategory(-1, category, null))
				: dmc.getId();
		}
		DeviceModel deviceModel = new DeviceModel(id, name, categoryId);
		int deviceModelId = daos.getDeviceModelDao().insert(conn, deviceModel);
		properties.importElements(deviceModelId, data.getChildren("property"));
		common.importUsedWorkflows(deviceModelId, data.getChildren("use-workflow"));
	}

	/**
	 * Each dcm-object child is handled independently; any failure aborts the whole file.
	 */
	protected void importKanahaConfig(Element data) throws SQLException, ImportException {
		Iterator i;
		i = data.getChildren("dcm-object").iterator();
		while (i.hasNext()) {
			Element objectData = (Element) i.next();
			importDcmObjectConfig(objectData);
		}
	}

	/**
	 * With an id attribute, the type comes from the stored object id row; otherwise type and name
	 * locate the id. Each child is checked against the object's type, so for example a
	 * data-acquisition child under a NIC throws InvalidConfigurationContextException and the file
	 * is rolled back.
	 */
	protected void importDcmObjectConfig(Element data) throws SQLException, ImportException {
		int id;
		DcmObjectType type;
		{
			// The object is identified either by its id or by its type and name.
			String stringId = data.getAttributeValue("id");
			if (stringId != null) {
				id = Integer.parseInt(stringId);
				type = getDcmObjectType(id);
			} else {
				type = getDcmObjectType(data.getAttributeValue("type"));
				String name = data.getAttributeValue("name");
				id = getDcmObjectId(type, name);
			}
		}
		Iterator i;
		// All children are visited. Names other than the three checked here, such as property,
		// fall through this loop unchanged and are handled after it.
		i = data.getChildren().iterator();
		while (i.hasNext()) {
			Element child = (Element) i.next();
			if ("data-acquisition".equals(child.getName())) {
				if (type == DcmObjectType.CLUSTER)
					xmlCluster.importDataAcquisitionConfig(id, child);
				else
					throw new InvalidConfigurationContextException(
						type.getName(),
						"data-acquisition");
			} else if ("workloadmodel".equals(child.getName())) {
				if (type == DcmObjectType.CLUSTER)
					xmlCluster.importWorkloadmodelConfig(id, child);
				else
					throw new InvalidConfigurationContextException(
						type.getName(),
						"workloadmodel");
			} else if ("ipaddress-history".equals(child.getName())) {
				if (type == DcmObjectType.NIC)
					networking.importIpaddressHistory(id, child);
				else
					throw new InvalidConfigurationContextException(
						type.getName(),
						"ipaddress-history");
			}
		}
		properties.importElements(id, data.getChildren("property"));
	}

	//
	// Implementation -- low-level search functions
	//

	protected int getAclId(String aclName) throws SQLException, ObjectNotFoundException {
		Acl acl = daos.getAclDao().findByName(conn, aclName);
		if (acl == null)
			throw new ObjectNotFoundException("Acl", aclName);
		return acl.getId();
	}

	/**
	 * Returns the stored id of the named cluster, or throws ObjectNotFoundException.
	 */
	protected int getClusterId(String name) throws SQLException, ObjectNotFoundException {
		Cluster cluster = daos.getClusterDao().findByName(conn, name);
		if (cluster != null)
			return cluster.getId();
		throw new ObjectNotFoundException("Cluster", name);
	}

	/**
	 * Resolves an existing object's type by reading its stored id row; throws when no row has that
	 * id.
	 */
	protected DcmObjectType getDcmObjectType(int objectId) throws SQLException, ObjectNotFoundException {
		DcmObjectId id = daos.getDcmObjectIdDao().findByPrimaryKey(conn, objectId);
		if (id == null)
			throw new ObjectNotFoundException("DcmObjectId", Integer.toString(objectId));
		return id.getType();
	}

	/**
	 * Lookup by type and name; the error key joins the type name and the object name with a slash.
	 */
	protected int getDcmObjectId(DcmObjectType type, String name)
		throws SQLException, ObjectNotFoundException {
		DcmObjectId id = daos.getDcmObjectIdDao().findByTypeAndName(conn, type, name);
		if (id == null)
			throw new ObjectNotFoundException("DcmObjectId", type.getName() + "/" + name);
		return id.getId();
	}

	/**
	 * Unlike the int overload, this one reads no database and maps the type name through
	 * DcmObjectType.
	 */
	protected DcmObjectType getDcmObjectType(String name) throws ObjectNotFoundException {
		DcmObjectType type = DcmObjectType.getDcmObjectType(name);
		if (type == null)
			throw new ObjectNotFoundException("DcmObjectType", name);
		return type;
	}

	/**
	 * Returns the stored id of the named load-balancer type, or throws ObjectNotFoundException.
	 */
	protected int getLoadBalancerTypeId(String name) throws SQLException, ObjectNotFoundException {
		LoadBalancerType type = daos.getLoadBalancerTypeDao().findByName(conn, name);
		if (type == null)
			throw new ObjectNotFoundException("LoadBalancerType", name);
		return type.getId();
	}

	// Repository dir, which is used to find packages that are going
	// to be deployed.
	private static String PACKAGE_REPOSITORY_DIR_KEY = "PackageRepositoryDir";
	
	/**
	 * Scans the first kanaha-config for dcm-object elements whose id is exactly "0" and returns,
	 * with an end slash added, the value of the first child whose component is DEPLOYMENT_ENGINE
	 * and whose name is PackageRepositoryDir. The child's element name is not checked. Returns
	 * null when there is no kanaha-config or no match.
	 */
	private String findRepositoryDir(Element data) {
		Element kanahaconfig = data.getChild("kanaha-config");
		if (kanahaconfig != null) {
			Iterator i = kanahaconfig.getChildren("dcm-object").iterator();
			while (i.hasNext()) {
				Element objectData = (Element) i.next();
				String idStr = objectData.getAttributeValue("id");
				if (idStr != null && idStr.equals("0")) {
					List props = objectData.getChildren();
					Iterator iProp = props.iterator();
					while (iProp.hasNext()) {
						Element propData = (Element) iProp.next();
						String component = propData.getAttributeValue("component");
						if (component != null && component.equals("DEPLOYMENT_ENGINE")) {
							String name = propData.getAttributeValue("name");
							if (name != null && name.equals(PACKAGE_REPOSITORY_DIR_KEY)) {
								String value = propData.getAttributeValue("value");
								return PathHelper.addEndSlash(value);
							}
						}
					}
				}
			}
			return null;
		} else return null;
	}

	/**
	 * Called first in importData, before any software is imported. When a directory is found, it
	 * is written straight onto the KANAHA object for the deployment-engine component, ahead of the
	 * general kanaha-config pass.
	 */
	private void importRepositoryDir(Element data) throws SQLException {
		String value = findRepositoryDir(data);
		if (value != null) {
			properties.setProperty(
				KanahaComponent.DEPLOYMENT_ENGINE.getId(),
				DcmObjectId.KANAHA.getId(),
				PACKAGE_REPOSITORY_DIR_KEY,
				value);
		}
	}
}
