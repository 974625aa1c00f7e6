/*
 * Tests DatabaseHelper.formatSQLException. For a known constraint violation it returns a new
 * SQLException whose message is the original followed by a DETAILS line looked up in the
 * dictionary tables. The new exception keeps the SQL state and vendor code and chains the original
 * as its next exception; any other exception comes back as the same instance. All tests share one
 * connection; the DB2 test switches the flavour through chooseFlavour and restores it in finally.
 */
package com.quasavio.kanaha.datacentermodel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import COM.ibm.db2.jdbc.DB2Exception;

import com.quasavio.kanaha.util.GenericConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Oracle formatters read Oracle's dictionary views USER_CONSTRAINTS and USER_CONS_COLUMNS;
 * an in-memory HSQLDB in Oracle syntax mode holds tables of that name with the rows that
 * describe three constraints. The DB2 formatters read the SYSCAT catalog views; SYSCAT.CHECKS there
 * holds one check constraint.
 */
public class DatabaseHelperTest {

    /**
     * Given to the formatter for its dictionary lookups.
     */
    private static Connection conn;

    @BeforeClass
    public static void setUp() throws Exception {
        // The Oracle tests never call chooseFlavour, so they rely on the flavour that
        // DatabaseHelper picks from this shipped config.
        System.setProperty("kanaha.config", new File("config").toURI().toString());
        // A named in-memory database of its own, opened directly through DriverManager;
        // sql.syntax_ora=true is HSQLDB's Oracle syntax mode.
        conn = DriverManager.getConnection("jdbc:hsqldb:mem:dictionary;sql.syntax_ora=true", "SA", "");
        // UQ_CUSTOMER has two columns, at positions 1 and 2. FK_APP_CUSTOMER points through
        // r_constraint_name to PK_CUSTOMER, whose column is ID.
        String[] sql = {
            "CREATE TABLE user_cons_columns (owner VARCHAR(30), constraint_name VARCHAR(30),"
                + " table_name VARCHAR(30), column_name VARCHAR(30), position INTEGER)",
            "CREATE TABLE user_constraints (owner VARCHAR(30), constraint_name VARCHAR(30),"
                + " table_name VARCHAR(30), search_condition VARCHAR(200), r_constraint_name VARCHAR(30))",
            "INSERT INTO user_cons_columns VALUES ('DCM', 'UQ_CUSTOMER', 'CUSTOMER', 'NAME', 1)",
            "INSERT INTO user_cons_columns VALUES ('DCM', 'UQ_CUSTOMER', 'CUSTOMER', 'PARENT_ID', 2)",
            "INSERT INTO user_cons_columns VALUES ('DCM', 'PK_CUSTOMER', 'CUSTOMER', 'ID', 1)",
            "INSERT INTO user_cons_columns VALUES ('DCM', 'FK_APP_CUSTOMER', 'APPLICATION', 'CUSTOMER_ID', 1)",
            "INSERT INTO user_constraints VALUES ('DCM', 'CK_SIZE', 'CLUSTER', 'MIN_SERVERS >= 0', NULL)",
            "INSERT INTO user_constraints VALUES ('DCM', 'FK_APP_CUSTOMER', 'APPLICATION', NULL, 'PK_CUSTOMER')",
            "CREATE SCHEMA syscat",
            "CREATE TABLE syscat.checks (tabschema VARCHAR(30), tabname VARCHAR(30), constname VARCHAR(30), text CLOB)",
            "INSERT INTO syscat.checks VALUES ('DCM', 'CLUSTER', 'CK_SIZE', 'MIN_SERVERS >= 0')",
        };
        Statement stmt = conn.createStatement();
        for (int i = 0; i < sql.length; i++) {
            stmt.execute(sql[i]);
        }
        stmt.close();
    }

    /**
     * Wraps a message in an exception with state 23000 and the given vendor code. It asserts the
     * chaining and the preserved state and code, then returns the new message for the caller to
     * check.
     */
    private static String details(String message, int vendorCode) {
        SQLException exc = new SQLException(message, "23000", vendorCode);
        SQLException formatted = DatabaseHelper.formatSQLException(conn, exc);
        assertSame(exc, formatted.getNextException());
        assertEquals("23000", formatted.getSQLState());
        assertEquals(vendorCode, formatted.getErrorCode());
        return formatted.getMessage();
    }

    @Test
    public void uniqueConstraintViolationGetsItsTableAndColumns() {
        // The constraint name in parentheses is looked up, and its columns are listed in position
        // order: NAME, PARENT_ID.
        String msg = details("ORA-00001: unique constraint (DCM.UQ_CUSTOMER) violated\n", 1);
        assertTrue(msg, msg.startsWith("ORA-00001: unique constraint (DCM.UQ_CUSTOMER) violated\n"));
        assertTrue(msg, msg.endsWith("DETAILS: unique constraint on DCM.CUSTOMER (NAME, PARENT_ID)\n"));
    }

    @Test
    public void checkAndForeignKeyViolationsGetTheirDetails() {
        assertTrue(details("ORA-02290: check constraint (DCM.CK_SIZE) violated\n", 2290)
                .endsWith("DETAILS: check constraint on DCM.CLUSTER: MIN_SERVERS >= 0\n"));
        // An unknown constraint still gets a DETAILS line, with null in every field.
        assertTrue(details("ORA-02290: check constraint (DCM.NO_SUCH) violated\n", 2290)
                .endsWith("DETAILS: check constraint on null.null: null\n"));
        // The parent-key-missing and child-found codes give the same line: the foreign key's own
        // column, then the table and column of the constraint it references.
        String fk = "DETAILS: foreign key DCM.APPLICATION (CUSTOMER_ID) references DCM.CUSTOMER (ID)\n";
        assertTrue(details("ORA-02291: integrity constraint (DCM.FK_APP_CUSTOMER) violated"
                + " - parent key not found\n", 2291).endsWith(fk));
        assertTrue(details("ORA-02292: integrity constraint (DCM.FK_APP_CUSTOMER) violated"
                + " - child record found\n", 2292).endsWith(fk));
    }

    /** DatabaseHelper takes its flavour once from the configured type; null re-reads config/. */
    private static void chooseFlavour(String dbType) throws Exception {
        // Both fields are static, so null is the target. dbType is set before delegate is cleared,
        // so the next format call picks the flavour from the new type.
        Field f = GenericConfig.class.getDeclaredField("dbType");
        f.setAccessible(true);
        f.set(null, dbType);
        f = DatabaseHelper.class.getDeclaredField("delegate");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void db2CheckViolationGetsItsText() throws Exception {
        chooseFlavour("db2");
        try {
            // The last argument carries the qualified constraint name, and its check text is
            // expected from the single syscat.checks row.
            DB2Exception exc = new DB2Exception("SQL0545N check constraint \"DCM.CLUSTER.CK_SIZE\" not"
                    + " satisfied\n", "23513", -545, "DCM.CLUSTER.CK_SIZE");
            SQLException formatted = DatabaseHelper.formatSQLException(conn, exc);
            assertSame(exc, formatted.getNextException());
            assertTrue(formatted.getMessage(), formatted.getMessage()
                    .endsWith("DETAILS: check constraint on DCM.CLUSTER: MIN_SERVERS >= 0\n"));
        } finally {
            // Restores the flavour from config/ even if the test fails, so the Oracle tests still
            // work whatever order the tests run in.
            chooseFlavour(null);
        }
    }

    @Test
    public void otherCodesAndUnparsableMessagesAreReturnedUnchanged() {
        // Code 942 is not a constraint code, and the second message has code 1 but no
        // parenthesised constraint name to parse.
        SQLException[] declined = {
            new SQLException("ORA-00942: table or view does not exist\n", "42000", 942),
            new SQLException("unique constraint violated", "23000", 1),
        };
        for (int i = 0; i < declined.length; i++) {
            // assertSame expects the very same instance back, not a copy.
            assertSame(declined[i], DatabaseHelper.formatSQLException(conn, declined[i]));
        }
    }
}
