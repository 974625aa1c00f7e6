/*
 * Maps rows of port_connection, each linking two ports through port_id1 and port_id2 under a
 * connection_id, to PortConnection objects and back. insert, update and delete build anonymous
 * SqlStatementTemplate subclasses whose bindParams fill the statement, and insert and update share
 * bindPc. The finders select the FIELDS columns and turn each row into an object through
 * newPortConnection. The public finders call private overloads with forUpdate set to false.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.PortConnection;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class PortConnectionDAO implements
		com.quasavio.kanaha.datacentermodel.dao.PortConnectionDAO {

	/**
	 * Order must match the indexes in newPortConnection: connection_id is 1, port_id1 is 2 and
	 * port_id2 is 3.
	 */
	protected static final String FIELDS = " pc.connection_id"
											+ " ,pc.port_id1"
											+ " ,pc.port_id2";

	protected PortConnection newPortConnection(Connection conn, ResultSet rset)
			throws SQLException {
		PortConnection newObject = new PortConnection();
		newObject.setConnectionId(rset.getInt(1));
		newObject.setPortId1(rset.getInt(2));
		newObject.setPortId2(rset.getInt(3));
		return newObject;
	}

	/**
	 * Puts the two port ids at parameters 1 and 2 and the key last. That order fits both the
	 * INSERT column list and the UPDATE SET clause followed by WHERE connection_id.
	 */
	protected void bindPc(PreparedStatement stmt, final int connectionId,
			PortConnection value) throws SQLException {
		stmt.setInt(1, value.getPortId1());
		stmt.setInt(2, value.getPortId2());
		stmt.setInt(3, connectionId);
	}

	/**
	 * A connectionId of zero or more on the value is used as the key, while a negative one such as
	 * -1 is replaced by the next value of sq_port_connection_id. The key actually written is
	 * returned, so a caller that passed -1 learns the new id only from this result.
	 */
	public int insert(Connection conn, final PortConnection value) throws SQLException {
		final int connectionId = (value.getConnectionId() >= 0) ? value.getConnectionId() : DatabaseHelper.getNextId(conn, "sq_port_connection_id");
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " INSERT INTO port_connection ("
						+ "    port_id1,"
						+"    port_id2,"
						+"    connection_id"
						+ " ) VALUES ("
						+ " ?, ?, ?"
						+ " )";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				bindPc(stmt, connectionId, value);
			}
		}.update();
		return connectionId;
	}

	/**
	 * Rewrites both port ids of the row whose connection_id is value.getConnectionId(); the key
	 * itself is never changed.
	 */
	public void update(Connection conn, final PortConnection value) throws SQLException {
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " UPDATE port_connection SET"
					+ "    port_id1 = ?,"
					+"    port_id2 = ?"
					+ " WHERE"
					+ "     connection_id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				bindPc(stmt, value.getConnectionId(), value);
			}
		}.update();
	}

	public void delete(Connection conn, final int connectionId)
			throws SQLException {
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " DELETE FROM port_connection"
					+ " WHERE"
					+ "    connection_id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, connectionId);
			}
		}.update();
	}

	/**
	 * Single-row lookup by key, with forUpdate passed through to selectOne.
	 */
	private PortConnection findByConnectionId(final Connection conn, boolean forUpdate,
			final int connectionId) throws SQLException {
		return (PortConnection) new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " SELECT"
						+ FIELDS
						+ " FROM"
						+ "    port_connection pc"
						+ " WHERE"
						+ "    pc.connection_id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, connectionId);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newPortConnection(conn, rset);
			}
		}.selectOne(forUpdate);
	}

	public PortConnection findByConnectionId(Connection conn, int connectionId)
			throws SQLException {
		return findByConnectionId(conn, false, connectionId);
	}

	/**
	 * Matches port_id1 only, so a port stored in the port_id2 column of a connection is not found
	 * here; findByPortId2 covers that column.
	 */
	private PortConnection findByPortId1(final Connection conn, boolean forUpdate,
			final int portId1) throws SQLException {
		return (PortConnection) new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " SELECT"
						+ FIELDS
						+ " FROM"
						+ "    port_connection pc"
						+ " WHERE"
						+ "    pc.port_id1 = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, portId1);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newPortConnection(conn, rset);
			}
		}.selectOne(forUpdate);
	}

	public PortConnection findByPortId1(Connection conn, int portId1)
			throws SQLException {
		return findByPortId1(conn, false, portId1);
	}

	private PortConnection findByPortId2(final Connection conn, boolean forUpdate,
			final int portId2) throws SQLException {
		return (PortConnection) new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " SELECT"
						+ FIELDS
						+ " FROM"
						+ "    port_connection pc"
						+ " WHERE"
						+ "    pc.port_id2 = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, portId2);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newPortConnection(conn, rset);
			}
		}.selectOne(forUpdate);
	}

	public PortConnection findByPortId2(Connection conn, int portId2)
			throws SQLException {
		return findByPortId2(conn, false, portId2);
	}

	/**
	 * Matches the pair in its stored order: a row saved as port_id1 = 5, port_id2 = 9 is found by
	 * (5, 9) but not by (9, 5).
	 */
	private PortConnection findByPortIds(final Connection conn, boolean forUpdate,
			final int portId1, final int portId2) throws SQLException {
		return (PortConnection) new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " SELECT"
						+ FIELDS
						+ " FROM"
						+ "    port_connection pc"
						+ " WHERE"
						+ "    pc.port_id1 = ?"
						+ "    AND pc.port_id2 = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, portId1);
				stmt.setInt(2, portId2);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newPortConnection(conn, rset);
			}
		}.selectOne(forUpdate);
	}

	public PortConnection findByPortIds(Connection conn, int portId1, int portId2)
			throws SQLException {
		return findByPortIds(conn, false, portId1, portId2);
	}

	/**
	 * Has no WHERE clause and no placeholders, so bindParams is empty and every row is returned.
	 */
	private Collection findAll(final Connection conn, boolean forUpdate)
			throws SQLException {
		return new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " SELECT"
						+ FIELDS
						+ " FROM"
						+ "    port_connection pc";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newPortConnection(conn, rset);
			}
		}.select(forUpdate);
	}

	public Collection findAll(Connection conn) throws SQLException {
		return findAll(conn, false);
	}

}
