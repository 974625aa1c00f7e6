/*
 * Stores and finds SNMP credentials split across two tables that share one id. CREDENTIALS_PEP
 * holds the credentials type, protocol end point and search key, and CREDENTIALS_SNMP holds the
 * community string. Each operation builds an anonymous SqlStatementTemplate that supplies the SQL
 * text and binds the parameters. For queries it also turns each row into an object through
 * newSNMPCredentials. The community is passed through CryptoUtils.dbEncrypt on every write and on
 * the community lookup, and through dbDecrypt on every read.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.SNMPCredentials;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;
import com.quasavio.kanaha.util.CryptoUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Finder for {@link SNMPCredentials}.
 * 
 * @see com.quasavio.kanaha.datacentermodel.SNMPCredentials
 */
public class SNMPCredentialsDAO implements com.quasavio.kanaha.datacentermodel.dao.SNMPCredentialsDAO {

    /** Field list */
    protected static final String FIELDS = ""
        +" scred.id "
        +",scred.community "
        +",ucred.credentials_type_id "
        +",ucred.pep_id "
        +",ucred.search_key"
    ;

    /** Instantiate a new SNMPCredentials from a ResultSet. Used internally only. */
    protected SNMPCredentials newSNMPCredentials(Connection conn, ResultSet rset) throws SQLException
    {
        SNMPCredentials newObject = new SNMPCredentials();
        // Column indexes 1 to 5 follow the order of FIELDS, so changing that list means
        // renumbering these getters.
        newObject.setId(rset.getInt(1));
        // The community column holds dbEncrypt output written by bindScred, so it is decrypted
        // here before reaching the object.
        newObject.setCommunity(CryptoUtils.dbDecrypt(rset.getString(2))); // decrypt db column
        newObject.setCredentialsTypeId(rset.getInt(3));
        newObject.setProtocolEndPointId(rset.getInt(4));
        newObject.setSearchKey(rset.getString(5));
        return newObject;
    }
    
    /** Bind parameters for the {@link SNMPCredentials} into a PreparedStatement. Used internally only.*/
	protected void bindScred(PreparedStatement stmt, int id, SNMPCredentials value) throws SQLException
	{
        // Community goes to position 1 and the id to 2, matching both the INSERT and the UPDATE on
        // CREDENTIALS_SNMP, which each put id last.
        stmt.setString(1, CryptoUtils.dbEncrypt(value.getCommunity())); // encrypt db column
        stmt.setInt(2, id);
	}
    
    /** Bind parameters for the {@link SNMPCredentials} into a PreparedStatement. Used internally only.*/
	protected void bindUcred(PreparedStatement stmt, int id, SNMPCredentials value) throws SQLException
	{
        // Three data values, then the id at position 4, matching the id-last order of both the
        // INSERT and the UPDATE on CREDENTIALS_PEP.
        stmt.setInt(1, value.getCredentialsTypeId());
        stmt.setInt(2, value.getProtocolEndPointId());
        stmt.setString(3, value.getSearchKey());
        stmt.setInt(4, id);
	}
    

    public int insert(Connection conn, SNMPCredentials value) throws SQLException {
    	// A non-negative id is kept as given, and a negative one draws a new id from
    	// DatabaseHelper.getNextId with the name sq_credentials. With getId() of -1 a fresh id is
    	// used, while 5 inserts both rows as id 5.
    	final int id = value.getId() >= 0 ? value.getId() : DatabaseHelper.getNextId(conn, "sq_credentials");

    	// The CREDENTIALS_PEP row is written first, then the CREDENTIALS_SNMP row with the same
    	// id.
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
                SNMPCredentialsDAO.this.bindUcred(stmt, id, value);
    		}
    	}.update();
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return ""
				    +" INSERT INTO CREDENTIALS_SNMP ("
				    +"    community"
				    +",    id )"
				    +" VALUES ( ?, ? )"
				;
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
                SNMPCredentialsDAO.this.bindScred(stmt, id, value);
			}
		}.update();
		// Returns the id actually used; value is not given the new id by this method.
		return id;
    }
    
    /**
     * Both statements key on value.getId(), which must already be the id used at insert. The SNMP
     * row is updated before the PEP row.
     */
    public void update(Connection conn, final SNMPCredentials value) throws SQLException {
		new SqlStatementTemplate(conn) {
    		protected String getSql() {
    			return ""
				    +" UPDATE CREDENTIALS_SNMP SET"
    			    +"    community = ?"
				    +" WHERE"
    			    +"     id = ?"
    			;
    		}
    		protected void bindParams(PreparedStatement stmt) throws SQLException {
                SNMPCredentialsDAO.this.bindScred(stmt, value.getId(), value);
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
                SNMPCredentialsDAO.this.bindUcred(stmt, value.getId(), value);
    		}
		}.update();
    }
    
    /**
     * Removes the CREDENTIALS_SNMP row and then the CREDENTIALS_PEP row that share this id.
     */
    public void delete(Connection conn, final int id) throws SQLException {
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return ""
				    +" DELETE FROM CREDENTIALS_SNMP WHERE"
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

    private SNMPCredentials findById(Connection conn, boolean forUpdate, final int id) throws SQLException {
    	// The inner join on id finds a credential only when both its SNMP and PEP rows exist; the
    	// row mapped by getValueObject is cast back to SNMPCredentials.
    	return (SNMPCredentials) new SqlStatementTemplate(conn) {
    		protected String getSql() {
    			return ""
                    +" SELECT"
                    +FIELDS
			        +" FROM"
                    +"    CREDENTIALS_SNMP scred"
                    +"    ,CREDENTIALS_PEP ucred"
                    +" WHERE"
                    +"    scred.id = ?"
                    +"    AND scred.id = ucred.id"
                ;
    		}
    		protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, id);
    		}
    		protected Object getValueObject(ResultSet rset) throws SQLException {
    			return newSNMPCredentials(conn, rset);
    		}
    	}.selectOne(forUpdate);
    }

    /**
     * Plain lookup; this and every other public finder pass forUpdate as false.
     */
    public SNMPCredentials findById(Connection conn, int id) throws SQLException {
        return findById(conn, false, id);
    }

    private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {
    	return  new SqlStatementTemplate(conn) {
    		protected String getSql() {
    			return ""
                    +" SELECT"
                    +FIELDS
			        +" FROM"
                    +"    CREDENTIALS_SNMP scred"
                    +"    ,CREDENTIALS_PEP ucred"
                    +" WHERE"
                    +"    scred.id = ucred.id"
                ;
    		}
    		// The query has no placeholders, so nothing is bound.
    		protected void bindParams(PreparedStatement stmt) throws SQLException {
    		}
    		protected Object getValueObject(ResultSet rset) throws SQLException {
    			return newSNMPCredentials(conn, rset);
    		}
    	}.select(forUpdate);
    }

    public Collection findAll(Connection conn) throws SQLException {
        return findAll(conn, false);
    }

    private Collection findByProtocolEndPoint(Connection conn, boolean forUpdate, final int protocolEndPointId) throws SQLException {
    	// One protocol end point can have several credentials, so select returns a Collection.
    	return  new SqlStatementTemplate(conn) {
    		protected String getSql() {
    			return ""
                    +" SELECT"
                    +FIELDS
			        +" FROM"
                    +"    CREDENTIALS_SNMP scred"
                    +"    ,CREDENTIALS_PEP ucred"
                    +" WHERE"
                    +"    ucred.pep_id = ?"
                    +"    AND scred.id = ucred.id"
                ;
    		}
    		protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, protocolEndPointId);
    		}
    		protected Object getValueObject(ResultSet rset) throws SQLException {
    			return newSNMPCredentials(conn, rset);
    		}
    	}.select(forUpdate);
    }

    public Collection findByProtocolEndPoint(Connection conn, int protocolEndPointId) throws SQLException {
        return findByProtocolEndPoint(conn, false, protocolEndPointId);
    }

    private SNMPCredentials findByProtocolEndPointAndSearchKey(Connection conn, boolean forUpdate, final int protocolEndPointId, final String searchKey) throws SQLException {
    	// search_key is written unencrypted by bindUcred, so the argument is compared as given.
    	return (SNMPCredentials) new SqlStatementTemplate(conn) {
    		protected String getSql() {
    			return ""
                    +" SELECT"
                    +FIELDS
			        +" FROM"
                    +"    CREDENTIALS_SNMP scred"
                    +"    ,CREDENTIALS_PEP ucred"
                    +" WHERE"
                    +"    ucred.pep_id = ?"
                    +"    AND ucred.search_key = ?"
                    +"    AND scred.id = ucred.id"
                ;
    		}
    		protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, protocolEndPointId);
				stmt.setString(2, searchKey);
    		}
    		protected Object getValueObject(ResultSet rset) throws SQLException {
    			return newSNMPCredentials(conn, rset);
    		}
    	}.selectOne(forUpdate);
    }

    public SNMPCredentials findByProtocolEndPointAndSearchKey(Connection conn, int protocolEndPointId, String searchKey) throws SQLException {
        return findByProtocolEndPointAndSearchKey(conn, false, protocolEndPointId, searchKey);
    }

    private SNMPCredentials findByProtocolEndPointAndCommunity(Connection conn, boolean forUpdate, final int protocolEndPointId, final String community) throws SQLException {
    	return (SNMPCredentials) new SqlStatementTemplate(conn) {
    		protected String getSql() {
    			return ""
                    +" SELECT"
                    +FIELDS
			        +" FROM"
                    +"    CREDENTIALS_SNMP scred"
                    +"    ,CREDENTIALS_PEP ucred"
                    +" WHERE"
                    +"    ucred.pep_id = ?"
                    +"    AND scred.community = ?"
                    +"    AND scred.id = ucred.id"
                ;
    		}
    		protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, protocolEndPointId);
				// The column holds encrypted values, so the plain community is encrypted before
				// comparing. A match is found only when dbEncrypt gives the same output for the
				// same input as it did when the row was written.
				stmt.setString(2, CryptoUtils.dbEncrypt(community)); // encrypt db column
    		}
    		protected Object getValueObject(ResultSet rset) throws SQLException {
    			return newSNMPCredentials(conn, rset);
    		}
    	}.selectOne(forUpdate);
    }

    /**
     * Takes the community in plain text; the private overload handles the encryption.
     */
    public SNMPCredentials findByProtocolEndPointAndCommunity(Connection conn, int protocolEndPointId, String community) throws SQLException {
        return findByProtocolEndPointAndCommunity(conn, false, protocolEndPointId, community);
    }

}
