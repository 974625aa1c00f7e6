package com.quasavio.kanaha.datacentermodel;

/**
 * <code>RsaCredentials</code>
 */
public class RsaCredentials extends UserCredentials {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * All four values are held as plain strings, and the setters store whatever is passed, null
	 * included.
	 */
	private String publicKey;
	private String privateKey;
	private String passPhrase;
	private String username;

    /**
     * super() alone sets no credentials type, so the type id is set to RSA here. The other
     * constructors pass it to super instead.
     */
    public RsaCredentials() {
        super();
        setCredentialsTypeId(CredentialsType.RSA.getId());
    }

    /**
     * @param id
     * @param searchKey
     * @param userName
     * @param pepId
     */
    public RsaCredentials(int id, String searchKey, String userName, int pepId) {
        // This form sets only the username. The passphrase and both keys stay null until their
        // setters are called.
        super(id, CredentialsType.RSA.getId(), searchKey, pepId);
		setUsername(userName);
    }
    
    /**
     * @param id
     * @param searchKey
     * @param userName
     * @param passPhrase
     * @param publicKey
     * @param privateKey
     * @param pepId
     */
    public RsaCredentials(int id, String searchKey, String userName, String passPhrase,
            String publicKey, String privateKey, int pepId) {
        super(id, CredentialsType.RSA.getId(), searchKey, pepId);
		setUsername(userName);
		setPassPhrase(passPhrase);
		setPublicKey(publicKey);
		setPrivateKey(privateKey);
    }
    /**
     * @return Returns the passPhrase.
     */
    public String getPassPhrase() {
        return passPhrase;
    }
    /**
     * @return Returns the privateKey.
     */
    public String getPrivateKey() {
        return privateKey;
    }
    /**
     * @return Returns the publicKey.
     */
    public String getPublicKey() {
        return publicKey;
    }
    /**
     * @param passPhrase The passPhrase to set.
     */
    public void setPassPhrase(String passPhrase) {
        this.passPhrase = passPhrase;
    }
    /**
     * @param privateKey The privateKey to set.
     */
    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }
    /**
     * @param publicKey The publicKey to set.
     */
    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
    /**
     * @return Returns the username.
     */
    public String getUsername() {
        return username;
    }
    /**
     * @param string The username to set.
     */
    public void setUsername(String string) {
        // Bean-style setter. The constructors route the username through it rather than the field.
        username = string;
    }
}
