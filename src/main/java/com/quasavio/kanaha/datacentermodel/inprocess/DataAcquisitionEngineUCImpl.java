/*
 * Writes a batch of metric snapshots inside one transaction from CommonUCImpl. An
 * SqlStatementTemplate runs the UPDATE once for each element of samples, and bindParams fills the
 * parameters from the element at current.
 */
package com.quasavio.kanaha.datacentermodel.inprocess;

import com.quasavio.kanaha.datacentermodel.DataAcquisitionEngineUC;
import com.quasavio.kanaha.datacentermodel.DataCenterException;
import com.quasavio.kanaha.datacentermodel.MetricSnapshot;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DataAcquisitionEngineUCImpl extends CommonUCImpl implements
        DataAcquisitionEngineUC {

    public void updateMetricSnapshot(final MetricSnapshot[] samples)
            throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                new SqlStatementTemplate(conn) {
                    protected String getSql() {
                        // Only existing metric_snapshot rows whose system_id matches are changed.
                        // A sample whose system_id has no row matches nothing, and no row is
                        // inserted for it.
                        return " UPDATE metric_snapshot SET" +
                               "    time_stamp = ?," +
                               "    value = ?" +
                               " WHERE " +
                               "    system_id = ?";
                    }
                    protected void bindParams(PreparedStatement stmt) throws SQLException {
                        // update(samples.length) runs the statement once for each sample, and
                        // current selects the sample being bound.
                        MetricSnapshot snapshot = samples[current];
                        // The parameter order follows the SQL above: time stamp, then value, then
                        // system_id in the WHERE clause.
                        setDate(stmt,1,snapshot.getTimestamp());
                        stmt.setDouble(2,snapshot.getValue());
                        stmt.setInt(3,samples[current].getSystemId());
                    }
                }.update(samples.length);
            }
        }.update();
    }

}
