/*
 * Reads and writes rows of the single application_protocol table as ApplicationProtocol objects.
 * Each of insert, update and delete builds one anonymous SqlStatementTemplate that supplies its
 * SQL and binds either through bindAp or just the id. The finders share FIELDS and turn each row
 * into an object with newApplicationProtocol. New ids come from sq_dictionary_id when the caller
 * passes a negative id. Every call runs on the connection the caller passes, and the class holds
 * no state between calls.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.ApplicationProtocol;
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
 * the application_protocol table.
 */

public class ApplicationProtocolDAO implements com.quasavio.kanaha.datacentermodel.dao.ApplicationProtocolDAO {

   /**
    * All columns from the application_protocol table
    */
   protected static final String FIELDS =
          " ap.id ,ap.protocol_type_id ,ap.name ,ap.description ,ap.default_client_port ,ap.default_host_port";


   /**
    * Creates a new instance of ApplicationProtocolDAO.
    */
   public ApplicationProtocolDAO() {
   }


   /**
    * Creates a ApplicationProtocol object from the current row
    * of a ResultSet.
    */
   protected ApplicationProtocol newApplicationProtocol(Connection conn,
                                      ResultSet rset) throws SQLException {
      // Reads by position in FIELDS order: id, protocol type, name, description, then the two
      // ports. The ports go through the template helper, whereas id and type use getInt, which
      // yields 0 for an SQL NULL.
      ApplicationProtocol newObject = new ApplicationProtocol();
      newObject.setId(rset.getInt(1));
      newObject.setTypeId(rset.getInt(2));
      newObject.setName(rset.getString(3));
      newObject.setDescription(rset.getString(4));
      newObject.setDefaultClientPort(SqlStatementTemplate.getInteger(rset, 5));
      newObject.setDefaultHostPort(SqlStatementTemplate.getInteger(rset, 6));

      return newObject;
   }


   /**
    * Binds the fields of a ApplicationProtocol object to a PreparedStatement.
    */
   protected void bindAp(PreparedStatement stmt,
                                int id,
                                ApplicationProtocol value) throws SQLException {
      // The id goes last, as parameter 6, so that one binder fits both statements. In the INSERT
      // the column list ends in id, and in the UPDATE the WHERE id = ? comes after the five SET
      // columns.
      stmt.setInt(1, value.getTypeId());
      stmt.setString(2, value.getName());
      stmt.setString(3, value.getDescription());
      // Both ports are bound through the template helper rather than setInt, matching the helper
      // used to read them back.
      SqlStatementTemplate.setInteger(stmt, 4, value.getDefaultClientPort());
      SqlStatementTemplate.setInteger(stmt, 5, value.getDefaultHostPort());
      stmt.setInt(6, id);
   }


   /**
    * Saves a new row in the application_protocol table and returns its id.
    * A new id is taken from the sequence if the passed object's
    * id is negative.
    */
   public int insert(final Connection conn, final ApplicationProtocol value)
                                             throws SQLException {
      // A negative id means the next value is drawn from sq_dictionary_id, while zero or above is
      // used as is. For example, -1 gets a new sequence number and 7 stays 7.
      final int id = value.getId()>=0 ? value.getId() : DatabaseHelper.getNextId(conn,
         "sq_dictionary_id");
      SqlStatementTemplate stmt = new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " INSERT INTO application_protocol ("
               + "    protocol_type_id"
               + ",    name"
               + ",    description"
               + ",    default_client_port"
               + ",    default_host_port"
               + ",    id"
               + " ) VALUES ( "
               + "?"
               + ", ?"
               + ", ?"
               + ", ?"
               + ", ?"
               + ", ?"
               + " )";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindAp(stmt,id,value);
         }
      };

      stmt.update();
      // Returns the id actually used; the passed object's id is not changed here.
      return id;
   }


   /**
    * Updates a single row in the application_protocol table.
    */
   public void update(final Connection conn, final ApplicationProtocol value)
                                                  throws SQLException {
      // The row is chosen by value.getId(). No sequence value is drawn, so the id must be that of
      // an existing row.
      new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " UPDATE application_protocol SET "
               + "    protocol_type_id = ?"
               + ",    name = ?"
               + ",    description = ?"
               + ",    default_client_port = ?"
               + ",    default_host_port = ?"
               + " WHERE "
               + "     id = ?";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindAp(stmt,value.getId(),value);
         }
      }.update();
   }


   /**
    * Deletes a single row in the application_protocol table.
    */
   public void delete(final Connection conn, final int id)
                                                 throws SQLException {
      new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " DELETE FROM application_protocol WHERE "
               + "    id = ?";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            // Only the id is bound, so the delete removes the row with that id whatever its other
            // columns hold.
            stmt.setInt(1, id);
         }
      }.update();
   }


   /**
    * Selects a single row from the application_protocol table.
    */
   private ApplicationProtocol findByPrimaryKey(final Connection conn,
                                      boolean forUpdate,
                                      final int id)
                                      throws SQLException {
      // Looks up one row by id; the cast is needed because getValueObject is declared to return
      // Object.
      return (ApplicationProtocol) new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " SELECT" + FIELDS
               + " FROM"
               + "    application_protocol ap"
               + " WHERE"
               + "    ap.id = ?";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, id);
         }

         // Rows are built by newApplicationProtocol, so each finder's select list must be FIELDS
         // in its given order.
         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newApplicationProtocol(conn, rset);
         }
      }.selectOne(forUpdate);
   }


   /**
    * Selects a single row from the application_protocol table.
    */
   public ApplicationProtocol findByPrimaryKey(Connection conn, int id)
                                     throws SQLException {
      // Each public finder here passes forUpdate as false, and the private locking variants have
      // no other caller.
      return findByPrimaryKey(conn,false, id);
   }


   /**
    * Selects a single row from the application_protocol table.
    */
   private ApplicationProtocol findByName(final Connection conn,
                                      boolean forUpdate,
                                      final String name)
                                      throws SQLException {
      return (ApplicationProtocol) new SqlStatementTemplate(conn) {
         protected String getSql() {
            // Exact match on the name column, with no ORDER BY.
            return " SELECT" + FIELDS
               + " FROM"
               + "    application_protocol ap"
               + " WHERE"
               + "    ap.name = ?";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setString(1, name);
         }

         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newApplicationProtocol(conn, rset);
         }
      }.selectOne(forUpdate);
   }


   /**
    * Selects a single row from the application_protocol table.
    */
   public ApplicationProtocol findByName(Connection conn, String name)
                                     throws SQLException {
      return findByName(conn,false, name);
   }


   /**
    * Selects all rows of a given protocol type from the application_protocol table.
    */
   private Collection findByTypeId(final Connection conn,
                                     boolean forUpdate, final int typeId)
                                     throws SQLException {
      return new SqlStatementTemplate(conn) {
         protected String getSql() {
            // All protocols of one protocol type, sorted by name.
            return " SELECT" + FIELDS
               + " FROM"
               + "    application_protocol ap"
               + " WHERE"
               + "    ap.protocol_type_id = ?"
               + " ORDER BY ap.name"
              ;
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, typeId);
         }

         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newApplicationProtocol(conn, rset);
         }
      }.select(forUpdate);
   }


   /**
    * Selects all rows of a given protocol type from the application_protocol table.
    */
   public Collection findByTypeId(Connection conn, int typeId)
                                     throws SQLException {
      return findByTypeId(conn,false, typeId);
   }


   /**
    * Selects all rows from the application_protocol table.
    */
   private Collection findAll(final Connection conn,
                                     boolean forUpdate)
                                     throws SQLException {
      return new SqlStatementTemplate(conn) {
         protected String getSql() {
            // No WHERE clause and no parameters, so bindParams below stays empty; every row is
            // returned, sorted by name.
            return " SELECT" + FIELDS
               + " FROM"
               + "    application_protocol ap"
               + " ORDER BY ap.name"
              ;
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
         }

         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newApplicationProtocol(conn, rset);
         }
      }.select(forUpdate);
   }


   /**
    * Selects all rows from the application_protocol table.
    */
   public Collection findAll(Connection conn)
                                     throws SQLException {
      return findAll(conn,false);
   }


}
