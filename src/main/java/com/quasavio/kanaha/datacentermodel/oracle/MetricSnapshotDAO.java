/*
 * Maps rows of the metric_snapshot table to MetricSnapshot objects over a caller-supplied
 * connection. Insert, update and delete run through SqlStatementTemplate.update, while
 * findBySystemId reads a single row with selectOne and newMetricSnapshot. Insert and update share
 * bindMetric_snapshot, which works only because both statements place their parameters in the same
 * order: timestamp, value, then system id.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.MetricSnapshot;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This is the object class that relates to the METRIC_SNAPSHOT table.
 */
public class MetricSnapshotDAO implements com.quasavio.kanaha.datacentermodel.dao.MetricSnapshotDAO
{
    /**
     * Result positions for newMetricSnapshot are system_id 1, time_stamp 2, value 3; this differs
     * from the bind order used for writes, which puts system_id last.
     */
    protected static final String FIELDS =
    " metric_snapshot.system_id " +
    ",metric_snapshot.time_stamp " +
    ",metric_snapshot.value";

    /**
     * The factory method to return an object from a result set
     */
    protected MetricSnapshot newMetricSnapshot(Connection conn, ResultSet rset)
    throws SQLException {
        MetricSnapshot newObject = new MetricSnapshot();
    
        newObject.setSystemId( rset.getInt(1) );
        // The time_stamp column is read with getTimestamp, keeping the time of day the driver
        // returns.
        newObject.setTimestamp( rset.getTimestamp(2) );
        newObject.setValue( rset.getDouble(3) );
    
        return newObject;
    }

    /** Bind the value object to a prepared statement */
    protected void bindMetric_snapshot(PreparedStatement stmt,int systemId,  MetricSnapshot value)
    throws SQLException {
        // Bind order is time_stamp, value, system_id, matching both the INSERT column list and the
        // UPDATE SET and WHERE layout; reordering either statement requires changing this method
        // too.
        SqlStatementTemplate.setDate(stmt, 1, value.getTimestamp());
        stmt.setDouble(2, value.getValue());
        stmt.setInt(3, systemId);
    }

    /**
     * Insert this object into the db. The system id is taken from the value object.
     */
    public void insert(final Connection conn, final MetricSnapshot value)
    throws SQLException {
        new SqlStatementTemplate(conn){
    
            protected String getSql() {
                // system_id comes last in the column list so the shared binder's third position
                // fills it, the same slot the UPDATE uses for its WHERE key.
                return " INSERT INTO metric_snapshot ( " +
                "   time_stamp" +
                ",    value" +
                ",    system_id" +
                " ) VALUES ( ?, ?, ? )";
            }
    
            protected void bindParams(PreparedStatement stmt)
            throws SQLException {
                // The system id argument is taken from value itself, so the key written is
                // whatever value carries.
                bindMetric_snapshot(stmt, value.getSystemId(), value);
            }
        }.update();
    }

    /**
     * Update this object into the db
     */
    public void update(final Connection conn, final MetricSnapshot value)
    throws SQLException {
        new SqlStatementTemplate(conn){
    
            protected String getSql() {
                // Matches on system_id alone, so every row for that system receives the new
                // time_stamp and value.
                return " UPDATE metric_snapshot SET" +
                "    time_stamp = ?" +
                ",    value = ?" +
                " WHERE " +
                "    system_id = ?";
            }
    
            protected void bindParams(PreparedStatement stmt)
            throws SQLException {
                bindMetric_snapshot(stmt, value.getSystemId(), value);
            }
        }.update();
    }

    /**
     * Delete this object from db
     */
    public void delete(final Connection conn, final int systemId)
    throws SQLException {
        new SqlStatementTemplate(conn){
    
            protected String getSql() {
                // Removes every row whose system_id equals the bound argument.
                return " DELETE FROM metric_snapshot" +
                " WHERE" +
                "    system_id = ?";
            }
    
            protected void bindParams(PreparedStatement stmt)
            throws SQLException {
                stmt.setInt(1, systemId);
            }
        }.update();
    }

    /**
     * Find objects by its primary key
     */
    private MetricSnapshot findBySystemId(final Connection conn, boolean forUpdate, final int systemId)
    throws SQLException {
        // The selectOne result is cast because getValueObject hands each row back as Object.
        return (MetricSnapshot) new SqlStatementTemplate(conn){
    
            protected String getSql() {
                return " SELECT" + FIELDS +
                " FROM    metric_snapshot metric_snapshot" +
                " WHERE    metric_snapshot.system_id = ?";
            }
    
            protected void bindParams(PreparedStatement stmt)
            throws SQLException {
                stmt.setInt(1, systemId);
            }
    
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newMetricSnapshot(conn, rset);
            }
        }
        .selectOne(forUpdate);
    }

    /**
     * Find objects by its primary key
     */
    public MetricSnapshot findBySystemId(final Connection conn, final int systemId)
    throws SQLException {
        // Public lookup by system id, always run with forUpdate false.
        return findBySystemId(conn, false, systemId);
    }
}
