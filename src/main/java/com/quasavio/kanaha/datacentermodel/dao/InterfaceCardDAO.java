/*
 * Declares insert, update and delete by card id and finders by card id, by owning system id, and
 * by system name plus card name, each on the caller's Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.InterfaceCard;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface InterfaceCardDAO {

    public int insert(Connection conn, InterfaceCard value) throws SQLException;

    public void update(Connection conn, InterfaceCard value) throws SQLException;

    public void delete(Connection conn, int interfaceCardId) throws SQLException;

    public InterfaceCard findByCardId(Connection conn, int interfaceCardId) throws SQLException;

    public Collection findBySystemId(Connection conn, int systemId) throws SQLException;

    /**
     * Card names are looked up within a system name, and that pair yields one card.
     */
    public InterfaceCard findBySystemNameAndCardName(Connection conn, String systemName, String name) throws SQLException;
}
