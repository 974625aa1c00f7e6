/*
 * Declares JDBC access to address allocation history rows. A row is identified by the pair of a
 * subnetwork id and a history id rather than by a single key. Several finders filter one
 * subnetwork's rows by a Date the caller supplies, and every method works on the Connection passed
 * in.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.AddressAllocationHistory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

public interface AddressAllocationHistoryDAO {

    /**
     * Returns nothing, unlike the int-returning inserts of the sibling interfaces, so no id comes
     * back from this call.
     */
    public void insert(Connection con, AddressAllocationHistory addrAllocHist) 
                throws SQLException;

    public void update(Connection con, AddressAllocationHistory addrAllocHist) 
                throws SQLException;

    public void delete(Connection con, int subnetworkId, int addressAllocationHistoryId) 
                throws SQLException;

    public AddressAllocationHistory findByPrimaryKey(Connection con, int subnetworkId,
                int addressAllocationHistoryId) throws SQLException;

    /**
     * Returns one row rather than a Collection; the timeout Date it filters by comes from the
     * caller.
     */
    public AddressAllocationHistory findOldestSemiblockedBySubnetworkId(Connection con, 
                int subnetworkId, Date timeout) throws SQLException;
    
    public Collection findBySubnetworkId(Connection con, int subnetworkId) 
                throws SQLException;
    
    public Collection findByNicId(Connection con, int nicId) 
                throws SQLException;

    public AddressAllocationHistory findBySubnetworkIdAndIpaddress(Connection con, int subnetworkId, String ipaddr) 
                throws SQLException;								
								
    public Collection findBlockedBySubnetworkId(Connection con, int subnetworkId, Date blockTime) 
                throws SQLException;

    public Collection findSemiblockedBySubnetworkId(Connection con, int subnetworkId, Date timeout) 
                throws SQLException;

}
