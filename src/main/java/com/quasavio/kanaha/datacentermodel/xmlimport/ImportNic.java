/*
 * Imports a single NIC element under a parent object, either by parent id or by a DcmObject whose
 * id is used. It uses the inherited importCommonNic to insert the NIC, its interfaces and its
 * properties, then links the NIC to a switch port when connected-to-switch is given. findElement
 * resolves an existing NIC from the element's id. The deviceModel and properties fields declared
 * here hide the superclass fields of the same names, so importCommonNic, which the superclass
 * declares final, keeps using the superclass instances.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.Nic;
import com.quasavio.kanaha.datacentermodel.Switch;
import com.quasavio.kanaha.datacentermodel.SwitchPort;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;
import com.quasavio.kanaha.datacentermodel.dao.SwitchPortDAO;

import java.sql.Connection;
import java.sql.SQLException;

import org.jdom.Element;

/**
 *	Importer for Networking Elements
 */
public class ImportNic extends ImportNetworking {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected final ImportNetworking networking;	
	/**
	 * This field hides ImportNetworking.deviceModel. Code in the superclass still reads the
	 * superclass field.
	 */
	protected final ImportDeviceModel deviceModel;
	// Import components
	protected final ImportProperties properties;
	protected final ImportCommon common;
		
	ImportNic (DAOFactory daos, Connection conn) {
		super (daos, conn);
		this.networking = new ImportNetworking (daos, conn);
		this.deviceModel = new ImportDeviceModel(daos, conn);
		this.properties = new ImportProperties(daos, conn);
		this.common = new ImportCommon(daos, conn);
	}
	
	/**
	 * An id of -1 skips the lookup and returns null. Any other id must name an existing NIC, or
	 * ObjectNotFoundException is thrown.
	 */
	public Nic findElement(Element data) throws SQLException, ImportException {
		int id = getId(data);
		Nic nic = null;
		if (id != -1) {
			nic = daos.getNicDao().findByPrimaryKey(conn, id);
			if (nic == null) {
				throw new ObjectNotFoundException("Nic ", Integer.toString(id));
			}
		}
		return nic;
	}
	
	protected int getSwitchId(String switchName) throws SQLException, ObjectNotFoundException {
		Switch swtch = daos.getSwitchDao().findByName(conn, switchName);
		if (swtch == null) {
			throw new ObjectNotFoundException("Switch", switchName);
		}
		return swtch.getId();
	}
	
	/**
	 * Unlike the inherited importNic, this version checks connected-to-port before parsing it, so
	 * a missing port number is reported as an ImportException that names the switch.
	 */
	public void importElement (int parentId, Element data) throws SQLException, ImportException {
		int nicId = importCommonNic(parentId, data);
		
		// Switch port
		String switchName = data.getAttributeValue("connected-to-switch");
		String switchModule = data.getAttributeValue("connected-to-module");
		if (switchName != null) {
			int switchId = getSwitchId(switchName);
			String switchPortValue = data.getAttributeValue("connected-to-port");
			if (switchPortValue == null) {
				throw new ImportException("Attribute connected-to-port is required when connected-to-switch " + switchName + " is specified");
			}
			int switchPort = Integer.parseInt(switchPortValue);
			SwitchPortDAO dao = daos.getSwitchPortDao();
			SwitchPort port = null;
			if (switchModule == null) {
				port = dao.findBySwitchAndPort(conn, switchId, switchPort);
			} else {
				port = dao.findBySwitchAndModuleAndPort(conn, switchId, switchModule, switchPort);
			}
			if (port != null) {
				if (port.getNicId() != null) {
					throw new ImportException("More then one nic is attached to switch port " + switchName + "/" + switchModule + "/" + switchPort);
				}
				port.setNicId(new Integer(nicId));
				dao.update(conn, port);
			} else if (switchName != null) {
				throw new ObjectNotFoundException("SwitchPort", switchName + "/" + switchModule + "/" + switchPort);
			}
		}
	}

	/**
	 * Rejects a null parent with ImportException, then delegates with the parent's database id.
	 */
	public void importElement (DcmObject parent, Element xmlData) throws SQLException, ImportException {
		if (parent == null) {
			throw new ImportException("A parent object must be specified when importing a new power-outlet.");
		}
		importElement(parent.getId(), xmlData);
	}

}
