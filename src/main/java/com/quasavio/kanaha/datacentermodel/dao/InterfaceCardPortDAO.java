/*
 * Declares JDBC persistence for ports of interface cards. A port is found either by its own port
 * id or by card id, port type and port number together. Partial combinations of those values
 * return raw Collections.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.InterfaceCardPort;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface InterfaceCardPortDAO {

    public int insert(Connection conn, InterfaceCardPort port) throws SQLException;

    public void update(Connection conn, InterfaceCardPort port) throws SQLException;

    public void delete(Connection conn, int portId) throws SQLException;

    public InterfaceCardPort findByPortId(Connection conn, int portId) throws SQLException;

    public Collection findByCardId(Connection conn, int cardId) throws SQLException;

    public Collection findByPortType(Connection conn, int portType) throws SQLException;

    public Collection findByCardIdAndPortType(Connection conn, int cardId, int portType) throws SQLException;

    /**
     * All three values are needed to pick out a single port; leaving out the port number gives the
     * Collection finder above.
     */
    public InterfaceCardPort findByCardIdAndPortTypeAndPortNumber(Connection conn, int cardId, int portType,
            int portNumber) throws SQLException;
    
    public Collection findAll(Connection conn) throws SQLException;
    
}
