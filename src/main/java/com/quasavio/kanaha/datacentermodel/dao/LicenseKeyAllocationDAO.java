/*
 * Links license allocations to license keys by the pair of ids: insert returns void, delete takes
 * both ids, and each side can list its links as a Collection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.LicenseKeyAllocation;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface LicenseKeyAllocationDAO {

    public void insert(Connection conn, LicenseKeyAllocation value) throws SQLException;

    public void update(Connection conn, LicenseKeyAllocation value) throws SQLException;

    public void delete(Connection conn, int licenseAllocationId, int licenseKeyId) throws SQLException;

    public Collection findByLicenseAllocationId(Connection conn, int licenseAllocationId) throws SQLException;

    public Collection findByLicenseKeyId(Connection conn, int licenseKeyId) throws SQLException;
}
