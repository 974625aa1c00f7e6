/*
 * Models a switch fabric as a DcmObject with no fields of its own; both constructors only forward
 * to the superclass, the four-argument one passing id, type, lock time and name unchanged.
 */
package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

/**
 * SwitchFabric
 */
public class SwitchFabric extends DcmObject {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n5724-F75\n(C) Copyright Acme Systems  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems";
	
	public SwitchFabric() {
		super();
	}
	/**
	 * @param id
	 * @param type
	 * @param lockedUntil
	 * @param name
	 */
	public SwitchFabric(
		int id,
		DcmObjectType type,
		Date lockedUntil,
		String name) {
		super(id, type, lockedUntil, name);
	}

}
