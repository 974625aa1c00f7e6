/*
 * Declares insert, update, delete by int id and finders by id, by name and findAll for customers,
 * each on the caller's Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.Customer;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface CustomerDAO {

    public int insert(Connection conn, Customer value) throws SQLException;

    public void update(Connection conn, Customer value) throws SQLException;

    public void delete(Connection conn, int id) throws SQLException;

    public Customer findByPrimaryKey(Connection conn, int id) throws SQLException;

    /**
     * Returns one Customer, not a Collection, for a name.
     */
    public Customer findByName(Connection conn, String name) throws SQLException;

    public Collection findAll(Connection conn) throws SQLException;
}
