/*
 * Reads and updates rows of the dcm_object table as DcmObject values. Each statement is an
 * anonymous SqlStatementTemplate subclass: getSql supplies the SQL, bindParams fills its
 * placeholders, and for reads getValueObject turns each row into an object through newDcmObject.
 * FIELDS fixes the column order that newDcmObject reads by position, and bindDo fixes the
 * parameter order the UPDATE text expects, so the SQL and these helpers must change together. The
 * finders without a forUpdate argument pass false to the overloads that take it.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class DcmObjectDAO implements com.quasavio.kanaha.datacentermodel.dao.DcmObjectDAO {

  /**
   * Select list shared by every query here, and its order is the contract with newDcmObject: name
   * is column 1, locked_until 2, device_model_id 3, id 4 and type_id 5. Inserting a column
   * anywhere but the end shifts every later index.
   */
  protected static final String FIELDS = new StringBuilder()
      .append(" do.name ")
      .append(",do.locked_until ")
      .append(",do.device_model_id ")
      .append(",do.id ")
      .append(",do.type_id")
      .toString();

  /**
   * Builds a DcmObjectImpl from the current row of rset without advancing the cursor, so the
   * caller's query must select FIELDS first and in that order.
   */
  protected DcmObject newDcmObject(Connection conn, ResultSet rset)
      throws SQLException {
    DcmObjectImpl newObject = new DcmObjectImpl();

    int col = 1;
    newObject.setName(rset.getString(col++));

    newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, col++));

    newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, col++));

    newObject.setId(rset.getInt(col++));

    // type_id is turned into a DcmObjectType through its static lookup instead of being stored as
    // a raw number.
    newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(col++)));

    return newObject;
  }

  /**
   * Binds the four SET values in the UPDATE's order and then id last for the WHERE clause. col
   * starts at 0 and is pre-incremented, so the parameters are 1 to 5.
   */
  protected void bindDo(PreparedStatement stmt, int id, final DcmObject value)
      throws SQLException {

    int col = 0;

    stmt.setString(++col, value.getName());

    SqlStatementTemplate.setLong(stmt, ++col, value.getLockedUntil());

    SqlStatementTemplate.setInteger(stmt, ++col, value.getDeviceModelId());

    stmt.setInt(++col, value.getObjectType().getId());

    stmt.setInt(++col, id);
  }

  /**
   * Overwrites name, locked_until, device_model_id and type_id of the row whose id equals
   * value.getId().
   */
  public void update(Connection conn, final DcmObject value) throws SQLException {
    new SqlStatementTemplate(conn) {

      protected String getSql() {
        return new StringBuilder()
            .append(" UPDATE dcm_object SET")
            .append("    name = ?,")
            .append("    locked_until = ?,")
            .append("    device_model_id = ?,")
            .append("    type_id = ?")
            .append(" WHERE ")
            .append("    id = ?")
            .toString();
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        bindDo(stmt, value.getId(), value);
      }

    }.update();
  }

  public DcmObject findByPrimaryKey(Connection conn, boolean forUpdate, final int id) throws SQLException {
    return ((DcmObject) new SqlStatementTemplate(conn) {

      protected String getSql() {
        return new StringBuilder()
            .append(" SELECT")
            .append(DcmObjectDAO.FIELDS)
            .append(" FROM")
            .append("    dcm_object do")
            .append(" WHERE")
            .append("    do.id = ?")
            .toString();
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setInt(1, id);
      }

      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newDcmObject(conn, rset);
      }

    }.selectOne(forUpdate));

  }

  public DcmObject findByPrimaryKey(Connection conn, int id) throws SQLException {
    return findByPrimaryKey(conn, false, id);
  }

  private Collection findByDeviceModelId(Connection conn, boolean forUpdate, final Integer deviceModelId) throws SQLException {
    return new SqlStatementTemplate(conn) {

      protected String getSql() {
        return new StringBuilder()
            .append(" SELECT")
            .append(DcmObjectDAO.FIELDS)
            .append(" FROM")
            .append("    dcm_object do")
            .append(" WHERE")
            .append("    do.device_model_id = ?")
            .toString();
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        // deviceModelId is an Integer object, so it is bound through the template's setInteger
        // helper instead of setInt.
        SqlStatementTemplate.setInteger(stmt, 1, deviceModelId);
      }

      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newDcmObject(conn, rset);
      }

    }.select(forUpdate);
  }
  public Collection findByDeviceModelId(Connection conn, Integer deviceModelId) throws SQLException {
    return findByDeviceModelId(conn, false, deviceModelId);
  }

}
