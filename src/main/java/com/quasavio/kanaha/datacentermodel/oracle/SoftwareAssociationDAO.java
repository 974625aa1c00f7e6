/*
 * Stores and reads rows of software_association, each keyed by the pair product_id and
 * managed_system_id and carrying an integer state. Writes go through bindSa, whose order (state,
 * product id, managed system id) matches both the INSERT column list and the UPDATE statement's
 * SET and WHERE placeholders. Reads share FIELDS and newSoftwareAssociation. They either fetch one
 * row by the full key or collect every row matching a product, a managed system or a state name,
 * the last by joining software_state.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.SoftwareAssociation;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

//Oracle implementation of the software association DAO, backed by the software_association table.
public class SoftwareAssociationDAO implements com.quasavio.kanaha.datacentermodel.dao.SoftwareAssociationDAO {

    /**
     * Column order fixes the indices read in newSoftwareAssociation. The sa prefix means every
     * query must alias software_association as sa, including the join in findByState.
     */
    protected static final String FIELDS = " sa.product_id " +
            ",sa.managed_system_id " +
            ",sa.state";

    protected SoftwareAssociation newSoftwareAssociation(final Connection conn, 
            final ResultSet rset) throws SQLException {
        final SoftwareAssociation newObject = new SoftwareAssociation();
        newObject.setProductId(rset.getInt(1));
        newObject.setManagedSystemId(rset.getInt(2));
        // The state is read as a raw integer; its name is held in software_state, which only
        // findByState consults.
        newObject.setSoftwareState(rset.getInt(3));
        return newObject;
    } // end of newSoftwareAssociation()


    /**
     * Slot 1 is always the state and slots 2 and 3 the key, because INSERT lists state first and
     * UPDATE sets state before its WHERE clause. Reordering either statement's placeholders means
     * changing this binder too. Both callers pass the value's own product and managed system ids.
     */
    protected void bindSa(final PreparedStatement stmt, final int productId, 
            final int managedSystemId, final SoftwareAssociation value) throws SQLException {
        stmt.setInt(1, value.getSoftwareState());
        stmt.setInt(2, productId);
        stmt.setInt(3, managedSystemId);
    } // end of bindSa()


    public void insert(final Connection conn, final SoftwareAssociation value )
        throws SQLException {
        
        // No id is generated here; the caller's product and managed system ids are inserted as the
        // key.
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO software_association ("+
                "    state"+
                ",    product_id"+
                ",    managed_system_id "+
                ") VALUES ( ?, ?, ? )";
            }
            protected void bindParams(final PreparedStatement stmt) 
                throws SQLException {
                bindSa(stmt, value.getProductId(), value.getManagedSystemId(), value);
            }
        }.update();
    } // end of insert()


    public void update(final Connection conn, final SoftwareAssociation value )
        throws SQLException {
        
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                // Only state is rewritten; the key columns appear only in the WHERE clause, so
                // update never changes the pair itself.
                return " UPDATE software_association SET"+
                "    state = ? "+
                "WHERE "+
                "    product_id = ? AND"+
                "    managed_system_id = ?";
            }
            protected void bindParams(final PreparedStatement stmt) 
                throws SQLException {
                bindSa(stmt, value.getProductId(), value.getManagedSystemId(), value);
            }
        }.update();

    } // end of update()


    public void delete(final Connection conn, final int productId,
            final int managedSystemId ) throws SQLException {
        
        // Deletes by the full pair, so removing one association leaves the product's rows for
        // other managed systems in place.
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM software_association "+
                "WHERE"+
                "    product_id = ? AND"+
                "    managed_system_id = ?";
            }
            protected void bindParams(final PreparedStatement stmt) 
                throws SQLException {
                stmt.setInt(1, productId);
                stmt.setInt(2, managedSystemId);
            }
        }.update();
    } // end of delete()


    /**
     * Unlike the other lookups in this class, the variant that takes forUpdate is public, so
     * callers can pass either value straight to selectOne; the overload below passes false.
     */
    public SoftwareAssociation findByProductAndManagedSystemId(final Connection conn, 
            final boolean forUpdate, final int productId, final int managedSystemId) 
        throws SQLException {

        return (SoftwareAssociation)new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT"+FIELDS+" "+
                "FROM"+
                "    software_association sa "+
                "WHERE"+
                "    sa.product_id = ?"+
                "    AND sa.managed_system_id = ?";
            }
            protected void bindParams(final PreparedStatement stmt) 
                throws SQLException {
                stmt.setInt(1, productId);
                stmt.setInt(2, managedSystemId);
            }
            protected Object getValueObject(final ResultSet rset) 
                throws SQLException {
                return newSoftwareAssociation(conn, rset);
            }
        }.selectOne(forUpdate);
    } // end of findByProductAndManagedSystemId()


    public SoftwareAssociation findByProductAndManagedSystemId( final Connection conn, 
            final int productId, final int managedSystemId ) throws SQLException {
        return findByProductAndManagedSystemId( conn, false, 
                productId, managedSystemId );
    } // end of findByProductAndManagedSystemId()


    private Collection findByProductId(final Connection conn, 
            final boolean forUpdate, final int productId ) throws SQLException {

        // Uses select rather than selectOne, giving a Collection of SoftwareAssociation with one
        // entry for each managed system linked to the product.
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT"+FIELDS+" "+
                "FROM"+
                "    software_association sa "+
                "WHERE"+
                "    sa.product_id = ?";
            }
            protected void bindParams(final PreparedStatement stmt) 
                throws SQLException {
                stmt.setInt(1, productId);
            }
            protected Object getValueObject(final ResultSet rset) 
                throws SQLException {
                return newSoftwareAssociation(conn, rset);
            }
        }.select(forUpdate);
    } // end of findByProductId()


    public Collection findByProductId( final Connection conn, 
            final int productId ) throws SQLException {
        return findByProductId( conn, false, productId );
    } // end of findByProductId()


    private Collection findByManagedSystemId(final Connection conn, 
            final boolean forUpdate, final int managedSystemId ) throws SQLException {

        // Works like findByProductId but is keyed on managed_system_id, returning every product
        // association for that system.
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT"+FIELDS+" "+
                "FROM"+
                "    software_association sa "+
                "WHERE"+
                "    sa.managed_system_id = ?";
            }
            protected void bindParams(final PreparedStatement stmt) 
                throws SQLException {
                stmt.setInt(1, managedSystemId);
            }
            protected Object getValueObject(final ResultSet rset) 
                throws SQLException {
                return newSoftwareAssociation(conn, rset);
            }
        }.select(forUpdate);
    } // end of findByManagedSystemId()


    public Collection findByManagedSystemId( final Connection conn, 
            final int managedSystemId ) throws SQLException {
        return findByManagedSystemId( conn, false, managedSystemId );
    } // end of findByManagedSystemId()


    private Collection findByState(final Connection conn, 
            final boolean forUpdate, final String stateName ) throws SQLException {
        // Matches the state by name, joining software_state on ss.id = sa.state. Only sa columns
        // are selected, so the returned objects hold the numeric state, not the name. A name that
        // matches no software_state row yields no associations.
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT"+FIELDS+" "+
                "FROM"+
                "    software_association sa"+
                "    ,software_state ss "+
                "WHERE"+
                "    ss.name = ?"+
                "    AND ss.id = sa.state";
            }
            protected void bindParams(final PreparedStatement stmt) 
                throws SQLException {
                stmt.setString(1, stateName);
            }
            protected Object getValueObject(final ResultSet rset) 
                throws SQLException {
                return newSoftwareAssociation(conn, rset);
            }
        }.select(forUpdate);
    } // end of findByState()


    public Collection findByState( final Connection conn, 
            final String stateName ) throws SQLException {
        return findByState( conn, false, stateName );
    } // end of findByState()



} // end of class SoftwareAssociationDAO
