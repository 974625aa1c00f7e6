/*
 * Declares JDBC persistence for Nic objects: insert returning an int, update and delete by id, and
 * lookup by id with an optional isForUpdate flag. Further finders select by system id or by switch
 * id.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.Nic;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface NicDAO {

    public int insert(Connection conn, Nic nic) throws SQLException;
  
    public void update(Connection conn, Nic nic) throws SQLException;
  
    public void delete(Connection conn, int id) throws SQLException;

    public Nic findByPrimaryKey(Connection conn, boolean isForUpdate, int id)
                throws SQLException;

    public Nic findByPrimaryKey(Connection conn, int id) throws SQLException;
    
    public Collection findBySystemId(Connection conn, int systemId) throws SQLException;

    public Collection findBySwitchId(Connection conn, int switchId) throws SQLException;

    /**
     * Returns one Nic for a system rather than a Collection.
     */
    public Nic findNetbootBySystemId(Connection conn, int systemId) throws SQLException;

}
