/*
 * Imports small data-center XML files through XmlImport.main and reads the result back through the
 * UserInterfaceUC finders or, for a file repository, straight through its DAO. All tests write
 * into one database created once in setUp, so each file uses its own id range and names (100s,
 * 200s, 300s, 400s) to keep clear of the others whatever order the tests run in. The write helper
 * is public and static because EditDcmTest builds its files with it too.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quasavio.kanaha.datacentermodel.FileRepository;
import com.quasavio.kanaha.datacentermodel.NetworkInterface;
import com.quasavio.kanaha.datacentermodel.SparePool;
import com.quasavio.kanaha.datacentermodel.TestDatabase;
import com.quasavio.kanaha.datacentermodel.UCFactory;
import com.quasavio.kanaha.datacentermodel.UserInterfaceUC;
import com.quasavio.kanaha.datacentermodel.Vlan;
import com.quasavio.kanaha.datacentermodel.dao.FileRepositoryDAO;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.datacentermodel.oracle.DAOFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * XmlImport's main on small data-center files, validated against config/datacenter.dtd, into a
 * database made from the shipped schema.
 */
public class XmlImportTest {

    private static File dir;
    private static UserInterfaceUC ui;

    @BeforeClass
    public static void setUp() throws Exception {
        dir = TestDatabase.create();
        ui = UCFactory.newUserInterfaceUC();
    }

    /** Writes a data-center file with the DOCTYPE of the shipped DTD and returns its path. */
    public static String write(File dir, String name, String body) throws Exception {
        // The path is returned as a string so a caller can put it straight into a main argument
        // array.
        File file = new File(dir, name);
        // The body goes inside a datacenter root element, so callers pass only the child elements;
        // a body that is not well-formed is still written and only fails on import.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<!DOCTYPE datacenter SYSTEM \"datacenter.dtd\">\n"
                + "<datacenter>\n" + body + "</datacenter>\n";
        // Written as UTF-8 bytes to match the encoding that the XML declaration states.
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    @Test
    public void importsPoolWithServersOnItsVlanAndSubnetwork() throws Exception {
        // One file covers the nesting rules: the vlan is a child of its subnetwork and names its
        // fabric by name, the pool names its fabric and vlan number rather than ids, and the
        // servers, nic and network interface nest under the pool.
        XmlImport.main(new String[] { write(dir, "dc.xml",
                "<switch-fabric id='101' name='Fabric1'/>"
                + "<subnetwork id='102' name='Backend' ipaddress='10.2.0.0' netmask='255.255.255.0'>"
                + "  <vlan id='103' fabric='Fabric1' vlan-number='200'/>"
                + "</subnetwork>"
                + "<acl id='104' name='web-acl'>"
                + "  <rule position='1' target='permit' protocol='tcp' source-subnet='10.2.0.0' destination-subnet='10.2.0.5'/>"
                + "  <rule position='2' target='deny' protocol='ip' source-subnet='10.2.0.0' destination-subnet='10.2.0.0'/>"
                + "</acl>"
                + "<spare-pool id='105' name='pool-1' fabric='Fabric1' vlan='200'>"
                + "  <server id='106' name='spare-1' tcp-port='0'>"
                + "    <nic id='107' name='spare-1-eth0' macaddress='00:11:22:33:44:55' managed='true'>"
                + "      <network-interface id='108' ipaddress='10.2.0.10' allocation='static'/>"
                + "    </nic>"
                + "  </server>"
                + "  <server id='109' name='spare-2' tcp-port='0'/>"
                + "</spare-pool>") });

        SparePool pool = ui.findSparePool("pool-1");
        // The pool holds a vlan id rather than the vlan number, so the vlan is fetched to check
        // that vlan='200' resolved to vlan 103.
        Vlan vlan = ui.findVlan(pool.getVlanId());
        assertEquals(200, vlan.getVlanNumber());
        assertEquals(ui.findSwitchFabric("Fabric1").getId(), vlan.getSwitchFabricId());
        assertEquals(2, ui.findServersByPoolId(pool.getId()).size());
        // getOwnerId returns an Integer, hence the boxed comparison; a server nested in a
        // spare-pool element must be owned by that pool.
        assertEquals(new Integer(pool.getId()), ui.findServer("spare-2").getOwnerId());

        NetworkInterface iface = ui.findNetworkInterfaceByIPAddress("10.2.0.10");
        assertEquals(ui.findServer("spare-1").getId(), iface.getSystemId());
        // The network-interface element names no subnetwork, yet the test expects the one that
        // holds the pool's vlan and the interface's address.
        assertEquals(new Integer(vlan.getSubnetworkId()), iface.getSubnetworkId());
        // Both rule elements must be stored under the acl, which is found by its name.
        assertEquals(2, ui.findAccessRulesByAclId(ui.findAcl("web-acl").getId()).size());
    }

    @Test
    public void serverWithAnUnaddressedInterfaceAndASapWithoutAppProtocolImports() throws Exception {
        // Covers optional attributes: the network interface has a name but no ipaddress or
        // allocation, and the sap has no app-protocol attribute, yet both must import.
        XmlImport.main(new String[] { write(dir, "bare.xml",
                "<switch-fabric id='300' name='Fabric3'/>"
                + "<subnetwork id='306' name='Bare' ipaddress='10.3.0.0' netmask='255.255.255.0'>"
                + "  <vlan id='307' fabric='Fabric3' vlan-number='300'/>"
                + "</subnetwork>"
                + "<spare-pool id='301' name='pool-bare' fabric='Fabric3' vlan='300'>"
                + "  <server id='302' name='bare-1' tcp-port='0'>"
                + "    <nic id='303' name='bare-1-eth0' macaddress='00:11:22:33:44:66' managed='true'>"
                + "      <network-interface id='304' name='bare-1-if0'/>"
                + "    </nic>"
                + "    <sap id='305' name='bare-1-raw' protocol-type='ipv4' port='7'/>"
                + "  </server>"
                + "</spare-pool>") });

        int server = ui.findServer("bare-1").getId();
        // The server has exactly one interface, so the first one from the iterator is the one in
        // the file.
        NetworkInterface iface = (NetworkInterface) ui.findNetworkInterfacesBySystemId(server).iterator().next();
        assertNull(iface.getIpaddress());
        // The sap must be stored as the server's only protocol end point.
        assertEquals(1, ui.findProtocolEndPointsByDevice(server).size());
    }

    @Test
    public void importedFileRepositoryIsUpdatedAndKeepsItsLockTime() throws Exception {
        // A lone file-repository element; the rest of the test works on the stored row through the
        // DAO.
        XmlImport.main(new String[] { write(dir, "repo.xml",
                "<file-repository id='401' name='repo-1' ipaddress='10.4.0.80' root-path='/repository'/>") });

        FileRepositoryDAO dao = new DAOFactory().getFileRepositoryDao();
        // Both updates and all reads run on this one read-write connection, which is committed
        // once before the final read.
        Connection conn = ConnectionManager.getConnection(ConnectionManager.READ_WRITE);
        FileRepository repo = dao.findByName(conn, "repo-1");
        // A lock time is set first; the second update starts from a freshly read row and changes
        // only the root path, so the final read shows whether an update keeps the lock time or
        // clears it.
        repo.setLockedUntil(new Long(1234567L));
        dao.update(conn, repo);
        repo = dao.findByPrimaryKey(conn, 401);
        repo.setRootPath("/backup");
        dao.update(conn, repo);
        conn.commit();
        // Read back before the connection is closed, since the DAO works through it.
        repo = dao.findByPrimaryKey(conn, 401);
        ConnectionManager.closeConnection(conn);
        assertEquals("/backup", repo.getRootPath());
        assertEquals(new Long(1234567L), repo.getLockedUntil());
    }

    @Test
    public void fileBreakingTheDtdIsReportedAndWritesNothingWhileTheNextFileImports() throws Exception {
        // The second fabric carries a colour attribute the DTD does not declare, so validation
        // rejects bad.xml; Fabric-bad must then be absent too, showing none of that file is
        // written.
        String bad = write(dir, "bad.xml",
                "<switch-fabric id='201' name='Fabric-bad'/>"
                + "<switch-fabric id='202' name='Fabric-colour' colour='red'/>");
        String good = write(dir, "good.xml", "<switch-fabric id='211' name='Fabric-good'/>");

        // System.err is swapped for a buffer so the validation report can be checked, and restored
        // in finally so a failing import does not leave later output going into the buffer.
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        try {
            // Both files go into one call: the failure of the first must not stop the second from
            // importing.
            XmlImport.main(new String[] { bad, good });
        } finally {
            System.setErr(err);
        }

        // The captured text is the failure message, so a mismatch shows what was actually printed.
        assertTrue(captured.toString(), captured.toString().contains("Attribute \"colour\" must be declared"));
        assertNull(ui.findSwitchFabric("Fabric-bad"));
        assertNotNull(ui.findSwitchFabric("Fabric-good"));
    }
}
