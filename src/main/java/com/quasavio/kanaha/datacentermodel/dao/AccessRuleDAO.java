/*
 * Declares JDBC persistence for AccessRule records, keyed by int id. Insert returns an int, while
 * update and delete return nothing. Two finders return raw Collections selected by ACL id or by
 * source subnet id, so callers must cast each element.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.AccessRule;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface AccessRuleDAO {

    public int insert(Connection conn, AccessRule rule) throws SQLException;
  
    public void update(Connection conn, AccessRule rule) throws SQLException;
  
    public void delete(Connection conn,int id) throws SQLException;
    
    public AccessRule findByPrimaryKey(Connection conn, int id) throws SQLException;
    
    public Collection findByAclId(Connection conn, int aclId) throws SQLException;
    
    public Collection findBySourceSubnetId(Connection conn, int subnetId) throws SQLException;
    
}
