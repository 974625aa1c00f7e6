/*
 * Reads protocol compatibility from either side, by client or by host application protocol id,
 * returning raw Collections.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface CompatibleAppProtocolDAO {

    public Collection findByClientProtocol(Connection conn, int clientAppProtocolID) throws SQLException;

    public Collection findByHostProtocol(Connection conn, int hostAppProtocolID) throws SQLException;
}
