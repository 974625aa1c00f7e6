/*
 * Maps Cluster objects onto four tables that share one id: dcm_object, maintainable, configurable
 * and cluster_of_servers, where the id column is cluster_id. Each write is an anonymous
 * SqlStatementTemplate subclass: its getSql and bindParams hooks are filled from the shared bind*
 * helpers, and update() runs it on the caller's connection. Reads join cluster_of_servers,
 * maintainable and dcm_object and select the FIELDS column list. newCluster turns each row into a
 * Cluster, so the column order in FIELDS and the indexes in newCluster must change together. Each
 * public finder delegates to a private overload with forUpdate set to false.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.Cluster;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Implements the dao.ClusterDAO interface of the same simple name. It has no instance fields, so
 * one instance can serve any number of calls, each on the connection passed in.
 */
public class ClusterDAO implements com.quasavio.kanaha.datacentermodel.dao.ClusterDAO {

    /**
     * Select list shared by every finder. Each column's position is the index newCluster reads;
     * for example, clustr.cluster_id is fifth and becomes the Cluster id. To add a column, append
     * it here and read the next index, 14, in newCluster.
     */
    protected static final String FIELDS =
        " do.name" + //$NON-NLS-1$
        " ,do.locked_until" + //$NON-NLS-1$
        " ,do.device_model_id" + //$NON-NLS-1$
        " ,maintainable.in_maintenance" + //$NON-NLS-1$
        " ,clustr.cluster_id" + //$NON-NLS-1$
        " ,do.type_id" + //$NON-NLS-1$
        " ,clustr.tier" + //$NON-NLS-1$
        " ,clustr.managed" + //$NON-NLS-1$
        " ,clustr.min_servers" + //$NON-NLS-1$
        " ,clustr.max_servers" + //$NON-NLS-1$
        " ,clustr.application_id" + //$NON-NLS-1$
        " ,clustr.pool_id" + //$NON-NLS-1$
        " ,clustr.vlan_id"; //$NON-NLS-1$

    /**
     * Builds one Cluster from the current row of a result set selected with FIELDS and does not
     * move the cursor. Columns read through the SqlStatementTemplate helpers mirror the helper
     * setters used by the bind methods. Columns read with rset.getInt come back as 0 when the
     * column is SQL NULL, as JDBC defines.
     */
    protected Cluster newCluster(Connection conn, ResultSet rset) throws SQLException {
        Cluster newObject = new Cluster();
        
        // do
        newObject.setName(rset.getString(1));
        newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 2));
        newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 3));

        // maintainable
        newObject.setInMaintenance(SqlStatementTemplate.getBoolean(rset, 4));

        // clustr
        newObject.setId(rset.getInt(5));
        // The object type comes from dcm_object.type_id, because no finder joins configurable;
        // getDcmObjectType maps the stored number to its DcmObjectType.
        newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(6)));
        newObject.setTier(rset.getInt(7));
        newObject.setManaged(SqlStatementTemplate.getBoolean(rset, 8));
        newObject.setMinServers(rset.getInt(9));
        newObject.setMaxServers(rset.getInt(10));
        newObject.setApplicationId(rset.getInt(11));
        newObject.setPoolId(SqlStatementTemplate.getInteger(rset, 12));
        newObject.setVlanId(rset.getInt(13));
        return newObject;
    }

    /**
     * Binds the eight parameters shared by the INSERT and the UPDATE of cluster_of_servers. The
     * seven data columns come first, in the order both statements list them. The id comes last,
     * because it is both the final INSERT column and the UPDATE's WHERE cluster_id value. If
     * either SQL text is reordered without changing this method, values shift into the wrong
     * columns.
     */
    protected void bindClustr(PreparedStatement stmt, int id, Cluster value) throws SQLException {
        stmt.setInt(1, value.getTier());
        SqlStatementTemplate.setBoolean(stmt, 2, value.isManaged());
        stmt.setInt(3, value.getMinServers());
        stmt.setInt(4, value.getMaxServers());
        stmt.setInt(5, value.getApplicationId());
        // Pool id is bound through the SqlStatementTemplate helper, matching the getInteger read
        // at index 12 in newCluster.
        SqlStatementTemplate.setInteger(stmt, 6, value.getPoolId());
        stmt.setInt(7, value.getVlanId());
        stmt.setInt(8, id);
    }

    /**
     * Binds type_id and then id, which fits both the configurable INSERT column list and its
     * UPDATE ... WHERE id = ?. value must carry an object type, because its id is read here.
     */
    protected void bindConfigurable(PreparedStatement stmt, int id, Cluster value) throws SQLException {
        stmt.setInt(1, value.getObjectType().getId());
        stmt.setInt(2, id);
    }

    /**
     * Binds in_maintenance, type_id and id for maintainable. The type id is stored here as well as
     * in dcm_object and configurable, and every binder reads it from the same getObjectType(), so
     * update keeps all three tables in step.
     */
    protected void bindMaintainable(PreparedStatement stmt, int id, Cluster value) throws SQLException {
        SqlStatementTemplate.setBoolean(stmt, 1, value.isInMaintenance());
        stmt.setInt(2, value.getObjectType().getId());
        stmt.setInt(3, id);
    }

    /**
     * Binds name, locked_until, device_model_id, type_id and id for dcm_object. The key is again
     * last, so one binder fits both the INSERT column list and the UPDATE SET ... WHERE order.
     */
    protected void bindDo(PreparedStatement stmt, int id, Cluster value) throws SQLException {
        stmt.setString(1, value.getName());
        SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
        SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
        stmt.setInt(4, value.getObjectType().getId());
        stmt.setInt(5, id);
    }

    /**
     * Writes one cluster as four rows under a single id and returns that id. value itself is not
     * changed, so a caller that needs the new id must take it from the return value.
     */
    public int insert(Connection conn, final Cluster value) throws SQLException {
        final int id;
        // A non-negative id is kept as given, so 0 counts as a preset id. Any negative id, for
        // example -1, takes the next value of sq_object_id instead.
        if (value.getId() >= 0) {
            id = value.getId();
        } else {
            id = DatabaseHelper.getNextId(conn, "sq_object_id"); //$NON-NLS-1$
        }

        // dcm_object is inserted first and cluster_of_servers last, the reverse of the order
        // delete uses. If a later insert throws, the earlier statements have already run on conn,
        // and whether those rows remain depends on the connection's transaction handling.
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " INSERT INTO dcm_object (" + //$NON-NLS-1$
                    "    name," + //$NON-NLS-1$
                    "    locked_until," + //$NON-NLS-1$
                    "    device_model_id," + //$NON-NLS-1$
                    "    type_id," + //$NON-NLS-1$
                    "    id" + //$NON-NLS-1$
                    " ) VALUES (" + //$NON-NLS-1$
                    " ?," + //$NON-NLS-1$
                    " ?," + //$NON-NLS-1$
                    " ?," + //$NON-NLS-1$
                    " ?," + //$NON-NLS-1$
                    " ?" + //$NON-NLS-1$
                    " )"; //$NON-NLS-1$
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindDo(stmt, id, value);
            }
        }.update();

        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " INSERT INTO maintainable (" + //$NON-NLS-1$
                    "    in_maintenance," + //$NON-NLS-1$
                    "    type_id," + //$NON-NLS-1$
                    "    id" + //$NON-NLS-1$
                    " ) VALUES (" + //$NON-NLS-1$
                    " ?," + //$NON-NLS-1$
                    " ?," + //$NON-NLS-1$
                    " ?" + //$NON-NLS-1$
                    " )"; //$NON-NLS-1$
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindMaintainable(stmt, id, value);
            }
        }.update();

        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " INSERT INTO configurable (" + //$NON-NLS-1$
                    "    type_id," + //$NON-NLS-1$
                    "    id" + //$NON-NLS-1$
                    " ) VALUES (" + //$NON-NLS-1$
                    " ?," + //$NON-NLS-1$
                    " ?" + //$NON-NLS-1$
                    " )"; //$NON-NLS-1$
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindConfigurable(stmt, id, value);
            }
        }.update();

        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " INSERT INTO cluster_of_servers (" + //$NON-NLS-1$
                    "    tier," + //$NON-NLS-1$
                    "    managed," + //$NON-NLS-1$
                    "    min_servers," + //$NON-NLS-1$
                    "    max_servers," + //$NON-NLS-1$
                    "    application_id," + //$NON-NLS-1$
                    "    pool_id," + //$NON-NLS-1$
                    "    vlan_id," + //$NON-NLS-1$
                    "    cluster_id" + //$NON-NLS-1$
                    " ) VALUES (" + //$NON-NLS-1$
                    " ?," + //$NON-NLS-1$
                    " ?," + //$NON-NLS-1$
                    " ?," + //$NON-NLS-1$
                    " ?," + //$NON-NLS-1$
                    " ?," + //$NON-NLS-1$
                    " ?," + //$NON-NLS-1$
                    " ?," + //$NON-NLS-1$
                    " ?" + //$NON-NLS-1$
                    " )"; //$NON-NLS-1$
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindClustr(stmt, id, value);
            }
        }.update();
        // The same id was bound into dcm_object.id, maintainable.id, configurable.id and
        // cluster_of_servers.cluster_id.
        return id;
    }

    /**
     * Rewrites all four rows of an existing cluster keyed by value.getId(), in the order
     * cluster_of_servers, configurable, maintainable, dcm_object. It never inserts missing rows,
     * and this method does not check how many rows each statement touched.
     */
    public void update(Connection conn, final Cluster value) throws SQLException {
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " UPDATE cluster_of_servers" + //$NON-NLS-1$
                    " SET" + //$NON-NLS-1$
                    "    tier = ?," + //$NON-NLS-1$
                    "    managed = ?," + //$NON-NLS-1$
                    "    min_servers = ?," + //$NON-NLS-1$
                    "    max_servers = ?," + //$NON-NLS-1$
                    "    application_id = ?," + //$NON-NLS-1$
                    "    pool_id = ?," + //$NON-NLS-1$
                    "    vlan_id = ?" + //$NON-NLS-1$
                    " WHERE" + //$NON-NLS-1$
                    "     cluster_id = ?"; //$NON-NLS-1$
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // value.getId() is used as it stands. Unlike in insert, a negative id is not
                // replaced, so it must already be the stored id.
                bindClustr(stmt, value.getId(), value);
            }
        }.update();

        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " UPDATE configurable" + //$NON-NLS-1$
                    " SET" + //$NON-NLS-1$
                    "    type_id = ?" + //$NON-NLS-1$
                    " WHERE" + //$NON-NLS-1$
                    "     id = ?"; //$NON-NLS-1$
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindConfigurable(stmt, value.getId(), value);
            }
        }.update();

        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " UPDATE maintainable" + //$NON-NLS-1$
                    " SET" + //$NON-NLS-1$
                    "    in_maintenance = ?," + //$NON-NLS-1$
                    "    type_id = ?" + //$NON-NLS-1$
                    " WHERE" + //$NON-NLS-1$
                    "     id = ?"; //$NON-NLS-1$
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindMaintainable(stmt, value.getId(), value);
            }
        }.update();

        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " UPDATE dcm_object" + //$NON-NLS-1$
                    " SET" + //$NON-NLS-1$
                    "    name = ?," + //$NON-NLS-1$
                    "    locked_until = ?," + //$NON-NLS-1$
                    "    device_model_id = ?," + //$NON-NLS-1$
                    "    type_id = ?" + //$NON-NLS-1$
                    " WHERE" + //$NON-NLS-1$
                    "     id = ?"; //$NON-NLS-1$
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindDo(stmt, value.getId(), value);
            }
        }.update();
    }

    /**
     * Removes the cluster's rows by id from cluster_of_servers, configurable, maintainable and
     * finally dcm_object, the reverse of insert. No affected-row count is checked between steps.
     * Rows in other tables that point at this cluster_id, such as the virtual_ip and
     * cluster_cluster_admin rows the finders join, are not deleted here.
     */
    public void delete(Connection conn, final int id) throws SQLException {
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return " DELETE FROM cluster_of_servers WHERE    cluster_id = ?"; //$NON-NLS-1$
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();

        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return " DELETE FROM configurable WHERE    id = ?"; //$NON-NLS-1$
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();

        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return " DELETE FROM maintainable WHERE    id = ?"; //$NON-NLS-1$
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();

        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return " DELETE FROM dcm_object WHERE    id = ?"; //$NON-NLS-1$
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();
    }

    /**
     * Looks up one cluster by id through the three-table join. selectOne receives the forUpdate
     * flag and uses the getValueObject hook, and its result is cast to Cluster.
     */
    private Cluster findByPrimaryKey(Connection conn, boolean forUpdate, final int id) throws SQLException {
        return (Cluster) new SqlStatementTemplate(conn) {

            // The WHERE ties dcm_object and maintainable to the cluster row as inner joins. A
            // cluster that lacks either of those rows is therefore not found, even if
            // cluster_of_servers holds it.
            protected String getSql() {
                return
                     " SELECT"+FIELDS+//$NON-NLS-1$
                    " FROM" + //$NON-NLS-1$
                    "    cluster_of_servers clustr" + //$NON-NLS-1$
                    "    ,maintainable maintainable" + //$NON-NLS-1$
                    "    ,dcm_object do" + //$NON-NLS-1$
                    " WHERE" + //$NON-NLS-1$
                    "    clustr.cluster_id = ?" + //$NON-NLS-1$
                    "    AND do.id = maintainable.id" + //$NON-NLS-1$
                    "    AND clustr.cluster_id = do.id"; //$NON-NLS-1$
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newCluster(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    /**
     * Public lookup; it always passes forUpdate as false.
     */
    public Cluster findByPrimaryKey(Connection conn, int id) throws SQLException {
        return findByPrimaryKey(conn, false, id);
    }

    /**
     * Uses the same join as findByPrimaryKey but matches on dcm_object.name. Because it goes
     * through selectOne, a name is treated as naming one cluster; what happens when several rows
     * match is left to SqlStatementTemplate.
     */
    private Cluster findByName(Connection conn, boolean forUpdate, final String name) throws SQLException {
        return (Cluster) new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " SELECT"+FIELDS+//$NON-NLS-1$ 
                    " FROM" + //$NON-NLS-1$
                    "    cluster_of_servers clustr" + //$NON-NLS-1$
                    "    ,maintainable maintainable" + //$NON-NLS-1$
                    "    ,dcm_object do" + //$NON-NLS-1$
                    " WHERE" + //$NON-NLS-1$
                    "    do.name = ?" + //$NON-NLS-1$
                    "    AND do.id = maintainable.id" + //$NON-NLS-1$
                    "    AND clustr.cluster_id = do.id"; //$NON-NLS-1$
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setString(1, name);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newCluster(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public Cluster findByName(Connection conn, String name) throws SQLException {
        return findByName(conn, false, name);
    }

    /**
     * Returns every cluster that has all three joined rows. The SQL has no ORDER BY, so the order
     * is whatever the database returns.
     */
    private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {
        return new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " SELECT"+FIELDS+//$NON-NLS-1$
                    " FROM" + //$NON-NLS-1$
                    "    cluster_of_servers clustr" + //$NON-NLS-1$
                    "    ,maintainable maintainable" + //$NON-NLS-1$
                    "    ,dcm_object do" + //$NON-NLS-1$
                    " WHERE" + //$NON-NLS-1$
                    "    do.id = maintainable.id" + //$NON-NLS-1$
                    "    AND clustr.cluster_id = do.id"; //$NON-NLS-1$
            }

            // Nothing to bind, because this query has no placeholders.
            protected void bindParams(PreparedStatement stmt) {
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newCluster(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findAll(Connection conn) throws SQLException {
        return findAll(conn, false);
    }

    /**
     * Clusters of one application, sorted by tier ascending; clusters with the same tier come in
     * database order.
     */
    private Collection findByApplicationId(Connection conn, boolean forUpdate, final int applicationId) throws SQLException {
        return new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " SELECT"+FIELDS+//$NON-NLS-1$
                    " FROM" + //$NON-NLS-1$
                    "    cluster_of_servers clustr" + //$NON-NLS-1$
                    "    ,maintainable maintainable" + //$NON-NLS-1$
                    "    ,dcm_object do" + //$NON-NLS-1$
                    " WHERE" + //$NON-NLS-1$
                    "    clustr.application_id = ?" + //$NON-NLS-1$
                    "    AND do.id = maintainable.id" + //$NON-NLS-1$
                    "    AND clustr.cluster_id = do.id" + //$NON-NLS-1$
                    " ORDER BY clustr.tier"; //$NON-NLS-1$
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, applicationId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newCluster(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findByApplicationId(Connection conn, int applicationId) throws SQLException {
        return findByApplicationId(conn, false, applicationId);
    }

    /**
     * Clusters of one application restricted to the single tier value the caller passes. There is
     * no ORDER BY, so the result order is left to the database.
     */
    private Collection findWebClusterbyApplicationId(Connection conn, boolean forUpdate, final int applicationId, final int tier) throws SQLException {
        return new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " SELECT"+FIELDS+//$NON-NLS-1$
                    " FROM" + //$NON-NLS-1$
                    "    cluster_of_servers clustr" + //$NON-NLS-1$
                    "    ,maintainable maintainable" + //$NON-NLS-1$
                    "    ,dcm_object do" + //$NON-NLS-1$
                    " WHERE" + //$NON-NLS-1$
                    "    clustr.application_id = ?" + //$NON-NLS-1$
                    "    AND clustr.tier = ?" + //$NON-NLS-1$
                    "    AND do.id = maintainable.id" + //$NON-NLS-1$
                    "    AND clustr.cluster_id = do.id"; //$NON-NLS-1$
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, applicationId);
                stmt.setInt(2, tier);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newCluster(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findWebClusterbyApplicationId(Connection conn, int applicationId, int tier) throws SQLException {
        return findWebClusterbyApplicationId(conn, false, applicationId, tier);
    }

    /**
     * Takes an Integer and binds it through the same helper that bindClustr uses to write pool_id.
     * Results are ordered by application id.
     */
    private Collection findByPoolId(Connection conn, boolean forUpdate, final Integer poolId) throws SQLException {
        return new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " SELECT"+FIELDS+//$NON-NLS-1$
                    " FROM" + //$NON-NLS-1$
                    "    cluster_of_servers clustr" + //$NON-NLS-1$
                    "    ,maintainable maintainable" + //$NON-NLS-1$
                    "    ,dcm_object do" + //$NON-NLS-1$
                    " WHERE" + //$NON-NLS-1$
                    "    clustr.pool_id = ?" + //$NON-NLS-1$
                    "    AND do.id = maintainable.id" + //$NON-NLS-1$
                    "    AND clustr.cluster_id = do.id" + //$NON-NLS-1$
                    " ORDER BY clustr.application_id"; //$NON-NLS-1$
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                SqlStatementTemplate.setInteger(stmt, 1, poolId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newCluster(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findByPoolId(Connection conn, Integer poolId) throws SQLException {
        return findByPoolId(conn, false, poolId);
    }

    /**
     * Finds clusters through the virtual_ip rows of the given load balancer, ordered by tier. The
     * join yields one row per matching virtual_ip and no DISTINCT is applied, so a cluster with
     * two virtual IPs on that balancer appears twice in the collection.
     */
    private Collection findByLoadBalancerId(Connection conn, boolean forUpdate, final int loadBalancerId) throws SQLException {
        return new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " SELECT"+FIELDS+//$NON-NLS-1$
                    " FROM" + //$NON-NLS-1$
                    "    cluster_of_servers clustr" + //$NON-NLS-1$
                    "    ,maintainable maintainable" + //$NON-NLS-1$
                    "    ,dcm_object do" + //$NON-NLS-1$
                    "    ,virtual_ip vip" + //$NON-NLS-1$
                    " WHERE" + //$NON-NLS-1$
                    "    vip.lbalancer_id = ?" + //$NON-NLS-1$
                    "    AND do.id = maintainable.id" + //$NON-NLS-1$
                    "    AND clustr.cluster_id = do.id" + //$NON-NLS-1$
                    "    AND clustr.cluster_id = vip.cluster_id" + //$NON-NLS-1$
                    " ORDER BY clustr.tier"; //$NON-NLS-1$
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, loadBalancerId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newCluster(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findByLoadBalancerId(Connection conn, int loadBalancerId) throws SQLException {
        return findByLoadBalancerId(conn, false, loadBalancerId);
    }

    /**
     * Finds clusters linked to an admin server through cluster_cluster_admin, ordered by tier. As
     * in the load-balancer finder, the collection has one element per matching link row.
     */
    private Collection findByClusterAdminServerId(Connection conn, boolean forUpdate, final int clusterAdminServerId) throws SQLException {
        return new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " SELECT"+FIELDS+//$NON-NLS-1$
                    " FROM" + //$NON-NLS-1$
                    "    cluster_of_servers clustr" + //$NON-NLS-1$
                    "    ,maintainable maintainable" + //$NON-NLS-1$
                    "    ,dcm_object do" + //$NON-NLS-1$
                    "    ,cluster_cluster_admin admin" + //$NON-NLS-1$
                    " WHERE" + //$NON-NLS-1$
                    "    admin.cluster_admin_id = ?" + //$NON-NLS-1$
                    "    AND do.id = maintainable.id" + //$NON-NLS-1$
                    "    AND clustr.cluster_id = do.id" + //$NON-NLS-1$
                    "    AND clustr.cluster_id = admin.cluster_id" + //$NON-NLS-1$
                    " ORDER BY clustr.tier"; //$NON-NLS-1$
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, clusterAdminServerId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newCluster(conn, rset);
            }
        }.select(forUpdate);
    }

    /**
     * Public form, with forUpdate passed as false.
     */
    public Collection findByClusterAdminServerId(Connection conn, int clusterAdminServerId) throws SQLException {
        return findByClusterAdminServerId(conn, false, clusterAdminServerId);
    }
}
