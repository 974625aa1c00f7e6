package com.quasavio.kanaha.datacentermodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Clusters, servers, spare pools, applications and customers through UCFactory.
 */
public class ClusterServerUseCaseTest {

    @BeforeClass
    public static void createDatabase() throws Exception {
        TestDatabase.create();
    }

    static List ids(Collection objects) {
        List result = new ArrayList();
        for (Iterator i = objects.iterator(); i.hasNext();) {
            result.add(new Integer(((DcmObject) i.next()).getId()));
        }
        return result;
    }

    @Test
    public void createFindUpdateAndDelete() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();

        int acme = ui.createCustomer(new Customer(-1, DcmObjectType.CUSTOMER, null, "Acme"));
        int beta = ui.createCustomer(new Customer(-1, DcmObjectType.CUSTOMER, null, "Beta"));
        int shop = ui.createApplication(new Application(-1, DcmObjectType.APPLICATION, null, "shop", 2.5, false, acme));
        int mail = ui.createApplication(new Application(-1, DcmObjectType.APPLICATION, null, "mail", 1.0, true, acme));
        int pool = ui.createSparePool(new SparePool(-1, DcmObjectType.SPARE_POOL, null, "pool-a", 0));
        int web = ui.createCluster(new Cluster(-1, DcmObjectType.CLUSTER, null, "web", 1, true, 1, 4, false, shop,
                new Integer(pool), 0));
        int db = ui.createCluster(new Cluster(-1, DcmObjectType.CLUSTER, null, "db", 2, false, 0, 2, false, shop,
                null, 0));
        int s1 = ui.createServer(new Server(-1, DcmObjectType.SERVER, null, "s1", false, false, 22,
                new Integer(pool), new Integer(DcmObjectType.SPARE_POOL.getId()), new Integer(web)));
        int s2 = ui.createServer(new Server(-1, DcmObjectType.SERVER, null, "s2", true, false, 23,
                new Integer(web), new Integer(DcmObjectType.CLUSTER.getId()), new Integer(web)));
        int s3 = ui.createServer(new Server(-1, DcmObjectType.SERVER, null, "s3", false, false, 24,
                new Integer(pool), new Integer(DcmObjectType.SPARE_POOL.getId()), null));

        assertEquals("Acme", ui.findCustomer(acme).getName());
        assertEquals(2, ui.findAllCustomers().size());
        Application found = ui.findApplication("shop");
        assertEquals(shop, found.getId());
        assertEquals(2.5, found.getPriority(), 0);
        assertEquals(acme, found.getCustomerId());
        assertFalse(found.isInMaintenance());
        assertTrue(ui.findApplication(mail).isInMaintenance());
        assertEquals(2, ui.findApplicationsByCustomerId(acme).size());
        assertEquals(0, ui.findApplicationsByCustomerId(beta).size());
        assertEquals(1, ui.findInMaintenanceApplications().size());

        Cluster cluster = ui.findCluster("web");
        assertEquals(web, cluster.getId());
        assertEquals(1, cluster.getTier());
        assertTrue(cluster.isManaged());
        assertEquals(1, cluster.getMinServers());
        assertEquals(4, cluster.getMaxServers());
        assertEquals(shop, cluster.getApplicationId());
        assertEquals(new Integer(pool), cluster.getPoolId());
        assertNull(ui.findCluster(db).getPoolId());
        assertEquals(2, ui.findClustersByApplicationId(shop).size());
        assertEquals(ids(ui.findClustersByPoolId(pool)).toString(), "[" + web + "]");
        assertEquals(2, ui.findAllClusters().size());

        Server server = ui.findServer("s2");
        assertEquals(s2, server.getId());
        assertEquals(23, server.getTcpPort());
        assertTrue(server.isInMaintenance());
        assertEquals(new Integer(web), server.getDedicatedClusterId());
        assertEquals(new Integer(web), server.getClusterId());
        assertEquals(new Integer(pool), ui.findServer(s1).getPoolId());
        assertEquals(2, ui.findServersByClusterId(web).size());
        assertEquals(2, ui.findNumberOfServersByClusterId(web));
        assertEquals(ids(ui.findDedicatedServersByClusterId(web)).toString(), "[" + s2 + "]");
        assertEquals(2, ui.findServersByPoolId(pool).size());
        assertEquals(2, ui.findServersByApplicationId(shop).size());
        assertEquals(1, ui.findNumberOfIdleServersBySparePoolId(pool));
        assertEquals(3, ui.findAllServers().size());
        assertEquals("pool-a", ui.findSparePool(pool).getName());
        assertEquals(pool, ui.findSparePool("pool-a").getId());
        assertEquals(1, ui.findAllSparePools().size());

        Customer customer = ui.findCustomer(beta);
        customer.setName("Beta Ltd");
        ui.updateCustomer(customer);
        assertEquals("Beta Ltd", ui.findCustomer(beta).getName());
        found.setPriority(3.0);
        found.setCustomerId(beta);
        ui.updateApplication(found);
        assertEquals(3.0, ui.findApplication(shop).getPriority(), 0);
        assertEquals(beta, ui.findApplication(shop).getCustomerId());
        cluster.setMaxServers(6);
        cluster.setPoolId(null);
        ui.updateCluster(cluster);
        assertEquals(6, ui.findCluster(web).getMaxServers());
        assertNull(ui.findCluster(web).getPoolId());
        server.setName("s2b");
        server.setInMaintenance(false);
        ui.updateServer(server);
        assertEquals(s2, ui.findServer("s2b").getId());
        assertFalse(ui.findServer(s2).isInMaintenance());
        SparePool sparePool = ui.findSparePool(pool);
        sparePool.setName("pool-b");
        ui.updateSparePool(sparePool);
        assertEquals(pool, ui.findSparePool("pool-b").getId());

        ui.deleteServer(s3);
        assertNull(ui.findServer(s3));
        ui.deleteCluster(db);
        assertNull(ui.findCluster(db));
        ui.deleteCustomer(beta);
        assertNull(ui.findCustomer(beta));
    }

    @Test
    public void addRemoveAndOwnServers() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        DeploymentEngineUC engine = UCFactory.newDeploymentEngineUC();
        int app = ui.createApplication(new Application(-1, DcmObjectType.APPLICATION, null, "crm", 1.0, false, 0));
        int pool = ui.createSparePool(new SparePool(-1, DcmObjectType.SPARE_POOL, null, "crm-pool", 0));
        int cluster = ui.createCluster(new Cluster(-1, DcmObjectType.CLUSTER, null, "crm-web", 1, true, 0, 3, false,
                app, new Integer(pool), 0));
        int a = ui.createServer(new Server(-1, DcmObjectType.SERVER, null, "crm-a", false, false, 0,
                new Integer(pool), new Integer(DcmObjectType.SPARE_POOL.getId()), null));
        int b = ui.createServer(new Server(-1, DcmObjectType.SERVER, null, "crm-b", false, false, 0, null, null, null));

        engine.addServerToCluster(cluster, a);
        engine.addServerToCluster(cluster, b);
        assertEquals(new Integer(cluster), engine.findServer(a).getClusterId());
        assertEquals(2, engine.findNumberOfServersByClusterId(cluster));
        assertEquals(2, engine.findServersByApplicationId(app).size());
        assertEquals(0, engine.findNumberOfIdleServersBySparePoolId(pool));

        engine.setServerOwner(b, new Integer(cluster));
        Server owned = engine.findServer(b);
        assertEquals(new Integer(cluster), owned.getDedicatedClusterId());
        assertTrue(owned.isDedicated());
        assertEquals(ids(ui.findDedicatedServersByClusterId(cluster)).toString(), "[" + b + "]");
        engine.setServerOwner(b, new Integer(pool));
        assertEquals(new Integer(pool), engine.findServer(b).getPoolId());
        engine.setServerOwner(b, null);
        assertNull(engine.findServer(b).getOwnerId());
        assertNull(engine.findServer(b).getOwnerTypeId());
        assertEquals(ids(ui.findNonOwnerServers()).toString(), "[" + b + "]");

        engine.removeServerFromCluster(cluster, a);
        assertNull(engine.findServer(a).getClusterId());
        assertEquals(ids(engine.findServersByClusterId(cluster)).toString(), "[" + b + "]");
        assertEquals(1, engine.findNumberOfIdleServersBySparePoolId(pool));
    }
}
