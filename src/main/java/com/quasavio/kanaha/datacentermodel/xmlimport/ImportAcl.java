package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.Acl;
import com.quasavio.kanaha.datacentermodel.DcmObjectId;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

import org.jdom.Element;

/**
 * This class imports Access Control List data from a data center model exported
 * in the XML format.
 */
public class ImportAcl extends ImportBase
{
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" +
			"5724-F75\n" + 
			"(C) Copyright IBM Corp.  2003\n" +
			"All Rights Reserved\n" +
			"US Government Users Restricted Rights -Use, duplication or \n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
			
    /** Properties (key and value pairs) to this object */
    protected final ImportProperties properties;

    /** The object which imports access rule data from a data center model */
    protected final ImportAccessRule xmlAccessRule;

    /**
	 * Constructor requiring a DAO factory and database connection.
	 * 
	 * @param daos DAOFactory in use
	 * @param conn Database connection in use
	 */
	ImportAcl(DAOFactory daos, Connection conn)
	{
		super(daos, conn);
		
		// The rule importer shares this DAO factory and connection, so rules land in the same
		// transaction as their ACL.
		xmlAccessRule = new ImportAccessRule(daos, conn);
		properties = new ImportProperties(daos, conn);
	}
    
    /**
     * Import the Access Control List represented by the specified element,
     * together with its rules.
     * 
     * @param data A JDOM element
     * @return Integer object id (ACL id)
     * @throws SQLException Any database error
     * @throws ImportException Any other error
     */
    public int importElement(Element data)
    throws SQLException, ImportException
    {
        int aclId;
        
        // id is mandatory. If it is missing or not numeric, parseInt throws NumberFormatException
        // before the insert.
        Acl acl = new Acl(
                Integer.parseInt(data.getAttributeValue("id")),
                data.getAttributeValue("name")
        		);

        // Rules are attached to the id returned by insert, not to the id attribute in the XML.
        aclId = daos.getAclDao().insert(conn, acl);
        
        // Only "rule" children are imported. Any other child elements are ignored.
        Iterator rules = data.getChildren("rule").iterator();
        while( rules.hasNext() )
        {
            Element rule = (Element) rules.next();
            xmlAccessRule.importElement(aclId, rule);
        }
        
        return aclId;
    }

    public Acl findElement(Element data)
    throws SQLException, ImportException
    {
        // A -1 from getId is treated as "no id given", and the name is tried next. An id takes
        // precedence over a name when both are present.
        int id = getId(data);
        String name = getName(data);
        Acl acl = null;
        if( id != -1 )
        {
            acl = daos.getAclDao().findByPrimaryKey(conn, id);
            if( acl == null )
            {
                throw new ObjectNotFoundException("Acl ", Integer.toString(id));
            }
        }
        else if( name != null )
        {
            // A name is resolved through the object id lookup restricted to ACL objects, and the
            // ACL is then loaded by that id.
            DcmObjectId dcmObjectId = daos.getDcmObjectIdDao().findByTypeAndName(conn, DcmObjectType.ACL, name);
            if( dcmObjectId == null )
            {
                throw new ObjectNotFoundException("Acl ", name);
            }
            acl = daos.getAclDao().findByPrimaryKey(conn, dcmObjectId.getId());
        }
        // null when neither an id nor a name was given.
        return acl;
    }

}
