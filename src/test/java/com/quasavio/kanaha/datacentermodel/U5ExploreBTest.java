package com.quasavio.kanaha.datacentermodel;

import java.util.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class U5ExploreBTest {

    @BeforeClass
    public static void db() throws Exception {
        TestDatabase.create(Boolean.getBoolean("u5db2"));
    }

    static void p(Object o) { System.out.println(o); }

    @Test
    public void explore() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        DeploymentEngineUC de = UCFactory.newDeploymentEngineUC();
        FaultManagementUC fm = UCFactory.newFaultManagementUC();
        DataAcquisitionEngineUC da = UCFactory.newDataAcquisitionEngineUC();
        int cust = ui.createCustomer(new Customer(-1, DcmObjectType.CUSTOMER, null, "c1"));
        int appId = ui.createApplication(new Application(-1, DcmObjectType.APPLICATION, null, "a1", 1.0, false, cust));
        int cl = ui.createCluster(new Cluster(-1, DcmObjectType.CLUSTER, null, "cl1", 0, true, 1, 3, false, appId, null, 0));
        int subnet = ui.createSubnetwork(new Subnetwork(-1, DcmObjectType.SUBNETWORK, null, "s", "10.1.1.0", "255.255.255.0", false));
        int vlan = ui.createVlan(new Vlan(-1, "v1", 10, false, subnet, 0));
        int sw = ui.createSwitch(new Switch(-1, DcmObjectType.SWITCH, null, "sw", false, false, 0));
        int s1 = ui.createServer(new Server(-1, DcmObjectType.SERVER, null, "srv1", false, false, 0, null, null, null));
        int s2 = ui.createServer(new Server(-1, DcmObjectType.SERVER, null, "srv2", false, false, 0, null, null, null));
        Nic nic = new Nic(-1, DcmObjectType.NIC, null, "nic1", "00:11", true, false, s1);
        nic.setNetbootEnabled(true);
        int nic1 = ui.createNic(nic);
        int nic2 = ui.createNic(new Nic(-1, DcmObjectType.NIC, null, "nic2", "00:12", true, false, s1));
        int port = ui.createSwitchPort(new SwitchPort(-1, null, sw, null, false, false, null, 1, new Integer(vlan), new Integer(nic1)));
        int if1 = ui.createNetworkInterface(new NetworkInterface(-1, "if1", true, false, "10.1.1.5", s1, new Integer(nic1), new Integer(subnet)));
        int if2 = ui.createNetworkInterface(new NetworkInterface(-1, "if2", true, false, "10.1.1.6", s2, null, new Integer(subnet)));
        p("findIpaddress " + de.findIpaddress(s1, vlan) + " / " + de.findIpaddress(s1, 9999));
        p("findCluster " + de.findCluster(new Integer(cl)).getName() + " " + de.findCluster((Integer) null));
        Nic nb = de.findNetbootNic(s1);
        p("netboot " + (nb == null ? null : nb.getId() + " " + nb.getMacaddress()) + " expect " + nic1);
        de.setServerOwner(s2, new Integer(appId));
        Server srv = ui.findServer(s2);
        p("owner " + srv.getOwnerId() + " " + srv.getOwnerTypeId());
        de.setServerOwner(s2, null);
        srv = ui.findServer(s2);
        p("owner " + srv.getOwnerId() + " " + srv.getOwnerTypeId());
        int vlan2 = ui.createVlan(new Vlan(-1, "v2", 11, false, subnet, 0));
        de.setSwitchPortVlan(port, new Integer(vlan2));
        p("port vlan " + ui.findSwitchPort(port).getVlanId() + " expect " + vlan2);
        de.setNetworkInterfaceIPAddress(if2, subnet, "10.1.1.9");
        p("iface ip " + ui.findNetworkInterface(if2).getIpaddress());
        try { de.setNetworkInterfaceIPAddress(if2, subnet, "10.2.1.9"); p("no error"); } catch (DataCenterException e) { p("refused " + e.getErrorCode()); }
        p("iface ip " + ui.findNetworkInterface(if2).getIpaddress());
        int ri = ui.createRoutingInfo(new RoutingInfo(-1, true, "0.0.0.0", "0.0.0.0", "10.1.1.1", cl, DcmObjectType.CLUSTER, new Integer(subnet)));
        ui.createRoutingInfo(new RoutingInfo(-1, false, "10.2.0.0", "255.255.0.0", "10.1.1.2", cl, DcmObjectType.CLUSTER, new Integer(subnet)));
        p("default route " + de.findDefaultRoutingInfo(cl).getGateway() + " all " + de.findRoutingInfo(cl).size());

        ManagedSystem ms = fm.findManagedSystemByIpaddress("10.1.1.5");
        p("ms " + (ms == null ? null : ms.getId() + " " + ms.getName()) + " expect " + s1);
        p("ms unknown " + fm.findManagedSystemByIpaddress("1.2.3.4"));
        NetworkInterface ni = fm.findNetworkInterfaceByIpaddress("10.1.1.9");
        p("ni " + (ni == null ? null : ni.getId() + " " + ni.getSystemId()) + " expect " + if2);
        NetworkInterface mgmt = fm.findManagementNetworkInterface(s2);
        p("mgmt " + (mgmt == null ? null : mgmt.getId()) + " expect " + if2);
        mgmt = fm.findManagementNetworkInterface(s1);
        p("mgmt s1 " + (mgmt == null ? null : mgmt.getId()) + " expect? " + if1);

        int acl = ui.createAcl(new Acl(-1, "acl1"));
        ui.createAccessRule(new AccessRule(-1, acl, 1, "permit", "tcp", subnet, null, null, subnet, new Integer(80), new Integer(81), null));
        ui.createAccessRule(new AccessRule(-1, acl, 2, "deny", "ip", subnet, null, null, subnet, null, null, null));
        ui.createAclMapping(new AclNetworkInterface(acl, if1, 1, true));
        ui.createAclMapping(new AclNetworkInterface(acl, if2, 2, false));
        p("acl " + de.findAcl(acl).getName() + " rules " + de.findAclRules(acl).size() + " ifaces " + de.findAclInterface(acl).size() + " byIf " + de.findAclByNetworkInterface(if2).getType());
        de.deleteAclInterface(acl, if1);
        p("after del " + de.findAclInterface(acl).size() + " " + de.findAclByNetworkInterface(if1));
        int pep = ui.createProtocolEndPoint(new ProtocolEndPoint(-1, "pep", 2, 1, true, 22, s1, null, null, null, null, true));
        ui.createUserCredentials(new RsaCredentials(-1, "key-a", "root", "pp", "pub", "priv", pep));
        ui.createUserCredentials(new RsaCredentials(-1, "key-a", "admin", "pp2", "pub2", "priv2", pep));
        ui.createUserCredentials(new RsaCredentials(-1, "key-b", "x", "pp3", "pub3", "priv3", pep));
        Collection rsa = de.findAllRsaCredentialsBySearchKey("key-a");
        p("rsa " + rsa.size());
        for (Object o : rsa) { RsaCredentials r = (RsaCredentials) o; p(" " + r.getUsername() + " " + r.getPassPhrase() + " " + r.getPrivateKey() + " " + r.getSearchKey()); }
        p("snap " + da.findMetricSnapshot(s1));
        MetricSnapshot m = da.findMetricSnapshot(s1);
        p("snap " + m.getSystemId() + " " + m.getTimestamp() + " " + m.getValue());
        da.findMetricSnapshot(s2);
        da.updateMetricSnapshot(new MetricSnapshot[] { new MetricSnapshot(s1, new Date(5000), 0.5), new MetricSnapshot(s2, new Date(6000), 0.75) });
        m = da.findMetricSnapshot(s1);
        p("snap " + m.getSystemId() + " " + m.getTimestamp().getTime() + " " + m.getValue());
        m = da.findMetricSnapshot(s2);
        p("snap " + m.getSystemId() + " " + m.getTimestamp().getTime() + " " + m.getValue());
    }
}
