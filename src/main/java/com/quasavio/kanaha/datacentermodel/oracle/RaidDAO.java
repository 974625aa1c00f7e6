/*
 * Stores Raid objects in two tables keyed by the same id: a dcm_object row holds name, lock,
 * device model and type, and a raid row holds only the id. Each SQL statement runs through an
 * anonymous SqlStatementTemplate. The template supplies the SQL text and binds the parameters, and
 * for queries it turns each row into a Raid through newRaid. Inserts write dcm_object before raid,
 * deletes remove raid before dcm_object, and reads join both tables on id, so a Raid is found only
 * when both rows exist.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.Raid;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class RaidDAO implements com.quasavio.kanaha.datacentermodel.dao.RaidDAO {

    /**
     * newRaid reads these columns by position: name 1, locked_until 2, device_model_id 3, raid.id
     * 4, type_id 5. Reordering or adding a column means shifting the indices there.
     */
    protected static final String FIELDS = " do.name"
        + " ,do.locked_until"
        + " ,do.device_model_id"
        + " ,raid.id"
        + " ,do.type_id"
        + "";

    /**
     * conn is unused. Columns 2 and 3 go through SqlStatementTemplate helpers, while id and
     * type_id use rset.getInt, which under JDBC returns 0 for SQL NULL.
     */
    protected Raid newRaid(Connection conn, ResultSet rset) throws SQLException {
        Raid newObject = new Raid();

        newObject.setName(rset.getString(1));
        newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 2));
        newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 3));
        newObject.setId(rset.getInt(4));
        newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(5)));
        return newObject;
    }

    /**
     * Only the id is bound, because the raid INSERT has a single placeholder and value adds
     * nothing to it.
     */
    protected void bindRaid(PreparedStatement stmt, int id, Raid value) throws SQLException {
        stmt.setInt(1, id);
    }

    /**
     * The INSERT lists its columns in the same order as the UPDATE's SET values followed by its
     * WHERE id, so one binder serves both. getObjectType() must be non-null for getId() to
     * succeed.
     */
    protected void bindDo(PreparedStatement stmt, int id, Raid value) throws SQLException {

        stmt.setString(1, value.getName());
        SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
        SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
        stmt.setInt(4, value.getObjectType().getId());
        stmt.setInt(5, id);
    }

    public int insert(final Connection conn, final Raid value) throws SQLException {
        // A non-negative id on the value is kept, so 0 is a valid preset id. A negative one such
        // as -1 takes the next value of sq_object_id. The chosen id is returned but not set back
        // on value.
        final int id = value.getId() >= 0 ? value.getId() : DatabaseHelper.getNextId(conn, "sq_object_id");
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO dcm_object ("
                    + "    name,"
                    + "    locked_until,"
                    + "    device_model_id,"
                    + "    type_id,"
                    + "    id"
                    + " ) VALUES ("
                    + " ?,"
                    + " ?,"
                    + " ?,"
                    + " ?,"
                    + " ?"
                    + " )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindDo(stmt, id, value);
            }
        }.update();

        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO raid ("
                    + "    id"
                    + " ) VALUES ("
                    + " ?"
                    + " )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindRaid(stmt, id, value);
            }
        }.update();

        return id;
    }

    /**
     * Only dcm_object changes, since the raid row carries nothing but the id; value.getId()
     * selects the row.
     */
    public void update(final Connection conn, final Raid value) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " UPDATE dcm_object SET"
                    + "    name = ?,"
                    + "    locked_until = ?,"
                    + "    device_model_id = ?,"
                    + "    type_id = ?"
                    + " WHERE"
                    + "     id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindDo(stmt, value.getId(), value);
            }
        }.update();
    }

    /**
     * Runs in the reverse of insert order: first the raid row, then the shared dcm_object row with
     * the same id.
     */
    public void delete(final Connection conn, final int id) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM raid WHERE"
                    + "    id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();

        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM dcm_object WHERE"
                    + "    id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();
    }

    /**
     * The inner join means an id present in only one table yields no Raid. forUpdate goes to
     * selectOne, and the public overload always passes false.
     */
    private Raid findByPrimaryKey(final Connection conn, final boolean forUpdate, final int id) throws SQLException {
        return (Raid) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + " FROM"
                    + "    raid raid"
                    + "    ,dcm_object do"
                    + " WHERE"
                    + "    raid.id = ?"
                    + "    AND raid.id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newRaid(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public Raid findByPrimaryKey(Connection conn, int id) throws SQLException {
        return findByPrimaryKey(conn, false, id);
    }

    private Raid findByName(final Connection conn, final boolean forUpdate, final String name) throws SQLException {
        return (Raid) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + " FROM"
                    + "    raid raid"
                    + "    ,dcm_object do"
                    + " WHERE"
                    + "    do.name = ?"
                    + "    AND raid.id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setString(1, name);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newRaid(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public Raid findByName(Connection conn, String name) throws SQLException {
        return findByName(conn, false, name);
    }

    /**
     * Returns every Raid that has both rows, sorted by name, as an untyped Collection built by
     * newRaid.
     */
    private Collection findAll(final Connection conn, final boolean forUpdate) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                    + " FROM"
                    + "    raid raid"
                    + "    ,dcm_object do"
                    + " WHERE"
                    + "    raid.id = do.id"
                    + " ORDER BY do.name";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // no parameters to bind
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newRaid(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findAll(Connection conn) throws SQLException {
        return findAll(conn, false);
    }
}
