package com.quasavio.kanaha.datacentermodel.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

/**
 * findByProcessorInfoId declares no SQLException, unlike the delete and store methods, so a
 * database error cannot reach the caller from it as a checked exception.
 */
public interface ProcessorInfoPropertiesDAO {

	/**
	 * As in DAOFactory, this field is implicitly public static final and is inherited by
	 * implementers; see the note there on name clashes.
	 */
	static final String IBM_COPYRIGHT =
			"Licensed Materials - Property of Examplesoft\n5724-F75\n(C) Copyright Examplesoft Corp.  2003\n" + 
			"All Rights Reserved\nUS Government Users Restricted Rights -" +
			"Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	/** 
	 * Returns all properties defined for the ProcessorInfo with id processorInfoId
	 *
	 */
	public Map findByProcessorInfoId(Connection conn, int processorInfoId);
	
	/** 
	 * Deletes ALL the properties defined for the ProcessorInfo with id processorInfoId
	 *
	 */
	public void deleteByProcessorInfoId(Connection conn, int processorInfoId) throws SQLException;
	
	/** 
	 * Deletes ALL the possible pre-existing properties defined for the ProcessorInfo with id processorInfoId before inserting 
	 * using the values in Map addProperties
	 *
	 */
	public void storeByProcessorInfoId(Connection conn, int processorInfoId, Map addProperties) throws SQLException;
		
    
}
