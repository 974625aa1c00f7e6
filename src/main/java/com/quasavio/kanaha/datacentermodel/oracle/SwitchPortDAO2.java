/*
 * Rejects a switch port insert or update when another port already points at the same nic, and
 * otherwise hands the write to SwitchPortDAO. The nic row is first read with forUpdate true, then
 * findMultipleByNic lists the ports linked to it. A port whose nic id is null skips the check
 * entirely.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.SwitchPort;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

// Switch port DAO that checks the uniqueness of the nic before insert and update

public class SwitchPortDAO2 extends SwitchPortDAO {
	
    public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of Acme\n" +
		"5724-F75\n"+
		"(C) Copyright Acme Corp.  2003\n" +
        "All Rights Reserved\n" +
		"US Government Users Restricted Rights -Use, duplication or \n"+
	    "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * One NicDAO per DAO instance, used only for the nic lookup in checkUnique.
     */
    private NicDAO nicDAO = new NicDAO();
    
    /** Verify nic access and uniqueness of SwitchPort NicId 
     * 
     */
    private void checkUnique(Connection conn,SwitchPort port) throws SQLException { 
        // We enforce only 1 SwitchPort per Nic
        if(port.getNicId() != null) {
            // get and lock the nic 
            nicDAO.findByPrimaryKey(conn, true, port.getNicId().intValue());
                
            Collection coll = findMultipleByNic(conn,port.getNicId());
            if (coll.size() > 1) 
            {
                throw new SQLException(ErrorCode.dcmRecordNotUnique.getMessage());
            }
            if (coll.size() == 1) 
            {
                final SwitchPort other = (SwitchPort)coll.iterator().next();
                // For example, if port 15 already links nic 42, updating port 15 finds itself and
                // passes. Inserting a new port with id -1 finds 15, and since 15 != -1 it raises
                // dcmRecordNotUnique.
                if (other.getId() != port.getId()) 
                {
                    throw new SQLException(ErrorCode.dcmRecordNotUnique.getMessage());
                }
            }
        }
    }
    
	public int insert(Connection conn, final SwitchPort value) throws SQLException {
        
        // The check runs before any row is written, so a rejected insert leaves all four tables
        // untouched.
        checkUnique(conn,value);
        
		return super.insert(conn,value);
	}
	
	public void update(Connection conn, SwitchPort value) throws SQLException {
	      
        // As with insert, a failed check throws before super.update writes anything.
        checkUnique(conn,value);
        
		super.update(conn,value);
	}
}
