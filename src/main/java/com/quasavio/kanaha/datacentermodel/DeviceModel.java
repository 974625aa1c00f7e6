/*
 * Models a device model as a DcmObject of type DEVICE_MODEL that also carries an integer category
 * id. Its constructors fill in the shared id, type and name, and they always leave lockedUntil
 * null.
 */
package com.quasavio.kanaha.datacentermodel;

public class DeviceModel extends DcmObject
{
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of IBM\n"
            + "5724-F75\n"
            + "(C) Copyright IBM Corp.  2003\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * This names model id 1 as the default, and nothing in this class applies that default.
	 */
	public static final int DEFAULT_DEVICE_MODEL_ID = 1;

	private int categoryId = 0;
    
    /**
     * This leaves the id at DcmObject.NEW_DCM_OBJECT_ID (-1) and the type at null, so
     * getObjectTypeId() throws until setObjectType is called.
     */
    public DeviceModel()
    { 
    }

    public DeviceModel(int id, String name)
    {
        // Category 0 is used when none is given, which matches the field's initial value.
        this(id, name, 0);
    }

    public DeviceModel(int id, String name, int categoryId) 
    {
    	super(id, DcmObjectType.DEVICE_MODEL, null, name);
    	this.categoryId = categoryId;
	}

	public int getCategoryId() 
	{
		return categoryId;
	}

	public void setCategoryId(int id) 
	{
		categoryId = id;
	}

}
