/*
 * Maps rows of the signal_descriptor table to SignalDescriptor objects and back, using anonymous
 * SqlStatementTemplate subclasses that each supply the SQL text, bind its parameters and, for
 * queries, turn a row into an object. Reads share the FIELDS column list and newSignalDescriptor,
 * so the select-list order and the getter indices must change together. Writes share bindSignal,
 * which works because the INSERT and UPDATE statements list their six placeholders in the same
 * order, with signal_id last. Every method works on the Connection its caller passes in, and the
 * class has no instance fields.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.SignalDescriptor;
import com.quasavio.kanaha.datacentermodel.SignalType;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

//Oracle implementation of the signal descriptor DAO, backed by the signal_descriptor table.
public class SignalDescriptorDAO implements com.quasavio.kanaha.datacentermodel.dao.SignalDescriptorDAO {

    /**
     * Column order here fixes the result-set indices read in newSignalDescriptor, where signal_id
     * is 1 and last_trained is 6. Each entry starts with a space or comma, so it can be appended
     * straight after "SELECT". The "signal." prefix means every query using it must alias
     * signal_descriptor as signal.
     */
    protected static final String FIELDS = " signal.signal_id " +
            ",signal.application_id " +
            ",signal.signal_type_id " +
            ",signal.best_period_start " +
            ",signal.best_period_end " +
            ",signal.last_trained";

    protected SignalDescriptor newSignalDescriptor(final Connection conn, 
            final ResultSet rset) throws SQLException {
        final SignalDescriptor newObject = new SignalDescriptor();
        // Columns are read by position, so index 3 is signal_type_id; SignalType.getSignalType
        // turns it back into a SignalType, and bindSignal writes the reverse mapping through
        // getId.
        newObject.setId(rset.getInt(1));
        newObject.setApplicationId(rset.getInt(2));
        newObject.setSignalType(SignalType.getSignalType(rset.getInt(3)));
        newObject.setBestPeriodStart(rset.getTimestamp(4));
        newObject.setBestPeriodEnd(rset.getTimestamp(5));
        newObject.setLastTrained(rset.getTimestamp(6));
        return newObject;
    } // end of newSignalDescriptor()


    /**
     * Binds parameters 1 to 5 from the descriptor and puts id in slot 6, which matches both the
     * INSERT column list and the UPDATE SET list followed by WHERE signal_id. The id is passed
     * separately because insert may use a sequence value instead of value.getId(). The
     * descriptor's signal type must not be null, since getId is called on it.
     */
    protected void bindSignal(final PreparedStatement stmt, final int id, 
            final SignalDescriptor value) throws SQLException {
        stmt.setInt(1, value.getApplicationId());
        stmt.setInt(2, value.getSignalType().getId());
        SqlStatementTemplate.setDate(stmt, 3, value.getBestPeriodStart());
        SqlStatementTemplate.setDate(stmt, 4, value.getBestPeriodEnd());
        SqlStatementTemplate.setDate(stmt, 5, value.getLastTrained());
        stmt.setInt(6, id);
    } // end of bindSignal()


    public int insert(final Connection conn, final SignalDescriptor value )
        throws SQLException {
        
        // A non-negative id on the value is kept as it is, so 0 is inserted as 0 and 7 as 7. Only
        // a negative id such as -1 draws the next number from the sq_signal_id sequence.
        final int id = (value.getId() >= 0) ? value.getId() : 
            DatabaseHelper.getNextId(conn, "sq_signal_id");

        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO signal_descriptor ("+
                "    application_id"+
                ",    signal_type_id"+
                ",    best_period_start"+
                ",    best_period_end"+
                ",    last_trained"+
                ",    signal_id "+
                ") VALUES ( ?, ?, ?, ?, ?, ? )";
            }
            protected void bindParams(final PreparedStatement stmt) 
                throws SQLException {
                bindSignal(stmt, id, value);
            }
        }.update();
        
        // The id is only returned, not written back to value, so a caller that needs the stored
        // key must take it from this result.
        return id;
    } // end of insert()


    public void update(final Connection conn, final SignalDescriptor value )
        throws SQLException {
        
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " UPDATE signal_descriptor SET"+
                "    application_id = ?"+
                ",    signal_type_id = ?"+
                ",    best_period_start = ?"+
                ",    best_period_end = ?"+
                ",    last_trained = ? "+
                "WHERE "+
                "    signal_id = ?";
            }
            protected void bindParams(final PreparedStatement stmt) 
                throws SQLException {
                // value.getId() is the WHERE key, so the descriptor must carry the id of the row
                // to change; the other five columns are all overwritten from the value.
                bindSignal(stmt, value.getId(), value);
            }
        }.update();

    } // end of update()


    public void delete(final Connection conn, final int id )
        throws SQLException {
        
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM signal_descriptor "+
                "WHERE"+
                "    signal_id = ?";
            }
            protected void bindParams(final PreparedStatement stmt) 
                throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();
    } // end of delete()


    /**
     * This private variant passes forUpdate through to selectOne, while the public overload below
     * always passes false.
     */
    private SignalDescriptor findByPrimaryKey(final Connection conn, 
            final boolean forUpdate, final int id ) throws SQLException {

        return (SignalDescriptor)new SqlStatementTemplate(conn) {
            protected String getSql() {
                // The SQL fragments are joined with no separator, so each piece keeps its own
                // padding spaces; dropping the padding from "WHERE" + "    signal.signal_id = ?"
                // would run the words together.
                return " SELECT"+FIELDS+" "+
                "FROM"+
                "    signal_descriptor signal "+
                "WHERE"+
                "    signal.signal_id = ?";
            }
            protected void bindParams(final PreparedStatement stmt) 
                throws SQLException {
                stmt.setInt(1, id);
            }
            protected Object getValueObject(final ResultSet rset) 
                throws SQLException {
                return newSignalDescriptor(conn, rset);
            }
        }.selectOne(forUpdate);
    } // end of findByPrimaryKey()


    public SignalDescriptor findByPrimaryKey( final Connection conn, 
            final int id ) throws SQLException {
        return findByPrimaryKey( conn, false, id );
    } // end of findByPrimaryKey()


    private SignalDescriptor findByApplicationIdAndSignalType(final Connection conn, 
            final boolean forUpdate, final int applicationId, final SignalType signalType) 
        throws SQLException {

        // Filters on both application_id and signal_type_id and reads the match through selectOne,
        // so it is written for at most one descriptor per application and signal type. signalType
        // must not be null, because its id is bound.
        return (SignalDescriptor)new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT"+FIELDS+" "+
                "FROM"+
                "    signal_descriptor signal "+
                "WHERE"+
                "    signal.application_id = ?"+
                "    AND signal.signal_type_id = ?";
            }
            protected void bindParams(final PreparedStatement stmt) 
                throws SQLException {
                stmt.setInt(1, applicationId);
                stmt.setInt(2, signalType.getId());
            }
            protected Object getValueObject(final ResultSet rset) 
                throws SQLException {
                return newSignalDescriptor(conn, rset);
            }
        }.selectOne(forUpdate);
    } // end of findByApplicationIdAndSignalType()


    public SignalDescriptor findByApplicationIdAndSignalType
        (final Connection conn, final int applicationId, final SignalType signalType) 
        throws SQLException {
        return findByApplicationIdAndSignalType(conn, false, applicationId, signalType );
    } // end of findByApplicationIdAndSignalType()


    private Collection findByApplicationId(final Connection conn, 
        final boolean forUpdate, final int applicationId) 
        throws SQLException {

        // Unlike the single-row lookups, this uses select and returns every descriptor for the
        // application as a Collection of objects built by newSignalDescriptor.
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT"+FIELDS+" "+
                "FROM"+
                "    signal_descriptor signal "+
                "WHERE"+
                "    signal.application_id = ?";
            }
            protected void bindParams(final PreparedStatement stmt) 
                throws SQLException {
                stmt.setInt(1, applicationId);
            }
            protected Object getValueObject(final ResultSet rset) 
                throws SQLException {
                return newSignalDescriptor(conn, rset);
            }
        }.select(forUpdate);
    } // end of findByApplicationId()


    public Collection findByApplicationId(final Connection conn, 
            final int applicationId ) throws SQLException {
        return findByApplicationId( conn, false, applicationId );
    } // end of findByApplicationId()

} // end of class SignalDescriptorDAO
