package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.DeviceModel;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface DeviceModelDAO {
    
    /**
     * The parameter is named switchType, but its type is DeviceModel, both here and in update.
     */
    public int insert(Connection conn, DeviceModel switchType) throws SQLException;
  
    public void update(Connection conn, DeviceModel switchType) throws SQLException;
  
    public void delete(Connection conn, int id) throws SQLException;
    
    public DeviceModel findByPrimaryKey(Connection conn, int id) throws SQLException;
    
    public DeviceModel findByName(Connection conn, String name) throws SQLException;
    
    /**
     * The int passed here is a category id, even though the parameter is named id.
     */
    public Collection findByCategoryId(Connection conn, int id) throws SQLException; 
    
    public Collection findAll(Connection conn) throws SQLException; 
    
}
