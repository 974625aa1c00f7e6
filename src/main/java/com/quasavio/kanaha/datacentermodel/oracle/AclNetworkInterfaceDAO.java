package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.AclNetworkInterface;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Oracle implementation of AclNetworkInterfaceDAO.
 */
public class AclNetworkInterfaceDAO implements com.quasavio.kanaha.datacentermodel.dao.AclNetworkInterfaceDAO {
	/**
	 * The fields used on the tables mapped in AclNetworkInterface.
	 */
    protected static final String FIELDS = 
		" acl_iface.acl_id " +
		",acl_iface.iface_id " +
		",acl_iface.type_id " +
		",acl_iface.enabled";

    /**
	 * Constructs a new AclNetworkInterface object using a result set.
	 *
	 * @param conn the database connection
	 * @param rset the used result set
	 * @return the massaged AclNetworkInterface object
	 * @throws SQLException if an error occurs
	 */
	protected AclNetworkInterface newAclNetworkInterface(Connection conn, ResultSet rset) throws SQLException {
		// Indexes 1 to 4 follow the order of FIELDS.
		AclNetworkInterface newObject = new AclNetworkInterface();
		newObject.setAclId(rset.getInt(1));
		newObject.setNetworkInterfaceId(rset.getInt(2));
		newObject.setType(rset.getInt(3));
		// enabled is read through the template's boolean helper, and bindAcl_iface writes it the
		// same way.
		newObject.setEnabled(SqlStatementTemplate.getBoolean(rset, 4));
		return newObject;
	}

    /**
	 * Binds the AclNetworkInterface properties in a prepared statement.
	 *
	 * @param stmt the statement used
	 * @param aclId the <code>acl_id</code> database value to bind
	 * @param networkInterfaceId the <code>iface_id</code> database value to bind
	 * @param value properties of a given AclNetworkInterface object
	 * @throws SQLException if an error occurs
	 */
	protected void bindAcl_iface(PreparedStatement stmt, int aclId, int networkInterfaceId, AclNetworkInterface value) throws SQLException {
		// Indexes follow the INSERT column list: type_id and enabled first, then the key pair
		// acl_id and iface_id. This class has no update, so the INSERT is the only statement that
		// uses this order.
		stmt.setInt(1, value.getType());
		SqlStatementTemplate.setBoolean(stmt, 2, value.isEnabled());
		stmt.setInt(3, aclId);
		stmt.setInt(4, networkInterfaceId);
	}

    /**
     * Inserts a new AclNetworkInterface object into the database.
     *
     * @param conn the db connection
     * @param value the AclNetworkInterface to insert
     * @throws SQLException if a database error occurs
     */
	public void insert(Connection conn, final AclNetworkInterface value) throws SQLException {
		// No id is generated. A row is identified only by its acl_id and iface_id pair, both taken
		// from the value.
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return
					" INSERT INTO acl_iface (" +
					"    type_id," +
					"    enabled," +
					"    acl_id," +
					"    iface_id" +
					" ) VALUES ( " +
					"?, " + // type_id
					"?, " + // enabled
					"?, " + // acl_id
					"? " + // iface_id
					")";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				bindAcl_iface(stmt, value.getAclId(), value.getNetworkInterfaceId(), value);
			}
		}.update();
	}

    /**
     * Deletes an AclNetworkInterface
     *
     * @param conn the database connection
     * @param aclId <code>acl_id</code> to delete
     * @param networkInterfaceId <code>iface_id</code> to delete
     * @throws SQLException if a database error occurs
     */
    public void delete(Connection conn, final int aclId, final int networkInterfaceId) throws SQLException {
		// Both ids must match, so rows that share only one of the two ids are left alone.
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return
					" DELETE FROM acl_iface" +
					" WHERE" +
					"    acl_id = ?" +
					" AND" +
					"    iface_id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, aclId);
				stmt.setInt(2, networkInterfaceId);
			}
		}.update();
	}

    /**
     * Looks for an AclNetworkInterface based on its primary key value.
     * Any <code>locked_until</code> field is _not_ checked when retreiving the object.
     *
	 * @param conn the database connection
	 * @param aclId <code>acl_id</code> value
	 * @param networkInterfaceId <code>iface_id</code> value
     * @return the searched AclNetworkInterface object, or null if not found
     * @throws SQLException if a database error occurs
     */
	private AclNetworkInterface findByPrimaryKey(Connection conn, boolean forUpdate, final int aclId, final int networkInterfaceId) throws SQLException {
		// Looks up by the full (acl_id, iface_id) pair.
		return (AclNetworkInterface) new SqlStatementTemplate(conn) {
			protected String getSql() {
				return
					" SELECT" + FIELDS + " FROM" +
					"    acl_iface acl_iface" +
					" WHERE" +
					"    acl_iface.acl_id = ?" +
					"    AND acl_iface.iface_id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, aclId);
				stmt.setInt(2, networkInterfaceId);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newAclNetworkInterface(conn, rset);
			}
		}.selectOne(forUpdate);
	}

    /**
     * Looks for an AclNetworkInterface based on its primary key value.
     * Any <code>locked_until</code> field is _not_ checked when retreiving the object.
     *
	 * @param conn the database connection
	 * @param aclId <code>acl_id</code> value
	 * @param networkInterfaceId <code>iface_id</code> value
     * @return the searched AclNetworkInterface object, or null if not found
     * @throws SQLException if a database error occurs
     */
	public AclNetworkInterface findByPrimaryKey(Connection conn, int aclId, int networkInterfaceId) throws SQLException {
		// Public lookups by key never lock the row.
		return findByPrimaryKey(conn, false, aclId, networkInterfaceId);
	}

	/**
     * Load the results of the query <em>Gets the interfaces using a given ACL</em>.
     *
     * @param conn the connection to use
     * @param forUpdate true if the object must be locked in the database
     * @param aclId <code>ACL_ID</code> column to match
     * @return the collection of matching AclNetworkInterface objects
     * @throws SQLException if a database error occurs
     */
	private Collection findByAclId(Connection conn, boolean forUpdate, final int aclId) throws SQLException {
		return new SqlStatementTemplate(conn) {
			protected String getSql() {
				// There is no ORDER BY, so the links come back in whatever order the database
				// gives.
				return
					" SELECT" + FIELDS + " FROM" +
					"    acl_iface acl_iface" +
					" WHERE" +
					"    acl_iface.acl_id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, aclId);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newAclNetworkInterface(conn, rset);
			}
		}.select(forUpdate);
	}

	/**
     * Load the results of the query <em>Gets the interfaces using a given ACL</em>.
     *
     * @param conn the connection to use
     * @param aclId <code>ACL_ID</code> column to match
     * @return the collection of matching AclNetworkInterface objects
     * @throws SQLException if a database error occurs
     */
	public Collection findByAclId(Connection conn, int aclId) throws SQLException {
		return findByAclId(conn, false, aclId);
	}

	/**
     * Load the results of the query <em>For a given interface, get the ACL using it if any</em>.
     *
     * @param conn the connection to use
     * @param forUpdate true if the object must be locked in the database
     * @param networkInterfaceId <code>IFACE_ID</code> column to match
     * @return the matching AclNetworkInterface object
     * @throws SQLException if a database error occurs
     */
	public AclNetworkInterface findByNetworkInterfaceId(Connection conn, boolean forUpdate, final int networkInterfaceId) throws SQLException {
		// Unlike the other finders, this forUpdate overload is public, so callers can lock the
		// row. The interface id alone is used with selectOne, which reads at most one link per
		// interface.
		return (AclNetworkInterface) new SqlStatementTemplate(conn) {
			protected String getSql() {
				return
					" SELECT" + FIELDS + " FROM" +
					"    acl_iface acl_iface" +
					" WHERE" +
					"    acl_iface.iface_id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, networkInterfaceId);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newAclNetworkInterface(conn, rset);
			}
		}.selectOne(forUpdate);
	}

	/**
     * Load the results of the query <em>For a given interface, get the ACL using it if any</em>.
     *
     * @param conn the connection to use
     * @param networkInterfaceId <code>IFACE_ID</code> column to match
     * @return the matching AclNetworkInterface object
     * @throws SQLException if a database error occurs
     */
	public AclNetworkInterface findByNetworkInterfaceId(Connection conn, int networkInterfaceId) throws SQLException {
		// Calls the finder above with forUpdate false, so no lock is taken.
		return findByNetworkInterfaceId(conn, false, networkInterfaceId);
	}

}
