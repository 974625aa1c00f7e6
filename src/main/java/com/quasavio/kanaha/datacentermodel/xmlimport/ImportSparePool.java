/*
 * Imports spare-pool elements. importElement resolves the pool's switch fabric and then its VLAN
 * within that fabric, and inserts the pool. importSubElements then attaches the device model,
 * nested software stacks, servers, routing info, properties, service access points, the linked
 * software stack and used workflows, all using the inserted pool id. findElement looks up a stored
 * pool by id, or by name when no id is given. The helper importers built in the constructor share
 * this object's DAOFactory and Connection.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.SparePool;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

import org.jdom.Element;

/**
 * This class provides support for importing spare pools into the database.
 *
 */
public class ImportSparePool extends ImportBase
{
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of IBM\n5724-F75\n" +
        "(C) Copyright IBM Corp.  2003\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
    protected final ImportNetworking networking;
    protected final ImportDeviceModel deviceModel;
    protected final ImportProperties properties;
    protected final ImportCommon common;
    protected final ImportServer xmlServer;
    protected final ImportSoftware xmlSoftware;
    protected final ImportSap xmlSap;

    /**
     * Package-private, so only code in this package can build it.
     */
    ImportSparePool(DAOFactory daos, Connection conn)
    {
        super(daos,conn);
        networking= new ImportNetworking(daos, conn);
        deviceModel= new ImportDeviceModel(daos, conn);
        properties= new ImportProperties(daos, conn);
        xmlServer= new ImportServer(daos, conn);
        common= new ImportCommon(daos, conn);
        xmlSoftware = new ImportSoftware(daos, conn);
        xmlSap= new ImportSap(daos, conn);
    }

    public SparePool findElement(Element data) throws SQLException, ImportException
    {
        // An id other than -1 is used ahead of the name. An id or name that matches no pool
        // throws, while an element with neither returns null.
        int id = getId(data);
        String name = getName(data);

        SparePool sparePool = null;
        
        if(id != -1)
        {
            sparePool = daos.getSparePoolDao().findByPrimaryKey(conn, id);
            if (sparePool == null)
                throw new ObjectNotFoundException("SparePool ", Integer.toString(id));
        }
        else if (name != null)
        {
            sparePool = daos.getSparePoolDao().findByName(conn, name);
            if (sparePool == null)
                throw new ObjectNotFoundException("SparePool ", name);
        }
        
        return sparePool;
    }

    /**
     * Import a spare pool into the data model, including its servers and
     * other sub-elements that belong to the spare pool.
     *
     * @param data The JDOM element from which to extract the data.
     */
    public void importElement(Element data)
        throws SQLException, ImportException
    {
   
        int fabricId= networking.getSwitchFabricId(getFabricName(data));

        // The VLAN number is resolved within the pool's switch fabric, so the fabric id has to be
        // looked up first.
        int vlanId= networking.getVlanId(getVlanNumber(data), fabricId);
        
        SparePool pool =  new SparePool(getId(data), DcmObjectType.SPARE_POOL, null
        							   , getName(data), vlanId);

        // Sub-elements use the id returned by insert, not the id attribute.
        int poolId = daos.getSparePoolDao().insert(conn,pool);

        importSubElements(data, poolId);

    }
    
    protected void importSubElements(Element data, int poolId)
    throws SQLException, ImportException
    {
        //import device model(image) info if present
        deviceModel.importDcmObjectDeviceModel(poolId, getDeviceModelName(data));
    
          // Import software stack if any
        for(Iterator iterStack = data.getChildren("software-stack").iterator(); iterStack.hasNext();)
        {
            Element stack = (Element)iterStack.next();
        
            // Nested stacks are imported before the software-stack attribute is linked at the end,
            // so that attribute can name a stack defined inside this pool.
            xmlSoftware.importSoftwareStack(stack);
        }

        for(Iterator servers = data.getChildren("server").iterator(); servers.hasNext();)
        {
            Element server = (Element)servers.next();

            // Each server child is imported with this pool's id and the SPARE_POOL type id as its
            // owner.
            xmlServer.importElement(null,
                                    null,
                                    poolId,
                                    DcmObjectType.SPARE_POOL.getId(),
                                    server);
        }

        networking.importRoutingInfo(poolId,
                                     DcmObjectType.SPARE_POOL,
                                     data.getChildren("routing-info"));

        properties.importElements(poolId, data.getChildren("property"));
        
        xmlSap.importSap(poolId, null, data);
        
        // importDcmObjectSoftwareStack returns without a link when this attribute is missing or
        // blank.
        xmlSoftware.importDcmObjectSoftwareStack(poolId, data.getAttributeValue("software-stack"));
        
        common.importUsedWorkflows(poolId, data.getChildren("use-workflow"));
    }
}
