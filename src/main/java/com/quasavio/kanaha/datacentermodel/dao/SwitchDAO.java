/*
 * Declares storage for Switch records: insert, update, delete, single lookups by int key or name,
 * and lists of all switches, those in maintenance, or those matched by switch fabric id or VLAN
 * id.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.Switch;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface SwitchDAO {

    public int insert(Connection connection, Switch obj) throws SQLException;
    public void update(Connection connection, Switch obj) throws SQLException;
    public void delete(Connection pConnection, int pID)	throws SQLException;

    public Switch findByPrimaryKey(Connection pConnection, int pID)
	throws SQLException;
    public Switch findByName(Connection pConnection, String pName)
	throws SQLException;   
    public Collection findAll(Connection pConnection)
	throws SQLException;
    public Collection findInMaintenance(Connection pConnection)
	throws SQLException;   
    public Collection findBySwitchFabricId(Connection pConnection, int pSwitchFabricId)
	throws SQLException;
    /**
     * The id here is an int VLAN id passed by the caller.
     */
    public Collection findByVlanId(Connection pConnection, int pVlanId)
	throws SQLException;

}
