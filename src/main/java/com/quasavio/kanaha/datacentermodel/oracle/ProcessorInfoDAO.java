package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.ProcessorInfo;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * An object of the <code>ProcessorInfoDAO.java</code> 
 * view the data in <code>workloadmodel_processor_info</code>
 *		   Table columns
 *		   processor_info_id
 *		   processor_id
 *		   cluster_id
 */
public class ProcessorInfoDAO implements com.quasavio.kanaha.datacentermodel.dao.ProcessorInfoDAO {
	
	/**
	 * Column names with the table alias prefix.
	 */
	protected static final String FIELDS =
		// workloadmodel_processor_info
		 " info.processor_info_id" + " ,info.processor_id" + " ,info.cluster_id";

	/**
	 * Creates a new ProcessorInfo from a row in the database ResultSet
	 * @param conn the database connection
	 * @param rset a database result set
	 * @return A ProcessorInfo from the result set
	 * @throws java.sql.SQLException indicates a problem retreiving data from the database
	 */
	protected ProcessorInfo newProcessorInfo(Connection conn, ResultSet rset) throws SQLException {
		ProcessorInfo newObject = new ProcessorInfo();
		int col = 1;
		// Reads by position in FIELDS order: processor_info_id, processor_id, cluster_id.
		newObject.setId( rset.getInt(col++) );
		newObject.setProcessorId( rset.getInt(col++) );
		newObject.setClusterId( rset.getInt(col++) );
		return newObject;
	}

	/** 
	 * Set the workloadmodel_processor_info values in the prepared statement to those in the ProcessorInfo provided as an argument.
	 * @param stmt the statement being prepared.
	 * @param id the primary key for this ProcessorInfo
	 * @param value the ProcessorInfo to be used in the statement
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	protected void bindInfo(PreparedStatement stmt, int id, ProcessorInfo value) throws SQLException {
		// Parameter order is processor_id, cluster_id, id. The INSERT column list ends in
		// processor_info_id and the UPDATE ends in WHERE processor_info_id, so both line up with
		// this order. Keep all three in step.
		int col = 1;
		stmt.setInt(col++, value.getProcessorId());
		stmt.setInt(col++, value.getClusterId());
		stmt.setInt(col++, id);
	}

	/**
	 * Creates a new row in the database from the values in the database bean provided as an argument. 
	 * @param conn the database connection
	 * @param value the database bean containing the values to be inserted
	 * @return int represents the primary key
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	public int insert(Connection conn, final ProcessorInfo value) throws SQLException {
		// A negative id takes the next value of sq_object_id, the same sequence that dcm_object
		// keys use. Zero or any positive id is kept as given.
		final int id = value.getId() >= 0 ? value.getId() : DatabaseHelper.getNextId(conn, "sq_object_id"); 

		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return  " INSERT INTO workloadmodel_processor_info" +
					" (    processor_id," +
					"    cluster_id," +
					"    processor_info_id" +
					" ) VALUES ( ?, ?, ? )";
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				bindInfo(stmt, id, value);
			}
		}.update();
		
		return id;
	}

	/**
	 * Updates the values in the database
	 * @param conn the database connection
	 * @param value the database bean containing the values to be inserted
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	public void update(Connection conn, final ProcessorInfo value) throws SQLException {
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return
					" UPDATE workloadmodel_processor_info SET" +
					"    processor_id = ?," +
					"    cluster_id = ?" +
					" WHERE" +
					"     processor_info_id = ?";
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				// Updates the row whose processor_info_id equals the bean's id. If no row matches,
				// nothing changes.
				bindInfo(stmt, value.getId(), value);
			}
		}.update();
	}

	/**
	 * Deletes a row in the database by the primary key. 
	 * @param conn the database connection
	 * @param id the primary key for this ProcessorInfo
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	public void delete(Connection conn, final int id) throws SQLException {
		new SqlStatementTemplate(conn) {
			protected String getSql() {
				return
					" DELETE FROM workloadmodel_processor_info" +
					" WHERE" +
					"    processor_info_id = ?";
			}
			protected void bindParams(PreparedStatement stmt) throws SQLException {
				stmt.setInt(1, id);
			}
		}.update();
	}

	/**
	 * Search by the cluster id. The boolean <code>forUpdate</code> identifies if the locking should be used. 
	 * @param conn the database connection
	 * @param clusterId the cluster id
	 * @return the ProcessorInfo objects of the cluster
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	private Collection findByClusterId(Connection conn, boolean forUpdate, final int clusterId) throws SQLException {
		// The query has no ORDER BY, so the order of the returned objects is not fixed. A cluster
		// with no rows yields whatever select returns for zero rows.
		return 
			new SqlStatementTemplate(conn) {
				protected String getSql() {
					return " SELECT" + FIELDS + 
						" FROM" +
						"    workloadmodel_processor_info info" +
						" WHERE" +
						"    info.cluster_id = ?";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException {
					stmt.setInt(1, clusterId);
				}
				protected Object getValueObject(ResultSet rset) throws SQLException {
					return newProcessorInfo(conn, rset);
				}
			}.select(forUpdate);
	}

	/**
	 * Lists all ProcessorInfo for a given clusterId.
	 * @param conn the database connection
	 * @param clusterId the cluster id
	 * @throws java.sql.SQLException thrown if there is a problem executing the SQL or retrieving the primary key
	 */
	public Collection findByClusterId(Connection conn, int clusterId) throws SQLException {
		// Always passes forUpdate false, so this lookup never locks.
		return findByClusterId(conn, false, clusterId);
	}

}
