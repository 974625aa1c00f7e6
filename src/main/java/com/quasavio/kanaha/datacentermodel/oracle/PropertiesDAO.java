/*
 * Reads and writes rows of the properties table, where each row holds a component_id, an object
 * id, a key and a string value. Every query is an anonymous SqlStatementTemplate that supplies the
 * SQL and binds parameters; reads also map rows through getPropertiesRecord into DcmObjectProperty
 * objects. Reads turn SQLException into the unchecked DataCenterSystemException, whereas create
 * and delete throw SQLException. Deletes can remove one key, all rows of a component and object,
 * or every row of an object id.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.datacentermodel.DcmObjectProperty;
import com.quasavio.kanaha.datacentermodel.KanahaComponent;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PropertiesDAO implements com.quasavio.kanaha.datacentermodel.dao.PropertiesDAO {

	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of Acme Systems\n"
			+ "5724-F75\n"
			+ "(C) Copyright Acme Systems  2003\n"
			+ "All Rights Reserved\n"
			+ "US Government Users Restricted Rights -Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * Builds a property from the current row: component_id, id, key, value.
	 */
	protected DcmObjectProperty getPropertiesRecord(ResultSet rset) throws SQLException {
		// Columns are read by position in the order every SELECT here lists them: 1 component_id,
		// 2 id, 3 key, 4 value. The constructor takes the id first, then the component looked up
		// from its number.
		return new DcmObjectProperty(rset.getInt(2), KanahaComponent.getKanahaComponent(rset.getInt(1)),
			rset.getString(3), rset.getString(4));
	}

	/**
	 * Puts a backslash before each backslash, underscore and percent sign so they match literally
	 * in a LIKE pattern declared with ESCAPE '\\'; for example "a_b%" becomes "a\_b\%", and an
	 * empty string stays empty.
	 */
	private static String escapeLike(String s) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' || c == '_' || c == '%') {
				sb.append('\\');
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Returns the properties whose keys start with the given prefix, as a key to value map.
	 */
	public Map findProperties(Connection conn, final int componentId, final int objectId, final String prefix)
		{
		// Maps key to value; if two returned rows share a key, the one read later overwrites the
		// earlier.
		final Map rv = new HashMap();
		try {
			final Collection prc =
				new SqlStatementTemplate(conn) {
					protected String getSql() {
						return "SELECT"
							+ " component_id"
							+ "       ,id"
							+ "       ,key"
							+ "       ,value"
							+ "   FROM properties"
							+ "  WHERE component_id = ? AND id = ?"
							+ "     AND key LIKE ? ESCAPE '\\'";

					}

					protected void bindParams(PreparedStatement stmt) throws SQLException {
						stmt.setInt(1, componentId);
						stmt.setInt(2, objectId);
						// String.valueOf turns a null prefix into the text "null", so a null
						// prefix matches keys starting with "null". An empty prefix binds just "%"
						// and matches every key of the object. Example: prefix "cpu_" binds
						// "cpu\_%".
						stmt.setString(3, new StringBuffer().append(escapeLike(String.valueOf(prefix))).append("%").toString());
					}

					protected Object getValueObject(ResultSet rset) throws SQLException {
						return getPropertiesRecord(rset);
					}

				}
					.select(false);

			// An empty result leaves the map empty, so the method returns an empty map rather than
			// null.
			for (Iterator pi = prc.iterator(); pi.hasNext();) {
				DcmObjectProperty p = (DcmObjectProperty) pi.next();
				rv.put(p.getKey(), p.getValue());
			}
			return rv;
		} catch (SQLException exc) {
			throw new DataCenterSystemException(exc);
		}
	}

	/**
	 * Returns rows for the object under every component, sorted by key then component_id, so one
	 * key stored under two components gives adjacent entries.
	 */
	public Collection findProperties(Connection conn, final int objectId) {
		try {
			return new SqlStatementTemplate(conn) {
				protected String getSql() {
					return "SELECT"
						+ " component_id"
						+ "       ,id"
						+ "       ,key"
						+ "       ,value"
						+ "   FROM properties"
						+ "  WHERE id=?"
						+ "  ORDER BY key, component_id";
				}

				protected void bindParams(PreparedStatement stmt) throws SQLException {
					stmt.setInt(1, objectId);
				}

				protected Object getValueObject(ResultSet rset) throws SQLException {
					return getPropertiesRecord(rset);
				}
			}.select(false);
		} catch (SQLException exc) {
			throw new DataCenterSystemException(exc);
		}
	}

	public String findProperty(Connection conn, final int componentId, final int objectId, final String key) {
		DcmObjectProperty p = null;
		try {
			p =
				(DcmObjectProperty) new SqlStatementTemplate(conn) {
					protected String getSql() {
						return "SELECT component_id"
							+ "       ,id"
							+ "       ,key"
							+ "       ,value"
							+ "   FROM properties "
							+ " WHERE component_id = ? AND id = ? AND key = ? ";
					}

					protected void bindParams(PreparedStatement stmt) throws SQLException {
						stmt.setInt(1, componentId);
						stmt.setInt(2, objectId);
						stmt.setString(3, key);
					}

					protected Object getValueObject(ResultSet rset) throws SQLException {
						return getPropertiesRecord(rset);
					}
				}.selectOne(false);
		} catch (SQLException exc) {
			throw new DataCenterSystemException(exc);
		}
		// Null comes back both when no row matches and when the stored value is null, so callers
		// cannot tell these cases apart.
		return ((p == null) ? null : p.getValue());
	}

	public void create(Connection conn, final int componentId, final int objectId, final Map properties) throws SQLException {
		new SqlStatementTemplate(conn) {
			// Keys are copied into an array once so that each batch step can pick a key by
			// position. For a map {a=1, b=2}, update(2) binds with current 0 and then 1, inserting
			// one row per key.
			private final Object[] keys = properties.keySet().toArray();
			protected String getSql() {
				return "INSERT INTO properties"
					+ " (component_id"
					+ "       ,id"
					+ "       ,key"
					+ "       ,value)"
					+ " VALUES (?, ?, ?, ?) ";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				// current is a field inherited from SqlStatementTemplate and serves as the index
				// into keys; keys and values are cast to String, so other types throw
				// ClassCastException.
				String key = (String) keys[current];
				String value = (String) properties.get(key);
				stmt.setInt(1, componentId);
				stmt.setInt(2, objectId);
				stmt.setString(3, key);
				stmt.setString(4, value);
			}

		}.update(properties.size());
	}

	/**
	 * Inserts a single row; the key is not checked against existing rows here.
	 */
	public void create(Connection conn, final int componentId, final int objectId, final String key, final String value)
		throws SQLException {
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return "INSERT INTO properties"
					+ " (component_id"
					+ "       ,id"
					+ "       ,key"
					+ "       ,value)"
					+ " VALUES (?, ?, ?, ?) ";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, componentId);
				stmt.setInt(2, objectId);
				stmt.setString(3, key);
				stmt.setString(4, value);
			}
		}.update();
	}

	/**
	 * Removes every key of one component for the object; rows of other components with the same id
	 * stay.
	 */
	public void delete(Connection conn, final int componentId, final int objectId)
		throws SQLException {
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return "DELETE "
					+ "  FROM properties"
					+ "  WHERE component_id = ? AND id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, componentId);
				stmt.setInt(2, objectId);

			}
		}.update();
	}

	/**
	 * Removes the object's rows under all components at once.
	 */
	public void delete(Connection conn, final int objectId)
		throws SQLException {
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return "DELETE "
					+ "  FROM properties"
					+ "  WHERE id = ?";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, objectId);

			}
		}.update();
	}

	/**
	 * Matches the key with equals rather than LIKE, so underscores and percent signs in the key
	 * are literal.
	 */
	public void delete(Connection conn, final int componentId, final int objectId, final String key)
		throws SQLException {
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return "DELETE "
					+ "  FROM properties"
					+ "  WHERE component_id = ? AND id = ? AND key = ? ";
			}

			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, componentId);
				stmt.setInt(2, objectId);
				stmt.setString(3, key);
			}
		}.update();
	}

}
