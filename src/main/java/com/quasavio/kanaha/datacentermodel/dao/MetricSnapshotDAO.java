/*
 * Stores, removes and reads the metric snapshot of a system, keyed by system id; there is no
 * update, so replacing one means a delete then an insert.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.MetricSnapshot;

import java.sql.Connection;
import java.sql.SQLException;

public interface MetricSnapshotDAO {

    public void insert(Connection conn, MetricSnapshot value) throws SQLException;

    public void delete(Connection conn, int systemId) throws SQLException;

    public MetricSnapshot findBySystemId(Connection conn, int systemId) throws SQLException;
}
