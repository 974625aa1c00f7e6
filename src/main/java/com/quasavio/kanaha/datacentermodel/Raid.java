/*
 * Represents a RAID array as a bare model object whose constructors only pass id, caller-chosen
 * type, lock time and name to DcmObject; it adds no fields of its own.
 */
package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

public class Raid extends DcmObject
{
	public final static String IBM_COPYRIGHT = 
		"Licensed Materials - Property of Northwind Systems\n" +
		"5724-F75\n" +
		"(C) Copyright Northwind Systems  2003\n" + 
		"All Rights Reserved\n" +
		"US Government Users Restricted Rights -" +
		"Use, duplication or \ndisclosure restricted by GSA ADP " +
		"Schedule Contract with Northwind Systems";


	public Raid() { super();}
	/**
	 * Constructor for RAID
	 */
	public Raid(int id, DcmObjectType type, Date lockedUntil, String name)
	{
	    super (id,type,lockedUntil,name);
	}

}
