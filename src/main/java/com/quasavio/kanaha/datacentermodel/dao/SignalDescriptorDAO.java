/*
 * Declares JDBC access to SignalDescriptor values: insert returning an int, update, delete and
 * fetch by primary key, plus two lookups scoped to an application id, one narrowed by SignalType
 * to a single descriptor and one returning a raw Collection. Callers supply the Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.SignalDescriptor;
import com.quasavio.kanaha.datacentermodel.SignalType;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface SignalDescriptorDAO {

    public int insert(Connection conn, SignalDescriptor value) throws SQLException;

    public void update(Connection conn, SignalDescriptor value) throws SQLException;

    public void delete(Connection conn, int id) throws SQLException;

    public SignalDescriptor findByPrimaryKey(Connection conn, int id) throws SQLException;

    public SignalDescriptor findByApplicationIdAndSignalType(Connection conn, int applicationId, SignalType signalType) throws SQLException;

    public Collection findByApplicationId(Connection conn, int applicationId) throws SQLException;
}
