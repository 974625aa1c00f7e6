/*
 * Runs the user-interface use case through create, find, update and delete for each kind of device
 * data. Every test makes its own objects on the database built once by createDatabase. Lists are
 * compared by turning them into "[a, b]" strings with names, so these checks fix both content and
 * order. Cards are made on systems, ports on cards, connections between ports, and end points on
 * systems or ports, so tests build them in that order before checking lookups between them.
 */
package com.quasavio.kanaha.datacentermodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Devices through UCFactory: device models and their category tree, power units and outlets,
 * terminal, boot and blade admin servers, interface cards, ports and port connections, protocol
 * end points.
 */
public class DeviceUseCaseTest {

    @BeforeClass
    public static void createDatabase() throws Exception {
        TestDatabase.create();
    }

    /**
     * Items that are not DcmObject are cast to DeviceModelCategory, so any other element type
     * throws ClassCastException. Names keep the collection's iteration order, which the string
     * comparisons depend on.
     */
    static List names(Collection objects) {
        List result = new ArrayList();
        for (Iterator i = objects.iterator(); i.hasNext();) {
            Object o = i.next();
            result.add(o instanceof DcmObject ? ((DcmObject) o).getName() : ((DeviceModelCategory) o).getName());
        }
        return result;
    }

    /**
     * A null parentId makes a top-level category, as network and computer show below.
     */
    static DeviceModelCategory category(String name, String description, Integer parentId) {
        DeviceModelCategory category = new DeviceModelCategory(-1, name, description);
        category.setParentCategoryId(parentId);
        return category;
    }

    @Test
    public void deviceModelsAndCategoryTree() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        int network = ui.createDeviceModelCategory(category("network", "network gear", null));
        int computer = ui.createDeviceModelCategory(category("computer", null, null));
        int router = ui.createDeviceModelCategory(category("router", "routers", new Integer(network)));
        int sw = ui.createDeviceModelCategory(category("switch", "switches", new Integer(network)));

        // Results are ordered by name: "computer" comes before "network" although network was
        // created first.
        assertEquals("[computer, network]", names(ui.findTopDeviceModelCategories()).toString());
        assertEquals("[router, switch]", names(ui.findDeviceModelCategoriesByParentId(network)).toString());
        // Exactly 4, because no other test in this class creates categories.
        assertEquals(4, ui.findAllDeviceModelCategories().size());
        DeviceModelCategory found = ui.findDeviceModelCategory(router);
        assertEquals("router", found.getName());
        assertEquals("routers", found.getDescription());
        assertEquals(new Integer(network), found.getParentCategoryId());
        assertEquals(sw, ui.findDeviceModelCategoryByName("switch").getId());

        // Moving router under computer makes it computer's only child.
        found.setParentCategoryId(new Integer(computer));
        found.setDescription("moved");
        ui.updateDeviceModelCategory(found);
        assertEquals("[router]", names(ui.findDeviceModelCategoriesByParentId(computer)).toString());
        assertEquals("moved", ui.findDeviceModelCategoryByName("router").getDescription());

        // Names are unique within a category listing, and the list by category comes back sorted
        // by name.
        int cisco = ui.createDeviceModel(new DeviceModel(-1, "cisco-7200", router));
        int juniper = ui.createDeviceModel(new DeviceModel(-1, "juniper-m10", router));
        int catalyst = ui.createDeviceModel(new DeviceModel(-1, "catalyst", sw));
        DeviceModel model = ui.findDeviceModel(cisco);
        assertEquals("cisco-7200", model.getName());
        assertEquals(router, model.getCategoryId());
        assertEquals(DcmObjectType.DEVICE_MODEL, model.getObjectType());
        assertEquals(juniper, ui.findDeviceModelByName("juniper-m10").getId());
        assertEquals("[cisco-7200, juniper-m10]", names(ui.findDeviceModelsByCategoryId(router)).toString());
        assertTrue(names(ui.findAllDeviceModels()).containsAll(Arrays.asList(new String[] {"catalyst", "cisco-7200", "juniper-m10"})));

        // Renaming and moving cisco to the switch category sorts it after catalyst there.
        model.setName("cisco-7206");
        model.setCategoryId(sw);
        ui.updateDeviceModel(model);
        assertEquals("[catalyst, cisco-7206]", names(ui.findDeviceModelsByCategoryId(sw)).toString());

        ui.deleteDeviceModel(catalyst);
        assertNull(ui.findDeviceModel(catalyst));
        // Deleting computer is allowed even though router was moved under it.
        ui.deleteDeviceModelCategory(computer);
        assertNull(ui.findDeviceModelCategory(computer));
        assertFalse(names(ui.findAllDeviceModels()).contains("catalyst"));

        // Created with the fixed id DEFAULT_DEVICE_MODEL_ID instead of -1, which is the model
        // findDefaultDeviceModel then returns.
        ui.createDeviceModel(new DeviceModel(DeviceModel.DEFAULT_DEVICE_MODEL_ID, "default-model"));
        assertEquals("default-model", ui.findDefaultDeviceModel().getName());
    }

    @Test
    public void powerUnitsAndOutlets() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        int pdu1 = ui.createPowerUnit(new PowerUnit(-1, "pdu-1"));
        int pdu2 = ui.createPowerUnit(new PowerUnit(-1, "pdu-2"));
        int ts = ui.createTerminalServer(new TerminalServer(-1, DcmObjectType.TERMINALSERVER, null, "ts-power"));
        // An outlet is known by its power unit and outlet number. Its device may be null, as A2
        // shows, and A2 is also created unpowered.
        ui.createPowerOutlet(new PowerOutlet(new Integer(ts), pdu1, "A1"));
        ui.createPowerOutlet(new PowerOutlet(null, pdu1, "A2", false));
        ui.createPowerOutlet(new PowerOutlet(new Integer(ts), pdu2, "B1"));

        PowerUnit unit = ui.findPowerUnit(pdu1);
        assertEquals("pdu-1", unit.getName());
        assertEquals(DcmObjectType.POWER_UNIT, unit.getObjectType());
        assertTrue(names(ui.findAllPowerUnits()).containsAll(Arrays.asList(new String[] {"pdu-1", "pdu-2"})));
        assertEquals(2, ui.findPowerOutletsByPowerUnitId(pdu1).size());
        // ts is on A1 of pdu1 and B1 of pdu2, so 2. Linking A2 below brings the count to 3.
        assertEquals(2, ui.findPowerOutletsByDeviceId(ts).size());
        PowerOutlet outlet = ui.findPowerOutlet(pdu1, "A2");
        assertNull(outlet.getDeviceId());
        assertFalse(outlet.isPowered());
        assertEquals(pdu1, outlet.getPowerUnitId());
        assertEquals("A2", outlet.getOutletNumber());

        outlet.setDeviceId(new Integer(ts));
        outlet.setPowered(true);
        ui.updatePowerOutlet(outlet);
        outlet = ui.findPowerOutlet(pdu1, "A2");
        assertEquals(new Integer(ts), outlet.getDeviceId());
        assertTrue(outlet.isPowered());
        assertEquals(3, ui.findPowerOutletsByDeviceId(ts).size());

        unit.setName("pdu-1a");
        ui.updatePowerUnit(unit);
        assertEquals("pdu-1a", ui.findPowerUnit(pdu1).getName());

        // An outlet is deleted by unit id and number; pdu2 has no outlets left when it is deleted.
        ui.deletePowerOutlet(pdu2, "B1");
        assertNull(ui.findPowerOutlet(pdu2, "B1"));
        ui.deletePowerUnit(pdu2);
        assertNull(ui.findPowerUnit(pdu2));
    }

    @Test
    public void terminalBootAndBladeAdminServers() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        // The model is set before create, so findDcmObjectByDeviceModelId finds ts-1 and nothing
        // else.
        int model = ui.createDeviceModel(new DeviceModel(-1, "ts-model"));
        TerminalServer terminal = new TerminalServer(-1, DcmObjectType.TERMINALSERVER, null, "ts-1");
        terminal.setDeviceModelId(new Integer(model));
        int ts1 = ui.createTerminalServer(terminal);
        int ts2 = ui.createTerminalServer(new TerminalServer(-1, DcmObjectType.TERMINALSERVER, null, "ts-2"));
        int boot1 = ui.createBootServer(new BootServer(-1, null, "boot-1"));
        int boot2 = ui.createBootServer(new BootServer(-1, null, "boot-2"));
        int blade1 = ui.createBladeAdminServer(new BladeAdminServer(-1, null, "blade-1"));
        int blade2 = ui.createBladeAdminServer(new BladeAdminServer(-1, null, "blade-2"));

        TerminalServer foundTs = ui.findTerminalServer(ts1);
        assertEquals("ts-1", foundTs.getName());
        assertEquals(new Integer(model), foundTs.getDeviceModelId());
        assertEquals(DcmObjectType.TERMINALSERVER, foundTs.getObjectType());
        assertTrue(names(ui.findAllTerminalServers()).containsAll(Arrays.asList(new String[] {"ts-1", "ts-2"})));
        assertEquals(1, ui.findDcmObjectByDeviceModelId(model).size());
        BootServer foundBoot = ui.findBootServer(boot2);
        assertEquals("boot-2", foundBoot.getName());
        assertEquals(DcmObjectType.BOOT_SERVER, foundBoot.getObjectType());
        assertEquals("[boot-1, boot-2]", names(ui.findAllBootServers()).toString());
        BladeAdminServer foundBlade = ui.findBladeAdminServer(blade1);
        assertEquals("blade-1", foundBlade.getName());
        assertEquals(DcmObjectType.BLADE_ADMIN_SERVER, foundBlade.getObjectType());
        assertEquals(2, ui.findAllBladeAdminServers().size());

        // Linked to blade1 with setBladeAdminServerId and belongs to no cluster, so only blade1's
        // server list contains it.
        Server blade = new Server(-1, DcmObjectType.SERVER, null, "blade-a", false, false, 22, null, null, null);
        blade.setBladeAdminServerId(new Integer(blade1));
        ui.createServer(blade);
        assertEquals("[blade-a]", names(ui.findServersByBladeAdminServerId(blade1)).toString());
        assertEquals(0, ui.findServersByBladeAdminServerId(blade2).size());

        foundTs.setName("ts-1a");
        ui.updateTerminalServer(foundTs);
        assertEquals("ts-1a", ui.findTerminalServer(ts1).getName());
        foundBoot.setName("boot-2a");
        ui.updateBootServer(foundBoot);
        assertEquals("boot-2a", ui.findBootServer(boot2).getName());
        foundBlade.setName("blade-1a");
        ui.updateBladeAdminServer(foundBlade);
        assertEquals("blade-1a", ui.findBladeAdminServer(blade1).getName());

        ui.deleteTerminalServer(ts2);
        assertNull(ui.findTerminalServer(ts2));
        ui.deleteBootServer(boot1);
        assertNull(ui.findBootServer(boot1));
        ui.deleteBladeAdminServer(blade2);
        assertNull(ui.findBladeAdminServer(blade2));
        // Of the two blade admin servers made here, only blade1 is left.
        assertEquals(1, ui.findAllBladeAdminServers().size());
    }

    /**
     * Only builds the port; the caller persists it with createInterfaceCardPort.
     */
    static InterfaceCardPort port(int cardId, PortType type, int number, int speed) {
        InterfaceCardPort port = new InterfaceCardPort();
        port.setInterfaceCardId(cardId);
        port.setPortType(type.getId());
        port.setPortNumber(number);
        port.setSpeed(speed);
        return port;
    }

    @Test
    public void interfaceCardsPortsAndConnections() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        int ts = ui.createTerminalServer(new TerminalServer(-1, DcmObjectType.TERMINALSERVER, null, "ts-cards"));
        int boot = ui.createBootServer(new BootServer(-1, null, "boot-cards"));
        // One variable is reused, but each create gets a freshly built card.
        InterfaceCard card = new InterfaceCard();
        card.setName("serial-card");
        card.setSystemId(ts);
        int card1 = ui.createInterfaceCard(card);
        card = new InterfaceCard();
        card.setName("usb-card");
        card.setSystemId(ts);
        int card2 = ui.createInterfaceCard(card);
        card = new InterfaceCard();
        card.setName("boot-card");
        card.setSystemId(boot);
        int card3 = ui.createInterfaceCard(card);

        InterfaceCard found = ui.findInterfaceCard(card1);
        assertEquals("serial-card", found.getName());
        assertEquals(ts, found.getSystemId());
        assertEquals(DcmObjectType.INTERFACE_CARD, found.getObjectType());
        assertEquals(2, ui.findInterfaceCardsBySystemId(ts).size());
        // findSystemByCardId returns the system that owns the card.
        assertEquals("ts-cards", ui.findSystemByCardId(card1).getName());

        // p1 and p2 are RS232 on card1, p3 is USB on card2, and p4 is RS232 on the boot server's
        // card3.
        int p1 = ui.createInterfaceCardPort(port(card1, PortType.RS232, 1, 9600));
        int p2 = ui.createInterfaceCardPort(port(card1, PortType.RS232, 2, 19200));
        int p3 = ui.createInterfaceCardPort(port(card2, PortType.USB, 1, 12));
        int p4 = ui.createInterfaceCardPort(port(card3, PortType.RS232, 1, 9600));

        InterfaceCardPort foundPort = ui.findInterfaceCardPortByPortId(p2);
        assertEquals(card1, foundPort.getInterfaceCardId());
        assertEquals(PortType.RS232.getId(), foundPort.getPortType());
        assertEquals("RS232", foundPort.getPortTypeName());
        assertEquals(2, foundPort.getPortNumber());
        assertEquals(19200, foundPort.getSpeed());
        // Ports created without setEnabled come back enabled.
        assertTrue(foundPort.isEnabled());
        assertEquals(2, ui.findInterfaceCardPortsByCardId(card1).size());
        assertEquals(2, ui.findPortsByCardIdAndPortType(card1, PortType.RS232.getId()).size());
        assertEquals(0, ui.findPortsByCardIdAndPortType(card1, PortType.USB.getId()).size());
        // ts owns card1 and card2: its RS232 ports are p1 and p2, giving 2, and its USB port is
        // p3, giving 1.
        assertEquals(2, ui.findPortsBySystemIdAndPortType(ts, PortType.RS232.getId()).size());
        assertEquals(1, ui.findPortsBySystemIdAndPortType(ts, PortType.USB.getId()).size());
        assertEquals(p3, ui.findByCardIdAndPortTypeAndPortNumber(card2, PortType.USB.getId(), 1).getPortId());
        assertEquals(card2, ui.findCardByPortId(p3).getId());
        // Tied to port p2 through setIcPortId, so the end point can be found from the port.
        ProtocolEndPoint console = new ProtocolEndPoint(-1, "console", ProtocolType.OTHER.getId(),
                ui.findApplicationProtocolByName("Telnet").getId(), false, 0, ts, null, null, null, null, true);
        console.setIcPortId(new Integer(p2));
        int consolePep = ui.createProtocolEndPoint(console);
        assertEquals(consolePep, ui.findProtocolEndPointByInterfaceCardPort(p2).getId());
        assertEquals(new Integer(p2), ui.findProtocolEndPoint(consolePep).getIcPortId());

        PortConnection connection = new PortConnection();
        connection.setPortId1(p1);
        connection.setPortId2(p4);
        ui.createPortConnection(connection);
        PortConnection foundConnection = ui.findPortConnectionByPortIds(p1, p4);
        assertEquals(p1, foundConnection.getPortId1());
        assertEquals(p4, foundConnection.getPortId2());
        assertEquals(foundConnection.getConnectionId(), ui.findPortConnectionByPortId(p4).getConnectionId());
        // findPortByConnectedPort returns the other end whichever side it is given: p1 gives p4
        // and p4 gives p1. The unconnected p2 gives null.
        assertEquals(p4, ui.findPortByConnectedPort(p1).getPortId());
        assertEquals(p1, ui.findPortByConnectedPort(p4).getPortId());
        assertNull(ui.findPortByConnectedPort(p2));

        // The update moves the connection from p1 to p2, so p1 no longer has a connection.
        foundConnection.setPortId1(p2);
        ui.updatePortConnection(foundConnection);
        assertEquals(p2, ui.findPortByConnectedPort(p4).getPortId());
        assertNull(ui.findPortConnectionByPortId(p1));

        foundPort.setSpeed(38400);
        foundPort.setEnabled(false);
        ui.updateInterfaceCardPort(foundPort);
        foundPort = ui.findInterfaceCardPortByPortId(p2);
        assertEquals(38400, foundPort.getSpeed());
        assertFalse(foundPort.isEnabled());

        found.setName("serial-card-a");
        // Moving card1 to the boot server, which already owns card3, leaves it with 2 cards.
        found.setSystemId(boot);
        ui.updateInterfaceCard(found);
        assertEquals(2, ui.findInterfaceCardsBySystemId(boot).size());
        assertEquals("serial-card-a", ui.findInterfaceCard(card1).getName());

        // A connection is deleted by its own id, not by its ports.
        ui.deletePortConnection(foundConnection.getConnectionId());
        assertNull(ui.findPortConnectionByPortId(p4));
        ui.deleteInterfaceCardPort(p3);
        assertNull(ui.findInterfaceCardPortByPortId(p3));
        ui.deleteInterfaceCard(card2);
        assertNull(ui.findInterfaceCard(card2));
    }

    @Test
    public void protocolEndPoints() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        int ts = ui.createTerminalServer(new TerminalServer(-1, DcmObjectType.TERMINALSERVER, null, "ts-pep"));
        ApplicationProtocol ssh = ui.findApplicationProtocolByName("SSH");
        ApplicationProtocol snmp = ui.findApplicationProtocolByName("SNMP");
        // Three end points on ts: a host SSH end point with a domain, an SNMP end point in the
        // read-only context, and a non-host SSH client on port 2222.
        int sshPep = ui.createProtocolEndPoint(new ProtocolEndPoint(-1, "ssh", ProtocolType.IPV4.getId(), ssh.getId(),
                true, 22, ts, "example.com", null, null, null, true));
        int snmpPep = ui.createProtocolEndPoint(new ProtocolEndPoint(-1, "snmp", ProtocolType.IPV4.getId(), snmp.getId(),
                false, 161, ts, null, ProtocolEndPoint.READONLY_CONTEXT, null, null, true));
        int clientPep = ui.createProtocolEndPoint(new ProtocolEndPoint(-1, "ssh-client", ProtocolType.IPV4.getId(),
                ssh.getId(), false, 2222, ts, null, null, null, null, false));

        ProtocolEndPoint pep = ui.findProtocolEndPoint(sshPep);
        assertEquals("ssh", pep.getName());
        assertEquals(ProtocolType.IPV4.getId(), pep.getProtocolTypeId());
        assertEquals(ssh.getId(), pep.getAppProtocolId());
        assertTrue(pep.isAuthentication());
        assertTrue(pep.isHost());
        assertEquals(22, pep.getPort());
        assertEquals(new Integer(ts), pep.getManagedSystemId());
        assertEquals("example.com", pep.getDomain());
        assertNull(pep.getDefaultCredentialsId());
        // Listed in creation order, not by name, since "snmp" would sort before "ssh".
        assertEquals("[ssh, snmp, ssh-client]", names(ui.findProtocolEndPointsByDevice(ts)).toString());
        assertEquals(3, ui.findProtocolEndPointsByTypeAndSystemId(ProtocolType.IPV4.getId(), ts).size());
        // Matches on system, application protocol, port 161 and context together.
        assertEquals(snmpPep, ui.findProtocolEndPointBySystemAppProtocolPortContext(ts, snmp.getId(), 161,
                ProtocolEndPoint.READONLY_CONTEXT).getId());
        assertEquals(snmpPep, ui.findProtocolEndPointBySystemProtocolPortContext(ts, ProtocolType.IPV4.getId(), 161,
                ProtocolEndPoint.READONLY_CONTEXT).getId());
        // no context given finds the end point that has none
        assertEquals(sshPep, ui.findProtocolEndPointBySystemProtocolPortContext(ts, ProtocolType.IPV4.getId(), 22,
                null).getId());
        assertEquals(1, ui.findProtocolEndPointBySystemAppProtocolContext(ts, snmp.getId(),
                ProtocolEndPoint.READONLY_CONTEXT).size());
        // Of the host end points, only the SSH one is returned for EXECUTE_COMMAND.
        assertEquals("[ssh]", names(ui.findHostProtocolEndPointsBySystemAndOperationType(ts,
                DeviceOperationType.EXECUTE_COMMAND.getId())).toString());
        assertEquals("[ssh-client]", names(ui.findProtocolEndPointsBySystemAppProtocolHost(ts, ssh.getId(), false)).toString());

        // Defaults are held per system and operation type, each pointing to one end point.
        ui.createDefaultProtocolEndPoint(new DefaultProtocolEndPoint(ts, DeviceOperationType.EXECUTE_COMMAND.getId(), sshPep));
        ui.createDefaultProtocolEndPoint(new DefaultProtocolEndPoint(ts, DeviceOperationType.GET_ATTRIBUTE.getId(), snmpPep));
        DefaultProtocolEndPoint defaultPep = ui.findDefaultProtocolEndPoint(ts, DeviceOperationType.GET_ATTRIBUTE.getId());
        assertEquals(snmpPep, defaultPep.getDefaultEndPointId());
        defaultPep.setDefaultEndPointId(clientPep);
        ui.updateDefaultProtocolEndPoint(defaultPep);
        assertEquals(clientPep, ui.findDefaultProtocolEndPoint(ts, DeviceOperationType.GET_ATTRIBUTE.getId())
                .getDefaultEndPointId());
        // Lists the entries pointing at an end point. sshPep is left with only EXECUTE_COMMAND,
        // because the GET_ATTRIBUTE entry was moved to clientPep.
        assertEquals(1, ui.findDefaultProtocolEndPoint(sshPep).size());
        ui.deleteDefaultProtocolEndPoint(ts, DeviceOperationType.GET_ATTRIBUTE.getId());
        assertNull(ui.findDefaultProtocolEndPoint(ts, DeviceOperationType.GET_ATTRIBUTE.getId()));

        pep.setPort(2022);
        pep.setName("ssh-alt");
        ui.updateProtocolEndPoint(pep);
        pep = ui.findProtocolEndPoint(sshPep);
        assertEquals(2022, pep.getPort());
        assertEquals("ssh-alt", pep.getName());

        // Deleting sshPep also drops its EXECUTE_COMMAND default, and ts goes from 3 end points to
        // 2.
        ui.deleteProtocolEndPoint(sshPep);
        assertNull(ui.findProtocolEndPoint(sshPep));
        assertNull(ui.findDefaultProtocolEndPoint(ts, DeviceOperationType.EXECUTE_COMMAND.getId()));
        assertEquals(2, ui.findProtocolEndPointsByDevice(ts).size());
    }
}
