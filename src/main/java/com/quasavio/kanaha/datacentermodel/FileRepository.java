/*
 * Models a file repository as a DcmObject of type FILE_REPOSITORY that also stores an IP address
 * and a root path string. Neither value is validated, and both default to null.
 */
package com.quasavio.kanaha.datacentermodel;

public class FileRepository extends DcmObject
{
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of IBM\n"
            + "5724-F75\n"
            + "(C) Copyright IBM Corp.  2003\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private String ipAddress = null;
	private String rootPath = null;

    /**
     * This leaves the id at -1 (NEW_DCM_OBJECT_ID) and the type null, so callers must set the type
     * before using getObjectTypeId().
     */
    public FileRepository()
    {
    }

	 
	 public FileRepository(int id, String name, String ipAddress, String rootPath)
	 {
		// Passing null for lockedUntil leaves the object without a lock time. The type is fixed
		// here, and a repository's equality with other DcmObjects rests on it together with the
		// id.
		super(id, DcmObjectType.FILE_REPOSITORY, null, name);
		 
		this.ipAddress = ipAddress;
		this.rootPath = rootPath;
	 }


	/**
	 * @return Returns the ipAddress.
	 */
	public String getIpAddress()
	{
		return ipAddress;
	}
	/**
	 * @param ipAddress The ipAddress to set.
	 */
	public void setIpAddress(String ipAddress)
	{
		this.ipAddress = ipAddress;
	}
	/**
	 * @return Returns the rootPath.
	 */
	public String getRootPath()
	{
		return rootPath;
	}
	/**
	 * @param rootPath The rootPath to set.
	 */
	public void setRootPath(String rootPath)
	{
		this.rootPath = rootPath;
	}
}
