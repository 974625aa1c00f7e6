/*
 * Turns an application XML element into database rows: the application itself, its service level
 * agreement, application-wide objectives, one cluster per child element with a tier taken from
 * document order, a default arrival-rate signal descriptor, properties and SAPs. Each helper
 * importer shares the same DAO factory and connection, so every insert goes through one session.
 * findElement instead looks up an existing application by id or by name.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.Application;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.ServiceLevelAgreement;
import com.quasavio.kanaha.datacentermodel.SignalDescriptor;
import com.quasavio.kanaha.datacentermodel.SignalType;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

import org.jdom.Element;

public class ImportApplication extends ImportBase {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    protected final ImportNetworking networking;

    protected final ImportDeviceModel deviceModel;

    protected final ImportProperties properties;

    protected final ImportCommon common;

    protected final ImportCluster xmlCluster;
    
    protected final ImportSap xmlSap;

    ImportApplication(DAOFactory daos, Connection conn) {
        super(daos, conn);
        this.networking = new ImportNetworking(daos, conn);
        this.deviceModel = new ImportDeviceModel(daos, conn);
        this.properties = new ImportProperties(daos, conn);
        this.xmlCluster = new ImportCluster(daos, conn);
        this.common = new ImportCommon(daos, conn);
        this.xmlSap = new ImportSap(daos, conn);
    }

    /**
     * Resolves by id first, and the name is consulted only when the id attribute equals -1. A
     * missing id attribute makes getId throw NumberFormatException rather than fall through to the
     * name, and with id -1 and no name the method returns null.
     */
    public Application findElement(Element data) throws SQLException, ImportException {
        int id = getId(data);
        String name = getName(data);
        Application app = null;
        if (id != -1) {
            app = daos.getApplicationDao().findByPrimaryKey(conn, id);
            if (app == null)
                throw new ObjectNotFoundException("Application ", Integer.toString(id));
        } else if (name != null) {
            app = daos.getApplicationDao().findByName(conn, name);
            if (app == null)
                throw new ObjectNotFoundException("Application ", name);
        }
        return app;
    }

    protected void importElement(int customerId, Element data) throws SQLException, ImportException, IOException {

    	// Create application
        int id = Integer.parseInt(data.getAttributeValue("id"));
        String name = data.getAttributeValue("name");
        double priority = Double.parseDouble(data.getAttributeValue("priority"));
        boolean inMaintenance = Utils.parseBoolean(data.getAttributeValue("in-maintenance"));
        Application application = new Application(id, DcmObjectType.APPLICATION, null, name,
            priority, inMaintenance, customerId);
        // Every later row references the key returned by insert, not the parsed id attribute.
        int applicationId = daos.getApplicationDao().insert(conn, application);

        // Create sla
        ServiceLevelAgreement agreement = new ServiceLevelAgreement(-1, applicationId);
		// The agreement must exist before clusters are imported, because
		// ImportCluster.importElement looks it up by application id to attach cluster objectives
		// and throws if it is absent.
		int slaId = daos.getServiceLevelAgreementDao().insert(conn, agreement);
		
		// Add SLO if present
		xmlCluster.importServiceLevelObjectives(slaId, null, data.getChildren("service-level-objective"));
		
		// Add clusters if present
        Iterator clusters = data.getChildren("cluster").iterator();
        // Tiers follow document order from zero: the first cluster child gets tier 0, the third
        // gets tier 2.
        int tier = 0;
        while (clusters.hasNext()) {
            Element cluster = (Element) clusters.next();
            xmlCluster.importElement(applicationId, tier, cluster);
            tier ++;
        }
		
		// Add default signal descriptor
		daos.getSignalDescriptorDao().insert(conn, new SignalDescriptor(-1, applicationId, SignalType.ARRIVAL_RATE, null, null, null));

		// Add properties
        properties.importElements(applicationId, data.getChildren("property"));
        
        // Add SAPs
        xmlSap.importSap(applicationId, null, data);
    }
}
