package com.quasavio.kanaha.datacentermodel;

import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.util.Period;
import com.quasavio.kanaha.util.TimeStampedValue;

import java.sql.Connection;
import java.sql.Statement;
import java.util.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class U5ExploreTest {

    @BeforeClass
    public static void db() throws Exception {
        TestDatabase.create(Boolean.getBoolean("u5db2"));
        Connection conn = ConnectionManager.getConnection(ConnectionManager.READ_WRITE);
        Statement st = conn.createStatement();
        st.execute("INSERT INTO service_level_objective_type (slo_type_id, name, internal) VALUES (1, 'response-time', 'N')");
        st.execute("INSERT INTO service_level_objective_type (slo_type_id, name, internal) VALUES (2, 'throughput', 'N')");
        st.execute("INSERT INTO service_level_objective_type (slo_type_id, name, internal) VALUES (3, 'response-time', 'Y')");
        st.execute("INSERT INTO workloadmodel_processor (processor_id, metric_classname) VALUES (1, 'a.B')");
        st.execute("INSERT INTO signal (signal_id, signal_type_id, processor_id, processor_output_idx, aggregate_servers, aggregate_clusters) VALUES (1, 2, 1, 0, 'avg', 'sum')");
        st.close();
        conn.commit();
        ConnectionManager.closeConnection(conn);
    }

    @Test
    public void explore() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        ApplicationUC app = UCFactory.newApplicationUC();
        int cust = ui.createCustomer(new Customer(-1, DcmObjectType.CUSTOMER, null, "c1"));
        int appId = ui.createApplication(new Application(-1, DcmObjectType.APPLICATION, null, "a1", 1.0, false, cust));
        int cl = ui.createCluster(new Cluster(-1, DcmObjectType.CLUSTER, null, "cl1", 0, true, 1, 3, false, appId, null, 0));
        System.out.println("types " + ui.findExternalSLOTypes().size());
        ui.storeExternalSLO(appId, 1, 2.5);
        ui.storeExternalSLO(appId, 2, 100);
        ui.storeExternalSLO(appId, 1, 3.5);
        for (Object o : ui.findExternalSLOsByApplicationId(appId)) {
            ServiceLevelObjective s = (ServiceLevelObjective) o;
            System.out.println("ext " + s.getId() + " " + s.getName() + " " + s.getValue() + " " + s.getSlaId() + " " + s.getClusterId());
        }
        System.out.println("forApp " + app.findServiceLevelObjectiveForApplication(appId, 1).getValue());
        ServiceLevelObjectiveType t = app.findServiceLevelObjectiveType("response-time", true);
        System.out.println("type " + t.getId() + " " + t.isInternal());
        ServiceLevelObjective s = null; try { s = app.storeServiceLevelObjective(new ServiceLevelObjective(-1, t.getId(), true, null, 0.7, -1, new Integer(cl))); } catch (DataCenterSystemException e) { Throwable c = e; while (c.getCause()!=null) c=c.getCause(); c.printStackTrace(System.out); throw e; }
        System.out.println("stored " + s.getId() + " " + s.getName() + " " + s.getValue() + " " + s.getSlaId() + " " + s.getClusterId());
        s.setValue(0.9);
        System.out.println("upd " + app.storeServiceLevelObjective(s).getValue());
        System.out.println("find " + app.findServiceLevelObjective(cl, "response-time").getValue());
        System.out.println("findInt " + app.findServiceLevelObjectiveInternal(cl, "response-time", true).getValue());

        int sd = app.createSignalDescriptor(appId, "response-time");
        int sd2 = app.createSignalDescriptor(appId, "arrival-rate");
        System.out.println("sd " + sd + " " + app.findSignalDescriptor(appId, "response-time").getId());
        System.out.println("unknown " + app.findSignalDescriptor(appId, "nope"));
        TimeStampedValue[] v = { new TimeStampedValue(100000L, 1), new TimeStampedValue(105000L, 2), new TimeStampedValue(110000L, 3) };
        app.storeSignalSamples(sd, v);
        app.storeSignalSamples(sd, new TimeStampedValue[] { new TimeStampedValue(105000L, 5) });
        TimeStampedValue[] r = app.findSignalSamples(sd, new Date(0), new Date(200000));
        for (TimeStampedValue x : r) System.out.println("sample " + x.getTimeStamp().getTime() + " " + x.getValue());
        Period p = app.findHistoryPeriod(sd);
        System.out.println("period " + p.getStart() + " " + p.getEnd());
        Period p2 = app.findHistoryPeriod(sd2);
        System.out.println("period2 " + p2.getStart() + " " + p2.getEnd());
        app.storeHistoryBestPeriod(sd, new Period(new Date(100000), new Date(110000)));
        app.storeHistoryLastTrained(sd, new Date(120000));
        SignalDescriptor d = app.findSignalDescriptor(appId, "response-time");
        System.out.println("desc " + d.getBestPeriodStart() + " " + d.getBestPeriodEnd() + " " + d.getLastTrained() + " " + d.getSignalType().getName());

        System.out.println("templates " + app.findAllProcessorTemplates().size());
        for (Object o : app.findSignalTemplatesByProcessorId(1)) {
            SignalTemplate st = (SignalTemplate) o;
            System.out.println("st " + st.getId() + " " + st.getName() + " " + st.getSignalType() + " " + st.getServerAggregation() + " " + st.getClusterAggregation() + " " + st.getOutputIdx() + " " + st.getProcessorId());
        }
        ProcessorInfo info = new ProcessorInfo(-1, 1, cl);
        int infoId = app.createProcessorInfo(info);
        Map props = new HashMap(); props.put("k", "v"); props.put("k2", "v2");
        ProcessorInfo info2 = new ProcessorInfo(infoId, 1, cl);
        info2.setProperties(props);
        app.storeProcessorInfoProperties(info2);
        for (Object o : app.findProcessorInfosByClusterId(cl)) {
            ProcessorInfo pi = (ProcessorInfo) o;
            System.out.println("pi " + pi.getId() + " " + pi.getProcessorId() + " " + pi.getClusterId() + " " + pi.getProperties());
        }
        System.out.println("clusters " + app.findClustersByApplicationId(appId).size());
        System.out.println("pools " + app.findAllSparePools().size());
        System.out.println("ext after cluster slo " + ui.findExternalSLOsByApplicationId(appId).size());
        ServiceLevelObjective s2 = app.storeServiceLevelObjective(new ServiceLevelObjective(-1, 1, false, null, 0.3, -1, new Integer(cl)));
        System.out.println("ext after cluster ext slo " + ui.findExternalSLOsByApplicationId(appId).size() + " forApp " + app.findServiceLevelObjectiveForApplication(appId, 1).getValue());
        try { System.out.println("find ambiguous " + app.findServiceLevelObjective(cl, "response-time")); } catch (RuntimeException e) { System.out.println("ambiguous -> " + e); }
        Cluster c = ui.findCluster(cl); c.setInMaintenance(true); ui.updateCluster(c);
        try { ui.deleteCluster(cl); System.out.println("cluster deleted"); } catch (Exception e) { e.printStackTrace(System.out); }
        System.out.println("after del cluster: find " + app.findServiceLevelObjectiveInternal(cl, "response-time", true) + " pis " + app.findProcessorInfosByClusterId(cl).size());
        Application a = ui.findApplication(appId); a.setInMaintenance(true); ui.updateApplication(a);
        try { ui.deleteApplication(appId); System.out.println("app deleted"); } catch (Exception e) { e.printStackTrace(System.out); }
        System.out.println("after del app: ext " + ui.findExternalSLOsByApplicationId(appId).size() + " sd " + app.findSignalDescriptor(appId, "response-time") + " samples " + app.findSignalSamples(sd, new Date(0), new Date(200000)).length);
    }
}
