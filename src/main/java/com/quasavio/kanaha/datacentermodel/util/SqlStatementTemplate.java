/*
 * Runs SQL through a JDBC connection for subclasses that supply the statement text (getSql), bind
 * parameters (bindParams) and map result rows (getValueObject). The select methods return every
 * row, a page of rows, the first row or exactly one row. The update methods run one statement or a
 * batch. The shared counter current is reset to 0 before each run and, in batch updates, tells
 * bindParams which row to bind. Static helpers convert nullable column values and Y/N flags in
 * both directions, and read, write or delete key/value property rows for one id. SQLExceptions are
 * rewritten by DatabaseHelper before being rethrown.
 */
package com.quasavio.kanaha.datacentermodel.util;

import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Template class for implementing SQL statements.
 */
abstract public class SqlStatementTemplate {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" +
			"5724-F75\n" + 
			"(C) Copyright IBM Corp.  2003\n" +
			"All Rights Reserved\n" +
			"US Government Users Restricted Rights -Use, duplication or \n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The class object is resolved through classForName on first use and cached in
     * sqlStatementTemplateClass; if the class cannot be found this becomes a NoClassDefFoundError.
     */
    private static Logger log = Logger.getLogger(SqlStatementTemplate.sqlStatementTemplateClass != null ? SqlStatementTemplate.sqlStatementTemplateClass : (SqlStatementTemplate.sqlStatementTemplateClass = classForName("com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate")));

    /**
     * Select modes: SELECT_ALL makes select return a Collection, while SELECT_UNIQUE and
     * SELECT_FIRST return a single mapped row or null.
     */
    private static final int SELECT_ALL = 0;

    private static final int SELECT_UNIQUE = 1;

    private static final int SELECT_FIRST = 2;

    protected SqlStatementTemplate(final Connection conn)
    {
        this.conn = conn;
    }

    /**
     * Returns null when no row matches and throws DataCenterSystemException when a second row
     * exists.
     */
    public final Object selectOne(final boolean forUpdate)
    throws SQLException
    {
        return select(SELECT_UNIQUE, forUpdate, -1, -1);
    }

    /**
     * Returns the first row, or null if there is none; any further rows are ignored.
     */
    public final Object selectFirst(final boolean forUpdate)
    throws SQLException
    {
        return select(SELECT_FIRST, forUpdate, -1, -1);
    }

    public final Collection select(final boolean forUpdate)
    throws SQLException
    {
        return (Collection) select(SELECT_ALL, forUpdate, -1, -1);
    }

    /**
     * firstRow and rowCount only take effect when they are greater than zero. firstRow is passed
     * to absolute() and the loop then calls next(), so the first row returned is firstRow + 1:
     * with firstRow 10 and rowCount 5, rows 11 to 15 are returned.
     */
    public final Collection select(final boolean forUpdate, final int firstRow, final int rowCount)
    throws SQLException
    {
        return (Collection) select(SELECT_ALL, forUpdate, firstRow, rowCount);
    }

    private Object select(final int mode, final boolean forUpdate, final int firstRow, final int rowCount)
    throws SQLException
    {
        Object object = null;
        // Reset so that bindParams in a subclass sees row index 0 for a query.
        current = 0;
        final Collection rows = (mode == SELECT_ALL) ? new ArrayList() : null;
        String sqlString = getSql();
        if (forUpdate) {
            sqlString = sqlString + " " + DatabaseHelper.getForupdateSuffix();
        }
        log.debug(sqlString);
        // absolute() needs a scrollable result set, so the scroll-insensitive type is requested
        // only when paging is asked for.
        final PreparedStatement stmt = conn.prepareStatement(sqlString,
        		// Allow scrollability if we have a "firstRow" row number
            	(firstRow > 0) ? ResultSet.TYPE_SCROLL_INSENSITIVE : ResultSet.TYPE_FORWARD_ONLY,
        		ResultSet.CONCUR_READ_ONLY);
        bindParams(stmt);
        try {
            final ResultSet rset = stmt.executeQuery();
            if (mode == SELECT_ALL) {
            	if (firstRow > 0) {
            		// Move to the desired starting row.
                    rset.absolute(firstRow);
            	}
                // i counts the rows already added. The limit check runs after next() has moved on,
                // so the loop stops without mapping row rowCount + 1, and a rowCount of 0 or less
                // means no limit.
                for (int i=0; rset.next(); i++) {
                	if ((rowCount > 0) && (i >= rowCount)) {
                		// We've got the maximum number of rows to return
                		break;
                	}
                    rows.add(getValueObject(rset));
                }
            } else {
                if (rset.next()) {
                    object = getValueObject(rset);
                    // For SELECT_UNIQUE the extra next() call only tests for a second row; that
                    // row is never mapped.
                    if ((mode == SELECT_UNIQUE) && rset.next()) {
                        throw new DataCenterSystemException(ErrorCode.dcmRecordNotUnique);
                    }
                }
            }
            rset.close();
        }
        catch (final SQLException exc) {
            // Driver errors are rewritten by getSQLException so that callers see the formatted
            // message.
            throw getSQLException(conn, exc);
        } finally {
            log.debug("/");
            stmt.close();
        }
        // SELECT_ALL gives a possibly empty list; the other modes give the mapped object or null.
        return (mode == SELECT_ALL) ? rows : object;
    }

    /**
     * A count of 1 runs one executeUpdate. Any other count builds a batch, calling bindParams with
     * current set to 0, 1 and so on up to count - 1. For count 3 the statement is bound three
     * times, added three times and executed once. A count of 0 or less adds nothing and runs an
     * empty batch.
     */
    public final void update(final int count)
    throws SQLException
    {
        final String sqlString = getSql();
        log.debug(sqlString);
        final PreparedStatement stmt = conn.prepareStatement(sqlString);

        try
        {
            // Set before binding because bindParams relies on it to pick the row for each batch
            // entry.
            current = 0;
            if (count != 1)
            {
                while (current < count)
                {
                    bindParams(stmt);
                    stmt.addBatch();
                    current++;
                }
                stmt.executeBatch();
            }
            else
            {
                bindParams(stmt);
                stmt.executeUpdate();
            }

        }
        catch (final SQLException exc)
        {
            throw getSQLException(conn, exc);
        }
        finally
        {
            log.debug("/");
            stmt.close();
        }
    }

    public final void update()
    throws SQLException
    {
        update(1);
    }

    /**
     * Called once per select or update call; the FOR UPDATE suffix is appended by select, not by
     * the subclass.
     */
    protected abstract String getSql();

    /**
     * Binds nothing by default, which suits SQL with no placeholders; subclasses that batch must
     * read current.
     */
    protected void bindParams(final PreparedStatement stmt)
    throws SQLException
    {

    }

    /**
     * Maps column 1 to an Integer by default, for example for a single-count query.
     */
    protected Object getValueObject(final ResultSet rset)
    throws SQLException
    {
        return getInteger(rset, 1);
    }

    /**
     * getInt returns 0 for SQL NULL, so wasNull is what tells a real 0 apart from NULL.
     */
    public static Integer getInteger(final ResultSet rset, final int column)
    throws SQLException
    {
        final int value = rset.getInt(column);
        return rset.wasNull() ? null : new Integer(value);
    }

    /**
     * Only "Y" gives true; "N", any other text and NULL all give false.
     */
    public static boolean getBoolean(final ResultSet rset, final int column)
    throws SQLException
    {
        return "Y".equals(rset.getString(column));
    }

    /**
     * Unlike getBoolean, NULL stays null here, so three states survive.
     */
    public static Boolean getBooleanObject(final ResultSet rset, final int column)
    throws SQLException
    {
        final String str = rset.getString(column);
        return (str == null) ? null : new Boolean("Y".equals(str));
    }

    /**
     * Reads the whole value from position 1; the length is narrowed to int.
     */
    public static String getClob(final ResultSet rset, final int column)
    throws SQLException
    {
        final Clob clob = rset.getClob(column);
        return (clob == null) ? null : clob.getSubString(1L, (int) clob.length());
    }

    public static byte[] getBlob(final ResultSet rset, final int column)
    throws SQLException
    {
        final Blob blob = rset.getBlob(column);
        return (blob == null) ? null : blob.getBytes(1L, (int) blob.length());
    }

    /**
     * wasNull is checked after getLong, as in getInteger, so NULL becomes null rather than 0.
     */
    public static Long getLong(final ResultSet rset, final int column)
    throws SQLException
    {
        final Long rv = new Long(rset.getLong(column));
        return rset.wasNull() ? null : rv;
    }

    /**
     * Each setter binds a null value with setNull and the matching java.sql.Types code, because a
     * typed null is needed where there is no value to infer the type from.
     */
    public static void setInteger(final PreparedStatement stmt, final int column, final Integer value)
    throws SQLException
    {
        if (value == null)
        {
            stmt.setNull(column, Types.INTEGER);
        }
        else
        {
            stmt.setInt(column, value.intValue());
        }
    }

    public static void setBoolean(final PreparedStatement stmt, final int column, final boolean value)
    throws SQLException
    {
        // Writes the same Y/N encoding that getBoolean reads back.
        stmt.setString(column, value ? "Y" : "N");
    }

    public static void setBooleanObject(final PreparedStatement stmt, final int column, final Boolean value)
    throws SQLException
    {
        if (value == null)
        {
            stmt.setNull(column, Types.VARCHAR);
        }
        else
        {
            stmt.setString(column, value.booleanValue() ? "Y" : "N");
        }
    }

    public static void setDate(final PreparedStatement stmt, final int column, final Date value)
    throws SQLException
    {
        if (value == null)
        {
            stmt.setNull(column, Types.TIMESTAMP);
        }
        else
        {
            // Keeps the millisecond value of the Date so that the time of day is not truncated.
            final Timestamp ts = new Timestamp(value.getTime());
            stmt.setTimestamp(column, ts);
        }
    }

    public static void setClob(final PreparedStatement stmt, final int column, final String value)
    throws SQLException
    {
        if (value == null)
        {
            stmt.setNull(column, Types.CLOB);
        }
        else
        {
            // The stream length is the string's character count, as setCharacterStream expects.
            stmt.setCharacterStream(column, new StringReader(value), value.length());
        }
    }

    public static void setBlob(final PreparedStatement stmt, final int column, final byte[] value)
    throws SQLException
    {
        if (value == null)
        {
            stmt.setNull(column, Types.BLOB);
        }
        else
        {
            stmt.setBinaryStream(column, new ByteArrayInputStream(value), value.length);
        }
    }

    public static void setLong(final PreparedStatement stmt, final int column, final Long value)
    throws SQLException
    {
        if (value == null)
        {
        	stmt.setNull(column, Types.BIGINT);
        }
        else
        {
        	stmt.setLong(column, value.longValue());
        }
    }

    /*
     * Helper functions for dealing with properties
     */

    /**
     * Read all the key and values associated with the supplied id
     * and place them in a map, which is returned.
     *
     * @param conn JDBC Connection
     * @param id Primary key to read
     * @param table database table name
     * @param pkcolumn column name for the primary key column
     * @return a map of keys and values for the supplied id
     * @throws SQLException JDBC error
     */
    public static Map loadProperties(final Connection conn, final int id, final String table, final String pkcolumn)
    throws SQLException
    {
        // Table and key column names are joined into the SQL text; only the id is bound as a
        // parameter.
        String key = null;
        String value = null;
        Map properties = new HashMap();

        final String sqlString =
            "SELECT key, value " +
            "  FROM " + table +
            "  WHERE " + pkcolumn + " = ?";
        log.debug(sqlString);
        final PreparedStatement stmt = conn.prepareStatement(sqlString);
        try {
            stmt.setInt(1, id);
            final ResultSet rset = stmt.executeQuery();

            // An id with no rows gives an empty map; if a key repeats, the later row overwrites
            // the earlier value.
            while (rset.next())
            {
                key = rset.getString("key");
                value = rset.getString("value");
                properties.put(key, value);
            }
            rset.close();
        }
        catch (SQLException exc) {
            throw getSQLException(conn, exc);
        } finally {
            log.debug("/");
            stmt.close();
        }
        return properties;
    }

    /**
     * Delete properties associated with a given key.
     *
     * @param conn JDBC Connection
     * @param id Primary key of object to delete properties for
     * @param table database table name
     * @param pkcolumn column name for the primary key column
     * @throws SQLException JDBC error
     */
    public static void deleteProperties(final Connection conn, final int id, final String table, final String pkcolumn)
    throws SQLException
    {
        // Removes every row for the id in the given table, whatever keys those rows hold.
        final String sqlString =
            " DELETE FROM " + table +
            " WHERE " + pkcolumn + " = ?";
        log.debug(sqlString);

        final PreparedStatement stmt = conn.prepareStatement(sqlString);
        try {
            stmt.setInt(1, id);
            stmt.executeUpdate();

        }
        catch (final SQLException exc)
        {
            // Unlike the other methods, this rethrows the driver's exception unchanged rather than
            // passing it through getSQLException.
            log.debug(exc.getMessage(), exc);
            throw exc;
        }
        finally
        {
            log.debug("/");
            stmt.close();
        }
    }

    /**
     * Write key and value pairs contained in the supplied map to
     * the specified table.
     *
     * @param conn JDBC Connection
     * @param id Primary key to write properties for
     * @param table database table name
     * @param pkcolumn column name for the primary key column
     * @param properties map of keys and values to write
     * @throws SQLException JDBC error
     */
    public static void createProperties(final Connection conn, final int id, final String table, final String pkcolumn, final Map properties)
    throws SQLException
    {
        // Declared outside the loop so that the failure log can name the pair being inserted when
        // an error occurred.
        String key = null;
        String value = null;

        final String sqlString =
            "INSERT INTO " + table + " (" +
            pkcolumn + ", key, value) " +
            "  VALUES (?, ?, ?)";
        log.debug(sqlString);
        final PreparedStatement stmt = conn.prepareStatement(sqlString);

        // Each map entry is bound and executed as its own insert; an empty map inserts nothing.
        // Keys and values are cast to String.
        Iterator iter = properties.keySet().iterator();
        try
        {
            while (iter.hasNext())
            {
                key = (String) iter.next();
                value = (String) properties.get(key);

                stmt.setInt(1, id);
                stmt.setString(2, key);
                stmt.setString(3, value);
                stmt.executeUpdate();
            }
        }
        catch (final SQLException exc)
        {
            log.debug("Operation failed on id/key/value: " +
            		 id + "/" + key + "/" + value + "\r\n");
            throw getSQLException(conn, exc);
        }
        finally
        {
            log.debug("/");
            stmt.close();
        }
    }

    /**
     * Returns rather than throws the formatted exception so that callers write throw themselves;
     * the log keeps the original exception as its cause.
     */
    private static SQLException getSQLException(final Connection conn, final SQLException exc)
    {
        final SQLException newExc = DatabaseHelper.formatSQLException(conn, exc);
        log.debug(newExc.getMessage(), exc);
        return newExc;
    }

    private final Connection conn;

    /**
     * Row index for bindParams; select and update reset it to 0, and batch updates advance it once
     * per batch entry.
     */
    protected int current;

    /**
     * These public counters are not changed in this class; the import tool prints them after a
     * run.
     */
    public static int total_count = 0;
    public static int new_count = 0;
    public static int implicit_count = 0;
    public static int explicit_count = 0;

    /** Lazily resolved class object used for the logger */
    static Class sqlStatementTemplateClass;


    /**
     * The checked ClassNotFoundException is turned into an Error so that it can be thrown from the
     * static logger initializer.
     */
    static Class classForName(final String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(final ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
