package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.AddressAllocationHistory;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

/**
 * Data access for the ipaddress_history table. A row is keyed by subnet_id and nic_id, because
 * update, delete and findByPrimaryKey all match on that pair. Every statement is built from an
 * anonymous SqlStatementTemplate that supplies the SQL and the parameter bindings.
 */
public class AddressAllocationHistoryDAO implements com.quasavio.kanaha.datacentermodel.dao.AddressAllocationHistoryDAO {

	/**
	 * field list
	 */
	protected static final String FIELDS =
			 " history.subnet_id " +
			",history.nic_id " +
			",history.ipaddress " +
			",history.blocked_until " +
			",history.last_used";

	/**
	 * Creates a new AddressAllocationHistory object from a ResultSet
	 * @param conn
	 * @param rset
	 * @return
	 * @throws SQLException
	 */
	protected AddressAllocationHistory newAddressAllocationHistory(Connection conn, ResultSet rset) throws SQLException {
		 // The column indexes 1 to 5 follow the order of FIELDS. Reordering FIELDS without
		 // changing these reads would put values into the wrong setters.
		 AddressAllocationHistory newObject = new AddressAllocationHistory();
		 newObject.setSubnetworkId(rset.getInt(1));
		 newObject.setNicId(rset.getInt(2));
		 newObject.setIpaddress(rset.getString(3));
		 newObject.setBlockedUntil(rset.getTimestamp(4));
		 newObject.setLastUsed(rset.getTimestamp(5));
		 return newObject;
	 }

	/**
	 * assigns all parameters for insert or update
	 * @param stmt
	 * @param value
	 * @throws SQLException
	 */
	protected void bindHistory(PreparedStatement stmt, final int subnetworkId, final int nicId, AddressAllocationHistory value) throws SQLException {
		 // Positions 1-3 are the data columns and positions 4-5 are the key. INSERT and UPDATE
		 // both depend on this order, so a change here must be made to both SQL strings.
		 stmt.setString(1, value.getIpaddress()); 
		 SqlStatementTemplate.setDate(stmt, 2, value.getBlockedUntil()); 
		 SqlStatementTemplate.setDate(stmt, 3, value.getLastUsed()); 
		 stmt.setInt(4, subnetworkId); 
		 stmt.setInt(5, nicId); 
	 }

	/**
	 * Inserts a new record
	 * @param conn
	 * @param value
	 * @throws SQLException
	 */
	public void insert(Connection conn, final AddressAllocationHistory value) throws SQLException {
		 new SqlStatementTemplate(conn) {
			 protected String getSql( ) {
				 // The columns are listed with the key last so the INSERT can reuse bindHistory,
				 // which binds subnet_id and nic_id at positions 4 and 5.
				 return " INSERT INTO ipaddress_history (    ipaddress,    blocked_until,    last_used,    subnet_id,    nic_id ) VALUES ( ?, ?, ?, ?, ? )";
			 }
			 protected void bindParams(PreparedStatement stmt) throws SQLException {
				 // The key comes from the value itself, unlike delete and the finders, which take
				 // it as separate arguments.
				 bindHistory(stmt, value.getSubnetworkId(), value.getNicId(), value);
			 }
		 } .update();
	 }

	/**
	 * Updates an existing record
	 * @param conn
	 * @param value
	 * @throws SQLException
	 */
	public void update(Connection conn, final AddressAllocationHistory value) throws SQLException {
		 new SqlStatementTemplate(conn) {
			 protected String getSql( ) {
				 // Only ipaddress and the two dates can change. subnet_id and nic_id are only
				 // matched in the WHERE clause, so this method cannot move a row to a different
				 // key.
				 return " UPDATE ipaddress_history SET    ipaddress = ?,    blocked_until = ?,    last_used = ? WHERE     subnet_id = ? AND    nic_id = ?";
			 }
			 protected void bindParams(PreparedStatement stmt) throws SQLException {
				 bindHistory(stmt, value.getSubnetworkId(), value.getNicId(), value);
			 }
		 } .update();
	 }

	/**
	 * Deletes existing record
	 * @param conn
	 * @param subnetworkId
	 * @param nicId
	 * @throws SQLException
	 */
	public void delete(Connection conn, final int subnetworkId, final int nicId) throws SQLException {
		 new SqlStatementTemplate(conn) {
			 protected String getSql( ) {
				 return " DELETE FROM ipaddress_history WHERE    subnet_id = ? AND    nic_id = ?";
			 }
			 protected void bindParams(PreparedStatement stmt) throws SQLException {
				 stmt.setInt(1, subnetworkId); 
				 stmt.setInt(2, nicId);
			 }
		 } .update();
	 }

	/**
	 * finds a single record by subnetworkId and nicId, optionally retrieving LOCK FOR UPDATE
	 * @param conn
	 * @param forUpdate retrieve the records with LOCK FOR UPDATE
	 * @param subnetworkId
	 * @param nicId
	 * @return
	 * @throws SQLException
	 */
	private AddressAllocationHistory findByPrimaryKey(Connection conn, boolean forUpdate, final int subnetworkId, final int nicId) throws SQLException {
		 // With forUpdate the matching row is read with a lock. Every public finder passes false,
		 // so none of them take a lock.
		 return (AddressAllocationHistory) new SqlStatementTemplate(conn) {
			 protected String getSql( ) {
				 return " SELECT" + FIELDS + " FROM " +    "   ipaddress_history history" + " WHERE " +    "   history.subnet_id = ? " +    "   AND history.nic_id = ?";
			 }
			 protected void bindParams(PreparedStatement stmt) throws SQLException {
				 stmt.setInt(1, subnetworkId); 
				 stmt.setInt(2, nicId);
			 }
			 protected Object getValueObject(ResultSet rset) throws SQLException {
				 return newAddressAllocationHistory(conn, rset);
			 }
		 } .selectOne(forUpdate);
	 }

	/**
	 * finds a single record by subnetworkId and nicId
	 * @param conn
	 * @param subnetworkId
	 * @param nicId
	 * @return
	 * @throws SQLException
	 */
	public AddressAllocationHistory findByPrimaryKey(Connection conn, final int subnetworkId, final int nicId) throws SQLException {
		 // Never locks the row.
		 return findByPrimaryKey(conn, false, subnetworkId, nicId);
	 }

	/**
	 * finds the single oldest semi-blocked ipaddress record by subnetworkId, optionally retrieving LOCK FOR UPDATE
	 * @param conn
	 * @param forUpdate retrieve the records with LOCK FOR UPDATE
	 * @param subnetworkId
	 * @param blockedUntil
	 * @return
	 * @throws SQLException
	 */
	private AddressAllocationHistory findOldestSemiblockedBySubnetworkId(Connection conn, boolean forUpdate, final int subnetworkId, final Date blockedUntil) throws SQLException {
		 return (AddressAllocationHistory) new SqlStatementTemplate(conn) {
			 protected String getSql( ) {
				 // Semi-blocked means blocked_until is strictly before the given date. A NULL
				 // blocked_until never matches, because a comparison with NULL is not true. The
				 // ORDER BY decides which matching row selectFirst receives. Oracle places NULL
				 // last_used values last under ASC.
				 return " SELECT" + FIELDS + " FROM " +    "   ipaddress_history history" + " WHERE " +    "   history.subnet_id = ? " +    "  AND history.blocked_until < ? "+ "ORDER BY history.last_used ASC";
			 }
			 protected void bindParams(PreparedStatement stmt) throws SQLException {
				 stmt.setInt(1, subnetworkId); 
				 // This is the same comparison as in findSemiblockedBySubnetworkId, so this row is
				 // always one of the rows that method returns.
				 SqlStatementTemplate.setDate(stmt, 2, blockedUntil);
			 }
			 protected Object getValueObject(ResultSet rset) throws SQLException {
				 return newAddressAllocationHistory(conn, rset);
			 }
		 } .selectFirst(forUpdate);
	 }

	/**
	 * finds the single oldest semi-blocked ipaddress record by subnetworkId
	 * @param conn
	 * @param subnetworkId
	 * @param blockedUntil
	 * @return
	 * @throws SQLException
	 */
	public AddressAllocationHistory findOldestSemiblockedBySubnetworkId(Connection conn, final int subnetworkId, final Date blockedUntil) throws SQLException {
		 return findOldestSemiblockedBySubnetworkId(conn, false, subnetworkId, blockedUntil);
	 }

	/**
	 * finds all records by subnetworkId, optionally retrieving LOCK FOR UPDATE
	 * @param conn
	 * @param forUpdate retrieve the records with LOCK FOR UPDATE
	 * @param subnetworkId
	 * @return
	 * @throws SQLException
	 */
	private Collection findBySubnetworkId(Connection conn, boolean forUpdate, final int subnetworkId) throws SQLException {
		 return new SqlStatementTemplate(conn) {
			 protected String getSql( ) {
				 // Returns every history row of the subnet, whether or not it is blocked.
				 return " SELECT" + FIELDS + " FROM " +    "   ipaddress_history history" + " WHERE " +    "   history.subnet_id = ?";
			 }
			 protected void bindParams(PreparedStatement stmt) throws SQLException {
				 stmt.setInt(1, subnetworkId);
			 }
			 protected Object getValueObject(ResultSet rset) throws SQLException {
				 return newAddressAllocationHistory(conn, rset);
			 }
		 } .select(forUpdate);
	 }

	/**
	 * finds all records by subnetworkId
	 * @param conn
	 * @param subnetworkId
	 * @return
	 * @throws SQLException
	 */
	public Collection findBySubnetworkId(Connection conn, final int subnetworkId) throws SQLException {
		 return findBySubnetworkId(conn, false, subnetworkId);
	 }

	/**
	 * finds all records by nicId, optionally retrieving LOCK FOR UPDATE
	 * @param conn
	 * @param forUpdate retrieve the records with LOCK FOR UPDATE
	 * @param nicId
	 * @return
	 * @throws SQLException
	 */
	private Collection findByNicId(Connection conn, boolean forUpdate, final int nicId) throws SQLException {
		 return new SqlStatementTemplate(conn) {
			 protected String getSql( ) {
				 // A NIC can have rows in several subnets, so this returns a collection and not a
				 // single record.
				 return " SELECT" + FIELDS + " FROM " +    "   ipaddress_history history" + " WHERE " +    "   history.nic_id = ?";
			 }
			 protected void bindParams(PreparedStatement stmt) throws SQLException {
				 stmt.setInt(1, nicId);
			 }
			 protected Object getValueObject(ResultSet rset) throws SQLException {
				 return newAddressAllocationHistory(conn, rset);
			 }
		 } .select(forUpdate);
	 }

	/**
	 * finds all records by nicId
	 * @param conn
	 * @param nicId
	 * @return
	 * @throws SQLException
	 */
	public Collection findByNicId(Connection conn, final int nicId) throws SQLException {
		 return findByNicId(conn, false, nicId);
	 }

	/**
	 * finds a single record by subnetworkId and ipaddress, optionally retrieving LOCK FOR UPDATE
	 * @param conn
	 * @param forUpdate retrieve the records with LOCK FOR UPDATE
	 * @param subnetworkId
	 * @param ipaddress
	 * @return
	 * @throws SQLException
	 */
	private AddressAllocationHistory findBySubnetworkIdAndIpaddress(Connection conn, boolean forUpdate, final int subnetworkId, final String ipaddress) throws SQLException {
		 return (AddressAllocationHistory) new SqlStatementTemplate(conn) {
			 protected String getSql( ) {
				 // This lookup assumes an address appears at most once per subnet. The key is
				 // (subnet_id, nic_id), not the address.
				 return " SELECT" + FIELDS + " FROM " +    "   ipaddress_history history" + " WHERE " +    "   history.subnet_id = ? " +    "   AND history.ipaddress = ?";
			 }
			 protected void bindParams(PreparedStatement stmt) throws SQLException {
				 stmt.setInt(1, subnetworkId); 
				 stmt.setString(2, ipaddress);
			 }
			 protected Object getValueObject(ResultSet rset) throws SQLException {
				 return newAddressAllocationHistory(conn, rset);
			 }
		 } .selectOne(forUpdate);
	 }

	/**
	 * finds a single record by subnetworkId and ipaddress
	 * @param conn
	 * @param subnetworkId
	 * @param ipaddress
	 * @return
	 * @throws SQLException
	 */
	public AddressAllocationHistory findBySubnetworkIdAndIpaddress(Connection conn, final int subnetworkId, final String ipaddress) throws SQLException {
		 return findBySubnetworkIdAndIpaddress(conn, false, subnetworkId, ipaddress);
	 }

	/**
	 * finds blocked ip address records by subnetworkId, optionally retrieving LOCK FOR UPDATE
	 * @param conn
	 * @param forUpdate retrieve the records with LOCK FOR UPDATE
	 * @param subnetworkId
	 * @param blockedUntil
	 * @return
	 * @throws SQLException
	 */
	private Collection findBlockedBySubnetworkId(Connection conn, boolean forUpdate, final int subnetworkId, final Date blockedUntil) throws SQLException {
		 return new SqlStatementTemplate(conn) {
			 protected String getSql( ) {
				 // A NULL blocked_until counts as blocked with no end. This condition is the exact
				 // complement of the semi-blocked one. For the same date, the two queries split
				 // every row of a subnet between them with no overlap. Example: with date D, a row
				 // until D goes here, a row until D minus one second is semi-blocked, and a NULL
				 // row goes here.
				 return " SELECT" + FIELDS + " FROM " +    "   ipaddress_history history" + " WHERE " +    "   history.subnet_id = ? " +    "  AND (history.blocked_until >= ? OR history.blocked_until IS NULL)";
			 }
			 protected void bindParams(PreparedStatement stmt) throws SQLException {
				 stmt.setInt(1, subnetworkId); 
				 SqlStatementTemplate.setDate(stmt, 2, blockedUntil);
			 }
			 protected Object getValueObject(ResultSet rset) throws SQLException {
				 return newAddressAllocationHistory(conn, rset);
			 }
		 } .select(forUpdate);
	 }

	/**
	 * finds blocked ip address records by subnetworkId
	 * @param conn
	 * @param subnetworkId
	 * @param blockedUntil
	 * @return
	 * @throws SQLException
	 */
	public Collection findBlockedBySubnetworkId(Connection conn, final int subnetworkId, final Date blockedUntil) throws SQLException {
		 return findBlockedBySubnetworkId(conn, false, subnetworkId, blockedUntil);
	 }

	/**
	 * finds semi-blocked ip address records by subnetworkId, optionally retrieving LOCK FOR UPDATE
	 * @param conn
	 * @param forUpdate retrieve the records with LOCK FOR UPDATE
	 * @param subnetworkId
	 * @param blockedUntil
	 * @return
	 * @throws SQLException
	 */
	private Collection findSemiblockedBySubnetworkId(Connection conn, boolean forUpdate, final int subnetworkId, final Date blockedUntil) throws SQLException {
		 return new SqlStatementTemplate(conn) {
			 protected String getSql( ) {
				 // This is the complement of findBlockedBySubnetworkId. Rows with a NULL
				 // blocked_until are never semi-blocked.
				 return " SELECT" +FIELDS + " FROM " +    "   ipaddress_history history" + " WHERE " +    "   history.subnet_id = ? " +    "  AND history.blocked_until < ?";
			 }
			 protected void bindParams(PreparedStatement stmt) throws SQLException {
				 stmt.setInt(1, subnetworkId); 
				 SqlStatementTemplate.setDate(stmt, 2, blockedUntil);
			 }
			 protected Object getValueObject(ResultSet rset) throws SQLException {
				 return newAddressAllocationHistory(conn, rset);
			 }
		 } .select(forUpdate);
	 }

	/**
	 * finds semi-blocked ip address records by subnetworkId
	 * @param conn
	 * @param subnetworkId
	 * @param blockedUntil
	 * @return
	 * @throws SQLException
	 */

	public Collection findSemiblockedBySubnetworkId(Connection conn, final int subnetworkId, final Date blockedUntil) throws SQLException {
		 return findSemiblockedBySubnetworkId(conn, false, subnetworkId, blockedUntil);
	 }
}
