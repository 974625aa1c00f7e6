/*
 * Persists boot servers as two rows keyed by one id: the shared device columns go in dcm_object
 * and the boot_server row carries only that id. Insert chooses or draws the id and writes
 * dcm_object before boot_server, and delete removes boot_server first. Update touches only
 * dcm_object. Reads join both tables, select FIELDS and build each object in newBootServer. Each
 * public finder fixes forUpdate to false and calls its private counterpart.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.BootServer;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Holds no per-instance data; all work goes through the Connection passed to each call.
 */
public class BootServerDAO implements com.quasavio.kanaha.datacentermodel.dao.BootServerDAO
{
  //-------------------------------------------------------------------------

  protected static final String FIELDS
    = " do.name"
    + " ,do.locked_until"
    + " ,do.device_model_id"
    + " ,boot.boot_server_id"
    + " ,do.type_id"
    ;

  //-------------------------------------------------------------------------

  protected BootServer newBootServer(
    Connection conn,
    ResultSet  rset
    )
    throws SQLException
  {
    // Column positions here follow FIELDS: 1 name, 2 locked_until, 3 device_model_id, 4
    // boot_server_id, 5 type_id. FIELDS and these indexes must change together.
    BootServer newObject = new BootServer();

    newObject.setName(
      rset.getString(1)
    );

    newObject.setLockedUntil(
      SqlStatementTemplate.getLong(rset,2)
    );

    newObject.setDeviceModelId(
      SqlStatementTemplate.getInteger(rset,3)
    );

    // The id read from boot_server equals do.id under each query's join condition.
    newObject.setId(
      rset.getInt(4)
    );

    newObject.setObjectType(
      DcmObjectType.getDcmObjectType(rset.getInt(5))
    );

    return newObject;
  }

  //-------------------------------------------------------------------------

  protected void bindBoot(
    final PreparedStatement stmt,
    final int               id,
    final BootServer        value
    )
    throws SQLException
  {
    // Only the key is bound, because boot_server has a single column. The value argument is not
    // consulted.
    stmt.setInt(
      1,
      id
    );
  }

  //-------------------------------------------------------------------------

  protected void bindDo(
    final PreparedStatement stmt,
    final int               id,
    final BootServer        value
    )
    throws SQLException
  {
    // The order name, locked_until, device_model_id, type_id, id matches both the INSERT column
    // list and the UPDATE SET list followed by WHERE id, which lets insert and update share this
    // binder.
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

    // getObjectType() must not be null here, since its numeric id is stored as type_id.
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
    final BootServer value
    )
    throws SQLException
  {
    final int id;

    // Zero and positive ids are used as supplied. A negative id such as -1 takes the next value of
    // sq_object_id instead. The value object keeps its old id, and the returned id is the one
    // actually stored.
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

    // Insert into table BOOT

    new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
                // Written after dcm_object, using the same id so that the finders' joins can pair
                // the rows.
                return " INSERT INTO boot_server"
          + " (    boot_server_id )"
          + " VALUES"
          + " ( ? )";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        bindBoot(stmt, id, value);
      }
    }.update();

    return id;
  }

  //-------------------------------------------------------------------------

  public void update(
    Connection conn,
    final BootServer value
    )
    throws SQLException
  {
    // boot_server has no columns besides its key, so an update changes only the dcm_object row
    // identified by value.getId().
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
    // Deletes in the reverse of insert order: first the boot_server row, then the dcm_object row
    // with the same id.
    new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
        return
          " DELETE FROM boot_server"
          + " WHERE"
          + "    boot_server_id = ?";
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

  private BootServer findByPrimaryKey(
    Connection conn,
    boolean    forUpdate,
    final int  id
    )
    throws SQLException
  {
    // Looks up by boot_server_id and joins dcm_object on the same id, so only a boot server row
    // with that key is returned.
    return (BootServer) new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
        return
          " SELECT"
          + FIELDS
          + " FROM"
          + "    boot_server boot"
          + "    ,dcm_object do"
          + " WHERE"
          + "    boot.boot_server_id = ?"
          + "    AND boot.boot_server_id = do.id";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        stmt.setInt(1, id);
      }

      protected Object getValueObject(ResultSet rset)
        throws SQLException
      {
        return newBootServer(conn, rset);
      }
    }.selectOne(forUpdate);
  }

  //-------------------------------------------------------------------------

  public BootServer findByPrimaryKey(
    Connection conn,
    int        id
    )
    throws SQLException
  {
    return findByPrimaryKey(conn, false, id);
  }

  //-------------------------------------------------------------------------

  private BootServer findByName(
    Connection conn,
    boolean    forUpdate,
    final String name
    )
    throws SQLException
  {
    // The name lives in dcm_object. The join with boot_server keeps out other object types that
    // share the name.
    return (BootServer) new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
        return
          " SELECT"
          + FIELDS
          + " FROM"
          + "    boot_server boot"
          + "    ,dcm_object do"
          + " WHERE"
          + "    do.name = ?"
          + "    AND boot.boot_server_id = do.id";
      }

      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
        stmt.setString(1, name);
      }

      protected Object getValueObject(ResultSet rset)
        throws SQLException
      {
        return newBootServer(conn, rset);
      }
    }.selectOne(forUpdate);
  }

  //-------------------------------------------------------------------------

  public BootServer findByName(
    Connection conn,
    String     name
    )
    throws SQLException
  {
    return findByName(conn, false, name);
  }

  //-------------------------------------------------------------------------

  private Collection findAll(
    Connection conn,
    boolean    forUpdate
    )
    throws SQLException
  {
    // Unlike a plain join, the rows here come back sorted by do.name.
    return new SqlStatementTemplate(conn)
    {
      protected String getSql()
      {
        return
          " SELECT"
          + FIELDS
          + " FROM"
          + "    boot_server boot"
          + "    ,dcm_object do"
          + " WHERE"
          + "    boot.boot_server_id = do.id"
          + " ORDER BY do.name";
      }

      // No placeholders appear in this query, so nothing is bound.
      protected void bindParams(PreparedStatement stmt)
        throws SQLException
      {
      }

      protected Object getValueObject(ResultSet rset)
        throws SQLException
      {
        return newBootServer(conn, rset);
      }
    }.select(forUpdate);
  }

  //-------------------------------------------------------------------------

  public Collection findAll(
    Connection conn
    )
    throws SQLException
  {
    // Always reads without forUpdate; only the private overload can ask for it.
    return findAll(conn, false);
  }
}
