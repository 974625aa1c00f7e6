/*
 * Looks up ServiceLevelObjectiveType values by name together with an internal flag, or lists all
 * types with a given flag, over the caller's Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.ServiceLevelObjectiveType;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface ServiceLevelObjectiveTypeDAO {

    public ServiceLevelObjectiveType findByNameAndInternal(Connection conn, String name, boolean internal) throws SQLException;

    public Collection findByInternal(Connection conn, boolean internal) throws SQLException;
}
