/*
 * Declares only lookups of UserCredentials: one by id, all of them, or those tied to a protocol
 * end point id, each over a caller-supplied Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.UserCredentials;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface UserCredentialsDAO {

    public UserCredentials findById(Connection conn, int id) throws SQLException;

    public Collection findAll(Connection conn) throws SQLException;

    public Collection findByProtocolEndPoint(Connection conn, int protocolEndPointId) throws SQLException;
}
