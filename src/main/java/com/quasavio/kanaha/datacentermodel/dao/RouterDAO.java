/*
 * Declares the storage operations for Router records: insert, update and delete, and single
 * lookups by int key or name. It also lists all routers or all firewalls. Every method takes a
 * caller-supplied Connection and can fail with SQLException.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.Router;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface RouterDAO {

    public int insert(Connection conn, Router router) throws SQLException;
    public void update(Connection pConnection, Router router) throws SQLException;
    public void delete(Connection pConnection, int pID) throws SQLException;
    /**
     * The two findByPrimaryKey overloads differ only in this boolean lock flag; the other overload
     * takes just the connection and id.
     */
    public Router findByPrimaryKey(Connection connection, boolean lock, int id) throws SQLException;
    public Router findByPrimaryKey(Connection pConnection, int pID) throws SQLException;
    public Router findByName(Connection pConnection, String name) throws SQLException;
    public Collection findAll(Connection pConnection) throws SQLException;
    public Collection findAllFirewalls(Connection pConnection) throws SQLException;
}
