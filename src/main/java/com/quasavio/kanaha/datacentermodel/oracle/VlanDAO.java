/*
 * Maps Vlan objects onto three tables that share one key: dcm_object holds the common columns,
 * maintainable the maintenance flag, and vlan the VLAN-specific columns. Writes build anonymous
 * SqlStatementTemplate subclasses that supply the SQL and bind parameters through bindDo,
 * bindMaintainable and bindVlan, then call update. Reads join all three tables on that key, select
 * the FIELDS list, and turn each row into a Vlan through newVlan. Insert writes dcm_object first
 * and delete removes it last. Each public finder delegates to a private overload, passing false
 * for forUpdate.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.Vlan;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class VlanDAO
    implements com.quasavio.kanaha.datacentermodel.dao.VlanDAO
{
    /**
     * Column order here is the read order in newVlan, so adding, removing or moving a column means
     * changing both together; for example the fifth column, vlan.vlan_id, becomes the object id.
     */
    protected static final String FIELDS = 
        " do.name" +
        " ,do.locked_until" +
        " ,do.device_model_id" +
        " ,maintainable.in_maintenance" +
        " ,vlan.vlan_id" +
        " ,do.type_id" +
        " ,vlan.vlan_number" +
        " ,vlan.subnet_id" +
        " ,vlan.switch_fabric_id";

    /**
     * Reads the current row by position with a pre-incremented counter, so the first read is
     * column 1: name 1, locked_until 2, device_model_id 3, in_maintenance 4, vlan_id 5, type_id 6,
     * vlan_number 7, subnet_id 8 and switch_fabric_id 9, matching FIELDS. The raw type id is
     * turned into a DcmObjectType before it is stored.
     */
    protected Vlan newVlan(Connection conn, ResultSet rset)
        throws SQLException
    {
        Vlan newObject = new Vlan();
        int n = 0;
        newObject.setName(rset.getString(++n));
        newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, ++n));
        newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, ++n));
        newObject.setInMaintenance(SqlStatementTemplate.getBoolean(rset, ++n));
        newObject.setId(rset.getInt(++n));
        newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(++n)));
        newObject.setVlanNumber(rset.getInt(++n));
        newObject.setSubnetworkId(rset.getInt(++n));
        newObject.setSwitchFabricId(rset.getInt(++n));
        return newObject;
    }

    /**
     * Binds the three vlan columns at positions 1 to 3 and the id at 4. Putting the id last lets
     * one helper serve both the INSERT, whose column list ends with vlan_id, and the UPDATE, whose
     * WHERE vlan_id = ? is the fourth marker.
     */
    protected void bindVlan(PreparedStatement stmt, int id, Vlan value)
        throws SQLException
    {
        int n = 1;
        stmt.setInt(n++, value.getVlanNumber());
        stmt.setInt(n++, value.getSubnetworkId());
        stmt.setInt(n++, value.getSwitchFabricId());
        stmt.setInt(n, id);
    }

    /**
     * Binds in_maintenance at 1, type_id at 2 and the id at 3, which is the order of both the
     * maintainable INSERT columns and the UPDATE SET list followed by its WHERE.
     * value.getObjectType() must not be null, since getId() is called on it.
     */
    protected void bindMaintainable(PreparedStatement stmt, int id, Vlan value)
        throws SQLException
    {
        int n = 1;
        SqlStatementTemplate.setBoolean(stmt, n++, value.isInMaintenance());
        stmt.setInt(n++, value.getObjectType().getId());
        stmt.setInt(n, id);
    }

    /**
     * Same layout for dcm_object: name 1, locked_until 2, device_model_id 3, type_id 4 and id 5,
     * so the INSERT and the UPDATE with WHERE id = ? both line up with it; the object type must
     * not be null here either.
     */
    protected void bindDo(PreparedStatement stmt, int id, Vlan value)
        throws SQLException
    {
        int n = 1;
        stmt.setString(n++, value.getName());
        SqlStatementTemplate.setLong(stmt, n++, value.getLockedUntil());
        SqlStatementTemplate.setInteger(stmt, n++, value.getDeviceModelId());
        stmt.setInt(n++, value.getObjectType().getId());
        stmt.setInt(n, id);
    }

    public int insert(Connection conn, final Vlan value)
        throws SQLException
    {
        // A non-negative id on value is used as given, so 0 is kept; only a negative id draws a
        // new one from the sq_object_id sequence. For example getId() of -1 takes the next
        // sequence value, while 42 inserts rows keyed 42. The chosen id is not written back into
        // value, so callers must use the returned int.
        final int id = value.getId() >= 0 ? value.getId() :
          DatabaseHelper.getNextId(conn, "sq_object_id");

        // dcm_object is written first; maintainable and vlan then reuse the same id as their key,
        // which is the key the finders join on.
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    " INSERT INTO dcm_object (" +
                    "    name," +
                    "    locked_until," +
                    "    device_model_id," +
                    "    type_id," +
                    "    id" +
                    " ) VALUES (" +
                    " ?" +
                    ", ?" +
                    ", ?" +
                    ", ?" +
                    ", ?" +
                    " )";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindDo(stmt, id, value);
            }
        }.update();
        
        // type_id goes into maintainable as well as dcm_object, both taken from
        // value.getObjectType().
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    " INSERT INTO maintainable (" +
                    "    in_maintenance," +
                    "    type_id," +
                    "    id" +
                    " ) VALUES (" +
                    " ?" +
                    ", ?" +
                    ", ?" +
                    " )";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindMaintainable(stmt, id, value);
            }
        }.update();
        
        // vlan's key column is vlan_id, bound last by bindVlan with the same id as the two rows
        // above.
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    " INSERT INTO vlan (" +
                    "    vlan_number," +
                    "    subnet_id," +
                    "    switch_fabric_id," +
                    "    vlan_id" +
                    " ) VALUES (" +
                    " ?" +
                    ", ?" +
                    ", ?" +
                    ", ?" +
                    " )";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindVlan(stmt, id, value);
            }
        }.update();
        
        // The key shared by all three new rows.
        return id;
    }

    /**
     * Rewrites every mapped column of all three rows keyed by value.getId(); unlike insert there
     * is no id allocation, so value must already carry the stored id. The object type must not be
     * null, as both bindMaintainable and bindDo call getId() on it.
     */
    public void update(Connection conn, final Vlan value)
        throws SQLException
    {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    " UPDATE vlan SET" +
                    "    vlan_number = ?," +
                    "    subnet_id = ?," +
                    "    switch_fabric_id = ?" +
                    " WHERE" +
                    "     vlan_id = ?";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindVlan(stmt, value.getId(), value);
            }
        }.update();

        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    " UPDATE maintainable SET" +
                    "    in_maintenance = ?," +
                    "    type_id = ?" +
                    " WHERE" +
                    "     id = ?";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindMaintainable(stmt, value.getId(), value);
            }
        }.update();

        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    " UPDATE dcm_object SET" +
                    "    name = ?," +
                    "    locked_until = ?," +
                    "    device_model_id = ?," +
                    "    type_id = ?" +
                    " WHERE" +
                    "     id = ?";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindDo(stmt, value.getId(), value);
            }
        }.update();
    }

    /**
     * Removes the rows in the reverse of insert order: vlan first, then maintainable, then
     * dcm_object last, each keyed by the same id.
     */
    public void delete(Connection conn, final int id)
        throws SQLException
    {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    " DELETE FROM vlan" +
                    " WHERE" +
                    "    vlan_id = ?";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();
        
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    " DELETE FROM maintainable" +
                    " WHERE" +
                    "    id = ?";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();
        
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return
                    " DELETE FROM dcm_object" +
                    " WHERE" +
                    "    id = ?";
            }
            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();
        
    }
    
    /**
     * Inner-joins the three tables on the shared key, so a VLAN missing its maintainable or
     * dcm_object row is not found. selectOne maps the row through getValueObject, which calls
     * newVlan.
     */
    private Vlan findByPrimaryKey(Connection conn, boolean forUpdate, final int id)
        throws SQLException
    {
        return (Vlan) new SqlStatementTemplate(conn) {
                protected String getSql() {
                    return
                        " SELECT"+FIELDS+
                            " FROM"+
                            "    vlan vlan" +
                            "    ,maintainable maintainable" +
                            "    ,dcm_object do" +
                        " WHERE" +
                            "    vlan.vlan_id = ?" +
                            "    AND maintainable.id = do.id" +
                            "    AND vlan.vlan_id = do.id"
                        ;
                }
                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    stmt.setInt(1, id);
                }
                protected Object getValueObject(ResultSet rset)
                    throws SQLException
                {
                    return newVlan(conn, rset);
                }
            }.selectOne(forUpdate);
    }
    
    /**
     * Looks a VLAN up by its shared object id, passing false for forUpdate.
     */
    public Vlan findByPrimaryKey(Connection conn, int id)
        throws SQLException
    {
        return findByPrimaryKey(conn, false, id) ;
    }
                    
    /**
     * Matches on the pair of values, binding vlanNumber at 1 and switchFabricId at 2 in the order
     * of the WHERE clause.
     */
    private Vlan findByVlanNumberAndFabricId(Connection conn, boolean forUpdate, final int vlanNumber, final int switchFabricId)
        throws SQLException
    {
        return (Vlan) new SqlStatementTemplate(conn) {
                protected String getSql() {
                    return
                        " SELECT"+FIELDS+
                            " FROM"+
                            "    vlan vlan" +
                            "    ,maintainable maintainable" +
                            "    ,dcm_object do" +
                        " WHERE" +
                            "    vlan.vlan_number = ?" +
                            "    AND vlan.switch_fabric_id = ?" +
                            "    AND maintainable.id = do.id" +
                            "    AND vlan.vlan_id = do.id"
                        ;
                }
                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    int n = 1;
                    stmt.setInt(n++, vlanNumber);
                    stmt.setInt(n, switchFabricId);
                }
                protected Object getValueObject(ResultSet rset)
                    throws SQLException
                {
                    return newVlan(conn, rset);
                }
            }.selectOne(forUpdate);
    }
    
    public Vlan findByVlanNumberAndFabricId(Connection conn, int vlanNumber, int switchFabricId)
        throws SQLException
    {
        return findByVlanNumberAndFabricId(conn, false, vlanNumber, switchFabricId) ;
    }
                    
    /**
     * Returns every VLAN that has rows in all three tables, sorted by dcm_object name; no
     * parameters are bound.
     */
    private Collection findAll(Connection conn, boolean forUpdate)
        throws SQLException
    {
        return new SqlStatementTemplate(conn) {
                protected String getSql() {
                    return
                        " SELECT"+FIELDS+
                            " FROM"+
                            "    vlan vlan" +
                            "    ,maintainable maintainable" +
                            "    ,dcm_object do" +
                        " WHERE" +
                            "    maintainable.id = do.id" +
                            "    AND vlan.vlan_id = do.id" +
                        " ORDER BY" +
                            " do.name"
                        ;
                }
                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    // no need to bind any parameterd
                }
                protected Object getValueObject(ResultSet rset)
                    throws SQLException
                {
                    return newVlan(conn, rset);
                }
            }.select(forUpdate);
    }
    
    public Collection findAll(Connection conn)
        throws SQLException
    {
        return findAll(conn, false) ;
    }
                    
    /**
     * Filters on the literal 'Y' in maintainable.in_maintenance and has no ORDER BY, so the result
     * comes in whatever order the database returns.
     */
    private Collection findInMaintenance(Connection conn, boolean forUpdate)
        throws SQLException
    {
        return new SqlStatementTemplate(conn) {
                protected String getSql() {
                    return
                        " SELECT"+FIELDS+
                            " FROM"+
                            "    vlan vlan" +
                            "    ,maintainable maintainable" +
                            "    ,dcm_object do" +
                        " WHERE" +
                            "    maintainable.id = do.id" +
                            "    AND vlan.vlan_id = do.id" +
                            "    AND maintainable.in_maintenance='Y'"
                        ;
                }
                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    // no need to bind any parameterd
                }
                protected Object getValueObject(ResultSet rset)
                    throws SQLException
                {
                    return newVlan(conn, rset);
                }
            }.select(forUpdate);
    }
    
    public Collection findInMaintenance(Connection conn)
        throws SQLException
    {
        return findInMaintenance(conn, false) ;
    }
                    
    /**
     * Lists the VLANs of one switch fabric, sorted by VLAN number.
     */
    private Collection findBySwitchFabricId(Connection conn, boolean forUpdate, final int switchFabricId)
        throws SQLException
    {
        return new SqlStatementTemplate(conn) {
                protected String getSql() {
                    return
                        " SELECT"+FIELDS+
                            " FROM"+
                            "    vlan vlan" +
                            "    ,maintainable maintainable" +
                            "    ,dcm_object do" +
                        " WHERE" +
                            "    vlan.switch_fabric_id = ?" +
                            "    AND maintainable.id = do.id" +
                            "    AND vlan.vlan_id = do.id" +
                        " ORDER BY" +
                            " vlan.vlan_number"
                        ;
                }
                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    stmt.setInt(1, switchFabricId);
                }
                protected Object getValueObject(ResultSet rset)
                    throws SQLException
                {
                    return newVlan(conn, rset);
                }
            }.select(forUpdate);
    }
    
    public Collection findBySwitchFabricId(Connection conn, int switchFabricId)
        throws SQLException
    {
        return findBySwitchFabricId(conn, false, switchFabricId) ;
    }
                    
    /**
     * Goes through switch_vlan to find the VLANs attached to a switch; a VLAN appears once for
     * each switch_vlan row linking it to switchId, and results are sorted by VLAN number.
     */
    private Collection findBySwitchId(Connection conn, boolean forUpdate, final int switchId)
        throws SQLException
    {
        return new SqlStatementTemplate(conn) {
                protected String getSql() {
                    return
                        " SELECT"+FIELDS+
                            " FROM"+
                            "    vlan vlan" +
                            "    ,maintainable maintainable" +
                            "    ,dcm_object do" +
                            "    ,switch_vlan switch_vlan" +
                        " WHERE" +
                            "    switch_vlan.switch_id = ?" +
                            "    AND maintainable.id = do.id" +
                            "    AND vlan.vlan_id = do.id" +
                            "    AND switch_vlan.vlan_id = do.id" +
                        " ORDER BY" +
                            " vlan.vlan_number"
                        ;
                }
                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    stmt.setInt(1, switchId);
                }
                protected Object getValueObject(ResultSet rset)
                    throws SQLException
                {
                    return newVlan(conn, rset);
                }
            }.select(forUpdate);
    }
    
    /**
     * Public entry for the switch lookup; like the other finders it passes false for forUpdate.
     */
    public Collection findBySwitchId(Connection conn, int switchId)
        throws SQLException
    {
        return findBySwitchId(conn, false, switchId) ;
    }
                    
}
