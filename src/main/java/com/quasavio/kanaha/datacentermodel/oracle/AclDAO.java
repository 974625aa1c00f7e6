package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.Acl;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Oracle implementation of AclDAO.
 */
public class AclDAO implements com.quasavio.kanaha.datacentermodel.dao.AclDAO {
	/**
	 * The fields used on the tables mapped in Acl.
	 */
    protected static final String FIELDS = 
		" do.name " +
		",do.locked_until " +
		",do.device_model_id " +
		",acl.acl_id " +
		",do.type_id";

    /**
	 * Constructs a new Acl object using a result set.
	 *
	 * @param conn the database connection
	 * @param rset the used result set
	 * @return the massaged Acl object
	 * @throws SQLException if an error occurs
	 */
	protected Acl newAcl(Connection conn, ResultSet rset) throws SQLException {
		// Indexes follow FIELDS: the dcm_object columns come first, then acl_id at 4 and type_id
		// at 5.
		Acl newObject = new Acl();
		newObject.setName(rset.getString(1));
		newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 2));
		newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 3));
		newObject.setId(rset.getInt(4));
		// The stored type id is turned into a DcmObjectType. The insert and update write it back
		// as getObjectType().getId().
		newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(5)));
		return newObject;
	}

    /**
	 * Binds the <code>acl</code> table values in a prepared statement.
	 */
	protected void bindAcl(PreparedStatement stmt, int id, Acl value) throws SQLException {
		// The acl table holds only its key, so this binds just the id.
		stmt.setInt(1, id);
	}

    /**
	 * Binds the <code>dcm_object</code> table values in a prepared statement.
	 */
	protected void bindDo(PreparedStatement stmt, int id, Acl value) throws SQLException {
		// Indexes follow the dcm_object INSERT column list and the UPDATE SET list. id is last, at
		// 5, because it is the final INSERT column and the UPDATE WHERE parameter.
		stmt.setString(1, value.getName());
		SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
		SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
		stmt.setInt(4, value.getObjectType().getId());
		stmt.setInt(5, id);
	}

    /**
     * Inserts a new Acl object into the database.
     *
     * @param conn the db connection
     * @param value the Acl to insert
     * @return the new auto-increment assigned id 
     * @throws SQLException if a database error occurs
     */
	public int insert(Connection conn, final Acl value) throws SQLException {
		// A non-negative caller id is kept. Otherwise the id comes from sq_object_id, and both
		// tables then get this same id.
		final int id = value.getId()>=0?value.getId():DatabaseHelper.getNextId(conn, "sq_object_id");
		// The dcm_object row is written first and the acl row second, with the same id. The
		// finders join acl.acl_id = do.id, so an Acl is found only when both rows exist.
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return
					" INSERT INTO dcm_object (" +
					"    name," +
					"    locked_until," +
					"    device_model_id," +
					"    type_id," +
					"    id" +
					" ) VALUES ( " +
					"?, " + // name
					"?, " + // locked_until
					"?, " + // device_model_id
					"?, " + // type_id
					"? " + // id
					")";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				bindDo(stmt, id, value);
			}
		}.update();
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return
					" INSERT INTO acl (" +
					"    acl_id" +
					" ) VALUES ( " +
					"? " + // acl_id
					")";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				bindAcl(stmt, id, value);
			}
		}.update();
		// Returns the id that was written. The value object is not given the new id here.
		return id;
	}

    /**
     * Updates an Acl.
     *
     * @param conn the database connection
     * @param value the object to update
     * @throws SQLException if a database error occurs
     */
    public void update(Connection conn, final Acl value) throws SQLException {
		// Only dcm_object is updated, because acl has no columns besides its key.
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return
					" UPDATE dcm_object SET" +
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
     * Deletes an Acl
     *
     * @param conn the database connection
     * @param id <code>acl_id</code> to delete
     * @throws SQLException if a database error occurs
     */
    public void delete(Connection conn, final int id) throws SQLException {
		// Rows are removed in the reverse of insert order: the acl row first, then the dcm_object
		// row with the same id.
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return
					" DELETE FROM acl" +
					" WHERE" +
					"    acl_id = ?";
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
     * Looks for an Acl based on its primary key value.
     * Any <code>locked_until</code> field is _not_ checked when retreiving the object.
     *
	 * @param conn the database connection
	 * @param id <code>acl_id</code> value
     * @return the searched Acl object, or null if not found
     * @throws SQLException if a database error occurs
     */
	private Acl findByPrimaryKey(Connection conn, boolean forUpdate, final int id) throws SQLException {
		return (Acl) new SqlStatementTemplate(conn) {
			protected String getSql() {
				return
					" SELECT" + FIELDS + " FROM" +
					"    acl acl" +
					"    ,dcm_object do" +
					" WHERE" +
					"    acl.acl_id = ?" +
					"    AND acl.acl_id = do.id";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, id);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newAcl(conn, rset);
			}
		}.selectOne(forUpdate);
	}

    /**
     * Looks for an Acl based on its primary key value.
     * Any <code>locked_until</code> field is _not_ checked when retreiving the object.
     *
	 * @param conn the database connection
	 * @param id <code>acl_id</code> value
     * @return the searched Acl object, or null if not found
     * @throws SQLException if a database error occurs
     */
	public Acl findByPrimaryKey(Connection conn, int id) throws SQLException {
		return findByPrimaryKey(conn, false, id);
	}

	/**
     * Load the results of the query <em>Gets the named ACL</em>.
     *
     * @param conn the connection to use
     * @param forUpdate true if the object must be locked in the database
     * @param name <code>NAME</code> column to match
     * @return the matching Acl object
     * @throws SQLException if a database error occurs
     */
	private Acl findByName(Connection conn, boolean forUpdate, final String name) throws SQLException {
		// Matches the name exactly and reads the result through selectOne.
		return (Acl) new SqlStatementTemplate(conn) {
			protected String getSql() {
				return
					" SELECT" + FIELDS + " FROM" +
					"    acl acl" +
					"    ,dcm_object do" +
					" WHERE" +
					"    do.name = ?" +
					"    AND acl.acl_id = do.id";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setString(1, name);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newAcl(conn, rset);
			}
		}.selectOne(forUpdate);
	}

	/**
     * Load the results of the query <em>Gets the named ACL</em>.
     *
     * @param conn the connection to use
     * @param name <code>NAME</code> column to match
     * @return the matching Acl object
     * @throws SQLException if a database error occurs
     */
	public Acl findByName(Connection conn, String name) throws SQLException {
		return findByName(conn, false, name);
	}

	/**
     * Load the results of the query <em>Gets all the ACLs</em>.
     *
     * @param conn the connection to use
     * @param forUpdate true if the object must be locked in the database
     * @return the collection of Acl objects
     * @throws SQLException if a database error occurs
     */
	private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {
		return new SqlStatementTemplate(conn) {
			protected String getSql() {
				// Every ACL is returned, sorted by name.
				return
					" SELECT" + FIELDS + " FROM" +
					"    acl acl" +
					"    ,dcm_object do" +
					" WHERE" +
					"    acl.acl_id = do.id" +
					" ORDER BY do.name";
			}

			// The query has no parameters, so nothing is bound.
			protected void bindParams(PreparedStatement stmt) throws SQLException {
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newAcl(conn, rset);
			}
		}.select(forUpdate);
	}

	/**
     * Load the results of the query <em>Gets all the ACLs</em>.
     *
     * @param conn the connection to use
     * @return the collection of Acl objects
     * @throws SQLException if a database error occurs
     */
	public Collection findAll(Connection conn) throws SQLException {
		return findAll(conn, false);
	}
}
