/*
 * Describes how one signal is produced: its name, an output index, aggregation strings for the
 * cluster and server levels, the signal type and a processor id. The full constructor routes most
 * values through the setters. The signal type arrives as a name, which the String setter resolves
 * through SignalType's lookup table.
 */
package com.quasavio.kanaha.datacentermodel;

public class SignalTemplate {
    public final static String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp\n"
        + "5724-F75\n"
        + "(C) Copyright Example Corp.  2003\n"
        + "All Rights Reserved\n"
        + "US Government Users Restricted Rights -Use, duplication or \n"
        + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private int id;
    private int outputIdx;
    private String name;
    /**
     * Aggregation rules are kept as free strings; nothing here checks their values.
     */
    private String clusterAggregation;
    private String serverAggregation;
    private SignalType signalType;
    private int processorId;

    public SignalTemplate() {
    }

    /**
     * The type is passed by name, not as a SignalType; a name with no registered SignalType leaves
     * the type null rather than failing.
     */
    public SignalTemplate
        (int id, String name, int outputIdx,
        String newClusterAggregation,
        String newServerAggregation,
        String strSignalType,
        int processorId)
    {
        this.id = id;
        setName(name);
        setOutputIdx(outputIdx);
        setClusterAggregation(newClusterAggregation);
        setServerAggregation(newServerAggregation);
        setSignalType(strSignalType);
        this.processorId = processorId;
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    public void setName( String newName ) {
        name = newName;
    }

    public String getName() {
        return name;
    }

    public void setOutputIdx(int outputIdx) {
        this.outputIdx = outputIdx;
    }

    public int getOutputIdx() {
        return outputIdx;
    }

    public void setClusterAggregation(String clusterAggregation) {
        this.clusterAggregation = clusterAggregation;
    }

    /**
     * @return Cluster aggregation as a string
     */
    public String getClusterAggregation() {
        return clusterAggregation;
    }

    public void setServerAggregation(String serverAggregation) {
        this.serverAggregation = serverAggregation;
    }

    /**
     * @return Server aggregation as a string
     */
    public String getServerAggregation() {
        return serverAggregation;
    }

    public void setSignalType(SignalType signalType) {  
        this.signalType = signalType;
    }

    /**
     * @return Signal source type as instance of SignalType
     */
    public SignalType getSignalType() {  
        return signalType;
    }
    /**
     * Resolves the name through SignalType.getSignalType. For example "response-time" yields
     * RESPONSE_TIME (id 2), while an unregistered name stores null.
     */
    public void setSignalType(String type) {
        setSignalType(SignalType.getSignalType(type));
    }

    public int getProcessorId() {
        return processorId;
    }

    public void setProcessorId(int id) {
        this.processorId = id;
    }
}
