/*
 * Declares JDBC update and lookup of DcmObject records; it has no insert or delete.
 * findByPrimaryKey has an overload that adds an isForUpdate flag, and the device model finder
 * takes a boxed Integer.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.DcmObject;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface DcmObjectDAO {

    public void update(Connection conn, DcmObject dcmObject) throws SQLException;
    
    public DcmObject findByPrimaryKey(Connection conn, boolean isForUpdate, int id) throws SQLException;
    
    public DcmObject findByPrimaryKey(Connection conn, int id) throws SQLException;
    
    public Collection findByDeviceModelId(Connection conn, Integer deviceModelId) throws SQLException;
    
}
