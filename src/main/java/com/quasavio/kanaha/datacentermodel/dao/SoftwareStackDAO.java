/*
 * Declares storage for SoftwareStack records: insert, update, delete, and single lookups by name
 * or stack id, with or without a lock flag. It also has lists by stack type, boot server id or
 * image flag, plus a list of all stacks.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.SoftwareStack;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface SoftwareStackDAO {
    
    public int insert(Connection connection, SoftwareStack obj) throws SQLException;
    public void update(Connection connection, SoftwareStack obj) throws SQLException;
    public void delete(Connection pConnection, int stackId)	throws SQLException;
    
    public SoftwareStack findByName(Connection pConnection, String name)
	throws SQLException;
    
 
    
    /**
     * This overload adds a boolean lock flag to the stack-id lookup that follows.
     */
    public SoftwareStack findByStackId(Connection pConnection,
						  boolean lock,
						  int stackId)
	throws SQLException;
    
    public SoftwareStack findByStackId(Connection pConnection, int stackId)
	throws SQLException;
    
    public Collection findByStackType(Connection pConnection, int stackType)
	throws SQLException;
    
    
    /**
     * The boot server id is an Integer, so the type admits null, unlike the int ids elsewhere
     * here.
     */
    public Collection findByBootServerId(Connection pConnection, Integer bootServerId)
	throws SQLException;
    
    
    /**
     * The boolean imageOnly is the caller's filter switch for this list.
     */
    public Collection findByImageType(Connection pConnection, boolean imageOnly)
	throws SQLException;
    
    public Collection findAll(Connection pConnection)
	throws SQLException;
}
