/*
 * Declares the persistence calls for recommendations: insert, update and delete by recommendation
 * id, plus a large set of read-only finders that each return a raw Collection filtered by status,
 * by scope, by creation period, or by a mix of these. Every call runs on the Connection the caller
 * passes and may throw SQLException, so several calls can share one connection. The finders form
 * regular grids: seven statuses times five scopes without a period, and seven period filters for
 * each of five scopes, so a new status or scope means adding a full row to keep the grid whole.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.Recommendation;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

/**
 * Finders by status: pending (CURRENT and not yet approved), in progress (BEING_DEPLOYED),
 * deployed (DEPLOYED), deployed with failure (FAILURE), obsolete (OBSOLETE), canceled (CANCELED),
 * current (CURRENT) and active (CURRENT or BEING_DEPLOYED). Each is unscoped or scoped to an
 * application (through the clusters of the application), a cluster, a server (the server of the
 * recommendation or of one of its requests) or a pool (the pool of one of its requests). A period
 * is matched on the creation time, both bounds included.
 */
public interface RecommendationDAO {

    public int insert(Connection conn, Recommendation recommendation) throws SQLException;

    public void update(Connection conn, Recommendation recommendation) throws SQLException;

    public void delete(Connection conn, int recommendationId) throws SQLException;

    public Recommendation findByPrimaryKey(Connection conn, int recommendationId) throws SQLException;

    public Collection findAll(Connection conn) throws SQLException;

    /**
     * By the status rules above, the active result is the union of findCurrent and findInProgress.
     */
    public Collection findActive(Connection conn) throws SQLException;

    /**
     * Unlike the grids below, these two carry a scope but no status in their signature; there is
     * no such status-free finder for an application or a server, where callers combine the
     * per-status ones.
     */
    public Collection findByCluster(Connection conn, int clusterId) throws SQLException;

    public Collection findByPool(Connection conn, int poolId) throws SQLException;

    /**
     * Every pending recommendation is CURRENT, so each result here also appears in the matching
     * current finder; once approved, it drops from this list but stays in the current one while
     * its status is CURRENT.
     */
    public Collection findPending(Connection conn) throws SQLException;
    /**
     * Application scope walks the application's clusters, so moving a cluster to another
     * application changes which application a recommendation is listed under.
     */
    public Collection findPendingByApplication(Connection conn, int applicationId) throws SQLException;
    public Collection findPendingByCluster(Connection conn, int clusterId) throws SQLException;
    /**
     * A recommendation whose requests touch two servers is returned for each of them, so summing
     * these lists over servers can count one recommendation twice.
     */
    public Collection findPendingByServer(Connection conn, int serverId) throws SQLException;
    /**
     * Pool scope is reached only through the recommendation's requests, so one without requests
     * never appears in any pool finder.
     */
    public Collection findPendingByPool(Connection conn, int poolId) throws SQLException;

    /**
     * In progress means BEING_DEPLOYED alone, so these results never overlap the pending,
     * deployed, failure, obsolete or canceled ones.
     */
    public Collection findInProgress(Connection conn) throws SQLException;
    public Collection findInProgressByApplication(Connection conn, int applicationId) throws SQLException;
    public Collection findInProgressByCluster(Connection conn, int clusterId) throws SQLException;
    public Collection findInProgressByServer(Connection conn, int serverId) throws SQLException;
    public Collection findInProgressByPool(Connection conn, int poolId) throws SQLException;

    /**
     * Deployed and deployed with failure are separate statuses, DEPLOYED and FAILURE, so a caller
     * wanting every finished deployment joins both lists.
     */
    public Collection findDeployed(Connection conn) throws SQLException;
    public Collection findDeployedByApplication(Connection conn, int applicationId) throws SQLException;
    public Collection findDeployedByCluster(Connection conn, int clusterId) throws SQLException;
    public Collection findDeployedByServer(Connection conn, int serverId) throws SQLException;
    public Collection findDeployedByPool(Connection conn, int poolId) throws SQLException;

    public Collection findDeployedWithFailure(Connection conn) throws SQLException;
    public Collection findDeployedWithFailureByApplication(Connection conn, int applicationId) throws SQLException;
    public Collection findDeployedWithFailureByCluster(Connection conn, int clusterId) throws SQLException;
    public Collection findDeployedWithFailureByServer(Connection conn, int serverId) throws SQLException;
    public Collection findDeployedWithFailureByPool(Connection conn, int poolId) throws SQLException;

    /**
     * OBSOLETE and CANCELED are kept apart, and neither is part of active.
     */
    public Collection findObsolete(Connection conn) throws SQLException;
    public Collection findObsoleteByApplication(Connection conn, int applicationId) throws SQLException;
    public Collection findObsoleteByCluster(Connection conn, int clusterId) throws SQLException;
    public Collection findObsoleteByServer(Connection conn, int serverId) throws SQLException;
    public Collection findObsoleteByPool(Connection conn, int poolId) throws SQLException;

    public Collection findCanceled(Connection conn) throws SQLException;
    public Collection findCanceledByApplication(Connection conn, int applicationId) throws SQLException;
    public Collection findCanceledByCluster(Connection conn, int clusterId) throws SQLException;
    public Collection findCanceledByServer(Connection conn, int serverId) throws SQLException;
    public Collection findCanceledByPool(Connection conn, int poolId) throws SQLException;

    /**
     * Current is the wider of the two CURRENT-based lists: it holds every pending recommendation
     * and also the approved ones not yet being deployed.
     */
    public Collection findCurrent(Connection conn) throws SQLException;
    public Collection findCurrentByApplication(Connection conn, int applicationId) throws SQLException;
    public Collection findCurrentByCluster(Connection conn, int clusterId) throws SQLException;
    public Collection findCurrentByServer(Connection conn, int serverId) throws SQLException;
    public Collection findCurrentByPool(Connection conn, int poolId) throws SQLException;

    /**
     * Period finders exist for six statuses plus findAllAndPeriod; there is no current or active
     * variant. With startDate at 09:00 and endDate at 17:00 on the same day, a recommendation
     * created at 17:00:00 is returned and one created at 17:00:01 is not.
     */
    public Collection findByPendingAndPeriod(Connection conn, Date startDate, Date endDate) throws SQLException;
    public Collection findByInProgressAndPeriod(Connection conn, Date startDate, Date endDate) throws SQLException;
    public Collection findByDeployedAndPeriod(Connection conn, Date startDate, Date endDate) throws SQLException;
    public Collection findByDeployedWithFailureAndPeriod(Connection conn, Date startDate, Date endDate) throws SQLException;
    public Collection findByObsoleteAndPeriod(Connection conn, Date startDate, Date endDate) throws SQLException;
    public Collection findByCancelledAndPeriod(Connection conn, Date startDate, Date endDate) throws SQLException;

    /**
     * The only unscoped period finder with no status in its name.
     */
    public Collection findAllAndPeriod(Connection conn, Date startDate, Date endDate) throws SQLException;

    /**
     * Each scoped period block mirrors the unscoped one with the scope id first, then startDate
     * and endDate; both dates are Date, so swapped arguments still compile.
     */
    public Collection findByPendingByApplicationAndPeriod(Connection conn, int applicationId, Date startDate, Date endDate) throws SQLException;
    public Collection findByInProgressByApplicationAndPeriod(Connection conn, int applicationId, Date startDate, Date endDate) throws SQLException;
    public Collection findByDeployedByApplicationAndPeriod(Connection conn, int applicationId, Date startDate, Date endDate) throws SQLException;
    public Collection findByDeployedWithFailureByApplicationAndPeriod(Connection conn, int applicationId, Date startDate, Date endDate) throws SQLException;
    public Collection findByObsoleteByApplicationAndPeriod(Connection conn, int applicationId, Date startDate, Date endDate) throws SQLException;
    public Collection findByCanceledByApplicationAndPeriod(Connection conn, int applicationId, Date startDate, Date endDate) throws SQLException;
    public Collection findAllByApplicationAndPeriod(Connection conn, int applicationId, Date startDate, Date endDate) throws SQLException;

    public Collection findByPendingByClusterAndPeriod(Connection conn, int clusterId, Date startDate, Date endDate) throws SQLException;
    public Collection findByInProgressByClusterAndPeriod(Connection conn, int clusterId, Date startDate, Date endDate) throws SQLException;
    public Collection findByDeployedByClusterAndPeriod(Connection conn, int clusterId, Date startDate, Date endDate) throws SQLException;
    public Collection findByDeployedWithFailureByClusterAndPeriod(Connection conn, int clusterId, Date startDate, Date endDate) throws SQLException;
    public Collection findByObsoleteByClusterAndPeriod(Connection conn, int clusterId, Date startDate, Date endDate) throws SQLException;
    public Collection findByCanceledByClusterAndPeriod(Connection conn, int clusterId, Date startDate, Date endDate) throws SQLException;
    public Collection findAllByClusterAndPeriod(Connection conn, int clusterId, Date startDate, Date endDate) throws SQLException;

    /**
     * These reach a recommendation through its own server or any request's server, so the double
     * counting of the plain server finders applies here too.
     */
    public Collection findByPendingByServerAndPeriod(Connection conn, int serverId, Date startDate, Date endDate) throws SQLException;
    public Collection findByInProgressByServerAndPeriod(Connection conn, int serverId, Date startDate, Date endDate) throws SQLException;
    public Collection findByDeployedByServerAndPeriod(Connection conn, int serverId, Date startDate, Date endDate) throws SQLException;
    public Collection findByDeployedWithFailureByServerAndPeriod(Connection conn, int serverId, Date startDate, Date endDate) throws SQLException;
    public Collection findByObsoleteByServerAndPeriod(Connection conn, int serverId, Date startDate, Date endDate) throws SQLException;
    public Collection findByCanceledByServerAndPeriod(Connection conn, int serverId, Date startDate, Date endDate) throws SQLException;
    public Collection findAllByServerAndPeriod(Connection conn, int serverId, Date startDate, Date endDate) throws SQLException;

    /**
     * The six status finders here take the same poolId and window as findAllByPoolAndPeriod at the
     * end of the block, whose result each narrows by status.
     */
    public Collection findByPendingByPoolAndPeriod(Connection conn, int poolId, Date startDate, Date endDate) throws SQLException;
    public Collection findByInProgressByPoolAndPeriod(Connection conn, int poolId, Date startDate, Date endDate) throws SQLException;
    public Collection findByDeployedByPoolAndPeriod(Connection conn, int poolId, Date startDate, Date endDate) throws SQLException;
    public Collection findByDeployedWithFailureByPoolAndPeriod(Connection conn, int poolId, Date startDate, Date endDate) throws SQLException;
    public Collection findByObsoleteByPoolAndPeriod(Connection conn, int poolId, Date startDate, Date endDate) throws SQLException;
    public Collection findByCanceledByPoolAndPeriod(Connection conn, int poolId, Date startDate, Date endDate) throws SQLException;
    public Collection findAllByPoolAndPeriod(Connection conn, int poolId, Date startDate, Date endDate) throws SQLException;
}
