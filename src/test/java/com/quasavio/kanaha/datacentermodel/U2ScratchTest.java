package com.quasavio.kanaha.datacentermodel;

import org.junit.BeforeClass;
import org.junit.Test;
import java.util.*;

public class U2ScratchTest {
    static UserInterfaceUC ui; static DeploymentEngineUC de; static FaultManagementUC fm;
    @BeforeClass public static void db() throws Exception { TestDatabase.create(); ui = UCFactory.newUserInterfaceUC(); de = UCFactory.newDeploymentEngineUC(); fm = UCFactory.newFaultManagementUC(); }
    static void p(String s, Object o) { System.out.println("XX " + s + " = " + o); }
    static String d(Collection c) { StringBuffer b = new StringBuffer(); for (Iterator i = c.iterator(); i.hasNext();) { Object o = i.next(); b.append(o instanceof DcmObject ? ((DcmObject) o).getId() + ":" + ((DcmObject) o).getName() : String.valueOf(o)).append(' '); } return b.toString(); }

    @Test(timeout = 20000) public void explore() throws Exception {
        int subnet = ui.createSubnetwork(new Subnetwork(-1, DcmObjectType.SUBNETWORK, null, null, "10.9.0.0", "255.255.255.0", false));
        int fab = ui.createSwitchFabric(new SwitchFabric(-1, DcmObjectType.SWITCH_FABRIC, null, "f"));
        int vlan = ui.createVlan(new Vlan(-1, "v", 9, false, subnet, fab));
        int sw = ui.createSwitch(new Switch(-1, DcmObjectType.SWITCH, null, "s1", false, false, fab));
        int srv = ui.createServer(new Server(-1, DcmObjectType.SERVER, null, "srvx", false, false, 0, null, null, null));
        Nic n = new Nic(-1, DcmObjectType.NIC, null, "eth0", "mac0", true, false, srv); n.setNetbootEnabled(true);
        int nic = ui.createNic(n);
        int port = ui.createSwitchPort(new SwitchPort(-1, null, sw, "pm", true, false, null, 1, new Integer(vlan), new Integer(nic)));
        try { ui.createSwitchPort(new SwitchPort(-1, null, sw, null, false, false, null, 2, null, new Integer(nic))); p("dup port", "no exception"); } catch (Exception e) { p("dup port", e); }
        { Nic pn = ui.findNic(port); p("port nic before", pn.getMacaddress() + " managed " + pn.isManaged());
          de.setSwitchPortVlan(port, new Integer(vlan));
          pn = ui.findNic(port); p("port nic after setSwitchPortVlan", pn.getMacaddress() + " managed " + pn.isManaged()); }
        p("ports", d(ui.findPortsBySwitchId(sw)));
        p("nicsBySwitch", d(ui.findNicsBySwitchId(sw)));
        p("portByNic", ui.findSwitchPortByNic(nic).getId() + " port=" + port);
        p("portsByConnected", d(ui.findPortsByConnectedSystemId(srv)));
        p("netboot", de.findNetbootNic(srv).getId() + " nic=" + nic);
        int ifa = ui.createNetworkInterface(new NetworkInterface(-1, "i", true, false, "10.9.0.5", srv, new Integer(nic), new Integer(subnet)));
        int ifm = ui.createNetworkInterface(new NetworkInterface(-1, "mgmt", false, false, "192.168.0.5", srv, null, null));
        p("mgmt", ui.findManagementNetworkInterface(srv).getId() + " ifm=" + ifm);
        p("mgmtip", ui.findManagementIpaddress(srv));
        p("byVlan", d(ui.findManagedSystemByVlanId(vlan)) + " srv=" + srv);
        p("findIpaddress", de.findIpaddress(srv, vlan));
        p("fm ms", fm.findManagedSystemByIpaddress("10.9.0.5").getId());
        p("fm mgmt", fm.findManagementNetworkInterface(srv).getId());
        try { de.setNetworkInterfaceIPAddress(ifa, subnet, "10.10.0.5"); p("outside", "no exc"); } catch (Exception e) { p("outside", e + " " + ui.findNetworkInterface(ifa).getIpaddress()); }
        NetworkInterface m = ui.findNetworkInterface(ifm); m.setManaged(true);
        try { ui.updateNetworkInterface(m); p("managed no nic", "no exc"); } catch (Exception e) { p("managed no nic", e); }
        try { de.setSwitchPortVlan(999999, null); p("unknown port", "no exc"); } catch (Throwable e) { p("unknown port", e); }
        try { de.setNetworkInterfaceIPAddress(ifa, 999999, "10.9.0.6"); } catch (Throwable e) { p("unknown subnet", e); }
        ui.deleteNic(nic);
        p("port after deleteNic", ui.findSwitchPort(port).getNicId());
        p("iface after deleteNic", ui.findNetworkInterface(ifa));

        int lb = ui.createLoadBalancer(new LoadBalancer(-1, DcmObjectType.LOAD_BALANCER, 0, null, "lbx", false, false));
        int lif = ui.createNetworkInterface(new NetworkInterface(-1, "j", false, false, "1.2.3.5", lb, null, null));
        int r = ui.createRoute(new Route(-1, lif, null, "1.2.3.1"));
        try { ui.deleteLoadBalancer(lb); p("lb with route", "no exc"); } catch (Exception e) { p("lb with route", e + " still " + ui.findLoadBalancer(lb)); }
        ui.deleteRoute(r);
        ui.deleteLoadBalancer(lb);
        p("lb deleted", ui.findLoadBalancer(lb));
        p("unknown subnet find", ui.findSubnetwork(424242));
        ui.deleteSubnetwork(424242);
        p("sw del", "x");
        ui.deleteSwitch(sw);
        p("sw after", ui.findSwitch(sw) + " port " + ui.findSwitchPort(port));
    }
}
