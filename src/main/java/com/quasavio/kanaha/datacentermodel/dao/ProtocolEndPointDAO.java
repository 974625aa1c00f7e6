/*
 * Declares the calls for protocol end points: insert, update and delete by id, and many finders
 * keyed by a managed system combined with a protocol type or an application protocol, a port, a
 * context string, an interface card port or the host flag. Every call runs on the caller's
 * Connection and may throw SQLException.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.ProtocolEndPoint;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface ProtocolEndPointDAO {

    public int insert(Connection conn, ProtocolEndPoint value) throws SQLException;

    public void update(Connection conn, ProtocolEndPoint value) throws SQLException;

    public void delete(Connection conn, int id) throws SQLException;

    public ProtocolEndPoint findById(Connection conn, int id) throws SQLException;

    /**
     * The managed system id is an Integer here and in every finder below, so null can be passed,
     * while protocol type, application protocol, operation type and port stay int.
     */
    public Collection findByTypeAndManagedSystem(Connection conn, int protocolTypeId, Integer managedSystemId) throws SQLException;

    public Collection findByManagedSystem(Connection conn, Integer managedSystemId) throws SQLException;

    public ProtocolEndPoint findByInterfaceCardPort(Connection conn, Integer icPortId) throws SQLException;

    public Collection findByManagedSystemAppProtocolHost(Connection conn, Integer managedSystemId, int appProtocolId, boolean host) throws SQLException;

    /**
     * Unlike findByManagedSystemAppProtocolHost, this picks host end points by operation type
     * rather than by application protocol.
     */
    public Collection findHostsByManagedSystemAndOperationType(Connection conn, Integer managedSystemId, int operationTypeId) throws SQLException;

    public Collection findBySystemProtocolPort(Connection conn, Integer managedSystemId, int protocolTypeId, int port) throws SQLException;

    /**
     * Adding the context to system, protocol type and port narrows the Collection of
     * findBySystemProtocolPort to a single ProtocolEndPoint; the next finder does the same for an
     * application protocol.
     */
    public ProtocolEndPoint findBySystemProtocolPortContext(Connection conn, Integer managedSystemId, int protocolTypeId, int port, String context) throws SQLException;

    public ProtocolEndPoint findBySystemAppProtocolPortContext(Connection conn, Integer managedSystemId, int appProtocolId, int port, String context) throws SQLException;

    public Collection findBySystemAppProtocolContext(Connection conn, Integer managedSystemId, int appProtocolId, String context) throws SQLException;
}
