/*
 * Runs the create, find, update and delete calls of the user interface use case, and the add,
 * remove and owner calls of the deployment engine, against a database made once for the class.
 * Each test creates its objects and checks fields and list finders against what it created. It
 * then changes some fields, reads them back and deletes. List results are compared through
 * TestDatabase.ids.
 */
package com.quasavio.kanaha.datacentermodel;

import static com.quasavio.kanaha.datacentermodel.TestDatabase.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Clusters, servers, spare pools, applications and customers through UCFactory.
 */
public class ClusterServerUseCaseTest {

    static UserInterfaceUC ui;

    @BeforeClass
    public static void createDatabase() throws Exception {
        TestDatabase.create();
        ui = UCFactory.newUserInterfaceUC();
    }

    /**
     * Server holds its owner type as the type's numeric id in an Integer; this builds that value
     * for the constructors and for comparing with getOwnerTypeId.
     */
    static Integer owner(DcmObjectType type) {
        return new Integer(type.getId());
    }

    @Test
    public void customersAndApplications() throws Exception {
        int acme = ui.createCustomer(new Customer(-1, DcmObjectType.CUSTOMER, null, "Acme"));
        int beta = ui.createCustomer(new Customer(-1, DcmObjectType.CUSTOMER, null, "Beta"));
        // After the name come priority, the in-maintenance flag and the customer id, as the
        // assertions below read them back.
        int shop = ui.createApplication(new Application(-1, DcmObjectType.APPLICATION, null, "shop", 2.5, false, acme));
        int mail = ui.createApplication(new Application(-1, DcmObjectType.APPLICATION, null, "mail", 1.0, true, acme));

        assertEquals("Acme", ui.findCustomer(acme).getName());
        // The check uses containsAll rather than equality, so customers created by other tests in
        // the same database don't break it.
        assertTrue(ids(ui.findAllCustomers()).containsAll(ids(new int[] { acme, beta })));
        Application found = ui.findApplication("shop");
        assertEquals(shop, found.getId());
        // A delta of 0 makes the priority compare exactly, so 2.5 must come back as 2.5.
        assertEquals(2.5, found.getPriority(), 0);
        assertEquals(acme, found.getCustomerId());
        assertFalse(found.isInMaintenance());
        assertTrue(ui.findApplication(mail).isInMaintenance());
        assertEquals(ids(new int[] { mail, shop }), ids(ui.findApplicationsByCustomerId(acme)));
        assertTrue(ui.findApplicationsByCustomerId(beta).isEmpty());
        assertTrue(ids(ui.findInMaintenanceApplications()).contains(new Integer(mail)));
        assertFalse(ids(ui.findInMaintenanceApplications()).contains(new Integer(shop)));

        Customer customer = ui.findCustomer(beta);
        customer.setName("Beta Ltd");
        ui.updateCustomer(customer);
        assertEquals("Beta Ltd", ui.findCustomer(beta).getName());
        found.setPriority(3.0);
        found.setCustomerId(beta);
        found.setName("webshop");
        // One update changes priority, customer and name together, and the read-back by id sees
        // all three.
        ui.updateApplication(found);
        Application updated = ui.findApplication(shop);
        assertEquals("webshop", updated.getName());
        assertEquals(3.0, updated.getPriority(), 0);
        assertEquals(beta, updated.getCustomerId());

        ui.deleteApplication(mail);
        assertNull(ui.findApplication(mail));
        // By now Acme owns no application, since mail was deleted and shop moved to Beta. Deleting
        // Acme leaves Beta untouched.
        ui.deleteCustomer(acme);
        assertNull(ui.findCustomer(acme));
        assertEquals("Beta Ltd", ui.findCustomer(beta).getName());
    }

    @Test
    public void clustersServersAndPools() throws Exception {
        int app = ui.createApplication(new Application(-1, DcmObjectType.APPLICATION, null, "portal", 1.0, false, 0));
        // The last SparePool argument is its VLAN id, 12 here, read back with getVlanId.
        int pool = ui.createSparePool(new SparePool(-1, DcmObjectType.SPARE_POOL, null, "portal-pool", 12));
        // After the name come tier 1, managed, min 1, max 4, a false flag, the application, the
        // pool and VLAN 12. The db cluster has no pool.
        int web = ui.createCluster(new Cluster(-1, DcmObjectType.CLUSTER, null, "portal-web", 1, true, 1, 4, false, app,
                new Integer(pool), 12));
        int db = ui.createCluster(new Cluster(-1, DcmObjectType.CLUSTER, null, "portal-db", 2, false, 0, 2, false, app,
                null, 0));
        // These three servers set up the counts below. portal-1 is owned by the pool but in web
        // (overflow). portal-2 is owned by and in web (dedicated, in maintenance, port 23).
        // portal-3 is owned by the pool and in no cluster (idle).
        int spareInWeb = ui.createServer(new Server(-1, DcmObjectType.SERVER, null, "portal-1", false, false, 22,
                new Integer(pool), owner(DcmObjectType.SPARE_POOL), new Integer(web)));
        int dedicated = ui.createServer(new Server(-1, DcmObjectType.SERVER, null, "portal-2", true, false, 23,
                new Integer(web), owner(DcmObjectType.CLUSTER), new Integer(web)));
        int idle = ui.createServer(new Server(-1, DcmObjectType.SERVER, null, "portal-3", false, false, 24,
                new Integer(pool), owner(DcmObjectType.SPARE_POOL), null));

        Cluster cluster = ui.findCluster("portal-web");
        assertEquals(web, cluster.getId());
        assertEquals(1, cluster.getTier());
        assertTrue(cluster.isManaged());
        assertEquals(1, cluster.getMinServers());
        assertEquals(4, cluster.getMaxServers());
        assertEquals(app, cluster.getApplicationId());
        assertEquals(new Integer(pool), cluster.getPoolId());
        assertEquals(12, cluster.getVlanId());
        assertNull(ui.findCluster(db).getPoolId());
        assertEquals(ids(new int[] { web, db }), ids(ui.findClustersByApplicationId(app)));
        assertEquals(ids(new int[] { web }), ids(ui.findClustersByPoolId(pool)));
        assertTrue(ids(ui.findAllClusters()).containsAll(ids(new int[] { web, db })));

        Server server = ui.findServer("portal-2");
        assertEquals(dedicated, server.getId());
        assertEquals(23, server.getTcpPort());
        assertTrue(server.isInMaintenance());
        assertEquals(new Integer(web), server.getDedicatedClusterId());
        assertEquals(new Integer(web), server.getClusterId());
        assertEquals(new Integer(pool), ui.findServer(spareInWeb).getPoolId());
        // web holds portal-1 and portal-2, so it has 2 servers: 1 owned by the pool (overflow) and
        // 1 by the cluster (dedicated).
        assertEquals(ids(new int[] { spareInWeb, dedicated }), ids(ui.findServersByClusterId(web)));
        assertEquals(2, ui.findNumberOfServersByClusterId(web));
        assertEquals(1, ui.findNumberOfOverflowServersByClusterId(web));
        assertEquals(ids(new int[] { dedicated }), ids(ui.findDedicatedServersByClusterId(web)));
        // The pool owns portal-1 and portal-3. Only portal-3 is outside a cluster, so the idle
        // count is 1.
        assertEquals(ids(new int[] { spareInWeb, idle }), ids(ui.findServersByPoolId(pool)));
        // By application, the finder gives both servers in web; none are in db and the idle server
        // is in no cluster.
        assertEquals(ids(new int[] { spareInWeb, dedicated }), ids(ui.findServersByApplicationId(app)));
        assertEquals(1, ui.findNumberOfIdleServersBySparePoolId(pool));
        assertTrue(ids(ui.findInMaintenanceServers()).contains(new Integer(dedicated)));
        assertTrue(ids(ui.findAllServers()).containsAll(ids(new int[] { spareInWeb, dedicated, idle })));
        // buildServerSQL takes a where fragment as its middle argument, naming columns through the
        // alias server; tcp_port 24 matches only portal-3.
        assertEquals(ids(new int[] { idle }),
                ids(ui.findServersUsingSQL(ui.buildServerSQL(null, "server.tcp_port = 24", null))));
        assertEquals(12, ui.findSparePool(pool).getVlanId());
        assertEquals(pool, ui.findSparePool("portal-pool").getId());
        assertTrue(ids(ui.findAllSparePools()).contains(new Integer(pool)));

        cluster.setMaxServers(6);
        // Setting the pool to null clears the cluster's pool, as the read-back shows.
        cluster.setPoolId(null);
        ui.updateCluster(cluster);
        assertEquals(6, ui.findCluster(web).getMaxServers());
        assertNull(ui.findCluster(web).getPoolId());
        server.setName("portal-2b");
        server.setInMaintenance(false);
        server.setFailed(true);
        ui.updateServer(server);
        // The renamed server is found under its new name with its id unchanged.
        assertEquals(dedicated, ui.findServer("portal-2b").getId());
        assertFalse(ui.findServer(dedicated).isInMaintenance());
        assertTrue(ui.findServer(dedicated).isFailed());
        SparePool sparePool = ui.findSparePool(pool);
        sparePool.setName("portal-pool-b");
        sparePool.setVlanId(13);
        ui.updateSparePool(sparePool);
        assertEquals(13, ui.findSparePool("portal-pool-b").getVlanId());

        // Deletes the idle server, the db cluster and then the pool. Since the update above, web
        // no longer names the pool.
        ui.deleteServer(idle);
        assertNull(ui.findServer(idle));
        ui.deleteCluster(db);
        assertNull(ui.findCluster(db));
        assertEquals(ids(new int[] { web }), ids(ui.findClustersByApplicationId(app)));
        ui.deleteSparePool(pool);
        assertNull(ui.findSparePool(pool));
    }

    @Test
    public void addRemoveAndOwnServers() throws Exception {
        DeploymentEngineUC engine = UCFactory.newDeploymentEngineUC();
        int app = ui.createApplication(new Application(-1, DcmObjectType.APPLICATION, null, "crm", 1.0, false, 0));
        int pool = ui.createSparePool(new SparePool(-1, DcmObjectType.SPARE_POOL, null, "crm-pool", 0));
        int cluster = ui.createCluster(new Cluster(-1, DcmObjectType.CLUSTER, null, "crm-web", 1, true, 0, 3, false,
                app, new Integer(pool), 0));
        // a is owned by the pool and in no cluster, while b has no owner at all.
        int a = ui.createServer(new Server(-1, DcmObjectType.SERVER, null, "crm-a", false, false, 0,
                new Integer(pool), owner(DcmObjectType.SPARE_POOL), null));
        int b = ui.createServer(new Server(-1, DcmObjectType.SERVER, null, "crm-b", false, false, 0, null, null, null));

        engine.addServerToCluster(cluster, a);
        engine.addServerToCluster(cluster, b);
        assertEquals(new Integer(cluster), engine.findServer(a).getClusterId());
        assertEquals(ids(new int[] { a, b }), ids(engine.findServersByClusterId(cluster)));
        // With a now in the cluster, the pool has no idle server left.
        assertEquals(0, engine.findNumberOfIdleServersBySparePoolId(pool));

        // setServerOwner takes only an id, and the kind of owner follows that id. The cluster's id
        // makes b dedicated, the pool's id sets its pool, and the application's id sets owner type
        // APPLICATION.
        engine.setServerOwner(b, new Integer(cluster));
        assertEquals(new Integer(cluster), engine.findServer(b).getDedicatedClusterId());
        assertEquals(ids(new int[] { b }), ids(ui.findDedicatedServersByClusterId(cluster)));
        engine.setServerOwner(b, new Integer(pool));
        assertEquals(new Integer(pool), engine.findServer(b).getPoolId());
        engine.setServerOwner(b, new Integer(app));
        assertEquals(owner(DcmObjectType.APPLICATION), engine.findServer(b).getOwnerTypeId());
        // Null clears both owner id and owner type, and b then counts among the servers with no
        // owner.
        engine.setServerOwner(b, null);
        assertNull(engine.findServer(b).getOwnerId());
        assertNull(engine.findServer(b).getOwnerTypeId());
        assertTrue(ids(ui.findNonOwnerServers()).contains(new Integer(b)));

        // Removing a is allowed here, with minimum 0 and a pool-owned server. a returns to the
        // pool as idle, so the count goes from 0 to 1 and only b stays in the cluster.
        engine.removeServerFromCluster(cluster, a);
        assertNull(engine.findServer(a).getClusterId());
        assertEquals(ids(new int[] { b }), ids(engine.findServersByClusterId(cluster)));
        assertEquals(1, engine.findNumberOfIdleServersBySparePoolId(pool));
    }
}
