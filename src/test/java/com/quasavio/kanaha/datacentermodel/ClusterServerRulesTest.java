/*
 * Checks what the user interface and deployment engine use cases refuse: deleting an application
 * in service, deleting a cluster holding overflow servers, moving servers past a cluster's limits,
 * looking up ids and names that don't exist, and creating an object under an id already taken.
 * Each test builds its own application, pool, cluster and servers under names of its own, because
 * all tests share the one database made once for the class. A refusal is checked by its error code
 * and then by reading back that nothing changed.
 */
package com.quasavio.kanaha.datacentermodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.quasavio.kanaha.util.exception.ErrorCode;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The checks behind the cluster and server jobs: what the use cases refuse, and what they find for
 * names and ids that aren't there.
 */
public class ClusterServerRulesTest {

    static UserInterfaceUC ui;
    static DeploymentEngineUC engine;

    @BeforeClass
    public static void createDatabase() throws Exception {
        TestDatabase.create();
        ui = UCFactory.newUserInterfaceUC();
        engine = UCFactory.newDeploymentEngineUC();
    }

    /**
     * Creates an application with customer id 0 and priority 1.0. The -1 id is not used
     * afterwards; tests work with the id createApplication returns.
     */
    static int application(String name, boolean inMaintenance) throws DataCenterException {
        return ui.createApplication(new Application(-1, DcmObjectType.APPLICATION, null, name, 1.0, inMaintenance, 0));
    }

    /**
     * Creates a managed tier-1 cluster of the application with no spare pool and VLAN 0. The limit
     * test shows that min and max bound how many servers the cluster may hold.
     */
    static int cluster(String name, int application, int min, int max) throws DataCenterException {
        return ui.createCluster(new Cluster(-1, DcmObjectType.CLUSTER, null, name, 1, true, min, max, false,
                application, null, 0));
    }

    /**
     * The owner type is passed as its numeric id, so a null ownerType gives no owner type. Passing
     * null for both owner id and owner type makes an unowned server.
     */
    static int server(String name, Integer ownerId, DcmObjectType ownerType, Integer clusterId) throws DataCenterException {
        return ui.createServer(new Server(-1, DcmObjectType.SERVER, null, name, false, false, 0, ownerId,
                ownerType == null ? null : new Integer(ownerType.getId()), clusterId));
    }

    static void assertRefused(ErrorCode code, DataCenterException e) {
        // assertSame works because the error codes are the shared constants of ErrorCode.
        assertSame(code, e.getErrorCode());
    }

    @Test
    public void applicationIsDeletedOnlyInMaintenanceAndTakesItsClustersAlong() throws Exception {
        int app = application("billing", false);
        int cluster = cluster("billing-web", app, 0, 2);
        // Owned by the cluster and placed in it, this is a dedicated server, which the delete
        // below takes along.
        int dedicated = server("billing-1", new Integer(cluster), DcmObjectType.CLUSTER, new Integer(cluster));
        try {
            ui.deleteApplication(app);
            fail("an application in service was deleted");
        } catch (DataCenterException e) {
            assertRefused(ErrorCode.dcmNotInMaintenance, e);
        }
        assertNotNull(ui.findApplication(app));

        Application inMaintenance = ui.findApplication(app);
        inMaintenance.setInMaintenance(true);
        ui.updateApplication(inMaintenance);
        ui.deleteApplication(app);
        assertNull(ui.findApplication(app));
        // Deleting the application also removed its cluster and the server dedicated to that
        // cluster.
        assertNull(ui.findCluster(cluster));
        assertNull(ui.findServer(dedicated));
    }

    @Test
    public void clusterWithOverflowServersIsNotDeleted() throws Exception {
        int app = application("reports", true);
        int pool = ui.createSparePool(new SparePool(-1, DcmObjectType.SPARE_POOL, null, "reports-pool", 0));
        int cluster = cluster("reports-web", app, 0, 2);
        // Owned by the spare pool but placed in the cluster, this is an overflow server, counted
        // as 1 below.
        int overflow = server("reports-1", new Integer(pool), DcmObjectType.SPARE_POOL, new Integer(cluster));
        try {
            ui.deleteCluster(cluster);
            fail("a cluster with an overflow server was deleted");
        } catch (DataCenterException e) {
            assertRefused(ErrorCode.dcmClusterHasOverflowServers, e);
        }
        assertEquals(1, ui.findNumberOfOverflowServersByClusterId(cluster));

        // Once the overflow server is taken out, the delete goes through. The server itself
        // survives because the pool, not the cluster, owns it.
        engine.removeServerFromCluster(cluster, overflow);
        ui.deleteCluster(cluster);
        assertNull(ui.findCluster(cluster));
        assertNotNull(ui.findServer(overflow));
    }

    @Test
    public void clusterLimitsAndPoolAreCheckedWhenServersMove() throws Exception {
        int app = application("search", false);
        int pool = ui.createSparePool(new SparePool(-1, DcmObjectType.SPARE_POOL, null, "search-pool", 0));
        // two servers: the cluster stands at its maximum
        int cluster = cluster("search-web", app, 1, 2);
        Integer inCluster = new Integer(cluster);
        int first = server("search-1", new Integer(pool), DcmObjectType.SPARE_POOL, inCluster);
        // Owned by the pool and in no cluster, so only the cluster's maximum stands in the way of
        // adding it.
        int spare = server("search-4", new Integer(pool), DcmObjectType.SPARE_POOL, null);
        // In the cluster but owned by nobody, which the engine won't let leave.
        int unowned = server("search-5", null, null, inCluster);
        try {
            engine.addServerToCluster(cluster, spare);
            fail("a full cluster took another server");
        } catch (DataCenterException e) {
            assertRefused(ErrorCode.dcmAssertionFailed, e);
        }
        assertNull(ui.findServer(spare).getClusterId());
        try {
            engine.removeServerFromCluster(cluster, unowned);
            fail("a server that belongs to no pool left its cluster");
        } catch (DataCenterException e) {
            assertRefused(ErrorCode.dcmAssertionFailed, e);
        }
        assertEquals(inCluster, ui.findServer(unowned).getClusterId());

        Cluster small = ui.findCluster(cluster);
        // With the minimum raised to 2 and two servers in the cluster, removing first would leave
        // 1 < 2, so the engine refuses.
        small.setMinServers(2);
        ui.updateCluster(small);
        try {
            engine.removeServerFromCluster(cluster, first);
            fail("a cluster went below its minimum");
        } catch (DataCenterException e) {
            assertRefused(ErrorCode.dcmAssertionFailed, e);
        }
        assertEquals(inCluster, ui.findServer(first).getClusterId());
    }

    @Test
    public void unknownIdsAndNamesFindNothing() throws Exception {
        // 987654 serves as an id no test creates. Finders by id or name give null, and the list
        // finder gives an empty collection rather than failing.
        assertNull(ui.findCustomer(987654));
        assertNull(ui.findApplication("no such application"));
        assertNull(ui.findCluster(987654));
        assertNull(ui.findCluster("no such cluster"));
        assertNull(ui.findServer(987654));
        assertNull(ui.findServer("no such server"));
        assertNull(ui.findSparePool("no such pool"));
        assertNull(ui.findDcmObject(987654));
        assertEquals(0, ui.findServersByClusterId(987654).size());
        // Unlike the finders above, findDcmObjectId throws, with one code for an unknown name and
        // another for an unknown type name.
        try {
            ui.findDcmObjectId("server", "no such server");
            fail("an unknown name gave an id");
        } catch (DataCenterException e) {
            assertRefused(ErrorCode.dcmObjectNameNotFound, e);
        }
        try {
            ui.findDcmObjectId("no such type", "x");
            fail("an unknown type gave an id");
        } catch (DataCenterException e) {
            assertRefused(ErrorCode.dcmObjectTypeNotFound, e);
        }
    }

    @Test
    public void secondObjectUnderAnIdInUseIsRefusedAndNothingIsKept() throws Exception {
        int customer = ui.createCustomer(new Customer(-1, DcmObjectType.CUSTOMER, null, "First"));
        try {
            // The server is given the id the customer already holds, so the create fails at the
            // database and comes back as dcmSqlException with the SQLException attached.
            ui.createServer(new Server(customer, DcmObjectType.SERVER, null, "clash", false, false, 0, null, null, null));
            fail("two objects share one id");
        } catch (DataCenterSystemException e) {
            assertSame(ErrorCode.dcmSqlException, e.getErrorCode());
            assertNotNull(e.getSqlException());
        }
        // Afterwards the customer is unchanged and no server named clash exists, so the failed
        // create left nothing behind.
        assertEquals("First", ui.findCustomer(customer).getName());
        assertNull(ui.findServer("clash"));
        assertEquals(customer, ui.findDcmObjectId("customer", "First"));
    }
}
