/*
 * Declares insert and delete by id for processor info, and a finder for the processor info of one
 * cluster; there is no update.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.ProcessorInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface ProcessorInfoDAO {

    public int insert(Connection conn, ProcessorInfo value) throws SQLException;

    public void delete(Connection conn, int id) throws SQLException;

    public Collection findByClusterId(Connection conn, int clusterId) throws SQLException;
}
