/*
 * Imports a switch's ports as its network interfaces, reusing the inherited networking import and
 * changing how interface elements are found and stored. importNics walks each switch-module child
 * and each switch-port inside it, and hands every port to importNic, which delegates to the
 * inherited importCommonNic. importAbstractNic turns one switch-port element into a SwitchPort
 * row, reading the module name and the fabric of the enclosing switch from the port's ancestors.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.OSILayer1InterfaceType;
import com.quasavio.kanaha.datacentermodel.SwitchPort;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;

import org.jdom.Element;

class ImportSwitchNetworking extends ImportNetworking {

	public static final String IBM_COPYRIGHT = 
			"Licensed Materials - Property of IBM\n5724-F75\n" +
			"(C) Copyright IBM Corp.  2003\n" +
			"All Rights Reserved\n" +
			"US Government Users Restricted Rights -Use, duplication or \n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  ImportSwitchNetworking(DAOFactory daos, Connection conn) { super(daos, conn); }

  protected int importAbstractNic(int systemId, Element data) throws SQLException, ImportException {
    
    // Unlike name, the id and port-number attributes go through Integer.parseInt, so a missing or
    // non-numeric value throws NumberFormatException instead of falling back to a default.
    int id = Integer.parseInt(data.getAttributeValue("id"));
    String  macaddress       = data.getAttributeValue("macaddress");
    String  name             = data.getAttributeValue("name");
    boolean managed          = Utils.parseBoolean(data.getAttributeValue("managed"));
    boolean failed           = Utils.parseBoolean(data.getAttributeValue("failed"));
    int     portNumber       = Integer.parseInt(data.getAttributeValue("port-number"));
    Element module = data.getParentElement();
    String  moduleName       = module.getAttributeValue("name");
    // The fabric is read from the port's grandparent, so a port must be nested as switch, then
    // switch-module, then switch-port; the fabric id then scopes the vlan name lookup below.
    int switchFabricId = getSwitchFabricId(module.getParentElement().getAttributeValue("fabric"));
    String  vlanName         = data.getAttributeValue("vlan");
    String layer1InterfaceType = data.getAttributeValue("layer1-interface-type");
    // A port with no vlan attribute is stored with a null vlan id.
    Integer vlanId =  vlanName != null ? new Integer(getVlanId(vlanName,switchFabricId)) : null;

    
    SwitchPort port = 
      new SwitchPort(id, null, systemId, macaddress, managed, failed, 
                     moduleName, portNumber, vlanId, null,
                     OSILayer1InterfaceType.getOSILayer1InterfaceType(layer1InterfaceType).getId());
    
    if (name != null) 
      port.setName(name);
    
    return daos.getSwitchPortDao().insert(conn, port);}
  
  void importNic( int systemId, Element data )
  	throws SQLException, ImportException 
  {
  	importCommonNic( systemId, data );
	}
  
  
  protected void importNics( int systemId, Element data ) 
  	throws SQLException, ImportException 
  {
  
  	Iterator modules = data.getChildren( "switch-module" ).iterator();
    while (modules.hasNext()) {
      // Each module contains ports, not nic elements
      Element element = (Element)modules.next();

      // Create the switch port objects    
      Iterator nics = element.getChildren( "switch-port" ).iterator();
      while (nics.hasNext()) {
        Element nic = (Element)nics.next();

        importNic( systemId, nic ); }}}}
