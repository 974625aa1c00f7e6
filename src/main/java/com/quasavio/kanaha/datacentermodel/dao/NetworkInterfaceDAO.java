/*
 * Declares JDBC persistence for NetworkInterface records on the caller's Connection, with lookups
 * by id, IP address string, owning system id, subnetwork id and NIC id. Single-row finders return
 * one object; the rest return raw Collections that callers cast.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.NetworkInterface;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface NetworkInterfaceDAO {


    public int insert(Connection conn, NetworkInterface netIface) throws SQLException;
  
    public void update(Connection conn, NetworkInterface netIface) throws SQLException;
  
    public void delete(Connection conn, int id) throws SQLException;

    /**
     * This overload takes a boolean isForUpdate ahead of the id; the two-argument form below omits
     * it.
     */
    public NetworkInterface findByPrimaryKey(Connection conn, boolean isForUpdate, int id)
                throws SQLException;

    public NetworkInterface findByPrimaryKey(Connection conn, int id) 
                throws SQLException;
    
    public NetworkInterface findByIpaddress(Connection conn, String ipaddress) 
                throws SQLException;

    public NetworkInterface findBySystemIdAndIpaddress(Connection conn, int systemId, String ipaddress) 
                throws SQLException;
    
    public Collection findBySystemId(Connection conn, int systemId) throws SQLException;

    /**
     * The subnetwork and NIC ids here are boxed Integer, so null may be passed, unlike the int
     * system ids used by the other finders.
     */
    public Collection findBySubnetworkId(Connection conn, Integer subnetId) throws SQLException;

    public Collection findByNicId(Connection conn, Integer nicId) throws SQLException;

    public Collection findBySystemIdWithNullNic(Connection conn, int systemId) throws SQLException;

    public Collection findAccassibleBySystemId(Connection conn, int systemId) throws SQLException;

    public Collection findAccassibleBySystemAndVlanId(Connection conn, int systemId, int vlanId) throws SQLException;

}
