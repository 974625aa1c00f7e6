/*
 * Declares JDBC access to TerminalServer values: insert returning an int, update, delete, fetch by
 * primary key and a list of all rows as a raw Collection. Each call uses the caller's Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.TerminalServer;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface TerminalServerDAO {

    public int insert(Connection conn, TerminalServer value) throws SQLException;

    public void update(Connection conn, TerminalServer value) throws SQLException;

    public void delete(Connection conn, int id) throws SQLException;

    public TerminalServer findByPrimaryKey(Connection conn, int id) throws SQLException;

    public Collection findAll(Connection conn) throws SQLException;
}
