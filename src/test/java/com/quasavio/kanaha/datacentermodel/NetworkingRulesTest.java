/*
 * Tests the data-center rules that networking jobs rely on: address-to-subnetwork checks, which
 * interfaces may be managed, nic-to-switch-port uniqueness, delete refusals and cascades, and
 * lookups through VLANs. It uses the user-interface and deployment-engine use cases on a database
 * created once for the class. Fixtures are built with the TestDatabase helpers, and each test uses
 * its own names, addresses and MACs. Every test runs under a timeout rule.
 */
package com.quasavio.kanaha.datacentermodel;

import static com.quasavio.kanaha.datacentermodel.TestDatabase.iface;
import static com.quasavio.kanaha.datacentermodel.TestDatabase.nic;
import static com.quasavio.kanaha.datacentermodel.TestDatabase.port;
import static com.quasavio.kanaha.datacentermodel.TestDatabase.server;
import static com.quasavio.kanaha.datacentermodel.TestDatabase.subnet;
import static com.quasavio.kanaha.datacentermodel.TestDatabase.switchOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.datacentermodel.oracle.DAOFactory;

import java.sql.Connection;
import java.util.Collection;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

/**
 * The rules and error paths the networking jobs rest on.
 */
public class NetworkingRulesTest {

    /**
     * Set once in createDatabase, after the database exists, and shared by every test.
     */
    private static UserInterfaceUC ui;
    private static DeploymentEngineUC de;

    /** A use case that waits on its own transaction's locks fails after 30 seconds. */
    @Rule
    public Timeout timeout = Timeout.seconds(30);

    @BeforeClass
    public static void createDatabase() throws Exception {
        TestDatabase.create();
        ui = UCFactory.newUserInterfaceUC();
        de = UCFactory.newDeploymentEngineUC();
    }

    @Test
    public void anAddressIsSetOnlyIfItLiesOnTheSubnetwork() throws Exception {
        int subnet = subnet("10.20.1.0", "255.255.255.0");
        int srv = server("addr-host");
        int ifa = iface(srv, null, "10.20.1.5", new Integer(subnet));

        try {
            de.setNetworkInterfaceIPAddress(ifa, subnet, "10.20.2.5");
            fail("an address off the subnetwork was set");
        } catch (DataCenterException expected) {
        }
        assertEquals("10.20.1.5", ui.findNetworkInterface(ifa).getIpaddress());

        de.setNetworkInterfaceIPAddress(ifa, subnet, "10.20.1.255");
        assertEquals(ifa, ui.findNetworkInterfaceByIPAddress("10.20.1.255").getId());
        de.setNetworkInterfaceIPAddress(ifa, subnet, null);
        assertNull(ui.findNetworkInterface(ifa).getIpaddress());
        assertNull(ui.findNetworkInterfaceByIPAddress("10.20.1.255"));
    }

    @Test
    public void aManagedInterfaceNeedsANic() throws Exception {
        int srv = server("managed-host");
        // The interface is created with no nic and no subnetwork, then fetched so it can be
        // changed and saved.
        NetworkInterface iface = ui.findNetworkInterface(iface(srv, null, "10.21.0.5", null));
        iface.setManaged(true);
        try {
            // Saving it as managed without a nic must throw and leave the stored copy unmanaged.
            // The local object still says managed, so the next update only adds the nic.
            ui.updateNetworkInterface(iface);
            fail("a managed interface without a nic was stored");
        } catch (DataCenterException expected) {
        }
        assertFalse(ui.findNetworkInterface(iface.getId()).isManaged());

        iface.setNicId(new Integer(nic(srv, "00:00:00:00:21:00")));
        ui.updateNetworkInterface(iface);
        assertTrue(ui.findNetworkInterface(iface.getId()).isManaged());
    }

    @Test
    public void aSwitchPortKeepsItsNicValuesWhenItsVlanOrNicChanges() throws Exception {
        int sw = switchOn("keep-switch");
        int vlan = ui.createVlan(new Vlan(-1, "keep", 30, false, 0, 0));
        int srv = server("keep-host");
        int eth0 = nic(srv, "00:00:00:00:30:00");
        // The port has its own MAC, separate from eth0's, and starts out connected to eth0.
        int p = port(sw, 1, "00:00:00:00:30:ff", new Integer(eth0));

        de.setSwitchPortVlan(p, new Integer(vlan));
        // Deleting the connected nic clears the port's nic id but keeps its VLAN, its own MAC and
        // its managed flag.
        ui.deleteNic(eth0);
        SwitchPort port = ui.findSwitchPort(p);
        assertEquals(new Integer(vlan), port.getVlanId());
        assertNull(port.getNicId());
        assertEquals("00:00:00:00:30:ff", port.getMacaddress());
        assertTrue(port.isManaged());
        // The port's id also finds a nic carrying the port's MAC, so a switch port is stored
        // alongside a nic under the same id.
        assertEquals("00:00:00:00:30:ff", ui.findNic(p).getMacaddress());
    }

    @Test
    public void aNicIsConnectedToOneSwitchPortOnly() throws Exception {
        int sw = switchOn("unique-switch");
        int eth0 = nic(server("unique-host"), "00:00:00:00:31:00");
        int first = port(sw, 1, null, new Integer(eth0));
        try {
            // A second port on the same nic is refused with DataCenterSystemException, and no port
            // 2 is left behind.
            port(sw, 2, null, new Integer(eth0));
            fail("a second port was connected to the same nic");
        } catch (DataCenterSystemException expected) {
        }
        assertNull(ui.findBySwitchAndPort(sw, 2));

        SwitchPort port = ui.findSwitchPort(first);
        // Renumbering the first port keeps its nic link: it is found by nic and at its new number
        // 3.
        port.setPortNumber(3);
        ui.updateSwitchPort(port);
        assertEquals(first, ui.findSwitchPortByNic(eth0).getId());
        assertEquals(first, ui.findBySwitchAndPort(sw, 3).getId());
    }

    @Test
    public void aSystemIsReachedThroughItsSwitchPortVlan() throws Exception {
        int subnet = subnet("10.32.0.0", "255.255.255.0");
        int vlan = ui.createVlan(new Vlan(-1, "reach", 32, false, subnet, 0));
        int sw = switchOn("reach-switch");
        int srv = server("reach-host");
        int eth0 = nic(srv, "00:00:00:00:32:00");
        int p = port(sw, 1, null, new Integer(eth0));
        int data = iface(srv, new Integer(eth0), "10.32.0.7", new Integer(subnet));

        // Until the port is put on the VLAN, the system has no address on it even though the
        // interface's subnetwork is the VLAN's.
        assertNull(de.findIpaddress(srv, vlan));
        de.setSwitchPortVlan(p, new Integer(vlan));
        assertEquals("10.32.0.7", de.findIpaddress(srv, vlan));
        // The eth0 interface is the system's only interface at this point, so it is also the
        // management interface.
        assertEquals(data, ui.findManagementNetworkInterface(srv).getId());
        assertEquals(srv, ((DcmObject) ui.findManagedSystemByVlanId(vlan).iterator().next()).getId());

        // an interface without a nic is the management interface when there is one
        int mgmt = iface(srv, null, "192.168.32.7", null);
        // The fault-management and user-interface use cases agree on the new nic-less interface.
        assertEquals(mgmt, UCFactory.newFaultManagementUC().findManagementNetworkInterface(srv).getId());
        assertEquals("192.168.32.7", ui.findManagementIpaddress(srv));
    }

    @Test
    public void aSystemIsNotDeletedWhileItsInterfacesHaveRoutesOrRealIps() throws Exception {
        int lb = ui.createLoadBalancer(new LoadBalancer(-1, DcmObjectType.LOAD_BALANCER, LoadBalancerType.UNKNOWN, null, "busy-lb", false, false));
        int eth0 = nic(lb, "00:00:00:00:33:00");
        // This route hangs off the eth0 interface; the second one, created next, is on a nic-less
        // interface.
        ui.createRoute(new Route(-1, iface(lb, new Integer(eth0), "10.33.0.1", null), null, "10.33.0.254"));
        int outside = iface(lb, null, "10.33.1.1", null);
        int route = ui.createRoute(new Route(-1, outside, null, "10.33.1.254"));

        try {
            // The delete is refused while routes exist, and neither the load balancer nor its nic
            // is removed.
            ui.deleteLoadBalancer(lb);
            fail("a load balancer whose interface has a route was deleted");
        } catch (DataCenterException expected) {
        }
        assertNotNull(ui.findLoadBalancer(lb));
        assertNotNull(ui.findNic(eth0));

        ui.deleteRoute(route);
        int vip = ui.createVirtualIp(new VirtualIp(-1, "busy", lb, null, "10.33.2.1", 80, 80, 80, "round-robin"));
        Connection conn = ConnectionManager.getConnection(ConnectionManager.READ_WRITE);
        // The real IP is written through the DAO on its own read-write connection and committed
        // before closing, so the use case's next delete sees the row.
        new DAOFactory().getRealIpDao().insert(conn, new RealIp(-1, vip, outside, 80, "tcp", 1, 10));
        conn.commit();
        ConnectionManager.closeConnection(conn);
        try {
            ui.deleteLoadBalancer(lb);
            fail("a load balancer whose interface has a real IP was deleted");
        } catch (DataCenterException expected) {
        }
        assertNotNull(ui.findVirtualIp(vip));
    }

    @Test
    public void deletingASwitchDeletesItsPortsAndItsRouterRole() throws Exception {
        int subnet = subnet("10.34.0.0", "255.255.255.0");
        int vlan = ui.createVlan(new Vlan(-1, "gone", 34, false, subnet, 0));
        int sw = switchOn("gone-switch");
        ui.createRouter(new Router(sw, false));
        int srv = server("gone-host");
        int eth0 = nic(srv, "00:00:00:00:34:00");
        iface(srv, new Integer(eth0), "10.34.0.7", new Integer(subnet));
        int p1 = port(sw, 1, "00:00:00:00:34:01", new Integer(eth0));
        int p2 = port(sw, 2, "00:00:00:00:34:02", null);
        // Putting the port on the VLAN is what makes the management address findable before the
        // switch is deleted.
        de.setSwitchPortVlan(p1, new Integer(vlan));
        assertEquals("10.34.0.7", ui.findManagementIpaddress(srv));

        // Deleting the switch takes its router row and both ports, including the one with no nic.
        // The system loses its management address and no longer shows on the VLAN.
        ui.deleteSwitch(sw);
        assertNull(ui.findManagementIpaddress(srv));
        assertTrue(ui.findManagedSystemByVlanId(vlan).isEmpty());
        assertNull(ui.findSwitch(sw));
        assertNull(ui.findRouter(sw));
        assertNull(ui.findSwitchPort(p1));
        // p2's id finds no nic either, so the nic row of a port goes with the port.
        assertNull(ui.findNic(p2));
        assertTrue(ui.findPortsBySwitchId(sw).isEmpty());
    }

    @Test
    public void unknownIdsAndNamesFindNothing() throws Exception {
        int subnet = subnet("10.35.0.0", "255.255.0.0");
        // Unknown ids and names give null, or an empty collection for ranges, not an exception.
        assertNull(ui.findSubnetwork(987654));
        assertNull(ui.findSubnetworkByIPAddress("no-such-space", "10.35.1.1"));
        assertEquals(subnet, ui.findSubnetworkByIPAddress("DEFAULT", "10.35.1.1").getId());
        assertNull(ui.findSwitch("no-such-switch"));
        assertNull(ui.findAcl("no-such-acl"));
        assertNull(ui.findLoadBalancer("no-such-lb"));
        assertNull(ui.findRouter(987654));
        assertNull(de.findDefaultRoutingInfo(987654));
        Collection ranges = ui.findIpaddressRangeBySubnetworkId(987654);
        assertTrue(ranges.isEmpty());
    }

    @Test
    public void aSystemOnAVlanByInterfaceAndNicIsListedOnce() throws Exception {
        int subnet = subnet("10.33.0.0", "255.255.255.0");
        int vlan = ui.createVlan(new Vlan(-1, "twice", 33, false, subnet, 0));
        int srv = server("twice-host");
        int p = port(switchOn("twice-switch"), 1, null, new Integer(nic(srv, "00:00:00:00:33:00")));
        de.setSwitchPortVlan(p, new Integer(vlan));
        // The system is now on the VLAN twice: through its nic's switch port and through a
        // nic-less interface on the VLAN's subnetwork. It must still be listed once.
        iface(srv, null, "10.33.0.9", new Integer(subnet));
        assertEquals(1, ui.findManagedSystemByVlanId(vlan).size());
    }
}
