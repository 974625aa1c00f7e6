/*
 * Stores service_level_objective rows and looks them up by id, cluster, type name and application,
 * each statement an anonymous SqlStatementTemplate on the caller's connection. Every select starts
 * from FIELDS and FROM, which inner-joins each objective to its type. The conditions added after
 * FROM all begin with AND, because FROM already ends in a WHERE. Rows map through
 * newServiceLevelObjective and writes bind through bindSlo, both tied to fixed column positions.
 * Each private finder takes a forUpdate flag that it passes on to select or selectOne, and its
 * public overload always passes false.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.ServiceLevelObjective;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class ServiceLevelObjectiveDAO implements com.quasavio.kanaha.datacentermodel.dao.ServiceLevelObjectiveDAO {

    /**
     * Column order here is the contract for newServiceLevelObjective, which reads positions 1 to
     * 5. Every query joins service_level_objective slo to service_level_objective_type slot, as
     * in FROM, to select by the type's name and internal flag.
     */
    protected static final String FIELDS =
          " slo.slo_id"
        + " ,slo.slo_type_id"
        + " ,slo.slo_value"
        + " ,slo.sla_id"
        + " ,slo.cluster_id";

    /**
     * This is an inner join, so no finder ever returns an objective whose slo_type_id has no row
     * in service_level_objective_type.
     */
    protected static final String FROM =
          " FROM"
        + "    service_level_objective slo"
        + "    ,service_level_objective_type slot"
        + " WHERE"
        + "    slo.slo_type_id = slot.slo_type_id";

    /**
     * Restricts to the objectives of the agreement of one application.
     */
    private static final String BY_APPLICATION =
          "    AND slo.sla_id IN (SELECT sla.sla_id FROM service_level_agreement sla WHERE sla.application_id = ?)";

    /**
     * External objectives are those of the application itself, with no cluster, whose type is not
     * internal.
     */
    private static final String EXTERNAL =
          "    AND slo.cluster_id IS NULL"
        + "    AND slot.internal = 'N'";

    /**
     * slo_value (column 3) becomes the fifth argument and sla_id (column 4) the sixth. The third
     * and fourth arguments are constants and are not read from the row, even though the join makes
     * the type's columns available. cluster_id is read through getInteger, while the other ints
     * use getInt, where an SQL NULL reads as 0.
     */
    protected ServiceLevelObjective newServiceLevelObjective(Connection conn, ResultSet rset) throws SQLException {
        return new ServiceLevelObjective(
                rset.getInt(1),
                rset.getInt(2),
                false,
                null,
                rset.getDouble(3),
                rset.getInt(4),
                SqlStatementTemplate.getInteger(rset, 5));
    }

    /**
     * Positions follow both the INSERT column list and the UPDATE SET list, with the id last (5).
     * Name and internal flag belong to the type and are not written.
     */
    protected void bindSlo(PreparedStatement stmt, int id, ServiceLevelObjective value) throws SQLException {
        stmt.setInt(1, value.getTypeId());
        // slo_value is bound as a double, and newServiceLevelObjective reads it back with
        // getDouble.
        stmt.setDouble(2, value.getValue());
        stmt.setInt(3, value.getSlaId());
        // Only the cluster id goes through setInteger, because it is empty for an objective held
        // on the application, as EXTERNAL's cluster_id IS NULL test implies.
        SqlStatementTemplate.setInteger(stmt, 4, value.getClusterId());
        stmt.setInt(5, id);
    }

    /**
     * Returns the id that was used, whether drawn or kept. value itself is not given the new id.
     */
    public int insert(Connection conn, final ServiceLevelObjective value) throws SQLException {
        // A negative id draws a new one from sq_slo_id; any other id is kept.
        final int id = (value.getId() >= 0) ? value.getId() : DatabaseHelper.getNextId(conn, "sq_slo_id");

        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO service_level_objective ("
                    + "    slo_type_id,"
                    + "    slo_value,"
                    + "    sla_id,"
                    + "    cluster_id,"
                    + "    slo_id"
                    + " ) VALUES ( ?, ?, ?, ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindSlo(stmt, id, value);
            }
        }.update();

        return id;
    }

    /**
     * The key is value.getId(), bound last. The type, value, agreement and cluster are all
     * overwritten.
     */
    public void update(Connection conn, final ServiceLevelObjective value) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " UPDATE service_level_objective SET"
                    + "    slo_type_id = ?,"
                    + "    slo_value = ?,"
                    + "    sla_id = ?,"
                    + "    cluster_id = ?"
                    + " WHERE"
                    + "    slo_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // Here bindSlo's id argument is value.getId(), so the WHERE key and the written
                // fields come from the same object.
                bindSlo(stmt, value.getId(), value);
            }
        }.update();
    }

    /**
     * Removes one objective by slo_id and leaves the type row alone.
     */
    public void delete(Connection conn, final int id) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM service_level_objective"
                    + " WHERE"
                    + "    slo_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();
    }

    /**
     * The join to the type still applies, so an id whose type row is missing finds no row.
     */
    private ServiceLevelObjective findByPrimaryKey(final Connection conn, final boolean forUpdate, final int id) throws SQLException {
        return (ServiceLevelObjective) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + FROM
                    + "    AND slo.slo_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newServiceLevelObjective(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public ServiceLevelObjective findByPrimaryKey(Connection conn, int id) throws SQLException {
        return findByPrimaryKey(conn, false, id);
    }

    /**
     * An = comparison never matches a NULL cluster_id, so this lookup cannot find objectives held
     * on the application rather than on a cluster. clusterId binds at 1 through setInteger and
     * name binds at 2.
     */
    private ServiceLevelObjective findByClusterIdAndName(final Connection conn, final boolean forUpdate, final Integer clusterId, final String name) throws SQLException {
        return (ServiceLevelObjective) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + FROM
                    + "    AND slo.cluster_id = ?"
                    + "    AND slot.name = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementTemplate.setInteger(stmt, 1, clusterId);
                // The name is compared with slot.name, which is the type's name and not a column
                // of the objective.
                stmt.setString(2, name);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newServiceLevelObjective(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public ServiceLevelObjective findByClusterIdAndName(Connection conn, Integer clusterId, String name) throws SQLException {
        return findByClusterIdAndName(conn, false, clusterId, name);
    }

    /**
     * Same as findByClusterIdAndName, with the type's internal flag as a third condition bound at
     * position 3 through setBoolean.
     */
    private ServiceLevelObjective findByClusterIdAndNameAndInternal(final Connection conn, final boolean forUpdate, final Integer clusterId, final String name, final boolean internal) throws SQLException {
        return (ServiceLevelObjective) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + FROM
                    + "    AND slo.cluster_id = ?"
                    + "    AND slot.name = ?"
                    + "    AND slot.internal = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementTemplate.setInteger(stmt, 1, clusterId);
                stmt.setString(2, name);
                SqlStatementTemplate.setBoolean(stmt, 3, internal);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newServiceLevelObjective(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public ServiceLevelObjective findByClusterIdAndNameAndInternal(Connection conn, Integer clusterId, String name, boolean internal) throws SQLException {
        return findByClusterIdAndNameAndInternal(conn, false, clusterId, name, internal);
    }

    /**
     * Returns all objectives of one cluster, sorted by slo_id. Here too, = never matches a NULL
     * cluster_id.
     */
    private Collection findByClusterId(final Connection conn, final boolean forUpdate, final Integer clusterId) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + FROM
                    + "    AND slo.cluster_id = ?"
                    + " ORDER BY slo.slo_id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementTemplate.setInteger(stmt, 1, clusterId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newServiceLevelObjective(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findByClusterId(Connection conn, Integer clusterId) throws SQLException {
        return findByClusterId(conn, false, clusterId);
    }

    /**
     * Returns every objective of the application's agreement, including those on clusters and
     * internal ones, because only sla_id is filtered. The application id binds inside the
     * subquery.
     */
    private Collection findByApplicationId(final Connection conn, final boolean forUpdate, final int applicationId) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + FROM
                    + BY_APPLICATION
                    + " ORDER BY slo.slo_id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, applicationId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newServiceLevelObjective(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findByApplicationId(Connection conn, int applicationId) throws SQLException {
        return findByApplicationId(conn, false, applicationId);
    }

    /**
     * EXTERNAL narrows findByApplicationId to rows with no cluster and a type flagged 'N'. It adds
     * no placeholder, so the application id is still the only parameter.
     */
    private Collection findExternalByApplicationId(final Connection conn, final boolean forUpdate, final int applicationId) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + FROM
                    + BY_APPLICATION
                    + EXTERNAL
                    + " ORDER BY slo.slo_id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, applicationId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newServiceLevelObjective(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findExternalByApplicationId(Connection conn, int applicationId) throws SQLException {
        return findExternalByApplicationId(conn, false, applicationId);
    }

    /**
     * Placeholders run left to right: the application id in the BY_APPLICATION subquery takes
     * position 1, and typeId, which comes after the parameter-free EXTERNAL, takes 2. For
     * application 4 and type 2, the query keeps only the non-internal objective of type 2 that has
     * no cluster and belongs to that application's agreement.
     */
    private ServiceLevelObjective findExternalByApplicationIdAndType(final Connection conn, final boolean forUpdate, final int applicationId, final int typeId) throws SQLException {
        return (ServiceLevelObjective) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + FROM
                    + BY_APPLICATION
                    + EXTERNAL
                    + "    AND slo.slo_type_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, applicationId);
                stmt.setInt(2, typeId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newServiceLevelObjective(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    /**
     * Public entry that passes false for forUpdate, like every other public finder here.
     */
    public ServiceLevelObjective findExternalByApplicationIdAndType(Connection conn, int applicationId, int typeId) throws SQLException {
        return findExternalByApplicationIdAndType(conn, false, applicationId, typeId);
    }
}
