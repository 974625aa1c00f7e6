/*
 * For each "sap" child of a device element, inserts a protocol end point, its default-operation
 * rows, its credentials and its device model. If one credential is flagged as default, the end
 * point row is updated to point at it. The insert, then credentials, then update order is needed
 * because each credential stores the end point's new id, while the end point stores the default
 * credential's id. NO_DEFAULT_CREDENTIALS is the sentinel that importCredentials returns when no
 * credential is flagged as default.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.ApplicationProtocol;
import com.quasavio.kanaha.datacentermodel.DefaultProtocolEndPoint;
import com.quasavio.kanaha.datacentermodel.DeviceOperationType;
import com.quasavio.kanaha.datacentermodel.PasswordCredentials;
import com.quasavio.kanaha.datacentermodel.ProtocolEndPoint;
import com.quasavio.kanaha.datacentermodel.ProtocolType;
import com.quasavio.kanaha.datacentermodel.RsaCredentials;
import com.quasavio.kanaha.datacentermodel.SNMPCredentials;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import org.jdom.Element;

public class ImportSap extends ImportBase {

    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor\n" +
        "5724-F75\n" +
        "(C) Copyright Example Vendor Ltd.  2003\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

    private final ImportProperties properties;
    private final ImportDeviceModel deviceModel;
    private final ImportCommon common;
    /**
     * The sentinel returned when no credential is flagged "is-default". The update of the end
     * point is then skipped.
     */
    private final int NO_DEFAULT_CREDENTIALS = -1;
    
    ImportSap(DAOFactory daos, Connection conn) {
        super(daos, conn);
        properties = new ImportProperties(daos, conn);
        deviceModel = new ImportDeviceModel(daos, conn);
        common = new ImportCommon(daos, conn);
    }

    public int getPort(Element data) {
        // A missing or non-numeric "port" makes Integer.parseInt throw NumberFormatException,
        // which is not caught here.
        return Integer.parseInt(data.getAttributeValue("port"));
    }

    public String getProtocolType(Element data) {
        return data.getAttributeValue("protocol-type");
    }

    public String getApplicationProtocol(Element data) {
        return data.getAttributeValue("app-protocol");
    }

    public boolean isAuthCompulsory(Element data) {
        return Utils.parseBoolean(data.getAttributeValue("auth-compulsory"));
    }

    public String getOperationTypeDefault(Element data) {
        return data.getAttributeValue("operation-type");
    }    
    
    /**
     * A null collection returns at once. Each element must carry "operation-type", because the
     * equals call runs on its value. The value "unknown" is skipped, and any other value is
     * resolved by name to a row that links the device, the operation type and the SAP.
     */
    private void importDefaultOperationType(int deviceId, int sapId, Collection defaultOps) throws SQLException {
        if (defaultOps == null) return;
        Iterator iterDefOps = defaultOps.iterator();
        Element defOp = null;
        while (iterDefOps.hasNext()) {
            defOp = (Element) iterDefOps.next();
            if (getOperationTypeDefault(defOp).equals("unknown")) continue;
            DefaultProtocolEndPoint dpep = new DefaultProtocolEndPoint(deviceId, DeviceOperationType.getDeviceOperationType(getOperationTypeDefault(defOp)).getId(), sapId);
            daos.getDefaultProtocolEndPointDAO().insert(conn, dpep);
        }
    }

    /**
     * interfaceCardPortId may be null, as ImportServer passes it. Each SAP is processed completely
     * before the next one, so a failure leaves the earlier SAPs stored.
     */
    public void importSap(int deviceId, Integer interfaceCardPortId, Element data)
    throws SQLException, ImportException {
        Collection saps = data.getChildren("sap");
        Iterator iterSap = saps.iterator();
        int defaultCredentials;
        while (iterSap.hasNext()) {
            
            Element sapElement = (Element) iterSap.next();
            // The protocol-type name is resolved and dereferenced at once, with no null check on
            // the lookup.
            int protocolTypeId = ProtocolType.getProtocolType(getProtocolType(sapElement)).getId(); 
            ApplicationProtocol appProtocolType = null;   
            String appProtocol = getApplicationProtocol(sapElement);
            // "app-protocol" is optional. When it is absent, or no protocol has that name, 0 is
            // stored as the application protocol id.
            if (appProtocol != null) {
                appProtocolType = daos.getApplicationProtocolDAO().findByName(conn, appProtocol);
            }
       
            ProtocolEndPoint pep = new ProtocolEndPoint(getId(sapElement), 
                    null,
                    getName(sapElement), 
                    protocolTypeId,
                    appProtocolType == null ? 0 : appProtocolType.getId(), 
                    isAuthCompulsory(sapElement), 
                    getPort(sapElement), 
                    null,
                    sapElement.getAttributeValue("domain"),
                    sapElement.getAttributeValue("context"),
                    sapElement.getAttributeValue("other-type-description"),    
                    null,
                    Boolean.valueOf(sapElement.getAttributeValue("host")).booleanValue());
            pep.setIcPortId(interfaceCardPortId);
            pep.setManagedSystemId(new Integer(deviceId));
            // The id returned here, not the XML id, is what default operations, credentials and
            // the device model refer to.
            int id = daos.getProtocolEndPointDAO().insert(conn, pep);
            importDefaultOperationType(deviceId, id, sapElement.getChildren("default-sap"));
            defaultCredentials = importCredentials(id,sapElement);
            if (defaultCredentials != NO_DEFAULT_CREDENTIALS){
            	// The object still holds the XML id from construction, so setId gives it the
            	// stored id before the update. Without it, update would target the XML id instead.
            	pep.setId(id);
            	pep.setDefaultCredentialsId(new Integer(defaultCredentials));
            	daos.getProtocolEndPointDAO().update(conn, pep);
            }
            deviceModel.importDcmObjectDeviceModel(id, getDeviceModelName(sapElement));
        }
    }

    public boolean isDefaultCredentials (Element data) {
        return Utils.parseBoolean(data.getAttributeValue("is-default")); 
    }
   
    /**
     * Inserts every "credentials" child and returns the stored id of the one flagged "is-default",
     * or -1 if none is. For example, a first credential that is not default and a second one
     * stored as 42 and flagged default return 42.
     */
    public int importCredentials(int pepId, Element data)
            throws SQLException, ImportException {
        int defaultCredentialsId = NO_DEFAULT_CREDENTIALS;    
        int credentialsId;
        String searchKey;
        Collection credentials = data.getChildren("credentials");
        Iterator iterCredentials = credentials.iterator();
        while (iterCredentials.hasNext()) {  
            Element userCredentials = (Element) iterCredentials.next();
            credentialsId = getId(userCredentials);
            searchKey = userCredentials.getAttributeValue("search-key");
            
            // Only the first child element is read, and its name selects the credential kind. With
            // an unrecognised name nothing is inserted, and credentialsId keeps the XML id.
            Element child = (Element) userCredentials.getChildren().iterator().next();
            if(child.getName().equals("password-credentials")){
                credentialsId = importPasswordCredentials(credentialsId,pepId,searchKey, child);
            } else if (child.getName().equals("rsa-credentials")){
                credentialsId = importRsaCredentials(credentialsId, pepId, searchKey, child);
            } else if (child.getName().equals("snmp-credentials")){
                credentialsId = importSNMPCredentials(credentialsId, pepId, searchKey, child);
            }
            
            if (isDefaultCredentials(userCredentials)){
            	// The check runs after the insert, so when a second default is found, it has
            	// already been stored before the ImportException is thrown.
            	if (defaultCredentialsId != NO_DEFAULT_CREDENTIALS){
            		throw new ImportException("Default credentials is declared " +
            									" multiple times for SAP id " + pepId);
            	}
            	defaultCredentialsId = credentialsId;
            }    
        } 
        
        return defaultCredentialsId;
    }
     
    /**
     * The XML id is handed to the DAO, and the id the DAO returns is what importCredentials may
     * record as the default.
     */
    public int importPasswordCredentials(int credentialsId, int pepId, String searchKey, Element data)
            throws SQLException, ImportException {
        PasswordCredentials passCred;
        passCred = new PasswordCredentials ( credentialsId,
                                             searchKey, 
                                             data.getAttributeValue("username"),
                                             pepId);
        passCred.setPassword(data.getAttributeValue("password"));
        passCred.setEnablePassword(data.getAttributeValue("enable-password"));
        passCred.setKeyFingerPrint(data.getAttributeValue("fingerprint"));
        passCred.setProtocolEndPointId(pepId);        
        return daos.getPasswordCredentialsDAO().insert(conn, passCred);

    }

    /**
     * Builds RSA credentials from the key attributes. The id the DAO returns becomes the
     * credentials id that importCredentials uses.
     */
    public int importRsaCredentials(int credentialsId, int pepId, String searchKey, Element data)
        throws SQLException, ImportException{
        RsaCredentials rsaCred;
        
        rsaCred = new RsaCredentials (  credentialsId,
                                        searchKey,
                                        data.getAttributeValue("username"),
                                        pepId);
        rsaCred.setPublicKey(data.getAttributeValue("public-key"));
        rsaCred.setPrivateKey(data.getAttributeValue("private-key"));
        rsaCred.setPassPhrase(data.getAttributeValue("pass-phrase"));
        rsaCred.setProtocolEndPointId(pepId);
        return daos.getRsaCredentialsDAO().insert(conn, rsaCred);
    }

    /**
     * Only the "community" attribute is read for SNMP credentials. The DAO's returned id is used
     * as with the other kinds.
     */
    public int importSNMPCredentials (int credentialsId, int pepId, String searchKey, Element data) 
    throws SQLException, ImportException{
        SNMPCredentials snmpCred;
        
        snmpCred = new SNMPCredentials ( credentialsId,
                                         searchKey,
                                         data.getAttributeValue("community"),
                                         pepId);
        snmpCred.setProtocolEndPointId(pepId);
        return daos.getSNMPCredentialsDAO().insert(conn, snmpCred);
    }
}
