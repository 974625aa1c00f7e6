package com.quasavio.kanaha.datacentermodel.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Map;

/** 	
 * This functions provide the interface to efficiently store generic properties for any DCM managed resource
 * To store properties NOT pertaining a DCM managed resource use the system name as the type and find or create 
 * a dummy id for the ownerId
 * 
 * It is safe to pass null as the connection and allow for the properties conection to be opened internally automatically
 * This is safe only if the properties connection does not experience a connection failure somewhere else in the code
 * By checking that the conn is closed it allows the app to automatically open a new connection if the current one 
 * was closed
 */
public interface PropertiesDAO {
	/**
	 * As in DAOFactory, this field is implicitly public static final and is inherited by
	 * implementers. A class that also implements another interface with the same field must
	 * qualify the name. Below, create and delete declare SQLException, but findProperties and
	 * findProperty do not, so a failed read cannot reach the caller as a checked exception. A read
	 * for one type returns a Map, and the read across all types returns a Collection.
	 */
	static final String IBM_COPYRIGHT =
			"Licensed Materials - Property of Examplesoft\n5724-F75\n(C) Copyright Examplesoft Corp.  2003\n" + 
			"All Rights Reserved\nUS Government Users Restricted Rights -" +
			"Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	/** 
	 * Create new property with the value at the ownerId level (allows duplicates)
	 *
	 */
	public void create(Connection conn, int ownerId, int type, String name, String value)
					throws SQLException;

	/** 
	 * Create new properties from the given map at the ownerId level (allows duplicates)
	 *
	 */
	public void create(Connection conn, int ownerId, int type, Map properties) throws SQLException;
	
	/** 
	 * Removes all properties of the given type defined for ownerId
	 *
	 */
	public void delete(Connection conn, int ownerId, int type) throws SQLException;
	
	/**
	 * Removes all properties (of any type) defined for ownerId
	 * 
	 *
	 */
	public void delete(Connection conn, int ownerId) throws SQLException;
	
	/** 
	 * Removes the property with given name from the list of properties for the given type and id
	 *
	 */
	public void delete(Connection conn, int ownerId, int type, String name) throws SQLException;
	
	/** 
	 * Returns the properties of the given type found for ownerId, restricted to name (if not null)
	 *
	 */
	public Map findProperties(Connection conn, int ownerId, int type, String name);
	
	/** 
	 * Returns all properties (of any type) defined for ownerId
	 *
	 */
	public Collection findProperties(Connection conn, int ownerId);
	
	/** 
	 * Returns the single value for property with name and type defined for ownerId (or null if not found)
	 *
	 */
	public String findProperty(Connection conn, int ownerId, int type, String name);

}
