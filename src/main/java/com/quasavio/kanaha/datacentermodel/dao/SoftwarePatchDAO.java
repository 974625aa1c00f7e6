/*
 * Declares storage for SoftwarePatch records: insert, update, delete, single lookups by patch id
 * or name, and lists of all patches or of those matching an approval flag.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.SoftwarePatch;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface SoftwarePatchDAO {

    public int insert(Connection connection, SoftwarePatch obj) throws SQLException;
    public void update(Connection connection, SoftwarePatch obj) throws SQLException;
    public void delete(Connection pConnection, int patchId)	throws SQLException;
    public SoftwarePatch findByPatchId(Connection pConnection, int patchId)
	throws SQLException;
    public SoftwarePatch findByName(Connection pConnection, String name)
	throws SQLException;
    /**
     * The boolean picks the approval state to match: true or false each selects its own set of
     * patches.
     */
    public Collection findByApproved(Connection connection, boolean isApproved) throws SQLException;
    public Collection findAll(Connection pConnection)
	throws SQLException;
    
}
