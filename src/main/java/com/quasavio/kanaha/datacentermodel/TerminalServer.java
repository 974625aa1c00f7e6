/*
 * Models a terminal server as a ManagedSystem with no state of its own; both constructors forward
 * straight to the superclass, the four-argument one passing id, type, lock time and name
 * unchanged.
 */
package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/**
 * TerminalServer
 */
public class TerminalServer extends ManagedSystem {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n5724-F75\n(C) Copyright Acme Systems  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems";
	
	public TerminalServer() {
		super();
	}
	/**
	 * @param id
	 * @param type
	 * @param lockedUntil
	 * @param name
	 */
	public TerminalServer(int id, DcmObjectType type, Date lockedUntil, String name) {
		super(id, type, lockedUntil, name);
	}

}
