/*
 * Holds one entry of a software stack: its own id, the parent stack, its position, and either a
 * product or a nested child stack, plus an expected state and a broker id. Equality and hashing
 * ignore entry id, parent and position. They look only at the child stack id, or at the product id
 * when no child is set, so entries naming the same content count as one in hash-based collections.
 */
package com.quasavio.kanaha.datacentermodel;

public class SoftwareStackEntry {
    /**
     * The copyright message.
     */
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp\n"
                                + "5724-F75\n"
                                + "(C) Copyright Example Corp.  2003\n"
                                + "All Rights Reserved\n"
                                + "US Government Users Restricted Rights -Use, duplication or \n"
                                + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private int entryId;
    private int parentStackId;
    private int position;
    /**
     * Either this or childStackId identifies what the entry holds; the child takes priority in
     * equals and hashCode when both are set.
     */
    private Integer productId;
    private Integer expectedState;
    private Integer childStackId;
    private Integer brokerId;

    public SoftwareStackEntry() {
    }

    /**
     * Leaves brokerId null.
     */
    public SoftwareStackEntry(int entryId, int parentStackId, int position,
                                Integer productId, Integer expectedState,
                                Integer childStackId) {
        this.entryId=entryId;
        this.parentStackId=parentStackId;
        this.productId=productId;
        this.position=position;
        this.expectedState=expectedState;
        this.childStackId=childStackId;
    }

    public Integer getChildStackId() {
        return childStackId;
    }

    public int getEntryId() {
        return entryId;
    }

    public Integer getExpectedState() {
        return expectedState;
    }

    public int getParentStackId() {
        return parentStackId;
    }

    public int getPosition() {
        return position;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setChildStackId(Integer childStackId) {
        this.childStackId = childStackId;
    }

    public void setEntryId(int entryId) {
        this.entryId = entryId;
    }

    public void setExpectedState(Integer expectedState) {
        this.expectedState = expectedState;
    }

    public void setParentStackId(int parentStackId) {
        this.parentStackId = parentStackId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    /**
     * Equals if two stack entries match either on there  productId or
     * childStackId depending on which one of the two is not null.
     */
    public boolean equals(Object obj){
    	if (obj==this){
    		return true;
    	}
    	if (obj instanceof SoftwareStackEntry){
    		SoftwareStackEntry entry=(SoftwareStackEntry) obj;
    		// Priority goes by the argument: if it has a child stack, only child ids are compared
    		// and products are ignored, so an entry with child 7 and product 3 equals one with
    		// child 7 and product 5. If this entry's child is null, the Integer comparison gives
    		// false.
    		if (entry.getChildStackId()!=null){
    			return entry.getChildStackId().equals(this.getChildStackId());
    		} else if(entry.getProductId()!=null){
    			return entry.getProductId().equals(this.getProductId());
    		}
    	}    	
        // An argument with neither id set never matches another object. Null and other
        // types never match either.
        return false;
    }

    /**
     * Follows the same priority as equals: child id, then product id, then 0 for an entry with
     * neither. Example: an entry with child 7 hashes to 7 whatever its product.
     */
    public int hashCode(){
    	if (childStackId!=null){
    		return childStackId.hashCode();
    	} else if (productId!=null){
    		return productId.hashCode();
    	}
    	return 0;
    }
    
	public Integer getBrokerId() {
		return brokerId;
	}
	public void setBrokerId(Integer brokerId) {
		this.brokerId = brokerId;
	}
}
