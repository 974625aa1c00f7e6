/*
 * Declares JDBC operations on RsaCredentials values: insert returning an int, update, delete and
 * fetch by int id, plus a search by key string; each call takes the caller's Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.RsaCredentials;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface RsaCredentialsDAO {

    public int insert(Connection conn, RsaCredentials value) throws SQLException;

    public void update(Connection conn, RsaCredentials value) throws SQLException;

    public void delete(Connection conn, int id) throws SQLException;

    public RsaCredentials findById(Connection conn, int id) throws SQLException;

    public Collection findAllBySearchKey(Connection conn, String searchKey) throws SQLException;
}
