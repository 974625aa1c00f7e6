/*
 * Maps a Nic to three rows that share one id, in dcm_object, failable and nic, and maps joined
 * rows back into a Nic. insert writes dcm_object, then failable, then nic. update writes the same
 * tables in the order nic, failable, dcm_object. delete removes nic, then failable, then
 * dcm_object, the reverse of insert. Every statement is an anonymous SqlStatementTemplate that
 * supplies its SQL and parameter binding, and for queries also a row mapper. Every finder selects
 * FIELDS and builds each result with newNic, so FIELDS and newNic must keep the same column order.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.Nic;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Oracle Data Access Object for Nic.
 * Oracle-specific overrides for this object.
**/
public class NicDAO 
   implements com.quasavio.kanaha.datacentermodel.dao.NicDAO
{


   /**
    * newNic reads these columns by position 1 to 10, so reordering, adding or removing a column
    * means changing newNic too. The leading space makes " SELECT" + FIELDS read " SELECT do.name".
    * Every query that uses FIELDS must define the aliases do, failable and nic in its FROM clause.
    */
   protected static final String FIELDS = 
          " do.name "
      + ",do.locked_until "
      + ",do.device_model_id "
      + ",failable.failed "
      + ",nic.macaddress "
      + ",nic.managed "
      + ",nic.system_id "
      + ",nic.netboot_enabled "
      + ",nic.nic_id "
      + ",do.type_id"
   ;
   
   
  /**
   * JDBC APIs do not support null, but gives a boolean test method to
   * retrieve a value and tests whether the value is null.
   * This is a work-around in DAO.
  **/
   protected Nic newNic (Connection conn, ResultSet rset)
      throws SQLException
   {
      // The caller must already have moved rset to a row. Nullable columns go through the
      // SqlStatementTemplate getters, while system_id and nic_id are read with rset.getInt.
      Nic newObject = new Nic();
            
      newObject.setName (rset.getString(1));
      newObject.setLockedUntil (SqlStatementTemplate.getLong(rset, 2));
      newObject.setDeviceModelId (SqlStatementTemplate.getInteger(rset, 3));
      newObject.setFailed (SqlStatementTemplate.getBoolean(rset, 4));
      newObject.setMacaddress (rset.getString(5));
      newObject.setManaged (SqlStatementTemplate.getBoolean(rset, 6));
      // JDBC getInt returns 0 for SQL NULL, so a nic row with no system_id gives systemId 0.
      newObject.setSystemId (rset.getInt(7));
      newObject.setNetbootEnabled (SqlStatementTemplate.getBoolean(rset, 8));
      newObject.setId (rset.getInt(9));
      // Column 10 is do.type_id, which is turned into a DcmObjectType by its numeric id.
      newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(10)));
      
      return newObject;
   }
   

   /**
    * The parameter order matches both INSERT INTO nic and UPDATE nic ... WHERE nic_id = ?. The id
    * is bound last, as the key, so both statements must keep these columns in this order.
    */
   protected void bindNic (
      PreparedStatement stmt, int id, final Nic value
   )
      throws SQLException
   {
      stmt.setString (1, value.getMacaddress());
      SqlStatementTemplate.setBoolean (stmt, 2, value.isManaged());
      stmt.setInt (3, value.getSystemId());
      SqlStatementTemplate.setBoolean (stmt, 4, value.isNetbootEnabled());
      stmt.setInt (5, id);
   }
      

   protected void bindFailable (
      PreparedStatement stmt, int id, final Nic value
   )
      throws SQLException
   {
      SqlStatementTemplate.setBoolean (stmt, 1, value.isFailed());
      stmt.setInt (2, value.getObjectType().getId());
      stmt.setInt (3, id);
   }
      

   protected void bindDo (
      PreparedStatement stmt, int id, final Nic value
   )
      throws SQLException
   {
      stmt.setString (1, value.getName());
      SqlStatementTemplate.setLong (stmt, 2, value.getLockedUntil());
      SqlStatementTemplate.setInteger (stmt, 3, value.getDeviceModelId());
      stmt.setInt (4, value.getObjectType().getId());
      stmt.setInt (5, id);
   }
      
   
  /**
   * Insert the given value object into the database.
   * @param conn
   *    The managed database connection to Oracle.
   * @param value
   *    The object to be inserted into the database.
   * @return
   *    The Id being assigned to this new object.
  **/
   public int insert (final Connection conn, 
                      final Nic value)
      throws SQLException
   {
      // A negative id counts as unassigned and takes the next value of sequence sq_object_id,
      // while zero or a positive id is used as given. For example, getId() of -1 draws from the
      // sequence, and 42 inserts with id 42. The single id is bound into all three inserts.
      final int id = value.getId() >= 0 
                     ? value.getId()
                     : DatabaseHelper.getNextId (conn, "sq_object_id");
      // The tables are inserted in the order dcm_object, failable, nic. If a later insert throws
      // SQLException, the earlier inserts have already run on conn.
      new SqlStatementTemplate (conn) {
         protected String getSql()
         {
            return
              " INSERT INTO dcm_object ("
            + "    name,"
            + "    locked_until,"
            + "    device_model_id,"
            + "    type_id,"
            + "    id ) VALUES ( ?, ?, ?, ?, ? )"
            ; 
         }

         protected void bindParams (PreparedStatement stmt)
            throws SQLException
         {
            bindDo (stmt, id, value);
         }
      }.update();

      new SqlStatementTemplate (conn) {
         protected String getSql()
         {
            return
              " INSERT INTO failable ("
            + "    failed,"
            + "    type_id,"
            + "    id ) VALUES ( ?, ?, ? )"
            ; 
         }

         protected void bindParams (PreparedStatement stmt)
            throws SQLException
         {
            bindFailable (stmt, id, value);
         }
      }.update();

      new SqlStatementTemplate (conn) {
         protected String getSql()
         {
            return
              " INSERT INTO nic ("
            + "    macaddress,"
            + "    managed,"
            + "    system_id,"
            + "    netboot_enabled,"
            + "    nic_id ) VALUES ( ?, ?, ?, ?, ? )"
            ; 
         }

         protected void bindParams (PreparedStatement stmt)
            throws SQLException
         {
            bindNic (stmt, id, value);
         }
      }.update();

      // Only the id is returned; this method never calls setId on value.
      return id;
   }

   
  /**
   * Update a row in the database.
   * @param conn
   *    The managed database connection to Oracle.
   * @param value
   *    The object to be updated in the database.
  **/
   public void update (final Connection conn, 
                       final Nic value)
      throws SQLException
   {
      // All three updates are keyed by value.getId(), so the object must already carry the id
      // given by insert.
      new SqlStatementTemplate (conn) {
         protected String getSql()
         {
            return
              " UPDATE nic SET"
            + "    macaddress = ?,"
            + "    managed = ?,"
            + "    system_id = ?,"
            + "    netboot_enabled = ? WHERE"
            + "     nic_id = ?"
            ; 
         }

         protected void bindParams (PreparedStatement stmt)
            throws SQLException
         {
            // The nic table's key column is nic_id, and value.getId() is bound into it as the
            // fifth parameter.
            bindNic (stmt, value.getId(), value);
         }
      }.update();

      new SqlStatementTemplate (conn) {
         protected String getSql()
         {
            return
              " UPDATE failable SET"
            + "    failed = ?,"
            + "    type_id = ? WHERE"
            + "     id = ?"
            ; 
         }

         protected void bindParams (PreparedStatement stmt)
            throws SQLException
         {
            bindFailable (stmt, value.getId(), value);
         }
      }.update();

      new SqlStatementTemplate (conn) {
         protected String getSql()
         {
            return
              " UPDATE dcm_object SET"
            + "    name = ?,"
            + "    locked_until = ?,"
            + "    device_model_id = ?,"
            + "    type_id = ? WHERE"
            + "     id = ?"
            ; 
         }

         protected void bindParams (PreparedStatement stmt)
            throws SQLException
         {
            bindDo (stmt, value.getId(), value);
         }
      }.update();

   }

   
  /**
   * Delete an object based on its primary key.
   * @param conn
   *    The managed database connection to Oracle.
   * @param id
   *    The specified primary key.
  **/
   public void delete (final Connection conn, final int id)
      throws SQLException
   {
      // Rows are removed in the reverse of insert order, nic first and dcm_object last, all by the
      // same id.
      new SqlStatementTemplate (conn) {
         protected String getSql()
         {
            return
              " DELETE FROM nic WHERE"
            + "    nic_id = ?"
            ; 
         }

         protected void bindParams (PreparedStatement stmt)
            throws SQLException
         {
            stmt.setInt (1, id);
         }
      }.update();

      new SqlStatementTemplate (conn) {
         protected String getSql()
         {
            return
              " DELETE FROM failable WHERE"
            + "    id = ?"
            ; 
         }

         protected void bindParams (PreparedStatement stmt)
            throws SQLException
         {
            stmt.setInt (1, id);
         }
      }.update();

      new SqlStatementTemplate (conn) {
         protected String getSql()
         {
            return
              " DELETE FROM dcm_object WHERE"
            + "    id = ?"
            ; 
         }

         protected void bindParams (PreparedStatement stmt)
            throws SQLException
         {
            stmt.setInt (1, id);
         }
      }.update();

   }
   
   
  /**
   * Find the Nic object given the unique identity.
   * @param conn
   *    The managed database connection to Oracle.
   * @param forUpdate
   *    Obtain exclusive lock to this selection set.
   * @param id
   *    The unique id of the object.
   * @return
   *    The object, or null if not exist.
  **/
   public Nic findByPrimaryKey (final Connection conn, boolean forUpdate,
                                final int id)
      throws SQLException
   {
      // With forUpdate set, this makes a separate DcmObjectIdDAO lookup of the same id with its
      // forUpdate flag on and discards the result. The select below then runs with
      // selectOne(false) whatever forUpdate is.
      if (forUpdate)
         (new DcmObjectIdDAO()).findByPrimaryKey(conn, true, id);

      // The join needs nic.nic_id = do.id and failable.id = do.id, so a Nic is found only when all
      // three rows exist for the id.
      return (Nic)
         new SqlStatementTemplate (conn) {
            protected String getSql()
            {
               return
                 " SELECT" + FIELDS
               + " FROM"
               + "    nic nic"
               + "    ,failable failable"
               + "    ,dcm_object do"
               + " WHERE"
               + "    nic.nic_id = ?"
               + "    AND failable.id = do.id"
               + "    AND nic.nic_id = do.id"
               ; 
            }

            protected void bindParams (PreparedStatement stmt)
               throws SQLException
            {
               stmt.setInt (1, id);
            }

            // This is called to turn the selected row into a Nic through newNic.
            protected Object getValueObject (ResultSet rset)
               throws SQLException
            {
               return newNic (conn, rset);
            }
         }.selectOne(false);
   }
      

  /**
   * Find the Nic object given the unique identity,
   * with this object NOT locked.
  **/
   public Nic findByPrimaryKey (final Connection conn, final int id)
      throws SQLException
   {
      // This overload always passes forUpdate false, so no DcmObjectIdDAO lookup runs.
      return findByPrimaryKey(conn, false, id);
   }
      

  /**
   * This method retrieves an array of objects where the designated field of this object are set equally by the given key value.
  **/
   private Collection findBySystemId (
      final Connection conn, boolean forUpdate, final int systemId
   )
      throws SQLException
   {
      // Unlike findByPrimaryKey, the forUpdate flag goes straight to select(forUpdate). Every nic
      // whose system_id equals systemId is mapped through newNic.
      return
         new SqlStatementTemplate (conn) {
            protected String getSql()
            {
               return
                 " SELECT" + FIELDS
               + " FROM"
               + "    nic nic"
               + "    ,failable failable"
               + "    ,dcm_object do"
               + " WHERE"
               + "    nic.system_id = ?"
               + "    AND failable.id = do.id"
               + "    AND nic.nic_id = do.id"
               ; 
            }

            protected void bindParams (PreparedStatement stmt)
               throws SQLException
            {
               stmt.setInt (1, systemId);
            }

            protected Object getValueObject (ResultSet rset)
               throws SQLException
            {
               return newNic (conn, rset);
            }
         }.select(forUpdate);
   }

   /**
    * This overload always passes forUpdate false.
    */
   public Collection findBySystemId (
      final Connection conn, final int systemId
   )
      throws SQLException
   {
      return findBySystemId(conn, false, systemId);
   } 


  /**
   * This method retrieves an array of objects where the designated field of this object are set equally by the given key value.
  **/
   private Collection findBySwitchId (
      final Connection conn, boolean forUpdate, final int switchId
   )
      throws SQLException
   {
      // port_nic is a second alias of the nic table for the NICs of the system switchId. Each
      // switch_port row joins one of those NICs by port_id to the NIC returned by nic_id. For
      // example, switch system 7 owns nic 100, and switch_port (port_id 100, nic_id 200) yields
      // nic 200.
      return
         new SqlStatementTemplate (conn) {
            protected String getSql()
            {
               return
                 " SELECT" + FIELDS
               + " FROM"
               + "    nic nic"
               + "    ,failable failable"
               + "    ,dcm_object do"
               + "    ,switch_port port"
               + "    ,nic port_nic"
               + " WHERE"
               + "    port_nic.system_id = ?"
               + "    AND failable.id = do.id"
               + "    AND nic.nic_id = do.id"
               + "    AND nic.nic_id = port.nic_id"
               + "    AND port_nic.nic_id = port.port_id"
               ; 
            }

            protected void bindParams (PreparedStatement stmt)
               throws SQLException
            {
               stmt.setInt (1, switchId);
            }

            protected Object getValueObject (ResultSet rset)
               throws SQLException
            {
               return newNic (conn, rset);
            }
         }.select(forUpdate);
   }

   /**
    * This overload always passes forUpdate false.
    */
   public Collection findBySwitchId (
      final Connection conn, final int switchId
   )
      throws SQLException
   {
      return findBySwitchId(conn, false, switchId);
   } 
      

  /**
   * This method retrieves the netboot-enabled Nic of the given system.
  **/
   private Nic findNetbootBySystemId (
      final Connection conn, boolean forUpdate, final int systemId
   )
      throws SQLException
   {
      return (Nic)
         new SqlStatementTemplate (conn) {
            protected String getSql()
            {
               // Only nic rows whose netboot_enabled column holds 'Y' match, and selectOne gives
               // back a single object.
               return
                 " SELECT" + FIELDS
               + " FROM"
               + "    nic nic"
               + "    ,failable failable"
               + "    ,dcm_object do"
               + " WHERE"
               + "    nic.system_id = ?"
               + "    AND failable.id = do.id"
               + "    AND nic.nic_id = do.id"
               + "    AND nic.netboot_enabled = 'Y'"
               ; 
            }

            protected void bindParams (PreparedStatement stmt)
               throws SQLException
            {
               stmt.setInt (1, systemId);
            }

            protected Object getValueObject (ResultSet rset)
               throws SQLException
            {
               return newNic (conn, rset);
            }
         }.selectOne(forUpdate);
   }

   /**
    * This overload always passes forUpdate false.
    */
   public Nic findNetbootBySystemId (
      final Connection conn, final int systemId
   )
      throws SQLException
   {
      return findNetbootBySystemId(conn, false, systemId);
   } 


}
