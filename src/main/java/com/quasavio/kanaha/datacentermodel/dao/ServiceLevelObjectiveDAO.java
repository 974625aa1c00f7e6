package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.ServiceLevelObjective;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

/**
 * An objective belongs to the agreement of an application. The finders by application return the
 * objectives of that agreement; the external ones are those of the application itself (no
 * cluster) whose type is not internal. A name is the name of the objective type.
 */
public interface ServiceLevelObjectiveDAO {

    public int insert(Connection conn, ServiceLevelObjective slo) throws SQLException;

    public void update(Connection conn, ServiceLevelObjective slo) throws SQLException;

    public void delete(Connection conn, int sloId) throws SQLException;

    public ServiceLevelObjective findByPrimaryKey(Connection conn, int sloId) throws SQLException;

    public ServiceLevelObjective findByClusterIdAndName(Connection conn, Integer clusterId, String name) throws SQLException;

    public ServiceLevelObjective findByClusterIdAndNameAndInternal(Connection conn, Integer clusterId, String name, boolean internal) throws SQLException;

    public Collection findByClusterId(Connection conn, Integer clusterId) throws SQLException;

    public Collection findByApplicationId(Connection conn, int applicationId) throws SQLException;

    public Collection findExternalByApplicationId(Connection conn, int applicationId) throws SQLException;

    public ServiceLevelObjective findExternalByApplicationIdAndType(Connection conn, int applicationId, int typeId) throws SQLException;
}
