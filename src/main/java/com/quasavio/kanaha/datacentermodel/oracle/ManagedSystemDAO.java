package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.ManagedSystem;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * This is the object class that reads managed systems from the DCM_OBJECT table.
 */
public class ManagedSystemDAO implements com.quasavio.kanaha.datacentermodel.dao.ManagedSystemDAO
{
    /**
     * Order must match newManagedSystem: name 1, locked_until 2, device_model_id 3, id 4, type_id
     * 5. Every query here must alias dcm_object as do for these names to resolve.
     */
    protected static final String FIELDS =
    " do.name " +
    ",do.locked_until " +
    ",do.device_model_id " +
    ",do.id " +
    ",do.type_id";

    /**
     * The factory method to return an object from a result set
     */
    protected ManagedSystem newManagedSystem(Connection conn, ResultSet rset)
    throws SQLException {
        ManagedSystemImpl newObject = new ManagedSystemImpl();
    
        newObject.setName( rset.getString(1) );
        // These two columns go through template helpers. id and type_id use getInt, which returns
        // 0 for SQL NULL.
        newObject.setLockedUntil( SqlStatementTemplate.getLong(rset, 2) );
        newObject.setDeviceModelId( SqlStatementTemplate.getInteger(rset, 3) );
        newObject.setId( rset.getInt(4) );
        // The integer type_id is turned into a DcmObjectType here, so the object holds the mapped
        // type, not the raw number.
        newObject.setObjectType( DcmObjectType.getDcmObjectType(rset.getInt(5)) );
    
        return newObject;
    }

    /**
     * Find objects by its primary key
     */
    private ManagedSystem findByPrimaryKey(final Connection conn, boolean forUpdate, final int id)
    throws SQLException {
        return (ManagedSystem) new SqlStatementTemplate(conn){
    
            protected String getSql() {
                return " SELECT" + FIELDS +
                " FROM    dcm_object do" +
                " WHERE    do.id = ?";
            }
    
            protected void bindParams(PreparedStatement stmt)
            throws SQLException {
                stmt.setInt(1, id);
            }
    
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newManagedSystem(conn, rset);
            }
        }
        .selectOne(forUpdate);
    }

    /**
     * Find objects by its primary key
     */
    public ManagedSystem findByPrimaryKey(final Connection conn, final int id)
    throws SQLException {
        // Always a non-locking read.
        return findByPrimaryKey(conn, false, id);
    }

    /**
     * Find managed system which has a network interface with the given ip address;
     * this is expected to return either 1 or null.
     */
    private ManagedSystem findByIpaddress(final Connection conn, boolean forUpdate, final String ipaddress)
    throws SQLException {
        return (ManagedSystem) new SqlStatementTemplate(conn){
    
            protected String getSql() {
                // The system is reached through its interface. If more than one interface carries
                // the address, the join yields more than one row. The method relies on the address
                // being unique, as its doc says.
                return " SELECT" + FIELDS +
                " FROM    dcm_object do" +
                "    ,network_interface iface" +
                " WHERE    iface.ipaddress = ?" +
                "    AND iface.system_id = do.id";
            }
    
            protected void bindParams(PreparedStatement stmt)
            throws SQLException {
                stmt.setString(1, ipaddress);
            }
    
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newManagedSystem(conn, rset);
            }
        }
        .selectOne(forUpdate);
    }

    /**
     * Find managed system which has a network interface with the given ip address;
     * this is expected to return either 1 or null.
     */
    public ManagedSystem findByIpaddress(final Connection conn, final String ipaddress)
    throws SQLException {
        return findByIpaddress(conn, false, ipaddress);
    }

    /**
     * Finds the managed system that owns the given network interface.
     */
    private ManagedSystem findByNetworkInterface(final Connection conn, boolean forUpdate, final int networkInterfaceId)
    throws SQLException {
        return (ManagedSystem) new SqlStatementTemplate(conn){
    
            protected String getSql() {
                // iface_id names a single interface, so at most one owning system joins.
                return " SELECT" + FIELDS +
                " FROM    dcm_object do" +
                "    ,network_interface iface" +
                " WHERE    iface.iface_id = ?" +
                "    AND iface.system_id = do.id";
            }
    
            protected void bindParams(PreparedStatement stmt)
            throws SQLException {
                stmt.setInt(1, networkInterfaceId);
            }
    
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newManagedSystem(conn, rset);
            }
        }
        .selectOne(forUpdate);
    }

    /**
     * Finds the managed system that owns the given network interface.
     */
    public ManagedSystem findByNetworkInterface(final Connection conn, final int networkInterfaceId)
    throws SQLException {
        return findByNetworkInterface(conn, false, networkInterfaceId);
    }

    /**
     * Finds the managed systems that have a network interface connected to
     * the specified vlan.
     */
    private Collection findByVlanIdViaIface(final Connection conn, boolean forUpdate, final int vlanIdViaIface)
    throws SQLException {
        return new SqlStatementTemplate(conn){
    
            protected String getSql() {
                // A system is tied to the vlan through the subnet of its interfaces, not directly.
                // DISTINCT keeps a system with several such interfaces from appearing once per
                // interface. Only interfaces with no nic count; systems reached through nics and
                // switch ports are found by findByVlanIdViaNic.
                return " SELECT DISTINCT" + FIELDS +
                " FROM    dcm_object do" +
                "    ,network_interface iface" +
                "    ,vlan vlan_via_iface" +
                " WHERE    vlan_via_iface.vlan_id = ?" +
                "    AND iface.system_id = do.id" +
                "    AND vlan_via_iface.subnet_id = iface.subnet_id" +
                "    AND iface.nic_id IS NULL";
            }
    
            protected void bindParams(PreparedStatement stmt)
            throws SQLException {
                stmt.setInt(1, vlanIdViaIface);
            }
    
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newManagedSystem(conn, rset);
            }
        }
        .select(forUpdate);
    }

    /**
     * Finds the managed systems that have a network interface connected to
     * the specified vlan.
     */
    public Collection findByVlanIdViaIface(final Connection conn, final int vlanIdViaIface)
    throws SQLException {
        return findByVlanIdViaIface(conn, false, vlanIdViaIface);
    }

    /**
     * Finds the managed systems that have a nic connected to
     * the specified vlan.
     */
    private Collection findByVlanIdViaNic(final Connection conn, boolean forUpdate, final int vlanIdViaNic)
    throws SQLException {
        return new SqlStatementTemplate(conn){
    
            protected String getSql() {
                // The path is switch_port.vlan_id to port.nic_id to nic.system_id. DISTINCT
                // collapses a system whose several nics sit on ports in the same vlan.
                return " SELECT DISTINCT" + FIELDS +
                " FROM    dcm_object do" +
                "    ,nic nic" +
                "    ,switch_port port" +
                " WHERE    port.vlan_id = ?" +
                "    AND nic.system_id = do.id" +
                "    AND port.nic_id = nic.nic_id";
            }
    
            protected void bindParams(PreparedStatement stmt)
            throws SQLException {
                stmt.setInt(1, vlanIdViaNic);
            }
    
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newManagedSystem(conn, rset);
            }
        }
        .select(forUpdate);
    }

    /**
     * Finds the managed systems that have a nic connected to
     * the specified vlan.
     */
    public Collection findByVlanIdViaNic(final Connection conn, final int vlanIdViaNic)
    throws SQLException {
        return findByVlanIdViaNic(conn, false, vlanIdViaNic);
    }
}
