/*
 * Maps Subnetwork objects across three tables that share one id: dcm_object, maintainable
 * (maintenance flag and a copy of type_id) and subnetwork (address space, address, netmask). Each
 * statement is an anonymous SqlStatementTemplate subclass that binds through bindDo,
 * bindMaintainable or bindSubnet. Reads join all three tables, optionally with address_space for
 * name lookups, and newSubnetwork maps each row. Insert writes dcm_object, then maintainable, then
 * subnetwork. Update and delete go in the reverse order. A locking lookup first locks the
 * dcm_object row and then reads the join without a lock.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.Subnetwork;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class SubnetworkDAO
    implements com.quasavio.kanaha.datacentermodel.dao.SubnetworkDAO
{

    /**
     * Positions are fixed by newSubnetwork: name 1, locked_until 2, device_model_id 3,
     * in_maintenance 4, subnet_id 5, type_id 6, address_space_id 7, ipaddress 8, netmask 9. A
     * column added here must be added there at the same index. The aliases subnet, maintainable
     * and do must appear in every FROM clause that uses this.
     */
    protected static final String FIELDS
         = " do.name ,do.locked_until ,do.device_model_id ,maintainable.in_maintenance ,subnet.subnet_id ,do.type_id ,subnet.address_space_id ,subnet.ipaddress ,subnet.netmask";

    /**
     * Reads only the current row, with no cursor movement. The id comes from subnet.subnet_id,
     * which the joins make equal to do.id and maintainable.id. The nullable helpers handle
     * locked_until, device_model_id and in_maintenance. address_space_id is read with plain
     * getInt.
     */
    protected Subnetwork newSubnetwork(Connection conn, ResultSet rset)
        throws SQLException
    {
        Subnetwork newObject = new Subnetwork();
        newObject.setName(rset.getString(1));
        newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 2));
        newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 3));
        newObject.setInMaintenance(SqlStatementTemplate.getBoolean(rset, 4));
        newObject.setId(rset.getInt(5));
        newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(6)));
        newObject.setAddressSpaceId(rset.getInt(7));
        newObject.setIpaddress(rset.getString(8));
        newObject.setNetmask(rset.getString(9));
        return newObject;
    }

    /**
     * Binds address_space_id, ipaddress, netmask, then id at 4. This fits both the subnetwork
     * INSERT column list and the UPDATE's three SET columns followed by WHERE subnet_id.
     */
    protected void bindSubnet(PreparedStatement stmt, int id, Subnetwork value)
        throws SQLException
    {
        stmt.setInt(1, value.getAddressSpaceId());
        stmt.setString(2, value.getIpaddress());
        stmt.setString(3, value.getNetmask());
        stmt.setInt(4, id);
    }

    /**
     * Binds in_maintenance, type_id, then id at 3, for both the INSERT and the UPDATE of
     * maintainable. type_id is taken from the same getObjectType() as bindDo, so maintainable and
     * dcm_object always receive the same type on a write through this class.
     */
    protected void bindMaintainable(PreparedStatement stmt, int id, Subnetwork value)
        throws SQLException
    {
        SqlStatementTemplate.setBoolean(stmt, 1, value.isInMaintenance());
        stmt.setInt(2, value.getObjectType().getId());
        stmt.setInt(3, id);
    }

    /**
     * Binds the five dcm_object placeholders in the order name, locked_until, device_model_id,
     * type_id, id. The UPDATE puts id last in its WHERE clause, so the same binder fits.
     * getObjectType() must not be null.
     */
    protected void bindDo(PreparedStatement stmt, int id, Subnetwork value)
        throws SQLException
    {
        stmt.setString(1, value.getName());
        SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
        SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
        stmt.setInt(4, value.getObjectType().getId());
        stmt.setInt(5, id);
    }

    public int insert(Connection conn, final Subnetwork value)
        throws SQLException
    {
        // A non-negative id, including 0, is used as given. A negative id such as -1 takes the
        // next value of sq_object_id. The same id is written to all three tables.
        final int id
             = value.getId() >= 0?
                value.getId()
            :    DatabaseHelper.getNextId(conn, "sq_object_id");
        // The order is dcm_object, then maintainable, then subnetwork, so each row is written only
        // after the rows it shares its id with. A failure partway leaves the earlier inserts on
        // conn for the caller's transaction to commit or roll back.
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
                    " INSERT INTO maintainable ("
                    + "    in_maintenance,"
                    + "    type_id,"
                    + "    id"
                    + " ) VALUES ( ?, ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                bindMaintainable(stmt, id, value);
            }

        }.update();
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " INSERT INTO subnetwork ("
                    + "    address_space_id,"
                    + "    ipaddress,"
                    + "    netmask,"
                    + "    subnet_id"
                    + " ) VALUES ( ?, ?, ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                bindSubnet(stmt, id, value);
            }

        }.update();
        // value's own id is never set here, so a caller that passed a negative id must use this
        // return value.
        return id;
    }

    /**
     * Every statement is keyed by value.getId(), so value must already carry the id it was stored
     * under. The tables are updated in the reverse of insert order: subnetwork, maintainable,
     * dcm_object.
     */
    public void update(Connection conn, final Subnetwork value)
        throws SQLException
    {
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " UPDATE subnetwork SET"
                    + "    address_space_id = ?,"
                    + "    ipaddress = ?,"
                    + "    netmask = ?"
                    + " WHERE"
                    + "     subnet_id = ?";
            }

            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                bindSubnet(stmt, value.getId(), value);
            }

        }.update();
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " UPDATE maintainable SET"
                    + "    in_maintenance = ?,"
                    + "    type_id = ?"
                    + " WHERE"
                    + "     id = ?";
            }

            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                bindMaintainable(stmt, value.getId(), value);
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
     * Removes rows in the reverse order of insert: subnetwork first, then maintainable, then
     * dcm_object. This way a base row is never deleted while a row that shares its id is still
     * present.
     */
    public void delete(Connection conn, final int id)
        throws SQLException
    {
        new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " DELETE FROM subnetwork"
                    + " WHERE"
                    + "    subnet_id = ?";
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
                    " DELETE FROM maintainable"
                    + " WHERE"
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
     * When forUpdate is true, the lock is taken through DcmObjectIdDAO before the join runs. The
     * join itself is always run with selectOne(false), so any lock comes only from that first
     * call.
     */
    public Subnetwork findByPrimaryKey(final Connection conn, boolean forUpdate, final int id)
        throws SQLException
    {
        if (forUpdate) {
            // Lock the dcm_object row so the joined tables are read
            // in a consistent state.
            new DcmObjectIdDAO().findByPrimaryKey(conn, true, id);
        }
        // The three-way join requires matching rows in maintainable and dcm_object. A subnetwork
        // row without either of them is not found.
        return (Subnetwork)new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " SELECT"
                    + FIELDS
                    + " FROM"
                    + "    subnetwork subnet"
                    + "    ,maintainable maintainable"
                    + "    ,dcm_object do"
                    + " WHERE"
                    + "    subnet.subnet_id = ?"
                    + "    AND maintainable.id = do.id"
                    + "    AND subnet.subnet_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                stmt.setInt(1, id);
            }

            protected Object getValueObject(ResultSet rset)
                throws SQLException
            {
                return newSubnetwork(conn, rset);
            }

        }.selectOne(false);
    }

    public Subnetwork findByPrimaryKey(Connection conn, int id)
        throws SQLException
    {
        return findByPrimaryKey(conn, false, id);
    }

    /**
     * addressSpace is matched against address_space.name, not against an id. The extra join on
     * address_space_id turns that name into the subnetworks that belong to the space.
     */
    private Collection findByAddressSpace(final Connection conn, boolean forUpdate, final String addressSpace)
        throws SQLException
    {
        return new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " SELECT"
                    + FIELDS
                    + " FROM"
                    + "    subnetwork subnet"
                    + "    ,maintainable maintainable"
                    + "    ,dcm_object do"
                    + "    ,address_space aspace"
                    + " WHERE"
                    + "    aspace.name = ?"
                    + "    AND maintainable.id = do.id"
                    + "    AND subnet.subnet_id = do.id"
                    + "    AND aspace.address_space_id = subnet.address_space_id";
            }

            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                stmt.setString(1, addressSpace);
            }

            protected Object getValueObject(ResultSet rset)
                throws SQLException
            {
                return newSubnetwork(conn, rset);
            }

        }.select(forUpdate);
    }

    public Collection findByAddressSpace(Connection conn, String addressSpace)
        throws SQLException
    {
        return findByAddressSpace(conn, false, addressSpace);
    }

    /**
     * Both the address space name and the exact ipaddress string must match, so the same address
     * in two address spaces gives two separate rows. The result goes through selectOne.
     */
    private Subnetwork findByIpaddress(final Connection conn, boolean forUpdate, final String addressSpace, final String ipaddress)
        throws SQLException
    {
        return (Subnetwork)new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " SELECT"
                    + FIELDS
                    + " FROM"
                    + "    subnetwork subnet"
                    + "    ,maintainable maintainable"
                    + "    ,dcm_object do"
                    + "    ,address_space aspace"
                    + " WHERE"
                    + "    aspace.name = ?"
                    + "    AND subnet.ipaddress = ?"
                    + "    AND maintainable.id = do.id"
                    + "    AND subnet.subnet_id = do.id"
                    + "    AND aspace.address_space_id = subnet.address_space_id";
            }

            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
                stmt.setString(1, addressSpace);
                stmt.setString(2, ipaddress);
            }

            protected Object getValueObject(ResultSet rset)
                throws SQLException
            {
                return newSubnetwork(conn, rset);
            }

        }.selectOne(forUpdate);
    }

    public Subnetwork findByIpaddress(Connection conn, String addressSpace, String ipaddress)
        throws SQLException
    {
        return findByIpaddress(conn, false, addressSpace, ipaddress);
    }

    /**
     * Sorted by subnet.ipaddress as the database compares that column. The maintainable join
     * leaves out subnetworks that have no maintainable row.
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
                    + "    subnetwork subnet"
                    + "    ,maintainable maintainable"
                    + "    ,dcm_object do"
                    + " WHERE"
                    + "    maintainable.id = do.id"
                    + "    AND subnet.subnet_id = do.id"
					+ " ORDER BY subnet.ipaddress";
            }

            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
            }

            protected Object getValueObject(ResultSet rset)
                throws SQLException
            {
                return newSubnetwork(conn, rset);
            }

        }.select(forUpdate);
    }

    public Collection findAll(Connection conn)
        throws SQLException
    {
        return findAll(conn, false);
    }

    /**
     * Compares in_maintenance with the literal 'Y', so this filter and the form in which
     * SqlStatementTemplate.setBoolean stores true must agree. If they differ, no rows match.
     */
    private Collection findInMaintenance(final Connection conn, boolean forUpdate)
        throws SQLException
    {
        return new SqlStatementTemplate(conn) {

            protected String getSql() {
                return
                    " SELECT"
                    + FIELDS
                    + " FROM"
                    + "    subnetwork subnet"
                    + "    ,maintainable maintainable"
                    + "    ,dcm_object do"
                    + " WHERE"
                    + "    maintainable.id = do.id"
                    + "    AND subnet.subnet_id = do.id"
                    + "    AND maintainable.in_maintenance='Y'";
            }

            protected void bindParams(PreparedStatement stmt)
                throws SQLException
            {
            }

            protected Object getValueObject(ResultSet rset)
                throws SQLException
            {
                return newSubnetwork(conn, rset);
            }

        }.select(forUpdate);
    }

    /**
     * Delegates with forUpdate false, so the maintenance query is always run without a row lock.
     */
    public Collection findInMaintenance(Connection conn)
        throws SQLException
    {
        return findInMaintenance(conn, false);
    }

}
