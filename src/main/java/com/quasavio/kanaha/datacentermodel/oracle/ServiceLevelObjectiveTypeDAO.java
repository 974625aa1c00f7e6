/*
 * Reads service level objective types from the service_level_objective_type table through a JDBC
 * connection the caller passes in. Each query is an anonymous SqlStatementTemplate. It gives the
 * SQL, binds the parameters and turns each row into an object with newServiceLevelObjectiveType,
 * which reads the columns at the positions FIELDS fixes. Both public finders, by name and internal
 * flag or by internal flag alone, call private versions with forUpdate set to false.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.ServiceLevelObjectiveType;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * The interface is named in full because it has the same simple name as this class, so importing
 * it would clash.
 */
public class ServiceLevelObjectiveTypeDAO implements com.quasavio.kanaha.datacentermodel.dao.ServiceLevelObjectiveTypeDAO {

    /**
     * Column order here is the contract for newServiceLevelObjectiveType. Every query using it
     * must alias service_level_objective_type as slot.
     */
    protected static final String FIELDS =
          " slot.slo_type_id"
        + " ,slot.name"
        + " ,slot.internal";

    protected ServiceLevelObjectiveType newServiceLevelObjectiveType(Connection conn, ResultSet rset) throws SQLException {
        // Columns are read by position, 1 to 3 as id, name and internal flag, so a query that
        // selected other columns before FIELDS would map the wrong values.
        return new ServiceLevelObjectiveType(
                rset.getInt(1),
                rset.getString(2),
                SqlStatementTemplate.getBoolean(rset, 3));
    }

    /**
     * The parameters are final so the anonymous template below can read them. The cast is needed
     * because the row mapper returns Object.
     */
    private ServiceLevelObjectiveType findByNameAndInternal(final Connection conn, final boolean forUpdate, final String name, final boolean internal) throws SQLException {
        return (ServiceLevelObjectiveType) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + " FROM"
                    + "    service_level_objective_type slot"
                    + " WHERE"
                    + "    slot.name = ?"
                    + "    AND slot.internal = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setString(1, name);
                // The flag goes through the template's setBoolean, the counterpart of the
                // getBoolean used when rows are mapped.
                SqlStatementTemplate.setBoolean(stmt, 2, internal);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newServiceLevelObjectiveType(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public ServiceLevelObjectiveType findByNameAndInternal(Connection conn, String name, boolean internal) throws SQLException {
        return findByNameAndInternal(conn, false, name, internal);
    }

    private Collection findByInternal(final Connection conn, final boolean forUpdate, final boolean internal) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + " FROM"
                    + "    service_level_objective_type slot"
                    + " WHERE"
                    + "    slot.internal = ?"
                    + " ORDER BY slot.name";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementTemplate.setBoolean(stmt, 1, internal);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newServiceLevelObjectiveType(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findByInternal(Connection conn, boolean internal) throws SQLException {
        return findByInternal(conn, false, internal);
    }
}
