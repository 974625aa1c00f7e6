/*
 * Persists device models split over two tables that share one id. The dcm_object row holds the
 * name, lock time, device_model_id and type, and the device_model row holds the category. Writes
 * issue one SqlStatementTemplate per table in a fixed order, with bindDo and bindDm filling the
 * parameters of each. Queries join the two tables on dm.device_model_id = do.id and map each row
 * with newDeviceModel. No method here commits or rolls back, so whether a two-statement write
 * lands as a whole depends on the caller's connection.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.DeviceModel;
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
public class DeviceModelDAO implements com.quasavio.kanaha.datacentermodel.dao.DeviceModelDAO {
    /** Fields selected by SQL statements */
    protected static final String FIELDS = " do.name" +
        " ,do.locked_until" + " ,do.device_model_id" + " ,do.id" + " ,do.type_id" + 
        " ,dm.category_id";

    /**
     * Populates object from result set
     * @param conn database connection
     * @param rset result set
     * @return Object
     * @throws SQLException
     */
    protected DeviceModel newDeviceModel(Connection conn, ResultSet rset) throws SQLException {
        DeviceModel newObject;
        newObject = new DeviceModel();
        // Indexes follow FIELDS: 1 name, 2 locked_until, 3 do.device_model_id, 4 do.id, 5 type_id
        // and 6 dm.category_id. The model's key comes from position 4, not 3.
        newObject.setName(rset.getString(1));
        newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 2));
        newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 3));
        newObject.setId(rset.getInt(4));
        // The stored type number is turned back into a DcmObjectType through its lookup, which
        // reverses the getId call in bindDo.
        newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(5)));
        newObject.setCategoryId(rset.getInt(6));
        return newObject;
    }

    /**
     * Category first and key second, matching both the INSERT column list and the UPDATE, which
     * has device_model_id in its WHERE clause.
     */
    protected void bindDm(PreparedStatement stmt, final int id, final DeviceModel value) throws SQLException {
        stmt.setInt(1, value.getCategoryId());
        stmt.setInt(2, id);
    }

    /**
     * Parameters 1 to 5 follow the dcm_object INSERT column order, with the key last so the UPDATE
     * can use it in its WHERE clause. Parameter 3 is the value's own device model id, a different
     * field from the key bound at 5. The object type must be set, because getId is called on it.
     */
    protected void bindDo(PreparedStatement stmt, final int id, final DeviceModel value) throws SQLException {
        stmt.setString(1, value.getName());
        SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
        SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
        stmt.setInt(4, value.getObjectType().getId());
        stmt.setInt(5, id);
    }

    public int insert(Connection conn, final DeviceModel value) throws SQLException {
        // An id of 0 or more is kept. A negative one, such as -1, draws the next number from
        // sq_object_id, and that number then keys both rows. The value is not updated with it, so
        // callers must use the returned id.
        final int id = (value.getId() >= 0 ? value.getId() : DatabaseHelper.getNextId(conn, "sq_object_id"));
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " " +
                    "INSERT INTO dcm_object (" +
                    "    name," +
                    "    locked_until," +
                    "    device_model_id," +
                    "    type_id," +
                    "    id" +
                    " ) VALUES ( ?, ?, ?, ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindDo(stmt, id, value);
            }
        }.update();
        // The device_model row is written after the dcm_object row and reuses its id. If this
        // second statement fails, the first one has already run on the connection.
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " " +
                    "INSERT INTO device_model (" +
                    "    category_id," +
                    "    device_model_id" +
                    " ) VALUES ( ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindDm(stmt, id, value);
            }
        }.update();
        return id;
    }

    public void update(Connection conn, final DeviceModel value) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " " +
                    "UPDATE device_model SET" +
                    "    category_id = ?" +
                    " WHERE " +
                    "    device_model_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // Both updates key on value.getId(), so the value must already hold the id of a
                // stored model.
                bindDm(stmt, value.getId(), value);
            }
        }.update();
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " " +
                    "UPDATE dcm_object SET" +
                    "    name = ?," +
                    "    locked_until = ?," +
                    "    device_model_id = ?," +
                    "    type_id = ?" +
                    " WHERE " +
                    "    id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindDo(stmt, value.getId(), value);
            }
        }.update();
    }

    public void delete(Connection conn, final int id) throws SQLException {
        // Deletes in the reverse order of insert: the device_model row first, then the dcm_object
        // row with the same id.
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " " +
                    "DELETE FROM device_model" +
                    " WHERE" +
                    "    device_model_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " " +
                    "DELETE FROM dcm_object" +
                    " WHERE" +
                    "    id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();
    }

    private DeviceModel findByPrimaryKey(final Connection conn, boolean forUpdate,
            final int id) throws SQLException {
        // Selects from both tables with the join condition in the WHERE clause, so an id whose
        // dcm_object row has no matching device_model row returns no row.
        return (DeviceModel)new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " " +
                    "SELECT" +
                    FIELDS +
                    " FROM" +
                    "    device_model dm" +
                    "    ,dcm_object do" +
                    " WHERE" +
                    "    do.id = ?" +
                    "    AND dm.device_model_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newDeviceModel(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public DeviceModel findByPrimaryKey(Connection conn, int id) throws SQLException {
        // Like every public lookup here, this passes forUpdate as false.
        return findByPrimaryKey(conn, false, id);
    }

    private DeviceModel findByName(final Connection conn, boolean forUpdate,
            final String name) throws SQLException {
        return (DeviceModel)new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " " +
                    "SELECT" +
                    FIELDS +
                    " FROM" +
                    "    device_model dm" +
                    "    ,dcm_object do" +
                    " WHERE" +
                    "    do.name = ?" +
                    "    AND dm.device_model_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // The name is matched against dcm_object; only the join limits the hit to device
                // models.
                stmt.setString(1, name);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newDeviceModel(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public DeviceModel findByName(Connection conn, String name) throws SQLException {
        return findByName(conn, false, name);
    }

    private Collection findByCategoryId(final Connection conn, boolean forUpdate,
            final int categoryId) throws SQLException {
        // Rows come back sorted by the name held in dcm_object.
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " " +
                    "SELECT" +
                    FIELDS +
                    " FROM" +
                    "    device_model dm" +
                    "    ,dcm_object do" +
                    " WHERE" +
                    "    dm.category_id = ?" +
                    "    AND dm.device_model_id = do.id" +
                    " ORDER BY do.name";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, categoryId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newDeviceModel(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findByCategoryId(Connection conn, int categoryId) throws SQLException {
        return findByCategoryId(conn, false, categoryId);
    }

    private Collection findAll(final Connection conn, boolean forUpdate) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " " +
                    "SELECT" +
                    FIELDS +
                    " FROM" +
                    "    device_model dm" +
                    "    ,dcm_object do" +
                    " WHERE" +
                    "    dm.device_model_id = do.id" +
                    " ORDER BY do.name";
            }

            // The query has no placeholders, so nothing is bound.
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                return;
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newDeviceModel(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findAll(Connection conn) throws SQLException {
        return findAll(conn, false);
    }
}
