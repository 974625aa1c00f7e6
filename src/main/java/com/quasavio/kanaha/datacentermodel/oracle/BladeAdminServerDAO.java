/*
 * Maps blade admin servers between Java objects and two tables that share one id: a dcm_object row
 * with the common device columns and a blade_admin_server row holding only that id. Insert writes
 * dcm_object first and then the subtype row, and delete removes them in the reverse order. Update
 * rewrites only dcm_object. The finders join the two tables on the id, select the columns in
 * FIELDS and turn each row into an object through newBladeAdminServer. Each public finder calls a
 * private variant with forUpdate set to false.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.BladeAdminServer;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Has no instance state. Every method works on the Connection it is given, so transaction scope
 * and commit belong to the caller.
 */
public class BladeAdminServerDAO implements com.quasavio.kanaha.datacentermodel.dao.BladeAdminServerDAO
{
  //-------------------------------------------------------------------------

  protected static final String FIELDS
    = " do.name"
    + " ,do.locked_until"
    + " ,do.device_model_id"
    + " ,admin.blade_admin_server_id"
    + " ,do.type_id"
    ;

  //-------------------------------------------------------------------------

  protected BladeAdminServer newBladeAdminServer(
    Connection conn,
    ResultSet rset
    )
    throws SQLException
  {
    // Reads the current row by position, so indexes 1 to 5 must follow the order of FIELDS: name,
    // locked_until, device_model_id, blade_admin_server_id, type_id. Reordering FIELDS without
    // changing these indexes would put values into the wrong setters.
    BladeAdminServer newObject = new BladeAdminServer();

    newObject.setName(
      rset.getString(1)
    );

    newObject.setLockedUntil(
      SqlStatementTemplate.getLong(rset,2)
    );

    newObject.setDeviceModelId(
      SqlStatementTemplate.getInteger(rset,3)
    );

    // Takes the id from blade_admin_server. Every query here joins it to do.id, so it is the
    // shared object id.
    newObject.setId(
      rset.getInt(4)
    );

    // Turns the stored type_id number back into a DcmObjectType, the reverse of the getId() call
    // used when binding.
    newObject.setObjectType(
      DcmObjectType.getDcmObjectType(rset.getInt(5))
    );

    return newObject;
  }

  //-------------------------------------------------------------------------

  protected void bindAdmin(
    final PreparedStatement stmt,
    final int               id,
    final BladeAdminServer  value
    )
    throws SQLException
  {
    // Binds only the id and does not read value, because the blade_admin_server row has no other
    // column to fill.
    stmt.setInt(
      1,
      id
    );
  }

  //-------------------------------------------------------------------------

  protected void bindDo(
    final PreparedStatement stmt,
    final int               id,
    final BladeAdminServer  value
    )
    throws SQLException
  {
    // Positions 1 to 5 match both the INSERT column list and the UPDATE SET list with id in the
    // WHERE clause, so one binder serves both statements. The id is a separate argument so that
    // insert can pass an id it has just drawn from the sequence.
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

    // Stores the id of the value's object type, so the object type must be set before insert or
    // update.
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
    final BladeAdminServer value
    )
    throws SQLException
  {
    final int id;

    // An id of zero or more is kept as given. Only a negative id, for example -1, draws the next
    // value from sq_object_id. The chosen id is returned but not written back into value, so
    // callers need the return value.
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

    // Insert into table ADMIN

    new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
                // The subtype row reuses the id just written to dcm_object, which ties the two
                // rows together for the joins in the finders.
                return " INSERT INTO blade_admin_server"
          + " (    blade_admin_server_id )"
          + " VALUES"
          + " ( ? )";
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
    final BladeAdminServer value
    )
    throws SQLException
  {
    // Only dcm_object is rewritten, because blade_admin_server holds nothing but the key. The key
    // comes from value.getId().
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
    final int id
    )
    throws SQLException
  {
    // Deletes the subtype row before the dcm_object row, the reverse of the insert order, and both
    // deletes use the same id.
    new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
        return
          " DELETE FROM blade_admin_server"
          + " WHERE"
          + "    blade_admin_server_id = ?";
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

  private Collection findAll(
    Connection conn,
    boolean    forUpdate
    )
    throws SQLException
  {
    // The join keeps only dcm_object rows that have a matching blade_admin_server row. With no
    // ORDER BY clause, the row order is whatever the database returns.
    return new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
        return
          " SELECT"
          + FIELDS
          + " FROM"
          + "    blade_admin_server admin"
          + "    ,dcm_object do"
          + " WHERE"
          + "    admin.blade_admin_server_id = do.id";
      }

      // Left empty because this query has no placeholders.
      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
      }

      protected Object getValueObject(ResultSet rset)
        throws SQLException
      {
        return newBladeAdminServer(conn, rset);
      }
    }.select(forUpdate);
  }

  //-------------------------------------------------------------------------

  public Collection findAll(
    Connection conn
    )
    throws SQLException
  {
    // Public callers always get the non-locking read; the forUpdate path can only be reached from
    // inside this class.
    return findAll(conn, false);
  }

  //-------------------------------------------------------------------------

  private BladeAdminServer findByPrimaryKey(
    Connection conn,
    boolean    forUpdate,
    final int  id
    )
    throws SQLException
  {
    // Filters on the subtype id and joins dcm_object on the same id, so at most the one object
    // with that key is mapped.
    return (BladeAdminServer) new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
        return
          " SELECT"
          + FIELDS
          + " FROM"
          + "    blade_admin_server admin"
          + "    ,dcm_object do"
          + " WHERE"
          + "    admin.blade_admin_server_id = ?"
          + "    AND admin.blade_admin_server_id = do.id";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        stmt.setInt(1, id);
      }

      protected Object getValueObject(ResultSet rset)
        throws SQLException
      {
        return newBladeAdminServer(conn, rset);
      }
    }.selectOne(forUpdate);
  }

  //-------------------------------------------------------------------------

  public BladeAdminServer findByPrimaryKey(
    Connection conn,
    int        id
    )
    throws SQLException
  {
    return findByPrimaryKey(conn, false, id);
  }

  //-------------------------------------------------------------------------

  private BladeAdminServer findByName(
    Connection conn,
    boolean    forUpdate,
    final String name
    )
    throws SQLException
  {
    // Matches on the name in dcm_object. Objects of other types with the same name drop out
    // through the join with blade_admin_server.
    return (BladeAdminServer) new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
        return
          " SELECT"
          + FIELDS
          + " FROM"
          + "    blade_admin_server admin"
          + "    ,dcm_object do"
          + " WHERE"
          + "    do.name = ?"
          + "    AND admin.blade_admin_server_id = do.id";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        stmt.setString(1, name);
      }

      protected Object getValueObject(ResultSet rset)
        throws SQLException
      {
        return newBladeAdminServer(conn, rset);
      }
    }.selectOne(forUpdate);
  }

  //-------------------------------------------------------------------------

  public BladeAdminServer findByName(
    Connection conn,
    String     name
    )
    throws SQLException
  {
    // Delegates with forUpdate set to false, the same as the other public finders.
    return findByName(conn, false, name);
  }
}
