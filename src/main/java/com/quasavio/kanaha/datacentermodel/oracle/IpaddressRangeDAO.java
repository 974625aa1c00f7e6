/*
 * Stores and reads IP address ranges in the ipaddress_range table through JDBC on a
 * caller-supplied Connection. Each method builds an anonymous SqlStatementTemplate with its SQL,
 * parameter binding and, for queries, row mapping, then runs it. Queries share the FIELDS list and
 * newIpaddressRange; insert and update share bindRange, which puts the key in the last placeholder
 * to fit both statements.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.IpaddressRange;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * This is the DAO class implementation for ipaddress range to Oracle Database
 */
public class IpaddressRangeDAO implements com.quasavio.kanaha.datacentermodel.dao.IpaddressRangeDAO {
    /**
     * Order must match the positional reads in newIpaddressRange; the range alias is defined only
     * by the queries in this class.
     */
    protected static final String FIELDS = " range.range_id" +
                                         " ,range.from_address" +
                                         " ,range.to_address" +
                                         " ,range.subnetwork_id";

    /**
     * Reads id, both addresses and the subnetwork id by column position 1 to 4, in FIELDS order.
     */
    protected IpaddressRange newIpaddressRange(Connection conn, ResultSet rset) throws SQLException {
        IpaddressRange newObject = new IpaddressRange();
        newObject.setId(rset.getInt(1));
        newObject.setFromAddress(rset.getString(2));
        newObject.setToAddress(rset.getString(3));
        newObject.setSubnetworkId(rset.getInt(4));
        return newObject;
    }

    /**
     * Addresses are bound as strings, so their format is whatever the caller stored. The key takes
     * placeholder 4, which is the last INSERT column and the UPDATE WHERE value.
     */
    protected void bindRange(PreparedStatement stmt, final int id, final IpaddressRange value) throws SQLException {
        stmt.setString(1, value.getFromAddress());
        stmt.setString(2, value.getToAddress());
        stmt.setInt(3, value.getSubnetworkId());
        stmt.setInt(4, id);
    }

    /* (non-Javadoc)
     * @see com.quasavio.kanaha.datacentermodel.dao.IpaddressRangeDAO#insert(java.sql.Connection, com.quasavio.kanaha.datacentermodel.IpaddressRange)
     */
    public int insert(Connection conn, final IpaddressRange value) throws SQLException {
        // Non-negative ids are kept and negative ones replaced by the next sq_object_id value; for
        // example an id of -1 gets a new sequence number, and that number is returned.
        final int id =
            value.getId() >= 0 ? value.getId() : 
                                 DatabaseHelper.getNextId(conn, "sq_object_id");

        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO ipaddress_range (" +
                       "    from_address," +
                       "    to_address," +
                       "    subnetwork_id," +
                       "    range_id" +
                       " ) VALUES ( ?, ?, ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindRange(stmt, id, value);
            }

        }.update();

        return id;
    }

    /* (non-Javadoc)
     * @see com.quasavio.kanaha.datacentermodel.dao.IpaddressRangeDAO#update(java.sql.Connection, com.quasavio.kanaha.datacentermodel.IpaddressRange)
     */
    public void update(Connection conn, final IpaddressRange value) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " UPDATE ipaddress_range SET" +
                       "    from_address = ?," +
                       "    to_address = ?," +
                       "    subnetwork_id = ?" +
                       " WHERE" +
                       "     range_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // The key comes from value.getId(), so a range's id cannot be changed through
                // update.
                bindRange(stmt, value.getId(), value);
            }

        }.update();
    }

    /* (non-Javadoc)
     * @see com.quasavio.kanaha.datacentermodel.dao.IpaddressRangeDAO#delete(java.sql.Connection, int)
     */
    public void delete(Connection conn, final int id) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM ipaddress_range WHERE" +
                       "    range_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }

        }.update();
    }

    /**
     * Finds a range by range_id, passing forUpdate to selectOne and casting its Object result.
     */
    private IpaddressRange findByPrimaryKey(Connection conn, boolean forUpdate, final int id) throws SQLException {
        return (IpaddressRange) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS +
                       " FROM" +
                       "    ipaddress_range range" +
                       " WHERE" +
                       "    range.range_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newIpaddressRange(conn, rset);
            }

        }.selectOne(forUpdate);
    }

    /* (non-Javadoc)
     * @see com.quasavio.kanaha.datacentermodel.dao.IpaddressRangeDAO#findByPrimaryKey(java.sql.Connection, int)
     */
    public IpaddressRange findByPrimaryKey(Connection conn, int id) throws SQLException {
        return findByPrimaryKey(conn, false, id);
    }

    /**
     * Collects every range belonging to one subnetwork through the template's select.
     */
    private Collection findBySubnetworkId(Connection conn, boolean forUpdate, final int subnetworkId) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS +
                       " FROM" +
                       "    ipaddress_range range" +
                       " WHERE" +
                       "    range.subnetwork_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, subnetworkId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newIpaddressRange(conn, rset);
            }

        }.select(forUpdate);
    }

    /* (non-Javadoc)
     * @see com.quasavio.kanaha.datacentermodel.dao.IpaddressRangeDAO#findBySubnetworkId(java.sql.Connection, int)
     */
    public Collection findBySubnetworkId(Connection conn, int subnetworkId) throws SQLException {
        // The public form always queries with forUpdate false.
        return findBySubnetworkId(conn, false, subnetworkId);
    }
 
}
