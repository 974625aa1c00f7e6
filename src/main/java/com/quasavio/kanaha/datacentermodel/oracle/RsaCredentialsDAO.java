/*
 * Stores and finds RSA credentials split across two tables that share one id. CREDENTIALS_PEP
 * holds the credentials type, protocol end point and search key, and CREDENTIALS_RSA holds the
 * public key, private key, pass phrase and user name. Each operation builds an anonymous
 * SqlStatementTemplate that supplies the SQL text and binds the parameters. For queries it also
 * turns each row into an object through newRsaCredentials. Writes go through bindRsa and
 * bindUcred, and every finder joins the two tables on id.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.RsaCredentials;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;
import com.quasavio.kanaha.util.CryptoUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Finder for {@link RsaCredentials}.
 * 
 * @see com.quasavio.kanaha.datacentermodel.RsaCredentials
 */
public class RsaCredentialsDAO implements com.quasavio.kanaha.datacentermodel.dao.RsaCredentialsDAO {

    /** Field list */
    protected static final String FIELDS = ""
        +" rsa.id "
        +",rsa.public_key "
        +",rsa.private_key "
        +",rsa.pass_phrase "
        +",rsa.user_name "
        +",ucred.credentials_type_id "
        +",ucred.pep_id "
        +",ucred.search_key"
    ;

    /** Instantiate a new RsaCredentials from a ResultSet. Used internally only. */
    protected RsaCredentials newRsaCredentials(Connection conn, ResultSet rset) throws SQLException
    {
        RsaCredentials newObject = new RsaCredentials();
        // Column indexes 1 to 8 follow the order of FIELDS, so adding or moving a column there
        // means renumbering these getters too.
        newObject.setId(rset.getInt(1));
        newObject.setPublicKey(rset.getString(2));
        // Private key and pass phrase are written by bindRsa after dbEncrypt, so both are passed
        // through dbDecrypt here; public key and user name are read as stored.
        newObject.setPrivateKey(CryptoUtils.dbDecrypt(rset.getString(3))); // decrypt db column
        newObject.setPassPhrase(CryptoUtils.dbDecrypt(rset.getString(4))); // decrypt db column
        newObject.setUsername(rset.getString(5));
        newObject.setCredentialsTypeId(rset.getInt(6));
        newObject.setProtocolEndPointId(rset.getInt(7));
        newObject.setSearchKey(rset.getString(8));
        return newObject;
    }
    
    /** Bind parameters for the {@link RsaCredentials} into a PreparedStatement. Used internally only.*/
	protected void bindRsa(PreparedStatement stmt, int id, RsaCredentials value) throws SQLException
	{
        // Positions 1 to 4 carry the data and 5 the id, which matches both the INSERT and the
        // UPDATE on CREDENTIALS_RSA because each lists id last; that shared order lets one binder
        // serve both statements.
        stmt.setString(1, value.getPublicKey());
        stmt.setString(2, CryptoUtils.dbEncrypt(value.getPrivateKey())); // encrypt db column
        stmt.setString(3, CryptoUtils.dbEncrypt(value.getPassPhrase())); // encrypt db column
        stmt.setString(4, value.getUsername());
        stmt.setInt(5, id);
	}
    
    /** Bind parameters for the {@link RsaCredentials} into a PreparedStatement. Used internally only.*/
	protected void bindUcred(PreparedStatement stmt, int id, RsaCredentials value) throws SQLException
	{
        // Same layout as bindRsa: three data values, then the id at position 4, matching the
        // id-last order of the INSERT and UPDATE on CREDENTIALS_PEP.
        stmt.setInt(1, value.getCredentialsTypeId());
        stmt.setInt(2, value.getProtocolEndPointId());
        stmt.setString(3, value.getSearchKey());
        stmt.setInt(4, id);
	}
    
    public int insert(Connection conn, RsaCredentials value) throws SQLException {
    	// A non-negative id on the value is kept as given; a negative one is replaced by
    	// DatabaseHelper.getNextId for the name sq_credentials. For example, getId() of -1 draws a
    	// fresh id, while 0 is inserted as id 0. The one id goes into both tables, which is what
    	// the finders join on.
    	final int id = value.getId() >= 0 ? value.getId() : DatabaseHelper.getNextId(conn, "sq_credentials");

    	// The CREDENTIALS_PEP row is written first, then the CREDENTIALS_RSA row, both on the
    	// caller's connection.
    	new SqlStatementTemplate(conn) {
    		protected String getSql() {
    			return ""
    			    +" INSERT INTO CREDENTIALS_PEP ("
    			    +"    credentials_type_id"
    			    +",    pep_id"
    			    +",    search_key"
    			    +",    id )"
    			    +" VALUES ( ?, ?, ?, ? )"
    			;
    		}
    		protected void bindParams(PreparedStatement stmt) throws SQLException {
                // RsaCredentialsDAO.this picks the outer DAO's binder, so a subclass overriding
                // bindUcred changes what is bound here.
                RsaCredentialsDAO.this.bindUcred(stmt, id, value);
    		}
    	}.update();
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return ""
				    +" INSERT INTO CREDENTIALS_RSA ("
				    +"    public_key"
				    +",    private_key"
				    +",    pass_phrase"
				    +",    user_name"
				    +",    id )"
				    +" VALUES ( ?, ?, ?, ?, ? )"
				;
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
                RsaCredentialsDAO.this.bindRsa(stmt, id, value);
			}
		}.update();
		// Returns the id actually used, which differs from value.getId() when a new one was drawn;
		// this method does not store the new id in value.
		return id;
    }
    
    /**
     * Both statements key on value.getId(), so the value must carry the id its rows were inserted
     * with. The RSA row is updated before the PEP row, the reverse of the insert order.
     */
    public void update(Connection conn, final RsaCredentials value) throws SQLException {
		new SqlStatementTemplate(conn) {
    		protected String getSql() {
    			return ""
				    +" UPDATE CREDENTIALS_RSA SET"
    			    +"    public_key = ?"
    			    +",    private_key = ?"
    			    +",    pass_phrase = ?"
    			    +",    user_name = ?"
				    +" WHERE"
    			    +"     id = ?"
    			;
    		}
    		protected void bindParams(PreparedStatement stmt) throws SQLException {
                RsaCredentialsDAO.this.bindRsa(stmt, value.getId(), value);
    		}
    	}.update();
    	new SqlStatementTemplate(conn) {
    		protected String getSql() {
    			return ""
				    +" UPDATE CREDENTIALS_PEP SET"
    			    +"    credentials_type_id = ?"
    			    +",    pep_id = ?"
    			    +",    search_key = ?"
				    +" WHERE"
    			    +"     id = ?"
    			;
    		}
    		protected void bindParams(PreparedStatement stmt) throws SQLException {
                RsaCredentialsDAO.this.bindUcred(stmt, value.getId(), value);
    		}
		}.update();
    }
    
    /**
     * Removes the CREDENTIALS_RSA row and then the CREDENTIALS_PEP row that share this id.
     */
    public void delete(Connection conn, final int id) throws SQLException {
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return ""
				    +" DELETE FROM CREDENTIALS_RSA WHERE"
				    +"    id = ?"
				;
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, id);
			}
		}.update();
    	new SqlStatementTemplate(conn) {
    		protected String getSql() {
    			return ""
				    +" DELETE FROM CREDENTIALS_PEP WHERE"
    			    +"    id = ?"
    			;
    		}
    		protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
    		}
		}.update();
    }

    /**
     * The inner join on id finds a credential only when both its RSA and PEP rows exist.
     * selectOne's result comes from getValueObject and is cast back to RsaCredentials.
     */
    private RsaCredentials findById(Connection conn, boolean forUpdate, final int id) throws SQLException {
    	return (RsaCredentials) new SqlStatementTemplate(conn) {
    		protected String getSql() {
    			return ""
                    +" SELECT"
                    +FIELDS
			        +" FROM"
                    +"    CREDENTIALS_RSA rsa"
                    +"    ,CREDENTIALS_PEP ucred"
                    +" WHERE"
                    +"    rsa.id = ?"
                    +"    AND rsa.id = ucred.id"
                ;
    		}
    		protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, id);
    		}
    		protected Object getValueObject(ResultSet rset) throws SQLException {
    			// conn is the enclosing method's parameter, captured by the anonymous class.
    			return newRsaCredentials(conn, rset);
    		}
    	}.selectOne(forUpdate);
    }

    /**
     * Plain lookup; this and every other public finder pass forUpdate as false.
     */
    public RsaCredentials findById(Connection conn, int id) throws SQLException {
        return findById(conn, false, id);
    }

    /**
     * The query has no placeholders, so bindParams below binds nothing.
     */
    private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {
    	return  new SqlStatementTemplate(conn) {
    		protected String getSql() {
    			return ""
                    +" SELECT"
                    +FIELDS
			        +" FROM"
                    +"    CREDENTIALS_RSA rsa"
                    +"    ,CREDENTIALS_PEP ucred"
                    +" WHERE"
                    +"    rsa.id = ucred.id"
                ;
    		}
    		protected void bindParams(PreparedStatement stmt) throws SQLException {
    		}
    		protected Object getValueObject(ResultSet rset) throws SQLException {
    			return newRsaCredentials(conn, rset);
    		}
    	}.select(forUpdate);
    }

    public Collection findAll(Connection conn) throws SQLException {
        return findAll(conn, false);
    }

    /**
     * Several credentials can belong to one protocol end point, so select returns a Collection
     * here instead of a single object.
     */
    private Collection findByProtocolEndPoint(Connection conn, boolean forUpdate, final int protocolEndPointId) throws SQLException {
    	return  new SqlStatementTemplate(conn) {
    		protected String getSql() {
    			return ""
                    +" SELECT"
                    +FIELDS
			        +" FROM"
                    +"    CREDENTIALS_RSA rsa"
                    +"    ,CREDENTIALS_PEP ucred"
                    +" WHERE"
                    +"    ucred.pep_id = ?"
                    +"    AND rsa.id = ucred.id"
                ;
    		}
    		protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, protocolEndPointId);
    		}
    		protected Object getValueObject(ResultSet rset) throws SQLException {
    			return newRsaCredentials(conn, rset);
    		}
    	}.select(forUpdate);
    }

    public Collection findByProtocolEndPoint(Connection conn, int protocolEndPointId) throws SQLException {
        return findByProtocolEndPoint(conn, false, protocolEndPointId);
    }

    /**
     * search_key is stored without encryption by bindUcred, so the argument is bound as given.
     */
    private RsaCredentials findByProtocolEndPointAndSearchKey(Connection conn, boolean forUpdate, final int protocolEndPointId, final String searchKey) throws SQLException {
    	return (RsaCredentials) new SqlStatementTemplate(conn) {
    		protected String getSql() {
    			return ""
                    +" SELECT"
                    +FIELDS
			        +" FROM"
                    +"    CREDENTIALS_RSA rsa"
                    +"    ,CREDENTIALS_PEP ucred"
                    +" WHERE"
                    +"    ucred.pep_id = ?"
                    +"    AND ucred.search_key = ?"
                    +"    AND rsa.id = ucred.id"
                ;
    		}
    		protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, protocolEndPointId);
				stmt.setString(2, searchKey);
    		}
    		protected Object getValueObject(ResultSet rset) throws SQLException {
    			return newRsaCredentials(conn, rset);
    		}
    	}.selectOne(forUpdate);
    }

    public RsaCredentials findByProtocolEndPointAndSearchKey(Connection conn, int protocolEndPointId, String searchKey) throws SQLException {
        return findByProtocolEndPointAndSearchKey(conn, false, protocolEndPointId, searchKey);
    }

    /**
     * Filters on rsa.user_name, which bindRsa stores without encryption, so the username argument
     * is compared directly.
     */
    private RsaCredentials findByProtocolEndPointAndUserName(Connection conn, boolean forUpdate, final int protocolEndPointId, final String username) throws SQLException {
    	return (RsaCredentials) new SqlStatementTemplate(conn) {
    		protected String getSql() {
    			return ""
                    +" SELECT"
                    +FIELDS
			        +" FROM"
                    +"    CREDENTIALS_RSA rsa"
                    +"    ,CREDENTIALS_PEP ucred"
                    +" WHERE"
                    +"    ucred.pep_id = ?"
                    +"    AND rsa.user_name = ?"
                    +"    AND rsa.id = ucred.id"
                ;
    		}
    		protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, protocolEndPointId);
				stmt.setString(2, username);
    		}
    		protected Object getValueObject(ResultSet rset) throws SQLException {
    			return newRsaCredentials(conn, rset);
    		}
    	}.selectOne(forUpdate);
    }

    public RsaCredentials findByProtocolEndPointAndUserName(Connection conn, int protocolEndPointId, String username) throws SQLException {
        return findByProtocolEndPointAndUserName(conn, false, protocolEndPointId, username);
    }

    /**
     * Matches the search key across every protocol end point, so more than one credential can come
     * back.
     */
    private Collection findAllBySearchKey(Connection conn, boolean forUpdate, final String searchKey) throws SQLException {
    	return new SqlStatementTemplate(conn) {
    		protected String getSql() {
    			return ""
                    +" SELECT"
                    +FIELDS
			        +" FROM"
                    +"    CREDENTIALS_RSA rsa"
                    +"    ,CREDENTIALS_PEP ucred"
                    +" WHERE"
                    +"    ucred.search_key = ?"
                    +"    AND rsa.id = ucred.id"
                ;
    		}
    		protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setString(1, searchKey);
    		}
    		protected Object getValueObject(ResultSet rset) throws SQLException {
    			return newRsaCredentials(conn, rset);
    		}
    	}.select(forUpdate);
    }

    public Collection findAllBySearchKey(Connection conn, String searchKey) throws SQLException {
        return findAllBySearchKey(conn, false, searchKey);
    }

}
