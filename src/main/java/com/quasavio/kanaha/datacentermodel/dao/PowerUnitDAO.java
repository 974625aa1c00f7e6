/*
 * Declares insert, update, delete and find by int id for power units, plus finders by name and
 * findAll, on the caller's Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.PowerUnit;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface PowerUnitDAO {

    public int insert(Connection conn, PowerUnit value) throws SQLException;

    public void update(Connection conn, PowerUnit value) throws SQLException;

    public void delete(Connection conn, int id) throws SQLException;

    public PowerUnit findByPrimaryKey(Connection conn, int id) throws SQLException;

    public PowerUnit findByName(Connection conn, String name) throws SQLException;

    public Collection findAll(Connection conn) throws SQLException;
}
