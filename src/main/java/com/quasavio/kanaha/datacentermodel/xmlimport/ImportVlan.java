package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.Vlan;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;

import java.sql.Connection;
import java.sql.SQLException;

import org.jdom.Element;

public class ImportVlan extends ImportBase {

	public static final String IBM_COPYRIGHT = 
			"Licensed Materials - Property of IBM\n5724-F75\n" +
			"(C) Copyright IBM Corp.  2003\n" +
			"All Rights Reserved\n" +
			"US Government Users Restricted Rights -Use, duplication or \n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected final ImportProperties properties;
  protected final ImportNetworking networking;
	
  ImportVlan(DAOFactory daos, Connection conn) {
    super(daos, conn);
    networking = new ImportNetworking(daos, conn);
    properties = new ImportProperties(daos, conn);}

	// Methods to extract vlan info from xml data
	
  /**
   * Utility method to extract the vlan number from the XML vlan
   * data as an int.
   * @param data The XML data as a JDOM Element.
   * @return The vlan number as an int.
   */
  public int getVlanNumberInt(Element data) {
    return Integer.parseInt(data.getAttributeValue("vlan-number"));}
	
	/**
	 * Method to add a vlan to the specified parent object, which must not be null.
	 * @param parent
	 * @param xmlData
	 * @throws SQLException
	 * @throws ImportException
	 */
	public void importElement(DcmObject parent, Element xmlData) throws SQLException, ImportException {
		if (parent == null)
			throw new ImportException("A parent object must be specified when importing a new subnetwork.");

		importElement(parent.getId(), xmlData);}
	
	/**
	 * Inserts a vlan into the Database.  Will add properties.
	 * If the supplied vlan has an id assigned to it, that value
	 * will be preserved and the new DB vlan will have that id.
	 * @param subnetworkId The Database id of the subnetwork to which the vlan
	 * will be added.
	 * @param data The XML vlan data as a JDOM Element.
	 * @return The DB id of the inserted vlan.
	 * @throws SQLException If there is an error inserting the information into the
	 * database.
	 * @throws ImportException  If there is a data format error.
	 */
	public int importElement(int subnetworkId, Element data) throws SQLException, ImportException {
		String name = getName(data);
    String fabric = getFabricName(data);
    
    if (name == null || name.length() == 0) {
      // Generate a default name
      name = "";
      if (fabric != null && fabric.length() != 0) name = fabric + " - ";
      name += getVlanNumberInt(data);}
    
    Vlan vlan =
			new Vlan(getId(data), DcmObjectType.VLAN, null, name, 
			         getVlanNumberInt(data), getInMaintenance(data),
					     subnetworkId, networking.getSwitchFabricId( fabric ));
		
    int vlanId = daos.getVlanDao().insert(conn, vlan);
		
    properties.importElements(vlanId, data.getChildren( "property" ));
		
		return vlanId;}}
