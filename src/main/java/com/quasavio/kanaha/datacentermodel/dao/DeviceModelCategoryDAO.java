/*
 * Declares insert, update, delete and find by id for device model categories, plus finders by
 * name, by parent, for top-level ones and findAll, each on the caller's Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.DeviceModelCategory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface DeviceModelCategoryDAO {

    public int insert(Connection conn, DeviceModelCategory value) throws SQLException;

    public void update(Connection conn, DeviceModelCategory value) throws SQLException;

    public void delete(Connection conn, int id) throws SQLException;

    public DeviceModelCategory findByPrimaryKey(Connection conn, int id) throws SQLException;

    public DeviceModelCategory findByName(Connection conn, String name) throws SQLException;

    public Collection findByParentCategoryId(Connection conn, Integer parentCategoryId) throws SQLException;

    /**
     * Top-level categories, whose parent id is null, have this finder of their own beside
     * findByParentCategoryId.
     */
    public Collection findByNullParent(Connection conn) throws SQLException;

    public Collection findAll(Connection conn) throws SQLException;
}
