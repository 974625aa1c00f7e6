/*
 * Links a data center object that is already stored to a device model named in the import data, by
 * resolving the name to a device model id and writing that id onto the object's row.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DeviceModel;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;

import java.sql.Connection;
import java.sql.SQLException;

class ImportDeviceModel {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n"
        + "5724-F75\n(C) Copyright Acme Systems Inc.  2003\nAll Rights Reserved\n"
        + "US Government Users Restricted Rights -"
        + "Use, duplication or \ndisclosure restricted by GSA ADP Schedule "
        + "Contract with Acme Systems Inc.";
    private final DAOFactory daos;
    private final Connection conn;

    ImportDeviceModel(DAOFactory daos, Connection conn) {
        this.daos = daos;
        this.conn = conn;
    }

    /**
     * The object must already be inserted, because it is read back by primary key and then
     * updated. A null name leaves the object untouched, and an unknown name throws
     * ObjectNotFoundException before the object is read.
     */
    void importDcmObjectDeviceModel(int dcmObjectId, String deviceModelName) throws SQLException, ImportException {
        if (deviceModelName == null) return;//This dcmObject is not a device model
        
        int deviceModelId=getDeviceModelId(deviceModelName);
        DcmObject dcmObject=daos.getDcmObjectDao().findByPrimaryKey(conn, dcmObjectId);
        dcmObject.setDeviceModelId(new Integer(deviceModelId));
        daos.getDcmObjectDao().update(conn, dcmObject);
    }

    /**
     * Turns a missing device model into ObjectNotFoundException instead of returning an unresolved
     * id.
     */
    private int getDeviceModelId(String deviceModelName) throws SQLException, ObjectNotFoundException {
        DeviceModel deviceModel=daos.getDeviceModelDao().findByName(conn, deviceModelName);
        if (deviceModel==null) throw new ObjectNotFoundException("DeviceModel", deviceModelName);
        return deviceModel.getId();
    }
}
