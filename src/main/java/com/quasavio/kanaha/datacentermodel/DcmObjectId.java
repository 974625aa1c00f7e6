package com.quasavio.kanaha.datacentermodel;

public final class DcmObjectId
{
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of IBM\n"
            + "5724-F75\n"
            + "(C) Copyright IBM Corp.  2003\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Id 0 with the KANAHA type stands for the managed system as a whole.
     */
    public static final DcmObjectId KANAHA = new DcmObjectId(DcmObjectType.KANAHA, 0);

    private DcmObjectType type;
    private int id;

    public DcmObjectId()
    {
    }

    public DcmObjectId(DcmObjectType type, int id)
    {
        this.type = type;
        this.id = id;
    }

    /**
     * Get the type of object this ID represents
     * 
     * @return the type of object this ID represents
     */
    public DcmObjectType getType()
    {
        return this.type;
    }

    /**
     * Set the type of object this ID represents
     * 
     * @param type of object this ID represents
     */
    public void setObjectType(DcmObjectType type)
    {
        this.type = type;
    }

    /**
     * Get the ID of the object
     */
    public int getId()
    {
        return id;
    }

    /**
     * Set the ID of the object
     */
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * Indicates whether another object is "equal to" this one.
     * @return true if this object is the same as the other. 
     */
    public boolean equals(Object other)
    {
        // The type is compared by reference, so only the same DcmObjectType instance matches, not
        // another instance with the same id.
        return (other != null)
            && (other instanceof DcmObjectId)
            && (((DcmObjectId) other).type == this.type)
            && (((DcmObjectId) other).id == this.id);
    }

    public int hashCode()
    {
        return 31 * System.identityHashCode(type) + id;
    }

    public String toString()
    {
        // For example, type SERVER with id 5 gives "server:5".
        return type.getName() + ":" + id;
    }
    
    public String gerXmlString() 
    {
        // For example, type SERVER with id 5 gives <server id='5'/>. The name is not escaped for
        // XML.
        return "<" + type.getName() + " id='" + id + "'/>";
    }

}
