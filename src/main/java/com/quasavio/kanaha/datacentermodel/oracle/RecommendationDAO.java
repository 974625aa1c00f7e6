/*
 * Reads and writes recommendation rows as Recommendation objects over a JDBC Connection the caller
 * supplies. Each statement is an anonymous SqlStatementTemplate subclass giving its SQL, binding
 * its parameters and, for selects, mapping each row through newRecommendation before update(),
 * selectOne() or select() runs it. Insert and update share bindRecommendation, so both column
 * lists must keep one order with the id last. Every collection finder funnels into the private
 * find, which ANDs condition fragments, binds the status and scope ids in order and then, for
 * period searches, two dates, so each ids array must match its placeholders one for one.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.Recommendation;
import com.quasavio.kanaha.datacentermodel.RecommendationStatus;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

/**
 * Names the implemented interface in full because this class has the same simple name,
 * RecommendationDAO, and importing it would clash.
 */
public class RecommendationDAO implements com.quasavio.kanaha.datacentermodel.dao.RecommendationDAO {

    /**
     * Column order here is the contract for newRecommendation, which reads positions 1 to 12.
     * Every query using it must alias recommendation as r.
     */
    protected static final String FIELDS =
          " r.recommendation_id"
        + " ,r.cluster_id"
        + " ,r.recommendation_type_id"
        + " ,r.server_id"
        + " ,r.number_of_servers"
        + " ,r.status"
        + " ,r.recommendation_mode"
        + " ,r.creation_time"
        + " ,r.approval_time"
        + " ,r.completion_time"
        + " ,r.approved_by"
        + " ,r.description";

    /**
     * Conditions of the finders. STATUS and PENDING take one status id, ACTIVE two. A pending
     * recommendation is a CURRENT one that has not been approved yet.
     */
    private static final String STATUS = "r.status = ?";

    /**
     * One placeholder, bound to RecommendationStatus.CURRENT by every caller here; the
     * approval_time test is written into the text, so it adds no parameter.
     */
    private static final String PENDING = "r.status = ? AND r.approval_time IS NULL";

    /**
     * Used only by findActive with CURRENT and BEING_DEPLOYED; unlike PENDING it ignores
     * approval_time, so approved CURRENT rows are included.
     */
    private static final String ACTIVE = "r.status IN (?, ?)";

    /**
     * Scopes by application indirectly: a recommendation matches when its cluster_id belongs to a
     * cluster_of_servers row with that application_id. One placeholder, bound to the application
     * id.
     */
    private static final String BY_APPLICATION =
          "r.cluster_id IN (SELECT c.cluster_id FROM cluster_of_servers c WHERE c.application_id = ?)";

    /**
     * One placeholder; a direct match on the recommendation's own cluster_id.
     */
    private static final String BY_CLUSTER = "r.cluster_id = ?";

    /**
     * Takes the server id twice: the server of the recommendation, or the server of one of its
     * requests.
     */
    private static final String BY_SERVER =
          "(r.server_id = ?"
        + " OR r.recommendation_id IN (SELECT rr.recommendation_id FROM recommendation_request rr WHERE rr.server_id = ?))";

    /**
     * A recommendation carries no pool; it belongs to the pool of one of its requests.
     */
    private static final String BY_POOL =
          "r.recommendation_id IN (SELECT rr.recommendation_id FROM recommendation_request rr WHERE rr.pool_id = ?)";

    /**
     * A period is matched on the creation time, both bounds included.
     */
    private static final String IN_PERIOD = "r.creation_time >= ? AND r.creation_time <= ?";

    /**
     * Builds one Recommendation from the current row by position, so it depends on the query
     * selecting FIELDS right after SELECT. Only server_id, column 4, is read through
     * SqlStatementTemplate.getInteger; the other int columns use getInt, which under JDBC yields 0
     * for SQL NULL.
     */
    protected Recommendation newRecommendation(Connection conn, ResultSet rset) throws SQLException {
        return new Recommendation(
                rset.getInt(1),
                rset.getInt(2),
                rset.getInt(3),
                SqlStatementTemplate.getInteger(rset, 4),
                rset.getInt(5),
                rset.getInt(6),
                rset.getInt(7),
                rset.getTimestamp(8),
                rset.getTimestamp(9),
                rset.getTimestamp(10),
                rset.getString(11),
                rset.getString(12));
    }

    /**
     * Positions follow both the INSERT column list and the UPDATE SET list, with the id last (12).
     */
    protected void bindRecommendation(PreparedStatement stmt, int id, Recommendation value) throws SQLException {
        // Positions 1 to 11 bind value's fields and never its own id; the id always comes from the
        // parameter, so insert can write a sequence id that value does not carry.
        stmt.setInt(1, value.getClusterId());
        stmt.setInt(2, value.getRecommendationTypeId());
        // server_id is written through setInteger, the counterpart of the getInteger read in
        // newRecommendation.
        SqlStatementTemplate.setInteger(stmt, 3, value.getServerId());
        stmt.setInt(4, value.getNumberOfServers());
        stmt.setInt(5, value.getStatus());
        stmt.setInt(6, value.getMode());
        // The three time columns go through SqlStatementTemplate.setDate, the same helper find
        // uses for the period bounds.
        SqlStatementTemplate.setDate(stmt, 7, value.getCreationTime());
        SqlStatementTemplate.setDate(stmt, 8, value.getApprovalTime());
        SqlStatementTemplate.setDate(stmt, 9, value.getCompletionTime());
        stmt.setString(10, value.getApprovedBy());
        stmt.setString(11, value.getDescription());
        // For insert this is the resolved id; for update it is value.getId() and fills the WHERE
        // placeholder.
        stmt.setInt(12, id);
    }

    /**
     * Example: a value with id -1 gets the next sq_recommendation_id number, say 42, which is
     * written as recommendation_id and returned; a value with id 0 or 17 is written and returned
     * as is.
     */
    public int insert(Connection conn, final Recommendation value) throws SQLException {
        // A negative id draws a new one from sq_recommendation_id; any other id is kept.
        final int id = (value.getId() >= 0) ? value.getId() : DatabaseHelper.getNextId(conn, "sq_recommendation_id");

        // id and value are final because the anonymous subclass reads them from inside its
        // methods.
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                // recommendation_id is the last column, matching position 12 in
                // bindRecommendation; moving it would shift every value by one column.
                return " INSERT INTO recommendation ("
                    + "    cluster_id,"
                    + "    recommendation_type_id,"
                    + "    server_id,"
                    + "    number_of_servers,"
                    + "    status,"
                    + "    recommendation_mode,"
                    + "    creation_time,"
                    + "    approval_time,"
                    + "    completion_time,"
                    + "    approved_by,"
                    + "    description,"
                    + "    recommendation_id"
                    + " ) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // Binds with the resolved id rather than value.getId(), which may still be
                // negative.
                bindRecommendation(stmt, id, value);
            }
        }.update();

        // The returned id is the only way a caller learns a drawn id; this method does not write
        // it back into value.
        return id;
    }

    /**
     * Overwrites all eleven data columns of the row whose recommendation_id equals value.getId();
     * every column is written from value, so a caller changing one field must pass a fully loaded
     * value.
     */
    public void update(Connection conn, final Recommendation value) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " UPDATE recommendation SET"
                    + "    cluster_id = ?,"
                    + "    recommendation_type_id = ?,"
                    + "    server_id = ?,"
                    + "    number_of_servers = ?,"
                    + "    status = ?,"
                    + "    recommendation_mode = ?,"
                    + "    creation_time = ?,"
                    + "    approval_time = ?,"
                    + "    completion_time = ?,"
                    + "    approved_by = ?,"
                    + "    description = ?"
                    + " WHERE"
                    + "    recommendation_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // Unlike insert, no sequence is consulted; the id is bound exactly as value holds
                // it.
                bindRecommendation(stmt, value.getId(), value);
            }
        }.update();
    }

    /**
     * Deletes by recommendation_id only; this method issues no statement against
     * recommendation_request or any other table.
     */
    public void delete(Connection conn, final int id) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM recommendation"
                    + " WHERE"
                    + "    recommendation_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // The id is the only parameter; no other column is checked, so the row goes
                // whatever its status.
                stmt.setInt(1, id);
            }
        }.update();
    }

    /**
     * Shared body of the primary-key lookup; forUpdate is handed straight to selectOne, and the
     * only caller here, the public overload, always passes false.
     */
    private Recommendation findByPrimaryKey(final Connection conn, final boolean forUpdate, final int id) throws SQLException {
        // selectOne returns Object, so the result is cast; getValueObject below only ever produces
        // a Recommendation.
        return (Recommendation) new SqlStatementTemplate(conn) {
            protected String getSql() {
                // Uses the alias r, which FIELDS requires.
                return " SELECT" + FIELDS
                    + " FROM"
                    + "    recommendation r"
                    + " WHERE"
                    + "    r.recommendation_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                // Each row is mapped through newRecommendation, the same mapper find uses, so both
                // lookups return identically built objects.
                return newRecommendation(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public Recommendation findByPrimaryKey(Connection conn, int id) throws SQLException {
        return findByPrimaryKey(conn, false, id);
    }

    /**
     * Runs the select with the given conditions joined by AND, ordered by id. The status and scope
     * ids are bound first, in order, then the two dates when the period overload is used.
     */
    private Collection find(final Connection conn, final String[] conditions, final int[] ids,
            final boolean period, final Date startDate, final Date endDate) throws SQLException {
        // Unlike findByPrimaryKey, which yields one object, this collects every matching row.
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                // Yields " SELECT r.recommendation_id ,r.cluster_id ... FROM recommendation r",
                // with the r alias FIELDS needs.
                StringBuffer sql = new StringBuffer(" SELECT").append(FIELDS).append(" FROM recommendation r");
                // Joins the fragments with WHERE before the first and AND before the rest; with
                // conditions {STATUS, BY_CLUSTER} the text becomes " WHERE r.status = ? AND
                // r.cluster_id = ?". An empty array adds no WHERE at all, which is how findAll
                // reads the whole table.
                for (int i = 0; i < conditions.length; i++) {
                    // BY_SERVER keeps its OR inside parentheses so the AND joining here cannot
                    // split it.
                    sql.append(i == 0 ? " WHERE " : " AND ").append(conditions[i]);
                }
                // Results always come back in ascending recommendation_id order, whatever the
                // conditions.
                return sql.append(" ORDER BY r.recommendation_id").toString();
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // ids fill positions 1 to ids.length in array order, so each finder must list one
                // value per placeholder in the order of its conditions: {STATUS, BY_SERVER} with
                // ids {DEPLOYED, 7, 7} binds the status at 1 and server 7 at 2 and 3.
                for (int i = 0; i < ids.length; i++) {
                    stmt.setInt(i + 1, ids[i]);
                }
                // The flag, not whether the dates are null, decides if dates are bound; the
                // non-period overload passes false with null dates.
                if (period) {
                    // The dates take the two positions right after the ids, so IN_PERIOD must be
                    // the last condition: findByPendingByClusterAndPeriod with ids {CURRENT, 5}
                    // binds startDate at 3 and endDate at 4.
                    SqlStatementTemplate.setDate(stmt, ids.length + 1, startDate);
                    SqlStatementTemplate.setDate(stmt, ids.length + 2, endDate);
                }
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newRecommendation(conn, rset);
            }
        }.select(false);
    }

    /**
     * Overload for searches with no date range; it binds only ids.
     */
    private Collection find(Connection conn, String[] conditions, int[] ids) throws SQLException {
        return find(conn, conditions, ids, false, null, null);
    }

    /**
     * Overload for a creation-time range; it turns on the period flag so the two dates are bound
     * after the ids.
     */
    private Collection find(Connection conn, String[] conditions, int[] ids, Date startDate, Date endDate) throws SQLException {
        return find(conn, conditions, ids, true, startDate, endDate);
    }

    /**
     * No conditions and no ids: every recommendation, ordered by id.
     */
    public Collection findAll(Connection conn) throws SQLException {
        return find(conn, new String[] {}, new int[] {});
    }

    /**
     * The order CURRENT then BEING_DEPLOYED only fills the IN list, so swapping them would not
     * change the result.
     */
    public Collection findActive(Connection conn) throws SQLException {
        return find(conn, new String[] { ACTIVE },
                new int[] { RecommendationStatus.CURRENT, RecommendationStatus.BEING_DEPLOYED });
    }

    /**
     * Matches cluster_id directly, with no status filter, so every status is returned.
     */
    public Collection findByCluster(Connection conn, int clusterId) throws SQLException {
        return find(conn, new String[] { BY_CLUSTER }, new int[] { clusterId });
    }

    /**
     * Any status; a recommendation is listed once even if several of its requests are in the pool,
     * because BY_POOL is an IN test.
     */
    public Collection findByPool(Connection conn, int poolId) throws SQLException {
        return find(conn, new String[] { BY_POOL }, new int[] { poolId });
    }

    /**
     * Narrower than findCurrent: both bind CURRENT, but PENDING also requires approval_time to be
     * null.
     */
    public Collection findPending(Connection conn) throws SQLException {
        return find(conn, new String[] { PENDING }, new int[] { RecommendationStatus.CURRENT });
    }

    /**
     * Ids follow the condition order: CURRENT for PENDING, then the application id for
     * BY_APPLICATION.
     */
    public Collection findPendingByApplication(Connection conn, int applicationId) throws SQLException {
        return find(conn, new String[] { PENDING, BY_APPLICATION }, new int[] { RecommendationStatus.CURRENT, applicationId });
    }

    /**
     * Cluster scope compares r.cluster_id directly rather than going through cluster_of_servers as
     * the application scope does.
     */
    public Collection findPendingByCluster(Connection conn, int clusterId) throws SQLException {
        return find(conn, new String[] { PENDING, BY_CLUSTER }, new int[] { RecommendationStatus.CURRENT, clusterId });
    }

    /**
     * BY_SERVER takes the server id twice, once for r.server_id and once for the request subquery,
     * so the array holds it at positions 2 and 3.
     */
    public Collection findPendingByServer(Connection conn, int serverId) throws SQLException {
        return find(conn, new String[] { PENDING, BY_SERVER }, new int[] { RecommendationStatus.CURRENT, serverId, serverId });
    }

    public Collection findPendingByPool(Connection conn, int poolId) throws SQLException {
        return find(conn, new String[] { PENDING, BY_POOL }, new int[] { RecommendationStatus.CURRENT, poolId });
    }

    /**
     * In progress means status BEING_DEPLOYED; the approval time is not checked.
     */
    public Collection findInProgress(Connection conn) throws SQLException {
        return find(conn, new String[] { STATUS }, new int[] { RecommendationStatus.BEING_DEPLOYED });
    }

    public Collection findInProgressByApplication(Connection conn, int applicationId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_APPLICATION }, new int[] { RecommendationStatus.BEING_DEPLOYED, applicationId });
    }

    public Collection findInProgressByCluster(Connection conn, int clusterId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_CLUSTER }, new int[] { RecommendationStatus.BEING_DEPLOYED, clusterId });
    }

    /**
     * Same doubled server id as the pending form; dropping one copy would leave the last
     * placeholder without a value.
     */
    public Collection findInProgressByServer(Connection conn, int serverId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_SERVER }, new int[] { RecommendationStatus.BEING_DEPLOYED, serverId, serverId });
    }

    public Collection findInProgressByPool(Connection conn, int poolId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_POOL }, new int[] { RecommendationStatus.BEING_DEPLOYED, poolId });
    }

    /**
     * Deployed means status DEPLOYED, with no other condition.
     */
    public Collection findDeployed(Connection conn) throws SQLException {
        return find(conn, new String[] { STATUS }, new int[] { RecommendationStatus.DEPLOYED });
    }

    public Collection findDeployedByApplication(Connection conn, int applicationId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_APPLICATION }, new int[] { RecommendationStatus.DEPLOYED, applicationId });
    }

    public Collection findDeployedByCluster(Connection conn, int clusterId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_CLUSTER }, new int[] { RecommendationStatus.DEPLOYED, clusterId });
    }

    public Collection findDeployedByServer(Connection conn, int serverId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_SERVER }, new int[] { RecommendationStatus.DEPLOYED, serverId, serverId });
    }

    public Collection findDeployedByPool(Connection conn, int poolId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_POOL }, new int[] { RecommendationStatus.DEPLOYED, poolId });
    }

    /**
     * Deployed with failure is status FAILURE alone; these rows are not in findDeployed, which
     * binds DEPLOYED only.
     */
    public Collection findDeployedWithFailure(Connection conn) throws SQLException {
        return find(conn, new String[] { STATUS }, new int[] { RecommendationStatus.FAILURE });
    }

    public Collection findDeployedWithFailureByApplication(Connection conn, int applicationId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_APPLICATION }, new int[] { RecommendationStatus.FAILURE, applicationId });
    }

    public Collection findDeployedWithFailureByCluster(Connection conn, int clusterId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_CLUSTER }, new int[] { RecommendationStatus.FAILURE, clusterId });
    }

    /**
     * The server id appears twice after FAILURE, giving three ids in all.
     */
    public Collection findDeployedWithFailureByServer(Connection conn, int serverId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_SERVER }, new int[] { RecommendationStatus.FAILURE, serverId, serverId });
    }

    public Collection findDeployedWithFailureByPool(Connection conn, int poolId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_POOL }, new int[] { RecommendationStatus.FAILURE, poolId });
    }

    /**
     * Status OBSOLETE; like the other status families it comes unscoped and scoped by application,
     * cluster, server and pool.
     */
    public Collection findObsolete(Connection conn) throws SQLException {
        return find(conn, new String[] { STATUS }, new int[] { RecommendationStatus.OBSOLETE });
    }

    public Collection findObsoleteByApplication(Connection conn, int applicationId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_APPLICATION }, new int[] { RecommendationStatus.OBSOLETE, applicationId });
    }

    public Collection findObsoleteByCluster(Connection conn, int clusterId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_CLUSTER }, new int[] { RecommendationStatus.OBSOLETE, clusterId });
    }

    public Collection findObsoleteByServer(Connection conn, int serverId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_SERVER }, new int[] { RecommendationStatus.OBSOLETE, serverId, serverId });
    }

    /**
     * Pool scope goes through recommendation_request, so a recommendation with no requests never
     * matches.
     */
    public Collection findObsoleteByPool(Connection conn, int poolId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_POOL }, new int[] { RecommendationStatus.OBSOLETE, poolId });
    }

    /**
     * Status CANCELED; this and findByCancelledAndPeriod bind the same constant.
     */
    public Collection findCanceled(Connection conn) throws SQLException {
        return find(conn, new String[] { STATUS }, new int[] { RecommendationStatus.CANCELED });
    }

    public Collection findCanceledByApplication(Connection conn, int applicationId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_APPLICATION }, new int[] { RecommendationStatus.CANCELED, applicationId });
    }

    public Collection findCanceledByCluster(Connection conn, int clusterId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_CLUSTER }, new int[] { RecommendationStatus.CANCELED, clusterId });
    }

    public Collection findCanceledByServer(Connection conn, int serverId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_SERVER }, new int[] { RecommendationStatus.CANCELED, serverId, serverId });
    }

    public Collection findCanceledByPool(Connection conn, int poolId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_POOL }, new int[] { RecommendationStatus.CANCELED, poolId });
    }

    /**
     * Every CURRENT row whatever its approval_time, so it also returns what findPending returns.
     */
    public Collection findCurrent(Connection conn) throws SQLException {
        return find(conn, new String[] { STATUS }, new int[] { RecommendationStatus.CURRENT });
    }

    public Collection findCurrentByApplication(Connection conn, int applicationId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_APPLICATION }, new int[] { RecommendationStatus.CURRENT, applicationId });
    }

    public Collection findCurrentByCluster(Connection conn, int clusterId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_CLUSTER }, new int[] { RecommendationStatus.CURRENT, clusterId });
    }

    public Collection findCurrentByServer(Connection conn, int serverId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_SERVER }, new int[] { RecommendationStatus.CURRENT, serverId, serverId });
    }

    /**
     * Pool scope plus status CURRENT, without PENDING's approval test.
     */
    public Collection findCurrentByPool(Connection conn, int poolId) throws SQLException {
        return find(conn, new String[] { STATUS, BY_POOL }, new int[] { RecommendationStatus.CURRENT, poolId });
    }

    /**
     * Period forms start here: PENDING with one CURRENT id, then the dates at positions 2 and 3
     * for the creation-time range.
     */
    public Collection findByPendingAndPeriod(Connection conn, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { PENDING, IN_PERIOD }, new int[] { RecommendationStatus.CURRENT }, startDate, endDate);
    }

    public Collection findByInProgressAndPeriod(Connection conn, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, IN_PERIOD }, new int[] { RecommendationStatus.BEING_DEPLOYED }, startDate, endDate);
    }

    public Collection findByDeployedAndPeriod(Connection conn, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, IN_PERIOD }, new int[] { RecommendationStatus.DEPLOYED }, startDate, endDate);
    }

    public Collection findByDeployedWithFailureAndPeriod(Connection conn, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, IN_PERIOD }, new int[] { RecommendationStatus.FAILURE }, startDate, endDate);
    }

    /**
     * OBSOLETE at 1, then the creation-time bounds at 2 and 3.
     */
    public Collection findByObsoleteAndPeriod(Connection conn, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, IN_PERIOD }, new int[] { RecommendationStatus.OBSOLETE }, startDate, endDate);
    }

    public Collection findByCancelledAndPeriod(Connection conn, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, IN_PERIOD }, new int[] { RecommendationStatus.CANCELED }, startDate, endDate);
    }

    /**
     * No ids at all, so startDate and endDate take positions 1 and 2; this is findAll restricted
     * to a creation-time range.
     */
    public Collection findAllAndPeriod(Connection conn, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { IN_PERIOD }, new int[] {}, startDate, endDate);
    }

    /**
     * Three conditions; ids {CURRENT, applicationId} fill 1 and 2 and the dates 3 and 4.
     */
    public Collection findByPendingByApplicationAndPeriod(Connection conn, int applicationId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { PENDING, BY_APPLICATION, IN_PERIOD }, new int[] { RecommendationStatus.CURRENT, applicationId }, startDate, endDate);
    }

    public Collection findByInProgressByApplicationAndPeriod(Connection conn, int applicationId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, BY_APPLICATION, IN_PERIOD }, new int[] { RecommendationStatus.BEING_DEPLOYED, applicationId }, startDate, endDate);
    }

    public Collection findByDeployedByApplicationAndPeriod(Connection conn, int applicationId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, BY_APPLICATION, IN_PERIOD }, new int[] { RecommendationStatus.DEPLOYED, applicationId }, startDate, endDate);
    }

    public Collection findByDeployedWithFailureByApplicationAndPeriod(Connection conn, int applicationId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, BY_APPLICATION, IN_PERIOD }, new int[] { RecommendationStatus.FAILURE, applicationId }, startDate, endDate);
    }

    public Collection findByObsoleteByApplicationAndPeriod(Connection conn, int applicationId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, BY_APPLICATION, IN_PERIOD }, new int[] { RecommendationStatus.OBSOLETE, applicationId }, startDate, endDate);
    }

    public Collection findByCanceledByApplicationAndPeriod(Connection conn, int applicationId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, BY_APPLICATION, IN_PERIOD }, new int[] { RecommendationStatus.CANCELED, applicationId }, startDate, endDate);
    }

    /**
     * No status condition: any status within the application's clusters and the range.
     */
    public Collection findAllByApplicationAndPeriod(Connection conn, int applicationId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { BY_APPLICATION, IN_PERIOD }, new int[] { applicationId }, startDate, endDate);
    }

    public Collection findByPendingByClusterAndPeriod(Connection conn, int clusterId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { PENDING, BY_CLUSTER, IN_PERIOD }, new int[] { RecommendationStatus.CURRENT, clusterId }, startDate, endDate);
    }

    /**
     * Status, then cluster id, then the two bounds: four parameters in all.
     */
    public Collection findByInProgressByClusterAndPeriod(Connection conn, int clusterId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, BY_CLUSTER, IN_PERIOD }, new int[] { RecommendationStatus.BEING_DEPLOYED, clusterId }, startDate, endDate);
    }

    public Collection findByDeployedByClusterAndPeriod(Connection conn, int clusterId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, BY_CLUSTER, IN_PERIOD }, new int[] { RecommendationStatus.DEPLOYED, clusterId }, startDate, endDate);
    }

    public Collection findByDeployedWithFailureByClusterAndPeriod(Connection conn, int clusterId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, BY_CLUSTER, IN_PERIOD }, new int[] { RecommendationStatus.FAILURE, clusterId }, startDate, endDate);
    }

    public Collection findByObsoleteByClusterAndPeriod(Connection conn, int clusterId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, BY_CLUSTER, IN_PERIOD }, new int[] { RecommendationStatus.OBSOLETE, clusterId }, startDate, endDate);
    }

    public Collection findByCanceledByClusterAndPeriod(Connection conn, int clusterId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, BY_CLUSTER, IN_PERIOD }, new int[] { RecommendationStatus.CANCELED, clusterId }, startDate, endDate);
    }

    /**
     * Any status in the cluster whose creation_time falls in the range.
     */
    public Collection findAllByClusterAndPeriod(Connection conn, int clusterId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { BY_CLUSTER, IN_PERIOD }, new int[] { clusterId }, startDate, endDate);
    }

    /**
     * Server period forms bind three ids before the dates, the status and then the server id
     * twice, so the dates land at 4 and 5.
     */
    public Collection findByPendingByServerAndPeriod(Connection conn, int serverId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { PENDING, BY_SERVER, IN_PERIOD }, new int[] { RecommendationStatus.CURRENT, serverId, serverId }, startDate, endDate);
    }

    public Collection findByInProgressByServerAndPeriod(Connection conn, int serverId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, BY_SERVER, IN_PERIOD }, new int[] { RecommendationStatus.BEING_DEPLOYED, serverId, serverId }, startDate, endDate);
    }

    public Collection findByDeployedByServerAndPeriod(Connection conn, int serverId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, BY_SERVER, IN_PERIOD }, new int[] { RecommendationStatus.DEPLOYED, serverId, serverId }, startDate, endDate);
    }

    public Collection findByDeployedWithFailureByServerAndPeriod(Connection conn, int serverId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, BY_SERVER, IN_PERIOD }, new int[] { RecommendationStatus.FAILURE, serverId, serverId }, startDate, endDate);
    }

    public Collection findByObsoleteByServerAndPeriod(Connection conn, int serverId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, BY_SERVER, IN_PERIOD }, new int[] { RecommendationStatus.OBSOLETE, serverId, serverId }, startDate, endDate);
    }

    public Collection findByCanceledByServerAndPeriod(Connection conn, int serverId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, BY_SERVER, IN_PERIOD }, new int[] { RecommendationStatus.CANCELED, serverId, serverId }, startDate, endDate);
    }

    /**
     * Only the doubled server id precedes the dates, which therefore sit at 3 and 4.
     */
    public Collection findAllByServerAndPeriod(Connection conn, int serverId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { BY_SERVER, IN_PERIOD }, new int[] { serverId, serverId }, startDate, endDate);
    }

    /**
     * Pool period forms match through recommendation_request as BY_POOL does, with the dates at 3
     * and 4.
     */
    public Collection findByPendingByPoolAndPeriod(Connection conn, int poolId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { PENDING, BY_POOL, IN_PERIOD }, new int[] { RecommendationStatus.CURRENT, poolId }, startDate, endDate);
    }

    public Collection findByInProgressByPoolAndPeriod(Connection conn, int poolId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, BY_POOL, IN_PERIOD }, new int[] { RecommendationStatus.BEING_DEPLOYED, poolId }, startDate, endDate);
    }

    public Collection findByDeployedByPoolAndPeriod(Connection conn, int poolId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, BY_POOL, IN_PERIOD }, new int[] { RecommendationStatus.DEPLOYED, poolId }, startDate, endDate);
    }

    public Collection findByDeployedWithFailureByPoolAndPeriod(Connection conn, int poolId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, BY_POOL, IN_PERIOD }, new int[] { RecommendationStatus.FAILURE, poolId }, startDate, endDate);
    }

    public Collection findByObsoleteByPoolAndPeriod(Connection conn, int poolId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, BY_POOL, IN_PERIOD }, new int[] { RecommendationStatus.OBSOLETE, poolId }, startDate, endDate);
    }

    /**
     * CANCELED at 1, pool id at 2, bounds at 3 and 4.
     */
    public Collection findByCanceledByPoolAndPeriod(Connection conn, int poolId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { STATUS, BY_POOL, IN_PERIOD }, new int[] { RecommendationStatus.CANCELED, poolId }, startDate, endDate);
    }

    /**
     * Any status for the pool within the range; ids hold only the pool id, so the dates bind at 2
     * and 3.
     */
    public Collection findAllByPoolAndPeriod(Connection conn, int poolId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { BY_POOL, IN_PERIOD }, new int[] { poolId }, startDate, endDate);
    }
}
