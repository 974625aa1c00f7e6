/*
 * Maps network interface objects to and from three tables that share one id: dcm_object holds
 * name, lock time, device model and type, failable holds the failed flag and type, and
 * network_interface holds the interface's own columns. Each write runs as anonymous
 * SqlStatementTemplate subclasses that supply SQL and bind parameters through the shared bind
 * helpers. Inserts run dcm_object, failable, network_interface; updates and deletes run in the
 * reverse order. Every finder joins the three tables on the shared id, selects the FIELDS list and
 * builds each row with newNetworkInterface, so FIELDS and the column indexes read there must stay
 * in step. Every public finder without a forUpdate flag delegates to a variant that takes one,
 * passing false.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.NetworkInterface;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Implements the DAO interface of the same simple name from the dao package, which is why that
 * interface is written with its fully qualified name.
 */
public class NetworkInterfaceDAO implements com.quasavio.kanaha.datacentermodel.dao.NetworkInterfaceDAO
{
    /* fields to be selected */
    protected static final String FIELDS = " do.name "
            + ",do.locked_until "
            + ",do.device_model_id "
            + ",failable.failed "
            + ",iface.iface_id "
            + ",do.type_id "
            + ",iface.managed "
            + ",iface.ipaddress "
            + ",iface.iftype "
            + ",iface.system_id "
            + ",iface.nic_id "
            + ",iface.subnet_id";

    /**
     * allocating NetworkInterface object, and setting values
     */
    protected NetworkInterface newNetworkInterface( 
            final Connection conn
            ,final ResultSet rset ) throws SQLException 
    {
        // Builds one object from the current row of a result set selected with FIELDS; it does not
        // move the cursor, so the caller must have positioned it.
        NetworkInterface newObject;
        /* allocating object */
        newObject = new NetworkInterface();

        /* setting values */
        newObject.setName( rset.getString( 1 ) );
        // Columns are read by position, so index n is the n-th entry of FIELDS: 1 name, 2
        // locked_until, 3 device_model_id, 4 failed, 5 iface_id, 6 type_id, 7 managed, 8
        // ipaddress, 9 iftype, 10 system_id, 11 nic_id, 12 subnet_id; inserting or reordering a
        // column in FIELDS shifts every index after it.
        newObject.setLockedUntil( SqlStatementTemplate.getLong( rset, 2 ) );
        newObject.setDeviceModelId( SqlStatementTemplate.getInteger( rset, 3 ) );
        newObject.setFailed( SqlStatementTemplate.getBoolean( rset, 4 ) );
        // Plain rset.getInt returns 0 for an SQL NULL under JDBC, so a NULL iface_id here (and
        // system_id below) would come back as 0 rather than as a missing value.
        newObject.setId( rset.getInt( 5 ) );
        // The object type is resolved from the numeric type_id; the same id is written back by
        // both bindDo and bindFailable, keeping dcm_object and failable in agreement.
        newObject.setObjectType( DcmObjectType.getDcmObjectType( rset.getInt( 6 ) ) );
        newObject.setManaged( SqlStatementTemplate.getBoolean( rset, 7 ) );
        newObject.setIpaddress( rset.getString( 8 ) );
        newObject.setIftype( rset.getString( 9 ) );
        newObject.setSystemId( rset.getInt( 10 ) );
        newObject.setNicId( SqlStatementTemplate.getInteger( rset, 11 ) );
        newObject.setSubnetworkId( SqlStatementTemplate.getInteger( rset, 12 ) );

        return newObject;
    }


    /**
     * binds NetworkInterface value to statement
     */
    protected void bindIface( 
            final PreparedStatement stmt
            ,final int id
            ,final NetworkInterface value ) throws SQLException
    {
        // idx is pre-incremented before each bind, so parameters take positions 1 to 7 as managed,
        // ipaddress, iftype, system_id, nic_id, subnet_id, iface_id; both the INSERT column list
        // and the UPDATE SET list followed by its WHERE put iface_id last, matching this order.
        int idx = 0;
        SqlStatementTemplate.setBoolean( stmt, ++idx, value.isManaged() );
        stmt.setString( ++idx, value.getIpaddress() );
        stmt.setString( ++idx, value.getIftype() );
        stmt.setInt( ++idx, value.getSystemId() );
        SqlStatementTemplate.setInteger( stmt, ++idx, value.getNicId() );
        SqlStatementTemplate.setInteger( stmt, ++idx, value.getSubnetworkId() );
        // The key comes from the id argument rather than value.getId(), so insert can bind a
        // sequence-drawn id that the object does not yet hold.
        stmt.setInt( ++idx, id );
    }


    /**
     * binds NetworkInterface value to statement
     */
    protected void bindFailable( 
            final PreparedStatement stmt
            ,final int id
            ,final NetworkInterface value ) throws SQLException
    {
        // Positions are 1 failed, 2 type_id, 3 id, which fit the failable INSERT column order and
        // the UPDATE with id in its WHERE clause.
        int idx = 0;
        SqlStatementTemplate.setBoolean( stmt, ++idx, value.isFailed() );
        // value must carry an object type; a null one makes getObjectType().getId() throw
        // NullPointerException.
        stmt.setInt( ++idx, value.getObjectType().getId() );
        stmt.setInt( ++idx, id );
    }


    /**
     * binds NetworkInterface value to statement
     */
    protected void bindDo( 
            final PreparedStatement stmt
            ,final int id
            ,final NetworkInterface value ) throws SQLException
    {
        // Positions are 1 name, 2 locked_until, 3 device_model_id, 4 type_id, 5 id, matching both
        // the dcm_object INSERT and the UPDATE whose WHERE uses id.
        int idx = 0;
        stmt.setString( ++idx, value.getName() );
        SqlStatementTemplate.setLong( stmt, ++idx, value.getLockedUntil() );
        SqlStatementTemplate.setInteger( stmt, ++idx, value.getDeviceModelId() );
        stmt.setInt( ++idx, value.getObjectType().getId() );
        stmt.setInt( ++idx, id );
    }


    /**
     * insert method
     */
    public int insert( 
            final Connection conn
            ,final NetworkInterface value ) throws SQLException
    {
        /* predetermined id */
        final int id = ( value.getId() >= 0 ? value.getId() 
                : DatabaseHelper.getNextId( conn, "sq_object_id" ) );

        /* insert DcmObject */
        new SqlStatementTemplate( conn )
        {
            // The dcm_object row is written first, then failable and network_interface, all with
            // the same id; finders join all three tables on that id, so an interface missing a row
            // in any of them is never found.
            protected String getSql()
            {
                return " INSERT INTO dcm_object ( "
                        + "   name,"
                        + "    locked_until,"
                        + "    device_model_id,"
                        + "    type_id,"
                        + "    id"
                        + " ) VALUES ( "
                        + "?, ?, ?, ?, ?"
                        + " )";
            }

            protected void bindParams( PreparedStatement stmt ) throws SQLException
            {
                // id is the key chosen above: value.getId() when it is zero or more, otherwise the
                // next number from the sq_object_id sequence; for example an id of -1 draws from
                // the sequence, while an id of 0 is used as the key unchanged.
                bindDo( stmt, id, value );
            }
        }.update();

        /* insert Failable */
        new SqlStatementTemplate( conn )
        {
            // The failable row reuses the same id, and its type_id is bound from the same object
            // type as dcm_object's.
            protected String getSql()
            {
                return " INSERT INTO failable ( "
                        + "   failed,"
                        + "    type_id,"
                        + "    id"
                        + " ) VALUES ( "
                        + "?, ?, ?"
                        + " )";
            }

            protected void bindParams( PreparedStatement stmt ) throws SQLException
            {
                // Same id as the dcm_object row, so the later join on failable.id = do.id finds
                // it.
                bindFailable( stmt, id, value );
            }
        }.update();

        /* insert NetworkInterface */
        new SqlStatementTemplate( conn )
        {
            protected String getSql()
            {
                // iface_id is the last column listed, matching the last parameter bound by
                // bindIface.
                return " INSERT INTO network_interface ( "
                        + "   managed,"
                        + "    ipaddress,"
                        + "    iftype,"
                        + "    system_id,"
                        + "    nic_id,"
                        + "    subnet_id,"
                        + "    iface_id"
                        + " ) VALUES ( "
                        + "?, ?, ?, ?, ?, ?, ?"
                        + " )";
            }

            protected void bindParams( PreparedStatement stmt ) throws SQLException
            {
                // Binding with the shared id ties this row to dcm_object through iface.iface_id =
                // do.id in every finder.
                bindIface( stmt, id, value );
            }
        }.update();

        // The object's own id field is not set here, so the returned value is the only report of a
        // key drawn from the sequence.
        return id;
    }


    /**
     * update method
     */
    public void update( 
            final Connection conn
            ,final NetworkInterface value ) throws SQLException
    {
        /* update NetworkInterface */
        new SqlStatementTemplate( conn )
        {
            // Every statement in update is keyed by value.getId(), so the object must already hold
            // the stored id; rows are rewritten in the order network_interface, failable,
            // dcm_object.
            protected String getSql()
            {
                return " UPDATE network_interface SET "
                        + "   managed = ?,"
                        + "    ipaddress = ?,"
                        + "    iftype = ?,"
                        + "    system_id = ?,"
                        + "    nic_id = ?,"
                        + "    subnet_id = ?"
                        + " WHERE "
                        + "    iface_id = ?";
            }

            protected void bindParams( PreparedStatement stmt ) throws SQLException
            {
                // bindIface places the id last, where the WHERE iface_id = ? placeholder follows
                // the six SET columns.
                bindIface( stmt, value.getId(), value );
            }
        }.update();

        /* update Failable */
        new SqlStatementTemplate( conn )
        {
            protected String getSql()
            {
                // type_id is rewritten here as well as in dcm_object, both from the same object
                // type, so the two tables keep the same value.
                return " UPDATE failable SET "
                        + "   failed = ?,"
                        + "    type_id = ?"
                        + " WHERE "
                        + "    id = ?";
            }

            protected void bindParams( PreparedStatement stmt ) throws SQLException
            {
                // Parameters bind as failed, type_id, then id for the WHERE clause.
                bindFailable( stmt, value.getId(), value );
            }
        }.update();

        /* update DcmObject */
        new SqlStatementTemplate( conn )
        {
            protected String getSql()
            {
                // The generic columns are updated last; all five parameters come from bindDo, with
                // id in the WHERE position.
                return " UPDATE dcm_object SET "
                        + "   name = ?,"
                        + "    locked_until = ?,"
                        + "    device_model_id = ?,"
                        + "    type_id = ?"
                        + " WHERE "
                        + "    id = ?";
            }

            protected void bindParams( PreparedStatement stmt ) throws SQLException
            {
                // Uses the object's id, not a fresh one, so the three updates hit the rows written
                // by insert.
                bindDo( stmt, value.getId(), value );
            }
        }.update();
    }


    /**
     * delete method
     */
    public void delete( 
            final Connection conn
            ,final int id ) throws SQLException
    {
        /* delete NetworkInterface */
        new SqlStatementTemplate( conn )
        {
            protected String getSql()
            {
                // Deletes run in the reverse of insert order: network_interface and failable
                // first, dcm_object last, all by the same id.
                return " DELETE FROM network_interface WHERE "
                        + "   iface_id = ?";
            }

            protected void bindParams( PreparedStatement stmt ) throws SQLException
            {
                // Only the id is needed, so delete takes a plain key instead of an object.
                stmt.setInt( 1, id );
            }
        }.update();

        /* delete Failable */
        new SqlStatementTemplate( conn )
        {
            protected String getSql()
            {
                // The failable row shares the id, so the same key removes it.
                return " DELETE FROM failable WHERE "
                        + "   id = ?";
            }

            protected void bindParams( PreparedStatement stmt ) throws SQLException
            {
                stmt.setInt( 1, id );
            }
        }.update();

        /* delete DcmObject */
        new SqlStatementTemplate( conn )
        {
            protected String getSql()
            {
                // dcm_object goes last, after the two rows that share its id have been removed.
                return " DELETE FROM dcm_object WHERE "
                        + "   id = ?";
            }

            protected void bindParams( PreparedStatement stmt ) throws SQLException
            {
                stmt.setInt( 1, id );
            }
        }.update();
    }


    /**
     * finder method
     */
    public NetworkInterface findByPrimaryKey( 
            final Connection conn
            ,final boolean forUpdate
            ,final int id ) throws SQLException
    {
        /* locks DcmObject record */
        if( forUpdate )
        {
            // The returned object of this lookup is discarded; it is called with its own forUpdate
            // flag set to true for its effect on the dcm_object row, and the join below then runs
            // with selectOne(false) rather than passing forUpdate through.
            new DcmObjectIdDAO().findByPrimaryKey( conn, true, id );
        }

        // The cast is needed because the template hands back the Object produced by
        // getValueObject.
        return (NetworkInterface) new SqlStatementTemplate( conn )
        {
            protected String getSql()
            {
                // The two join conditions tie the three tables to one id, and the first condition
                // picks the interface by that id.
                return " SELECT" + FIELDS + " FROM "
                        + "   network_interface iface"
                        + "    ,failable failable"
                        + "    ,dcm_object do WHERE "
                        + "   iface.iface_id = ?"
                        + "    AND failable.id = do.id"
                        + "    AND iface.iface_id = do.id";
            }

            protected void bindParams( PreparedStatement stmt ) throws SQLException
            {
                // The single placeholder is the interface id compared with iface.iface_id.
                stmt.setInt( 1, id );

            }

            protected Object getValueObject( ResultSet rset ) throws SQLException
            {
                // Each row is mapped by newNetworkInterface, which relies on the FIELDS column
                // order used in this query.
                return newNetworkInterface( conn, rset );
            }
        }.selectOne( false );
    }


    /**
     * finder method
     */
    public NetworkInterface findByPrimaryKey( 
            final Connection conn
            ,final int id ) throws SQLException
    {
        // Plain lookup without locking.
        return findByPrimaryKey( conn, false, id );
    }


    /**
     * finder method
     */
    private NetworkInterface findByIpaddress( 
            final Connection conn
            ,final boolean forUpdate
            ,final String ipaddress ) throws SQLException
    {
        // Unlike the primary-key finder, this one hands forUpdate straight to selectOne instead of
        // locking through DcmObjectIdDAO.
        return (NetworkInterface) new SqlStatementTemplate( conn )
        {
            protected String getSql()
            {
                // Matches on ipaddress alone, across all systems, and returns the single row from
                // selectOne.
                return " SELECT" + FIELDS + " FROM "
                        + "   network_interface iface"
                        + "    ,failable failable"
                        + "    ,dcm_object do WHERE "
                        + "   iface.ipaddress = ?"
                        + "    AND failable.id = do.id"
                        + "    AND iface.iface_id = do.id";
            }

            
            protected void bindParams( PreparedStatement stmt ) throws SQLException
            {
                // ipaddress is bound as a string to the only placeholder.
                stmt.setString( 1, ipaddress );

            }

            protected Object getValueObject( ResultSet rset ) throws SQLException
            {
                return newNetworkInterface( conn, rset );
            }
        }.selectOne( forUpdate );
    }


    /**
     * finder method
     */
    public NetworkInterface findByIpaddress( 
            final Connection conn
            ,final String ipaddress ) throws SQLException
    {
        // Plain lookup by address without locking.
        return findByIpaddress( conn, false, ipaddress );
    }


    /**
     * finder method
     */
    private NetworkInterface findBySystemIdAndIpaddress( 
            final Connection conn
            ,final boolean forUpdate
            ,final int systemId
            ,final String ipaddress ) throws SQLException
    {
        return (NetworkInterface) new SqlStatementTemplate( conn )
        {
            protected String getSql()
            {
                // Narrows the address match to one system, so the same address on different
                // systems is told apart.
                return " SELECT" + FIELDS + " FROM "
                        + "   network_interface iface"
                        + "    ,failable failable"
                        + "    ,dcm_object do WHERE "
                        + "   iface.system_id = ?"
                        + "    AND iface.ipaddress = ?"
                        + "    AND failable.id = do.id"
                        + "    AND iface.iface_id = do.id";
            }

            
            protected void bindParams( PreparedStatement stmt ) throws SQLException
            {
                // Binding order must follow the placeholders: system_id at 1, ipaddress at 2.
                stmt.setInt( 1, systemId );
                stmt.setString( 2, ipaddress );

            }

            protected Object getValueObject( ResultSet rset ) throws SQLException
            {
                return newNetworkInterface( conn, rset );
            }
        }.selectOne( forUpdate );
    }


    /**
     * finder method
     */
    public NetworkInterface findBySystemIdAndIpaddress( 
            final Connection conn
            ,final int systemId
            ,final String ipaddress ) throws SQLException
    {
        // Plain lookup without locking.
        return findBySystemIdAndIpaddress( conn, false, systemId, ipaddress );
    }


    /**
     * finder method
     */
    private Collection findBySystemId( 
            final Connection conn
            ,final boolean forUpdate
            ,final int systemId ) throws SQLException
    {
        // select returns a Collection holding one NetworkInterface per joined row for the system.
        return new SqlStatementTemplate( conn )
        {
            protected String getSql()
            {
                return " SELECT" + FIELDS + " FROM "
                        + "   network_interface iface"
                        + "    ,failable failable"
                        + "    ,dcm_object do WHERE "
                        + "   iface.system_id = ?"
                        + "    AND failable.id = do.id"
                        + "    AND iface.iface_id = do.id";
            }

            protected void bindParams( PreparedStatement stmt ) throws SQLException
            {
                // systemId is bound as a primitive int, so this finder always compares against a
                // concrete value.
                stmt.setInt( 1, systemId );
            }

            protected Object getValueObject( ResultSet rset ) throws SQLException
            {
                return newNetworkInterface( conn, rset );
            }
        }.select( forUpdate );
    }


    /**
     * finder method
     */
    public Collection findBySystemId( 
            final Connection conn
            ,final int systemId ) throws SQLException
    {
        // Plain lookup without locking.
        return findBySystemId( conn, false, systemId );
    }


    /**
     * finder method
     */
    private Collection findBySubnetworkId( 
            final Connection conn
            ,final boolean forUpdate
            ,final Integer subnetworkId ) throws SQLException
    {
        // Returns every interface whose subnet_id equals the given value.
        return new SqlStatementTemplate( conn )
        {
            protected String getSql()
            {
                return " SELECT" + FIELDS + " FROM "
                        + "   network_interface iface"
                        + "    ,failable failable"
                        + "    ,dcm_object do WHERE "
                        + "   iface.subnet_id = ?"
                        + "    AND failable.id = do.id"
                        + "    AND iface.iface_id = do.id";
            }

            protected void bindParams( PreparedStatement stmt ) throws SQLException
            {
                // The Integer key is bound through the SqlStatementTemplate.setInteger helper, the
                // same helper used when writing subnet_id.
                SqlStatementTemplate.setInteger( stmt, 1, subnetworkId );
            }

            protected Object getValueObject( ResultSet rset ) throws SQLException
            {
                return newNetworkInterface( conn, rset );
            }
        }.select( forUpdate );
    }


    /**
     * finder method
     */
    public Collection findBySubnetworkId( 
            final Connection conn
            ,final Integer subnetworkId ) throws SQLException
    {
        // Plain lookup without locking.
        return findBySubnetworkId( conn, false, subnetworkId );
    }


    /**
     * finder method
     */
    private Collection findByNicId( 
            final Connection conn
            ,final boolean forUpdate
            ,final Integer nicId ) throws SQLException
    {
        // Returns every interface whose nic_id equals the given value.
        return new SqlStatementTemplate( conn )
        {
            protected String getSql()
            {
                return " SELECT" + FIELDS + " FROM "
                        + "   network_interface iface"
                        + "    ,failable failable"
                        + "    ,dcm_object do WHERE "
                        + "   iface.nic_id = ?"
                        + "    AND failable.id = do.id"
                        + "    AND iface.iface_id = do.id";
            }

            protected void bindParams( PreparedStatement stmt ) throws SQLException
            {
                // The Integer key is bound through the SqlStatementTemplate.setInteger helper, as
                // nic_id is when written.
                SqlStatementTemplate.setInteger( stmt, 1, nicId );
            }

            protected Object getValueObject( ResultSet rset ) throws SQLException
            {
                return newNetworkInterface( conn, rset );
            }
        }.select( forUpdate );
    }


    /**
     * finder method
     */
    public Collection findByNicId( 
            final Connection conn
            ,final Integer nicId ) throws SQLException
    {
        // Plain lookup without locking.
        return findByNicId( conn, false, nicId );
    }


    /**
     * finder method
     */
    private Collection findBySystemIdWithNullNic( 
            final Connection conn
            ,final boolean forUpdate
            ,final int systemId ) throws SQLException
    {
        return new SqlStatementTemplate( conn )
        {
            protected String getSql()
            {
                // IS NULL is used because an equality test against NULL is never true in SQL, so a
                // bound parameter could not select interfaces with no nic.
                return " SELECT" + FIELDS + " FROM "
                        + "   network_interface iface"
                        + "    ,failable failable"
                        + "    ,dcm_object do WHERE "
                        + "   iface.system_id = ?"
                        + "    AND failable.id = do.id"
                        + "    AND iface.iface_id = do.id"
                        + "    AND iface.nic_id IS NULL";
            }

            
            protected void bindParams( PreparedStatement stmt ) throws SQLException
            {
                // Only the system id is bound; the NULL condition is fixed in the SQL.
                stmt.setInt( 1, systemId );
            }

            protected Object getValueObject( ResultSet rset ) throws SQLException
            {
                return newNetworkInterface( conn, rset );
            }
        }.select( forUpdate );
    }


    /**
     * finder method
     */
    public Collection findBySystemIdWithNullNic( 
            final Connection conn
            ,final int systemId ) throws SQLException
    {
        // Plain lookup without locking.
        return findBySystemIdWithNullNic( conn, false, systemId );
    }


    /**
     * finder method - finds interfaces that are "reachable" from system of
     * specified key. By "reachable" I mean that switch has a port which is
     * tied into the same subnet as the interface, and specified system also
     * has a connection to that port.
     */
    private Collection findAccassibleBySystemId( 
            final Connection conn
            ,final boolean forUpdate
            ,final int systemId ) throws SQLException
    {
        return new SqlStatementTemplate( conn )
        {
            protected String getSql()
            {
                // Adds switch_port and vlan to the join: an interface qualifies when a port
                // carries its nic_id and that port's vlan has the interface's subnet_id.
                // Interfaces with NULL nic_id or subnet_id never match, and an interface with two
                // such ports yields two rows and so two objects.
                return " SELECT" + FIELDS + " FROM "
                        + "   network_interface iface"
                        + "    ,failable failable"
                        + "    ,dcm_object do"
                        + "    ,switch_port port"
                        + "    ,vlan vlan WHERE "
                        + "   iface.system_id = ?"
                        + "    AND failable.id = do.id"
                        + "    AND iface.iface_id = do.id"
                        + "    AND iface.nic_id = port.nic_id"
                        + "    AND port.vlan_id = vlan.vlan_id"
                        + "    AND vlan.subnet_id = iface.subnet_id";
            }

            protected void bindParams( PreparedStatement stmt ) throws SQLException
            {
                // The one placeholder is the system id; the rest of the conditions are joins.
                stmt.setInt( 1, systemId );
            }

            protected Object getValueObject( ResultSet rset ) throws SQLException
            {
                return newNetworkInterface( conn, rset );
            }
        }.select( forUpdate );
    }


    /**
     * finder method - finds interfaces that are "reachable" from system of
     * specified key. By "reachable" I mean that switch has a port which is
     * tied into the same subnet as the interface, and specified system also
     * has a connection to that port.
     */
    public Collection findAccassibleBySystemId( 
            final Connection conn
            ,final int systemId ) throws SQLException
    {
        // Plain lookup without locking.
        return findAccassibleBySystemId( conn, false, systemId );
    }


    /**
     * finder method - finds interfaces that are "reachable" from system of
     * specified key using vlan. By "reachable" I mean that switch has a port
     * which is tied into the same subnet as the interface, and specified
     * system also has a connection to that port.
     */
    private Collection findAccassibleBySystemAndVlanId( 
            final Connection conn
            ,final boolean forUpdate
            ,final int systemId
            ,final int vlanId ) throws SQLException
    {
        return new SqlStatementTemplate( conn )
        {
            protected String getSql()
            {
                // Same join as the system-only variant, with port.vlan_id = ? limiting matches to
                // ports on one vlan.
                return " SELECT" + FIELDS + " FROM "
                        + "   network_interface iface"
                        + "    ,failable failable"
                        + "    ,dcm_object do"
                        + "    ,switch_port port"
                        + "    ,vlan vlan WHERE "
                        + "   iface.system_id = ?"
                        + "    AND port.vlan_id = ?"
                        + "    AND failable.id = do.id"
                        + "    AND iface.iface_id = do.id"
                        + "    AND iface.nic_id = port.nic_id"
                        + "    AND port.vlan_id = vlan.vlan_id"
                        + "    AND vlan.subnet_id = iface.subnet_id";
            }

            protected void bindParams( PreparedStatement stmt ) throws SQLException
            {
                // Binding order follows the placeholders: system_id at 1, the vlan id at 2.
                stmt.setInt( 1, systemId );
                stmt.setInt( 2, vlanId );
            }

            protected Object getValueObject( ResultSet rset ) throws SQLException
            {
                return newNetworkInterface( conn, rset );
            }
        }.select( forUpdate );
    }


    /**
     * finder method - finds interfaces that are "reachable" from system of
     * specified key using vlan. By "reachable" I mean that switch has a port
     * which is tied into the same subnet as the interface, and specified
     * system also has a connection to that port.
     */
    public Collection findAccassibleBySystemAndVlanId( 
            final Connection conn
            ,final int systemId
            ,final int vlanId ) throws SQLException
    {
        // Plain lookup without locking.
        return findAccassibleBySystemAndVlanId( conn, false, systemId, vlanId );
    }


}
