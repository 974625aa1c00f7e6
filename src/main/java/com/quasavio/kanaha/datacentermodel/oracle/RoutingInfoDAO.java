/*
 * Persists routing entries for a group (default flag, address, gateway, subnet) and reads them
 * back together with the netmask of the referenced subnetwork. Writes touch only routing_info.
 * Every read selects FIELDS from routing_info left-outer-joined to subnetwork, so entries without
 * a matching subnet still come back, and newRoutingInfo maps each row by column position. insert
 * and update share bindInfo, whose seven parameters must stay in the order both statements list
 * their columns. Finders look up by key, by group, by the default flag within a group, or through
 * the vlan of a cluster or spare pool whose id equals the entry's group_id.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.RoutingInfo;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class RoutingInfoDAO implements com.quasavio.kanaha.datacentermodel.dao.RoutingInfoDAO {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp" +
            "\n5724-F75" +
            "\n(C) Copyright Example Corp.  2003" +
            "\nAll Rights Reserved" +
            "\nUS Government Users Restricted Rights -Use, duplication or " +
            "\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Eight columns read by position in newRoutingInfo; netmask is the only one taken from
     * subnetwork, and the outer join leaves it null when subnet_id is null or has no matching
     * subnetwork row.
     */
    protected static final String FIELDS = " info.routing_info_id "
            + ",info.isdefault "
            + ",info.ipaddress "
            + ",subnet.netmask "
            + ",info.gateway "
            + ",info.group_id "
            + ",info.type_id "
            + ",info.subnet_id";

    /**
     * Fills a RoutingInfo from the current row in FIELDS order; the group type is resolved from
     * the stored type_id through DcmObjectType, and the subnet id goes through the
     * SqlStatementTemplate integer helper rather than getInt. The connection argument is not read.
     */
    protected RoutingInfo newRoutingInfo(Connection conn, ResultSet rset) throws SQLException  {
        RoutingInfo newObject = new RoutingInfo();
        int col = 1;
        newObject.setId(rset.getInt(col++));
        newObject.setDefault(SqlStatementTemplate.getBoolean(rset, col++));
        newObject.setIpaddress(rset.getString(col++));
        newObject.setNetmask(rset.getString(col++));
        newObject.setGateway(rset.getString(col++));
        newObject.setGroupId(rset.getInt(col++));
        newObject.setGroupType(DcmObjectType.getDcmObjectType(rset.getInt(col++)));
        newObject.setSubnetId(SqlStatementTemplate.getInteger(rset, col++));
        return newObject;
    }

    /**
     * Binds parameters 1 to 6 to isdefault, ipaddress, gateway, group_id, type_id and subnet_id,
     * then the id as parameter 7, which is the last VALUES slot in the INSERT and the WHERE key in
     * the UPDATE. The netmask is never written since it belongs to subnetwork, and getGroupType()
     * must not return null because its id is read here.
     */
    protected void bindInfo(PreparedStatement stmt, final int id, final RoutingInfo value) throws SQLException  {
        int col = 1;
        SqlStatementTemplate.setBoolean(stmt, col++, value.isDefault());
        stmt.setString(col++, value.getIpaddress());
        stmt.setString(col++, value.getGateway());
        stmt.setInt(col++, value.getGroupId());
        stmt.setInt(col++, value.getGroupType().getId());
        SqlStatementTemplate.setInteger(stmt, col++, value.getSubnetId());
        stmt.setInt(col++, id);
    }

    public int insert(Connection conn, final RoutingInfo value) throws SQLException  {
        // Insert into detail table
        final int id = value.getId() >= 0 ? value.getId()
                       : DatabaseHelper.getNextId(conn, "sq_routing_info_id");
        // A zero or positive id on the value is kept; a negative one, such as -1, is replaced by
        // the next sq_routing_info_id value, which is then bound and returned.
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO routing_info ("
                  + "    isdefault,"
                  + "    ipaddress,"
                  + "    gateway,"
                  + "    group_id,"
                  + "    type_id,"
                  + "    subnet_id,"
                  + "    routing_info_id"
                  + " ) VALUES ( ?, ?, ?, ?, ?, ?, ? )";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException  {
                 bindInfo(stmt, id, value);
            }
        }.update();
        // Return the prim key
        return id;
    }

    /**
     * Rewrites all six data columns of the row keyed by value.getId(), so every stored column
     * takes whatever the value's getters return, not just the ones meant to change.
     */
    public void update(Connection conn, final RoutingInfo value) throws SQLException  {
        // Update details
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " UPDATE routing_info SET"
                   + "    isdefault = ?,"
                   + "    ipaddress = ?,"
                   + "    gateway = ?,"
                   + "    group_id = ?,"
                   + "    type_id = ?,"
                   + "    subnet_id = ?"
                   + " WHERE"
                   + "     routing_info_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException  {
                bindInfo(stmt, value.getId(), value);
            }
        }.update();
    }

    /**
     * Deletes only the routing_info row; the referenced subnetwork and group rows are untouched.
     */
    public void delete(Connection conn, final int id) throws SQLException  {
        // Delete detail
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM routing_info WHERE"
                   + "    routing_info_id = ?";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException  {
                stmt.setInt(1, id);
            }
        }.update();
     }

    /**
     * Here forUpdate goes directly to selectOne and no master record is consulted; the public
     * overload passes false.
     */
    private RoutingInfo findByPrimaryKey(Connection conn, boolean forUpdate, final int id) throws SQLException  {
        // Select the detail record
        return (RoutingInfo)new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT"
                    + RoutingInfoDAO.FIELDS
                    + " FROM"
                    + "    routing_info info LEFT OUTER JOIN subnetwork subnet"
                    + "                      ON info.subnet_id=subnet.subnet_id"
                    + " WHERE"
                    + "    info.routing_info_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException  {
                stmt.setInt(1, id);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException  {
               return newRoutingInfo(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public RoutingInfo findByPrimaryKey(Connection conn, int id) throws SQLException  {
        return findByPrimaryKey(conn, false, id);
    }

    /**
     * Narrows a group's entries to those whose isdefault is the literal 'Y', so an entry stored
     * with any other flag value is never returned as the default.
     */
    private RoutingInfo findDefaultByGroupId(Connection conn, boolean forUpdate, final int groupId) throws SQLException  {
        return (RoutingInfo)new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT"
                  + RoutingInfoDAO.FIELDS
                   + " FROM"
                   + "    routing_info info LEFT OUTER JOIN subnetwork subnet"
                   + "                      ON info.subnet_id=subnet.subnet_id"
                   + " WHERE"
                   + "    info.group_id = ?"
                   + "    AND info.isdefault = \'Y\'";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException  {
                stmt.setInt(1, groupId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException  {
                return newRoutingInfo(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public RoutingInfo findDefaultByGroupId(Connection conn, int groupId) throws SQLException  {
        return findDefaultByGroupId(conn, false, groupId);
    }

    /**
     * Returns every entry for the group, default or not; the SQL has no ORDER BY, so row order is
     * whatever the database yields.
     */
    private Collection findByGroupId(Connection conn, boolean forUpdate, final int groupId) throws SQLException  {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT"
                  + RoutingInfoDAO.FIELDS
                   + " FROM"
                   + "    routing_info info LEFT OUTER JOIN subnetwork subnet"
                   + "                      ON info.subnet_id=subnet.subnet_id"
                   + " WHERE"
                   + "    info.group_id = ?";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException  {
                stmt.setInt(1, groupId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException  {
                return newRoutingInfo(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findByGroupId(Connection conn, int groupId) throws SQLException  {
        return findByGroupId(conn, false, groupId);
    }

    /**
     * The parameter is compared with the cluster vlan's subnet_id, not with info.subnet_id: an
     * entry matches when its group_id is a cluster id whose vlan lies on that subnetwork. For
     * example, with parameter 5, entries of every cluster whose vlan has subnet_id 5 are returned,
     * whatever subnet the entry itself references.
     */
    private Collection findBySubnetworkIdThroughCluster(Connection conn, boolean forUpdate, final int clusterSubnetworkId) throws SQLException  {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT"
                  + RoutingInfoDAO.FIELDS
                  + " FROM"
                  + "    routing_info info LEFT OUTER JOIN subnetwork subnet"
                  + "                      ON info.subnet_id=subnet.subnet_id"
                  + "    ,cluster_of_servers clustr"
                  + "    ,vlan cvlan"
                  + " WHERE"
                  + "    cvlan.subnet_id = ?"
                  + "    AND clustr.cluster_id=info.group_id"
                  + "    AND clustr.vlan_id=cvlan.vlan_id";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException  {
                stmt.setInt(1, clusterSubnetworkId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException  {
                return newRoutingInfo(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findBySubnetworkIdThroughCluster(Connection conn, int clusterSubnetworkId) throws SQLException  {
        return findBySubnetworkIdThroughCluster(conn, false, clusterSubnetworkId);
    }

    /**
     * Mirrors the cluster lookup through spare_pool instead: an entry matches when its group_id
     * equals a pool_id whose vlan has the given subnet_id.
     */
    private Collection findBySubnetworkIdThroughSparePool(Connection conn, boolean forUpdate, final int poolSubnetworkId) throws SQLException  {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT"
                 + RoutingInfoDAO.FIELDS
                 + " FROM"
                 + "    routing_info info LEFT OUTER JOIN subnetwork subnet"
                 + "                      ON info.subnet_id=subnet.subnet_id"
                 + "    ,spare_pool pool"
                 + "    ,vlan pvlan"
                 + " WHERE"
                 + "    pvlan.subnet_id = ?"
                 + "    AND pool.pool_id=info.group_id"
                 + "    AND pool.vlan_id=pvlan.vlan_id";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException  {
                stmt.setInt(1, poolSubnetworkId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException  {
                return newRoutingInfo(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findBySubnetworkIdThroughSparePool(Connection conn, int poolSubnetworkId) throws SQLException  {
        return findBySubnetworkIdThroughSparePool(conn, false, poolSubnetworkId);
    }
}
