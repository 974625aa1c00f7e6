package com.quasavio.kanaha.datacentermodel;

import java.util.Hashtable;

public class ProcessorTemplate {
    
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
     * Constructs a new ProcessorTemplate instance.
     */
	public ProcessorTemplate() {
		super();
	}
	
    /**
     * Constructs a new ProcessorTemplate instance.
     * 
     * @param processorId Processor id
     * @param className Class name
     */
	public ProcessorTemplate(int processorId, String className) {
		this();
		this.setProcessorClass(className);
		this.setProcessorId(processorId);
	}

    /**
     * Constructs a new ProcessorTemplate instance.
     * 
     * @param className Class name
     * @param processorId Processor id
     */
	public ProcessorTemplate(String className, int processorId) {
		// Same as the other two-argument constructor with the parameters swapped. Both only set
		// the class name and the id.
		this();
		this.setProcessorClass(className);
		this.setProcessorId(processorId);
	}

	private String processorClass;
	private int processorId;
	private Hashtable SignalTable = new Hashtable();

	// Setters
	/**
	 * Sets the processor class
	 * 
	 * @param className the Processor class name
	 */
	public void setProcessorClass(String className) {
		this.processorClass = className;
	}

	/**
	 * Sets the processor ID 
	 * 
	 * @param id the processor ID
	 */
	public void setProcessorId(int id) {
		this.processorId = id;
	}

	public void addSignal(SignalTemplate newSigTemplate) {
		// Keyed by the signal's output index, so adding a second signal with the same index
		// replaces the first. A null signal throws NullPointerException.
		this.SignalTable.put(
			new Integer(newSigTemplate.getOutputIdx()),
			newSigTemplate);
	}

	// Getters
	/**
	 * Gets the processor class
	 * 
	 * @return The processor class name
	 */
	public String getProcessorClass() {
		return this.processorClass;
	}

	/**
	 * Gets the processor ID
	 * 
	 * @return the processor ID
	 */
	public int getProcessorId() {
		return this.processorId;
	}

	public Hashtable getSignalTable() {
		// Returns the live table, not a copy, so the caller's changes alter this template.
		return this.SignalTable;
	}

}
