/*
 * Maps rows of the software_entity_parameter table to SoftwareEntityParameter objects and back,
 * over a JDBC Connection the caller supplies. Each operation builds an anonymous
 * SqlStatementTemplate that supplies the SQL text and binds its placeholders. For queries it also
 * turns each row into an object through newSoftwareEntityParameter, and the template's update,
 * select or selectOne then runs the statement. Both writes share bindSep, whose fixed placeholder
 * order lets one binder serve INSERT and UPDATE. Every public finder delegates to a private
 * overload with forUpdate set to false.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.SoftwareEntityParameter;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Data Access Object (DAO) for SoftwareEntityParameter.
 *
 * @see com.quasavio.kanaha.datacentermodel.SoftwareEntityParameter
 */
public class SoftwareEntityParameterDAO implements com.quasavio.kanaha.datacentermodel.dao.SoftwareEntityParameterDAO
{
	/**
	 * Table/Class join
	 */
	protected static final String FIELDS = " sep.parameter_id"
	+ " ,sep.product_id"
	+ " ,sep.entry_id"
	+ " ,sep.name"
	+ " ,sep.value";

		/** Creates a new instance of SoftwareEntityParameter */
	protected SoftwareEntityParameter newSoftwareEntityParameter(final
			Connection conn, final ResultSet rset)
			throws SQLException {
			// Columns are read by position, so every SELECT below must keep parameter_id,
			// product_id, entry_id, name and value in that order. parameter_id is read as a
			// primitive int, while the two ids it refers to go through the Integer helper.
			SoftwareEntityParameter newObject = new SoftwareEntityParameter();
			newObject.setParameterId(rset.getInt(1));
			newObject.setProductId(SqlStatementTemplate.getInteger(rset, 2));
			newObject.setEntryId(SqlStatementTemplate.getInteger(rset, 3));
			newObject.setName(rset.getString(4));
			newObject.setValue(rset.getString(5));
			return newObject;
	}

	/** Bind SoftwareEntityParameter parameters */
	protected void bindSep(final
			PreparedStatement stmt, final int parameterId, final SoftwareEntityParameter value)
			throws SQLException {
			// Positions 1 to 4 are the data columns and position 5 is the key. That is why the
			// INSERT below lists parameter_id last: the same order then fits UPDATE's four SET
			// placeholders followed by its WHERE parameter_id placeholder.
			SqlStatementTemplate.setInteger(stmt, 1, value.getProductId());
			SqlStatementTemplate.setInteger(stmt, 2, value.getEntryId());
			stmt.setString(3, value.getName());
			stmt.setString(4, value.getValue());
			stmt.setInt(5, parameterId);
		}

		/** Create new SoftwareEntityParameter object */
		public int insert(final Connection conn, final SoftwareEntityParameter value)
		throws SQLException
		{
			// A non-negative id on value is kept as given, so 0 or 17 is inserted as is. A
			// negative id such as -1 draws the next number from sq_entity_parameter instead. The
			// chosen id is returned but never written back into value, so callers must use the
			// return value.
			final int parameterId = (value.getParameterId() >= 0) ? value.getParameterId() : DatabaseHelper.getNextId(conn, "sq_entity_parameter");
			new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " INSERT INTO software_entity_parameter ("
					+ "    product_id"
					+ ",    entry_id"
					+ ",    name"
					+ ",    value"
					+ ",    parameter_id"
					+ " ) VALUES ("
					+ " ?, ?, ?, ?, ?"
					+ " )";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
					// The captured parameterId is bound here rather than value.getParameterId(),
					// so a sequence-drawn id reaches the row even though value still holds the
					// negative one.
					bindSep(stmt, parameterId, value);
				}
			}.update();
			return parameterId;
		}

		/** Update existing SoftwareEntityParameter object */
		public void update(final Connection conn, final SoftwareEntityParameter value)
		throws SQLException
		{
			new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " UPDATE software_entity_parameter SET"
					+ "    product_id = ?"
					+ ",    entry_id = ?"
					+ ",    name = ?"
					+ ",    value = ?"
					+ " WHERE"
					+ "     parameter_id = ?";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
					// The row to change is chosen by value.getParameterId(). All four other
					// columns are overwritten from value, so the object must be fully populated
					// before calling update.
					bindSep(stmt, value.getParameterId(), value);
				}
			}.update();
		}

		/** Delete existing SoftwareEntityParameter object */
		public void delete(final Connection conn, final int parameterId)
		throws SQLException
		{
			new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " DELETE FROM software_entity_parameter WHERE"
					+ "    parameter_id = ?";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
					// Only the key is bound, so the row is removed by its parameter_id alone.
					stmt.setInt(1, parameterId);
				}
			}.update();
		}

		/** Find by product id, ordered by name */
		private Collection findByProductId(final Connection conn, boolean forUpdate, final Integer productId)
		throws SQLException
		{
			// Rows come back sorted by sep.name, and select(forUpdate) collects one object per row
			// from getValueObject.
			return new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " SELECT"
					+ " sep.parameter_id"
					+ " ,sep.product_id"
					+ " ,sep.entry_id"
					+ " ,sep.name"
					+ " ,sep.value"
					+ " FROM"
					+ "    software_entity_parameter sep"
					+ " WHERE"
					+ "    sep.product_id = ?"
					+ " ORDER BY"
					+ " sep.name";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
					// productId is an Integer, so it goes through the Integer binding helper
					// rather than setInt.
					SqlStatementTemplate.setInteger(stmt, 1, productId);
				}
				protected Object getValueObject(ResultSet rset) throws SQLException
				{
					return newSoftwareEntityParameter(conn, rset);
				}
			}.select(forUpdate);
		}
		public Collection findByProductId(final Connection conn, final Integer productId)
		throws SQLException
		{
			// Public callers always read with forUpdate false; the private overload is the only
			// place the flag could be set.
			return findByProductId(conn, false, productId);
		}

		/** Find by entry id, ordered by name */
		private Collection findByEntryId(final Connection conn, boolean forUpdate, final Integer entryId)
		throws SQLException
		{
			// Same shape as the product query, but it filters on entry_id and is also ordered by
			// name.
			return new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " SELECT"
					+ " sep.parameter_id"
					+ " ,sep.product_id"
					+ " ,sep.entry_id"
					+ " ,sep.name"
					+ " ,sep.value"
					+ " FROM"
					+ "    software_entity_parameter sep"
					+ " WHERE"
					+ "    sep.entry_id = ?"
					+ " ORDER BY"
					+ " sep.name";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
					SqlStatementTemplate.setInteger(stmt, 1, entryId);
				}
				protected Object getValueObject(ResultSet rset) throws SQLException
				{
					return newSoftwareEntityParameter(conn, rset);
				}
			}.select(forUpdate);
		}
		public Collection findByEntryId(final Connection conn, final Integer entryId)
		throws SQLException
		{
			// Delegates with forUpdate false, like the other public finders.
			return findByEntryId(conn, false, entryId);
		}

		/** Find by name */
		private Collection findByName(final Connection conn, boolean forUpdate, final String name)
		throws SQLException
		{
			// Matches the name across all products and entries and has no ORDER BY, so the row
			// order is whatever the database returns.
			return new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " SELECT"
					+ " sep.parameter_id"
					+ " ,sep.product_id"
					+ " ,sep.entry_id"
					+ " ,sep.name"
					+ " ,sep.value"
					+ " FROM"
					+ "    software_entity_parameter sep"
					+ " WHERE"
					+ "    sep.name = ?";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
					stmt.setString(1, name);
				}
				protected Object getValueObject(ResultSet rset) throws SQLException
				{
					return newSoftwareEntityParameter(conn, rset);
				}
			}.select(forUpdate);
		}
		public Collection findByName(final Connection conn, final String name)
		throws SQLException
		{
			return findByName(conn, false, name);
		}

		/** Find single record by product id and name */
		private SoftwareEntityParameter findByProductIdAndName(final Connection conn, boolean forUpdate, final Integer productId, final String name)
		throws SQLException
		{
			// selectOne yields a single object, which is cast back to SoftwareEntityParameter. The
			// product id and name pair is looked up as one row.
			return(SoftwareEntityParameter)
			new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " SELECT"
					+ " sep.parameter_id"
					+ " ,sep.product_id"
					+ " ,sep.entry_id"
					+ " ,sep.name"
					+ " ,sep.value"
					+ " FROM"
					+ "    software_entity_parameter sep"
					+ " WHERE"
					+ "    sep.product_id = ?"
					+ "    AND sep.name = ?";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
					SqlStatementTemplate.setInteger(stmt, 1, productId);
					stmt.setString(2, name);
				}
				protected Object getValueObject(ResultSet rset) throws SQLException
				{
					return newSoftwareEntityParameter(conn, rset);
				}
			}.selectOne(forUpdate);
		}
		public SoftwareEntityParameter findByProductIdAndName(final Connection conn, final Integer productId, final String name)
		throws SQLException
		{
			return findByProductIdAndName(conn, false, productId, name);
		}

		/** Find single record by entry id and name */
		private SoftwareEntityParameter findByEntryIdAndName(final Connection conn, boolean forUpdate, final Integer entryId, final String name)
		throws SQLException
		{
			// This is the entry-side twin of findByProductIdAndName: entry_id and name together
			// select the one row returned.
			return(SoftwareEntityParameter)
			new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " SELECT"
					+ " sep.parameter_id"
					+ " ,sep.product_id"
					+ " ,sep.entry_id"
					+ " ,sep.name"
					+ " ,sep.value"
					+ " FROM"
					+ "    software_entity_parameter sep"
					+ " WHERE"
					+ "    sep.entry_id = ?"
					+ "    AND sep.name = ?";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
					SqlStatementTemplate.setInteger(stmt, 1, entryId);
					stmt.setString(2, name);
				}
				protected Object getValueObject(ResultSet rset) throws SQLException
				{
					return newSoftwareEntityParameter(conn, rset);
				}
			}.selectOne(forUpdate);
		}
		public SoftwareEntityParameter findByEntryIdAndName(final Connection conn, final Integer entryId, final String name)
		throws SQLException
		{
			return findByEntryIdAndName(conn, false, entryId, name);
		}

		/** Find all records */
		private Collection findAll(final Connection conn, boolean forUpdate)
		throws SQLException
		{
			// The query has no placeholders, so bindParams below binds nothing. It also has no
			// ORDER BY, so the rows are not sorted.
			return new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " SELECT"
					+ " sep.parameter_id"
					+ " ,sep.product_id"
					+ " ,sep.entry_id"
					+ " ,sep.name"
					+ " ,sep.value"
					+ " FROM"
					+ "    software_entity_parameter sep";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
				}
				protected Object getValueObject(ResultSet rset) throws SQLException
				{
					return newSoftwareEntityParameter(conn, rset);
				}
			}.select(forUpdate);
		}
		public Collection findAll(final Connection conn)
		throws SQLException
		{
			return findAll(conn, false);
		}

}
