/*
 * Reads rows of the app_protocol_operation table, each pairing an application protocol id with an
 * operation type id, and returns them as ApplicationProtocolOperation objects. The class offers
 * only finders, with no insert, update or delete. The pair of ids is the lookup key for
 * findByPrimaryKey, while either id alone selects a collection of rows. Every finder builds an
 * anonymous SqlStatementTemplate that binds its ids and maps rows through
 * newApplicationProtocolOperation.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.ApplicationProtocolOperation;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * A JDBC Data Access Object. This class handles
 * finds for rows in the app_protocol_operation table.
 */

public class ApplicationProtocolOperationDAO implements com.quasavio.kanaha.datacentermodel.dao.ApplicationProtocolOperationDAO {

   /**
    * All columns from the app_protocol_operation table
    */
   protected static final String FIELDS =
          " apo.app_protocol_id ,apo.operation_type_id";


   /**
    * Creates a new instance of ApplicationProtocolOperationDAO.
    */
   public ApplicationProtocolOperationDAO() {
   }


   /**
    * Creates a ApplicationProtocolOperation object from the current row
    * of a ResultSet.
    */
   protected ApplicationProtocolOperation newApplicationProtocolOperation(Connection conn,
                                      ResultSet rset) throws SQLException {
      ApplicationProtocolOperation newObject = new ApplicationProtocolOperation();
      // Column 1 is app_protocol_id and column 2 is operation_type_id, in FIELDS order; getInt
      // gives 0 if either is SQL NULL.
      newObject.setAppProtocolID(rset.getInt(1));
      newObject.setOperationTypeID(rset.getInt(2));
      return newObject;
   }


   /**
    * Selects a single row from the app_protocol_operation table.
    */
   private ApplicationProtocolOperation findByPrimaryKey(final Connection conn,
                                      boolean forUpdate,
                                      final int appProtocolID, final int operationTypeID)
                                      throws SQLException {
      // The cast is needed because getValueObject is declared to return Object.
      return (ApplicationProtocolOperation) new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " SELECT" + FIELDS
               + " FROM"
               + "    app_protocol_operation apo"
               + " WHERE"
               + "    apo.app_protocol_id = ?"
               + "    AND apo.operation_type_id = ?";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            // Both ids are required and are bound in the order of the WHERE clause: protocol id
            // first, then operation type.
            stmt.setInt(1, appProtocolID);
            stmt.setInt(2, operationTypeID);
         }

         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newApplicationProtocolOperation(conn, rset);
         }
      }.selectOne(forUpdate);
   }


   /**
    * Selects a single row from the app_protocol_operation table.
    */
   public ApplicationProtocolOperation findByPrimaryKey(Connection conn, int appProtocolID, int operationTypeID)
                                     throws SQLException {
      // Each public finder here passes forUpdate as false, and the private variants have no other
      // caller.
      return findByPrimaryKey(conn,false, appProtocolID, operationTypeID);
   }


   /**
    * Selects all app protocol operations for this protocol
    */
   private Collection findByApplicationProtocol(final Connection conn,
                                     boolean forUpdate, final int appProtocolID)
                                     throws SQLException {
      return new SqlStatementTemplate(conn) {
         protected String getSql() {
            // All rows for one application protocol. There is no ORDER BY, so the collection
            // follows the order the database returns.
            return " SELECT" + FIELDS
               + " FROM"
               + "    app_protocol_operation apo"
               + " WHERE"
               + "    apo.app_protocol_id = ?"
              ;
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, appProtocolID);
         }

         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newApplicationProtocolOperation(conn, rset);
         }
      }.select(forUpdate);
   }


   /**
    * Selects all app protocol operations for this protocol
    */
   public Collection findByApplicationProtocol(Connection conn, int appProtocolID)
                                     throws SQLException {
      return findByApplicationProtocol(conn,false, appProtocolID);
   }


   /**
    * Selects all app protocol operations for this operation type
    */
   private Collection findByOperationType(final Connection conn,
                                     boolean forUpdate, final int operationTypeID)
                                     throws SQLException {
      return new SqlStatementTemplate(conn) {
         protected String getSql() {
            // All rows for one operation type, likewise in no set order.
            return " SELECT" + FIELDS
               + " FROM"
               + "    app_protocol_operation apo"
               + " WHERE"
               + "    apo.operation_type_id = ?"
              ;
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, operationTypeID);
         }

         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newApplicationProtocolOperation(conn, rset);
         }
      }.select(forUpdate);
   }


   /**
    * Selects all app protocol operations for this operation type
    */
   public Collection findByOperationType(Connection conn, int operationTypeID)
                                     throws SQLException {
      return findByOperationType(conn,false, operationTypeID);
   }


}
