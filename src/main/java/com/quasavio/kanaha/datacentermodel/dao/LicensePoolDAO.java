/*
 * Declares JDBC persistence for LicensePool objects keyed by an int pool id. Raw-Collection
 * finders select pools by license type, by product id, or all pools, and callers cast each
 * element.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.LicensePool;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface LicensePoolDAO {

    public int insert(Connection conn, LicensePool licensePool) throws SQLException;

    public void update(Connection conn, LicensePool licensePool) throws SQLException;
    
    public void delete(Connection conn, int id) throws SQLException;

    public LicensePool findByPoolId(Connection conn, int licensePoolId) throws SQLException;
    
    public Collection findByLicenseType(Connection conn, int licenseType) throws SQLException;

    /**
     * The product id is a boxed Integer, so it can be null, unlike the int license type.
     */
    public Collection findByProductId(Connection conn, Integer productId) throws SQLException;

    public Collection findAll(Connection conn) throws SQLException;
    
}
