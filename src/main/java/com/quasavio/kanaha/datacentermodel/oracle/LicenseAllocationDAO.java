/*
 * Persists license allocations in the license_allocation table through JDBC on a caller-supplied
 * Connection. Every operation builds an anonymous SqlStatementTemplate that gives the SQL, binds
 * its parameters and, for queries, maps each row through newLicenseAllocation using the shared
 * FIELDS column list. Inserts and updates both bind through bindLa, which places the allocation id
 * in the final placeholder so one binder fits both statements. Managed system and product ids are
 * nullable Integer values handled by template helpers, and timestamps go through the template's
 * date helper.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.LicenseAllocation;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * This is the DAO class implementation for license allocation to Oracle Database
 */
public class LicenseAllocationDAO implements com.quasavio.kanaha.datacentermodel.dao.LicenseAllocationDAO {
    /**
     * Column positions here are read by index in newLicenseAllocation, so any change must be
     * mirrored there.
     */
    protected static final String FIELDS = " la.license_allocation_id" +
                                         " ,la.license_pool_id" +
                                         " ,la.start_datetime" +
                                         " ,la.end_datetime" +
                                         " ,la.managed_system_id" +
                                         " ,la.product_id" +
                                         " ,la.broker_id";

    /**
     * Builds one allocation from the current row by position; managed system and product ids are
     * read as Integer through the template helper, while pool and broker ids are read as plain
     * int.
     */
    protected LicenseAllocation newLicenseAllocation(Connection conn, ResultSet rset) throws SQLException {
        LicenseAllocation newObject = new LicenseAllocation();
        newObject.setLicenseAllocationId(rset.getInt(1));
        newObject.setLicensePoolId(rset.getInt(2));
        newObject.setStartDateTime(rset.getTimestamp(3));
        newObject.setEndDateTime(rset.getTimestamp(4));
        // Integer fields go through getInteger so the helper, not rset.getInt, decides how a
        // database NULL is represented.
        newObject.setManagedSystemId(SqlStatementTemplate.getInteger(rset, 5));
        newObject.setProductId(SqlStatementTemplate.getInteger(rset, 6));
        newObject.setBrokerId(rset.getInt(7));
        return newObject;
    }

    /**
     * Binds six data columns to placeholders 1 to 6 and the allocation id to 7. This order matches
     * the INSERT column list, which ends with license_allocation_id, and the UPDATE, whose WHERE
     * clause is the seventh placeholder.
     */
    protected void bindLa(PreparedStatement stmt, final int licenseAllocationId, final LicenseAllocation value) throws SQLException {
        stmt.setInt(1, value.getLicensePoolId());
        // Start and end times use the template's setDate helper, read back later with
        // getTimestamp.
        SqlStatementTemplate.setDate(stmt, 2, value.getStartDateTime());
        SqlStatementTemplate.setDate(stmt, 3, value.getEndDateTime());
        SqlStatementTemplate.setInteger(stmt, 4, value.getManagedSystemId());
        SqlStatementTemplate.setInteger(stmt, 5, value.getProductId());
        stmt.setInt(6, value.getBrokerId());
        stmt.setInt(7, licenseAllocationId);
    }

    /* (non-Javadoc)
     * @see com.quasavio.kanaha.datacentermodel.dao.LicenseAllocationDAO#insert(java.sql.Connection, com.quasavio.kanaha.datacentermodel.LicenseAllocation)
     */
    public int insert(Connection conn, final LicenseAllocation value) throws SQLException {
        // An allocation id of zero or more is inserted as given; a negative id is replaced by the
        // next sq_license_id value. For example, -1 yields a new sequence number, which is then
        // bound and returned.
        final int licenseAllocationId =
            value.getLicenseAllocationId() >= 0 ? value.getLicenseAllocationId() : 
                                                  DatabaseHelper.getNextId(conn, "sq_license_id");

        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO license_allocation (" +
                       "    license_pool_id," +
                       "    start_datetime," +
                       "    end_datetime," +
                       "    managed_system_id," +
                       "    product_id," +
                       "    broker_id," +
                       "    license_allocation_id" +
                       " ) VALUES ( ?, ?, ?, ?, ?, ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindLa(stmt, licenseAllocationId, value);
            }

        }.update();

        return licenseAllocationId;
    }

    /* (non-Javadoc)
     * @see com.quasavio.kanaha.datacentermodel.dao.LicenseAllocationDAO#update(java.sql.Connection, com.quasavio.kanaha.datacentermodel.LicenseAllocation)
     */
    public void update(Connection conn, final LicenseAllocation value) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " UPDATE license_allocation SET" +
                       "    license_pool_id = ?," +
                       "    start_datetime = ?," +
                       "    end_datetime = ?," +
                       "    managed_system_id = ?," +
                       "    product_id = ?," +
                       "    broker_id = ?" +
                       " WHERE" +
                       "     license_allocation_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // The WHERE key comes from the value, so update cannot move an allocation to a
                // different id.
                bindLa(stmt, value.getLicenseAllocationId(), value);
            }

        }.update();
    }

    /* (non-Javadoc)
     * @see com.quasavio.kanaha.datacentermodel.dao.LicenseAllocationDAO#delete(java.sql.Connection, int)
     */
    public void delete(Connection conn, final int licenseAllocationId) throws SQLException {
        // Deletes the row whose license_allocation_id matches, if any.
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM license_allocation WHERE" +
                       "    license_allocation_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, licenseAllocationId);
            }

        }.update();
    }

    /**
     * Single-row lookup by allocation id; forUpdate goes to selectOne and the Object result is
     * cast.
     */
    private LicenseAllocation findByAllocationId(Connection conn, boolean forUpdate, final int licenseAllocationId) throws SQLException {
        return (LicenseAllocation) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS +
                       " FROM" +
                       "    license_allocation la" +
                       " WHERE" +
                       "    la.license_allocation_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, licenseAllocationId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newLicenseAllocation(conn, rset);
            }

        }.selectOne(forUpdate);
    }

    /* (non-Javadoc)
     * @see com.quasavio.kanaha.datacentermodel.dao.LicenseAllocationDAO#findByAllocationId(java.sql.Connection, int)
     */
    public LicenseAllocation findByAllocationId(Connection conn, int licenseAllocationId) throws SQLException {
        // Public lookups always pass forUpdate as false.
        return findByAllocationId(conn, false, licenseAllocationId);
    }

    /**
     * Finds the allocation for a managed system and product whose end_datetime is still NULL,
     * returning at most one object through selectOne. The parameters arrive as managed system id
     * then product id, the reverse of the method name.
     */
    private LicenseAllocation findByProductIdAndManagedSystemIdAndNullEndDateTime(Connection conn, boolean forUpdate, final Integer managedSystemId, final Integer productId) throws SQLException {
        return (LicenseAllocation) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS +
                       " FROM" +
                       "    license_allocation la" +
                       " WHERE" +
                       "    la.managed_system_id = ?" +
                       "    AND la.product_id = ?" +
                       "    AND end_datetime IS NULL";
            }

            // Placeholder 1 is the managed system id and 2 the product id, matching the order in
            // the WHERE clause; both go through setInteger because they may be null Integer
            // objects.
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementTemplate.setInteger(stmt, 1, managedSystemId);
                SqlStatementTemplate.setInteger(stmt, 2, productId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newLicenseAllocation(conn, rset);
            }

        }.selectOne(forUpdate);
    }

    /* (non-Javadoc)
     * @see com.quasavio.kanaha.datacentermodel.dao.LicenseAllocationDAO#findByProductIdAndManagedSystemIdAndNullEndDateTime(java.sql.Connection, java.lang.Integer, java.lang.Integer)
     */
    public LicenseAllocation findByProductIdAndManagedSystemIdAndNullEndDateTime(Connection conn, Integer managedSystemId, Integer productId) throws SQLException {
        return findByProductIdAndManagedSystemIdAndNullEndDateTime(conn, false, managedSystemId, productId);
    }

    /**
     * Returns all allocations drawn from one license pool, as a collection built by the shared row
     * mapper.
     */
    private Collection findByLicensePoolI(Connection conn, boolean forUpdate, final int licensePoolId) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS +
                       " FROM" +
                       "    license_allocation la" +
                       " WHERE" +
                       "    la.license_pool_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, licensePoolId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newLicenseAllocation(conn, rset);
            }

        }.select(forUpdate);
    }

    /* (non-Javadoc)
     * @see com.quasavio.kanaha.datacentermodel.dao.LicenseAllocationDAO#findByLicensePoolI(java.sql.Connection, int)
     */
    public Collection findByLicensePoolI(Connection conn, int licensePoolId) throws SQLException {
        // Runs the pool query with forUpdate false.
        return findByLicensePoolI(conn, false, licensePoolId);
    }
 
}
