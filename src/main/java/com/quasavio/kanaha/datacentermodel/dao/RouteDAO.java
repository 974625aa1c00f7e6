/*
 * Declares the storage operations for Route records: insert, update and delete, lookups by int
 * key, and lists by router or network interface. The caller supplies the JDBC Connection on every
 * call.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.Route;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface RouteDAO {

    public int insert(Connection conn, Route pValue) throws SQLException;
    public void update(Connection pConnection, Route route) throws SQLException;
    public void delete(Connection pConnection, int pID) throws SQLException;
    public Route findByPrimaryKey(Connection connection, boolean lock, int id) throws SQLException;
    public Route findByPrimaryKey(Connection pConnection, int pID) throws SQLException;
    /**
     * The raw Collection result does not declare its element type, so callers must cast what they
     * take out of it.
     */
    public Collection findByRouterId(Connection pConnection, int pID) throws SQLException;
    public Collection findByNetworkInterfaceId(Connection pConnection, int pID) throws SQLException;
}
