/*
 * Adds or removes the link between a cluster and a cluster admin server, identified by both ids;
 * there is no update or finder.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.ClusterClusterAdminServer;

import java.sql.Connection;
import java.sql.SQLException;

public interface ClusterClusterAdminServerDAO {

    public void insert(Connection conn, ClusterClusterAdminServer value) throws SQLException;

    public void delete(Connection conn, int clusterId, int clusterAdminServerId) throws SQLException;
}
