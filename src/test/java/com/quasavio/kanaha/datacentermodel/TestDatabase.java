package com.quasavio.kanaha.datacentermodel;

import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Test helper: points kanaha.config at a copy of the shipped config/ folder whose dcm.xml names a
 * new in-memory HSQLDB, and creates the shipped schema there through ConnectionManager. Call it
 * once a test class: ConnectionManager keeps its data source for the life of the JVM. Also the
 * objects that many tests create, and the ids of what a finder returns.
 */
public class TestDatabase {

    public static File create() throws Exception {
        return create(false);
    }

    /** db2 true uses the DB2 configuration, config/db2/. */
    public static File create(boolean db2) throws Exception {
        File dir = Files.createTempDirectory("kanaha-config").toFile();
        File config = new File(db2 ? "config/db2" : "config");
        for (File f : config.listFiles()) {
            if (f.isFile()) {
                Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
            }
        }
        String name = "test" + System.nanoTime();
        String dcm = new String(Files.readAllBytes(new File(config, "dcm.xml").toPath()), StandardCharsets.UTF_8);
        dcm = db2 ? dcm.replace("file:db/dcm2", "mem:" + name) : dcm.replace("file:db/dcm", "mem:" + name);
        Files.write(new File(dir, "dcm.xml").toPath(), dcm.getBytes(StandardCharsets.UTF_8));
        System.setProperty("kanaha.config", dir.toURI().toString());

        String script = new String(Files.readAllBytes(new File("src/main/resources/dcm-schema.sql").toPath()),
                StandardCharsets.UTF_8);
        StringBuilder sql = new StringBuilder();
        for (String line : script.split("\n")) {
            if (!line.trim().startsWith("--")) {
                sql.append(line).append('\n');
            }
        }
        execute(sql.toString().split(";\\s*\n"));
        return dir;
    }

    /** Runs the statements on one connection and commits them; blank ones are skipped. */
    static void execute(String... statements) throws Exception {
        Connection conn = ConnectionManager.getConnection(ConnectionManager.READ_WRITE);
        Statement stmt = conn.createStatement();
        for (String statement : statements) {
            if (statement.trim().length() > 0) {
                stmt.execute(statement);
            }
        }
        stmt.close();
        conn.commit();
        ConnectionManager.closeConnection(conn);
    }

    static int application(String name) throws DataCenterException {
        return UCFactory.newUserInterfaceUC().createApplication(
                new Application(-1, DcmObjectType.APPLICATION, null, name, 1.0, false, 0));
    }

    static int server(String name) throws DataCenterException {
        return UCFactory.newUserInterfaceUC().createServer(
                new Server(-1, DcmObjectType.SERVER, null, name, false, false, 0, null, null, null));
    }

    static int subnet(String address, String netmask) throws DataCenterException {
        return UCFactory.newUserInterfaceUC().createSubnetwork(
                new Subnetwork(-1, DcmObjectType.SUBNETWORK, null, null, address, netmask, false));
    }

    static int nic(int systemId, String mac) throws DataCenterException {
        return UCFactory.newUserInterfaceUC().createNic(
                new Nic(-1, DcmObjectType.NIC, null, "nic-" + mac, mac, true, false, systemId));
    }

    /** The interface is managed when it has a nic. */
    static int iface(int systemId, Integer nicId, String ip, Integer subnetId) throws DataCenterException {
        return UCFactory.newUserInterfaceUC().createNetworkInterface(
                new NetworkInterface(-1, "if-" + ip, nicId != null, false, ip, systemId, nicId, subnetId));
    }

    static int switchOn(String name) throws DataCenterException {
        return UCFactory.newUserInterfaceUC().createSwitch(
                new Switch(-1, DcmObjectType.SWITCH, null, name, false, false, 0));
    }

    static int port(int switchId, int number, String mac, Integer nicId) throws DataCenterException {
        return UCFactory.newUserInterfaceUC().createSwitchPort(
                new SwitchPort(-1, null, switchId, mac, true, false, null, number, null, nicId));
    }

    /** The ids of the objects found, sorted: most finders don't fix an order. */
    static List ids(Collection objects) {
        List result = idsInOrder(objects);
        Collections.sort(result);
        return result;
    }

    /** The ids of the objects found, in the order of the finder. */
    static List idsInOrder(Collection objects) {
        List result = new ArrayList();
        for (Iterator i = objects.iterator(); i.hasNext();) {
            Object o = i.next();
            if (o instanceof DcmObject) result.add(new Integer(((DcmObject) o).getId()));
            else if (o instanceof IpaddressRange) result.add(new Integer(((IpaddressRange) o).getId()));
            else if (o instanceof AccessRule) result.add(new Integer(((AccessRule) o).getId()));
            else if (o instanceof RoutingInfo) result.add(new Integer(((RoutingInfo) o).getId()));
            else if (o instanceof Recommendation) result.add(new Integer(((Recommendation) o).getId()));
            else result.add(new Integer(((RecommendationRequest) o).getRequestId()));
        }
        return result;
    }

    static List ids(int[] values) {
        List result = new ArrayList();
        for (int i = 0; i < values.length; i++) {
            result.add(new Integer(values[i]));
        }
        Collections.sort(result);
        return result;
    }
}
