/*
 * Reads and writes rows of the device_model_category table through SqlStatementTemplate. Each
 * public method builds an anonymous template that supplies the SQL text and binds its parameters;
 * queries also turn each row into a DeviceModelCategory through newDeviceModelCategory. All
 * queries select the shared FIELDS list, so the column positions read back are the same in every
 * query. Insert and update share one binder whose parameter order both statements follow. Each
 * lookup has a private variant that carries a forUpdate flag.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DeviceModelCategory;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 *<p>
 *DAO implementation. 
 *</p>
 */
public class DeviceModelCategoryDAO implements com.quasavio.kanaha.datacentermodel.dao.DeviceModelCategoryDAO {
    /** Fields selected by SQL statements */
    protected static final String FIELDS = " dmc.category_id" +
        " ,dmc.name" + " ,dmc.description" + " ,dmc.parent_category_id";

    /**
     * Populates object from result set
     * @param conn database connection
     * @param rset result set
     * @return Object
     * @throws SQLException
     */
    protected DeviceModelCategory newDeviceModelCategory(Connection conn, ResultSet rset) 
        throws SQLException {
        DeviceModelCategory newObject;
        newObject = new DeviceModelCategory();
        // Column positions follow FIELDS: 1 is category_id, 2 name, 3 description and 4
        // parent_category_id. Reordering FIELDS without changing these indexes would put values
        // into the wrong setters.
        newObject.setId(rset.getInt(1));
        newObject.setName(rset.getString(2));
        newObject.setDescription(rset.getString(3));
        // The parent column is read through the template's Integer helper instead of getInt,
        // matching the Integer type the parent id has in findByParentCategoryId.
        newObject.setParentCategoryId(SqlStatementTemplate.getInteger(rset, 4));
        return newObject;
    }

    /**
     * Binds name, description, parent id and then the key as parameters 1 to 4. The INSERT lists
     * category_id last and the UPDATE puts it in the WHERE clause, so one binder serves both
     * statements.
     */
    protected void bindDmc(PreparedStatement stmt, final int id, final DeviceModelCategory value) throws SQLException {
        stmt.setString(1, value.getName());
        stmt.setString(2, value.getDescription());
        SqlStatementTemplate.setInteger(stmt, 3, value.getParentCategoryId());
        stmt.setInt(4, id);
    }

    public int insert(Connection conn, final DeviceModelCategory value) throws SQLException {
        // A non-negative id on the value is used as given, so an id of 0 is kept. A negative id,
        // say -1, makes the next value be drawn from the sq_dictionary_id sequence. The value
        // object is not given the new id here, so callers must use the returned number.
        final int id = (value.getId() >= 0 ? value.getId() : DatabaseHelper.getNextId(conn, "sq_dictionary_id"));
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " " +
                    "INSERT INTO device_model_category (" +
                    "    name," +
                    "    description," +
                    "    parent_category_id," +
                    "    category_id" +
                    " ) VALUES ( ?, ?, ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // The captured id, not value.getId(), is bound, so a number drawn from the
                // sequence reaches the stored row.
                bindDmc(stmt, id, value);
            }
        }.update();
        return id;
    }

    public void update(Connection conn, final DeviceModelCategory value) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " " +
                    "UPDATE device_model_category SET" +
                    "    name = ?," +
                    "    description = ?," +
                    "    parent_category_id = ?" +
                    " WHERE " +
                    "    category_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // The key comes from the value itself, so the value must already carry the id of a
                // stored row.
                bindDmc(stmt, value.getId(), value);
            }
        }.update();
    }

    public void delete(Connection conn, final int id) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " " +
                    "DELETE FROM device_model_category" +
                    " WHERE" +
                    "    category_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();
    }

    private DeviceModelCategory findByPrimaryKey(final Connection conn, boolean forUpdate,
            final int id) throws SQLException {
        // The template's single result is cast back to DeviceModelCategory; getValueObject below
        // builds it from the row with newDeviceModelCategory.
        return (DeviceModelCategory)new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " " +
                    "SELECT" +
                    FIELDS +
                    " FROM" +
                    "    device_model_category dmc" +
                    " WHERE" +
                    "    dmc.category_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newDeviceModelCategory(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public DeviceModelCategory findByPrimaryKey(Connection conn, int id) throws SQLException {
        // The public lookups in this class always pass forUpdate as false, so no public path sets
        // that flag.
        return findByPrimaryKey(conn, false, id);
    }

    private DeviceModelCategory findByName(final Connection conn, boolean forUpdate,
            final String name) throws SQLException {
        return (DeviceModelCategory)new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " " +
                    "SELECT" +
                    FIELDS +
                    " FROM" +
                    "    device_model_category dmc" +
                    " WHERE" +
                    "    dmc.name = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setString(1, name);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newDeviceModelCategory(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public DeviceModelCategory findByName(Connection conn, String name) throws SQLException {
        return findByName(conn, false, name);
    }

    private Collection findByParentCategoryId(final Connection conn, boolean forUpdate,
            final Integer parentCategoryId) throws SQLException {
        // Results are ordered by name, as are those of findByNullParent and findAll.
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " " +
                    "SELECT" +
                    FIELDS +
                    " FROM" +
                    "    device_model_category dmc" +
                    " WHERE" +
                    "    dmc.parent_category_id = ?" +
                    " ORDER BY dmc.name";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // SQL equality never matches NULL, so categories without a parent are not found by
                // this query; findByNullParent selects them with IS NULL instead.
                SqlStatementTemplate.setInteger(stmt, 1, parentCategoryId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newDeviceModelCategory(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findByParentCategoryId(Connection conn, Integer parentCategoryId) 
            throws SQLException { 
        return findByParentCategoryId(conn, false, parentCategoryId);
    }

    private Collection findByNullParent(final Connection conn, boolean forUpdate) 
            throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " " +
                    "SELECT" +
                    FIELDS +
                    " FROM" +
                    "    device_model_category dmc" +
                    " WHERE" +
                    "    parent_category_id IS NULL" +
                    " ORDER BY dmc.name";
            }

            // The query has no placeholders, so there is nothing to bind.
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                return;
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newDeviceModelCategory(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findByNullParent(Connection conn) throws SQLException { 
        return findByNullParent(conn, false);
    }

    private Collection findAll(final Connection conn, boolean forUpdate) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " " +
                    "SELECT" +
                    FIELDS +
                    " FROM" +
                    "    device_model_category dmc" +
                    " ORDER BY dmc.name";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                return;
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newDeviceModelCategory(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findAll(Connection conn) throws SQLException { 
        return findAll(conn, false);
    }
}
