/*
 * Reads load balancer types only: findAll, or one by id or by name, on the caller's Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.LoadBalancerType;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface LoadBalancerTypeDAO {

    public Collection findAll(Connection conn) throws SQLException;

    public LoadBalancerType findByPrimaryKey(Connection conn, int id) throws SQLException;

    public LoadBalancerType findByName(Connection conn, String name) throws SQLException;
}
