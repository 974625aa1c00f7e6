/*
 * Checks service level objectives, both external ones that belong to an application and its
 * agreement, and internal ones that belong to a cluster. External objectives go through
 * UserInterfaceUC.storeExternalSLO, which keeps at most one per application and type. Internal
 * objectives go through ApplicationUC.storeServiceLevelObjective, and each is stored under the
 * agreement of its cluster's application. The class setup builds the database once, inserts three
 * objective types and creates the two use-case objects that the static helpers and all four tests
 * share. Each test makes applications with its own names, so objectives don't cross between tests,
 * though the type rows are common to all.
 */
package com.quasavio.kanaha.datacentermodel;

import static com.quasavio.kanaha.datacentermodel.TestDatabase.application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Service level agreements and objectives through UCFactory (ApplicationUC, UserInterfaceUC).
 * No job writes objective types and the code names none, so the schema has no type rows: the
 * test adds its own, as the data center's administrator would.
 */
public class ServiceLevelUseCaseTest {

    /**
     * These match the type rows inserted in the setup; LATENCY and INTERNAL_LATENCY share the name
     * latency and differ only in the internal flag, 'N' or 'Y'.
     */
    static final int LATENCY = 901;
    static final int THROUGHPUT = 902;
    static final int INTERNAL_LATENCY = 903;

    static UserInterfaceUC ui;
    static ApplicationUC app;

    @BeforeClass
    public static void createDatabase() throws Exception {
        TestDatabase.create();
        // Raw SQL with fixed ids, so the constants above can name the rows.
        TestDatabase.execute(
                "INSERT INTO service_level_objective_type (slo_type_id, name, internal) VALUES (901, 'latency', 'N')",
                "INSERT INTO service_level_objective_type (slo_type_id, name, internal) VALUES (902, 'throughput', 'N')",
                "INSERT INTO service_level_objective_type (slo_type_id, name, internal) VALUES (903, 'latency', 'Y')");
        ui = UCFactory.newUserInterfaceUC();
        app = UCFactory.newApplicationUC();
    }

    /**
     * Creates a cluster with no spare pool under the given application and returns its id.
     */
    static int cluster(String name, int application) throws DataCenterException {
        return ui.createCluster(new Cluster(-1, DcmObjectType.CLUSTER, null, name, 1, true, 0, 4, false,
                application, null, 0));
    }

    /**
     * Stores a new internal latency objective for a cluster; no agreement id is given, and the
     * cluster test shows that the store fills in the agreement of the cluster's application.
     */
    static ServiceLevelObjective internalObjective(int cluster, double value) throws DataCenterException {
        return app.storeServiceLevelObjective(new ServiceLevelObjective(-1, INTERNAL_LATENCY, true, null, value, -1,
                new Integer(cluster)));
    }

    @Test
    public void externalObjectivesAreKeptOnePerTypeOfTheApplication() throws Exception {
        int shop = application("shop");
        int mail = application("mail");
        // The third call stores latency for shop again, and the 1.5 replaces the 2.0 instead of
        // adding a row, which is why shop ends up with exactly two objectives.
        ui.storeExternalSLO(shop, LATENCY, 2.0);
        ui.storeExternalSLO(shop, THROUGHPUT, 150.0);
        ui.storeExternalSLO(shop, LATENCY, 1.5);
        ui.storeExternalSLO(mail, LATENCY, 5.0);

        List slos = new ArrayList(ui.findExternalSLOsByApplicationId(shop));
        assertEquals(2, slos.size());
        ServiceLevelObjective latency = (ServiceLevelObjective) slos.get(0);
        ServiceLevelObjective throughput = (ServiceLevelObjective) slos.get(1);
        assertEquals(LATENCY, latency.getTypeId());
        assertEquals(1.5, latency.getValue(), 0);
        assertNull(latency.getClusterId());
        assertEquals(THROUGHPUT, throughput.getTypeId());
        assertEquals(150.0, throughput.getValue(), 0);
        // Both of shop's objectives hang off one agreement, while mail gets an agreement of its
        // own.
        assertEquals(latency.getSlaId(), throughput.getSlaId());

        ServiceLevelObjective mailLatency = app.findServiceLevelObjectiveForApplication(mail, LATENCY);
        assertEquals(5.0, mailLatency.getValue(), 0);
        assertTrue(mailLatency.getSlaId() != latency.getSlaId());
        // Objectives are kept per application, so mail has no throughput just because shop has
        // one.
        assertNull(app.findServiceLevelObjectiveForApplication(mail, THROUGHPUT));

        List typeNames = new ArrayList();
        for (Iterator i = ui.findExternalSLOTypes().iterator(); i.hasNext();) {
            typeNames.add(((ServiceLevelObjectiveType) i.next()).getName());
        }
        // Only non-internal types are listed, so the internal latency row at 903 doesn't show up;
        // ArrayList.toString gives the bracketed, comma-separated text.
        assertEquals("[latency, throughput]", typeNames.toString());
    }

    @Test
    public void clusterObjectivesAreStoredUnderTheApplicationsAgreement() throws Exception {
        int crm = application("crm");
        int web = cluster("crm-web", crm);
        ui.storeExternalSLO(crm, LATENCY, 3.0);
        // The agreement id comes from the external objective, so the internal one stored below can
        // be checked against it.
        int agreement = app.findServiceLevelObjectiveForApplication(crm, LATENCY).getSlaId();

        // The name alone would match both 901 and 903; the internal flag picks 903.
        ServiceLevelObjectiveType type = app.findServiceLevelObjectiveType("latency", true);
        assertEquals(INTERNAL_LATENCY, type.getId());
        assertTrue(type.isInternal());
        ServiceLevelObjective stored = internalObjective(web, 0.8);
        assertTrue(stored.getId() >= 0);
        assertEquals(agreement, stored.getSlaId());
        assertEquals(new Integer(web), stored.getClusterId());
        assertEquals(INTERNAL_LATENCY, stored.getTypeId());

        stored.setValue(0.6);
        // A store of an objective that already has an id updates that row, and the returned object
        // carries the new value.
        assertEquals(0.6, app.storeServiceLevelObjective(stored).getValue(), 0);
        ServiceLevelObjective found = app.findServiceLevelObjective(web, "latency");
        assertEquals(stored.getId(), found.getId());
        assertEquals(0.6, found.getValue(), 0);
        assertEquals(stored.getId(), app.findServiceLevelObjectiveInternal(web, "latency", true).getId());
        // The internal objective is not counted among the application's external ones.
        assertEquals(1, ui.findExternalSLOsByApplicationId(crm).size());
    }

    @Test
    public void unknownTypesAndObjectivesFindNothing() throws Exception {
        assertNull(app.findServiceLevelObjectiveType("availability", false));
        // throughput exists only as an external type, so an internal lookup by that name finds
        // nothing.
        assertNull(app.findServiceLevelObjectiveType("throughput", true));
        assertEquals(THROUGHPUT, app.findServiceLevelObjectiveType("throughput", false).getId());

        int erp = application("erp");
        int db = cluster("erp-db", erp);
        ui.storeExternalSLO(erp, THROUGHPUT, 20.0);
        internalObjective(db, 0.9);
        // erp-db has only the internal latency objective; the external throughput belongs to the
        // application and isn't found by cluster.
        assertNull(app.findServiceLevelObjective(db, "throughput"));
        // The latency objective on the cluster is internal, so asking for a non-internal one finds
        // nothing.
        assertNull(app.findServiceLevelObjectiveInternal(db, "latency", false));
        assertNull(app.findServiceLevelObjectiveForApplication(erp, LATENCY));
        // 999 matches no type row.
        assertNull(app.findServiceLevelObjectiveForApplication(erp, 999));
    }

    @Test
    public void deletingAClusterOrItsApplicationRemovesTheirObjectives() throws Exception {
        int hr = application("hr");
        int web = cluster("hr-web", hr);
        ui.storeExternalSLO(hr, THROUGHPUT, 10.0);
        internalObjective(web, 0.5);

        // The cluster, and then the application, is put in maintenance and saved before it is
        // deleted.
        Cluster cluster = ui.findCluster(web);
        cluster.setInMaintenance(true);
        ui.updateCluster(cluster);
        ui.deleteCluster(web);
        // Deleting the cluster removes its internal objective but leaves the application's
        // external one.
        assertNull(app.findServiceLevelObjectiveInternal(web, "latency", true));
        assertEquals(1, ui.findExternalSLOsByApplicationId(hr).size());

        Application application = ui.findApplication(hr);
        application.setInMaintenance(true);
        ui.updateApplication(application);
        ui.deleteApplication(hr);
        // Deleting the application removes its external objectives, and the finder then returns an
        // empty collection instead of null.
        assertTrue(ui.findExternalSLOsByApplicationId(hr).isEmpty());
    }
}
