package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.PowerUnit;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * An object of the <code>PowerUnitDAO.java</code> 
 * view the data in <code>dcm_object</code>
 *		   Table columns
 *		   name
 *		   locked_until
 *		   type_id
 *		   device_model_id
 *		   id
 * <code>power_unit</code>
 *		   Table columns
 *		   power_unit_id		dcm_object.id
 */
public class PowerUnitDAO implements com.quasavio.kanaha.datacentermodel.dao.PowerUnitDAO {
	
	/**
	 * Column names with the table alias prefix.
	 */
	protected static final String FIELDS =
		// dcm_object
		 " do.name" + " ,do.device_model_id" + " ,power_unit.power_unit_id" + " ,do.type_id" + " ,do.locked_until";

	/**
	 * Creates a new PowerUnit from a row in the database ResultSet
	 * @param conn the database connection
	 * @param rset a database result set
	 * @return A PowerUnit from the result set
	 * @throws java.sql.SQLException indicates a problem retreiving data from the database
	 */
	protected PowerUnit newPowerUnit(Connection conn, ResultSet rset) throws SQLException {
		// Reads by position, so the order here must match FIELDS: name, device_model_id,
		// power_unit_id, type_id, locked_until. A column added to FIELDS must also be added here at
		// the same position.
		PowerUnit newObject = new PowerUnit();
		int col = 1;
		newObject.setName( rset.getString(col++) );
		newObject.setDeviceModelId( SqlStatementTemplate.getInteger(rset,col++) );
		// power_unit_id becomes the object id; the SELECT joins it to dcm_object.id, so the two
		// values are equal.
		newObject.setId( rset.getInt(col++) );
		newObject.setObjectType( DcmObjectType.getDcmObjectType( rset.getInt(col++) ) );
		newObject.setLockedUntil( SqlStatementTemplate.getLong(rset, col++) );
		return newObject;
	}

	/** 
	 * Set the power_unit values in the prepared statement to those in the PowerUnit provided as an argument.
	 * @param stmt the statement being prepared.
	 * @param id the primary key for this PowerUnit
	 * @param value the PowerUnit to be used in the statement
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	protected void bindPower_unit(PreparedStatement stmt, int id, PowerUnit value) throws SQLException {
		int col = 1;
		stmt.setInt(col++, id);
	}

	/** 
	 * Set the dcm_object values in the prepared statement to those in the PowerUnit provided as an argument.
	 * @param stmt the statement being prepared.
	 * @param id the primary key for this PowerUnit
	 * @param value the PowerUnit to be used in the statement
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	protected void bindDo(PreparedStatement stmt, int id, PowerUnit value) throws SQLException {
		// Parameter order is name, locked_until, device_model_id, type_id, id. The INSERT column
		// list and the UPDATE statement (four SET columns, then WHERE id) both depend on this
		// order. Reordering either SQL string without this method shifts every value into the
		// wrong column.
		int col = 1;
		stmt.setString(col++, value.getName());
		SqlStatementTemplate.setLong(stmt, col++, value.getLockedUntil());
		SqlStatementTemplate.setInteger(stmt, col++, value.getDeviceModelId());
		// getObjectType() must not be null, or this line throws a NullPointerException before
		// anything is written.
		stmt.setInt(col++, value.getObjectType().getId());
		stmt.setInt(col++, id);
	}

	/**
	 * Creates a new row in the database from the values in the database bean provided as an argument. 
	 * @param conn the database connection
	 * @param value the database bean containing the values to be inserted
	 * @return int represents the primary key
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	public int insert(Connection conn, final PowerUnit value) throws SQLException {
		// A negative id draws a fresh key from the shared sq_object_id sequence. Zero or any
		// positive id is kept as given. The same id is bound into both INSERTs, so the two rows
		// always share one key.
		final int id = value.getId() >= 0 ? value.getId() : DatabaseHelper.getNextId(conn, "sq_object_id"); 

		// The dcm_object row is written before the power_unit row that is joined to it by id.
		// Delete runs in the reverse order.
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return  " INSERT INTO dcm_object" +
					" (    name," +
					"    locked_until," +
					"    device_model_id," +
					"    type_id," +
					"    id" +
					" ) VALUES ( ?, ?, ?, ?, ? )";
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				bindDo(stmt, id, value);
			}
		}.update();
		
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return  " INSERT INTO power_unit" +
					" (    power_unit_id" +
					" ) VALUES ( ? )";
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				bindPower_unit(stmt, id, value);
			}
		}.update();

		return id;
	}

	/**
	 * Updates the values in the database
	 * @param conn the database connection
	 * @param value the database bean containing the values to be inserted
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	public void update(Connection conn, final PowerUnit value) throws SQLException {
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return
					" UPDATE dcm_object SET" +
					"    name = ?," +
					"    locked_until = ?," +
					"    device_model_id = ?," +
					"    type_id = ?" +
					" WHERE" +
					"     id = ?";
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				// Uses the bean's own id, so the id must already exist. The power_unit table has
				// only the key column, so only dcm_object needs updating.
				bindDo(stmt, value.getId(), value);
			}
		}.update();
	}

	/**
	 * Deletes a row in the database by the primary key. 
	 * @param conn the database connection
	 * @param id the primary key for this PowerUnit
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	public void delete(Connection conn, final int id) throws SQLException {
		// The power_unit row goes first, then its dcm_object row, the reverse of insert.
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return
					" DELETE FROM power_unit" +
					" WHERE" +
					"    power_unit_id = ?";
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, id);
			}
		}.update();
		
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return
					" DELETE FROM dcm_object" +
					" WHERE" +
					"    id = ?";
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, id);
			}
		}.update();
	}

	/**
	 * Search by the primary key. The boolean <code>forUpdate</code> identifies if the locking should be used. 
	 * @param conn the database connection
	 * @param id the primary key for this PowerUnit
	 * @return the matching PowerUnit
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	private PowerUnit findByPrimaryKey(Connection conn, boolean forUpdate, final int id) throws SQLException {
		// selectOne returns a single match. forUpdate is passed through to request row locking.
		return (PowerUnit)
			new SqlStatementTemplate(conn) {
				protected String getSql() {
					return " SELECT" + FIELDS + 
						" FROM" +
						"    power_unit power_unit" +
						"    ,dcm_object do" +
						" WHERE" +
						"    power_unit.power_unit_id = ?" +
						"    AND power_unit.power_unit_id = do.id";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException {
					stmt.setInt(1, id);
				}
				protected Object getValueObject(ResultSet rset) throws SQLException {
					return newPowerUnit(conn, rset);
				}
			}.selectOne(forUpdate);
	}

	/**
	 * Search by the primary key. 
	 * @param conn the database connection
	 * @param id the primary key for this PowerUnit
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	public PowerUnit findByPrimaryKey(Connection conn, int id) throws SQLException {
		// Always passes forUpdate false, so lookups through this method never lock.
		return findByPrimaryKey(conn, false, id);
	}

	/**
	 * Search by the uniqe key. The boolean <code>forUpdate</code> identifies if the locking should be used. 
	 * @param conn the database connection
	 * @param name the name of the PowerUnit
	 * @return the matching PowerUnit
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	private PowerUnit findByName(Connection conn, boolean forUpdate, final String name) throws SQLException {
		// Matches on dcm_object.name, but the join keeps only rows that also have a power_unit
		// entry. A name used by another kind of object will not match.
		return (PowerUnit)
			new SqlStatementTemplate(conn) {
				protected String getSql() {
					return " SELECT" + FIELDS + 
						" FROM" +
						"    power_unit power_unit" +
						"    ,dcm_object do" +
						" WHERE" +
						"    do.name = ?" +
						"    AND power_unit.power_unit_id = do.id";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException {
					stmt.setString(1, name);
				}
				protected Object getValueObject(ResultSet rset) throws SQLException {
					return newPowerUnit(conn, rset);
				}
			}.selectOne(forUpdate);
	}

	/**
	 * Search by unique key. 
	 * @param conn the database connection
	 * @param name the name of the PowerUnit
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	public PowerUnit findByName(Connection conn, String name) throws SQLException {
		return findByName(conn, false, name);
	}

	/**
	 * Lists all instances of this object type. The boolean <code>forUpdate</code> identifies if the locking 
	 * should be used. 
	 * @param conn the database connection
	 * @return all PowerUnit objects ordered by name
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {
		// Rows come back ordered by name.
		return 
			new SqlStatementTemplate(conn) {
				protected String getSql() {
					return " SELECT" + FIELDS + 
						" FROM" +
						"    power_unit power_unit" +
						"    ,dcm_object do" +
						" WHERE" +
						"    power_unit.power_unit_id = do.id" +
						" ORDER BY do.name";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException {
				}
				protected Object getValueObject(ResultSet rset) throws SQLException {
					return newPowerUnit(conn, rset);
				}
			}.select(forUpdate);
	}

	/**
	 * Lists all instances of this object type. 
	 * @param conn the database connection
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	public Collection findAll(Connection conn) throws SQLException {
		return findAll(conn, false);
	}
}
