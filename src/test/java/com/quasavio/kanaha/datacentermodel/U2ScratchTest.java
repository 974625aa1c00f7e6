package com.quasavio.kanaha.datacentermodel;

import org.junit.BeforeClass;
import org.junit.Test;

public class U2ScratchTest {
    static UserInterfaceUC ui;
    @BeforeClass public static void db() throws Exception { TestDatabase.create(); java.sql.Connection c = com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager.getConnection(false); c.createStatement().execute("SET DATABASE TRANSACTION CONTROL MVCC"); c.commit(); com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager.closeConnection(c); ui = UCFactory.newUserInterfaceUC(); }

    @Test(timeout = 20000) public void deleteSwitchWithPorts() throws Exception {
        int sw = ui.createSwitch(new Switch(-1, DcmObjectType.SWITCH, null, "s1", false, false, 0));
        ui.createSwitchPort(new SwitchPort(-1, null, sw, null, false, false, null, 1, null, null));
        try { ui.deleteSwitch(sw); } catch (DataCenterSystemException e) { Throwable t = e; while (t != null) { System.out.println("CAUSE " + t); t = t.getCause(); } }
        System.out.println("deleted switch: " + ui.findSwitch(sw));
    }

    @Test(timeout = 20000) public void deleteLbWithNicRoutes() throws Exception {
        int lb = ui.createLoadBalancer(new LoadBalancer(-1, DcmObjectType.LOAD_BALANCER, 0, null, "lbx", false, false));
        int nic = ui.createNic(new Nic(-1, DcmObjectType.NIC, null, "n", "m", true, false, lb));
        int ifa = ui.createNetworkInterface(new NetworkInterface(-1, "i", true, false, "1.2.3.4", lb, new Integer(nic), null));
        ui.createRoute(new Route(-1, ifa, null, "1.2.3.1"));
        int ifb = ui.createNetworkInterface(new NetworkInterface(-1, "j", false, false, "1.2.3.5", lb, null, null));
        ui.deleteLoadBalancer(lb);
        System.out.println("deleted lb: " + ui.findLoadBalancer(lb));
    }
}
