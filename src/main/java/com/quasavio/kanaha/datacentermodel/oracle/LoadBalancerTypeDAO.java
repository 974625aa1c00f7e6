/*
 * Reads rows of the load_balancer_type table over a caller-supplied JDBC connection and turns each
 * row into a LoadBalancerType. Every query is an anonymous SqlStatementTemplate that supplies its
 * SQL, binds its parameters and hands each result row to newLoadBalancerType; select yields a
 * collection and selectOne a single object. Each public finder delegates to a private overload
 * with forUpdate set to false, so the locking variant is reachable only from inside the class.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.LoadBalancerType;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * This is the object class that relates to the LOAD_BALANCER_TYPE table.
 */
public class LoadBalancerTypeDAO implements com.quasavio.kanaha.datacentermodel.dao.LoadBalancerTypeDAO
{
    /**
     * Column list shared by every SELECT here; its order fixes the result indexes
     * newLoadBalancerType reads, so type_id is column 1 and dae_driver_classname column 4. The
     * leading space keeps the first column apart from the SELECT keyword it is appended to.
     */
    protected static final String FIELDS =
    " lbalancer_type.type_id " +
    ",lbalancer_type.name " +
    ",lbalancer_type.description " +
    ",lbalancer_type.dae_driver_classname";

    /**
     * The factory method to return an object from a result set
     */
    protected LoadBalancerType newLoadBalancerType(Connection conn, ResultSet rset)
    throws SQLException {
        LoadBalancerType newObject = new LoadBalancerType();
    
        // Columns are read by position, so any reordering of FIELDS must be mirrored in these four
        // calls.
        newObject.setId( rset.getInt(1) );
        newObject.setName( rset.getString(2) );
        newObject.setDescription( rset.getString(3) );
        newObject.setDaeDriverClassname( rset.getString(4) );
    
        return newObject;
    }

    /**
     * Finds all the objects in the db
     * @return Collection of all objects in the db
     */
    private Collection findAll(final Connection conn, boolean forUpdate)
    throws SQLException {
        // conn is final so the anonymous template can capture it and pass it on to the factory
        // method for each row.
        return new SqlStatementTemplate(conn){
    
            protected String getSql() {
                return " SELECT" + FIELDS +
                " FROM    load_balancer_type lbalancer_type";
            }
    
            // The query has no WHERE clause and no placeholders, so there is nothing to bind.
            protected void bindParams(PreparedStatement stmt)
            throws SQLException {
            }
    
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newLoadBalancerType(conn, rset);
            }
        }
        .select(forUpdate);
    }

    /**
     * Finds all the objects in the db
     * @return Collection of all objects in the db
     */
    public Collection findAll(final Connection conn)
    throws SQLException {
        return findAll(conn, false);
    }

    /**
     * Find objects by its primary key
     */
    private LoadBalancerType findByPrimaryKey(final Connection conn, boolean forUpdate, final int id)
    throws SQLException {
        // The selectOne result is cast because getValueObject hands each row back as Object.
        return (LoadBalancerType) new SqlStatementTemplate(conn){
    
            protected String getSql() {
                return " SELECT" + FIELDS +
                " FROM    load_balancer_type lbalancer_type" +
                " WHERE    lbalancer_type.type_id = ?";
            }
    
            protected void bindParams(PreparedStatement stmt)
            throws SQLException {
                // Fills the single placeholder in the WHERE clause with the primary key.
                stmt.setInt(1, id);
            }
    
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newLoadBalancerType(conn, rset);
            }
        }
        .selectOne(forUpdate);
    }

    /**
     * Find objects by its primary key
     */
    public LoadBalancerType findByPrimaryKey(final Connection conn, final int id)
    throws SQLException {
        // Public lookup by key, always run with forUpdate false.
        return findByPrimaryKey(conn, false, id);
    }

    /**
     * Find objects by name
     */
    private LoadBalancerType findByName(final Connection conn, boolean forUpdate, final String name)
    throws SQLException {
        return (LoadBalancerType) new SqlStatementTemplate(conn){
    
            protected String getSql() {
                return " SELECT" + FIELDS +
                " FROM    load_balancer_type lbalancer_type" +
                " WHERE    lbalancer_type.name = ?";
            }
    
            protected void bindParams(PreparedStatement stmt)
            throws SQLException {
                // The name is compared with =, not as a pattern, so only an exact stored name
                // matches.
                stmt.setString(1, name);
            }
    
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newLoadBalancerType(conn, rset);
            }
        }
        .selectOne(forUpdate);
    }

    /**
     * Find objects by name
     */
    public LoadBalancerType findByName(final Connection conn, final String name)
    throws SQLException {
        // Public lookup by name, always run with forUpdate false.
        return findByName(conn, false, name);
    }
}
