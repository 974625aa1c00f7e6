/*
 * Stores and loads UserCredentials in the single credentials_pep table, whose pep_id column holds
 * the protocol end point id. Insert, update and delete each run one anonymous
 * SqlStatementTemplate, and bindUcred fixes the parameter order shared by insert and update. The
 * finders filter by id, end point, credentials type, search key or combinations of them, and map
 * each row through newUserCredentials. Lookups that include the id or the search key use selectOne
 * and return one object; the others use select and return a Collection. Every public finder passes
 * forUpdate as false to its private counterpart.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.UserCredentials;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class UserCredentialsDAO implements com.quasavio.kanaha.datacentermodel.dao.UserCredentialsDAO
{

    /**
     * SELECT list for every query here. Its order gives the indexes newUserCredentials reads: id
     * 1, credentials_type_id 2, pep_id 3, search_key 4. Changing it means changing those getters
     * too.
     */
    protected static final String FIELDS=" ucred.id"
                                        +" ,ucred.credentials_type_id"
                                        +" ,ucred.pep_id"
                                        +" ,ucred.search_key";

    /**
     * Maps the current row to a UserCredentials, with pep_id becoming the protocol end point id.
     * The three int columns are read with getInt, so a SQL NULL in any of them reads as 0.
     */
    protected UserCredentials newUserCredentials(Connection conn
                                              ,ResultSet rset) throws SQLException
    {
        UserCredentials newObject = new UserCredentials();
        newObject.setId(rset.getInt(1));
        newObject.setCredentialsTypeId(rset.getInt(2));
        newObject.setProtocolEndPointId(rset.getInt(3));
        newObject.setSearchKey(rset.getString(4));

        return newObject;
    }

    /**
     * Binds credentials_type_id, pep_id, search_key and then id. The INSERT column list and the
     * UPDATE SET clause with its trailing WHERE id both follow this order.
     */
    protected void bindUcred(PreparedStatement stmt
                             ,int id
                             ,UserCredentials value) throws SQLException
    {
        stmt.setInt(1,value.getCredentialsTypeId());
        stmt.setInt(2,value.getProtocolEndPointId());
        stmt.setString(3,value.getSearchKey());
        stmt.setInt(4,id);
    }

    public int insert(Connection conn
                      ,UserCredentials value)
                  throws SQLException
    {
        // Final copy so the anonymous template can capture the parameter.
        final UserCredentials value2=value;
        // Ids below zero draw a new one through DatabaseHelper.getNextId with the sq_credentials
        // sequence; any other id is inserted as is. For example, -1 takes the next sequence value
        // and 7 writes row 7. The chosen id is returned but not stored on the value.
        final int id=(value.getId()>=0?value.getId():DatabaseHelper.getNextId(conn,"sq_credentials"));

        SqlStatementTemplate sqlStmt1 = new SqlStatementTemplate(conn)
        {
            protected String getSql()
            {
                return " INSERT INTO credentials_pep (    credentials_type_id"
                      +",    pep_id"
                      +",    search_key"
                      +",    id ) VALUES ( ?, ?, ?, ? )";
            }
            protected void bindParams(PreparedStatement stmt)
                                  throws SQLException
            {
                bindUcred(stmt,id,value2);
            }
        };
        sqlStmt1.update();

        return id;
    }

    /**
     * Overwrites all three data columns of the row keyed by value.getId(); the id itself cannot be
     * changed this way.
     */
    public void update(Connection conn
                       ,UserCredentials value)
                   throws SQLException
    {
        final UserCredentials value2=value;

        SqlStatementTemplate sqlStmt1 = new SqlStatementTemplate(conn)
        {
            protected String getSql()
            {
                return " UPDATE credentials_pep SET    credentials_type_id = ?"
                      +",    pep_id = ?"
                      +",    search_key = ? WHERE     id = ?";
            }
            protected void bindParams(PreparedStatement stmt)
                                  throws SQLException
            {
                bindUcred(stmt,value2.getId(),value2);
            }
        };
        sqlStmt1.update();
    }

    /**
     * Removes the credentials_pep row with this id; no other table is touched.
     */
    public void delete(Connection conn, int id)
                throws SQLException
    {
        final int id2=id;

        SqlStatementTemplate sqlStmt1 = new SqlStatementTemplate(conn)
        {
            protected String getSql()
            {
                return " DELETE FROM credentials_pep WHERE    id = ?";
            }
            protected void bindParams(PreparedStatement stmt)
                                  throws SQLException
            {
                stmt.setInt(1,id2);
            }
        };
        sqlStmt1.update();
    }

    /**
     * Primary-key lookup through selectOne, with forUpdate passed through unchanged.
     */
    private UserCredentials findById(final Connection conn, boolean forUpdate, final int id)
                            throws SQLException
    {
        SqlStatementTemplate sqlStmt = new SqlStatementTemplate(conn)
        {
            protected String getSql()
            {
                return " SELECT"+FIELDS
                      +" FROM    credentials_pep ucred"
                      +" WHERE    ucred.id = ?";
            }

            protected void bindParams(PreparedStatement stmt)
                                    throws SQLException
            {
                stmt.setInt(1,id);
            }

            protected Object getValueObject(ResultSet rset)
                                        throws SQLException
            {
                return newUserCredentials(conn,rset);
            }
        };

        return (UserCredentials)sqlStmt.selectOne(forUpdate);
    }

    public UserCredentials findById(final Connection conn, final int id)
                            throws SQLException
    {
        return this.findById(conn,false,id);
    }

    /**
     * Returns every credentials row. The SQL has no ORDER BY, so rows come in whatever order the
     * database yields, and there is nothing to bind.
     */
    private Collection findAll(final Connection conn, boolean forUpdate)
                throws SQLException
    {
        SqlStatementTemplate sqlStmt = new SqlStatementTemplate(conn)
        {
            protected String getSql()
            {
                return " SELECT"+FIELDS
                      +" FROM    credentials_pep ucred";
            }

            protected void bindParams(PreparedStatement stmt)
                            throws SQLException
            {
            }

            protected Object getValueObject(ResultSet rset)
                        throws SQLException
            {
                return newUserCredentials(conn,rset);
            }
        };

        return sqlStmt.select(forUpdate);
    }

    public Collection findAll(final Connection conn)
                throws SQLException
    {
        return this.findAll(conn,false);
    }

    /**
     * Collects all credentials for one end point through select, so the result is a Collection
     * rather than one object.
     */
    private Collection findByProtocolEndPoint(final Connection conn, boolean forUpdate, final int protocolEndPointId)
                            throws SQLException
    {
        SqlStatementTemplate sqlStmt = new SqlStatementTemplate(conn)
        {
            protected String getSql()
            {
                return " SELECT"+FIELDS
                      +" FROM    credentials_pep ucred"
                      +" WHERE    ucred.pep_id = ?";
            }

            protected void bindParams(PreparedStatement stmt)
                                    throws SQLException
            {
                stmt.setInt(1,protocolEndPointId);
            }

            protected Object getValueObject(ResultSet rset)
                                        throws SQLException
            {
                return newUserCredentials(conn,rset);
            }
        };

        return sqlStmt.select(forUpdate);
    }

    public Collection findByProtocolEndPoint(final Connection conn, final int protocolEndPointId)
                            throws SQLException
    {
        return this.findByProtocolEndPoint(conn,false,protocolEndPointId);
    }

    /**
     * Narrows an end point's credentials by search_key and returns one object through selectOne. A
     * row whose search_key is NULL is never matched, since = does not hold against NULL in SQL.
     */
    private UserCredentials findByProtocolEndPointAndSearchKey(final Connection conn, boolean forUpdate, final int protocolEndPointId, final String searchKey)
                            throws SQLException
    {
        SqlStatementTemplate sqlStmt = new SqlStatementTemplate(conn)
        {
            protected String getSql()
            {
                return " SELECT"+FIELDS
                      +" FROM    credentials_pep ucred"
                      +" WHERE    ucred.pep_id = ?"
                      +"    AND ucred.search_key = ?";
            }

            protected void bindParams(PreparedStatement stmt)
                                    throws SQLException
            {
                stmt.setInt(1,protocolEndPointId);
                stmt.setString(2,searchKey);
            }

            protected Object getValueObject(ResultSet rset)
                                        throws SQLException
            {
                return newUserCredentials(conn,rset);
            }
        };

        return (UserCredentials)sqlStmt.selectOne(forUpdate);
    }

    public UserCredentials findByProtocolEndPointAndSearchKey(final Connection conn, final int protocolEndPointId, final String searchKey)
                            throws SQLException
    {
        return this.findByProtocolEndPointAndSearchKey(conn,false,protocolEndPointId,searchKey);
    }

    /**
     * All credentials of one type across every end point, returned as a Collection.
     */
    private Collection findByCredentialsType(final Connection conn, boolean forUpdate, final int credentialsTypeId)
                            throws SQLException
    {
        SqlStatementTemplate sqlStmt = new SqlStatementTemplate(conn)
        {
            protected String getSql()
            {
                return " SELECT"+FIELDS
                      +" FROM    credentials_pep ucred"
                      +" WHERE    ucred.credentials_type_id = ?";
            }

            protected void bindParams(PreparedStatement stmt)
                                    throws SQLException
            {
                stmt.setInt(1,credentialsTypeId);
            }

            protected Object getValueObject(ResultSet rset)
                                        throws SQLException
            {
                return newUserCredentials(conn,rset);
            }
        };

        return sqlStmt.select(forUpdate);
    }

    public Collection findByCredentialsType(final Connection conn, final int credentialsTypeId)
                            throws SQLException
    {
        return this.findByCredentialsType(conn,false,credentialsTypeId);
    }

    /**
     * Filters by end point and type together and, lacking the search key, returns every matching
     * row through select.
     */
    private Collection findByProtocolEndPointAndCredentialsType(final Connection conn, boolean forUpdate, final int protocolEndPointId, final int credentialsTypeId)
                            throws SQLException
    {
        SqlStatementTemplate sqlStmt = new SqlStatementTemplate(conn)
        {
            protected String getSql()
            {
                return " SELECT"+FIELDS
                      +" FROM    credentials_pep ucred"
                      +" WHERE    ucred.pep_id = ?"
                      +"    AND ucred.credentials_type_id = ?";
            }

            protected void bindParams(PreparedStatement stmt)
                                    throws SQLException
            {
                stmt.setInt(1,protocolEndPointId);
                stmt.setInt(2,credentialsTypeId);
            }

            protected Object getValueObject(ResultSet rset)
                                        throws SQLException
            {
                return newUserCredentials(conn,rset);
            }
        };

        return sqlStmt.select(forUpdate);
    }

    public Collection findByProtocolEndPointAndCredentialsType(final Connection conn, final int protocolEndPointId, final int credentialsTypeId)
                            throws SQLException
    {
        return this.findByProtocolEndPointAndCredentialsType(conn,false,protocolEndPointId,credentialsTypeId);
    }

    /**
     * Matches on all three data columns at once. Placeholders are bound in WHERE order (pep_id 1,
     * credentials_type_id 2, search_key 3), so reordering the conditions means reordering the
     * setters. The same NULL rule for search_key applies as in findByProtocolEndPointAndSearchKey.
     */
    private UserCredentials findByAllAttributes(final Connection conn, boolean forUpdate, final int protocolEndPointId, final int credentialsTypeId, final String searchKey)
                            throws SQLException
    {
        SqlStatementTemplate sqlStmt = new SqlStatementTemplate(conn)
        {
            protected String getSql()
            {
                return " SELECT"+FIELDS
                      +" FROM    credentials_pep ucred"
                      +" WHERE    ucred.pep_id = ?"
                      +"    AND ucred.credentials_type_id = ?"
                      +"    AND ucred.search_key = ?";
            }

            protected void bindParams(PreparedStatement stmt)
                                    throws SQLException
            {
                stmt.setInt(1,protocolEndPointId);
                stmt.setInt(2,credentialsTypeId);
                stmt.setString(3,searchKey);
            }

            protected Object getValueObject(ResultSet rset)
                                        throws SQLException
            {
                return newUserCredentials(conn,rset);
            }
        };

        return (UserCredentials)sqlStmt.selectOne(forUpdate);
    }

    public UserCredentials findByAllAttributes(final Connection conn, final int protocolEndPointId, final int credentialsTypeId, final String searchKey)
                            throws SQLException
    {
        return this.findByAllAttributes(conn,false,protocolEndPointId,credentialsTypeId,searchKey);
    }

}
