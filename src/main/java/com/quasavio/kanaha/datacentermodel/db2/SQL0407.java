/*
 * Turns a DB2 exception with SQLCODE -407 into a message naming the schema, table and column
 * involved. accepts checks the exception type and code; format then reads the error tokens from
 * getErrmc, takes the numbers after TBSPACEID=, TABLEID= and COLNO=, and looks them up in the
 * SYSCAT.TABLES and SYSCAT.COLUMNS catalog views over the caller's connection. The names from the
 * first matching row go to the inherited format(int, Object[]), which fills the bundle message for
 * key 00407. accepts must be called before format, because format casts the exception to
 * DB2Exception without checking.
 */
package com.quasavio.kanaha.datacentermodel.db2;

import COM.ibm.db2.jdbc.DB2Exception;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * Formats SQL0407 errors by naming the schema, table and column found from
 * the tablespace, table and column ids in the error tokens.
 */
public class SQL0407 extends AbstractDB2ExceptionFormatter {

    /**
     * Only a DB2Exception carries the error tokens that format reads, so another SQLException with
     * code -407 is refused.
     */
    public boolean accepts(SQLException exc) {
        return exc instanceof DB2Exception
                && exc.getErrorCode() == SQLCODE;
    }

    /**
     * Returns the text after the first occurrence of key, up to the next comma or the end. For
     * example, key "TABLEID=" in "TBSPACEID=2,TABLEID=5,COLNO=0" gives "5". Callers must first
     * check that the key is present.
     */
    private String findToken(String msg, String key) {
        int start = msg.indexOf(key);
        msg = msg.substring(start + key.length());
        StringTokenizer tkn = new StringTokenizer(msg, ",");
        return tkn.nextToken();
    }

    public String format(Connection conn, SQLException exc)
            throws SQLException {
        DB2Exception ex = (DB2Exception) exc;
        String msg = ex.getErrmc();
        // All three keys must appear in the tokens; otherwise null is returned before any query
        // runs.
        int tabspaceIdIndex = msg.indexOf(TABLESPACE_STRING);
        int tableIdIndex = msg.indexOf(TABLE_STRING);
        int colnoIndex = msg.indexOf(COLNO_STRING);

        if (tabspaceIdIndex < 0 || tableIdIndex < 0 || colnoIndex < 0) {
            return null;
        }
        String tabspaceIdString = findToken(msg, TABLESPACE_STRING);
        String tableIdString = findToken(msg, TABLE_STRING);
        String colnoIdString = findToken(msg, COLNO_STRING);


        // The table is picked by tablespace id plus table id, and the column by its number within
        // that table, joined on schema and table name.
        String query
        = " SELECT C.TABSCHEMA, "
                + "        C.TABNAME, "
                + "        C.COLNAME "
                + " FROM SYSCAT.TABLES AS T, "
                + "      SYSCAT.COLUMNS AS C "
                + " WHERE T.TBSPACEID = ? "
                + "   AND T.TABLEID = ? "
                + "   AND C.COLNO = ? "
                + "   AND C.TABSCHEMA = T.TABSCHEMA "
                + "   AND C.TABNAME = T.TABNAME";

        PreparedStatement stmt = conn.prepareStatement(query);
        try {
            // parseInt throws NumberFormatException when a token is not a plain integer, and that
            // unchecked exception leaves format.
            stmt.setInt(1, Integer.parseInt(tabspaceIdString));
            stmt.setInt(2, Integer.parseInt(tableIdString));
            stmt.setInt(3, Integer.parseInt(colnoIdString));

            ResultSet rs = stmt.executeQuery();
            try {
                // Only the first row is used. When nothing matches, the method returns null.
                boolean hasNext = rs.next();
                if (hasNext) {
                    String schema = rs.getString(1);
                    String table = rs.getString(2);
                    String column = rs.getString(3);
                    // The three names become arguments 0, 1 and 2 of the message looked up for key
                    // 00407.
                    return format(SQLCODE, new String[] { schema, table, column });
                }
                return null;
            } finally {
                // The nested finally blocks close the result set and then the statement, even when
                // a getter or the message lookup throws.
                rs.close();
            }
        } finally {
            stmt.close();
        }
    }

    private static final String TABLESPACE_STRING = "TBSPACEID=";

    private static final String TABLE_STRING = "TABLEID=";

    private static final String COLNO_STRING = "COLNO=";

    private static final int SQLCODE = -407;

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Software\n5724-F75\n(C) Copyright Acme Software  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.";

}
