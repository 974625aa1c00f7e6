package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.Switch;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;

import java.sql.Connection;
import java.sql.SQLException;

import org.jdom.Element;

public class ImportSwitch extends ImportBase {

	public static final String IBM_COPYRIGHT = 
			"Licensed Materials - Property of IBM\n5724-F75\n" +
			"(C) Copyright IBM Corp.  2003\n" +
			"All Rights Reserved\n" +
			"US Government Users Restricted Rights -Use, duplication or \n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected final ImportSwitchNetworking switchNetworking;
  protected final ImportDeviceModel deviceModel;
  protected final ImportProperties properties;
  protected final ImportCommon common;
  protected final ImportSoftware xmlSoftware;
  protected final ImportSap xmlSap;
  protected final ImportPowerUnit xmlPowerUnit;
  
  ImportSwitch(DAOFactory daos, Connection conn) {
    super(daos, conn);

    switchNetworking = new ImportSwitchNetworking(daos, conn);
    deviceModel = new ImportDeviceModel(daos, conn);
    properties = new ImportProperties(daos, conn);
    common = new ImportCommon(daos, conn);
    xmlSoftware = new ImportSoftware(daos, conn);
    xmlSap = new ImportSap(daos, conn);
    xmlPowerUnit = new ImportPowerUnit(daos, conn);}
  
  /**
   * Method to fetch the Switch represented by the supplied XML switch data.
   * Will try to determine the switch in via two ways:
   * <ol>
   * <li> If the supplied data has an 'id' attribute, that id is used to fetch the 
   * switch from the Database.
   * <li> If the supplied data has a 'name' attribute, that name is used to fetch the 
   * switch from the Database.
   * </ol>
   * If an object of the appropriate type can not be found, then an 
   * ObjectNotFoundException will be thrown.
   * The primary difference between this method and the 'importElemnt' method is that
   * this method only find the corresponding objects in the Database, and does not 
   * create any new objects.
   * @throws SQLException
   * @throws ImportException
   */
  public Switch findElement(Element data) throws SQLException, ImportException {
    int id = getId(data);
    String name = getName(data);
    Switch theSwitch = null;
    
    if (id != -1) {
      theSwitch = daos.getSwitchDao().findByPrimaryKey(conn, id);
      if (theSwitch == null) 
        throw new ObjectNotFoundException("Switch ", Integer.toString(id));}
    else if (name != null) {
      theSwitch = daos.getSwitchDao().findByName(conn, name);
      if (theSwitch == null)
        throw new ObjectNotFoundException("Switch ", name);}
    
    return theSwitch;}
  
  /**
   * Import a XML switch elemnt into the database.
   * @param data The XML switch data as a JDOM Element.
   * @throws SQLException If there is an error inserting the data into the datbase.
   * @throws ImportException If there is an format error in the supplied data.
   */
  public void importElement(Element data) throws SQLException, ImportException {
    
    int id = getId(data);
    String name = data.getAttributeValue("name");
    boolean inMaintenance = Utils.parseBoolean(data.getAttributeValue("in-maintenance"));
    boolean failed = Utils.parseBoolean(data.getAttributeValue("failed"));
    String fabric = data.getAttributeValue("fabric");
    
    int fabricId = switchNetworking.getSwitchFabricId( fabric );
    
    Switch swtch = new Switch(id, DcmObjectType.SWITCH, null, name,failed, inMaintenance, fabricId);
                                 
    int switchId = daos.getSwitchDao().insert(conn, swtch);
    
    importSubElements(data, switchId);}
  
  
  protected void importSubElements(Element data, int switchId) throws SQLException, ImportException {
                                  
    String ipaddress = data.getAttributeValue("ipaddress");
    
    deviceModel.importDcmObjectDeviceModel(switchId, data.getAttributeValue("is-device-model"));
    switchNetworking.importNetworking(switchId, ipaddress, data);
    xmlPowerUnit.importPowerOutlets(switchId, data.getChildren("power-outlet"));
    properties.importElements(switchId, data.getChildren("property"));
    common.importUsedWorkflows(switchId, data.getChildren("use-workflow"));
    xmlSap.importSap(switchId, null, data);
    xmlSoftware.importDcmObjectSoftwareStack(switchId, data.getAttributeValue("software-stack"));}}
