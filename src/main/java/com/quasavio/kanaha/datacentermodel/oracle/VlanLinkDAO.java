/*
 * Reads rows of the single vlan_link table, with its system_id, type_id, source_vlan_id and
 * target_vlan_id columns, into VlanLink objects; it has no write methods. Both finders use an
 * anonymous SqlStatementTemplate, map rows with newVlanLink, and are reached through public
 * wrappers that pass false for forUpdate.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.VlanLink;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class VlanLinkDAO
    implements com.quasavio.kanaha.datacentermodel.dao.VlanLinkDAO
{
    /**
     * Read in this order by newVlanLink: system_id 1, type_id 2, source_vlan_id 3, target_vlan_id
     * 4.
     */
    protected static final String FIELDS = 
        " vlan_link.system_id" +
        " ,vlan_link.type_id" +
        " ,vlan_link.source_vlan_id" +
        " ,vlan_link.target_vlan_id";

    protected VlanLink newVlanLink(Connection conn, ResultSet rset)
        throws SQLException
    {
        VlanLink newObject = new VlanLink();
        int n = 0;
        newObject.setSystemId(rset.getInt(++n));
        // The type is kept as a raw id here, whereas VlanDAO converts it with DcmObjectType.
        newObject.setObjectTypeId(rset.getInt(++n));
        newObject.setSourceVlanId(rset.getInt(++n));
        newObject.setTargetVlanId(rset.getInt(++n));
        return newObject;
    }

    /**
     * Returns all links with the given system_id; the query has no ORDER BY.
     */
    private Collection findBySystemId(Connection conn, boolean forUpdate, final int systemId)
        throws SQLException
    {
        return new SqlStatementTemplate(conn) {
                protected String getSql() {
                    return
                        " SELECT"+FIELDS+
                            " FROM"+
                            "    vlan_link vlan_link" +
                        " WHERE" +
                            "    vlan_link.system_id = ?"
                        ;
                }
                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    stmt.setInt(1, systemId);
                }
                protected Object getValueObject(ResultSet rset)
                    throws SQLException
                {
                    return newVlanLink(conn, rset);
                }
            }.select(forUpdate);
    }
    
    public Collection findBySystemId(Connection conn, int systemId)
        throws SQLException
    {
        return findBySystemId(conn, false, systemId) ;
    }
                    
    /**
     * Matches only on source_vlan_id, so links where the VLAN is the target are not returned.
     */
    private Collection findBySourceId(Connection conn, boolean forUpdate, final int sourceVlanId)
        throws SQLException
    {
        return new SqlStatementTemplate(conn) {
                protected String getSql() {
                    return
                        " SELECT"+FIELDS+
                            " FROM"+
                            "    vlan_link vlan_link" +
                        " WHERE" +
                            "    vlan_link.source_vlan_id = ?"
                        ;
                }
                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    stmt.setInt(1, sourceVlanId);
                }
                protected Object getValueObject(ResultSet rset)
                    throws SQLException
                {
                    return newVlanLink(conn, rset);
                }
            }.select(forUpdate);
    }
    
    public Collection findBySourceId(Connection conn, int sourceVlanId)
        throws SQLException
    {
        return findBySourceId(conn, false, sourceVlanId) ;
    }
                    
}
