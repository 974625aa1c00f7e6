/*
 * Stores Route rows in the route table alone, with no dcm_object row, keyed by route_id from the
 * sq_routing_info_id sequence. bindRoute supplies the parameters for both INSERT and UPDATE. Every
 * query selects only the route columns in FIELDS, so newRoute maps rows the same way whether or
 * not another table is joined. Routes are found by id, by network interface, or by the system that
 * owns the interface.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.Route;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class RouteDAO implements com.quasavio.kanaha.datacentermodel.dao.RouteDAO {

    /**
     * newRoute reads these by position: route_id 1, iface_id 2, subnet_id 3, gateway 4. No joined
     * table's columns appear, so the network_interface join in findByRouterId leaves these
     * positions unchanged.
     */
    protected static final String FIELDS = " route.route_id"
        + " ,route.iface_id"
        + " ,route.subnet_id"
        + " ,route.gateway"
        + "";

    /**
     * conn is unused. subnet_id goes through SqlStatementTemplate.getInteger, while iface_id uses
     * getInt, which under JDBC turns SQL NULL into 0.
     */
    protected Route newRoute(Connection conn, ResultSet rset) throws SQLException {
        Route newObject = new Route();

        newObject.setId(rset.getInt(1));
        newObject.setInterfaceId(rset.getInt(2));
        newObject.setSubnetId(SqlStatementTemplate.getInteger(rset, 3));
        newObject.setGateway(rset.getString(4));
        return newObject;
    }

    /**
     * Parameter order matches both the INSERT column list and the UPDATE SET clause. The id comes
     * last as route_id in the INSERT and as the WHERE key in the UPDATE.
     */
    protected void bindRoute(PreparedStatement stmt, int id, Route value) throws SQLException {
        stmt.setInt(1, value.getInterfaceId());
        SqlStatementTemplate.setInteger(stmt, 2, value.getSubnetId());
        stmt.setString(3, value.getGateway());
        stmt.setInt(4, id);
    }

    public int insert(final Connection conn, final Route value) throws SQLException {

        // An id of 0 or more is kept; a negative one such as -1 takes the next value of
        // sq_routing_info_id, a different sequence from the one the object tables use. The id is
        // returned, not set on value.
        final int id = value.getId() >= 0 ? value.getId() : DatabaseHelper.getNextId(conn, "sq_routing_info_id");
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO route ("
                    + "    iface_id,"
                    + "    subnet_id,"
                    + "    gateway,"
                    + "    route_id"
                    + " ) VALUES ("
                    + " ?,"
                    + " ?,"
                    + " ?,"
                    + " ?"
                    + " )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindRoute(stmt, id, value);
            }
        }.update();
        return id;
    }

    public void update(final Connection conn, final Route value) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " UPDATE route SET"
                    + "    iface_id = ?,"
                    + "    subnet_id = ?,"
                    + "    gateway = ?"
                    + " WHERE"
                    + "     route_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindRoute(stmt, value.getId(), value);
            }
        }.update();
    }

    /**
     * Only the route table is touched, since a route has no dcm_object row.
     */
    public void delete(final Connection conn, final int id) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM route WHERE"
                    + "    route_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();
    }

    /**
     * When forUpdate is true, the route row itself is selected for update.
     */
    public Route findByPrimaryKey(final Connection conn, final boolean forUpdate, final int id) throws SQLException {
        return (Route) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + " FROM"
                    + "    route route"
                    + " WHERE"
                    + "    route.route_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newRoute(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public Route findByPrimaryKey(Connection conn, int id) throws SQLException {
        return findByPrimaryKey(conn, false, id);
    }

    /**
     * routerId is matched against network_interface.system_id. If system 7 owns interfaces 10 and
     * 11, routes on both interfaces are returned. The only shown caller passes false for
     * forUpdate.
     */
    private Collection findByRouterId(final Connection conn, final boolean forUpdate, final int routerId)
            throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + " FROM"
                    + "    route route"
                    + "    ,network_interface iface"
                    + " WHERE"
                    + "    iface.system_id = ?"
                    + "    AND route.iface_id = iface.iface_id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, routerId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newRoute(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findByRouterId(Connection conn, int routerId) throws SQLException {
        return findByRouterId(conn, false, routerId);
    }

    /**
     * Filters on route.iface_id directly, without the network_interface join that findByRouterId
     * needs.
     */
    private Collection findByNetworkInterfaceId(final Connection conn, final boolean forUpdate,
            final int interfaceId) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + " FROM"
                    + "    route route"
                    + " WHERE"
                    + "    route.iface_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, interfaceId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newRoute(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findByNetworkInterfaceId(Connection conn, int interfaceId) throws SQLException {
        return findByNetworkInterfaceId(conn, false, interfaceId);
    }
}
