/*
 * Maps rows of power_outlet, keyed by the pair power_unit_id and outlet_number, to PowerOutlet
 * objects and back. There is no generated key: insert takes both key parts from the value and
 * returns nothing, and update, delete and findByPrimaryKey all address a row by that pair.
 * device_id and powered are read and written through SqlStatementTemplate's static getInteger,
 * getBoolean, setInteger and setBoolean helpers rather than plain JDBC calls, matching the Integer
 * type of the device id. The finders select FIELDS and map each row with newPowerOutlet.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.PowerOutlet;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class PowerOutletDAO implements
		com.quasavio.kanaha.datacentermodel.dao.PowerOutletDAO {

	/**
	 * Positional list read by newPowerOutlet: power_unit_id is 1, outlet_number 2, device_id 3 and
	 * powered 4.
	 */
	protected static final String FIELDS = " power_outlet.power_unit_id"
											+ " ,power_outlet.outlet_number"
											+ " ,power_outlet.device_id"
											+ " ,power_outlet.powered";

	/**
	 * outlet_number is read as a String, so the key is one int and one text value; conn is not
	 * used.
	 */
	protected PowerOutlet newPowerOutlet(Connection conn, ResultSet rset)
			throws SQLException {
		PowerOutlet newObject = new PowerOutlet();
		newObject.setPowerUnitId(rset.getInt(1));
		newObject.setOutletNumber(rset.getString(2));
		newObject.setDeviceId(SqlStatementTemplate.getInteger(rset, 3));
		newObject.setPowered(SqlStatementTemplate.getBoolean(rset, 4));
		return newObject;
	}

	/**
	 * Puts the data columns device_id and powered first and the two key parts last. That order
	 * fits both the INSERT column list and the UPDATE SET clause followed by its WHERE on
	 * power_unit_id and outlet_number. The key is passed separately, though both callers pass the
	 * value's own key parts.
	 */
	protected void bindPower_outlet(PreparedStatement stmt, final int powerUnitId,
			final String outletNumber, PowerOutlet value) throws SQLException {
		SqlStatementTemplate.setInteger(stmt, 1, value.getDeviceId());
		SqlStatementTemplate.setBoolean(stmt, 2, value.isPowered());
		stmt.setInt(3, powerUnitId);
		stmt.setString(4, outletNumber);
	}

	public void insert(Connection conn, final PowerOutlet value) throws SQLException {
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " INSERT INTO power_outlet ("
						+ "    device_id,"
						+"    powered,"
						+"    power_unit_id,"
						+"    outlet_number"
						+ " ) VALUES ("
						+ " ?, ?, ?, ?"
						+ " )";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				bindPower_outlet(stmt, value.getPowerUnitId(),value.getOutletNumber(),value);
			}
		}.update();
	}

	/**
	 * Changes only device_id and powered. The key parts appear only in the WHERE clause, so they
	 * cannot be changed through this method.
	 */
	public void update(Connection conn, final PowerOutlet value) throws SQLException {
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " UPDATE power_outlet SET"
					+ "    device_id = ?,"
					+"    powered = ?"
					+ " WHERE"
					+ "     power_unit_id = ?"
					+ " AND    outlet_number = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				bindPower_outlet(stmt, value.getPowerUnitId(),value.getOutletNumber(),value);
			}
		}.update();
	}

	public void delete(Connection conn, final int powerUnitId,
			final String outletNumber) throws SQLException {
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " DELETE FROM power_outlet"
					+ " WHERE"
					+ "    power_unit_id = ?"
					+ " AND    outlet_number = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, powerUnitId);
				stmt.setString(2, outletNumber);
			}
		}.update();
	}

	/**
	 * Looks up one outlet by its full key, with forUpdate passed through to selectOne.
	 */
	private PowerOutlet findByPrimaryKey(final Connection conn, boolean forUpdate,
			final int powerUnitId, final String outletNumber) throws SQLException {
		return (PowerOutlet) new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " SELECT"
						+ FIELDS
						+ " FROM"
						+ "    power_outlet power_outlet"
						+ " WHERE"
						+ "    power_outlet.power_unit_id = ?"
						+ "    AND power_outlet.outlet_number = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, powerUnitId);
				stmt.setString(2, outletNumber);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newPowerOutlet(conn, rset);
			}
		}.selectOne(forUpdate);
	}

	public PowerOutlet findByPrimaryKey(Connection conn, int powerUnitId,
			String outletNumber) throws SQLException {
		return findByPrimaryKey(conn, false, powerUnitId, outletNumber);
	}

	/**
	 * Unlike the other forUpdate overloads in these classes, this one is public, so callers can
	 * set forUpdate directly. Several outlets can feed one device, hence the Collection.
	 */
	public Collection findByDeviceId(Connection conn, boolean forUpdate,
			final Integer deviceId) throws SQLException {
		return new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " SELECT"
						+ FIELDS
						+ " FROM"
						+ "    power_outlet power_outlet"
						+ " WHERE"
						+ "    power_outlet.device_id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				SqlStatementTemplate.setInteger(stmt, 1, deviceId);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newPowerOutlet(conn, rset);
			}
		}.select(forUpdate);
	}

	public Collection findByDeviceId(Connection conn, Integer deviceId)
			throws SQLException {
		return findByDeviceId(conn, false, deviceId);
	}

	/**
	 * Returns all outlets of one power unit, matching on the first key part only.
	 */
	private Collection findByPowerUnitId(final Connection conn, boolean forUpdate,
			final int powerUnitId) throws SQLException {
		return new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " SELECT"
						+ FIELDS
						+ " FROM"
						+ "    power_outlet power_outlet"
						+ " WHERE"
						+ "    power_outlet.power_unit_id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, powerUnitId);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newPowerOutlet(conn, rset);
			}
		}.select(forUpdate);
	}

	public Collection findByPowerUnitId(Connection conn, int powerUnitId)
			throws SQLException {
		return findByPowerUnitId(conn, false, powerUnitId);
	}

}
