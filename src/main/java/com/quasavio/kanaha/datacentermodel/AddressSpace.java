package com.quasavio.kanaha.datacentermodel;

/**
 * Abstracts a particular IP (and other network) address space.
 */
public class AddressSpace {
	
    public static final String IBM_COPYRIGHT =
    	"Licensed Materials - Property of IBM\n" +
    	"5724-F75\n" +
    	"(C) Copyright IBM Corp.  2003\n" +
    	"All Rights Reserved\n" +
    	"US Government Users Restricted Rights -" +
    	"Use, duplication or \n" +
    	"disclosure restricted by GSA ADP Schedule" +
    	" Contract with IBM Corp.";

    /**
     * Name and id of the data center's default address space.
     */
    public static final String DATACENTER_ADDRESS_SPACE = "DEFAULT";
    public static final int DATACENTER_ADDRESS_SPACE_ID = 0;
    
    public AddressSpace() {
    }
	

    /**
     * @return Returns the addressSpaceId.
     */
    public int getAddressSpaceId() {
        return addressSpaceId;
    }
    /**
     * @param addressSpaceId The addressSpaceId to set.
     */
    public void setAddressSpaceId(int addressSpaceId) {
        this.addressSpaceId = addressSpaceId;
    }
    /**
     * @return Returns the name.
     */
    public String getName() {
        return name;
    }
    /**
     * @param name The name to set.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * -1 marks an id not yet set. It differs from DATACENTER_ADDRESS_SPACE_ID, which is 0, so a
     * fresh object never claims to be the default space.
     */
    private int addressSpaceId = -1;
	private String name;
}
