/*
 * Creates, deletes and looks up service_level_agreement rows, one statement per call, each an
 * anonymous SqlStatementTemplate on the caller's connection. Rows map through
 * newServiceLevelAgreement by the column order of FIELDS, and insert binds through bindSla.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.ServiceLevelAgreement;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ServiceLevelAgreementDAO implements com.quasavio.kanaha.datacentermodel.dao.ServiceLevelAgreementDAO {

    /**
     * Column order here is the contract for newServiceLevelAgreement. Every query using it must
     * alias service_level_agreement as sla.
     */
    protected static final String FIELDS =
          " sla.sla_id"
        + " ,sla.application_id";

    /**
     * Column 1, sla_id, is the first constructor argument and column 2, the application id, is the
     * second. Both are read with getInt, so an SQL NULL reads as 0.
     */
    protected ServiceLevelAgreement newServiceLevelAgreement(Connection conn, ResultSet rset) throws SQLException {
        return new ServiceLevelAgreement(rset.getInt(1), rset.getInt(2));
    }

    /**
     * Positions follow the INSERT column list, with the id last.
     */
    protected void bindSla(PreparedStatement stmt, int id, ServiceLevelAgreement value) throws SQLException {
        // The id bound comes from the argument, which insert has already resolved, and not from
        // value.
        stmt.setInt(1, value.getApplicationId());
        stmt.setInt(2, id);
    }

    /**
     * Unlike RecommendationRequestDAO.insert, this method does not set the drawn id on value. The
     * returned int is the only way the caller learns it.
     */
    public int insert(Connection conn, final ServiceLevelAgreement value) throws SQLException {
        // A negative id draws a new one from sq_sla_id; any other id is kept.
        final int id = (value.getId() >= 0) ? value.getId() : DatabaseHelper.getNextId(conn, "sq_sla_id");

        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO service_level_agreement ("
                    + "    application_id,"
                    + "    sla_id"
                    + " ) VALUES ( ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindSla(stmt, id, value);
            }
        }.update();

        return id;
    }

    /**
     * Deletes by sla_id, and objectives that point to the agreement through sla_id are not removed
     * by this statement.
     */
    public void delete(Connection conn, final int id) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM service_level_agreement"
                    + " WHERE"
                    + "    sla_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();
    }

    /**
     * Looks up by application id rather than sla_id. selectOne receives forUpdate, and its result
     * is cast to ServiceLevelAgreement.
     */
    private ServiceLevelAgreement findByApplicationId(final Connection conn, final boolean forUpdate, final int applicationId) throws SQLException {
        return (ServiceLevelAgreement) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + " FROM"
                    + "    service_level_agreement sla"
                    + " WHERE"
                    + "    sla.application_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, applicationId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newServiceLevelAgreement(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    /**
     * The only public lookup, which always passes false for forUpdate.
     */
    public ServiceLevelAgreement findByApplicationId(Connection conn, int applicationId) throws SQLException {
        return findByApplicationId(conn, false, applicationId);
    }
}
