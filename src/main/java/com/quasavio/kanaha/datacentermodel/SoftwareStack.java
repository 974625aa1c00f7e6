/*
 * Represents a named software stack as a data-centre object of type SOFTWARE_STACK, with a
 * description, a stack type code, an image flag and an optional boot server id. Both constructors
 * go through initStack. The stack id is the inherited object id, so getStackId, setStackId and
 * hashCode all read or write that one value.
 */
package com.quasavio.kanaha.datacentermodel;

public class SoftwareStack extends DcmObject {

    /**
     * The copyright message.
     */
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp\n" + "5724-F75\n"
            + "(C) Copyright Example Corp.  2003\n" + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static String SOFTWARE_REPOSITORY_HOST = "SoftwareRepositoryHost";
    
    public static String SOFTWARE_REPOSITORY_DIR  = "SoftwareRepositoryDir";

    private String description;
    /**
     * Holds a SoftwareStackType id as a plain int; values are not checked against the registered
     * types.
     */
    private int stackType;
    private boolean imageStack;
    private Integer bootServerId;

    public SoftwareStack() {
    }

    /**
     * Defaults the type to DECLARED (id 2) and marks the stack as not an image stack; the lock
     * date is always null.
     */
    public SoftwareStack(int stackId, String name) {
        super(stackId, DcmObjectType.SOFTWARE_STACK, null, name);
        initStack(SoftwareStackType.DECLARED.getId(), false);
    }
    public SoftwareStack(int stackId, String name, int stackType, boolean imageStack) {
        super(stackId, DcmObjectType.SOFTWARE_STACK, null, name);
        initStack(stackType, imageStack);
    }
    private void initStack(int stackType, boolean imageStack) {
        this.stackType = stackType;
        this.imageStack = imageStack;
    }

    public int getStackId() {
        return getId();
    }
    public void setStackId(int stackId) {
        setId(stackId);
    }

    /**
     * Turns a null description into an empty string; the setter still stores null.
     */
    public String getDescription() {
        if (description == null) {
            return "";
        } else {
            return description;
        }
    }
    public void setDescription(String description) {
        this.description = description;
    }    

    public Integer getBootServerId() {
        return bootServerId;
    }
    public void setBootServerId(Integer bootServerId) {
        this.bootServerId = bootServerId;
    }

    public boolean isImageStack() { 
        return imageStack;
    }
    public void setImageStack(boolean imageStack) {
        this.imageStack = imageStack;
    }

    public int getStackType() {
        return stackType;
    }
    public void setStackType(int stackType) {
        this.stackType = stackType;
    }
    
    /**
     * Uses the object id, so changing it with setStackId while the stack sits in a hash-based
     * collection leaves it filed under the old hash.
     */
    public int hashCode() {
    	return getStackId();
    }
}
