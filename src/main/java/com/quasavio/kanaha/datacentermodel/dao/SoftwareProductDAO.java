/*
 * Declares storage for SoftwareProduct records: insert, update, delete, and single lookups by
 * product id or name. It also lists all products, those in one category, or those returned by
 * findNotIncludingPatches. Each method needs a caller-supplied Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.SoftwareProduct;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface SoftwareProductDAO {
    
    public int insert(Connection connection, SoftwareProduct obj) throws SQLException;
    public void update(Connection connection, SoftwareProduct obj) throws SQLException;
    public void delete(Connection pConnection, int productId)	throws SQLException;
        
    public SoftwareProduct findByProductId(Connection pConnection, int productId)
	throws SQLException;
        
    public SoftwareProduct findByName(Connection pConnection, String name)
	throws SQLException;
    
    /**
     * Takes nothing but the connection, so the selection it makes is fixed by the method and not
     * by the caller.
     */
    public Collection findNotIncludingPatches(Connection pConnection)
	throws SQLException;
    
    public Collection findByCategoryId(Connection pConnection, int categoryId)
	throws SQLException;
     
    public Collection findAll(Connection pConnection)
	throws SQLException;
}
