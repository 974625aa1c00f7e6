/*
 * Declares insert, delete and find by id for address ranges, plus a finder for the ranges of one
 * subnetwork; with no update, changing a range means a delete then an insert.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.IpaddressRange;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface IpaddressRangeDAO {

    public int insert(Connection conn, IpaddressRange value) throws SQLException;

    public void delete(Connection conn, int id) throws SQLException;

    public IpaddressRange findByPrimaryKey(Connection conn, int id) throws SQLException;

    public Collection findBySubnetworkId(Connection conn, int subnetworkId) throws SQLException;
}
