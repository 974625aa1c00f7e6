/*
 * Reads a power-outlet XML element and stores an outlet row that ties a parent object's id to a
 * power unit found by name. It then passes the power unit's id to the device-model, networking,
 * property and used-workflow importers. The outlet row is inserted before those four imports run.
 * deletePowerOutlet removes every outlet found for a device.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.PowerOutlet;
import com.quasavio.kanaha.datacentermodel.PowerUnit;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;
import com.quasavio.kanaha.datacentermodel.dao.PowerOutletDAO;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import org.jdom.Element;

public class ImportPowerOutlet extends ImportBase {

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

    ImportPowerOutlet(DAOFactory daos, Connection conn) {
        super(daos, conn);
        networking = new ImportNetworking(daos, conn);
        deviceModel = new ImportDeviceModel(daos, conn);
        properties = new ImportProperties(daos, conn);
        common = new ImportCommon(daos, conn);
    }

    /**
     * Turns a power-unit name into its id. A null result from findByName becomes an
     * ObjectNotFoundException, so an unresolved name never yields an id.
     */
    private int getPowerUnitId(String name) 
    throws SQLException, ObjectNotFoundException 
    {
        PowerUnit powerUnit = daos.getPowerUnitDao().findByName(conn, name);
        if (powerUnit != null)
            return powerUnit.getId();
        throw new ObjectNotFoundException("PowerOutlet", name);
    }

    public String getPowerOutletName(Element data) {
        return data.getAttributeValue("power-outlet");
    }
    public String getPowerOutletNumber(Element data) {
        return data.getAttributeValue("outlet-number");
    }
    // Optional attribute; an outlet is powered when it is absent.
    public boolean getPoweredFlag(Element data) {
        String s = data.getAttributeValue("powered");
        // Boolean.valueOf is true only for "true" in any case. For example, "TRUE" gives true,
        // while "yes" or "1" gives false, and a missing attribute gives true.
        return (s==null) || Boolean.valueOf(s).booleanValue();
    }


    /**
     * Each outlet is deleted by the pair of power unit id and outlet number, not by the device id.
     * A device with no outlets leaves the loop empty and changes nothing.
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

    public void importElement(int parentId, Element data)
    throws SQLException, ImportException {
        // The power unit is resolved first, so an unknown "power-unit" name throws before any row
        // is inserted.
        int powerUnitId = getPowerUnitId(data.getAttributeValue("power-unit"));
        PowerOutlet outlet = new PowerOutlet
            ( new Integer(parentId),
              powerUnitId,
              getPowerOutletNumber(data),
              getPoweredFlag(data));
        // The four sub-imports below are all keyed by powerUnitId, not by parentId.
        daos.getPowerOutletDao().insert(conn, outlet);
        deviceModel.importDcmObjectDeviceModel(powerUnitId,getDeviceModelName(data));
        networking.importNetworking(powerUnitId,getIpAddress(data),data);
        properties.importElements(powerUnitId, data.getChildren("property"));
        common.importUsedWorkflows(powerUnitId, data.getChildren("use-workflow"));
    }

    /**
     * Sets the parent's id as the outlet's owning object. A null parent is rejected before any
     * lookup or insert.
     */
    public void importElement(DcmObject parent, Element xmlData)
            throws SQLException, ImportException {
        if(parent == null)
            throw new ImportException("A parent object must be specified when importing a new power-outlet.");
        importElement(parent.getId(), xmlData);
    }

}
