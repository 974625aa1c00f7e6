/*
 * Writes the networking part of a parsed JDOM element into the data center model through DAOs that
 * share one JDBC connection. importNetworking is the entry point and works in this order: a router
 * row if any interface carries routes, then NICs with their interfaces, interfaces placed directly
 * under the element, an optional synthesized interface for a lone IP address, and interface cards
 * with their ports and connections. Each DAO insert returns the database id that the children
 * receive as their owner or foreign key. References to switches, subnetworks, ACLs, virtual IPs
 * and other cards are resolved by lookups that throw ObjectNotFoundException when nothing matches,
 * so those objects must be imported before anything that refers to them.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.AccessRule;
import com.quasavio.kanaha.datacentermodel.Acl;
import com.quasavio.kanaha.datacentermodel.AclNetworkInterface;
import com.quasavio.kanaha.datacentermodel.AddressAllocationHistory;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.InterfaceCard;
import com.quasavio.kanaha.datacentermodel.InterfaceCardPort;
import com.quasavio.kanaha.datacentermodel.NetworkInterface;
import com.quasavio.kanaha.datacentermodel.Nic;
import com.quasavio.kanaha.datacentermodel.PortConnection;
import com.quasavio.kanaha.datacentermodel.PortType;
import com.quasavio.kanaha.datacentermodel.RealIp;
import com.quasavio.kanaha.datacentermodel.Route;
import com.quasavio.kanaha.datacentermodel.Router;
import com.quasavio.kanaha.datacentermodel.RoutingInfo;
import com.quasavio.kanaha.datacentermodel.Subnetwork;
import com.quasavio.kanaha.datacentermodel.Switch;
import com.quasavio.kanaha.datacentermodel.SwitchFabric;
import com.quasavio.kanaha.datacentermodel.SwitchPort;
import com.quasavio.kanaha.datacentermodel.VirtualIp;
import com.quasavio.kanaha.datacentermodel.Vlan;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;
import com.quasavio.kanaha.datacentermodel.dao.SwitchPortDAO;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 *	Importer for Networking Elements for system, box, and bladeSystem
 */
class ImportNetworking extends ImportBase {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Every insert and lookup in this class and its helper importers goes through this factory and
	 * this single connection.
	 */
	protected final DAOFactory daos;
	protected final Connection conn;
	
	// Import components
	protected final ImportDeviceModel deviceModel;
	/**
	 * The helper importers are built with the same DAO factory and connection, so their rows are
	 * written through the same connection as the rest of the import.
	 */
	protected final ImportProperties properties;
	protected final ImportSap sapImporter;
	
	ImportNetworking(DAOFactory daos, Connection conn) {
		super(daos, conn);
		this.daos = daos;
		this.conn = conn;
		this.deviceModel = new ImportDeviceModel(daos, conn);
		this.properties = new ImportProperties(daos, conn);
		this.sapImporter = new ImportSap(daos, conn);
	}
	
	/**
	 * The router check runs on the raw element before any interface is inserted. Interfaces found
	 * directly under the element are stored with a null NIC id, which also means no allocation
	 * history is written for them.
	 */
	void importNetworking(int parentId, String ipaddress, Element data) throws SQLException, ImportException {
		
		// Router
		importRouter(parentId, data);
		
		// Nic's
		importNics(parentId, data);
			
		// Network Interfaces if any
		List children = data.getChildren("network-interface");		
		Iterator ifaces = children.iterator();
		while (ifaces.hasNext()) {
			Element iface = (Element) ifaces.next();
			importNetworkInterface(parentId, null, iface);
		}
				
		// IP address
		if (ipaddress != null) {
			// Sometimes we get an ipaddress to set, this is not 
			// stored as a network-interface node, but needs to be
			// imported, so synthesize a network interface.
			Element iface = new Element("network-interface");
			// The id -1 and allocation "none" are fixed values. Because this interface is passed
			// with a null NIC id, importNetworkInterface writes no allocation history for it
			// whatever allocation says.
			iface.setAttribute("id", "-1");
			iface.setAttribute("managed", "false");
			iface.setAttribute("failed", "false");
			iface.setAttribute("ipaddress", ipaddress);
			iface.setAttribute("allocation", "none");
			importNetworkInterface(parentId, null, iface);
		}
		
		// Interface Cards
		importInterfaceCards(parentId, data);
	}

	protected void importNics(int parentId, Element data) throws SQLException, ImportException {
		Iterator nics = data.getChildren("nic").iterator();
		while (nics.hasNext()) {
			Element nic = (Element) nics.next();
			importNic(parentId, nic);
		}
	}
	
	/**
	 * The id that callers use afterwards is the one returned by the DAO insert, not the XML id
	 * attribute. A missing or non-numeric id attribute makes parseInt throw NumberFormatException.
	 */
	protected int importAbstractNic(int parentId, Element data) throws SQLException, ImportException {
		int id = Integer.parseInt(data.getAttributeValue("id"));
		String macaddress = data.getAttributeValue("macaddress");
		String name = data.getAttributeValue("name");
		boolean managed = Utils.parseBoolean(data.getAttributeValue("managed"));
		boolean failed = Utils.parseBoolean(data.getAttributeValue("failed"));
		boolean netboot_enabled = Utils.parseBoolean(data.getAttributeValue("netboot-enabled"));

		Nic nic = new Nic(id, DcmObjectType.NIC, null, name, macaddress, managed, failed, parentId);
		nic.setNetbootEnabled(netboot_enabled);
		return daos.getNicDao().insert(conn, nic);
	}

	/**
	 * The interfaces are stored with the system parentId as their owner and the freshly inserted
	 * NIC id as nicId, so they hang off both. This method is final, so it always uses this class's
	 * deviceModel and properties fields.
	 */
	protected final int importCommonNic(int parentId, Element data) throws SQLException, ImportException {
		int nicId = importAbstractNic(parentId, data);

		// SDMDM
		deviceModel.importDcmObjectDeviceModel(nicId, data.getAttributeValue("is-device-model"));

		// Network Interfaces
		Iterator ifaces = data.getChildren("network-interface").iterator();
		while (ifaces.hasNext()) {
			Element iface = (Element) ifaces.next();
			importNetworkInterface(parentId, new Integer(nicId), iface);
		}
		
		// Properties if any
		properties.importElements(nicId, data.getChildren("property"));

		return nicId;
	}

	/**
	 * When connected-to-switch is set, the switch is resolved by name, and the port is found by
	 * switch and port number, or also by module when connected-to-module is given. A port that
	 * already holds a NIC id raises ImportException, so each switch port keeps at most one NIC.
	 * For example, switch "sw1" with no module and port 3 appears in messages as "sw1/null/3".
	 */
	void importNic(int parentId, Element data) throws SQLException, ImportException {
		int nicId = importCommonNic(parentId, data);
		
		// Switch port
		String switchName = data.getAttributeValue("connected-to-switch");
		String switchModule = data.getAttributeValue("connected-to-module");
		if (switchName != null) {
			int switchId = getSwitchId(switchName);
			int switchPort = Integer.parseInt(data.getAttributeValue("connected-to-port"));
			SwitchPortDAO dao = daos.getSwitchPortDao();
			SwitchPort port = null;
			if (switchModule == null) {
				port = dao.findBySwitchAndPort(conn, switchId, switchPort);
			} else {
				port = dao.findBySwitchAndModuleAndPort(conn, switchId, switchModule, switchPort);
			}
			if (port != null) {
				if (port.getNicId() != null) {
					throw new ImportException("More then one nic is attached to switch port " + switchName + "/" + switchModule + "/" + switchPort);
				}
				port.setNicId(new Integer(nicId));
				dao.update(conn, port);
			} else if (switchName != null) {
				throw new ObjectNotFoundException("SwitchPort", switchName + "/" + switchModule + "/" + switchPort);
			}
		}

	}

	
	
	/**
	 * The subnetwork is resolved only when ipaddress is present, and then it must exist or
	 * ObjectNotFoundException stops the import. Allocation history is written only when all three
	 * hold: a NIC id is given, an address is given, and allocation is not "none". Routes, ACL
	 * references, virtual IP references and properties are all keyed by the id returned from the
	 * insert. ACL references need the ACL to exist already.
	 */
	void importNetworkInterface(int parentId, Integer nicId, Element data) throws SQLException, ImportException {
		
		int id = Integer.parseInt(data.getAttributeValue("id"));
		String name = data.getAttributeValue("name");
		boolean managed = Utils.parseBoolean(data.getAttributeValue("managed"));
		boolean failed = Utils.parseBoolean(data.getAttributeValue("failed"));
		String iftype = data.getAttributeValue("iftype");
		String ipaddress = data.getAttributeValue("ipaddress");
 		String addrSpace = data.getAttributeValue("address-space");
 		Integer subnetworkId = (ipaddress == null ? null : new Integer(getSubnetworkId(addrSpace, ipaddress, data)));
		String allocation = data.getAttributeValue("allocation");
		NetworkInterface iface = new NetworkInterface(id, DcmObjectType.NETWORK_INTERFACE, null, name, managed, failed, ipaddress, parentId, nicId, subnetworkId);
		iface.setIftype(iftype);
		int ifaceId = daos.getNetworkInterfaceDao().insert(conn, iface);
		
		// SDMDM
		deviceModel.importDcmObjectDeviceModel(ifaceId, data.getAttributeValue("is-device-model"));
		
		// IP address allocation history
		if (!"none".equals(allocation) && nicId != null && ipaddress != null) {
			// A missing allocation attribute is not "none", so history is also written in that
			// case when an address is given.
			importIpaddressHistory(nicId.intValue(), data);
		}
		
		// Routes
		Iterator routes = data.getChildren("route").iterator();
		while (routes.hasNext()) {
			Element route = (Element) routes.next();		
			importRoute(ifaceId, route);
		}
		
		// Access control lists
		Iterator acls = data.getChildren("acl-ref").iterator();
		while (acls.hasNext()) {
			Element acl = (Element) acls.next();		
			importAclRef(parentId, ifaceId, acl);
		}
		
		// Real IP
		Iterator rips = data.getChildren("virtual-ip-ref").iterator();
		while (rips.hasNext()) {
			Element rip = (Element) rips.next();
			importRip(ifaceId, rip);
		}
		
		// Properties if any
		properties.importElements(ifaceId, data.getChildren("property"));
	}

	/**
	 * The router row is keyed by the parent id rather than by a new id. The firewall flag is true
	 * exactly when a firewall child element is present.
	 */
	void importRouter(int parentId, Element data) throws SQLException, ImportException {
		if (isRouter(data)) {
			boolean firewall = (data.getChild("firewall") != null);
			Router router = new Router(parentId, firewall);
			daos.getRouterDao().insert(conn, router);
		}
	}
	
	/**
	 * Only two levels are searched: network-interface children of the element, and
	 * network-interface children of each nic. The search returns true at the first route it finds.
	 */
	private boolean isRouter(Element data) {
		// Any interface with routes ?
		Iterator ifaces = data.getChildren("network-interface").iterator();
		while (ifaces.hasNext()) {
			Element iface = (Element) ifaces.next();
			if (iface.getChild("route") != null) {
				return true;
			}
		}

		// Any nic with routes ?
		Iterator nics = data.getChildren("nic").iterator();
		while (nics.hasNext()) {
			Element nic = (Element) nics.next();
			
			Iterator nicIfaces = nic.getChildren("network-interface").iterator();
			while (nicIfaces.hasNext()) {
				Element nicIface = (Element) nicIfaces.next();
				if (nicIface.getChild("route") != null) {
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * The virtual IP must already exist by name. Port, weight and maxcon are all required numbers,
	 * and a missing or malformed one throws NumberFormatException.
	 */
	void importRip(int ifaceId, Element data) throws SQLException, ImportException {
		RealIp rip = new RealIp();
		rip.setIfaceId(ifaceId);
		rip.setVipId(getVirtualIpId(data.getAttributeValue("virtual-ip")));
		rip.setProtocol(data.getAttributeValue("protocol"));
		rip.setPort(Integer.parseInt(data.getAttributeValue("port")));
		rip.setWeight(Double.parseDouble(data.getAttributeValue("weight")));
		rip.setMaxcon(Integer.parseInt(data.getAttributeValue("maxcon")));
		daos.getRealIpDao().insert(conn, rip);
	}

	/**
	 * The subnetwork attribute is an address that is matched against the subnetworks of the
	 * address space. When it is absent, the route is stored with a null subnetwork id and the
	 * gateway is kept as given.
	 */
	void importRoute(int ifaceId, Element data) throws SQLException, ImportException {
		int id = Integer.parseInt(data.getAttributeValue("id"));
		String addrSpace = data.getAttributeValue("address-space");
		String subnetwork = data.getAttributeValue("subnetwork");
		String gateway = data.getAttributeValue("gateway");

		Integer subnetworkId;
		if (subnetwork == null) {
			subnetworkId = null;
		} else {
			subnetworkId = new Integer(getSubnetworkId(addrSpace, subnetwork, data));
		}
		Route route = new Route(id, ifaceId, subnetworkId, gateway);
		daos.getRouteDao().insert(conn, route);

	}

	/**
	 * Each info element is stored against the owner given by id and objectType. Its subnetwork is
	 * looked up only when ipaddress is present. This method declares only ObjectNotFoundException,
	 * not ImportException.
	 */
	public void importRoutingInfo(int id, DcmObjectType objectType, List infos) throws SQLException, ObjectNotFoundException {
		for (Iterator i = infos.iterator(); i.hasNext(); ) {
			Element data = (Element) i.next();
			boolean isDefault = Utils.parseBoolean(data.getAttributeValue("default"));
	 		String addrSpace = data.getAttributeValue("address-space");
			String ipaddress = data.getAttributeValue("ipaddress");
			String netmask = data.getAttributeValue("netmask");
			String gateway = data.getAttributeValue("gateway");
	 		Integer subnetId = (ipaddress != null ? new Integer(getSubnetworkId(addrSpace, ipaddress, data)) : null);
	 		
	 		RoutingInfo info = new RoutingInfo(-1, isDefault, ipaddress, netmask, gateway, id, objectType, subnetId);
			daos.getRoutingInfoDao().insert(conn, info);
		}
	}
	
	/**
	 * The ACL is found by name alone. enabled goes through Boolean(String), so only "true" in any
	 * letter case gives true, and a missing attribute gives false. type must be an integer.
	 */
	void importAclRef(int parentId, int ifaceId, Element data) throws SQLException, ImportException {
		AclNetworkInterface acl = new AclNetworkInterface(
						getAclId(parentId, data.getAttributeValue("name")),
						ifaceId,
						Integer.parseInt(data.getAttributeValue("type")),
						new Boolean(data.getAttributeValue("enabled")).booleanValue());
		daos.getAclNetworkInterfaceDao().insert(conn, acl);
	}

	/**
	 * With allocation "static", blockedUntil stays null. Any other value, including a missing one,
	 * blocks the address until the import time. lastUsed is always the import time.
	 */
	void importIpaddressHistory(int nicId, Element data) throws SQLException, ObjectNotFoundException {
		Date blockedUntil;
		String allocation = data.getAttributeValue("allocation");
		if ("static".equals(allocation)) {
			blockedUntil = null;
		} else {
			blockedUntil = new Date();
		}
 		String addrSpace = data.getAttributeValue("address-space");
		String ipaddress = data.getAttributeValue("ipaddress");
 		int subnetworkId = getSubnetworkId(addrSpace, ipaddress, data);
		Date lastUsed = new Date();
		AddressAllocationHistory record = new AddressAllocationHistory(subnetworkId, nicId, ipaddress, blockedUntil, lastUsed);
		daos.getAddressAllocationHistoryDao().insert(conn, record);
	}

	/**
	 * Both the source and the destination subnet are resolved through getSubnetworkId, so each one
	 * must match a subnetwork in its address space, with "DEFAULT" used when the address space is
	 * absent. Otherwise the rule fails with ObjectNotFoundException. The position is taken
	 * verbatim from the XML.
	 */
	void importAccessRule(int aclId, Element data) throws SQLException, ImportException {
		int position = Integer.parseInt(data.getAttributeValue("position"));
		String target = data.getAttributeValue("target");
		String protocol = data.getAttributeValue("protocol");

		int sourceSubnetId = getSubnetworkId(data.getAttributeValue("source-address-space"), data.getAttributeValue("source-subnet"), data);
		Integer sourceFirstPort = stringToInteger(data.getAttributeValue("source-first-port"));
		Integer sourceLastPort = stringToInteger(data.getAttributeValue("source-last-port"));
		int destSubnetId = getSubnetworkId(data.getAttributeValue("destination-address-space"), data.getAttributeValue("destination-subnet"), data);
		Integer destFirstPort = stringToInteger(data.getAttributeValue("destination-first-port"));
		Integer destLastPort = stringToInteger(data.getAttributeValue("destination-last-port"));
		String options = data.getAttributeValue("options");

		AccessRule rule = new AccessRule(-1, aclId, position, target, protocol, sourceSubnetId, sourceFirstPort,
						sourceLastPort, destSubnetId, destFirstPort, destLastPort, options);
		daos.getAccessRuleDao().insert(conn, rule);
	}

	/**
	 * The ACL row is inserted first, and its returned id becomes the owner of every rule element
	 * beneath it. ACLs must be imported this way before any interface carries an acl-ref to them.
	 */
	void importAcl(Element data) throws SQLException, ImportException {
		Acl acl = new Acl(Integer.parseInt(data.getAttributeValue("id")), data.getAttributeValue("name"));
		int aclId = daos.getAclDao().insert(conn, acl);

		// Access rules
		Iterator rules = data.getChildren("rule").iterator();
		while (rules.hasNext()) {
			Element rule = (Element) rules.next();
			importAccessRule(aclId, rule);
		}
	}
	
	
	protected void importInterfaceCards(int parentId, Element data) throws SQLException, ImportException {
		Iterator ics = data.getChildren("ic").iterator();
		while (ics.hasNext()) {
			Element ic = (Element) ics.next();
			importInterfaceCard(parentId, ic);
		}
	}

	/**
	 * The card is owned by the parent system. The id returned by its insert, not the XML id, is
	 * what its ports are linked to.
	 */
	void importInterfaceCard(int parentId, Element data) throws SQLException, ImportException {
		InterfaceCard icard = new InterfaceCard ();
		icard.setId(getId(data));
		icard.setSystemId(parentId);
		icard.setName(getName(data));
		int icardId = daos.getInterfaceCardDAO().insert(conn, icard);
		
		importInterfaceCardPorts(parentId, icardId, data);
	}
	
	protected void importInterfaceCardPorts(int parentId, int interfaceCardId, Element data) throws SQLException, ImportException {
		Iterator icps = data.getChildren("ic-port").iterator();
		while (icps.hasNext()){
			Element icp = (Element) icps.next();
			importInterfaceCardPort(parentId, interfaceCardId, icp);
		}
	}

	/**
	 * port-type is mapped through PortType to its numeric id. speed is set only when present, so
	 * an absent speed leaves the object's default. The port row is inserted before the optional
	 * connection and the service access points, because both of those need the new port id.
	 */
	protected void importInterfaceCardPort(int parentId, int interfaceCardId, Element data) throws SQLException, ImportException {
		InterfaceCardPort iCardPort = new InterfaceCardPort ();
		boolean enableFlag = Boolean.valueOf(data.getAttributeValue ("enabled")).booleanValue();
		iCardPort.setEnabled(enableFlag);
		iCardPort.setInterfaceCardId(interfaceCardId);
		iCardPort.setPortId(getId(data));
		iCardPort.setPortNumber(Integer.parseInt(data.getAttributeValue("port-number")));
		iCardPort.setPortType(PortType.getPortType(data.getAttributeValue("port-type")).getId());
		Integer speedVal = getOptionalIntegerValue(data, "speed");
		if (speedVal != null) {
		    iCardPort.setSpeed(speedVal);
		}
		int portId = daos.getInterfaceCardPortDAO().insert(conn, iCardPort);
		
		Element portConnection = data.getChild("port-connection");
		if (portConnection != null) {
			importPortConnection(portId, portConnection);
		}
		
		sapImporter.importSap(parentId, new Integer(portId), data);
	}

	/**
	 * The far end must already be in the database: its card is found by device name and card name,
	 * and then its port by type and number. A connection can therefore only point at cards
	 * imported earlier. A missing card is reported as, for example, "srv1/c0".
	 */
	protected void importPortConnection (int portId, Element data) throws SQLException, ImportException {
		PortConnection pc = new PortConnection ();
		pc.setPortId1(portId);
		String systemName = data.getAttributeValue("device");
		String cardName = data.getAttributeValue("card");
		InterfaceCard ic = daos.getInterfaceCardDAO().findBySystemNameAndCardName(conn, systemName, cardName);
		if (ic == null) {
			throw new ObjectNotFoundException(DcmObjectType.INTERFACE_CARD.getName(), systemName + '/' + cardName);
		}
		
		String portNumber = data.getAttributeValue("port-number");
		String portType = data.getAttributeValue("port-type");

		InterfaceCardPort port = daos.getInterfaceCardPortDAO().findByCardIdAndPortTypeAndPortNumber(conn, ic.getId(), PortType.getPortType(portType).getId(), Integer.parseInt(portNumber));
		if (port == null) {
			throw new ObjectNotFoundException("InterfaceCardPort", systemName + '/' + cardName + '/' + portType + '/' + portNumber);
		}
		
		pc.setPortId2(port.getPortId());
		daos.getPortConnectionDAO().insert(conn, pc);
	}

	
	/**
	 * Resolves a switch by its unique name, throwing ObjectNotFoundException instead of returning
	 * a null id.
	 */
	protected int getSwitchId(String switchName) throws SQLException, ObjectNotFoundException {
		Switch swtch = daos.getSwitchDao().findByName(conn, switchName);
		if (swtch == null) {
			throw new ObjectNotFoundException("Switch", switchName);
		}
		return swtch.getId();
	}

	/**
	 * The VLAN is looked up within the given fabric. A non-numeric number such as "abc" is
	 * reported as ObjectNotFoundException rather than NumberFormatException, so callers see the
	 * same error whether the number is malformed or simply not found.
	 */
	int getVlanId(String vlanNumber, int fabricId) throws SQLException, ObjectNotFoundException {
		try {
			Vlan vlan = daos.getVlanDao().findByVlanNumberAndFabricId(conn, Integer.parseInt(vlanNumber), fabricId);
			if (vlan == null) {
				throw new ObjectNotFoundException("Vlan", vlanNumber);
			}
			return vlan.getId();		
		} catch (NumberFormatException exc) {
			throw new ObjectNotFoundException("Vlan", vlanNumber);
		}
	}

	protected int getSubnetworkId(String addrSpace, String ipaddress, Element data) throws SQLException, ObjectNotFoundException {
		if (addrSpace == null) {
			addrSpace = "DEFAULT";
		}
		Collection subnetworks = daos.getSubnetworkDao().findByAddressSpace(conn, addrSpace);
		for (Iterator si = subnetworks.iterator(); si.hasNext(); ) {
			Subnetwork subnetwork = (Subnetwork) si.next();
			if (subnetwork.isIpaddressOnSubnetwork(ipaddress)) {
				return subnetwork.getId();
			}
		}
		throw new ObjectNotFoundException("Subnetwork", ipaddress + "@" + addrSpace);

	}
	
	protected int getVirtualIpId(String name) throws SQLException, ObjectNotFoundException {
		VirtualIp vip = daos.getVirtualIpDao().findByName(conn, name);
		if (vip == null) {
			throw new ObjectNotFoundException("VirtualIp", name);
		}
		return vip.getId();
	}

	/**
	 * The lookup uses the ACL name only, so a name resolves to the same ACL whatever system is
	 * given.
	 */
	protected int getAclId(int systemId, String name) throws SQLException, ObjectNotFoundException {
		Acl acl = daos.getAclDao().findByName(conn, name);
		if (acl != null) {
			return acl.getId();
		}
		throw new ObjectNotFoundException("Acl", name);
	}
	
	/**
	 * Resolves a switch fabric by name, throwing ObjectNotFoundException when none exists.
	 */
	int getSwitchFabricId(String name) throws SQLException, ObjectNotFoundException {
		SwitchFabric sf = daos.getSwitchFabricDao().findByName(conn, name);
		if (sf == null) {
			throw new ObjectNotFoundException("SwitchFabric", name);
		}
		return sf.getId();
	}
	    

}
