/*
 * Persists a LicenseKey split over two tables: name, lock time, device model and type in
 * dcm_object, and pool and in-use flag in license_key, linked by license_key.license_key_id =
 * dcm_object.id. Insert, update and delete each run two SqlStatementTemplate statements, one per
 * table, with the same id for both, and bindDo and bindLk fill the placeholders for their tables.
 * Each query joins the two tables on that id and maps rows through newLicenseKey, so a key is
 * found only when both rows exist. The finders pass forUpdate to the template, except findByKeyId,
 * which takes the lock through DcmObjectIdDAO and then reads the join unlocked.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.LicenseKey;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * DAO for License Key
 */
public class LicenseKeyDAO implements  com.quasavio.kanaha.datacentermodel.dao.LicenseKeyDAO {

    /**
     * The columns come from two tables joined on lk.license_key_id = do.id. newLicenseKey reads
     * them by position 1 to 7, so this order and those indexes change together.
     */
    protected static final String FIELDS = " "
        + "do.name "
        + ",do.device_model_id "
        + ",lk.license_key_id "
        + ",lk.license_pool_id "
        + ",lk.in_use "
        + ",do.type_id"
        + ",do.locked_until";

    /**
     * Follows the FIELDS order: name and device model from dcm_object, then id, pool and in_use
     * from license_key, then type and lock time. Column 6 is an int turned into a DcmObjectType by
     * getDcmObjectType. Columns 2, 4, 5 and 7 go through the template's getInteger, getBoolean and
     * getLong helpers instead of the primitive getters.
     */
    protected LicenseKey newLicenseKey(Connection conn, ResultSet rset) throws SQLException { 
        LicenseKey newObject = new LicenseKey(); 
        newObject.setName(rset.getString(1)); 
        newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset,2)); 
        newObject.setId(rset.getInt(3)); 
        newObject.setLicensePoolId(SqlStatementTemplate.getInteger(rset,4)); 
        newObject.setInUse(SqlStatementTemplate.getBoolean(rset, 5)); 
        newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(6)));
        newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 7));
        return newObject; 
    }

    /**
     * Binds the pool id, the in-use flag and then the id at 1 to 3. That order is shared by the
     * license_key INSERT column list and by the UPDATE's SET followed by WHERE, so both statements
     * must keep it.
     */
    protected void bindLk(PreparedStatement stmt, int id, LicenseKey value) throws SQLException {
        SqlStatementTemplate.setInteger(stmt,1, value.getLicensePoolId()); 
        SqlStatementTemplate.setBoolean(stmt,2, value.isInUse()); 
        stmt.setInt(3, id); 
    }                    

    /**
     * The dcm_object INSERT and UPDATE share this order: name, locked_until, device_model_id,
     * type_id, then id. getObjectType() must not return null, or the getId() call throws
     * NullPointerException.
     */
    protected void bindDo(PreparedStatement stmt, int id, LicenseKey value) throws SQLException {
        stmt.setString(1, value.getName()); 
        SqlStatementTemplate.setLong(stmt,2, value.getLockedUntil()); 
        SqlStatementTemplate.setInteger(stmt,3, value.getDeviceModelId()); 
        stmt.setInt(4, value.getObjectType().getId());
        stmt.setInt(5, id); 
    }                    

    public int insert(Connection conn, final LicenseKey value) throws SQLException {
        // The id is shared by both rows. A value of zero or more is used as given, and a negative
        // one takes the next value of sq_object_id. For example, getId() of 42 writes
        // dcm_object.id 42 and license_key.license_key_id 42. The method returns that number
        // because value is not given the new id here.
        final int id = value.getId() >= 0 ? value.getId() : DatabaseHelper.getNextId(conn,"sq_object_id" );
        // The dcm_object row is written first and the license_key row second; if the second
        // statement throws, the first has already run on this connection.
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return " "
                    + "INSERT INTO dcm_object ("
                    + "    name,"
                    + "    locked_until,"
                    + "    device_model_id,"
                    + "    type_id,"
                    + "    id"
                    + " ) VALUES ( ?, ?, ?, ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindDo(stmt, id,value);
            }
        }.update();
        // The id is declared final so that both anonymous templates can read it; the second insert
        // uses the same id to link the two rows.
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return " "
                    + "INSERT INTO license_key ("
                    + "    license_pool_id,"
                    + "    in_use,"
                    + "    license_key_id"
                    + " ) VALUES ( ?, ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindLk(stmt, id,value);
            }
        }.update();
        return id;
    }

    /**
     * Updates both rows for value.getId(). Unlike insert, no id is drawn here, so value must carry
     * the id the rows were stored under, or neither statement matches a row.
     */
    public void update(Connection conn, final LicenseKey value) throws SQLException {
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return " "
                    + "UPDATE license_key SET"
                    + "    license_pool_id = ?,"
                    + "    in_use = ?"
                    + " WHERE "
                    + "    license_key_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindLk(stmt, value.getId(), value);
            }
        }.update();
        // Writes the dcm_object half through bindDo, with the same id as the license_key update
        // above.
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return " "
                    + "UPDATE dcm_object SET"
                    + "    name = ?,"
                    + "    locked_until = ?,"
                    + "    device_model_id = ?,"
                    + "    type_id = ?"
                    + " WHERE "
                    + "    id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindDo(stmt, value.getId(), value);
            }
        }.update();
    }

    /**
     * Deletes in the reverse order of insert: the license_key row goes first, then the dcm_object
     * row with the same id.
     */
    public void delete(Connection conn, final int id) throws SQLException {
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return " "
                    + "DELETE FROM license_key "
                    + "WHERE "
                    + "    license_key_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return " "
                    + "DELETE FROM dcm_object "
                    + "WHERE "
                    + "    id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();
    }

    /**
     * Unlike the other forUpdate overloads, this one is public. When the flag is set, the
     * DcmObjectIdDAO lookup runs with true on the same connection and its result is discarded; the
     * SELECT below always gets false.
     */
    public LicenseKey findByKeyId(Connection conn, boolean forUpdate, final int id) throws SQLException {
        // the row lock is taken on the dcm_object record, the join itself is read without locking
        if(forUpdate) {
            // Runs before the join query on the same Connection, so the lock is requested before
            // the key is read.
            new DcmObjectIdDAO().findByPrimaryKey(conn,true,id);
        }
        // The cast works because getValueObject returns a LicenseKey from newLicenseKey.
        return (LicenseKey) 
            new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " "
                    + "SELECT"
                    + FIELDS 
                    + " FROM"
                    + "    license_key lk"
                    + "    ,dcm_object do"
                    + " WHERE"
                    + "    lk.license_key_id = ?"
                    + "    AND lk.license_key_id = do.id";                    
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException { 
                stmt.setInt(1, id); 
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newLicenseKey(conn, rset);
            }
        }
            .selectOne(false);
    } 

    public LicenseKey findByKeyId(Connection conn, final int id) throws SQLException {
        return findByKeyId(conn, false, id);
    }

    /**
     * Returns every key in one pool, each joined with its dcm_object row; forUpdate is handed to
     * select.
     */
    private Collection findByLicensePoolId(Connection conn, boolean forUpdate, final Integer licensePoolId) throws SQLException {

        return
            new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " "
                    + "SELECT"
                    + FIELDS 
                    + " FROM"
                    + "    license_key lk"
                    + "    ,dcm_object do"                  
                    + " WHERE"
                    + "    lk.license_pool_id = ?"
                    + "    AND lk.license_key_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException { 
                // The Integer pool id is bound through setInteger, the same helper bindLk uses
                // when writing license_pool_id.
                SqlStatementTemplate.setInteger(stmt,1,licensePoolId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newLicenseKey(conn, rset);
            }
        }
            .select(forUpdate);
    }

    public Collection findByLicensePoolId(Connection conn, final Integer licensePoolId) throws SQLException {
        return findByLicensePoolId(conn, false, licensePoolId);
    }  

    /**
     * Filters on the license_key in_use flag only, across all pools.
     */
    private Collection findInUse(Connection conn, boolean forUpdate, final boolean inUse) throws SQLException {

        return
            new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " "
                    + "SELECT"
                    + FIELDS 
                    + " FROM"
                    + "    license_key lk"
                    + "    ,dcm_object do"                  
                    + " WHERE"
                    + "    lk.in_use = ?"
                    + "    AND lk.license_key_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException { 
                // The flag is bound with setBoolean, the same way bindLk writes the in_use column.
                SqlStatementTemplate.setBoolean(stmt,1,inUse);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newLicenseKey(conn, rset);
            }
        }
            .select(forUpdate);
    }

    public Collection findInUse(Connection conn, final boolean inUse) throws SQLException {
        return findInUse(conn, false, inUse);
    }  

    /**
     * Combines the pool and in-use filters on top of the join condition.
     */
    private Collection findByLicensePoolIdAndInUse(Connection conn, boolean forUpdate, final Integer licensePoolId, final boolean inUse) throws SQLException {

        return
            new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " "
                    + "SELECT"
                    + FIELDS 
                    + " FROM"
                    + "    license_key lk"
                    + "    ,dcm_object do"                  
                    + " WHERE"
                    + "    lk.license_pool_id = ?"
                    + "    AND lk.in_use = ?"
                    + "    AND lk.license_key_id = do.id";
            }

            // The pool id goes at 1 and the flag at 2, following the WHERE clause; swapping them
            // would bind each value to the other column.
            protected void bindParams(PreparedStatement stmt) throws SQLException { 
                SqlStatementTemplate.setInteger(stmt,1,licensePoolId);
                SqlStatementTemplate.setBoolean(stmt,2,inUse);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newLicenseKey(conn, rset);
            }
        }
            .select(forUpdate);
    }

    public Collection findByLicensePoolIdAndInUse(Connection conn, final Integer licensePoolId, final boolean inUse) throws SQLException {
        return findByLicensePoolIdAndInUse(conn, false, licensePoolId, inUse);
    }  

    /**
     * Lists every key. The WHERE holds only the join condition, so no parameters are bound, and a
     * license_key row without a dcm_object row is left out.
     */
    private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " "
                    + "SELECT"
                    + FIELDS 
                    + " FROM"
                    + "    license_key lk"
                    + "    ,dcm_object do"                  
                    + " WHERE"
                    + "    lk.license_key_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newLicenseKey(conn, rset);
            }
        }.select(forUpdate);
    }  

            /**
             * The public entry point always reads without locking, since it passes false.
             */
            public Collection findAll(Connection conn) throws SQLException {
                return findAll(conn, false);
            } 

}
