/*
 * Declares JDBC persistence for LoadBalancer objects: insert returning an int, update and delete
 * by id, and lookup by id or name. Raw-Collection finders cover one cluster id, all rows, and
 * those in maintenance.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.LoadBalancer;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface LoadBalancerDAO {

    public int insert(Connection conn, LoadBalancer loadBalancer) throws SQLException;
  
    public void update(Connection conn, LoadBalancer loadBalancer) throws SQLException;
  
    public void delete(Connection conn, int id) throws SQLException;
    
    public LoadBalancer findByPrimaryKey(Connection conn, int id) throws SQLException;
    
    public LoadBalancer findByName(Connection conn, String loadBalancerName) throws SQLException;
    
    public Collection findByClusterId(Connection conn, int clusterId) throws SQLException;
    
    public Collection findAll(Connection conn) throws SQLException;
    
    /**
     * Takes nothing beyond the Connection; the selection is left to the implementation.
     */
    public Collection findInMaintenance(Connection conn) throws SQLException;
    
}
