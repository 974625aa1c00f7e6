/*
 * Stores and loads virtual IP records that are split across two tables: a shared dcm_object row
 * holding name, lock time, device model and type, and a virtual_ip row whose vip_id equals that
 * dcm_object id. Inserts write dcm_object first and then virtual_ip. Deletes run in the reverse
 * order, and updates write virtual_ip before dcm_object. Every read joins the two tables on vip_id
 * = do.id and selects the same twelve columns in the order that newVirtualIp reads them by
 * position. Each operation builds an anonymous SqlStatementTemplate that supplies the SQL, the
 * parameter binding and, for reads, the row mapping, and runs it on the caller's connection.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.VirtualIp;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class VirtualIpDAO implements com.quasavio.kanaha.datacentermodel.dao.VirtualIpDAO {
/**
 * Lists the same twelve columns, in the same order, as the SELECT lists below. That order is the
 * positional contract read by newVirtualIp, so any change here must be mirrored in both places.
 */
protected static final String FIELDS =
" do.name"
+" ,do.locked_until"
+" ,do.device_model_id"
+" ,virtualip.vip_id"
+" ,do.type_id"
+" ,virtualip.lbalancer_id"
+" ,virtualip.cluster_id"
+" ,virtualip.virtual_ipaddress"
+" ,virtualip.in_tcp_port_first"
+" ,virtualip.in_tcp_port_last"
+" ,virtualip.default_output_tcp_port"
+" ,virtualip.balancing_algorithm";

/**
 * Builds one VirtualIp from the current result-set row using column positions 1 to 12.
 * Locked_until, device_model_id and cluster_id go through the SqlStatementTemplate helpers so they
 * can stay nullable. The other int columns use getInt, which by JDBC returns 0 for SQL NULL.
 */
protected VirtualIp newVirtualIp(
      Connection conn
    , ResultSet rset
    )
throws SQLException {
VirtualIp newObject = new VirtualIp();
    newObject.setName(rset.getString(1));
    newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 2));
    newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 3));
    // Position 4 is virtual_ip.vip_id, which the join guarantees equals dcm_object.id, so it
    // serves as the object's id.
    newObject.setId(rset.getInt(4));
    // The stored numeric type id is turned back into a DcmObjectType. bindDo writes the reverse
    // mapping through getObjectType().getId().
    newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(5)));
    newObject.setLoadBalancerId(rset.getInt(6));
    newObject.setClusterId(SqlStatementTemplate.getInteger(rset, 7));
    newObject.setVirtualIpAddress(rset.getString(8));
    newObject.setInTcpPortFirst(rset.getInt(9));
    newObject.setInTcpPortLast(rset.getInt(10));
    newObject.setDefaultOutputTcpPort(rset.getInt(11));
    newObject.setBalancingAlgorithm(rset.getString(12));
return newObject;
}

/**
 * One binder serves both the virtual_ip INSERT and the UPDATE. Both statements list the same seven
 * columns in this order and put vip_id as the eighth placeholder: the last insert column, or the
 * WHERE key of the update.
 */
protected void bindVirtualip(
      PreparedStatement stmt
    , int id
    , VirtualIp value
    )
throws SQLException {
    stmt.setInt(1, value.getLoadBalancerId());
    // Cluster id is an optional Integer, so it is bound through the helper rather than with
    // setInt, which needs a primitive.
    SqlStatementTemplate.setInteger(stmt, 2, value.getClusterId());
    stmt.setString(3, value.getVirtualIpAddress());
    stmt.setInt(4, value.getInTcpPortFirst());
    stmt.setInt(5, value.getInTcpPortLast());
    stmt.setInt(6, value.getDefaultOutputTcpPort());
    stmt.setString(7, value.getBalancingAlgorithm());
    stmt.setInt(8, id);
}

/**
 * Shared by the dcm_object INSERT and UPDATE, whose column lists match parameters 1 to 4 and whose
 * fifth placeholder is the id.
 */
protected void bindDo(
      PreparedStatement stmt
    , int id
    , VirtualIp value
    )
throws SQLException {
    stmt.setString(1, value.getName());
    SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
    SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
    // The object type must be set before insert or update. A null type throws NullPointerException
    // here, before the statement runs.
    stmt.setInt(4, value.getObjectType().getId());
    stmt.setInt(5, id);
}

public int insert(
      final Connection conn
    , final VirtualIp value
    )
throws SQLException {
    // A non-negative id on the value is kept, so 42 or even 0 is used as is. A negative id such as
    // -1 draws the next number from the sq_object_id sequence. The method never calls setId, so
    // callers must use the returned id.
    final int id = value.getId() >= 0 ? value.getId():DatabaseHelper.getNextId(conn, "sq_object_id");
    // The dcm_object row is written first. Every read joins virtual_ip to dcm_object on the id, so
    // a virtual_ip row alone would never be returned. If the second insert throws, the first row
    // stays unless the caller rolls back the connection.
    new SqlStatementTemplate(conn) {
        protected String getSql() {
            return " INSERT INTO dcm_object ("
            +"    name,"
            +"    locked_until,"
            +"    device_model_id,"
            +"    type_id,"
            +"    id"
            +" ) VALUES ("
            +" ?,"
            +" ?,"
            +" ?,"
            +" ?,"
            +" ?"
            +" )";
        }
        protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindDo(stmt, id, value);
        }
    }.update();
    // Uses the same id as the dcm_object row just inserted, which keeps the one-to-one link the
    // reads depend on.
    new SqlStatementTemplate(conn) {
        protected String getSql() {
            return " INSERT INTO virtual_ip ("
            +"    lbalancer_id,"
            +"    cluster_id,"
            +"    virtual_ipaddress,"
            +"    in_tcp_port_first,"
            +"    in_tcp_port_last,"
            +"    default_output_tcp_port,"
            +"    balancing_algorithm,"
            +"    vip_id"
            +" ) VALUES ("
            +" ?,"
            +" ?,"
            +" ?,"
            +" ?,"
            +" ?,"
            +" ?,"
            +" ?,"
            +" ?"
            +" )";
        }
        protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindVirtualip(stmt, id, value);
        }
    }.update();
    // Returns the id actually used, which differs from value.getId() whenever a sequence number
    // was drawn.
    return id;
}

/**
 * Both statements are keyed by value.getId(), so the value must already hold the stored id, for
 * example the one returned by insert. All columns are overwritten from the value, including
 * nullable ones that are set to null.
 */
public void update(
      Connection conn
    , final VirtualIp value
    )
throws SQLException {
    new SqlStatementTemplate(conn) {
        protected String getSql() {
            return " UPDATE virtual_ip SET"
            +"    lbalancer_id = ?,"
            +"    cluster_id = ?,"
            +"    virtual_ipaddress = ?,"
            +"    in_tcp_port_first = ?,"
            +"    in_tcp_port_last = ?,"
            +"    default_output_tcp_port = ?,"
            +"    balancing_algorithm = ?"
            +" WHERE "
            +"    vip_id = ?";
        }
        protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindVirtualip(stmt, value.getId(), value);
        }
    }.update();
    new SqlStatementTemplate(conn) {
        protected String getSql() {
            return " UPDATE dcm_object SET"
            +"    name = ?,"
            +"    locked_until = ?,"
            +"    device_model_id = ?,"
            +"    type_id = ?"
            +" WHERE "
            +"    id = ?";
        }
        protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindDo(stmt, value.getId(), value);
        }
    }.update();
    }

/**
 * Removes the virtual_ip row before its dcm_object row, the reverse of insert, so no virtual_ip
 * row is ever left pointing at a missing dcm_object id between the two statements.
 */
public void delete(
       Connection conn
     , final int id
     )
 throws SQLException {
    new SqlStatementTemplate(conn) {
        protected String getSql() {
            return " DELETE FROM virtual_ip WHERE"
            +"    vip_id = ?";
        }
        protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, id);
        }
    }.update();
    new SqlStatementTemplate(conn) {
        protected String getSql() {
            return " DELETE FROM dcm_object WHERE"
            +"    id = ?";
        }
        protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, id);
        }
    }.update();
}

/**
 * Reads one virtual IP by id. When forUpdate is true, the locking read goes through DcmObjectIdDAO
 * before the join query runs.
 */
public VirtualIp findByPrimaryKey(
      final Connection conn
    , boolean forUpdate
    , final int id
    )
throws SQLException {
    // the row lock is taken on the dcm_object row, the select itself runs unlocked
    if (forUpdate) {
        // The returned object is discarded; the call is made only for the row lock it takes.
        new DcmObjectIdDAO().findByPrimaryKey(conn, true, id);
    }
    // SelectOne returns a plain Object, so the mapped row is cast back to VirtualIp. An id that
    // exists only in dcm_object yields no joined row.
    return (VirtualIp) new SqlStatementTemplate(conn) {
        protected String getSql() {
            return " SELECT"
            +" do.name"
            +" ,do.locked_until"
            +" ,do.device_model_id"
            +" ,virtualip.vip_id"
            +" ,do.type_id"
            +" ,virtualip.lbalancer_id"
            +" ,virtualip.cluster_id"
            +" ,virtualip.virtual_ipaddress"
            +" ,virtualip.in_tcp_port_first"
            +" ,virtualip.in_tcp_port_last"
            +" ,virtualip.default_output_tcp_port"
            +" ,virtualip.balancing_algorithm"
            +" FROM"
            +"    virtual_ip virtualip"
            +"    ,dcm_object do"
            +" WHERE"
            +"    virtualip.vip_id = ?"
            +"    AND virtualip.vip_id = do.id";
        }
        protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, id);
        }
        protected Object getValueObject(ResultSet rset) throws SQLException {
            return newVirtualIp(conn, rset);
        }
    }.selectOne(false);
}

/**
 * Plain read without any row lock.
 */
public VirtualIp findByPrimaryKey(
      Connection conn
    , int id
    )
throws SQLException {
    return findByPrimaryKey(conn, false, id);
}

/**
 * Unlike findByPrimaryKey, this passes forUpdate straight to selectOne, so any locking is left to
 * the template on the joined query. Within this class it is only reached with false.
 */
private VirtualIp findByName(
       final Connection conn
     , boolean forUpdate
     , final String name
     )
 throws SQLException {
    return (VirtualIp) new SqlStatementTemplate(conn) {
        protected String getSql() {
            return " SELECT"
            +" do.name"
            +" ,do.locked_until"
            +" ,do.device_model_id"
            +" ,virtualip.vip_id"
            +" ,do.type_id"
            +" ,virtualip.lbalancer_id"
            +" ,virtualip.cluster_id"
            +" ,virtualip.virtual_ipaddress"
            +" ,virtualip.in_tcp_port_first"
            +" ,virtualip.in_tcp_port_last"
            +" ,virtualip.default_output_tcp_port"
            +" ,virtualip.balancing_algorithm"
            +" FROM"
            +"    virtual_ip virtualip"
            +"    ,dcm_object do"
            +" WHERE"
            +"    do.name = ?"
            +"    AND virtualip.vip_id = do.id";
        }
        protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setString(1, name);
        }
        protected Object getValueObject(ResultSet rset) throws SQLException {
            return newVirtualIp(conn, rset);
        }
    }.selectOne(forUpdate);
}

/**
 * Matches do.name exactly and never takes a lock.
 */
public VirtualIp findByName(
      Connection conn
    , String name
    )
throws SQLException {
    return findByName(conn, false, name);
}

/**
 * Uses select rather than selectOne, so every virtual_ip row sharing the cluster id is returned as
 * a Collection of VirtualIp.
 */
private Collection findByClusterId(
       final Connection conn
     , boolean forUpdate
     , final Integer clusterId
     )
 throws SQLException {
    return new SqlStatementTemplate(conn) {
        protected String getSql() {
            return " SELECT"
            +" do.name"
            +" ,do.locked_until"
            +" ,do.device_model_id"
            +" ,virtualip.vip_id"
            +" ,do.type_id"
            +" ,virtualip.lbalancer_id"
            +" ,virtualip.cluster_id"
            +" ,virtualip.virtual_ipaddress"
            +" ,virtualip.in_tcp_port_first"
            +" ,virtualip.in_tcp_port_last"
            +" ,virtualip.default_output_tcp_port"
            +" ,virtualip.balancing_algorithm"
            +" FROM"
            +"    virtual_ip virtualip"
            +"    ,dcm_object do"
            +" WHERE"
            +"    virtualip.cluster_id = ?"
            +"    AND virtualip.vip_id = do.id";
        }
        protected void bindParams(PreparedStatement stmt) throws SQLException {
            // The Integer is bound through the nullable helper to match how cluster_id is written
            // in bindVirtualip.
            SqlStatementTemplate.setInteger(stmt, 1, clusterId);
        }
        protected Object getValueObject(ResultSet rset) throws SQLException {
            return newVirtualIp(conn, rset);
        }
    }.select(forUpdate);
}

/**
 * Lock-free form of the cluster lookup.
 */
public Collection findByClusterId(
      Connection conn
    , Integer clusterId
    )
throws SQLException {
    return findByClusterId(conn, false, clusterId);
}

/**
 * The only query here with ORDER BY, so its result lists virtual IPs sorted by do.name. The other
 * multi-row finders return rows in whatever order the database produces.
 */
private Collection findAll(
       final Connection conn
     , boolean forUpdate
     )
 throws SQLException {
    return new SqlStatementTemplate(conn) {
        protected String getSql() {
            return " SELECT"
            +" do.name"
            +" ,do.locked_until"
            +" ,do.device_model_id"
            +" ,virtualip.vip_id"
            +" ,do.type_id"
            +" ,virtualip.lbalancer_id"
            +" ,virtualip.cluster_id"
            +" ,virtualip.virtual_ipaddress"
            +" ,virtualip.in_tcp_port_first"
            +" ,virtualip.in_tcp_port_last"
            +" ,virtualip.default_output_tcp_port"
            +" ,virtualip.balancing_algorithm"
            +" FROM"
            +"    virtual_ip virtualip"
            +"    ,dcm_object do"
            +" WHERE"
            +"    virtualip.vip_id = do.id"
            +" ORDER BY do.name";
        }
        // The query has no placeholders, so there is nothing to bind.
        protected void bindParams(PreparedStatement stmt) throws SQLException {
        }
        protected Object getValueObject(ResultSet rset) throws SQLException {
            return newVirtualIp(conn, rset);
        }
    }.select(forUpdate);
}

/**
 * Returns every virtual IP without taking locks.
 */
public Collection findAll(
      Connection conn
    )
throws SQLException {
    return findAll(conn, false);
}

/**
 * The load balancer id is a primitive int here, matching the non-null getInt and setInt used for
 * lbalancer_id elsewhere in this class.
 */
private Collection findByLoadBalancerId(
       final Connection conn
     , boolean forUpdate
     , final int loadBalancerId
     )
 throws SQLException {
    return new SqlStatementTemplate(conn) {
        protected String getSql() {
            return " SELECT"
            +" do.name"
            +" ,do.locked_until"
            +" ,do.device_model_id"
            +" ,virtualip.vip_id"
            +" ,do.type_id"
            +" ,virtualip.lbalancer_id"
            +" ,virtualip.cluster_id"
            +" ,virtualip.virtual_ipaddress"
            +" ,virtualip.in_tcp_port_first"
            +" ,virtualip.in_tcp_port_last"
            +" ,virtualip.default_output_tcp_port"
            +" ,virtualip.balancing_algorithm"
            +" FROM"
            +"    virtual_ip virtualip"
            +"    ,dcm_object do"
            +" WHERE"
            +"    virtualip.lbalancer_id = ?"
            +"    AND virtualip.vip_id = do.id";
        }
        protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, loadBalancerId);
        }
        protected Object getValueObject(ResultSet rset) throws SQLException {
            return newVirtualIp(conn, rset);
        }
    }.select(forUpdate);
}

/**
 * Lock-free form of the load balancer lookup.
 */
public Collection findByLoadBalancerId(
      Connection conn
    , int loadBalancerId
    )
throws SQLException {
    return findByLoadBalancerId(conn, false, loadBalancerId);
}

/**
 * Reaches virtual IPs through real_ip rows whose iface_id matches. Each matching real_ip row
 * yields one result, so duplicates are possible: two real_ip rows with iface_id 7 and vip_id 3
 * return virtual IP 3 twice.
 */
private Collection findByNetworkInterfaceId(
       final Connection conn
     , boolean forUpdate
     , final int networkInterfaceId
     )
 throws SQLException {
    return new SqlStatementTemplate(conn) {
        protected String getSql() {
            return " SELECT"
            +" do.name"
            +" ,do.locked_until"
            +" ,do.device_model_id"
            +" ,virtualip.vip_id"
            +" ,do.type_id"
            +" ,virtualip.lbalancer_id"
            +" ,virtualip.cluster_id"
            +" ,virtualip.virtual_ipaddress"
            +" ,virtualip.in_tcp_port_first"
            +" ,virtualip.in_tcp_port_last"
            +" ,virtualip.default_output_tcp_port"
            +" ,virtualip.balancing_algorithm"
            +" FROM"
            +"    virtual_ip virtualip"
            +"    ,dcm_object do"
            +"    ,real_ip rip"
            +" WHERE"
            +"    rip.iface_id = ?"
            +"    AND virtualip.vip_id = do.id"
            +"    AND rip.vip_id = virtualip.vip_id";
        }
        protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, networkInterfaceId);
        }
        protected Object getValueObject(ResultSet rset) throws SQLException {
            return newVirtualIp(conn, rset);
        }
    }.select(forUpdate);
}

/**
 * Lock-free form of the interface lookup, which returns the possibly repeated results unchanged.
 */
public Collection findByNetworkInterfaceId(
      Connection conn
    , int networkInterfaceId
    )
throws SQLException {
    return findByNetworkInterfaceId(conn, false, networkInterfaceId);
}

/**
 * Compares virtual_ipaddress as text with no normalisation, so the address must be given in
 * exactly the form it was stored.
 */
private VirtualIp findByVirtualIpAddress(
       final Connection conn
     , boolean forUpdate
     , final String virtualIpAddress
     )
 throws SQLException {
    return (VirtualIp) new SqlStatementTemplate(conn) {
        protected String getSql() {
            return " SELECT"
            +" do.name"
            +" ,do.locked_until"
            +" ,do.device_model_id"
            +" ,virtualip.vip_id"
            +" ,do.type_id"
            +" ,virtualip.lbalancer_id"
            +" ,virtualip.cluster_id"
            +" ,virtualip.virtual_ipaddress"
            +" ,virtualip.in_tcp_port_first"
            +" ,virtualip.in_tcp_port_last"
            +" ,virtualip.default_output_tcp_port"
            +" ,virtualip.balancing_algorithm"
            +" FROM"
            +"    virtual_ip virtualip"
            +"    ,dcm_object do"
            +" WHERE"
            +"    virtualip.virtual_ipaddress = ?"
            +"    AND virtualip.vip_id = do.id";
        }
        protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setString(1, virtualIpAddress);
        }
        protected Object getValueObject(ResultSet rset) throws SQLException {
            return newVirtualIp(conn, rset);
        }
    }.selectOne(forUpdate);
}

/**
 * Lock-free lookup by address, returning a single VirtualIp through selectOne.
 */
public VirtualIp findByVirtualIpAddress(
      Connection conn
    , String virtualIpAddress
    )
throws SQLException {
    return findByVirtualIpAddress(conn, false, virtualIpAddress);
}

}
