/*
 * Reads compatible_app_protocol, a table of client-protocol and host-protocol id pairs, and maps
 * each row to a CompatibleAppProtocol; it only looks rows up and never writes them. Each finder is
 * an anonymous SqlStatementTemplate whose SQL selects FIELDS, whose bindParams fills the
 * placeholders and whose getValueObject calls newCompatibleAppProtocol. Each public finder passes
 * forUpdate as false to a private overload.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.CompatibleAppProtocol;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class CompatibleAppProtocolDAO  implements com.quasavio.kanaha.datacentermodel.dao.CompatibleAppProtocolDAO {
    
    /**
     * The column order fixes the indexes newCompatibleAppProtocol reads: 1 is the client protocol
     * id and 2 is the host protocol id.
     */
    protected static final String FIELDS =
        " cap.client_protocol_id" + //$NON-NLS-1$
        " ,cap.host_protocol_id"; //$NON-NLS-1$
    
    /**
     * Copies the two ids from the current row without moving the cursor. getInt yields 0 when a
     * column is SQL NULL.
     */
    protected CompatibleAppProtocol newCompatibleAppProtocol(Connection conn, ResultSet rset) throws SQLException {
        CompatibleAppProtocol newObject = new CompatibleAppProtocol();
        
        // cap
        newObject.setClientAppProtocolID(rset.getInt(1));
        newObject.setHostAppProtocolID(rset.getInt(2));
        return newObject;
    }
    
    
    /**
     * Looks up one pair by both ids. The two values are bound in the same order as their
     * placeholders appear in the WHERE clause, and the result of selectOne is cast to
     * CompatibleAppProtocol.
     */
    private CompatibleAppProtocol findByPrimaryKey(Connection conn, boolean forUpdate, 
         final int clientAppProtocolID, final int hostAppProtocolID) throws SQLException {
        return (CompatibleAppProtocol) new SqlStatementTemplate(conn) {
    
            protected String getSql() {
                return
                     " SELECT"+FIELDS+//$NON-NLS-1$
                    " FROM" + //$NON-NLS-1$
                    "    compatible_app_protocol cap"+ //$NON-NLS-1$
                    " WHERE" + //$NON-NLS-1$
                    "    cap.client_protocol_id = ?"+ //$NON-NLS-1$
                    "    AND cap.host_protocol_id = ?"; //$NON-NLS-1$
                }
    
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, clientAppProtocolID);
                stmt.setInt(2, hostAppProtocolID);
            }
    
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newCompatibleAppProtocol(conn, rset);
            }
        }.selectOne(forUpdate);
    }
    
    /**
     * Public form; the arguments are the client id first, then the host id.
     */
    public CompatibleAppProtocol findByPrimaryKey(Connection conn, int clientAppProtocolID, int hostAppProtocolID) throws SQLException {
        return findByPrimaryKey(conn, false, clientAppProtocolID, hostAppProtocolID);
    }



    /**
     * Returns every pair whose client side is the given protocol, which gives all host protocols
     * that client is listed with. There is no ORDER BY, so the order is left to the database.
     */
    private Collection findByClientProtocol(Connection conn, boolean forUpdate, final int clientAppProtocolID) throws SQLException {
        return new SqlStatementTemplate(conn) {
    
            protected String getSql() {
                return
                    " SELECT"+FIELDS+//$NON-NLS-1$
                    " FROM" + //$NON-NLS-1$
                    "    compatible_app_protocol cap"+ //$NON-NLS-1$
                    " WHERE" + //$NON-NLS-1$
                    "    cap.client_protocol_id = ?"; //$NON-NLS-1$
                    }
    
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, clientAppProtocolID);
            }
    
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newCompatibleAppProtocol(conn, rset);
            }
        }.select(forUpdate);
    }
    
    public Collection findByClientProtocol(Connection conn, int clientAppProtocolID) throws SQLException {
        return findByClientProtocol(conn, false, clientAppProtocolID);
    }


    /**
     * Mirror of findByClientProtocol, keyed on the host column: returns all pairs for that host
     * protocol in database order.
     */
    private Collection findByHostProtocol(Connection conn, boolean forUpdate, final int hostAppProtocolID) throws SQLException {
        return new SqlStatementTemplate(conn) {
    
            protected String getSql() {
                return
                    " SELECT"+FIELDS+//$NON-NLS-1$
                    " FROM" + //$NON-NLS-1$
                    "    compatible_app_protocol cap"+ //$NON-NLS-1$
                    " WHERE" + //$NON-NLS-1$
                    "    cap.host_protocol_id = ?"; //$NON-NLS-1$
                    }
    
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, hostAppProtocolID);
            }
    
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newCompatibleAppProtocol(conn, rset);
            }
        }.select(forUpdate);
    }
    
    /**
     * Public form, with forUpdate passed as false.
     */
    public Collection findByHostProtocol(Connection conn, int hostAppProtocolID) throws SQLException {
        return findByHostProtocol(conn, false, hostAppProtocolID);
    }

}
