/*
 * Reads SignalTemplate objects, one for each row of the signal table joined to signal_type on
 * signal_type_id; it offers lookups only and writes nothing. Both queries share FIELDS and
 * newSignalTemplate. Each runs through an anonymous SqlStatementTemplate that supplies the SQL,
 * binds the single key and builds one object per row.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.SignalTemplate;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

// this class reads signal templates by joining the signal and signal_type
// tables.
public class SignalTemplateDAO implements com.quasavio.kanaha.datacentermodel.dao.SignalTemplateDAO {

    /**
     * Positions here fix the getters used in newSignalTemplate. signal_type.name appears at both 2
     * and 6, so a template's name and its signal type are filled from the same string.
     */
    protected static final String FIELDS = " signal.signal_id " +
                ",signal_type.name " +
                ",signal.processor_output_idx " +
                ",signal.aggregate_servers " +
                ",signal.aggregate_clusters " +
                ",signal_type.name " +
                ",signal.processor_id";

    protected SignalTemplate newSignalTemplate(final Connection conn, 
            final ResultSet rset) throws SQLException {
        final SignalTemplate newObject = new SignalTemplate();
        newObject.setId(rset.getInt(1));
        newObject.setName(rset.getString(2));
        newObject.setOutputIdx(rset.getInt(3));
        newObject.setServerAggregation(rset.getString(4));
        newObject.setClusterAggregation(rset.getString(5));
        newObject.setSignalType(rset.getString(6));
        newObject.setProcessorId(rset.getInt(7));
        return newObject;
    } // end of newSignalTemplate()



    /**
     * Looks up one template by signal_id, passing forUpdate through to selectOne and casting its
     * result; the public overload below always passes false.
     */
    private SignalTemplate findByPrimaryKey(final Connection conn, 
            final boolean forUpdate, final int id ) throws SQLException {

        return (SignalTemplate)new SqlStatementTemplate(conn) {
            protected String getSql() {
                // The join condition sits in the WHERE clause, so a signal whose signal_type_id
                // has no match in signal_type is dropped and cannot be found by id.
                return " SELECT"+FIELDS+" "+
                "FROM"+
                "    signal signal"+
                "    ,signal_type signal_type "+
                "WHERE"+
                "    signal.signal_id = ?"+
                "    AND signal.signal_type_id=signal_type.signal_type_id";
            }
            protected void bindParams(final PreparedStatement stmt) 
                throws SQLException {
                stmt.setInt(1, id);
            }
            protected Object getValueObject(final ResultSet rset) 
                throws SQLException {
                return newSignalTemplate(conn, rset);
            }
        }.selectOne(forUpdate);
    } // end of findByPrimaryKey()


    public SignalTemplate findByPrimaryKey( final Connection conn, 
            final int id ) throws SQLException {
        return findByPrimaryKey( conn, false, id );
    } // end of findByPrimaryKey()


    /**
     * This private variant passes forUpdate to select. The public overload fixes it at false and
     * returns a Collection of SignalTemplate, one for each signal whose processor_id matches.
     */
    private Collection findByProcessorId(final Connection conn, 
            final boolean forUpdate, final int processorId ) throws SQLException {

        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT"+FIELDS+" "+
                "FROM"+
                "    signal signal"+
                "    ,signal_type signal_type "+
                "WHERE"+
                "    signal.processor_id = ?"+
                "    AND signal.signal_type_id=signal_type.signal_type_id";
            }
            protected void bindParams(final PreparedStatement stmt) 
                throws SQLException {
                stmt.setInt(1, processorId);
            }
            protected Object getValueObject(final ResultSet rset) 
                throws SQLException {
                return newSignalTemplate(conn, rset);
            }
        }.select(forUpdate);
    } // end of findByProcessorId()


    public Collection findByProcessorId( final Connection conn, 
            final int processorId ) throws SQLException {
        return findByProcessorId( conn, false, processorId );
    } // end of findByProcessorId()


} // end of class SignalTemplateDAO
