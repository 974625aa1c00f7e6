/*
 * Checks the rules the software use cases enforce and what they clean up. Entries that would put a
 * stack inside itself are refused, and child stacks, dependent stacks and products are found
 * through nested stacks. Unknown ids and patches still in use raise a DataCenterException whose
 * ErrorCode says why, and deleting stacks, links or servers removes what depends on them. One
 * UserInterfaceUC and one database serve every test, so each names its stacks, products and
 * servers with its own prefix. Entries and products come from the helpers of SoftwareUseCaseTest,
 * and the lists built with List.of fix the expected order.
 */
package com.quasavio.kanaha.datacentermodel;

import static com.quasavio.kanaha.datacentermodel.TestDatabase.idsInOrder;
import static com.quasavio.kanaha.datacentermodel.SoftwareUseCaseTest.entry;
import static com.quasavio.kanaha.datacentermodel.SoftwareUseCaseTest.product;
import static com.quasavio.kanaha.datacentermodel.TestDatabase.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules and error paths of the software jobs: cycles in stacks, unknown stacks, patches still
 * in use, bulk deletes of entries and the clean-up when stacks, links and servers go away.
 */
public class SoftwareRulesTest {

    private static UserInterfaceUC ui;

    @BeforeClass
    public static void setUp() throws Exception {
        TestDatabase.create();
        ui = UCFactory.newUserInterfaceUC();
    }

    /**
     * Creates a stack with id -1 and returns the id that was stored.
     */
    private static int stack(String name) throws DataCenterException {
        return ui.createSoftwareStack(new SoftwareStack(-1, name));
    }

    /**
     * assertSame, because the error codes are compared as the same ErrorCode object.
     */
    private static void assertRefused(ErrorCode expected, DataCenterException e) {
        assertSame(expected, e.getErrorCode());
    }

    @Test
    public void aStackMayNotContainItselfDirectlyOrThroughNestedStacks() throws Exception {
        int a = stack("cyc-a");
        int b = stack("cyc-b");
        int c = stack("cyc-c");
        // Builds a -> b -> c, so that an entry from c back to a closes a loop through two levels.
        entry(ui, a, 1, null, new Integer(b));
        entry(ui, b, 1, null, new Integer(c));
        try {
            // The direct case: a placed inside a.
            entry(ui, a, 2, null, new Integer(a));
            fail("a stack inside itself");
        } catch (DataCenterException e) {
            assertRefused(ErrorCode.uiStackAddError, e);
        }
        try {
            entry(ui, c, 1, null, new Integer(a));
            fail("a -> b -> c -> a");
        } catch (DataCenterException e) {
            assertRefused(ErrorCode.uiStackAddError, e);
        }
        // The overload that takes a caller's connection runs the same cycle check; the finally
        // block closes the connection whether or not the call throws.
        Connection conn = ConnectionManager.getConnection(ConnectionManager.READ_WRITE);
        try {
            ui.createSoftwareStackEntry(new SoftwareStackEntry(-1, c, 1, null, null, new Integer(b)), conn);
            fail("b -> c -> b on the caller's connection");
        } catch (DataCenterException e) {
            assertRefused(ErrorCode.uiStackAddError, e);
        } finally {
            ConnectionManager.closeConnection(conn);
        }
        // The refused entries leave nothing behind under c.
        assertTrue(ui.findStackEntriesByParentStackId(c).isEmpty());

        // A second path to the same stack is no cycle.
        entry(ui, a, 2, null, new Integer(c));
        // c is now reached both through b and directly; with true each child stack is listed once,
        // and with false c appears twice, once for each path.
        assertEquals(List.of(new Integer(b), new Integer(c)), idsInOrder(ui.findChildStacksByParentStackId(a, true)));
        assertEquals(List.of(new Integer(b), new Integer(c), new Integer(c)),
                idsInOrder(ui.findChildStacksByParentStackId(a, false)));
    }

    @Test
    public void dependentStacksAreFoundUpToTheGivenLevel() throws Exception {
        int top = stack("dep-top");
        int mid = stack("dep-mid");
        int leaf = stack("dep-leaf");
        entry(ui, top, 1, null, new Integer(mid));
        entry(ui, mid, 1, null, new Integer(leaf));

        // Level 1 returns only direct parents (mid); level 0 walks every level and also returns
        // top.
        assertEquals(List.of(new Integer(mid)), idsInOrder(ui.findStacksDependentOnStack(leaf, 1)));
        assertEquals(List.of(new Integer(mid), new Integer(top)), idsInOrder(ui.findStacksDependentOnStack(leaf, 0)));
        // Nothing contains top, so there are no dependents.
        assertTrue(ui.findStacksDependentOnStack(top, 0).isEmpty());
    }

    @Test
    public void productsOfNestedStacksAreListedOnceOnlyWhenAsked() throws Exception {
        int shared = product(ui, "dup-shared", 0);
        int inner = stack("dup-inner");
        int outer = stack("dup-outer");
        entry(ui, inner, 1, new Integer(shared), null);
        entry(ui, outer, 1, null, new Integer(inner));
        entry(ui, outer, 2, new Integer(shared), null);

        // shared is reached through inner and directly under outer: it is listed once with true
        // and twice with false.
        assertEquals(1, ui.findAllProductsByParentStackId(outer, true).size());
        assertEquals(2, ui.findAllProductsByParentStackId(outer, false).size());
    }

    @Test
    public void unknownStacksAreReported() throws Exception {
        try {
            // 424242 is an id that no test creates.
            ui.cloneSoftwareStack(424242, "clone-of-nothing");
            fail("clone of an unknown stack");
        } catch (DataCenterException e) {
            assertRefused(ErrorCode.cannotFindSoftwareStack, e);
        }
        // The plain finder returns null for the unknown id, while clone and add report
        // cannotFindSoftwareStack.
        assertTrue(ui.findSoftwareStack(424242) == null);
        try {
            ui.addStackToListOfStacks(424242, new ArrayList());
            fail("unknown stack added to a list");
        } catch (DataCenterException e) {
            assertRefused(ErrorCode.cannotFindSoftwareStack, e);
        }
        try {
            // Deleting a link reports dcmObjectNotFound instead of the stack error code.
            ui.deleteDcmObjectSoftwareStack(424242);
            fail("unknown dcm object stack");
        } catch (DataCenterException e) {
            assertRefused(ErrorCode.dcmObjectNotFound, e);
        }
    }

    @Test
    public void aPatchInstalledOrInAStackIsNotDeleted() throws Exception {
        int patch = ui.createSoftwarePatch(new SoftwarePatch(-1, null, "busy-patch", null, null, null, null, null,
                false, false, false, false, true));
        int serverId = server("patched-server");
        int s1 = stack("patched-1");
        int s2 = stack("patched-2");
        int other = product(ui, "unpatched", 0);
        entry(ui, s1, 1, new Integer(patch), null);
        entry(ui, s2, 1, new Integer(patch), null);
        entry(ui, s2, 2, new Integer(other), null);
        // The patch is both installed on a server and placed in two stacks, so the order of the
        // refusals below can be checked.
        ui.createSoftwareAssociation(new SoftwareAssociation(patch, serverId, SoftwareAssociation.INSTALLED));

        try {
            // While the patch is installed, the installed error is raised, even though it is also
            // in stacks.
            ui.deleteSoftwarePatch(patch);
            fail("installed patch deleted");
        } catch (DataCenterException e) {
            assertRefused(ErrorCode.dcmCantDeletePatchWhileInstalled, e);
        }
        // With the association gone, the next refusal comes from the stack entries.
        ui.deleteSoftwareAssociation(patch, serverId);
        try {
            ui.deleteSoftwarePatch(patch);
            fail("patch in a stack deleted");
        } catch (DataCenterException e) {
            assertRefused(ErrorCode.dcmCantDeletePatchWhileInStack, e);
        }
        assertNotNull(ui.findSoftwarePatch(patch));

        // The bulk delete by product takes the patch out of every stack and leaves other entries.
        ui.deleteAllSoftwareStackEntriesByProductId(patch);
        assertTrue(ui.findStackEntriesByProductId(patch).isEmpty());
        // s2 keeps its entry for the other product.
        assertEquals(1, ui.findStackEntriesByParentStackId(s2).size());
        ui.deleteSoftwarePatch(patch);
        assertNull(ui.findSoftwarePatch(patch));
    }

    @Test
    public void deletingAStackRemovesOnlyTheEntriesThatUseIt() throws Exception {
        // An explicit id is passed here and for the entry below; the test uses whatever ids the
        // create calls return.
        int child = ui.createSoftwareStack(new SoftwareStack(888888, "del-child"));
        int parent = stack("del-parent");
        int bystander = stack("del-bystander");
        int productId = product(ui, "del-product", 0);
        int using = ui.createSoftwareStackEntry(new SoftwareStackEntry(777777, parent, 1, null, null, new Integer(child)));
        // A parameter on the entry that uses child, which the delete should remove along with it.
        ui.createSoftwareEntityParameter(new SoftwareEntityParameter(-1, new Integer(using), null, "k", "v"));
        // An entry of another stack whose id happens to equal the child stack's id.
        ui.createSoftwareStackEntry(new SoftwareStackEntry(child, bystander, 1, new Integer(productId), null, null));
        ui.createSoftwareEntityParameter(new SoftwareEntityParameter(-1, new Integer(child), null, "keep", "me"));

        // Removes the stack, the entries that use it as a child stack and their parameters, but
        // not an entry that only shares its id.
        ui.deleteSoftwareStack(child);

        assertNull(ui.findSoftwareStack(child));
        assertNull(ui.findSoftwareStackEntry(using));
        assertTrue(ui.findSoftwareEntityParameterByEntryId(using).isEmpty());
        assertEquals(1, ui.findStackEntriesByParentStackId(bystander).size());
        // The bystander entry's parameter survives, so the delete matched on the child stack
        // column and not on the entry id.
        assertEquals("me", ui.findSoftwareEntityParameterByEntryIdAndName(child, "keep").getValue());
    }

    @Test
    public void droppingALinkDeletesAnInheritedStackButKeepsADeclaredOne() throws Exception {
        int declared = stack("link-declared");
        // Created with the INHERITED type, unlike the stack made by the helper.
        int inherited = ui.createSoftwareStack(new SoftwareStack(-1, "link-inherited",
                SoftwareStackType.INHERITED.getId(), false));
        int s1 = server("link-server-1");
        int s2 = server("link-server-2");
        ui.createDcmObjectSoftwareStack(new DcmObjectSoftwareStack(-1, declared, s1));
        ui.createDcmObjectSoftwareStack(new DcmObjectSoftwareStack(-1, inherited, s2));

        // Each link is looked up by its server and deleted by the link id.
        ui.deleteDcmObjectSoftwareStack(ui.findDcmObjectStackByDcmObjectId(s1).getId());
        ui.deleteDcmObjectSoftwareStack(ui.findDcmObjectStackByDcmObjectId(s2).getId());

        assertNotNull(ui.findSoftwareStack(declared));
        // Dropping the link deleted the inherited stack as well, while the declared one remains.
        assertNull(ui.findSoftwareStack(inherited));
        assertNull(ui.findDcmObjectStackByDcmObjectId(s2));
    }

    @Test
    public void linksAreFoundByStackAndObjectType() throws Exception {
        int stackId = stack("typed-stack");
        int serverId = server("typed-server");
        // A cluster with application 0 and no spare pool, just enough to hold a second link of
        // another object type.
        int clusterId = ui.createCluster(new Cluster(-1, DcmObjectType.CLUSTER, null, "typed-cluster", 1, true, 1, 2,
                false, 0, null, 0));
        ui.createDcmObjectSoftwareStack(new DcmObjectSoftwareStack(-1, stackId, serverId));
        ui.createDcmObjectSoftwareStack(new DcmObjectSoftwareStack(-1, stackId, clusterId));

        // One stack is linked to a server and a cluster, and the object type picks which link
        // comes back; for a type with no link, such as SWITCH, the result is null.
        assertEquals(clusterId, ui.findDcmObjectSoftwareStackByStackandDcmObjectType(
                stackId, DcmObjectType.CLUSTER.getId()).getDcmId());
        assertEquals(serverId, ui.findDcmObjectSoftwareStackByStackandDcmObjectType(
                stackId, DcmObjectType.SERVER.getId()).getDcmId());
        assertNull(ui.findDcmObjectSoftwareStackByStackandDcmObjectType(stackId, DcmObjectType.SWITCH.getId()));
    }

    @Test
    public void deletingAServerDropsItsSoftwareAndItsStackLink() throws Exception {
        int productId = product(ui, "gone-product", 0);
        int declared = stack("gone-stack");
        int inherited = ui.createSoftwareStack(new SoftwareStack(-1, "gone-inherited",
                SoftwareStackType.INHERITED.getId(), false));
        int serverId = server("gone-server");
        int keptId = server("kept-server");
        int inheritingId = server("inheriting-server");
        ui.createDcmObjectSoftwareStack(new DcmObjectSoftwareStack(-1, declared, serverId));
        ui.createDcmObjectSoftwareStack(new DcmObjectSoftwareStack(-1, inherited, inheritingId));
        ui.createSoftwareAssociation(new SoftwareAssociation(productId, serverId, SoftwareAssociation.RUNNING));
        ui.createSoftwareAssociation(new SoftwareAssociation(productId, keptId, SoftwareAssociation.RUNNING));

        // Deleting the server removes its associations and its stack link, but not other servers'
        // associations or the declared stack.
        ui.deleteServer(serverId);

        assertTrue(ui.findSoftwareAssocByManagedSystemId(serverId).isEmpty());
        // Only kept-server's association to the product remains.
        assertEquals(1, ui.findSoftwareAssocByProductId(productId).size());
        assertNull(ui.findDcmObjectStackByDcmObjectId(serverId));
        assertNotNull(ui.findSoftwareStack(declared));

        // For a server linked to an inherited stack, the delete also removes that stack.
        ui.deleteServer(inheritingId);
        assertNull(ui.findSoftwareStack(inherited));
        assertNull(ui.findDcmObjectStackByDcmObjectId(inheritingId));
    }
}
