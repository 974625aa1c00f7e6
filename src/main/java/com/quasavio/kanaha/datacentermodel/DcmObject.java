package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;
import java.util.Date;

/**
 * The base DCM object class.
 */
public abstract class DcmObject
    implements Serializable
{
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of IBM\n"
            + "5724-F75\n"
            + "(C) Copyright IBM Corp.  2003\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * An id of -1 marks an object that has not been given an id yet; the no-argument constructor
     * starts every object with it.
     */
    public static final int NEW_DCM_OBJECT_ID = -1;

    private int id;
    private DcmObjectType type;
    private String name;

    private Integer deviceModelId;

    private Long lockedUntil;

    /**
     * Constructor for the DcmObject class.
     */
    public DcmObject()
    {
        this.id = NEW_DCM_OBJECT_ID;
    }

    /**
     * Constructor for the DcmObject class.
     *
     * @param id The object ID.
     * @param type The object Type.
     * @param lockedUntil Indicates when the object is locked until.
     * @param name The object name.
     */
    public DcmObject(int id, DcmObjectType type, Date lockedUntil, String name)
    {
        this.id = id;
        this.type = type;
        // The lock time is kept as milliseconds since the epoch, and a null date stays null. For
        // example, a Date 1000 ms after the epoch is stored as 1000L.
        this.lockedUntil = (lockedUntil == null) ? null : new Long(lockedUntil.getTime());
        this.name = name;
    }

    /**
     * Gets the ID.
     *
     * @return Returns the DCM object ID.
     */
    public int getId()
    {
        return this.id;
    }

    public Integer getIntegerId()
    {
    	
    	return new Integer(this.id);
    }
    
    /**
     * Gets the ID object.
     *
     * @return Returns the DCM object ID object.
     */
    public DcmObjectId getObjectId()
    {
        // A new DcmObjectId is built on every call from the current type and id, so later setId or
        // setObjectType calls are reflected in the next result.
        return new DcmObjectId(this.type, this.id);
    }

    /**
     * Sets the ID.
     *
     * @param id Component ID
     */
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * Gets the Type of Object.
     *
     * @return The Dcm object type.
     */
    public DcmObjectType getObjectType()
    {
        return type;
    }

    /**
     * Gets the ID of the Type of Object.
     *
     * @return The Dcm object type ID.
     */
    public int getObjectTypeId()
    {
        // Needs a type set first; objects made with the no-argument constructor have a null type
        // until setObjectType is called.
        return type.getId();
    }

    /**
     * Sets the Type of object.
     *
     * @param type The Dcm object type.
     */
    public void setObjectType(DcmObjectType type)
    {
        this.type = type;
    }

    /**
     * Gets the name of DCM object.
     *
     * @return The DCM object name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Set the name for a DCM object.
     *
     * @param name The DCM object name.
     */
    public void setName(String name)
    {
        this.name = name;
    }

    public Integer getDeviceModelId()
    {
    	return this.deviceModelId;
    }
    
    public void setDeviceModelId(Integer modelId)
    {
    	this.deviceModelId = modelId;
    }
    /**
     * Gets the locked Until status.
     *
     * @return The locked Until status.
     */
    public Long getLockedUntil()
    {
        return lockedUntil;
    }

    /**
     * Set the locked Until status.
     *
     * @param lockedUntil indicates when the object is locked until.
     */
    public void setLockedUntil(Long lockedUntil)
    {
        this.lockedUntil = lockedUntil;
    }

    /**
     * Indicates whether another object is "equal to" this one.
     *
     * @param other The other object.
     * @return true if this object is the same as the other.  
     */
    public boolean equals(Object other)
    {
        // Two objects are equal when their ids and type ids match. The name, device model id and
        // lock time are not compared.
        return (other != null)
            && (other instanceof DcmObject)
            && (((DcmObject) other).id == this.id)
            && ((((DcmObject) other).type == null || this.type == null)
                ? ((DcmObject) other).type == this.type
                : ((DcmObject) other).type.getId() == this.type.getId());
    }

    /**
     * Equal objects have equal ids, so the id serves as the hash code.
     */
    public int hashCode()
    {
        return id;
    }

}
