/*
 * Turns a rule element of an import file into an access rule row under an ACL. The source and
 * destination subnetworks are resolved by finding, among the subnetworks of the named address
 * space, one that contains each given IP address. Ports and options are copied from attributes
 * before the built rule is passed to the access rule DAO. ImportAcl calls the id-based overload
 * for rules nested in an ACL, while the parent-based overload takes the ACL id from the enclosing
 * parent object.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.AccessRule;
import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.Subnetwork;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import org.jdom.Element;

/**
 * This class imports access rule data from a data center model exported
 * in the XML format.
 */
public class ImportAccessRule extends ImportBase
{
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" +
			"5724-F75\n" + 
			"(C) Copyright IBM Corp.  2003\n" +
			"All Rights Reserved\n" +
			"US Government Users Restricted Rights -Use, duplication or \n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
			
    /** Properties (key and value pairs) to this object */
    protected final ImportProperties properties;

    /**
	 * Constructor requiring a DAO factory and database connection.
	 * 
	 * @param daos DAOFactory in use
	 * @param conn Database connection in use
	 */
	ImportAccessRule(DAOFactory daos, Connection conn)
	{
		// The base class holds the DAO factory and connection used below for the subnetwork
		// lookups and the insert.
		super(daos, conn);
		
		properties = new ImportProperties(daos, conn);
	}
    
    protected int getSubnetworkId(String addrSpace, String ipaddress, Element data)
    throws SQLException, ObjectNotFoundException
    {
        // A missing address space attribute falls back to the "DEFAULT" space.
        if( addrSpace == null )
        {
            addrSpace = "DEFAULT";
        }
        Collection subnetworks = daos.getSubnetworkDao().findByAddressSpace(conn, addrSpace);
        Iterator si = subnetworks.iterator();
        while( si.hasNext() )
        {
            Subnetwork subnetwork = (Subnetwork) si.next();
            if( subnetwork.isIpaddressOnSubnetwork(ipaddress) )
            {
                return subnetwork.getId();
            }
        }
        throw new ObjectNotFoundException("Subnetwork", ipaddress + "@" + addrSpace);
    }

    void importElement(int aclId, Element data)
    throws SQLException, ImportException
    {
        int position;
        String target;
        String protocol;
        int sourceSubnetId;
        Integer sourceFirstPort;
        Integer sourceLastPort;
        int destSubnetId;
        Integer destFirstPort;
        Integer destLastPort;
        String options;
        
        // parseInt throws NumberFormatException when the position attribute is missing or not a
        // number, before any lookup runs.
        position = Integer.parseInt(data.getAttributeValue("position"));
        
        target = data.getAttributeValue("target");
        protocol = data.getAttributeValue("protocol");
        // Both subnetwork lookups run before the insert, so an address with no matching subnetwork
        // stops the import before any row is written for this rule.
        sourceSubnetId = getSubnetworkId(data.getAttributeValue("source-address-space"), data.getAttributeValue("source-subnet"), data); 
        sourceFirstPort = stringToInteger( data.getAttributeValue("source-first-port") );
        sourceLastPort = stringToInteger( data.getAttributeValue("source-last-port") );
        destSubnetId = getSubnetworkId(data.getAttributeValue("destination-address-space"), data.getAttributeValue("destination-subnet"), data);
    	destFirstPort = stringToInteger( data.getAttributeValue("destination-first-port") );
    	destLastPort = stringToInteger( data.getAttributeValue("destination-last-port") );
        options = data.getAttributeValue("options");

        // The rule is built with -1 as its id and the given ACL id as its owner.
        AccessRule rule = new AccessRule(
                -1,
                aclId,
                position,
                target,
                protocol,
                sourceSubnetId,
                sourceFirstPort,
                sourceLastPort,
                destSubnetId,
                destFirstPort,
                destLastPort,
                options
        		);

        daos.getAccessRuleDao().insert(conn, rule);
    }

    /**
     * Import an access rule under the given parent ACL.
     */
    public void importElement(DcmObject parent, Element xmlData)
    throws SQLException, ImportException
    {
       
        // A rule listed in an insert action needs a preceding parent element; without one this
        // throws ImportException.
        if( parent == null )
        {
            throw new ImportException("A parent object must be specified when importing a new power-outlet.");
        }
        
        importElement(parent.getId(), xmlData);
    }
}
