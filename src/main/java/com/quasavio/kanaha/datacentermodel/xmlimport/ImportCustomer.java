/*
 * Imports a customer element into the data center model and resolves references to customers that
 * already exist. importElement inserts the customer row first, then passes the key returned by
 * insert to the application, property and Sap importers built in the constructor, so each child
 * row is attached to the newly stored customer. findElement only reads, looking a customer up by
 * id or else by name.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.Customer;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

import org.jdom.Element;

public class ImportCustomer extends ImportBase{
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n"
        + "5724-F75\n(C) Copyright Acme Systems Inc.  2003\nAll Rights Reserved\n"
        + "US Government Users Restricted Rights -"
        + "Use, duplication or \ndisclosure restricted by GSA ADP Schedule "
        + "Contract with Acme Systems Inc.";
    protected final ImportNetworking networking;
    protected final ImportDeviceModel deviceModel;
    protected final ImportProperties properties;
    protected final ImportCommon common;
    protected final ImportApplication xmlApplication;
    protected final ImportSap xmlSap;
    /**
     * Every helper importer gets the same DAO factory and connection, so all rows written during
     * one customer import go through one connection.
     */
    ImportCustomer(DAOFactory daos, Connection conn) {
        super(daos, conn);
        networking=new ImportNetworking(daos, conn);
        deviceModel=new ImportDeviceModel(daos, conn);
        properties=new ImportProperties(daos, conn);
        xmlApplication=new ImportApplication(daos, conn);
        common=new ImportCommon(daos, conn);
        xmlSap=new ImportSap(daos, conn);
    }

    /**
     * The id wins over the name: an id other than -1 is looked up by primary key and the name is
     * ignored. With an id of -1 and no name, no lookup happens and null is returned rather than an
     * exception.
     */
    public Customer findElement(Element data) throws SQLException, ImportException {
        int id = getId(data);
        String name = getName(data);
        Customer customer=null;
        if (id != -1) {
            customer = daos.getCustomerDao().findByPrimaryKey(conn, id);
            if (customer == null) { throw new ObjectNotFoundException("Customer ", Integer.toString(id)); }
        } else if (name != null) {
            customer = daos.getCustomerDao().findByName(conn, name);
            if (customer == null) { throw new ObjectNotFoundException("Customer ", name); }
        }
        return customer;
    }
    public void importElement(Element data) throws SQLException, ImportException, IOException {
        Customer customer=new Customer(getId(data), DcmObjectType.CUSTOMER, null, getName(data));
        // The child imports below use the key returned by insert, not the id read from the
        // element.
        int customerId=daos.getCustomerDao().insert(conn, customer);
        
        for (Iterator applications=data.getChildren("application").iterator(); applications.hasNext(); ) {
            Element application=(Element)applications.next();
            xmlApplication.importElement(customerId, application);
        }
        
        properties.importElements(customerId, data.getChildren("property"));
        
        xmlSap.importSap(customerId, null, data);
    }
}
