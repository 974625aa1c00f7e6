/*
 * Maps one application record, spread over the dcm_object, maintainable and application tables and
 * keyed by the same id, to and from Application objects over JDBC. Each operation builds an
 * anonymous SqlStatementTemplate that supplies its SQL text and binds parameters through one of
 * the three bind helpers. For queries, the template also turns each row into an object through
 * newApplication. Writes run one statement per table in a fixed order on the caller's connection,
 * so the three rows stay consistent only as far as the caller's transaction handling keeps them
 * so. Every query joins the three tables on id and selects the columns in FIELDS, whose order
 * newApplication relies on. The class keeps no state between calls.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.Application;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * A JDBC Data Access Object. This class handles
 * insert, updates, deletes and finds for rows in
 * the application table.
 */

public class ApplicationDAO implements com.quasavio.kanaha.datacentermodel.dao.ApplicationDAO {

   /**
    * All columns from the object table
    */
   protected static final String FIELDS =
             " do.name "
           + ",do.locked_until "
           + ",do.device_model_id "
           + ",maintainable.in_maintenance "
           + ",application.application_id "
           + ",do.type_id "
           + ",application.priority "
           + ",application.customer_id";


   /**
    * Creates a new instance of ApplicationDAO.
    */
   public ApplicationDAO() {
   }



   /**
    * Creates a Application object from the current row
    * of a ResultSet.
    */
   protected Application newApplication(Connection conn,
                                      ResultSet rset) throws SQLException {
      // Columns are read by position, so index n here is the nth entry of FIELDS; moving a column
      // in FIELDS without renumbering these reads would put values into the wrong setters.
      Application newObject = new Application();
      newObject.setName(rset.getString(1));
      // Locked-until, device model and the maintenance flag go through the template's helpers. The
      // id, type, priority and customer id use plain getInt and getDouble, which return 0 for an
      // SQL NULL.
      newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 2));
      newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 3));
      newObject.setInMaintenance(SqlStatementTemplate.getBoolean(rset, 4));
      newObject.setId(rset.getInt(5));
      // The numeric type id from do.type_id, not maintainable.type_id, is turned into a
      // DcmObjectType through its lookup method.
      newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(6)));
      newObject.setPriority(rset.getDouble(7));
      newObject.setCustomerId(rset.getInt(8));
      
      return newObject;
   }


   /**
    * Binds the application table fields of a Application object
    * to a PreparedStatement.
    */
   protected void bindApplication(PreparedStatement stmt,
                                int id,
                                Application value) throws SQLException {
      // These positions fit both the INSERT column list (priority, customer_id, application_id)
      // and the UPDATE, where priority and customer_id come first and the id fills the WHERE
      // clause, so one binder serves both. The id is passed in rather than read from value so that
      // insert can bind a freshly drawn sequence number.
      stmt.setDouble(1, value.getPriority());
      stmt.setInt(2, value.getCustomerId());
      stmt.setInt(3, id);
   }


   /**
    * Binds the maintainable table fields of a Application object
    * to a PreparedStatement.
    */
   protected void bindMaintainable(PreparedStatement stmt,
                                int id,
                                Application value) throws SQLException {
      // Binds in_maintenance, type_id, then the id, matching the column order of both the
      // maintainable INSERT and UPDATE. getObjectType() must not return null, or the getId() call
      // here throws a NullPointerException.
      SqlStatementTemplate.setBoolean(stmt, 1, value.isInMaintenance());
      stmt.setInt(2, value.getObjectType().getId());
      stmt.setInt(3, id);
   }


   /**
    * Binds the dcm_object table fields of a Application object
    * to a PreparedStatement.
    */
   protected void bindDo(PreparedStatement stmt,
                                int id,
                                Application value) throws SQLException {
      // Binds name, locked_until, device_model_id, type_id, and finally the id as the fifth
      // parameter, which is the last column of the dcm_object INSERT and the WHERE key of its
      // UPDATE.
      stmt.setString(1, value.getName());
      SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
      SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
      stmt.setInt(4, value.getObjectType().getId());
      stmt.setInt(5, id);
   }


   /**
    * Saves a new row in the application table and returns its id.
    * A new id is taken from the sequence if the passed object's
    * id is negative.
    */
   public int insert(final Connection conn, final Application value)
                                             throws SQLException {
      // Zero or a positive id is kept as given, and only a negative id draws the next value from
      // sq_object_id. For example, an id of -1 gets the next sequence number, while an id of 42 is
      // stored as 42. The value is final so the anonymous templates below can capture it, and the
      // same id is written to all three rows.
      final int id = value.getId()>=0 ? value.getId() : DatabaseHelper.getNextId(conn,
         "sq_object_id");
      // The dcm_object row goes in first, then maintainable, then application. Each update() runs
      // before the next template is built, so if a later insert throws, the earlier statements
      // have already run on conn unless the caller's transaction rolls them back.
      SqlStatementTemplate dostmt = new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " INSERT INTO dcm_object ("
               + "    name"
               + ",    locked_until"
               + ",    device_model_id"
               + ",    type_id"
               + ",    id"
               + " ) VALUES ( "
               + "?"
               + ", ?"
               + ", ?"
               + ", ?"
               + ", ?"
               + " )";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindDo(stmt,id,value);
         }
      };

      dostmt.update();
      
      SqlStatementTemplate maintstmt = new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " INSERT INTO maintainable ("
               + "    in_maintenance"
               + ",    type_id"
               + ",    id"
               + " ) VALUES ( "
               + "?"
               + ", ?"
               + ", ?"
               + " )";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindMaintainable(stmt,id,value);
         }
      };

      maintstmt.update();
      
      SqlStatementTemplate appstmt = new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " INSERT INTO application ("
               + "    priority"
               + ",    customer_id"
               + ",    application_id"
               + " ) VALUES ( "
               + "?"
               + ", ?"
               + ", ?"
               + " )";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindApplication(stmt,id,value);
         }
      };

      appstmt.update();
      // Returns the id actually used, which differs from value.getId() when a sequence value was
      // drawn; value itself is not given the new id here.
      return id; 
   }


   /**
    * Updates a single row in the application table.
    */
   public void update(final Connection conn, final Application value)
                                                  throws SQLException {
   	
      // Updates run on application, then maintainable, then dcm_object, each keyed by
      // value.getId(). Unlike insert, no sequence value is drawn, so the object must already carry
      // the id of existing rows.
      SqlStatementTemplate appstmt = new SqlStatementTemplate(conn) {
          protected String getSql() {
             return " UPDATE application SET "
                + "    priority = ?"
                + ",    customer_id = ?"
                + " WHERE "
                + "     application_id = ?";
          }

          protected void bindParams(PreparedStatement stmt) throws SQLException {
             bindApplication(stmt,value.getId(),value);
          }
       };

       appstmt.update();
          
      SqlStatementTemplate maintstmt = new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " UPDATE maintainable SET "
               + "    in_maintenance = ?"
               + ",    type_id = ?"
               + " WHERE "
               + "     id = ?";
         }
   
         protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindMaintainable(stmt,value.getId(),value);
         }
      };
   
      maintstmt.update();
   
      // The type id is rewritten in dcm_object as well as in maintainable, so both copies get the
      // value of getObjectType().
      SqlStatementTemplate dostmt = new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " UPDATE dcm_object SET "
               + "    name = ?"
               + ",    locked_until = ?"
               + ",    device_model_id = ?"
               + ",    type_id = ?"
               + " WHERE "
               + "     id = ?";
         }
   
         protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindDo(stmt,value.getId(),value);
         }
      };

      dostmt.update();
   }


   /**
    * Deletes a single row in the application table.
    */
   public void delete(final Connection conn, final int id)
                                                 throws SQLException {
      // Rows are removed in the reverse of insert order (application, then maintainable, then
      // dcm_object), all for the same id.
      SqlStatementTemplate appstmt = new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " DELETE FROM application WHERE "
               + "    application_id = ?";
         }
   
         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, id);
         }
      };

      appstmt.update();
      
      SqlStatementTemplate maintstmt = new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " DELETE FROM maintainable WHERE "
               + "    id = ?";
         }
   
         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, id);
         }
      };

      maintstmt.update();
      
      SqlStatementTemplate dostmt = new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " DELETE FROM dcm_object WHERE "
               + "    id = ?";
         }
   
         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, id);
         }
      };

      dostmt.update();      
   }


   /**
    * Selects a single row from the application table.
    */
   private Application findByPrimaryKey(final Connection conn,
                                      boolean forUpdate,
                                      final int id)
                                      throws SQLException {
      // Inner join of the three tables restricted to one id, so a row is found only when all three
      // tables hold that id. The cast is needed because getValueObject is declared to return
      // Object.
      return (Application) new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " SELECT" + FIELDS
               + " FROM"
               + "    application application"
               + "    ,maintainable maintainable"
               + "    ,dcm_object do"
               + " WHERE"
               + "    application.application_id = ?"
               + "    AND do.id = maintainable.id"
               + "    AND application.application_id = do.id";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, id);
         }

         // Each row is built by newApplication, so the select list must be FIELDS, unchanged and
         // in its order.
         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newApplication(conn, rset);
         }
      }.selectOne(forUpdate);
   }


   /**
    * Selects a single row from the application table.
    */
   public Application findByPrimaryKey(Connection conn, int id)
                                     throws SQLException {
      // Each public finder in this class passes forUpdate as false, and the private variants have
      // no other caller.
      return findByPrimaryKey(conn,false, id);
   }


   /**
    * Selects all rows from the application table.
    */
   private Collection findAll(final Connection conn,
                                     boolean forUpdate)
                                     throws SQLException {
      // The same three-way join with no parameters, sorted by name; an application missing from
      // any of the three tables is left out.
      return new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " SELECT" + FIELDS
               + " FROM"
               + "    application application"
               + "    ,maintainable maintainable"
               + "    ,dcm_object do"
               + " WHERE"
               + "    do.id = maintainable.id"
               + "    AND application.application_id = do.id"
               + " ORDER BY do.name"
               ;
         }

         // Nothing to bind, as this SQL has no placeholders.
         protected void bindParams(PreparedStatement stmt) throws SQLException {
         }

         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newApplication(conn, rset);
         }
      }.select(forUpdate);
   }


   /**
    * Selects all rows from the application table.
    */
   public Collection findAll(Connection conn)
                                     throws SQLException {
      return findAll(conn,false);
   }


   /**
    * Selects a single row from the application table.
    */
   private Application findByName(final Connection conn,
                                      boolean forUpdate,
                                      final String name)
                                      throws SQLException {
      return (Application) new SqlStatementTemplate(conn) {
         protected String getSql() {
            // Matches dcm_object.name exactly through a bound string parameter, within the same
            // three-way join.
            return " SELECT" + FIELDS
               + " FROM"
               + "    application application"
               + "    ,maintainable maintainable"
               + "    ,dcm_object do"
               + " WHERE"
               + "    do.name = ?"
               + "    AND do.id = maintainable.id"
               + "    AND application.application_id = do.id"
               + " ORDER BY do.name"
               ;
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setString(1,name);
         }

         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newApplication(conn, rset);
         }
      }.selectOne(forUpdate);
   }


   /**
    * Selects a single row from the application table.
    */
   public Application findByName(Connection conn, String name)
                                     throws SQLException {
      return findByName(conn,false, name);
   }


   /**
    * Selects all rows of a given customer from the application table.
    */
   private Collection findByCustomerId(final Connection conn,
                                     boolean forUpdate, final int customerId)
                                     throws SQLException {
      return new SqlStatementTemplate(conn) {
         protected String getSql() {
            // Returns every application of one customer that has rows in all three tables, sorted
            // by name.
            return " SELECT" + FIELDS
               + " FROM"
               + "    application application"
               + "    ,maintainable maintainable"
               + "    ,dcm_object do"
               + " WHERE"
               + "    application.customer_id = ?"
               + "    AND do.id = maintainable.id"
               + "    AND application.application_id = do.id"
               + " ORDER BY do.name"
               ;
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1,customerId);
         }

         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newApplication(conn, rset);
         }
      }.select(forUpdate);
   }


   /**
    * Selects all rows of a given customer from the application table.
    */
   public Collection findByCustomerId(Connection conn, int customerId)
                                     throws SQLException {
      return findByCustomerId(conn,false, customerId);
   }


   /**
    * Selects all in maintenance rows from the application table.
    */
   private Collection findInMaintenance(final Connection conn, boolean forUpdate)
                                     throws SQLException {
      return new SqlStatementTemplate(conn) {
         protected String getSql() {
            // The maintenance filter compares against the literal 'Y', so it matches only rows
            // whose stored flag is exactly that value. There is no ORDER BY, so rows come back in
            // whatever order the database returns.
            return " SELECT" + FIELDS
               + " FROM"
               + "    application application"
               + "    ,maintainable maintainable"
               + "    ,dcm_object do"
               + " WHERE"
               + "    do.id = maintainable.id"
               + "    AND application.application_id = do.id"
               + "    AND maintainable.in_maintenance='Y'"
               ;
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
         }

         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newApplication(conn, rset);
         }
      }.select(forUpdate);
   }

   /**
    * Selects all in maintenance rows from the application table.
    */
   public Collection findInMaintenance(Connection conn)
                                     throws SQLException {
      return findInMaintenance(conn,false);
   }


}
