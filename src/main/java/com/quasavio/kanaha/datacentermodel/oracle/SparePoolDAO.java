/*
 * Maps SparePool objects to and from two tables, dcm_object and spare_pool, whose rows share one
 * id (do.id = pool.pool_id). Writes go through anonymous SqlStatementTemplate subclasses that
 * supply the SQL and bind the parameters, using the shared binders bindDo and bindPool. Reads join
 * both tables and select FIELDS, which newSparePool turns into objects. Insert writes dcm_object
 * before spare_pool, and delete removes them in the opposite order. All of these methods run on
 * the caller's Connection and never commit it.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.SparePool;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class SparePoolDAO
    implements com.quasavio.kanaha.datacentermodel.dao.SparePoolDAO
{

    /**
     * The column order here sets the index that each getter in newSparePool reads: name 1,
     * locked_until 2, device_model_id 3, pool_id 4, type_id 5, vlan_id 6. Reordering columns means
     * changing those indexes too. The aliases do and pool must match the FROM clause of every
     * select that uses this.
     */
    protected static final String FIELDS
         = " do.name ,do.locked_until ,do.device_model_id ,pool.pool_id ,do.type_id ,pool.vlan_id";

    /**
     * Reads only the current row and never advances the cursor. The id comes from pool.pool_id,
     * which the join makes equal to do.id. locked_until and device_model_id go through the
     * template's getLong/getInteger helpers, while vlan_id and type_id use plain getInt.
     */
    protected SparePool newSparePool(Connection conn, ResultSet rset)
        throws SQLException
    {
        SparePool newObject = new SparePool();
        newObject.setName(rset.getString(1));
        newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 2));
        newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 3));
        newObject.setId(rset.getInt(4));
        newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(5)));
        newObject.setVlanId(rset.getInt(6));
        return newObject;
    }

    /**
     * Binds vlan_id at 1 and id at 2. This order fits both the spare_pool INSERT column list and
     * the UPDATE's SET vlan_id ... WHERE pool_id. The id is passed apart from value so that insert
     * can bind a newly allocated id.
     */
    protected void bindPool(PreparedStatement stmt, int id, SparePool value)
        throws SQLException
    {
        stmt.setInt(1, value.getVlanId());
        stmt.setInt(2, id);
    }

    /**
     * Binds name, locked_until, device_model_id, type_id, then id at 5. That fits both the INSERT
     * column list and the UPDATE's four SET columns followed by WHERE id. value.getObjectType()
     * must not be null, because its id is read.
     */
    protected void bindDo(PreparedStatement stmt, int id, SparePool value)
        throws SQLException
    {
        stmt.setString(1, value.getName());
        SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
        SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
        stmt.setInt(4, value.getObjectType().getId());
        stmt.setInt(5, id);
    }

    public int insert(Connection conn, final SparePool value)
        throws SQLException
    {
        // Any non-negative id is kept, so 0 stays 0. A negative id such as -1 makes sq_object_id
        // supply the next value. The variable is final so that the anonymous templates can capture
        // it.
        final int id
             = value.getId() >= 0?
                value.getId()
            :    DatabaseHelper.getNextId(conn, "sq_object_id");
        // The base row is written first, so a spare_pool row with this id is only written after a
        // dcm_object row with the same id exists. If the second statement throws, the first has
        // already run on conn, and what happens to it depends on the caller's transaction
        // handling.
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " INSERT INTO dcm_object ("
                    + "    name,"
                    + "    locked_until,"
                    + "    device_model_id,"
                    + "    type_id,"
                    + "    id"
                    + " ) VALUES ( ?, ?, ?, ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                bindDo(stmt, id, value);
            }

        }.update();
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " INSERT INTO spare_pool ("
                    + "    vlan_id,"
                    + "    pool_id"
                    + " ) VALUES ( ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                bindPool(stmt, id, value);
            }

        }.update();
        // value is not changed, so this return is the only way the caller learns a
        // sequence-allocated id.
        return id;
    }

    /**
     * Nothing is allocated here: both statements are keyed by value.getId(), so value must carry
     * the id it was stored under.
     */
    public void update(Connection conn, final SparePool value)
        throws SQLException
    {
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " UPDATE spare_pool SET"
                    + "    vlan_id = ?"
                    + " WHERE"
                    + "     pool_id = ?";
            }

            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                bindPool(stmt, value.getId(), value);
            }

        }.update();
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " UPDATE dcm_object SET"
                    + "    name = ?,"
                    + "    locked_until = ?,"
                    + "    device_model_id = ?,"
                    + "    type_id = ?"
                    + " WHERE"
                    + "     id = ?";
            }

            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                bindDo(stmt, value.getId(), value);
            }

        }.update();
    }

    /**
     * Deletes in the reverse order of insert: the spare_pool row first, then the base dcm_object
     * row with the same id.
     */
    public void delete(Connection conn, final int id)
        throws SQLException
    {
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " DELETE FROM spare_pool"
                    + " WHERE"
                    + "    pool_id = ?";
            }

            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                stmt.setInt(1, id);
            }

        }.update();
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " DELETE FROM dcm_object"
                    + " WHERE"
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
     * Joins the two tables on pool.pool_id = do.id and filters by pool_id. forUpdate is handed to
     * selectOne, and the public overload always passes false.
     */
    private SparePool findByPrimaryKey(final Connection conn, boolean forUpdate, final int id)
        throws SQLException
    {
        return (SparePool)new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " SELECT"
                    + FIELDS
                    + " FROM"
                    + "    spare_pool pool"
                    + "    ,dcm_object do"
                    + " WHERE"
                    + "    pool.pool_id = ?"
                    + "    AND pool.pool_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                stmt.setInt(1, id);
            }

            protected Object getValueObject(ResultSet rset)
                throws SQLException
            {
                return newSparePool(conn, rset);
            }

        }.selectOne(forUpdate);
    }

    public SparePool findByPrimaryKey(Connection conn, int id)
        throws SQLException
    {
        return findByPrimaryKey(conn, false, id);
    }

    /**
     * Matches do.name exactly. The join keeps out dcm_object rows that have no spare_pool row, so
     * an object of another kind with the same name is not returned.
     */
    private SparePool findByName(final Connection conn, boolean forUpdate, final String name)
        throws SQLException
    {
        return (SparePool)new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " SELECT"
                    + FIELDS
                    + " FROM"
                    + "    spare_pool pool"
                    + "    ,dcm_object do"
                    + " WHERE"
                    + "    do.name = ?"
                    + "    AND pool.pool_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                stmt.setString(1, name);
            }

            protected Object getValueObject(ResultSet rset)
                throws SQLException
            {
                return newSparePool(conn, rset);
            }

        }.selectOne(forUpdate);
    }

    public SparePool findByName(Connection conn, String name)
        throws SQLException
    {
        return findByName(conn, false, name);
    }

    /**
     * There are no placeholders, so bindParams binds nothing. With no ORDER BY, rows come back in
     * whatever order the database produces, and each row is mapped by newSparePool.
     */
    private Collection findAll(final Connection conn, boolean forUpdate)
        throws SQLException
    {
        return new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " SELECT"
                    + FIELDS
                    + " FROM"
                    + "    spare_pool pool"
                    + "    ,dcm_object do"
                    + " WHERE"
                    + "    pool.pool_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
            }

            protected Object getValueObject(ResultSet rset)
                throws SQLException
            {
                return newSparePool(conn, rset);
            }

        }.select(forUpdate);
    }

    public Collection findAll(Connection conn)
        throws SQLException
    {
        return findAll(conn, false);
    }

}
