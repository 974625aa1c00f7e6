/*
 * Offers two read-only lookups, by system id and by source id. Their raw Collection results name
 * no element type, since no model class is imported.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface VlanLinkDAO {

    public Collection findBySystemId(Connection pConnection, int pSystemId) throws SQLException;
    public Collection findBySourceId(Connection pConnection, int pSourceId) throws SQLException;
}
