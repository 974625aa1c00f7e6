/*
 * Maps rows of the software_product_category table to SoftwareProductCategory objects and back.
 * Each statement runs through an anonymous SqlStatementTemplate that supplies the SQL text, binds
 * the parameters and, for queries, turns each row into an object. The FIELDS column list must
 * agree on column order with newSoftwareProductCategory, and bindSpc must agree with the parameter
 * order of both the INSERT and the UPDATE. Every finder has a private overload with a forUpdate
 * flag that is passed to select or selectOne, and the public methods always pass false. All work
 * runs on the Connection the caller passes in.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.SoftwareProductCategory;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class SoftwareProductCategoryDAO 
  implements com.quasavio.kanaha.datacentermodel.dao.SoftwareProductCategoryDAO
{

  /**
   * Column order is fixed: category_id, name, description and parent_category_id are read back by
   * position 1 to 4 in newSoftwareProductCategory, so reordering or adding a column here means
   * changing those indices too.
   */
  protected static final String FIELDS = 
    " spc.category_id " +
    ",spc.name " +
    ",spc.description " +
    ",spc.parent_category_id";

  /**
   * Reads the current row by column index, not by name, so it relies on the query selecting FIELDS
   * first and in that order.
   */
  protected SoftwareProductCategory newSoftwareProductCategory(
    final Connection conn,
    final ResultSet rset)
      throws SQLException
  {

    SoftwareProductCategory newObject = new SoftwareProductCategory();

    newObject.setId(rset.getInt(1));
    newObject.setName(rset.getString(2));
    newObject.setDescription(rset.getString(3));
    // Read through SqlStatementTemplate.getInteger rather than rset.getInt, which would turn a SQL
    // NULL parent into 0.
    newObject.setParentCategoryId(SqlStatementTemplate.getInteger(rset, 4));

    return newObject;
  }

  /**
   * Binds the same four positions for INSERT and UPDATE: name, description and parent id at 1 to
   * 3, and the key at 4, which is why both statements list category_id last. The id is passed
   * separately because insert may use a sequence value instead of value.getId().
   */
  protected void bindSpc(
    final PreparedStatement stmt, 
    final int id, 
    final SoftwareProductCategory value)
      throws SQLException
  {
    stmt.setString(1, value.getName());
    stmt.setString(2, value.getDescription());
    SqlStatementTemplate.setInteger(stmt, 3, value.getParentCategoryId());
    stmt.setInt(4, id);

  }


    public int insert(
      final Connection conn, 
      final SoftwareProductCategory value)
        throws SQLException
    {

      // A non-negative id on the object is kept as the key, and a negative one, for example -1, is
      // replaced by the next value of the sq_dictionary_id sequence. An id of 0 counts as given
      // and is inserted as 0.
      final int id = (value.getId() >= 0 ?
              value.getId() :
              DatabaseHelper.getNextId(conn, "sq_dictionary_id"));
        new SqlStatementTemplate(conn) {
          protected String getSql() {
            return 
              " INSERT INTO software_product_category (" +
              "    name" +
              ",    description" +
              ",    parent_category_id" +
              ",    category_id" +
              " ) VALUES (" +
                " ?, ?, ?, ?" +
              " )";
          }

          protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindSpc(stmt, id, value);
          }
        }.update();
      // Returns the key that was actually used. The passed object's id is not set here, so a
      // caller that needs the new key must take it from this return value.
      return id;
    }

    public void update(
      final Connection conn, 
      final SoftwareProductCategory value)
        throws SQLException
    {
        // Overwrites name, description and parent id of the row whose category_id equals
        // value.getId(). The key itself cannot be changed this way.
        new SqlStatementTemplate(conn) {
          protected String getSql() {
            return 
              " UPDATE software_product_category SET" +
              "    name = ?" +
              ",    description = ?" +
              ",    parent_category_id = ?" +
              " WHERE" +
              "     category_id = ?";
          }

          protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindSpc(stmt, value.getId(), value);
          }
        }.update();
    }

    public void delete(
      final Connection conn, 
      final int id)
        throws SQLException
    {
        new SqlStatementTemplate(conn) {
          protected String getSql() {
            return 
              " DELETE FROM software_product_category WHERE" +
              "    category_id = ?";
          }

          protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, id);
          }

        }.update();
    }

    private SoftwareProductCategory findByPrimaryKey(
      final Connection conn,
      boolean forUpdate,
      final int id)
        throws SQLException
    {
      // The cast is needed because selectOne's result is taken as an Object, and getValueObject
      // builds that result from the matched row.
      return (SoftwareProductCategory) 
        new SqlStatementTemplate(conn) {
            protected String getSql() {
              return 
                " SELECT" +
                  FIELDS +
                " FROM" +
                "    software_product_category spc" +
                " WHERE" +
                "    spc.category_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
              stmt.setInt(1, id);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
              return newSoftwareProductCategory(conn, rset);
            }
          }.selectOne(forUpdate);
    }

    public SoftwareProductCategory findByPrimaryKey(
      final Connection conn,
      final int id)
        throws SQLException
    {
      return findByPrimaryKey(conn, false, id);
    }

    private SoftwareProductCategory findByName(
      final Connection conn,
      boolean forUpdate,
      final String name)
        throws SQLException
    {
      // Same shape as findByPrimaryKey, but keyed on spc.name instead of category_id.
      return (SoftwareProductCategory) 
        new SqlStatementTemplate(conn) {
            protected String getSql() {
              return 
                " SELECT" +
                  FIELDS +
                " FROM" +
                "    software_product_category spc" +
                " WHERE" +
                "    spc.name = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
              stmt.setString(1, name);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
              return newSoftwareProductCategory(conn, rset);
            }
          }.selectOne(forUpdate);
    }

    public SoftwareProductCategory findByName(
      final Connection conn,
      final String name)
        throws SQLException
    {
      return findByName(conn, false, name);
    }

    private Collection findByParentCategoryId(
      final Connection conn,
      boolean forUpdate,
      final Integer parentCategoryId)
        throws SQLException
    {
      // Returns only the direct children of one parent, ordered by name, so grandchildren need a
      // further call per child. An equality test against NULL matches no row in SQL, so top-level
      // categories are fetched with findByNullParent instead.
      return 
        new SqlStatementTemplate(conn) {
            protected String getSql() {
              return 
                " SELECT" +
                  FIELDS +
                " FROM" +
                "    software_product_category spc" +
                " WHERE" +
                "    spc.parent_category_id = ?" +
                " ORDER BY spc.name";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
              SqlStatementTemplate.setInteger(stmt, 1, parentCategoryId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
              return newSoftwareProductCategory(conn, rset);
            }
          }.select(forUpdate);
    }

    public Collection findByParentCategoryId(
      final Connection conn,
      final Integer parentCategoryId)
        throws SQLException
    {
      return findByParentCategoryId(conn, false, parentCategoryId);
    }

    private Collection findByNullParent(
      final Connection conn,
      boolean forUpdate)
        throws SQLException
    {
      // Lists the top-level categories, those whose parent_category_id is NULL, ordered by name.
      // bindParams is empty because the query has no placeholders.
      return 
        new SqlStatementTemplate(conn) {
            protected String getSql() {
              return 
                " SELECT" +
                  FIELDS +
                " FROM" +
                "    software_product_category spc" +
                " WHERE" +
                "    parent_category_id IS NULL" +
                " ORDER BY spc.name";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
              return newSoftwareProductCategory(conn, rset);
            }
          }.select(forUpdate);
    }

    public Collection findByNullParent(
      final Connection conn)
        throws SQLException
    {
      return findByNullParent(conn, false);
    }

    private Collection findAll(
      final Connection conn,
      boolean forUpdate)
        throws SQLException
    {
      // Returns every category as a flat list ordered by name, with no placeholders to bind.
      return 
        new SqlStatementTemplate(conn) {
            protected String getSql() {
              return 
                " SELECT" +
                  FIELDS +
                " FROM" +
                "    software_product_category spc" +
                " ORDER BY spc.name";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
              return newSoftwareProductCategory(conn, rset);
            }
          }.select(forUpdate);
    }

    public Collection findAll(
      final Connection conn)
        throws SQLException
    {
      return findAll(conn, false);
    }
  
}
