/*
 * Declares JDBC persistence for Cluster objects, plus finders that select clusters through a
 * related record: an application, a pool, a load balancer or a cluster admin server. Finders that
 * return many rows give raw Collections, which callers must cast.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.Cluster;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface ClusterDAO {

    public int insert(Connection conn, Cluster cluster) throws SQLException;
  
    public void update(Connection conn, Cluster cluster) throws SQLException;
  
    public void delete(Connection conn, int id) throws SQLException;
    
    public Cluster findByPrimaryKey(Connection conn, int id) throws SQLException;
    
    public Cluster findByName(Connection conn, String name) throws SQLException;
    
    public Collection findAll(Connection conn) throws SQLException;
    
    public Collection findByApplicationId(Connection conn, int appId) throws SQLException;
    
    /*
     * This method retrives all the clusters of a given application which are associated to the application with the
     * given role.
     */
    public Collection findWebClusterbyApplicationId (Connection conn, int appId, int webServerRoleId) throws SQLException;
    
    /**
     * Takes the pool id as a boxed Integer, unlike the int keys of the other finders, so a caller
     * may pass null here. Callers must not rely on auto-unboxing a null into one of the int-keyed
     * finders, which would throw a NullPointerException.
     */
    public Collection findByPoolId(Connection conn, Integer poolId) throws SQLException;
    
    public Collection findByLoadBalancerId(Connection conn, int loadBalancerId) throws SQLException;
   	
	public Collection findByClusterAdminServerId(Connection conn, int clusterAdminServerId) throws SQLException;

}
