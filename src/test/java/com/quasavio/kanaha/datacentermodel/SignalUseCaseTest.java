/*
 * Tests signals through ApplicationUC, covering descriptors made per application and name, samples
 * stored and read back by time range, the history period that spans the stored samples, and the
 * best-period and last-trained marks on a descriptor. Processor templates and their signal
 * templates come only from rows the class setup inserts with SQL. Processor info rows link a
 * template to a cluster and carry a property map that each store replaces as a whole. Samples use
 * whole-second Dates built by t, and text renders a result as "seconds=value" strings, so a whole
 * array can be checked in one assertion.
 */
package com.quasavio.kanaha.datacentermodel;

import static com.quasavio.kanaha.datacentermodel.TestDatabase.application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quasavio.kanaha.util.Period;
import com.quasavio.kanaha.util.TimeStampedValue;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Signal descriptors, samples and history periods, processor templates and processor info through
 * UCFactory (ApplicationUC). Processor templates and their signals are read-only: the test adds
 * its own rows.
 */
public class SignalUseCaseTest {

    /**
     * Shared by all tests and set once in the class setup.
     */
    static UserInterfaceUC ui;
    static ApplicationUC app;

    @BeforeClass
    public static void createDatabase() throws Exception {
        TestDatabase.create();
        // Two processor templates and three signal templates: 911 and 912 belong to processor 901
        // and 913 to 902. The aggregation strings are what the template getters return.
        TestDatabase.execute(
                "INSERT INTO workloadmodel_processor (processor_id, metric_classname) VALUES (901, 'example.QueueModel')",
                "INSERT INTO workloadmodel_processor (processor_id, metric_classname) VALUES (902, 'example.CpuModel')",
                "INSERT INTO signal (signal_id, signal_type_id, processor_id, processor_output_idx, aggregate_servers, aggregate_clusters)"
                + " VALUES (911, 2, 901, 0, 'average', 'maximum')",
                "INSERT INTO signal (signal_id, signal_type_id, processor_id, processor_output_idx, aggregate_servers, aggregate_clusters)"
                + " VALUES (912, 6, 901, 1, 'sum', 'sum')",
                "INSERT INTO signal (signal_id, signal_type_id, processor_id, processor_output_idx, aggregate_servers, aggregate_clusters)"
                + " VALUES (913, 1, 902, 0, 'average', 'average')");
        ui = UCFactory.newUserInterfaceUC();
        app = UCFactory.newApplicationUC();
    }

    /**
     * The 1000L makes the product a long; with an int, seconds above about 2.1 million would
     * overflow.
     */
    static Date t(int seconds) {
        return new Date(seconds * 1000L);
    }

    /**
     * Pairs the two arrays by index; values must be at least as long as seconds, or the loop
     * throws ArrayIndexOutOfBoundsException.
     */
    static TimeStampedValue[] samples(int[] seconds, double[] values) {
        TimeStampedValue[] result = new TimeStampedValue[seconds.length];
        for (int i = 0; i < seconds.length; i++) {
            result[i] = new TimeStampedValue(t(seconds[i]), values[i]);
        }
        return result;
    }

    /**
     * Integer division turns the millisecond time back into whole seconds, so t(105) with value
     * 2.0 gives "105=2.0".
     */
    static String text(TimeStampedValue[] samples) {
        List result = new ArrayList();
        for (int i = 0; i < samples.length; i++) {
            result.add(samples[i].getTimeStamp().getTime() / 1000 + "=" + samples[i].getValue());
        }
        return result.toString();
    }

    @Test
    public void signalDescriptorsSamplesAndHistory() throws Exception {
        int shop = application("shop");
        // Each descriptor belongs to an application and a name; the assertions expect its signal
        // type to match the name, as with arrival-rate giving ARRIVAL_RATE.
        int responseTime = app.createSignalDescriptor(shop, "response-time");
        int arrivalRate = app.createSignalDescriptor(shop, "arrival-rate");
        assertEquals(responseTime, app.findSignalDescriptor(shop, "response-time").getId());
        assertSame(SignalType.ARRIVAL_RATE, app.findSignalDescriptor(shop, "arrival-rate").getSignalType());

        app.storeSignalSamples(responseTime, samples(new int[] {100, 105, 110}, new double[] {1.0, 2.0, 3.0}));
        app.storeSignalSamples(arrivalRate, samples(new int[] {100}, new double[] {7.0}));
        // The range 0..200 covers every sample, and they come back in time order.
        assertEquals("[100=1.0, 105=2.0, 110=3.0]", text(app.findSignalSamples(responseTime, t(0), t(200))));
        assertEquals("[100=7.0]", text(app.findSignalSamples(arrivalRate, t(0), t(200))));
        // The history period runs from the earliest stored sample to the latest, here 100 to 110.
        Period history = app.findHistoryPeriod(responseTime);
        assertEquals(t(100).getTime(), history.getStart().getTime());
        assertEquals(t(110).getTime(), history.getEnd().getTime());

        // The best period and last-trained time are stored on the descriptor and read back through
        // a new find.
        app.storeHistoryBestPeriod(responseTime, new Period(t(100), t(105)));
        app.storeHistoryLastTrained(responseTime, t(120));
        SignalDescriptor descriptor = app.findSignalDescriptor(shop, "response-time");
        assertEquals(t(100).getTime(), descriptor.getBestPeriodStart().getTime());
        assertEquals(t(105).getTime(), descriptor.getBestPeriodEnd().getTime());
        assertEquals(t(120).getTime(), descriptor.getLastTrained().getTime());
        assertSame(SignalType.RESPONSE_TIME, descriptor.getSignalType());
        assertEquals(shop, descriptor.getApplicationId());
    }

    @Test
    public void processorTemplatesAndProcessorInfo() throws Exception {
        List classes = new ArrayList();
        for (Iterator i = app.findAllProcessorTemplates().iterator(); i.hasNext();) {
            classes.add(((ProcessorTemplate) i.next()).getProcessorClass());
        }
        assertTrue(classes.contains("example.QueueModel"));
        assertTrue(classes.contains("example.CpuModel"));
        // The count is exactly 2 because the setup's rows are the only templates in the schema.
        assertEquals(2, classes.size());

        // The order of a processor's signal templates isn't fixed, so the test picks signal 911 by
        // id.
        List signals = new ArrayList(app.findSignalTemplatesByProcessorId(901));
        assertEquals(2, signals.size());
        SignalTemplate responseTime = (SignalTemplate) signals.get(0);
        if (responseTime.getId() != 911) {
            responseTime = (SignalTemplate) signals.get(1);
        }
        assertEquals(911, responseTime.getId());
        assertSame(SignalType.RESPONSE_TIME, responseTime.getSignalType());
        assertEquals(0, responseTime.getOutputIdx());
        assertEquals("average", responseTime.getServerAggregation());
        assertEquals("maximum", responseTime.getClusterAggregation());
        assertEquals(901, responseTime.getProcessorId());

        int shop = application("shop-2");
        int web = ui.createCluster(new Cluster(-1, DcmObjectType.CLUSTER, null, "web", 1, true, 0, 4, false,
                shop, null, 0));
        // Two processor info rows link both templates to the same cluster; only the first gets
        // properties.
        int queue = app.createProcessorInfo(new ProcessorInfo(-1, 901, web));
        app.createProcessorInfo(new ProcessorInfo(-1, 902, web));
        // A new object that carries the stored id, so storing its properties targets the existing
        // row.
        ProcessorInfo info = new ProcessorInfo(queue, 901, web);
        Map properties = new HashMap();
        properties.put("window", "60");
        properties.put("alpha", "0.5");
        info.setProperties(properties);
        app.storeProcessorInfoProperties(info);
        // The second store has only "window", and the check below compares against this map, so
        // "alpha" from the first store is gone: the properties are replaced, not merged.
        properties = new HashMap();
        properties.put("window", "30");
        info.setProperties(properties);
        app.storeProcessorInfoProperties(info);

        List infos = new ArrayList(app.findProcessorInfosByClusterId(web));
        assertEquals(2, infos.size());
        for (Iterator i = infos.iterator(); i.hasNext();) {
            ProcessorInfo found = (ProcessorInfo) i.next();
            assertEquals(web, found.getClusterId());
            if (found.getId() == queue) {
                assertEquals(901, found.getProcessorId());
                assertEquals(properties, found.getProperties());
            } else {
                assertEquals(902, found.getProcessorId());
                // A processor info that never had properties returns an empty map, not null.
                assertTrue(found.getProperties().isEmpty());
            }
        }
    }

    @Test
    public void storingOverlappingSamplesReplacesThemAndPeriodBoundsAreInclusive() throws Exception {
        int crm = application("crm");
        int signal = app.createSignalDescriptor(crm, "cpu-utilization");
        app.storeSignalSamples(signal, samples(new int[] {100, 105, 110}, new double[] {1.0, 2.0, 3.0}));
        // Overlapping store: 105 and 110 are overwritten with 5.0 and 6.0, 100 keeps 1.0 and 115
        // is added.
        app.storeSignalSamples(signal, samples(new int[] {105, 110, 115}, new double[] {5.0, 6.0, 7.0}));

        assertEquals("[100=1.0, 105=5.0, 110=6.0, 115=7.0]", text(app.findSignalSamples(signal, t(0), t(200))));
        // Both bounds are inclusive, so 105..110 returns the samples at 105 and at 110.
        assertEquals("[105=5.0, 110=6.0]", text(app.findSignalSamples(signal, t(105), t(110))));
        // 101..109 holds only the sample at 105.
        assertEquals("[105=5.0]", text(app.findSignalSamples(signal, t(101), t(109))));
        // The history end moves to the latest sample, 115, after the second store.
        assertEquals(t(115).getTime(), app.findHistoryPeriod(signal).getEnd().getTime());
    }

    @Test
    public void periodsWithNoRowsGiveNoSamplesAndAnOpenHistory() throws Exception {
        int erp = application("erp");
        int signal = app.createSignalDescriptor(erp, "number-of-servers");
        // With no samples, the period still exists but both of its ends are null.
        Period history = app.findHistoryPeriod(signal);
        assertNull(history.getStart());
        assertNull(history.getEnd());
        assertEquals(0, app.findSignalSamples(signal, t(0), t(200)).length);

        app.storeSignalSamples(signal, samples(new int[] {100}, new double[] {2.0}));
        // A range after the only sample gives an empty array, not null.
        assertEquals(0, app.findSignalSamples(signal, t(101), t(200)).length);
        history = app.findHistoryPeriod(signal);
        // With a single sample, the history period starts and ends at the same instant.
        assertEquals(history.getStart().getTime(), history.getEnd().getTime());
    }

    @Test
    public void unknownSignalsAndProcessorsFindNothing() throws Exception {
        int hr = application("hr");
        app.createSignalDescriptor(hr, "response-time");
        assertNull(app.findSignalDescriptor(hr, "disk-usage"));
        // arrival-rate was never created for hr, so a name that is known for another application
        // still finds nothing here.
        assertNull(app.findSignalDescriptor(hr, "arrival-rate"));
        // Unknown processor or cluster ids give empty collections, not null.
        assertTrue(app.findSignalTemplatesByProcessorId(999).isEmpty());
        assertTrue(app.findProcessorInfosByClusterId(999).isEmpty());
    }
}
