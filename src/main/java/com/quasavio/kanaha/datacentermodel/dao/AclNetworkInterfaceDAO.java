/*
 * Declares the calls for links between an Acl and a network interface, keyed by the pair of ids,
 * so links are added or removed but never updated.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.AclNetworkInterface;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface AclNetworkInterfaceDAO {

    public void insert(Connection conn, AclNetworkInterface value) throws SQLException;

    public void delete(Connection conn, int aclId, int networkInterfaceId) throws SQLException;

    public AclNetworkInterface findByPrimaryKey(Connection conn, int aclId, int networkInterfaceId) throws SQLException;

    public Collection findByAclId(Connection conn, int aclId) throws SQLException;

    /**
     * Unlike findByAclId, this gives one link for an interface id rather than a Collection.
     */
    public AclNetworkInterface findByNetworkInterfaceId(Connection conn, int networkInterfaceId) throws SQLException;
}
