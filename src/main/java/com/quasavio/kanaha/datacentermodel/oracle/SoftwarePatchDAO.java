/*
 * Stores a SoftwarePatch across three tables that share one id: dcm_object (alias do, key id),
 * software_product (alias sp, key product_id) and software_patch (alias spatch, key id). Each
 * write runs one SqlStatementTemplate per table. Each of these is bound by its own helper (bindDo,
 * bindSp, bindSpatch), and every helper places the shared id last. Reads join the three tables on
 * that id and rebuild one object per row through newSoftwarePatch. insert writes dcm_object, then
 * software_product, then software_patch, and delete removes rows in the reverse order. The
 * statements run one after another on the caller's Connection, so grouping them into a transaction
 * is left to the caller.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.SoftwarePatch;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Data Access Object (DAO) for SoftwarePatch.
 *
 * @see com.quasavio.kanaha.datacentermodel.SoftwarePatch
 */
public class SoftwarePatchDAO implements com.quasavio.kanaha.datacentermodel.dao.SoftwarePatchDAO
{
	/**
	 * Table/Class join
	 */
	protected static final String FIELDS = " do.name"
	+ " ,do.device_model_id"
	+ " ,sp.product_id"
	+ " ,do.type_id"
	+ " ,sp.description"
	+ " ,sp.version"
	+ " ,sp.package"
	+ " ,sp.install_dir"
	+ " ,sp.configuration_data"
	+ " ,sp.licence_file"
	+ " ,sp.service"
	+ " ,sp.software_type_id"
	+ " ,sp.category_id"
	+ " ,spatch.restart"
	+ " ,spatch.reboot"
	+ " ,spatch.coexist"
	+ " ,spatch.approved"
	+ " ,do.locked_until";

		/** Creates a new instance of SoftwarePatch */
	protected SoftwarePatch newSoftwarePatch(final
			Connection conn, final ResultSet rset)
			throws SQLException {
			// Column positions must match the 18-column SELECT lists below, from 1 do.name to 18
			// do.locked_until. Product id comes from sp.product_id. The object type is rebuilt
			// from the numeric type_id through DcmObjectType.getDcmObjectType. device_model_id and
			// software_type_id use the Integer helper, while category_id uses plain getInt.
			SoftwarePatch newObject = new SoftwarePatch();
			newObject.setName(rset.getString(1));
			newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 2));
			newObject.setProductId(rset.getInt(3));
			newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(4)));
			newObject.setDescription(rset.getString(5));
			newObject.setVersion(rset.getString(6));
			newObject.setPackagePath(rset.getString(7));
			newObject.setInstallPath(rset.getString(8));
			newObject.setConfigurationData(rset.getString(9));
			newObject.setLicenceFile(rset.getString(10));
			newObject.setService(SqlStatementTemplate.getBoolean(rset, 11));
			newObject.setTypeId(SqlStatementTemplate.getInteger(rset, 12));
			newObject.setCategoryId(rset.getInt(13));
			newObject.setRestart(SqlStatementTemplate.getBoolean(rset, 14));
			newObject.setReboot(SqlStatementTemplate.getBoolean(rset, 15));
			newObject.setCoexist(SqlStatementTemplate.getBoolean(rset, 16));
			newObject.setApproved(SqlStatementTemplate.getBoolean(rset, 17));
			newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 18));
			return newObject;
	}

	/** Bind spatch SoftwarePatch parameters */
	protected void bindSpatch(final
			PreparedStatement stmt, final int productId, final SoftwarePatch value)
			throws SQLException {
			// Positions 1 to 4 are the four flags and position 5 is the shared id. This fits the
			// INSERT column list, which ends with id, and also the UPDATE's four SET placeholders
			// followed by WHERE id.
			SqlStatementTemplate.setBoolean(stmt, 1, value.isRestart());
			SqlStatementTemplate.setBoolean(stmt, 2, value.isReboot());
			SqlStatementTemplate.setBoolean(stmt, 3, value.isCoexist());
			SqlStatementTemplate.setBoolean(stmt, 4, value.isApproved());
			stmt.setInt(5, productId);
		}

		/** Bind sp SoftwarePatch parameters */
	protected void bindSp(final
			PreparedStatement stmt, final int productId, final SoftwarePatch value)
			throws SQLException {
			// The nine software_product columns come first and the id goes to position 10. That
			// matches both the INSERT, which lists product_id last, and the UPDATE, whose WHERE
			// product_id is the tenth placeholder. category_id uses plain setInt, mirroring the
			// getInt used when reading it.
			stmt.setString(1, value.getDescription());
			stmt.setString(2, value.getVersion());
			stmt.setString(3, value.getPackagePath());
			stmt.setString(4, value.getInstallPath());
			stmt.setString(5, value.getConfigurationData());
			stmt.setString(6, value.getLicenceFile());
			SqlStatementTemplate.setBoolean(stmt, 7, value.isService());
			SqlStatementTemplate.setInteger(stmt, 8, value.getTypeId());
			stmt.setInt(9, value.getCategoryId());
			stmt.setInt(10, productId);
		}

		/** Bind do SoftwarePatch parameters */
	protected void bindDo(final
			PreparedStatement stmt, final int productId, final SoftwarePatch value)
			throws SQLException {
			// getObjectType() must not be null, or getId() throws a NullPointerException.
			stmt.setString(1, value.getName());
			// locked_until goes through the Long helper and device_model_id through the Integer
			// helper, the same helpers newSoftwarePatch uses to read these columns.
			SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
			SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
			stmt.setInt(4, value.getObjectType().getId());
			// Position 5 carries the shared id for dcm_object.id, both in the INSERT and in the
			// UPDATE's WHERE clause.
			stmt.setInt(5, productId);
		}

		/** Create new SoftwarePatch object */
		public int insert(final Connection conn, final SoftwarePatch value)
		throws SQLException
		{
			// For example, a patch whose getProductId() is 42 is stored under 42 in all three
			// tables, while one with -1 takes the next value of sq_object_id. The id is returned
			// but not set on value.
			final int productId = (value.getProductId() >= 0) ? value.getProductId() : DatabaseHelper.getNextId(conn, "sq_object_id");
			// The dcm_object row is written first. Every statement receives the same productId, so
			// the three rows line up for the joins in the finders.
			new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " INSERT INTO dcm_object ("
					+ "    name"
					+ ",    locked_until"
					+ ",    device_model_id"
					+ ",    type_id"
					+ ",    id"
					+ " ) VALUES ("
					+ " ?, ?, ?, ?, ?"
					+ " )";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
					bindDo(stmt, productId, value);
				}
			}.update();

			// The software_product row is keyed by product_id rather than id, but it gets the same
			// value.
			new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " INSERT INTO software_product ("
					+ "    description"
					+ ",    version"
					+ ",    package"
					+ ",    install_dir"
					+ ",    configuration_data"
					+ ",    licence_file"
					+ ",    service"
					+ ",    software_type_id"
					+ ",    category_id"
					+ ",    product_id"
					+ " ) VALUES ("
					+ " ?, ?, ?, ?, ?,"
					+ " ?, ?, ?, ?, ?"
					+ " )";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
					bindSp(stmt, productId, value);
				}
			}.update();

			// The software_patch row is written last and completes the trio that the finders'
			// three-way join requires.
			new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " INSERT INTO software_patch ("
					+ "    restart"
					+ ",    reboot"
					+ ",    coexist"
					+ ",    approved"
					+ ",    id"
					+ " ) VALUES ("
					+ " ?, ?, ?, ?, ?"
					+ " )";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
					bindSpatch(stmt, productId, value);
				}
			}.update();
			// This is the id used for all three rows, whether it was taken from value or drawn
			// from the sequence.
			return productId;
		}

		/** Update existing SoftwarePatch object */
		public void update(final Connection conn, final SoftwarePatch value)
		throws SQLException
		{
			// The updates run software_patch, then software_product, then dcm_object, each keyed
			// by value.getProductId(). Every mapped column in the three tables is overwritten from
			// value.
			new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " UPDATE software_patch SET"
					+ "    restart = ?"
					+ ",    reboot = ?"
					+ ",    coexist = ?"
					+ ",    approved = ?"
					+ " WHERE"
					+ "     id = ?";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
					// The key comes from value on every statement, so value must carry the id that
					// insert returned, not a negative placeholder.
					bindSpatch(stmt, value.getProductId(), value);
				}
			}.update();
			new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " UPDATE software_product SET"
					+ "    description = ?"
					+ ",    version = ?"
					+ ",    package = ?"
					+ ",    install_dir = ?"
					+ ",    configuration_data = ?"
					+ ",    licence_file = ?"
					+ ",    service = ?"
					+ ",    software_type_id = ?"
					+ ",    category_id = ?"
					+ " WHERE"
					+ "     product_id = ?";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
					bindSp(stmt, value.getProductId(), value);
				}
			}.update();
			new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " UPDATE dcm_object SET"
					+ "    name = ?"
					+ ",    locked_until = ?"
					+ ",    device_model_id = ?"
					+ ",    type_id = ?"
					+ " WHERE"
					+ "     id = ?";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
					// bindDo dereferences getObjectType(), so an update with a null object type
					// fails on this last statement, after the first two have already run.
					bindDo(stmt, value.getProductId(), value);
				}
			}.update();
		}

		/** Delete existing SoftwarePatch object */
		public void delete(final Connection conn, final int productId)
		throws SQLException
		{
			// The same productId is bound for all three deletes. If one fails partway, the earlier
			// deletes stand unless the caller's transaction is rolled back.
			new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " DELETE FROM software_patch WHERE"
					+ "    id = ?";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
					stmt.setInt(1, productId);
				}
			}.update();
			new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " DELETE FROM software_product WHERE"
					+ "    product_id = ?";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
					stmt.setInt(1, productId);
				}
			}.update();
			new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " DELETE FROM dcm_object WHERE"
					+ "    id = ?";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
					stmt.setInt(1, productId);
				}
			}.update();
		}

		/** Find single record by patch id */
		private SoftwarePatch findByPatchId(final Connection conn, boolean forUpdate, final int productId)
		throws SQLException
		{
			// The query matches sp.product_id and then requires spatch.id and do.id to equal it.
			// So an id present in software_product but absent from software_patch or dcm_object
			// gives no result.
			return(SoftwarePatch)
			new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " SELECT"
					+ " do.name"
					+ " ,do.device_model_id"
					+ " ,sp.product_id"
					+ " ,do.type_id"
					+ " ,sp.description"
					+ " ,sp.version"
					+ " ,sp.package"
					+ " ,sp.install_dir"
					+ " ,sp.configuration_data"
					+ " ,sp.licence_file"
					+ " ,sp.service"
					+ " ,sp.software_type_id"
					+ " ,sp.category_id"
					+ " ,spatch.restart"
					+ " ,spatch.reboot"
					+ " ,spatch.coexist"
					+ " ,spatch.approved"
					+ " ,do.locked_until"
					+ " FROM"
					+ "    software_patch spatch"
					+ "    ,software_product sp"
					+ "    ,dcm_object do"
					+ " WHERE"
					+ "    sp.product_id = ?"
					+ "    AND spatch.id = sp.product_id"
					+ "    AND sp.product_id = do.id";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
					stmt.setInt(1, productId);
				}
				protected Object getValueObject(ResultSet rset) throws SQLException
				{
					return newSoftwarePatch(conn, rset);
				}
			}.selectOne(forUpdate);
		}
		/**
		 * The patch id is the same shared id that insert returns.
		 */
		public SoftwarePatch findByPatchId(final Connection conn, final int productId)
		throws SQLException
		{
			return findByPatchId(conn, false, productId);
		}

		/** Find single record by name */
		private SoftwarePatch findByName(final Connection conn, boolean forUpdate, final String name)
		throws SQLException
		{
			// The lookup is on do.name, so the name stored in dcm_object identifies the patch, and
			// selectOne returns a single object.
			return(SoftwarePatch)
			new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " SELECT"
					+ " do.name"
					+ " ,do.device_model_id"
					+ " ,sp.product_id"
					+ " ,do.type_id"
					+ " ,sp.description"
					+ " ,sp.version"
					+ " ,sp.package"
					+ " ,sp.install_dir"
					+ " ,sp.configuration_data"
					+ " ,sp.licence_file"
					+ " ,sp.service"
					+ " ,sp.software_type_id"
					+ " ,sp.category_id"
					+ " ,spatch.restart"
					+ " ,spatch.reboot"
					+ " ,spatch.coexist"
					+ " ,spatch.approved"
					+ " ,do.locked_until"
					+ " FROM"
					+ "    software_patch spatch"
					+ "    ,software_product sp"
					+ "    ,dcm_object do"
					+ " WHERE"
					+ "    do.name = ?"
					+ "    AND spatch.id = sp.product_id"
					+ "    AND sp.product_id = do.id";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
					// The name is bound as given; the comparison in the WHERE clause is plain
					// equality.
					stmt.setString(1, name);
				}
				protected Object getValueObject(ResultSet rset) throws SQLException
				{
					return newSoftwarePatch(conn, rset);
				}
			}.selectOne(forUpdate);
		}
		public SoftwarePatch findByName(final Connection conn, final String name)
		throws SQLException
		{
			return findByName(conn, false, name);
		}

		/** Find by approval state */
		private Collection findByApproved(final Connection conn, boolean forUpdate, final boolean approved)
		throws SQLException
		{
			// This returns every patch whose approval flag matches, with no ORDER BY.
			return new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " SELECT"
					+ " do.name"
					+ " ,do.device_model_id"
					+ " ,sp.product_id"
					+ " ,do.type_id"
					+ " ,sp.description"
					+ " ,sp.version"
					+ " ,sp.package"
					+ " ,sp.install_dir"
					+ " ,sp.configuration_data"
					+ " ,sp.licence_file"
					+ " ,sp.service"
					+ " ,sp.software_type_id"
					+ " ,sp.category_id"
					+ " ,spatch.restart"
					+ " ,spatch.reboot"
					+ " ,spatch.coexist"
					+ " ,spatch.approved"
					+ " ,do.locked_until"
					+ " FROM"
					+ "    software_patch spatch"
					+ "    ,software_product sp"
					+ "    ,dcm_object do"
					+ " WHERE"
					+ "    spatch.approved = ?"
					+ "    AND spatch.id = sp.product_id"
					+ "    AND sp.product_id = do.id";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
					// The flag is bound through the same boolean helper that bindSpatch uses when
					// writing approved, so the filter compares values stored the same way.
					SqlStatementTemplate.setBoolean(stmt, 1, approved);
				}
				protected Object getValueObject(ResultSet rset) throws SQLException
				{
					return newSoftwarePatch(conn, rset);
				}
			}.select(forUpdate);
		}
		public Collection findByApproved(final Connection conn, final boolean approved)
		throws SQLException
		{
			// Delegates with forUpdate false, like the other public finders.
			return findByApproved(conn, false, approved);
		}

		/** Find all records */
		private Collection findAll(final Connection conn, boolean forUpdate)
		throws SQLException
		{
			// Only the two join conditions remain, so every id present in all three tables yields
			// one SoftwarePatch. There are no placeholders to bind.
			return new SqlStatementTemplate(conn){
				protected String getSql()
				{
					return " SELECT"
					+ " do.name"
					+ " ,do.device_model_id"
					+ " ,sp.product_id"
					+ " ,do.type_id"
					+ " ,sp.description"
					+ " ,sp.version"
					+ " ,sp.package"
					+ " ,sp.install_dir"
					+ " ,sp.configuration_data"
					+ " ,sp.licence_file"
					+ " ,sp.service"
					+ " ,sp.software_type_id"
					+ " ,sp.category_id"
					+ " ,spatch.restart"
					+ " ,spatch.reboot"
					+ " ,spatch.coexist"
					+ " ,spatch.approved"
					+ " ,do.locked_until"
					+ " FROM"
					+ "    software_patch spatch"
					+ "    ,software_product sp"
					+ "    ,dcm_object do"
					+ " WHERE"
					+ "    spatch.id = sp.product_id"
					+ "    AND sp.product_id = do.id";
				}
				protected void bindParams(PreparedStatement stmt) throws SQLException
				{
				}
				protected Object getValueObject(ResultSet rset) throws SQLException
				{
					return newSoftwarePatch(conn, rset);
				}
			}.select(forUpdate);
		}
		public Collection findAll(final Connection conn)
		throws SQLException
		{
			return findAll(conn, false);
		}

}
