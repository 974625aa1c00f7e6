package com.quasavio.kanaha.datacentermodel.db2;

import com.quasavio.kanaha.datacentermodel.util.SQLExceptionFormatter;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Converts a SQLException object into a more meaningful error message.
 */
public abstract class AbstractDB2ExceptionFormatter implements
        SQLExceptionFormatter {

    /**
     * Builds a readable message for the given exception, or null if none
     * could be built.
     */
    public abstract String format(Connection conn, SQLException exc)
            throws SQLException;

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Software\n5724-F75\n(C) Copyright Acme Software  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    public abstract boolean accepts(SQLException exc);

    private static ResourceBundle messages = null;

    /**
     * Looks up the message for the SQL code in the db2err bundle of this
     * package and fills in the arguments.
     */
    protected static synchronized String format(int sqlcode, Object args[]) {
        try {
            if (messages == null) {
                // The bundle base name comes from this class's package, giving
                // "com.quasavio.kanaha.datacentermodel.db2.db2err".
                String pkgName = (abstractDB2ExceptionFormatterClass == null ? (abstractDB2ExceptionFormatterClass = classForName("com.quasavio.kanaha.datacentermodel.db2.AbstractDB2ExceptionFormatter"))
                        : abstractDB2ExceptionFormatterClass).getPackage().getName();
                messages = ResourceBundle.getBundle(pkgName + ".db2err");
            }
            // The key is the absolute SQL code padded to five digits, so -407 becomes "00407" and
            // -530 becomes "00530".
            String fmt = new DecimalFormat("00000").format(Math.abs(sqlcode));
            return MessageFormat.format(messages.getString(fmt), args);
        } catch (MissingResourceException mre) {
            /*
             * Message not found.
             */
            return null;
        }
    }

    /**
     * Set on the first call to format and reused after that.
     */
    static Class abstractDB2ExceptionFormatterClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked error, so it can be called inside
     * an expression.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

}
