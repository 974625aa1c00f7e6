/*
 * Records which protocol end point is the default for one kind of device operation on one managed
 * system. Each of the three parts is a plain int id, and the record has no behaviour beyond
 * getting and setting those ids.
 */
package com.quasavio.kanaha.datacentermodel;

public class DefaultProtocolEndPoint
{
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of IBM\n"
            + "5724-F75\n"
            + "(C) Copyright IBM Corp.  2003\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * This is the id of the managed system the default applies to.
     */
    private int managedSystemId;
    /**
     * The operation type id is presumably a DeviceOperationType id, such as 1 for execute-command,
     * but the class itself does not check it.
     */
    private int operationTypeId;
    /**
     * This is the id of the end point chosen as the default for that system and operation.
     */
    private int defaultEndPointId;

    /**
     * All three ids are left at 0 until the setters are called.
     */
    public DefaultProtocolEndPoint()
    {
    }

    public DefaultProtocolEndPoint(
        int managedSystemId,
        int operationTypeId,
        int defaultEndPointId)
    {
        // The constructor assigns through the setters rather than writing the fields directly, so
        // a subclass that overrides a setter sees these calls during construction.
        setManagedSystemId(managedSystemId);
        setOperationTypeId(operationTypeId);
        setDefaultEndPointId(defaultEndPointId);
    }

    /**
     * @return int
     */
    public int getDefaultEndPointId()
    {
        return defaultEndPointId;
    }

    /**
     * @return int
     */
    public int getManagedSystemId()
    {
        return managedSystemId;
    }

    /**
     * @return int
     */
    public int getOperationTypeId()
    {
        return operationTypeId;
    }

    /**
     * @param defaultEndPointId The defaultEndPointId to set.
     */
    public void setDefaultEndPointId(int defaultEndPointId)
    {
        this.defaultEndPointId = defaultEndPointId;
    }

    /**
     * @param managedSystemId The managedSystemId to set.
     */
    public void setManagedSystemId(int managedSystemId)
    {
        this.managedSystemId = managedSystemId;
    }

    /**
     * @param operationTypeId The operationTypeId to set.
     */
    public void setOperationTypeId(int operationTypeId)
    {
        this.operationTypeId = operationTypeId;
    }

}
