package com.quasavio.kanaha.datacentermodel.oracle;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This class handles ORA-00001 unique constraint violated error.
 * <PRE>
 * Oracle error message:
 *
 *   ORA-00001: unique constraint (<owner>.<table>) violated
 *
 *   *Cause: An UPDATE or INSERT statement attempted to insert a
 *           duplicate key. For Trusted Oracle configured in DBMS
 *           MAC mode, you may see this message if a duplicate entry
 *           exists at a different level.
 * </PRE>
**/
public class Ora00001 
   extends AbstractContraintViolationFormatter
{
   public final static String IBM_COPYRIGHT =
      "Licensed Materials - Property of Example Corp\n" +
      "5724-F75\n" +
      "(C) Copyright Example Corp.  2003\n" +
      "All Rights Reserved\n" +
      "US Government Users Restricted Rights -" +
      "Use, duplication or \n" +
      "disclosure restricted by GSA ADP Schedule " +
      "Contract with Example Corp.";


   private static final int ERROR_CODE = 1;

   /**
    * Rows are ordered by position so the column list follows the order of the key columns.
    */
   protected String getSql()
   {
      return
         "SELECT owner, table_name, column_name, position "
      + "FROM user_cons_columns "
      + "WHERE owner = ? AND constraint_name = ? "
      + "ORDER by position"
      + " "
      ;
   }

   public boolean accepts (SQLException exc)
   {
      // Only ORA-00001 is handled here, and its code is 1.
      return (exc.getErrorCode() == ERROR_CODE);
   }

   protected String format (ResultSet rset)
      throws SQLException
   {
      String owner     = null;
      String tableName = null;
      ArrayList columns = new ArrayList();

      // Owner and table are the same on every row, so the last values read are kept. If no row
      // matches, both stay null and the column list is empty.
      while (rset.next()) {
         owner = rset.getString("owner");
         tableName = rset.getString("table_name");
         columns.add(rset.getString("column_name"));
      }

      return format(ERROR_CODE, new Object[] {
         owner, tableName, format(columns)
      });
   }
}
