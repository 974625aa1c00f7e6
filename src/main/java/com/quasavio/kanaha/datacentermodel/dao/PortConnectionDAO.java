/*
 * Declares the calls for connections between two ports: insert, update and delete by connection
 * id, and finders by either port or by both.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.PortConnection;

import java.sql.Connection;
import java.sql.SQLException;

public interface PortConnectionDAO {

    public int insert(Connection conn, PortConnection value) throws SQLException;

    public void update(Connection conn, PortConnection value) throws SQLException;

    public void delete(Connection conn, int connectionId) throws SQLException;

    /**
     * Each single-port finder checks one end only, so finding a port's connection on whichever end
     * means calling both.
     */
    public PortConnection findByPortId1(Connection conn, int portId1) throws SQLException;

    public PortConnection findByPortId2(Connection conn, int portId2) throws SQLException;

    public PortConnection findByPortIds(Connection conn, int portId1, int portId2) throws SQLException;
}
