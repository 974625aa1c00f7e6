package com.quasavio.kanaha.datacentermodel.util;

import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.datacentermodel.db2.SQL0407;
import com.quasavio.kanaha.datacentermodel.db2.SQL0530;
import com.quasavio.kanaha.datacentermodel.db2.SQL0545;
import com.quasavio.kanaha.datacentermodel.db2.SQL0803;
import com.quasavio.kanaha.datacentermodel.oracle.Ora00001;
import com.quasavio.kanaha.datacentermodel.oracle.Ora02290;
import com.quasavio.kanaha.datacentermodel.oracle.Ora02291;
import com.quasavio.kanaha.util.DatabaseType;
import com.quasavio.kanaha.util.GenericConfig;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

public class DatabaseHelper {
   public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp\n5724-F75\n(C) Copyright Example Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   /**
    * One implementation per supported database type. Each method returns SQL text in that
    * database's dialect, and the choice is made once by getFlavor().
    */
   private interface DatabaseFlavour {

      /**
       * Under some environments (SQL SELECT definitions that contain table Joins) an exclusive lock must be obtained
       * at SELECT time.
       * 
       * @return The database specific suffix to an SQL SELECT.
       */
      public String getForupdateSuffix();

      /**
       * @return SQL Statement to return the current date and time.
       */
      public String getSysdate();

      /**
       * Returns a vendor specific SQL expression to return the next id for a given field.
       * Under DB2, this will always be prefixed with NEXTVAL FOR.
       * @param seq The sequence name from whence to extract the next value.
       * @return A vendor specific SQL expression to return the next id for a given field.
       */
      public String getNextId(String seq);

      /**
       * @return Array of SQLExceptionFormatters used to augment SQLExceptions with more information on the
       * underlying exception.
       */
      public SQLExceptionFormatter[] getSQLExceptionFormatters();

      /**
       * Create an SQL where clause fragment that matches values of a specified column
       * that lie within the given number of hours before the current time.
       * @param column The column on which to search
       * @param hours The number of hours prior to the current time.
       * @return the WHERE condition in the appropriate Database language
       */
      public String getRecentlyChangedWhere(String column, int hours);

      /**
       * @return a database flavored condition filtering a column to data between specified days
       * @param column corresponds to the date column to filter
       * @param start is a date in yyyy-mm-dd format
       * @param end is a date in yyyy-mm-dd format
       */

      public String getSelectBetweenDays(String column, String start, String end);
   }

   private static class OracleFlavour implements DatabaseFlavour {
       public String getForupdateSuffix() {
         return "FOR UPDATE";
       }

       public String getSysdate() {
         return "SELECT sysdate FROM DUAL";
       }

       public String getNextId(String seq) {
         StringBuffer rv = new StringBuffer();
         rv.append("SELECT ").append(seq).append(".nextval FROM DUAL");
         return rv.toString();
       }
       
       public SQLExceptionFormatter[] getSQLExceptionFormatters() {
         return new SQLExceptionFormatter[] { new Ora00001(), new Ora02290(), new Ora02291() };
       }

       public String getRecentlyChangedWhere(String column, int hours) {
         StringBuffer rv = new StringBuffer();
         // Subtracting a number from an Oracle DATE subtracts days, so 1/24 is one hour; hours = 3
         // gives SYSDATE - 0.125 days.
         rv.append(column).append(" > SYSDATE - 1/24*").append(hours);
         return rv.toString();
       }
       
       public String getSelectBetweenDays(String column, String start, String end) {
         StringBuffer rv = new StringBuffer();
         // start and end are placed inside quoted literals, so callers must pass them already
         // escaped. The range spans whole days, from 00:00:00 on start to 23:59:59 on end, so the
         // same value for both covers one full day.
         rv.append(column).append(" BETWEEN TO_DATE ('").append(start).append(" 00:00:00','YYYY-MM-DD HH24:MI:SS') AND TO_DATE ('").append(end).append(" 23:59:59','YYYY-MM-DD HH24:MI:SS')");
         return rv.toString();
       }
     }
   
   private static class DB2Flavour implements DatabaseFlavour {
      public String getForupdateSuffix() {
         // WITH RS asks DB2 for read stability, so locks on the selected rows are held until the
         // transaction ends.
         return "FOR UPDATE WITH RS";
      }

      public String getSysdate() {
         return "select current timestamp from sysibm.sysdummy1";
      }

      public String getNextId(String seq) {
         StringBuffer rv = new StringBuffer();
         rv.append("SELECT NEXTVAL FOR ").append(seq).append(" FROM SYSIBM.SYSDUMMY1");
         return rv.toString();
      }

      public SQLExceptionFormatter[] getSQLExceptionFormatters() {
        return new SQLExceptionFormatter[] { new SQL0407(), new SQL0530(), new SQL0545(), new SQL0803() };
      }

      public String getRecentlyChangedWhere(String column, int hours) {
        StringBuffer rv = new StringBuffer();
        // Uses DB2 labeled-duration arithmetic, so hours = 3 subtracts three hours from the
        // current timestamp.
        rv.append(column).append(" > CURRENT TIMESTAMP - ").append(hours).append(" HOURS");
        return rv.toString();
      }
      
      public String getSelectBetweenDays(String column, String start, String end) {
        StringBuffer rv = new StringBuffer();
        // Same whole-day range as the Oracle form, written in DB2's TIMESTAMP(date, time) syntax
        // with dot-separated time parts.
        rv.append(column).append(" BETWEEN ").append("TIMESTAMP('").append(start).append("', '00.00.00') AND ").append("TIMESTAMP('").append(end).append("','23.59.59')");
        return rv.toString();
      }
    }
   
   private static DatabaseFlavour delegate;

   /**
    * Synchronized lazy initialisation: the flavour is chosen on first use and kept for the life of
    * the class, so a later configuration change is not picked up. An unknown type leaves delegate
    * null, so every call throws again.
    */
   private static synchronized DatabaseFlavour getFlavor() {
      if (delegate == null) {
         String dbType = GenericConfig.getDCMDatabaseType();
         if (dbType.equalsIgnoreCase(DatabaseType.DB2Database)) {
            delegate = new DB2Flavour();      
         } else if (dbType.equalsIgnoreCase(DatabaseType.OracleDatabase)) {
            delegate = new OracleFlavour();
         } else {
            throw new DataCenterSystemException(ErrorCode.dcmUnknownDatabaseType, new String [] { dbType });
         }
      }
      return delegate;
   }
   
   /**
    * Under some environments (SQL SELECT definitions that contain table Joins) an exclusive lock must be obtained
    * at SELECT time.
    * 
    * @return The database specific suffix to an SQL SELECT.
    */
   public static String getForupdateSuffix() {
      return getFlavor().getForupdateSuffix();
   }

   /**
      @param conn The Connection on which the SQL will be executed
      @return SQL Timestamp computed from database time
    */
   public static Date getSysdate(Connection conn) throws SQLException {
      Statement stmt = conn.createStatement();
      try {
         ResultSet rset = stmt.executeQuery(getFlavor().getSysdate());
         // The dummy-table query returns exactly one row, so the result of next() is not checked.
         rset.next();
         Date rv = rset.getTimestamp(1);
         rset.close();
         return rv;
      } finally {
         // Runs even when the query fails. Under JDBC, closing the statement also closes any
         // result set still open on it.
         stmt.close();
      }
   }

   /**
    * Generate the next value for a specified sequence.
    * @param seq The name of the sequence.
    * @return The next Id in the specified sequence.
    */
   public static int getNextId(Connection conn, String seq) throws SQLException {
      Statement stmt = conn.createStatement();
      try {
      // seq is inserted into the SQL text unchanged, so it must be a sequence name.
      ResultSet rset = stmt.executeQuery(getFlavor().getNextId(seq));
         rset.next();
         int newId = rset.getInt(1);
         rset.close();
         return newId;
      } finally {
         stmt.close();
      }
   }

   /**
    * Augment a SQLException with information from the underlying database.  Each formatter of the current
    * database flavour is tried in turn; the first one that accepts the exception and produces a message is used
    * to augment the information found in the SQLException.  If none does, we return the original exception.
    * @param exc The SQLException being propogated to the caller.
    * @return Either the original SQLException or a new SQLException with modified information.
    */
   public static SQLException formatSQLException(Connection conn, SQLException exc) {
      // Order matters: the first formatter that accepts the exception and returns a message wins.
      // A formatter that throws counts as declining.
      SQLExceptionFormatter [] formatter = getFlavor().getSQLExceptionFormatters();
      for (int i=0; i < formatter.length; i++) {
         try {
            if (formatter[i].accepts(exc)) {
               String message = formatter[i].format(conn, exc);
               if (message != null) {
                  StringBuffer sb = new StringBuffer(exc.getMessage());
                  sb.append("DETAILS: ").append(message).append('\n');
                  // SQLState and vendor error code are copied so callers that test them see the
                  // same values. The original exception stays reachable through
                  // getNextException().
                  SQLException newExc = new SQLException(sb.toString(), exc.getSQLState(), exc.getErrorCode());
                  newExc.setNextException(exc);
                  return newExc;
               }
            }
         } catch (Exception ignored) {
            // allow other formatters to attempt to format our exception
         }
      }
      // Just return the original exception
      return exc;
   }

   /**
    * Create a WHERE clause fragment that search for an amount of time before the current time.
    * @param column The column on which to search.
    * @param hours The number of hours before the current time that will be contained within the WHERE clause.
    * @return the WHERE clause fragment
    */
   public static String getRecentlyChangedWhere(String column, int hours) {
      return getFlavor().getRecentlyChangedWhere(column, hours);
   }
   
   public static String getSelectBetweenDays(String column, String start, String end) {
      // Only the date strings are escaped; column is inserted as is and must be a column name.
      return getFlavor().getSelectBetweenDays(column, escapeLiteral(start), escapeLiteral(end));
   }

   /**
    * Doubles each single quote so the value can sit inside an SQL string literal, e.g. a'b becomes
    * a''b. null is returned unchanged.
    */
   private static String escapeLiteral(String value) {
      if (value == null) {
         return null;
      }
      StringBuffer sb = new StringBuffer(value.length());
      for (int i = 0; i < value.length(); i++) {
         char c = value.charAt(i);
         if (c == '\'') {
            sb.append('\'');
         }
         sb.append(c);
      }
      return sb.toString();
   }
}
