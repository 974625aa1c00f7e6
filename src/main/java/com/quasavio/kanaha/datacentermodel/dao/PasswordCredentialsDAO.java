/*
 * Declares insert, update, delete and find by int id for password credentials, each run on the
 * Connection the caller passes.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.PasswordCredentials;

import java.sql.Connection;
import java.sql.SQLException;

public interface PasswordCredentialsDAO {

    public int insert(Connection conn, PasswordCredentials value) throws SQLException;

    public void update(Connection conn, PasswordCredentials value) throws SQLException;

    public void delete(Connection conn, int id) throws SQLException;

    public PasswordCredentials findById(Connection conn, int id) throws SQLException;
}
