/*
 * Checks reading and writing key/value properties on DCM objects through the common and
 * user-interface use cases. One server, one cluster and one spare pool are created once and shared
 * by all tests. Each test uses its own keys or object, so the tests do not disturb each other. A
 * property is identified by object, component and key, and the tests show how the forms with and
 * without a component, the prefix queries and the bulk setter treat that triple.
 */
package com.quasavio.kanaha.datacentermodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Properties of DCM objects through UCFactory: set, get, delete, by component and key.
 */
public class PropertiesUseCaseTest {

    static CommonUC common;
    static DcmObjectId server;
    static DcmObjectId cluster;
    static DcmObjectId pool;

    /**
     * Component ids used as the second part of each property's identity.
     */
    static final int KANAHA = KanahaComponent.KANAHA.getId();
    static final int ENGINE = KanahaComponent.DEPLOYMENT_ENGINE.getId();

    @BeforeClass
    public static void createDatabase() throws Exception {
        TestDatabase.create();
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        int app = ui.createApplication(new Application(-1, DcmObjectType.APPLICATION, null, "props", 1.0, false, 0));
        int c = ui.createCluster(new Cluster(-1, DcmObjectType.CLUSTER, null, "props-web", 1, true, 0, 2, false, app,
                null, 0));
        int s = ui.createServer(new Server(-1, DcmObjectType.SERVER, null, "props-1", false, false, 0, null, null, null));
        server = new DcmObjectId(DcmObjectType.SERVER, s);
        cluster = new DcmObjectId(DcmObjectType.CLUSTER, c);
        pool = new DcmObjectId(DcmObjectType.SPARE_POOL,
                ui.createSparePool(new SparePool(-1, DcmObjectType.SPARE_POOL, null, "props-pool", 0)));
        common = UCFactory.newCommonUC();
    }

    @Test
    public void setGetAndDelete() throws Exception {
        common.setProperty(server, KANAHA, "os", "linux");
        // The same key under another component is a separate property and does not overwrite
        // "linux".
        common.setProperty(server, ENGINE, "os", "aix");
        common.setProperty(cluster, KANAHA, "os", "hp-ux");
        assertEquals("linux", common.getProperty(server.getId(), KANAHA, "os"));
        // With no component given, the KANAHA value is returned here rather than the ENGINE one.
        assertEquals("linux", common.getProperty(server.getId(), "os"));
        assertEquals("aix", common.getProperty(server.getId(), ENGINE, "os"));
        assertEquals("hp-ux", common.getProperty(cluster.getId(), "os"));

        common.setProperty(server, KANAHA, "os", "solaris");
        assertEquals("solaris", common.getProperty(server.getId(), "os"));

        // Only the KANAHA row is removed; the ENGINE value on the same server and the cluster's
        // value stay.
        common.deleteProperty(server.getId(), KANAHA, "os");
        assertNull(common.getProperty(server.getId(), KANAHA, "os"));
        assertEquals("aix", common.getProperty(server.getId(), ENGINE, "os"));
        assertEquals("hp-ux", common.getProperty(cluster.getId(), "os"));
    }

    @Test
    public void keyThatIsNotThereGivesNullOrTheDefault() throws Exception {
        assertNull(common.getProperty(server.getId(), KANAHA, "no-such-key"));
        // An object id that has no properties also gives null rather than failing.
        assertNull(common.getProperty(987654, "no-such-key"));
        assertEquals("fallback", common.getProperty(server, KANAHA, "no-such-key", "fallback"));
        // Deleting a key that is not there must not fail.
        common.deleteProperty(server.getId(), KANAHA, "no-such-key");
        common.setProperty(server, KANAHA, "gone", "x");
        // Setting a key to null leaves get returning null, just as if it had never been set.
        common.setProperty(server, KANAHA, "gone", null);
        assertNull(common.getProperty(server.getId(), "gone"));
    }

    @Test
    public void manyPropertiesAtOnceByPrefixAndForAllComponents() throws Exception {
        Map values = new HashMap();
        values.put("net.ip", "10.0.0.5");
        values.put("net.mask", "255.0.0.0");
        values.put("rack", "r7");
        common.setProperties(pool, ENGINE, values);
        common.setProperty(pool, KANAHA, "net.gateway", "10.0.0.1");

        // The prefix "net." matches net.ip and net.mask under ENGINE; net.gateway is under KANAHA
        // and is left out.
        Map net = common.getProperties(pool, ENGINE, "net.");
        assertEquals(2, net.size());
        assertEquals("10.0.0.5", net.get("net.ip"));
        assertEquals("255.0.0.0", net.get("net.mask"));

        StringBuffer all = new StringBuffer();
        for (Iterator i = common.getProperties(pool).iterator(); i.hasNext();) {
            DcmObjectProperty p = (DcmObjectProperty) i.next();
            assertEquals(pool.getId(), p.getObjectId());
            all.append(p.getComponent().getId()).append(':').append(p.getKey()).append('=').append(p.getValue()).append(' ');
        }
        // The expected text fixes the order as component first, then key.
        assertEquals(KANAHA + ":net.gateway=10.0.0.1 " + ENGINE + ":net.ip=10.0.0.5 " + ENGINE + ":net.mask=255.0.0.0 "
                + ENGINE + ":rack=r7 ", all.toString());

        Map fewer = new HashMap();
        fewer.put("rack", "r8");
        // setProperties replaces the component's whole set: net.ip and net.mask go, rack becomes
        // r8, and the KANAHA net.gateway stays.
        common.setProperties(pool, ENGINE, fewer);
        assertNull(common.getProperty(pool.getId(), ENGINE, "net.ip"));
        assertEquals("r8", common.getProperty(pool.getId(), ENGINE, "rack"));
        assertEquals("10.0.0.1", common.getProperty(pool.getId(), "net.gateway"));

        common.setProperty(pool, ENGINE, "os_name", "linux");
        common.setProperty(pool, ENGINE, "osXname", "aix");
        // The underscore in the prefix is matched as a plain character, so osXname is not
        // returned.
        assertEquals(Map.of("os_name", "linux"), common.getProperties(pool, ENGINE, "os_"));
    }

    @Test
    public void nullablePropertyKeepsANullValue() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        // The nullable form keeps a row even though its value is null, so the prefix query counts
        // one while get still gives null.
        ui.setNullableProperty(server, KANAHA, "note", null);
        assertEquals(1, ui.getProperties(server, KANAHA, "note").size());
        assertNull(ui.getProperty(server.getId(), "note"));
        ui.deleteNullableProperty(server, KANAHA, "note");
        assertEquals(0, ui.getProperties(server, KANAHA, "note").size());
    }
}
