/*
 * Exercises the networking use cases (subnetworks and address ranges, VLANs, switch fabrics,
 * switches and ports, NICs and interfaces, routers and routes, routing info, ACLs and load
 * balancers) against one test database built once for the class. Each test makes its own rows
 * through the TestDatabase helpers and the user-interface use case, then reads them back, updates
 * some and deletes others. The deployment-engine and fault-management use cases read or change the
 * same rows. Every test picks its own address block and names, so rows left behind by one test do
 * not change what another test's finders return.
 */
package com.quasavio.kanaha.datacentermodel;

import static com.quasavio.kanaha.datacentermodel.TestDatabase.idsInOrder;
import static com.quasavio.kanaha.datacentermodel.TestDatabase.iface;
import static com.quasavio.kanaha.datacentermodel.TestDatabase.nic;
import static com.quasavio.kanaha.datacentermodel.TestDatabase.server;
import static com.quasavio.kanaha.datacentermodel.TestDatabase.subnet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.datacentermodel.oracle.DAOFactory;

import java.sql.Connection;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The networking jobs, each tried through UCFactory with more than one item.
 */
public class NetworkingUseCaseTest {

    /**
     * Shared by every test; built once after the database exists, so no test may depend on running
     * in a given order.
     */
    private static UserInterfaceUC ui;
    private static DeploymentEngineUC de;

    @BeforeClass
    public static void createDatabase() throws Exception {
        // The schema must be in place before any use case touches it, so it is created before the
        // two use cases are taken from UCFactory.
        TestDatabase.create();
        ui = UCFactory.newUserInterfaceUC();
        de = UCFactory.newDeploymentEngineUC();
    }

    @Test
    public void subnetworksWithAddressRanges() throws Exception {
        int front = subnet("10.1.2.0", "255.255.255.0");
        int back = subnet("10.1.3.0", "255.255.255.0");

        Subnetwork found = ui.findSubnetwork(front);
        assertEquals("10.1.2.0", found.getIpaddress());
        assertEquals("255.255.255.0", found.getNetmask());
        assertEquals("10.1.2.0/24", found.getName());
        assertEquals(back, ui.findSubnetworkByIPAddress("DEFAULT", "10.1.3.77").getId());
        assertNull(ui.findSubnetworkByIPAddress("DEFAULT", "10.9.9.9"));

        found.setInMaintenance(true);
        ui.updateSubnetwork(found);
        // Only front may be listed, so no other test in the class may mark a subnetwork as in
        // maintenance.
        assertEquals(idsInOrder(ui.findInMaintenanceSubnetworks()).toString(), "[" + front + "]");

        // An id of -1 asks for a new row, and persistIpaddressRange returns the id it was given.
        int low = ui.persistIpaddressRange(new IpaddressRange(-1, "10.1.2.10", "10.1.2.19", front));
        int high = ui.persistIpaddressRange(new IpaddressRange(-1, "10.1.2.100", "10.1.2.199", front));
        ui.persistIpaddressRange(new IpaddressRange(high, "10.1.2.100", "10.1.2.149", front));
        List ranges = idsInOrder(ui.findIpaddressRangeBySubnetworkId(front));
        assertEquals(2, ranges.size());
        assertTrue(ranges.contains(new Integer(low)) && ranges.contains(new Integer(high)));
        assertEquals("10.1.2.149", ui.findIpaddressRange(high).getToAddress());

        // Removing the subnetwork also removes both of its address ranges, but leaves back and its
        // data alone.
        ui.deleteSubnetwork(front);
        assertNull(ui.findSubnetwork(front));
        assertTrue(ui.findIpaddressRangeBySubnetworkId(front).isEmpty());
        List all = idsInOrder(ui.findAllSubnetworks());
        assertTrue(all.contains(new Integer(back)) && !all.contains(new Integer(front)));
    }

    @Test
    public void vlansFabricsSwitchesAndPorts() throws Exception {
        int fabric = ui.createSwitchFabric(new SwitchFabric(-1, DcmObjectType.SWITCH_FABRIC, null, "fabric-a"));
        int subnet = subnet("10.2.0.0", "255.255.0.0");
        int v100 = ui.createVlan(new Vlan(-1, "front", 100, false, subnet, fabric));
        int v200 = ui.createVlan(new Vlan(-1, "back", 200, false, subnet, fabric));
        // Both VLANs sit on the same fabric and subnet; the expected list puts v100 before v200.
        assertEquals(idsInOrder(ui.findVlansByFabricId(fabric)).toString(), "[" + v100 + ", " + v200 + "]");
        assertEquals(200, ui.findVlan(v200).getVlanNumber());

        int sw = ui.createSwitch(new Switch(-1, DcmObjectType.SWITCH, null, "switch-a", false, false, fabric));
        // Switches are found here by name and, further down, by id.
        Switch found = ui.findSwitch("switch-a");
        assertEquals(sw, found.getId());
        assertEquals(fabric, found.getSwitchFabricId());
        assertEquals(idsInOrder(ui.findSwitchesByFabricId(fabric)).toString(), "[" + sw + "]");

        // Port 1 has no module, so it is found by switch and port number alone; port 2 has module
        // "B" and needs all three keys.
        int p1 = ui.createSwitchPort(new SwitchPort(-1, null, sw, null, false, false, null, 1, null, null));
        int p2 = ui.createSwitchPort(new SwitchPort(-1, null, sw, null, false, false, "B", 2, null, null));
        assertEquals(2, ui.findPortsBySwitchId(sw).size());
        assertEquals(p1, ui.findBySwitchAndPort(sw, 1).getId());
        assertEquals(p2, ui.findBySwitchAndModuleAndPort(sw, "B", 2).getId());

        // The VLAN is passed as an Integer so that null can clear it; setting p1 leaves p2 without
        // a VLAN.
        de.setSwitchPortVlan(p1, new Integer(v200));
        assertEquals(new Integer(v200), ui.findSwitchPort(p1).getVlanId());
        assertNull(ui.findSwitchPort(p2).getVlanId());
        de.setSwitchPortVlan(p1, null);
        assertNull(ui.findSwitchPort(p1).getVlanId());

        ui.deleteSwitchPort(p2);
        assertNull(ui.findSwitchPort(p2));
        ui.deleteVlan(v100);
        assertNull(ui.findVlan(v100));
        // Removing the fabric also removes the switch built on it.
        ui.deleteSwitchFabric(fabric);
        assertNull(ui.findSwitchFabric(fabric));
        assertNull(ui.findSwitch(sw));
    }

    @Test
    public void nicsAndNetworkInterfaces() throws Exception {
        int subnet = subnet("10.3.0.0", "255.255.255.0");
        int srv = server("web-1");
        // The MAC addresses carry this test's own block so they do not clash with NICs made
        // elsewhere.
        int eth0 = nic(srv, "00:00:00:00:03:00");
        int eth1 = nic(srv, "00:00:00:00:03:01");
        assertEquals(2, ui.findNicsBySystemId(srv).size());
        assertEquals("00:00:00:00:03:01", ui.findNic(eth1).getMacaddress());

        int if0 = iface(srv, new Integer(eth0), "10.3.0.10", new Integer(subnet));
        // if1 starts with no address and no subnet; the deployment engine supplies both below.
        int if1 = iface(srv, new Integer(eth1), null, null);
        assertEquals(2, ui.findNetworkInterfacesBySystemId(srv).size());

        de.setNetworkInterfaceIPAddress(if1, subnet, "10.3.0.11");
        NetworkInterface found = ui.findNetworkInterfaceByIPAddress("10.3.0.11");
        assertEquals(if1, found.getId());
        assertEquals(new Integer(subnet), found.getSubnetworkId());
        assertEquals(new Integer(eth1), found.getNicId());
        // The fault-management use case resolves an address to the same interface the
        // user-interface finders return.
        assertEquals(if0, UCFactory.newFaultManagementUC().findNetworkInterfaceByIpaddress("10.3.0.10").getId());

        found.setName("renamed");
        ui.updateNetworkInterface(found);
        assertEquals("renamed", ui.findNetworkInterface(if1).getName());

        // Removing eth1 also removes the interface bound to it, while if0 on eth0 stays with the
        // server.
        ui.deleteNic(eth1);
        assertNull(ui.findNic(eth1));
        assertNull(ui.findNetworkInterface(if1));
        assertEquals(idsInOrder(ui.findNetworkInterfacesBySystemId(srv)).toString(), "[" + if0 + "]");
    }

    @Test
    public void routersRoutesAndRoutingInfo() throws Exception {
        int subnet = subnet("10.4.0.0", "255.255.255.0");
        int other = subnet("10.5.0.0", "255.255.255.0");
        int fabric = ui.createSwitchFabric(new SwitchFabric(-1, DcmObjectType.SWITCH_FABRIC, null, "fabric-r"));
        int sw = ui.createSwitch(new Switch(-1, DcmObjectType.SWITCH, null, "router-a", false, false, fabric));
        // A router is keyed by the id of the switch it extends, so createRouter returns sw itself;
        // true marks it as a firewall.
        assertEquals(sw, ui.createRouter(new Router(sw, true)));
        assertTrue(ui.findRouter(sw).isFirewall());
        // sw must be the only firewall in the database for this exact list to hold.
        assertEquals(idsInOrder(ui.findAllFirewalls()).toString(), "[" + sw + "]");

        // The interface belongs to the switch and has no NIC; both routes hang off it, which is
        // how findRoutesByRouterId reaches them.
        int ifa = iface(sw, null, "10.4.0.1", new Integer(subnet));
        int r1 = ui.createRoute(new Route(-1, ifa, new Integer(other), "10.4.0.254"));
        // A route with no subnet is allowed and still counts for the router and the interface.
        int r2 = ui.createRoute(new Route(-1, ifa, null, "10.4.0.253"));
        assertEquals(2, ui.findRoutesByRouterId(sw).size());
        assertEquals(2, ui.findRouteByNetworkInterface(ifa).size());
        Route route = ui.findRoute(r1);
        assertEquals(new Integer(other), route.getSubnetId());
        route.setGateway("10.4.0.250");
        ui.updateRoute(route);
        assertEquals("10.4.0.250", ui.findRoute(r1).getGateway());
        ui.deleteRoute(r2);
        assertEquals(1, ui.findRouteByNetworkInterface(ifa).size());

        int pool = ui.createSparePool(new SparePool(-1, DcmObjectType.SPARE_POOL, null, "pool-r", 0));
        // This row is flagged as the default and has no destination; findDefaultRoutingInfo picks
        // it out of the pool's two rows.
        int dflt = ui.createRoutingInfo(new RoutingInfo(-1, true, null, null, "10.4.0.1", pool, DcmObjectType.SPARE_POOL, null));
        int toOther = ui.createRoutingInfo(new RoutingInfo(-1, false, "10.5.0.0", null, "10.4.0.2", pool, DcmObjectType.SPARE_POOL, new Integer(other)));
        assertEquals(2, ui.findRoutingInfoByGroupId(pool).size());
        assertEquals(dflt, de.findDefaultRoutingInfo(pool).getId());
        RoutingInfo info = ui.findRoutingInfo(toOther);
        assertEquals("255.255.255.0", info.getNetmask());
        assertEquals(DcmObjectType.SPARE_POOL, info.getGroupType());
        info.setGateway("10.4.0.3");
        ui.updateRoutingInfo(info);
        assertEquals("10.4.0.3", ui.findRoutingInfo(toOther).getGateway());
        ui.deleteRoutingInfo(dflt);
        assertEquals(idsInOrder(de.findRoutingInfo(pool)).toString(), "[" + toOther + "]");

        // Removing the router leaves the switch row under the same id.
        ui.deleteRouter(sw);
        assertNull(ui.findRouter(sw));
        assertEquals(sw, ui.findSwitch(sw).getId());
    }

    @Test
    public void aclsAndAccessRules() throws Exception {
        int inside = subnet("10.6.0.0", "255.255.255.0");
        int outside = subnet("10.7.0.0", "255.255.255.0");
        int web = ui.createAcl(new Acl(-1, "web-in"));
        int db = ui.createAcl(new Acl(-1, "db-in"));
        assertEquals(web, ui.findAcl("web-in").getId());
        // db-in is listed before web-in, the reverse of creation order, which matches the names
        // sorted alphabetically.
        assertEquals(idsInOrder(ui.findAllAcls()).toString(), "[" + db + ", " + web + "]");

        // The rule with order 2 is created first; the finder below still lists the order-1 rule
        // ahead of it. Null ports leave the port bounds unset.
        int second = ui.createAccessRule(new AccessRule(-1, web, 2, "DENY", "udp", outside, null, null, inside, null, null, null));
        int first = ui.createAccessRule(new AccessRule(-1, web, 1, AccessRule.TARGET_ALLOW, "tcp", outside, new Integer(1024), new Integer(65535), inside, new Integer(80), new Integer(80), "log"));
        assertEquals(idsInOrder(ui.findAccessRulesByAclId(web)).toString(), "[" + first + ", " + second + "]");
        AccessRule rule = ui.findAccessRule(first);
        assertEquals("tcp", rule.getProtocol());
        assertEquals(new Integer(1024), rule.getSourceFirstPort());
        assertEquals(new Integer(80), rule.getDestinationLastPort());
        assertEquals(inside, rule.getDestinationSubnetId());
        // Both rules take outside as their source subnet, so both are found by it.
        assertEquals(2, ui.findAccessRulesBySourceSubnetId(outside).size());

        int srv = server("acl-host");
        int ifa = iface(srv, null, "10.6.0.5", new Integer(inside));
        // A mapping is identified by its ACL and interface pair; it is created as an enabled
        // inbound mapping.
        ui.createAclMapping(new AclNetworkInterface(web, ifa, AclNetworkInterface.IN, true));
        AclNetworkInterface mapping = ui.findAclMapping(web, ifa);
        assertEquals(AclNetworkInterface.IN, mapping.getType());
        assertTrue(mapping.isEnabled());
        assertEquals(web, de.findAclByNetworkInterface(ifa).getAclId());
        assertEquals(1, ui.findAclMappingsByAclId(web).size());
        ui.deleteAclMapping(web, ifa);
        assertNull(ui.findAclMappingByInterfaceId(ifa));

        // Removing the ACL also removes its access rules, but db-in is untouched.
        ui.deleteAcl(web);
        assertNull(ui.findAcl(web));
        assertTrue(ui.findAccessRulesByAclId(web).isEmpty());
        assertEquals(db, ui.findAcl(db).getId());
    }

    @Test
    public void loadBalancersVirtualAndRealIps() throws Exception {
        int lb = ui.createLoadBalancer(new LoadBalancer(-1, DcmObjectType.LOAD_BALANCER, LoadBalancerType.UNKNOWN, null, "lb-1", false, false));
        assertEquals(lb, ui.findLoadBalancer("lb-1").getId());
        // The arguments give the address, two ports of 80 and 8080, and the balancing algorithm;
        // for https the last port is read back as the default output TCP port.
        int http = ui.createVirtualIp(new VirtualIp(-1, "http", lb, null, "10.8.0.80", 80, 80, 8080, "round-robin"));
        int https = ui.createVirtualIp(new VirtualIp(-1, "https", lb, null, "10.8.0.81", 443, 443, 8443, "least-connections"));
        assertEquals(2, ui.findVirtualIpsByLoadBalancerId(lb).size());
        VirtualIp vip = ui.findVirtualIp(https);
        assertEquals("10.8.0.81", vip.getVirtualIpAddress());
        assertEquals(8443, vip.getDefaultOutputTcpPort());
        vip.setBalancingAlgorithm("weighted");
        ui.updateVirtualIp(vip);
        assertEquals("weighted", ui.findVirtualIp(https).getBalancingAlgorithm());

        int srv1 = server("real-1");
        int srv2 = server("real-2");
        int if1 = iface(srv1, null, "10.8.1.1", null);
        int if2 = iface(srv2, null, "10.8.1.2", null);
        // No use case creates real IPs; data-center imports write them through the DAO.
        Connection conn = ConnectionManager.getConnection(ConnectionManager.READ_WRITE);
        // The weight 1.5 and maxcon 100 given here are read back below.
        int rip1 = new DAOFactory().getRealIpDao().insert(conn, new RealIp(-1, http, if1, 8080, "tcp", 1.5, 100));
        new DAOFactory().getRealIpDao().insert(conn, new RealIp(-1, http, if2, 8080, "tcp", 1.0, 50));
        conn.commit();
        ConnectionManager.closeConnection(conn);

        RealIp rip = ui.findRealIpByVirtualIpAndNetworkInterface(http, if1);
        assertEquals(rip1, rip.getId());
        assertEquals(1.5, rip.getWeight(), 0.0);
        assertEquals(100, rip.getMaxcon());
        assertEquals(1, ui.findRealIpByNetworkInterface(if2).size());
        assertEquals(idsInOrder(ui.findVirtualIpByNetworkInterfaceId(if1)).toString(), "[" + http + "]");
        // Both servers are reached from http through their real IPs and interfaces.
        List systems = idsInOrder(ui.findManagedSystemsByVirtualIp(http));
        assertTrue(systems.contains(new Integer(srv1)) && systems.contains(new Integer(srv2)));

        ui.deleteVirtualIp(https);
        assertNull(ui.findVirtualIp(https));
        // Removing the load balancer also removes its remaining virtual IP and the real IPs under
        // it, but the network interfaces stay.
        ui.deleteLoadBalancer(lb);
        assertNull(ui.findLoadBalancer(lb));
        assertNull(ui.findVirtualIp(http));
        assertNull(ui.findRealIp(rip1));
        assertFalse(ui.findNetworkInterface(if1) == null);
    }
}
