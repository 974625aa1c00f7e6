/*
 * Resolves dcm_object rows to small DcmObjectId values that hold only the id and the object type,
 * either by primary key or by the pair of type and name. Both queries select FIELDS, which
 * newDcmObjectId reads by position, and cast the SqlStatementTemplate's selectOne result to
 * DcmObjectId. The overloads without a forUpdate flag pass false.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectId;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DcmObjectIdDAO implements com.quasavio.kanaha.datacentermodel.dao.DcmObjectIdDAO {

  /**
   * Only id (column 1) and type_id (column 2) are selected, and newDcmObjectId depends on this
   * order.
   */
  protected static final String FIELDS = new StringBuilder()
      .append(" do.id ")
      .append(",do.type_id")
      .toString();

  /**
   * Reads the current row by position and maps type_id through DcmObjectType.getDcmObjectType.
   */
  protected DcmObjectId newDcmObjectId(Connection conn, ResultSet rset)
      throws SQLException {
    DcmObjectId newObject = new DcmObjectId();

    int col = 1;
    newObject.setId(rset.getInt(col++));

    newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(col++)));

    return newObject;
  }

  public DcmObjectId findByPrimaryKey(Connection conn, boolean forUpdate, final int id) throws SQLException {
    return ((DcmObjectId) new SqlStatementTemplate(conn) {

      protected String getSql() {
        return new StringBuilder()
            .append(" SELECT")
            .append(DcmObjectIdDAO.FIELDS)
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
        return newDcmObjectId(conn, rset);
      }

    }.selectOne(forUpdate));

  }

  public DcmObjectId findByPrimaryKey(Connection conn, int id) throws SQLException {
    return findByPrimaryKey(conn, false, id);
  }

  /**
   * Looks up a single row that matches both type_id and name. objectType must be non-null because
   * its getId is called while binding.
   */
  private DcmObjectId findByTypeAndName(Connection conn, boolean forUpdate, final DcmObjectType objectType, final String name) throws SQLException {
    return ((DcmObjectId) new SqlStatementTemplate(conn) {

      protected String getSql() {
        return new StringBuilder()
            .append(" SELECT")
            .append(DcmObjectIdDAO.FIELDS)
            .append(" FROM")
            .append("    dcm_object do")
            .append(" WHERE")
            .append("    do.type_id = ?")
            .append("    AND do.name = ?")
            .toString();
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        // Placeholder 1 is the type id and placeholder 2 the name, matching their order in the
        // WHERE clause.
        stmt.setInt(1, objectType.getId());
        stmt.setString(2, name);
      }

      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newDcmObjectId(conn, rset);
      }

    }.selectOne(forUpdate));

  }
  public DcmObjectId findByTypeAndName(Connection conn, DcmObjectType objectType, String name) throws SQLException {
    return findByTypeAndName(conn, false, objectType, name);
  }

}
