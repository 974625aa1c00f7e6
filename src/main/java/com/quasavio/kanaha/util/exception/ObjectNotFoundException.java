/*
 * Application exception for a data center model object that was not found. The type-and-id
 * constructors always use the dcmObjectNotFound code, while the others accept any error code with
 * optional parameters and a nested throwable, and pass them up to KanahaApplicationException.
 */
package com.quasavio.kanaha.util.exception;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;

public class ObjectNotFoundException extends KanahaApplicationException
{
	public static final String IBM_COPYRIGHT =
	"Licensed Materials - Property of Example Vendor\n" +
	"5724-F75\n" + 
    "(C) Copyright Example Vendor  2003\n" + 
    "All Rights Reserved\n" + 
    "US Government Users Restricted Rights -Use, duplication or \n" +   
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";    

 
    public ObjectNotFoundException (DcmObjectType dcmObjectType, int objectId ) 
    {
        // The parameters are the type's name and then the id in decimal, so id 42 gives {name,
        // "42"}; a null type throws NullPointerException at getName.
        super( ErrorCode.dcmObjectNotFound, new String[]{dcmObjectType.getName(), Integer.toString(objectId)});
    }    

    public ObjectNotFoundException(int objectId) 
    {
        super( ErrorCode.dcmObjectNotFound, new String[]{"null",Integer.toString(objectId)});
    }    
    
	public ObjectNotFoundException(ErrorCode errorCode)
	{
		super(errorCode);
	}
	
	
	public ObjectNotFoundException(ErrorCode errorCode, Throwable nested)
	{
		super(errorCode,nested);
	}
	
	public ObjectNotFoundException(ErrorCode errorCode, String messageParameter)
	{
		super(errorCode, messageParameter);
	}
	
	public ObjectNotFoundException(ErrorCode errorCode, String messageParameter, Throwable nested)
	{
	    super(errorCode, messageParameter);
	    // The superclass receives only the code and parameter, so the nested throwable is attached
	    // in a second step.
	    this.setNestedException(nested);
	}
		
	public ObjectNotFoundException(ErrorCode errorCode, String[] messageParameters)
	{
		super(errorCode, messageParameters);
	}
}
