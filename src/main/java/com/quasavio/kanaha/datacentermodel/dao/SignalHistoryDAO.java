/*
 * Stores and reads time-stamped samples keyed by an int signal id. Callers read one sample at a
 * Date or a range between two Dates, and write a batch with create. They delete by Period or for
 * the whole signal, and findHistoryPeriod reports a Period for an id. All work runs on a
 * caller-supplied Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.util.Period;
import com.quasavio.kanaha.util.TimeStampedValue;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

public interface SignalHistoryDAO {
    static final String IBM_COPYRIGHT =
	"Licensed Materials - Property of Acme\n" +
	"5724-F75\n" +
	"(C) Copyright Acme Corp.  2003\n" +
	"All Rights Reserved\n" +
	"US Government Users Restricted Rights -" +
	"Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
    

    public TimeStampedValue findSample(Connection pConn, int pSignalId, Date pDate)
	throws SQLException;

    /**
     * Returns a plain TimeStampedValue array rather than a Collection. The sample type is fixed,
     * so callers need no casts.
     */
    public TimeStampedValue[] findSamples(Connection pConn, int pSignalId, Date pFromDate, Date pToDate)
	throws SQLException;
	
	public void create(Connection pConn, int pSignalId, TimeStampedValue[] pSamples)
	throws SQLException;
	
	public void delete(Connection pConn, int pSignalId, Period pPeriod)
	throws SQLException;
    
	/**
	 * This overload takes no Period and differs from the other delete only by that argument.
	 */
	public void delete(Connection pConn, int pSignalId)
	throws SQLException;

	public Period findHistoryPeriod(Connection pConnection, int pDataSourceId)
	throws SQLException;
	
}
