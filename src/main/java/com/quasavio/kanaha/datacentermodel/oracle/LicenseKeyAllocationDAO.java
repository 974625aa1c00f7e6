/*
 * Stores and reads rows of license_key_allocation, each pairing a license_allocation_id with a
 * license_key_id, over a JDBC Connection that the caller supplies. Each statement is an anonymous
 * SqlStatementTemplate: getSql gives the text, bindParams fills the placeholders, and
 * getValueObject builds each row through newLicenseKeyAllocation. Insert, delete and
 * findByPrimaryKey need both ids, while the two single-id finders return every row that shares one
 * of them. The private finders accept a forUpdate flag that goes to selectOne or select, and the
 * public ones always pass false.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.LicenseKeyAllocation;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * DAO for License Key Allocation
 */
public class LicenseKeyAllocationDAO implements  com.quasavio.kanaha.datacentermodel.dao.LicenseKeyAllocationDAO {

    /**
     * The leading space keeps "SELECT" apart from the first column. The two columns are read back
     * by index 1 and 2 in newLicenseKeyAllocation, so their order must not change on its own.
     */
    protected static final String FIELDS = " "
        + "lka.license_allocation_id "
        + ",lka.license_key_id";

    /**
     * Both ids are read with getInt, which under JDBC yields 0 for a SQL NULL, so a null column
     * would come back as id 0.
     */
    protected LicenseKeyAllocation newLicenseKeyAllocation(Connection conn, ResultSet rset) throws SQLException { 
        LicenseKeyAllocation newObject = new LicenseKeyAllocation(); 
        newObject.setLicenseAllocationId(rset.getInt(1)); 
        newObject.setLicenseKeyId(rset.getInt(2)); 
        return newObject; 
    }

    /**
     * Puts the allocation id at position 1 and the key id at 2, the order of the INSERT column
     * list.
     */
    protected void bindLka(PreparedStatement stmt, int licenseAllocationId, int licenseKeyId, LicenseKeyAllocation value) throws SQLException {
        stmt.setInt(1, licenseAllocationId); 
        stmt.setInt(2, licenseKeyId); 
    }                    

    /**
     * No id is generated here, unlike the broker and key DAOs: both ids come from value, so the
     * caller must set them before inserting.
     */
    public void insert(Connection conn, final LicenseKeyAllocation value) throws SQLException {
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return " "
                    + "INSERT INTO license_key_allocation ("
                    + "    license_allocation_id,"
                    + "    license_key_id"
                    + " ) VALUES ( ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // Both ids are read from value when the statement is bound.
                bindLka(stmt, value.getLicenseAllocationId(), value.getLicenseKeyId(),value);
            }
        }.update();
    }

    public void update(Connection conn, final LicenseKeyAllocation value) throws SQLException {
    }

    /**
     * Removes only the row matching both ids; the binding follows the WHERE clause, allocation id
     * first and key id second.
     */
    public void delete(Connection conn, final int licenseAllocationId, final int licenseKeyId) throws SQLException {
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return " "
                    + "DELETE FROM license_key_allocation "
                    + "WHERE "
                    + "    license_allocation_id = ?"
                    + " AND"
                    + "    license_key_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, licenseAllocationId);
                stmt.setInt(2, licenseKeyId);
            }
        }.update();
    }

    /**
     * The two ids are bound in WHERE order. The result is cast to LicenseKeyAllocation because
     * getValueObject returns Object, and forUpdate goes to selectOne unchanged.
     */
    private LicenseKeyAllocation findByPrimaryKey(Connection conn, boolean forUpdate, final int licenseAllocationId, final int licenseKeyId) throws SQLException {

        return (LicenseKeyAllocation) 
            new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " "
                    + "SELECT"
                    + FIELDS 
                    + " FROM"
                    + "    license_key_allocation lka"
                    + " WHERE"
                    + "    lka.license_allocation_id = ?"
                    + "    AND lka.license_key_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException { 
                stmt.setInt(1, licenseAllocationId);
                stmt.setInt(2, licenseKeyId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newLicenseKeyAllocation(conn, rset);
            }
        }
            .selectOne(forUpdate);
    }

    /**
     * Always reads without locking, since it passes false for forUpdate.
     */
    public LicenseKeyAllocation findByPrimaryKey(Connection conn, final int licenseAllocationId, final int licenseKeyId) throws SQLException {
        return findByPrimaryKey(conn, false, licenseAllocationId, licenseKeyId);
    }

    /**
     * Returns every row for one allocation, each mapped through newLicenseKeyAllocation; select
     * receives forUpdate as given.
     */
    private Collection findByLicenseAllocationId(Connection conn, boolean forUpdate, final int licenseAllocationId) throws SQLException {

        return
            new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " "
                    + "SELECT"
                    + FIELDS 
                    + " FROM"
                    + "    license_key_allocation lka"
                    + " WHERE"
                    + "    lka.license_allocation_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException { 
                stmt.setInt(1, licenseAllocationId); 
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newLicenseKeyAllocation(conn, rset);
            }
        }
            .select(forUpdate);
    }

    public Collection findByLicenseAllocationId(Connection conn, final int licenseAllocationId) throws SQLException {
        return findByLicenseAllocationId(conn, false, licenseAllocationId);
    }  

    /**
     * Returns every allocation row that refers to one license key, the reverse lookup of
     * findByLicenseAllocationId.
     */
    private Collection findByLicenseKeyId(Connection conn, boolean forUpdate, final int licenseKeyId) throws SQLException {

        return
            new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " "
                    + "SELECT"
                    + FIELDS 
                    + " FROM"
                    + "    license_key_allocation lka"
                    + " WHERE"
                    + "    lka.license_key_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException { 
                stmt.setInt(1, licenseKeyId); 
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newLicenseKeyAllocation(conn, rset);
            }
        }
            .select(forUpdate);
    }

    public Collection findByLicenseKeyId(Connection conn, final int licenseKeyId) throws SQLException {
        return findByLicenseKeyId(conn, false, licenseKeyId);
    }  

    /**
     * Has no WHERE clause, so each row of the table is mapped and returned.
     */
    private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {

        return
            new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " "
                    + "SELECT"
                    + FIELDS 
                    + " FROM"
                    + "    license_key_allocation lka";
            }

            // The query has no placeholders, so nothing is bound.
            protected void bindParams(PreparedStatement stmt) throws SQLException { 
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newLicenseKeyAllocation(conn, rset);
            }
        }
            .select(forUpdate);
    }

    public Collection findAll(Connection conn) throws SQLException {
        return findAll(conn, false);
    }  

}
