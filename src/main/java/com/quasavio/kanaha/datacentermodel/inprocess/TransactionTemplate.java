package com.quasavio.kanaha.datacentermodel.inprocess;

import com.quasavio.kanaha.datacentermodel.DataCenterException;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Runs transaction() on a connection taken from ConnectionManager and always returns that
 * connection in finally. Subclasses, usually anonymous, pass results out through value.
 */
public abstract class TransactionTemplate {
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of IBM\n" +
        "5724-F75\n" +
        "(C) Copyright IBM Corp.  2003\n" + 
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger log = Logger.getLogger(TransactionTemplate.class);

    protected Connection conn;
    protected Object value;    // used to get the value out (from this anonymous inner class)


    public final Object update() throws DataCenterException {
        // Reset so a reused instance never returns a result left from an earlier run.
        value = null;
        conn = ConnectionManager.getConnection(ConnectionManager.READ_WRITE);
        log.debug("transaction started " + conn.toString());
        try {
            transaction();
            // Commit happens only when transaction() completes. A DataCenterException from a
            // failed check propagates uncommitted, and SQLException is wrapped in
            // DataCenterSystemException.
            conn.commit();
            log.debug("transaction commited " + conn.toString());
            return value;
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        } finally {
            log.debug("transaction cleaned up " + conn.toString());
            // conn is cleared before closing so this object never holds a connection that has been
            // returned.
            Connection c = conn;
            conn = null;
            ConnectionManager.closeConnection(c);
        }
    }


    public final Object select() {
        value = null;
        // Read-only connection with no commit. Unlike update(), a failed check here returns null
        // instead of throwing.
        conn = ConnectionManager.getConnection(ConnectionManager.READ_ONLY);
        log.debug("transaction started " + conn.toString());
        try {
            transaction();
            return value;
        } catch (DataCenterException e) {
            // a failed check yields no result
            return null;
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        } finally {
            log.debug("transaction cleaned up " + conn.toString());
            Connection c = conn;
            conn = null;
            ConnectionManager.closeConnection(c);
        }
    }


    /**
     * Check factored out from update methods
     */
    protected static void assertTrue(boolean consistent) throws DataCenterException {
        if (!consistent) {
            throw new DataCenterException(ErrorCode.dcmAssertionFailed);
        }
    }


    /**
     * Check factored out from update methods
     */
    protected static void assertEquals(boolean a, boolean b) throws DataCenterException {
        assertTrue(a == b);
    }


    /**
     * Check factored out from update methods
     */
    protected static void assertSame(Object a, Object b) throws DataCenterException {
        // Compares references, not equals().
        assertTrue(a == b);
    }


    /**
     * Check factored out from update methods
     */
    protected static void assertEquals(int a, int b) throws DataCenterException {
        assertTrue(a == b);
    }


    /**
     * Check factored out from update methods
     */
    protected static void assertEquals(Integer a, Integer b) throws DataCenterException {
        assertTrue(a == null ? b == null : a.equals(b));
    }


    /**
     * Check factored out from update methods
     */
    protected static void assertEquals(Date a, Date b) throws DataCenterException {
        assertTrue(a == null ? b == null : a.equals(b));
    }


    /**
     * Check factored out from update methods
     */
    protected static void assertEquals(Integer a, int b) throws DataCenterException {
        // A null Integer never matches an int.
        assertTrue(a == null ? false : a.intValue() == b);
    }
    
    
    /**
     * Check factored out from update methods
     */
    protected static void assertEquals(String a, String b) throws DataCenterException {
        assertTrue(a == null ? b == null : a.equals(b));
    }


    /**
     * The subclass should implement this method. It is called by
     * update() and select() after they have opened a connection
     * and stored it in conn; results are passed back through value.
     */
    protected abstract void transaction() throws SQLException, DataCenterException;
}
