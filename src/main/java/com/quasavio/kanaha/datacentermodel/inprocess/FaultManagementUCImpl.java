/*
 * Answers fault-management lookups by IP address, each running one DAO query inside a
 * TransactionTemplate's select(), which opens a read-only connection, passes the result back
 * through the template's value field and closes the connection afterwards. Nothing here writes, so
 * no commit is involved.
 */
package com.quasavio.kanaha.datacentermodel.inprocess;

import com.quasavio.kanaha.datacentermodel.FaultManagementUC;
import com.quasavio.kanaha.datacentermodel.ManagedSystem;
import com.quasavio.kanaha.datacentermodel.NetworkInterface;
import com.quasavio.kanaha.datacentermodel.dao.ManagedSystemDAO;
import com.quasavio.kanaha.datacentermodel.dao.NetworkInterfaceDAO;

import java.sql.SQLException;

public class FaultManagementUCImpl extends CommonUCImpl implements FaultManagementUC {
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of IBM\n" +
        "5724-F75\n" +
        "(C) Copyright IBM Corp.  2003\n" + 
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /***
     * ------------------ Fault Management UC ---------------------
     */
    public ManagedSystem findManagedSystemByIpaddress(final String ipaddress) {
        return (ManagedSystem) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                ManagedSystemDAO dao = daos.getManagedSystemDao();
                // The address string goes to the DAO unchanged, and whatever it returns for an
                // unmatched or null address is passed on as is.
                value = dao.findByIpaddress(conn, ipaddress);
            }
        }.select();
    }


    public NetworkInterface findNetworkInterfaceByIpaddress(final String ipaddress) {
        return (NetworkInterface) new TransactionTemplate() {
            protected void transaction() throws SQLException {
                NetworkInterfaceDAO dao = daos.getNetworkInterfaceDao();
                // Runs in its own select(), so it uses a connection separate from the
                // managed-system lookup above.
                value = dao.findByIpaddress(conn, ipaddress);
            }
        }.select();
    }
    
    
}
