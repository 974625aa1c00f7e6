/*
 * Declares storage for SoftwareStackEntry records. Each entry is found through an int parent stack
 * id together with an Integer product id or an Integer child stack id. Lists come by product,
 * parent, child, expected state or license broker, and single lookups by parent paired with
 * product or child, or by entry id. Every call takes the caller's Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.SoftwareStackEntry;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface SoftwareStackEntryDAO {
    
    public int insert(Connection connection, SoftwareStackEntry obj) throws SQLException;
    public void update(Connection connection, SoftwareStackEntry obj) throws SQLException;
    public void delete(Connection pConnection, int id)	throws SQLException;
    
    
    public Collection findByProductId(Connection pConnection, Integer pProductId)
	throws SQLException;
       
    /**
     * The parent stack id is a primitive int, while the product and child stack ids are Integer,
     * so only the latter can be passed as null.
     */
    public Collection findByParentStackId(Connection pConnection, int pParentStackId)
	throws SQLException;
    
    public Collection findByChildStackId(Connection pConnection, Integer pChildStackId)
	throws SQLException;
    
    public Collection findByExpectedState(Connection pConnection, Integer pExpectedState)
	throws SQLException;
    
    /**
     * Narrowing the parent-stack list by a product id yields one SoftwareStackEntry instead of a
     * Collection.
     */
    public SoftwareStackEntry findByParentStackIdAndProductId(Connection pConnection,
							      int pParentStackId,
							      Integer pProductId)
	throws SQLException;
    
    /**
     * The parent stack id paired with a child stack id likewise yields a single entry.
     */
    public SoftwareStackEntry findByParentAndChildStackId(Connection pConnection,
							      int pParentStackId,
							      Integer pChildStackId)
	throws SQLException;
    
    public SoftwareStackEntry findByEntryId (Connection pConnection, int pEntryId)
	throws SQLException;
    
    
    public Collection findByLicenseBrokerId(Connection pConnection, Integer pBrokerId)
	throws SQLException;
}
