/*
 * Declares JDBC create, update, delete and lookup for AddressSpace objects. Insert returns an int,
 * and rows are found by int id or by name, each lookup yielding a single object.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.AddressSpace;

import java.sql.Connection;
import java.sql.SQLException;

public interface AddressSpaceDAO {

        public int insert(Connection c, AddressSpace as) throws SQLException;
        
        public void update(Connection c, AddressSpace as) throws SQLException;
        
        public void delete(Connection c, int id) throws SQLException;
        
        public AddressSpace findByPrimaryKey(Connection c, int id) throws SQLException;
        
        public AddressSpace findByName(Connection conn, String name) throws SQLException;

}
