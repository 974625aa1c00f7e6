/*
 * Maps router records between JDBC and Router objects: writes touch only the router detail table,
 * while reads join it with dcm_object, failable and maintainable on a shared id. Every statement
 * is an anonymous SqlStatementTemplate that supplies the SQL and binds parameters. For reads, it
 * also turns each row into a Router through newRouter, which reads columns by position in FIELDS
 * order. insert and update share bindRouter, so both statements must keep the placeholder order
 * firewall then id. Public finders fix forUpdate to false, except findByPrimaryKey, which takes it
 * and then consults the master record before reading the detail.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.Router;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class RouterDAO implements com.quasavio.kanaha.datacentermodel.dao.RouterDAO {

    /**
     * Column list shared by every SELECT here; newRouter reads these eight columns by position 1
     * to 8, so adding, removing or reordering an entry needs the same change there.
     */
    protected static final String FIELDS = " do.name "
            + ",do.locked_until "
            + ",do.device_model_id "
            + ",failable.failed "
            + ",maintainable.in_maintenance "
            + ",router.router_id "
            + ",router.firewall "
            + ",do.type_id";

    /**
     * Builds one Router from the current row strictly by column index, so it depends on the query
     * selecting FIELDS first; the connection argument is not read. Name and id come straight from
     * the result set, the other values go through SqlStatementTemplate helpers.
     */
    protected Router newRouter(Connection conn, ResultSet rset) throws SQLException  {
        Router newObject = new Router();
        int col = 1;
        newObject.setName(rset.getString(col++));
        newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, col++));
        newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, col++));
        newObject.setFailed(SqlStatementTemplate.getBoolean(rset, col++));
        newObject.setInMaintenance(SqlStatementTemplate.getBoolean(rset, col++));
        newObject.setId(rset.getInt(col++));
        newObject.setFirewall(SqlStatementTemplate.getBoolean(rset, col++));
        newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(col++)));
        return newObject;
    }

    /**
     * Binds parameter 1 to the firewall flag and parameter 2 to the id, which matches both the
     * INSERT column list and the UPDATE SET/WHERE order. The id is passed separately because
     * insert may use a freshly drawn sequence value instead of value.getId().
     */
    protected void bindRouter(PreparedStatement stmt, final int id, final Router value) throws SQLException  {
        int col = 1;
        SqlStatementTemplate.setBoolean(stmt, col++, value.isFirewall());
        stmt.setInt(col++, id);
    }

    /**
     * Writes only the router detail row and returns its key; the finders inner-join dcm_object,
     * failable and maintainable, so they will not return this router unless rows with the same id
     * exist there.
     */
    public int insert(Connection conn, final Router value) throws SQLException  {
        // Insert into detail table
        final int id = value.getId() >= 0 ? value.getId()
                       : DatabaseHelper.getNextId(conn, "sq_object_id");
        // A zero or positive id on the value is kept; a negative one, for example -1, is replaced
        // by the next sq_object_id value, and that id is both bound and returned.
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO router ("
                    + "    firewall,"
                    + "    router_id"
                    + " ) VALUES ( ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException  {
                 bindRouter(stmt, id, value);
            }
        }.update();
        // Return the prim key
        return id;
    }

    /**
     * Changes only the firewall flag of the row whose router_id equals value.getId(); no other
     * property of the value is written.
     */
    public void update(Connection conn, final Router value) throws SQLException  {
        // Update details
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " UPDATE router SET"
                    + "    firewall = ?"
                    + " WHERE"
                    + "     router_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException  {
                bindRouter(stmt, value.getId(), value);
            }
        }.update();
    }

    /**
     * Removes only the router detail row; rows with this id in dcm_object, failable and
     * maintainable are left in place.
     */
    public void delete(Connection conn, final int id) throws SQLException  {
        // Delete detail
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM router WHERE"
                    + "    router_id = ?";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException  {
                stmt.setInt(1, id);
            }
        }.update();
     }

    /**
     * With forUpdate true, the DcmObjectIdDAO lookup runs first on the same connection, and the
     * detail select still passes false to selectOne, leaving locking to that master lookup. With
     * forUpdate false only the joined select runs.
     */
    public Router findByPrimaryKey(Connection conn, boolean forUpdate, final int id) throws SQLException  {
        // Check the lock on the master record if needed
        if (forUpdate) {
            new DcmObjectIdDAO().findByPrimaryKey(conn, true, id);
        }
        // Select the detail record
        return (Router)new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT"
                    + RouterDAO.FIELDS
                    + " FROM"
                    + "    router router"
                    + "    ,failable failable"
                    + "    ,maintainable maintainable"
                    + "    ,dcm_object do"
                    + " WHERE"
                    + "    router.router_id = ?"
                    + "    AND failable.id = do.id"
                    + "    AND maintainable.id = do.id"
                    + "    AND router.router_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException  {
                stmt.setInt(1, id);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException  {
               return newRouter(conn, rset);
            }
        }.selectOne(false);
    }

    public Router findByPrimaryKey(Connection conn, int id) throws SQLException  {
        return findByPrimaryKey(conn, false, id);
    }

    /**
     * Same join as findByPrimaryKey but keyed on dcm_object.name; here forUpdate goes straight to
     * selectOne, and the public overload always passes false.
     */
    private Router findByName(Connection conn, boolean forUpdate, final String name) throws SQLException  {
        return (Router)new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT"
                    + RouterDAO.FIELDS
                    + " FROM"
                    + "    router router"
                    + "    ,failable failable"
                    + "    ,maintainable maintainable"
                    + "    ,dcm_object do"
                    + " WHERE"
                    + "    do.name = ?"
                    + "    AND failable.id = do.id"
                    + "    AND maintainable.id = do.id"
                    + "    AND router.router_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException  {
                stmt.setString(1, name);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException  {
                return newRouter(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public Router findByName(Connection conn, String name) throws SQLException  {
        return findByName(conn, false, name);
    }

    /**
     * Lists every router that has matching dcm_object, failable and maintainable rows, sorted by
     * name; bindParams is empty because the SQL has no placeholders.
     */
    private Collection findAll(Connection conn, boolean forUpdate) throws SQLException  {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT"
                    + RouterDAO.FIELDS
                    + " FROM"
                    + "    router router"
                    + "    ,failable failable"
                    + "    ,maintainable maintainable"
                    + "    ,dcm_object do"
                    + " WHERE"
                    + "    failable.id = do.id"
                    + "    AND maintainable.id = do.id"
                    + "    AND router.router_id = do.id"
                    + " ORDER BY"
                    + " do.name";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException  {
            }

            protected Object getValueObject(ResultSet rset) throws SQLException  {
                return newRouter(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findAll(Connection conn) throws SQLException  {
        return findAll(conn, false);
    }

    /**
     * Same query as findAll plus a filter on the literal 'Y' in router.firewall, so only routers
     * whose stored flag is exactly that value are returned.
     */
    private Collection findAllFirewalls(Connection conn, boolean forUpdate) throws SQLException  {
        return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT"
                    + RouterDAO.FIELDS
                    + " FROM"
                    + "    router router"
                    + "    ,failable failable"
                    + "    ,maintainable maintainable"
                    + "    ,dcm_object do"
                    + " WHERE"
                    + "    failable.id = do.id"
                    + "    AND maintainable.id = do.id"
                    + "    AND router.router_id = do.id"
                    + "    AND router.firewall=\'Y\'"
                    + " ORDER BY"
                    + " do.name";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException  {
            }

            protected Object getValueObject(ResultSet rset) throws SQLException  {
                return newRouter(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findAllFirewalls(Connection conn) throws SQLException  {
        return findAllFirewalls(conn, false);
    }
}
