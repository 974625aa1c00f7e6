/*
 * Implements the data center model's user-interface operations as create, find, update and delete
 * calls over the DAOs reached through the inherited daos field. Each public method wraps its DAO
 * work in an anonymous TransactionTemplate. Its transaction() body uses the inherited conn and,
 * for reads and inserts, stores its result in value. select() runs read bodies and update() runs
 * write bodies, and the caller casts the value that comes back. Deletes of composite objects go
 * through private helpers that take the Connection, so that a cluster, its servers, their
 * networking, recommendations and properties are removed on one conn in child-before-parent order.
 * Several deletes check a rule first, such as maintenance mode or a key in use, and throw
 * DataCenterException when it fails.
 */
package com.quasavio.kanaha.datacentermodel.inprocess;

import com.quasavio.kanaha.datacentermodel.AccessRule;
import com.quasavio.kanaha.datacentermodel.Acl;
import com.quasavio.kanaha.datacentermodel.AclNetworkInterface;
import com.quasavio.kanaha.datacentermodel.AddressAllocationHistory;
import com.quasavio.kanaha.datacentermodel.Application;
import com.quasavio.kanaha.datacentermodel.ApplicationProtocol;
import com.quasavio.kanaha.datacentermodel.BootServer;
import com.quasavio.kanaha.datacentermodel.Cluster;
import com.quasavio.kanaha.datacentermodel.ClusterAdminServer;
import com.quasavio.kanaha.datacentermodel.Customer;
import com.quasavio.kanaha.datacentermodel.DataCenterException;
import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectId;
import com.quasavio.kanaha.datacentermodel.DcmObjectSoftwareStack;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.DeviceModelCategory;
import com.quasavio.kanaha.datacentermodel.InterfaceCard;
import com.quasavio.kanaha.datacentermodel.InterfaceCardPort;
import com.quasavio.kanaha.datacentermodel.IpaddressRange;
import com.quasavio.kanaha.datacentermodel.LicenseAllocation;
import com.quasavio.kanaha.datacentermodel.LicenseBroker;
import com.quasavio.kanaha.datacentermodel.LicenseKey;
import com.quasavio.kanaha.datacentermodel.LicenseKeyAllocation;
import com.quasavio.kanaha.datacentermodel.LicensePool;
import com.quasavio.kanaha.datacentermodel.LoadBalancer;
import com.quasavio.kanaha.datacentermodel.LoadBalancerType;
import com.quasavio.kanaha.datacentermodel.MetricSnapshot;
import com.quasavio.kanaha.datacentermodel.NetworkInterface;
import com.quasavio.kanaha.datacentermodel.Nic;
import com.quasavio.kanaha.datacentermodel.PasswordCredentials;
import com.quasavio.kanaha.datacentermodel.PortConnection;
import com.quasavio.kanaha.datacentermodel.PowerOutlet;
import com.quasavio.kanaha.datacentermodel.PowerUnit;
import com.quasavio.kanaha.datacentermodel.ProcessorInfo;
import com.quasavio.kanaha.datacentermodel.ProtocolEndPoint;
import com.quasavio.kanaha.datacentermodel.RealIp;
import com.quasavio.kanaha.datacentermodel.Recommendation;
import com.quasavio.kanaha.datacentermodel.RecommendationRequest;
import com.quasavio.kanaha.datacentermodel.RecommendationRequestResource;
import com.quasavio.kanaha.datacentermodel.Route;
import com.quasavio.kanaha.datacentermodel.Router;
import com.quasavio.kanaha.datacentermodel.RoutingInfo;
import com.quasavio.kanaha.datacentermodel.RsaCredentials;
import com.quasavio.kanaha.datacentermodel.SNMPCredentials;
import com.quasavio.kanaha.datacentermodel.Server;
import com.quasavio.kanaha.datacentermodel.ServiceLevelAgreement;
import com.quasavio.kanaha.datacentermodel.ServiceLevelObjective;
import com.quasavio.kanaha.datacentermodel.SignalDescriptor;
import com.quasavio.kanaha.datacentermodel.SoftwareAssociation;
import com.quasavio.kanaha.datacentermodel.SoftwareProductCategory;
import com.quasavio.kanaha.datacentermodel.SoftwareStack;
import com.quasavio.kanaha.datacentermodel.SoftwareStackEntry;
import com.quasavio.kanaha.datacentermodel.SoftwareStackType;
import com.quasavio.kanaha.datacentermodel.SparePool;
import com.quasavio.kanaha.datacentermodel.Subnetwork;
import com.quasavio.kanaha.datacentermodel.Switch;
import com.quasavio.kanaha.datacentermodel.SwitchFabric;
import com.quasavio.kanaha.datacentermodel.SwitchPort;
import com.quasavio.kanaha.datacentermodel.TerminalServer;
import com.quasavio.kanaha.datacentermodel.UserCredentials;
import com.quasavio.kanaha.datacentermodel.UserInterfaceUC;
import com.quasavio.kanaha.datacentermodel.VirtualIp;
import com.quasavio.kanaha.datacentermodel.Vlan;
import com.quasavio.kanaha.datacentermodel.dao.AddressAllocationHistoryDAO;
import com.quasavio.kanaha.datacentermodel.dao.IpaddressRangeDAO;
import com.quasavio.kanaha.datacentermodel.dao.ProcessorInfoDAO;
import com.quasavio.kanaha.datacentermodel.dao.RoutingInfoDAO;
import com.quasavio.kanaha.datacentermodel.dao.ServiceLevelAgreementDAO;
import com.quasavio.kanaha.datacentermodel.dao.ServiceLevelObjectiveDAO;
import com.quasavio.kanaha.datacentermodel.dao.SignalDescriptorDAO;
import com.quasavio.kanaha.datacentermodel.util.FinderHelper;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * DAO access comes from the superclass (read as super.daos), and the cascade helpers call
 * workflow, routing and ACL helpers that this class does not define.
 */
public class UserInterfaceUCImpl extends CommonUCImpl implements UserInterfaceUC {

public static final String IBM_COPYRIGHT = 
"Licensed Materials - Property of IBM\n" + 
"5724-F75\n"+
"(C) Copyright IBM Corp.  2003\n"+
"All Rights Reserved\n"+ 
"US Government Users Restricted Rights -" +
"Use, duplication or \n"+
"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    /**
     * Delegates entirely to FinderHelper, handing it this instance along with the finder name and
     * its arguments; no TransactionTemplate is opened here.
     */
    public Collection findDcmObjects(String finderName, Object[] args) {
        return FinderHelper.findObjects(this, finderName, args);
    }
    
    
    /**
     * A null type returns a new empty list instead of reaching FinderHelper; otherwise the search
     * is keyed by the type's name together with the given attribute name and value.
     */
    public Collection findDcmObjects(DcmObjectType type, String attributeName, Object attributeValue) {
        if ( type == null ) {
            return new ArrayList(0);
        }
        else {
            return FinderHelper.findObjects(this, type.getName(), attributeName, attributeValue);
        }
    }


    /**
     * Resolves the name through DcmObjectType.getDcmObjectType and reuses the typed overload, so
     * if that lookup returns null the caller gets an empty list rather than a search.
     */
    public Collection findDcmObjects(String typeName, String attributeName, Object attributeValue) {
        return findDcmObjects(DcmObjectType.getDcmObjectType(typeName), attributeName, attributeValue);
    }


    /**
     * Read pattern used throughout: the anonymous template's transaction() assigns the DAO result
     * to the inherited value field using the inherited conn, and select() hands that value back
     * for the cast.
     */
    public Collection findAllCustomers() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getCustomerDao().findAll(conn);
            }
        }.select();
    }

    /**
     * Insert pattern used throughout: the int from the DAO insert is boxed into value so update()
     * can return it, and the caller unboxes it with intValue().
     */
    public int createCustomer(final Customer customer) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getCustomerDao().insert(conn, customer));
            }
        }.update()).intValue();
    }

    /**
     * Update pattern: nothing is assigned to value, and the result of update() is ignored.
     */
    public void updateCustomer(final Customer customer) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getCustomerDao().update(conn, customer);
            }
        }.update();
    }

    /**
     * Clears the workflows tied to the customer id before the customer row is removed, both inside
     * the same transaction() body.
     */
    public void deleteCustomer(final int customerId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException, DataCenterException {
                deleteDcmObjectWorkflowsByObjectId(customerId);
                daos.getCustomerDao().delete(conn, customerId);
            }
        }.update();
    }

    /**
     * The customer id is passed straight to the application DAO's finder.
     */
    public Collection findApplicationsByCustomerId( final int customerId ) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getApplicationDao().findByCustomerId(conn, customerId);
            }
        }.select();
    }

    public int createApplication(final Application application) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getApplicationDao().insert(conn, application));
            }
        }.update()).intValue();
   }

    public void updateApplication(final Application application) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getApplicationDao().update(conn, application);
            }
        }.update();
    }

    /**
     * Opens one update() transaction and hands its conn to the private deleteApplication, so the
     * whole cascade, clusters and their servers included, runs on that single connection.
     */
    public void deleteApplication(final int applicationId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() 
                throws SQLException, DataCenterException {


                deleteApplication(conn, applicationId);
            }
        }.update();
    }

    /**
     * Deletes an application in dependency order: service level objectives, the service level
     * agreement, signal descriptors with their history, every cluster, then workflows, properties
     * and the application row. A missing application is a silent no-op. An existing one must be in
     * maintenance, or dcmNotInMaintenance is thrown.
     */
    private void deleteApplication(Connection conn, final int applicationId) throws SQLException, DataCenterException {


        final Application app=super.daos.getApplicationDao().findByPrimaryKey(conn,applicationId);
        if ( app != null) {
            // The maintenance guard comes before any delete, so a refused call leaves the children
            // untouched; the error parameters name the object kind and its id, for example
            // {"application", "42"} for id 42.
            if (!app.isInMaintenance() ) {
                String params[] = { "application", Integer.toString(applicationId) };
                throw new DataCenterException(ErrorCode.dcmNotInMaintenance, params);
            }
            
            // Objectives are removed one by one by their own id before the agreement they belong
            // to is deleted below.
            ServiceLevelObjectiveDAO sloDao = super.daos.getServiceLevelObjectiveDao();
            for (Iterator sloIter = sloDao.findByApplicationId(conn, applicationId).iterator(); sloIter.hasNext(); ) {
                ServiceLevelObjective slo = (ServiceLevelObjective) sloIter.next();
                sloDao.delete(conn, slo.getId());
            }
            
            // The finder returns a single agreement for the application; null means there is none
            // to delete.
            ServiceLevelAgreement sla = super.daos.getServiceLevelAgreementDao().findByApplicationId(conn, 
                                                                                                     applicationId);
            if ( sla != null ) {
                super.daos.getServiceLevelAgreementDao().delete(conn, sla.getId());
            }

            SignalDescriptorDAO sdescDao = super.daos.getSignalDescriptorDao();
            for (Iterator sdescIter = sdescDao.findByApplicationId(conn, applicationId).iterator(); 
                 sdescIter.hasNext(); ) {
                SignalDescriptor desc = (SignalDescriptor) sdescIter.next();
                // Signal history rows are deleted by the descriptor id before the descriptor row
                // itself.
                super.daos.getSignalHistoryDao().delete(conn, desc.getId());
                sdescDao.delete(conn, desc.getId());
            }
       
            // First delete the clusters
            for (Iterator clusterIter = super.daos.getClusterDao().findByApplicationId(conn, applicationId).iterator(); clusterIter.hasNext(); ) {
                Cluster cluster = (Cluster)clusterIter.next();
                // Calls the private overload with this conn rather than the public deleteCluster,
                // so every cluster shares the caller's transaction; a cluster with overflow
                // servers throws here and stops the application delete part way through.
                deleteCluster(conn, cluster.getId());
            }
    
            //  The deletion of clusters also deletes any servers in the cluster
    
            deleteDcmObjectWorkflowsByObjectId(applicationId);
            // Delete from properties        
            super.daos.getPropertiesDao().delete(conn, applicationId);
            // The application row goes last, after every table above that refers to its id has
            // been cleared.
            super.daos.getApplicationDao().delete(conn, applicationId);
        }
    }

    /**
     * Passes the application id with a fixed third argument of 0 to the cluster DAO's web cluster
     * finder.
     */
    public final Collection findWebClusterbyApplicationId(final int applicationId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getClusterDao().findWebClusterbyApplicationId(conn, applicationId, 0);
            }
        }.select();
    }

    /**
     * The pool id is boxed because the cluster DAO's pool finder takes an Integer.
     */
    public Collection findClustersByPoolId( final int poolId ) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getClusterDao().findByPoolId(conn, new Integer(poolId));
            }
        }.select();
    }

    public int createCluster(final Cluster cluster) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getClusterDao().insert(conn, cluster));
            }
        }.update()).intValue();
    }

    public void updateCluster(final Cluster cluster) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getClusterDao().update(conn, cluster);
            }
        }.update();
    }

    /**
     * Public entry point that opens an update() transaction and runs the private cascade on its
     * conn.
     */
    public void deleteCluster(final int clusterId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() 
                throws SQLException, DataCenterException {


                deleteCluster(conn, clusterId);
            }
        }.update();
    }

    /**
     * Deletes a cluster and what hangs off it on the caller's conn: recommendations, protocol end
     * points, dedicated servers, routing info, processor info, objectives, admin-server links,
     * virtual IP links, workflows, the software stack link, the metric snapshot, properties and
     * finally the cluster row. Overflow servers block the delete. Dedicated servers are deleted,
     * while virtual IPs and admin servers are only unlinked.
     */
    private void deleteCluster(Connection conn, int clusterId) throws SQLException, DataCenterException {
        // Cluster cannot be deleted if it has overflow servers.
        Collection overflowServers = super.daos.getServerDao().findOverflowByClusterId(conn, new Integer(clusterId));
        // Even one overflow server aborts with dcmClusterHasOverflowServers and the cluster id as
        // the only parameter, before any row is touched.
        if ( overflowServers.size() > 0 ) {
            // Cluster has overflow servers
            String[] parms = { Integer.toString(clusterId) };
            throw new DataCenterException(ErrorCode.dcmClusterHasOverflowServers, parms);
        }


        // Delete the recommendations before the servers.
        Collection recommendations = super.daos.getRecommendationDao().findByCluster(conn, clusterId);
        // deleteRecommendations also removes each recommendation's requests and their resource
        // rows, not just the recommendation rows.
        deleteRecommendations(conn, recommendations);

        // Delete any protocol end points for this cluster.
        Collection peps = super.daos.getProtocolEndPointDAO().findByManagedSystem(conn, new Integer(clusterId));

        // Each end point goes through deleteProtocolEndPoint on this conn; an empty collection
        // does nothing.
        deleteProtocolEndPoints(conn, peps);

        for (Iterator serverIter = super.daos.getServerDao().findDedicatedByClusterId(conn, new Integer(clusterId)).iterator(); serverIter.hasNext(); ) {
            Server server = (Server)serverIter.next();
            // Dedicated servers go through the full private deleteServer cascade on this conn, so
            // their networking, software links and recommendation requests are removed with them.
            deleteServer(conn, server.getId());
        }

        RoutingInfoDAO rinfoDao=super.daos.getRoutingInfoDao();
        // Routing info is found by group id, and the cluster id is used as that group id here;
        // deleteSparePool does the same with a pool id.
        for (Iterator rinfoIter=rinfoDao.findByGroupId(conn,clusterId).iterator();rinfoIter.hasNext();) {
                RoutingInfo info = (RoutingInfo) rinfoIter.next();
                rinfoDao.delete(conn,info.getId());
        }


        // delete any processor_info 
        ProcessorInfoDAO pinfoDao=super.daos.getProcessorInfoDao();
        for (Iterator pinfoIter=pinfoDao.findByClusterId(conn,clusterId).iterator(); pinfoIter.hasNext();) {
                ProcessorInfo info = (ProcessorInfo) pinfoIter.next();
                // A processor info row's properties are deleted before the row itself.
                super.daos.getProcessorInfoPropertiesDao().deleteByProcessorInfoId(conn,info.getId());
                pinfoDao.delete(conn,info.getId());	
        }

        // delete any SLO
         ServiceLevelObjectiveDAO sloDao = super.daos.getServiceLevelObjectiveDao();
         for (Iterator sloIter = sloDao.findByClusterId(conn, new Integer(clusterId)).iterator(); sloIter.hasNext(); ) {
              ServiceLevelObjective slo = (ServiceLevelObjective) sloIter.next();
              sloDao.delete(conn, slo.getId());
        }       
	  
        // delete cluster_admin_server mapping
        for (Iterator cadminIter=super.daos.getClusterAdminServerDao().findByClusterId(conn,clusterId).iterator();cadminIter.hasNext();) {
            ClusterAdminServer admin= (ClusterAdminServer)cadminIter.next();
            // Only the link between this cluster and the admin server is deleted; the admin server
            // record itself is not removed.
            super.daos.getClusterClusterAdminServerDao().delete(conn,clusterId,admin.getId());
        } 


        // Detach any virtual ips associated with this cluster.
        Collection virtualIps = super.daos.getVirtualIpDao().findByClusterId(conn, new Integer(clusterId));
        for ( Iterator virtualIpsIter = virtualIps.iterator(); virtualIpsIter.hasNext(); ) {
            VirtualIp virtualIp = (VirtualIp) virtualIpsIter.next();
            // Reload the virtual ip before updating it.
            virtualIp = super.daos.getVirtualIpDao().findByPrimaryKey(conn, true, virtualIp.getId());
            // Detaching instead of deleting keeps the virtual IP row; only its cluster reference
            // is cleared before the row is written back with update.
            virtualIp.setClusterId(null);
            super.daos.getVirtualIpDao().update(conn,virtualIp);
        } 
				
        deleteDcmObjectWorkflowsByObjectId(clusterId);
        // Delete from dcm object software stack	
        DcmObjectSoftwareStack dcmObjectSoftwareStack = 
            super.daos.getDcmObjectSoftwareStackDao().findByDcmObjectId(conn, clusterId);
        // findByDcmObjectId yields a single link for the cluster; only that link row is deleted,
        // never the stack it names.
        if (dcmObjectSoftwareStack != null) {
            super.daos.getDcmObjectSoftwareStackDao().delete(conn, dcmObjectSoftwareStack.getId());
        }

        MetricSnapshot metricSnapshot = super.daos.getMetricSnapshotDAO().findBySystemId(conn,clusterId);
        if (metricSnapshot != null) {
            // The snapshot is fetched first and, when present, deleted by the cluster id, so
            // clusters without one skip the delete.
            super.daos.getMetricSnapshotDAO().delete(conn,clusterId);
        }
        // Delete from properties        
        super.daos.getPropertiesDao().delete(conn, clusterId);
        // The cluster row is deleted last, after its properties, because every step above finds
        // its rows through the cluster id.
        super.daos.getClusterDao().delete(conn, clusterId);
    }

    /**
     * Deletes each recommendation bottom-up on the given conn: for every request of the
     * recommendation its resource rows go first, then the request, and only then the
     * recommendation itself. Resource rows are keyed by the pair of request id and object id. An
     * empty collection does nothing.
     */
    private void deleteRecommendations(Connection conn, Collection recommendations) throws SQLException, DataCenterException {
        for ( Iterator recommendationIter = recommendations.iterator(); recommendationIter.hasNext(); ) {
            Recommendation recommendation = (Recommendation) recommendationIter.next();
				
            // First delete the recommendation requests
            for ( Iterator recommendationRequestIter = super.daos.getRecommendationRequestDao().findByRecommendationId(conn, new Integer(recommendation.getId())).iterator(); recommendationRequestIter.hasNext(); ) {	
                RecommendationRequest recommendationRequest = (RecommendationRequest) recommendationRequestIter.next();				
                // Delete the recommendation request resources
                for ( Iterator recommendationRequestResourceIter = super.daos.getRecommendationRequestResourceDao().findByRequestId(conn, recommendationRequest.getRequestId()).iterator(); recommendationRequestResourceIter.hasNext(); ) {
                    RecommendationRequestResource recommendationRequestResource = (RecommendationRequestResource) recommendationRequestResourceIter.next();
                    super.daos.getRecommendationRequestResourceDao().delete(conn, recommendationRequestResource.getRequestId(), new Integer(recommendationRequestResource.getObjectId()));								
                }

                // Delete the recommendation request
                super.daos.getRecommendationRequestDao().delete(conn, recommendationRequest.getRequestId());
            }

            // Delete the recommendation.
            super.daos.getRecommendationDao().delete(conn, recommendation.getId());																																								 											
        }
    }

    /**
     * Deletes end points one by one by id, keeping the caller's conn.
     */
    private void deleteProtocolEndPoints(Connection conn, Collection peps) throws SQLException, DataCenterException {
        for (Iterator pepsIter=peps.iterator(); pepsIter.hasNext();) {
            ProtocolEndPoint pep = (ProtocolEndPoint)pepsIter.next();
            deleteProtocolEndPoint(conn, pep.getId());
        }
    }

    /**
     * Returns every server through the server DAO's findAll.
     */
    public Collection findAllServers() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getServerDao().findAll(conn);
            }
        }.select();
    }

    /**
     * The dedicated, dead and pool finders all take the id boxed as an Integer.
     */
    public Collection findDedicatedServersByClusterId(final int clusterId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getServerDao().findDedicatedByClusterId(conn, new Integer(clusterId));
            }
        }.select();
    }

    public Collection findDeadServersByClusterId(final int clusterId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getServerDao().findDeadByClusterId(conn, new Integer(clusterId));
            }
        }.select();
    }

    public Collection findServersByPoolId(final int poolId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getServerDao().findByPoolId(conn, new Integer(poolId));
            }
        }.select();
    }

    /**
     * Delegates to the server DAO's findNonOwner with no arguments besides conn.
     */
    public Collection findNonOwnerServers() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getServerDao().findNonOwner(conn);
            }
        }.select();
    }

    public int createServer(final Server server) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getServerDao().insert(conn, server));
            }
        }.update()).intValue();
    }

    public void updateServer(final Server server) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getServerDao().update(conn, server);
            }
        }.update();
    }

    /**
     * Public entry point; the private overload does the work on this transaction's conn.
     */
    public void deleteServer(final int serverId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() 
                throws SQLException, DataCenterException {

                deleteServer(conn, serverId);
            }
        }.update();
    }

    /**
     * Deletes a server on the caller's conn: workflows, networking, the software stack link,
     * software associations, recommendation requests, protocol end points, properties, the metric
     * snapshot and any router row sharing the server id, then the server row. Called both by the
     * public deleteServer and by deleteCluster for each dedicated server.
     */
    private void deleteServer(Connection conn, int serverId) throws SQLException, DataCenterException {
        
        deleteDcmObjectWorkflowsByObjectId(serverId);

        // Networking goes early; deleteNetworking throws when an interface still has routes or
        // real IPs, which stops the server delete before its software and recommendation rows are
        // touched.
        deleteNetworking(conn, serverId);

        // Delete from software stack


        DcmObjectSoftwareStack dcmObjectSoftwareStack = 
            super.daos.getDcmObjectSoftwareStackDao().findByDcmObjectId(conn, serverId);
        if (dcmObjectSoftwareStack != null) {
            // The linked stack decides the branch: a stack of type INHERITED is handed whole to
            // deleteSoftwareStack, while any other type, or no stack row at all, leads to deleting
            // just the link row on this conn.
            SoftwareStack softwareStack = super.daos.getSoftwareStackDao().findByStackId(conn, dcmObjectSoftwareStack.getStackId());
            // deleteSoftwareStack runs on its own connection and drops this link itself, so the link
            // is deleted here only when the stack stays.
            if ((softwareStack != null) && (softwareStack.getStackType() == SoftwareStackType.INHERITED.getId()))  {
                deleteSoftwareStack(softwareStack.getId());
            } else {
                super.daos.getDcmObjectSoftwareStackDao().delete(conn, dcmObjectSoftwareStack.getId());
            }
        }

        // Delete from software association

        for (Iterator softwareAssociationsIter = super.daos.getSoftwareAssociationDao().findByManagedSystemId(conn, serverId).iterator(); softwareAssociationsIter.hasNext(); ) {
            SoftwareAssociation softwareAssociation = (SoftwareAssociation) softwareAssociationsIter.next();
            // Associations are keyed by product id plus server id, so each product's association
            // with this server is removed.
            super.daos.getSoftwareAssociationDao().delete(conn, softwareAssociation.getProductId(), serverId);
        }

        // Requests that target this server are removed one by one, unlike deleteRecommendations,
        // which drops whole recommendations.
        for (Iterator recommendationRequestIter = super.daos.getRecommendationRequestDao().findByServer(conn, new Integer(serverId)).iterator(); recommendationRequestIter.hasNext(); ) {
            RecommendationRequest recommendationRequest = (RecommendationRequest) recommendationRequestIter.next();
				
			
            // Delete the recommendation request resources
            for ( Iterator recommendationRequestResourceIter = super.daos.getRecommendationRequestResourceDao().findByRequestId(conn, recommendationRequest.getRequestId()).iterator(); recommendationRequestResourceIter.hasNext(); ) {
                RecommendationRequestResource recommendationRequestResource = (RecommendationRequestResource) recommendationRequestResourceIter.next();
                super.daos.getRecommendationRequestResourceDao().delete(conn, recommendationRequestResource.getRequestId(), new Integer(recommendationRequestResource.getObjectId()));								
            }

            Recommendation recommendation = null;
            // The recommendation is loaded before its request is deleted, because afterwards the
            // request row that holds its id is gone; a null recommendation id means the request
            // belongs to no recommendation.
            if ( recommendationRequest.getRecommendationId() != null ) {
                recommendation = super.daos.getRecommendationDao().findByPrimaryKey(conn, recommendationRequest.getRecommendationId().intValue());
            }
                
            // Delete the recommendation request
            super.daos.getRecommendationRequestDao().delete(conn, recommendationRequest.getRequestId());
				
            // Delete the recommendation once no request refers to it
            if ( (recommendation != null) && !super.daos.getRecommendationRequestDao().findByRecommendationId(conn,new Integer(recommendation.getId())).iterator().hasNext()) {
                super.daos.getRecommendationDao().delete(conn, recommendation.getId());
            } 
        }
        // Delete any protocol end points for this server.
        Collection peps = super.daos.getProtocolEndPointDAO().findByManagedSystem(conn, new Integer(serverId));
        deleteProtocolEndPoints(conn, peps);
        // Properties are cleared after the end points and before the snapshot; the server row
        // itself comes last.
        super.daos.getPropertiesDao().delete(conn, serverId);
			
        MetricSnapshot metricSnapshot = super.daos.getMetricSnapshotDAO().findBySystemId(conn, serverId);
        if (metricSnapshot != null) {


            super.daos.getMetricSnapshotDAO().delete(conn, serverId);
        }
 
        // Disassociated any router for this server.
        removeRouterAssociation(conn, serverId);
        // The server row is deleted only after its router row and every child row above.
        super.daos.getServerDao().delete(conn, serverId);
    }    
	
    /**
     * Builds an SQL string from the given clauses through the server DAO without opening a
     * transaction; the result can be passed to findServersUsingSQL.
     */
    public String buildServerSQL(String from, String where, String orderBy) {
		return super.daos.getServerDao().buildSQL(from, where, orderBy);
    } 
	
   /**
    * Runs the given SQL text through the server DAO inside a read transaction and returns the
    * servers it yields.
    */
   public Collection findServersUsingSQL(final String sql) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getServerDao().findUsingSQL(conn, sql);
            }
        }.select();
    }

	
    /**
     * Removes a device's networking on the caller's conn: its NICs through deleteNic, the network
     * interfaces still attached to the system, its interface cards with their ports and port
     * connections, and its power outlets. The server, switch, load balancer, boot server and
     * terminal server deletes all call it with their own id as systemId.
     */
    private void deleteNetworking(Connection conn, int systemId) throws SQLException, DataCenterException {

        // Delete nics

        for ( Iterator nicIter = super.daos.getNicDao().findBySystemId(conn, systemId).iterator(); nicIter.hasNext(); ) {
            Nic nic = (Nic) nicIter.next();
            // deleteNic also removes the interfaces bound to that NIC; the interface query below
            // runs after this loop, so it finds only interfaces this loop did not remove.
            deleteNic(conn, nic.getId());
        }
	
        // Delete network interfaces

        for ( Iterator ifaceIter = super.daos.getNetworkInterfaceDao().findBySystemId(conn, systemId).iterator(); ifaceIter.hasNext(); ) {
            NetworkInterface iface = (NetworkInterface) ifaceIter.next();
            // An interface with routes or real IPs throws uiCantDeleteIterfaceRoutesExist or
            // uiCantDeleteIterfaceRealIPExists; by then the NIC deletes above have already been
            // issued on conn, so the exception reaches the caller's transaction part way through.
            if (findRouteByNetworkInterface(iface.getId()).size() > 0) {


               throw new DataCenterException(ErrorCode.uiCantDeleteIterfaceRoutesExist);
            }
            if (findRealIpByNetworkInterface(iface.getId()).size() > 0) {
                throw new DataCenterException(ErrorCode.uiCantDeleteIterfaceRealIPExists);
            }
    
            // clean up any access control list mapping for this interface
            AclNetworkInterface aclIface = findAclMappingByInterfaceId(iface.getId());
             // The lookup yields a single ACL mapping for the interface, and it is removed before
             // the interface row so that no mapping refers to a deleted interface.
             if (aclIface != null) {
                deleteAclMapping(aclIface.getAclId(), aclIface.getNetworkInterfaceId());
            }
       	    deleteNetworkInterface(conn, iface.getId());
        }

        //  delete interface cards
        deleteInterfaceCards(conn, systemId);

        // delete power outlets of this device
        for ( Iterator powerOutlets = super.daos.getPowerOutletDao().findByDeviceId(conn, new Integer(systemId)).iterator(); powerOutlets.hasNext(); ) {
            PowerOutlet powerOutlet = (PowerOutlet) powerOutlets.next();
            super.daos.getPowerOutletDao().delete(conn, powerOutlet.getPowerUnitId(), powerOutlet.getOutletNumber());
        }
    }

    /**
     * Returns every virtual IP through the virtual IP DAO's findAll.
     */
    public Collection findAllVirtualIps() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getVirtualIpDao().findAll(conn);
            }
        }.select();
    }

    public int createVirtualIp(final VirtualIp virtualIp) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getVirtualIpDao().insert(conn, virtualIp));
            }
        }.update()).intValue();
    }

    public void updateVirtualIp(final VirtualIp virtualIp) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getVirtualIpDao().update(conn, virtualIp);
            }
        }.update();
    }

    /**
     * Delegates to the private overload so the workflow, property and row deletes share this
     * transaction's conn.
     */
    public void deleteVirtualIp(final int virtualIpId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException, DataCenterException {
                deleteVirtualIp(conn, virtualIpId);
            }
        }.update();

    }

    /**
     * Finds virtual IPs by network interface id directly through the DAO.
     */
    public Collection findVirtualIpByNetworkInterfaceId(final int ifaceId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getVirtualIpDao().findByNetworkInterfaceId(conn, ifaceId);
            }
        }.select();
    }
    
    /**
     * Removes workflows, properties and the virtual IP row; real IPs under the virtual IP are not
     * deleted here, whereas deleteLoadBalancer deletes them.
     */
    private void deleteVirtualIp(Connection conn, int virtualIpId) throws SQLException, DataCenterException {
			
        deleteDcmObjectWorkflowsByObjectId(virtualIpId);
        // Delete from properties        
        super.daos.getPropertiesDao().delete(conn, virtualIpId);
        super.daos.getVirtualIpDao().delete(conn, virtualIpId);
    }

    public Collection findAllSubnetworks() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getSubnetworkDao().findAll(conn);
            }
        }.select();
    }

    public int createSubnetwork(final Subnetwork subnetwork) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getSubnetworkDao().insert(conn, subnetwork));
            }
        }.update()).intValue();
    }

    public void updateSubnetwork(final Subnetwork subnetwork) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getSubnetworkDao().update(conn, subnetwork);
            }
        }.update();
    }

    /**
     * Clears the subnetwork's address allocation history and IP address ranges before its
     * workflows, properties and row, all inside one transaction() body.
     */
    public void deleteSubnetwork(final int subnetworkId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException, DataCenterException {
                AddressAllocationHistoryDAO addrDao = daos.getAddressAllocationHistoryDao();
                for ( Iterator addrIter = addrDao.findBySubnetworkId(conn, subnetworkId).iterator(); addrIter.hasNext(); ) {
                    AddressAllocationHistory record = (AddressAllocationHistory) addrIter.next();
                    // History rows are keyed by the pair of subnetwork id and NIC id, so both
                    // values are read from each record.
                    addrDao.delete(conn,record.getSubnetworkId(), record.getNicId());
                }
                
                IpaddressRangeDAO rangeDao = daos.getIpaddressRangeDao();
                for ( Iterator rangeIter = rangeDao.findBySubnetworkId(conn, subnetworkId).iterator(); rangeIter.hasNext(); ) {
                    IpaddressRange range = (IpaddressRange) rangeIter.next();
                    // Ranges are deleted by their own id, one by one.
                    rangeDao.delete(conn,range.getId());
                }
				

                deleteDcmObjectWorkflowsByObjectId(subnetworkId);
		// Delete from properties        
                daos.getPropertiesDao().delete(conn, subnetworkId);
                daos.getSubnetworkDao().delete(conn, subnetworkId);
            }
        }.update();
    }

    public Collection findAllVlans() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getVlanDao().findAll(conn);
            }
        }.select();
    }

    public int createVlan(final Vlan vlan) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getVlanDao().insert(conn, vlan));
            }
        }.update()).intValue();
    }

    public void updateVlan(final Vlan vlan) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getVlanDao().update(conn, vlan);
            }
        }.update();
    }

    /**
     * A VLAN delete clears workflows and properties, then the VLAN row; no other table is touched
     * here.
     */
    public void deleteVlan(final int vlanId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException, DataCenterException {
				
                deleteDcmObjectWorkflowsByObjectId(vlanId);
		// Delete from properties        
                daos.getPropertiesDao().delete(conn, vlanId);
                daos.getVlanDao().delete(conn, vlanId);
            }
        }.update();
    }

    public Collection findAllSparePools() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getSparePoolDao().findAll(conn);
            }
        }.select();
    }

    public int createSparePool(final SparePool sparePool) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getSparePoolDao().insert(conn, sparePool));
            }
        }.update()).intValue();
    }

    public void updateSparePool(final SparePool sparePool) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getSparePoolDao().update(conn, sparePool);
            }
        }.update();
    }

    /**
     * Deletes a spare pool on one conn: workflows, its software stack link, properties, routing
     * info found by the pool id, recommendations with their requests, protocol end points, and the
     * pool row last.
     */
    public void deleteSparePool(final int sparePoolId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException, DataCenterException {
                deleteDcmObjectWorkflowsByObjectId(sparePoolId);
                DcmObjectSoftwareStack dcmObjectSoftwareStack = daos.getDcmObjectSoftwareStackDao().findByDcmObjectId(conn,sparePoolId);
                if (dcmObjectSoftwareStack != null) {
                    // Only the link between the pool and its software stack is removed; the stack
                    // itself is kept.
                    daos.getDcmObjectSoftwareStackDao().delete(conn,dcmObjectSoftwareStack.getId());
                }
                // Delete from properties        
                daos.getPropertiesDao().delete(conn, sparePoolId);
                // Delete routing info
                for ( Iterator routingInfoIter = daos.getRoutingInfoDao().findByGroupId(conn, sparePoolId).iterator(); routingInfoIter.hasNext(); ) {
					RoutingInfo routingInfo = (RoutingInfo) routingInfoIter.next();
					daos.getRoutingInfoDao().delete(conn, routingInfo.getId());
                }
			
                // Recommendations found by pool go through the same request and resource cascade
                // that a cluster's recommendations do.
                Collection recommendations = daos.getRecommendationDao().findByPool(conn, sparePoolId);
                deleteRecommendations(conn, recommendations);
                // Delete any protocol end points for this pool.
                Collection peps = daos.getProtocolEndPointDAO().findByManagedSystem(conn, new Integer(sparePoolId));
                deleteProtocolEndPoints(conn, peps);
                daos.getSparePoolDao().delete(conn, sparePoolId);
            }
        }.update();
    }

    /**
     * Switches are found by VLAN id through the switch DAO.
     */
    public Collection findSwitchesByVlanId(final int vlanId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getSwitchDao().findByVlanId(conn, vlanId);
            }
        }.select();
    }

    public Collection findAllSwitches() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getSwitchDao().findAll(conn);
            }
        }.select();
    }

    public int createSwitch(final Switch _switch) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getSwitchDao().insert(conn, _switch));
            }
        }.update()).intValue();
    }

    public void updateSwitch(final Switch _switch) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getSwitchDao().update(conn, _switch);
            }
        }.update();
    }

    /**
     * Deletes a switch on one conn: workflows, networking, any router row with the switch's id,
     * properties, every port of the switch, then the switch row.
     */
    public void deleteSwitch(final int switchId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException, DataCenterException {
                deleteDcmObjectWorkflowsByObjectId(switchId);
                deleteNetworking(conn, switchId);
                removeRouterAssociation(conn, switchId);
                        
                // Delete from properties        
                daos.getPropertiesDao().delete(conn, switchId);
				
                // Delete the switch ports and then finally the switch.

                for ( Iterator portsIter = daos.getSwitchPortDao().findBySwitchId(conn, switchId).iterator(); portsIter.hasNext(); ) {
                    SwitchPort switchPort = (SwitchPort) portsIter.next();
                    // Ports are removed by port id; their properties are not deleted here, whereas
                    // deleteSwitchPort clears them first.
                    daos.getSwitchPortDao().delete(conn, switchPort.getId());
                }
                daos.getSwitchDao().delete(conn, switchId);
            }
        }.update();
    }

    public Collection findAllLoadBalancers() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getLoadBalancerDao().findAll(conn);
            }
        }.select();
    }

    public int createLoadBalancer(final LoadBalancer loadBalancer) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getLoadBalancerDao().insert(conn, loadBalancer));
            }
        }.update()).intValue();
    }

    public void updateLoadBalancer(final LoadBalancer loadBalancer) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getLoadBalancerDao().update(conn, loadBalancer);
            }
        }.update();
    }

    /**
     * Removes a load balancer with its networking and router row, then each of its virtual IPs
     * after deleting the real IPs behind that virtual IP, and finally the load balancer row.
     */
    public void deleteLoadBalancer(final int loadBalancerId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException, DataCenterException {
                deleteDcmObjectWorkflowsByObjectId(loadBalancerId);
                deleteNetworking(conn, loadBalancerId);
                removeRouterAssociation(conn, loadBalancerId);
                // Delete from properties        
                daos.getPropertiesDao().delete(conn, loadBalancerId);

                for (Iterator virtualIpsIter = daos.getVirtualIpDao().findByLoadBalancerId(conn, loadBalancerId).iterator(); virtualIpsIter.hasNext(); ) {
                    VirtualIp virtualIp = (VirtualIp) virtualIpsIter.next();
                    // Real IPs go first, so no real IP is left pointing at a deleted virtual IP.
                    for (Iterator realIps = daos.getRealIpDao().findByVirtualIp(conn, virtualIp.getId()).iterator(); realIps.hasNext(); ) {
                        RealIp realIp= (RealIp)realIps.next();
                        daos.getRealIpDao().delete(conn, realIp.getId());
                    }
                    daos.getVirtualIpDao().delete(conn, virtualIp.getId());
                }
                daos.getLoadBalancerDao().delete(conn, loadBalancerId);
            }
        }.update();
    }

    /**
     * Loads one load balancer type by primary key; the DAO's result, null included, is returned as
     * is.
     */
    public LoadBalancerType findLoadBalancerType(final int typeId) {
        return (LoadBalancerType)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getLoadBalancerTypeDao().findByPrimaryKey(conn, typeId);
            }
        }.select();
    }

    public Collection findAllLoadBalancerTypes() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getLoadBalancerTypeDao().findAll(conn);
            }
        }.select();
    }

    public Collection findAllBladeAdminServers() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getBladeAdminServerDao().findAll(conn);
            }
        }.select();
    }

    /**
     * Routing info is grouped by a group id, which callers in this class fill with a cluster or
     * spare pool id.
     */
    public Collection findRoutingInfoByGroupId(final int groupId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getRoutingInfoDao().findByGroupId(conn, groupId);
            }
        }.select();
    }

    public RoutingInfo findRoutingInfo(final int routingInfoId) {
        return (RoutingInfo)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getRoutingInfoDao().findByPrimaryKey(conn, routingInfoId);
            }
        }.select();
    }

    public int createRoutingInfo(final RoutingInfo routingInfo) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getRoutingInfoDao().insert(conn, routingInfo));
            }
        }.update()).intValue();
    }

    public void updateRoutingInfo(final RoutingInfo routingInfo) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getRoutingInfoDao().update(conn, routingInfo);
            }
        }.update();
    }

    /**
     * Deletes only the routing info row; nothing else is cleared.
     */
    public void deleteRoutingInfo(final int routingInfoId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getRoutingInfoDao().delete(conn, routingInfoId);
            }
        }.update();
    }

    /**
     * Passes false to findByInternal, so only objective types that are not internal are returned.
     */
    public Collection findExternalSLOTypes() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getServiceLevelObjectiveTypeDao().findByInternal(conn,false);
            }
        }.select();
    }

    /**
     * Returns only external objectives for the application, as chosen by the DAO's finder.
     */
    public Collection findExternalSLOsByApplicationId(final int applicationId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getServiceLevelObjectiveDao().findExternalByApplicationId(conn, applicationId);
            }
        }.select();
    }

    /**
     * Upserts the external objective of one type for an application: if none exists a new one is
     * inserted, otherwise its value is overwritten and updated.
     */
    public void storeExternalSLO(final int applicationId, final int typeId, final double sloValue) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                ServiceLevelObjectiveDAO sloDAO = daos.getServiceLevelObjectiveDao();
                ServiceLevelObjective slo = sloDAO.findExternalByApplicationIdAndType(conn, applicationId, typeId);
                if (slo == null) {
                    ServiceLevelAgreementDAO slaDAO = daos.getServiceLevelAgreementDao();
                    // When the application has no agreement yet, the conditional expression
                    // inserts one and uses the id that insert returns, so the agreement insert
                    // runs before the objective insert.
                    ServiceLevelAgreement sla = slaDAO.findByApplicationId(conn, applicationId);
                    sloDAO.insert(conn, new ServiceLevelObjective(-1, typeId, false, null, sloValue, 
                                                                  (sla != null) ? sla.getId() : slaDAO.insert(conn, new ServiceLevelAgreement(-1, applicationId)), null));
                } 
                else {
                    // On an existing objective only the value changes; its type and agreement link
                    // stay as they were.
                    slo.setValue(sloValue);
                    sloDAO.update(conn, slo);
                }
            }
        }.update();
    }

    /**
     * Checked before any transaction: a managed interface must carry a NIC id, else
     * cannotFindInterfaceNIC is thrown with the interface's IP address as text and no database
     * work happens. An unmanaged interface may have a null NIC id.
     */
    public void updateNetworkInterface(final NetworkInterface networkInterface) throws DataCenterException {
        if (networkInterface.getNicId() == null && networkInterface.isManaged()) {
            throw new DataCenterException(ErrorCode.cannotFindInterfaceNIC, String.valueOf(networkInterface.getIpaddress()));
        }
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getNetworkInterfaceDao().update(conn, networkInterface);
            }
        }.update();
    }

    /**
     * Returns the int from the NIC DAO's insert.
     */
    public int createNic(final Nic nic) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getNicDao().insert(conn, nic));
            }
        }.update()).intValue();
    }

    public void updateNic(final Nic nic) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getNicDao().update(conn, nic);
            }
        }.update();
    }

    /**
     * Public entry point; the private overload runs the NIC cascade on this transaction's conn.
     */
    public void deleteNic(final int nicId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() 
                throws SQLException, DataCenterException {
                deleteNic(conn, nicId);
            }
        }.update();
    }
	
    /**
     * Removes a NIC on the caller's conn: its address allocation history, every network interface
     * bound to it, its link from a switch port, its properties and the NIC row.
     */
    private void deleteNic(Connection conn, int nicId) throws SQLException,   DataCenterException {

        // Delete address allocation history records

        AddressAllocationHistoryDAO addrDao = super.daos.getAddressAllocationHistoryDao();
        for ( Iterator addrIter = addrDao.findByNicId(conn, nicId).iterator(); addrIter.hasNext(); ) {
            AddressAllocationHistory record = (AddressAllocationHistory)addrIter.next();
            addrDao.delete(conn, record.getSubnetworkId(), record.getNicId());
        }

        for ( Iterator ifaceIter = super.daos.getNetworkInterfaceDao().findByNicId(conn, new Integer(nicId)).iterator(); ifaceIter.hasNext(); ) {
            NetworkInterface iface = (NetworkInterface) ifaceIter.next();
            // These interfaces go straight to deleteNetworkInterface, without the route and real
            // IP checks that deleteNetworking applies.
            deleteNetworkInterface(conn, iface.getId());
        }


        SwitchPort switchPort = super.daos.getSwitchPortDao().findByNic(conn, new Integer(nicId));
        if (switchPort != null) {
            // The switch port row stays; only its NIC reference is cleared and written back.
            switchPort.setNicId(null);
            super.daos.getSwitchPortDao().update(conn, switchPort);
        }

        super.daos.getPropertiesDao().delete(conn, nicId);
        super.daos.getNicDao().delete(conn, nicId);
    }

    /**
     * Inserting a link returns nothing to the caller, unlike the id-returning creates.
     */
    public void createDcmObjectSoftwareStack(final DcmObjectSoftwareStack dcmObjectStack) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getDcmObjectSoftwareStackDao().insert(conn, dcmObjectStack);
            }
        }.update();
    }

    public void updateDcmObjectSoftwareStack(final DcmObjectSoftwareStack dcmObjectStack) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getDcmObjectSoftwareStackDao().update(conn, dcmObjectStack);
            }
        }.update();
    }

    /**
     * Deletes one object-to-stack link by its id and, when the stack it names is of type
     * INHERITED, that stack row too; stacks of other types are kept. An unknown link id throws
     * dcmObjectNotFound.
     */
    public void deleteDcmObjectSoftwareStack(final int dcmStackId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException, DataCenterException {
                DcmObjectSoftwareStack dcmStack = daos.getDcmObjectSoftwareStackDao().findById(conn,dcmStackId);
                if (dcmStack != null) {
                    daos.getDcmObjectSoftwareStackDao().delete(conn,dcmStackId);
                    // The stack id is read from the link object fetched before the delete, so it
                    // is still at hand after the link row is gone.
                    SoftwareStack theStack = daos.getSoftwareStackDao().findByStackId(conn,dcmStack.getStackId());
                    if (theStack.getStackType() == SoftwareStackType.INHERITED.getId() ) {
                        // Delete the software stack
                        daos.getSoftwareStackDao().delete(conn, dcmStack.getStackId());
                    }
                }
                else {
                    throw new DataCenterException(ErrorCode.dcmObjectNotFound);
                }
            }
        }.update();
    }

    public void updateSoftwareStackEntry(final SoftwareStackEntry softwareStackEntry) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getSoftwareStackEntryDao().update(conn, softwareStackEntry);
            }
        }.update();
    }

    /**
     * Deletes the entries found under the parent stack id: an entry goes when it has a product id
     * or a child stack id, and an entry with neither is left in place. A null collection from the
     * finder skips the loop.
     */
    public void deleteAllSoftwareStackEntriesByStackId(final int stackId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                Collection col = findStackEntriesByParentStackId(stackId);
                if ( col != null ) {
                    Iterator iter = col.iterator();
                    while ( iter.hasNext() ) {
                        SoftwareStackEntry entry = (SoftwareStackEntry)iter.next();						

                        if ( entry.getProductId() != null ) {									
                            daos.getSoftwareStackEntryDao().delete(conn, entry.getEntryId());
                        }
							
                        if ( entry.getChildStackId() != null ) {
                            daos.getSoftwareStackEntryDao().delete(conn, entry.getEntryId());
                        }

                    }
                }
            }
        }.update();
    }

    /**
     * For each entry naming the product, properties keyed by the product id are deleted, then the
     * entry row by its entry id.
     */
    public void deleteAllSoftwareStackEntriesByProductId(final int productId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                Collection col = findStackEntriesByProductId(productId);
                if ( col != null ) {
                    Iterator iter = col.iterator();
                    while ( iter.hasNext() ) {
                        SoftwareStackEntry entry = (SoftwareStackEntry)iter.next();						
                        daos.getPropertiesDao().delete(conn, entry.getProductId().intValue());
                        daos.getSoftwareStackEntryDao().delete(conn, entry.getEntryId());
                    }
                }
            }
        }.update();
    }


    /**
     * Returns the int from the software stack DAO's insert.
     */
    public int createSoftwareStack(final SoftwareStack softwareStack) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getSoftwareStackDao().insert(conn, softwareStack));
            }
        }.update()).intValue();
    }

    public void updateSoftwareStack(final SoftwareStack softwareStack) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getSoftwareStackDao().update(conn, softwareStack);
            }
        }.update();
    }

    /**
     * Tears a stack down in order: every object link that names it, its own entries, then entries
     * in other stacks that hold it as a child together with their software entity parameters, and
     * last its workflows, properties and row.
     */
    public void deleteSoftwareStack(final int stackId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException, DataCenterException {
                //Get all the DCM Object stacks which has given stackId
                Collection col = findDcmObjectStackByStackId(stackId);
                if ( col != null ) {
                    Iterator dcmStackIter = col.iterator();
                    while ( dcmStackIter.hasNext() ) {
                        DcmObjectSoftwareStack dcmStack = (DcmObjectSoftwareStack)dcmStackIter.next();
                        // Each link goes through deleteDcmObjectSoftwareStack, which also deletes
                        // the stack row when the stack is of type INHERITED.
                        deleteDcmObjectSoftwareStack(dcmStack.getId());
                    }
                }
                // let delete all stack entries which are in given stackId
                deleteAllSoftwareStackEntriesByStackId(stackId);

                //let us first delete the child software stack entries
                col = findStackEntriesByChildStackId(stackId);				
                if (col != null ) {
                    Iterator entryIter = col.iterator();
                    while ( entryIter.hasNext() ) {
                        SoftwareStackEntry entry = (SoftwareStackEntry)entryIter.next();
                        // Parameters are removed by product id when the entry names a product,
                        // otherwise by entry id when it names a child stack, and the entry itself
                        // is deleted either way.
                        if ( entry.getProductId() != null ) {
                            deleteAllSoftwareEntityParametersByProductId(entry.getProductId());
                        }
                        else if (entry.getChildStackId() != null ) {
                            deleteAllSoftwareEntityParametersByEntryId(entry.getEntryId());
                        }
                        deleteSoftwareStackEntry(entry.getEntryId());
                    }
                }
                //let us now delete the stack
                deleteDcmObjectWorkflowsByObjectId(stackId);
                // Delete from properties   
                daos.getPropertiesDao().delete(conn, stackId);
                daos.getSoftwareStackDao().delete(conn, stackId);
            }
        }.update();
    }

    public Collection findAllBootServers() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getBootServerDao().findAll(conn);
            }
        }.select();
    }

    public int createBootServer(final BootServer server) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getBootServerDao().insert(conn, server));
            }
        }.update()).intValue();
    }

    public void updateBootServer(final BootServer server) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getBootServerDao().update(conn, server);
            }
        }.update();
    }

    /**
     * Clears workflows and properties, then networking, then the boot server row; unlike the
     * server and terminal server deletes, no router row is looked up.
     */
    public void deleteBootServer(final int serverId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException, DataCenterException {
                deleteDcmObjectWorkflowsByObjectId(serverId);
                // Delete from properties        
                daos.getPropertiesDao().delete(conn, serverId);
                deleteNetworking(conn, serverId);
                daos.getBootServerDao().delete(conn, serverId);
            }
        }.update();
    }

    public Collection findAllTerminalServers() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getTerminalServerDao().findAll(conn);
            }
        }.select();
    }

    public int createTerminalServer(final TerminalServer server) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getTerminalServerDao().insert(conn, server));
            }
        }.update()).intValue();
    }

    public void updateTerminalServer(final TerminalServer server) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getTerminalServerDao().update(conn, server);
            }
        }.update();
    }

    /**
     * Follows the boot server order, adding removeRouterAssociation before the terminal server row
     * is deleted.
     */
    public void deleteTerminalServer(final int serverId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException, DataCenterException {
                deleteDcmObjectWorkflowsByObjectId(serverId);
                // Delete from properties        
                daos.getPropertiesDao().delete(conn, serverId);
		deleteNetworking(conn, serverId);
                removeRouterAssociation(conn, serverId);
                daos.getTerminalServerDao().delete(conn, serverId);
            }
        }.update();
    }


    /**
     * For each card of the device, deletes every port's connection, if one exists, and the port,
     * then the card. findPortConnectionByPortId matches the port on either end of a connection, so
     * both directions are covered.
     */
    private void deleteInterfaceCards(Connection conn, int deviceId) throws SQLException, DataCenterException {
        for ( Iterator interfaceCardsIter = super.daos.getInterfaceCardDAO().findBySystemId(conn, deviceId).iterator(); interfaceCardsIter.hasNext(); ) {
            InterfaceCard interfaceCard = (InterfaceCard) interfaceCardsIter.next();

            for ( Iterator icpsIter = super.daos.getInterfaceCardPortDAO().findByCardId(conn, interfaceCard.getId()).iterator(); icpsIter.hasNext(); ) {
                InterfaceCardPort icp = (InterfaceCardPort) icpsIter.next();
                // delete any port connections
                PortConnection portConnection = findPortConnectionByPortId(icp.getPortId());
                if (portConnection != null) {
                    super.daos.getPortConnectionDAO().delete(conn, portConnection.getConnectionId());
                }
                super.daos.getInterfaceCardPortDAO().delete(conn, icp.getPortId());
            }
            super.daos.getInterfaceCardDAO().delete(conn, interfaceCard.getId());
        }

    }

  
 
    /**
     * Lists the switch's ports through the switch port DAO.
     */
    public Collection findPortsBySwitchId(final int switchId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getSwitchPortDao().findBySwitchId(conn, switchId);
            }
        }.select();
    }

    public SwitchPort findBySwitchAndPort(final int switchId, final int portNumber) {
        return (SwitchPort)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getSwitchPortDao().findBySwitchAndPort(conn, switchId, portNumber);
            }
        }.select();
    }

    /**
     * Narrows the switch and port lookup by module name as well.
     */
    public SwitchPort findBySwitchAndModuleAndPort(final int switchId, final String switchModule,
                                                    final int portNumber) {

        return (SwitchPort)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getSwitchPortDao().findBySwitchAndModuleAndPort(conn, switchId,switchModule,portNumber);
            }
        }.select();
    }

    /**
     * Finds ports by the id of the system connected to them.
     */
    public Collection findPortsByConnectedSystemId(final int systemId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getSwitchPortDao().findByConnectedSystemId(conn, systemId);
            }
        }.select();
    }
  
    public int createSwitchPort(final SwitchPort port) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getSwitchPortDao().insert(conn, port));
            }
        }.update()).intValue();
    }

    public void updateSwitchPort(final SwitchPort port) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getSwitchPortDao().update(conn, port);
            }
        }.update();
    }

    /**
     * Properties keyed by the port id are cleared before the port row.
     */
    public void deleteSwitchPort(final int portId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getPropertiesDao().delete(conn, portId);
                daos.getSwitchPortDao().delete(conn, portId);
            }
        }.update();
    }

//UserCredentails

    public Collection findAllUserCredentials() {
        // Returns every credential through the user credentials DAO, whatever its concrete type.
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getUserCredentialsDao().findAll(conn);
            }
        }.select();
    }


    public int createUserCredentials(final UserCredentials cred) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Dispatches on the runtime type, checked in the order PasswordCredentials,
                // RsaCredentials, SNMPCredentials; the first match picks the DAO, and that
                // insert's int becomes the returned value.
                if (cred instanceof PasswordCredentials)
                    value = new Integer(daos.getPasswordCredentialsDAO().insert(conn, (PasswordCredentials)cred));
                else if (cred instanceof RsaCredentials)
                    value = new Integer(daos.getRsaCredentialsDAO().insert(conn, (RsaCredentials)cred));
                else if (cred instanceof SNMPCredentials)
                    value = new Integer(daos.getSNMPCredentialsDAO().insert(conn, (SNMPCredentials)cred));
            }
        }.update()).intValue();
    }

    public void  updateUserCredentials(final UserCredentials cred) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Same type dispatch as createUserCredentials; a credential of none of the three
                // types reaches no DAO.
                if (cred instanceof PasswordCredentials)
                    daos.getPasswordCredentialsDAO().update(conn, (PasswordCredentials)cred);
                else if (cred instanceof RsaCredentials)
                    daos.getRsaCredentialsDAO().update(conn, (RsaCredentials)cred);
                else if (cred instanceof SNMPCredentials)
                    daos.getSNMPCredentialsDAO().update(conn, (SNMPCredentials)cred);
            }
        }.update();
    }

//ApplicationProtocol

    public ApplicationProtocol findApplicationProtocol(final int id) {
        return (ApplicationProtocol)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getApplicationProtocolDAO().findByPrimaryKey(conn, id);
            }
        }.select();
    }

    /**
     * Lists application protocols by type id.
     */
    public Collection findApplicationProtocolsByTypeId(final int id)  {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getApplicationProtocolDAO().findByTypeId(conn, id);
            }
        }.select();
    }

    public Collection findAllApplicationProtocols() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getApplicationProtocolDAO().findAll(conn);
            }
        }.select();
    }

    public int createApplicationProtocol(final ApplicationProtocol applicationProtocol ) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getApplicationProtocolDAO().insert(conn, applicationProtocol));
            }
        }.update()).intValue();
    }

    public void updateApplicationProtocol(final ApplicationProtocol applicationProtocol) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getApplicationProtocolDAO().update(conn, applicationProtocol);
            }
        }.update();
    }

    public void deleteApplicationProtocol(final int applicationProtocolId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Deletes only the protocol row.
                daos.getApplicationProtocolDAO().delete(conn, applicationProtocolId);
            }
        }.update();
    }

//Raid

    public Collection findAllRaids() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getRaidDao().findAll(conn);
            }
        }.select();
    }

//San
    public Collection findAllSans() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getSanDao().findAll(conn);
            }
        }.select();
    }

//IpaddressRange methods

    public IpaddressRange findIpaddressRange(final int rangeId) {
        // Loads one range by primary key.
        return (IpaddressRange)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getIpaddressRangeDao().findByPrimaryKey(conn, rangeId);
            }
        }.select();
    }

    public Collection findIpaddressRangeBySubnetworkId(final int subnetId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getIpaddressRangeDao().findBySubnetworkId(conn, subnetId);
            }
        }.select();
    }

    /**
     * Deletes only the range row, by its id.
     */
    public void deleteIpaddressRange(final int rangeId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getIpaddressRangeDao().delete(conn, rangeId);
            }
        }.update();
    }

    /**
     * Replaces a range by deleting any row with the range's id and inserting the range again; the
     * returned int comes from the insert, and both steps share one transaction() body.
     */
    public int persistIpaddressRange(final IpaddressRange range)  throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
		daos.getIpaddressRangeDao().delete(conn, range.getId());
                value = new Integer(daos.getIpaddressRangeDao().insert(conn, range));
            }
        }.update()).intValue();
    }

    /**
     * Both date bounds go to the DAO unchanged with the application id.
     */
    public Collection findDeployedRequestsByApplicationIdAndPeriod(final int appId, final Date from, final Date to) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getRecommendationRequestDao().findByApplicationIdAndPeriod(conn, appId, from, to);
            }
        }.select();
    }

    /**
     * The pool variant boxes the pool id into an Integer for its DAO finder.
     */
    public Collection findDeployedRequestsByPoolIdAndPeriod(final int poolId, final Date from, final Date to) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getRecommendationRequestDao().findByPoolIdAndPeriod(conn, new Integer(poolId), from, to);
            }
        }.select();
    }

//SwitchFabric  methods 

    public Collection findAllSwitchFabrics() {
	return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getSwitchFabricDao().findAll(conn);
            }
        }.select();

    }

    public Collection findSwitchesByFabricId(final int switchFabricId) {
	return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getSwitchDao().findBySwitchFabricId(conn, switchFabricId);
            }
        }.select();
    } 

    public Collection findVlansByFabricId(final int switchFabricId) {
	return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getVlanDao().findBySwitchFabricId(conn, switchFabricId);
            }
        }.select();
    }

    public int createSwitchFabric(final SwitchFabric switchFabric) throws DataCenterException {
	return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getSwitchFabricDao().insert(conn, switchFabric));
            }
        }.update()).intValue();
    }

    public void updateSwitchFabric(final SwitchFabric switchFabric) throws DataCenterException {
	new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getSwitchFabricDao().update(conn, switchFabric);
            }
        }.update();
    }

    /**
     * Deletes each switch row of the fabric directly through the switch DAO, then the fabric row;
     * this does not run deleteSwitch's networking, router, property or port cleanup.
     */
    public void deleteSwitchFabric(final int switchFabricId) throws DataCenterException {
	new TransactionTemplate() {
            protected void transaction() throws SQLException {
                for (Iterator switchesIter=daos.getSwitchDao().findBySwitchFabricId(conn,switchFabricId).iterator();switchesIter.hasNext();) { 
                    Switch switch_ = (Switch)switchesIter.next();
                    daos.getSwitchDao().delete(conn, switch_.getId());                                        
                }
                daos.getSwitchFabricDao().delete(conn, switchFabricId);
            }
        }.update();
    }

//  Switch  Fabric  methods end here 
// Vlan  Topology  Methods

    public Collection findVlansBySwitchId(final int switchId) {
	// VLANs are found by switch id through the VLAN DAO.
	return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getVlanDao().findBySwitchId(conn, switchId);
            }
        }.select();
    } 

    /**
     * VLAN links are found by their source VLAN id.
     */
    public Collection findVlanLinksBySourceId(final int sourceVlanId) {
	return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getVlanLinkDao().findBySourceId(conn, sourceVlanId);
            }
        }.select();
    }

    public Collection findVlanLinksBySystemId(final int systemId) {
	return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getVlanLinkDao().findBySystemId(conn, systemId);
            }
        }.select();
    }

    public final Collection findAllSoftwareStacks() {
	return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getSoftwareStackDao().findAll(conn);
            }
        }.select();
    } 

    public final DcmObjectSoftwareStack findDcmObjectSoftwareStackByStackandDcmObjectType(final int stackId,
            final int typeId) {
	// Returns the first link matching the stack and object type, or null when none match; with
	// several matches, the DAO's collection order decides which is first.
	return (DcmObjectSoftwareStack)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                Collection links = daos.getDcmObjectSoftwareStackDao().findByStackIdAndDcmType(conn, stackId, typeId);
                value = links.isEmpty() ? null : links.iterator().next();
            }
        }.select();
    }
    
    
/* Route stuff. */

	public int createRoute(final Route route) throws DataCenterException {
		// Returns the int from the route DAO's insert.
		return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getRouteDao().insert(conn, route));
            }
        }.update()).intValue();
    }

    public void updateRoute(final Route route) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getRouteDao().update(conn, route);
            }
        }.update();
    }

    /**
     * Routes are listed per router id.
     */
    public Collection findRoutesByRouterId(final int routerId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getRouteDao().findByRouterId(conn, routerId);
            }
        }.select();
    }
    
    /**
     * Looks up a router whose primary key equals the system id and deletes it when found; a device
     * with no such row is left as is.
     */
    private void removeRouterAssociation(Connection conn, int systemId) throws SQLException, DataCenterException {
    	
    	// Delete the router.
    	Router router = super.daos.getRouterDao().findByPrimaryKey(conn, systemId);
    	if (router != null) {
    		super.daos.getRouterDao().delete(conn, router.getId());
    	}
    }
    
    
    /**
     * Firewalls are read through the router DAO's own finder.
     */
    public Collection findAllFirewalls() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getRouterDao().findAllFirewalls(conn);
            }
        }.select();
    }

    /**
     * Returns the int from the ACL DAO's insert.
     */
    public int createAcl(final Acl acl) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getAclDao().insert(conn, acl));
            }
        }.update()).intValue();
    }

    public void updateAcl(final Acl acl) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getAclDao().update(conn, acl);
            }
        }.update();
    }

    /**
     * Deletes each access rule of the ACL before the ACL row; a null rule collection skips
     * straight to the ACL delete.
     */
    public void deleteAcl(final int aclId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {


                Collection accessRules = daos.getAccessRuleDao().findByAclId(conn, aclId);
                if (accessRules != null) {
                    Iterator iter = accessRules.iterator();
                    while (iter.hasNext() ) {
                        AccessRule accessRule = (AccessRule)iter.next();
                        daos.getAccessRuleDao().delete(conn, accessRule.getId());
                    }
                }
                daos.getAclDao().delete(conn, aclId);
            }
        }.update();
    }

    public Acl findAcl(final int aclId) {
        return (Acl)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getAclDao().findByPrimaryKey(conn, aclId);
            }
        }.select();
    }

    /**
     * Name-based overload of findAcl, resolved through the DAO's findByName.
     */
    public Acl findAcl(final String name) {
        return (Acl)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getAclDao().findByName(conn, name);
            }
        }.select();
    }

    public Collection findAllAcls() throws DataCenterException {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getAclDao().findAll(conn);
            }
        }.select();
    }


    /**
     * Returns the int from the access rule DAO's insert.
     */
    public int createAccessRule(final AccessRule rule) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getAccessRuleDao().insert(conn, rule));
            }
        }.update()).intValue();
    }

    public void updateAccessRule(final AccessRule rule) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getAccessRuleDao().update(conn, rule);
            }
        }.update();
    }

    public void deleteAccessRule(final int ruleId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getAccessRuleDao().delete(conn, ruleId);
            }
        }.update();
    }

    public AccessRule findAccessRule(final int ruleId) {
        return (AccessRule)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getAccessRuleDao().findByPrimaryKey(conn, ruleId);
            }
        }.select();
    }

    public Collection findAccessRulesByAclId(final int aclId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getAccessRuleDao().findByAclId(conn, aclId);
            }
        }.select();
    }

    /**
     * Access rules are found by the id of their source subnet.
     */
    public Collection findAccessRulesBySourceSubnetId(final int subnetId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getAccessRuleDao().findBySourceSubnetId(conn, subnetId);
            }
        }.select();
    }

// <--- Device Model Methods --->

    public Collection findAllDeviceModels() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getDeviceModelDao().findAll(conn);
            }
        }.select();
    }	

    /**
     * Device models are listed per category id.
     */
    public Collection findDeviceModelsByCategoryId(final int categoryId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getDeviceModelDao().findByCategoryId(conn, categoryId);
            }
        }.select();
    }

// <--- Device Model Category Methods --->

    public Collection findAllDeviceModelCategories() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getDeviceModelCategoryDao().findAll(conn);
            }
        }.select();
    }	


    /**
     * Top categories are those whose parent is null, as selected by findByNullParent.
     */
    public Collection findTopDeviceModelCategories() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getDeviceModelCategoryDao().findByNullParent(conn);
            }
        }.select();
    }


    /**
     * The parent id is boxed into an Integer for the DAO finder.
     */
    public Collection findDeviceModelCategoriesByParentId(final int id) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getDeviceModelCategoryDao().findByParentCategoryId(conn, new Integer(id));
            }
        }.select();
    }


    public DeviceModelCategory findDeviceModelCategory(final int id) {
        return (DeviceModelCategory)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getDeviceModelCategoryDao().findByPrimaryKey(conn, id);
            }
        }.select();
    }

    /**
     * Returns the int from the category DAO's insert.
     */
    public int createDeviceModelCategory(final DeviceModelCategory dmc) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getDeviceModelCategoryDao().insert(conn, dmc));
            }
        }.update()).intValue();
    }


    public void deleteDeviceModelCategory(final int id) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException, DataCenterException {
                daos.getDeviceModelCategoryDao().delete(conn, id);
            }
        }.update();
    }

    public void updateDeviceModelCategory(final DeviceModelCategory dmc) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException, DataCenterException {
                daos.getDeviceModelCategoryDao().update(conn, dmc);
            }
        }.update();
    }

// <--- Power Unit Methods --->
    
    public Collection findAllPowerUnits() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getPowerUnitDao().findAll(conn);
            }
        }.select();
    }	

    /**
     * Returns the int from the power unit DAO's insert.
     */
    public int createPowerUnit(final PowerUnit unit) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getPowerUnitDao().insert(conn, unit));
            }
        }.update()).intValue();
    }

    public void updatePowerUnit(final PowerUnit unit) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getPowerUnitDao().update(conn, unit);
            }
        }.update();
    }

    /**
     * Removes the power unit's workflows and row; its outlets are not deleted here.
     */
    public void deletePowerUnit(final int id) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException, DataCenterException {

                deleteDcmObjectWorkflowsByObjectId(id);
                daos.getPowerUnitDao().delete(conn, id);                
            }
        }.update();
    }

// <--- Power Outlet Methods --->

    public PowerOutlet findPowerOutlet(final int powerUnitId, final String outletNumber) {
        // Power outlets have a compound key: the power unit id and the outlet number as a string.
        return (PowerOutlet)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getPowerOutletDao().findByPrimaryKey(conn, powerUnitId, outletNumber);
            }
        }.select();
    }
    
    
    public Collection findPowerOutletsByPowerUnitId(final int id) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getPowerOutletDao().findByPowerUnitId(conn, id);
            }
        }.select();
    }

    /**
     * Inserting an outlet returns nothing, since its key is the pair already held by the outlet.
     */
    public void createPowerOutlet(final PowerOutlet outlet) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getPowerOutletDao().insert(conn, outlet);
            }
        }.update();
    }

    public void updatePowerOutlet(final PowerOutlet outlet) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getPowerOutletDao().update(conn, outlet);
            }
        }.update();
    }

    public void deletePowerOutlet(final int powerUnitId, final String outletNumber) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getPowerOutletDao().delete(conn, powerUnitId, outletNumber);
            }
        }.update();
    }

// <--- Switch and SAN Methods --->

    public Collection findPortsBySystemIdAndPortType(final int managedSystemId, final int portType) throws DataCenterException {
        // Collects into one new list the ports of the given type from every interface card of the
        // system; no cards, or a null card list, gives an empty list.
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                ArrayList portList = new ArrayList();
                Collection cardList = daos.getInterfaceCardDAO().findBySystemId(conn, managedSystemId);
                
                if (cardList != null) {
                    Iterator cardIter = cardList.iterator();
                    while (cardIter.hasNext()) {
                        InterfaceCard interfaceCard = (InterfaceCard)cardIter.next();
                        Collection cardPorts = 
                            daos.getInterfaceCardPortDAO().findByCardIdAndPortType(conn, interfaceCard.getId(), portType);
                        portList.addAll(cardPorts);
                    }
                } 
                value = portList;
            }
        }.select();
    }

    /**
     * A port can sit at either end of a connection, so the id is tried as the first port and then
     * as the second; the first hit is returned and, if neither matches, value is left unassigned.
     */
    public PortConnection findPortConnectionByPortId(final int portId) throws DataCenterException {
        return (PortConnection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                PortConnection pc = null;
                pc = daos.getPortConnectionDAO().findByPortId1(conn, portId);
                if (pc != null) {
                    value = pc;
                    return;
                }
                pc = daos.getPortConnectionDAO().findByPortId2(conn, portId);
                if (pc != null) {
                    value = pc;
                    return;
                }
            }
        }.select();
    }

    /**
     * Looks a connection up by both port ids, in the order given.
     */
    public PortConnection findPortConnectionByPortIds(final int portId1, final int portId2) throws DataCenterException {
        return (PortConnection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getPortConnectionDAO().findByPortIds(conn, portId1, portId2);
            }
        }.select();
    }

    public InterfaceCardPort findByCardIdAndPortTypeAndPortNumber(final int interfaceCardId,
                                                                  final int portType,
                                                                  final int portNumber) throws DataCenterException {
        return (InterfaceCardPort)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getInterfaceCardPortDAO().findByCardIdAndPortTypeAndPortNumber(conn,
                                                                                            interfaceCardId,
                                                                                            portType,
                                                                                            portNumber);
            }
        }.select();
    }
    
    public InterfaceCardPort findInterfaceCardPortByPortId(final int portId) throws DataCenterException {
        return (InterfaceCardPort)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getInterfaceCardPortDAO().findByPortId(conn, portId);
            }
        }.select();
    }

    /**
     * Two lookups in one body: the port yields its card id, which then loads the card.
     */
    public InterfaceCard findCardByPortId(final int portId) throws DataCenterException {
        return (InterfaceCard)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                InterfaceCardPort icp = daos.getInterfaceCardPortDAO().findByPortId(conn, portId);
                value = daos.getInterfaceCardDAO().findByCardId(conn, icp.getInterfaceCardId());
            }
        }.select();
    }

    public Collection findInterfaceCardPortsByCardId(final int cardId) throws DataCenterException {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getInterfaceCardPortDAO().findByCardId(conn, cardId);
            }
        }.select();
    }
    
    /**
     * Yields null when the card is missing or its system id is -1; otherwise loads the object with
     * that system id through the generic object DAO.
     */
    public DcmObject findSystemByCardId(final int cardId) throws DataCenterException {
        return (DcmObject)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                InterfaceCard ic = daos.getInterfaceCardDAO().findByCardId(conn, cardId);
                if (ic != null && ic.getSystemId() != -1) {
                    value = daos.getDcmObjectDao().findByPrimaryKey(conn, ic.getSystemId());
                } else {
                    value = null;
                }
            }
        }.select();
    }

    /**
     * Returns the int from the interface card DAO's insert.
     */
    public int createInterfaceCard(final InterfaceCard interfaceCard) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getInterfaceCardDAO().insert(conn, interfaceCard));
            }
        }.update()).intValue();
    }
    
    public void updateInterfaceCard(final InterfaceCard interfaceCard) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getInterfaceCardDAO().update(conn, interfaceCard);
            }
        }.update();
    }

    /**
     * Deletes only the card row; its ports and connections are not touched here, unlike
     * deleteInterfaceCards.
     */
    public void deleteInterfaceCard(final int interfaceCardId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getInterfaceCardDAO().delete(conn, interfaceCardId);
            }
        }.update();
    }

    /**
     * Returns the int from the interface card port DAO's insert.
     */
    public int createInterfaceCardPort(final InterfaceCardPort interfaceCardPort) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getInterfaceCardPortDAO().insert(conn, interfaceCardPort));
            }
        }.update()).intValue();
    }

    public void updateInterfaceCardPort(final InterfaceCardPort interfaceCardPort) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getInterfaceCardPortDAO().update(conn, interfaceCardPort);
            }
        }.update();
    }

    public void  deleteInterfaceCardPort(final int interfaceCardPortId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getInterfaceCardPortDAO().delete(conn, interfaceCardPortId);
            }
        }.update();
    }

    /**
     * Inserting a connection returns nothing to the caller.
     */
    public void createPortConnection(final PortConnection portConnection) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getPortConnectionDAO().insert(conn, portConnection);
            }
        }.update();
    }

    public void updatePortConnection(final PortConnection portConnection) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getPortConnectionDAO().update(conn, portConnection);
            }
        }.update();
    }

    public void deletePortConnection(final int portConnectionId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getPortConnectionDAO().delete(conn, portConnectionId);
            }
        }.update();
    }


    public Collection findAllLicensePools() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getLicensePoolDao().findAll(conn);
            }
        }.select();
    }


    /**
     * The product id is boxed into an Integer for the license pool DAO's finder.
     */
    public Collection findLicensePoolsBySoftwareProductId(final int softwareProductId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getLicensePoolDao().findByProductId(conn, new Integer(softwareProductId));
            }
        }.select();
    }


    public LicensePool findLicensePool(final int licensePoolId) {
        return (LicensePool)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getLicensePoolDao().findByPoolId(conn, licensePoolId);
            }
        }.select();
    }

    public Collection findKeysByLicensePoolId(final int licensePoolId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getLicenseKeyDao().findByLicensePoolId(conn, new Integer(licensePoolId));
            }
        }.select();
    }


     /**
      * Passing true here and false in the next method splits a pool's keys into those in use and
      * those available.
      */
     public Collection findKeysInUseByLicensePoolId(final int licensePoolId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getLicenseKeyDao().findByLicensePoolIdAndInUse(conn, new Integer(licensePoolId), true);
            }
        }.select();
    }


    public Collection findKeysAvailableByLicensePoolId(final int licensePoolId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getLicenseKeyDao().findByLicensePoolIdAndInUse(conn, new Integer(licensePoolId), false);
            }
        }.select();
    }


    public LicenseKey findLicenseKey(final int keyId) {
        return (LicenseKey)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getLicenseKeyDao().findByKeyId(conn, keyId);
            }
        }.select();
    }


    /**
     * Same in-use flag across all pools: true for keys in use, false for keys available.
     */
    public Collection findKeysInUse() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getLicenseKeyDao().findInUse(conn, true);
            }
        }.select();
    }


    public Collection findKeysAvailable() {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getLicenseKeyDao().findInUse(conn, false);
            }
        }.select();

    }

    // Returns the license allocation of the product on the managed system that has no end date
      public LicenseAllocation findLicenseAllocationByProductIdAndManagedSystemId(final int productId, final int managedSystemId) {

        return (LicenseAllocation)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // The DAO finder takes the managed system id first and the product id second, the
                // reverse of this method's parameter order.
                value = daos.getLicenseAllocationDao().findByProductIdAndManagedSystemIdAndNullEndDateTime(conn, new Integer(managedSystemId),new Integer(productId));
            }
        }.select();         
    }


    
    // Given an allocation Id return the matching license allocation
    public LicenseAllocation findLicenseAllocation(final int allocationId) {

        return (LicenseAllocation)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getLicenseAllocationDao().findByAllocationId(conn,allocationId);
            }
        }.select();
    }


    /**
     * Returns the first broker of the pool, or null when the pool has none.
     */
    public LicenseBroker findLicenseBrokerByPoolId(final int licensePoolId) {
        return (LicenseBroker)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                Iterator brokers = daos.getLicenseBrokerDao().findByLicensePoolId(conn, new Integer(licensePoolId)).iterator();
                value = brokers.hasNext() ? brokers.next() : null;
            }
        }.select();
    }


    public LicenseBroker findLicenseBroker(final int brokerId) {
        return (LicenseBroker)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getLicenseBrokerDao().findByBrokerId(conn, brokerId);
            }
        }.select();
    }


    /**
     * Returns the int from the license broker DAO's insert.
     */
    public int createLicenseBroker(final LicenseBroker licenseBroker) throws DataCenterException    {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getLicenseBrokerDao().insert(conn, licenseBroker));
            }
        }.update()).intValue();
    }


    public void updateLicenseBroker(final LicenseBroker licenseBroker) throws DataCenterException    {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getLicenseBrokerDao().update(conn, licenseBroker);
            }
        }.update();
    }


    public void deleteLicenseBroker(final int licenseBrokerId) throws DataCenterException    {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getLicenseBrokerDao().delete(conn, licenseBrokerId);
            }
        }.update();
    }


    public Collection findLicenseKeyAllocationByKeyId(final int keyId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getLicenseKeyAllocationDao().findByLicenseKeyId(conn, keyId);
            }
        }.select();
    }


    public Collection findLicenseKeyAllocationsByLicenseAllocationId(final int licenseAllocationId) {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getLicenseKeyAllocationDao().findByLicenseAllocationId(conn, licenseAllocationId);
            }
        }.select();
    }

    public Collection findLicenseAllocationsByLicensePoolId(final int licensePoolId) throws DataCenterException {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = daos.getLicenseAllocationDao().findByLicensePoolI(conn, licensePoolId);
            }
        }.select();
    }


    /**
     * Returns the int from the license pool DAO's insert.
     */
    public int createLicensePool(final LicensePool licensePool) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getLicensePoolDao().insert(conn,licensePool));
            }
        }.update()).intValue();
    }


    public void updateLicensePool(final LicensePool licensePool) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getLicensePoolDao().update(conn, licensePool);
            }
        }.update();
    }

  
    /**
     * Public entry point; the private overload runs the pool cascade on this transaction's conn.
     */
    public void deleteLicensePool(final int licensePoolId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() 
                throws SQLException, DataCenterException {
                deleteLicensePool(conn, licensePoolId);
            }
        }.update();
    }

    /**
     * Deletes a license pool on the caller's conn: its keys, its allocations with each one's
     * broker, the pool's remaining brokers, its properties and the pool row. A missing pool throws
     * uiObjectNotFound, a key in use throws through deleteLicenseKey, and a broker still named by
     * a software stack entry throws uiCannotDeleteInUseLicensePool.
     */
    private void deleteLicensePool(Connection conn, int licensePoolId) throws SQLException, DataCenterException {
        LicensePool licensePool = super.daos.getLicensePoolDao().findByPoolId(conn, licensePoolId);

        // make sure this pool exists
        if (licensePool == null)
            throw new DataCenterException(ErrorCode.uiObjectNotFound, ("" + licensePoolId));

        Collection keys = super.daos.getLicenseKeyDao().findByLicensePoolId(conn, new Integer(licensePoolId));
        for (Iterator keysIterator = keys.iterator(); keysIterator.hasNext();) {
            LicenseKey key = (LicenseKey) keysIterator.next();
            // Keys go through the private deleteLicenseKey on this conn, so a key in use aborts
            // the pool delete after the keys before it in the loop have already been deleted.
            deleteLicenseKey(conn, key.getId());
        }

        // delete the allocations of this pool and their brokers
        Collection allocations = super.daos.getLicenseAllocationDao().findByLicensePoolI(conn, licensePoolId);
        Iterator iter = allocations.iterator();
        while (iter.hasNext() ) {
            LicenseAllocation la = (LicenseAllocation)iter.next();
            
            // first delete the Allocation
            super.daos.getLicenseAllocationDao().delete(conn,la.getLicenseAllocationId());

            // then we have to delete broker for this license allocation;
            LicenseBroker licenseBroker = super.daos.getLicenseBrokerDao().findByBrokerId(conn, la.getBrokerId());
            
            if (licenseBroker !=null) {                 
                // we can delete the broker only if no sqe is pointing to it
                if (super.daos.getSoftwareStackEntryDao().findByLicenseBrokerId(conn, new Integer(licenseBroker.getBrokerId())).isEmpty())  
                    super.daos.getLicenseBrokerDao().delete(conn,licenseBroker.getBrokerId());
                else 
                    throw new DataCenterException(ErrorCode.uiCannotDeleteInUseLicensePool, ("" + licensePoolId));
            }
        }

        // now delete the brokers for this pool
        Collection brokers =super.daos.getLicenseBrokerDao().findByLicensePoolId(conn, new Integer(licensePoolId));
        Iterator ibrokers=brokers.iterator();
        while (ibrokers.hasNext()) {
            LicenseBroker lb = (LicenseBroker)ibrokers.next();
            if (super.daos.getSoftwareStackEntryDao().findByLicenseBrokerId(conn,new Integer(lb.getBrokerId())).isEmpty()) {
                super.daos.getLicenseBrokerDao().delete(conn,lb.getBrokerId());
                super.daos.getLicenseBrokerDao().delete(conn, lb.getBrokerId());
            } 
            else 
                throw new DataCenterException(ErrorCode.uiCannotDeleteInUseLicensePool, ("" + licensePoolId));
        }

        // let us first delete the properties
        super.daos.getPropertiesDao().delete(conn, licensePoolId);

        // The pool row goes last, after its properties, keys, allocations and brokers.
        super.daos.getLicensePoolDao().delete(conn, licensePoolId);
    }


    /**
     * Returns the int from the license key DAO's insert.
     */
    public int createLicenseKey(final LicenseKey licenseKey) throws DataCenterException {
        return ((Integer)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                value = new Integer(daos.getLicenseKeyDao().insert(conn, licenseKey));
            }
        }.update()).intValue();
    }


    public void updateLicenseKey(final LicenseKey licenseKey) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getLicenseKeyDao().update(conn, licenseKey);
            }
        }.update();
    }

  
    public void deleteLicenseKey(final int licenseKeyId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() 
                throws SQLException, DataCenterException {
                deleteLicenseKey(conn, licenseKeyId);
            }
        }.update();
    }
   
    /**
     * Refuses unknown keys with uiObjectNotFound and keys marked in use with
     * uiCannotDeleteInUseLicenseKey, both before any delete; otherwise clears properties, every
     * key allocation of the key, then the key row.
     */
    private void deleteLicenseKey(Connection conn,int licenseKeyId) throws SQLException, DataCenterException {
        LicenseKey key = super.daos.getLicenseKeyDao().findByKeyId(conn, licenseKeyId);
        if (key == null)
            throw new DataCenterException(ErrorCode.uiObjectNotFound, ("" + licenseKeyId));

        if (key.isInUse())
            throw new DataCenterException(ErrorCode.uiCannotDeleteInUseLicenseKey, ("" + licenseKeyId));
        // first delete the proeprties
        super.daos.getPropertiesDao().delete(conn, licenseKeyId);

        // now must delete the entries for the key allocation for this key before we can delete the key 
        Collection allocations = super.daos.getLicenseKeyAllocationDao().findByLicenseKeyId(conn, licenseKeyId);
        Iterator iter = allocations.iterator();
        while (iter.hasNext() ) {
            LicenseKeyAllocation lka = (LicenseKeyAllocation)iter.next();
            // Key allocation rows are keyed by the pair of allocation id and key id.
            super.daos.getLicenseKeyAllocationDao().delete(conn,lka.getLicenseAllocationId(),licenseKeyId);
        }

        super.daos.getLicenseKeyDao().delete(conn, licenseKeyId);
    }


    /**
     * Inserting an allocation returns nothing to the caller.
     */
    public void createLicenseAllocation(final LicenseAllocation licenseAllocation) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getLicenseAllocationDao().insert(conn,licenseAllocation);
            }
        }.update();
    }


    public void updateLicenseAllocation(final LicenseAllocation licenseAllocation) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getLicenseAllocationDao().update(conn, licenseAllocation);
            }
        }.update();
    }


    public void deleteLicenseAllocation(final int licenseAllocationId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getLicenseAllocationDao().delete(conn, licenseAllocationId);
            }
        }.update();
    }
 
   
    public void createLicenseKeyAllocation(final LicenseKeyAllocation licenseKeyAllocation) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getLicenseKeyAllocationDao().insert(conn, licenseKeyAllocation);
            }
        }.update();
    }


    public void updateLicenseKeyAllocation(final LicenseKeyAllocation licenseKeyAllocation) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getLicenseKeyAllocationDao().update(conn, licenseKeyAllocation);
            }
        }.update();
    }


    /**
     * The DAO takes the allocation id first and the key id second, the reverse of this method's
     * parameters.
     */
    public void deleteLicenseKeyAllocation(final int licenseKeyId, final int licenseAllocationId) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                daos.getLicenseKeyAllocationDao().delete(conn, licenseAllocationId, licenseKeyId);
            }
        }.update();
    }
    
    /**
     * The returned collection holds managed systems, not allocations: for each allocation of the
     * key, the system is added only when the allocation names a system and has no end date.
     * Example: allocations to system 5 with no end date and to system 6 with an end date yield
     * just system 5.
     */
    public Collection findLicenseKeyAllocationsByLicenseKeyId(final int licenseKeyId) throws DataCenterException {
        return (Collection)new TransactionTemplate() {
            protected void transaction() throws SQLException {
                ArrayList systems = new ArrayList();
                for (Iterator licenseKeyAllocationsIter = 
                         daos.getLicenseKeyAllocationDao().findByLicenseKeyId(conn, licenseKeyId).iterator(); 
                     licenseKeyAllocationsIter.hasNext();) {
                    LicenseKeyAllocation licenseKeyAllocation = (LicenseKeyAllocation) licenseKeyAllocationsIter.next();
                    LicenseAllocation licenseAllocation = 
                        daos.getLicenseAllocationDao().
                        findByAllocationId(conn, licenseKeyAllocation.getLicenseAllocationId());
                    if (licenseAllocation.getManagedSystemId() != null && licenseAllocation.getEndDateTime() == null) {
                        systems.add(daos.getManagedSystemDao().
                                    findByPrimaryKey(conn, licenseAllocation.getManagedSystemId().intValue()));
                    }
                }
                value = systems;
            }
        }.select();
    }


  public Collection findTopSoftwareProductCategories() {
      return (Collection)new TransactionTemplate() {
          protected void transaction() throws SQLException {
              // Top software product categories are those whose parent is null.
              value = daos.getSoftwareProductCategoryDao().findByNullParent(conn);
          }
      }.select();
  }

  public Collection findSoftwareProductCategoriesByParentId(final int id) {
      return (Collection)new TransactionTemplate() {
          protected void transaction() throws SQLException {
              // The parent id is boxed into an Integer for the DAO finder.
              value = daos.getSoftwareProductCategoryDao().findByParentCategoryId(conn, new Integer(id));
          }
      }.select();
  }

  public Collection findSoftwareProductsByCategoryId(final int categoryId) {
      return (Collection)new TransactionTemplate() {
          protected void transaction() throws SQLException {
              // Software products are listed per category id.
              value = daos.getSoftwareProductDao().findByCategoryId(conn, categoryId);
          }
      }.select();
  }
  
  public void deleteSoftwareProductCategory(final int id) throws DataCenterException {
      new TransactionTemplate() {
          protected void transaction() throws SQLException, DataCenterException {
              // Deletes only the category row through its DAO.
              daos.getSoftwareProductCategoryDao().delete(conn, id);
          }
      }.update();
  }

  public void updateSoftwareProductCategory(final SoftwareProductCategory spc) throws DataCenterException {
      new TransactionTemplate() {
          protected void transaction() throws SQLException, DataCenterException {
              daos.getSoftwareProductCategoryDao().update(conn, spc);
          }
      }.update();
  }

// <--- CORE Nullable Property Methods --->
	/**
	 * Updates or stores a Nullable property of a DCM Object
	 * 
	 */
	public final void setNullableProperty(final DcmObjectId context,
			  								  final int componentId, 
			  								  final String key,
			  								  final String pValue) throws DataCenterException {
		
		// Stores a property as delete-then-create for the component, object id and key, so any
		// earlier row for that combination is removed before the new value, which may be null, is
		// written.
		new TransactionTemplate() {
			protected void transaction() throws SQLException {
				daos.getPropertiesDao().delete(conn, componentId, context.getId(), key);
				daos.getPropertiesDao().create(conn, componentId, context.getId(), key, pValue);
			}
		}.update();
	}

	public final void deleteNullableProperty(final DcmObjectId context,
	  											  final int componentId, 
	  											  final String key) throws DataCenterException {
		// Removes the property for the component, object id and key; nothing is recreated.
		new TransactionTemplate() {
			protected void transaction() throws SQLException {
				daos.getPropertiesDao().delete(conn, componentId, context.getId(), key);
		}
		}.update();
	}



}
