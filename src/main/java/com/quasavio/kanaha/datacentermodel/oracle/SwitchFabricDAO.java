/*
 * Stores SwitchFabric objects in two tables that share one id: dcm_object holds the name, lock,
 * model and type columns, and switch_fabric holds only the key. Each statement runs through an
 * anonymous SqlStatementTemplate subclass. insert writes dcm_object then switch_fabric, delete
 * removes them in the reverse order, and update touches only dcm_object because no other
 * switch_fabric column is written here. Finders select FIELDS from the two tables joined on the id
 * and build objects through newSwitchFabric, and the public finders pass forUpdate as false.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.SwitchFabric;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class SwitchFabricDAO implements
    com.quasavio.kanaha.datacentermodel.dao.SwitchFabricDAO {

  /**
   * newSwitchFabric reads this list by position 1 to 5. The id sits at position 4 and type_id is
   * last, a different layout from SwitchDAO's FIELDS.
   */
  protected static final String FIELDS = " do.name " + // NOI18N
      ",do.locked_until " + // NOI18N
      ",do.device_model_id " + // NOI18N
      ",switch_fabric.switch_fabric_id " + // NOI18N
      ",do.type_id"; // NOI18N

  /**
   * Reads by position. The id uses rset.getInt, which by JDBC gives 0 for SQL NULL, and type_id is
   * mapped back through DcmObjectType.
   */
  protected SwitchFabric newSwitchFabric(Connection conn, ResultSet rset) throws SQLException {
    SwitchFabric newObject = new SwitchFabric();
    newObject.setName(rset.getString(1));
    newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 2));
    newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 3));
    newObject.setId(rset.getInt(4));
    newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(5)));
    return newObject;
  }

  /**
   * The switch_fabric INSERT has a single placeholder, the key, so only id is bound and value is
   * not read.
   */
  protected void bindSwitch_fabric(PreparedStatement stmt, final int id, final SwitchFabric value)
      throws SQLException {
    stmt.setInt(1, id);
  }

  /**
   * Binds name, locked_until, device_model_id, type_id and then id last, matching both the
   * dcm_object INSERT column list and the UPDATE SET-then-WHERE order.
   */
  protected void bindDo(PreparedStatement stmt, final int id, final SwitchFabric value)
      throws SQLException {
    stmt.setString(1, value.getName());
    SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
    SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
    stmt.setInt(4, value.getObjectType().getId());
    stmt.setInt(5, id);
  }

  /**
   * Keeps a non-negative id from value, so 0 stays 0, and for -1 takes the next value of
   * sq_object_id. The id is returned but not set on value. dcm_object is written before
   * switch_fabric, and nothing here commits or rolls back.
   */
  public int insert(Connection conn, final SwitchFabric value) throws SQLException {
    final int id = (value.getId() >= 0 ? value.getId() : DatabaseHelper.getNextId(conn,
        "sq_object_id")); // NOI18N
    new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " INSERT INTO dcm_object (" + // NOI18N
            "    name," + // NOI18N
            "    locked_until," + // NOI18N
            "    device_model_id," + // NOI18N
            "    type_id," + // NOI18N
            "    id )" + // NOI18N
            " VALUES (" + // NOI18N
            " ?," + // NOI18N
            " ?," + // NOI18N
            " ?," + // NOI18N
            " ?," + // NOI18N
            " ?" + // NOI18N
            " )";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        bindDo(stmt, id, value);
      }
    }.update();
    new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " INSERT INTO switch_fabric (" + // NOI18N
            "    switch_fabric_id )" + // NOI18N
            " VALUES (" + // NOI18N
            " ?" + // NOI18N
            " )";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        bindSwitch_fabric(stmt, id, value);
      }
    }.update();
    return id;
  }

  /**
   * Rewrites only the dcm_object row keyed by value.getId(). Nothing here checks whether a row
   * matched.
   */
  public void update(Connection conn, final SwitchFabric value) throws SQLException {
    new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " UPDATE dcm_object SET" + // NOI18N
            "    name = ?," + // NOI18N
            "    locked_until = ?," + // NOI18N
            "    device_model_id = ?," + // NOI18N
            "    type_id = ?" + // NOI18N
            " WHERE " + // NOI18N
            "    id = ?";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        bindDo(stmt, value.getId(), value);
      }
    }.update();
  }

  /**
   * Deletes the switch_fabric row before the shared dcm_object row, the reverse of insert. Switch
   * rows that point at this fabric are not touched here.
   */
  public void delete(Connection conn, final int id) throws SQLException {
    new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " DELETE FROM switch_fabric" + // NOI18N
            " WHERE" + // NOI18N
            "    switch_fabric_id = ?";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setInt(1, id);
      }
    }.update();
    new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " DELETE FROM dcm_object" + // NOI18N
            " WHERE" + // NOI18N
            "    id = ?";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setInt(1, id);
      }
    }.update();
  }

  /**
   * The join on switch_fabric_id = do.id leaves out dcm_object rows that have no switch_fabric
   * row. forUpdate is passed to selectOne, and the result is cast back to SwitchFabric.
   */
  private SwitchFabric findByPrimaryKey(Connection conn, boolean forUpdate, final int id)
      throws SQLException {
    return (SwitchFabric) new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " SELECT" + FIELDS + // NOI18N
            " FROM" + // NOI18N
            "    switch_fabric switch_fabric" + // NOI18N
            "    ,dcm_object do" + // NOI18N
            " WHERE" + // NOI18N
            "    switch_fabric.switch_fabric_id = ?" + // NOI18N
            "    AND switch_fabric.switch_fabric_id = do.id";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setInt(1, id);
      }

      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newSwitchFabric(conn, rset);
      }
    }.selectOne(forUpdate);
  }

  public SwitchFabric findByPrimaryKey(Connection conn, final int id) throws SQLException {
    return findByPrimaryKey(conn, false, id);
  }

  /**
   * Filters by dcm_object.name among objects that have a switch_fabric row. selectOne decides what
   * happens with zero or several matches.
   */
  private SwitchFabric findByName(Connection conn, boolean forUpdate, final String name)
      throws SQLException {
    return (SwitchFabric) new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " SELECT" + FIELDS + // NOI18N
            " FROM" + // NOI18N
            "    switch_fabric switch_fabric" + // NOI18N
            "    ,dcm_object do" + // NOI18N
            " WHERE" + // NOI18N
            "    do.name = ?" + // NOI18N
            "    AND switch_fabric.switch_fabric_id = do.id";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setString(1, name);
      }

      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newSwitchFabric(conn, rset);
      }
    }.selectOne(forUpdate);
  }

  public SwitchFabric findByName(Connection conn, final String name) throws SQLException {
    return findByName(conn, false, name);
  }

  /**
   * Returns all fabrics sorted by name. The SQL has no placeholders, so bindParams binds nothing.
   */
  private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {
    return new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " SELECT" + FIELDS + // NOI18N
            " FROM" + // NOI18N
            "    switch_fabric switch_fabric" + // NOI18N
            "    ,dcm_object do" + // NOI18N
            " WHERE" + // NOI18N
            "    switch_fabric.switch_fabric_id = do.id" + // NOI18N
            " ORDER BY do.name";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
      }

      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newSwitchFabric(conn, rset);
      }
    }.select(forUpdate);
  }

  public Collection findAll(Connection conn) throws SQLException {
    return findAll(conn, false);
  }
}
