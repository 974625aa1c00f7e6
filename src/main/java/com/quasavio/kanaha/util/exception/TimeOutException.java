/*
 * Application exception that always carries the operationTimedOut error code; the caller may add
 * one message parameter, which is passed unchanged to KanahaApplicationException.
 */
package com.quasavio.kanaha.util.exception;

public class TimeOutException extends KanahaApplicationException
{
	public static final String IBM_COPYRIGHT =
	"Licensed Materials - Property of Example Vendor\n" +
	"5724-F75\n" + 
    "(C) Copyright Example Vendor  2003\n" + 
    "All Rights Reserved\n" + 
    "US Government Users Restricted Rights -Use, duplication or \n" +   
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";    

	/**
	 *  Default Constructor for this class
	 */
	public TimeOutException()
	{
		super(ErrorCode.operationTimedOut);
	}
	
	/**
	 *  Constructor for this class
	 */
	public TimeOutException(String messageParameter)
	{
		super(ErrorCode.operationTimedOut, messageParameter);
	}	
}
