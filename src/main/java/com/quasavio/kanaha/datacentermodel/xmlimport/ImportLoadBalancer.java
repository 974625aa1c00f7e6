/*
 * Imports load balancer elements and resolves references to load balancers that already exist.
 * importElement reads the element's attributes, resolves the type name to a type id and inserts
 * the load balancer. It then passes the key returned by insert, in turn, to the device model,
 * networking, power outlet, property, workflow, Sap and software stack importers, each of which
 * works on the element or its children. findElement only does lookups, by id first and by name
 * otherwise.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.LoadBalancer;
import com.quasavio.kanaha.datacentermodel.LoadBalancerType;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;

import java.sql.Connection;
import java.sql.SQLException;

import org.jdom.Element;

public class ImportLoadBalancer extends ImportBase {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n"
        + "5724-F75\n(C) Copyright Acme Systems Inc.  2003\nAll Rights Reserved\n"
        + "US Government Users Restricted Rights -"
        + "Use, duplication or \ndisclosure restricted by GSA ADP Schedule "
        + "Contract with Acme Systems Inc.";
    protected final ImportNetworking networking;
    protected final ImportDeviceModel deviceModel;
    protected final ImportProperties properties;
    protected final ImportCommon common;
    protected final ImportSoftware xmlSoftware;
    protected final ImportSap xmlSap;
    protected final ImportPowerUnit xmlPowerUnit;
    ImportLoadBalancer(DAOFactory daos, Connection conn) {
        super(daos, conn);
        networking=new ImportNetworking(daos, conn);
        deviceModel=new ImportDeviceModel(daos, conn);
        properties=new ImportProperties(daos, conn);
        common=new ImportCommon(daos, conn);
        xmlSoftware=new ImportSoftware(daos, conn);
        xmlSap=new ImportSap(daos, conn);
        xmlPowerUnit=new ImportPowerUnit(daos, conn);
    }

    /**
     * As in the customer lookup, an id other than -1 takes precedence over the name. An id of -1
     * with no name yields null rather than an exception.
     */
    public LoadBalancer findElement(Element data) throws SQLException, ImportException {
        int id = getId(data);
        String name = getName(data);
        LoadBalancer loadBalancer=null;
        if (id != -1) {
            loadBalancer = daos.getLoadBalancerDao().findByPrimaryKey(conn, id);
            if (loadBalancer == null) { throw new ObjectNotFoundException("Load Balancer ", Integer.toString(id)); }
        } else if (name != null) {
            loadBalancer = daos.getLoadBalancerDao().findByName(conn, name);
            if (loadBalancer == null) { throw new ObjectNotFoundException("Load Balancer ", name); }
        }
        return loadBalancer;
    }

    /**
     * A type name with no match throws ObjectNotFoundException instead of storing an unresolved
     * type.
     */
    protected int getLoadBalancerTypeId(String name) throws SQLException, ObjectNotFoundException {
        LoadBalancerType type=daos.getLoadBalancerTypeDao().findByName(conn, name);
        if (type==null) throw new ObjectNotFoundException("LoadBalancerType", name);
        return type.getId();
    }

    public void importElement(Element data) throws SQLException, ImportException {
        int id = Integer.parseInt(data.getAttributeValue("id"));
        String name = data.getAttributeValue("name");
        // The type is resolved before the insert, so an unknown type stops the import before any
        // row is written.
        int typeId=getLoadBalancerTypeId(data.getAttributeValue("type"));
        String ipaddress = data.getAttributeValue("ipaddress");
        boolean inMaintenance = Utils.parseBoolean(data.getAttributeValue("in-maintenance"));
        boolean failed = Utils.parseBoolean(data.getAttributeValue("failed"));
        
        LoadBalancer lbalancer=new LoadBalancer(id, DcmObjectType.LOAD_BALANCER,
                                                typeId,
                                                null, name, failed, inMaintenance);
        // Every step below is keyed on lbalancerId, the key that insert returned, because those
        // steps attach rows to the stored load balancer or update it.
        int lbalancerId=daos.getLoadBalancerDao().insert(conn, lbalancer);
        
        deviceModel.importDcmObjectDeviceModel(lbalancerId, data.getAttributeValue("is-device-model"));
        
        // The ipaddress attribute read above is used only here.
        networking.importNetworking(lbalancerId, ipaddress, data);
        
        xmlPowerUnit.importPowerOutlets(lbalancerId, data.getChildren("power-outlet"));
        
        properties.importElements(lbalancerId, data.getChildren("property"));
        
        common.importUsedWorkflows(lbalancerId, data.getChildren("use-workflow"));
        
        xmlSap.importSap(lbalancerId, null, data);
        
        // This runs last, and a missing software-stack attribute is passed on as null.
        xmlSoftware.importDcmObjectSoftwareStack(lbalancerId, data.getAttributeValue("software-stack"));
    }
}
