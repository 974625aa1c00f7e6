/*
 * Declares insert, update, delete and find by broker id for license brokers, plus a finder by
 * license pool id.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.LicenseBroker;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface LicenseBrokerDAO {

    public int insert(Connection conn, LicenseBroker value) throws SQLException;

    public void update(Connection conn, LicenseBroker value) throws SQLException;

    public void delete(Connection conn, int brokerId) throws SQLException;

    public LicenseBroker findByBrokerId(Connection conn, int brokerId) throws SQLException;

    /**
     * The pool id is an Integer, so a null pool can be passed here.
     */
    public Collection findByLicensePoolId(Connection conn, Integer licensePoolId) throws SQLException;
}
