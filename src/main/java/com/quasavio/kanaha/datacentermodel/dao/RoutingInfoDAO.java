/*
 * Declares insert, update, delete and key lookup for RoutingInfo records. It also finds them by
 * group id, either one default record or all of them. Two further lists are reached from a
 * subnetwork id, one through cluster and one through spare pool. Each call runs on a JDBC
 * Connection passed in by the caller.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.RoutingInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface RoutingInfoDAO {
    /**
     * An interface field is implicitly public, static and final, so this text is a compile-time
     * constant that every implementer and caller can read as RoutingInfoDAO.IBM_COPYRIGHT.
     */
    static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Acme\n" +
        "5724-F75\n" +
        "(C) Copyright Acme Corp.  2003\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -" +
        "Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    public int insert(Connection pConnection, RoutingInfo pValue)
	throws SQLException;
    public void update(Connection pConnection, RoutingInfo pValue)
        throws SQLException;

    public void delete(Connection pConnection, int pRoutingInfoID)
	throws SQLException;
    
    public RoutingInfo findByPrimaryKey(Connection pConnection, int pRoutingInfoID)
	throws SQLException;
    
    /**
     * Unlike findByGroupId, which returns a Collection for the same group id, this returns a
     * single RoutingInfo.
     */
    public RoutingInfo findDefaultByGroupId(Connection pConnection, int pGroupId)
	throws SQLException;
    
    public Collection findByGroupId(Connection pConnection, int pGroupId)
	throws SQLException;
    
    public Collection findBySubnetworkIdThroughCluster(Connection pConnection, int pSubnetworkId)
	throws SQLException;
    
    public Collection findBySubnetworkIdThroughSparePool(Connection pConnection, int pSubnetworkId)
	throws SQLException;
}
