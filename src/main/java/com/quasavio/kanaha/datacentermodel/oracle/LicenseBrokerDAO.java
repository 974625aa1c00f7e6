/*
 * Maps rows of the license_broker table to LicenseBroker objects and back, over a JDBC Connection
 * that the caller supplies. Each statement is an anonymous SqlStatementTemplate: getSql supplies
 * the text, bindParams fills the placeholders, and for queries getValueObject turns each row into
 * an object through newLicenseBroker. Insert and update share bindLb, so both statements keep
 * their placeholders in the same order, with broker_id last. The private finders take a forUpdate
 * flag and hand it to selectOne or select; the public finders always pass false.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.LicenseBroker;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * DAO for License Broker
 */
public class LicenseBrokerDAO implements  com.quasavio.kanaha.datacentermodel.dao.LicenseBrokerDAO {

    /**
     * Starts with a space so that "SELECT" + FIELDS reads "SELECT lb.broker_id". The column order
     * here is the order in which newLicenseBroker reads by index 1 to 4, so the two change
     * together.
     */
    protected static final String FIELDS = " "
        + "lb.broker_id "
        + ",lb.jndi_name "
        + ",lb.license_pool_id "
        + ",lb.description";

    /**
     * Reads the current row by position, so it only fits a result set whose columns follow FIELDS.
     * license_pool_id goes through SqlStatementTemplate.getInteger rather than getInt, in line
     * with the Integer that findByLicensePoolId takes for that column.
     */
    protected LicenseBroker newLicenseBroker(Connection conn, ResultSet rset) throws SQLException { 
        LicenseBroker newObject = new LicenseBroker(); 
        newObject.setBrokerId(rset.getInt(1)); 
        newObject.setJndiName(rset.getString(2)); 
        newObject.setLicensePoolId(SqlStatementTemplate.getInteger(rset,3)); 
        newObject.setDescription(rset.getString(4)); 
        return newObject; 
    }

    /**
     * Binds jndi_name, license_pool_id and description at 1 to 3, then brokerId at 4. The INSERT
     * lists broker_id last and the UPDATE puts it in its WHERE clause, so one binding serves both;
     * reordering either statement means reordering this too.
     */
    protected void bindLb(PreparedStatement stmt, int brokerId, LicenseBroker value) throws SQLException {
        stmt.setString(1, value.getJndiName()); 
        SqlStatementTemplate.setInteger(stmt,2, value.getLicensePoolId()); 
        stmt.setString(3, value.getDescription()); 
        stmt.setInt(4, brokerId); 
    }                    

    public int insert(Connection conn, final LicenseBroker value) throws SQLException {
        // A broker id of zero or more is kept as given, and a negative one draws a new value from
        // the sq_license_id sequence through DatabaseHelper.getNextId. For example, getBrokerId()
        // of 7 inserts row 7, while -1 inserts whatever the sequence returns. The id is returned
        // because value itself is not given the new id here.
        final int brokerId = value.getBrokerId() >= 0 ? value.getBrokerId() : DatabaseHelper.getNextId(conn,"sq_license_id" );
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return " "
                    + "INSERT INTO license_broker ("
                    + "    jndi_name,"
                    + "    license_pool_id,"
                    + "    description,"
                    + "    broker_id"
                    + " ) VALUES ( ?, ?, ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // brokerId is the final local chosen above, which is why it is passed separately
                // rather than read from value.
                bindLb(stmt, brokerId, value);
            }
        }.update();
        return brokerId;
    }

    public void update(Connection conn, final LicenseBroker value) throws SQLException {
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return " "
                    + "UPDATE license_broker SET"
                    + "    jndi_name = ?,"
                    + "    license_pool_id = ?,"
                    + "    description = ?"
                    + " WHERE "
                    + "    broker_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // Takes the id already held in value, so only the row whose broker_id matches it
                // changes; no new id is drawn here as insert may do.
                bindLb(stmt, value.getBrokerId(), value);
            }
        }.update();
    }

    public void delete(Connection conn, final int brokerId) throws SQLException {
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return " "
                    + "DELETE FROM license_broker "
                    + "WHERE "
                    + "    broker_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, brokerId);
            }
        }.update();
    }

    private LicenseBroker findByBrokerId(Connection conn, boolean forUpdate, final int brokerId) throws SQLException {

        // The cast relies on getValueObject producing a LicenseBroker through newLicenseBroker;
        // forUpdate is passed straight to selectOne.
        return (LicenseBroker) 
            new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " "
                    + "SELECT"
                    + FIELDS 
                    + " FROM"
                    + "    license_broker lb"
                    + " WHERE"
                    + "    lb.broker_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException { 
                stmt.setInt(1, brokerId); 
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newLicenseBroker(conn, rset);
            }
        }
            .selectOne(forUpdate);
    }

    public LicenseBroker findByBrokerId(Connection conn, final int brokerId) throws SQLException {
        return findByBrokerId(conn, false, brokerId);
    }

    private Collection findByLicensePoolId(Connection conn, boolean forUpdate, final Integer licensePoolId) throws SQLException {

        return
            new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " "
                    + "SELECT"
                    + FIELDS 
                    + " FROM"
                    + "    license_broker lb"
                    + " WHERE"
                    + "    lb.license_pool_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException { 
                // The pool id is an Integer object, so it is bound through the template's
                // setInteger helper, the same one bindLb uses for this column.
                SqlStatementTemplate.setInteger(stmt,1,licensePoolId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newLicenseBroker(conn, rset);
            }
        }
            .select(forUpdate);
    }

    public Collection findByLicensePoolId(Connection conn, final Integer licensePoolId) throws SQLException {
        return findByLicensePoolId(conn, false, licensePoolId);
    }  

    /**
     * Has no WHERE clause, so each row of license_broker is mapped through newLicenseBroker and
     * collected by select.
     */
    private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {

        return
            new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " "
                    + "SELECT"
                    + FIELDS 
                    + " FROM"
                    + "    license_broker lb";
            }

            // The query has no placeholders, so nothing is bound.
            protected void bindParams(PreparedStatement stmt) throws SQLException { 
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newLicenseBroker(conn, rset);
            }
        }
            .select(forUpdate);
    }

    public Collection findAll(Connection conn) throws SQLException {
        return findAll(conn, false);
    }  

}
