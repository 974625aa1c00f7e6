/*
 * Stores cluster admin servers across three tables that share one id: dcm_object for the common
 * device columns, failable for the failed flag and a copy of type_id, and cluster_admin for the
 * TCP port. Insert chooses the id and then writes dcm_object, failable and cluster_admin in that
 * order. Update rewrites all three tables, and delete clears cluster_admin, then failable, then
 * dcm_object. The finders join the three tables on that id and map rows through
 * newClusterAdminServer. findByClusterId also joins the cluster_cluster_admin link table to select
 * the servers tied to one cluster.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.ClusterAdminServer;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Keeps no fields of its own. The caller's Connection carries every statement.
 */
public class ClusterAdminServerDAO implements com.quasavio.kanaha.datacentermodel.dao.ClusterAdminServerDAO
{
  //-------------------------------------------------------------------------

  protected static final String FIELDS
    = " do.name"
    + " ,do.locked_until"
    + " ,do.device_model_id"
    + " ,failable.failed"
    + " ,admin.cluster_admin_id"
    + " ,do.type_id"
    + " ,admin.tcp_port"
    ;

  //-------------------------------------------------------------------------

  protected ClusterAdminServer newClusterAdminServer(
    Connection conn,
    ResultSet  rset
    )
    throws SQLException
  {
    // Reads seven columns by position in FIELDS order: 1 name, 2 locked_until, 3 device_model_id,
    // 4 failed, 5 cluster_admin_id, 6 type_id, 7 tcp_port. Any change to FIELDS must be matched
    // here.
    ClusterAdminServer newObject = new ClusterAdminServer();

    newObject.setName(
      rset.getString(1)
    );

    newObject.setLockedUntil(
      SqlStatementTemplate.getLong(rset,2)
    );

    newObject.setDeviceModelId(
      SqlStatementTemplate.getInteger(rset,3)
    );

    newObject.setFailed(
      SqlStatementTemplate.getBoolean(rset,4)
    );

    // The id is read from cluster_admin, which the joins equate with both do.id and failable.id.
    newObject.setId(
      rset.getInt(5)
    );

    newObject.setObjectType(
      DcmObjectType.getDcmObjectType(rset.getInt(6))
    );

    // A plain getInt, so a NULL tcp_port reads back as 0.
    newObject.setTcpPort(
      rset.getInt(7)
    );

    return newObject;
  }

  //-------------------------------------------------------------------------

  protected void bindAdmin(
    final PreparedStatement   stmt,
    final int                 id,
    final ClusterAdminServer  value
    )
    throws SQLException
  {
    // The order tcp_port then id matches both INSERT (tcp_port, cluster_admin_id) and UPDATE SET
    // tcp_port WHERE cluster_admin_id, so insert and update share this binder.
    stmt.setInt(
      1,
      value.getTcpPort()
    );

    stmt.setInt(
      2,
      id
    );
  }

  //-------------------------------------------------------------------------

  protected void bindFailable(
    final PreparedStatement   stmt,
    final int                 id,
    final ClusterAdminServer  value
    )
    throws SQLException
  {
    // Positions 1 to 3 (failed, type_id, id) match the failable INSERT columns and the UPDATE SET
    // list with id in the WHERE clause.
    SqlStatementTemplate.setBoolean(
      stmt,
      1,
      value.isFailed()
    );

    // failable keeps its own type_id, taken from the same object type that bindDo writes into
    // dcm_object.
    stmt.setInt(
      2,
      value.getObjectType().getId()
    );

    stmt.setInt(
      3,
      id
    );
  }

  //-------------------------------------------------------------------------

  protected void bindDo(
    final PreparedStatement   stmt,
    final int                 id,
    final ClusterAdminServer  value
    )
    throws SQLException
  {
    // Binds name, locked_until, device_model_id, type_id and then id, the order shared by the
    // dcm_object INSERT and UPDATE statements.
    stmt.setString(
      1,
      value.getName()
    );

    SqlStatementTemplate.setLong(
      stmt,
      2,
      value.getLockedUntil()
    );

    SqlStatementTemplate.setInteger(
      stmt,
      3,
      value.getDeviceModelId()
    );

    stmt.setInt(
      4,
      value.getObjectType().getId()
    );

    stmt.setInt(
      5,
      id
    );
  }

  //-------------------------------------------------------------------------

  public int insert(
    Connection conn,
    final ClusterAdminServer value
    )
    throws SQLException
  {
    final int id;

    // A supplied id of zero or more is used unchanged. A negative id, for example -1, takes the
    // next sq_object_id value, and that same id is then used for all three inserts. value is not
    // updated, so callers should keep the returned id.
    if (value.getId() >= 0)
    {
      id = value.getId();
    }
    else
    {
      id = DatabaseHelper.getNextId(conn, "sq_object_id");
    }

    // Insert into table DO

    new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
                return " INSERT INTO dcm_object"
          + " (    name,    locked_until,    device_model_id,    type_id,    id )"
          + " VALUES"
          + " ( ?, ?, ?, ?, ? )";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        bindDo(stmt, id, value);
      }
    }.update();

    // Insert into table FAILABLE

    new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
                // Written after dcm_object, under the same id.
                return " INSERT INTO failable"
          + " (    failed,    type_id,    id )"
          + " VALUES"
          + " ( ?, ?, ? )";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        bindFailable(stmt, id, value);
      }
    }.update();

    // Insert into table ADMIN

    new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
                // The last of the three inserts. Once it is written, the row can be found through
                // the three-way join used by the finders.
                return " INSERT INTO cluster_admin"
          + " (    tcp_port,    cluster_admin_id )"
          + " VALUES"
          + " ( ?, ? )";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        bindAdmin(stmt, id, value);
      }
    }.update();

    return id;
  }

  //-------------------------------------------------------------------------

  public void update(
    Connection conn,
    final ClusterAdminServer value
    )
    throws SQLException
  {
    // All three tables are rewritten, each keyed by value.getId(). The type_id copy in failable is
    // refreshed together with the one in dcm_object.
    new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
        return
          " UPDATE cluster_admin SET"
          + "    tcp_port = ?"
          + " WHERE"
          + "     cluster_admin_id = ?";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        bindAdmin(stmt, value.getId(), value);
      }
    }.update();

    new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
        return
          " UPDATE failable SET"
          + "    failed = ?,"
          + "    type_id = ?"
          + " WHERE"
          + "     id = ?";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        bindFailable(stmt, value.getId(), value);
      }
    }.update();

    new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
        return
            " UPDATE dcm_object SET"
          + "    name = ?,"
          + "    locked_until = ?,"
          + "    device_model_id = ?,"
          + "    type_id = ?"
          + " WHERE"
          + "     id = ?";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        bindDo(stmt, value.getId(), value);
      }
    }.update();
  }

  //-------------------------------------------------------------------------

  public void delete(
    Connection conn,
    final int  id
    )
    throws SQLException
  {
    // Deletes cluster_admin, then failable, then dcm_object, the reverse of insert order. Link
    // rows in cluster_cluster_admin are not touched here.
    new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
        return
          " DELETE FROM cluster_admin"
          + " WHERE"
          + "    cluster_admin_id = ?";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        stmt.setInt(1, id);
      }
    }.update();

    new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
        return
          " DELETE FROM failable"
          + " WHERE"
          + "    id = ?";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        stmt.setInt(1, id);
      }
    }.update();

    new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
        return
          " DELETE FROM dcm_object"
          + " WHERE"
          + "    id = ?";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        stmt.setInt(1, id);
      }
    }.update();
  }

  //-------------------------------------------------------------------------

  private ClusterAdminServer findByPrimaryKey(
    Connection conn,
    boolean    forUpdate,
    final int  id
    )
    throws SQLException
  {
    // Joins the three tables on the shared id and filters on the cluster_admin key, so the server
    // must have rows in all three tables to be found.
    return (ClusterAdminServer) new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
        return
          " SELECT"
          + FIELDS
          + " FROM"
          + "    cluster_admin admin"
          + "    ,failable failable"
          + "    ,dcm_object do"
          + " WHERE"
          + "    admin.cluster_admin_id = ?"
          + "    AND failable.id = do.id"
          + "    AND admin.cluster_admin_id = do.id";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        stmt.setInt(1, id);
      }

      protected Object getValueObject(ResultSet rset)
        throws SQLException
      {
        return newClusterAdminServer(conn, rset);
      }
    }.selectOne(forUpdate);
  }

  //-------------------------------------------------------------------------

  public ClusterAdminServer findByPrimaryKey(
    Connection conn,
    int        id
    )
    throws SQLException
  {
    return findByPrimaryKey(conn, false, id);
  }

  //-------------------------------------------------------------------------

  private ClusterAdminServer findByName(
    Connection conn,
    boolean    forUpdate,
    final String name
    )
    throws SQLException
  {
    // Filters on the dcm_object name. The joins keep the match to objects that also have failable
    // and cluster_admin rows.
    return (ClusterAdminServer) new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
        return
          " SELECT"
          + FIELDS
          + " FROM"
          + "    cluster_admin admin"
          + "    ,failable failable"
          + "    ,dcm_object do"
          + " WHERE"
          + "    do.name = ?"
          + "    AND failable.id = do.id"
          + "    AND admin.cluster_admin_id = do.id";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        stmt.setString(1, name);
      }

      protected Object getValueObject(ResultSet rset)
        throws SQLException
      {
        return newClusterAdminServer(conn, rset);
      }
    }.selectOne(forUpdate);
  }

  //-------------------------------------------------------------------------

  public ClusterAdminServer findByName(
    Connection conn,
    String     name
    )
    throws SQLException
  {
    return findByName(conn, false, name);
  }

  //-------------------------------------------------------------------------

  private Collection findByClusterId(
    Connection conn,
    boolean    forUpdate,
    final int  clusterId
    )
    throws SQLException
  {
    // Goes through cluster_cluster_admin to find the servers linked to the given cluster. A server
    // linked to no cluster never appears, and a cluster with no links yields no rows.
    return new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
        return
          " SELECT"
          + FIELDS
          + " FROM"
          + "    cluster_admin admin"
          + "    ,failable failable"
          + "    ,dcm_object do"
          + "    ,cluster_cluster_admin clustr"
          + " WHERE"
          + "    clustr.cluster_id = ?"
          + "    AND failable.id = do.id"
          + "    AND admin.cluster_admin_id = do.id"
          + "    AND admin.cluster_admin_id = clustr.cluster_admin_id";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        stmt.setInt(1, clusterId);
      }

      protected Object getValueObject(ResultSet rset)
        throws SQLException
      {
        return newClusterAdminServer(conn, rset);
      }
    }.select(forUpdate);
  }

  //-------------------------------------------------------------------------

  public Collection findByClusterId(
    Connection conn,
    int        clusterId
    )
    throws SQLException
  {
    // Reads without forUpdate, as do the other public finders.
    return findByClusterId(conn, false, clusterId);
  }
}
