/*
 * Turns a DB2 exception with SQLCODE -545 into a message naming the schema and table and giving
 * the text of the check constraint named in the error tokens. format splits the tokens on dots
 * into schema, table and constraint name. It reads the constraint's text from SYSCAT.CHECKS and
 * passes the three values to the inherited bundle lookup. When no row matches, it returns null.
 */
package com.quasavio.kanaha.datacentermodel.db2;

import COM.ibm.db2.jdbc.DB2Exception;

import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * Formats SQL0545 errors (a row does not satisfy a check constraint) by
 * including the text of the check constraint.
 */
public class SQL0545 extends AbstractDB2ExceptionFormatter {

    public boolean accepts(SQLException exc) {
        return exc instanceof DB2Exception
                && exc.getErrorCode() == SQLCODE;
    }

    public String format(Connection conn, SQLException exc)
            throws SQLException {

        DB2Exception ex = (DB2Exception) exc;
        String msg = ex.getErrmc();
        // Tokens are read as schema.table.constraint. With fewer than three dot-separated parts,
        // nextToken throws NoSuchElementException.
        StringTokenizer tkn = new StringTokenizer(msg, ".");
        String schema = tkn.nextToken();
        String tab = tkn.nextToken();
        String check = tkn.nextToken();

        String query
        = " SELECT text FROM syscat.checks tbl "
                + " WHERE tbl.tabschema = ? "
                + "   AND tbl.tabname = ? "
                + "   AND tbl.constname = ?";
        PreparedStatement stmt = conn.prepareStatement(query);
        try {
            stmt.setString(1, schema);
            stmt.setString(2, tab);
            stmt.setString(3, check);
            ResultSet rs = stmt.executeQuery();
            try {
                boolean hasNext = rs.next();
                if (hasNext) {
                    // The check text is read by column index through the shared
                    // SqlStatementTemplate.getClob helper, not through getString.
                    String text = SqlStatementTemplate.getClob(rs, 1);
                    // The schema, table and check text fill arguments 0 to 2 of the message for
                    // key 00545.
                    return format(SQLCODE, new String[] { schema, tab, text });
                }
            } finally {
                rs.close();
            }
        } finally {
            stmt.close();
        }
        // Reached when no check constraint matched the three names.
        return null;
    }

    private static final int SQLCODE = -545;

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Software\n5724-F75\n(C) Copyright Acme Software  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.";

}
