/*
 * Stores RealIp objects in a shared dcm_object row plus a real_ip row whose rip_id equals
 * dcm_object.id. Each statement runs through an anonymous SqlStatementTemplate. Queries join the
 * two tables on that id and map rows through newRealIp, while writes bind dcm_object with bindDo
 * and real_ip with bindRip. Inserts write dcm_object first and deletes remove real_ip first, and
 * update writes real_ip before dcm_object. Lookups go by id, by virtual IP id, by network
 * interface id, or by the pair of both.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.RealIp;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class RealIpDAO implements com.quasavio.kanaha.datacentermodel.dao.RealIpDAO {

    /**
     * These positions are the indices newRealIp reads. Positions 1-3 and 5 come from dcm_object, 4
     * is rip.rip_id serving as the object id, and 6-11 are the real_ip columns from iface_id
     * through maxcon. Any change here must be mirrored there.
     */
    protected static final String FIELDS = " do.name"
        + " ,do.locked_until"
        + " ,do.device_model_id"
        + " ,rip.rip_id"
        + " ,do.type_id"
        + " ,rip.iface_id"
        + " ,rip.vip_id"
        + " ,rip.protocol"
        + " ,rip.port"
        + " ,rip.weight"
        + " ,rip.maxcon"
        + "";

    /**
     * conn is unused. Only locked_until and device_model_id use the template helpers. The real_ip
     * numbers use getInt and getDouble, which under JDBC give 0 and 0.0 for SQL NULL, so a NULL
     * port reads back as port 0.
     */
    protected RealIp newRealIp(Connection conn, ResultSet rset) throws SQLException {
        RealIp newObject = new RealIp();

        newObject.setName(rset.getString(1));
        newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 2));
        newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 3));
        newObject.setId(rset.getInt(4));
        newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(5)));
        newObject.setIfaceId(rset.getInt(6));
        newObject.setVipId(rset.getInt(7));
        newObject.setProtocol(rset.getString(8));
        newObject.setPort(rset.getInt(9));
        newObject.setWeight(rset.getDouble(10));
        newObject.setMaxcon(rset.getInt(11));
        return newObject;
    }

    /**
     * Binds the six real_ip values in the order shared by the INSERT column list and the UPDATE
     * SET clause, then the id seventh. That id is rip_id in the INSERT and the WHERE key in the
     * UPDATE.
     */
    protected void bindRip(PreparedStatement stmt, int id, RealIp value) throws SQLException {
        stmt.setInt(1, value.getIfaceId());
        stmt.setInt(2, value.getVipId());
        stmt.setString(3, value.getProtocol());
        stmt.setInt(4, value.getPort());
        stmt.setDouble(5, value.getWeight());
        stmt.setInt(6, value.getMaxcon());
        stmt.setInt(7, id);
    }

    /**
     * Matches the five-placeholder layout of both dcm_object statements, with the id last as
     * either the inserted key or the WHERE value. getObjectType() must be non-null.
     */
    protected void bindDo(PreparedStatement stmt, int id, RealIp value) throws SQLException {

        stmt.setString(1, value.getName());
        SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
        SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
        stmt.setInt(4, value.getObjectType().getId());
        stmt.setInt(5, id);
    }

    public int insert(final Connection conn, final RealIp value) throws SQLException {
        // An id of 0 or more on the value is used as given; a negative one draws the next value
        // from sq_object_id. The id is returned, not written into value.
        final int id = value.getId() >= 0 ? value.getId() : DatabaseHelper.getNextId(conn, "sq_object_id");
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO dcm_object ("
                    + "    name,"
                    + "    locked_until,"
                    + "    device_model_id,"
                    + "    type_id,"
                    + "    id"
                    + " ) VALUES ("
                    + " ?,"
                    + " ?,"
                    + " ?,"
                    + " ?,"
                    + " ?"
                    + " )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindDo(stmt, id, value);
            }
        }.update();

        // The real_ip row reuses the same id as rip_id, which is the value every query joins on.
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO real_ip ("
                    + "    iface_id,"
                    + "    vip_id,"
                    + "    protocol,"
                    + "    port,"
                    + "    weight,"
                    + "    maxcon,"
                    + "    rip_id"
                    + " ) VALUES ("
                    + " ?,"
                    + " ?,"
                    + " ?,"
                    + " ?,"
                    + " ?,"
                    + " ?,"
                    + " ?"
                    + " )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindRip(stmt, id, value);
            }
        }.update();

        return id;
    }

    /**
     * Both statements are keyed by value.getId(), and neither changes the id itself.
     */
    public void update(final Connection conn, final RealIp value) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " UPDATE real_ip SET"
                    + "    iface_id = ?,"
                    + "    vip_id = ?,"
                    + "    protocol = ?,"
                    + "    port = ?,"
                    + "    weight = ?,"
                    + "    maxcon = ?"
                    + " WHERE"
                    + "     rip_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindRip(stmt, value.getId(), value);
            }
        }.update();

        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " UPDATE dcm_object SET"
                    + "    name = ?,"
                    + "    locked_until = ?,"
                    + "    device_model_id = ?,"
                    + "    type_id = ?"
                    + " WHERE"
                    + "     id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindDo(stmt, value.getId(), value);
            }
        }.update();
    }

    /**
     * Removes the real_ip row before the dcm_object row, the reverse of insert, both matched on
     * the same id.
     */
    public void delete(final Connection conn, final int id) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM real_ip WHERE"
                    + "    rip_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();

        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM dcm_object WHERE"
                    + "    id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();
    }

    /**
     * When forUpdate is true, DcmObjectIdDAO.findByPrimaryKey is first called with true for the
     * same id and its result is discarded. The join below is always run with selectOne(false), so
     * forUpdate reaches only that earlier call.
     */
    public RealIp findByPrimaryKey(final Connection conn, final boolean forUpdate, final int id) throws SQLException {
        if (forUpdate) {
            (new DcmObjectIdDAO()).findByPrimaryKey(conn, true, id);
        }
        return (RealIp) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + " FROM"
                    + "    real_ip rip"
                    + "    ,dcm_object do"
                    + " WHERE"
                    + "    rip.rip_id = ?"
                    + "    AND rip.rip_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newRealIp(conn, rset);
            }
        }.selectOne(false);
    }

    public RealIp findByPrimaryKey(Connection conn, int id) throws SQLException {
        return findByPrimaryKey(conn, false, id);
    }

    /**
     * Returns every real IP attached to one virtual IP id, in no set order since the query has no
     * ORDER BY. The only shown caller passes false.
     */
    private Collection findByVirtualIp(final Connection conn, final boolean forUpdate, final int vipId)
            throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + " FROM"
                    + "    real_ip rip"
                    + "    ,dcm_object do"
                    + " WHERE"
                    + "    rip.vip_id = ?"
                    + "    AND rip.rip_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, vipId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newRealIp(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findByVirtualIp(Connection conn, int vipId) throws SQLException {
        return findByVirtualIp(conn, false, vipId);
    }

    /**
     * Filters on both vip_id and iface_id and returns a single RealIp through selectOne, the entry
     * for one interface behind one virtual IP.
     */
    private RealIp findByVirtualIpAndNetworkInterface(final Connection conn, final boolean forUpdate, final int vipId,
            final int ifaceId) throws SQLException {
        return (RealIp) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + " FROM"
                    + "    real_ip rip"
                    + "    ,dcm_object do"
                    + " WHERE"
                    + "    rip.vip_id = ?"
                    + "    AND rip.iface_id = ?"
                    + "    AND rip.rip_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, vipId);
                stmt.setInt(2, ifaceId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newRealIp(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public RealIp findByVirtualIpAndNetworkInterface(Connection conn, int vipId, int ifaceId)
            throws SQLException {
        return findByVirtualIpAndNetworkInterface(conn, false, vipId, ifaceId);
    }

    /**
     * Collects the real IPs on one network interface, whichever virtual IPs they belong to.
     */
    private Collection findByNetworkInterface(final Connection conn, final boolean forUpdate, final int ifaceId)
            throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + " FROM"
                    + "    real_ip rip"
                    + "    ,dcm_object do"
                    + " WHERE"
                    + "    rip.iface_id = ?"
                    + "    AND rip.rip_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, ifaceId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newRealIp(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findByNetworkInterface(Connection conn, int ifaceId) throws SQLException {
        return findByNetworkInterface(conn, false, ifaceId);
    }
}
