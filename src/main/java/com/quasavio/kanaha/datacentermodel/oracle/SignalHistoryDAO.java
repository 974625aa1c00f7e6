package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;
import com.quasavio.kanaha.util.Period;
import com.quasavio.kanaha.util.TimeStampedValue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * SignalHistory DAO implementation using Oracle SQL syntax. 
 **/
public class SignalHistoryDAO implements com.quasavio.kanaha.datacentermodel.dao.SignalHistoryDAO {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
    //
    // Utility functions
    //
    
    /**
     * Returns a TimeStampedValue which is a timestamped sample of a signal. 
     * 
     * @param rset
     *            ResultSet of a signal
     * @return TimeStampedValue of passed result set 
     **/
    protected TimeStampedValue getSignalSample(final ResultSet rset) throws SQLException {
        // Column 1 must be the timestamp and column 2 the sample, matching the SELECT lists of
        // findSample and findSamples.
        return new TimeStampedValue(rset.getTimestamp(1), rset.getDouble(2));
    } // end of getSignalSample()

    /**
     * Binds a signal sample to the statement. 
     * 
     * @param stmt
     *            PreparedStatement to bind with.
     * @param signalId
     *            id of the signal.
     * @param sample
     *            TimeStampedValue to be bound 
     **/
    protected void setSignalSample(final PreparedStatement stmt, final int signalId, 
                                   final TimeStampedValue sample) throws SQLException {
        // Positions follow the INSERT column list in create: sample, signal_id, sample_timestamp.
        stmt.setDouble(1, sample.getValue());
        stmt.setInt(2, signalId);
        SqlStatementTemplate.setDate(stmt, 3, sample.getTimeStamp());        
    } // end of setSignalSample()

    //
    // Interface Implementations
    //
    public TimeStampedValue findSample(final Connection conn, final int signalId,
                                       final Date timestamp) throws SQLException {

        // Matches the timestamp by equality, so only a sample stored at exactly that time is
        // returned, not the nearest one.
        return (TimeStampedValue)new SqlStatementTemplate(conn) {
            protected String getSql() {
                return "SELECT sample_timestamp, sample " +
                    "  FROM signal_history " +
                    " WHERE signal_id = ? AND sample_timestamp = ? ";
            } // end of getSql()

            protected void bindParams(final PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, signalId);
                SqlStatementTemplate.setDate(stmt, 2, timestamp);            
            } // end of bindParams()

            protected Object getValueObject(final ResultSet rset) throws SQLException {
                return getSignalSample(rset);
            } // end of getValueObject()

        }.selectOne(false);

    } // end of findSample


    /**
     * Returns samples in ascending time order, with both bounds inclusive since BETWEEN includes
     * its ends. No matching rows gives a zero-length array, not null. If from is after to, BETWEEN
     * matches nothing.
     */
    public TimeStampedValue[] findSamples(final Connection conn, final int signalId,
                                          final Date from, final Date to) throws SQLException {
        
        Collection rows = new SqlStatementTemplate(conn) {
            protected String getSql() {
                return "SELECT sample_timestamp, sample "+
                    "  FROM signal_history " +
                    " WHERE signal_id = ? AND sample_timestamp between ? and ? "+
                    " ORDER BY sample_timestamp ASC";
            } // end of getSql()

            protected void bindParams(final PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, signalId);
                SqlStatementTemplate.setDate(stmt, 2, from);            
                SqlStatementTemplate.setDate(stmt, 3, to);            
            } // end of bindParams()

            protected Object getValueObject(final ResultSet rset) throws SQLException {
                return getSignalSample(rset);
            } // end of getValueObject()

        }.select(false);
        
        // Copies in the collection's iteration order so the ORDER BY ordering carries into the
        // array.
        TimeStampedValue[] samples = new TimeStampedValue[rows.size()];
        Iterator iter = rows.iterator();
        int i = 0;
        while (iter.hasNext()){
            samples[i] = (TimeStampedValue)iter.next();
            i++;
        }
        return samples;
    } // end of findSamples

    /**
     * Inserts one row per array element. The array must be non-null, since its length is read.
     */
    public void create(final Connection conn, final int signalId, 
                       final TimeStampedValue[] samples) throws SQLException {
        
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return "INSERT INTO signal_history"+
                    " (sample, signal_id, sample_timestamp)" +
                    "   VALUES (?, ?, ?)";
            } // end of getSql()

            protected void bindParams(final PreparedStatement stmt) throws SQLException {
                // Binds the element at the template's current index; update is given samples.length
                // as the count.
                setSignalSample(stmt, signalId, samples[current]);
            } // end of bindParams()
            
        }.update(samples.length);
    } // end of create()

    /**
     * Both period ends are inclusive, so samples stamped exactly at start or end are deleted too.
     */
    public void delete(final Connection conn, final int signalId, 
                       final Period period) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return "DELETE FROM signal_history "+
                    "    WHERE signal_id = ? "+
                    "        AND sample_timestamp BETWEEN ? and ? ";
            } // end of getSql()
            
            protected void bindParams(final PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, signalId);
                SqlStatementTemplate.setDate(stmt, 2, period.getStart());            
                SqlStatementTemplate.setDate(stmt, 3, period.getEnd());            
            } // end of bindParams()

        }.update();
    } // end of delete()
    
    /**
     * Removes all history of the signal, regardless of time.
     */
    public void delete(final Connection conn, final int signalId) throws SQLException {
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return "DELETE FROM signal_history "+
                    "    WHERE signal_id = ? ";
            } // end of getSql()
            
            protected void bindParams(final PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, signalId);
            } // end of bindParams()

        }.update();
    } // end of delete()


    public Period findHistoryPeriod(final Connection conn, final int signalId) 
        throws SQLException {
        
        // MIN and MAX over no rows still yield one row of NULLs, and getTimestamp returns null for
        // them. A signal with no history therefore gives a Period whose start and end are null.
        // With a single sample, start and end are the same timestamp.
        return (Period)new SqlStatementTemplate(conn) {
            protected String getSql() {
                return "SELECT MIN(sample_timestamp), MAX(sample_timestamp) "+
                    "  FROM signal_history " +
                    " WHERE signal_id = ? ";
            }// end of getSql()

            protected void bindParams(final PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, signalId);
            } // end of bindParams()

            protected Object getValueObject(final ResultSet rset) throws SQLException {
                return new Period(rset.getTimestamp(1), rset.getTimestamp(2));
            } // end of getValueObject()

        }.selectOne(false);

    } // end of findHistoryPeriod

} // end of SignalHistoryDAO class
