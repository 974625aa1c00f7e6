package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.Server;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Server persistence runs on a Connection the caller supplies, so several calls can fall within
 * one transaction that the caller commits or rolls back.
 */
public interface ServerDAO {


    /**
     * Inserts an instance of the Server into the repository. The ID is allocated
     * uniquely and returned.
     * @param pValue is the object to be inserted
     * @return the ID of the inserted object
     */
    public int insert(Connection pConnection, Server pValue)
	throws SQLException;
    
    
    public void update(Connection pConnection, Server pValue)
	throws SQLException;
    
    
    public void delete(Connection pConnection, int pServerID)
	throws SQLException;
    
    
    /**
     * This overload adds a lock flag; the two-argument form below takes no flag.
     */
    public Server findByPrimaryKey(Connection connection, boolean lock, int id) throws SQLException;
    public Server findByPrimaryKey(Connection pConnection, int pServerID)
	throws SQLException;
    

    public Server findByName(Connection pConnection, String pName)
	throws SQLException;
    
    
    /**
     * The finders below take an Integer, so the signature accepts a null id; the int-keyed lookups
     * cannot receive null.
     */
    public Collection findByClusterId(Connection pConnection, Integer pClusterID)
	throws SQLException;
 
    
    public Collection findByApplicationId(Connection pConnection, Integer pApplicationID)
	throws SQLException;
    
    
    public Collection findByPoolId(Connection pConnection, Integer pPoolId)
	throws SQLException;
    
    
    public Collection findByBladeAdminServerId(Connection pConnection, Integer pServerID)
	throws SQLException;
    
    public Collection findSpareByPoolId(Connection pConnection, Integer pPoolId)
	throws SQLException;
    
    
    public Collection findDedicatedByClusterId(Connection pConnection, Integer pClusterID)
	throws SQLException;
    
    
    public Collection findNonOwner(Connection pConnection)
	throws SQLException;

    public Collection findDeadByClusterId(Connection pConnection, Integer pClusterId)
	throws SQLException;
    
    public Collection findOverflowByClusterId(Connection pConnection, Integer pClusterId)
	throws SQLException;
    
    public Collection findInMaintenance(Connection pConnection)
	throws SQLException;
   
    public Collection findAll(Connection pConnection)
	throws SQLException;
    
    /**
     * Composes SQL text from a from part, a where part and an order-by part; its String result
     * can be handed to findUsingSQL.
     */
    public String buildSQL(String pFromClause,
                           String pWhereClause,
                           String pOrderByClause);
    
    /**
     * Takes complete SQL text rather than typed criteria.
     */
    public Collection findUsingSQL(Connection pConnection, String pSQL)
	throws SQLException;
    
    
}
