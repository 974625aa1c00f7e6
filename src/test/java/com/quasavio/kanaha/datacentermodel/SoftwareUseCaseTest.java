/*
 * Runs the software use cases of one UserInterfaceUC against an in-memory database that setUp
 * builds once for the whole class. Each test creates its own objects under names used nowhere
 * else, then reads them back through the finders, updates them and deletes them. Finders that
 * cover every row, such as the top categories or all patches, also see rows from other tests, so
 * those results are checked with contains rather than equality. The names helper turns a finder's
 * result into a list that keeps the finder's order, so an equality check on it asserts that order
 * too.
 */
package com.quasavio.kanaha.datacentermodel;

import static com.quasavio.kanaha.datacentermodel.TestDatabase.ids;
import static com.quasavio.kanaha.datacentermodel.TestDatabase.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The software jobs through UCFactory: categories, products, patches, stacks and their entries,
 * entity parameters, associations with managed systems and stacks of DCM objects.
 */
public class SoftwareUseCaseTest {

    private static UserInterfaceUC ui;

    @BeforeClass
    public static void setUp() throws Exception {
        // Runs before the use case is made, so the config property and the schema are in place
        // before anything reaches the database.
        TestDatabase.create();
        ui = UCFactory.newUserInterfaceUC();
    }

    /**
     * Passes -1 as the id, and returns the id that create assigns. The paths come from the name,
     * so "prod-http" gets package path "/pkg/prod-http" and install path "/opt/prod-http", as the
     * product test checks. Tests that do not look at the category pass 0.
     */
    static int product(UserInterfaceUC uc, String name, int categoryId) throws DataCenterException {
        return uc.createSoftwareProduct(new SoftwareProduct(-1, null, name, name + " product", categoryId,
                "1.0", "/pkg/" + name, "/opt/" + name, "cfg", "lic", false, SoftwareType.SOFTWARE));
    }

    /**
     * Callers give either a product id or a child stack id and pass null for the other. The state
     * is always INSTALLED, and the position sets where the entry comes within the parent stack.
     */
    static int entry(UserInterfaceUC uc, int parentStackId, int position, Integer productId, Integer childStackId)
            throws DataCenterException {
        return uc.createSoftwareStackEntry(new SoftwareStackEntry(-1, parentStackId, position, productId,
                new Integer(SoftwareState.INSTALLED.getId()), childStackId));
    }

    /**
     * Any element that is not a DcmObject is cast to SoftwareProductCategory, so a collection of
     * another type throws ClassCastException.
     */
    private static List names(Collection objects) {
        List result = new ArrayList();
        for (Iterator i = objects.iterator(); i.hasNext();) {
            Object o = i.next();
            result.add(o instanceof DcmObject ? ((DcmObject) o).getName() : ((SoftwareProductCategory) o).getName());
        }
        return result;
    }

    @Test
    public void categoriesFormATreeByParentId() throws Exception {
        SoftwareProductCategory top = new SoftwareProductCategory(-1, "cat-top", "top");
        int topId = ui.createSoftwareProductCategory(top);
        SoftwareProductCategory web = new SoftwareProductCategory(-1, "cat-web", "web");
        web.setParentCategoryId(new Integer(topId));
        int webId = ui.createSoftwareProductCategory(web);
        SoftwareProductCategory db = new SoftwareProductCategory(-1, "cat-db", "db");
        db.setParentCategoryId(new Integer(topId));
        ui.createSoftwareProductCategory(db);

        // Only contains checks here, because categories from other tests can also have no parent.
        assertTrue(names(ui.findTopSoftwareProductCategories()).contains("cat-top"));
        assertFalse(names(ui.findTopSoftwareProductCategories()).contains("cat-web"));
        // cat-web was created before cat-db, yet the expected list starts with cat-db, so the
        // finder must return children in name order.
        assertEquals(List.of("cat-db", "cat-web"), names(ui.findSoftwareProductCategoriesByParentId(topId)));
        SoftwareProductCategory found = ui.findSoftwareProductCategoryByName("cat-web");
        assertEquals(webId, found.getId());
        assertEquals(new Integer(topId), found.getParentCategoryId());

        found.setDescription("web servers");
        ui.updateSoftwareProductCategory(found);
        assertEquals("web servers", ui.findSoftwareProductCategory(webId).getDescription());
        ui.deleteSoftwareProductCategory(webId);
        assertNull(ui.findSoftwareProductCategory(webId));
        // Deleting cat-web leaves cat-db as the only child of cat-top.
        assertEquals(List.of("cat-db"), names(ui.findSoftwareProductCategoriesByParentId(topId)));
    }

    @Test
    public void productsAreStoredFoundUpdatedAndDeleted() throws Exception {
        int categoryId = ui.createSoftwareProductCategory(new SoftwareProductCategory(-1, "cat-products", null));
        int httpId = product(ui, "prod-http", categoryId);
        int jvmId = product(ui, "prod-jvm", categoryId);

        SoftwareProduct http = ui.findSoftwareProduct(httpId);
        assertEquals("prod-http", http.getName());
        assertEquals(DcmObjectType.SOFTWARE_PRODUCT, http.getObjectType());
        assertEquals("/pkg/prod-http", http.getPackagePath());
        assertEquals("/opt/prod-http", http.getInstallPath());
        assertEquals(categoryId, http.getCategoryId());
        assertEquals(jvmId, ui.findSoftwareProductByName("prod-jvm").getId());
        // Both products share the category made just above, and they come back in name order.
        assertEquals(List.of("prod-http", "prod-jvm"), names(ui.findSoftwareProductsByCategoryId(categoryId)));
        assertTrue(names(ui.findAllSoftwareProductsNotIncludingPatches()).contains("prod-jvm"));

        // locked_until is set with SQL, outside the use case. The product is re-read afterwards so
        // the object holds that value, and the check on 101 expects the column to keep it after
        // the update.
        TestDatabase.execute("UPDATE dcm_object SET locked_until = 4102444800000 WHERE name = 'prod-http'");
        http = ui.findSoftwareProduct(httpId);
        http.setVersion("2.0");
        http.setName("prod-httpd");
        ui.updateSoftwareProduct(http);
        // The lookup uses the new name, so this also shows that the rename was stored.
        assertEquals("2.0", ui.findSoftwareProductByName("prod-httpd").getVersion());
        assertEquals(Long.valueOf(4102444800000L), ui.findSoftwareProduct(httpId).getLockedUntil());

        ui.deleteSoftwareProduct(jvmId);
        assertNull(ui.findSoftwareProduct(jvmId));
        assertEquals(List.of("prod-httpd"), names(ui.findSoftwareProductsByCategoryId(categoryId)));
    }

    @Test
    public void patchesAreStoredApartFromProducts() throws Exception {
        // Their five booleans are read back below through isCoexist, isRestart, isReboot and
        // isApproved.
        int p1 = ui.createSoftwarePatch(new SoftwarePatch(-1, null, "patch-1", "fix 1", "/pkg/p1", "/opt/p1",
                null, null, false, true, true, false, false));
        int p2 = ui.createSoftwarePatch(new SoftwarePatch(-1, null, "patch-2", "fix 2", "/pkg/p2", "/opt/p2",
                null, null, false, false, false, true, true));

        SoftwarePatch patch = ui.findSoftwarePatchByName("patch-1");
        assertEquals(p1, patch.getId());
        assertEquals(DcmObjectType.SOFTWARE_PATCH, patch.getObjectType());
        assertTrue(patch.isCoexist());
        assertTrue(patch.isRestart());
        assertFalse(patch.isReboot());
        assertTrue(ui.findSoftwarePatch(p2).isApproved());
        assertTrue(names(ui.findAllSoftwarePatches()).containsAll(List.of("patch-1", "patch-2")));
        // Patches are left out of the products-not-including-patches finder.
        assertFalse(names(ui.findAllSoftwareProductsNotIncludingPatches()).contains("patch-1"));

        patch.setApproved(true);
        ui.updateSoftwarePatch(patch);
        assertTrue(ui.findSoftwarePatch(p1).isApproved());

        ui.deleteSoftwarePatch(p2);
        assertNull(ui.findSoftwarePatch(p2));
        assertFalse(names(ui.findAllSoftwarePatches()).contains("patch-2"));
    }

    @Test
    public void stacksNestAndCloneWithTheirEntriesAndParameters() throws Exception {
        // Layout: stk-base holds stk-os at position 1, and stk-web holds stk-base at position 1
        // and stk-app at position 2. A "port" parameter of 8080 hangs off the stk-app entry.
        int os = product(ui, "stk-os", 0);
        int app = product(ui, "stk-app", 0);
        int baseId = ui.createSoftwareStack(new SoftwareStack(-1, "stk-base"));
        int webId = ui.createSoftwareStack(new SoftwareStack(-1, "stk-web"));
        entry(ui, baseId, 1, new Integer(os), null);
        entry(ui, webId, 1, null, new Integer(baseId));
        int appEntry = entry(ui, webId, 2, new Integer(app), null);
        ui.createSoftwareEntityParameter(new SoftwareEntityParameter(-1, new Integer(appEntry), null, "port", "8080"));

        // Counts only the direct entries of stk-web: the child stack entry and the stk-app entry.
        assertEquals(2, ui.findStackEntriesByParentStackId(webId).size());
        // The nested stack is expanded in position order: stk-base at 1 gives stk-os, then stk-app
        // at 2.
        assertEquals(List.of("stk-os", "stk-app"), names(ui.findAllProductsByParentStackId(webId, true)));
        assertEquals(List.of("stk-base"), names(ui.findChildStacksByParentStackId(webId, true)));
        // Only stk-web holds stk-base at this point.
        assertEquals(List.of("stk-web"), names(ui.findStacksDependentOnStack(baseId, 0)));
        assertEquals(baseId, ui.findStackEntryByStackIds(webId, baseId).getChildStackId().intValue());
        assertEquals(appEntry, ui.findStackEntryByParentStackIdAndProductId(webId, app).getEntryId());

        // A property is put on stk-web so the clone can be checked for a copy of it.
        ui.setProperty(new DcmObjectId(DcmObjectType.SOFTWARE_STACK, webId),
                KanahaComponent.DEPLOYMENT_ENGINE.getId(), "repository", "/repo/web");
        int cloneId = ui.cloneSoftwareStack(webId, "stk-web-copy");
        SoftwareStack clone = ui.findSoftwareStack(cloneId);
        assertEquals("stk-web-copy", clone.getName());
        DcmObjectProperty copied = (DcmObjectProperty) ui.getProperties(
                new DcmObjectId(DcmObjectType.SOFTWARE_STACK, cloneId)).iterator().next();
        assertEquals("repository", copied.getKey());
        assertEquals("/repo/web", copied.getValue());
        // The clone is expected to be DECLARED.
        assertEquals(SoftwareStackType.DECLARED.getId(), clone.getStackType());
        assertEquals(List.of("stk-os", "stk-app"), names(ui.findAllProductsByParentStackId(cloneId, false)));
        SoftwareStackEntry clonedApp = ui.findStackEntryByParentStackIdAndProductId(cloneId, app);
        // The parameter is found through the clone's own entry id, so it was copied to the new
        // entry and not just shared.
        assertEquals("8080", ui.findSoftwareEntityParameterByEntryIdAndName(clonedApp.getEntryId(), "port").getValue());
        // The clone's copy of the stk-base entry makes the clone depend on stk-base too.
        assertEquals(List.of("stk-web", "stk-web-copy"), names(ui.findStacksDependentOnStack(baseId, 0)));

        SoftwareStackEntry moved = ui.findSoftwareStackEntry(appEntry);
        // Position 0 puts stk-app ahead of stk-base at 1, so the expected order becomes stk-app,
        // stk-os.
        moved.setPosition(0);
        ui.updateSoftwareStackEntry(moved);
        assertEquals(List.of("stk-app", "stk-os"), names(ui.findAllProductsByParentStackId(webId, true)));

        // Deleting the clone also removes its entries and its dependency on stk-base.
        ui.deleteSoftwareStack(cloneId);
        assertNull(ui.findSoftwareStack(cloneId));
        assertTrue(ui.findStackEntriesByParentStackId(cloneId).isEmpty());
        assertEquals(List.of("stk-web"), names(ui.findStacksDependentOnStack(baseId, 0)));
    }

    @Test
    public void stacksAreUpdatedAndFoundByTypeAndBootServer() throws Exception {
        int bootServerId = server("boot-host");
        // Made INHERITED with the image flag set; isImageStack reads the flag back below.
        int imageId = ui.createSoftwareStack(new SoftwareStack(-1, "img-stack", SoftwareStackType.INHERITED.getId(), true));
        int plainId = ui.createSoftwareStack(new SoftwareStack(-1, "img-plain"));

        TestDatabase.execute("UPDATE dcm_object SET locked_until = 4102444800000 WHERE name = 'img-stack'");
        SoftwareStack image = ui.findSoftwareStack(imageId);
        assertTrue(image.isImageStack());
        image.setBootServerId(new Integer(bootServerId));
        image.setDescription("golden image");
        // The type changes to DECLARED, so the finders by type below must see the stored new type,
        // not the one it was created with.
        image.setStackType(SoftwareStackType.DECLARED.getId());
        ui.updateSoftwareStack(image);

        // Only this stack was given boot-host, so the first element found is the one expected.
        SoftwareStack found = (SoftwareStack) ui.findAllSoftwareStacksByBootServerId(bootServerId).iterator().next();
        assertEquals(imageId, found.getId());
        assertEquals("golden image", found.getDescription());
        assertEquals(Long.valueOf(4102444800000L), found.getLockedUntil());
        assertTrue(ids(ui.findAllDeclaredSoftwareStacks()).containsAll(List.of(imageId, plainId)));
        assertFalse(ids(ui.findAllSoftwareStacksByType(SoftwareStackType.INHERITED.getId())).contains(imageId));
    }

    @Test
    public void entityParametersBelongToAProductOrAnEntry() throws Exception {
        int productId = product(ui, "param-prod", 0);
        // The second argument is the entry id, null here, so these parameters belong to the
        // product alone.
        ui.createSoftwareEntityParameter(new SoftwareEntityParameter(-1, null, new Integer(productId), "user", "root"));
        ui.createSoftwareEntityParameter(new SoftwareEntityParameter(-1, null, new Integer(productId), "home", "/root"));

        SoftwareEntityParameter user = ui.findSoftwareEntityParameterByProductIdAndName(productId, "user");
        assertEquals("root", user.getValue());
        assertEquals(new Integer(productId), user.getProductId());
        assertNull(user.getEntryId());
        assertEquals(2, ui.findSoftwareEntityParametersByProductId(productId).size());

        user.setValue("admin");
        ui.updateSoftwareEntityParameter(user);
        assertEquals("admin", ui.findSoftwareEntityParameterByProductIdAndName(productId, "user").getValue());

        ui.deleteSoftwareEntityParameter(user.getParameterId());
        assertNull(ui.findSoftwareEntityParameterByProductIdAndName(productId, "user"));
        // After one parameter is deleted, "home" is left, and the delete-all call clears it.
        ui.deleteAllSoftwareEntityParametersByProductId(productId);
        assertTrue(ui.findSoftwareEntityParametersByProductId(productId).isEmpty());
    }

    @Test
    public void productsAreAssociatedWithServersAndClusters() throws Exception {
        int productId = product(ui, "assoc-prod", 0);
        int serverId = server("assoc-server");
        int clusterId = ui.createCluster(new Cluster(-1, DcmObjectType.CLUSTER, null, "assoc-cluster", 1, true, 1, 2,
                false, 0, null, 0));
        ui.createSoftwareAssociation(new SoftwareAssociation(productId, serverId, SoftwareAssociation.INSTALLED));
        // One product is linked to two managed systems, a server and a cluster, each with its own
        // state.
        ui.createSoftwareAssociation(new SoftwareAssociation(productId, clusterId, SoftwareAssociation.RUNNING));

        assertEquals(2, ui.findSoftwareAssocByProductId(productId).size());
        SoftwareAssociation onServer = ui.findSoftwareAssocByProductAndManagedSystemId(productId, serverId);
        assertEquals(SoftwareAssociation.INSTALLED, onServer.getSoftwareState());
        assertEquals(SoftwareAssociation.RUNNING,
                ((SoftwareAssociation) ui.findSoftwareAssocByManagedSystemId(clusterId).iterator().next()).getSoftwareState());

        onServer.setSoftwareState(SoftwareAssociation.RUNNING);
        ui.updateSoftwareAssociation(onServer);
        assertEquals(SoftwareAssociation.RUNNING,
                ui.findSoftwareAssocByProductAndManagedSystemId(productId, serverId).getSoftwareState());

        // Deletion is keyed by the product and managed system pair, so the server link stays.
        ui.deleteSoftwareAssociation(productId, clusterId);
        assertNull(ui.findSoftwareAssocByProductAndManagedSystemId(productId, clusterId));
        assertEquals(1, ui.findSoftwareAssocByProductId(productId).size());
    }

    @Test
    public void dcmObjectsAreGivenStacks() throws Exception {
        int stackId = ui.createSoftwareStack(new SoftwareStack(-1, "dcm-stack"));
        int otherId = ui.createSoftwareStack(new SoftwareStack(-1, "dcm-other"));
        int s1 = server("dcm-server-1");
        int s2 = server("dcm-server-2");
        ui.createDcmObjectSoftwareStack(new DcmObjectSoftwareStack(-1, stackId, s1));
        ui.createDcmObjectSoftwareStack(new DcmObjectSoftwareStack(-1, stackId, s2));

        DcmObjectSoftwareStack link = ui.findDcmObjectStackByDcmObjectId(s1);
        assertEquals(stackId, link.getStackId());
        // The link's name and type are those of the server it points to.
        assertEquals("dcm-server-1", link.getName());
        assertEquals(DcmObjectType.SERVER.getId(), link.getDcmType());
        assertEquals(2, ui.findDcmObjectStackByStackId(stackId).size());
        assertEquals(stackId,
                ui.findDcmObjectSoftwareStackByStackandDcmObjectType(stackId, DcmObjectType.SERVER.getId()).getStackId());
        // The list built from dcm-stack holds both servers, so both are found as dependent on it.
        assertEquals(2, ui.findDcmObjectDependentOnStack(
                ui.addStackToListOfStacks(stackId, new ArrayList())).size());

        link.setStackId(otherId);
        ui.updateDcmObjectSoftwareStack(link);
        assertEquals(otherId, ui.findDcmObjectStackByDcmObjectId(s1).getStackId());

        // Deleting the link leaves the stack it pointed to in place.
        ui.deleteDcmObjectSoftwareStack(link.getId());
        assertNull(ui.findDcmObjectStackByDcmObjectId(s1));
        assertTrue(ui.findSoftwareStack(otherId) != null);
        assertEquals(1, ui.findDcmObjectStackByStackId(stackId).size());
    }
}
