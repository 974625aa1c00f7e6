package com.quasavio.kanaha.datacentermodel;

/**
 * <code>SNMPCredentials</code>
 * <p>
 * Credentials for accessing a device over SNMP.
 * </p>
 */
public class SNMPCredentials extends UserCredentials {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    
	/**
	 * community stays null until set, and the setter accepts null.
	 */
	private String community;

    public SNMPCredentials() {
        super();
        // The no-argument super() gives no type, so SNMP is set explicitly here. The other
        // constructor passes it to super instead.
        setCredentialsTypeId(CredentialsType.SNMP.getId());
    }

    /**
     * @param id
     * @param searchKey
     * @param community
     * @param pepId
     */
    public SNMPCredentials(int id, String searchKey, String community,
            int pepId) {
        super(id, CredentialsType.SNMP.getId(), searchKey, pepId);
        setCommunity(community);
    }

    /**
     * @return Returns the community.
     */
    public String getCommunity() {
        return community;
    }
    /**
     * @param community The community to set.
     */
    public void setCommunity(String community) {
        this.community = community;
    }
}
