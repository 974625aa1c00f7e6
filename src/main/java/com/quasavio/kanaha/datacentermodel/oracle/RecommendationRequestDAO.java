/*
 * Reads and writes rows of recommendation_request over a JDBC Connection that the caller supplies.
 * Each statement is an anonymous SqlStatementTemplate that supplies its SQL, binds its parameters
 * and, for selects, maps each row. Rows become RecommendationRequest objects through
 * newRecommendationRequest, which depends on the column order of FIELDS, and writes go through
 * bindRecommendationRequest, whose positions match both the INSERT and the UPDATE text. The many
 * public finders differ only in the fixed conditions they hand to one private find, which joins
 * them with AND and binds ids before dates. No state is kept between calls, and the connection and
 * any transaction belong to the caller.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.RecommendationRequest;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

public class RecommendationRequestDAO implements com.quasavio.kanaha.datacentermodel.dao.RecommendationRequestDAO {

    /**
     * Column order here is the contract for newRecommendationRequest, which reads positions 1 to
     * 10. Every query using it must alias recommendation_request as rr.
     */
    protected static final String FIELDS =
          " rr.request_id"
        + " ,rr.recommendation_id"
        + " ,rr.successful"
        + " ,rr.start_time"
        + " ,rr.end_time"
        + " ,rr.cluster_id"
        + " ,rr.pool_id"
        + " ,rr.server_id"
        + " ,rr.approved_by"
        + " ,rr.description";

    /**
     * Conditions of the finders. A request is in progress until its success flag is set; it has
     * then finished, and succeeded or failed.
     */
    private static final String IN_PROGRESS = "rr.successful IS NULL";

    private static final String FINISHED = "rr.successful IS NOT NULL";

    private static final String SUCCEEDED = "rr.successful = 'Y'";

    private static final String FAILED = "rr.successful = 'N'";

    private static final String BY_RECOMMENDATION = "rr.recommendation_id = ?";

    private static final String BY_APPLICATION =
          "rr.cluster_id IN (SELECT c.cluster_id FROM cluster_of_servers c WHERE c.application_id = ?)";

    private static final String BY_CLUSTER = "rr.cluster_id = ?";

    private static final String BY_SERVER = "rr.server_id = ?";

    private static final String BY_POOL = "rr.pool_id = ?";

    /**
     * A period is matched on the start time, both bounds included.
     */
    private static final String IN_PERIOD = "rr.start_time >= ? AND rr.start_time <= ?";

    /**
     * Column 1, rr.request_id, is passed as the second constructor argument, and column 2, the
     * recommendation id, is passed first. The request id is read with plain getInt, so an SQL NULL
     * would give 0. The other numeric columns and the flag go through the SqlStatementTemplate
     * helpers, and both times are read as timestamps.
     */
    protected RecommendationRequest newRecommendationRequest(Connection conn, ResultSet rset) throws SQLException {
        return new RecommendationRequest(
                SqlStatementTemplate.getInteger(rset, 2),
                rset.getInt(1),
                SqlStatementTemplate.getBooleanObject(rset, 3),
                rset.getTimestamp(4),
                rset.getTimestamp(5),
                SqlStatementTemplate.getInteger(rset, 6),
                SqlStatementTemplate.getInteger(rset, 7),
                SqlStatementTemplate.getInteger(rset, 8),
                rset.getString(9),
                rset.getString(10));
    }

    /**
     * Positions follow both the INSERT column list and the UPDATE SET list, with the id last (10).
     */
    protected void bindRecommendationRequest(PreparedStatement stmt, int id, RecommendationRequest value) throws SQLException {
        SqlStatementTemplate.setInteger(stmt, 1, value.getRecommendationId());
        SqlStatementTemplate.setBooleanObject(stmt, 2, value.isSuccessful());
        SqlStatementTemplate.setDate(stmt, 3, value.getStartTime());
        SqlStatementTemplate.setDate(stmt, 4, value.getEndTime());
        SqlStatementTemplate.setInteger(stmt, 5, value.getClusterId());
        SqlStatementTemplate.setInteger(stmt, 6, value.getPoolId());
        SqlStatementTemplate.setInteger(stmt, 7, value.getServerId());
        stmt.setString(8, value.getApprovedBy());
        stmt.setString(9, value.getDescription());
        // The id bound here comes from the argument rather than from value, although both callers
        // pass value.getRequestId().
        stmt.setInt(10, id);
    }

    /**
     * A negative request id draws a new one from sq_recommendation_request_id, which is set on
     * value: insert returns nothing, and callers read the request back by its own id. Any other id
     * is kept.
     */
    public void insert(Connection conn, final RecommendationRequest value) throws SQLException {
        // This check runs before the statement is built, so the bindParams that runs later reads
        // the id already drawn from the sequence. An id of 0 counts as given and is inserted
        // unchanged.
        if (value.getRequestId() < 0) {
            value.setRequestId(DatabaseHelper.getNextId(conn, "sq_recommendation_request_id"));
        }

        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO recommendation_request ("
                    + "    recommendation_id,"
                    + "    successful,"
                    + "    start_time,"
                    + "    end_time,"
                    + "    cluster_id,"
                    + "    pool_id,"
                    + "    server_id,"
                    + "    approved_by,"
                    + "    description,"
                    + "    request_id"
                    + " ) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindRecommendationRequest(stmt, value.getRequestId(), value);
            }
        }.update();
    }

    /**
     * The row to change is chosen by value's request id, which is bound last as the WHERE key, and
     * every other column is overwritten from value's fields. An id with no row makes the UPDATE
     * match nothing.
     */
    public void update(Connection conn, final RecommendationRequest value) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " UPDATE recommendation_request SET"
                    + "    recommendation_id = ?,"
                    + "    successful = ?,"
                    + "    start_time = ?,"
                    + "    end_time = ?,"
                    + "    cluster_id = ?,"
                    + "    pool_id = ?,"
                    + "    server_id = ?,"
                    + "    approved_by = ?,"
                    + "    description = ?"
                    + " WHERE"
                    + "    request_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindRecommendationRequest(stmt, value.getRequestId(), value);
            }
        }.update();
    }

    /**
     * Removes the row with this request id, and no other table is named in the statement.
     */
    public void delete(Connection conn, final int id) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM recommendation_request"
                    + " WHERE"
                    + "    request_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();
    }

    /**
     * forUpdate is handed to selectOne unchanged, and the Object built by getValueObject is cast
     * back to RecommendationRequest.
     */
    public RecommendationRequest findByPrimaryKey(final Connection conn, final boolean forUpdate, final int id) throws SQLException {
        return (RecommendationRequest) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + " FROM"
                    + "    recommendation_request rr"
                    + " WHERE"
                    + "    rr.request_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newRecommendationRequest(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    /**
     * Plain lookup that passes false for forUpdate.
     */
    public RecommendationRequest findByPrimaryKey(Connection conn, int id) throws SQLException {
        return findByPrimaryKey(conn, false, id);
    }

    /**
     * Runs the select with the given conditions joined by AND, ordered by id. The ids are bound
     * first, in order, then the two dates when the period overload is used.
     */
    private Collection find(final Connection conn, final String[] conditions, final Integer[] ids,
            final boolean period, final Date startDate, final Date endDate) throws SQLException {
        // The WHERE clause follows the array order of conditions, and the placeholders, counted
        // left to right, must match ids in order. For example, conditions { IN_PROGRESS,
        // BY_CLUSTER } with ids { 7 } give WHERE rr.successful IS NULL AND rr.cluster_id = ? ORDER
        // BY rr.request_id, and 7 binds to position 1 because IN_PROGRESS has no placeholder. An
        // empty conditions array adds no WHERE and selects every row.
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                StringBuffer sql = new StringBuffer(" SELECT").append(FIELDS).append(" FROM recommendation_request rr");
                for (int i = 0; i < conditions.length; i++) {
                    sql.append(i == 0 ? " WHERE " : " AND ").append(conditions[i]);
                }
                return sql.append(" ORDER BY rr.request_id").toString();
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                for (int i = 0; i < ids.length; i++) {
                    SqlStatementTemplate.setInteger(stmt, i + 1, ids[i]);
                }
                // The dates take the two positions after the last id, so IN_PERIOD must be the
                // last condition that has placeholders. For findByPoolIdAndPeriod, poolId binds at
                // 1, startDate at 2 and endDate at 3.
                if (period) {
                    SqlStatementTemplate.setDate(stmt, ids.length + 1, startDate);
                    SqlStatementTemplate.setDate(stmt, ids.length + 2, endDate);
                }
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newRecommendationRequest(conn, rset);
            }
        }.select(false);
    }

    /**
     * Overload for finders without a period, so no dates are bound.
     */
    private Collection find(Connection conn, String[] conditions, Integer[] ids) throws SQLException {
        return find(conn, conditions, ids, false, null, null);
    }

    /**
     * Matches on recommendation_id, so one recommendation can return several requests, ordered by
     * request id.
     */
    public Collection findByRecommendationId(Connection conn, Integer recommendationId) throws SQLException {
        return find(conn, new String[] { BY_RECOMMENDATION }, new Integer[] { recommendationId });
    }

    public Collection findByApplicationIdAndPeriod(Connection conn, int applicationId, Date startDate, Date endDate) throws SQLException {
        // The application id is boxed to fit the Integer array. It binds inside the BY_APPLICATION
        // subquery at position 1, ahead of the two dates.
        return find(conn, new String[] { BY_APPLICATION, IN_PERIOD }, new Integer[] { new Integer(applicationId) }, true, startDate, endDate);
    }

    public Collection findByPoolIdAndPeriod(Connection conn, Integer poolId, Date startDate, Date endDate) throws SQLException {
        return find(conn, new String[] { BY_POOL, IN_PERIOD }, new Integer[] { poolId }, true, startDate, endDate);
    }

    /**
     * Passes no conditions and no ids, so it returns every row, ordered by request id.
     */
    public Collection findAll(Connection conn) throws SQLException {
        return find(conn, new String[] {}, new Integer[] {});
    }

    /**
     * The status finders bind nothing, because their conditions have no placeholders.
     */
    public Collection findInProgress(Connection conn) throws SQLException {
        return find(conn, new String[] { IN_PROGRESS }, new Integer[] {});
    }

    public Collection findSucceeded(Connection conn) throws SQLException {
        return find(conn, new String[] { SUCCEEDED }, new Integer[] {});
    }

    public Collection findFailed(Connection conn) throws SQLException {
        return find(conn, new String[] { FAILED }, new Integer[] {});
    }

    /**
     * Returns succeeded and failed rows together, that is, any row whose success flag is set.
     */
    public Collection findFinished(Connection conn) throws SQLException {
        return find(conn, new String[] { FINISHED }, new Integer[] {});
    }

    public Collection findByApplication(Connection conn, int applicationId) throws SQLException {
        return find(conn, new String[] { BY_APPLICATION }, new Integer[] { new Integer(applicationId) });
    }

    /**
     * The status condition comes first but binds nothing, so the application id still lands at
     * position 1.
     */
    public Collection findInProgressByApplication(Connection conn, int applicationId) throws SQLException {
        return find(conn, new String[] { IN_PROGRESS, BY_APPLICATION }, new Integer[] { new Integer(applicationId) });
    }

    public Collection findSucceededByApplication(Connection conn, int applicationId) throws SQLException {
        return find(conn, new String[] { SUCCEEDED, BY_APPLICATION }, new Integer[] { new Integer(applicationId) });
    }

    public Collection findFailedByApplication(Connection conn, int applicationId) throws SQLException {
        return find(conn, new String[] { FAILED, BY_APPLICATION }, new Integer[] { new Integer(applicationId) });
    }

    /**
     * clusterId is bound through setInteger, and an = comparison never matches rows whose
     * cluster_id is NULL.
     */
    public Collection findByCluster(Connection conn, Integer clusterId) throws SQLException {
        return find(conn, new String[] { BY_CLUSTER }, new Integer[] { clusterId });
    }

    public Collection findInProgressByCluster(Connection conn, Integer clusterId) throws SQLException {
        return find(conn, new String[] { IN_PROGRESS, BY_CLUSTER }, new Integer[] { clusterId });
    }

    public Collection findSucceededByCluster(Connection conn, Integer clusterId) throws SQLException {
        return find(conn, new String[] { SUCCEEDED, BY_CLUSTER }, new Integer[] { clusterId });
    }

    public Collection findFailedByCluster(Connection conn, Integer clusterId) throws SQLException {
        return find(conn, new String[] { FAILED, BY_CLUSTER }, new Integer[] { clusterId });
    }

    /**
     * Same shape as the cluster finders, keyed on rr.server_id instead.
     */
    public Collection findByServer(Connection conn, Integer serverId) throws SQLException {
        return find(conn, new String[] { BY_SERVER }, new Integer[] { serverId });
    }

    public Collection findInProgressByServer(Connection conn, Integer serverId) throws SQLException {
        return find(conn, new String[] { IN_PROGRESS, BY_SERVER }, new Integer[] { serverId });
    }

    public Collection findSucceededByServer(Connection conn, Integer serverId) throws SQLException {
        return find(conn, new String[] { SUCCEEDED, BY_SERVER }, new Integer[] { serverId });
    }

    public Collection findFailedByServer(Connection conn, Integer serverId) throws SQLException {
        return find(conn, new String[] { FAILED, BY_SERVER }, new Integer[] { serverId });
    }
}
