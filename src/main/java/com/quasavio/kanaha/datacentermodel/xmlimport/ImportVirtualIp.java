package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.VirtualIp;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;

import java.sql.Connection;
import java.sql.SQLException;

import org.jdom.Element;

public class ImportVirtualIp extends ImportBase {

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
  
  ImportVirtualIp(DAOFactory daos, Connection conn) {
    super(daos, conn);
    
    networking = new ImportNetworking(daos, conn);
    deviceModel = new ImportDeviceModel(daos,conn);
    properties = new ImportProperties(daos,conn);
    common = new ImportCommon(daos,conn);}
    
  /**
   * Method to fetch the Virtual Ip represented by the supplied XML virtual-ip data.
   * Will try to determine the virtual Ip in via two ways:
   * <ol>
   * <li>If the supplied data has a 'id' attribute, that id is used to fetch the 
   * VirtualIp from the Database.
   * <li>If the supplied data has a 'name' attribute, that name is used to fetch the 
   * VirtualIp from the Database.
   * </ol>
   * If an object of the appropriate type can not be found, then an 
   * ObjectNotFoundException will be thrown.
   * The primary difference between this method and the importElemnt methods is that
   * this method only find the corresponding objects in the Database, and does not 
   * create any new objects.
   * @param data The XML data representing a virtual IP.
   * @return If found, a VirtualIp object. If not found, an ObjectNotFound exception
   * is thrown.
   */
  public VirtualIp findElement(Element data) throws SQLException, ImportException {
    int id = getId(data);
    String name = getName(data);
    VirtualIp virtualIp = null;
    
    if (id != -1) {
      virtualIp = daos.getVirtualIpDao().findByPrimaryKey(conn, id);
      if (virtualIp == null) 
        throw new ObjectNotFoundException("Virtual IP ", Integer.toString(id));}
    else if (name != null) {
      virtualIp = daos.getVirtualIpDao().findByName(conn, name);
      if (virtualIp == null)
        throw new ObjectNotFoundException("Virtual IP ", name);}
    
    return virtualIp;}
  
  /**
   * Imports a new virtual-ip into the database.
   * @param parentId The id of the parent DcmObject, as this importer typically
   * imports Virtual IPs that belongeto servers, load balancers or some other
   * network object.
   * @param data The XML elemnt describing the virtual IP to import.
   * @throws SQLException If there is an error inserting the information into the database.
   * @throws ImportException If there is an error parsing the supplied data.
   */
  public void importElement(int parentId, Element data) throws SQLException, ImportException {
    int id = getId(data);
    String name = data.getAttributeValue("name");
    String virtualIpAddress = data.getAttributeValue("virtual-ip-address");
    int inTcpPortFirst = Integer.parseInt(data.getAttributeValue("in-tcp-port-first"));
    int inTcpPortLast = Integer.parseInt(data.getAttributeValue("in-tcp-port-last"));
    int outTcpPort = Integer.parseInt(data.getAttributeValue("out-tcp-port"));
    String balancingAlgorithm = data.getAttributeValue("balancing-algorithm");
    
    VirtualIp virtualIp = new VirtualIp(id, name, parentId, null, virtualIpAddress,
                                        inTcpPortFirst, inTcpPortLast, outTcpPort,
                                        balancingAlgorithm);
    int virtualIpId = daos.getVirtualIpDao().insert(conn, virtualIp);
    properties.importElements(virtualIpId, data.getChildren("property"));}
  
  /**
   * Imports a new virtual-ip into the database.
   * @param parent The parent DcmObject, as this importer typically
   * imports Virtual IPs that belongeto servers, load balancers or some other
   * network object. Must not be null.
   * @param xmlData The XML elemnt describing the virtual IP to import.
   * @throws SQLException If there is an error inserting the information into the database.
   * @throws ImportException If no parent is given or there is an error parsing the supplied data.
   */
  public void importElement(DcmObject parent, Element xmlData) throws SQLException, ImportException {
    if (parent == null)
      throw new ImportException("A parent object must be specified when importing a new power-outlet.");

    importElement(parent.getId(), xmlData);}}
