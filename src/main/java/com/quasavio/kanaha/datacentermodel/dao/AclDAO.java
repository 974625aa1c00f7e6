/*
 * Declares the database calls for Acl objects: insert, update, delete by int id, and finders by
 * id, by name and a findAll, each run on the Connection the caller supplies and able to throw
 * SQLException.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.Acl;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface AclDAO {

    public int insert(Connection conn, Acl value) throws SQLException;

    public void update(Connection conn, Acl value) throws SQLException;

    public void delete(Connection conn, int id) throws SQLException;

    public Acl findByPrimaryKey(Connection conn, int id) throws SQLException;

    public Acl findByName(Connection conn, String name) throws SQLException;

    public Collection findAll(Connection conn) throws SQLException;
}
