/*
 * Stores, for each pair of managed system and operation type, the id of a default protocol end
 * point in the DEFAULT_PEP table. It supports insert, update and delete, and lookups by system, by
 * the pair, by end point id or over all rows. The managed_system_id and operation_type_id pair is
 * how update and delete find a row, and bindDep orders the parameters so the same helper fits both
 * INSERT and UPDATE. Reads select FIELDS and convert rows with newDefaultProtocolEndPoint through
 * anonymous SqlStatementTemplates, and the finders without a forUpdate flag pass false.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DefaultProtocolEndPoint;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class DefaultProtocolEndPointDAO implements com.quasavio.kanaha.datacentermodel.dao.DefaultProtocolEndPointDAO {

  /**
   * Column order read by newDefaultProtocolEndPoint: managed_system_id is 1, operation_type_id 2
   * and default_pep_id 3.
   */
  protected static final String FIELDS = new StringBuilder()
      .append(" dep.managed_system_id ")
      .append(",dep.operation_type_id ")
      .append(",dep.default_pep_id")
      .toString();

  /**
   * Reads the three integer columns by position into a new DefaultProtocolEndPoint; JDBC getInt
   * yields 0 for a SQL NULL.
   */
  protected DefaultProtocolEndPoint newDefaultProtocolEndPoint(Connection conn, ResultSet rset)
      throws SQLException {
    DefaultProtocolEndPoint newObject = new DefaultProtocolEndPoint();

    int col = 1;
    newObject.setManagedSystemId(rset.getInt(col++));

    newObject.setOperationTypeId(rset.getInt(col++));

    newObject.setDefaultEndPointId(rset.getInt(col++));

    return newObject;
  }

  /**
   * Binds default_pep_id first, then the managed system id and the operation type id. The INSERT
   * lists default_pep_id, managed_system_id and operation_type_id in that order, and the UPDATE
   * sets default_pep_id before its two WHERE keys, so both statements reuse this order.
   */
  protected void bindDep(PreparedStatement stmt, int managedSystemId, int operationTypeId, final DefaultProtocolEndPoint value)
      throws SQLException {

    int col = 0;

    stmt.setInt(++col, value.getDefaultEndPointId());

    stmt.setInt(++col, managedSystemId);

    stmt.setInt(++col, operationTypeId);
  }

  /**
   * No id is generated here: the row's key is the managed system and operation type already held
   * by value.
   */
  public void insert(Connection conn, final DefaultProtocolEndPoint value) throws SQLException {
    new SqlStatementTemplate(conn) {

      protected String getSql() {
        return new StringBuilder()
            .append(" INSERT INTO DEFAULT_PEP (")
            .append("    default_pep_id,")
            .append("    managed_system_id,")
            .append("    operation_type_id")
            .append(" ) VALUES (")
            .append(" ?,")
            .append(" ?,")
            .append(" ?")
            .append(" )")
            .toString();
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        bindDep(stmt, value.getManagedSystemId(), value.getOperationTypeId(), value);
      }

    }.update();
  }

  /**
   * Only default_pep_id changes; the key pair identifies the row and cannot be altered through
   * this method.
   */
  public void update(Connection conn, final DefaultProtocolEndPoint value) throws SQLException {
    new SqlStatementTemplate(conn) {

      protected String getSql() {
        return new StringBuilder()
            .append(" UPDATE DEFAULT_PEP SET")
            .append("    default_pep_id = ?")
            .append(" WHERE ")
            .append("    managed_system_id = ?")
            .append(" AND")
            .append("    operation_type_id = ?")
            .toString();
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        bindDep(stmt, value.getManagedSystemId(), value.getOperationTypeId(), value);
      }

    }.update();
  }

  /**
   * Removes the row for one key pair; managedSystemId binds to placeholder 1 and operationTypeId
   * to placeholder 2.
   */
  public void delete(Connection conn, final int managedSystemId, final int operationTypeId) throws SQLException {
    new SqlStatementTemplate(conn) {

      protected String getSql() {
        return new StringBuilder()
            .append(" DELETE FROM DEFAULT_PEP")
            .append(" WHERE")
            .append("    managed_system_id = ?")
            .append(" AND")
            .append("    operation_type_id = ?")
            .toString();
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setInt(1, managedSystemId);
        stmt.setInt(2, operationTypeId);
      }

    }.update();
  }

  /**
   * Returns the rows for every operation type of one managed system.
   */
  private Collection findByManagedSystemId(Connection conn, boolean forUpdate, final int managedSystemId) throws SQLException {
    return new SqlStatementTemplate(conn) {

      protected String getSql() {
        return new StringBuilder()
            .append(" SELECT")
            .append(DefaultProtocolEndPointDAO.FIELDS)
            .append(" FROM")
            .append("    DEFAULT_PEP dep")
            .append(" WHERE")
            .append("    dep.managed_system_id = ?")
            .toString();
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setInt(1, managedSystemId);
      }

      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newDefaultProtocolEndPoint(conn, rset);
      }

    }.select(forUpdate);
  }
  public Collection findByManagedSystemId(Connection conn, int managedSystemId) throws SQLException {
    return findByManagedSystemId(conn, false, managedSystemId);
  }

  /**
   * Looks up the single row for one system and operation pair, the same pair that update and
   * delete use.
   */
  private DefaultProtocolEndPoint findBySystemOperation(Connection conn, boolean forUpdate, final int managedSystemId, final int operationTypeId) throws SQLException {
    return ((DefaultProtocolEndPoint) new SqlStatementTemplate(conn) {

      protected String getSql() {
        return new StringBuilder()
            .append(" SELECT")
            .append(DefaultProtocolEndPointDAO.FIELDS)
            .append(" FROM")
            .append("    DEFAULT_PEP dep")
            .append(" WHERE")
            .append("    dep.managed_system_id = ?")
            .append("    AND dep.operation_type_id = ?")
            .toString();
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setInt(1, managedSystemId);
        stmt.setInt(2, operationTypeId);
      }

      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newDefaultProtocolEndPoint(conn, rset);
      }

    }.selectOne(forUpdate));

  }
  public DefaultProtocolEndPoint findBySystemOperation(Connection conn, int managedSystemId, int operationTypeId) throws SQLException {
    return findBySystemOperation(conn, false, managedSystemId, operationTypeId);
  }

  /**
   * Reverse lookup that returns every system and operation pair pointing at the given end point.
   */
  private Collection findByDefaultEndPointId(Connection conn, boolean forUpdate, final int defaultEndPointId) throws SQLException {
    return new SqlStatementTemplate(conn) {

      protected String getSql() {
        return new StringBuilder()
            .append(" SELECT")
            .append(DefaultProtocolEndPointDAO.FIELDS)
            .append(" FROM")
            .append("    DEFAULT_PEP dep")
            .append(" WHERE")
            .append("    dep.default_pep_id = ?")
            .toString();
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setInt(1, defaultEndPointId);
      }

      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newDefaultProtocolEndPoint(conn, rset);
      }

    }.select(forUpdate);
  }
  public Collection findByDefaultEndPointId(Connection conn, int defaultEndPointId) throws SQLException {
    return findByDefaultEndPointId(conn, false, defaultEndPointId);
  }

  /**
   * Reads the whole table with no WHERE clause or ordering.
   */
  private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {
    return new SqlStatementTemplate(conn) {

      protected String getSql() {
        return new StringBuilder()
            .append(" SELECT")
            .append(DefaultProtocolEndPointDAO.FIELDS)
            .append(" FROM")
            .append("    DEFAULT_PEP dep")
            .toString();
      }

      // Left empty because the SELECT has no placeholders.
      protected void bindParams(PreparedStatement stmt) throws SQLException {

      }

      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newDefaultProtocolEndPoint(conn, rset);
      }

    }.select(forUpdate);
  }
  public Collection findAll(Connection conn) throws SQLException {
    return findAll(conn, false);
  }

}
