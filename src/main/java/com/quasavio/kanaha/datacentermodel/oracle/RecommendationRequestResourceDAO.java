/*
 * Reads and deletes the recommendation_req_resource rows that tie a recommendation request to
 * objects, using anonymous SqlStatementTemplate subclasses on the caller's connection. The finder
 * maps each row with newRecommendationRequestResource, whose positions follow FIELDS.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.RecommendationRequestResource;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class RecommendationRequestResourceDAO implements com.quasavio.kanaha.datacentermodel.dao.RecommendationRequestResourceDAO {

    /**
     * Column order here is the contract for newRecommendationRequestResource, which reads
     * positions 1 to 4. Every query using it must alias recommendation_req_resource as res.
     */
    protected static final String FIELDS =
          " res.request_id"
        + " ,res.object_id"
        + " ,res.manager_id"
        + " ,res.lock_key";

    /**
     * All four columns are read with plain getters, so an SQL NULL in any of them becomes 0, and
     * lock_key is read as a long.
     */
    protected RecommendationRequestResource newRecommendationRequestResource(Connection conn, ResultSet rset) throws SQLException {
        return new RecommendationRequestResource(
                rset.getInt(1),
                rset.getInt(2),
                rset.getInt(3),
                rset.getLong(4));
    }

    /**
     * Returns every resource row of one request. The query has no ORDER BY, so rows come back in
     * whatever order the database returns them.
     */
    public Collection findByRequestId(final Connection conn, final int requestId) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + " FROM"
                    + "    recommendation_req_resource res"
                    + " WHERE"
                    + "    res.request_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, requestId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newRecommendationRequestResource(conn, rset);
            }
        }.select(false);
    }

    /**
     * Removes every row of the request held on the object, whatever its manager and lock key. A
     * null objectId matches no row.
     */
    public void delete(Connection conn, final int requestId, final Integer objectId) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM recommendation_req_resource"
                    + " WHERE"
                    + "    request_id = ?"
                    + "    AND object_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // requestId is a primitive and binds directly, and only objectId goes through
                // setInteger because it may be null.
                stmt.setInt(1, requestId);
                SqlStatementTemplate.setInteger(stmt, 2, objectId);
            }
        }.update();
    }
}
