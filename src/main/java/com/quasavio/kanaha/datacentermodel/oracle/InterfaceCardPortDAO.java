/*
 * Maps rows of the interface_card_port table to InterfaceCardPort objects and back, using JDBC on
 * a caller-supplied Connection. Each operation builds an anonymous SqlStatementTemplate that
 * supplies the SQL text, binds the parameters and, for queries, turns each row into a value
 * object, then runs it with update(), select() or selectOne(). All queries share the FIELDS column
 * list and the newInterfaceCardPort row mapper, and inner-join port_type to fill in the port type
 * name. Inserts and updates share the bindIcp binder, which works because both SQL statements put
 * the port id in the last placeholder.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.InterfaceCardPort;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * This is the DAO class implementation for interface card port to Oracle Database
 */
public class InterfaceCardPortDAO implements com.quasavio.kanaha.datacentermodel.dao.InterfaceCardPortDAO {
    /**
     * Column order here is the contract with newInterfaceCardPort, which reads by position 1 to 7;
     * adding or reordering a column means changing both. The pt alias only resolves in queries
     * that join port_type as pt.
     */
    protected static final String FIELDS = " icp.port_id" +
                                         " ,icp.ic_id" +
                                         " ,icp.port_type" +
                                         " ,icp.port_number" +
                                         " ,icp.speed" +
                                         " ,icp.enabled" +
                                         " ,pt.name";

    /**
     * Builds one port from the current row of a result set produced by a SELECT starting with
     * FIELDS. It reads columns by index, not by name, so the select list must keep the FIELDS
     * order.
     */
    protected InterfaceCardPort newInterfaceCardPort(Connection conn, ResultSet rset) throws SQLException {
        InterfaceCardPort newObject = new InterfaceCardPort();
        newObject.setPortId(rset.getInt(1));
        newObject.setInterfaceCardId(rset.getInt(2));
        newObject.setPortType(rset.getInt(3));
        newObject.setPortNumber(rset.getInt(4));
        newObject.setSpeed(rset.getInt(5));
        // The enabled column goes through the shared template helper rather than rset.getBoolean,
        // so its storage format is defined in one place for both reading and writing.
        newObject.setEnabled(SqlStatementTemplate.getBoolean(rset, 6));
        // Column 7 comes from the joined port_type row, so this name is only filled when the query
        // includes that join.
        newObject.setPortTypeName(rset.getString(7));
        return newObject;
    }

    /**
     * Binds five data columns to placeholders 1 to 5 and the key to 6. This matches both the
     * INSERT, which lists port_id as its sixth column, and the UPDATE, whose WHERE clause holds
     * the sixth placeholder. The key is passed separately because insert may use a sequence value
     * instead of value.getPortId().
     */
    protected void bindIcp(PreparedStatement stmt, final int portId, final InterfaceCardPort value) throws SQLException {
        stmt.setInt(1, value.getInterfaceCardId());
        stmt.setInt(2, value.getPortType());
        stmt.setInt(3, value.getPortNumber());
        stmt.setInt(4, value.getSpeed());
        SqlStatementTemplate.setBoolean(stmt, 5, value.isEnabled());
        stmt.setInt(6, portId);
    }

    /* (non-Javadoc)
     * @see com.quasavio.kanaha.datacentermodel.dao.InterfaceCardPortDAO#insert(java.sql.Connection, com.quasavio.kanaha.datacentermodel.InterfaceCardPort)
     */
    public int insert(Connection conn, final InterfaceCardPort value) throws SQLException {
        // A port id of zero or more is used as given; any negative id draws the next value from
        // the sq_port_id sequence. For example, getPortId() of -1 gives a fresh sequence number,
        // while 0 inserts with key 0.
        final int portId =
            value.getPortId() >= 0 ? value.getPortId() : 
                                     DatabaseHelper.getNextId(conn, "sq_port_id");

        // The id is computed before this statement is built so bindParams can capture it as a
        // final local.
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO interface_card_port (" +
                       "    ic_id," +
                       "    port_type," +
                       "    port_number," +
                       "    speed," +
                       "    enabled," +
                       "    port_id" +
                       " ) VALUES ( ?, ?, ?, ?, ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindIcp(stmt, portId, value);
            }

        }.update();

        // The key used is returned to the caller; this method does not write it back into value.
        return portId;
    }

    /* (non-Javadoc)
     * @see com.quasavio.kanaha.datacentermodel.dao.InterfaceCardPortDAO#update(java.sql.Connection, com.quasavio.kanaha.datacentermodel.InterfaceCardPort)
     */
    public void update(Connection conn, final InterfaceCardPort value) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " UPDATE interface_card_port SET" +
                       "    ic_id = ?," +
                       "    port_type = ?," +
                       "    port_number = ?," +
                       "    speed = ?," +
                       "    enabled = ?" +
                       " WHERE" +
                       "     port_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // The WHERE key comes from value itself, so update cannot change a port's id; a
                // row whose id matches nothing is left unchanged.
                bindIcp(stmt, value.getPortId(), value);
            }

        }.update();
    }

    /* (non-Javadoc)
     * @see com.quasavio.kanaha.datacentermodel.dao.InterfaceCardPortDAO#delete(java.sql.Connection, int)
     */
    public void delete(Connection conn, final int portId) throws SQLException {
        // Removes at most the one row whose port_id matches.
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM interface_card_port WHERE" +
                       "    port_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, portId);
            }

        }.update();
    }

    /**
     * Looks up one port by key with its port type name. The forUpdate flag is handed to selectOne,
     * and the result is cast because the template returns Object.
     */
    private InterfaceCardPort findByPortId(Connection conn, boolean forUpdate, final int portId) throws SQLException {
        return (InterfaceCardPort) new SqlStatementTemplate(conn) {
            protected String getSql() {
                // The inner join means a port whose port_type has no matching port_type_id row is
                // not returned.
                return " SELECT" + FIELDS +
                       " FROM" +
                       "    interface_card_port icp" +
                       "    ,port_type pt" +
                       " WHERE" +
                       "    icp.port_id = ?" +
                       "    AND icp.port_type = pt.port_type_id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, portId);
            }

            // Called by the template for each row read, delegating to the shared row mapper.
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newInterfaceCardPort(conn, rset);
            }

        }.selectOne(forUpdate);
    }

    /* (non-Javadoc)
     * @see com.quasavio.kanaha.datacentermodel.dao.InterfaceCardPortDAO#findByPortId(java.sql.Connection, int)
     */
    public InterfaceCardPort findByPortId(Connection conn, int portId) throws SQLException {
        // The public lookup always passes forUpdate as false.
        return findByPortId(conn, false, portId);
    }

    /**
     * Returns every port on the given card as a collection of InterfaceCardPort objects built by
     * newInterfaceCardPort.
     */
    private Collection findByCardId(Connection conn, boolean forUpdate, final int interfaceCardId) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS +
                       " FROM" +
                       "    interface_card_port icp" +
                       "    ,port_type pt" +
                       " WHERE" +
                       "    icp.ic_id = ?" +
                       "    AND icp.port_type = pt.port_type_id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, interfaceCardId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newInterfaceCardPort(conn, rset);
            }

        }.select(forUpdate);
    }

    /* (non-Javadoc)
     * @see com.quasavio.kanaha.datacentermodel.dao.InterfaceCardPortDAO#findByCardId(java.sql.Connection, int)
     */
    public Collection findByCardId(Connection conn, int interfaceCardId) throws SQLException {
        // Passes forUpdate as false to the private query.
        return findByCardId(conn, false, interfaceCardId);
    }

    /**
     * Filters on port type; the second condition on icp.port_type only performs the join to
     * port_type.
     */
    private Collection findByPortType(Connection conn, boolean forUpdate, final int portType) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS +
                       " FROM" +
                       "    interface_card_port icp" +
                       "    ,port_type pt" +
                       " WHERE" +
                       "    icp.port_type = ?" +
                       "    AND icp.port_type = pt.port_type_id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, portType);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newInterfaceCardPort(conn, rset);
            }

        }.select(forUpdate);
    }

    /* (non-Javadoc)
     * @see com.quasavio.kanaha.datacentermodel.dao.InterfaceCardPortDAO#findByPortType(java.sql.Connection, int)
     */
    public Collection findByPortType(Connection conn, int portType) throws SQLException {
        return findByPortType(conn, false, portType);
    }

    /**
     * Narrows the card query to one port type; placeholder 1 is the card id and placeholder 2 the
     * port type, matching bindParams.
     */
    private Collection findByCardIdAndPortType(Connection conn, boolean forUpdate, final int interfaceCardId, final int portType) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS +
                       " FROM" +
                       "    interface_card_port icp" +
                       "    ,port_type pt" +
                       " WHERE" +
                       "    icp.ic_id = ?" +
                       "    AND icp.port_type = ?" +
                       "    AND icp.port_type = pt.port_type_id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, interfaceCardId);
                stmt.setInt(2, portType);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newInterfaceCardPort(conn, rset);
            }

        }.select(forUpdate);
    }

    /* (non-Javadoc)
     * @see com.quasavio.kanaha.datacentermodel.dao.InterfaceCardPortDAO#findByCardIdAndPortType(java.sql.Connection, int, int)
     */
    public Collection findByCardIdAndPortType(Connection conn, int interfaceCardId, int portType) throws SQLException {
        return findByCardIdAndPortType(conn, false, interfaceCardId, portType);
    }

    /**
     * Locates a single port by card, type and number, using selectOne, so the caller gets one
     * InterfaceCardPort rather than a collection.
     */
    private InterfaceCardPort findByCardIdAndPortTypeAndPortNumber(Connection conn, boolean forUpdate, final int interfaceCardId, final int portType, final int portNumber) throws SQLException {
        return (InterfaceCardPort) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS +
                       " FROM" +
                       "    interface_card_port icp" +
                       "    ,port_type pt" +
                       " WHERE" +
                       "    icp.ic_id = ?" +
                       "    AND icp.port_type = ?" +
                       "    AND icp.port_number = ?" +
                       "    AND icp.port_type = pt.port_type_id";
            }

            // Binding order must follow the placeholders in getSql: card id, port type, then port
            // number.
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, interfaceCardId);
                stmt.setInt(2, portType);
                stmt.setInt(3, portNumber);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newInterfaceCardPort(conn, rset);
            }

        }.selectOne(forUpdate);
    }

    /* (non-Javadoc)
     * @see com.quasavio.kanaha.datacentermodel.dao.InterfaceCardPortDAO#findByCardIdAndPortTypeAndPortNumber(java.sql.Connection, int, int, int)
     */
    public InterfaceCardPort findByCardIdAndPortTypeAndPortNumber(Connection conn, int interfaceCardId, int portType, int portNumber) throws SQLException {
        return findByCardIdAndPortTypeAndPortNumber(conn, false, interfaceCardId, portType, portNumber);
    }

    /**
     * Lists every port that has a matching port_type row.
     */
    private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS +
                       " FROM" +
                       "    interface_card_port icp" +
                       "    ,port_type pt" +
                       " WHERE" +
                       "    icp.port_type = pt.port_type_id";
            }

            // Left empty because this query has no placeholders.
            protected void bindParams(PreparedStatement stmt) throws SQLException {
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newInterfaceCardPort(conn, rset);
            }

        }.select(forUpdate);
    }

    /* (non-Javadoc)
     * @see com.quasavio.kanaha.datacentermodel.dao.InterfaceCardPortDAO#findAll(java.sql.Connection)
     */
    public Collection findAll(Connection conn) throws SQLException {
        // Passes forUpdate as false.
        return findAll(conn, false);
    }
 
}
