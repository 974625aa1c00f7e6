/*
 * Adds and removes rows in the cluster_cluster_admin link table, each pairing a cluster id with a
 * cluster admin server id. Neither the link nor the objects it points to get an id from a
 * sequence, and no row is rewritten in place. Insert takes both ids from the value object, while
 * delete takes them as separate arguments and removes the row matching both.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.ClusterClusterAdminServer;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ClusterClusterAdminServerDAO implements com.quasavio.kanaha.datacentermodel.dao.ClusterClusterAdminServerDAO
{
  //-------------------------------------------------------------------------

  protected void bindInfo(
    final PreparedStatement      stmt,
    final int                    clusterId,
    final int                    clusterAdminServerId, 
    final ClusterClusterAdminServer value
    )
    throws SQLException
  {
    // Binds the cluster id at 1 and the admin server id at 2, the column order of the INSERT. The
    // value argument is not read.
    stmt.setInt(
      1,
      clusterId
    );

    stmt.setInt(
      2,
      clusterAdminServerId
    );
  }

  //-------------------------------------------------------------------------

  public void insert(
    Connection                 conn,
    final ClusterClusterAdminServer value
    )
    throws SQLException
  {
    new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
                return " INSERT INTO cluster_cluster_admin"
          + " (    cluster_id,    cluster_admin_id )"
          + " VALUES"
          + " ( ?, ? )";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        // Both keys come from the value object, so they must be set before the call. Nothing is
        // generated here.
        bindInfo(
          stmt,
          value.getClusterId(),
          value.getClusterAdminServerId(),
          value
        );
      }
    }.update();
  }

  //-------------------------------------------------------------------------

  public void delete(
    Connection conn,
    final int         clusterId,
    final int         clusterAdminServerId
    )
    throws SQLException
  {
    new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
        // Both conditions must match, so only the single pairing given is removed and other links
        // of the same cluster or server stay.
        return
          " DELETE FROM cluster_cluster_admin"
          + " WHERE"
          + "    cluster_id = ? AND    cluster_admin_id = ?";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        stmt.setInt(1, clusterId);
        stmt.setInt(2, clusterAdminServerId);
      }
    }.update();
  }
}
