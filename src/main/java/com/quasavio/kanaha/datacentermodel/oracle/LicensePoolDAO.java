/*
 * Maps license pools between LicensePool objects and two tables over JDBC. Each pool is one
 * dcm_object row holding name, lock time, device model and object type, plus one license_pool row
 * holding the licensing terms, and both rows are keyed by the same id. Writes run through
 * SqlStatementTemplate subclasses whose SQL lists columns in the order that bindDo and bindLp set
 * parameters, so each binder serves both the INSERT and the UPDATE. Reads join the two tables on
 * license_pool_id = do.id, select the FIELDS column list and rebuild objects by column position in
 * newLicensePool.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.LicensePool;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class LicensePoolDAO implements com.quasavio.kanaha.datacentermodel.dao.LicensePoolDAO {
   /**
    * Column list shared by every finder. Its order is the contract with newLicensePool, which
    * reads by 1-based position, so adding or moving a column here shifts every later index there.
    * For example, license_pool_id must stay third because position 3 becomes the id.
    */
   protected static final String FIELDS
         = " do.name"
         + " ,do.device_model_id"
         + " ,lp.license_pool_id"
         + " ,lp.software_prod_id"
         + " ,lp.from_date"
         + " ,lp.to_date"
         + " ,lp.license_type"
         + " ,lp.unlimit"
         + " ,do.type_id"
         + " ,lp.license_at_start"
         + " ,lp.license_at_install"
         + " ,lp.owner"
         + " ,do.locked_until"
         ;

   /**
    * Builds one LicensePool from the current result-set row, reading columns by position in FIELDS
    * order. Device model, product id, the three flags and the lock time go through
    * SqlStatementTemplate helpers, while id and license type use getInt directly. The type_id at
    * position 9 is turned into a DcmObjectType. The connection parameter is not used here.
    */
   protected LicensePool newLicensePool(       // throws SQLException
         Connection conn,
         ResultSet rset
         )throws SQLException {
      LicensePool newObject = new LicensePool();
      newObject.setName(rset.getString(1));
      newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 2));
      newObject.setId(rset.getInt(3));
      newObject.setSoftwareProductId(SqlStatementTemplate.getInteger(rset, 4));
      newObject.setFromDate(rset.getTimestamp(5));
      newObject.setToDate(rset.getTimestamp(6));
      newObject.setLicenseType(rset.getInt(7));
      newObject.setUnlimited(SqlStatementTemplate.getBoolean(rset, 8));
      newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(9)));
      newObject.setLicenseAtStart(SqlStatementTemplate.getBoolean(rset, 10));
      newObject.setLicenseAtInstall(SqlStatementTemplate.getBoolean(rset, 11));
      newObject.setOwner(rset.getString(12));
      newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 13));
      return newObject;
   }

   /**
    * Binds the license_pool parameters for both the INSERT and the UPDATE. Both statements list
    * software_prod_id through owner as positions 1 to 8 and put the key last, so id lands at 9 as
    * license_pool_id in either case. Changing the column order in one statement but not here would
    * misbind values without any error.
    */
   protected void bindLp(       // throws SQLException
         PreparedStatement stmt,
         int id,
         LicensePool value
         )throws SQLException {
      SqlStatementTemplate.setInteger(stmt, 1, value.getSoftwareProductId());
      SqlStatementTemplate.setDate(stmt, 2, value.getFromDate());
      SqlStatementTemplate.setDate(stmt, 3, value.getToDate());
      stmt.setInt(4, value.getLicenseType());
      SqlStatementTemplate.setBoolean(stmt, 5, value.isUnlimited());
      SqlStatementTemplate.setBoolean(stmt, 6, value.isLicenseAtStart());
      SqlStatementTemplate.setBoolean(stmt, 7, value.isLicenseAtInstall());
      stmt.setString(8, value.getOwner());
      stmt.setInt(9, id);
   }

   /**
    * Binds the dcm_object parameters in the order name, locked_until, device_model_id, type_id,
    * id. The INSERT column list follows this order, and so does the UPDATE SET list followed by
    * WHERE id. value.getObjectType() must be non-null, since its id is read here.
    */
   protected void bindDo(       // throws SQLException
         PreparedStatement stmt,
         int id,
         LicensePool value
         )throws SQLException {
      stmt.setString(1, value.getName());
      SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
      SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
      stmt.setInt(4, value.getObjectType().getId());
      stmt.setInt(5, id);
   }

   public int insert(       // throws SQLException
         Connection conn,
         final LicensePool value
         )throws SQLException {
      // A non-negative id on the value is used as given, and 0 counts as non-negative. A negative
      // one such as -1 draws a fresh id from DatabaseHelper.getNextId for sq_object_id. The same
      // id keys the dcm_object row and then the license_pool row. The value's own id field is not
      // set here, so callers must use the returned id.
      final int id = (value.getId() >= 0) ? value.getId() : DatabaseHelper.getNextId(conn, "sq_object_id");
      new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " INSERT INTO dcm_object ("
                  + "    name,"
                  + "    locked_until,"
                  + "    device_model_id,"
                  + "    type_id,"
                  + "    id"
                  + " ) VALUES ("
                  + " ?, ?, ?, ?, ?"
                  + " )";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindDo(stmt, id, value);
         }
      }.update();
      new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " INSERT INTO license_pool ("
                  + "    software_prod_id,"
                  + "    from_date,"
                  + "    to_date,"
                  + "    license_type,"
                  + "    unlimit,"
                  + "    license_at_start,"
                  + "    license_at_install,"
                  + "    owner,"
                  + "    license_pool_id"
                  + " ) VALUES ("
                  + " ?, ?, ?, ?, ?, ?, ?, ?, ?"
                  + " )";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindLp(stmt, id, value);
         }
      }.update();
      return id;
   }

   public void update(       // throws SQLException
         Connection conn,
         final LicensePool value
         )throws SQLException {
      // Updates license_pool and then dcm_object, both keyed by value.getId(). The id itself is
      // never changed, so the value must carry the id of a pool that is already stored.
      new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " UPDATE license_pool SET"
                  + "    software_prod_id = ?,"
                  + "    from_date = ?,"
                  + "    to_date = ?,"
                  + "    license_type = ?,"
                  + "    unlimit = ?,"
                  + "    license_at_start = ?,"
                  + "    license_at_install = ?,"
                  + "    owner = ?"
                  + " WHERE"
                  + "     license_pool_id = ?";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindLp(stmt, value.getId(), value);
         }
      }.update();
      new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " UPDATE dcm_object SET"
                  + "    name = ?,"
                  + "    locked_until = ?,"
                  + "    device_model_id = ?,"
                  + "    type_id = ?"
                  + " WHERE"
                  + "     id = ?";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindDo(stmt, value.getId(), value);
         }
      }.update();
   }

   /**
    * Removes the license_pool row before the dcm_object row, the reverse of the insert order,
    * using the same id for both.
    */
   public void delete(       // throws SQLException
         Connection conn,
         final int id
         )throws SQLException {
      new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " DELETE FROM license_pool WHERE"
                  + "    license_pool_id = ?";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, id);
         }
      }.update();
      new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " DELETE FROM dcm_object WHERE"
                  + "    id = ?";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, id);
         }
      }.update();
   }

   /**
    * Fetches one pool by id, passing the forUpdate flag to selectOne. Because of the join, a
    * license_pool row without its matching dcm_object row is not found, and neither is a
    * dcm_object row without its license_pool row.
    */
   private LicensePool findByPoolId(       // throws SQLException
         final Connection conn,
         boolean forUpdate,
         final int id
         )throws SQLException {
      return (LicensePool) new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " SELECT"
                  + FIELDS
                  + " FROM"
                  + "    license_pool lp"
                  + "    ,dcm_object do"
                  + " WHERE"
                  + "    lp.license_pool_id = ?"
                  + "    AND lp.license_pool_id = do.id";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, id);
         }

         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newLicensePool(conn, rset);
         }
      }.selectOne(forUpdate);
   }

   /**
    * Public lookup by id; always passes forUpdate as false.
    */
   public LicensePool findByPoolId(       // throws SQLException
         Connection conn,
         int id
         )throws SQLException {
      return findByPoolId(conn, false, id);
   }

   /**
    * Returns every pool whose license_type equals the given int, each built from one joined row by
    * newLicensePool.
    */
   private Collection findByLicenseType(       // throws SQLException
         final Connection conn,
         boolean forUpdate,
         final int licenseType
         )throws SQLException {
      return new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " SELECT"
                  + FIELDS
                  + " FROM"
                  + "    license_pool lp"
                  + "    ,dcm_object do"
                  + " WHERE"
                  + "    lp.license_type = ?"
                  + "    AND lp.license_pool_id = do.id";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, licenseType);
         }

         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newLicensePool(conn, rset);
         }
      }.select(forUpdate);
   }

   /**
    * Public form with forUpdate false.
    */
   public Collection findByLicenseType(       // throws SQLException
         Connection conn,
         int licenseType
         )throws SQLException {
      return findByLicenseType(conn, false, licenseType);
   }

   /**
    * Matches software_prod_id against a nullable Integer bound through setInteger. If that binds
    * SQL NULL, the equality test is never true under SQL rules, and no pools come back.
    */
   private Collection findByProductId(       // throws SQLException
         final Connection conn,
         boolean forUpdate,
         final Integer softwareProductId
         )throws SQLException {
      return new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " SELECT"
                  + FIELDS
                  + " FROM"
                  + "    license_pool lp"
                  + "    ,dcm_object do"
                  + " WHERE"
                  + "    lp.software_prod_id = ?"
                  + "    AND lp.license_pool_id = do.id";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            SqlStatementTemplate.setInteger(stmt, 1, softwareProductId);
         }

         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newLicensePool(conn, rset);
         }
      }.select(forUpdate);
   }

   /**
    * Public form with forUpdate false.
    */
   public Collection findByProductId(       // throws SQLException
         Connection conn,
         Integer softwareProductId
         )throws SQLException {
      return findByProductId(conn, false, softwareProductId);
   }

   /**
    * Returns all pools that have both rows. There is no ORDER BY, so the database decides the row
    * order.
    */
   private Collection findAll(       // throws SQLException
         final Connection conn,
         boolean forUpdate
         )throws SQLException {
      return new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " SELECT"
                  + FIELDS
                  + " FROM"
                  + "    license_pool lp"
                  + "    ,dcm_object do"
                  + " WHERE"
                  + "    lp.license_pool_id = do.id";
         }

         // Left empty because this query has no placeholders.
         protected void bindParams(PreparedStatement stmt) throws SQLException {
         }

         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newLicensePool(conn, rset);
         }
      }.select(forUpdate);
   }

   /**
    * Public form of findAll with forUpdate false.
    */
   public Collection findAll(       // throws SQLException
         Connection conn
         )throws SQLException {
      return findAll(conn, false);
   }

}
