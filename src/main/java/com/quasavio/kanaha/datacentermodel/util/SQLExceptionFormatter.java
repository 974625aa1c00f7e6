package com.quasavio.kanaha.datacentermodel.util;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Turns an SQLException of one kind into a more meaningful message, for example by looking up
 * the names behind a violated constraint. DatabaseHelper.formatSQLException asks each formatter
 * of the database flavour in turn.
 */
public interface SQLExceptionFormatter {

    /**
     * @return true if this formatter handles the given exception
     */
    boolean accepts(SQLException exc);

    /**
     * Builds a readable message for an accepted exception, or null if none could be built. The
     * connection may be used to look up details in the database.
     */
    String format(Connection conn, SQLException exc) throws SQLException;
}
