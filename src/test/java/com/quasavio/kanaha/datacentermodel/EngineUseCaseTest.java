/*
 * Tests the deployment-engine, fault-management and data-acquisition use cases against one
 * database built once for the class. A user-interface use case is kept beside them to create
 * fixtures. Most tests build their own subnetwork, servers, nics and interfaces through the three
 * helpers below, with addresses, names and MACs that differ from test to test. Each test then
 * asserts what the other use cases find. The ids returned by the create calls are the handles for
 * every later lookup and for the assertions.
 */
package com.quasavio.kanaha.datacentermodel;

import static com.quasavio.kanaha.datacentermodel.TestDatabase.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.quasavio.kanaha.util.exception.ErrorCode;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The deployment engine, fault management and data acquisition use cases through UCFactory.
 */
public class EngineUseCaseTest {

    /**
     * Shared by all tests; set once in createDatabase, which must run before any test touches
     * them.
     */
    static UserInterfaceUC ui;
    static DeploymentEngineUC de;
    static FaultManagementUC fm;
    static DataAcquisitionEngineUC dae;

    @BeforeClass
    public static void createDatabase() throws Exception {
        // The database is created before the factories are asked for use cases.
        TestDatabase.create();
        ui = UCFactory.newUserInterfaceUC();
        de = UCFactory.newDeploymentEngineUC();
        fm = UCFactory.newFaultManagementUC();
        dae = UCFactory.newDataAcquisitionEngineUC();
    }

    /**
     * Creates a /24 subnetwork at the given network address and returns the id the store assigns,
     * which replaces the -1 passed in.
     */
    static int subnet(String address) throws DataCenterException {
        return ui.createSubnetwork(new Subnetwork(-1, DcmObjectType.SUBNETWORK, null, null, address, "255.255.255.0",
                false));
    }

    /**
     * Creates a nic on the given system with the given MAC; the netboot flag is set on the object
     * before the create call so it is stored with the nic.
     */
    static int nic(int system, String mac, boolean netboot) throws DataCenterException {
        Nic nic = new Nic(-1, DcmObjectType.NIC, null, null, mac, true, false, system);
        nic.setNetbootEnabled(netboot);
        return ui.createNic(nic);
    }

    /**
     * Creates an interface on the system with the given address and subnetwork; nic may be null
     * for an interface with no nic behind it.
     */
    static int iface(int system, Integer nic, String address, int subnet) throws DataCenterException {
        return ui.createNetworkInterface(new NetworkInterface(-1, null, true, false, address, system, nic,
                new Integer(subnet)));
    }

    @Test
    public void deploymentEngineFindsAddressesNetbootNicsAndKeys() throws Exception {
        int subnet = subnet("10.5.0.0");
        // Two VLANs share the subnetwork, but only the first gets a switch port below; the second
        // one is the negative case for findIpaddress.
        int vlan = ui.createVlan(new Vlan(-1, "front", 50, false, subnet, 0));
        int other = ui.createVlan(new Vlan(-1, "back", 51, false, subnet, 0));
        int sw = ui.createSwitch(new Switch(-1, DcmObjectType.SWITCH, null, "sw-5", false, false, 0));
        int web = server("web-5");
        int eth0 = nic(web, "00:00:00:00:05:00", true);
        int eth1 = nic(web, "00:00:00:00:05:01", false);
        // Only eth0 is plugged into a port on VLAN "front"; eth1 has no port at all.
        ui.createSwitchPort(new SwitchPort(-1, null, sw, null, false, false, null, 1, new Integer(vlan),
                new Integer(eth0)));
        iface(web, new Integer(eth0), "10.5.0.10", subnet);
        iface(web, new Integer(eth1), "10.5.0.11", subnet);

        assertEquals("10.5.0.10", de.findIpaddress(web, vlan));
        assertNull(de.findIpaddress(web, other));
        // eth0 is the only nic created with netboot on; a server with no nics gives null rather
        // than an exception.
        assertEquals(eth0, de.findNetbootNic(web).getId());
        assertNull(de.findNetbootNic(server("bare-5")));

        int ssh = ui.createProtocolEndPoint(new ProtocolEndPoint(-1, "ssh", 2, 1, true, 22, web, null, null, null,
                null, true));
        // Two credentials use the search key "deploy" and one uses "backup", so the search must
        // return exactly the first two.
        ui.createUserCredentials(new RsaCredentials(-1, "deploy", "root", "phrase-1", "pub-1", "priv-1", ssh));
        ui.createUserCredentials(new RsaCredentials(-1, "deploy", "admin", "phrase-2", "pub-2", "priv-2", ssh));
        ui.createUserCredentials(new RsaCredentials(-1, "backup", "backup", "phrase-3", "pub-3", "priv-3", ssh));
        // A TreeSet sorts the joined strings, so the check does not depend on the order the query
        // returns; "admin" sorts before "root".
        Set users = new TreeSet();
        for (Iterator i = de.findAllRsaCredentialsBySearchKey("deploy").iterator(); i.hasNext();) {
            RsaCredentials key = (RsaCredentials) i.next();
            users.add(key.getUsername() + ":" + key.getPrivateKey() + ":" + key.getPassPhrase());
        }
        assertEquals("[admin:priv-2:phrase-2, root:priv-1:phrase-1]", users.toString());
    }

    @Test
    public void faultManagementFindsSystemsAndInterfacesByAddress() throws Exception {
        // db-6 gets one interface on eth0 and one with no nic; mail-6 has only a nic-less
        // interface.
        int subnet = subnet("10.6.0.0");
        int db = server("db-6");
        int mail = server("mail-6");
        int eth0 = nic(db, "00:00:00:00:06:00", false);
        int data = iface(db, new Integer(eth0), "10.6.0.20", subnet);
        int management = iface(db, null, "10.6.0.21", subnet);
        iface(mail, null, "10.6.0.30", subnet);

        ManagedSystem system = fm.findManagedSystemByIpaddress("10.6.0.20");
        assertEquals(db, system.getId());
        assertEquals("db-6", system.getName());
        // Lookup by address resolves the owning system whether or not the interface has a nic.
        assertEquals(mail, fm.findManagedSystemByIpaddress("10.6.0.30").getId());
        NetworkInterface found = fm.findNetworkInterfaceByIpaddress("10.6.0.20");
        assertEquals(data, found.getId());
        assertEquals(new Integer(eth0), found.getNicId());
        assertEquals(management, fm.findManagementNetworkInterface(db).getId());

        // Unknown addresses and a server without interfaces give null rather than throwing.
        assertNull(fm.findManagedSystemByIpaddress("10.6.0.99"));
        assertNull(fm.findNetworkInterfaceByIpaddress("10.6.0.99"));
        assertNull(fm.findManagementNetworkInterface(server("bare-6")));
    }

    @Test
    public void dataAcquisitionEngineUpdatesTheSnapshotsOfItsSystems() throws Exception {
        int a = server("metric-a");
        int b = server("metric-b");
        int c = server("metric-c");
        assertNull(dae.findMetricSnapshot(a));
        assertEquals(0, dae.findMetricSnapshot(a).getTimestamp().getTime());
        // b's snapshot is read before the update and c's never is. After the update, a and b carry
        // the new values and c is still expected to have none.
        dae.findMetricSnapshot(b);

        dae.updateMetricSnapshot(new MetricSnapshot[] {
            new MetricSnapshot(a, new Date(5000), 0.25),
            new MetricSnapshot(b, new Date(6000), 0.75),
            new MetricSnapshot(c, new Date(7000), 0.5)});
        MetricSnapshot snapshot = dae.findMetricSnapshot(a);
        assertEquals(5000, snapshot.getTimestamp().getTime());
        assertEquals(0.25, snapshot.getValue(), 0);
        assertEquals(0.75, dae.findMetricSnapshot(b).getValue(), 0);
        assertNull(dae.findMetricSnapshot(c));
    }

    @Test
    public void managementInterfaceFallsBackToOneReachableThroughTheSwitch() throws Exception {
        // Unlike the fault-management test, neither interface here lacks a nic, so the management
        // interface must be chosen some other way.
        int subnet = subnet("10.7.0.0");
        int vlan = ui.createVlan(new Vlan(-1, "mgmt-7", 70, false, subnet, 0));
        int sw = ui.createSwitch(new Switch(-1, DcmObjectType.SWITCH, null, "sw-7", false, false, 0));
        int app = server("app-7");
        int eth0 = nic(app, "00:00:00:00:07:00", false);
        int eth1 = nic(app, "00:00:00:00:07:01", false);
        ui.createSwitchPort(new SwitchPort(-1, null, sw, null, false, false, null, 1, new Integer(vlan),
                new Integer(eth1)));
        iface(app, new Integer(eth0), "10.7.0.10", subnet);
        int reachable = iface(app, new Integer(eth1), "10.7.0.11", subnet);

        assertEquals(reachable, fm.findManagementNetworkInterface(app).getId());
        assertEquals("10.7.0.11", fm.findManagementIpaddress(app));
    }

    @Test
    public void addressOutsideTheSubnetworkIsRefusedAndTheOldOneKept() throws Exception {
        int subnet = subnet("10.8.0.0");
        int host = server("host-8");
        int eth0 = nic(host, "00:00:00:00:08:00", false);
        int iface = iface(host, new Integer(eth0), "10.8.0.10", subnet);
        try {
            de.setNetworkInterfaceIPAddress(iface, subnet, "10.9.0.10");
            fail("an address outside the subnetwork was set");
        } catch (DataCenterException e) {
            assertSame(ErrorCode.dcmAssertionFailed, e.getErrorCode());
        }
        // The failed call leaves the stored address unchanged, and nothing can be found at the
        // refused one.
        assertEquals("10.8.0.10", ui.findNetworkInterface(iface).getIpaddress());
        assertNull(fm.findNetworkInterfaceByIpaddress("10.9.0.10"));
    }
}
