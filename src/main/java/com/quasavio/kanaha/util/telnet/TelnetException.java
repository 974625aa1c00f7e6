package com.quasavio.kanaha.util.telnet;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;

/**
 * 
 *         The base exception class related to issues surrounding telnet communication.
 *         The class is to be used when ever an exception occurs while connecting to an MPS and 
 *         sending commands to it. 
 *  
 *         
 *
 */
public class TelnetException extends KanahaApplicationException
{
    public static final String IBM_COPYRIGHT =
    "Licensed Materials - Property of Example Vendor\n" +
    "5724-F75\n" + 
    "(C) Copyright Example Vendor  2003\n" + 
    "All Rights Reserved\n" + 
    "US Government Users Restricted Rights -Use, duplication or \n" +   
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";        
        
	/**
	 *  Constructor 
	 *  @param errorCode TelnetExceptionType
	 */
	public TelnetException(ErrorCode errorCode)
	{
		super(errorCode);
	}

	/**
	 *  Constructor 
	 *  @param errorCode TelnetExceptionType
	 *  @param nested --> the nested exception
	 */
	public TelnetException(ErrorCode errorCode, Throwable nested)
	{
		super(errorCode, nested);
	}
   
	/**
	 *  Constructor 
	 *  @param errorCode TelnetExceptionType
	 *  @param nested --> the nested exception
	 *  @param messageParamater --> Parameter in error message
	 */
	public TelnetException(ErrorCode errorCode, String messageParameter, Throwable nested)
	{
		super(errorCode, messageParameter);
		this.setNestedException(nested);
	}
   
	/**
	 *  Constructor 
	 *  @param errorCode TelnetExceptionType
	 *  @param messageParamater --> Parameter in error message
	 */
	public TelnetException(ErrorCode errorCode, String messageParameter)
	{
		super(errorCode, messageParameter);
	}

}
