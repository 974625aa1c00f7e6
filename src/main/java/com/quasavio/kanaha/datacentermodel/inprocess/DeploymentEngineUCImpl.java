/*
 * Serves the deployment engine's reads and writes against the data center model, each method
 * wrapping one DAO call or a short sequence of them in an anonymous TransactionTemplate. Lookups
 * go through select(), which opens a read-only connection, runs transaction() and returns whatever
 * it stored in value, or null if a DataCenterException escapes. Changes go through update(), which
 * uses a read-write connection and commits only after transaction() returns, so a failed
 * assertTrue check throws DataCenterException before the commit. The template sets conn only for
 * the length of each transaction() call and closes and clears it afterwards.
 */
package com.quasavio.kanaha.datacentermodel.inprocess;

import com.quasavio.kanaha.datacentermodel.Acl;
import com.quasavio.kanaha.datacentermodel.AclNetworkInterface;
import com.quasavio.kanaha.datacentermodel.Cluster;
import com.quasavio.kanaha.datacentermodel.DataCenterException;
import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DeploymentEngineUC;
import com.quasavio.kanaha.datacentermodel.NetworkInterface;
import com.quasavio.kanaha.datacentermodel.Nic;
import com.quasavio.kanaha.datacentermodel.RoutingInfo;
import com.quasavio.kanaha.datacentermodel.Server;
import com.quasavio.kanaha.datacentermodel.Subnetwork;
import com.quasavio.kanaha.datacentermodel.SwitchPort;
import com.quasavio.kanaha.datacentermodel.dao.NetworkInterfaceDAO;
import com.quasavio.kanaha.datacentermodel.dao.ServerDAO;
import com.quasavio.kanaha.datacentermodel.dao.SwitchPortDAO;

import java.sql.SQLException;
import java.util.Collection;

public class DeploymentEngineUCImpl extends CommonUCImpl implements DeploymentEngineUC {
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of IBM\n" +
        "5724-F75\n" +
        "(C) Copyright IBM Corp.  2003\n" + 
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    
    /***
     * ------------------ Deployment Engine UC ---------------------
     */
    public String findIpaddress(final int systemId, final int vlanId) {
        // The DAO runs on the read-only connection the template opens, and its result comes back
        // through the template's value field, so the cast relies on the DAO returning a
        // Collection.
        Collection ifaces = (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getNetworkInterfaceDao().findAccassibleBySystemAndVlanId(conn, systemId, vlanId);
            }
        }.select();
        NetworkInterface iface = null;
        // Only the first element in iteration order is used, so when several accessible interfaces
        // match, the rest are ignored; an empty collection leaves iface null and the method
        // returns null.
        if (ifaces.size() > 0) iface = (NetworkInterface) ifaces.iterator().next();
        return iface == null ? null : iface.getIpaddress();
    }


    public Cluster findCluster(Integer clusterId) {
        // A null id returns null with no database access; otherwise the int overload, inherited
        // rather than defined here, does the lookup.
        return clusterId == null ? null : findCluster(clusterId.intValue());
    }


    public RoutingInfo findDefaultRoutingInfo(final int groupId) {
        return (RoutingInfo) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getRoutingInfoDao().findDefaultByGroupId(conn, groupId);
            }
        }.select();
    }


    public Collection findRoutingInfo(final int groupId) {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getRoutingInfoDao().findByGroupId(conn, groupId);
            }
        }.select();
    }


    public Collection findAclRules(final int aclId) {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getAccessRuleDao().findByAclId(conn, aclId);
            }
        }.select();
    }


    public Acl findAcl(final int aclId) {
        return (Acl) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getAclDao().findByPrimaryKey(conn, aclId);
            }
        }.select();
    }


    public Collection findAclInterface(final int aclId) {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getAclNetworkInterfaceDao().findByAclId(conn, aclId);
            }
        }.select();
    }


    public AclNetworkInterface findAclByNetworkInterface(final int networkInterfaceId) {
        return (AclNetworkInterface) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getAclNetworkInterfaceDao().findByNetworkInterfaceId(conn, networkInterfaceId);
            }
        }.select();
    }


    /**
     * Runs under update(), so the removal is committed before the connection is closed, and an
     * SQLException surfaces as DataCenterSystemException.
     */
    public void deleteAclInterface(final int aclId, final int networkInterfaceId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getAclNetworkInterfaceDao().delete(conn, aclId, networkInterfaceId);
            }
        }.update();
    }


    public void addServerToCluster(final int clusterId, final int serverId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException, DataCenterException {
                ServerDAO dao = daos.getServerDao();

                // Check the cluster capacity
                Cluster cluster = daos.getClusterDao().findByPrimaryKey(conn, clusterId);
                // The count is taken before the server is reassigned, so with maxServers 4 a
                // cluster holding 3 servers accepts one more (3 < 4), while one holding 4 fails
                // assertTrue, whose DataCenterException leaves update() before the commit and the
                // server keeps its old cluster.
                int serverCount = dao.findByClusterId(conn, new Integer(clusterId)).size();
                assertTrue(serverCount < cluster.getMaxServers());

                Server server = dao.findByPrimaryKey(conn, serverId);
                // The cluster id is stored as a nullable Integer; removeServerFromCluster clears
                // it by setting null.
                server.setClusterId(new Integer(clusterId));
                dao.update(conn, server);
            }
        }.update();
    }


    public void setServerOwner(final int serverId, final Integer ownerId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                ServerDAO dao = daos.getServerDao();
                Server server = dao.findByPrimaryKey(conn, serverId);
                // The owner type stays null when the owner is cleared; otherwise it is read from
                // the owner object's type, so owner and owner type are written together.
                Integer ownerTypeId = null;
                if (ownerId != null) {
                    DcmObject owner = findDcmObject(ownerId.intValue());
                    ownerTypeId = new Integer(owner.getObjectType().getId());
                }
                server.setOwner(ownerId, ownerTypeId);
                dao.update(conn, server);
            }
        }.update();
    }


    public void removeServerFromCluster(final int clusterId, final int serverId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException, DataCenterException {
                ServerDAO dao = daos.getServerDao();

                // Check the cluster capacity
                Cluster cluster = daos.getClusterDao().findByPrimaryKey(conn, clusterId);
                // The count is taken before removal, so with minServers 2 a cluster of 3 can drop
                // to 2, but a cluster of 2 fails assertTrue and nothing is committed.
                int serverCount = dao.findByClusterId(conn, new Integer(clusterId)).size();
                assertTrue(serverCount > cluster.getMinServers());

                Server server = dao.findByPrimaryKey(conn, serverId);
                assertTrue(server.getPoolId() != null); // removing a server has to assign it to a general pool first

                // Clearing the cluster id is the only change written; the pool id checked above is
                // left as it is.
                server.setClusterId(null);
                dao.update(conn, server);
            }
        }.update();
    }


    public void setNetworkInterfaceIPAddress(final int ifaceId, final int subnetworkId, final String ipaddress) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException,  DataCenterException {

                // A null address skips the subnet check, so the address is cleared and
                // subnetworkId is still recorded; a non-null address must lie on that subnetwork
                // or assertTrue aborts before anything is written.
                if (ipaddress != null) {
                    Subnetwork subnet = daos.getSubnetworkDao().findByPrimaryKey(conn, subnetworkId);
                    assertTrue(subnet.isIpaddressOnSubnetwork(ipaddress));
                }

                NetworkInterfaceDAO dao = daos.getNetworkInterfaceDao();
                NetworkInterface iface = dao.findByPrimaryKey(conn, ifaceId);

                iface.setIpaddress(ipaddress);
                iface.setSubnetworkId(new Integer(subnetworkId));
                dao.update(conn, iface);
            }
        }.update();
    }


    public void setSwitchPortVlan(final int portId, final Integer vlanId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                SwitchPortDAO dao = daos.getSwitchPortDao();
                SwitchPort port = dao.findByPrimaryKey(conn, true, portId);
                // A null vlanId is passed straight to the port and saved, with no check here that
                // the VLAN exists.
                port.setVlanId(vlanId);
                dao.update(conn, port);
            }
        }.update();
    }


    /**
     * Read-only lookup; whatever the DAO returns, including null, is passed through unchanged.
     */
    public Nic findNetbootNic(final int systemId) {
        return (Nic) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getNicDao().findNetbootBySystemId(conn, systemId);
            }
        }.select();
    }
    
   	/**
   	 * searchKey is handed to the DAO unchanged inside a read-only transaction; the cast assumes
   	 * the DAO returns a Collection.
   	 */
   	public Collection findAllRsaCredentialsBySearchKey(final String searchKey) {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getRsaCredentialsDAO().findAllBySearchKey(conn, searchKey);
            }
        }.select();
    }

}
