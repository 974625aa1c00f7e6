/*
 * Declares storage for SparePool records: insert, update, delete, single lookups by int key or
 * name, and a list of all pools, each on a caller-supplied Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.SparePool;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface SparePoolDAO {

    public int insert(Connection connection, SparePool obj) throws SQLException;
    public void update(Connection connection, SparePool obj) throws SQLException;
    public void delete(Connection pConnection, int pID)	throws SQLException;
    
    public SparePool findByPrimaryKey(Connection pConnection, int pID)
	throws SQLException;
    
    
    public SparePool findByName(Connection pConnection, String pName)
	throws SQLException;
    
        
    public Collection findAll(Connection pConnection)
	throws SQLException;
}
