/*
 * Declares storage for WorkloadClass records: insert, update, delete, lookup by int key, and a
 * list by int cluster id, each on the caller's Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.WorkloadClass;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface WorkloadClassDAO {

    public int insert(Connection connection, WorkloadClass obj) throws SQLException;
    public void update(Connection connection, WorkloadClass obj) throws SQLException;
    public void delete(Connection pConnection, int workloadClassId)	throws SQLException;

    public WorkloadClass findByPrimaryKey(Connection pConnection, int pID)
	throws SQLException;
   
    public Collection findByClusterId(Connection connection, int clusterID) throws SQLException;

}
