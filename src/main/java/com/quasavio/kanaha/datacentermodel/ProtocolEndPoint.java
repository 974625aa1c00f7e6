/*
 * Models one network protocol end point as a model object: protocol and application protocol ids,
 * port, domain, context, owning managed system, credentials id, an authentication flag and a host
 * flag. The 12-argument constructor boxes the system id and delegates to the 13-argument one,
 * which sets every field through its setter. Several getters normalise stored values on the way
 * out: null or the literal text "null" become defaults, and getName builds a label when no name
 * was given.
 */
package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

public class ProtocolEndPoint extends DcmObject 
{
    public final static String IBM_COPYRIGHT = 
    	"Licensed Materials - Property of Northwind Systems\n" +
    	"5724-F75\n" +
    	"(C) Copyright Northwind Systems  2003\n" + 
    	"All Rights Reserved\n" +
    	"US Government Users Restricted Rights -" +
    	"Use, duplication or \ndisclosure restricted by GSA ADP " +
    	"Schedule Contract with Northwind Systems";
    
   	public static final int DEFAULT_PROTOCOL_ID = 0;
	public static final String DEFAULT_CONTEXT = "NOCONTEXT";
	
	public static final String READONLY_CONTEXT = "Read";
	public static final String READWRITE_CONTEXT = "Write";
	/**
	 * Returned by getManagedSystemId whenever no system id has been stored.
	 */
	private static final Integer DEFAULT_SYSTEM_ID = new Integer(0);

	private int protocolTypeId;
	private int appProtocolId;
	private String domain;
	private String context;
	private int port;
	private boolean authentication;
	private boolean host;
	private Integer managedSystemId;
	private String otherTypeDescription;

	private Integer defaultCredentialsId;

    // Port id
    private Integer icPortId;
    
	/**
	 * Uses the inherited new-object id and no name, so getName will compose a label; the protocol
	 * type starts as UNKNOWN (id 0), authentication off and host on.
	 */
	public ProtocolEndPoint() {
		super(NEW_DCM_OBJECT_ID, DcmObjectType.PROTOCOL_END_POINT, null, null);
		this.setProtocolTypeId(ProtocolType.UNKNOWN.getId());
		this.setAuthentication(false);
		this.setHost(true);
	}

	public ProtocolEndPoint
		(
			int id,
			String name,
			int protocolId,
			int appProtocolId,
			boolean authentication,
			int port,
			int managedSystemId,
			String domain,
			String context,
			String otherTypeDescription,
			Integer defaultCredentialsId,
			boolean isHost
		) 
	{
		// Passes null as the lock time and boxes the int system id, so an end point built here
		// always has a non-null system id.
		this(
			id,
			null,
			name,
			protocolId,
			appProtocolId,
			authentication,
			port,
			new Integer(managedSystemId),
			domain,
			context,
			otherTypeDescription,
			defaultCredentialsId,
			isHost
		);
	}

	public ProtocolEndPoint
		(
			int id,
			Date lockedUntil,
			String name,
			int protocolTypeId,
			int appProtocolId,
			boolean authentication,
			int port,
			Integer managedSystemId,
			String domain,
			String context,
			String otherTypeDescription,
			Integer defaultCredentialsId,
			boolean isHost
		) 
	{
		super(id, DcmObjectType.PROTOCOL_END_POINT, lockedUntil, name);
		this.setProtocolTypeId(protocolTypeId);
		this.setAppProtocolId(appProtocolId);
		this.setAuthentication(authentication);
		this.setPort(port);
		this.setManagedSystemId(managedSystemId);
		this.setDomain(domain);
		this.setContext(context);
		this.setOtherTypeDescription(otherTypeDescription);
		this.setDefaultCredentialsId(defaultCredentialsId);
		this.setHost(isHost);
	}

	/**
	 * Only the base fields are set here, so the protocol type is 0, the flags false and the port 0
	 * until setters run.
	 */
	public ProtocolEndPoint
		(
		int id,
		DcmObjectType type,
		Date lockedUntil,
		String name
		)
	{
		super(id, type, lockedUntil, name);
	}

	/**
	 * When no name is stored, builds one from the protocol type name, the port and the raw context
	 * field, for example IPV4 on port 22 with context "Read" gives "ipv4:22 (Read)". A null
	 * context field prints as null because the raw field is used rather than getContext, and an
	 * unregistered protocol type id makes the lookup return null and this call throw.
	 */
	public String getName() {
		String name = super.getName();
		if (name == null) {
			name = new StringBuffer()
					.append(ProtocolType.getProtocolType(this.protocolTypeId).getName())
					.append(":")
					.append(this.port)
					.append(" (")
					.append(this.context)
					.append(')')
					.toString();
		}
		return name;
	}

	public boolean isAuthentication() {
		return this.authentication;
	}

	public String getContext() {
		// Returns "NOCONTEXT" for null, the text "null" in any case, or whitespace only: "  " or
		// "NULL" give "NOCONTEXT", while "Write" comes back as is. The stored field is not
		// changed.
		return (context!=null && !context.equalsIgnoreCase("null") && context.trim().length()!=0?context:DEFAULT_CONTEXT);
	}

	public Integer getDefaultCredentialsId() {
		return this.defaultCredentialsId;
	}

	public String getDomain() {
		// Unlike getContext, this rewrites the field itself to "" when it is null or "null", so
		// later reads see the empty string; a blank but non-null domain is returned unchanged.
		if(domain == null || domain.equalsIgnoreCase("null"))
		domain="";
		return this.domain;
	}

	public Integer getManagedSystemId() {
		// Substitutes 0 for a missing system id without altering the stored field.
		return (managedSystemId==null?DEFAULT_SYSTEM_ID:managedSystemId);
	}

	public String getOtherTypeDescription() {
		// Same rule as getDomain: null or any-case "null" is replaced in the field by "", and
		// other values pass through.
		if ((otherTypeDescription == null || otherTypeDescription.equalsIgnoreCase("null")))
		{
			otherTypeDescription="";
		}
		return this.otherTypeDescription;
	}

	public int getPort() {
		return this.port;
	}

	public int getProtocolTypeId() {
		return this.protocolTypeId;
	}

	public void setAuthentication(boolean authentication) {
		this.authentication = authentication;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setDefaultCredentialsId(Integer defaultCredentialsId) {
		this.defaultCredentialsId = defaultCredentialsId;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setManagedSystemId(Integer managedSystemId) {
		this.managedSystemId = managedSystemId;
	}

	public void setOtherTypeDescription(String otherTypeDescription) {
		this.otherTypeDescription = otherTypeDescription;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setProtocolTypeId(int protocolTypeId) {
		this.protocolTypeId = protocolTypeId;
	}
	
	public boolean isHost() {
		return host;
	}
	
	public void setHost(boolean host) {
		this.host = host;
	}
	
	public int getAppProtocolId() {
		return appProtocolId;
	}
	
	public void setAppProtocolId(int appProtocolId) {
		this.appProtocolId = appProtocolId;
	}
    
    /**
     * @return Returns the icPortId.
     */
    public Integer getIcPortId() {
        return icPortId;
    }
    /**
     * @param icPortId The icPortId to set.
     */
    public void setIcPortId(Integer icPortId) {
        this.icPortId = icPortId;
    }
}
