/*
 * Declares storage for SwitchPort records: insert, update, delete and key lookup, with an added
 * lock flag overload. Ports are also found by switch id, or by a switch with a port number and
 * optionally a module string. Other lookups go by network interface id, as one port or several, or
 * by connected system id.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.SwitchPort;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface SwitchPortDAO {

    /**
     * Insert this SwitchPort into the repository.
     */
    public int insert(Connection connection, SwitchPort obj) throws SQLException;
    /**
     * Update this SwitchPort in the repository.
     */
    public void update(Connection connection, SwitchPort obj) throws SQLException;
    /**
     * Delete the given SwitchPort from the repository.
     */
    public void delete(Connection pConnection, int pID)	throws SQLException;

    /**
     * Return the object with the given primary key.
     */
    public SwitchPort findByPrimaryKey(Connection connection, boolean lock, int id) throws SQLException;
    /**
     * Same key lookup as the overload above, without the lock flag.
     */
    public SwitchPort findByPrimaryKey(Connection pConnection, int pID)
	throws SQLException;

    public Collection findBySwitchId(Connection pConnection, int pSwitchId)
	throws SQLException;   

    /**
     * Switch id and port number select one port; the overload below adds a module string for the
     * same lookup.
     */
    public SwitchPort findBySwitchAndPort(Connection pConnection, int pSwitchId, int pPort)
	throws SQLException;   

    public SwitchPort findBySwitchAndModuleAndPort(Connection connection, int switchId, String module, int port) throws SQLException;

    /**
     * Returns a single SwitchPort for the Integer nic id, while findMultipleByNic returns a
     * Collection for the same id.
     */
    public SwitchPort findByNic(Connection pConnection, Integer pNicId)
	throws SQLException;   
    public Collection findMultipleByNic(Connection pConnection, Integer pNicId)
	throws SQLException;   
    public Collection findByConnectedSystemId(Connection pConnection, int pSystemId)
	throws SQLException;
}
