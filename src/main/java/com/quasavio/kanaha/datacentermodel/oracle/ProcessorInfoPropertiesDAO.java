/*
 * Reads, deletes and stores the key/value properties of a processor info record in
 * workloadmodel_processor_props, matched on processor_info_id. Each method passes the table and
 * key column names to a static property helper on SqlStatementTemplate. The read turns an
 * SQLException into the unchecked DataCenterSystemException, while delete and store let
 * SQLException reach the caller.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

/**
 * An object of the <code>ProcessorInfoPropertiesDAO.java</code> 
 * view the data in <code>workloadmodel_processor_props</code>,
 * keyed by <code>processor_info_id</code>.
 */
public class ProcessorInfoPropertiesDAO
	implements com.quasavio.kanaha.datacentermodel.dao.ProcessorInfoPropertiesDAO {

	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of Acme Systems\n"
			+ "5724-F75\n"
			+ "(C) Copyright Acme Systems  2003\n"
			+ "All Rights Reserved\n"
			+ "US Government Users Restricted Rights -Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * The result is whatever map loadProperties builds for this id; the method either returns that
	 * or throws, so the initial null is never returned by itself.
	 */
	public Map findByProcessorInfoId(Connection conn, int processorInfoId) {
		Map properties = null;
		try {
			properties = SqlStatementTemplate.loadProperties(conn, processorInfoId, "workloadmodel_processor_props",
					"processor_info_id");
		} catch (SQLException exc) {
			// The SQLException is handed to the exception's constructor, so callers of this read
			// need no checked-exception handling.
			throw new DataCenterSystemException(exc);
		}
		return properties;
	}

	public void deleteByProcessorInfoId(Connection conn, final int processorInfoId)
		throws SQLException {
		SqlStatementTemplate.deleteProperties(conn, processorInfoId, "workloadmodel_processor_props",
				"processor_info_id");
	}

	public void storeByProcessorInfoId
		(Connection conn, final int processorInfoId, final Map properties) throws SQLException {
		SqlStatementTemplate.createProperties(conn, processorInfoId, "workloadmodel_processor_props",
			"processor_info_id", properties);
	}
}
