package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.datacentermodel.oracle.DAOFactory;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;
import com.quasavio.kanaha.util.SAXEntityResolver;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Locale;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * This class parses a Data Center Model export file (delivered as an XML
 * file) and imports the file into the database.  It can validate that the 
 * XML file is conforms to it's DTD.
 */
public class EditDcm 
{
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" +
			"5724-F75\n" + 
			"(C) Copyright IBM Corp.  2003\n" +
			"All Rights Reserved\n" +
			"US Government Users Restricted Rights -Use, duplication or \n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
			
    /** Database connection */
    private final Connection conn;

    /**
     * Command line only program to initiate an import of
     * one or more Data Center Model files.
     * 
     * @param args
     */
 	public static void main(String[] args) {
 		// Set the system default locale to be US
 		Locale.setDefault(Locale.US);

    	// Relative file names given as arguments resolve against this directory.
    	System.out.println("user.dir=[" + System.getProperty("user.dir") + "]");
 		
        // Open main database connection
 		Connection masterConn = ConnectionManager.getConnection( ConnectionManager.READ_WRITE );
 		long startTime = System.currentTimeMillis();
    	// One worker and one connection serve all files. Each file commits or rolls back on its
    	// own, so earlier files stay committed when a later one fails.
    	EditDcm worker = new EditDcm(new DAOFactory(), masterConn);
 		for (int i = 0; i < args.length; i++) {
 			System.out.println(args[i]);
 			// applyChanges catches every exception, so a failing file does not stop the remaining
 			// ones.
 			worker.applyChanges(args[i]);
 		}
 		long endTime = System.currentTimeMillis();
 		System.out.println("Import took " + (endTime - startTime) + " millisecs");
 		System.out.println("total=" + SqlStatementTemplate.total_count + "; new=" + SqlStatementTemplate.new_count + "; impl=" + SqlStatementTemplate.implicit_count +"; expl=" + SqlStatementTemplate.explicit_count);
        ConnectionManager.closeConnection( masterConn );
 	}

    private final ImportCluster cluster;
    private final ImportServer server;
    private final ImportSparePool sparePool;
    private final ImportSubnetwork subnetwork;
    private final ImportVlan vlan;
    private final ImportPowerUnit powerUnit;
    private final ImportSwitch networkSwitch;
    private final ImportLoadBalancer loadBalancer;
    private final ImportPowerOutlet powerOutlet;
    private final ImportVirtualIp virtualIp;
    private final ImportNic nic;
    private final ImportAcl acl;
    private final ImportAccessRule accessRule;
    private final ImportFileRepository fileRepository;
    private final ImportTerminalServer terminalServer;
    private final ImportSoftware software;

	/**
	 * Create an import object for the specified XML file.
	 * 
	 * @param daos DAOFactory
	 * @param conn Database connection
	 */
	private EditDcm(com.quasavio.kanaha.datacentermodel.dao.DAOFactory daos, Connection conn)
	{
		// All importers share this connection, so their writes fall into the single transaction
		// that applyChanges commits or rolls back.
		this.conn = conn;
		this.cluster = new ImportCluster(daos, conn);
		this.server = new ImportServer(daos, conn);
		this.sparePool = new ImportSparePool(daos, conn);
		this.subnetwork = new ImportSubnetwork(daos, conn);
		this.vlan = new ImportVlan(daos, conn);
		this.powerUnit = new ImportPowerUnit(daos, conn);
		this.networkSwitch = new ImportSwitch(daos, conn);
		this.powerOutlet = new ImportPowerOutlet(daos, conn);
		this.loadBalancer = new ImportLoadBalancer(daos, conn);
		this.virtualIp = new ImportVirtualIp(daos, conn);
		this.nic = new ImportNic(daos, conn);
		this.acl = new ImportAcl(daos, conn);
		this.accessRule = new ImportAccessRule(daos, conn);
		this.fileRepository = new ImportFileRepository(daos, conn);
		this.terminalServer = new ImportTerminalServer(daos, conn);
		this.software = new ImportSoftware(daos, conn);
	}
	
	/**
	 * Parse the specified XML file and import it into the database associated
	 * with this object.  Errors are printed and the transaction is rolled back.
	 * 
	 * @param filename XML file to import.
	 */
	public void applyChanges(String filename)
	{
		SAXBuilder builder = new SAXBuilder();
		builder.setExpandEntities(true);
		// Validation against the DTD happens during build, so a file that breaks the DTD fails
		// before any row is inserted.
		builder.setValidation(true);
		builder.setEntityResolver(new SAXEntityResolver());

        try {
			Document doc = builder.build(filename);
			Element root = doc.getRootElement();
			// A missing "edit-datacenter" element yields null here. The following call then fails
			// and lands in the rollback below.
			Element data = root.getChild("edit-datacenter");
			
			Iterator i = data.getChildren().iterator();
            while( i.hasNext() )
            {
                // Carve off the top level action for this import file
                // and call the appropriate method as specified by the
                // action type
				Element actionElement = (Element) i.next();
				
				// Only "insert" actions are handled. Other action elements are skipped without any
				// message.
				if( actionElement.getName().equals("insert") ) {
				    insertItems(actionElement);
				}
            }
            
            // One commit per file: either all of its inserts are kept or, on any exception, none
            // are.
            this.conn.commit();
        } catch (Exception exc) {
			// With troubles, so rollback self, and display the stack trace,
			// then the user continues, if they want to
        	System.err.println("Error:");
        	exc.printStackTrace(System.err);

        	// A failed rollback is only printed. This method never rethrows, so callers cannot
        	// detect a failed import.
        	try 
        	{
				this.conn.rollback();
			} catch (SQLException sql) {
				// Do the best we can with errors here
	        	System.err.println("Error:");
	        	sql.printStackTrace(System.err);
			}
		}
	}
    
    /**
     * Select the insert items from the XML file.  There should each be
     * a "parent" item followed by an item to insert.
     * 
     * @param data Element object from JDOM
     * @throws SQLException Any SQL/database error
     * @throws ImportException Any error parsing the import XML file
     */
    protected void insertItems(Element data)
    throws SQLException, ImportException
    {
        // A parent stays in effect for all following items until the next "parent" element. Items
        // before any parent get null.
        DcmObject parent = null;

        // Select the individual items from inside the "action"
        // as either a "parent" or individual items to insert
        Iterator i = data.getChildren().iterator();
        while( i.hasNext() )
        {
            Element element = (Element) i.next();
            if( element.getName().equals("parent") )
            {
                // Only the first child of "parent" is used. An empty "parent" element makes next()
                // throw NoSuchElementException.
                Element search = (Element) element.getChildren().iterator().next();
                parent = getDcmObject(search);   
            }
            else
            {
                insertItem(parent, element);
            }
        }
    }

    /**
     * Lookup and return the the DcmObject specified by the search element.
     * 
     * @param data XML element specifying the object to lookup.
     * @return DcmObject that was looked up
     * @throws SQLException Any SQL/database error
     * @throws ImportException Any error parsing the import XML file
     */
    protected DcmObject getDcmObject(Element data)
    throws SQLException, ImportException
    {
        DcmObject object = null;

	    // An unrecognized find element returns null, which then becomes the parent for later
	    // items.
	    if( data.getName().equals("find-spare-pool") ) {
	        object = sparePool.findElement(data);
	    } else if( data.getName().equals("find-subnetwork") ) {
	        object = subnetwork.findElement(data);
	    } else if( data.getName().equals("find-cluster") ) {
	        object = cluster.findElement(data);
	    } else if( data.getName().equals("find-switch") ) {
	        object = networkSwitch.findElement(data);
	    } else if( data.getName().equals("find-load-balancer") ) {
	        object = loadBalancer.findElement(data);
	    } else if( data.getName().equals("find-server") ) {
	        object = server.findElement(data);
	    } else if( data.getName().equals("find-acl") ) {
	        object = acl.findElement(data);
	    }
       
        return object;
    }

    /**
     * Look up and insert the object specified by the data.
     * 
     * @param parent The parent object
     * @param data The object to insert, specified by the XML
     * @throws SQLException Any SQL/database error
     * @throws ImportException Any error parsing the import XML file
     */
    protected void insertItem(DcmObject parent, Element data)
    throws SQLException, ImportException
    {
        // Types that need a parent receive it, and the others ignore it. Unrecognized element
        // names are skipped without error.
        if( data.getName().equals("server") ) {
            server.importElement(parent, data);
        } else if( data.getName().equals("spare-pool") ) {
            sparePool.importElement(data);
        } else if( data.getName().equals("subnetwork") ) {
            subnetwork.importElement(data);
        } else if( data.getName().equals("vlan") ) {
            vlan.importElement(parent, data);
        } else if( data.getName().equals("power-unit") ) {
            powerUnit.importElement(data);
        } else if( data.getName().equals("power-outlet") ) {
            powerOutlet.importElement(parent, data);
        } else if( data.getName().equals("switch") ) {
            networkSwitch.importElement(data);
        } else if( data.getName().equals("load-balancer") ) {
            loadBalancer.importElement(data);
        } else if( data.getName().equals("virtual-ip") ) {
            virtualIp.importElement(parent, data);
        } else if( data.getName().equals("nic") ) {
            nic.importElement(parent, data);
        } else if( data.getName().equals("acl") ) {
            acl.importElement(data);
        } else if( data.getName().equals("rule") ) {
            accessRule.importElement(parent, data);
        } else if( data.getName().equals("file-repository") ) {
            fileRepository.importElement(data);
        } else if( data.getName().equals("terminal-server") ) {
            terminalServer.importElement(data);
        } else if( data.getName().equals("software-stack")) {
        	software.importElement(data);
        }
    }
}
