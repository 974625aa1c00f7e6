/*
 * Stores each password credential as two rows sharing one id: one in CREDENTIALS_PASSWORD for the
 * user name, passwords and key fingerprint, and one in CREDENTIALS_PEP for the credentials type,
 * protocol end point and search key. Every query joins the two tables on that id and selects the
 * FIELDS columns, which newPasswordCredentials reads back by position. For writes, bindPcred and
 * bindUcred fill the statements in the matching parameter order. Each statement is an anonymous
 * SqlStatementTemplate subclass that supplies the SQL, the bound parameters and, for selects, the
 * row mapper. Each public finder delegates to a private overload with forUpdate set to false.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.PasswordCredentials;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;
import com.quasavio.kanaha.util.CryptoUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class PasswordCredentialsDAO implements
		com.quasavio.kanaha.datacentermodel.dao.PasswordCredentialsDAO {

	/**
	 * Column list shared by every SELECT here. Its order fixes the indexes newPasswordCredentials
	 * reads, so pcred.id is column 1 and ucred.search_key is column 8. Inserting or moving a
	 * column shifts every later index.
	 */
	protected static final String FIELDS = " pcred.id"
											+ " ,pcred.user_name"
											+ " ,pcred.password"
											+ " ,pcred.enable_password"
											+ " ,pcred.key_fingerprint"
											+ " ,ucred.credentials_type_id"
											+ " ,ucred.pep_id"
											+ " ,ucred.search_key";

	/**
	 * Builds one object from the current row of a FIELDS query by position; the conn argument is
	 * not used. Both password columns go through CryptoUtils.dbDecrypt, which is paired with the
	 * dbEncrypt calls in bindPcred, so the two sides must change together.
	 */
	protected PasswordCredentials newPasswordCredentials(Connection conn, ResultSet rset)
			throws SQLException {
		PasswordCredentials newObject = new PasswordCredentials();
		newObject.setId(rset.getInt(1));
		newObject.setUsername(rset.getString(2));
		newObject.setPassword(CryptoUtils.dbDecrypt(rset.getString(3)));
		newObject.setEnablePassword(CryptoUtils.dbDecrypt(rset.getString(4)));
		newObject.setKeyFingerPrint(rset.getString(5));
		newObject.setCredentialsTypeId(rset.getInt(6));
		newObject.setProtocolEndPointId(rset.getInt(7));
		newObject.setSearchKey(rset.getString(8));
		return newObject;
	}

	/**
	 * Binds the five CREDENTIALS_PASSWORD parameters with id last. That order fits both the INSERT
	 * column list and the UPDATE SET list followed by WHERE id, which is why insert and update
	 * share this helper.
	 */
	protected void bindPcred(PreparedStatement stmt, final int id,
			PasswordCredentials value) throws SQLException {
		stmt.setString(1, value.getUsername());
		stmt.setString(2, CryptoUtils.dbEncrypt(value.getPassword()));
		stmt.setString(3, CryptoUtils.dbEncrypt(value.getEnablePassword()));
		stmt.setString(4, value.getKeyFingerPrint());
		stmt.setInt(5, id);
	}

	/**
	 * Same pattern for CREDENTIALS_PEP: the three data columns go at 1 to 3 and id at 4, matching
	 * both the INSERT and the UPDATE statement.
	 */
	protected void bindUcred(PreparedStatement stmt, final int id,
			PasswordCredentials value) throws SQLException {
		stmt.setInt(1, value.getCredentialsTypeId());
		stmt.setInt(2, value.getProtocolEndPointId());
		stmt.setString(3, value.getSearchKey());
		stmt.setInt(4, id);
	}

	/**
	 * Writes both rows under one id and returns it. An id of zero or more on the value is kept, so
	 * 0 is used as is, while a negative one such as -1 is replaced by the next value of sequence
	 * sq_credentials. The CREDENTIALS_PEP row is written before the CREDENTIALS_PASSWORD row. They
	 * are separate statements on conn, so whether a failure in the second leaves the first in
	 * place depends on how the caller manages the connection's transaction.
	 */
	public int insert(Connection conn, final PasswordCredentials value) throws SQLException {
		final int id = (value.getId() >= 0) ? value.getId() : DatabaseHelper.getNextId(conn, "sq_credentials");
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " INSERT INTO CREDENTIALS_PEP ("
						+ "    credentials_type_id,"
						+"    pep_id,"
						+"    search_key,"
						+"    id"
						+ " ) VALUES ("
						+ " ?, ?, ?, ?"
						+ " )";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				bindUcred(stmt, id, value);
			}
		}.update();
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " INSERT INTO CREDENTIALS_PASSWORD ("
						+ "    user_name,"
						+"    password,"
						+"    enable_password,"
						+"    key_fingerprint,"
						+"    id"
						+ " ) VALUES ("
						+ " ?, ?, ?, ?, ?"
						+ " )";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				bindPcred(stmt, id, value);
			}
		}.update();
		return id;
	}

	/**
	 * Rewrites both rows of the pair keyed by value.getId(). No new id is drawn here, so the value
	 * must carry the id that insert returned.
	 */
	public void update(Connection conn, final PasswordCredentials value) throws SQLException {
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " UPDATE CREDENTIALS_PASSWORD SET"
					+ "    user_name = ?,"
					+"    password = ?,"
					+"    enable_password = ?,"
					+"    key_fingerprint = ?"
					+ " WHERE"
					+ "     id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				bindPcred(stmt, value.getId(), value);
			}
		}.update();
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " UPDATE CREDENTIALS_PEP SET"
					+ "    credentials_type_id = ?,"
					+"    pep_id = ?,"
					+"    search_key = ?"
					+ " WHERE"
					+ "     id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				bindUcred(stmt, value.getId(), value);
			}
		}.update();		
	}

	/**
	 * Removes the pair in the reverse order of insert, password row first and end point row
	 * second, both by the same id.
	 */
	public void delete(Connection conn, final int id) throws SQLException {
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " DELETE FROM CREDENTIALS_PASSWORD"
					+ " WHERE"
					+ "    id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, id);
			}
		}.update();
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " DELETE FROM CREDENTIALS_PEP"
					+ " WHERE"
					+ "    id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, id);
			}
		}.update();		
	}

	/**
	 * Joins the two tables on id and maps the matching row through selectOne. forUpdate is passed
	 * through, and only this private overload lets it be set.
	 */
	private PasswordCredentials findById(final Connection conn, boolean forUpdate,
			final int id) throws SQLException {
		return (PasswordCredentials) new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " SELECT"
						+ FIELDS
						+ " FROM"
						+ "    CREDENTIALS_PASSWORD pcred"
						+ "    ,CREDENTIALS_PEP ucred"
						+ " WHERE"
						+ "    pcred.id = ?"
						+ "    AND pcred.id = ucred.id";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, id);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newPasswordCredentials(conn, rset);
			}
		}.selectOne(forUpdate);
	}

	public PasswordCredentials findById(Connection conn, int id)
			throws SQLException {
		return findById(conn, false, id);
	}

	/**
	 * Returns every credential that has rows in both tables; a row present in only one table is
	 * dropped by the join. The statement has no placeholders, so bindParams binds nothing.
	 */
	private Collection findAll(final Connection conn, boolean forUpdate)
			throws SQLException {
		return new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " SELECT"
						+ FIELDS
						+ " FROM"
						+ "    CREDENTIALS_PASSWORD pcred"
						+ "    ,CREDENTIALS_PEP ucred"
						+ " WHERE"
						+ "    pcred.id = ucred.id";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newPasswordCredentials(conn, rset);
			}
		}.select(forUpdate);
	}

	public Collection findAll(Connection conn) throws SQLException {
		return findAll(conn, false);
	}

	/**
	 * Filters on ucred.pep_id and returns a Collection, since one end point can hold several
	 * credentials.
	 */
	private Collection findByProtocolEndPoint(final Connection conn, boolean forUpdate,
			final int protocolEndPointId) throws SQLException {
		return new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " SELECT"
						+ FIELDS
						+ " FROM"
						+ "    CREDENTIALS_PASSWORD pcred"
						+ "    ,CREDENTIALS_PEP ucred"
						+ " WHERE"
						+ "    ucred.pep_id = ?"
						+ "    AND pcred.id = ucred.id";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, protocolEndPointId);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newPasswordCredentials(conn, rset);
			}
		}.select(forUpdate);
	}

	public Collection findByProtocolEndPoint(Connection conn,
			int protocolEndPointId) throws SQLException {
		return findByProtocolEndPoint(conn, false, protocolEndPointId);
	}

	/**
	 * Narrows an end point's credentials to the one whose search_key equals searchKey, read
	 * through selectOne.
	 */
	private PasswordCredentials findByProtocolEndPointAndSearchKey(final Connection conn, boolean forUpdate,
			final int protocolEndPointId, final String searchKey) throws SQLException {
		return (PasswordCredentials) new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " SELECT"
						+ FIELDS
						+ " FROM"
						+ "    CREDENTIALS_PASSWORD pcred"
						+ "    ,CREDENTIALS_PEP ucred"
						+ " WHERE"
						+ "    ucred.pep_id = ?"
						+ "    AND ucred.search_key = ?"
						+ "    AND pcred.id = ucred.id";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, protocolEndPointId);
				stmt.setString(2, searchKey);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newPasswordCredentials(conn, rset);
			}
		}.selectOne(forUpdate);
	}

	public PasswordCredentials findByProtocolEndPointAndSearchKey(Connection conn,
			int protocolEndPointId, String searchKey) throws SQLException {
		return findByProtocolEndPointAndSearchKey(conn, false, protocolEndPointId, searchKey);
	}

	/**
	 * Same as the search-key lookup but matches pcred.user_name, so the filter spans both joined
	 * tables.
	 */
	private PasswordCredentials findByProtocolEndPointAndUserName(final Connection conn, boolean forUpdate,
			final int protocolEndPointId, final String username) throws SQLException {
		return (PasswordCredentials) new SqlStatementTemplate(conn) {
			protected String getSql() {
				return " SELECT"
						+ FIELDS
						+ " FROM"
						+ "    CREDENTIALS_PASSWORD pcred"
						+ "    ,CREDENTIALS_PEP ucred"
						+ " WHERE"
						+ "    ucred.pep_id = ?"
						+ "    AND pcred.user_name = ?"
						+ "    AND pcred.id = ucred.id";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, protocolEndPointId);
				stmt.setString(2, username);
			}

			protected Object getValueObject(ResultSet rset) throws SQLException {
				return newPasswordCredentials(conn, rset);
			}
		}.selectOne(forUpdate);
	}

	public PasswordCredentials findByProtocolEndPointAndUserName(Connection conn,
			int protocolEndPointId, String username) throws SQLException {
		return findByProtocolEndPointAndUserName(conn, false, protocolEndPointId, username);
	}

}
