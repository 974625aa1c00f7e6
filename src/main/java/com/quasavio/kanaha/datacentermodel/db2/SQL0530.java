/*
 * Turns DB2 exceptions with SQLCODE -530 or -532 into a message naming the referencing table and
 * its foreign-key columns, and the referenced table and its key columns. format splits the error
 * tokens on dots into schema, table and constraint name. It finds the constraint in
 * SYSCAT.REFERENCES, joined once to SYSCAT.KEYCOLUSE for each side, and joins the column names
 * from all rows into two comma-separated lists. The lists go to the inherited bundle lookup.
 */
package com.quasavio.kanaha.datacentermodel.db2;

import COM.ibm.db2.jdbc.DB2Exception;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

/**
 * Formats SQL0530 and SQL0532 errors by listing the columns of the foreign
 * key and of the key it references.
 */
public class SQL0530 extends AbstractDB2ExceptionFormatter {

    public boolean accepts(SQLException exc) {
        // One formatter handles both codes.
        return exc instanceof DB2Exception
                && (exc.getErrorCode() == SQLCODE || exc.getErrorCode() == SQLCODE2);
    }

    public String format(Connection conn, SQLException exc)
            throws SQLException {
        DB2Exception ex = (DB2Exception) exc;
        String msg = ex.getErrmc();
        // Tokens are read as schema.table.constraint. For example, "S1.ORDERS.FK_CUST" gives
        // schema "S1", tab "ORDERS" and key "FK_CUST". With fewer than three dot-separated parts,
        // nextToken throws NoSuchElementException.
        StringTokenizer tkn = new StringTokenizer(msg, ".");
        String schema = tkn.nextToken();
        String tab = tkn.nextToken();
        String key = tkn.nextToken();
        if (key != null) {
            // Each foreign-key column is paired with the referenced key column at the same colseq,
            // so the rows line up position by position. ORDER BY colseq keeps both lists in key
            // order.
            String query =
                    " SELECT tbl.tabschema as fkschema,"
                    + "        tbl.tabname as fktab,"
                    + "        fkcol.colname as fkcol,"
                    + " "
                    + "        tbl.reftabschema as pkschema,"
                    + "        tbl.reftabname as pktab,"
                    + "        pkcol.colname as pkcol,"
                    + "        fkcol.colseq as colseq"
                    + " FROM syscat.references tbl,"
                    + "      syscat.keycoluse fkcol,"
                    + "      syscat.keycoluse pkcol"
                    + " WHERE tbl.constname = ?"
                    + "   AND tbl.tabschema = ?"
                    + "   AND tbl.tabname = ?"
                    + "   AND fkcol.constname = tbl.constname"
                    + "   AND fkcol.tabschema = tbl.tabschema"
                    + "   AND fkcol.tabname = tbl.tabname"
                    + "   AND pkcol.constname = tbl.refkeyname"
                    + "   AND pkcol.tabschema = tbl.reftabschema"
                    + "   AND pkcol.tabname = tbl.reftabname"
                    + "   AND pkcol.colseq = fkcol.colseq"
                    + " ORDER BY colseq";

            PreparedStatement stmt = conn.prepareStatement(query);
            try {
                // The constraint name is bound first, then the schema, then the table, matching
                // the order of the placeholders.
                stmt.setString(1, key);
                stmt.setString(2, schema);
                stmt.setString(3, tab);
                ResultSet rs = stmt.executeQuery();
                try {
                    boolean hasNext = rs.next();
                    // The first row supplies the schema and table names for both sides, since
                    // every row shares them; later rows only add column names.
                    if (hasNext) {
                        StringBuffer fkcols = new StringBuffer(100);
                        String fkschema = rs.getString("fkschema");
                        String fktab = rs.getString("fktab");
                        fkcols.append(rs.getString("fkcol"));

                        StringBuffer pkcols = new StringBuffer(100);
                        String pkschema = rs.getString("pkschema");
                        String pktab = rs.getString("pktab");
                        pkcols.append(rs.getString("pkcol"));
                        // For example, rows (CUST_ID, ID) and (REGION, REGION_CD) give fkcols
                        // "CUST_ID, REGION" and pkcols "ID, REGION_CD".
                        while (rs.next()) {
                            fkcols.append(", ").append(rs.getString("fkcol"));
                            pkcols.append(", ").append(rs.getString("pkcol"));

                        }
                        // Six arguments, 0 to 5, in this order. Because SQLCODE is passed, a -532
                        // error also gets the message for key 00530.
                        return format(SQLCODE, new String[] { fkschema, fktab,
                                fkcols.toString(), pkschema, pktab,
                                pkcols.toString() });
                    }
                } finally {
                    rs.close();
                }
            } finally {
                stmt.close();
            }
        }
        // Reached when no row matched the constraint.
        return null;
    }

    private static final int SQLCODE = -530;

    private static final int SQLCODE2 = -532;

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Software\n5724-F75\n(C) Copyright Acme Software  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.";

}
