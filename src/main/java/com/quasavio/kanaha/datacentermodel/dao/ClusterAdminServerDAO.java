/*
 * Declares JDBC persistence for ClusterAdminServer objects on the caller's Connection, with single
 * lookups by id or by name.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.ClusterAdminServer;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface ClusterAdminServerDAO {

    public int insert(Connection conn, ClusterAdminServer clusterAdminServer) throws SQLException;
  
    public void update(Connection conn, ClusterAdminServer clusterAdminServer) throws SQLException;
  
    public void delete(Connection conn, int id) throws SQLException;
    
    public ClusterAdminServer findByPrimaryKey(Connection conn, int id) throws SQLException;
    
    public ClusterAdminServer findByName(Connection conn, String name) throws SQLException;
    
    /**
     * Returns a raw Collection of the matches for one cluster id, so callers must cast each
     * element.
     */
    public Collection findByClusterId(Connection conn, int clusterId) throws SQLException;
   
}
