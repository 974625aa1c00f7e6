/*
 * Runs EditDcm.main against a database that XmlImport first fills with a fabric, a subnetwork with
 * its vlan, a spare pool on that vlan and a power unit, then checks what each edit file changes.
 * Both tests share that one database and the static ui reader, both set up once in setUp, so the
 * ids in the edit files (201 to 203, 301 and 302) must not clash with the imported ids or with
 * each other. The edit helper wraps items in edit-datacenter and insert elements inside the
 * datacenter document that XmlImportTest.write produces.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.quasavio.kanaha.datacentermodel.Server;
import com.quasavio.kanaha.datacentermodel.SparePool;
import com.quasavio.kanaha.datacentermodel.Subnetwork;
import com.quasavio.kanaha.datacentermodel.TestDatabase;
import com.quasavio.kanaha.datacentermodel.UCFactory;
import com.quasavio.kanaha.datacentermodel.UserInterfaceUC;
import com.quasavio.kanaha.datacentermodel.Vlan;

import java.io.File;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * EditDcm's main on small edit files: items inserted under the parents that find-* elements find,
 * in a database made from the shipped schema and loaded by XmlImport.
 */
public class EditDcmTest {

    /**
     * Folder of the test database; the edit files are written into it beside dc.xml.
     */
    private static File dir;
    private static UserInterfaceUC ui;

    @BeforeClass
    public static void setUp() throws Exception {
        dir = TestDatabase.create();
        ui = UCFactory.newUserInterfaceUC();
        // The import has to run before any test, because the find-* elements in the edit files
        // look up pool-1, the Backend subnetwork, Fabric1 and pdu-1 by name, address or number.
        XmlImport.main(new String[] { XmlImportTest.write(dir, "dc.xml",
                "<switch-fabric id='101' name='Fabric1'/>"
                + "<subnetwork id='102' name='Backend' ipaddress='10.2.0.0' netmask='255.255.255.0'>"
                + "  <vlan id='103' fabric='Fabric1' vlan-number='200'/>"
                + "</subnetwork>"
                + "<spare-pool id='104' name='pool-1' fabric='Fabric1' vlan='200'/>"
                + "<power-unit id='105' name='pdu-1'/>") });
    }

    private static String edit(String name, String items) throws Exception {
        return XmlImportTest.write(dir, name, "<edit-datacenter><insert>" + items + "</insert></edit-datacenter>");
    }

    @Test
    public void insertsItemsUnderTheFoundParents() throws Exception {
        // Each parent element sets the parent for the items after it, up to the next parent. The
        // test expects the two servers under pool-1, the vlan under the subnetwork and the power
        // outlet under spare-1, a server inserted earlier in this same file.
        EditDcm.main(new String[] { edit("edit.xml",
                "<parent><find-spare-pool name='pool-1'/></parent>"
                + "<server id='201' name='spare-1' tcp-port='0'/>"
                + "<server id='202' name='spare-2' tcp-port='0'/>"
                + "<parent><find-subnetwork ipaddress='10.2.0.0'/></parent>"
                + "<vlan id='203' fabric='Fabric1' vlan-number='300'/>"
                + "<parent><find-server name='spare-1'/></parent>"
                + "<power-outlet power-unit='pdu-1' outlet-number='1' powered='false'/>") });

        SparePool pool = ui.findSparePool("pool-1");
        // A TreeSet sorts the names, so the check does not depend on the order in which
        // findServersByPoolId returns servers.
        Set names = new TreeSet();
        for (Iterator i = ui.findServersByPoolId(pool.getId()).iterator(); i.hasNext();) {
            names.add(((Server) i.next()).getName());
        }
        assertEquals("[spare-1, spare-2]", names.toString());

        Vlan vlan = ui.findVlan(203);
        assertEquals(300, vlan.getVlanNumber());
        // The pool's vlan 200 sits in the Backend subnetwork, so equal subnetwork ids show that
        // the new vlan went under the subnetwork that find-subnetwork found.
        assertEquals(ui.findVlan(pool.getVlanId()).getSubnetworkId(), vlan.getSubnetworkId());
        // The outlet is looked up by the power unit's id 105 from dc.xml and outlet number "1";
        // powered='false' in the file must come back as false.
        assertFalse(ui.findPowerOutlet(105, "1").isPowered());
    }

    @Test
    public void unknownParentRollsBackTheWholeFile() throws Exception {
        // The subnetwork comes before the failing parent lookup, so it would be stored if items
        // were committed one at a time.
        EditDcm.main(new String[] { edit("unknown.xml",
                "<subnetwork id='301' name='Lab' ipaddress='10.3.0.0' netmask='255.255.255.0'/>"
                + "<parent><find-spare-pool name='no-such-pool'/></parent>"
                + "<server id='302' name='orphan' tcp-port='0'/>") });

        // Neither the orphan server nor the Lab subnetwork may remain; the loop requires every
        // subnetwork left to be Backend, the only one setUp imported.
        assertNull(ui.findServer("orphan"));
        Iterator subnets = ui.findAllSubnetworks().iterator();
        while (subnets.hasNext()) {
            assertEquals("Backend", ((Subnetwork) subnets.next()).getName());
        }
    }
}
