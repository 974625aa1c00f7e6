/*
 * Maps a Switch onto five tables that share one id (dcm_object, maintainable, failable,
 * configurable and switch), running each statement through an anonymous SqlStatementTemplate
 * subclass that supplies the SQL, the parameter binding and, for reads, the row conversion. Writes
 * go through the bind helpers, whose parameter positions match both the INSERT column lists and
 * the UPDATE SET-then-WHERE lists, so insert and update share them. Reads select FIELDS from
 * switch, failable, maintainable and dcm_object joined on the id, and newSwitch turns each row
 * into a Switch. Each public finder calls a private variant with forUpdate set to false.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.Switch;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Keeps no instance state, so every method works only on the Connection it is given.
 */
public class SwitchDAO implements
    com.quasavio.kanaha.datacentermodel.dao.SwitchDAO {

  /**
   * Select list shared by every finder. newSwitch reads these columns by position 1 to 9, so
   * adding or reordering an entry here needs the same change there. Each query's FROM clause must
   * define the aliases do, failable, maintainable and switch.
   */
  protected static final String FIELDS = " do.name " + // NOI18N
      ",do.locked_until " + // NOI18N
      ",do.device_model_id " + // NOI18N
      ",failable.failed " + // NOI18N
      ",maintainable.in_maintenance " + // NOI18N
      ",switch.switch_id " + // NOI18N
      ",do.type_id " + // NOI18N
      ",switch.switch_fabric_id " + // NOI18N
      ",switch.number_of_ports"; // NOI18N

  /**
   * Reads the row by position. Columns 2 to 5 go through SqlStatementTemplate helpers, while 6, 8
   * and 9 use rset.getInt, which by JDBC gives 0 for SQL NULL.
   */
  protected Switch newSwitch(Connection conn, ResultSet rset) throws SQLException {
    Switch newObject = new Switch();
    newObject.setName(rset.getString(1));
    newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 2));
    newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 3));
    newObject.setFailed(SqlStatementTemplate.getBoolean(rset, 4));
    newObject.setInMaintenance(SqlStatementTemplate.getBoolean(rset, 5));
    newObject.setId(rset.getInt(6));
    // type_id is stored as an int and mapped back here. The bind methods write
    // getObjectType().getId(), so the type round-trips.
    newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(7)));
    newObject.setSwitchFabricId(rset.getInt(8));
    newObject.setNumberOfPorts(rset.getInt(9));
    return newObject;
  }

  /**
   * Binds fabric id at 1, port count at 2 and id at 3. This matches the column order of the switch
   * INSERT and the SET-then-WHERE order of the switch UPDATE. The id comes as a separate argument
   * so insert can bind a newly drawn id that value does not hold.
   */
  protected void bindSwitch(PreparedStatement stmt, final int id, final Switch value)
      throws SQLException {
    stmt.setInt(1, value.getSwitchFabricId());
    stmt.setInt(2, value.getNumberOfPorts());
    stmt.setInt(3, id);
  }

  /**
   * Both the configurable INSERT and UPDATE take type_id then id, so positions 1 and 2 serve both.
   */
  protected void bindConfigurable(PreparedStatement stmt, final int id, final Switch value)
      throws SQLException {
    stmt.setInt(1, value.getObjectType().getId());
    stmt.setInt(2, id);
  }

  /**
   * Binds failed, type_id and id in that order, the order of both the failable INSERT and UPDATE.
   */
  protected void bindFailable(PreparedStatement stmt, final int id, final Switch value)
      throws SQLException {
    SqlStatementTemplate.setBoolean(stmt, 1, value.isFailed());
    stmt.setInt(2, value.getObjectType().getId());
    stmt.setInt(3, id);
  }

  /**
   * findInMaintenance compares in_maintenance with the literal 'Y', so that query depends on how
   * SqlStatementTemplate.setBoolean stores true here.
   */
  protected void bindMaintainable(PreparedStatement stmt, final int id, final Switch value)
      throws SQLException {
    SqlStatementTemplate.setBoolean(stmt, 1, value.isInMaintenance());
    stmt.setInt(2, value.getObjectType().getId());
    stmt.setInt(3, id);
  }

  /**
   * Binds name, locked_until, device_model_id, type_id and then id last, which is the key column
   * in the INSERT and the WHERE key in the UPDATE.
   */
  protected void bindDo(PreparedStatement stmt, final int id, final Switch value)
      throws SQLException {
    stmt.setString(1, value.getName());
    SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
    SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
    stmt.setInt(4, value.getObjectType().getId());
    stmt.setInt(5, id);
  }

  /**
   * Writes one row in each of the five tables under the same id, dcm_object first and switch last,
   * and returns that id. An id of 0 or 42 on value is kept as given, while -1 draws the next value
   * of sq_object_id. The id is not set on value here, so callers must use the return value. This
   * method neither commits nor rolls back, so if a later insert fails, what happens to the earlier
   * rows is up to the caller.
   */
  public int insert(Connection conn, final Switch value) throws SQLException {
    final int id = (value.getId() >= 0 ? value.getId() : DatabaseHelper.getNextId(conn,
        "sq_object_id")); // NOI18N
    // The shared dcm_object row goes in first, and the other four rows reuse its id.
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
        return " INSERT INTO maintainable (" + // NOI18N
            "    in_maintenance," + // NOI18N
            "    type_id," + // NOI18N
            "    id )" + // NOI18N
            " VALUES (" + // NOI18N
            " ?," + // NOI18N
            " ?," + // NOI18N
            " ?" + // NOI18N
            " )";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        bindMaintainable(stmt, id, value);
      }
    }.update();
    new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " INSERT INTO failable (" + // NOI18N
            "    failed," + // NOI18N
            "    type_id," + // NOI18N
            "    id )" + // NOI18N
            " VALUES (" + // NOI18N
            " ?," + // NOI18N
            " ?," + // NOI18N
            " ?" + // NOI18N
            " )";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        bindFailable(stmt, id, value);
      }
    }.update();
    new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " INSERT INTO configurable (" + // NOI18N
            "    type_id," + // NOI18N
            "    id )" + // NOI18N
            " VALUES (" + // NOI18N
            " ?," + // NOI18N
            " ?" + // NOI18N
            " )";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        bindConfigurable(stmt, id, value);
      }
    }.update();
    // The switch table's key column is switch_id rather than id, and bindSwitch fills it at
    // position 3.
    new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " INSERT INTO switch (" + // NOI18N
            "    switch_fabric_id," + // NOI18N
            "    number_of_ports," + // NOI18N
            "    switch_id )" + // NOI18N
            " VALUES (" + // NOI18N
            " ?," + // NOI18N
            " ?," + // NOI18N
            " ?" + // NOI18N
            " )";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        bindSwitch(stmt, id, value);
      }
    }.update();
    return id;
  }

  /**
   * Rewrites all five tables keyed by value.getId(), in the reverse of insert's order, ending with
   * dcm_object. There is no sequence fallback, so a negative id matches no rows, and nothing here
   * checks whether any statement matched a row.
   */
  public void update(Connection conn, final Switch value) throws SQLException {
    new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " UPDATE switch SET" + // NOI18N
            "    switch_fabric_id = ?," + // NOI18N
            "    number_of_ports = ?" + // NOI18N
            " WHERE " + // NOI18N
            "    switch_id = ?";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        bindSwitch(stmt, value.getId(), value);
      }
    }.update();
    new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " UPDATE configurable SET" + // NOI18N
            "    type_id = ?" + // NOI18N
            " WHERE " + // NOI18N
            "    id = ?";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        bindConfigurable(stmt, value.getId(), value);
      }
    }.update();
    new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " UPDATE failable SET" + // NOI18N
            "    failed = ?," + // NOI18N
            "    type_id = ?" + // NOI18N
            " WHERE " + // NOI18N
            "    id = ?";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        bindFailable(stmt, value.getId(), value);
      }
    }.update();
    new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " UPDATE maintainable SET" + // NOI18N
            "    in_maintenance = ?," + // NOI18N
            "    type_id = ?" + // NOI18N
            " WHERE " + // NOI18N
            "    id = ?";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        bindMaintainable(stmt, value.getId(), value);
      }
    }.update();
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
   * Removes the id from switch, configurable, failable, maintainable and finally dcm_object, the
   * reverse of insert, so the shared row goes last. Each statement runs whether or not the one
   * before it matched a row.
   */
  public void delete(Connection conn, final int id) throws SQLException {
    new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " DELETE FROM switch" + // NOI18N
            " WHERE" + // NOI18N
            "    switch_id = ?";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setInt(1, id);
      }
    }.update();
    new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " DELETE FROM configurable" + // NOI18N
            " WHERE" + // NOI18N
            "    id = ?";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setInt(1, id);
      }
    }.update();
    new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " DELETE FROM failable" + // NOI18N
            " WHERE" + // NOI18N
            "    id = ?";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setInt(1, id);
      }
    }.update();
    new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " DELETE FROM maintainable" + // NOI18N
            " WHERE" + // NOI18N
            "    id = ?";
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
   * Finds one switch by switch_id, joined to failable, maintainable and dcm_object on the same id,
   * so a switch lacking any of those rows is not found. configurable is not part of the join.
   * forUpdate is handed to selectOne, and the Object it returns is cast back to the Switch built
   * by newSwitch.
   */
  private Switch findByPrimaryKey(Connection conn, boolean forUpdate, final int id)
      throws SQLException {
    return (Switch) new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " SELECT" + FIELDS + // NOI18N
            " FROM" + // NOI18N
            "    switch switch" + // NOI18N
            "    ,failable failable" + // NOI18N
            "    ,maintainable maintainable" + // NOI18N
            "    ,dcm_object do" + // NOI18N
            " WHERE" + // NOI18N
            "    switch.switch_id = ?" + // NOI18N
            "    AND failable.id = do.id" + // NOI18N
            "    AND maintainable.id = do.id" + // NOI18N
            "    AND switch.switch_id = do.id";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setInt(1, id);
      }

      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newSwitch(conn, rset);
      }
    }.selectOne(forUpdate);
  }

  public Switch findByPrimaryKey(Connection conn, final int id) throws SQLException {
    return findByPrimaryKey(conn, false, id);
  }

  /**
   * Uses the same join as findByPrimaryKey but filters on dcm_object.name, so only objects with
   * switch rows can match. selectOne decides what happens when no switch or several switches share
   * the name.
   */
  private Switch findByName(Connection conn, boolean forUpdate, final String name) throws SQLException {
    return (Switch) new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " SELECT" + FIELDS + // NOI18N
            " FROM" + // NOI18N
            "    switch switch" + // NOI18N
            "    ,failable failable" + // NOI18N
            "    ,maintainable maintainable" + // NOI18N
            "    ,dcm_object do" + // NOI18N
            " WHERE" + // NOI18N
            "    do.name = ?" + // NOI18N
            "    AND failable.id = do.id" + // NOI18N
            "    AND maintainable.id = do.id" + // NOI18N
            "    AND switch.switch_id = do.id";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setString(1, name);
      }

      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newSwitch(conn, rset);
      }
    }.selectOne(forUpdate);
  }

  public Switch findByName(Connection conn, final String name) throws SQLException {
    return findByName(conn, false, name);
  }

  /**
   * Returns every switch with its failable, maintainable and dcm_object rows, sorted by name. The
   * SQL has no placeholders, so bindParams binds nothing.
   */
  private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {
    return new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " SELECT" + FIELDS + // NOI18N
            " FROM" + // NOI18N
            "    switch switch" + // NOI18N
            "    ,failable failable" + // NOI18N
            "    ,maintainable maintainable" + // NOI18N
            "    ,dcm_object do" + // NOI18N
            " WHERE" + // NOI18N
            "    failable.id = do.id" + // NOI18N
            "    AND maintainable.id = do.id" + // NOI18N
            "    AND switch.switch_id = do.id" + // NOI18N
            " ORDER BY do.name";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
      }

      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newSwitch(conn, rset);
      }
    }.select(forUpdate);
  }

  public Collection findAll(Connection conn) throws SQLException {
    return findAll(conn, false);
  }

  /**
   * Adds the literal 'Y' filter on maintainable.in_maintenance. Unlike findAll, this query has no
   * ORDER BY, so the database decides the row order.
   */
  private Collection findInMaintenance(Connection conn, boolean forUpdate) throws SQLException {
    return new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " SELECT" + FIELDS + // NOI18N
            " FROM" + // NOI18N
            "    switch switch" + // NOI18N
            "    ,failable failable" + // NOI18N
            "    ,maintainable maintainable" + // NOI18N
            "    ,dcm_object do" + // NOI18N
            " WHERE" + // NOI18N
            "    failable.id = do.id" + // NOI18N
            "    AND maintainable.id = do.id" + // NOI18N
            "    AND switch.switch_id = do.id" +
            "    AND maintainable.in_maintenance='Y'"; // NOI18N
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
      }

      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newSwitch(conn, rset);
      }
    }.select(forUpdate);
  }

  public Collection findInMaintenance(Connection conn) throws SQLException {
    return findInMaintenance(conn, false);
  }

  /**
   * Returns switches whose switch_fabric_id equals the argument, sorted by name. A fabric with no
   * switches matches no rows.
   */
  private Collection findBySwitchFabricId(Connection conn, boolean forUpdate, final int switchFabricId)
      throws SQLException {
    return new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " SELECT" + FIELDS + // NOI18N
            " FROM" + // NOI18N
            "    switch switch" + // NOI18N
            "    ,failable failable" + // NOI18N
            "    ,maintainable maintainable" + // NOI18N
            "    ,dcm_object do" + // NOI18N
            " WHERE" + // NOI18N
            "    switch.switch_fabric_id = ?" + // NOI18N
            "    AND failable.id = do.id" + // NOI18N
            "    AND maintainable.id = do.id" + // NOI18N
            "    AND switch.switch_id = do.id" + // NOI18N
            " ORDER BY do.name";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setInt(1, switchFabricId);
      }

      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newSwitch(conn, rset);
      }
    }.select(forUpdate);
  }

  public Collection findBySwitchFabricId(Connection conn, final int switchFabricId)
      throws SQLException {
    return findBySwitchFabricId(conn, false, switchFabricId);
  }

  /**
   * Adds switch_vlan to the join and keeps switches whose id appears there with the given vlan_id.
   * One Switch is built for each matching switch_vlan row.
   */
  private Collection findByVlanId(Connection conn, boolean forUpdate, final int vlanId)
      throws SQLException {
    return new SqlStatementTemplate(conn) {
      protected String getSql() {
        return " SELECT" + FIELDS + // NOI18N
            " FROM" + // NOI18N
            "    switch switch" + // NOI18N
            "    ,failable failable" + // NOI18N
            "    ,maintainable maintainable" + // NOI18N
            "    ,dcm_object do" + // NOI18N
            "    ,switch_vlan switch_vlan" + // NOI18N
            " WHERE" + // NOI18N
            "    switch_vlan.vlan_id = ?" + // NOI18N
            "    AND failable.id = do.id" + // NOI18N
            "    AND maintainable.id = do.id" + // NOI18N
            "    AND switch.switch_id = do.id" + // NOI18N
            "    AND switch_vlan.switch_id = do.id" + // NOI18N
            " ORDER BY do.name";
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setInt(1, vlanId);
      }

      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newSwitch(conn, rset);
      }
    }.select(forUpdate);
  }

  public Collection findByVlanId(Connection conn, final int vlanId) throws SQLException {
    return findByVlanId(conn, false, vlanId);
  }
}
