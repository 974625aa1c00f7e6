/*
 * Stores SoftwareProduct objects across two tables. The generic part (name, lock time, device
 * model, object type) goes in dcm_object and the software-specific part in software_product, with
 * software_product.product_id equal to dcm_object.id. Each write therefore runs two statements
 * through anonymous SqlStatementTemplate subclasses, with bindDo and bindSp supplying the
 * parameters for each table. Every finder joins the two tables on that id and maps each row
 * through newSoftwareProduct. Finders have private overloads taking a forUpdate flag for select or
 * selectOne, and the public ones always pass false.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.SoftwareProduct;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class SoftwareProductDAO 
  implements com.quasavio.kanaha.datacentermodel.dao.SoftwareProductDAO
{

  /**
   * Column order fixes the indices 1 to 14 read in newSoftwareProduct.
   */
  protected static final String FIELDS = 
    " do.name " +
    ",do.device_model_id " +
    ",sp.product_id " +
    ",do.type_id " +
    ",sp.description " +
    ",sp.version " +
    ",sp.package " +
    ",sp.install_dir " +
    ",sp.configuration_data " +
    ",sp.licence_file " +
    ",sp.service " +
    ",sp.software_type_id " +
    ",sp.category_id " +
    ",do.locked_until";

  /**
   * Reads by position in FIELDS order. Two distinct type values come from a row: the object type
   * from do.type_id at 4, converted through DcmObjectType.getDcmObjectType, and the type id from
   * sp.software_type_id at 12.
   */
  protected SoftwareProduct newSoftwareProduct(
    final Connection conn,
    final ResultSet rset)
      throws SQLException
  {

    SoftwareProduct newObject = new SoftwareProduct();

    newObject.setName(rset.getString(1));
    newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 2));
    newObject.setProductId(rset.getInt(3));
    newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(4)));
    newObject.setDescription(rset.getString(5));
    newObject.setVersion(rset.getString(6));
    newObject.setPackagePath(rset.getString(7));
    newObject.setInstallPath(rset.getString(8));
    newObject.setConfigurationData(rset.getString(9));
    newObject.setLicenceFile(rset.getString(10));
    newObject.setService(SqlStatementTemplate.getBoolean(rset, 11));
    newObject.setTypeId(SqlStatementTemplate.getInteger(rset, 12));
    // category_id uses plain getInt, so a SQL NULL there comes back as 0. Device model, service
    // flag, software type and lock time go through the SqlStatementTemplate helpers instead.
    newObject.setCategoryId(rset.getInt(13));
    newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 14));

    return newObject;
  }

  /**
   * Positions 1 to 9 follow the software_product column order shared by the INSERT column list and
   * the UPDATE SET list. The key is always bound last, at 10, where it fills both the INSERT's
   * product_id column and the UPDATE's WHERE clause.
   */
  protected void bindSp(
    final PreparedStatement stmt, 
    final int productId, 
    final SoftwareProduct value)
      throws SQLException
  {
    stmt.setString(1, value.getDescription());
    stmt.setString(2, value.getVersion());
    stmt.setString(3, value.getPackagePath());
    stmt.setString(4, value.getInstallPath());
    stmt.setString(5, value.getConfigurationData());
    stmt.setString(6, value.getLicenceFile());
    SqlStatementTemplate.setBoolean(stmt, 7, value.isService());
    SqlStatementTemplate.setInteger(stmt, 8, value.getTypeId());
    stmt.setInt(9, value.getCategoryId());
    stmt.setInt(10, productId);

  }

  /**
   * Uses the same scheme for dcm_object: name, locked_until, device_model_id and type_id at 1 to
   * 4, and the id at 5.
   */
  protected void bindDo(
    final PreparedStatement stmt, 
    final int productId, 
    final SoftwareProduct value)
      throws SQLException
  {
    stmt.setString(1, value.getName());
    SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
    SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
    // The stored type_id is the id of the object's DcmObjectType, which newSoftwareProduct maps
    // back with getDcmObjectType. The object type must be set, or this line throws
    // NullPointerException.
    stmt.setInt(4, value.getObjectType().getId());
    stmt.setInt(5, productId);

  }


    public int insert(
      final Connection conn, 
      final SoftwareProduct value)
        throws SQLException
    {

      // A product id of 0 or more is used as given, and a negative one, for example -1, is
      // replaced by the next value of the sq_object_id sequence. The same number then becomes both
      // dcm_object.id and software_product.product_id.
      final int productId = (value.getProductId() >= 0 ?
              value.getProductId() :
              DatabaseHelper.getNextId(conn, "sq_object_id"));
        // The dcm_object row is written first, then the software_product row, both under
        // productId. The method returns that id and does not set it on value.
        new SqlStatementTemplate(conn) {
          protected String getSql() {
            return 
              " INSERT INTO dcm_object (" +
              "    name" +
              ",    locked_until" +
              ",    device_model_id" +
              ",    type_id" +
              ",    id" +
              " ) VALUES (" +
                " ?, ?, ?, ?, ?" +
              " )";
          }

          protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindDo(stmt, productId, value);
          }
        }.update();
        new SqlStatementTemplate(conn) {
          protected String getSql() {
            return 
              " INSERT INTO software_product (" +
              "    description" +
              ",    version" +
              ",    package" +
              ",    install_dir" +
              ",    configuration_data" +
              ",    licence_file" +
              ",    service" +
              ",    software_type_id" +
              ",    category_id" +
              ",    product_id" +
              " ) VALUES (" +
                " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?" +
              " )";
          }

          protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindSp(stmt, productId, value);
          }
        }.update();
      return productId;
    }

    public void update(
      final Connection conn, 
      final SoftwareProduct value)
        throws SQLException
    {
        // Updates software_product first, then dcm_object, both keyed on value.getProductId().
        // Neither the product id nor the link between the two rows can be changed through this
        // method.
        new SqlStatementTemplate(conn) {
          protected String getSql() {
            return 
              " UPDATE software_product SET" +
              "    description = ?" +
              ",    version = ?" +
              ",    package = ?" +
              ",    install_dir = ?" +
              ",    configuration_data = ?" +
              ",    licence_file = ?" +
              ",    service = ?" +
              ",    software_type_id = ?" +
              ",    category_id = ?" +
              " WHERE" +
              "     product_id = ?";
          }

          protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindSp(stmt, value.getProductId(), value);
          }
        }.update();
        new SqlStatementTemplate(conn) {
          protected String getSql() {
            return 
              " UPDATE dcm_object SET" +
              "    name = ?" +
              ",    locked_until = ?" +
              ",    device_model_id = ?" +
              ",    type_id = ?" +
              " WHERE" +
              "     id = ?";
          }

          protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindDo(stmt, value.getProductId(), value);
          }
        }.update();
    }

    /**
     * Deletes the software_product row before the dcm_object row with the same id, the reverse of
     * the insert order.
     */
    public void delete(
      final Connection conn, 
      final int productId)
        throws SQLException
    {
        new SqlStatementTemplate(conn) {
          protected String getSql() {
            return 
              " DELETE FROM software_product WHERE" +
              "    product_id = ?";
          }

          protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, productId);
          }

        }.update();
        new SqlStatementTemplate(conn) {
          protected String getSql() {
            return 
              " DELETE FROM dcm_object WHERE" +
              "    id = ?";
          }

          protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, productId);
          }

        }.update();
    }

    private SoftwareProduct findByProductId(
      final Connection conn,
      boolean forUpdate,
      final int productId)
        throws SQLException
    {
      // Joins the two tables on sp.product_id = do.id, so a dcm_object row without a
      // software_product row, or the reverse, is never found.
      return (SoftwareProduct) 
        new SqlStatementTemplate(conn) {
            protected String getSql() {
              return 
                " SELECT" +
                  FIELDS +
                " FROM" +
                "    software_product sp" +
                "    ,dcm_object do" +
                " WHERE" +
                "    sp.product_id = ?" +
                "    AND sp.product_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
              stmt.setInt(1, productId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
              return newSoftwareProduct(conn, rset);
            }
          }.selectOne(forUpdate);
    }

    public SoftwareProduct findByProductId(
      final Connection conn,
      final int productId)
        throws SQLException
    {
      return findByProductId(conn, false, productId);
    }

    private SoftwareProduct findByName(
      final Connection conn,
      boolean forUpdate,
      final String name)
        throws SQLException
    {
      // Looks up by the dcm_object name, not by a software_product column. Otherwise it uses the
      // same join and mapping as findByProductId.
      return (SoftwareProduct) 
        new SqlStatementTemplate(conn) {
            protected String getSql() {
              return 
                " SELECT" +
                  FIELDS +
                " FROM" +
                "    software_product sp" +
                "    ,dcm_object do" +
                " WHERE" +
                "    do.name = ?" +
                "    AND sp.product_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
              stmt.setString(1, name);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
              return newSoftwareProduct(conn, rset);
            }
          }.selectOne(forUpdate);
    }

    public SoftwareProduct findByName(
      final Connection conn,
      final String name)
        throws SQLException
    {
      return findByName(conn, false, name);
    }

    private Collection findNotIncludingPatches(
      final Connection conn,
      boolean forUpdate)
        throws SQLException
    {
      // Keeps only rows whose software_type_id is 0 or 1, so any other value is left out, and so
      // is NULL, which compares equal to neither. There is no ORDER BY, so rows come back in
      // whatever order the database returns.
      return 
        new SqlStatementTemplate(conn) {
            protected String getSql() {
              return 
                " SELECT" +
                  FIELDS +
                " FROM" +
                "    software_product sp" +
                "    ,dcm_object do" +
                " WHERE" +
                "    sp.product_id = do.id" +
                "    AND (software_type_id = 0 OR software_type_id = 1)";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
              return newSoftwareProduct(conn, rset);
            }
          }.select(forUpdate);
    }

    public Collection findNotIncludingPatches(
      final Connection conn)
        throws SQLException
    {
      return findNotIncludingPatches(conn, false);
    }

    private Collection findByCategoryId(
      final Connection conn,
      boolean forUpdate,
      final int categoryId)
        throws SQLException
    {
      // Returns the products of one category, ordered by dcm_object name. categoryId is an int
      // here, so products with a NULL category_id cannot be selected this way.
      return 
        new SqlStatementTemplate(conn) {
            protected String getSql() {
              return 
                " SELECT" +
                  FIELDS +
                " FROM" +
                "    software_product sp" +
                "    ,dcm_object do" +
                " WHERE" +
                "    sp.category_id = ?" +
                "    AND sp.product_id = do.id" +
                " ORDER BY do.name";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
              stmt.setInt(1, categoryId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
              return newSoftwareProduct(conn, rset);
            }
          }.select(forUpdate);
    }

    public Collection findByCategoryId(
      final Connection conn,
      final int categoryId)
        throws SQLException
    {
      return findByCategoryId(conn, false, categoryId);
    }

    private Collection findAll(
      final Connection conn,
      boolean forUpdate)
        throws SQLException
    {
      // Returns every joined product with no ORDER BY, so unlike findByCategoryId the order of the
      // collection is not fixed.
      return 
        new SqlStatementTemplate(conn) {
            protected String getSql() {
              return 
                " SELECT" +
                  FIELDS +
                " FROM" +
                "    software_product sp" +
                "    ,dcm_object do" +
                " WHERE" +
                "    sp.product_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
              return newSoftwareProduct(conn, rset);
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
