package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.San;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class SanDAO
    implements
        com.quasavio.kanaha.datacentermodel.dao.SanDAO
{
    /**
     * Selected fields list, to be used in the SELECT statements.
     */
    protected static final String FIELDS =
            " do.name ,do.locked_until ,do.device_model_id ,san.id ,do.type_id";


    /**
     * Reads by position, so the indices 1 to 5 must follow the column order in FIELDS; reordering
     * FIELDS without changing these reads puts values in the wrong properties.
     */
    protected San newSan(Connection conn, ResultSet rset) throws SQLException {
        San newObject = new San();
        newObject.setName(rset.getString(1));
        newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 2));
        newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 3));
        newObject.setId(rset.getInt(4));
        newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(5)));
        return newObject;
    }

    /* bind params: parent object id */
    protected void bindSan(PreparedStatement stmt, int id, San value)
        throws SQLException
    {
        // The san table row carries only the id shared with its dcm_object row, so nothing from
        // the value is bound.
        stmt.setInt(1, id);
    }
    /* bind params: dcm_object columns, then object id */
    protected void bindDo(PreparedStatement stmt, int id, San value)
        throws SQLException
    {
        // Positions 1 to 5 match the column order of both the INSERT and the UPDATE on dcm_object
        // (name, locked_until, device_model_id, type_id, id), so all three must change together.
        stmt.setString(1, value.getName());
        SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
        SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
        stmt.setInt(4, value.getObjectType().getId());
        stmt.setInt(5, id);
    }

    /**
     * Objects of this class are created using Oracle sequences: a non-negative
     * id passed as a value object property is used as is, a negative one is
     * replaced by the next sequence value.
     */
    public int insert(Connection conn, final San value) throws SQLException {
        // Zero counts as non-negative and is kept. For example, an id of 7 inserts rows with id 7,
        // while an id of -1 takes the next sq_object_id value.
        final int id =
                value.getId() >= 0 ? value.getId() : DatabaseHelper.getNextId(
                        conn,
                        "sq_object_id");
        // The dcm_object row is written before the san row that shares its id.
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO dcm_object ("
                        + "    name"
                        + ",    locked_until"
                        + ",    device_model_id"
                        + ",    type_id"
                        + ",    id"
                        + " ) VALUES ( ?, ?, ?, ?, ? )";
            }
            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                SanDAO.this.bindDo(stmt, id, value);
            }
        }.update();
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO san ("
                        + "    id"
                        + " ) VALUES ( ? )";
            }
            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                SanDAO.this.bindSan(stmt, id, value);
            }
        }.update();
        // The id actually used is returned, so callers passing a negative id learn the sequence
        // value from here.
        return id;
    }

    /**
     * Only dcm_object is updated, because san holds no columns besides the id. The id comes from
     * the value itself and is not changed.
     */
    public void update(Connection conn, final San value) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " UPDATE dcm_object SET"
                        + "    name = ?"
                        + ",    locked_until = ?"
                        + ",    device_model_id = ?"
                        + ",    type_id = ?"
                        + " WHERE"
                        + "     id = ?";
            }
            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                SanDAO.this.bindDo(stmt, value.getId(), value);
            }
        }.update();
    }

    /**
     * The san row is removed before the dcm_object row, which reverses the insert order.
     */
    public void delete(Connection conn, final int id) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM san WHERE"
                        + "    id = ?";
            }
            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                stmt.setInt(1, id);
            }
        }.update();
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM dcm_object WHERE"
                        + "    id = ?";
            }
            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                stmt.setInt(1, id);
            }
        }.update();
    }

    /**
     * Find san by pk.
     * @param id Object's primary key.
     * @return San or null if not found.
     * @throws SQLException if anything wrong is found.
     */
    private San findByPrimaryKey(final Connection conn,
            boolean forUpdate,
            final int id) throws SQLException
    {
        // The join with dcm_object limits results to objects that also have a san row.
        return (San) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS + " FROM"
                        + "    san san"
                        + "    ,dcm_object do"
                        + " WHERE"
                        + "    san.id = ?"
                        + "    AND san.id = do.id";
            }
            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                stmt.setInt(1, id);
            }
            protected Object getValueObject(ResultSet rset)
                throws SQLException
            {
                return newSan(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    /**
     * Find san by primary key
     * @param id Primary key.
     * @return San or null if not found.
     * @throws SQLException if anything wrong is found.
     */
    public San findByPrimaryKey(Connection conn, int id) throws SQLException {
        // The public lookups always read without locking by passing forUpdate as false.
        return findByPrimaryKey(conn, false, id);
    }
    /**
     * Find san by name.
     * @param name San name.
     * @return San or null if not found.
     * @throws SQLException if anything wrong is found.
     */
    private San findByName(final Connection conn, boolean forUpdate, final String name)
        throws SQLException
    {
        // Only names of objects that also have a san row can match.
        return (San) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS + " FROM"
                        + "    san san"
                        + "    ,dcm_object do"
                        + " WHERE"
                        + "    do.name = ?"
                        + "    AND san.id = do.id";
            }
            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                stmt.setString(1, name);
            }
            protected Object getValueObject(ResultSet rset)
                throws SQLException
            {
                return newSan(conn, rset);
            }
        }.selectOne(forUpdate);
    }
    /**
     * Find san by name.
     * @param name San name.
     * @return San or null if not found.
     * @throws SQLException if anything wrong is found.
     */
    public San findByName(Connection conn, String name) throws SQLException {
        // Reads without locking by passing forUpdate as false.
        return findByName(conn, false, name);
    }
    /**
     * Find all objects, ordered by name.
     * @return Collection of San objects.
     * @throws SQLException
     */
    private Collection findAll(final Connection conn, boolean forUpdate)
        throws SQLException
    {
        // Results are sorted by do.name, and the query takes no bind parameters.
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS + " FROM"
                        + "    san san"
                        + "    ,dcm_object do"
                        + " WHERE"
                        + "    san.id = do.id"
                        + " ORDER BY do.name";
            }
            protected void bindParams(PreparedStatement stmt)
                    throws SQLException
            {
                /* No args */
            }
            protected Object getValueObject(ResultSet rset)
                    throws SQLException
            {
                return newSan(conn, rset);
            }
        }.select(forUpdate);
    }
    /**
     * Find all objects, ordered by name.
     * @return Collection of San objects.
     * @throws SQLException
     */
    public Collection findAll(Connection conn) throws SQLException {
        // Reads without locking by passing forUpdate as false.
        return findAll(conn, false);
    }

}
