/*
 * Runs the same model on the DB2 configuration. TestDatabase.create(true) returns the working
 * folder, which is kept so the import test can write its input file there. The first test checks
 * the DB2 lock suffix, that ids come out consecutively from 1000 upward, and lookups across
 * customer, application, cluster, server and properties. The second feeds a small data-center
 * fragment through XmlImport.main and reads the result back through the use case.
 */
package com.quasavio.kanaha.datacentermodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.xmlimport.XmlImport;
import com.quasavio.kanaha.datacentermodel.xmlimport.XmlImportTest;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The same model on the DB2 configuration (config/db2/dcm.xml): ids come from DatabaseHelper's DB2
 * flavour and connections from the DB2DataSource stand-in. XmlImport validates against the DTD of
 * that configuration folder.
 */
public class Db2FlavourTest {

    /**
     * Set once in createDatabase and shared by both tests as the folder for import files.
     */
    private static File dir;

    @BeforeClass
    public static void createDatabase() throws Exception {
        dir = TestDatabase.create(true);
    }

    @Test
    public void createAndFindCustomerApplicationClusterAndServer() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        // The suffix is chosen by the configured flavour, so this value shows the DB2 flavour is
        // active.
        assertEquals("FOR UPDATE WITH RS", DatabaseHelper.getForupdateSuffix());
        int customer = ui.createCustomer(new Customer(-1, DcmObjectType.CUSTOMER, null, "Db2 Customer"));
        int app = ui.createApplication(new Application(-1, DcmObjectType.APPLICATION, null, "db2-app", 1.5, false,
                customer));
        int cluster = ui.createCluster(new Cluster(-1, DcmObjectType.CLUSTER, null, "db2-web", 1, true, 0, 2, false,
                app, null, 0));
        int server = ui.createServer(new Server(-1, DcmObjectType.SERVER, null, "db2-1", false, false, 80, null, null,
                new Integer(cluster)));
        // Each create must take the next id. A customer at 1000 gives application 1001, cluster
        // 1002 and server 1003.
        assertTrue(customer >= 1000 && app == customer + 1 && cluster == app + 1 && server == cluster + 1);

        assertEquals("Db2 Customer", ui.findCustomer(customer).getName());
        assertEquals(customer, ui.findApplication("db2-app").getCustomerId());
        assertEquals(app, ui.findCluster("db2-web").getApplicationId());
        assertEquals(new Integer(cluster), ui.findServer("db2-1").getClusterId());
        assertEquals(1, ui.findServersByApplicationId(app).size());

        // Written through the common use case under the KANAHA component and read back through the
        // user-interface use case. A key that was never set reads as null.
        UCFactory.newCommonUC().setProperty(new DcmObjectId(DcmObjectType.SERVER, server),
                KanahaComponent.KANAHA.getId(), "os", "aix");
        assertEquals("aix", ui.getProperty(server, "os"));
        assertNull(ui.getProperty(server, "no-such-key"));
    }

    @Test
    public void importsADataCenterFile() throws Exception {
        // The fragment is written into dir as db2.xml, and that result is the only argument to
        // main. The ids 301 to 305 in the file are kept as given, and the vlan and pool refer to
        // the fabric by name.
        XmlImport.main(new String[] { XmlImportTest.write(dir, "db2.xml",
                "<switch-fabric id='301' name='Db2Fabric'/>"
                + "<subnetwork id='302' name='Db2Net' ipaddress='10.3.0.0' netmask='255.255.255.0'>"
                + "  <vlan id='303' fabric='Db2Fabric' vlan-number='300'/>"
                + "</subnetwork>"
                + "<spare-pool id='304' name='db2-pool' fabric='Db2Fabric' vlan='300'>"
                + "  <server id='305' name='db2-spare' tcp-port='0'/>"
                + "</spare-pool>") });

        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        // The chain goes from pool to vlan id to vlan to fabric id, which must be the 301 given in
        // the file.
        assertEquals(301, ui.findVlan(ui.findSparePool("db2-pool").getVlanId()).getSwitchFabricId());
        // A server nested in a spare pool gets that pool's id, 304, as its owner.
        assertEquals(new Integer(304), ui.findServer("db2-spare").getOwnerId());
    }
}
