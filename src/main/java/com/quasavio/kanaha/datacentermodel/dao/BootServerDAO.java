/*
 * Declares JDBC persistence for BootServer objects on a Connection the caller supplies. It covers
 * insert returning an int, update, delete by id, single lookups by id or name, and findAll
 * returning a raw Collection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.BootServer;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface BootServerDAO {

    public int insert(Connection conn, BootServer bs) throws SQLException;
  
    public void update(Connection conn, BootServer bs) throws SQLException;
  
    public void delete(Connection conn, int id) throws SQLException;
    
    public BootServer findByPrimaryKey(Connection conn, int id) throws SQLException;
    
    public BootServer findByName(Connection conn, String name) throws SQLException;
    
    public Collection findAll(Connection conn) throws SQLException;
    
}
