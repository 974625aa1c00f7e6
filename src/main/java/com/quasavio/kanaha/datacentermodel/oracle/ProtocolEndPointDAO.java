/*
 * Persists ProtocolEndPoint objects in a relational database, with each object spread over two
 * tables that share one id: dcm_object holds the name, lock time, device model and object type,
 * and protocol_end_point holds the protocol, context, port and system fields. Each statement runs
 * through an anonymous SqlStatementTemplate subclass, which supplies the SQL text, binds the
 * placeholders and, for queries, turns each row into an object. The bindDo and bindPep helpers are
 * shared by insert and update, so both statements for a table must keep the same placeholder
 * order. Every finder selects the FIELDS column list from the joined tables and builds objects
 * with newProtocolEndPoint. Each public finder delegates to a private overload with forUpdate set
 * to false.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.ProtocolEndPoint;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Holds no instance fields. Every method works only on the Connection passed in, so nothing
 * carries over from one call to the next.
 */
public class ProtocolEndPointDAO implements com.quasavio.kanaha.datacentermodel.dao.ProtocolEndPointDAO {

    /**
     * Column order here is positional: newProtocolEndPoint reads these by index 1..16. Adding,
     * removing or reordering a column means renumbering every getter there.
     */
    protected static final String FIELDS =
        " do.name ,do.device_model_id ,pep.id ,pep.domain ,pep.protocol_type_id ,pep.app_protocol_id ,pep.context ,pep.authentication ,pep.host ,pep.managed_system_id ,pep.other_type_description ,pep.default_credentials_id ,pep.port ,do.type_id ,pep.ic_port_id ,do.locked_until";

    /**
     * Maps one joined row to a new ProtocolEndPoint by column position, so the indexes here must
     * match the order of FIELDS. Columns stored in wrapper types (Integer, Boolean, Long) are read
     * through the SqlStatementTemplate helpers. Id, protocol ids and port are read with plain
     * getInt.
     */
    protected ProtocolEndPoint newProtocolEndPoint(Connection conn, ResultSet rset) throws SQLException {
        ProtocolEndPoint newObject = new ProtocolEndPoint();
        newObject.setName(rset.getString(1));
        newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 2));
        newObject.setId(rset.getInt(3));
        newObject.setDomain(rset.getString(4));
        newObject.setProtocolTypeId(rset.getInt(5));
        newObject.setAppProtocolId(rset.getInt(6));
        newObject.setContext(rset.getString(7));
        newObject.setAuthentication(SqlStatementTemplate.getBoolean(rset, 8));
        newObject.setHost(SqlStatementTemplate.getBoolean(rset, 9));
        newObject.setManagedSystemId(SqlStatementTemplate.getInteger(rset, 10));
        newObject.setOtherTypeDescription(rset.getString(11));
        newObject.setDefaultCredentialsId(SqlStatementTemplate.getInteger(rset, 12));
        newObject.setPort(rset.getInt(13));
        // type_id is turned into a DcmObjectType through its numeric id. bindDo writes it back
        // with getObjectType().getId(), so the two conversions must stay inverse.
        newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(14)));
        newObject.setIcPortId(SqlStatementTemplate.getInteger(rset, 15));
        newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 16));

        return newObject;
    }

    /**
     * Binds the protocol_end_point columns for both the INSERT in insert and the UPDATE in update.
     * Both statements list the eleven data columns in the same order and use id as the twelfth
     * placeholder. In the INSERT it is the last column; in the UPDATE it is the WHERE clause. That
     * is why id is passed separately and bound last.
     */
    protected void bindPep(PreparedStatement stmt, int id, final ProtocolEndPoint value) throws SQLException {
        stmt.setString(1, value.getDomain());
        stmt.setInt(2, value.getProtocolTypeId());
        stmt.setInt(3, value.getAppProtocolId());
        stmt.setString(4, value.getContext());
        SqlStatementTemplate.setBoolean(stmt, 5, value.isAuthentication());
        SqlStatementTemplate.setBoolean(stmt, 6, value.isHost());
        SqlStatementTemplate.setInteger(stmt, 7, value.getManagedSystemId());
        stmt.setString(8, value.getOtherTypeDescription());
        SqlStatementTemplate.setInteger(stmt, 9, value.getDefaultCredentialsId());
        stmt.setInt(10, value.getPort());
        SqlStatementTemplate.setInteger(stmt, 11, value.getIcPortId());

        stmt.setInt(12, id);
    }

    /**
     * Follows the same pattern for dcm_object: name, locked_until, device_model_id and type_id
     * take placeholders 1 to 4 in both the INSERT and the UPDATE, and id is 5. getObjectType() is
     * dereferenced, so a value with no object type throws a NullPointerException while this
     * statement is being bound.
     */
    protected void bindDo(PreparedStatement stmt, int id, final ProtocolEndPoint value) throws SQLException {
        stmt.setString(1, value.getName());
        SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
        SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
        stmt.setInt(4, value.getObjectType().getId());

        stmt.setInt(5, id);
    }

    /**
     * Writes a new end point and returns its id. The dcm_object row is inserted before the
     * protocol_end_point row, and both get the same id. The id is not written back into value, so
     * callers that need it must use the return value.
     */
    public int insert(Connection conn, final ProtocolEndPoint value) throws SQLException {
        // A non-negative id on value is kept as given; otherwise one is drawn from the
        // sq_object_id sequence. For example, getId() of 0 or 42 is used as is, while -1 triggers
        // DatabaseHelper.getNextId. Both anonymous classes below capture this local, so both rows
        // get the same key.
        int id = (value.getId() >= 0) ? value.getId() : DatabaseHelper.getNextId(conn, "sq_object_id");

        // DataCenterModelObject mapping...
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    " INSERT INTO dcm_object ("
                        + "    name,"
                        + "    locked_until,"
                        + "    device_model_id,"
                        + "    type_id,"
                        + "    id"
                        + " ) VALUES ( ?, ?, ?, ?, ? )";
            }

            // Binds with the computed id rather than value.getId(), which may be negative here.
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindDo(stmt, id, value);
            }
        }.update();

        // ProtocolEndPoint mapping...
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    ""
                        + " INSERT INTO protocol_end_point ("
                        + "    domain,"
                        + "    protocol_type_id,"
                        + "    app_protocol_id,"
                        + "    context,"
                        + "    authentication,"
                        + "    host,"
                        + "    managed_system_id,"
                        + "    other_type_description,"
                        + "    default_credentials_id,"
                        + "    port,"
                        + "    ic_port_id,"
                        + "    id"
                        + " ) VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // Uses the same computed id, so this row joins its dcm_object row on pep.id =
                // do.id in every finder.
                bindPep(stmt, id, value);
            }
        }.update();

        return id;
    }

    /**
     * Rewrites both rows for value.getId(), updating protocol_end_point first and then dcm_object.
     * Both statements key on the id already stored in value, so it must hold the id returned by
     * insert. Unlike insert, a negative id is bound unchanged and no sequence value is drawn.
     */
    public void update(Connection conn, final ProtocolEndPoint value) throws SQLException {
        // ProtocolEndPoint mapping...
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    ""
                        + " UPDATE protocol_end_point SET"
                        + "    domain = ?,"
                        + "    protocol_type_id = ?,"
                        + "    app_protocol_id = ?,"
                        + "    context = ?,"
                        + "    authentication = ?,"
                        + "    host = ?,"
                        + "    managed_system_id = ?,"
                        + "    other_type_description = ?,"
                        + "    default_credentials_id = ?,"
                        + "    port = ?,"
                        + "    ic_port_id = ?"
                        + " WHERE "
                        + "    id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindPep(stmt, value.getId(), value);
            }
        }.update();

        // DataCenterModelObject mapping...
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    " UPDATE dcm_object SET"
                        + "    name = ?,"
                        + "    locked_until = ?,"
                        + "    device_model_id = ?,"
                        + "    type_id = ?"
                        + " WHERE "
                        + "    id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindDo(stmt, value.getId(), value);
            }
        }.update();
    }

    /**
     * Removes the protocol_end_point row before the dcm_object row with the same id, the reverse
     * of the order in insert. Each DELETE runs as its own statement, so if the second one fails,
     * the first has already run on this connection.
     */
    public void delete(Connection conn, final int id) throws SQLException {
        // ProtocolEndPoint mapping...
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    " DELETE FROM protocol_end_point WHERE"
                        + "    id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();

        // DataCenterModelObject mapping...
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM dcm_object WHERE" + "    id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();
    }

    /**
     * Looks up one end point by its shared id through the join. selectOne yields a single Object,
     * which is cast to ProtocolEndPoint. forUpdate is passed to selectOne unchanged; the public
     * overload passes false.
     */
    private ProtocolEndPoint findById(final Connection conn, boolean forUpdate, final int id) throws SQLException {
        return (ProtocolEndPoint) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    " SELECT" + FIELDS + " FROM" + "    protocol_end_point pep" + "    ,dcm_object do" + " WHERE" + "    pep.id = ?" + "    AND pep.id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newProtocolEndPoint(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public ProtocolEndPoint findById(Connection conn, final int id) throws SQLException {
        return findById(conn, false, id);
    }

    /**
     * Returns the end points of one protocol type on one managed system, sorted by port.
     * managedSystemId is an Integer and is bound through SqlStatementTemplate.setInteger, while
     * the int protocol type uses plain setInt.
     */
    private Collection findByTypeAndManagedSystem(final Connection conn, boolean forUpdate, final int protocolTypeId, final Integer managedSystemId) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    " SELECT" + FIELDS + " FROM" + "    protocol_end_point pep" + "    ,dcm_object do" + " WHERE"
                        + "    pep.protocol_type_id = ?" + "    AND pep.managed_system_id = ?" + "    AND pep.id = do.id"
                        + " ORDER BY pep.port";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, protocolTypeId);
                SqlStatementTemplate.setInteger(stmt, 2, managedSystemId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newProtocolEndPoint(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findByTypeAndManagedSystem(Connection conn, final int protocolTypeId, final Integer managedSystemId) throws SQLException {
        return findByTypeAndManagedSystem(conn, false, protocolTypeId, managedSystemId);
    }

    /**
     * Lists the end points of a managed system in port order. It uses the same Integer binding as
     * the previous finder.
     */
    private Collection findByManagedSystem(final Connection conn, boolean forUpdate, final Integer managedSystemId) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS + " FROM" + "    protocol_end_point pep" + "    ,dcm_object do" + " WHERE"
                    + "    pep.managed_system_id = ?" + "    AND pep.id = do.id" + " ORDER BY pep.port";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementTemplate.setInteger(stmt, 1, managedSystemId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newProtocolEndPoint(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findByManagedSystem(Connection conn, final Integer managedSystemId) throws SQLException {
        return findByManagedSystem(conn, false, managedSystemId);
    }

    /**
     * Matches on the name held in dcm_object, not on a protocol_end_point column. As in findById,
     * the selectOne result is cast to ProtocolEndPoint.
     */
    private ProtocolEndPoint findByName(final Connection conn, boolean forUpdate, final String name) throws SQLException {
        return (ProtocolEndPoint) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS + " FROM" + "    protocol_end_point pep" + "    ,dcm_object do" + " WHERE" + "    do.name = ?"
                    + "    AND pep.id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setString(1, name);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newProtocolEndPoint(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public ProtocolEndPoint findByName(Connection conn, final String name) throws SQLException {
        return findByName(conn, false, name);
    }

    /**
     * Finds the end point tied to an interface card port through pep.ic_port_id, the same column
     * newProtocolEndPoint reads as column 15. It binds through setInteger because the id is an
     * Integer.
     */
    private ProtocolEndPoint findByInterfaceCardPort(final Connection conn, boolean forUpdate, final Integer icPortId) throws SQLException {
        return (ProtocolEndPoint) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS + " FROM" + "    protocol_end_point pep" + "    ,dcm_object do" + " WHERE"
                    + "    pep.ic_port_id = ?" + "    AND pep.id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementTemplate.setInteger(stmt, 1, icPortId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newProtocolEndPoint(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public ProtocolEndPoint findByInterfaceCardPort(Connection conn, final Integer icPortId) throws SQLException {
        return findByInterfaceCardPort(conn, false, icPortId);
    }

    /**
     * Filters on managed system, application protocol and the host flag, ordering by port. The
     * boolean host is bound with SqlStatementTemplate.setBoolean, the same helper bindPep uses to
     * write the column, so the bound form matches the stored form.
     */
    private Collection findByManagedSystemAppProtocolHost(final Connection conn, boolean forUpdate, final Integer managedSystemId,
            final int appProtocolId, final boolean host) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS + " FROM" + "    protocol_end_point pep" + "    ,dcm_object do" + " WHERE"
                    + "    pep.managed_system_id = ?" + "    AND pep.app_protocol_id = ?" + "    AND pep.host = ?" + "    AND pep.id = do.id"
                    + " ORDER BY pep.port";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementTemplate.setInteger(stmt, 1, managedSystemId);
                stmt.setInt(2, appProtocolId);
                SqlStatementTemplate.setBoolean(stmt, 3, host);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newProtocolEndPoint(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findByManagedSystemAppProtocolHost(Connection conn, final Integer managedSystemId, final int appProtocolId,
            final boolean host) throws SQLException {
        return findByManagedSystemAppProtocolHost(conn, false, managedSystemId, appProtocolId, host);
    }

    /**
     * Joins a third table: each end point is paired with the app_protocol_operation rows sharing
     * its app_protocol_id. It is kept when one of those rows has the requested operation type. The
     * host test is written into the SQL as the literal 'Y' rather than bound as a parameter. The
     * join yields one result row per matching app_protocol_operation row, so an end point appears
     * once for each such row.
     */
    private Collection findHostsByManagedSystemAndOperationType(final Connection conn, boolean forUpdate, final Integer managedSystemId,
            final int operationTypeId) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS + " FROM" + "    protocol_end_point pep" + "    ,dcm_object do" + "    ,app_protocol_operation apo"
                    + " WHERE" + "    pep.managed_system_id = ?" + "    AND apo.operation_type_id = ?" + "    AND pep.id = do.id"
                    + "    AND pep.app_protocol_id = apo.app_protocol_id" + "    AND pep.host='Y' ORDER BY pep.port";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementTemplate.setInteger(stmt, 1, managedSystemId);
                stmt.setInt(2, operationTypeId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newProtocolEndPoint(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findHostsByManagedSystemAndOperationType(Connection conn, final Integer managedSystemId, final int operationTypeId)
            throws SQLException {
        return findHostsByManagedSystemAndOperationType(conn, false, managedSystemId, operationTypeId);
    }

    /**
     * Returns the end points matching a managed system, protocol type and port. The result is a
     * Collection because several rows with different contexts can share those three values.
     */
    private Collection findBySystemProtocolPort(final Connection conn, boolean forUpdate, final Integer managedSystemId, final int protocolTypeId,
            final int port) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS + " FROM" + "    protocol_end_point pep" + "    ,dcm_object do" + " WHERE"
                    + "    pep.managed_system_id = ?" + "    AND pep.protocol_type_id = ?" + "    AND pep.port = ?" + "    AND pep.id = do.id"
                    + " ORDER BY pep.protocol_type_id, pep.managed_system_id, pep.port";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementTemplate.setInteger(stmt, 1, managedSystemId);
                stmt.setInt(2, protocolTypeId);
                stmt.setInt(3, port);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newProtocolEndPoint(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findBySystemProtocolPort(Connection conn, final Integer managedSystemId, final int protocolTypeId, final int port)
            throws SQLException {
        return findBySystemProtocolPort(conn, false, managedSystemId, protocolTypeId, port);
    }

    /**
     * Adds context to the previous filter and returns a single object through selectOne. Context
     * is bound with setString, and under SQL equality a row whose context column is NULL never
     * matches.
     */
    private ProtocolEndPoint findBySystemProtocolPortContext(final Connection conn, boolean forUpdate, final Integer managedSystemId,
            final int protocolTypeId, final int port, final String context) throws SQLException {
        return (ProtocolEndPoint) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS + " FROM" + "    protocol_end_point pep" + "    ,dcm_object do" + " WHERE"
                    + "    pep.managed_system_id = ?" + "    AND pep.protocol_type_id = ?" + "    AND pep.port = ?" + "    AND pep.context = ?"
                    + "    AND pep.id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementTemplate.setInteger(stmt, 1, managedSystemId);
                stmt.setInt(2, protocolTypeId);
                stmt.setInt(3, port);
                stmt.setString(4, context);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newProtocolEndPoint(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public ProtocolEndPoint findBySystemProtocolPortContext(Connection conn, final Integer managedSystemId, final int protocolTypeId, final int port,
            final String context) throws SQLException {
        return findBySystemProtocolPortContext(conn, false, managedSystemId, protocolTypeId, port, context);
    }

    /**
     * Has the same shape as findBySystemProtocolPortContext, but is keyed on app_protocol_id
     * instead of protocol_type_id. The placeholders are bound in the order they appear in the
     * WHERE clause.
     */
    private ProtocolEndPoint findBySystemAppProtocolPortContext(final Connection conn, boolean forUpdate, final Integer managedSystemId,
            final int appProtocolId, final int port, final String context) throws SQLException {
        return (ProtocolEndPoint) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS + " FROM" + "    protocol_end_point pep" + "    ,dcm_object do" + " WHERE"
                    + "    pep.managed_system_id = ?" + "    AND pep.app_protocol_id = ?" + "    AND pep.port = ?" + "    AND pep.context = ?"
                    + "    AND pep.id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementTemplate.setInteger(stmt, 1, managedSystemId);
                stmt.setInt(2, appProtocolId);
                stmt.setInt(3, port);
                stmt.setString(4, context);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newProtocolEndPoint(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public ProtocolEndPoint findBySystemAppProtocolPortContext(Connection conn, final Integer managedSystemId, final int appProtocolId,
            final int port, final String context) throws SQLException {
        return findBySystemAppProtocolPortContext(conn, false, managedSystemId, appProtocolId, port, context);
    }

    /**
     * Matches managed system, application protocol and context without a port, so several ports
     * can match. There is no ORDER BY, so rows come back in whatever order the database returns
     * them.
     */
    private Collection findBySystemAppProtocolContext(final Connection conn, boolean forUpdate, final Integer managedSystemId,
            final int appProtocolId, final String context) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS + " FROM" + "    protocol_end_point pep" + "    ,dcm_object do" + " WHERE"
                    + "    pep.managed_system_id = ?" + "    AND pep.app_protocol_id = ?" + "    AND pep.context = ?" + "    AND pep.id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementTemplate.setInteger(stmt, 1, managedSystemId);
                stmt.setInt(2, appProtocolId);
                stmt.setString(3, context);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newProtocolEndPoint(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findBySystemAppProtocolContext(Connection conn, final Integer managedSystemId, final int appProtocolId,
            final String context) throws SQLException {
        return findBySystemAppProtocolContext(conn, false, managedSystemId, appProtocolId, context);
    }

    /**
     * Returns every end point joined with its dcm_object row. The inner join leaves out any
     * protocol_end_point row that has no dcm_object row with the same id.
     */
    private Collection findAll(final Connection conn, boolean forUpdate) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS + " FROM" + "    protocol_end_point pep" + "    ,dcm_object do" + " WHERE" + "    pep.id = do.id";
            }

            // Nothing is bound because this query has no placeholders.
            protected void bindParams(PreparedStatement stmt) throws SQLException {
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newProtocolEndPoint(conn, rset);
            }
        }.select(forUpdate);
    }

    /**
     * Passes forUpdate as false, as every public finder does.
     */
    public Collection findAll(Connection conn) throws SQLException {
        return findAll(conn, false);
    }

}
