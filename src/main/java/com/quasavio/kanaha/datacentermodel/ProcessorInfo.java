package com.quasavio.kanaha.datacentermodel;

import java.util.Map;

public class ProcessorInfo {

	/**
	 * Copyright String
	 */
	public final static String IBM_COPYRIGHT =
		"Licensed Materials - Property of Northwind Systems\n" +
		"5724-F75\n" +
		"(C) Copyright Northwind Systems  2003\n" +
		"All Rights Reserved\n" +
		"US Government Users Restricted Rights -" +
		"Use, duplication or \ndisclosure restricted by GSA ADP " +
		"Schedule Contract with Northwind Systems";

    /**
     * Constructs a new ProcessorInfo instance.
     */
	public ProcessorInfo()
    {
        super();
    }

    /**
     * Constructs a new ProcessorInfo instance.
     * 
     * @param id Identity
     * @param processorId Processor id
     * @param clusterId Cluster id
     */
	public ProcessorInfo(int id, int processorId, int clusterId)
    {
        super();
        this.id = id;
        this.processorId = processorId;
        this.clusterId = clusterId;
    }

    /**
     * A no-argument instance keeps 0 for id, processorId and clusterId, and properties stays null.
     */
    private int id;
    /**
     * Null until setProperties is called. The given map is kept and returned as the same
     * reference, so the caller's changes show here.
     */
    private Map properties;
    private int processorId;
    private int clusterId;
    
    /**
     * @return Returns the id.
     */
    public int getId()
    {
        return id;
    }
    /**
     * @param id The id to set.
     */
    public void setId(int id)
    {
        this.id = id;
    }
    /**
     * @return Returns the properties.
     */
    public Map getProperties()
    {
        return properties;
    }
    /**
     * @param properties The properties to set.
     */
    public void setProperties(Map properties)
    {
        this.properties = properties;
    }
    /**
     * @return Returns the processorId.
     */
    public int getProcessorId()
    {
        return processorId;
    }
    /**
     * @param id The processorId to set.
     */
    public void setProcessorId(int id)
    {
        this.processorId = id;
    }
    /**
     * @return Returns the clusterId.
     */
    public int getClusterId()
    {
        return clusterId;
    }
    /**
     * @param id The clusterId to set.
     */
    public void setClusterId(int id)
    {
        this.clusterId = id;
    }
    /**
     * @return always 0
     */
    public int getWorkloadClassId()
    {
        // Ignores every field. No workload class is stored in this class.
        return 0;
    }
}
