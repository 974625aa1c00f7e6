package com.quasavio.kanaha.datacentermodel;

/**
 * The property of a DCM Object and the values associated.
 */
public class DcmObjectProperty
{
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of IBM\n"
            + "5724-F75\n"
            + "(C) Copyright IBM Corp.  2003\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Identifies the DCM object that owns this key/value pair. Together with the component it
     * scopes the key.
     */
    protected int objectId;
    protected KanahaComponent component;
    protected String key;
    protected String value;

    /**
     * Constructor for DcmObjectProperty.
     * @param objectId The object ID that this properties belong to.
     * @param component The Kanaha component.
     * @param key The property key.
     * @param value The property value.
     */
    public DcmObjectProperty(int objectId, KanahaComponent component, String key, String value)
    {
        // All fields are stored as given; no field is checked for null or range.
        this.objectId = objectId;
        this.component = component;
        this.key = key;
        this.value = value;
    }

    /**
     * Returns the object ID which this properties belong to.
     * @return The object ID.
     */
    public int getObjectId()
    {
        return objectId;
    }

    /**
     * Returns the component defining the property.
     * @return The Kanaha components having the defined key/value property.
     */
    public KanahaComponent getComponent()
    {
        return component;
    }

    /**
     * Returns the key for the property.
     * @return The property key.
     */
    public String getKey()
    {
        return key;
    }

    /**
     * Returns the value for the property.  
     * @return the property value.
     */
    public String getValue()
    {
        return value;
    }

    /**
     * @param id The object ID.
     */
    public void setObjectId(int id)
    {
        this.objectId = id;
    }

    /**
     * Sets the Kanaha components objects to be defined as key/value property. 
     * @param component The Kanaha components objects having defined key/value property.  
     */
    public void setCompoment(KanahaComponent component)
    {
        this.component = component;
    }

    /**
     * Sets the key name for the property.
     * @param key The key for the property.
     */
    public void setKey(String key)
    {
        this.key = key;
    }

    /**
     * Sets the value for the property.
     * @param value The value for the property.
     */
    public void setValue(String value)
    {
        this.value = value;
    }

}
