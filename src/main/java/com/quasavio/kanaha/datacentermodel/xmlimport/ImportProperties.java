/*
 * Writes property rows keyed by component, object id and name through PropertiesDAO.
 * importElements creates only the properties that are not yet stored. setProperty creates a row
 * without checking, and deleteProperties removes every property of an object whatever its
 * component. The component is resolved by name, and "KANAHA" is used when no component is given.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.KanahaComponent;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;
import com.quasavio.kanaha.datacentermodel.dao.PropertiesDAO;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

class ImportProperties {

    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor\n" +
        "5724-F75\n" +
        "(C) Copyright Example Vendor Ltd.  2003\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

    private static final String DEPLOYMENT_ENGINE = "DEPLOYMENT_ENGINE";
    private static final String PACKAGE_REP_DIR = "PackageRepositoryDir";

    private final DAOFactory daos;
    private final Connection conn;

    ImportProperties(DAOFactory daos, Connection conn) {
        this.daos = daos;
        this.conn = conn;
    }

    /**
     * Resolves each "property" element's component before anything else. An unknown component name
     * throws ObjectNotFoundException for that element, after the earlier elements have been
     * created. An existing value is never updated. For example, a second
     * DEPLOYMENT_ENGINE/PackageRepositoryDir definition is silently dropped, and any other repeat
     * only prints a warning.
     */
    void importElements(int id, List props)
    throws SQLException, ImportException {
        PropertiesDAO dao = daos.getPropertiesDao();
        for (Iterator i=props.iterator(); i.hasNext(); ) {
            Element propData = (Element) i.next();
            KanahaComponent component = 
            	getKanahaComponent(propData.getAttributeValue("component"));
            String name = propData.getAttributeValue("name");
            String value = propData.getAttributeValue("value");
            // This is the raw attribute, without the "KANAHA" default. With no component
            // attribute, the exemption test below fails and a warning is printed.
            String componentxml = propData.getAttributeValue("component");
            // A null return means no row exists yet for this component, object and name.
            String alreadyExists = dao.findProperty(conn, component.getId(), id, name);
            // An existing property is not redefined; a warning is printed,
            // except for the deployment engine's PackageRepositoryDir.
            if (alreadyExists == null) {
                dao.create(conn, component.getId(), id, name, value);
            } else if (!(DEPLOYMENT_ENGINE.equals(componentxml) && PACKAGE_REP_DIR.equals(name))) {
                System.out.println("Warning: Ignoring redefinition of Property " +
                    "component=\"" + propData.getAttributeValue("component") + "\""+
                    "name=\"" + name + "\"");
            }
        }
    }
    
    /**
     * Unlike importElements, this creates the row without checking for an existing one. What a
     * duplicate does is left to the DAO.
     */
    public void setProperty(int componentId, int objectId, String key, String value)
    throws SQLException {
        PropertiesDAO dao = daos.getPropertiesDao();
        dao.create(conn,componentId,objectId,key,value);
    }

    /**
     * Deletes by object id only, so properties of every component are removed.
     */
    void deleteProperties(int objectId)
    throws SQLException, ImportException {
        PropertiesDAO dao = daos.getPropertiesDao();
        dao.delete(conn,objectId);
    }
    // We need to dispatch on name, not id
    private KanahaComponent getKanahaComponent(String name) 
    throws ObjectNotFoundException {
    	// We assume if a Kanaha component is not specified, "KANAHA" is the default
        KanahaComponent c = 
        	KanahaComponent.getKanahaComponent(name == null ? "KANAHA" : name);
        // If even the "KANAHA" default is unknown, the exception carries the original name, which
        // may be null.
        if (c != null)
            return c;
        throw new ObjectNotFoundException("KanahaComponent", name);
    }

}
