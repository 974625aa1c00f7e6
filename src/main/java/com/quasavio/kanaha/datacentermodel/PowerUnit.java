/*
 * Represents a power unit as a managed system whose object type is always POWER_UNIT; the named
 * constructor passes a null lock time upward, and the no-arg one leaves everything to
 * ManagedSystem's defaults.
 */
package com.quasavio.kanaha.datacentermodel;

public class PowerUnit extends ManagedSystem 
{
    public final static String IBM_COPYRIGHT = 
    	"Licensed Materials - Property of Northwind Systems\n" +
    	"5724-F75\n" +
    	"(C) Copyright Northwind Systems  2003\n" + 
    	"All Rights Reserved\n" +
    	"US Government Users Restricted Rights -" +
    	"Use, duplication or \ndisclosure restricted by GSA ADP " +
    	"Schedule Contract with Northwind Systems";

    public PowerUnit () { super();}
    public PowerUnit(int id, String name)
    {
        super(id, DcmObjectType.POWER_UNIT, null, name);
    }

}
