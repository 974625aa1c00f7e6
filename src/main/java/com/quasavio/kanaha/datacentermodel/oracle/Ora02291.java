package com.quasavio.kanaha.datacentermodel.oracle;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This class handles ORA-02291 foreign key violated error.
 * <PRE>
 * Oracle error message:
 *
 *   ORA-02291: integrity constraint (<owner>.<table>.<column>)
 *              Violated - parent key not found
 *
 *   *Cause: A foreign key value has no matching primary key value.
 *           For Trusted Oracle configured in DBMS MAC mode, you may
 *           see this message if a parent key exists in another
 *           label.
 * </PRE>
 * <PRE>
 * Oracle error message:
 *
 *   ORA-02292: integrity constraint (<owner>.<constraint>) violated 
 *              - child record found
 *
 *   *Cause: Attempted to delete a parent key value that had a foreign
 *           key dependency.
 * </PRE>
**/
public class Ora02291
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


   private static final int ERROR_CODE = 2291;
   private static final int ERROR_CODE2 = 2292;

   /**
    * The foreign key columns (cc1) are joined to the referenced key columns (cc2) by position.
    * Each row therefore pairs a child column with its parent column, and ordering by position
    * keeps the two lists aligned.
    */
   protected String getSql()
   {
      return
         "SELECT cc1.owner as owner, cc1.position as position, "
      + "       cc1.table_name, cc1.column_name, "
      + "       cc2.owner as r_owner, cc2.table_name as r_table_name, "
      + "       cc2.column_name as r_column_name "
      + "FROM user_constraints c, user_cons_columns cc1, "
      + "user_cons_columns cc2 "
      + "WHERE c.owner = cc1.owner AND c.constraint_name = cc1.constraint_name"
      + "   AND c.owner = cc2.owner AND c.r_constraint_name = cc2.constraint_name"
      + "   AND cc1.position = cc2.position"
      + "   AND c.owner = ? AND c.constraint_name = ? "
      + "ORDER BY cc1.owner, cc1.constraint_name, cc1.position"
      ;
   }

   public boolean accepts (SQLException exc)
   {
      // ORA-02291 (parent key not found) and ORA-02292 (child record found) both name the foreign
      // key constraint, so the same lookup serves both codes.
      return (exc.getErrorCode() == ERROR_CODE) 
         || (exc.getErrorCode() == ERROR_CODE2);
   }

   protected String format (ResultSet rset)
      throws SQLException
   {
      String    owner = null;
      String    tableName = null;
      ArrayList columns = new ArrayList();

      String    rOwner = null;
      String    rTableName = null;
      ArrayList rColumns = new ArrayList();

      // If no row matches, the owners and tables stay null and both column lists stay empty.
      while (rset.next()) {
         owner = rset.getString("owner");
         tableName = rset.getString("table_name");
         columns.add(rset.getString("column_name"));

         rOwner = rset.getString("r_owner");
         rTableName = rset.getString("r_table_name");
         rColumns.add(rset.getString("r_column_name"));
      }

      // ERROR_CODE is used even for 2292, so both errors share one message pattern. That pattern
      // takes six arguments: the child owner, table and columns, then the parent owner, table and
      // columns.
      return format(ERROR_CODE, new Object[] {
         owner, tableName, format(columns),
         rOwner, rTableName, format(rColumns)
      });
   }
}
