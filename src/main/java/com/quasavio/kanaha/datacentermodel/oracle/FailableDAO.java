/*
 * Reads and updates the failed flag of rows in the failable table through SqlStatementTemplate;
 * this class has no insert or delete. findByPrimaryKey selects the FIELDS columns and builds a
 * FailableImpl through newFailable. update binds the flag and the key with bindFailable, so both
 * paths use the same column order: failed, then id.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.Failable;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *<p>
 *DAO implementation. 
 *</p>
 */
public class FailableDAO implements com.quasavio.kanaha.datacentermodel.dao.FailableDAO {
    /** Fields selected by SQL statements */
    protected static final String FIELDS = " failable.failed" +
        " ,failable.id";

    /**
     * Populates object from result set
     * @param conn database connection
     * @param rset result set
     * @return Object
     * @throws SQLException
     */
    protected Failable newFailable(Connection conn, ResultSet rset) throws SQLException {
        FailableImpl newObject;
        newObject = new FailableImpl();
        // Positions follow FIELDS: 1 is failed, read through the template's boolean helper, and 2
        // is id.
        newObject.setFailed(SqlStatementTemplate.getBoolean(rset, 1));
        newObject.setId(rset.getInt(2));
        return newObject;
    }

    protected void bindFailable(PreparedStatement stmt, final int id, final Failable value) throws SQLException {
        // Flag first and key second, matching the SET and WHERE parameters of the UPDATE.
        SqlStatementTemplate.setBoolean(stmt, 1, value.isFailed());
        stmt.setInt(2, id);
    }

    public void update(Connection conn, final Failable value) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " " +
                    "UPDATE failable SET" +
                    "    failed = ?" +
                    " WHERE " +
                    "    id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // Only the failed column changes; the value's id picks the row to change.
                bindFailable(stmt, value.getId(), value);
            }
        }.update();
    }

    private Failable findByPrimaryKey(final Connection conn, boolean forUpdate,
            final int id) throws SQLException {
        return (Failable)new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " " +
                    "SELECT" +
                    FIELDS +
                    " FROM" +
                    "    failable failable" +
                    " WHERE" +
                    "    failable.id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newFailable(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public Failable findByPrimaryKey(Connection conn, int id) throws SQLException {
        // Always passes forUpdate as false, so no public lookup sets that flag.
        return findByPrimaryKey(conn, false, id);
    }
}
