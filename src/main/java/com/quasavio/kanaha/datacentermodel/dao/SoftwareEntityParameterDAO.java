/*
 * Declares storage for SoftwareEntityParameter records: insert, update, delete and lists by
 * product id, entry id or name. It also has single lookups that combine a product id or an entry
 * id with a name. Every call takes the caller's Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.SoftwareEntityParameter;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface SoftwareEntityParameterDAO {

    public int insert(Connection connection, SoftwareEntityParameter obj) throws SQLException;
    public void update(Connection connection, SoftwareEntityParameter obj) throws SQLException;
    public void delete(Connection pConnection, int pID)	throws SQLException;
    
    /**
     * The id is an Integer, so the type admits null; the interface does not say what a null id
     * finds.
     */
    public Collection findByProductId(Connection pConnection, Integer productId)
    throws SQLException;
    
    public Collection findByEntryId(Connection pConnection, Integer entryId)
	throws SQLException;
        
    public Collection findByName(Connection pConnection, String name)
	throws SQLException;
        
    /**
     * Pairing the product id with a name yields one SoftwareEntityParameter, while findByName
     * alone returns a Collection.
     */
    public SoftwareEntityParameter findByProductIdAndName(Connection pConnection, Integer productId, String 
    		name)    throws SQLException;
    
    public SoftwareEntityParameter findByEntryIdAndName(Connection pConnection, Integer entryId, String 
			name)    throws SQLException;
    
    public Collection findAll(Connection pConnection)
	throws SQLException;
}
