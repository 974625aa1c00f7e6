/*
 * Reads object ids only: by numeric id, or by object type plus name, so the same name under two
 * types resolves separately.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.DcmObjectId;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;

import java.sql.Connection;
import java.sql.SQLException;

public interface DcmObjectIdDAO {

    public DcmObjectId findByPrimaryKey(Connection conn, int id) throws SQLException;

    public DcmObjectId findByTypeAndName(Connection conn, DcmObjectType objectType, String name) throws SQLException;
}
