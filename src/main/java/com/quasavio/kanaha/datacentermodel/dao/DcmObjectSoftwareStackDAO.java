/*
 * Declares the calls for links between a data center model object and a software stack: insert,
 * update and delete by link id, and finders by link id, by stack, by object id, or by stack plus
 * an int object type code.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.DcmObjectSoftwareStack;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface DcmObjectSoftwareStackDAO {

    public int insert(Connection conn, DcmObjectSoftwareStack value) throws SQLException;

    public void update(Connection conn, DcmObjectSoftwareStack value) throws SQLException;

    public void delete(Connection conn, int id) throws SQLException;

    public Collection findByStackId(Connection conn, int stackId) throws SQLException;

    /**
     * Gives a single link for one object id, whereas a stack id yields a Collection.
     */
    public DcmObjectSoftwareStack findByDcmObjectId(Connection conn, int dcmId) throws SQLException;

    public Collection findByStackIdAndDcmType(Connection conn, int stackId, int dcmType) throws SQLException;

    public DcmObjectSoftwareStack findById(Connection conn, int id) throws SQLException;
}
