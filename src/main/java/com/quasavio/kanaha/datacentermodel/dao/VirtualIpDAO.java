/*
 * Declares storage for VirtualIp records: insert, update, delete and key lookup, with an added
 * lock flag overload. Single lookups go by name or by address string. Lists come by cluster, load
 * balancer or network interface id, or all records.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.VirtualIp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface VirtualIpDAO {

    public int insert(Connection connection, VirtualIp obj) throws SQLException;
    public void update(Connection connection, VirtualIp obj) throws SQLException;
    public void delete(Connection pConnection, int pID)	throws SQLException;

    /**
     * This overload adds a boolean lock flag to the two-argument key lookup below.
     */
    public VirtualIp findByPrimaryKey(Connection connection, boolean lock, int id) throws SQLException;
    public VirtualIp findByPrimaryKey(Connection pConnection, int pID)
	throws SQLException;
    public VirtualIp findByName(Connection pConnection, String pName)
	throws SQLException;
    
    /**
     * The cluster id is an Integer, unlike the int load balancer and interface ids.
     */
    public Collection findByClusterId(Connection pConnection, Integer pClusterId) throws SQLException;
    public Collection findAll(Connection pConnection)
	throws SQLException;
    public Collection findByLoadBalancerId(Connection pConnection, int pLoadBalancerId)
	throws SQLException;
    public Collection findByNetworkInterfaceId(Connection  pConnection, int pNetworkInterfaceId)
	throws SQLException;

    /**
     * The virtual IP address is passed as a String and yields a single VirtualIp.
     */
    public VirtualIp findByVirtualIpAddress(Connection pConnection, String pVirtualIpAddress) throws SQLException;
}
