/*
 * Declares insert, update, delete by id and finders by id, by name and findAll for blade admin
 * servers, each run on a Connection the caller passes.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.BladeAdminServer;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface BladeAdminServerDAO {

    public int insert(Connection conn, BladeAdminServer value) throws SQLException;

    public void update(Connection conn, BladeAdminServer value) throws SQLException;

    public void delete(Connection conn, int id) throws SQLException;

    public Collection findAll(Connection conn) throws SQLException;

    public BladeAdminServer findByPrimaryKey(Connection conn, int id) throws SQLException;

    public BladeAdminServer findByName(Connection conn, String name) throws SQLException;
}
