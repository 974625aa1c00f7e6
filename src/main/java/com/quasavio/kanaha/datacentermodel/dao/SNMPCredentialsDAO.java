/*
 * Declares insert, update, delete and fetch-by-id operations on SNMPCredentials values; each takes
 * a Connection supplied by the caller and reports database errors as SQLException.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.SNMPCredentials;

import java.sql.Connection;
import java.sql.SQLException;

public interface SNMPCredentialsDAO {

    public int insert(Connection conn, SNMPCredentials value) throws SQLException;

    public void update(Connection conn, SNMPCredentials value) throws SQLException;

    public void delete(Connection conn, int id) throws SQLException;

    public SNMPCredentials findById(Connection conn, int id) throws SQLException;
}
