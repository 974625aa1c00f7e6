/*
 * Inserts a terminal server row and then attaches its dependent records, all keyed by the id that
 * the insert returns. importElement builds the TerminalServer from the element's id and name, and
 * importSubElements passes that id and the XML to per-kind importers. The constructor builds those
 * importers once over the same DAO factory and connection, so all the writes go through one
 * connection. Service access points are imported last, after the other sub-elements.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.TerminalServer;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;

import java.sql.Connection;
import java.sql.SQLException;

import org.jdom.Element;

public class ImportTerminalServer extends ImportBase {

	public static final String IBM_COPYRIGHT = 
			"Licensed Materials - Property of IBM\n5724-F75\n" +
			"(C) Copyright IBM Corp.  2003\n" +
			"All Rights Reserved\n" +
			"US Government Users Restricted Rights -Use, duplication or \n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected final ImportNetworking networking;
  protected final ImportDeviceModel deviceModel;
  protected final ImportProperties properties;
  protected final ImportPowerUnit xmlPower;
  protected final ImportCommon common;
  protected final ImportSap xmlSap;
  
  ImportTerminalServer(DAOFactory daos, Connection conn) {
    super(daos,conn);
    
    networking = new ImportNetworking(daos, conn);
    deviceModel = new ImportDeviceModel(daos,conn);
    properties = new ImportProperties(daos,conn);
    xmlPower = new ImportPowerUnit(daos,conn);
    common = new ImportCommon(daos,conn);
    xmlSap = new ImportSap(daos,conn);}
    
  /**
   * This method imports a terminal server described by the XML terminal server element
   * into the Database. Will create entries for all embedded objects.
   */
  public void importElement(Element data) throws SQLException, ImportException {
    
    TerminalServer tserver = 
      new TerminalServer(getId(data), DcmObjectType.TERMINALSERVER, null,getName(data));
    
    // Every later import is keyed by the id this insert returns, not by the element's id
    // attribute.
    int serverId = daos.getTerminalServerDao().insert(conn, tserver);
    
    importSubElements(serverId, data);  
    
    xmlSap.importSap(serverId, null, data);}
  
  
  /**
   * Protected, so a subclass can override which sub-elements are imported; the device model comes
   * from the element's device model name, and networking gets both the ip address and the whole
   * element.
   */
  protected void importSubElements(int serverId, Element xmlData) throws SQLException, ImportException {
    deviceModel.importDcmObjectDeviceModel(serverId,getDeviceModelName(xmlData));
    networking.importNetworking(serverId,getIpAddress(xmlData), xmlData);
    xmlPower.importPowerOutlets(serverId, xmlData.getChildren("power-outlet"));
    properties.importElements(serverId, xmlData.getChildren("property"));
    common.importUsedWorkflows(serverId, xmlData.getChildren("use-workflow"));}}
