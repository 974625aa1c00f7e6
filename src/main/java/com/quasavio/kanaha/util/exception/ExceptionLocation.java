/*
 * Records where an exception object was created: the local host's IP address and the current
 * thread's name, both captured once in the constructor and exposed read-only.
 */
package com.quasavio.kanaha.util.exception;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

/**
 * <P>
 * This class contains information about where the exception was thrown from.
 */
class ExceptionLocation implements Serializable {
	
	public static final String IBM_COPYRIGHT =
    "Licensed Materials - Property of ExampleCo\n"+
    "5724-F75\n"+
    "(C) Copyright ExampleCo  2003\n"+
    "All Rights Reserved\n"+
    "US Government Users Restricted Rights -"+
    "Use, duplication or \n"+
    "disclosure restricted by GSA ADP Schedule "+
    "Contract with ExampleCo.";

    private static transient Logger log = Logger.getLogger(ExceptionLocation.class.getName());

	private String ip;
	private String thread;
	
	public ExceptionLocation() {
		try {
			// If the local host cannot be resolved, the failure is only logged at debug level and
			// ip stays null, which then prints as "null" in log strings.
			this.ip = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			log.debug("Unkown Host.");
		}
		this.thread = Thread.currentThread().getName();
	}

	public String getIp() {
		return ip;
	}

	public String getThread() {
		return thread;
	}
}
