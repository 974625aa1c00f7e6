/*
 * Declares JDBC persistence for DeviceModel objects: insert returning an int, update and delete by
 * id, and single lookups by id or name. Raw-Collection finders return the models of one category
 * id or all models.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.DeviceModel;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface DeviceModelDAO {
    
    public int insert(Connection conn, DeviceModel deviceModel) throws SQLException;
  
    public void update(Connection conn, DeviceModel deviceModel) throws SQLException;
  
    public void delete(Connection conn, int id) throws SQLException;
    
    public DeviceModel findByPrimaryKey(Connection conn, int id) throws SQLException;
    
    public DeviceModel findByName(Connection conn, String name) throws SQLException;
    
    public Collection findByCategoryId(Connection conn, int categoryId) throws SQLException; 
    
    public Collection findAll(Connection conn) throws SQLException; 
    
}
