package com.quasavio.kanaha.datacentermodel.inprocess;

import com.quasavio.kanaha.datacentermodel.AclNetworkInterface;
import com.quasavio.kanaha.datacentermodel.Application;
import com.quasavio.kanaha.datacentermodel.ApplicationProtocol;
import com.quasavio.kanaha.datacentermodel.BladeAdminServer;
import com.quasavio.kanaha.datacentermodel.BootServer;
import com.quasavio.kanaha.datacentermodel.Cluster;
import com.quasavio.kanaha.datacentermodel.ClusterAdminServer;
import com.quasavio.kanaha.datacentermodel.CommonUC;
import com.quasavio.kanaha.datacentermodel.CredentialsType;
import com.quasavio.kanaha.datacentermodel.Customer;
import com.quasavio.kanaha.datacentermodel.DataCenterException;
import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectId;
import com.quasavio.kanaha.datacentermodel.DcmObjectProperty;
import com.quasavio.kanaha.datacentermodel.DcmObjectSoftwareStack;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.DefaultProtocolEndPoint;
import com.quasavio.kanaha.datacentermodel.DeviceModel;
import com.quasavio.kanaha.datacentermodel.DeviceModelCategory;
import com.quasavio.kanaha.datacentermodel.InterfaceCard;
import com.quasavio.kanaha.datacentermodel.InterfaceCardPort;
import com.quasavio.kanaha.datacentermodel.KanahaComponent;
import com.quasavio.kanaha.datacentermodel.LoadBalancer;
import com.quasavio.kanaha.datacentermodel.ManagedSystem;
import com.quasavio.kanaha.datacentermodel.MetricSnapshot;
import com.quasavio.kanaha.datacentermodel.NetworkInterface;
import com.quasavio.kanaha.datacentermodel.Nic;
import com.quasavio.kanaha.datacentermodel.PasswordCredentials;
import com.quasavio.kanaha.datacentermodel.PortConnection;
import com.quasavio.kanaha.datacentermodel.PowerUnit;
import com.quasavio.kanaha.datacentermodel.ProtocolEndPoint;
import com.quasavio.kanaha.datacentermodel.RealIp;
import com.quasavio.kanaha.datacentermodel.Recommendation;
import com.quasavio.kanaha.datacentermodel.RecommendationRequest;
import com.quasavio.kanaha.datacentermodel.Route;
import com.quasavio.kanaha.datacentermodel.Router;
import com.quasavio.kanaha.datacentermodel.RsaCredentials;
import com.quasavio.kanaha.datacentermodel.SNMPCredentials;
import com.quasavio.kanaha.datacentermodel.Server;
import com.quasavio.kanaha.datacentermodel.SoftwareAssociation;
import com.quasavio.kanaha.datacentermodel.SoftwareEntityParameter;
import com.quasavio.kanaha.datacentermodel.SoftwarePatch;
import com.quasavio.kanaha.datacentermodel.SoftwareProduct;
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
import com.quasavio.kanaha.datacentermodel.VirtualIp;
import com.quasavio.kanaha.datacentermodel.Vlan;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;
import com.quasavio.kanaha.datacentermodel.dao.ManagedSystemDAO;
import com.quasavio.kanaha.datacentermodel.dao.NetworkInterfaceDAO;
import com.quasavio.kanaha.datacentermodel.dao.RecommendationDAO;
import com.quasavio.kanaha.datacentermodel.dao.RecommendationRequestDAO;
import com.quasavio.kanaha.datacentermodel.util.FinderHelper;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

import org.apache.avalon.framework.service.ServiceException;
import org.apache.avalon.framework.service.ServiceManager;
import org.apache.avalon.framework.service.Serviceable;

/**
 * A collection of commonly needed use cases. This bean references the DAOs 
 * directly.
 * @tag bean:ejb:bean
 * @tag bean:ejb:bean:ejb-name="CommonUC"
 * @tag bean:ejb:bean:type="Stateless"
 * @tag bean:ejb:bean:transaction-type="Container"
 * @tag bean:ejb:bean:home="com.quasavio.kanaha.datacentermodel.CommonUCHome"
 * @tag bean:ejb:bean:remote="com.quasavio.kanaha.datacentermodel.CommonUC"
 * @tag bean:ejb:bean:view-type="local"
 * @tag bean:ejb:bean:local-home="com.quasavio.kanaha.datacentermodel.CommonUCLocalHome"
 * @tag bean:ejb:bean:local="com.quasavio.kanaha.datacentermodel.CommonUCLocal"
 * @tag bean:ejb:bean:local-business-interface="com.quasavio.kanaha.datacentermodel.CommonUCBusinessInterface"
 * @tag bean:ejb:bean:security-identity="run-as":role:"Internal"
 */

public class CommonUCImpl implements CommonUC, Serviceable {

    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of Example\n" +
        "5724-F75\n" +
        "(C) Copyright Example Corp.  2003\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -" +
        "Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Every data call goes through this factory, so either service() or setDAOFactory must run
     * before any other method is used. Each public method wraps its DAO work in an anonymous
     * TransactionTemplate: transaction() gets conn, and whatever it stores in value is what
     * select() or update() hands back. Writes use update(), which can throw DataCenterException;
     * reads use select().
     */
    protected DAOFactory daos;
    
    /**
     * Sets the DAOFactory used by this class
     * @param daos
     * @ejb:interface
     */
    public void setDAOFactory(DAOFactory daos) {
        // Alternative to service() for callers outside an Avalon container. The last of the two
        // calls wins.
        this.daos = daos;
    }

    public void service(ServiceManager serviceManager) throws ServiceException
    {
        // Under an Avalon container the factory is looked up by the DAOFactory class name. This
        // replaces any factory set earlier through setDAOFactory.
        daos = (DAOFactory)serviceManager.lookup(DAOFactory.class.getName());
    }

    /**
     * Gets a property from the model. 
     * @param dcmObjectId
     * @param componentId
     * @param key
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final String getProperty(
        final int dcmObjectId, final int componentId, final String key) {
        return (String) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // The DAO takes the component id before the object id, which is the reverse of
                // this method's parameter order.
                this.value = daos.getPropertiesDao().findProperty(conn, componentId, dcmObjectId, key);
            }
        }.select();        
    }

    /**
     * Delete a component/key pair
     * @param dcmObjectId
     * @param componentId
     * @param key
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final String deleteProperty(
    		final int dcmObjectId, final int componentId, final String key)
        throws DataCenterException {
        return (String) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Removes the single component and key pair on the object. The other keys and
                // components are untouched.
                daos.getPropertiesDao().delete(conn, componentId, dcmObjectId, key);
            }
        }.update();
    }

    /**
     * Gets a property from the model. The component used for the search will be 
     * TDI Kanaha in this case. Code using this method are most probably <b>not</b>
     * the right way to build an application, a better alternative would be to 
     * plug your own component into the component tree model and use 
     * getProperty(DcmObjectId, Component, String) to find your properties.
     * 
     * @param dcmObjectId
     * @param key
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final String getProperty(
        final int dcmObjectId, final String key) {
        return (String) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // The component is fixed to KanahaComponent.KANAHA, so this overload cannot see
                // properties stored under any other component id.
                this.value = daos.getPropertiesDao().findProperty(
                    conn, KanahaComponent.KANAHA.getId(), dcmObjectId, key);   
            }
        }.select();
    }

    /**
     * Gets a property from the model with a default value to be return if the 
     * key not found in the model.
     * 
     * @param context
     * @param componentId
     * @param key
     * @param defaultValue
     * @return the property value
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final String getProperty(final DcmObjectId context, final int componentId, 
        final String key, final String defaultValue) {
        return (String) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getPropertiesDao().findProperty(conn, componentId, 
                    context.getId(), key);   
                // The default applies whenever the lookup gives null, whether the key is missing
                // or the stored lookup returns null for another reason.
                if (value == null) { value = defaultValue; }
            }
        }.select();
    }
    
    /**
     * Gets all of properties matching a prefix.
     * 
     * @param context
     * @param prefix
     * @return a map of the keys found matching the prefix.
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Map getProperties(final DcmObjectId context, final int componentId, 
        final String prefix) {
        return (Map) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Only keys of this component on the object that match the prefix are returned, as
                // a Map keyed by property key.
                this.value = daos.getPropertiesDao().findProperties(conn, componentId, 
                    context.getId(), prefix);   
            }
        }.select();
    }
    
    /**
     * Returns all properties associated to this resource id. 
     * @param context
     * @return a Collection of DcmObjectProperty "rows" if 
     * any.
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection getProperties(final DcmObjectId context) {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Unlike the prefix form, this returns rows for every component on the object, as
                // DcmObjectProperty items.
                this.value = daos.getPropertiesDao().findProperties(conn, context.getId());   
            }
        }.select();
    }

    /**
     * Sets a property into the model. 
     * 
     * @param context
     * @param componentId
     * @param key
     * @param pValue
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final void setProperty(final DcmObjectId context, final int componentId, 
        final String key, final String pValue) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // The old value is always deleted first. A null pValue therefore removes the key,
                // and any other value replaces it, leaving at most one row per component, object
                // and key as written here.
                daos.getPropertiesDao().delete(conn, componentId, context.getId(), key);
                if (pValue != null) {
                    daos.getPropertiesDao().create(conn, componentId, context.getId(), key, pValue);   
                }
            }
        }.update();
    }
    
    /**
     * Sets all properties into the model. It will drop any existing properties 
     * for this context. Care should be taken when resolving conflicts with 
     * multiple components. In some case the components should only be allowed to 
     * access the properties of their family using the prefix argument, if it 
     * matches a family of properties. </p> 
     * <p> 
     * Ex: - componentA can get/set all properties beginning with AA and AB 
     * <br>- componentB can get/set all properties beginning with AA and BB 
     * <br>- properties set with componentA that are not specified with 
     * <br>componentB will be deleted 
     * 
     * @param context
     * @param componentId
     * @param properties - can be null in that case the current properties will 
     * be removed.
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final void setProperties(final DcmObjectId context, final int componentId, 
        final Map properties) throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Every property of this component on the object is dropped before the map is
                // written, so keys absent from the map disappear. A null map just clears them.
                // Properties of other components are left alone.
                daos.getPropertiesDao().delete(conn, componentId, context.getId());
                if (properties != null) {
                    daos.getPropertiesDao().create(conn, componentId, context.getId(), properties);
                }
            }
        }.update();
    }

    /**
     * Update the DCM Object.
     * @param DcmObject obj
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public void updateDcmObject(final DcmObject obj)
    	throws DataCenterException {
    	new TransactionTemplate() {
    		protected void transaction() throws SQLException, DataCenterException {
    			// Writes the common DCM object fields back through the generic DAO.
    			daos.getDcmObjectDao().update(conn, obj);
    		}
    	}.update();
    }

    /**
     * Delete all workflows associated with a specific DCM object.
     * @param int dcmObjectId
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public void deleteDcmObjectWorkflowsByObjectId(final int dcmObjectId)
    	throws DataCenterException {
    	new TransactionTemplate() {
    		protected void transaction() throws SQLException, DataCenterException {
    		   // Every workflow row for the object id is removed. Zero matching rows is not an
    		   // error.
    		   PreparedStatement statement = conn.prepareStatement(
	                  "DELETE FROM DCM_OBJECT_WORKFLOW WHERE DCM_OBJECT_ID = ?");
	            try {
	                statement.setInt(1, dcmObjectId);
	                statement.executeUpdate();   
	            } finally {
	                // The statement is closed in finally, so a failing executeUpdate does not
	                // leave it open on the template's connection.
	                statement.close();
	            }
    		}
    	}.update();
    }
    
    //
    // DcmObject Lookup
    //
    
    /**
     * Finds a DCM Object by ID.
     *
     * @param id
     * @return the entity or null if not found
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final DcmObject findDcmObject(final int id) {
        // The id row is read first to learn the object's type, which then picks the type-specific
        // finder.
        DcmObjectId dcmObjectId = (DcmObjectId) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getDcmObjectIdDao().findByPrimaryKey(conn, id);
            }
        }.select();
        return dcmObjectId == null ? null : findDcmObject(dcmObjectId);
    }

    /**
     * Finds a DCM Object.
     *
     * @param id
     * @return the entity or null if not found
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final DcmObject findDcmObject(DcmObjectId id) {
        return findDcmObject(id.getType(), id.getId());
    }

    /**
     * Finds a DCM Object by type and ID.
     *
     * @param type
     * @param id
     * @return the entity or null if not found
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final DcmObject findDcmObject(
        DcmObjectType type, int id) {
        // A null type gives null instead of a lookup. For example, a type name that
        // getDcmObjectType does not recognize ends up here as null.
        if (type == null) { return null ; }
            // The object is fetched by type name through FinderHelper, which receives this bean so
            // it can use the finders defined here.
            return (DcmObject)
                FinderHelper.findObject(this, type.getName(), new Integer(id));
    }

    /**
     * Finds a DCM Object by type and ID.
     *
     * @param typeName
     * @param id
     * @return the entity or null if not found
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final DcmObject findDcmObject(
        String typeName, int id) {
        return findDcmObject(DcmObjectType.getDcmObjectType(typeName), id);
    }
    
    /**
     * Finds a DCM Object by DeviceModelId.
     *
     * @param id
     * @return the Collection of DcmObjectId
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
	public final Collection findDcmObjectByDeviceModelId(final int id) {
	   return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Returns the ids of objects that use the device model, as the javadoc states,
                // rather than the objects themselves.
                this.value = daos.getDcmObjectDao().findByDeviceModelId(
            		conn, new Integer(id));
            }
        }.select();	
	}

    /**
     * Finds a DCM Object id.
     *
     * @param typeName
     * @param name
     * @return the entity or exception if not found
     * @throws DataCenterException if the DCM object cannot be found
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final int findDcmObjectId(String typeName, final String name)
        throws DataCenterException {
        final DcmObjectType type = DcmObjectType.getDcmObjectType(typeName);
        // An unknown type name and an unknown object name raise different error codes, so callers
        // can tell which part of the lookup failed.
        if (type == null) {
            throw new DataCenterException(ErrorCode.dcmObjectTypeNotFound,
                typeName);
        }
        DcmObjectId dcmObjectId = (DcmObjectId) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // The lookup is by type and name together, so the same name under another type
                // does not match.
                this.value = daos.getDcmObjectIdDao().findByTypeAndName(conn, type, name);
            }
        }.select();
        if (dcmObjectId == null) {
            // Unlike the finders, this method never returns a missing object as null: a name with
            // no object is an error.
            throw new DataCenterException(ErrorCode.dcmObjectNameNotFound, name);
        }
        return dcmObjectId.getId();
    }

    //
    // Network Interface
    //

    /**
     * Finds a management NetworkInterface for a given ManagedSystem. It will 
     * find a management NetworkInterface if a ManagedSystem is accessible for 
     * a management system, e.g. TDI Kanaha.
     *
     * @param Integer systemId
     * @return entity if it was found
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final NetworkInterface findManagementNetworkInterface(final int systemId) {
        return (NetworkInterface) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                NetworkInterfaceDAO dao = daos.getNetworkInterfaceDao();
                // Interfaces with no NIC are preferred as the management interface. Only when the
                // system has none does the lookup fall back to interfaces marked accessible for
                // the system.
                Collection ifaces = dao.findBySystemIdWithNullNic(conn, systemId);
                if (ifaces.size() <= 0) {
                    ifaces = dao.findAccassibleBySystemId(conn, systemId);
                }
                // If several interfaces qualify, the first one in DAO order is used. If none
                // qualify, the result is null.
                this.value = ifaces.size() > 0 ? ifaces.iterator().next() : null;
            }
        }.select();
    }

    /**
     * Finds a management ip address for a given ManagedSystem. It will 
     * find a management ip address if a ManagedSystem is accessible for 
     * a management system, e.g. TDI Kanaha.
     *
     * @param Integer systemId
     * @return ip address 
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final String findManagementIpaddress(int systemId) {
        NetworkInterface iface = findManagementNetworkInterface(systemId);
        // A system with no management interface gives a null address, not an exception.
        return iface == null ? null : iface.getIpaddress(); 
    }
    
    /**
     * Find Managed Systems that reside on a given VLAN
     *
     * @param Integer vlanId
     * @return entities found
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findManagedSystemByVlanId(final int vlanId) {
       return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Systems can be reached through an interface or through a NIC on the VLAN.
                // Merging both results into a HashSet drops a system returned by both, as far as
                // the element equality HashSet uses allows. The result has no defined order.
                HashSet set = new HashSet();
                ManagedSystemDAO dao = daos.getManagedSystemDao();
                set.addAll(dao.findByVlanIdViaIface(conn, vlanId));
                set.addAll(dao.findByVlanIdViaNic(conn, vlanId));
                this.value = set;             
            }
        }.select();
    }

    //
    // ManagedSystem
    //

    /**
     * Finds a Managed System.
     *
     * @param Integer systemId
     * @return entity if it was found
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final ManagedSystem findManagedSystem(final int systemId) {
        return (ManagedSystem) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                ManagedSystemDAO dao = daos.getManagedSystemDao(); 
                // The system row by its primary key, or null; the caller gets the generic
                // ManagedSystem view.
                this.value = dao.findByPrimaryKey(conn, systemId);
            }
        }.select();
    }
    
    /**
     * Find a metric snapshot for a given system. If none exists an empty 
     * one is stored and null is returned.
     * 
     * @param systemId
     * @return
     */
    public MetricSnapshot findMetricSnapshot(final int systemId) {
    	// The first call for a system inserts a blank snapshot with time 0 (epoch) and value 0.0,
    	// and still returns null. Later calls return the stored row. update() is used because the
    	// call may write.
    	try {
    		return (MetricSnapshot)new TransactionTemplate() {
    			protected void transaction()
    			throws SQLException {
    				value = daos.getMetricSnapshotDAO().findBySystemId(conn, systemId);
    				if (value == null) {
    					daos.getMetricSnapshotDAO().insert(conn,
    							new MetricSnapshot(systemId, new Date(0), 0.0));
    				}
    			}
    		}.update();
    	} catch (DataCenterException e) {
    		// A DataCenterException from the template also yields null. A null result therefore
    		// means either that the snapshot was only just created or that the transaction failed.
    		return null;
    	}
    }
    

    //
    //Customer
    //
    /**
	    * Finds a Customer.
	    *
	    * @param Integer customerId
	    * @ejb:interface-method
	    * @ejb:transaction type="Required"
	    */ 
    public Customer findCustomer(final int customerId)
    {
		return (Customer) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				// Single customer by its id, or null.
				value = daos.getCustomerDao().findByPrimaryKey(conn, customerId);
			}
		}.select();    	
    }

    //
    // Application
    //

    /**
     * Finds all applications.
     *
     * @return Collection of Application
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findAllApplications() {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getApplicationDao().findAll(conn);
            }
        }.select();
    }

    /**
     * Finds an application.
     *
     * @param Integer applicationId
     * @return the Application
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Application findApplication(final int applicationId)
    {
        return (Application) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getApplicationDao().findByPrimaryKey(conn, applicationId);
            }
        }.select();
    }
    
    /**
     * Find an application by it's name.
     * 
     * @param applicationName
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Application findApplication(final String applicationName) {
        return (Application) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Lookup by exact application name; null if no application has it.
                this.value = daos.getApplicationDao().findByName(conn, applicationName);
            }
        }.select();
    }

    /**
     * Find all applications that are in maintenance mode.
     * 
     * @return Collection of Application objects
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findInMaintenanceApplications() {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getApplicationDao().findInMaintenance(conn);
            }
        }.select();
    }
    
    //
    // Cluster
    //
    
    /**
     * Find clusters by Application id.
     * 
     * @param applicationId
     * @return Collection of Clusters entities
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findClustersByApplicationId(final int applicationId) {
		return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getClusterDao().findByApplicationId(conn, applicationId);
            }
        }.select();
    }
    
    /**
     * Find a cluster.
     * 
     * @param clusterId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Cluster findCluster(final int clusterId) {
        return (Cluster) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getClusterDao().findByPrimaryKey(conn, clusterId);
            }
        }.select();
    }

    /**
     * Find a cluster given its name.
     * 
     * @param name
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Cluster findCluster(final String name) {
        return (Cluster) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Lookup by exact cluster name; null if no cluster has it.
                this.value = daos.getClusterDao().findByName(conn, name);
            }
        }.select();
    }
    
    /**
     * Find number of servers allocated to specified cluster
     * 
     * @param ClusterId
     * @return number of servers.  Returns 0 if none found.
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public final int findNumberOfServersByClusterId(final int clusterId) {
        // Counts by loading the whole server collection for the cluster. An empty collection gives
        // 0.
        return findServersByClusterId(clusterId).size();
     }

    /**
     * Find number of overflow servers allocated to specified cluster
     * 
     * @param ClusterId
     * @return number of overflow servers.  Returns 0 if none found.
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public final int findNumberOfOverflowServersByClusterId(final int clusterId) {
    	// Overflow servers are read by their own DAO query. Their count is the size of that
    	// collection, with 0 when there are none.
    	Collection servers = (Collection) new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			this.value = daos.getServerDao().findOverflowByClusterId(conn, new Integer(clusterId));
    		}
    	}.select();
        return servers.size();
     }
     
    /**
     * Find clusters by Load balancer id.
     * 
     * @param loadBalancerId
     * @return Collection of Clusters entities
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findClustersByLoadBalancerId(final int loadBalancerId) {
		return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getClusterDao().findByLoadBalancerId(conn, loadBalancerId);
            }
        }.select();
    }
    
    /**
     * Find clusters by cluster admin server id.
     * 
     * @param adminId
     * @return Collection of Clusters entities
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findClustersByClusterAdminServerId(final int adminId) {
		return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getClusterDao().findByClusterAdminServerId(conn, adminId);
            }
        }.select();
    }

    /**
     * Find all clusters.
     * 
     * @return Collection of Clusters
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findAllClusters() {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getClusterDao().findAll(conn);
            }
        }.select();
    }
    
    //
    // Server
    //

    /**
     * Find a server.
     * 
     * @param serverId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Server findServer(final int serverId) {
        return (Server) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getServerDao().findByPrimaryKey(conn, serverId);
            }
        }.select();
    }

    /**
     * Find a server.
     * 
     * @param serverName
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Server findServer(final String serverName) {
        return (Server) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Lookup by exact server name; null if no server has it.
                this.value = daos.getServerDao().findByName(conn, serverName);
            }
        }.select();
    }
    
    /**
     * Find servers allocated to specified application.
     * 
     * @param appId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findServersByApplicationId(final int appId) {
    	return (Collection) new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			this.value = daos.getServerDao().findByApplicationId(conn, new Integer(appId));
    		}
    	}.select();
    }

    
    /**
     * Find servers allocated to specified cluster.
     * 
     * @param clusterId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findServersByClusterId(final int clusterId) {
    	return (Collection) new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			this.value = daos.getServerDao().findByClusterId(conn, new Integer(clusterId));
    		}
    	}.select();
    }
    
    /**
     * Find servers being managed by specified blade admin server.
     * 
     * @param adminId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findServersByBladeAdminServerId(final int adminId) {
    	return (Collection) new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			this.value = daos.getServerDao().findByBladeAdminServerId(conn, new Integer(adminId));
    		}
    	}.select();
    }    
    
    /**
     * Find all servers that are in maintenance mode.
     * 
     * @return Collection of Server objects
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findInMaintenanceServers() {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getServerDao().findInMaintenance(conn);
            }
        }.select();
    }

    
    //
    // BladeAdminServer
    //
    
    /**
     * Find a BladeAdminServer.
     * 
     * @param serverId
     * @return
     ** @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final BladeAdminServer findBladeAdminServer(final int serverId) {
        return (BladeAdminServer) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getBladeAdminServerDao().findByPrimaryKey(conn, serverId);
            }
        }.select();
    }

    /**
     * Update BladeAdminServer.
     * 
     * @param admin
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public void updateBladeAdminServer(final BladeAdminServer admin)
    		throws DataCenterException {
    	new TransactionTemplate() {
    		protected void transaction() throws SQLException, DataCenterException {
    			// Writes the whole admin server object back as given.
    			daos.getBladeAdminServerDao().update(conn, admin);
    		}
    	}.update();
    }

    /**
     * Create new BladeAdminServer.
     * 
     * @param admin
     * @return the new id
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public int createBladeAdminServer(final BladeAdminServer admin)
    		throws DataCenterException {
    	return((Integer)new TransactionTemplate() {
    		protected void transaction() throws SQLException, DataCenterException {
    			// Returns the id the DAO assigns, carried out of the template as an Integer.
    			this.value = new Integer(daos.getBladeAdminServerDao().insert(conn, admin));
    		}
    	}.update()).intValue();
    }

    /**
     * delete a BladeAdminServer.
     * 
     * @param serverId
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public void deleteBladeAdminServer(final int serverId) throws DataCenterException {
    	// Workflows keyed to this object id are removed before the blade admin server row. The
    	// workflow delete runs through its own public method and template.
    	new TransactionTemplate() {
    		protected void transaction() throws SQLException, DataCenterException {
    			/*
    			 * delete any workflows associated with this dcm object
    			 */
    			deleteDcmObjectWorkflowsByObjectId(serverId);
    			//
    			// delete the BladeAdminServer
    			//		
    			daos.getBladeAdminServerDao().delete(conn, serverId);		
    		}
    	}.update();
    }

   //
    // Load Balancer
    //

    /**
     * Finds a load balancer.
     * 
     * @param loadBalancerId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final LoadBalancer findLoadBalancer(final int loadBalancerId) {
        return (LoadBalancer) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getLoadBalancerDao().findByPrimaryKey(conn, loadBalancerId);
            }
        }.select();
    }
    
    /**
     * Finds a load balancer by name.
     * 
     * @param name
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final LoadBalancer findLoadBalancer(final String name) {
        return (LoadBalancer) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getLoadBalancerDao().findByName(conn, name);
            }
        }.select();
    }

    /**
     * Finds load balancers allocated to specified cluster.
     * 
     * @param clusterId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findLoadBalancersByClusterId(final int clusterId) {
    	return (Collection) new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			// All load balancers serving the cluster; the pick-first helper takes the first of
    			// these.
    			this.value = daos.getLoadBalancerDao().findByClusterId(conn, clusterId);
    		}
    	}.select();
    }

    public final LoadBalancer findAnyLoadBalancerByClusterId(final int clusterId) {
    	// Picks the first balancer in DAO order when several serve the cluster, and null when
    	// there are none.
    	Collection lbalancers = findLoadBalancersByClusterId(clusterId);
    	LoadBalancer lbalancer = null;
    	if (lbalancers.size() > 0) {
    		lbalancer = (LoadBalancer)lbalancers.iterator().next();
    	}
    	return(lbalancer);
    }
    
    /**
     * Find all load balancers that are in maintenance mode.
     * 
     * @return Collection of LoadBalancer objects
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findInMaintenanceLoadBalancers() {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getLoadBalancerDao().findInMaintenance(conn);
            }
        }.select();
    }

    //
    // Virtual IP
    //

   /**
     * Finds a VirtualIp.
     * 
     * @param virtualIpId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final VirtualIp findVirtualIp(final int virtualIpId) {
        return (VirtualIp) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getVirtualIpDao().findByPrimaryKey(conn, virtualIpId);
            }
        }.select();
    }

    /**
     * Finds VirtualIp allocated to specified cluster.
     * 
     * @param clusterId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findVirtualIpsByClusterId(final int clusterId) {
    	return (Collection) new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			// VIPs assigned to the cluster, looked up by a boxed cluster id.
    			this.value = daos.getVirtualIpDao().findByClusterId(conn, new Integer(clusterId));
    		}
    	}.select();
    }

    /**
     * Finds VirtualIp allocated to specified load balancer.
     * 
     * @param loadBalancerId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findVirtualIpsByLoadBalancerId(final int loadBalancerId) {
    	return (Collection) new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			// VIPs hosted on the load balancer.
    			this.value = daos.getVirtualIpDao().findByLoadBalancerId(conn, loadBalancerId);
    		}
    	}.select();
    }

    //
    // RealIps
    //
    
   /**
     * Finds a RealIp.
     * 
     * @param realIpId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public RealIp findRealIp(final int realIpId) {
        return (RealIp) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getRealIpDao().findByPrimaryKey(conn, realIpId);
            }
        }.select();
    }

   /**
     * Finds a RealIps by NetworkInterface.
     * 
     * @param netInterfaceId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public Collection findRealIpByNetworkInterface(final int netInterfaceId)
    		throws DataCenterException {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // All real IPs bound to the interface; the interface delete removes each of these.
                this.value = daos.getRealIpDao().findByNetworkInterface(conn, netInterfaceId);
            }
        }.select();
    }
    
   /**
     * Finds a RealIps by VirtualIp and NetworkInterface.
     * 
     * @param vipId, netInterfaceId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public RealIp findRealIpByVirtualIpAndNetworkInterface(final int vipId, final int netInterfaceId)
    		throws DataCenterException {
        return (RealIp) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // A real IP is identified by the VIP and interface pair, so a single row or null
                // comes back.
                this.value = daos.getRealIpDao().findByVirtualIpAndNetworkInterface(conn, vipId, netInterfaceId);
            }
        }.select();
    }

	/**
     * Finds ManagedSystem associated with specified virtual ip.
     * 
     * @param virtualIpId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findManagedSystemsByVirtualIp(final int virtualIpId) {
    	// One lookup runs per real IP, each in its own template. The list keeps real-IP order and
    	// holds one entry per real IP, so a system carrying several real IPs of this VIP appears
    	// several times.
    	ArrayList managedSystems = new ArrayList();

    	Collection realIps = (Collection) new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			this.value = daos.getRealIpDao().findByVirtualIp(conn, virtualIpId);
    		}
    	}.select();

    	for(Iterator realIpIter = realIps.iterator(); realIpIter.hasNext();) {
    		final RealIp realIp = (RealIp) realIpIter.next();
    		// The real IP only records its interface id, so the system is found through the
    		// interface, not directly.
    		final int networkInterfaceId = realIp.getIfaceId();
    		
    		ManagedSystem managedSystem = (ManagedSystem) new TransactionTemplate() {
    			protected void transaction() throws SQLException {
    				// The system owning the interface. Null comes back if the interface belongs to
    				// no system.
    				this.value = daos.getManagedSystemDao().findByNetworkInterface(conn, networkInterfaceId);
    			}
    		}.select();
    		
    		managedSystems.add(managedSystem);
    	}
    	
    	return(managedSystems);
    }
    
    /**
     * Find all switches that are in maintenance mode.
     * 
     * @return Collection of Swtich objects.
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findInMaintenanceSwitches() {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getSwitchDao().findInMaintenance(conn);
            }
        }.select();
    }
    
    /**
     * Find all vlans that are in maintenance mode.
     * 
     * @return Collection of Vlan objects
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findInMaintenanceVlans() {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getVlanDao().findInMaintenance(conn);
            }
        }.select();
    }

    /**
     * Find all subnetworks that are in maintenance mode.
     * 
     * @return Collection of Subnetwork objects
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findInMaintenanceSubnetworks() {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getSubnetworkDao().findInMaintenance(conn);
            }
        }.select();
    }

    //
    // NetworkInterface
    //
    
    /**
     * Finds a network interface.
     * 
     * @param ifaceId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final NetworkInterface findNetworkInterface(final int ifaceId) {
        return (NetworkInterface) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getNetworkInterfaceDao().findByPrimaryKey(conn, ifaceId);
            }
        }.select();
    }
    
    /**
     * Finds a NetworkInterface by ip address.
     * 
     * @param ipAddress
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final NetworkInterface findNetworkInterfaceByIPAddress(final String ipAddress) {
        return (NetworkInterface) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // The interface carrying this exact address, or null.
                this.value = daos.getNetworkInterfaceDao().findByIpaddress(conn, ipAddress);
            }
        }.select();
    }
    
    /**
     * Find network interfaces by nic id
     * 
     * @param nicId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public final Collection findNetworkInterfacesByNicId(final int nicId) {
         return (Collection) new TransactionTemplate() {
             protected void transaction() throws SQLException {
                 // All interfaces configured on the NIC, looked up by a boxed NIC id.
                 this.value = daos.getNetworkInterfaceDao().findByNicId(conn, new Integer(nicId));
             }
         }.select();
     }
     
    /**
     * Find network interfaces by system id
     * 
     * @param systemId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public final Collection findNetworkInterfacesBySystemId(final int systemId) {
         return (Collection) new TransactionTemplate() {
             protected void transaction() throws SQLException {
                 // All interfaces of the system, with or without a NIC.
                 this.value = daos.getNetworkInterfaceDao().findBySystemId(conn, systemId);
             }
         }.select();
     }     
     
     /**
     * Create a network interface
     * 
     * @param networkInterface
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public final int createNetworkInterface(final NetworkInterface networkInterface) 
     		throws DataCenterException {
         return(((Integer)new TransactionTemplate() {
             protected void transaction() throws SQLException {
                 // Returns the new interface id assigned by the DAO insert.
                 this.value = new Integer(
                 		daos.getNetworkInterfaceDao().insert(conn, networkInterface));
             }
         }.update()).intValue());
     }     
     
    /**
     * Delete a networkInterface on the given connection.
     * 
     * @param conn
     * @param ifaceId
     */
    public final void deleteNetworkInterface(Connection conn, int ifaceId)
    	throws SQLException, DataCenterException {
    	   		
    	// Dependents of the interface are removed before the interface row itself: properties,
    	// routes, real IPs and the ACL mapping. The interface row goes last, so nothing is left
    	// pointing at a deleted interface.
    	daos.getPropertiesDao().delete(conn, ifaceId);

    	// Routes are deleted one by one by id, because the DAO shown here only looks them up by
    	// interface and deletes by route id.
    	Iterator routesIter = daos.getRouteDao().findByNetworkInterfaceId(
    			conn, ifaceId).iterator();
    	while(routesIter.hasNext()){
    		Route route = (Route) routesIter.next();
    		daos.getRouteDao().delete(conn, route.getId());
    	}
    	
    	Iterator realIpsIter = daos.getRealIpDao().findByNetworkInterface(
    			conn, ifaceId).iterator();
    	while(realIpsIter.hasNext()){
    		RealIp realIp = (RealIp) realIpsIter.next();
    		daos.getRealIpDao().delete(conn, realIp.getId());
    	}
  
    	// At most one ACL mapping is looked up per interface. These two calls go through their own
    	// TransactionTemplates, not through the conn passed in.
    	AclNetworkInterface aclIface = findAclMappingByInterfaceId(ifaceId);
    	if (aclIface != null) {
    		deleteAclMapping(aclIface.getAclId(), aclIface.getNetworkInterfaceId());
    	}
     	
    	// Last step, once every row keyed to this interface id has been removed above.
    	daos.getNetworkInterfaceDao().delete(conn, ifaceId);     			
    }
    /**
     * Delete a networkInterface.
     *
     * @param networkInterfaceId
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */

    public final void deleteNetworkInterface(final int networkInterfaceId) throws DataCenterException {
    	new TransactionTemplate() {
    		protected void transaction() throws SQLException, DataCenterException {
    			// The connection-taking overload does the work. This wrapper only supplies a
    			// transaction, so the whole cascade commits or fails as one template call.
    			deleteNetworkInterface(conn, networkInterfaceId);
    		}
    	}.update();
    }

    /**
     * Create the mapping between acl and network interface
     * 
     * @param aclIface
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public void createAclMapping(final AclNetworkInterface aclIface) throws DataCenterException {
         new TransactionTemplate() {
             protected void transaction() throws SQLException {
			    // Links an ACL to an interface. The interface delete removes this link before
			    // removing the interface.
			    daos.getAclNetworkInterfaceDao().insert(conn, aclIface);    
             }
         }.update();
     }     

    /**
     * delete the mapping between acl and network interface
     *
     * @param aclId, interfaceId
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public void deleteAclMapping(final int aclId, final int ifaceId) throws DataCenterException {
         new TransactionTemplate() {
             protected void transaction() throws SQLException {
            	 // Removes only the link; neither the ACL nor the interface is deleted.
            	 daos.getAclNetworkInterfaceDao().delete(conn, aclId, ifaceId); 
             }
         }.update();
     }
    
    /**
     * find the acl mappings of an acl
     *
     * @param aclId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public Collection findAclMappingsByAclId(final int aclId) {
    	return (Collection) new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			// Every interface mapped to the ACL, as mapping rows.
    			this.value = daos.getAclNetworkInterfaceDao().findByAclId(conn, aclId);
    		}
    	}.select();
     }
        
    /**
     * find the acl mapping
     *
     * @param ifaceId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public AclNetworkInterface findAclMappingByInterfaceId(final int ifaceId) {
    	return (AclNetworkInterface) new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			// One mapping per interface is assumed here, which is also what the interface
    			// delete relies on.
    			this.value = daos.getAclNetworkInterfaceDao().findByNetworkInterfaceId(conn, ifaceId);
    		}
    	}.select();
     }
     
    /**
     * find the acl mapping
     *
     * @param aclId, interfaceid
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public AclNetworkInterface findAclMapping(final int aclId, final int ifaceId) {
    	return (AclNetworkInterface) new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			// The mapping's primary key is the ACL id and interface id pair.
    			this.value = daos.getAclNetworkInterfaceDao().findByPrimaryKey(conn, aclId, ifaceId);
    		}
    	}.select();
     }    
    
    
     //
     // Router
     //

     /**
     * Finds a router.
     *
     * @param routerId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public Router findRouter(final int routerId) {
     	return (Router) new TransactionTemplate() {
     		protected void transaction() throws SQLException {
     			this.value = daos.getRouterDao().findByPrimaryKey(conn, routerId);  
     		}
     	}.select();
     }

     /**
      * Create a router.
      *
      * @param Router
      * @return
      * @ejb:interface-method
      * @ejb:transaction type="Required"
      */
     public int createRouter(final Router router) throws DataCenterException {
         return(((Integer)new TransactionTemplate() {
             protected void transaction() throws SQLException, DataCenterException {
                 // Returns the new router id assigned by the DAO insert.
                 this.value = new Integer(daos.getRouterDao().insert(conn, router));
             }
         }.update()).intValue());
     }

     /**
      * Update a  router.
      *
      * @param router
      * @ejb:interface-method
      * @ejb:transaction type="Required"
      */
     public void updateRouter(final Router router) throws DataCenterException {
         new TransactionTemplate() {
             protected void transaction() throws SQLException, DataCenterException {
                 // Writes the whole router object back, so every field is stored as it is on the
                 // object.
                 daos.getRouterDao().update(conn, router);
             }
         }.update();
     }

     /**
      * Delete a router.
      *
      * @param routerId
      * @ejb:interface-method
      * @ejb:transaction type="Required"
      */
     public void deleteRouter(final int routerId) throws DataCenterException {
         new TransactionTemplate() {
             protected void transaction() throws SQLException, DataCenterException {
              	// Only the router row is deleted; no dependent rows are removed first.
              	daos.getRouterDao().delete(conn, routerId);
             }
         }.update();
     }
  
     /**
      * Find all routers
      *
      * @return
      * @ejb:interface-method
      * @ejb:transaction type="Required"
      */
     public Collection findAllRouters() {
     	return (Collection) new TransactionTemplate() {
     		protected void transaction() throws SQLException {
                 this.value = daos.getRouterDao().findAll(conn);
             }
         }.select();
     }

     //
     // Route
     //
     
     /**
      * Delete a route.
      *
      * @param routeId
      * @ejb:interface-method
      * @ejb:transaction type="Required"
      */
      public void deleteRoute(final int routeId) throws DataCenterException {
          new TransactionTemplate() {
              protected void transaction() throws SQLException, DataCenterException {
              	// Removes only the route row.
              	daos.getRouteDao().delete(conn, routeId);
              }
          }.update();
      }

      /**
       * Find routes by networkInterface id
       * 
       * @param networkInterfaceId
       * @return 
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public Collection findRouteByNetworkInterface(final int networkInterfaceId)  {
      	return (Collection) new TransactionTemplate() {
      		protected void transaction() throws SQLException {
      			// All routes through the interface; the interface delete removes each of these by
      			// id.
      			this.value = daos.getRouteDao().findByNetworkInterfaceId(conn, networkInterfaceId);
      		}
      	}.select();
      }
      
    //
    // Switch Fabric
    //
    
    /**
     * Finds a switch fabric.
     * 
     * @param switchFabricId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final SwitchFabric findSwitchFabric(final int switchFabricId) {
        return (SwitchFabric) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getSwitchFabricDao().findByPrimaryKey(conn, switchFabricId); 
            }
        }.select();
    }

    /**
     * Finds a switch fabric by name.
     * 
     * @param name
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final SwitchFabric findSwitchFabric(final String name) {
        return (SwitchFabric) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getSwitchFabricDao().findByName(conn, name);
            }
        }.select();
    }

    //
    // Switch
    //

    /**
     * Finds a switch.
     * 
     * @param switchId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Switch findSwitch(final int switchId) {
        return (Switch) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getSwitchDao().findByPrimaryKey(conn, switchId); 
            }
        }.select();
    }
    
    /**
     * Finds a switch by name.
     * 
     * @param name
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Switch findSwitch(final String name) {
        return (Switch) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getSwitchDao().findByName(conn, name);   
            }
        }.select();
    }

    /**
     * Find nics by switch id
     * 
     * @param switchId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public final Collection findNicsBySwitchId(final int switchId) {
         return (Collection) new TransactionTemplate() {
             protected void transaction() throws SQLException {
                 // NICs reached through the switch's ports.
                 this.value = daos.getNicDao().findBySwitchId(conn, switchId);
             }
         }.select();
     }
          
    //
    // Power Unit 
    //

    /**
     * Finds a power unit.
     * 
     * @param powerUnitId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final PowerUnit findPowerUnit(final int powerUnitId) {
        return (PowerUnit) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getPowerUnitDao().findByPrimaryKey(conn, powerUnitId); 
            }
        }.select();
    }

    /**
     * Find power outlets by device id
     * 
     * @param deviceId
     * @return 
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findPowerOutletsByDeviceId(final int deviceId) {
    	return (Collection) new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			// Power outlets feeding the device, looked up by a boxed device id.
    			this.value = daos.getPowerOutletDao().findByDeviceId(conn, new Integer(deviceId));
    		}
    	}.select();
    }
    
    //
    // Cluster Admin Server
    //
    
    /**
     * Finds a cluster admin server.
     * 
     * @param adminId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final ClusterAdminServer findClusterAdminServer(final int adminId) {
        return (ClusterAdminServer) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getClusterAdminServerDao().findByPrimaryKey(conn, adminId);
            }
        }.select();
    }

    /**
     * Find cluster admin servers by cluster id
     * 
     * @param clusterId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findClusterAdminServersByClusterId(final int clusterId) {
    	return (Collection) new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			// All cluster admin servers of the cluster; the pick-first helper takes the first
    			// of these.
    			this.value = daos.getClusterAdminServerDao().findByClusterId(conn, clusterId);
    		}
    	}.select();
    }
    
    /**
     * Find a cluster admin server by cluster id.  If more than one are found, the
     * first one is returned.  If none are found, null is returned.
     * 
     * @param clusterId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public final ClusterAdminServer findAnyClusterAdminServerByClusterId(final int clusterId) {
    	// Same pick-first rule as for load balancers: the first admin server in DAO order, or null
    	// when the cluster has none.
    	Collection admins = findClusterAdminServersByClusterId(clusterId);
     	ClusterAdminServer admin = null;
     	if (admins.size() > 0) {
    		admin = (ClusterAdminServer)admins.iterator().next();
    	}
    	return(admin);
     }

    //
    // Spare Pool
    //
    
    /**
     * Finds a spare pool.
     * 
     * @param poolId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final SparePool findSparePool(final int poolId) {
        return (SparePool) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getSparePoolDao().findByPrimaryKey(conn, poolId);
            }
        }.select();
    }

    /**
     * Finds a spare pool by its name.
     * 
     * @param poolName
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final SparePool findSparePool(final String poolName) {
        return (SparePool) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getSparePoolDao().findByName(conn, poolName);
            }
        }.select();
    }
    
    /**
     * Find number of servers availble from specified sparePool
     * 
     * @param poolId
     * @return number of servers.  Returns 0 if none found.
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public final int findNumberOfIdleServersBySparePoolId(final int poolId) {
    	// Only spare servers of the pool are counted, using the size of the collection returned by
    	// the DAO.
    	Collection servers = (Collection) new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			this.value = daos.getServerDao().findSpareByPoolId(conn, new Integer(poolId));
    		}
    	}.select();
        return servers.size();
     }

    //
    // VLAN
    //

    /**
     * Finds a vlan.
     * 
     * @param vlanId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Vlan findVlan(final int vlanId) {
        return (Vlan) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getVlanDao().findByPrimaryKey(conn, vlanId);
            }
        }.select();
    }

    //
    // NIC
    //

    /**
     * Finds a Nic
     * 
     * @param nicId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Nic findNic(final int nicId) {
        return (Nic) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getNicDao().findByPrimaryKey(conn, nicId);
            }
        }.select();
    }
    
    /**
     * Find nics by system id
     * 
     * @param systemId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public final Collection findNicsBySystemId(final int systemId) {
         return (Collection) new TransactionTemplate() {
             protected void transaction() throws SQLException {
                 // All NICs of the system.
                 this.value = daos.getNicDao().findBySystemId(conn, systemId);
             }
         }.select();
     }     

     //
     // BootServer
     //
     
     /**
      * Finds a bootserver
      * 
      * @param serverId
      * @return
      * @ejb:interface-method
      * @ejb:transaction type="Required"
      */
     public final BootServer findBootServer(final int serverId) {
         return (BootServer) new TransactionTemplate() {
             protected void transaction() throws SQLException {
                 this.value = daos.getBootServerDao().findByPrimaryKey(conn, serverId);
             }
         }.select();
     }

     //
     // TerminalServer
     //

     /**
      * Finds a terminal server
      *
      * @param serverId
      * @return
      * @ejb:interface-method
      * @ejb:transaction type="Required"
      */
     public final TerminalServer findTerminalServer(final int serverId) {
         return (TerminalServer) new TransactionTemplate() {
             protected void transaction() throws SQLException {
                 this.value = daos.getTerminalServerDao().findByPrimaryKey(conn, serverId);
             }
         }.select();
     }



     //
     // Switch Port
     //

     /**
     * Finds a Switch Port
     *
     * @param portId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final SwitchPort findSwitchPort(final int portId) {
        return (SwitchPort) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getSwitchPortDao().findByPrimaryKey(conn, portId);
            }
        }.select();
    }

     /**
     * Finds a Switch Port that connects the specified nic
     *
     * @param nicId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final SwitchPort findSwitchPortByNic(final int nicId) {
        return (SwitchPort) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // The switch port the NIC is plugged into, or null when the NIC is not connected.
                this.value = daos.getSwitchPortDao().findByNic(conn, new Integer( nicId));
            }
        }.select();
    }

    //
    // Device Model
    //
    
    /**
     * Finds default device model
     * 
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public DeviceModel findDefaultDeviceModel() {
        return (DeviceModel) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // The default device model is fixed by primary key rather than chosen by a flag on
                // the row.
                this.value = daos.getDeviceModelDao().findByPrimaryKey(conn, DeviceModel.DEFAULT_DEVICE_MODEL_ID);
            }
        }.select();
    }

   /**
     * Finds a device model by ID
     * 
     * @param deviceModelId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public DeviceModel findDeviceModel(final int deviceModelId) {
        return (DeviceModel) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getDeviceModelDao().findByPrimaryKey(conn, deviceModelId);
            }
        }.select();
    }

    /**
     * Finds a device model by Name
     * 
     * @param deviceModelName
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public DeviceModel findDeviceModelByName(final String deviceModelName) {
        return (DeviceModel) new TransactionTemplate() {
             protected void transaction() throws SQLException {
                 // Lookup by exact device model name; null if none matches.
                 this.value = daos.getDeviceModelDao().findByName(conn, deviceModelName);
             }
         }.select();
     }
    
    /**
     * Update DeviceModel.
     * 
     * @param model
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public void updateDeviceModel(final DeviceModel model)
    		throws DataCenterException {
    	new TransactionTemplate() {
    		protected void transaction() throws SQLException, DataCenterException {
    			// Writes the whole device model object back as given.
    			daos.getDeviceModelDao().update(conn, model);
    		}
    	}.update();
    }

    /**
     * Create new DeviceModel.
     * 
     * @param model
     * @return the new id
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public int createDeviceModel(final DeviceModel model)
    		throws DataCenterException {
    	return((Integer)new TransactionTemplate() {
    		protected void transaction() throws SQLException, DataCenterException {
    			// The id assigned by the DAO insert is boxed so it can travel through the
    			// template's value and be unboxed by the caller.
    			this.value = new Integer(daos.getDeviceModelDao().insert(conn, model));
    		}
    	}.update()).intValue();
    }

    /**
     * delete a devicemodel.
     * 
     * @param modelId
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public void deleteDeviceModel(final int modelId) throws DataCenterException {
    	new TransactionTemplate() {
    		protected void transaction() throws SQLException, DataCenterException {
    			// Only the device model row is deleted; this method removes no dependent rows
    			// first.
    			daos.getDeviceModelDao().delete(conn, modelId);		
    		}
    	}.update();
    }

     /**
     * Finds a device model category by Name
     * 
     * @param categoryName
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public DeviceModelCategory findDeviceModelCategoryByName(
      		final String categoryName) {
        return (DeviceModelCategory) new TransactionTemplate() {
             protected void transaction() throws SQLException {
                 // Lookup by exact device model category name; null if none matches.
                 this.value = daos.getDeviceModelCategoryDao()
						.findByName(conn, categoryName);
             }
         }.select();
     }

  
	//
    // Subnetwork
    //

    /**
     * Finds a subnetwork
     * 
     * @param subnetId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Subnetwork findSubnetwork(final int subnetId) {
        return (Subnetwork) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getSubnetworkDao().findByPrimaryKey(conn, subnetId);
            }
        }.select();
    }

    /**
     * Finds a subnet by address space and an ip address.
     * 
     * @param addressSpace
     * @param ipaddress
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Subnetwork findSubnetworkByIPAddress(final String addressSpace, 
        final String ipaddress) {
        return (Subnetwork) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                Collection subnetworks = daos.getSubnetworkDao()
                    .findByAddressSpace(conn, addressSpace);
                // Subnets of the address space are tested in DAO order, and the first one
                // containing the address wins. The result is null if none contains it.
                for (Iterator si = subnetworks.iterator(); si.hasNext(); ) {
                    final Subnetwork subnetwork = (Subnetwork) si.next();
                    // The containment test is done in Java on each subnet, so every subnet of the
                    // address space is loaded.
                    if (subnetwork.isIpaddressOnSubnetwork(ipaddress)) {
                        this.value = subnetwork; 
                        break;
                    }
                }
            }
        }.select();
    }
    
    //*********************************************************************
    //              SW: Product/ProductCategory/Patch
    //*********************************************************************
    //
    // SoftwareProduct
    //

    /**
     * Finds a software product.
     * 
     * @param productId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final SoftwareProduct findSoftwareProduct(final int productId) {
        return (SoftwareProduct) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Same DAO call as findSoftwareProductByProductId, so the two methods return the
                // same product for the same id.
                this.value = daos.getSoftwareProductDao().findByProductId(conn, productId);
            }
        }.select();
    }

    /**
     * Finds a software product by productId.
     * 
     * @param productId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public SoftwareProduct findSoftwareProductByProductId(final int productId)
    {
        return (SoftwareProduct) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getSoftwareProductDao().findByProductId(conn, productId);
            }
        }.select();    	
    }

    /**
     * Finds all software products NOT including patches.
	 *  
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public Collection findAllSoftwareProductsNotIncludingPatches()
    {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Products only; patches are left out by the DAO query.
                this.value = daos.getSoftwareProductDao().findNotIncludingPatches(conn);
            }
        }.select();
    }

    /**
     * Finds all software products.
	 *  
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public Collection findAllSoftwareProducts()
    {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // All products, including patches if the product table holds them.
                this.value = daos.getSoftwareProductDao().findAll(conn);
            }
        }.select();
    }
    
	/**
	 * Finds all software products by specified StackId, passing back a collection of the 
	 * objects found.
	 * @param stackId
	 * @param removeDuplicates boolean indicating whether to remove duplicates
	 * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
	 */
	public Collection findAllProductsByParentStackId(final int stackId, final boolean removeDuplicates)
	{
		// The duplicate set is only handed down when removeDuplicates is true. A null set tells
		// the flatten helper to keep repeats.
		Collection childEntries = findStackEntriesByParentStackId(stackId);
		Collection flattenList = new ArrayList();
		HashSet hsCheckDuplicate = new HashSet();
		
		flattenProductList(childEntries, flattenList, ((removeDuplicates) ? hsCheckDuplicate : null));
		return flattenList;
	}
	
	/**
	 * Finds all software products by specified parent stackId using given JDBC connection.
	 * This should be used instead of the normal call, so that the selects are not performed 
	 * through the TransactionTemplate, and the given JDBC connection handles the transaction.
	 * @param stackId
	 * @param removeDuplicates
	 * @param conn
	 * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
	 */
	public Collection findAllProductsByParentStackId(final int stackId, final boolean removeDuplicates, Connection conn)
	{
		// Same as the overload above, but stack entries and products are read on the caller's
		// connection instead of through TransactionTemplates.
		Collection childEntries = findStackEntriesByParentStackId(stackId, conn);
		Collection flattenList = new ArrayList();
		HashSet hsCheckDuplicate = new HashSet();
		
		flattenProductList(childEntries, flattenList, ((removeDuplicates) ? hsCheckDuplicate : null), conn);
		return flattenList;
	}
    
    /**
     * Finds a software product by Name.
     * 
     * @param productName
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final SoftwareProduct findSoftwareProductByName(final String productName) {
        return (SoftwareProduct) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getSoftwareProductDao().findByName(conn, productName);
            }
        }.select();
    }

    /**
     * Finds a software product category by Name.
     * 
     * @param productCategoryName
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final SoftwareProductCategory findSoftwareProductCategoryByName(final String productCategoryName) {
        return (SoftwareProductCategory) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Lookup by exact category name; null if none matches.
                this.value = daos.getSoftwareProductCategoryDao().findByName(conn, productCategoryName);
            }
        }.select();
    }

    /**
     * Finds a software product category by ProductCategoryId.
     * 
     * @param productCategoryId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final SoftwareProductCategory findSoftwareProductCategory(final int productCategoryId) {
        return (SoftwareProductCategory) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Category by its primary key, or null.
                this.value = daos.getSoftwareProductCategoryDao().findByPrimaryKey(conn, productCategoryId);
            }
        }.select();
    }

    /**
     * Create Software Product Category.
     * 
     * @param softwareProdCategory
     * @return the ID
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */

    public final int createSoftwareProductCategory(final SoftwareProductCategory softwareProdCategory)
    		throws DataCenterException {
    	return ((Integer) new TransactionTemplate() {
            	protected void transaction() throws SQLException {
            		// Returns the new category id assigned by the DAO insert.
            		this.value = new Integer(daos.getSoftwareProductCategoryDao().insert(conn, softwareProdCategory));
            	}
        }.update()).intValue();
    }

    /**
     * Finds a list of all software product categories
     *  
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final Collection findAllSoftwareProductCategory()
    {
        return (Collection) new TransactionTemplate() {
	        protected void transaction() throws SQLException {
	            this.value = daos.getSoftwareProductCategoryDao().findAll(conn);
	        }
        }.select();
    }
    /**
     * Create a software product. 
     * 
     * @param product
     * @return the ID
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */

    public int createSoftwareProduct(final SoftwareProduct product)
    		throws DataCenterException {
    	return ((Integer) new TransactionTemplate() {
            	protected void transaction() throws SQLException {
            		// Returns the new product id assigned by the DAO insert.
            		this.value = new Integer(daos.getSoftwareProductDao().insert(conn, product));
            	}
        }.update()).intValue();
    }

    /**
     * Update a software product. 
     * 
     * @param product
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */

    public void updateSoftwareProduct(final SoftwareProduct product)
    		throws DataCenterException {
    	new TransactionTemplate() {
            	protected void transaction() throws SQLException {
            		// Writes the whole product object back as given.
            		daos.getSoftwareProductDao().update(conn, product);
            	}
        }.update();
    }

    /**
     * delete a software product.
     * 
     * @param productId identify the product
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public void deleteSoftwareProduct(final int productId) throws DataCenterException {
        // Removal order: entity parameters keyed by PRODUCT_ID, workflows, properties, and finally
        // the product row. The helper deletes run through their own TransactionTemplates.
        new TransactionTemplate() {
            protected void transaction() throws SQLException, DataCenterException {
                 
        		//Delete all the entity software entity parameters of the product 
                deleteAllSoftwareEntityParametersByProductId(productId);
                //Delete all the workflows on the product 
                deleteDcmObjectWorkflowsByObjectId(productId);
                //Delete all the properties on the product 
                daos.getPropertiesDao().delete(conn,productId);   
                //delete the product.
                daos.getSoftwareProductDao().delete(conn,productId);
            }
        }.update();
    }
    
    //
    // Patch
    //

    /**
     * Finds a software patch.
     * 
     * @param patchId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final SoftwarePatch findSoftwarePatch(final int patchId) {
        return (SoftwarePatch) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Same DAO call as findSoftwarePatchByPatchId, so the two methods return the same
                // patch for the same id.
                this.value = daos.getSoftwarePatchDao().findByPatchId(conn, patchId);
            }
        }.select();
    }

    /**
     * Finds a software patch by patchId.
     * 
     * @param patchId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public SoftwarePatch findSoftwarePatchByPatchId(final int patchId)
    {
        return (SoftwarePatch) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getSoftwarePatchDao().findByPatchId(conn, patchId);
            }
        }.select();    	
    }

    /**
     * Finds all software patches
     *  
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public Collection findAllSoftwarePatches()
    {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getSoftwarePatchDao().findAll(conn);
            }
        }.select();
    }
    
    /**
     * Finds a software patch by Name.
     * 
     * @param productName
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public final SoftwarePatch findSoftwarePatchByName(final String productName) {
        return (SoftwarePatch) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getSoftwarePatchDao().findByName(conn, productName);
            }
        }.select();
    }

    /**
     * Create a software patch. 
     * 
     * @param product
     * @return the ID
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */

    public int createSoftwarePatch(final SoftwarePatch product)
    		throws DataCenterException {
    	return ((Integer) new TransactionTemplate() {
            	protected void transaction() throws SQLException {
            		// Returns the new patch id assigned by the DAO insert.
            		this.value = new Integer(daos.getSoftwarePatchDao().insert(conn, product));
            	}
        }.update()).intValue();
    }

    /**
     * Update a software patch. 
     * 
     * @param product
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */

    public void updateSoftwarePatch(final SoftwarePatch product) 
    		throws DataCenterException {
    	new TransactionTemplate() {
            	protected void transaction() throws SQLException {
            		// Writes the whole patch object back as given.
            		daos.getSoftwarePatchDao().update(conn, product);
            	}
        }.update();
    }

    /**
     * delete a software patch.
     * 
     * @param patchId identify the patch
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public void deleteSoftwarePatch(final int patchId) throws DataCenterException {
         new TransactionTemplate() {
             protected void transaction() throws SQLException, DataCenterException {
                 // Check for this patch being installed somewhere:
                 for(Iterator assocs = daos.getSoftwareAssociationDao().
                          findByProductId(conn, patchId).iterator(); assocs.hasNext();) {
                	 // Any software association for the patch id means the patch is installed. The
                	 // first association found aborts the delete with the patch's name and id and
                	 // the managed system id, and nothing is removed.
                	 SoftwarePatch patch = daos.getSoftwarePatchDao().
                             findByPatchId(conn,patchId);
                     throw new DataCenterException(ErrorCode.dcmCantDeletePatchWhileInstalled,
                         new String[]{patch.getName(), String.valueOf(patch.getId()),
                                     String.valueOf(
                                         ((SoftwareAssociation)assocs.next()).getManagedSystemId() ) });
                 }
                 
                 // Check for this patch being in a software stack somewhere:
                 for(Iterator entries = daos.getSoftwareStackEntryDao().findByProductId(
                             conn,new Integer(patchId)).iterator(); entries.hasNext();) {
                     // A patch still listed in a stack entry also blocks the delete. The message
                     // names the parent stack of the first entry found.
                     SoftwarePatch patch = daos.getSoftwarePatchDao().
                     findByPatchId(conn,patchId);
                     throw new DataCenterException(ErrorCode.dcmCantDeletePatchWhileInStack,
                         new String[]{patch.getName(), String.valueOf(patch.getId()),
                                     String.valueOf(
                                         ((SoftwareStackEntry)entries.next()).getParentStackId()) });
                 }

                 //Delete all the entity software entity parameters of the patch 
                 deleteAllSoftwareEntityParametersByProductId(patchId);
                 //Delete all the workflows on the patch 
                 deleteDcmObjectWorkflowsByObjectId(patchId);
                 //Delete all the properties on the patch 
                 daos.getPropertiesDao().delete(conn,patchId);   
                 //delete the patch.
                  daos.getSoftwarePatchDao().delete(conn,patchId);
            }
        }.update();
    }
    

    //
    // SoftwareStack
    //
    
    /**
     * Finds a software stack by stackId.
     * 
     * @param softwareStackId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */    
    public final SoftwareStack findSoftwareStack(final int softwareStackId) {
        return (SoftwareStack) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Stack row only; its entries are read separately through the stack entry finders.
                this.value = daos.getSoftwareStackDao().findByStackId(conn, softwareStackId);
            }
        }.select();
    }

    /**
     * find all software stacks.
     * 
     * @return collection of softwarestack
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */    
    public Collection findAllSoftwareStacks() {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getSoftwareStackDao().findAll(conn);
            }
        }.select();
    }

    /**
     * find all declared software stacks.
     * 
     * @return collection of softwarestack
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */    
    public Collection findAllDeclaredSoftwareStacks() {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Declared stacks are those whose type equals SoftwareStackType.DECLARED.
                this.value = daos.getSoftwareStackDao().findByStackType(
            		conn, SoftwareStackType.DECLARED.getId());
            }
        }.select();
    }

    /**
     * finds all the software stacks associate with a bootserverId.
     * 
     * @param serverId FK to the bootserver
     * @return collection of softwarestack
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */    
    public final Collection findAllSoftwareStacksByBootServerId(final int serverId) {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Stacks are matched on their boot server foreign key, boxed as an Integer for the
                // DAO.
                this.value = daos.getSoftwareStackDao().findByBootServerId(conn, new Integer(serverId));
            }
        }.select();
    }

    /**
     * finds all the software stacks of a given stack type.
     * 
     * @param stackType
     * @return collection of softwarestack
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */    
    public final Collection findAllSoftwareStacksByType(final int stackType) {
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getSoftwareStackDao().findByStackType(conn, stackType);
            }
        }.select();
    }

	/**
	 * Returns a collection of all software stacks below specified parent stack
	 * <BR> Recursive function to walk through a particular stack branch to search
	 * for children software stacks.  It is then returned as a collection.
	 * @param stackId
	 * @param removeDuplicates boolean indicating whether to remove any duplicate values
	 * from the list
	 * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
	 */
	public Collection findChildStacksByParentStackId(final int stackId, final boolean removeDuplicates)
	{
		// Collects every nested stack below stackId, at any depth. The stack itself is not
		// included.
		Collection childEntries = findStackEntriesByParentStackId(stackId);
		Collection flattenList = new ArrayList();
		HashSet hsCheckDuplicate = new HashSet();

		flattenStackList(childEntries, flattenList, ((removeDuplicates) ? hsCheckDuplicate : null));
		return flattenList;
	}
	
	/**
	 * Returns a collection of all software stacks below specified parent stack
	 * <BR> Recursive function to walk through a particular stack branch to search
	 * for children software stacks.  It is then returned as a collection.
	 * @param stackId
	 * @param removeDuplicates boolean indicating whether to remove any duplicate values
	 * from the list
	 * @param conn
	 * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
	 */
	public Collection findChildStacksByParentStackId(final int stackId, final boolean removeDuplicates, Connection conn)
		throws SQLException
	{
		// Connection-bound variant. It declares SQLException, but the walk it calls wraps database
		// errors as DataCenterSystemException.
		Collection childEntries = findStackEntriesByParentStackId(stackId, conn);
		Collection flattenList = new ArrayList();
		HashSet hsCheckDuplicate = new HashSet();

		flattenStackList(childEntries, flattenList, ((removeDuplicates) ? hsCheckDuplicate : null), conn);
		return flattenList;
	}
	
    /**
     * create the software stack .
     * 
     * @param stack - the stack to create
     * @return the stack id
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */    
    public int createSoftwareStack(final SoftwareStack stack) throws DataCenterException {
        return ((Integer) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Returns the new stack id assigned by the DAO insert. Stack entries and
                // properties are added separately.
                this.value = new Integer(daos.getSoftwareStackDao().insert(conn, stack));
            }
        }.update()).intValue();
    }

    /**
     * clone the software stack.
     * 
     * @param sourceStackId - the source stack id
     * @param newStackName - the new stack name
     * @return the new stack id
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */    
    public int cloneSoftwareStack(final int sourceStackId, final String newStackName) 
    	throws DataCenterException {
    	
    	// Cloning copies the stack row, then its properties, then each entry together with the
    	// entry's parameters. Each copy goes through its own public method, and so through that
    	// method's own TransactionTemplate.
    	SoftwareStack srcStack = findSoftwareStack(sourceStackId);
    	if (srcStack == null) {
    		throw new DataCenterException(ErrorCode.cannotFindSoftwareStack,
    				String.valueOf(sourceStackId));
    	}
    	// The id of -1 stands for "not yet stored". createSoftwareStack returns the id actually
    	// assigned, and that id is used from here on. Name is the new one; type, image flag and
    	// description come from the source.
    	SoftwareStack newStack = new SoftwareStack(DcmObject.NEW_DCM_OBJECT_ID, 
    			newStackName, srcStack.getStackType(),
				srcStack.isImageStack());
    	newStack.setDescription(srcStack.getDescription());
    	
    	//
    	// Create a new stack based on the existing one.
    	// Clone all properties and then all entries and their parameters
    	//
    	int newStackId = createSoftwareStack(newStack);
        
    	// Properties of every component are read for the source and written under the same
    	// component id, key and value on the new stack.
    	Collection stackProps = getProperties(
    			new DcmObjectId(DcmObjectType.SOFTWARE_STACK, sourceStackId));

    	for (Iterator iterProps = stackProps.iterator(); iterProps.hasNext();){
			final DcmObjectProperty dcmProp = (DcmObjectProperty)iterProps.next();
			
			// setProperty deletes before it creates. Copying onto the fresh stack therefore cannot
			// leave two rows for the same component and key.
			setProperty(
					new DcmObjectId(DcmObjectType.SOFTWARE_STACK, newStackId),
					dcmProp.getComponent().getId(),
					dcmProp.getKey(),
					dcmProp.getValue());
		}

    	Collection stackEntries = findStackEntriesByParentStackId(sourceStackId);
    	for (Iterator iterEntries = stackEntries.iterator(); iterEntries.hasNext();) {
			SoftwareStackEntry stackEntry = (SoftwareStackEntry)iterEntries.next();
			// The old entry id must be captured before it is overwritten, because the source
			// entry's parameters are found by that id below.
			int oldEntryId = stackEntry.getEntryId();
			// The entry object read from the source is changed in place and reused as the template
			// for the new entry. After this loop it no longer describes the source row.
			stackEntry.setEntryId(-1);
			// Child stack ids are kept as they are, so nested stacks are shared with the source
			// rather than cloned. The new entry also passes the same cycle check as any other
			// created entry.
			stackEntry.setParentStackId(newStackId);
			
			int newEntryId = createSoftwareStackEntry(stackEntry);
			Collection oldParams = findSoftwareEntityParameterByEntryId(oldEntryId);
			for (Iterator iterParams = oldParams.iterator(); iterParams.hasNext();) {
				final SoftwareEntityParameter entityParam = (SoftwareEntityParameter)iterParams.next();
				// As with the stack, -1 marks the parameter as new. It is then attached to the
				// freshly created entry id, so each source entry's parameters end up on its copy.
				entityParam.setParameterId(-1);
				entityParam.setEntryId(new Integer(newEntryId));
				createSoftwareEntityParameter(entityParam);
			}
			
		}
    	
    	return newStackId;
    }
    
    /**
     * find all the software stack entries associate with a parent stackId.
     * 
     * @param stackId
     * @return collection of entry
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */    
    public Collection findStackEntriesByParentStackId(final int stackId){
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                this.value = daos.getSoftwareStackEntryDao().findByParentStackId(conn, stackId);
            }
        }.select();
    }
    
    /**
     * find all the software stack entries associated with a parent stackId on a particular connection
     * 
     * @param stackId
     * @return collection of entry
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */    
    public Collection findStackEntriesByParentStackId(final int stackId, Connection conn){
    	try {
    		// No template is used: the read runs on the caller's conn inside whatever transaction
    		// that connection is in. SQLException is rethrown unchecked because this method
    		// declares no checked exceptions.
    		return daos.getSoftwareStackEntryDao().findByParentStackId(conn, stackId);
    	} catch (java.sql.SQLException exc) {
    		throw new DataCenterSystemException(exc);
    	}
    }

    /**
     * find all the software stack entries associated with a productId.
     * 
     * @param productId
     * @return collection of entry
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */    
    public Collection findStackEntriesByProductId(final int productId){
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Finds entries that name this product directly, not products reached through
                // nested stacks.
                this.value = daos.getSoftwareStackEntryDao().findByProductId(conn, new Integer(productId));
            }
        }.select();
    }
    
    /**
     * find all the software stack entries associate with a child stackId.
     * 
     * @param stackId
     * @return collection of entry
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */    
    public Collection findStackEntriesByChildStackId(final int stackId){
        return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Entries naming this stack as their child identify the stacks that directly
                // contain it.
                this.value = daos.getSoftwareStackEntryDao().findByChildStackId(conn, new Integer(stackId));
            }
        }.select();
    }
    
    /**
     * Create the software stack entry.
     * 
     * @param entry - the entry to create
     * @return the entry id
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */    
    public int createSoftwareStackEntry(final SoftwareStackEntry entry)
    		throws DataCenterException {
        // Inserts the entry only after proving it adds no cycle to the stack graph. The recursive
        // flatten and dependency walks in this class have no cycle guard of their own beyond the
        // optional duplicate set, so they only terminate because entries created here never form a
        // loop.
        return ((Integer) new TransactionTemplate() {
            protected void transaction() throws SQLException, DataCenterException {            	
            		int childId = -1;
            		// check to see if the entry is creating a circular reference
            		if (entry.getChildStackId() != null) {
            			childId = entry.getChildStackId().intValue();
                		// A stack that lists itself as its own child is the shortest possible
                		// cycle, so a child id equal to the parent id is refused before any lookup
                		// is made.
                		if (childId == entry.getParentStackId()) {
							throw new DataCenterException(ErrorCode.uiStackAddError);
						}

						// Every stack reachable below the proposed child is collected, with
						// duplicates removed. If the parent is among them, the new edge would
						// close a loop. Example: stack 7 contains 9 and 9 contains 5. Adding 7
						// under 5 finds 5 below 7, so the path 5 -> 7 -> 9 -> 5 is refused with
						// uiStackAddError.
						Collection entries = findChildStacksByParentStackId(childId, true);
						// The flatten helper always returns a list, possibly empty. An empty list
						// means the child has no nested stacks and cannot lead back to the parent.
						if (entries != null) {
							SoftwareStack myStack;

							for (Iterator entryIter = entries.iterator(); entryIter.hasNext();) {
								myStack = (SoftwareStack)entryIter.next();
								if (myStack.getId() == entry.getParentStackId()) {
									throw new DataCenterException(ErrorCode.uiStackAddError);
								}
							}
						}
					}

                // Reached only for product entries, which have no child stack, or for child
                // entries that passed both checks. The id produced by the DAO insert becomes the
                // method result.
                this.value = new Integer(daos.getSoftwareStackEntryDao().insert(conn, entry));
            }
        }.update()).intValue();
    }

	/**
	 * Create the software stack entry, with a connection passed in.
	 * 
	 * @param entry - the entry to create
	 * @param conn   the JDBC connection to use for this request
	 * @return the entry id
     *
	 */    
	public int createSoftwareStackEntry(SoftwareStackEntry entry, Connection conn)
	throws DataCenterException {
		// Same cycle rules as the template variant above. Here every read and the insert run on
		// the caller's conn, so the checks see rows that this connection has already written but
		// not yet committed.
		int value = -1;
		int childId = -1;
		try {
			// check to see if the entry is creating a circular reference
			if (entry.getChildStackId() != null) {
				childId = entry.getChildStackId().intValue();
				if (childId == entry.getParentStackId()) {
					throw new DataCenterException(ErrorCode.uiStackAddError);
				}

				// Same reachability test as the template variant, but done on the caller's
				// connection. The collected stacks are read through conn rather than through
				// separate templates.
				Collection entries = findChildStacksByParentStackId(childId, true, conn);
				if (entries != null) {
					SoftwareStack myStack;

					for (Iterator entryIter = entries.iterator(); entryIter.hasNext();) {
						myStack = (SoftwareStack)entryIter.next();
						if (myStack.getId() == entry.getParentStackId()) {
							throw new DataCenterException(ErrorCode.uiStackAddError);
						}
					}
				}
			}

			value = daos.getSoftwareStackEntryDao().insert(conn, entry);
		} catch (SQLException exc) {
			// SQLException is rethrown unchecked as DataCenterSystemException. The
			// DataCenterException raised by the cycle checks passes through unchanged because only
			// SQLException is caught.
			throw new DataCenterSystemException(exc);
		}

		return value;
	}
	
    /**
     * delete the software stack entry.
     * 
     * @param entryId
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */    
    public void deleteSoftwareStackEntry(final int entryId)
    		throws DataCenterException {
        new TransactionTemplate() {
            protected void transaction() throws SQLException, DataCenterException {
                 //Delete all the entity software entity parameters attached to the entry.
                deleteAllSoftwareEntityParametersByEntryId(entryId);

                 // Parameters keyed by ENTRY_ID are deleted first, so no parameter is left
                 // referring to a removed entry.
                 daos.getSoftwareStackEntryDao().delete(conn, entryId);
            }
        }.update();
    }

    /**
     * find a  software stack entry by parentStackId and ChildStackId
     * 
     * @param parentStackId
     * @param childStackId
     * @return the stack entry
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public SoftwareStackEntry findStackEntryByStackIds(final int parentStackId, final int childStackId)
	   throws DataCenterException
    {
       return (SoftwareStackEntry) new TransactionTemplate() {
        	protected void transaction()
        		throws SQLException
        	{
        		// At most one entry links a given parent and child here, so the result is a single
        		// entry or null.
        		this.value = daos.getSoftwareStackEntryDao().findByParentAndChildStackId(
        			conn, parentStackId, new Integer(childStackId));
        	}
        }.select();
    }

     /**
      * find a  software stack entry by parentStackId and ProductId
      * 
      * @param parentStackId
      * @param productId
      * @return the stack entry
      * @ejb:interface-method
      * @ejb:transaction type="Required"
      */    
     public SoftwareStackEntry findStackEntryByParentStackIdAndProductId(final int parentStackId, final int productId)
 	   throws DataCenterException
     {
        return (SoftwareStackEntry) new TransactionTemplate() {
         	protected void transaction()
         		throws SQLException
         	{
         		// At most one entry links a given parent and product here, so the result is a
         		// single entry or null.
         		this.value = daos.getSoftwareStackEntryDao().findByParentStackIdAndProductId(
         			conn, parentStackId, new Integer(productId));
         	}
         }.select();
     }

    /**
     * Private Run-Time Methods
     *
     */

	// Recursive function to walk through a particular stack branch to search for children stacks.
	// Each product found is then appended to a input list and returned to the function caller.
	private void flattenProductList(
		Collection treeProductList,
		Collection resultantProductList,
		HashSet hsCheckDuplicate
	) {
		int productId;
		
		// Depth-first walk that collects the products of all nested stacks. Entries with a child
		// stack are expanded and never contribute a product themselves. Entries with neither a
		// child stack nor a product id are skipped.
		for (Iterator iterEntry = treeProductList.iterator(); iterEntry.hasNext();) {
			SoftwareStackEntry stackEntry = (SoftwareStackEntry) iterEntry.next();

			if(stackEntry.getChildStackId() != null)
			{
				// Recursive call - this is a nested stack - continue branching out
				flattenProductList(
					findStackEntriesByParentStackId(stackEntry.getChildStackId().intValue()),
					resultantProductList,
					hsCheckDuplicate
				);
			}
			else
			{
				if(stackEntry.getProductId() != null)
				{
					productId = stackEntry.getProductId().intValue();

					// Check if Product already exists in the set to avoid duplicates
					if((hsCheckDuplicate == null) || !hsCheckDuplicate.contains(new Integer(productId)))
					{
						if(hsCheckDuplicate != null)
						{
							// The id is recorded before the product is looked up, so a failing
							// lookup still marks it as seen.
							hsCheckDuplicate.add(new Integer(productId));
						}

						// If we find the product, add it to the list
						resultantProductList.add(findSoftwareProductByProductId(stackEntry.getProductId().intValue()));
					}
				}
			}
		}
	}

	// Recursive function to walk through a particular stack branch to search for children stacks.
	// Each product found is then appended to a input list and returned to the function caller.
	private void flattenProductList(
		Collection treeProductList,
		Collection resultantProductList,
		HashSet hsCheckDuplicate,
		Connection conn
	) {
		int productId;
		
		// Connection-bound twin of the product walk. Stack entries and products are both read
		// through conn, and SQLExceptions become DataCenterSystemException because this method
		// declares no checked exceptions.
		for (Iterator iterEntry = treeProductList.iterator(); iterEntry.hasNext();) {
			SoftwareStackEntry stackEntry = (SoftwareStackEntry) iterEntry.next();

			if(stackEntry.getChildStackId() != null)
			{
				// Recursive call - this is a nested stack - continue branching out
				flattenProductList(
					findStackEntriesByParentStackId(stackEntry.getChildStackId().intValue(), conn),
					resultantProductList,
					hsCheckDuplicate,
					conn
				);
			}
			else
			{
				if(stackEntry.getProductId() != null)
				{
					productId = stackEntry.getProductId().intValue();

					// Check if Product already exists in the set to avoid duplicates
					if((hsCheckDuplicate == null) || !hsCheckDuplicate.contains(new Integer(productId)))
					{
						if(hsCheckDuplicate != null)
						{
							hsCheckDuplicate.add(new Integer(productId));
						}

						// If we find the product, add it to the list
						try {
							SoftwareProduct softwareProd = daos.getSoftwareProductDao().findByProductId(conn, stackEntry.getProductId().intValue());
							resultantProductList.add(softwareProd);
						} catch (java.sql.SQLException exc) {
							throw new DataCenterSystemException(exc);
						}
					}
				}
			}
		}
	}
	
	// Recursive function to walk through a particular stack branch to search for children stacks.
	// Each stack object found is then appended to a input list and returned to the function caller.
	private void flattenStackList(
		Collection treeStackList,
		Collection resultantStackList,
		HashSet hsCheckDuplicate
	) {
		// Walks the stack tree depth-first and appends each nested stack found, skipping product
		// entries entirely. Example: A contains B and C, and both B and C contain D. With a
		// duplicate set the result is [B, D, C]; without one it is [B, D, C, D].
		for (Iterator iterEntry = treeStackList.iterator(); iterEntry.hasNext();) {
			SoftwareStackEntry stackEntry = (SoftwareStackEntry) iterEntry.next();

			// If the child id is NOT null, it is a nested stack
			if(stackEntry.getChildStackId() != null)
			{
				// Check if the stack already exists in the set to avoid duplicates
				if((hsCheckDuplicate == null) || !hsCheckDuplicate.contains(stackEntry.getChildStackId()))
				{
					// A null set means duplicates are wanted. Otherwise the child id is recorded
					// before the stack is added, so a second path to the same stack adds nothing.
					if(hsCheckDuplicate != null)
					{
						hsCheckDuplicate.add(stackEntry.getChildStackId());
					}
					
					// If we find the child stack, add it to the list
					resultantStackList.add(findSoftwareStack(stackEntry.getChildStackId().intValue()));
				}
				
				// Recursive call - this is a nested stack - continue branching out
				flattenStackList(
					findStackEntriesByParentStackId(stackEntry.getChildStackId().intValue()),
					resultantStackList,
					hsCheckDuplicate
				);
			}
		}
	}

	// Recursive function to walk through a particular stack branch to search for children stacks.
	// Each stack object found is then appended to a input list and returned to the function caller.
	private void flattenStackList(
		Collection treeStackList,
		Collection resultantStackList,
		HashSet hsCheckDuplicate,
		Connection conn
	) {
		
		// Connection-bound twin of the walk above. Every read uses conn directly, and
		// SQLExceptions surface as the unchecked DataCenterSystemException.
		for (Iterator iterEntry = treeStackList.iterator(); iterEntry.hasNext();) {
			SoftwareStackEntry stackEntry = (SoftwareStackEntry) iterEntry.next();

			// If the child id is NOT null, it is a nested stack
			if(stackEntry.getChildStackId() != null)
			{
				// Check if the stack already exists in the set to avoid duplicates
				if((hsCheckDuplicate == null) || !hsCheckDuplicate.contains(stackEntry.getChildStackId()))
				{
					if(hsCheckDuplicate != null)
					{
						// Integer ids from getChildStackId go straight into the set, so the same
						// values are compared by contains on later visits.
						hsCheckDuplicate.add(stackEntry.getChildStackId());
					}
					
					// If we find the child stack, add it to the list
					try {
						SoftwareStack child = daos.getSoftwareStackDao().findByStackId(conn, stackEntry.getChildStackId().intValue());
						resultantStackList.add(child);
					} catch (java.sql.SQLException exc) {
						throw new DataCenterSystemException(exc);
					}
				}
				
				// Recursive call - this is a nested stack - continue branching out
				flattenStackList(
					findStackEntriesByParentStackId(stackEntry.getChildStackId().intValue(), conn),
					resultantStackList,
					hsCheckDuplicate,
					conn
				);
			}
		}
	}
	
	// Recursive function that collects the stacks containing the given stack, walking up
	// at most maxSearchLevel levels (0 means no limit). Each parent stack found is
	// appended to the input list.
	private void getImmediateDependentStacks(
	    final int stackId, 
		Collection resultantStacks,
		HashSet existStacks,
		int searchLevel,
		int maxSearchLevel
	) {
	    // A maxSearchLevel of 0 disables the depth limit. Otherwise a call at searchLevel n
	    // continues only while n + 1 <= maxSearchLevel. Example: with a maximum of 2, the call at
	    // level 0 adds direct parents, the call at level 1 adds grandparents, and the call at
	    // level 2 returns at once. A maximum of 1 gives only the direct parents.
	    if( maxSearchLevel != 0 && 
            (searchLevel + 1 > maxSearchLevel) ) {
	        return;
	    }
        
		// Entries that name this stack as their child identify the stacks that contain it, so the
		// walk goes upward toward parents, not down into children.
		Collection immediateEntries = findStackEntriesByChildStackId(stackId);
	    
	    for (Iterator iterEntries = immediateEntries.iterator(); iterEntries.hasNext();) {
			SoftwareStackEntry entry = (SoftwareStackEntry)iterEntries.next();
			
			// existStacks is shared across the whole walk. A parent reachable along two paths is
			// therefore added and searched only once, and that also stops the upward walk from
			// revisiting stacks.
			if(!existStacks.contains(new Integer(entry.getParentStackId()))) {
			    existStacks.add(new Integer(entry.getParentStackId()));
			    // The parent is looked up and appended before its own parents are visited, which
			    // gives a depth-first, discovery-ordered result.
			    SoftwareStack parentStack = findSoftwareStack(entry.getParentStackId());
			    resultantStacks.add(parentStack);
			    getImmediateDependentStacks(
			            entry.getParentStackId(),
			            resultantStacks,
			            existStacks,
			            searchLevel + 1,
			            maxSearchLevel);
			}
	    }
	}
    
    /**
     * Walks through a particular stack to see which other stacks are reference the stack 
     * passed in
     * 
     * @param stackId - the stack id
     * @param maxSearchLevels - the maximum number of levels to dig down the stack tree
     * @return SoftareStack     
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */    
    public Collection findStacksDependentOnStack(final int stackId, int maxSearchLevel)
    	throws DataCenterException {
    	
    	// The set of seen parent ids and the result list are created once and passed down, so
    	// de-duplication covers every level of the walk. LinkedList keeps the order in which
    	// parents were found.
    	HashSet hsExists = new HashSet();
    	Collection resultStacks = new LinkedList();
    	// The walk starts at searchLevel 0, which makes maxSearchLevel count levels of parents
    	// above stackId. The stack itself is never included in the result.
    	getImmediateDependentStacks(stackId, resultStacks, hsExists, 0, maxSearchLevel);
    	return(resultStacks);
    }
    
    /**
     * Add stack to list of results.
     * 
     * @param stackId - the stack id
     * @return SoftwareStack     
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */    
    public Collection addStackToListOfStacks(int stackId, Collection col)
    	throws DataCenterException {
    	
    	// The stack is appended to the caller's own collection, which is also returned. An unknown
    	// stack id adds nothing and raises cannotFindSoftwareStack.
    	SoftwareStack stack = findSoftwareStack(stackId);
    	if (stack != null) {
    		col.add(stack);
    		return col;
    	} else {
    		throw new DataCenterException(ErrorCode.cannotFindSoftwareStack,
    				String.valueOf(stackId));
    	}
    }
    
    /**
     * Walks through a collection of stack objects to see if they are referenced by 
     * another DCM Object
     * 
     * @param Collection - list of stacks
     * @return Collection of DcmObjectSoftwareStack
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */    
    public Collection findDcmObjectDependentOnStack(Collection stackList)
    	throws DataCenterException {

    	// Gathers the DCM object mappings of every given stack into one list in input order. A
    	// stack passed twice contributes its mappings twice.
    	Collection resultStacks = new LinkedList();

    	for (Iterator iterStacks = stackList.iterator(); iterStacks.hasNext();) {
			SoftwareStack stack = (SoftwareStack)iterStacks.next();

			Collection dcmstacks = findDcmObjectStackByStackId(stack.getId());
			for (Iterator iterDcmStacks = dcmstacks.iterator(); iterDcmStacks.hasNext();) {
				DcmObjectSoftwareStack dcmStack = (DcmObjectSoftwareStack)iterDcmStacks.next();
				resultStacks.add(dcmStack);				
			}
		}
    	return resultStacks;
    }

    //
    //SoftwareEntityParameter
    //

    /**
     * Create a software entity parameter record
     * 
     * @param parameter
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */

    public void createSoftwareEntityParameter(final SoftwareEntityParameter parameter) 
    		throws DataCenterException {
    	new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			// The DAO insert result is ignored, so callers get no new parameter id back from
    			// this method.
    			daos.getSoftwareEntityParameterDao().insert(conn, parameter);
    		}
    	}.update();
    }


    /**
     * Update a software entity parameter record
     * 
     * @param param
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */

    public void updateSoftwareEntityParameter(final SoftwareEntityParameter param) 
    		throws DataCenterException {
    	new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			// Writes the whole parameter object back as given.
    			daos.getSoftwareEntityParameterDao().update(conn, param);
    		}
    	}.update();
    }


    /**
     * Delete a software entity parameter record
     * 
     * @param parameterId
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */

    public void deleteSoftwareEntityParameter(final int parameterId)throws DataCenterException  {
    	new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			// Removes a single parameter by its own id.
    			daos.getSoftwareEntityParameterDao().delete(conn, parameterId);
    		}
    	}.update();
    }
    
    /**
     * Delete all software entity parameter records by entryId
     * 
     * @param entryId
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */    
    public void deleteAllSoftwareEntityParametersByEntryId(final int entryId) 
    	throws DataCenterException {
    	
    	new TransactionTemplate() {
    		   protected void transaction() throws SQLException, DataCenterException {
                   // Deletes every parameter of the entry in a single statement. Zero matching
                   // rows is not an error, and the statement is closed even if the update fails.
                   PreparedStatement statement = conn.prepareStatement(
                   		"DELETE FROM SOFTWARE_ENTITY_PARAMETER WHERE ENTRY_ID = ?");
                   try {
			        	statement.setInt(1, entryId);
			        	statement.executeUpdate();
                   } finally {
                       statement.close();
                   }
               }      		
    	}.update();    	
    }	
    
    /**
     * Delete all software entity parameter records by productId
     * 
     * @param productId
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */    
    public void deleteAllSoftwareEntityParametersByProductId(final int productId) 
    	throws DataCenterException {
    	
    	new TransactionTemplate() {
    		   protected void transaction() throws SQLException, DataCenterException {
                   // Same as the entry-based delete but keyed on PRODUCT_ID. Parameters attached
                   // to a stack entry rather than a product are not touched.
                   PreparedStatement statement = conn.prepareStatement(
                   		"DELETE FROM SOFTWARE_ENTITY_PARAMETER WHERE PRODUCT_ID = ?");
                   try {
			        	statement.setInt(1, productId);
			        	statement.executeUpdate();
                   } finally {
                       statement.close();
                   }
               }      		
    	}.update();    	
    }	

	/**
     * Find a software entity parameter by productId and name.
     * 
     * @param productId
     * @param paramName
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
    public SoftwareEntityParameter findSoftwareEntityParameterByProductIdAndName(final int productId, final String paramName) {
        return (SoftwareEntityParameter) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // A parameter is identified by product and name, so the result is a single
                // parameter or null.
                this.value = daos.getSoftwareEntityParameterDao().findByProductIdAndName(conn, new Integer(productId), paramName);
            }
        }.select();
    }
    
    /**
     * Find a software entity parameter by entryId and name.
     * 
     * @param entryId
     * @param paramName
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
	public SoftwareEntityParameter findSoftwareEntityParameterByEntryIdAndName(final int entryId, final String paramName) {
		return (SoftwareEntityParameter) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				// A parameter is identified by entry and name, so the result is a single parameter
				// or null.
				this.value = daos.getSoftwareEntityParameterDao().findByEntryIdAndName(conn, new Integer(entryId), paramName);				
			}
		}.select();
	}	
	
	public Collection findSoftwareEntityParameterByEntryId(final int entryId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				// All parameters attached to the stack entry; the clone step copies these onto new
				// entries.
				this.value = daos.getSoftwareEntityParameterDao().findByEntryId(conn, new Integer(entryId));				
			}
		}.select();
	}		
	
	public Collection findSoftwareEntityParametersByProductId(final int productId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				// All parameters attached directly to the product rather than to a stack entry.
				this.value = daos.getSoftwareEntityParameterDao().findByProductId(conn, new Integer(productId));				
			}
		}.select();
	}	
	
	
	public SoftwareStackEntry findSoftwareStackEntry(final int entryId) {
		return (SoftwareStackEntry) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				// Single entry by its id, or null when no entry has that id.
				this.value = daos.getSoftwareStackEntryDao().findByEntryId(conn, entryId);				
			}
		}.select();
	}

	/**
	 * finds DcmObjectSoftwareStack associated with stackId
	 * 
	 * @param stackId
	 * @return
	 * @ejb:interface-method
	 * @ejb:transaction type="Required"
	 */
	public Collection findDcmObjectStackByStackId(final int stackId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				// Every DCM object mapping that uses this stack. Several objects can share one
				// stack.
				this.value = daos.getDcmObjectSoftwareStackDao().findByStackId(conn, stackId);				
			}
		}.select();
	}

	/**
	 * finds DcmObjectSoftwareStack associated with DCM Id
	 * 
	 * @param dcmId
	 * @return
	 * @ejb:interface-method
	 * @ejb:transaction type="Required"
	 */
	public DcmObjectSoftwareStack findDcmObjectStackByDcmObjectId(final int dcmId) {
		return (DcmObjectSoftwareStack) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				// A DCM object maps to at most one stack here, so a single mapping or null comes
				// back.
				this.value = daos.getDcmObjectSoftwareStackDao().findByDcmObjectId(conn, dcmId);				
			}
		}.select();
	}
	
	/**
	 * adds a DcmObjectSoftwareStack
	 * 
	 * @param dcmObjectStack
	 * @ejb:interface-method
	 * @ejb:transaction type="Required"
	 */
	public void createDcmObjectSoftwareStack( final DcmObjectSoftwareStack dcmObjectStack)
			throws DataCenterException {
    	new TransactionTemplate() {
            	protected void transaction() throws SQLException {
            		// The mapping is inserted as given; no stack row is created here.
            		daos.getDcmObjectSoftwareStackDao().insert(conn,dcmObjectStack);
            	}
        }.update();
	}

	/**
	 * deletes the DcmObjectSoftwareStack of a DCM object together with its software stack
	 * 
	 * @param dcmId
	 * @ejb:interface-method
	 * @ejb:transaction type="Required"
	 */
	public void deleteDcmObjectSoftwareStack(final int dcmId)
			throws DataCenterException {
    	new TransactionTemplate() {
            	protected void transaction() throws SQLException {
					// A DCM object with no stack mapping has nothing to delete, so the call
					// returns quietly. Otherwise the stack and then the mapping row are deleted in
					// the same template.
					DcmObjectSoftwareStack dcmStack = daos.getDcmObjectSoftwareStackDao().findByDcmObjectId(conn, dcmId);
					if (dcmStack == null)
						return;
					// The stack removed is the one the mapping names. Deleting the DCM object's
					// mapping therefore also deletes that whole stack row, not just the link.
					daos.getSoftwareStackDao().delete(conn, dcmStack.getStackId());
					daos.getDcmObjectSoftwareStackDao().delete(conn,dcmStack.getId());
            	}
        }.update();
	}

	//
    //SoftwareAssociation
    //

    /*
     * Creates a software association.
     * 
     * @param assoc
     * @exception DataCenterException
     */
    public void createSoftwareAssociation(final SoftwareAssociation assoc)
    		throws DataCenterException {
    	new TransactionTemplate() {
            	protected void transaction() throws SQLException {
            		// Records that a product is installed on a managed system. deleteSoftwarePatch
            		// later refuses to remove a patch that has such a row.
            		daos.getSoftwareAssociationDao().insert(conn,assoc);
            	}
        }.update();
    }

    /*
     * Updates a software association.
     * 
     * @param assoc
     * @exception DataCenterException
     */
    public void updateSoftwareAssociation(final SoftwareAssociation assoc) 
    		throws DataCenterException {
    	new TransactionTemplate() {
            	protected void transaction() throws SQLException {
            		// Writes the whole association object back as given.
            		daos.getSoftwareAssociationDao().update(conn, assoc);
            	}
        }.update();

    }

    /*
     * Deletes a software association.
     * 
     * @param productId identify the product
     * @param managedSystemId identify the managed system
     * @exception DataCenterException
     */
     public void deleteSoftwareAssociation(final int productId, final int managedSystemId) 
     	 throws DataCenterException {
    		 new TransactionTemplate() {
                protected void transaction() throws SQLException {
                	// The association is keyed by product id and managed system id together.
                	daos.getSoftwareAssociationDao().delete(conn, productId, managedSystemId);
                }
    		 }.update();
     }
     	
     /**
      * Find SoftwareAssociation by their product id and managed system id.
      *
      * @param productId
      * @param managedSystemId
      * @return
      * @ejb:interface-method
      * @ejb:transaction type="Required"
      */
    public SoftwareAssociation findSoftwareAssocByProductAndManagedSystemId(final int productId,
					final int managedSystemId) {
    	return (SoftwareAssociation) new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			this.value = daos.getSoftwareAssociationDao().findByProductAndManagedSystemId(conn, productId, managedSystemId);
    		}
    	}.select();
    }

     /**
      * Find SoftwareAssociation by their managed system id.
      *
      * @param systemId
      * @return
      * @ejb:interface-method
      * @ejb:transaction type="Required"
      */
    public Collection findSoftwareAssocByManagedSystemId(final int systemId) {
    	return (Collection) new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			this.value = daos.getSoftwareAssociationDao().findByManagedSystemId(
    					conn, systemId);			
    		}
    	}.select();
    }

     /**
      * Find SoftwareAssociation by their software product id.
      *
      * @param productId
      * @return
      * @ejb:interface-method
      * @ejb:transaction type="Required"
      */
    public Collection findSoftwareAssocByProductId(final int productId) {
    	return (Collection) new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			this.value = daos.getSoftwareAssociationDao().findByProductId(
    					conn, productId);			
    		}
    	}.select();
    }


    //
    // Recommendation
    //
    
    /**
     * Set the status of a recommendation.
     * 
     * @param recommendationId
     * @param status - the recommendation status
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
      public void setRecommendationStatus(final int recommendationId, final int status) 
      	throws DataCenterException {
    	new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			RecommendationDAO dao = daos.getRecommendationDao();
    			Recommendation recommendation = dao.findByPrimaryKey(conn,recommendationId);
				// The record is read, one field is changed and the whole record is written back in
				// the same template, so the other fields keep their stored values.
				recommendation.setStatus(status);
				dao.update(conn, recommendation);
    		}
    	}.update();
      }

      /**
       * Set the approved time of a recommendation.
       * 
       * @param recommendationId
       * @param time
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
        public void setRecommendationApprovalTime(final int recommendationId, final Date time) 
        	throws DataCenterException {
      	new TransactionTemplate() {
      		protected void transaction() throws SQLException {
      			RecommendationDAO dao = daos.getRecommendationDao();
      			Recommendation recommendation = dao.findByPrimaryKey(conn,recommendationId);
				// Read-modify-write of the whole recommendation, as for the status. Only the
				// approval time changes.
				recommendation.setApprovalTime(time);
				dao.update(conn, recommendation);
      		}
      	}.update();
        }

        /**
         * Set the approver for a recommendation.
         * 
         * @param recommendationId
         * @param approvedBy
         * @ejb:interface-method
         * @ejb:transaction type="Required"
         */
          public void setRecommendationApprovedBy(final int recommendationId, final String approvedBy) 
          	throws DataCenterException {
        	new TransactionTemplate() {
        		protected void transaction() throws SQLException {
        			RecommendationDAO dao = daos.getRecommendationDao();
        			Recommendation recommendation = dao.findByPrimaryKey(conn,recommendationId);
					// Read-modify-write in one template. Only the approver changes.
					recommendation.setApprovedBy(approvedBy);
					dao.update(conn, recommendation);
        		}
        	}.update();
      }

      /**
       * Set the completion time for a recommendation.
       * 
       * @param recommendationId
       * @param time
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
        public void setRecommendationCompletionTime(final int recommendationId, final Date time) 
        	throws DataCenterException {
      	new TransactionTemplate() {
      		protected void transaction() throws SQLException {
      			RecommendationDAO dao = daos.getRecommendationDao();
      			Recommendation recommendation = dao.findByPrimaryKey(conn,recommendationId);
				// Read-modify-write in one template. Only the completion time changes.
				recommendation.setCompletionTime(time);
				dao.update(conn, recommendation);
      		}
      	}.update();
        }


    /**
     * Create a recommendation.
     * 
     * @param recommendation
     * @return the stored recommendation
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
      public Recommendation createRecommendation(final Recommendation recommendation)
      	throws DataCenterException {
    	return (Recommendation)new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			RecommendationDAO dao = daos.getRecommendationDao();
    			// The insert returns the new id, and the row is read back by it so the caller gets
    			// the stored state rather than the object passed in.
    			int recommendationId = dao.insert(conn, recommendation);
    			this.value = dao.findByPrimaryKey(conn, recommendationId);
    		}
    	}.update();
      }

      /**
       * Finds a recommendation by ID
       * 
       * @param recommendationId
       * @return
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public final Recommendation findRecommendation(final int recommendationId) {
      	return (Recommendation) new TransactionTemplate() {
      		protected void transaction() throws SQLException {
      			// Single recommendation by its id, or null when none matches.
      			this.value = daos.getRecommendationDao().findByPrimaryKey(conn, recommendationId);
      		}
      	}.select();
      }

      /**
       * Find all recommendations.
       * 
       * @return
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
       public Collection findAllRecommendations() {
       		return (Collection)new TransactionTemplate() {
       			protected void transaction() throws SQLException {
       				this.value = daos.getRecommendationDao().findAll(conn);
       			}		
       		}.select();
       }

      /**
       * Find active recommendations.
       * 
       * @return
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
       public Collection findActiveRecommendations() {
       		return (Collection)new TransactionTemplate() {
       			protected void transaction() throws SQLException {
       				this.value = daos.getRecommendationDao().findActive(conn);
       			}		
       		}.select();
       }
       
      /**
       * Find in-progress recommendations.
       * 
       * @return
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
       public Collection findInProgressRecommendations() {
       		return (Collection)new TransactionTemplate() {
       			protected void transaction() throws SQLException {
       				this.value = daos.getRecommendationDao().findInProgress(conn);
       			}		
       		}.select();
       }

      /**
       * Find in-progress recommendations by Application.
       * 
       * @param applicationId
       * @return
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
	public Collection findInProgressRecommendationsByApplication(final int applicationId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findInProgressByApplication(conn, applicationId);
			}
		}.select();
	}

     /**
      * Find in-progress recommendations by Cluster.
      * 
      * @param clusterId
      * @return
      * @ejb:interface-method
      * @ejb:transaction type="Required"
      */
	public Collection findInProgressRecommendationsByCluster(final int clusterId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findInProgressByCluster(conn, clusterId);
			}
		}.select();
	}
	
      /**
       * Find in-progress recommendations by Server.
       * 
       * @param serverId
       * @return
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
	public Collection findInProgressRecommendationsByServer(final int serverId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findInProgressByServer(conn, serverId);
			}
		}.select();
	}
	
	  /**
	   * Find in-progress recommendations by Pool.
	   * 
	   * @param poolId the pool id
	   * @return
	   * @ejb:interface-method
	   * @ejb:transaction type="Required"
	   */
	public Collection findInProgressRecommendationsByPool(final int poolId)
	{
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findInProgressByPool(conn, poolId);
			}
		}.select();
	}
	
	
       /**
        * Find pending recommendations.
        * 
        * @return
        * @ejb:interface-method
        * @ejb:transaction type="Required"
        */
        public Collection findPendingRecommendations() {
        		return (Collection)new TransactionTemplate() {
        			protected void transaction() throws SQLException {
        				this.value = daos.getRecommendationDao().findPending(conn);
        			}		
        		}.select();
        }

		 /**
		  * Find pending recommendations per period.
		  * 
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		  public Collection findPendingRecommendationsByPeriod(final Date startDate, final Date endDate) {
			  return (Collection) new TransactionTemplate() {
				  protected void transaction() throws SQLException {
					// The date range is passed through as given; how the bounds are compared is
					// left to the DAO query.
					this.value = daos.getRecommendationDao().findByPendingAndPeriod(
								conn, startDate, endDate);	
				  }
			  }.select();
		  }

		 /**
		  * Find in-progress recommendations per period.
		  * 
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		  public Collection findInProgressRecommendationsByPeriod(final Date startDate, final Date endDate) {
			  return (Collection) new TransactionTemplate() {
				  protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByInProgressAndPeriod(
								conn, startDate, endDate);	
				  }
			  }.select();
		  }
		  
		 /**
		  * Find deployed recommendations per period.
		  * 
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		  public Collection findDeployedRecommendationsByPeriod(final Date startDate, final Date endDate) {
			  return (Collection) new TransactionTemplate() {
				  protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByDeployedAndPeriod(
								conn, startDate, endDate);	
				  }
			  }.select();
		  }

		 /**
		  * Find deployed recommendations with failure per period.
		  * 
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		  public Collection findDeployedWithFailureRecommendationsByPeriod(final Date startDate, final Date endDate) {
			  return (Collection) new TransactionTemplate() {
				  protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByDeployedWithFailureAndPeriod(
								conn, startDate, endDate);	
				  }
			  }.select();
		  }

		 /**
		  * Find obsolete recommendations per period.
		  * 
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		  public Collection findObsoleteRecommendationsByPeriod(final Date startDate, final Date endDate) {
			  return (Collection) new TransactionTemplate() {
				  protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByObsoleteAndPeriod(
								conn, startDate, endDate);	
				  }
			  }.select();
		  }

		 /**
		  * Find cancelled recommendations per period.
		  * 
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		  public Collection findCancelledRecommendationsByPeriod(final Date startDate, final Date endDate) {
			  return (Collection) new TransactionTemplate() {
				  protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByCancelledAndPeriod(
								conn, startDate, endDate);	
				  }
			  }.select();
		  }

		 /**
		  * Find pending recommendations by Application per period.
		  * 
		  * @param applicationId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findPendingRecommendationsByApplicationAndPeriod(final int applicationId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					// Same period filter as the unscoped query, narrowed to one application.
					this.value = daos.getRecommendationDao().findByPendingByApplicationAndPeriod(
								conn, applicationId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find in-progress recommendations by Application per period.
		  * 
		  * @param applicationId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		 public Collection findInProgressRecommendationsByApplicationAndPeriod(final int applicationId, final Date startDate, final Date endDate) {
			 return (Collection) new TransactionTemplate() {
				 protected void transaction() throws SQLException {
					 this.value = daos.getRecommendationDao().findByInProgressByApplicationAndPeriod(
								 conn, applicationId, startDate, endDate);	
				 }
			 }.select();
		 }

		 /**
		  * Find deployed recommendations by Application per period.
		  * 
		  * @param applicationId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findDeployedRecommendationsByApplicationAndPeriod(final int applicationId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByDeployedByApplicationAndPeriod(
								conn, applicationId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find deployed with failure recommendations by Application per period.
		  * 
		  * @param applicationId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findDeployedWithFailureRecommendationsByApplicationAndPeriod(final int applicationId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByDeployedWithFailureByApplicationAndPeriod(
								conn, applicationId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find obsolete recommendations by Application per period.
		  * 
		  * @param applicationId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findObsoleteRecommendationsByApplicationAndPeriod(final int applicationId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByObsoleteByApplicationAndPeriod(
								conn, applicationId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find canceled recommendations by Application per period.
		  * 
		  * @param applicationId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findCanceledRecommendationsByApplicationAndPeriod(final int applicationId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByCanceledByApplicationAndPeriod(
								conn, applicationId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find all recommendations by Application per period.
		  * 
		  * @param applicationId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findAllRecommendationsByApplicationAndPeriod(final int applicationId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findAllByApplicationAndPeriod(
								conn, applicationId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find pending recommendations by Cluster per period.
		  * 
		  * @param clusterId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findPendingRecommendationsByClusterAndPeriod(final int clusterId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					// Same period filter as the unscoped query, narrowed to one cluster.
					this.value = daos.getRecommendationDao().findByPendingByClusterAndPeriod(
								conn, clusterId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find in-progress recommendations by Cluster per period.
		  * 
		  * @param clusterId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		 public Collection findInProgressRecommendationsByClusterAndPeriod(final int clusterId, final Date startDate, final Date endDate) {
			 return (Collection) new TransactionTemplate() {
				 protected void transaction() throws SQLException {
					 this.value = daos.getRecommendationDao().findByInProgressByClusterAndPeriod(
								 conn, clusterId, startDate, endDate);	
				 }
			 }.select();
		 }

		 /**
		  * Find deployed recommendations by Cluster per period.
		  * 
		  * @param clusterId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findDeployedRecommendationsByClusterAndPeriod(final int clusterId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByDeployedByClusterAndPeriod(
								conn, clusterId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find deployed with failure recommendations by Cluster per period.
		  * 
		  * @param clusterId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findDeployedWithFailureRecommendationsByClusterAndPeriod(final int clusterId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByDeployedWithFailureByClusterAndPeriod(
								conn, clusterId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find obsolete recommendations by Cluster per period.
		  * 
		  * @param clusterId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findObsoleteRecommendationsByClusterAndPeriod(final int clusterId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByObsoleteByClusterAndPeriod(
								conn, clusterId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find canceled recommendations by Cluster per period.
		  * 
		  * @param clusterId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findCanceledRecommendationsByClusterAndPeriod(final int clusterId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByCanceledByClusterAndPeriod(
								conn, clusterId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find all recommendations by Cluster per period.
		  * 
		  * @param clusterId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findAllRecommendationsByClusterAndPeriod(final int clusterId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findAllByClusterAndPeriod(
								conn, clusterId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find pending recommendations by Server per period.
		  * 
		  * @param requestServerId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		 public Collection findPendingRecommendationsByServerAndPeriod(final int requestServerId, final Date startDate, final Date endDate) {
			 return (Collection) new TransactionTemplate() {
				 protected void transaction() throws SQLException {
					 // Same period filter as the unscoped query, narrowed to one requesting
					 // server.
					 this.value = daos.getRecommendationDao().findByPendingByServerAndPeriod(
								 conn, requestServerId, startDate, endDate);	
				 }
			 }.select();
		}

		/**
		 * Find in-progress recommendations by Server per period.
		 * 
		 * @param requestServerId
		 * @param startDate
		 * @param endDate
		 * @return collection of recommendations
		 * @ejb:interface-method
		 * @ejb:transaction type="Required"
		 */
		public Collection findInProgressRecommendationsByServerAndPeriod(final int requestServerId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByInProgressByServerAndPeriod(
								conn, requestServerId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find deployed recommendations by Server per period.
		  * 
		  * @param requestServerId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findDeployedRecommendationsByServerAndPeriod(final int requestServerId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByDeployedByServerAndPeriod(
								conn, requestServerId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find deployed with failure recommendations by Server per period.
		  * 
		  * @param requestServerId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findDeployedWithFailureRecommendationsByServerAndPeriod(final int requestServerId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByDeployedWithFailureByServerAndPeriod(
								conn, requestServerId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find obsolete recommendations by Server per period.
		  * 
		  * @param requestServerId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findObsoleteRecommendationsByServerAndPeriod(final int requestServerId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByObsoleteByServerAndPeriod(
								conn, requestServerId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find canceled recommendations by Server per period.
		  * 
		  * @param requestServerId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findCanceledRecommendationsByServerAndPeriod(final int requestServerId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByCanceledByServerAndPeriod(
								conn, requestServerId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find all recommendations by Server per period.
		  * 
		  * @param requestServerId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findAllRecommendationsByServerAndPeriod(final int requestServerId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findAllByServerAndPeriod(
								conn, requestServerId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find pending recommendations by Pool per period.
		  * 
		  * @param poolId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		 public Collection findPendingRecommendationsByPoolAndPeriod(final int poolId, final Date startDate, final Date endDate) {
			 return (Collection) new TransactionTemplate() {
				 protected void transaction() throws SQLException {
					 // Same period filter as the unscoped query, narrowed to one pool.
					 this.value = daos.getRecommendationDao().findByPendingByPoolAndPeriod(
								 conn, poolId, startDate, endDate);	
				 }
			 }.select();
		}

		/**
		 * Find in-progress recommendations by Pool per period.
		 * 
		 * @param poolId
		 * @param startDate
		 * @param endDate
		 * @return collection of recommendations
		 * @ejb:interface-method
		 * @ejb:transaction type="Required"
		 */
		public Collection findInProgressRecommendationsByPoolAndPeriod(final int poolId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByInProgressByPoolAndPeriod(
								conn, poolId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find deployed recommendations by Pool per period.
		  * 
		  * @param poolId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findDeployedRecommendationsByPoolAndPeriod(final int poolId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByDeployedByPoolAndPeriod(
								conn, poolId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find deployed with failure recommendations by Pool per period.
		  * 
		  * @param poolId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findDeployedWithFailureRecommendationsByPoolAndPeriod(final int poolId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByDeployedWithFailureByPoolAndPeriod(
								conn, poolId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find obsolete recommendations by Pool per period.
		  * 
		  * @param poolId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findObsoleteRecommendationsByPoolAndPeriod(final int poolId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByObsoleteByPoolAndPeriod(
								conn, poolId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find canceled recommendations by Pool per period.
		  * 
		  * @param poolId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findCanceledRecommendationsByPoolAndPeriod(final int poolId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findByCanceledByPoolAndPeriod(
								conn, poolId, startDate, endDate);	
				}
			}.select();
		}

		 /**
		  * Find all recommendations by Pool per period.
		  * 
		  * @param poolId
		  * @param startDate
		  * @param endDate
		  * @return collection of recommendations
		  * @ejb:interface-method
		  * @ejb:transaction type="Required"
		  */
		public Collection findAllRecommendationsByPoolAndPeriod(final int poolId, final Date startDate, final Date endDate) {
			return (Collection) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					this.value = daos.getRecommendationDao().findAllByPoolAndPeriod(
								conn, poolId, startDate, endDate);	
				}
			}.select();
		}

		  /**
		   * Find all recommendations per period.
		   * 
		   * @param startDate
		   * @param endDate
		   * @return collection of recommendations
		   * @ejb:interface-method
		   * @ejb:transaction type="Required"
		   */
		  public Collection findAllRecommendationsByPeriod(final Date startDate, final Date endDate) {
			  return (Collection) new TransactionTemplate() {
				  protected void transaction() throws SQLException {
					// Every recommendation in the period, whatever its status.
					this.value = daos.getRecommendationDao().findAllAndPeriod(conn, startDate, endDate);	
				  }
			  }.select();
		  }

      /**
       * Find pending recommendations by Application.
       * 
       * @param applicationId
       * @return
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
	public Collection findPendingRecommendationsByApplication(final int applicationId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findPendingByApplication(conn, applicationId);
			}
		}.select();
	}

     /**
      * Find pending recommendations by Cluster.
      * 
      * @param clusterId
      * @return
      * @ejb:interface-method
      * @ejb:transaction type="Required"
      */
	public Collection findPendingRecommendationsByCluster(final int clusterId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findPendingByCluster(conn, clusterId);
			}
		}.select();
	}
	
      /**
       * Find pending recommendations by Server.
       * 
       * @param serverId
       * @return
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
	public Collection findPendingRecommendationsByServer(final int serverId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findPendingByServer(conn, serverId);
			}
		}.select();
	}
	
	  /**
	   * Find pending recommendations by Pool.
	   * 
	   * @param poolId the pool id
	   * @return
	   * @ejb:interface-method
	   * @ejb:transaction type="Required"
	   */
	public Collection findPendingRecommendationsByPool(final int poolId)
	{
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findPendingByPool(conn, poolId);
			}
		}.select();
	}
	
	
    /**
     * Find deployed recommendations.
     * 
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public Collection findDeployedRecommendations() {
     		return (Collection)new TransactionTemplate() {
     			protected void transaction() throws SQLException {
     				this.value = daos.getRecommendationDao().findDeployed(conn);
     			}		
     		}.select();
     }

    /**
     * Find deployed recommendations by Application.
     * 
     * @param applicationId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
	public Collection findDeployedRecommendationsByApplication(final int applicationId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findDeployedByApplication(conn, applicationId);
			}
		}.select();
	}

     /**
      * Find deployed recommendations by Cluster.
      * 
      * @param clusterId
      * @return
      * @ejb:interface-method
      * @ejb:transaction type="Required"
      */
	public Collection findDeployedRecommendationsByCluster(final int clusterId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findDeployedByCluster(conn, clusterId);
			}
		}.select();
	}
	
      /**
       * Find deployed recommendations by Server.
       * 
       * @param serverId
       * @return
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
	public Collection findDeployedRecommendationsByServer(final int serverId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findDeployedByServer(conn, serverId);
			}
		}.select();
	}
	
	  /**
	   * Find deployed recommendations by Pool.
	   * 
	   * @param poolId the pool id
	   * @return
	   * @ejb:interface-method
	   * @ejb:transaction type="Required"
	   */
	public Collection findDeployedRecommendationsByPool(final int poolId)
	{
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findDeployedByPool(conn, poolId);
			}
		}.select();
	}
	
    /**
     * Find deployed with failure recommendations.
     * 
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public Collection findDeployedWithFailureRecommendations() {
     		return (Collection)new TransactionTemplate() {
     			protected void transaction() throws SQLException {
     				this.value = daos.getRecommendationDao().findDeployedWithFailure(conn);
     			}		
     		}.select();
     }

    /**
     * Find deployed with failure recommendations by Application.
     * 
     * @param applicationId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
	public Collection findDeployedWithFailureRecommendationsByApplication(final int applicationId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findDeployedWithFailureByApplication(
							conn, applicationId);
			}
		}.select();
	}

     /**
      * Find deployed with failure recommendations by Cluster.
      * 
      * @param clusterId
      * @return
      * @ejb:interface-method
      * @ejb:transaction type="Required"
      */
	public Collection findDeployedWithFailureRecommendationsByCluster(final int clusterId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findDeployedWithFailureByCluster(conn, clusterId);
			}
		}.select();
	}
	
      /**
       * Find deployed with failure recommendations by Server.
       * 
       * @param serverId
       * @return
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
	public Collection findDeployedWithFailureRecommendationsByServer(final int serverId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findDeployedWithFailureByServer(conn, serverId);
			}
		}.select();
	}
	
	  /**
	   * Find deployed with failure recommendations by Pool.
	   * 
	   * @param poolId the pool id
	   * @return
	   * @ejb:interface-method
	   * @ejb:transaction type="Required"
	   */
	public Collection findDeployedWithFailureRecommendationsByPool(final int poolId)
	{
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findDeployedWithFailureByPool(conn, poolId);
			}
		}.select();
	}
	
    /**
     * Find obsolete recommendations.
     * 
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public Collection findObsoleteRecommendations() {
     		return (Collection)new TransactionTemplate() {
     			protected void transaction() throws SQLException {
     				this.value = daos.getRecommendationDao().findObsolete(conn);
     			}		
     		}.select();
     }

    /**
     * Find obsolete recommendations by Application.
     * 
     * @param applicationId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
	public Collection findObsoleteRecommendationsByApplication(final int applicationId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findObsoleteByApplication(conn, applicationId);
			}
		}.select();
	}

     /**
      * Find obsolete recommendations by Cluster.
      * 
      * @param clusterId
      * @return
      * @ejb:interface-method
      * @ejb:transaction type="Required"
      */
	public Collection findObsoleteRecommendationsByCluster(final int clusterId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findObsoleteByCluster(conn, clusterId);
			}
		}.select();
	}
	
      /**
       * Find obsolete recommendations by Server.
       * 
       * @param serverId
       * @return
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
	public Collection findObsoleteRecommendationsByServer(final int serverId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findObsoleteByServer(conn, serverId);
			}
		}.select();
	}
	
	  /**
	   * Find obsolete recommendations by Pool.
	   * 
	   * @param poolId the pool id
	   * @return
	   * @ejb:interface-method
	   * @ejb:transaction type="Required"
	   */
	public Collection findObsoleteRecommendationsByPool(final int poolId)
	{
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findObsoleteByPool(conn, poolId);
			}
		}.select();
	}
	
    /**
     * Find canceled recommendations.
     * 
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public Collection findCanceledRecommendations() {
     		return (Collection)new TransactionTemplate() {
     			protected void transaction() throws SQLException {
     				this.value = daos.getRecommendationDao().findCanceled(conn);
     			}		
     		}.select();
     }

    /**
     * Find canceled recommendations by Application.
     * 
     * @param applicationId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
	public Collection findCanceledRecommendationsByApplication(final int applicationId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findCanceledByApplication(conn, applicationId);
			}
		}.select();
	}

     /**
      * Find canceled recommendations by Cluster.
      * 
      * @param clusterId
      * @return
      * @ejb:interface-method
      * @ejb:transaction type="Required"
      */
	public Collection findCanceledRecommendationsByCluster(final int clusterId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findCanceledByCluster(conn, clusterId);
			}
		}.select();
	}
	
      /**
       * Find canceled recommendations by Server.
       * 
       * @param serverId
       * @return
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
	public Collection findCanceledRecommendationsByServer(final int serverId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findCanceledByServer(conn, serverId);
			}
		}.select();
	}
	
	  /**
	   * Find canceled recommendations by Pool.
	   * 
	   * @param poolId the pool id
	   * @return
	   * @ejb:interface-method
	   * @ejb:transaction type="Required"
	   */
	public Collection findCanceledRecommendationsByPool(final int poolId)
	{
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findCanceledByPool(conn, poolId);
			}
		}.select();
	}
	
    /**
     * Find current recommendations.
     * 
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public Collection findCurrentRecommendations() {
     		return (Collection)new TransactionTemplate() {
     			protected void transaction() throws SQLException {
     				this.value = daos.getRecommendationDao().findCurrent(conn);
     			}		
     		}.select();
     }

    /**
     * Find current recommendations by Application.
     * 
     * @param applicationId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
	public Collection findCurrentRecommendationsByApplication(final int applicationId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findCurrentByApplication(conn, applicationId);
			}
		}.select();
	}

     /**
      * Find current recommendations by Cluster.
      * 
      * @param clusterId
      * @return
      * @ejb:interface-method
      * @ejb:transaction type="Required"
      */
	public Collection findCurrentRecommendationsByCluster(final int clusterId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findCurrentByCluster(conn, clusterId);
			}
		}.select();
	}
	
      /**
       * Find current recommendations by Server.
       * 
       * @param serverId
       * @return
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
	public Collection findCurrentRecommendationsByServer(final int serverId) {
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findCurrentByServer(conn, serverId);
			}
		}.select();
	}
	
	  /**
	   * Find current recommendations by Pool.
	   * 
	   * @param poolId the pool id
	   * @return
	   * @ejb:interface-method
	   * @ejb:transaction type="Required"
	   */
	public Collection findCurrentRecommendationsByPool(final int poolId)
	{
		return (Collection) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				this.value = daos.getRecommendationDao().findCurrentByPool(conn, poolId);
			}
		}.select();
	}

	/**
     * Find RecommendationRequests by Recommendation Id.
     * 
     * @param recommendationId
     * @return
     * @ejb:interface-method
     * @ejb:transaction type="Required"
     */
     public Collection findRecommendationRequestsByRecommendationId(final int recommendationId) {
     		return (Collection)new TransactionTemplate() {
     			protected void transaction() throws SQLException {
     				RecommendationRequestDAO dao = daos.getRecommendationRequestDao();
     				// All requests raised for one recommendation, looked up by a boxed id.
     				this.value = dao.findByRecommendationId(conn, new Integer(recommendationId));
     			}		
     		}.select();
     }
		/**
	     * Find RecommendationRequests by Cluster ID.
	     * 
	     * @param clusterId
	     * @return
	     * @ejb:interface-method
	     * @ejb:transaction type="Required"
	     */
	     public final Collection findRecommendationRequestsByClusterId(final int clusterId) {
	     		return (Collection)new TransactionTemplate() {
	     			protected void transaction() throws SQLException {
	     				// Requests raised for one cluster, looked up by a boxed id.
	     				this.value = daos.getRecommendationRequestDao().findByCluster(conn, new Integer(clusterId));
	     			}		
	     		}.select();
	     }


      /**
       * Create a recommendation request.
       * 
       * @param request
       * @return the stored recommendation request
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public RecommendationRequest createRecommendationRequest(final RecommendationRequest request)
      	throws DataCenterException {
    	return (RecommendationRequest)new TransactionTemplate() {
    		protected void transaction() throws SQLException {
    			RecommendationRequestDAO dao = daos.getRecommendationRequestDao();
    			// The insert's return value is not used. The read-back relies on the request's own
    			// id, so that id has to be set on the object before or by the insert.
    			dao.insert(conn, request);
    			this.value = dao.findByPrimaryKey(conn, request.getRequestId());
    		}
    	}.update();
      }

       /**
        * Stores a recommendation request and sets whether it succeeded.
        * 
        * @param request
        * @param successful
        * @ejb:interface-method
        * @ejb:transaction type="Required"
        */
       public void setRecommendationRequestSuccess(final RecommendationRequest request, final boolean successful)
       	throws DataCenterException {
      	new TransactionTemplate() {
      		protected void transaction() throws SQLException {
      			RecommendationRequestDAO dao = daos.getRecommendationRequestDao();
      			// Each call writes the request passed in first and then records success on the
      			// stored row, so the request must already be stored.
      			dao.update(conn, request);
      			// This read uses the overload with the extra boolean flag rather than the
      			// two-argument form used elsewhere.
      			RecommendationRequest _request = dao.findByPrimaryKey(conn, true, request.getRequestId());
				// The success flag is set on the freshly read copy and written back, so other
				// stored fields keep the values the update gave them.
				_request.setSuccessful(new Boolean(successful));
				dao.update(conn, _request);
      		}
      	}.update();
       }

	/**
	 * Finds a Recommendation Request
	 * 
	 * @param requestId
	 * @return 
	 * @ejb:interface-method
	 * @ejb:transaction type="Required"
	 */
	public final RecommendationRequest findRecommendationRequest(final int requestId) {
		return (RecommendationRequest) new TransactionTemplate() {
			protected void transaction() throws SQLException {
				// Single request by its id, or null when none matches.
				this.value = daos.getRecommendationRequestDao().findByPrimaryKey(conn, requestId);
			}
		}.select();
	}
	
       /**
        * Find all recommendation requests.
        * 
        * @return
        * @ejb:interface-method
        * @ejb:transaction type="Required"
        */
        public Collection findAllRecommendationRequests() {
        		return (Collection)new TransactionTemplate() {
        			protected void transaction() throws SQLException {
        				this.value = daos.getRecommendationRequestDao().findAll(conn);
        			}		
        		}.select();
        }

       /**
        * Find finished recommendation requests.
        * 
        * @return
        * @ejb:interface-method
        * @ejb:transaction type="Required"
        */
        public Collection findFinishedRecommendationRequests() {
        		return (Collection)new TransactionTemplate() {
        			protected void transaction() throws SQLException {
        				this.value = daos.getRecommendationRequestDao().findFinished(conn);
        			}		
        		}.select();
        }
       
	   /**
	    * Find in-progress recommendation requests.
	    * 
	    * @return
	    * @ejb:interface-method
	    * @ejb:transaction type="Required"
	    */
	    public Collection findInProgressRecommendationRequests() {
	    		return (Collection)new TransactionTemplate() {
	    			protected void transaction() throws SQLException {
	    				this.value = daos.getRecommendationRequestDao().findInProgress(conn);
	    			}		
	    		}.select();
	    }

       /**
        * Find in-progress recommendation requests by Application.
        * 
        * @param applicationId
        * @return
        * @ejb:interface-method
        * @ejb:transaction type="Required"
        */
        public Collection findInProgressRecommendationRequestsByApplication(final int applicationId) {
        		return (Collection)new TransactionTemplate() {
        			protected void transaction() throws SQLException {
        				this.value = daos.getRecommendationRequestDao().findInProgressByApplication(
        							conn, applicationId);
        			}		
        		}.select();
        }

       /**
        * Find in-progress recommendation requests by Cluster.
        * 
        * @param clusterId
        * @return
        * @ejb:interface-method
        * @ejb:transaction type="Required"
        */
        public Collection findInProgressRecommendationRequestsByCluster(final int clusterId) {
        		return (Collection)new TransactionTemplate() {
        			protected void transaction() throws SQLException {
        				this.value = daos.getRecommendationRequestDao().findInProgressByCluster(
        							conn, new Integer(clusterId));
        			}		
        		}.select();
        }
       
       /**
        * Find in-progress recommendation requests by Server.
        * 
        * @param serverId
        * @return
        * @ejb:interface-method
        * @ejb:transaction type="Required"
        */
        public Collection findInProgressRecommendationRequestsByServer(final int serverId) {
        		return (Collection)new TransactionTemplate() {
        			protected void transaction() throws SQLException {
        				this.value = daos.getRecommendationRequestDao().findInProgressByServer(
        							conn, new Integer(serverId));
        			}		
        		}.select();
        }
       
       /**
        * Find succeeded recommendation requests.
        * 
        * @return
        * @ejb:interface-method
        * @ejb:transaction type="Required"
        */
        public Collection findSucceededRecommendationRequests() {
        		return (Collection)new TransactionTemplate() {
        			protected void transaction() throws SQLException {
        				this.value = daos.getRecommendationRequestDao().findSucceeded(conn);
        			}		
        		}.select();
        }
       
       /**
        * Find succeeded recommendation requests by Application.
        * 
        * @param applicationId
        * @return
        * @ejb:interface-method
        * @ejb:transaction type="Required"
        */
        public Collection findSucceededRecommendationRequestsByApplication(final int applicationId) {
        		return (Collection)new TransactionTemplate() {
        			protected void transaction() throws SQLException {
        				this.value = daos.getRecommendationRequestDao().findSucceededByApplication(
        							conn, applicationId);
        			}		
        		}.select();
        }
       
       /**
        * Find succeeded recommendation requests by Cluster.
        * 
        * @param clusterId
        * @return
        * @ejb:interface-method
        * @ejb:transaction type="Required"
        */
        public Collection findSucceededRecommendationRequestsByCluster(final int clusterId) {
        		return (Collection)new TransactionTemplate() {
        			protected void transaction() throws SQLException {
        				this.value = daos.getRecommendationRequestDao().findSucceededByCluster(
        							conn, new Integer(clusterId));
        			}		
        		}.select();
        }
       
       /**
        * Find succeeded recommendation requests by Server.
        * 
        * @param serverId
        * @return
        * @ejb:interface-method
        * @ejb:transaction type="Required"
        */
        public Collection findSucceededRecommendationRequestsByServer(final int serverId) {
        		return (Collection)new TransactionTemplate() {
        			protected void transaction() throws SQLException {
        				this.value = daos.getRecommendationRequestDao().findSucceededByServer(
        							conn, new Integer(serverId));
        			}		
        		}.select();
        }
       
       /**
        * Find failed recommendation requests.
        * 
        * @return
        * @ejb:interface-method
        * @ejb:transaction type="Required"
        */
        public Collection findFailedRecommendationRequests() {
        		return (Collection)new TransactionTemplate() {
        			protected void transaction() throws SQLException {
        				this.value = daos.getRecommendationRequestDao().findFailed(conn);
        			}		
        		}.select();
        }
       
       /**
        * Find failed recommendation requests by Application.
        * 
        * @param applicationId
        * @return
        * @ejb:interface-method
        * @ejb:transaction type="Required"
        */
        public Collection findFailedRecommendationRequestsByApplication(final int applicationId) {
        		return (Collection)new TransactionTemplate() {
        			protected void transaction() throws SQLException {
        				this.value = daos.getRecommendationRequestDao().findFailedByApplication(
        							conn, applicationId);
        			}		
        		}.select();
        }
       
       /**
        * Find failed recommendation requests by Cluster.
        * 
        * @param clusterId
        * @return
        * @ejb:interface-method
        * @ejb:transaction type="Required"
        */
        public Collection findFailedRecommendationRequestsByCluster(final int clusterId) {
        		return (Collection)new TransactionTemplate() {
        			protected void transaction() throws SQLException {
        				this.value = daos.getRecommendationRequestDao().findFailedByCluster(
        							conn, new Integer(clusterId));
        			}		
        		}.select();
        }
       
       /**
        * Find failed recommendation requests by Server.
        * 
        * @param serverId
        * @return
        * @ejb:interface-method
        * @ejb:transaction type="Required"
        */
        public Collection findFailedRecommendationRequestsByServer(final int serverId) {
        		return (Collection)new TransactionTemplate() {
        			protected void transaction() throws SQLException {
        				this.value = daos.getRecommendationRequestDao().findFailedByServer(
        							conn, new Integer(serverId));
        			}		
        		}.select();
        }
       

      /**
       * Find route by routeId
       * 
       * @param routeId
       * @return 
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public Route findRoute(final int routeId)  {
      	return (Route) new TransactionTemplate() {
      		protected void transaction() throws SQLException {
      			this.value = daos.getRouteDao().findByPrimaryKey(conn, routeId);
      		}
      	}.select();
      }

      /**
       * Create a DefaultProtocolEndPoint
       * 
       * @param defaultEndPoint 
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public void createDefaultProtocolEndPoint(final DefaultProtocolEndPoint defaultEndPoint)
      	throws DataCenterException {
      	new TransactionTemplate() {
      		protected void transaction() throws SQLException {
      			daos.getDefaultProtocolEndPointDAO().insert(conn, defaultEndPoint);
      		}
      	}.update();
      }

      /**
       * Update a DefaultProtocolEndPoint
       * 
       * @param defaultEndPoint 
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public void updateDefaultProtocolEndPoint(final DefaultProtocolEndPoint defaultEndPoint)
			throws DataCenterException
      {
      	new TransactionTemplate() {
      		protected void transaction()
      			throws SQLException {
      				// Writes the whole default end point row back as given.
      				daos.getDefaultProtocolEndPointDAO().update(conn, defaultEndPoint);
      			}
      	}.update();
      }     
      
      /**
       * Delete a DefaultProtocolEndPoint
       * 
       * @param managedSystemId, operationTypeId
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public void deleteDefaultProtocolEndPoint(final int managedSystemId, final int operationTypeId)
			throws DataCenterException
      {
      	new TransactionTemplate() {
      		protected void transaction()
      			throws SQLException {
      				// The delete is keyed by managed system and operation type, not by the end
      				// point id it refers to.
      				daos.getDefaultProtocolEndPointDAO().delete(conn, managedSystemId, operationTypeId);
      			}
      	}.update();
      }
  
      /**
       * Find a DefaultProtocolEndPoint by (managedSystemId, operationTypeId)
       * 
       * @param managedSystemId, operationTypeId
       * @return defaultEndPoint 
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public DefaultProtocolEndPoint findDefaultProtocolEndPoint(final int managedSystemId, final int operationTypeId)
      {
      	return (DefaultProtocolEndPoint) new TransactionTemplate() {
      		protected void transaction() throws SQLException {
      			// A managed system and operation type pair identifies at most one default end
      			// point here, so a single object or null comes back.
      			this.value = daos.getDefaultProtocolEndPointDAO().findBySystemOperation(conn, managedSystemId, operationTypeId);  
      		}
      	}.select();
      }

      /**
       * Find a DefaultProtocolEndPoint by (protocolEndPointId)
       * 
       * @param protocolEndPointId
       * @return defaultEndPoint 
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public Collection findDefaultProtocolEndPoint(final int protocolEndPointId)
      {
      	return (Collection) new TransactionTemplate() {
      		protected void transaction() throws SQLException {
      			// Returns every default end point row that points at this end point. This overload
      			// differs from the two-int one by returning a collection.
      			this.value = daos.getDefaultProtocolEndPointDAO().findByDefaultEndPointId(conn, protocolEndPointId);  
      		}
      	}.select();
      }

      //
      // ProtocolEndPoint Management
      //

      /**
       * Create a ProtocolEndPoint
       * 
       * @param protocolEndPoint 
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public int createProtocolEndPoint(final ProtocolEndPoint protocolEndPoint)
      	throws DataCenterException {
    	  	return ((Integer)new TransactionTemplate() {
    	  		protected void transaction() throws SQLException {
    	  			// Returns the new end point id assigned by the DAO insert.
    	  			this.value = new Integer(
    	  				daos.getProtocolEndPointDAO().insert(conn, protocolEndPoint));
    	  		}
      	  }.update()).intValue();
      }

      /**
       * Update a ProtocolEndPoint
       * 
       * @param protocolEndPoint 
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public void updateProtocolEndPoint(final ProtocolEndPoint protocolEndPoint)
			throws DataCenterException
      {
      	new TransactionTemplate() {
      		protected void transaction()
      			throws SQLException {
      				// Writes the whole end point object back as given.
      				daos.getProtocolEndPointDAO().update(conn, protocolEndPoint);
      			}
      	}.update();
      }     
    
      /**
       * Delete a ProtocolEndPoint
       * 
       * @param protocolEndPointId 
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public void deleteProtocolEndPoint(final int protocolEndPointId)
			throws DataCenterException
      {
      	new TransactionTemplate() {
      		protected void transaction()
      			throws SQLException, DataCenterException {
      				// The connection-taking overload does the cascade. This wrapper only gives it
      				// a single template so all deletes commit together.
      				deleteProtocolEndPoint(conn, protocolEndPointId);
      			}
      	}.update();
      }

        /**
         * Removes everything that refers to a protocol end point before the end point itself:
         * default end point rows, then user credentials, then workflows, then the end point.
         */
        protected void deleteProtocolEndPoint(Connection conn, int protocolEndPointId)
      	  	throws SQLException, DataCenterException
      {
    	//Delete any default protocol end points referencing this protocol end point
    	Iterator i = daos.getDefaultProtocolEndPointDAO().
    		findByDefaultEndPointId(conn, protocolEndPointId).iterator();
  		// A default end point row is keyed by managed system and operation type, so each match is
  		// deleted through that pair rather than by end point id.
  		while (i.hasNext()) {
  			DefaultProtocolEndPoint defaultPEP = (DefaultProtocolEndPoint) i.next();
  			daos.getDefaultProtocolEndPointDAO().delete(
  					conn, defaultPEP.getManagedSystemId(), defaultPEP.getOperationTypeId());
  		}
  		
  		//Delete all user credentials for this protocol end point
  		deleteAllUserCredentialsByProtocolEndPoint(conn, protocolEndPointId);
  		
  		//Delete all DCM Workflows for this protocol end point
  		deleteDcmObjectWorkflowsByObjectId(protocolEndPointId);
  
  		// Deleted last, once the default rows and credentials that name it are gone.
  		daos.getProtocolEndPointDAO().delete(conn, protocolEndPointId);
      }

      /**
       * Find a ProtocolEndPoint
       * 
       * @param protocolEndPointId
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public ProtocolEndPoint findProtocolEndPoint(final int protocolEndPointId)
      {
      	return (ProtocolEndPoint) new TransactionTemplate() {
      		protected void transaction() throws SQLException {
      			// Single end point by its id, or null.
      			this.value = daos.getProtocolEndPointDAO().findById(conn, protocolEndPointId);  
      		}
      	}.select();
      }

      /**
       * Find ProtocolEndPoints by Managed System ID
       * 
       * @param managedSystemId
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public Collection findProtocolEndPointsByDevice(final int managedSystemId)
      {
      	return (Collection) new TransactionTemplate() {
      		protected void transaction() throws SQLException {
      			// Every end point of the managed system, of any protocol.
      			this.value = daos.getProtocolEndPointDAO().findByManagedSystem(
      					conn, new Integer(managedSystemId));  
      		}
      	}.select();
      }

      /**
       * Find ProtocolEndPoints by type Id and Managed System ID
       * 
       * @param typeId, managedSystemId
	   * @return
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public Collection findProtocolEndPointsByTypeAndSystemId(final int typeId, final int managedSystemId)
      {
      	return (Collection) new TransactionTemplate() {
      		protected void transaction() throws SQLException {
      			// End points of the given type on the system.
      			this.value = daos.getProtocolEndPointDAO().findByTypeAndManagedSystem(
      					conn, typeId, new Integer(managedSystemId));  
      		}
      	}.select();
      }

      /**
       * Find a ProtocolEndPoint by (ManagedSystem, SystemProtocol, Port, Context)
       * 
       * @param managedSystemId, systemApplicationProtocolId, port, context
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public ProtocolEndPoint findProtocolEndPointBySystemProtocolPortContext(final int managedSystemId,
      		final int systemApplicationProtocolId, final int port, final String context)
      {
      	return (ProtocolEndPoint) new TransactionTemplate() {
      		protected void transaction() throws SQLException {
                //A null context matches the first end point with no or a blank context.
                if (context == null) {
                    // A null context matches the first end point, in DAO order, whose context is
                    // null or only whitespace, which getContext gives as DEFAULT_CONTEXT. Null is
                    // returned if no such end point exists.
                    Iterator iterPeps = daos.getProtocolEndPointDAO().findBySystemProtocolPort(
                            conn, new Integer(managedSystemId), systemApplicationProtocolId, port).iterator();
                    while (iterPeps.hasNext()) {
                        ProtocolEndPoint pep = (ProtocolEndPoint)iterPeps.next();
                        if (ProtocolEndPoint.DEFAULT_CONTEXT.equals(pep.getContext())) {
                            this.value = pep;
                            break;
                        }
                    }
                } else {
                    // A non-null context is passed to the DAO as given. Blank strings are only
                    // special in the null branch above.
                    this.value = daos.getProtocolEndPointDAO().findBySystemProtocolPortContext(
                            conn, new Integer(managedSystemId), systemApplicationProtocolId, port, context);	
                }
             }
      	}.select();
      }

      /**
       * Find a ProtocolEndPoint by (ManagedSystem, ApplicationProtocol, Port, Context)
       * 
       * @param managedSystemId, applicationProtocolId, port, context
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public ProtocolEndPoint findProtocolEndPointBySystemAppProtocolPortContext(final int managedSystemId,
      		final int appProtocolId, final int port, final String context)
      {
      	return (ProtocolEndPoint) new TransactionTemplate() {
      		protected void transaction() throws SQLException {
      			// Unlike the system-protocol variant, a null context is passed straight to the DAO
      			// and gets no blank-matching treatment here.
      			this.value = daos.getProtocolEndPointDAO().findBySystemAppProtocolPortContext(
      					conn, new Integer(managedSystemId), appProtocolId, port, context);
      		}
      	}.select();
      }

      /**
       * Find ProtocolEndPoints by (ManagedSystem, ApplicationProtocol, Context)
       * The unqueness of the requested peps is not guaranteed.
       * Check the size of returned collection. 
       * 
       * @param managedSystemId, applicationProtocolId, context
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public Collection findProtocolEndPointBySystemAppProtocolContext(final int managedSystemId,
      		final int appProtocolId, final String context)
      {
      	return (Collection) new TransactionTemplate() {
      		protected void transaction() throws SQLException {
      			// Several end points can share system, protocol and context, so a collection comes
      			// back and callers check its size.
      			this.value = daos.getProtocolEndPointDAO().findBySystemAppProtocolContext(
      					conn, new Integer(managedSystemId), appProtocolId, context);
      		}
      	}.select();
      }

      /**
       * Find host protocol end points by Managed System and Operation type id
       * 
       * @param managedSystemId, operationTypeId
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public Collection findHostProtocolEndPointsBySystemAndOperationType(
      		final int managedSystemId, final int operationTypeId)
      {
      	return (Collection) new TransactionTemplate() {
      		protected void transaction() throws SQLException {
      			// Only host end points of the system that support the operation type are returned.
      			this.value = daos.getProtocolEndPointDAO().findHostsByManagedSystemAndOperationType(
      					conn, new Integer(managedSystemId), operationTypeId);  
      		}
      	}.select();
      }

      /**
       * Find Protocol End Points by System and Application Protocol Id
       * 
       * @param managedSystemId, protocolId, host
       * @return
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public Collection findProtocolEndPointsBySystemAppProtocolHost(final int managedSystemId,
              final int protocolId, final boolean host)
      {
      	return (Collection) new TransactionTemplate() {
      		protected void transaction() throws SQLException {
      			// The host flag selects host or non-host end points of the given application
      			// protocol.
      			this.value = daos.getProtocolEndPointDAO().findByManagedSystemAppProtocolHost(
      					conn, new Integer(managedSystemId), protocolId, host);  
      		}
      	}.select();
      }
      
      //
      // UserCredentials Management
      //
      
      /**
       * Delete a UserCredentials
       * 
       * @param credId 
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
      public void deleteUserCredentials(final int credId)
      		throws DataCenterException {
      	new TransactionTemplate() {
      		protected void transaction()
      			throws SQLException {
      				// The credential is loaded first because its end point id and type id drive
      				// the rest of the cleanup.
      				UserCredentials cred = daos.getUserCredentialsDao().findById(conn, credId);
      				deleteUserCredentials(conn, cred,
      						daos.getProtocolEndPointDAO().findById(conn,
      								cred.getProtocolEndPointId()));
      			}
      	}.update();
      }
      
      /**
       * Cleans up one credential: its properties, any default reference from the end point, and
       * the type-specific row. The caller supplies the end point so that a loop over many
       * credentials reads it only once.
       */
      private void deleteUserCredentials(Connection conn, UserCredentials cred, ProtocolEndPoint pep)
        throws SQLException
      {
		int credId = cred.getId();

        //delete user credentials attributes and entity
        daos.getPropertiesDao().delete(conn, credId);
        
        //If used as a default credental, remove the reference first
        if (pep.getDefaultCredentialsId() != null &&
      		  pep.getDefaultCredentialsId().intValue() == credId) {
      	  
      			// The end point's default reference is cleared and saved before the type-specific
      			// row goes, so the end point never names a credential that no longer has its type
      			// row.
      			pep.setDefaultCredentialsId(null);
      			daos.getProtocolEndPointDAO().update(conn, pep);
      		}
		
		// Only the password, RSA and SNMP types have a type-specific DAO here. Any other type id
		// skips that step.
		int typeId = cred.getCredentialsTypeId();
		  
		//call its per-type DAOs to delete type specific records for this credentials
		if(typeId == CredentialsType.PASSWORD.getId()) {
				daos.getPasswordCredentialsDAO().delete(conn, credId);
		} else if(typeId == CredentialsType.RSA.getId()) {
				daos.getRsaCredentialsDAO().delete(conn, credId);
		} else if(typeId == CredentialsType.SNMP.getId()) {
				daos.getSNMPCredentialsDAO().delete(conn, credId);
  		}		
      }
	
	/**
	 * Delete all UserCredentials of a ProtocolEndPointId
	 *
	 * @param pepId
	 * @ejb:interface-method
	 * @ejb:transaction type="Required"
	 */
      public void deleteAllUserCredentialsByProtocolEndPointId(final int pepId)
      		throws DataCenterException {
      	new TransactionTemplate() {
      		protected void transaction()
      			throws SQLException, DataCenterException {
      				// Runs the per-credential cleanup for every credential of the end point inside
      				// one template.
      				deleteAllUserCredentialsByProtocolEndPoint(conn, pepId);
      			}
      	}.update();
      }

      private void deleteAllUserCredentialsByProtocolEndPoint(Connection conn, int pepId)
	  		throws DataCenterException, java.sql.SQLException
      {
		  // The end point is read once and passed to every credential delete. A credential that
		  // was the default is cleared on this same object, and that object is then written back.
		  ProtocolEndPoint pep = daos.getProtocolEndPointDAO().findById(conn, pepId);
		  
            // Delete all credentials for this protocolEndPointId
            for(Iterator iter = daos.getUserCredentialsDao().
                findByProtocolEndPoint(conn, pep.getId()).iterator(); iter.hasNext(); ) {
				// Each credential is cleaned up against the same end point object, so clearing a
				// default reference here is seen by the following iterations.
				deleteUserCredentials(conn, (UserCredentials)iter.next(), pep);
            }
      }
      
      /**
       * Find Application Protocol by operationTypeId
       * 
       * @param operationTypeId
       * @ejb:interface-method
       * @ejb:transaction type="Required"
       */
       public Collection findAppProtocolByOperationType(final int operationTypeId) {
         return (Collection) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                // Returns the application protocols that serve the given operation type, as a
                // collection.
                this.value = daos.getApplicationProtocolOperationDAO().findByOperationType(conn, operationTypeId);
            }
         }.select();
       }
      
       /**
        * Find Application Protocol by id
        * 
        * @param id
        * @ejb:interface-method
        * @ejb:transaction type="Required"
        */
        public ApplicationProtocol findApplicationProtocol(final int id) {
          return (ApplicationProtocol) new TransactionTemplate() {
             protected void transaction() throws SQLException {
                 this.value = daos.getApplicationProtocolDAO().findByPrimaryKey(conn, id);
             }
          }.select();
        }
			/**
        * Find Application Protocol by name
        * 
        * @param name
        * @ejb:interface-method
        * @ejb:transaction type="Required"
        */
        public ApplicationProtocol findApplicationProtocolByName(final String name) {
          return (ApplicationProtocol) new TransactionTemplate() {
             protected void transaction() throws SQLException {
                 // Lookup by exact protocol name; null if none matches.
                 this.value = daos.getApplicationProtocolDAO().findByName(conn, name);
             }
          }.select();
        }
        
       /**
        * Find Application Protocol Mappings by Client Protocol
        * 
        * @param clientProtocolId
        * @return applicationProtocolIds
        * @ejb:interface-method
        * @ejb:transaction type="Required"
        */
        public Collection findCompatibleAppProtocolByClientProtocol(final int clientProtocolId) {
          return (Collection) new TransactionTemplate() {
             protected void transaction() throws SQLException {
                 // Mapping lookup from a client protocol to the host protocols it can use.
                 this.value = daos.getCompatibleAppProtocolDAO()
                     .findByClientProtocol(conn, clientProtocolId);
             }
          }.select();
        }
        
        /**
         * Find Application Protocol Mappings by Host Protocol
         * 
         * @param hostProtocolId
         * @return applicationProtocolIds
         * @ejb:interface-method
         * @ejb:transaction type="Required"
         */
         public Collection findCompatibleAppProtocolByHostProtocol(final int hostProtocolId) {
           return (Collection) new TransactionTemplate() {
              protected void transaction() throws SQLException {
                  // Reverse of the client-side mapping, starting from a host protocol.
                  this.value = daos.getCompatibleAppProtocolDAO()
                      .findByHostProtocol(conn, hostProtocolId);
              }
           }.select();
         }
       
        
       /**
        * Find UserCrendential by Id
        * 
        * @param userCredId
        * @ejb:interface-method
        * @ejb:transaction type="Required"
        */
        public final UserCredentials findUserCredential(final int userCredId) {
             return (UserCredentials) new TransactionTemplate() {
               protected void transaction()
                   throws SQLException {
                       // Base credential row only. Type-specific data comes from the password, RSA
                       // or SNMP finders by the same id.
                       this.value = daos.getUserCredentialsDao().findById(conn, userCredId);
                   }
               }.select();
        }
  
       /**
        * Find UserCrendential by protocolEndPointId
        * 
        * @param protocolEndPointId
        * @ejb:interface-method
        * @ejb:transaction type="Required"
        */
        public Collection findUserCredentialsByProtocolEndPointId(final int protocolEndPointId) {
              return (Collection) new TransactionTemplate() {
                protected void transaction()
                    throws SQLException {
                        // All credentials attached to one end point, of any type.
                        this.value = daos.getUserCredentialsDao().findByProtocolEndPoint(conn, protocolEndPointId);
                    }
                }.select();
          }
       
       /**
		* Finds an InterfaceCard by InterfaceCardId
		*  
		* @param interfaceCardId
		* @return the found InterfaceCard, null if no one found
		* @throws DataCenterException
		* @ejb:interface-method
		* @ejb:transaction type="Required"
		*/
	   public InterfaceCard findInterfaceCard(final int interfaceCardId)
			throws  DataCenterException
	   {
		   return (InterfaceCard) new TransactionTemplate() {
			protected void transaction()
					throws SQLException {
					// Single card by its id, or null when none matches.
					this.value = daos.getInterfaceCardDAO()
						.findByCardId(conn, interfaceCardId);
					}
				}.select();
	   }

		/**
		* Finds the InterfaceCards by ManagedSystemId
		*  
		* @param managedSystemId
		* @return collection of the found InterfaceCards
		* @throws DataCenterException
		* @ejb:interface-method
		* @ejb:transaction type="Required"
		*/
		public Collection findInterfaceCardsBySystemId(final int managedSystemId)
			throws  DataCenterException
		{
		   return (Collection) new TransactionTemplate() {
			protected void transaction()
					throws SQLException {
					// All interface cards installed in the managed system.
					this.value = daos.getInterfaceCardDAO()
						.findBySystemId(conn, managedSystemId);
					}
				}.select();
		}

		/**
		* Finds the InterfaceCardPorts of an InterfaceCard of the given port type
		*  
		* @param cardId
		* @param portType
		* @return collection of the found InterfaceCardPort
		* @throws DataCenterException
		* @ejb:interface-method
		* @ejb:transaction type="Required"
		*/
	   public Collection findPortsByCardIdAndPortType(final int cardId, final int portType)
			throws DataCenterException
	   {
		   return (Collection) new TransactionTemplate() {
			protected void transaction()
					throws SQLException {
					this.value = daos.getInterfaceCardPortDAO()
						.findByCardIdAndPortType(conn, cardId, portType);
					}
				}.select();
	   }
	
		/**
		* Finds an InterfaceCardPort by Port ID that connects to the specified port
		*  
		* @param connectedPortId
		* @return the found InterfaceCardPort, null if no one found
		* @throws DataCenterException
		* @ejb:interface-method
		* @ejb:transaction type="Required"
		*/
	   public InterfaceCardPort findPortByConnectedPort(final int connectedPortId)
			throws DataCenterException
	   {
		   return (InterfaceCardPort) new TransactionTemplate() {
			protected void transaction()
					throws SQLException {
					PortConnection pc = null;
					// A connection row holds its two ports in either order, so both sides are
					// searched. The port on the other end of the connection is returned. Example:
					// for a connection stored as (3, 8), asking for 3 matches portId1 and returns
					// port 8; asking for 8 falls through to the portId2 lookup and returns port 3.
					pc = daos.getPortConnectionDAO().findByPortId1(conn, connectedPortId);
					if (pc != null) {
							this.value = daos.getInterfaceCardPortDAO().findByPortId(conn, pc.getPortId2());
					} else {
							// Reached only when no connection has this port as its first port. If
							// neither side matches, value stays unset and the result is null.
							pc = daos.getPortConnectionDAO().findByPortId2(conn, connectedPortId);
							if (pc != null) {
								this.value = daos.getInterfaceCardPortDAO().findByPortId(conn, pc.getPortId1());					
							}
					}
					}
				}.select();
	   }

		/**
		* Finds an ProtocolEndPoint by InterfaceCardPortId
		*  
		* @param icPortId
		* @return ProtocolEndPoint
		* @ejb:interface-method
		* @ejb:transaction type="Required"
		*/
		public ProtocolEndPoint findProtocolEndPointByInterfaceCardPort(final int icPortId)
				throws DataCenterException
		{
			return (ProtocolEndPoint) new TransactionTemplate() {
				protected void transaction() throws SQLException {
					// The end point bound to the interface card port, looked up with the port id
					// boxed as an Integer.
					this.value = daos.getProtocolEndPointDAO().findByInterfaceCardPort(conn, new Integer(icPortId));
				}
			}.select();
		}

	  /**
	   * Find PasswordCrendential by Id
	   * 
	   * @param credentialsId
	   * @ejb:interface-method
	   * @ejb:transaction type="Required"
	   */
	   public PasswordCredentials findPasswordCredential(final int credentialsId) {
			return (PasswordCredentials) new TransactionTemplate() {
			  protected void transaction()
				  throws SQLException {
					  // Password-specific row for a credential id, or null when the credential is
					  // of another type.
					  this.value = daos.getPasswordCredentialsDAO().findById(conn, credentialsId);
				  }
			  }.select();
	   }
 
	  /**
	   * Find RsaCrendential by Id
	   * 
	   * @param credentialsId
	   * @ejb:interface-method
	   * @ejb:transaction type="Required"
	   */
	   public RsaCredentials findRsaCredential(final int credentialsId) {
			return (RsaCredentials) new TransactionTemplate() {
			  protected void transaction()
				  throws SQLException {
					  // RSA-specific row for a credential id, or null when the credential is of
					  // another type.
					  this.value = daos.getRsaCredentialsDAO().findById(conn, credentialsId);
				  }
			  }.select();
	   }
 
	  /**
	   * Find SNMPCredential by Id
	   * 
	   * @param credentialsId
	   * @ejb:interface-method
	   * @ejb:transaction type="Required"
	   */
	   public SNMPCredentials findSNMPCredential(final int credentialsId) {
			return (SNMPCredentials) new TransactionTemplate() {
			  protected void transaction()
				  throws SQLException {
					  // SNMP-specific row for a credential id, or null when the credential is of
					  // another type.
					  this.value = daos.getSNMPCredentialsDAO().findById(conn, credentialsId);
				  }
			  }.select();
	   }
}
