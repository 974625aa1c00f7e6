/*
 * Creates power units from XML and inserts power-outlet rows that tie a device id to power units
 * found by name. importPowerUnit and importElement run the same steps. Each inserts the unit,
 * takes the id the DAO returns, and uses that id to import the device model, networking,
 * properties and used workflows. importPowerOutlets is the outlet path that ImportServer calls for
 * each server.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.PowerOutlet;
import com.quasavio.kanaha.datacentermodel.PowerUnit;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;
import com.quasavio.kanaha.datacentermodel.dao.PowerOutletDAO;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class ImportPowerUnit extends ImportBase {

    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor\n" +
        "5724-F75\n" +
        "(C) Copyright Example Vendor Ltd.  2003\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

    protected final ImportNetworking networking;   // High-level importers
    protected final ImportDeviceModel deviceModel;
    protected final ImportProperties properties;
    protected final ImportCommon common;

    ImportPowerUnit(DAOFactory daos, Connection conn) {
        super(daos, conn);
        networking = new ImportNetworking(daos, conn);
        deviceModel = new ImportDeviceModel(daos, conn);
        properties = new ImportProperties(daos, conn);
        common = new ImportCommon(daos, conn);
    }

    /**
     * Turns a power-unit name into its id. A null result from findByName becomes an
     * ObjectNotFoundException labelled "PowerUnit".
     */
    private int getPowerUnitId(String name) 
    throws SQLException, ObjectNotFoundException 
    {
        PowerUnit powerUnit = daos.getPowerUnitDao().findByName(conn, name);
        if (powerUnit != null)
            return powerUnit.getId();
        throw new ObjectNotFoundException("PowerUnit", name);
    }

    public String getPowerUnitName(Element data) {
        return data.getAttributeValue("power-unit");
    }
    public String getPowerOutletNumber(Element data) {
        return data.getAttributeValue("outlet-number");
    }
    // Optional attribute; an outlet is powered when it is absent.
    public boolean getPoweredFlag(Element data) {
        String s = data.getAttributeValue("powered");
        return (s==null) || Boolean.valueOf(s).booleanValue();
    }

    /**
     * Each list entry is cast to Element, and its "power-unit" attribute must name an existing
     * unit. A lookup failure on a later entry throws without undoing the outlets this loop has
     * already inserted. An empty list inserts nothing.
     */
    public void importPowerOutlets(int id, List outlets)
    throws SQLException, ImportException {
        PowerOutletDAO dao = daos.getPowerOutletDao();
        for (Iterator i=outlets.iterator(); i.hasNext(); ) {
            Element outletData = (Element) i.next();
            int powerUnitId = getPowerUnitId(getPowerUnitName(outletData));
            // id is the owning device, wrapped as an Integer. The power unit comes from the
            // element's own attribute.
            PowerOutlet object = new PowerOutlet
                ( new Integer(id),
                  powerUnitId,
                  getPowerOutletNumber(outletData),
                  getPoweredFlag(outletData)
                );
            dao.insert(conn, object);
        }
    }

    /**
     * Deletes each outlet found for the device, keyed by power unit id and outlet number. No
     * outlets means no deletes.
     */
    public void deletePowerOutlet(int dcmObjectId)
    throws SQLException, ImportException {
        PowerOutletDAO dao = daos.getPowerOutletDao();
        // find all outlets attached to the device
        Collection outlets = dao.findByDeviceId(conn, new Integer(dcmObjectId));
        for (Iterator iter = outlets.iterator(); iter.hasNext();) {
            PowerOutlet element = (PowerOutlet)iter.next();
            dao.delete(conn,element.getPowerUnitId(),element.getOutletNumber());
        }
    }

    /**
     * The id that insert returns, not the XML id, keys the device model, networking, property and
     * workflow imports. All four need the unit row to exist, so the insert must come first.
     */
    public void importPowerUnit(Element data)
    throws SQLException, ImportException {
        PowerUnit object = new PowerUnit
            ( getId(data),   // Here we use the id().
              getName(data));
        int objectId = daos.getPowerUnitDao().insert(conn, object);
        deviceModel.importDcmObjectDeviceModel(objectId,getDeviceModelName(data));
        networking.importNetworking(objectId,getIpAddress(data),data);
        properties.importElements(objectId, data.getChildren("property"));
        common.importUsedWorkflows(objectId, data.getChildren("use-workflow"));
    }
    
    /**
     * Runs the same steps as importPowerUnit, so a change to one should be made in the other.
     */
    public void importElement(Element data)
    throws SQLException, ImportException {
        PowerUnit object = new PowerUnit
            ( getId(data),   // Here we use the id().
              getName(data));
        int objectId = daos.getPowerUnitDao().insert(conn, object);
        deviceModel.importDcmObjectDeviceModel(objectId,getDeviceModelName(data));
        networking.importNetworking(objectId,getIpAddress(data),data);
        properties.importElements(objectId, data.getChildren("property"));
        common.importUsedWorkflows(objectId, data.getChildren("use-workflow"));
    }

}
