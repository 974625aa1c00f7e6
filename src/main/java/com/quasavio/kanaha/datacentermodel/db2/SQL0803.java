/*
 * Turns a DB2 exception with SQLCODE -803 into a message naming the schema and table and listing
 * the columns of the index identified in the error tokens. format splits the tokens into index id,
 * schema and table. It finds the index by its numeric iid in SYSCAT.INDEXES and lists its columns
 * from SYSCAT.INDEXCOLUSE in colseq order. Schema, table and the comma-joined column list then go
 * to the inherited bundle lookup.
 */
package com.quasavio.kanaha.datacentermodel.db2;

import COM.ibm.db2.jdbc.DB2Exception;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * Formats SQL0803 errors by listing the columns of the violated index.
 */
public class SQL0803 extends AbstractDB2ExceptionFormatter {

    public boolean accepts(SQLException exc) {
        return exc instanceof DB2Exception
                && exc.getErrorCode() == SQLCODE;
    }

    public String format(Connection conn, SQLException exc)
            throws SQLException {
        DB2Exception ex = (DB2Exception) exc;
        String msg = ex.getErrmc();
        StringTokenizer tkn = new StringTokenizer(msg, "\u00FF.");
        String idx = tkn.nextToken();
        String schema = tkn.nextToken();
        String tab = tkn.nextToken();
        String query
        = " SELECT col.colname as colname, "
                + "        col.colseq as colseq"
                + " FROM syscat.indexes tbl, "
                + "      syscat.indexcoluse col"
                + " WHERE tbl.tabschema = ? "
                + "   AND tbl.tabname = ? "
                + "   AND tbl.iid = ? "
                + "  AND col.indschema = tbl.indschema "
                + "  AND col.indname = tbl.indname"
                + " ORDER BY colseq";

        PreparedStatement stmt = conn.prepareStatement(query);
        try {
            stmt.setString(1, schema);
            stmt.setString(2, tab);
            // idx must be a plain integer; otherwise parseInt throws NumberFormatException out of
            // format.
            stmt.setInt(3, Integer.parseInt(idx));
            ResultSet rs = stmt.executeQuery();
            try {
                boolean hasNext = rs.next();
                if (hasNext) {
                    // The first column starts the list and each later row adds ", " plus its name.
                    // For example, ORDER_ID then LINE_NO gives "ORDER_ID, LINE_NO".
                    StringBuffer columns = new StringBuffer(rs.getString("colname"));
                    while (rs.next()) {
                        columns.append(", ").append(rs.getString("colname"));
                    }
                    return format(SQLCODE, new String[] { schema, tab, columns.toString() });
                }
            } finally {
                rs.close();
            }
        } finally {
            stmt.close();
        }
        // Reached when the index lookup found no column.
        return null;
    }

    private static final int SQLCODE = -803;

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Software\n5724-F75\n(C) Copyright Acme Software  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.";

}
