/*
 * Declares storage for SwitchFabric records: insert, update, delete, single lookups by int key or
 * name, and a list of all fabrics, each taking the caller's Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.SwitchFabric;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface SwitchFabricDAO {

    public int insert(Connection connection, SwitchFabric obj) throws SQLException;
    public void update(Connection connection, SwitchFabric obj) throws SQLException;
    public void delete(Connection pConnection, int pID)	throws SQLException;

    public SwitchFabric findByPrimaryKey(Connection pConnection, int pID)
	throws SQLException;
    public SwitchFabric findByName(Connection pConnection, String pName)
	throws SQLException;
    public Collection findAll(Connection pConnection)
	throws SQLException;
}
