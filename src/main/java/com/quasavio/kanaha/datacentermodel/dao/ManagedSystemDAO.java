/*
 * Declares only lookups of ManagedSystem records over JDBC. A single system is found by id, by IP
 * address string or by network interface id. Collections of systems are reached from a VLAN id by
 * two separate routes, via interface or via NIC.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.ManagedSystem;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface ManagedSystemDAO {
        
    public ManagedSystem findByPrimaryKey(Connection conn, int id) throws SQLException;

    public ManagedSystem findByIpaddress(Connection conn, String ipaddress) throws SQLException;
    
    public ManagedSystem findByNetworkInterface(Connection conn, int nicId) throws SQLException;
    
    public Collection findByVlanIdViaIface(Connection conn, int vlanId) throws SQLException;
    
    public Collection findByVlanIdViaNic(Connection conn, int vlanId) throws SQLException;
}
