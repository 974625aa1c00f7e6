/*
 * Declares storage for Subnetwork records: insert, update, delete and key lookup, with an added
 * lock flag overload. It also lists by address space string, in maintenance, or all subnetworks. A
 * single lookup takes an IP address and netmask.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.Subnetwork;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface SubnetworkDAO {

    public int insert(Connection connection, Subnetwork obj) throws SQLException;
    public void update(Connection connection, Subnetwork obj) throws SQLException;
    public void delete(Connection pConnection, int pID)	throws SQLException;

    public Subnetwork findByPrimaryKey(Connection connection, boolean lock, int id) throws SQLException;
    public Subnetwork findByPrimaryKey(Connection pConnection, int pID)
	throws SQLException;
       
    public Collection findByAddressSpace(Connection pConnection, String pAddressSpace)
	throws SQLException;
    
    /**
     * The address and netmask are passed together as strings, and the pair picks one Subnetwork.
     */
    public Subnetwork findByIpaddress(Connection pConnection, String pIpaddress, String pNetmask)
	throws SQLException;
    
    public Collection findAll(Connection pConnection)
	throws SQLException;

    public Collection findInMaintenance(Connection pConnection)
	throws SQLException;

}
