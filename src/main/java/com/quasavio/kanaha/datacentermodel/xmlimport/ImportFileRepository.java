/*
 * Imports a file repository element. Its attributes become a FileRepository row, and the key
 * returned by insert is then used to link an optional device model and to store the element's
 * property children.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.FileRepository;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;

import java.sql.Connection;
import java.sql.SQLException;

import org.jdom.Element;

public class ImportFileRepository extends ImportBase {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n"
        + "5724-F75\n(C) Copyright Acme Systems Inc.  2003\nAll Rights Reserved\n"
        + "US Government Users Restricted Rights -"
        + "Use, duplication or \ndisclosure restricted by GSA ADP Schedule "
        + "Contract with Acme Systems Inc.";
    protected final ImportProperties properties;
    private final ImportDeviceModel deviceModel;
    
    ImportFileRepository(DAOFactory daos, Connection conn) {
        super(daos, conn);
        properties=new ImportProperties(daos, conn);
        deviceModel=new ImportDeviceModel(daos, conn);
    }
    
    /**
     * The id attribute must be present and numeric, since Integer.parseInt fails on null or
     * non-digit text. The other attributes may be null and are passed through as read.
     */
    public int importElement(Element data) throws SQLException, ImportException {
        int id = Integer.parseInt(data.getAttributeValue("id"));
        String name = data.getAttributeValue("name");
        String ipAddress = data.getAttributeValue("ipaddress");
        String rootPath = data.getAttributeValue("root-path");
        
        FileRepository fileRepository = new FileRepository(id,
                                                            name,
                                                            ipAddress,  
                                                            rootPath);
        int fileRepositoryId=daos.getFileRepositoryDao().insert(conn, fileRepository);
        
        // This must come after the insert, because the device model link updates the stored row.
        deviceModel.importDcmObjectDeviceModel(fileRepositoryId, data.getAttributeValue("is-device-model"));
        
        properties.importElements(fileRepositoryId, data.getChildren("property"));
        
        // Returns the id parsed from the element, not the fileRepositoryId returned by insert.
        return id;
    }
}
