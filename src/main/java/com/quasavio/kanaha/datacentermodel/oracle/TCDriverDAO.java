/*
 * Persists a driver as a single dcm_object row holding its name, lock time, device model, type and
 * id, with no table of its own. insert and update share bindDo, whose parameter order matches both
 * statements and puts the id last. The finders select FIELDS from dcm_object and turn each row
 * into a TCDriver through newTCDriver. findByName and findAll restrict rows to one type_id, while
 * findByPrimaryKey does not.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.TCDriver;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class TCDriverDAO implements com.quasavio.kanaha.datacentermodel.dao.TCDriverDAO {


// Fields SQL

	protected static final String FIELDS = " do.name " +
		",do.locked_until " +
		",do.device_model_id " +
		",do.id " +
		",do.type_id";

// The logical "entity bean" containers

	protected TCDriver newTCDriver(Connection conn, ResultSet rset) throws SQLException {
		// The indices follow FIELDS: 4 is do.id and 5 is the type_id passed to
		// DcmObjectType.getDcmObjectType. The conn parameter is not used in this method.
		TCDriver newObject = new TCDriver();
		newObject.setName(rset.getString(1));
		newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 2));
		newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 3));
		newObject.setId(rset.getInt(4));
		newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(5)));
		return newObject;
	}

// Set up the insert statements

	protected void bindDo(PreparedStatement stmt, int id, TCDriver value) throws SQLException {
		// Indices 1 to 4 match the column order of both the INSERT and the UPDATE. Index 5 is the
		// id column in the INSERT and the WHERE key in the UPDATE. The value must carry an object
		// type, since its id is read for placeholder 4.
		stmt.setString(1, value.getName());
		SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
		SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
		stmt.setInt(4, value.getObjectType().getId());

		stmt.setInt(5, id);
	}


	public int insert(Connection conn, final TCDriver value) throws SQLException {
		// An id of 0 or more is used as given, and only a negative id, such as -1, draws a new
		// value from sq_object_id. The returned id is the one written, and value itself is not
		// updated with it.
		final int id = (value.getId() >= 0)
					   ? value.getId() : DatabaseHelper.getNextId(conn, "sq_object_id");
		// the DCM object
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " INSERT INTO dcm_object (" +
					"    name," +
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
		return id;
	}

	
	/**
	 * Draws no id: value.getId() is the WHERE key as it stands, and every column of the row is
	 * rewritten from value.
	 */
	public void update(Connection conn, final TCDriver value) throws SQLException {

		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " UPDATE dcm_object SET" +
					"    name = ?," +
					"    locked_until = ?," +
					"    device_model_id = ?," +
					"    type_id = ?" +
					" WHERE " +
					"    id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				bindDo(stmt, value.getId(), value);
			}
		}.update();
	}

	/**
	 * Removes only the dcm_object row, since a driver has no other rows here.
	 */
	public void delete(Connection conn, final int id) throws SQLException {

		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " DELETE FROM dcm_object WHERE" +
					"    id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, id);
			}
		}.update();
	}


	/**
	 * The query has no type_id filter, so any existing dcm_object id comes back as a TCDriver
	 * built from that row, unlike findByName and findAll.
	 */
	private TCDriver findByPrimaryKey(Connection conn, boolean forUpdate,
											   final int id) throws SQLException {
		return (TCDriver) new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " SELECT" + FIELDS +
					" FROM" +
					"    dcm_object do" +
					" WHERE" +
					"    do.id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, id);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newTCDriver(conn, rset);
			}
		}.selectOne(forUpdate);
	}
	
	/**
	 * This public form always passes false to selectOne.
	 */
	public TCDriver findByPrimaryKey(Connection conn, int id) throws SQLException {
		return findByPrimaryKey(conn, false, id);
	}
	
	private TCDriver findByName(Connection conn, boolean forUpdate,
    final String name) throws SQLException {
        // Filtered by the driver type_id, as findAll is: names are matched among driver rows only,
        // and selectOne expects at most one match.
        return (TCDriver) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS +
	                " FROM" +
	                "    dcm_object do" +
	                " WHERE" +
	                "    do.name = ?" +
	                "    AND do.type_id = 30";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setString(1, name);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newTCDriver(conn, rset);
            }
        }.selectOne(forUpdate);
    }
	
	/**
	 * This public form reads without forUpdate.
	 */
	public TCDriver findByName(Connection conn, String name) throws SQLException {
	        return findByName(conn, false, name);
	    }
	
	private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {
        // Like findByName, this one filters on a fixed type_id, and it also sorts by name.
        // bindParams is empty because the SQL has no placeholders.
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS +
                    " FROM" +
                    "    dcm_object do" +
                    " WHERE" +
                    "    type_id=30 ORDER BY do.name";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {}
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newTCDriver(conn, rset);
            }
        }.select(forUpdate);
    }
	
	/**
	 * This public form reads all matching rows without forUpdate.
	 */
	public Collection findAll(Connection conn) throws SQLException {
        return findAll(conn, false);
    }

}
