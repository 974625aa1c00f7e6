/*
 * Checks the rules behind the recommendation finders and deletes: which status and approval state
 * places a recommendation in which finder, how period bounds are applied, what unknown ids return,
 * and what deleting a cluster or server takes with it. Rows are made with the helpers borrowed
 * from RecommendationUseCaseTest and TestDatabase. The database is built once for the class, and
 * each test uses its own year, cluster ids and names, so the period and finder checks see only
 * that test's rows. The last test reaches the request-resource table directly with SQL through a
 * private helper that both inserts and counts rows.
 */
package com.quasavio.kanaha.datacentermodel;

import static com.quasavio.kanaha.datacentermodel.RecommendationUseCaseTest.cluster;
import static com.quasavio.kanaha.datacentermodel.RecommendationUseCaseTest.contains;
import static com.quasavio.kanaha.datacentermodel.TestDatabase.ids;
import static com.quasavio.kanaha.datacentermodel.RecommendationUseCaseTest.recommend;
import static com.quasavio.kanaha.datacentermodel.RecommendationUseCaseTest.request;
import static com.quasavio.kanaha.datacentermodel.TestDatabase.server;
import static com.quasavio.kanaha.datacentermodel.RecommendationUseCaseTest.time;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the recommendation finders and deletes rest on: status meanings, periods, scopes and
 * unknown ids.
 */
public class RecommendationRulesTest {

    @BeforeClass
    public static void createDatabase() throws Exception {
        TestDatabase.create();
    }

    @Test
    public void periodIncludesBothEndsAndAnEmptyPeriodFindsNothing() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        int app = ui.createApplication(new Application(-1, DcmObjectType.APPLICATION, null, "period", 1.0, false, 0));
        int web = cluster(ui, "period-web", app, null);
        // The first and second recommendations sit on the first and last second of March; the
        // third falls just after March ends.
        int atStart = recommend(ui, web, null, RecommendationStatus.DEPLOYED, "2010-03-01 00:00:00").getId();
        int atEnd = recommend(ui, web, null, RecommendationStatus.DEPLOYED, "2010-03-31 23:59:59").getId();
        recommend(ui, web, null, RecommendationStatus.DEPLOYED, "2010-04-01 00:00:00");

        List both = ids(new int[] { atStart, atEnd });
        // Both ends are inclusive: 00:00:00 and 23:59:59 are found, while 2010-04-01 00:00:00 is
        // not.
        assertEquals(both, ids(ui.findDeployedRecommendationsByPeriod(time("2010-03-01 00:00:00"),
                time("2010-03-31 23:59:59"))));
        assertEquals(both, ids(ui.findAllRecommendationsByApplicationAndPeriod(app, time("2010-03-01 00:00:00"),
                time("2010-03-31 23:59:59"))));
        // A period with no rows gives an empty list, not null; no test in the class uses May 2010.
        assertEquals(List.of(), ids(ui.findAllRecommendationsByPeriod(time("2010-05-01 00:00:00"),
                time("2010-05-31 00:00:00"))));
        // Deployed recommendations are never pending, even when they fall inside the period.
        assertEquals(List.of(), ids(ui.findPendingRecommendationsByClusterAndPeriod(web, time("2010-03-01 00:00:00"),
                time("2010-04-30 00:00:00"))));
    }

    @Test
    public void approvalAndStatusChangesMoveARecommendationBetweenFinders() throws Exception {
        CommonUC uc = UCFactory.newCommonUC();
        int id = recommend(uc, 7001, null, RecommendationStatus.CURRENT, "2011-01-01 00:00:00").getId();
        // Without an approval time, a CURRENT recommendation is pending, current and active all at
        // once.
        assertTrue(contains(uc.findPendingRecommendationsByCluster(7001), id));
        assertTrue(contains(uc.findCurrentRecommendations(), id));
        assertTrue(contains(uc.findActiveRecommendations(), id));

        // Approval removes it from the pending finder only; it stays current.
        uc.setRecommendationApprovalTime(id, time("2011-01-01 01:00:00"));
        assertFalse(contains(uc.findPendingRecommendations(), id));
        assertTrue(contains(uc.findCurrentRecommendationsByCluster(7001), id));

        // BEING_DEPLOYED moves it from current to in-progress while it stays active.
        uc.setRecommendationStatus(id, RecommendationStatus.BEING_DEPLOYED);
        assertFalse(contains(uc.findCurrentRecommendations(), id));
        assertTrue(contains(uc.findInProgressRecommendationsByCluster(7001), id));
        assertTrue(contains(uc.findActiveRecommendations(), id));

        // FAILURE ends both in-progress and active; it is then counted as deployed with failure
        // and not as plainly deployed.
        uc.setRecommendationStatus(id, RecommendationStatus.FAILURE);
        assertEquals(List.of(), ids(uc.findInProgressRecommendationsByCluster(7001)));
        assertFalse(contains(uc.findActiveRecommendations(), id));
        assertTrue(contains(uc.findDeployedWithFailureRecommendations(), id));
        assertFalse(contains(uc.findDeployedRecommendations(), id));
    }

    @Test
    public void unknownIdsFindNothing() throws Exception {
        CommonUC uc = UCFactory.newCommonUC();
        // This row makes sure the tables are not empty, so the empty results below come from the
        // unknown ids.
        recommend(uc, 7101, new Integer(7102), RecommendationStatus.CURRENT, "2012-01-01 00:00:00");
        // Single finders give null for an unknown id, and list finders give an empty list.
        assertNull(uc.findRecommendation(987654));
        assertNull(uc.findRecommendationRequest(987654));
        assertEquals(List.of(), ids(uc.findCurrentRecommendationsByCluster(987654)));
        assertEquals(List.of(), ids(uc.findCurrentRecommendationsByServer(987654)));
        assertEquals(List.of(), ids(uc.findCurrentRecommendationsByPool(987654)));
        assertEquals(List.of(), ids(uc.findCurrentRecommendationsByApplication(987654)));
        assertEquals(List.of(), ids(uc.findRecommendationRequestsByRecommendationId(987654)));
        assertEquals(List.of(), ids(uc.findFailedRecommendationRequestsByServer(987654)));
    }

    @Test
    public void deletingAClusterOrServerTakesItsRecommendationsAndRequests() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        int app = ui.createApplication(new Application(-1, DcmObjectType.APPLICATION, null, "deletes", 1.0, false, 0));
        int web = cluster(ui, "delete-web", app, null);
        int db = cluster(ui, "delete-db", app, null);
        int s1 = server("delete-s1");
        int s2 = server("delete-s2");
        int onWeb = recommend(ui, web, null, RecommendationStatus.DEPLOYED, "2013-01-01 00:00:00").getId();
        int webRequest = request(ui, onWeb, web, null, new Integer(s2), "2013-01-02 00:00:00").getRequestId();
        int onDb = recommend(ui, db, null, RecommendationStatus.DEPLOYED, "2013-01-03 00:00:00").getId();
        int viaS1 = request(ui, onDb, db, null, new Integer(s1), "2013-01-04 00:00:00").getRequestId();
        int viaS2 = request(ui, onDb, db, null, new Integer(s2), "2013-01-05 00:00:00").getRequestId();

        // Deleting web removes its recommendation and that recommendation's request, even though
        // the request names s2, which still exists.
        ui.deleteCluster(web);
        assertNull(ui.findRecommendation(onWeb));
        assertNull(ui.findRecommendationRequest(webRequest));
        assertEquals(db, ui.findRecommendation(onDb).getClusterId());

        // Deleting s1 removes only the request made through it; onDb keeps viaS2 and its cluster.
        ui.deleteServer(s1);
        assertNull(ui.findRecommendationRequest(viaS1));
        assertEquals(ids(new int[] { viaS2 }), ids(ui.findRecommendationRequestsByRecommendationId(onDb)));
        assertEquals(db, ui.findRecommendation(onDb).getClusterId());
        // Once s2 is deleted, its request is gone and onDb disappears with it, although onDb
        // survived the deletion of s1.
        ui.deleteServer(s2);
        assertNull(ui.findRecommendationRequest(viaS2));
        assertNull(ui.findRecommendation(onDb));
    }

    /** Rows of recommendation_req_resource held by the request (written by a lock manager, read here by SQL). */
    private static int resources(int requestId, int... insertObjectIds) throws Exception {
        // With no ids passed, nothing is inserted and the helper only counts.
        Connection conn = ConnectionManager.getConnection(ConnectionManager.READ_WRITE);
        try {
            // Each row holds the request id, the object id and two fixed values.
            PreparedStatement stmt = conn.prepareStatement("INSERT INTO recommendation_req_resource VALUES (?, ?, 0, 1)");
            for (int objectId : insertObjectIds) {
                stmt.setInt(1, requestId);
                stmt.setInt(2, objectId);
                stmt.executeUpdate();
            }
            // The inserts are committed before counting so that they are kept after this
            // connection closes.
            conn.commit();
            stmt = conn.prepareStatement("SELECT COUNT(*) FROM recommendation_req_resource WHERE request_id = ?");
            stmt.setInt(1, requestId);
            ResultSet rset = stmt.executeQuery();
            // COUNT(*) always yields exactly one row, so the result is read without checking
            // next().
            rset.next();
            return rset.getInt(1);
        } finally {
            // The connection is closed even when an insert or the query throws.
            ConnectionManager.closeConnection(conn);
        }
    }

    @Test
    public void deletingAServerOrClusterDropsEveryResourceHeldByTheirRequests() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        int app = ui.createApplication(new Application(-1, DcmObjectType.APPLICATION, null, "resources", 1.0, false, 0));
        int web = cluster(ui, "resources-web", app, null);
        int s1 = server("resources-s1");
        int onWeb = recommend(ui, web, null, RecommendationStatus.DEPLOYED, "2014-01-01 00:00:00").getId();
        int viaS1 = request(ui, onWeb, web, null, new Integer(s1), "2014-01-02 00:00:00").getRequestId();
        // This request names 8801 and has no server.
        int noServer = request(ui, onWeb, web, new Integer(8801), null, "2014-01-03 00:00:00").getRequestId();
        // A request holds one row per locked object: the server and the pool it came from.
        assertEquals(2, resources(viaS1, s1, 8801));
        assertEquals(1, resources(noServer, 8801));

        // Deleting s1 removes every row viaS1 holds, including the row for 8801, which is not the
        // server.
        ui.deleteServer(s1);
        assertEquals(0, resources(viaS1));
        // Deleting the cluster clears the rows of a request that has no server at all.
        ui.deleteCluster(web);
        assertEquals(0, resources(noServer));
    }
}
