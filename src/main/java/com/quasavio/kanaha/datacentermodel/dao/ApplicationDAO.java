/*
 * Declares the database calls for applications: insert, update, delete and find by int id, plus
 * finders by name, by owning customer and for those in maintenance, all on a caller-supplied
 * Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.Application;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface ApplicationDAO {

    public int insert(Connection conn, Application value) throws SQLException;

    public void update(Connection conn, Application value) throws SQLException;

    public void delete(Connection conn, int id) throws SQLException;

    public Application findByPrimaryKey(Connection conn, int id) throws SQLException;

    public Collection findAll(Connection conn) throws SQLException;

    public Application findByName(Connection conn, String name) throws SQLException;

    public Collection findByCustomerId(Connection conn, int customerId) throws SQLException;

    /**
     * Needs no argument besides the Connection; the maintenance test is not a parameter.
     */
    public Collection findInMaintenance(Connection conn) throws SQLException;
}
