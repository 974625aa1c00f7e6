/*
 * Declares storage for SoftwareProductCategory records, which point at a parent category through
 * an Integer id. Besides insert, update, delete and key or name lookups, callers can list the
 * children of one parent, the categories found with no parent id, or all categories.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.SoftwareProductCategory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface SoftwareProductCategoryDAO {
    
    public int insert(Connection connection, SoftwareProductCategory obj) throws SQLException;
    public void update(Connection connection, SoftwareProductCategory obj) throws SQLException;
    public void delete(Connection pConnection, int pID)	throws SQLException;
    
    public SoftwareProductCategory findByPrimaryKey(Connection pConnection, int pID)
	throws SQLException;
    
    public SoftwareProductCategory findByName(Connection pConnection, String name)
	throws SQLException;
    
    public Collection findByParentCategoryId(Connection pConnection, Integer parentCategoryId)
	throws SQLException;

    /**
     * Takes no id, as the companion to findByParentCategoryId for the case where no parent id is
     * given.
     */
    public Collection findByNullParent(Connection pConnection) throws SQLException;
    
   public Collection findAll(Connection pConnection)
	throws SQLException;
}
