/*
 * Inserts a server under an owner and then imports its sub-elements; findElement looks up an
 * existing server instead. The owner is the given parent, unless the element names a spare pool,
 * in which case the pool becomes the owner. An optional blade admin server and slot are set before
 * the insert. The id the server DAO returns then keys every sub-import, which run in a fixed
 * order.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.BladeAdminServer;
import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.Server;
import com.quasavio.kanaha.datacentermodel.SparePool;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;

import java.sql.Connection;
import java.sql.SQLException;

import org.jdom.Element;

public class ImportServer extends ImportBase {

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
    protected final ImportPowerUnit xmlPower;
    protected final ImportSoftware xmlSoftware;
    protected final ImportSap xmlSap;
    protected final ImportCommon common;

    ImportServer(DAOFactory daos, Connection conn) {
        super(daos, conn);
        networking = new ImportNetworking(daos, conn);
        deviceModel = new ImportDeviceModel(daos, conn);
        properties = new ImportProperties(daos, conn);
        xmlPower = new ImportPowerUnit(daos, conn);
        xmlSoftware = new ImportSoftware(daos, conn);
        xmlSap = new ImportSap (daos, conn);
        common = new ImportCommon(daos, conn);
    }

    /**
     * An id other than -1 takes precedence over the name. For example, id 7 with no matching row
     * throws ObjectNotFoundException even if the name would match. With neither id nor name, null
     * is returned.
     */
    public Server findElement(Element data)
    throws SQLException, ImportException {
        int id = getId(data);
        String name = getName(data);

        Server server = null;

        if (id != -1) {
            server = daos.getServerDao().findByPrimaryKey(conn, id);
            if (server == null)
            	throw new ObjectNotFoundException("Server ", Integer.toString(id));
        }
        else if (name != null) {
            server = daos.getServerDao().findByName(conn, name);
            if (server == null)
            	throw new ObjectNotFoundException("Server ", name);
        }

        return server;
    }


    /**
     * A null parent is rejected. Otherwise the parent's id and object type become the owner, with
     * null application and cluster ids.
     */
    public void importElement(DcmObject parent, Element xmlData)
            throws SQLException, ImportException {
        if(parent == null)
            throw new ImportException("A parent object must be specified when importing a new server.");
        importElement(null, null, parent.getId(), parent.getObjectTypeId(), xmlData);
    }

    public void importElement(Integer applicationId, Integer clusterId, int ownerId, int ownerTypeId, Element data)
    throws SQLException, ImportException {
        // If pool name is not null, find id for that pool, and set
        // the owner fields accordingly.
        String poolName = getPoolName(data);
        // A pool name overrides the owner passed in. For example, parent id 12 with pool "p1"
        // stored as 30 gives owner 30 of type SPARE_POOL.
        if (poolName != null) {
            ownerId = getPoolId(poolName);
            ownerTypeId = DcmObjectType.SPARE_POOL.getId();
        }

        Server server = new Server
            ( getId(data),
              DcmObjectType.SERVER,
              null,
              getName(data),
              getInMaintenance(data),
              getFailed(data),
              getTcpPort(data),
              new Integer(ownerId),
              new Integer(ownerTypeId),
              clusterId
            );
        
        String bladeAdminServerName = data.getAttributeValue("blade-admin-server");
        // "blade-slot" is read only when "blade-admin-server" is present. Without it, any slot
        // attribute is ignored. An unknown admin server name throws before the insert.
        if(bladeAdminServerName != null) {
            server.setBladeAdminServerId(
                    new Integer(getBladeAdminServerId(bladeAdminServerName)));
            server.setBladeSlot(data.getAttributeValue("blade-slot"));
        }

        // The id returned by insert, not the XML id, is what every sub-import is keyed by.
        int serverId = daos.getServerDao().insert(conn, server);
        importSubElements(serverId, data);
    }
    
    /** 
     * Imports the device model, networking, power outlets, SAPs, software,
     * properties and used workflows of a server.
     */
    protected void importSubElements(int serverId, Element xmlData)
    throws SQLException, ImportException {   
        
        // Protected, so a subclass that inserts its own server row can reuse these steps. SAPs get
        // a null interface card port. A failure stops the sequence, leaving the server row and the
        // earlier sub-imports in place.
        deviceModel.importDcmObjectDeviceModel(serverId,getDeviceModelName(xmlData));
        networking.importNetworking(serverId,getIpAddress(xmlData),xmlData);
        xmlPower.importPowerOutlets(serverId, xmlData.getChildren("power-outlet"));
        xmlSap.importSap(serverId, null, xmlData);
        xmlSoftware.importSoftwareAssociation(serverId, xmlData);
        properties.importElements(serverId, xmlData.getChildren("property"));
        xmlSoftware.importDcmObjectSoftwareStack(serverId, getSoftwareStack(xmlData));
        common.importUsedWorkflows(serverId, xmlData.getChildren("use-workflow"));
    }

    /**
     * Turns a spare pool name into its id, and throws ObjectNotFoundException when no pool has
     * that name.
     */
    private int getPoolId(String poolName)
    throws SQLException, ObjectNotFoundException {
        SparePool pool = daos.getSparePoolDao().findByName(conn, poolName);
        if (pool == null)
            throw new ObjectNotFoundException("SparePool", poolName);
        return pool.getId();
    }
    
    /**
     * Turns a blade admin server name into its id, and throws ObjectNotFoundException when none
     * matches.
     */
    private int getBladeAdminServerId(String name)
    throws SQLException, ObjectNotFoundException {
        BladeAdminServer badmin = daos.getBladeAdminServerDao().findByName(conn, name);
        if (badmin == null)
            throw new ObjectNotFoundException("BladeAdminServer", name);
        return badmin.getId();
    }
}
