/*
 * Turns an Oracle check-constraint failure, error code 2290, into a message. accepts picks an
 * SQLException by its vendor error code. getSql looks up the constraint's owner, table and search
 * condition in user_constraints by owner and constraint name. format reads that row and passes the
 * three values to the inherited format(int, Object[]).
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class handles ORA-02290 check constraint violated error.
 * <PRE>
 * Oracle error message:
 *
 * ORA-02290: check constraint
 *            (OWNER.TABLE_NAME)
 *            violated
 * *Cause: The values being inserted do not satisfy the named check
 *         constraint.
 * </PRE>
**/
public class Ora02290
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


   /**
    * This is compared with SQLException.getErrorCode() in accepts and also passed to the inherited
    * format as the message's code.
    */
   private static final int ERROR_CODE = 2290;

   protected String getSql()
   {
      return
         "SELECT owner, table_name, search_condition "
      + "FROM user_constraints "
      + "WHERE owner = ? AND constraint_name = ?"
      ;
   }

   public boolean accepts (SQLException exc)
   {
      return (exc.getErrorCode() == ERROR_CODE);
   }

   protected String format (ResultSet rset)
      throws SQLException
   {
      String owner     = null;
      String tableName = null;
      String condition = null;

      // Only the first row is read, since owner and constraint name select one constraint. If no
      // row comes back, owner, tableName and condition stay null and are passed to format as null.
      if (rset.next())
      {
         owner = rset.getString("owner");
         tableName = rset.getString("table_name");
         condition = rset.getString("search_condition");
      }

      return format(ERROR_CODE, new Object[] {
         owner, tableName, condition
      });
   }
}
