/*
 * Tests licence pools, keys, brokers, allocations and key allocations through the user-interface
 * use case on a database created once for the class. The builders below give each object only the
 * fields a test needs. The main test builds a whole chain: pool, keys, brokers, allocations per
 * managed system, then key allocations. It updates each kind and deletes them back down, checking
 * each lookup at each step. The other tests check the delete rules: refusal with a specific error
 * code when something is in use, cascading removal when nothing is, and no partial change on
 * refusal.
 */
package com.quasavio.kanaha.datacentermodel;

import static com.quasavio.kanaha.datacentermodel.TestDatabase.ids;
import static com.quasavio.kanaha.datacentermodel.TestDatabase.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.quasavio.kanaha.util.exception.ErrorCode;

/**
 * Licence pools, keys, brokers, allocations and key allocations through UCFactory.
 */
public class LicenseUseCaseTest {

    @BeforeClass
    public static void createDatabase() throws Exception {
        TestDatabase.create();
    }

    /**
     * Sorts the two ids ascending, so an assertion can compare against an ordered id list whatever
     * order the ids were created in.
     */
    static List list(int a, int b) {
        List result = new ArrayList();
        result.add(new Integer(a));
        result.add(new Integer(b));
        Collections.sort(result);
        return result;
    }

    /**
     * Builds an unsaved pool of licence type N; productId may be null, as in the delete tests.
     */
    static LicensePool pool(String name, Integer productId) {
        LicensePool pool = new LicensePool(-1, null, name, LicenseType.N.getId());
        pool.setSoftwareProductId(productId);
        return pool;
    }

    /**
     * Builds an unsaved key in the given pool; inUse decides whether finders treat it as taken or
     * available.
     */
    static LicenseKey key(String name, int poolId, boolean inUse) {
        LicenseKey key = new LicenseKey(-1, null, name);
        key.setLicensePoolId(new Integer(poolId));
        key.setInUse(inUse);
        return key;
    }

    @Test
    public void poolsKeysBrokersAndAllocations() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        int s1 = server("lic-s1");
        int s2 = server("lic-s2");

        // Only this pool sets unlimited, owner and from-date, so the find below checks that each
        // of them round-trips.
        LicensePool named = pool("named", new Integer(77));
        named.setUnlimited(true);
        named.setOwner("ops");
        named.setFromDate(Timestamp.valueOf("2004-01-01 00:00:00"));
        int p1 = ui.createLicensePool(named);
        int p2 = ui.createLicensePool(pool("basic", new Integer(78)));

        LicensePool found = ui.findLicensePool(p1);
        assertEquals("named", found.getName());
        assertEquals(new Integer(77), found.getSoftwareProductId());
        assertEquals(LicenseType.N.getId(), found.getLicenseType());
        assertTrue(found.isUnlimited());
        // Neither flag was set on the pool. Licence-at-install reads back true and
        // licence-at-start false, which is what a pool created this way gets.
        assertTrue(found.isLicenseAtInstall());
        assertFalse(found.isLicenseAtStart());
        assertEquals("ops", found.getOwner());
        assertEquals(Timestamp.valueOf("2004-01-01 00:00:00"), found.getFromDate());
        assertSame(DcmObjectType.LICENSE_POOL, found.getObjectType());
        assertEquals(list(p1, p2), ids(ui.findAllLicensePools()));
        // Product 78 belongs only to "basic", so the result is the single id p2.
        assertEquals("[" + p2 + "]", ids(ui.findLicensePoolsBySoftwareProductId(78)).toString());
        // Changes are made on the fetched copy and saved with updateLicensePool; the re-reads
        // check both changed fields.
        found.setOwner("dev");
        found.setLicenseAtStart(true);
        ui.updateLicensePool(found);
        assertEquals("dev", ui.findLicensePool(p1).getOwner());
        assertTrue(ui.findLicensePool(p1).isLicenseAtStart());

        // k1 and k3 are free and k2 is in use in p1, and k4 is in use in p2. The pool-scoped and
        // global finders below split along those two lines.
        int k1 = ui.createLicenseKey(key("k1", p1, false));
        int k2 = ui.createLicenseKey(key("k2", p1, true));
        int k3 = ui.createLicenseKey(key("k3", p1, false));
        int k4 = ui.createLicenseKey(key("k4", p2, true));
        LicenseKey foundKey = ui.findLicenseKey(k2);
        assertEquals("k2", foundKey.getName());
        assertEquals(new Integer(p1), foundKey.getLicensePoolId());
        assertTrue(foundKey.isInUse());
        assertEquals(3, ui.findKeysByLicensePoolId(p1).size());
        assertEquals("[" + k2 + "]", ids(ui.findKeysInUseByLicensePoolId(p1)).toString());
        assertEquals(list(k1, k3), ids(ui.findKeysAvailableByLicensePoolId(p1)));
        // The global finders cross pools: in use gives k2 and k4, available gives k1 and k3.
        assertEquals(list(k2, k4), ids(ui.findKeysInUse()));
        assertEquals(list(k1, k3), ids(ui.findKeysAvailable()));
        foundKey.setInUse(false);
        foundKey.setName("k2b");
        ui.updateLicenseKey(foundKey);
        assertFalse(ui.findLicenseKey(k2).isInUse());
        assertEquals("k2b", ui.findLicenseKey(k2).getName());

        // The first broker uses the DEDICATED_POOL_LICENSE_BROKER name and the second a plain JNDI
        // name; each is tied to one pool, so lookup by pool p2 finds b2.
        LicenseBroker broker = new LicenseBroker(LicenseBroker.DEDICATED_POOL_LICENSE_BROKER);
        broker.setLicensePoolId(new Integer(p1));
        broker.setDescription("dedicated");
        int b1 = ui.createLicenseBroker(broker);
        LicenseBroker other = new LicenseBroker("jndi/other");
        other.setLicensePoolId(new Integer(p2));
        int b2 = ui.createLicenseBroker(other);
        LicenseBroker foundBroker = ui.findLicenseBroker(b1);
        assertEquals(LicenseBroker.DEDICATED_POOL_LICENSE_BROKER, foundBroker.getJndiName());
        assertEquals(new Integer(p1), foundBroker.getLicensePoolId());
        assertEquals("dedicated", foundBroker.getDescription());
        assertEquals(b2, ui.findLicenseBrokerByPoolId(p2).getBrokerId());
        foundBroker.setDescription("dedicated pool");
        ui.updateLicenseBroker(foundBroker);
        assertEquals("dedicated pool", ui.findLicenseBroker(b1).getDescription());

        // Both allocations use pool p1, broker b1 and product 77, for two systems. The create
        // call's result is not used; ids are read back by product and system.
        Timestamp start = Timestamp.valueOf("2005-03-01 10:00:00");
        LicenseAllocation a1 = new LicenseAllocation(p1, start, b1);
        a1.setManagedSystemId(new Integer(s1));
        a1.setProductId(new Integer(77));
        ui.createLicenseAllocation(a1);
        LicenseAllocation a2 = new LicenseAllocation(p1, start, b1);
        a2.setManagedSystemId(new Integer(s2));
        a2.setProductId(new Integer(77));
        ui.createLicenseAllocation(a2);
        LicenseAllocation foundAllocation = ui.findLicenseAllocationByProductIdAndManagedSystemId(77, s1);
        assertEquals(new Integer(s1), foundAllocation.getManagedSystemId());
        assertEquals(p1, foundAllocation.getLicensePoolId());
        assertEquals(b1, foundAllocation.getBrokerId());
        assertEquals(start, foundAllocation.getStartDateTime());
        // An allocation created without an end time is open; that open state is what the
        // product-and-system lookup relies on.
        assertNull(foundAllocation.getEndDateTime());
        int a1Id = foundAllocation.getLicenseAllocationId();
        int a2Id = ui.findLicenseAllocationByProductIdAndManagedSystemId(77, s2).getLicenseAllocationId();
        assertEquals(new Integer(s2), ui.findLicenseAllocation(a2Id).getManagedSystemId());
        assertEquals(2, ui.findLicenseAllocationsByLicensePoolId(p1).size());

        // k1 is allocated to both allocations and k3 only to a1. So k1 has two key allocations,
        // and a1 has two (k1 and k3).
        ui.createLicenseKeyAllocation(keyAllocation(a1Id, k1));
        ui.createLicenseKeyAllocation(keyAllocation(a2Id, k1));
        ui.createLicenseKeyAllocation(keyAllocation(a1Id, k3));
        assertEquals(2, ui.findLicenseKeyAllocationByKeyId(k1).size());
        assertEquals(2, ui.findLicenseKeyAllocationsByLicenseAllocationId(a1Id).size());
        // The ids in this result are the managed systems s1 and s2, reached from key k1 through
        // its allocations.
        assertEquals(list(s1, s2), ids(ui.findLicenseKeyAllocationsByLicenseKeyId(k1)));

        // an ended allocation no longer counts as the open one of its system
        foundAllocation.setEndDateTime(Timestamp.valueOf("2005-04-01 10:00:00"));
        ui.updateLicenseAllocation(foundAllocation);
        assertNull(ui.findLicenseAllocationByProductIdAndManagedSystemId(77, s1));
        // With a1 ended, k1 maps only to s2, the system whose allocation is still open.
        assertEquals("[" + s2 + "]", ids(ui.findLicenseKeyAllocationsByLicenseKeyId(k1)).toString());

        // The key id comes first, then the allocation id. Only the k1–a2 link goes; a1's two links
        // are untouched.
        ui.deleteLicenseKeyAllocation(k1, a2Id);
        assertEquals(1, ui.findLicenseKeyAllocationByKeyId(k1).size());
        assertEquals(0, ui.findLicenseKeyAllocationsByLicenseAllocationId(a2Id).size());
        assertEquals(2, ui.findLicenseKeyAllocationsByLicenseAllocationId(a1Id).size());
        ui.deleteLicenseAllocation(a2Id);
        assertNull(ui.findLicenseAllocation(a2Id));
        // an allocation's key allocations go with it
        ui.deleteLicenseAllocation(a1Id);
        assertEquals(0, ui.findLicenseKeyAllocationByKeyId(k1).size());
        assertTrue(ui.findLicenseKeyAllocationsByLicenseKeyId(k1).isEmpty());
        // k3 can be deleted here because it was never in use and its only key allocation went with
        // a1.
        ui.deleteLicenseKey(k3);
        assertNull(ui.findLicenseKey(k3));
        assertEquals(0, ui.findLicenseKeyAllocationByKeyId(k3).size());
        // b2 is referenced by no allocation, unlike b1.
        ui.deleteLicenseBroker(b2);
        assertNull(ui.findLicenseBroker(b2));
    }

    /**
     * Error codes are compared by identity with the expected ErrorCode constant.
     */
    static void assertRefused(ErrorCode expected, DataCenterException e) {
        assertSame(expected, e.getErrorCode());
    }

    @Test
    public void deleteLicenseKeyRefusesKeysInUseAndUnknownKeys() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        int pool = ui.createLicensePool(pool("keys", null));
        // A key stored as in use must not be deletable; the refused key keeps its data.
        int used = ui.createLicenseKey(key("used", pool, true));
        try {
            ui.deleteLicenseKey(used);
            fail("a key in use was deleted");
        } catch (DataCenterException e) {
            assertRefused(ErrorCode.uiCannotDeleteInUseLicenseKey, e);
        }
        assertEquals("used", ui.findLicenseKey(used).getName());
        try {
            // An id that was never created is refused with uiObjectNotFound instead of being
            // ignored.
            ui.deleteLicenseKey(987654);
            fail("an unknown key was deleted");
        } catch (DataCenterException e) {
            assertRefused(ErrorCode.uiObjectNotFound, e);
        }
    }

    @Test
    public void deleteLicensePoolTakesItsKeysAllocationsAndBrokers() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        int s1 = server("pool-s1");
        int pool = ui.createLicensePool(pool("gone", new Integer(90)));
        // A second pool with the same product, holding one key, must survive the delete untouched.
        int kept = ui.createLicensePool(pool("kept", new Integer(90)));
        int k1 = ui.createLicenseKey(key("g1", pool, false));
        int k2 = ui.createLicenseKey(key("g2", pool, false));
        int keptKey = ui.createLicenseKey(key("kept1", kept, false));
        LicenseBroker broker = new LicenseBroker("jndi/gone");
        broker.setLicensePoolId(new Integer(pool));
        int b1 = ui.createLicenseBroker(broker);
        LicenseAllocation allocation = new LicenseAllocation(pool, Timestamp.valueOf("2005-01-01 00:00:00"), b1);
        allocation.setManagedSystemId(new Integer(s1));
        allocation.setProductId(new Integer(90));
        ui.createLicenseAllocation(allocation);
        int a1 = ui.findLicenseAllocationByProductIdAndManagedSystemId(90, s1).getLicenseAllocationId();
        // The pool now has keys, a broker, an allocation and a key allocation, and deleting the
        // pool must remove all of them.
        ui.createLicenseKeyAllocation(keyAllocation(a1, k1));

        ui.deleteLicensePool(pool);
        assertNull(ui.findLicensePool(pool));
        assertNull(ui.findLicenseKey(k1));
        assertNull(ui.findLicenseKey(k2));
        assertEquals(0, ui.findLicenseKeyAllocationByKeyId(k1).size());
        assertNull(ui.findLicenseAllocation(a1));
        assertNull(ui.findLicenseBroker(b1));
        assertEquals("kept", ui.findLicensePool(kept).getName());
        assertEquals("kept1", ui.findLicenseKey(keptKey).getName());
        try {
            // Deleting the same pool again finds nothing and is refused.
            ui.deleteLicensePool(pool);
            fail("an unknown pool was deleted");
        } catch (DataCenterException e) {
            assertRefused(ErrorCode.uiObjectNotFound, e);
        }
    }

    @Test
    public void deleteLicensePoolInUseChangesNothing() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        // One free key and one key in use. The refusal must also leave the free key, so the delete
        // is all or nothing.
        int withKeyInUse = ui.createLicensePool(pool("busy-key", null));
        int free = ui.createLicenseKey(key("free", withKeyInUse, false));
        ui.createLicenseKey(key("busy", withKeyInUse, true));
        try {
            ui.deleteLicensePool(withKeyInUse);
            fail("a pool with a key in use was deleted");
        } catch (DataCenterException e) {
            // A pool is refused with the key error code when one of its keys is in use.
            assertRefused(ErrorCode.uiCannotDeleteInUseLicenseKey, e);
        }
        assertEquals("busy-key", ui.findLicensePool(withKeyInUse).getName());
        assertEquals(2, ui.findKeysByLicensePoolId(withKeyInUse).size());
        assertEquals("free", ui.findLicenseKey(free).getName());

        int withBrokerInUse = ui.createLicensePool(pool("busy-broker", null));
        LicenseBroker broker = new LicenseBroker("jndi/busy");
        broker.setLicensePoolId(new Integer(withBrokerInUse));
        int brokerId = ui.createLicenseBroker(broker);
        // A software stack entry referencing the pool's broker marks the pool as in use through
        // that broker.
        int stack = ui.createSoftwareStack(new SoftwareStack(-1, "licensed-stack"));
        SoftwareStackEntry entry = new SoftwareStackEntry(-1, stack, 0, new Integer(90), null, null);
        entry.setBrokerId(new Integer(brokerId));
        ui.createSoftwareStackEntry(entry);
        try {
            ui.deleteLicensePool(withBrokerInUse);
            fail("a pool whose broker a software stack uses was deleted");
        } catch (DataCenterException e) {
            // This case has its own error code, uiCannotDeleteInUseLicensePool, and the broker and
            // pool stay in place.
            assertRefused(ErrorCode.uiCannotDeleteInUseLicensePool, e);
        }
        assertEquals(brokerId, ui.findLicenseBrokerByPoolId(withBrokerInUse).getBrokerId());
        assertEquals("busy-broker", ui.findLicensePool(withBrokerInUse).getName());
    }

    /**
     * Builds an unsaved link between a licence allocation and a key.
     */
    static LicenseKeyAllocation keyAllocation(int allocationId, int keyId) {
        LicenseKeyAllocation result = new LicenseKeyAllocation();
        result.setLicenseAllocationId(allocationId);
        result.setLicenseKeyId(keyId);
        return result;
    }
}
