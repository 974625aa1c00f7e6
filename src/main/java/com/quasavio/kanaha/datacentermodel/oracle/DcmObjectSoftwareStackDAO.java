/*
 * Maps rows of dcm_object_software_stack, each of which links a dcm_object row to a stack, and
 * supports insert, update, delete and several lookups. Reads join dcm_object under the alias dcm,
 * so each result also carries the linked object's type_id and name, and FIELDS gives the column
 * order that newDcmObjectSoftwareStack reads by position. Writes go through bindDoss, whose
 * parameter order fits both the INSERT column list and the UPDATE's SET-then-WHERE order. Each
 * statement is an anonymous SqlStatementTemplate, and the finders without a forUpdate argument
 * pass false.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectSoftwareStack;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class DcmObjectSoftwareStackDAO implements com.quasavio.kanaha.datacentermodel.dao.DcmObjectSoftwareStackDAO {

  /**
   * Mixes columns from two aliases, doss and dcm, so any query that uses it must join dcm_object
   * as dcm. Positions are id 1, dcm_object 2, stack_id 3, type_id 4 and name 5.
   */
  protected static final String FIELDS = new StringBuilder()
      .append(" doss.id ")
      .append(",doss.dcm_object ")
      .append(",doss.stack_id ")
      .append(",dcm.type_id ")
      .append(",dcm.name")
      .toString();

  /**
   * Only id, dcm_object and stack_id come from the link table itself; type and name come from the
   * joined dcm_object row.
   */
  protected DcmObjectSoftwareStack newDcmObjectSoftwareStack(Connection conn, ResultSet rset)
      throws SQLException {
    DcmObjectSoftwareStack newObject = new DcmObjectSoftwareStack();

    int col = 1;
    newObject.setId(rset.getInt(col++));

    newObject.setDcmId(rset.getInt(col++));

    newObject.setStackId(rset.getInt(col++));

    newObject.setDcmType(rset.getInt(col++));

    newObject.setName(rset.getString(col++));

    return newObject;
  }

  /**
   * Binds dcm_object, stack_id and then id as parameters 1 to 3. The INSERT lists its columns in
   * this same order and the UPDATE puts id last in its WHERE clause, so one helper serves both.
   */
  protected void bindDoss(PreparedStatement stmt, int id, final DcmObjectSoftwareStack value)
      throws SQLException {

    int col = 0;

    stmt.setInt(++col, value.getDcmId());

    stmt.setInt(++col, value.getStackId());

    stmt.setInt(++col, id);
  }

  /**
   * Uses value's id when it is zero or greater, otherwise draws the next number from
   * sq_dcm_software_stack_id. For example, an id of -1 triggers the sequence while an id of 0 is
   * kept. The chosen id is returned but not written back into value.
   */
  public int insert(Connection conn, final DcmObjectSoftwareStack value) throws SQLException {
    final int id = (value.getId() >= 0) ? value.getId() :
        DatabaseHelper.getNextId(conn, "sq_dcm_software_stack_id");
    new SqlStatementTemplate(conn) {
      protected String getSql() {
        return new StringBuilder()
            .append(" INSERT INTO dcm_object_software_stack (")
            .append("    dcm_object,")
            .append("    stack_id,")
            .append("    id")
            .append(" ) VALUES (")
            .append(" ?,")
            .append(" ?,")
            .append(" ?")
            .append(" )")
            .toString();
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        bindDoss(stmt, id, value);
      }
    }.update();
    return id;
  }

  /**
   * Rewrites dcm_object and stack_id of the row whose id is value.getId().
   */
  public void update(Connection conn, final DcmObjectSoftwareStack value) throws SQLException {
    new SqlStatementTemplate(conn) {

      protected String getSql() {
        return new StringBuilder()
            .append(" UPDATE dcm_object_software_stack SET")
            .append("    dcm_object = ?,")
            .append("    stack_id = ?")
            .append(" WHERE ")
            .append("    id = ?")
            .toString();
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        bindDoss(stmt, value.getId(), value);
      }

    }.update();
  }

  public void delete(Connection conn, final int id) throws SQLException {
    new SqlStatementTemplate(conn) {

      protected String getSql() {
        return new StringBuilder()
            .append(" DELETE FROM dcm_object_software_stack")
            .append(" WHERE")
            .append("    id = ?")
            .toString();
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setInt(1, id);
      }

    }.update();
  }

  /**
   * Returns every link for one stack, ordered by the linked object's type_id. The comma join
   * leaves out links whose dcm_object has no matching dcm_object row.
   */
  private Collection findByStackId(Connection conn, boolean forUpdate, final int stackId) throws SQLException {
    return new SqlStatementTemplate(conn) {

      protected String getSql() {
        return new StringBuilder()
            .append(" SELECT")
            .append(DcmObjectSoftwareStackDAO.FIELDS)
            .append(" FROM")
            .append("    dcm_object_software_stack doss")
            .append("    ,dcm_object dcm")
            .append(" WHERE")
            .append("    doss.stack_id = ?")
            .append("    AND doss.dcm_object = dcm.id")
            .append(" ORDER BY dcm.type_id")
            .toString();
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setInt(1, stackId);
      }

      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newDcmObjectSoftwareStack(conn, rset);
      }

    }.select(forUpdate);
  }
  public Collection findByStackId(Connection conn, int stackId) throws SQLException {
    return findByStackId(conn, false, stackId);
  }

  /**
   * Fetches the link for one dcm_object id through selectOne and casts the single result.
   */
  private DcmObjectSoftwareStack findByDcmObjectId(Connection conn, boolean forUpdate, final int dcmId) throws SQLException {
    return ((DcmObjectSoftwareStack) new SqlStatementTemplate(conn) {

      protected String getSql() {
        return new StringBuilder()
            .append(" SELECT")
            .append(DcmObjectSoftwareStackDAO.FIELDS)
            .append(" FROM")
            .append("    dcm_object_software_stack doss")
            .append("    ,dcm_object dcm")
            .append(" WHERE")
            .append("    doss.dcm_object = ?")
            .append("    AND doss.dcm_object = dcm.id")
            .toString();
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setInt(1, dcmId);
      }

      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newDcmObjectSoftwareStack(conn, rset);
      }

    }.selectOne(forUpdate));

  }
  public DcmObjectSoftwareStack findByDcmObjectId(Connection conn, int dcmId) throws SQLException {
    return findByDcmObjectId(conn, false, dcmId);
  }

  /**
   * Narrows findByStackId's join to linked objects of one type_id. stackId binds to placeholder 1
   * and dcmType to placeholder 2.
   */
  private Collection findByStackIdAndDcmType(Connection conn, boolean forUpdate, final int stackId, final int dcmType) throws SQLException {
    return new SqlStatementTemplate(conn) {

      protected String getSql() {
        return new StringBuilder()
            .append(" SELECT")
            .append(DcmObjectSoftwareStackDAO.FIELDS)
            .append(" FROM")
            .append("    dcm_object_software_stack doss")
            .append("    ,dcm_object dcm")
            .append(" WHERE")
            .append("    doss.stack_id = ?")
            .append("    AND dcm.type_id = ?")
            .append("    AND doss.dcm_object = dcm.id")
            .append(" ORDER BY dcm.type_id")
            .toString();
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setInt(1, stackId);
        stmt.setInt(2, dcmType);
      }

      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newDcmObjectSoftwareStack(conn, rset);
      }

    }.select(forUpdate);
  }
  public Collection findByStackIdAndDcmType(Connection conn, int stackId, int dcmType) throws SQLException {
    return findByStackIdAndDcmType(conn, false, stackId, dcmType);
  }

  /**
   * Single-row lookup by the link's own id, still joined to dcm_object so that type and name are
   * filled.
   */
  private DcmObjectSoftwareStack findById(Connection conn, boolean forUpdate, final int id) throws SQLException {
    return ((DcmObjectSoftwareStack) new SqlStatementTemplate(conn) {

      protected String getSql() {
        return new StringBuilder()
            .append(" SELECT")
            .append(DcmObjectSoftwareStackDAO.FIELDS)
            .append(" FROM")
            .append("    dcm_object_software_stack doss")
            .append("    ,dcm_object dcm")
            .append(" WHERE")
            .append("    doss.id = ?")
            .append("    AND doss.dcm_object = dcm.id")
            .toString();
      }

      protected void bindParams(PreparedStatement stmt) throws SQLException {
        stmt.setInt(1, id);
      }

      protected Object getValueObject(ResultSet rset) throws SQLException {
        return newDcmObjectSoftwareStack(conn, rset);
      }

    }.selectOne(forUpdate));

  }
  public DcmObjectSoftwareStack findById(Connection conn, int id) throws SQLException {
    return findById(conn, false, id);
  }

}
