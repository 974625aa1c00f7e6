/*
 * Declares insert, update, delete and find by key id, plus finders by license pool, by in-use
 * flag, and by both at once.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.LicenseKey;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface LicenseKeyDAO {

    public int insert(Connection conn, LicenseKey value) throws SQLException;

    public void update(Connection conn, LicenseKey value) throws SQLException;

    public void delete(Connection conn, int id) throws SQLException;

    public LicenseKey findByKeyId(Connection conn, int id) throws SQLException;

    public Collection findByLicensePoolId(Connection conn, Integer licensePoolId) throws SQLException;

    /**
     * Either flag value can be passed, so unused keys come from false; the combined finder takes
     * the pool id as an Integer, like findByLicensePoolId.
     */
    public Collection findInUse(Connection conn, boolean inUse) throws SQLException;

    public Collection findByLicensePoolIdAndInUse(Connection conn, Integer licensePoolId, boolean inUse) throws SQLException;
}
