/*
 * Declares JDBC persistence for FileRepository objects on the caller's Connection. Insert returns
 * an int, update and delete work by id, and lookup by id or by name each yield one object.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.FileRepository;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface FileRepositoryDAO {
    
    public int insert(Connection conn, FileRepository repo) throws SQLException;
  
    public void update(Connection conn, FileRepository repo) throws SQLException;
  
    public void delete(Connection conn, int id) throws SQLException;
  
    public FileRepository findByPrimaryKey(Connection conn, int id) throws SQLException;
  
    public FileRepository findByName(Connection conn, String name) throws SQLException;
  
    /** Return a collection of FileRepository instances for all entries in the database */
    public Collection findAll(Connection conn) throws SQLException;

}
