/*
 * Declares the database calls for application protocols: insert, update and delete by id, and
 * finders by id, name, type id and findAll, each on the caller's Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.ApplicationProtocol;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface ApplicationProtocolDAO {

    public int insert(Connection conn, ApplicationProtocol value) throws SQLException;

    public void update(Connection conn, ApplicationProtocol value) throws SQLException;

    public void delete(Connection conn, int id) throws SQLException;

    public ApplicationProtocol findByPrimaryKey(Connection conn, int id) throws SQLException;

    public ApplicationProtocol findByName(Connection conn, String name) throws SQLException;

    /**
     * Returns a Collection, so several protocols may share one type id.
     */
    public Collection findByTypeId(Connection conn, int typeId) throws SQLException;

    public Collection findAll(Connection conn) throws SQLException;
}
