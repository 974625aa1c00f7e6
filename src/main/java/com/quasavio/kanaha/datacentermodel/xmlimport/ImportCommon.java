/*
 * Shared import helpers that hold the same DAO factory and connection as ImportBase without
 * extending it: one links an object to existing workflows with direct SQL, the other resolves a
 * load balancer name to its id.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.LoadBalancer;
import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class ImportCommon {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    protected final DAOFactory daos;

    protected final Connection conn;

    ImportCommon(DAOFactory daos, Connection conn) {
        this.daos = daos;
        this.conn = conn;
    }
    
	/**
	 * For each use-workflow child, checks that exactly one WORKFLOW row has the given id before
	 * inserting the DCM_OBJECT_WORKFLOW link, so a missing workflow aborts with
	 * ObjectNotFoundException and no link row. A non-numeric workflow-id throws
	 * NumberFormatException before any query runs.
	 */
	public void importUsedWorkflows(int dcmObjectId, List usedWorkflows) throws SQLException, ImportException {
		Iterator i = usedWorkflows.iterator();
		while (i.hasNext()) {
			Element usedWorkflowData = (Element) i.next();
			String sWorkflowId = usedWorkflowData.getAttributeValue("workflow-id");
			int workflowId = new Integer(sWorkflowId);

			PreparedStatement statement = conn.prepareStatement("SELECT COUNT(*) FROM WORKFLOW " +
					"WHERE WORKFLOW_ID = ?");
			try {
				statement.setString(1, sWorkflowId);
				ResultSet rset = statement.executeQuery();
				// COUNT(*) always returns exactly one row, so the result of next() is not checked.
				rset.next();
				try {
					int count = rset.getInt(1);
					if (count != 1)
						throw new ObjectNotFoundException("workflow", Integer.toString(workflowId));
				} finally {
					// Closing in finally runs even when the count check throws, and the statement
					// is likewise closed before the insert statement is prepared.
					rset.close();
				}
			} finally {
				statement.close();
			}
			statement = conn.prepareStatement("INSERT INTO DCM_OBJECT_WORKFLOW " +
					"(DCM_OBJECT_ID, WORKFLOW_ID) VALUES (?, ?)");
			try {
				statement.setInt(1, dcmObjectId);
				statement.setInt(2, workflowId);
				statement.executeUpdate();
			} finally {
				statement.close();
			}
		}
	}
    
	public int getLoadBalancerId(String name) throws SQLException, ObjectNotFoundException {
		LoadBalancer lbalancer = daos.getLoadBalancerDao().findByName(conn, name);
        if (lbalancer != null)
            return lbalancer.getId();
        throw new ObjectNotFoundException("LoadBalancer", name);
	}

}
