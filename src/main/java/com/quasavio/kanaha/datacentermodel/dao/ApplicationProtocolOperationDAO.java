/*
 * Reads application protocol operations for one operation type id as a raw Collection on the
 * caller's Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface ApplicationProtocolOperationDAO {

    public Collection findByOperationType(Connection conn, int operationTypeID) throws SQLException;
}
