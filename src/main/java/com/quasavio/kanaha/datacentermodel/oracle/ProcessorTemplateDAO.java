package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.ProcessorTemplate;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * An object of the <code>ProcessorTemplateDAO.java</code> 
 * view the data in <code>workloadmodel_processor</code>
 *		   Table columns
 *		   processor_id
 *		   metric_classname
 */
public class ProcessorTemplateDAO implements com.quasavio.kanaha.datacentermodel.dao.ProcessorTemplateDAO {
	
	/**
	 * Column names with the table alias prefix.
	 */
	protected static final String FIELDS =
		// workloadmodel_processor
		 " processor.processor_id" + " ,processor.metric_classname";

	/**
	 * Creates a new ProcessorTemplate from a row in the database ResultSet
	 * @param conn the database connection
	 * @param rset a database result set
	 * @return A ProcessorTemplate from the result set
	 * @throws java.sql.SQLException indicates a problem retreiving data from the database
	 */
	protected ProcessorTemplate newProcessorTemplate(Connection conn, ResultSet rset) throws SQLException {
		ProcessorTemplate newObject = new ProcessorTemplate();
		int col = 1;
		// Reads by position in FIELDS order: processor_id, then metric_classname. The
		// metric_classname column is stored through setProcessorClass.
		newObject.setProcessorId( rset.getInt(col++) );
		newObject.setProcessorClass( rset.getString(col++) );
		return newObject;
	}

	/**
	 * Search by the primary key. The boolean <code>forUpdate</code> identifies if the locking should be used. 
	 * @param conn the database connection
	 * @param processorId the primry key for this object
	 * @return the matching ProcessorTemplate
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	private ProcessorTemplate findByPrimaryKey(Connection conn, boolean forUpdate, final int processorId) throws SQLException {
		// Matches on processor_id only. selectOne returns the single row found, and forUpdate
		// requests locking.
		return (ProcessorTemplate)
			new SqlStatementTemplate(conn) {
				protected String getSql() {
					return " SELECT" + FIELDS + 
						" FROM" +
						"    workloadmodel_processor processor" +
						" WHERE" +
						"    processor.processor_id = ?";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException {
					stmt.setInt(1, processorId);
				}
				protected Object getValueObject(ResultSet rset) throws SQLException {
					return newProcessorTemplate(conn, rset);
				}
			}.selectOne(forUpdate);
	}

	/**
	 * Search by the primary key. 
	 * @param conn the database connection
	 * @param processorId the primary key
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	public ProcessorTemplate findByPrimaryKey(Connection conn, int processorId) throws SQLException {
		// Always passes forUpdate false, so this lookup never locks.
		return findByPrimaryKey(conn, false, processorId);
	}

	/**
	 * Lists all instances of this object type. The boolean <code>forUpdate</code> identifies if the locking 
	 * should be used. 
	 * @param conn the database connection
	 * @return all ProcessorTemplate objects
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {
		// The query has no ORDER BY, so the order of the collection is whatever the database
		// returns.
		return 
			new SqlStatementTemplate(conn) {
				protected String getSql() {
					return " SELECT" + FIELDS + 
						" FROM" +
						"    workloadmodel_processor processor";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException {
				}
				protected Object getValueObject(ResultSet rset) throws SQLException {
					return newProcessorTemplate(conn, rset);
				}
			}.select(forUpdate);
	}

	/**
	 * Lists all instances of this object type. 
	 * @param conn the database connection
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	public Collection findAll(Connection conn) throws SQLException {
		// This class has only lookups; workloadmodel_processor rows are read here, never written.
		return findAll(conn, false);
	}
}
