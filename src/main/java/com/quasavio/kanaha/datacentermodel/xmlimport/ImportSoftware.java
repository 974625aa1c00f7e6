/*
 * Reads JDOM elements describing software products, patches, categories, stacks and license pools,
 * and writes them through DAOs from the shared DAOFactory on one JDBC Connection. importElement
 * handles only "software-stack" elements. For those, importSoftwareStack inserts the stack, then
 * its properties, its service access points when it is an image, its device model, its product
 * entries (each with parameters and, optionally, a license pool and broker) and finally
 * aggregation entries that point at child stacks already stored. Products, patches and stacks are
 * keyed by name: a name already stored is skipped with a warning or, for stacks, only has its boot
 * server refreshed. Referenced products, states and child stacks must already exist, or
 * ObjectNotFoundException stops the import.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.BootServer;
import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectSoftwareStack;
import com.quasavio.kanaha.datacentermodel.LicenseBroker;
import com.quasavio.kanaha.datacentermodel.LicenseKey;
import com.quasavio.kanaha.datacentermodel.LicensePool;
import com.quasavio.kanaha.datacentermodel.LicenseType;
import com.quasavio.kanaha.datacentermodel.SoftwareAssociation;
import com.quasavio.kanaha.datacentermodel.SoftwareEntityParameter;
import com.quasavio.kanaha.datacentermodel.SoftwarePatch;
import com.quasavio.kanaha.datacentermodel.SoftwareProduct;
import com.quasavio.kanaha.datacentermodel.SoftwareProductCategory;
import com.quasavio.kanaha.datacentermodel.SoftwareStack;
import com.quasavio.kanaha.datacentermodel.SoftwareStackEntry;
import com.quasavio.kanaha.datacentermodel.SoftwareStackType;
import com.quasavio.kanaha.datacentermodel.SoftwareState;
import com.quasavio.kanaha.datacentermodel.SoftwareType;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;
import com.quasavio.kanaha.datacentermodel.dao.DcmObjectSoftwareStackDAO;
import com.quasavio.kanaha.datacentermodel.dao.SoftwareAssociationDAO;
import com.quasavio.kanaha.datacentermodel.dao.SoftwareStackDAO;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * This class provides support for importing Software into the database.
 *
 */
public class ImportSoftware extends ImportBase
{
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of IBM\n5724-F75\n" +
        "(C) Copyright IBM Corp.  2003\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
    /**
     * Helper importers built over the same DAOFactory and Connection as this object, so their
     * writes go through the same connection as this class's own inserts.
     */
    private final ImportProperties properties;
    private final ImportDeviceModel deviceModel;
    private final ImportCommon common;
    protected final ImportSap xmlSap;
    
    public ImportSoftware(DAOFactory daos, Connection conn)
    {
        super(daos, conn);
        properties= new ImportProperties(daos, conn);
        deviceModel = new ImportDeviceModel(daos, conn);
        common = new ImportCommon(daos, conn);
        xmlSap= new ImportSap(daos, conn);
    }
    
    // -------------------------------------------------------------
    // Software product support
    // -------------------------------------------------------------
    
    // -------------------------------------------------------------
    // XML element attribute getters

    public String getSoftwareName(Element data) 
    {
        return data.getAttributeValue("software");
    }
    
    public String getSoftwareState(Element data) 
    {
        return data.getAttributeValue("state");
    }
    
    /**
     * Links device deviceId to the product named by each software-association child. Each child
     * needs a stored product and a known state name, and only a product marked as a service may be
     * recorded in the running state. When a later child fails, the rows already inserted for
     * earlier children are not undone by this method.
     */
    public void importSoftwareAssociation(int deviceId, Element data) 
        throws SQLException, ImportException 
    {        
        Collection associations = data.getChildren("software-association");
        for (Iterator iterAssoc = associations.iterator(); iterAssoc.hasNext();) 
        {
            Element assoc = (Element) iterAssoc.next();
            String swName = getSoftwareName(assoc);
            SoftwareProduct product = daos.getSoftwareProductDao().findByName(conn, swName);
            if (product == null) 
            {
                throw new ObjectNotFoundException("SoftwareProduct", swName);
            }
            
            SoftwareState sstate = SoftwareState.getSoftwareState(getSoftwareState(assoc));
            if (sstate == null) 
            {
                throw new ObjectNotFoundException("SoftwareState", getSoftwareState(assoc));
            }
            
            int swState = sstate.getId();
            // Example: a product whose isService() is false is rejected when its state attribute
            // names RUNNING, but the same product is accepted in any other state.
            if (!product.isService() && swState == SoftwareState.RUNNING.getId())
            {
                throw new ImportException("Product "+product.getName()+" must be a service to be in running state.");
            }
            daos.getSoftwareAssociationDao().insert(conn, new SoftwareAssociation(product.getId(), deviceId, swState));
        }
    }
    
    
	/**
	 * Delete SoftwareAssociation data associated with a dcm object id
	 * 
	 * @param dcmObjectId ID of the dcm object whose associations are deleted.
	 * 
	 * @throws SQLException
	 * @throws ImportException
	 */
    public void deleteSoftwareAssociation(int dcmObjectId)
        throws SQLException, ImportException 
    {
    	SoftwareAssociationDAO dao = daos.getSoftwareAssociationDao();
    	
    	Collection associations = dao.findByManagedSystemId(conn, dcmObjectId);
    	for(Iterator iter = associations.iterator(); iter.hasNext();)
    	{
    		SoftwareAssociation element = (SoftwareAssociation) iter.next();
    		// Each association is deleted by its product id and managed-system id pair, the key
    		// that the DAO delete takes.
    		dao.delete(conn, element.getProductId(), element.getManagedSystemId());
    	}
    }
    
    
	/**
	 * Links the stored stack named stackName to the DCM object. A null or blank name returns
	 * without touching the database. The stack must already be stored, because its id comes from a
	 * lookup by name, so stacks have to be imported before objects refer to them.
	 */
	public void importDcmObjectSoftwareStack(int dcmObjectId, String stackName) throws SQLException,
			ImportException {
		// if stackName is null or empty string, returns
		if (stackName == null || stackName.trim().length() == 0)
			return;

		// look up the software stack in db
		SoftwareStack swStack = daos.getSoftwareStackDao().findByName(conn,
				stackName);

		// link the software stack to the dcm object
		daos.getDcmObjectSoftwareStackDao().insert(conn,
				new DcmObjectSoftwareStack(-1, swStack.getStackId(),
						dcmObjectId));
	}

	/**
	 * Removes the one stack link that findByDcmObjectId returns for the object; when there is no
	 * link, nothing is deleted.
	 */
	public void deleteDcmObjectSoftwareStack(int dcmObjectId)
			throws SQLException, ImportException {
		DcmObjectSoftwareStackDAO dao = daos.getDcmObjectSoftwareStackDao();

		DcmObjectSoftwareStack stack = dao.findByDcmObjectId(conn, dcmObjectId);
		if (stack != null) {
			dao.delete(conn, stack.getId());
		}
	}
    
    // XML element attribute getters
    // -------------------------------------------------------------
    
    public String getConfigurationData(Element data)
    { 
        return data.getAttributeValue("configuration_data");
    }
    
    public String getInstallPath(Element data)
    { 
        return data.getAttributeValue("install_path");
    }
    
    public String getLicenseFile(Element data)
    { 
        // The attribute read here is spelled licence_file, so XML that uses license_file leaves
        // the value null.
        return data.getAttributeValue("licence_file");
    }
    
    public String getPackagePath(Element data)
    { 
        return data.getAttributeValue("package_path");
    }
    
    public boolean getServiceable(Element data)
    { 
        return Utils.parseBoolean(data.getAttributeValue("service"));
    }

    public String getBootServerName(Element data)
    {
        return data.getAttributeValue("boot-server");
    }
    
    public int getSoftwareTypeId(Element data)
    { 
        String softwareType = data.getAttributeValue("type");
        // A missing "type" attribute yields SOFTWARE rather than a lookup.
        int softwareTypeId = SoftwareType.SOFTWARE;
        
        if (softwareType != null)
        {
            softwareTypeId = SoftwareType.getSoftwareType(softwareType).getId();
        }
        
        return softwareTypeId;
    }
       
    /**
     * new Boolean(String) is true only for "true" in any letter case; a missing attribute or any
     * other text gives false. The same holds for restart, coexist and approved below.
     */
    public boolean getReboot(Element data)
    {
        return new Boolean(data.getAttributeValue("reboot")).booleanValue();
    }

    public boolean getRestart(Element data)
    {
        return new Boolean(data.getAttributeValue("restart")).booleanValue();
    }

    public boolean getCoexist(Element data)
    {
        return new Boolean(data.getAttributeValue("coexist")).booleanValue();
    }

    public boolean getApproved(Element data)
    {
        return new Boolean(data.getAttributeValue("approved")).booleanValue();
    }

        
    // -------------------------------------------------------------
    // Software parameters support

    protected void importSoftwareParameters(int softwareId, Collection parameters)
    throws SQLException, ImportException
    {
        // Each parameter child becomes one row tied to softwareId, with the entry-id slot left
        // null; importSoftwareStackEntryParameters fills the other slot instead, so a parameter
        // row carries either a software id or an entry id. Missing name or value attributes are
        // stored as null.
        Iterator paramIter = parameters.iterator();
        while(paramIter.hasNext())
        {
            Element paramElement = (Element)paramIter.next();

            String name = paramElement.getAttributeValue("name");
            String value = paramElement.getAttributeValue("value");

            daos.getSoftwareEntityParameterDao()
                .insert(conn, new SoftwareEntityParameter(-1, null, new Integer(softwareId), name, value));
        }
    }
    
    protected void importSoftwareStackEntryParameters(int entryId, Collection parameters)
    throws SQLException, ImportException
    {
        // Mirrors importSoftwareParameters, but the entry id goes in the slot before the software
        // id, and the software id stays null.
        Iterator paramIter = parameters.iterator();
        while(paramIter.hasNext())
        {
            Element paramElement = (Element)paramIter.next();

            String name = paramElement.getAttributeValue("name");
            String value = paramElement.getAttributeValue("value");

            daos.getSoftwareEntityParameterDao()
                .insert(conn, new SoftwareEntityParameter(-1, new Integer(entryId), null, name, value));
        }
    }

    
    // -------------------------------------------------------------
    // Software Product Category import support

    private int getCategoryId(Element data)
    throws SQLException
    {
    	  // Returns 0 when the element names no category. An unknown category name is inserted
    	  // with an empty description and then read back by name to learn its id; if that read
    	  // still finds nothing, 0 is returned. So the stored category id is either 0 or the id of
    	  // a stored category.
    	  String categoryName = data.getAttributeValue("category");
    
        if (categoryName == null)
            return 0;
        
        SoftwareProductCategory spc = daos.getSoftwareProductCategoryDao().findByName(conn, categoryName);
        
        if (spc == null)
        {
            spc = new SoftwareProductCategory(-1, categoryName, "");
            
        	daos.getSoftwareProductCategoryDao().insert(conn, spc);
            
            spc = daos.getSoftwareProductCategoryDao().findByName(conn,categoryName);
        	
            if (spc == null)
            	return 0;
        }
        
        return spc.getId();
    }
    
    /**
     * Imports a category and, recursively, its nested software-category children, with this
     * category as their parent. A name already stored is reused; its parent changes only when a
     * non-null parentId differs from the stored one. Example: category X stored under A and
     * imported nested under B is updated to parent B, while the same X imported at top level keeps
     * parent A.
     */
    protected void importSoftwareCategory(Element data, Integer parentId) 
    throws SQLException, ImportException
    {
    	int id = -1;
        String idString = data.getAttributeValue("id");
        if(idString != null)
        {
            // A non-numeric id attribute throws NumberFormatException; without the attribute the
            // id stays -1.
            id = Integer.parseInt(idString);
        }
        
    	  String name = data.getAttributeValue("name");
        String description = data.getAttributeValue("description");
        	
        SoftwareProductCategory spc = daos.getSoftwareProductCategoryDao().findByName(conn, name);
        
        if (spc == null) 
        {
            spc = new SoftwareProductCategory(id, name, description);
        	spc.setParentCategoryId(parentId);
        	// The id returned by insert, not the id attribute, becomes the parent of the nested
        	// children below.
        	id= daos.getSoftwareProductCategoryDao().insert(conn, spc);
        } 
        else 
        {
        	id= spc.getId();
        	
            // if a software category was allocated under parent A, but now it is under parent B, then we move it.
            if (parentId != null && !parentId.equals(spc.getParentCategoryId()))
            {
            	spc.setParentCategoryId(parentId);
            	
            	daos.getSoftwareProductCategoryDao().update(conn, spc);
            }
        }
        
		  // Children are linked to this category's stored id, whether it was just inserted or
		  // found by name.
		  parentId = new Integer(id);
		  for(Iterator i = data.getChildren("software-category").iterator(); i.hasNext(); )
		  {
		      Element softwareProductCategory = (Element)i.next();
		
			    importSoftwareCategory(softwareProductCategory, parentId);
		  }
    }
    
   	/**
   	 * Top-level entry point: the null parent means an existing category keeps whatever parent it
   	 * already has.
   	 */
   	protected void importSoftwareCategory(Element softwareCategory) 
   	throws SQLException, ImportException
   	{
    	  importSoftwareCategory(softwareCategory, null);
   	}
    
	  // -------------------------------------------------------------
    // SoftwareProduct table import support

    protected void importSoftware(Element data, String packagePath)
    throws SQLException, ImportException
    {
        // Inserts a product unless its name is already stored; in that case it prints a warning
        // and returns without touching the stored product or any child elements. A non-null
        // packagePath argument overrides the element's package_path attribute. Device model,
        // properties, parameters and workflows are attached to the id returned by insert, which
        // may differ from the id attribute.
        String name = getName(data);
        
        // Have we seen this name already?
        SoftwareProduct alreadyExists = daos.getSoftwareProductDao().findByName(conn, name);
        
        if (alreadyExists != null)
        {
            System.out.println("Warning: Ignoring redefinition of SoftwareProduct name=\"" + name + "\"");            
            return;
        }
        
        int id = getId(data);
        String package_path;
        if (packagePath == null)
        {
            package_path = getPackagePath(data);
        } else
        {
            package_path = packagePath;
        }
        
        // Building this object calls getCategoryId, which may insert a new category row before the
        // product row itself is written.
        SoftwareProduct swp = new SoftwareProduct(id, null, getName(data), getDescription(data),
                getCategoryId(data),getVersion(data), package_path, getInstallPath(data),getConfigurationData(data), 
                getLicenseFile(data),
                getServiceable(data),getSoftwareTypeId(data));
     
        id = daos.getSoftwareProductDao().insert(conn, swp);
        
        deviceModel.importDcmObjectDeviceModel(id, getDeviceModelName(data));
        
        properties.importElements(id, data.getChildren("property"));
        
        importSoftwareParameters(id, data.getChildren("parameter"));
        
        common.importUsedWorkflows(id, data.getChildren("use-workflow"));
    }
    
    // -------------------------------------------------------------
    // SoftwarePatch table import support

    protected void importSoftwarePatch(Element data, String packagePath)
    throws SQLException, ImportException
    {
        // Follows the same duplicate-name and packagePath rules as importSoftware. A patch has no
        // category, type or parameters, but it records the coexist, restart, reboot and approved
        // flags, each false unless its attribute is "true".
        String name = getName(data);
        
        // Have we seen this name already?
        SoftwarePatch alreadyExists = daos.getSoftwarePatchDao().findByName(conn, name);
        
        if (alreadyExists != null)
        {
            System.out.println("Warning: Ignoring redefinition of SoftwarePatch name=\"" + name + "\""); 
            
            return;
        }
        
        int id = getId(data);
        String package_path;
        if (packagePath == null)
        {
            package_path = getPackagePath(data);
        } else
        {
            package_path = packagePath;
        }
        
        SoftwarePatch swp = new SoftwarePatch(id, null, getName(data), getDescription(data),
                package_path, getInstallPath(data), getConfigurationData(data), getLicenseFile(data), 
                getServiceable(data), getCoexist(data), getRestart(data),
                getReboot(data), getApproved(data));
        id = daos.getSoftwarePatchDao().insert(conn, swp);
        
        deviceModel.importDcmObjectDeviceModel(id, getDeviceModelName(data));
        
        properties.importElements(id, data.getChildren("property"));
        
        common.importUsedWorkflows(id, data.getChildren("use-workflow"));
    }

    // -------------------------------------------------------------
    // SoftwareStack support
    
    public Integer getExpectedState(Element data) throws ObjectNotFoundException
    { 
        String expectedStateString = data.getAttributeValue("expected-state");
        
        // A missing or unknown expected-state throws ObjectNotFoundException that carries the raw
        // attribute value, which may be null.
        SoftwareState sstate = SoftwareState.getSoftwareState(expectedStateString);
        
        if (sstate == null)
        {
            throw new ObjectNotFoundException("SoftwareState", expectedStateString);
        }
        
        return new Integer(sstate.getId());
    }

	  public int getPosition(Element data)
    { 
        // Required attribute: a missing or non-numeric position makes Integer.parseInt throw
        // NumberFormatException.
        return Integer.parseInt(data.getAttributeValue("position"));
    }

    public String getProductName(Element data)
    {
        return data.getAttributeValue("product-name");
    }
    
    protected void importSoftwareStackProduct(int stackid, List productList)
    	throws SQLException, ImportException
    {
        // Each software-stack-product child becomes a stack entry pointing at a stored product,
        // with its position and expected state and no child stack. Its parameters are then
        // attached to the new entry id. When the child holds a software-license-pool, a pool and
        // broker are inserted, and the entry is read back and updated to carry the broker id; a
        // result of -1 means there was no pool, and the entry keeps a null broker.
        for(Iterator iter = productList.iterator(); iter.hasNext();)
        {
            Element stackProduct = (Element) iter.next();
            
            SoftwareProduct swProduct = daos.getSoftwareProductDao().findByName(conn,getProductName(stackProduct));
            
            if (swProduct == null)
            {
                throw new ObjectNotFoundException("SoftwareProduct", getProductName(stackProduct));
            }
            
            // getPosition and getExpectedState are evaluated before the insert, so a bad position
            // or state aborts this child before any row is written for it.
            int entryId= daos.getSoftwareStackEntryDao().insert(conn,
                new SoftwareStackEntry(-1, stackid, getPosition(stackProduct), new Integer(swProduct.getId()), getExpectedState(stackProduct), null));
            
            importSoftwareStackEntryParameters(entryId, stackProduct.getChildren("parameter"));
            
            // Now import license pool
            int licenseBrokerId = importSoftwareLicensePool(entryId,swProduct.getId(),stackProduct.getChild("software-license-pool"));
            
            if (licenseBrokerId != -1) {
            // Now that we have brokerId lets update the entry
            	SoftwareStackEntry entry= daos.getSoftwareStackEntryDao().findByEntryId(conn, entryId);
            	
            	if (entry == null) {
            	    throw new ObjectNotFoundException("SoftwareStackEntry", "" + entryId);
            	}
            	
            	entry.setBrokerId(new Integer(licenseBrokerId)); 
            	
            	daos.getSoftwareStackEntryDao().update(conn, entry);
            }
            
        }
    }
    
    /**
     * The child stack must already be stored, so an aggregated stack has to be imported before the
     * stack that aggregates it.
     */
    public SoftwareStack getChildStack(Element data)
    throws ObjectNotFoundException, SQLException
    {
        String childStackName = data.getAttributeValue("child-stack-name");
        SoftwareStack childStack = daos.getSoftwareStackDao().findByName(conn,childStackName);
        if (childStack == null)
        {
            throw new ObjectNotFoundException("SoftwareStack", childStackName);
        }
        
        return childStack;
    }
    
    /**
     * An aggregation entry leaves product and expected state null and points at a child stack
     * instead, the reverse of a product entry; its parameters are attached in the same way.
     */
    public void importSoftwareStackAggregation(int stackid, List aggregateList)
    throws SQLException, ImportException
    {
        for(Iterator iter = aggregateList.iterator(); iter.hasNext();)
        {
            Element stackEntry = (Element) iter.next();
            
            SoftwareStack childStack = getChildStack(stackEntry);
            
            int entryId= daos.getSoftwareStackEntryDao().insert(conn,
                    new SoftwareStackEntry(-1, stackid, getPosition(stackEntry), null,null, new Integer(childStack.getId())));
            
            importSoftwareStackEntryParameters(entryId, stackEntry.getChildren("parameter"));
            
        }
    }
    
    // XML element attribute getters
    // -------------------------------------------------------------
    
    public int getStackType(Element data)
    { 
        // The stack-type name is resolved through SoftwareStackType, and its id is what the stack
        // stores.
        String stackTypeStr = data.getAttributeValue("stack-type");
        SoftwareStackType stackType = SoftwareStackType.getSoftwareStackType(stackTypeStr);
        return stackType.getId();
    }
   

    public boolean getIsImage(Element data)
    {
        return Utils.parseBoolean(data.getAttributeValue("is-image"));     
    }


    
    
    // -------------------------------------------------------------
    // SoftwareStack table import support

    public Integer getBootServerId(String name)
    throws SQLException, ObjectNotFoundException
    {
        // Returns null rather than throwing when no boot server has this name, so setBootServerId
        // can skip the update.
        BootServer bserver = daos.getBootServerDao().findByName(conn,name);

		if (bserver == null) return null;
        return new Integer(bserver.getId());
    }
    
    public void importSoftwareStack(Element data)
    throws SQLException, ImportException
    {
        // A stack whose name is already stored is not imported again: only its boot server may
        // change, and its properties, entries and other children in the element are ignored. For a
        // new stack this method does not read the boot-server attribute.
        String name = getName(data);
        
        // Have we seen this name already?
    	SoftwareStack sstack = daos.getSoftwareStackDao().findByName(conn, name);
    	if (sstack != null) {
            // the stack already exists: only update its boot server
    		setBootServerId(name,data);
            return;
        }
    	
        sstack = new SoftwareStack(getId(data), getName(data),getStackType(data),getIsImage(data));
        
        // Every later step uses the id returned by insert, not the element's id attribute.
        int id= daos.getSoftwareStackDao().insert(conn, sstack);
        
        properties.importElements(id, data.getChildren("property"));
        
        // Service access points are imported only for image stacks.
        if (getIsImage(data))
        {
            xmlSap.importSap(id, null, data);
        }
        
        deviceModel.importDcmObjectDeviceModel(id, getDeviceModelName(data));
        
        // Product entries are inserted before aggregation entries; each entry's position comes
        // from its XML attribute, not from this order.
        importSoftwareStackProduct(id, data.getChildren("software-stack-product"));
        
        importSoftwareStackAggregation(id, data.getChildren("software-stack-aggregation"));
    }
    
    private void setBootServerId(String stackName, Element data)
    		throws SQLException, ImportException {
        // Does nothing when the element has no boot-server attribute or when no boot server has
        // that name. Otherwise the stack is read again by name and updated with the boot server's
        // id.
        String bootServerName = getBootServerName(data);
        if (bootServerName!= null) {
        	SoftwareStackDAO dao = daos.getSoftwareStackDao();
        	SoftwareStack sstack = dao.findByName(conn, stackName);
        	
        	Integer bootServerId = getBootServerId(bootServerName);
        	
        	if (bootServerId!=null) {
        		sstack.setBootServerId(bootServerId);
        		dao.update(conn, sstack);
        	}
        }
    }
    
    // -------------------------------------------------------------
    // LicenseBroker support
    public int importSoftwareLicensePool(int stackEntryId,int softwareId, Element poolElement) 
    	throws SQLException, ImportException 
    {
    	// Returns -1 when poolElement is null. Otherwise it inserts a license pool, a broker
    	// linked to that pool, the pool's properties, one key row for each count in nbr-of-keys,
    	// and the pool's device model, and returns the broker id.
    	int licenseBrokerId = -1;
    	if (poolElement != null) {
 			// fill in license attributes
 			String startTime = poolElement.getAttributeValue("starttime");
 			String endTime   = poolElement.getAttributeValue("endtime");
 			boolean unlimited = new Boolean(poolElement.getAttributeValue("unlimited")).booleanValue();
 			boolean licenseAtStart = new Boolean(poolElement.getAttributeValue("license-at-start")).booleanValue();
 			boolean licenseAtInstall = new Boolean(poolElement.getAttributeValue("license-at-install")).booleanValue();
 			String owner = poolElement.getAttributeValue("owner");
 			String licenseType = poolElement.getAttributeValue("license-type");
 			// license-type matches case-insensitively: "Cumulative" selects C, "Named" selects N,
 			// and any other value selects B.
 			int iLicenseType = LicenseType.B.getId();
 			if (licenseType.equalsIgnoreCase("Cumulative"))
 				iLicenseType = LicenseType.C.getId();
 			else
 				if (licenseType.equalsIgnoreCase("Named"))
 					iLicenseType = LicenseType.N.getId();

 			String snumberOfKeys = poolElement.getAttributeValue("nbr-of-keys");
 			// nbr-of-keys must be a decimal integer; a count of zero or less inserts no keys.
 			int numberOfKeys = Integer.valueOf(snumberOfKeys).intValue();
 			LicensePool softwarePool = new LicensePool(getId(poolElement), null, getName(poolElement), iLicenseType);
 			// Timestamp.valueOf needs the JDBC escape form yyyy-[m]m-[d]d hh:mm:ss[.f...]; any
 			// other text makes it throw IllegalArgumentException.
 			softwarePool.setFromDate(Timestamp.valueOf(startTime));
 			softwarePool.setToDate(Timestamp.valueOf(endTime));
 			softwarePool.setLicenseAtInstall(licenseAtInstall);
 			softwarePool.setLicenseAtStart(licenseAtStart);
 			softwarePool.setUnlimited(unlimited);
 			softwarePool.setOwner(owner);
 			int poolId =  daos.getLicensePoolDao().insert(conn, softwarePool);
 			// Now handle dedicated pools and update LicenseBroker with pool id
 	        LicenseBroker dedicatedPoolLicenseBroker = new LicenseBroker ("com.quasavio.ejb.licensemanagement.DedicatedPoolLicenseBrokerProxy");
 	        dedicatedPoolLicenseBroker.setLicensePoolId(new Integer(poolId));
 	        // The broker is linked to the new pool before it is inserted; its id, not the pool id,
 	        // is what the stack entry records.
 	        licenseBrokerId = daos.getLicenseBrokerDao().insert(conn, dedicatedPoolLicenseBroker);

 	        // And handle properties for the license
 	        properties.importElements(poolId, poolElement.getChildren("property"));

 	        // And keys elements
 	        for (int i = 0; i < numberOfKeys;i++) {
				// Each key is created not in use and tied to the new pool.
				LicenseKey key = new LicenseKey(DcmObject.NEW_DCM_OBJECT_ID, null,"key");
				key.setInUse(false);
				key.setLicensePoolId(new Integer(poolId));
				daos.getLicenseKeyDao().insert(conn,key);
				
 	        }
 	        
 	        deviceModel.importDcmObjectDeviceModel(poolId, getDeviceModelName(poolElement));
 	        
 	        return licenseBrokerId;
 		}
 		return licenseBrokerId;
    }

    // -------------------------------------------------------------
    // Software import

    public void importElement(Element xmlData) 
    throws SQLException, ImportException
    {
        // Only software-stack elements are acted on; any other element name is ignored without
        // error.
        String name = xmlData.getName();
    
        if (name.equals("software-stack"))
        {
            importSoftwareStack(xmlData);

        }
    }
}
