/*
 * Declares JDBC persistence for LicenseAllocation records by allocation id. It adds a finder that
 * picks one allocation for a product and a managed system, and a finder by license pool.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.LicenseAllocation;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface LicenseAllocationDAO {

    public int insert(Connection conn, LicenseAllocation licenseAllocation) throws SQLException;

    public void update(Connection conn, LicenseAllocation licenseAllocation) throws SQLException;
    
    public void delete(Connection conn,int id) throws SQLException;

    public LicenseAllocation findByAllocationId(Connection conn, int licenseAllocationId) throws SQLException;

    /**
     * Returns a single object, not a Collection, and takes both ids as boxed Integer.
     */
    public LicenseAllocation findByProductIdAndManagedSystemIdAndNullEndDateTime(Connection conn, Integer productId,
            Integer managedSystemId) throws SQLException;
    
    public Collection findByLicensePoolI(Connection conn, int licensePoolId) throws SQLException;
    
}
