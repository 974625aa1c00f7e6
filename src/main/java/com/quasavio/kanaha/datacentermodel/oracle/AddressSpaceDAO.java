package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.AddressSpace;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Data access for the address_space table, keyed by address_space_id. A name lookup is also
 * provided.
 */
public class AddressSpaceDAO implements com.quasavio.kanaha.datacentermodel.dao.AddressSpaceDAO {

	/**
	 * field list
	 */
	protected static final String FIELDS =
			 " aspace.address_space_id " +
			",aspace.name";

	/**
	 * Creates a new AddressSpace object from a ResultSet
	 * @param conn
	 * @param rset
	 * @return
	 * @throws SQLException
	 */
	protected AddressSpace newAddressSpace(Connection conn, ResultSet rset) throws SQLException {
		 AddressSpace newObject = new AddressSpace();
		 // The column indexes follow the order of FIELDS: the id first, then the name.
		 newObject.setAddressSpaceId(rset.getInt(1));
		 newObject.setName(rset.getString(2));
		 return newObject;
	 }

	/**
	 * assigns all parameters for insert or update
	 * @param stmt
	 * @param value
	 * @throws SQLException
	 */
	protected void bindAspace(PreparedStatement stmt, final int addressSpaceId, AddressSpace value) throws SQLException {
		 // The name is bound first and the id second. Both the INSERT column list and the UPDATE
		 // SET ... WHERE clause are written in that order.
		 stmt.setString(1, value.getName()); 
		 stmt.setInt(2, addressSpaceId);
	 }

	/**
	 * Inserts a new record
	 * @param conn
	 * @param value
	 * @throws SQLException
	 */
	public int insert(Connection conn, final AddressSpace value) throws SQLException {
		// A negative id means not yet assigned, and a new one is drawn from the sequence
		// sq_object_id. Zero or a positive id is inserted as given. Example: -1 is replaced by the
		// next sequence value, while 0 is stored as 0.
		final int addressSpaceId = value.getAddressSpaceId() >= 0 ? value.getAddressSpaceId() : DatabaseHelper.getNextId(conn, "sq_object_id");
		 new SqlStatementTemplate(conn) {
			 protected String getSql( ) {
				 return " INSERT INTO address_space (    name,    address_space_id ) VALUES ( ?, ? )";
			 }
			 protected void bindParams(PreparedStatement stmt) throws SQLException {
				 bindAspace(stmt, addressSpaceId, value);
			 }
		 } .update();
		// The id actually used is returned. When it came from the sequence, the caller learns it
		// only here, since this method does not store it back into value.
		return addressSpaceId;
	 }

	/**
	 * Updates an existing record
	 * @param conn
	 * @param value
	 * @throws SQLException
	 */
	public void update(Connection conn, final AddressSpace value) throws SQLException {
		 new SqlStatementTemplate(conn) {
			 protected String getSql( ) {
				 return " UPDATE address_space SET    name = ? WHERE     address_space_id = ?";
			 }
			 protected void bindParams(PreparedStatement stmt) throws SQLException {
				 // The id is taken from value exactly as it is, with no sequence lookup. A
				 // negative id simply matches no row.
				 bindAspace(stmt, value.getAddressSpaceId(), value);
			 }
		 } .update();
	 }

	/**
	 * Deletes existing record
	 * @param conn
	 * @param addressSpaceId
	 * @throws SQLException
	 */
	public void delete(Connection conn, final int addressSpaceId) throws SQLException {
		 new SqlStatementTemplate(conn) {
			 protected String getSql( ) {
				 return " DELETE FROM address_space WHERE    address_space_id = ?";
			 }
			 protected void bindParams(PreparedStatement stmt) throws SQLException {
				 stmt.setInt(1, addressSpaceId);
			 }
		 } .update();
	 }

	/**
	 * finds a single record by addressSpaceId, optionally retrieving LOCK FOR UPDATE
	 * @param conn
	 * @param forUpdate retrieve the records with LOCK FOR UPDATE
	 * @param addressSpaceId
	 * @return
	 * @throws SQLException
	 */
	private AddressSpace findByPrimaryKey(Connection conn, boolean forUpdate, final int addressSpaceId) throws SQLException {
		 return (AddressSpace) new SqlStatementTemplate(conn) {
			 protected String getSql( ) {
				 return " SELECT" + FIELDS + " FROM " +    "   address_space aspace" + " WHERE " +    "   aspace.address_space_id = ?";
			 }
			 protected void bindParams(PreparedStatement stmt) throws SQLException {
				 stmt.setInt(1, addressSpaceId);
			 }
			 protected Object getValueObject(ResultSet rset) throws SQLException {
				 return newAddressSpace(conn, rset);
			 }
		 } .selectOne(forUpdate);
	 }

	/**
	 * finds a single record by addressSpaceId
	 * @param conn
	 * @param addressSpaceId
	 * @return
	 * @throws SQLException
	 */
	public AddressSpace findByPrimaryKey(Connection conn, final int addressSpaceId) throws SQLException {
		 return findByPrimaryKey(conn, false, addressSpaceId);
	 }

	/**
	 * finds a single record by name, optionally retrieving LOCK FOR UPDATE
	 * @param conn
	 * @param forUpdate retrieve the records with LOCK FOR UPDATE
	 * @param name
	 * @return
	 * @throws SQLException
	 */
	private AddressSpace findByName(Connection conn, boolean forUpdate, final String name) throws SQLException {
		 // With forUpdate the row is read with a lock. The public overload always passes false.
		 return (AddressSpace) new SqlStatementTemplate(conn) {
			 protected String getSql( ) {
				 // Matches the name exactly. The result is a single record, so names are expected
				 // to be unique.
				 return " SELECT" + FIELDS + " FROM " +    "   address_space aspace" + " WHERE " +    "   aspace.name = ?";
			 }
			 protected void bindParams(PreparedStatement stmt) throws SQLException {
				 stmt.setString(1, name);
			 }
			 protected Object getValueObject(ResultSet rset) throws SQLException {
				 return newAddressSpace(conn, rset);
			 }
		 } .selectOne(forUpdate);
	 }

	/**
	 * finds a single record by name
	 * @param conn
	 * @param name
	 * @return
	 * @throws SQLException
	 */
	public AddressSpace findByName(Connection conn, final String name) throws SQLException {
		 return findByName(conn, false, name);
	 }
}
