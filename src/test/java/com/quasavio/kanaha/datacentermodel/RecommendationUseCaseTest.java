/*
 * Exercises recommendations and the requests that deploy them through the use-case objects that
 * UCFactory returns, against one database that TestDatabase.create builds before the class runs.
 * The helpers fix the recommendation type, server count, mode and text, and the request approver
 * and text, so each test varies only the cluster, server, pool, status and times. Each object is
 * passed in with id -1, and the object the create call returns carries the stored id that later
 * finders and setters use. All three tests write to the same database, so each builds its own
 * applications, clusters and servers and checks finders by the ids it created. The one test that
 * counts totals bounds them by a year that no other test uses.
 */
package com.quasavio.kanaha.datacentermodel;

import static com.quasavio.kanaha.datacentermodel.TestDatabase.ids;
import static com.quasavio.kanaha.datacentermodel.TestDatabase.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Recommendations and recommendation requests through UCFactory.
 */
public class RecommendationUseCaseTest {

    /**
     * Runs once before any test, so rows written by one test are still there in the next.
     */
    @BeforeClass
    public static void createDatabase() throws Exception {
        TestDatabase.create();
    }

    /**
     * Checks membership by id: the id is boxed so that contains can match it against the Integer
     * values that TestDatabase.ids gives back for the collection.
     */
    static boolean contains(Collection found, int id) {
        return ids(found).contains(new Integer(id));
    }

    /**
     * Timestamp.valueOf reads the text as local time in the form yyyy-mm-dd hh:mm:ss and throws
     * IllegalArgumentException on any other form; Timestamp is a Date, so the result can go
     * straight into the constructors and the assertions.
     */
    static Date time(String text) {
        return Timestamp.valueOf(text);
    }

    /**
     * Builds an OVERFLOW_ADD recommendation for one server with mode 0 and no approval or
     * completion data, then stores it; callers use the returned object's id, not the -1 passed in.
     */
    static Recommendation recommend(CommonUC uc, int clusterId, Integer serverId, int status, String created)
            throws DataCenterException {
        return uc.createRecommendation(new Recommendation(-1, clusterId, RecommendationType.OVERFLOW_ADD, serverId, 1,
                status, 0, time(created), null, null, null, "add one"));
    }

    /**
     * Stores a request approved by "admin" that has no outcome and no end time yet, which is the
     * state the in-progress finders look for; poolId and serverId may be null.
     */
    static RecommendationRequest request(CommonUC uc, int recommendationId, int clusterId, Integer poolId,
            Integer serverId, String start) throws DataCenterException {
        return uc.createRecommendationRequest(new RecommendationRequest(new Integer(recommendationId), -1, null,
                time(start), null, new Integer(clusterId), poolId, serverId, "admin", "deploy"));
    }

    /**
     * Creates a cluster for the given application and returns its new id; a null poolId leaves the
     * cluster without a spare pool.
     */
    static int cluster(UserInterfaceUC ui, String name, int applicationId, Integer poolId) throws Exception {
        return ui.createCluster(new Cluster(-1, DcmObjectType.CLUSTER, null, name, 1, true, 1, 4, false,
                applicationId, poolId, 0));
    }

    /**
     * Covers a full round trip through every recommendation setter and shows that each setter
     * touches only its own column of one row.
     */
    @Test
    public void createRecommendationAndChangeItsStatusAndTimes() throws Exception {
        CommonUC uc = UCFactory.newCommonUC();
        Recommendation created = uc.createRecommendation(new Recommendation(-1, 501, RecommendationType.FAILURE_REMOVE,
                new Integer(601), 2, RecommendationStatus.CURRENT, 1, time("2006-01-02 03:04:05"), null, null,
                null, "remove failed server"));
        Recommendation other = recommend(uc, 502, null, RecommendationStatus.CURRENT, "2006-01-03 00:00:00");
        // Each create call hands out its own id even though both objects were passed in with -1.
        assertTrue(created.getId() != other.getId());

        Recommendation found = uc.findRecommendation(created.getId());
        assertEquals(created, found);
        assertEquals(501, found.getClusterId());
        assertEquals(RecommendationType.FAILURE_REMOVE, found.getRecommendationTypeId());
        assertEquals(new Integer(601), found.getServerId());
        assertEquals(2, found.getNumberOfServers());
        assertEquals(1, found.getMode());
        assertEquals(time("2006-01-02 03:04:05"), found.getCreationTime());
        assertEquals("remove failed server", found.getDescription());
        assertNull(found.getApprovalTime());
        // A null server id comes back as null and is not turned into 0.
        assertNull(uc.findRecommendation(other.getId()).getServerId());

        // The four setters write by id; the checks that follow show that the creation time, the
        // description and the other recommendation keep their values.
        uc.setRecommendationApprovedBy(created.getId(), "operator");
        uc.setRecommendationApprovalTime(created.getId(), time("2006-01-02 04:00:00"));
        uc.setRecommendationStatus(created.getId(), RecommendationStatus.BEING_DEPLOYED);
        uc.setRecommendationCompletionTime(created.getId(), time("2006-01-02 05:00:00"));
        found = uc.findRecommendation(created.getId());
        assertEquals("operator", found.getApprovedBy());
        assertEquals(time("2006-01-02 04:00:00"), found.getApprovalTime());
        assertEquals(RecommendationStatus.BEING_DEPLOYED, found.getStatus());
        assertEquals(time("2006-01-02 05:00:00"), found.getCompletionTime());
        assertEquals(time("2006-01-02 03:04:05"), found.getCreationTime());
        assertEquals("remove failed server", found.getDescription());
        assertEquals(RecommendationStatus.CURRENT, uc.findRecommendation(other.getId()).getStatus());
        assertNull(uc.findRecommendation(other.getId()).getApprovedBy());
        assertTrue(contains(uc.findAllRecommendations(), other.getId()));
    }

    /**
     * Each recommendation differs in status or scope, so each finder below should return a set
     * that no other finder returns.
     */
    @Test
    public void findRecommendationsByStatusScopeAndPeriod() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        // The second application gives the application-scoped finders something to leave out: the
        // "mailers" cluster belongs to it.
        int app = ui.createApplication(new Application(-1, DcmObjectType.APPLICATION, null, "shop", 1.0, false, 0));
        int otherApp = ui.createApplication(new Application(-1, DcmObjectType.APPLICATION, null, "mail", 1.0, false, 0));
        int pool = ui.createSparePool(new SparePool(-1, DcmObjectType.SPARE_POOL, null, "spares", 0));
        // web is the only cluster with a spare pool; db and mailers get null.
        int web = cluster(ui, "web", app, new Integer(pool));
        int db = cluster(ui, "db", app, null);
        int mail = cluster(ui, "mailers", otherApp, null);
        int s1 = server("rec-s1");
        int s2 = server("rec-s2");

        // Seven recommendations with one creation date each month, all inside the 2007 window used
        // below: pending has server s1, and canceled has s1 too.
        int pending = recommend(ui, web, new Integer(s1), RecommendationStatus.CURRENT, "2007-01-10 00:00:00").getId();
        int approved = recommend(ui, db, null, RecommendationStatus.CURRENT, "2007-02-10 00:00:00").getId();
        // approved keeps status CURRENT and only gains an approval time; the pending finder leaves
        // it out, while the current finders return it together with pending.
        ui.setRecommendationApprovalTime(approved, time("2007-02-11 00:00:00"));
        int deploying = recommend(ui, web, null, RecommendationStatus.BEING_DEPLOYED, "2007-03-10 00:00:00").getId();
        // The only request in this test ties deploying to the pool and to s2, which is why the
        // pool and s2 finders return deploying and nothing else.
        request(ui, deploying, web, new Integer(pool), new Integer(s2), "2007-03-11 00:00:00");
        int deployed = recommend(ui, mail, null, RecommendationStatus.DEPLOYED, "2007-04-10 00:00:00").getId();
        int failed = recommend(ui, db, null, RecommendationStatus.FAILURE, "2007-05-10 00:00:00").getId();
        int obsolete = recommend(ui, web, null, RecommendationStatus.OBSOLETE, "2007-06-10 00:00:00").getId();
        int canceled = recommend(ui, mail, new Integer(s1), RecommendationStatus.CANCELED, "2007-07-10 00:00:00").getId();

        Date from = time("2007-01-01 00:00:00");
        Date to = time("2007-12-31 00:00:00");
        assertEquals(ids(new int[] { pending }), ids(ui.findPendingRecommendationsByPeriod(from, to)));
        assertEquals(ids(new int[] { deploying }), ids(ui.findInProgressRecommendationsByPeriod(from, to)));
        assertEquals(ids(new int[] { deployed }), ids(ui.findDeployedRecommendationsByPeriod(from, to)));
        assertEquals(ids(new int[] { failed }), ids(ui.findDeployedWithFailureRecommendationsByPeriod(from, to)));
        assertEquals(ids(new int[] { obsolete }), ids(ui.findObsoleteRecommendationsByPeriod(from, to)));
        assertEquals(ids(new int[] { canceled }), ids(ui.findCancelledRecommendationsByPeriod(from, to)));
        // The count is 7 because the other tests date their recommendations in 2006 and 2008,
        // outside this window.
        assertEquals(7, ui.findAllRecommendationsByPeriod(from, to).size());
        // Application scope goes through the clusters: web holds pending, deploying and obsolete,
        // and db holds approved and failed, while deployed and canceled sit on mailers under the
        // other application.
        assertEquals(ids(new int[] { pending, approved, deploying, failed, obsolete }),
                ids(ui.findAllRecommendationsByApplicationAndPeriod(app, from, to)));
        assertEquals(ids(new int[] { approved, failed }), ids(ui.findAllRecommendationsByClusterAndPeriod(db, from, to)));
        // Server scope follows the recommendation's own server id, so pending and canceled, both
        // given s1, are returned.
        assertEquals(ids(new int[] { pending, canceled }), ids(ui.findAllRecommendationsByServerAndPeriod(s1, from, to)));
        // Pool scope follows the request's pool and not the cluster's: pending and obsolete are
        // also on web, whose cluster has the pool, yet only deploying is returned.
        assertEquals(ids(new int[] { deploying }), ids(ui.findAllRecommendationsByPoolAndPeriod(pool, from, to)));

        assertEquals(ids(new int[] { pending }), ids(ui.findPendingRecommendationsByApplication(app)));
        assertEquals(ids(new int[] { pending, approved }), ids(ui.findCurrentRecommendationsByApplication(app)));
        assertEquals(ids(new int[] { approved }), ids(ui.findCurrentRecommendationsByCluster(db)));
        assertEquals(ids(new int[] { deploying }), ids(ui.findInProgressRecommendationsByServer(s2)));
        assertEquals(ids(new int[] { deploying }), ids(ui.findInProgressRecommendationsByPool(pool)));
        assertEquals(ids(new int[] { deployed }), ids(ui.findDeployedRecommendationsByApplication(otherApp)));
        assertEquals(ids(new int[] { failed }), ids(ui.findDeployedWithFailureRecommendationsByCluster(db)));
        assertEquals(ids(new int[] { obsolete }), ids(ui.findObsoleteRecommendationsByCluster(web)));
        assertEquals(ids(new int[] { canceled }), ids(ui.findCanceledRecommendationsByServer(s1)));
        assertEquals(ids(new int[] { deployed, canceled }), ids(ui.findAllRecommendationsByClusterAndPeriod(mail, from, to)));
        // Active covers CURRENT and BEING_DEPLOYED, shown with pending and deploying, and leaves
        // out DEPLOYED.
        assertTrue(contains(ui.findActiveRecommendations(), pending));
        assertTrue(contains(ui.findActiveRecommendations(), deploying));
        assertFalse(contains(ui.findActiveRecommendations(), deployed));
    }

    /**
     * Two requests for one recommendation get different outcomes, and the finders split them into
     * succeeded, failed and finished.
     */
    @Test
    public void createRequestsAndRecordTheirOutcome() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        int app = ui.createApplication(new Application(-1, DcmObjectType.APPLICATION, null, "billing", 1.0, false, 0));
        int cluster = cluster(ui, "billing-web", app, null);
        int s1 = server("req-s1");
        int s2 = server("req-s2");
        // The recommendation is created already in BEING_DEPLOYED, so both requests fall under a
        // deployment in progress.
        int recommendation = recommend(ui, cluster, null, RecommendationStatus.BEING_DEPLOYED, "2008-01-01 00:00:00").getId();

        RecommendationRequest first = request(ui, recommendation, cluster, null, new Integer(s1), "2008-01-02 00:00:00");
        RecommendationRequest second = request(ui, recommendation, cluster, null, new Integer(s2), "2008-01-03 00:00:00");
        assertTrue(first.getRequestId() != second.getRequestId());
        RecommendationRequest found = ui.findRecommendationRequest(first.getRequestId());
        assertEquals(first, found);
        assertEquals(new Integer(recommendation), found.getRecommendationId());
        assertEquals(new Integer(s1), found.getServerId());
        assertEquals(time("2008-01-02 00:00:00"), found.getStartTime());
        assertEquals("admin", found.getApprovedBy());
        // isSuccessful returns a Boolean, and it stays null until an outcome is recorded.
        assertNull(found.isSuccessful());
        List both = ids(new int[] { first.getRequestId(), second.getRequestId() });
        assertEquals(both, ids(ui.findRecommendationRequestsByRecommendationId(recommendation)));
        assertEquals(both, ids(ui.findRecommendationRequestsByClusterId(cluster)));
        // Application scope is reached through the request's cluster, which belongs to app.
        assertEquals(both, ids(ui.findInProgressRecommendationRequestsByApplication(app)));

        // The end time is set on the local object before the outcome call, and the read-back below
        // shows that the call stores it with the outcome.
        first.setEndTime(time("2011-03-04 05:06:07"));
        ui.setRecommendationRequestSuccess(first, true);
        ui.setRecommendationRequestSuccess(second, false);
        assertEquals(Boolean.TRUE, ui.findRecommendationRequest(first.getRequestId()).isSuccessful());
        assertEquals(time("2011-03-04 05:06:07"), ui.findRecommendationRequest(first.getRequestId()).getEndTime());
        assertEquals(Boolean.FALSE, ui.findRecommendationRequest(second.getRequestId()).isSuccessful());
        // Recording an outcome keeps both requests linked to their recommendation.
        assertEquals(both, ids(ui.findRecommendationRequestsByRecommendationId(recommendation)));
        // Once both have an outcome, neither counts as in progress for the cluster.
        assertEquals(List.of(), ids(ui.findInProgressRecommendationRequestsByCluster(cluster)));
        assertEquals(ids(new int[] { first.getRequestId() }), ids(ui.findSucceededRecommendationRequestsByServer(s1)));
        assertEquals(ids(new int[] { first.getRequestId() }), ids(ui.findSucceededRecommendationRequestsByApplication(app)));
        assertEquals(ids(new int[] { second.getRequestId() }), ids(ui.findFailedRecommendationRequestsByCluster(cluster)));
        // The failed request used s2, so s1 has no failures.
        assertEquals(List.of(), ids(ui.findFailedRecommendationRequestsByServer(s1)));
        assertTrue(contains(ui.findFinishedRecommendationRequests(), second.getRequestId()));
    }
}
