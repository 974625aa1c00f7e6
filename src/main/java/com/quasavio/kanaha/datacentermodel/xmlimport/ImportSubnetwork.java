package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.AddressSpace;
import com.quasavio.kanaha.datacentermodel.DcmObjectId;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.IpaddressRange;
import com.quasavio.kanaha.datacentermodel.Subnetwork;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;
import com.quasavio.kanaha.datacentermodel.dao.IpaddressRangeDAO;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

import org.jdom.Element;

public class ImportSubnetwork extends ImportBase {

	public static final String IBM_COPYRIGHT = 
			"Licensed Materials - Property of IBM\n5724-F75\n" +
			"(C) Copyright IBM Corp.  2003\n" +
			"All Rights Reserved\n" +
			"US Government Users Restricted Rights -Use, duplication or \n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected final ImportProperties properties;
  protected final ImportVlan xmlVlan;
  
  ImportSubnetwork(DAOFactory daos, Connection conn) {
    super(daos, conn);
    xmlVlan = new ImportVlan(daos, conn);
    properties = new ImportProperties(daos, conn);}
  
  // Methods to extract subnetwork attributes
  
  /**
   * Utility method to extract the 'from' field from the XML subnetwork
   * data(the start of an IP address range).
   * @param data The XML data as a JDOM Element.
   * @return The range-start string or null if not present.
   */
  public String getFrom(Element data) {
    return data.getAttributeValue("from");}

  /**
   * Utility method to extract the 'netmask' field from the XML subnetwork
   * data.
   * @param data The XML data as a JDOM Element.
   * @return The netmask string or null if not present.
   */
  public String getNetMask(Element data) {
    return data.getAttributeValue("netmask");}

  /**
   * Utility method to extract the 'to' field from the XML subnetwork
   * data(the end of an IP address range).
   * @param data The XML data as a JDOM Element.
   * @return The range-end string or null if not present.
   */
  public String getTo(Element data) {
    return data.getAttributeValue("to");}
  
  // Methods to import subnetwork objects
  
  /**
   * Inserts a subnetwork into the Database.  It will add blocked ranges, vlans and
   * properties.  If the supplied subnetwork has an id assigned to it, that value
   * will be preserved and the new DB subnetwork will have that id.
   * @param data The XML subnetwork data as a JDOM Element.
   * @return The DB id of the inserted subnetwork.
   * @throws SQLException
   * @throws ImportException
   */
  public int importElement(Element data) throws SQLException, ImportException {
    return importElement(AddressSpace.DATACENTER_ADDRESS_SPACE_ID,data);}
  
  /**
   * Inserts a subnetwork into the Database.  It will add blocked ranges, vlans and
   * properties.  If the supplied subnetwork has an id assigned to it, that value
   * will be preserved and the new DB subnetwork will have that id.
   * @param addrSpaceId The DB ID of the AddressSpace to which this Subnetwork
   * belongs to.
   * @param data The XML subnetwork data as a JDOM Element.
   * @return The DB id of the inserted subnetwork.
   * @throws SQLException if there is an error inserting the information into the
   * database.
   * @throws ImportException if there is a data format error.
   */
  public int importElement(int addrSpaceId, Element data) throws SQLException, ImportException {
    
    // Create the subnetwork object
    Subnetwork subnet = new Subnetwork(getId(data), DcmObjectType.SUBNETWORK, null, getName(data), 
                                       getIpAddress(data), getNetMask(data), getInMaintenance(data));
    subnet.setAddressSpaceId(addrSpaceId);
    int subnetId = daos.getSubnetworkDao().insert(conn, subnet);
    
    // Create the blocked ip address range objects
    IpaddressRangeDAO rangeDao = daos.getIpaddressRangeDao();
    Iterator ranges = data.getChildren("blocked-range").iterator();
    while (ranges.hasNext()) {
      Element rangeData = (Element)ranges.next();
      
      IpaddressRange range = new IpaddressRange(-1, getFrom(rangeData), getTo(rangeData), subnetId);
      rangeDao.insert(conn, range);}
          
    // Import the vlans
    Iterator vlans = data.getChildren("vlan").iterator();
    while (vlans.hasNext()) {
      Element vlan = (Element)vlans.next();
      
      xmlVlan.importElement(subnetId, vlan);}
    
    // Import the properties
    properties.importElements(subnetId, data.getChildren("property"));
    
    return subnetId;}
  
  
  /**
   *  Method to fetch the Subnetwork represented by the supplied XML subnetwork data.
   *  Will try to determine the subnetwork in three ways:
   *  <ol>
   *  <li>If the supplied data has an 'id' attribute, that id is used to fetch the 
   *  subnetwork from the Database.
   *  <li>If the supplied data has an ip address, that ip address is used to
   *  fetch the subnetwork from the Database.
   *  <li>If the supplied data has a 'name' attribute, that name is used to fetch the
   *  subnetwork from the Database.
   *  </ol>
   * If an object of the appropriate type can not be found, then an 
   * ObjectNotFoundException will be thrown.
   */
  public Subnetwork findElement(Element data) throws SQLException, ImportException {
    int id = getId(data);
    String addrSpace = getAddressSpace(data);
    String ipAddress = getIpAddress(data); 
    String name = getName(data);
    Subnetwork subnetwork = null;
    
    if (id != -1) {
      subnetwork = daos.getSubnetworkDao().findByPrimaryKey(conn,id);
      if (subnetwork == null)
        throw new ObjectNotFoundException("Subnetwork ", Integer.toString(id));}
    else if (ipAddress != null) {
        subnetwork = daos.getSubnetworkDao().findByIpaddress(conn, addrSpace, ipAddress );
        if (subnetwork == null)
          throw new ObjectNotFoundException("Subnetwork ", ipAddress );}
    else if (name != null) {
      DcmObjectId dcmObjectId = daos.getDcmObjectIdDao().findByTypeAndName(conn,DcmObjectType.SUBNETWORK,name);
      if (dcmObjectId == null)
        throw new ObjectNotFoundException("Subnetwork ", name);
      subnetwork = daos.getSubnetworkDao().findByPrimaryKey(conn, dcmObjectId.getId());}
    
    return subnetwork;}
  
  
  /**
   * Get the DB id of the AddressSpace whose name is 'name'. The method 
   * throws the ObjectNotFoundException if the AddressSpace is not found in
   * the Database.
   * @param name Name of the AdressSpace we want to find.
   * @return The DB id of the AddressSpace with the supplied name.
   * @throws ObjectNotFoundException
   */
  int getAddressSpaceId(String name) throws SQLException, ObjectNotFoundException {
    AddressSpace addrSpace = daos.getAddressSpaceDAO().findByName(conn, name);
    if (addrSpace != null)
      return addrSpace.getAddressSpaceId();
    else
      throw new ObjectNotFoundException("address-space", name);
  }
  
  /**
   * Method to insert an IP address space into the Database. The name of the
   * address space is fetched via the utility method getAddressSpace(), falling
   * back to the element name. 
   * @param data The XML elements that describes the address space should be provided.
   * @throws SQLException If there was an error inserting the data in the database.
   * @throws ImportException If there was an format error in the data.
   */
  public void importAddressSpace(Element data) throws SQLException, ImportException {
    
    String addrSpaceName = getAddressSpace(data);
    if (addrSpaceName == null)
      addrSpaceName = getName(data);
    
    AddressSpace addrSpace = new AddressSpace();
    addrSpace.setName(addrSpaceName);
    
    int addrSpaceId = daos.getAddressSpaceDAO().insert(conn, addrSpace);
    
    // Add subnetworks
    Iterator subnetworks = data.getChildren("subnetwork").iterator();
    while (subnetworks.hasNext()) {
      Element subnetwork = (Element)subnetworks.next();
      importElement(addrSpaceId, subnetwork);}}}
