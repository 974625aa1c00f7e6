/*
 * Declares the calls for default protocol end points, keyed by a managed system id paired with an
 * operation type id; insert returns void, and delete and the single finder take that pair.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.DefaultProtocolEndPoint;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface DefaultProtocolEndPointDAO {

    public void insert(Connection conn, DefaultProtocolEndPoint value) throws SQLException;

    public void update(Connection conn, DefaultProtocolEndPoint value) throws SQLException;

    public void delete(Connection conn, int managedSystemId, int operationTypeId) throws SQLException;

    public DefaultProtocolEndPoint findBySystemOperation(Connection conn, int managedSystemId, int operationTypeId) throws SQLException;

    /**
     * Goes the other way, from an end point id to the defaults that name it.
     */
    public Collection findByDefaultEndPointId(Connection conn, int defaultEndPointId) throws SQLException;
}
