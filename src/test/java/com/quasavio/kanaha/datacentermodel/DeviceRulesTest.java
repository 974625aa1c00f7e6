/*
 * Checks the rules of the user-interface use case around deleting devices, credentials and end
 * points. One shared use case, built after the database in createDatabase, backs small helpers
 * that create a terminal server, a card on a system, an RS232 port on a card and a connection
 * between two ports. Each test deletes something and then checks which related rows are gone,
 * which survive, and which delete is refused. The last test checks that finders given ids that
 * match nothing return null or an empty list. All tests share one database, so each uses names of
 * its own.
 */
package com.quasavio.kanaha.datacentermodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quasavio.kanaha.util.exception.ErrorCode;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the device jobs rest on: what a device delete takes with it, what it refuses, the
 * default credential of an end point, and finders given ids that match nothing.
 */
public class DeviceRulesTest {

    /**
     * Static so the static helpers can reach it; it is only valid after createDatabase has run.
     */
    private static UserInterfaceUC ui;

    @BeforeClass
    public static void createDatabase() throws Exception {
        TestDatabase.create();
        ui = UCFactory.newUserInterfaceUC();
    }

    static int terminalServer(String name) throws DataCenterException {
        return ui.createTerminalServer(new TerminalServer(-1, DcmObjectType.TERMINALSERVER, null, name));
    }

    static int card(int systemId, String name) throws DataCenterException {
        InterfaceCard card = new InterfaceCard();
        card.setName(name);
        card.setSystemId(systemId);
        return ui.createInterfaceCard(card);
    }

    /**
     * Every port made here is RS232; number is its port number on the card.
     */
    static int port(int cardId, int number) throws DataCenterException {
        InterfaceCardPort port = new InterfaceCardPort();
        port.setInterfaceCardId(cardId);
        port.setPortType(PortType.RS232.getId());
        port.setPortNumber(number);
        return ui.createInterfaceCardPort(port);
    }

    static void connect(int portId1, int portId2) throws DataCenterException {
        PortConnection connection = new PortConnection();
        connection.setPortId1(portId1);
        connection.setPortId2(portId2);
        ui.createPortConnection(connection);
    }

    @Test
    public void deletingADeviceTakesItsCardsPortsConnectionsAndOutlets() throws Exception {
        int ts = terminalServer("ts-gone");
        int peer = terminalServer("ts-peer");
        int card = card(ts, "gone-card");
        int p1 = port(card, 1);
        int p2 = port(card, 2);
        int peerCard = card(peer, "peer-card");
        int q1 = port(peerCard, 1);
        int q2 = port(peerCard, 2);
        // The deleted device's ports sit on the first side of one connection and the second side
        // of the other. The delete must therefore remove connections on either side.
        connect(p1, q1);
        connect(q2, p2);
        int pdu = ui.createPowerUnit(new PowerUnit(-1, "pdu-gone"));
        // Outlets 1 and 2 are on the same unit but feed different devices, so only outlet 1 should
        // go with ts.
        ui.createPowerOutlet(new PowerOutlet(new Integer(ts), pdu, "1"));
        ui.createPowerOutlet(new PowerOutlet(new Integer(peer), pdu, "2"));

        // A single delete call; every assertion below checks a cascade from it.
        ui.deleteTerminalServer(ts);

        assertNull(ui.findTerminalServer(ts));
        assertNull(ui.findInterfaceCard(card));
        assertNull(ui.findInterfaceCardPortByPortId(p1));
        assertNull(ui.findInterfaceCardPortByPortId(p2));
        assertNull(ui.findPortConnectionByPortId(q1));
        assertNull(ui.findPortConnectionByPortId(q2));
        assertNull(ui.findPowerOutlet(pdu, "1"));
        // The peer's card keeps both its ports, even though the connections to them are gone.
        assertEquals(2, ui.findInterfaceCardPortsByCardId(peerCard).size());
        assertNotNull(ui.findPowerOutlet(pdu, "2"));
    }

    @Test
    public void aDeviceWhoseInterfaceStillHasARouteIsNotDeleted() throws Exception {
        int boot = ui.createBootServer(new BootServer(-1, null, "boot-routed"));
        int card = card(boot, "routed-card");
        int subnet = ui.createSubnetwork(new Subnetwork(-1, DcmObjectType.SUBNETWORK, null, null, "10.9.0.0",
                "255.255.255.0", false));
        int iface = ui.createNetworkInterface(new NetworkInterface(-1, "if-boot", true, false, "10.9.0.5", boot, null,
                new Integer(subnet)));
        // A route on the boot server's interface is what makes the delete below refused.
        ui.createRoute(new Route(-1, iface, null, "10.9.0.1"));
        try {
            ui.deleteBootServer(boot);
            fail("deleted a boot server whose interface has a route");
        } catch (DataCenterException e) {
            assertEquals(ErrorCode.uiCantDeleteIterfaceRoutesExist, e.getErrorCode());
        }
        // After the refusal, the boot server, its card and its interface are all still there.
        assertNotNull(ui.findBootServer(boot));
        assertNotNull(ui.findInterfaceCard(card));
        assertNotNull(ui.findNetworkInterface(iface));
    }

    @Test
    public void credentialsGoWithTheirEndPointAndTheDefaultIsCleared() throws Exception {
        int ts = terminalServer("ts-creds");
        ApplicationProtocol ssh = ui.findApplicationProtocolByName("SSH");
        int pep = ui.createProtocolEndPoint(new ProtocolEndPoint(-1, "ssh-creds", ProtocolType.IPV4.getId(), ssh.getId(),
                true, 22, ts, null, null, null, null, true));
        int admin = ui.createUserCredentials(new PasswordCredentials(-1, "admin", "admin", "pw1", null, null, pep));
        int guest = ui.createUserCredentials(new PasswordCredentials(-1, "guest", "guest", "pw2", null, null, pep));
        int snmp = ui.createUserCredentials(new SNMPCredentials(-1, "snmp", "community", pep));
        ProtocolEndPoint endPoint = ui.findProtocolEndPoint(pep);
        // The end point gets admin as its default credential, and then becomes the EXECUTE_COMMAND
        // default of ts.
        endPoint.setDefaultCredentialsId(new Integer(admin));
        ui.updateProtocolEndPoint(endPoint);
        ui.createDefaultProtocolEndPoint(new DefaultProtocolEndPoint(ts, DeviceOperationType.EXECUTE_COMMAND.getId(), pep));

        // A typed finder given the id of a credential of another type returns null.
        assertNull(ui.findPasswordCredential(snmp));
        assertNull(ui.findSNMPCredential(admin));
        assertNull(ui.findRsaCredential(admin));

        ui.deleteUserCredentials(admin);
        // Deleting the credential that is the end point's default is allowed, and it clears the
        // default id to null.
        assertNull(ui.findProtocolEndPoint(pep).getDefaultCredentialsId());
        assertNull(ui.findPasswordCredential(admin));
        assertEquals(2, ui.findUserCredentialsByProtocolEndPointId(pep).size());

        // Deleting the end point also removes its default-end-point entry and the two credentials
        // left on it.
        ui.deleteProtocolEndPoint(pep);
        assertNull(ui.findProtocolEndPoint(pep));
        assertNull(ui.findDefaultProtocolEndPoint(ts, DeviceOperationType.EXECUTE_COMMAND.getId()));
        assertNull(ui.findUserCredential(guest));
        assertNull(ui.findSNMPCredential(snmp));
    }

    @Test
    public void findersGivenUnknownIdsFindNothing() throws Exception {
        int ts = terminalServer("ts-lonely");
        int card = card(ts, "lonely-card");
        int unconnected = port(card, 1);
        // Ids of 99999 match nothing in this data, and a port with no connection or end point
        // serves as the unmatched case for the port finders. Single-result finders give null and
        // list finders give empty lists.
        assertNull(ui.findDeviceModel(99999));
        assertNull(ui.findDeviceModelByName("no-such-model"));
        assertNull(ui.findDeviceModelCategory(99999));
        assertEquals(0, ui.findDeviceModelCategoriesByParentId(99999).size());
        assertNull(ui.findPowerOutlet(99999, "1"));
        assertNull(ui.findSystemByCardId(99999));
        assertNull(ui.findPortByConnectedPort(unconnected));
        assertNull(ui.findPortConnectionByPortId(unconnected));
        assertNull(ui.findProtocolEndPointByInterfaceCardPort(unconnected));
        assertNull(ui.findUserCredential(99999));
        // The terminal server has no end points, so the list is empty, not null.
        assertTrue(ui.findProtocolEndPointsByDevice(ts).isEmpty());
    }
}
