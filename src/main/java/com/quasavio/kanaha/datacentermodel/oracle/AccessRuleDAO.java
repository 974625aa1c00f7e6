package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.AccessRule;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Oracle implementation of AccessRuleDAO.
 */
public class AccessRuleDAO implements com.quasavio.kanaha.datacentermodel.dao.AccessRuleDAO {
	/**
	 * The fields used on the tables mapped in AccessRule.
	 */
    protected static final String FIELDS = 
		" rule.rule_id " +
		",rule.acl_id " +
		",rule.position " +
		",rule.target " +
		",rule.protocol " +
		",rule.source_subnet_id " +
		",rule.source_first_port " +
		",rule.source_last_port " +
		",rule.destination_subnet_id " +
		",rule.destination_first_port " +
		",rule.destination_last_port " +
		",rule.options";

    /**
	 * Constructs a new AccessRule object using a result set.
	 *
	 * @param conn the database connection
	 * @param rset the used result set
	 * @return the massaged AccessRule object
	 * @throws SQLException if an error occurs
	 */
	protected AccessRule newAccessRule(Connection conn, ResultSet rset) throws SQLException {
		// Column indexes 1 to 12 follow the order of FIELDS. Reordering either one means changing
		// the other.
		AccessRule newObject = new AccessRule();
		newObject.setId(rset.getInt(1));
		newObject.setAclId(rset.getInt(2));
		newObject.setPosition(rset.getInt(3));
		newObject.setTarget(rset.getString(4));
		newObject.setProtocol(rset.getString(5));
		newObject.setSourceSubnetId(rset.getInt(6));
		// Port columns use the template helpers instead of getInt, unlike the id columns around
		// them.
		newObject.setSourceFirstPort(SqlStatementTemplate.getInteger(rset, 7));
		newObject.setSourceLastPort(SqlStatementTemplate.getInteger(rset, 8));
		newObject.setDestinationSubnetId(rset.getInt(9));
		newObject.setDestinationFirstPort(SqlStatementTemplate.getInteger(rset, 10));
		newObject.setDestinationLastPort(SqlStatementTemplate.getInteger(rset, 11));
		newObject.setOptions(rset.getString(12));
		return newObject;
	}

    /**
	 * Binds the AccessRule properties in a prepared statement.
	 *
	 * @param stmt the statement used
	 * @param id the <code>rule_id</code> database value to bind
	 * @param value properties of a given AccessRule object
	 * @throws SQLException if an error occurs
	 */
	protected void bindRule(PreparedStatement stmt, int id, AccessRule value) throws SQLException {
		// Indexes 1 to 11 follow both the INSERT column list and the UPDATE SET list. rule_id is
		// bound last, at 12, because it is the last INSERT column and the UPDATE WHERE parameter.
		// Both statements must keep this order.
		stmt.setInt(1, value.getAclId());
		stmt.setInt(2, value.getPosition());
		stmt.setString(3, value.getTarget());
		stmt.setString(4, value.getProtocol());
		stmt.setInt(5, value.getSourceSubnetId());
		SqlStatementTemplate.setInteger(stmt, 6, value.getSourceFirstPort());
		SqlStatementTemplate.setInteger(stmt, 7, value.getSourceLastPort());
		stmt.setInt(8, value.getDestinationSubnetId());
		SqlStatementTemplate.setInteger(stmt, 9, value.getDestinationFirstPort());
		SqlStatementTemplate.setInteger(stmt, 10, value.getDestinationLastPort());
		stmt.setString(11, value.getOptions());
		stmt.setInt(12, id);
	}

    /**
     * Inserts a new AccessRule object into the database.
     *
     * @param conn the db connection
     * @param value the AccessRule to insert
     * @return the new auto-increment assigned id 
     * @throws SQLException if a database error occurs
     */
	public int insert(Connection conn, final AccessRule value) throws SQLException {
		// Any id of 0 or more from the caller is used as is. Only a negative id draws a new value
		// from sq_routing_info_id.
		final int id = value.getId()>=0?value.getId():DatabaseHelper.getNextId(conn, "sq_routing_info_id");
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return
					" INSERT INTO access_rule (" +
					"    acl_id," +
					"    position," +
					"    target," +
					"    protocol," +
					"    source_subnet_id," +
					"    source_first_port," +
					"    source_last_port," +
					"    destination_subnet_id," +
					"    destination_first_port," +
					"    destination_last_port," +
					"    options," +
					"    rule_id" +
					" ) VALUES ( " +
					"?, " + // acl_id
					"?, " + // position
					"?, " + // target
					"?, " + // protocol
					"?, " + // source_subnet_id
					"?, " + // source_first_port
					"?, " + // source_last_port
					"?, " + // destination_subnet_id
					"?, " + // destination_first_port
					"?, " + // destination_last_port
					"?, " + // options
					"? " + // rule_id
					")";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				// Binds the resolved id rather than value.getId(), so an id taken from the
				// sequence reaches the row.
				bindRule(stmt, id, value);
			}
		}.update();
		// Returns the id that was written. The value object is not given the new id here.
		return id;
	}

    /**
     * Updates an AccessRule.
     *
     * @param conn the database connection
     * @param value the object to update
     * @throws SQLException if a database error occurs
     */
    public void update(Connection conn, final AccessRule value) throws SQLException {
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return
					" UPDATE access_rule SET" +
					"    acl_id = ?," +
					"    position = ?," +
					"    target = ?," +
					"    protocol = ?," +
					"    source_subnet_id = ?," +
					"    source_first_port = ?," +
					"    source_last_port = ?," +
					"    destination_subnet_id = ?," +
					"    destination_first_port = ?," +
					"    destination_last_port = ?," +
					"    options = ?" +
					" WHERE " +
					"    rule_id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				// rule_id comes from the object itself. If no row has that id, the WHERE clause
				// matches nothing and no row changes.
				bindRule(stmt, value.getId(), value);
			}
		}.update();
	}

    /**
     * Deletes an AccessRule
     *
     * @param conn the database connection
     * @param id <code>rule_id</code> to delete
     * @throws SQLException if a database error occurs
     */
    public void delete(Connection conn, final int id) throws SQLException {
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return
					" DELETE FROM access_rule" +
					" WHERE" +
					"    rule_id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				// Deletes only the access_rule row. Nothing else is touched here.
				stmt.setInt(1, id);
			}
		}.update();
	}

    /**
     * Looks for an AccessRule based on its primary key value.
     * Any <code>locked_until</code> field is _not_ checked when retreiving the object.
     *
	 * @param conn the database connection
	 * @param id <code>rule_id</code> value
     * @return the searched AccessRule object, or null if not found
     * @throws SQLException if a database error occurs
     */
	private AccessRule findByPrimaryKey(Connection conn, boolean forUpdate, final int id) throws SQLException {
		// With forUpdate the template's select-for-update path is used. In this class the private
		// finders are only reached with false.
		return (AccessRule) new SqlStatementTemplate(conn) {
			protected String getSql() {
				return
					" SELECT" + FIELDS + " FROM" +
					"    access_rule rule" +
					" WHERE" +
					"    rule.rule_id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, id);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newAccessRule(conn, rset);
			}
		}.selectOne(forUpdate);
	}

    /**
     * Looks for an AccessRule based on its primary key value.
     * Any <code>locked_until</code> field is _not_ checked when retreiving the object.
     *
	 * @param conn the database connection
	 * @param id <code>rule_id</code> value
     * @return the searched AccessRule object, or null if not found
     * @throws SQLException if a database error occurs
     */
	public AccessRule findByPrimaryKey(Connection conn, int id) throws SQLException {
		// Public lookups never lock the row.
		return findByPrimaryKey(conn, false, id);
	}

	/**
     * Load the results of the query <em>Gets all the rules for a given ACL</em>.
     *
     * @param conn the connection to use
     * @param forUpdate true if the object must be locked in the database
     * @param aclId <code>ACL_ID</code> column to match
     * @return the collection of matching AccessRule objects
     * @throws SQLException if a database error occurs
     */
	private Collection findByAclId(Connection conn, boolean forUpdate, final int aclId) throws SQLException {
		return new SqlStatementTemplate(conn) {
			protected String getSql() {
				// Rules are returned sorted by position.
				return
					" SELECT" + FIELDS + " FROM" +
					"    access_rule rule" +
					" WHERE" +
					"    rule.acl_id = ?" +
					" ORDER BY rule.position";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, aclId);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newAccessRule(conn, rset);
			}
		}.select(forUpdate);
	}

	/**
     * Load the results of the query <em>Gets all the rules for a given ACL</em>.
     *
     * @param conn the connection to use
     * @param aclId <code>ACL_ID</code> column to match
     * @return the collection of matching AccessRule objects
     * @throws SQLException if a database error occurs
     */
	public Collection findByAclId(Connection conn, int aclId) throws SQLException {
		return findByAclId(conn, false, aclId);
	}

	/**
     * Load the results of the query <em>Get the rules having a given subnet as source</em>.
     *
     * @param conn the connection to use
     * @param forUpdate true if the object must be locked in the database
     * @param sourceSubnetId <code>SOURCE_SUBNET_ID</code> column to match
     * @return the collection of matching AccessRule objects
     * @throws SQLException if a database error occurs
     */
	private Collection findBySourceSubnetId(Connection conn, boolean forUpdate, final int sourceSubnetId) throws SQLException {
		// There is no ORDER BY, so the rules come back in whatever order the database gives.
		return new SqlStatementTemplate(conn) {
			protected String getSql() {
				return
					" SELECT" + FIELDS + " FROM" +
					"    access_rule rule" +
					" WHERE" +
					"    rule.source_subnet_id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, sourceSubnetId);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newAccessRule(conn, rset);
			}
		}.select(forUpdate);
	}

	/**
     * Load the results of the query <em>Get the rules having a given subnet as source</em>.
     *
     * @param conn the connection to use
     * @param sourceSubnetId <code>SOURCE_SUBNET_ID</code> column to match
     * @return the collection of matching AccessRule objects
     * @throws SQLException if a database error occurs
     */
	public Collection findBySourceSubnetId(Connection conn, int sourceSubnetId) throws SQLException {
		return findBySourceSubnetId(conn, false, sourceSubnetId);
	}
}
