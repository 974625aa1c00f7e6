/*
 * Maps WorkloadClass objects onto two tables sharing one key: dcm_object for the common columns
 * and workload_class for the cluster id. Writes build anonymous SqlStatementTemplate subclasses
 * whose parameters come from bindDo and bindWclass; reads join the two tables and map each row
 * through newWorkloadClass. Insert writes dcm_object before workload_class, and delete removes
 * them in the reverse order. No maintainable table is involved, unlike the VLAN mapping.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.WorkloadClass;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class WorkloadClassDAO
    implements com.quasavio.kanaha.datacentermodel.dao.WorkloadClassDAO
{
    /**
     * Column order must match newWorkloadClass: name 1, locked_until 2, device_model_id 3,
     * workload_class_id 4 (the object id), type_id 5, cluster_id 6.
     */
    protected static final String FIELDS = 
        " do.name" +
        " ,do.locked_until" +
        " ,do.device_model_id" +
        " ,wclass.workload_class_id" +
        " ,do.type_id" +
        " ,wclass.cluster_id";

    /**
     * Reads by position with a pre-incremented counter starting at column 1, and converts the raw
     * type id into a DcmObjectType.
     */
    protected WorkloadClass newWorkloadClass(Connection conn, ResultSet rset)
        throws SQLException
    {
        WorkloadClass newObject = new WorkloadClass();
        int n = 0;
        newObject.setName(rset.getString(++n));
        newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, ++n));
        newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, ++n));
        newObject.setId(rset.getInt(++n));
        newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(++n)));
        newObject.setClusterId(rset.getInt(++n));
        return newObject;
    }

    /**
     * Binds cluster_id at 1 and the id at 2, which fits both the INSERT column list ending in
     * workload_class_id and the UPDATE whose WHERE workload_class_id = ? is the second marker.
     */
    protected void bindWclass(PreparedStatement stmt, int id, WorkloadClass value)
        throws SQLException
    {
        int n = 1;
        stmt.setInt(n++, value.getClusterId());
        stmt.setInt(n, id);
    }

    /**
     * Same positions as the dcm_object binding for VLANs: name 1, locked_until 2, device_model_id
     * 3, type_id 4, id 5. value.getObjectType() must not be null, since getId() is called on it.
     */
    protected void bindDo(PreparedStatement stmt, int id, WorkloadClass value)
        throws SQLException
    {
        int n = 1;
        stmt.setString(n++, value.getName());
        SqlStatementTemplate.setLong(stmt, n++, value.getLockedUntil());
        SqlStatementTemplate.setInteger(stmt, n++, value.getDeviceModelId());
        stmt.setInt(n++, value.getObjectType().getId());
        stmt.setInt(n, id);
    }

    public int insert(Connection conn, final WorkloadClass value)
        throws SQLException
    {
        // Keeps a non-negative id, 0 included, and takes the next sq_object_id value only when
        // getId() is negative; the id is returned, not stored back in value.
        final int id = value.getId() >= 0 ? value.getId() :
          DatabaseHelper.getNextId(conn, "sq_object_id");

        // The dcm_object row comes first, and workload_class reuses its id as workload_class_id.
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    " INSERT INTO dcm_object (" +
                    "    name," +
                    "    locked_until," +
                    "    device_model_id," +
                    "    type_id," +
                    "    id" +
                    " ) VALUES (" +
                    " ?" +
                    ", ?" +
                    ", ?" +
                    ", ?" +
                    ", ?" +
                    " )";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindDo(stmt, id, value);
            }
        }.update();
        
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    " INSERT INTO workload_class (" +
                    "    cluster_id," +
                    "    workload_class_id" +
                    " ) VALUES (" +
                    " ?" +
                    ", ?" +
                    " )";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindWclass(stmt, id, value);
            }
        }.update();
        
        return id;
    }

    /**
     * Rewrites cluster_id and all dcm_object columns for the rows keyed by value.getId(), which
     * must already be the stored id.
     */
    public void update(Connection conn, final WorkloadClass value)
        throws SQLException
    {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    " UPDATE workload_class SET" +
                    "    cluster_id = ?" +
                    " WHERE" +
                    "     workload_class_id = ?";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindWclass(stmt, value.getId(), value);
            }
        }.update();

        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    " UPDATE dcm_object SET" +
                    "    name = ?," +
                    "    locked_until = ?," +
                    "    device_model_id = ?," +
                    "    type_id = ?" +
                    " WHERE" +
                    "     id = ?";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindDo(stmt, value.getId(), value);
            }
        }.update();
    }

    /**
     * Deletes workload_class before dcm_object, the reverse of insert order.
     */
    public void delete(Connection conn, final int id)
        throws SQLException
    {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    " DELETE FROM workload_class" +
                    " WHERE" +
                    "    workload_class_id = ?";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();
        
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    " DELETE FROM dcm_object" +
                    " WHERE" +
                    "    id = ?";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();
        
    }
    
    /**
     * Inner-joins on workload_class_id = do.id, so both rows must exist for a result.
     */
    private WorkloadClass findByPrimaryKey(Connection conn, boolean forUpdate, final int id)
        throws SQLException
    {
        return (WorkloadClass) new SqlStatementTemplate(conn) {
                protected String getSql() {
                    return
                        " SELECT"+FIELDS+
                            " FROM"+
                            "    workload_class wclass" +
                            "    ,dcm_object do" +
                        " WHERE" +
                            "    wclass.workload_class_id = ?" +
                            "    AND wclass.workload_class_id = do.id"
                        ;
                }
                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    stmt.setInt(1, id);
                }
                protected Object getValueObject(ResultSet rset)
                    throws SQLException
                {
                    return newWorkloadClass(conn, rset);
                }
            }.selectOne(forUpdate);
    }
    
    public WorkloadClass findByPrimaryKey(Connection conn, int id)
        throws SQLException
    {
        return findByPrimaryKey(conn, false, id) ;
    }
                    
    /**
     * Returns the workload classes of one cluster; the query has no ORDER BY.
     */
    private Collection findByClusterId(Connection conn, boolean forUpdate, final int clusterId)
        throws SQLException
    {
        return new SqlStatementTemplate(conn) {
                protected String getSql() {
                    return
                        " SELECT"+FIELDS+
                            " FROM"+
                            "    workload_class wclass" +
                            "    ,dcm_object do" +
                        " WHERE" +
                            "    wclass.cluster_id = ?" +
                            "    AND wclass.workload_class_id = do.id"
                        ;
                }
                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    stmt.setInt(1, clusterId);
                }
                protected Object getValueObject(ResultSet rset)
                    throws SQLException
                {
                    return newWorkloadClass(conn, rset);
                }
            }.select(forUpdate);
    }
    
    /**
     * Passes false for forUpdate, as both public finders in this class do.
     */
    public Collection findByClusterId(Connection conn, int clusterId)
        throws SQLException
    {
        return findByClusterId(conn, false, clusterId) ;
    }
                    
}
