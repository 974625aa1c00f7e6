/*
 * Declares storage for SoftwareAssociation records, which have no single int key. Lookups and
 * deletes take a pair of int ids, and further lists come by product id, managed system id or a
 * state string. Every method needs a caller-supplied Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.SoftwareAssociation;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface SoftwareAssociationDAO {
    
    /**
     * Unlike most insert methods in this package, this one returns void, so no generated id comes
     * back to the caller.
     */
    public void insert(Connection pConnection, SoftwareAssociation pValue)
	throws SQLException;
    
    public void update(Connection pConnection, SoftwareAssociation pValue)
	throws SQLException;
    
    /**
     * The record is named by two ints, a software stack id and a managed system id, rather than
     * one primary key.
     */
    public void delete(Connection pConnection, int pSoftwareStackId, int pManagedSystemId)
	throws SQLException;
    
    /**
     * This overload adds a boolean lock flag to the same product-and-system lookup below.
     */
    public SoftwareAssociation findByProductAndManagedSystemId(Connection connection,
							       boolean lock,
							       int pSoftwareProductId,
							       int pManagedSystemId)
	throws SQLException;
    
    public SoftwareAssociation findByProductAndManagedSystemId(Connection pConnection,
							       int pSoftwareProductId,
							       int pManagedSystemId)
	throws SQLException;
    
    public Collection findByProductId(Connection pConnection, int pSoftwareProductId)
	throws SQLException;  
    
    public Collection findByManagedSystemId(Connection pConnection, int pManagedSystemId)
	throws SQLException;
    
    public Collection findByState(Connection pConnection, String pState)
    throws SQLException;
}
