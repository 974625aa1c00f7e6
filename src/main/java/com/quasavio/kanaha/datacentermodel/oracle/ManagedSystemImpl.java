/*
 * Concrete ManagedSystem subclass that adds no state; both constructors only forward to the
 * superclass, and ManagedSystemDAO builds its rows with the no-argument one.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.ManagedSystem;

import java.util.Date;

public class ManagedSystemImpl
    extends ManagedSystem
{
    public ManagedSystemImpl() {
        super();
    }

    public ManagedSystemImpl(
        int id,
        DcmObjectType type,
        Date lockedUntil,
        String name)
    {
        super(id, type, lockedUntil, name);
    }

}
