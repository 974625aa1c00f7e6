package com.quasavio.kanaha.datacentermodel;

/**
 * Links a DCM object, given by dcmId and dcmType, to a software stack given by stackId.
 */
public class DcmObjectSoftwareStack
{
	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of IBM\n"
			+ "5724-F75\n"
			+ "(C) Copyright IBM Corp.  2003\n"
			+ "All Rights Reserved\n"
			+ "US Government Users Restricted Rights -Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private int id;
	private int stackId;
	private int dcmId;
	private int dcmType;
	private String name;
	
    public DcmObjectSoftwareStack()
    {
    }
	
	/**
	 * This constructor leaves dcmType at 0 and name null; set them afterwards if needed.
	 */
	public DcmObjectSoftwareStack(int id, int stackId, int dcmId)
	{
		this.id = id;
		this.stackId = stackId;
		this.dcmId = dcmId;
	}
	
	/**
	 * @return Returns the dcmId.
	 */
	public int getDcmId()
	{
		return dcmId;
	}

	/**
	 * @return Returns the stackId.
	 */
	public int getStackId()
	{
		return stackId;
	}

	/**
	 * @param dcmId The dcmId to set.
	 */
	public void setDcmId(int dcmId)
	{
		this.dcmId = dcmId;
	}

	/**
	 * @param stackId The stackId to set.
	 */
	public void setStackId(int stackId)
	{
		this.stackId = stackId;
	}

	/**
	 * @return Returns the dcmType.
	 */
	public int getDcmType()
	{
		return dcmType;
	}

	/**
	 * @param dcmType The dcmType to set.
	 */
	public void setDcmType(int dcmType)
	{
		this.dcmType = dcmType;
	}

	/**
	 * @return Returns the id.
	 */
	public int getId()
	{
		return id;
	}

	/**
	 * @param id The id to set.
	 */
	public void setId(int id)
	{
		this.id = id;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @param name The name to set.
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// The hash uses only dcmId, so all links for the same DCM object land in the same hash
		// bucket.
		return this.getDcmId();
	}

}
