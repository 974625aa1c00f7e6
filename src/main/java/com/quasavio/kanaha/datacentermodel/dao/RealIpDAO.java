/*
 * Declares insert, delete and find by id for real ips, and finders by virtual ip, by network
 * interface, or by both; with no update, a change means a delete then an insert.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.RealIp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface RealIpDAO {

    public int insert(Connection conn, RealIp value) throws SQLException;

    public void delete(Connection conn, int id) throws SQLException;

    public RealIp findByPrimaryKey(Connection conn, int id) throws SQLException;

    public Collection findByVirtualIp(Connection conn, int vipId) throws SQLException;

    /**
     * The pair of virtual ip and interface yields one RealIp, while each alone yields a
     * Collection.
     */
    public RealIp findByVirtualIpAndNetworkInterface(Connection conn, int vipId, int ifaceId) throws SQLException;

    public Collection findByNetworkInterface(Connection conn, int ifaceId) throws SQLException;
}
