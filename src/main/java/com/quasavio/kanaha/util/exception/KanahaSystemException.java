/*
 * Unchecked exception that keeps all of its state in a KanahaBaseException delegate built by the
 * constructor. Each constructor builds the delegate from the error code, any message parameters
 * and any nested throwable, then marks it fatal. Every KanahaException method, and getMessage,
 * forwards to that delegate. So the code, parameters, nested cause, priority and message all live
 * there, and a change made through a setter is seen by later getters and log calls.
 */
package com.quasavio.kanaha.util.exception;

import org.apache.log4j.Logger;

/**
 *  This class represents a system exception in Kanaha. 
 *  It is created by the caller by passing in an ErrorCode object.
 * 
 */
public class KanahaSystemException extends RuntimeException implements KanahaException
{
	public static final String IBM_COPYRIGHT =
	"Licensed Materials - Property of Example Vendor\n" +
	"5724-F75\n" + 
    "(C) Copyright Example Vendor  2003\n" + 
    "All Rights Reserved\n" + 
    "US Government Users Restricted Rights -Use, duplication or \n" +   
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";    

	//-----------------------------------------------------------------------------------
	//	Class Variables
	//-----------------------------------------------------------------------------------	
	private KanahaBaseException kanahaException = null;
	
	//-----------------------------------------------------------------------------------
	//	Constructors
	//-----------------------------------------------------------------------------------		
	/**
	 *  Constructor for this class
	 */
	public KanahaSystemException(ErrorCode errorCode)
	{		
		kanahaException = new KanahaBaseException(errorCode);
		// Priority is set after the delegate is built, so whatever priority it starts with is
		// replaced by fatal; every constructor ends with this step.
		kanahaException.setPriority(PriorityType.fatal);
	}
	
	/**
	 *  Constructor for this class
	 */
	public KanahaSystemException(ErrorCode errorCode, Throwable nested)
	{		
		// The nested throwable is held by the delegate and read back through getNestedException,
		// not through the RuntimeException's own cause.
		kanahaException = new KanahaBaseException(errorCode, nested);
		kanahaException.setPriority(PriorityType.fatal);
	}		

	/**
	 *  Constructor for this class
	 */
	public KanahaSystemException(ErrorCode errorCode, String messageParam)
	{		
		kanahaException = new KanahaBaseException(errorCode, messageParam);
		kanahaException.setPriority(PriorityType.fatal);
	}		
	
	/**
	 *  Constructor for this class
	 */
	public KanahaSystemException(ErrorCode errorCode, String[] messageParams)
	{		
		kanahaException = new KanahaBaseException(errorCode, messageParams);
		kanahaException.setPriority(PriorityType.fatal);
	}		

	/**
	 *  Constructor for this class
	 */
	public KanahaSystemException(ErrorCode errorCode, String[] messageParams, Throwable nested)
	{		
		// The delegate is built from the code and parameters alone, and the nested throwable is
		// attached afterwards; the single-parameter version below does the same.
		kanahaException = new KanahaBaseException(errorCode, messageParams);
		kanahaException.setNestedException(nested);
		kanahaException.setPriority(PriorityType.fatal);
	}		

	/**
	 *  Constructor for this class
	 */
	public KanahaSystemException(ErrorCode errorCode, String messageParam, Throwable nested)
	{		
		kanahaException = new KanahaBaseException(errorCode, messageParam);
		kanahaException.setNestedException(nested);
		kanahaException.setPriority(PriorityType.fatal);
	}		
	
	/**
     * @see com.quasavio.kanaha.util.exception.KanahaException#getErrorCode()
     */
    public ErrorCode getErrorCode()
    {
    	return kanahaException.getErrorCode();
    }

	/**
     *   
     * @see com.quasavio.kanaha.util.exception.KanahaException#getNestedException()
     */
    public Throwable getNestedException()
    {
    	return kanahaException.getNestedException();
    }

	/**
     *   
     * @see com.quasavio.kanaha.util.exception.KanahaException#setNestedException(Throwable)
     */
    public void setNestedException(Throwable newNestedException)
    {
   		// Replaces the nested throwable held by the delegate, so getNestedException returns the
   		// new value afterwards.
   		kanahaException.setNestedException(newNestedException);
    }

	/**
     *  
     * @see com.quasavio.kanaha.util.exception.KanahaException#getLogString()
     */
    public String getLogString()
    {
    	return kanahaException.getLogString();
    }
    
	/**
     *  
     * @see com.quasavio.kanaha.util.exception.KanahaException#getPriority()
     */
    public PriorityType getPriority()
    {
    	return kanahaException.getPriority();
    }
        
	/**
     *  
     * @see com.quasavio.kanaha.util.exception.KanahaException#writeToLog()
     */
    public void writeToLog()
    {
    	// The delegate does all logging; the overload below passes it a Logger chosen by the
    	// caller.
    	kanahaException.writeToLog();
    }
    
	/**
     *   
     * @see com.quasavio.kanaha.util.exception.KanahaException#writeToLog(Logger)
     */
    public void writeToLog(Logger log)
    {
       	kanahaException.writeToLog(log);
    }
    
	/**
     *   
     * @see com.quasavio.kanaha.util.exception.KanahaException#getKanahaStackTrace()
     */
    public String getKanahaStackTrace()
    {
    	return kanahaException.getKanahaStackTrace();
    }
       
	/**
     *   
     * @see com.quasavio.kanaha.util.exception.KanahaException#getMessage()
     */
    public String getMessage()
    {
    	// The RuntimeException part is built with no message, so without this override toString
    	// and printed stack traces would show no text for this exception.
    	return kanahaException.getMessage();
    }

	/**
     *   
     * @see com.quasavio.kanaha.util.exception.KanahaException#setMessage(String)
     */
    public void setMessage(String newErrorMessage)
    {
    	// Because getMessage also reads the delegate, a message set here is what toString and
    	// stack traces show from then on.
    	kanahaException.setMessage(newErrorMessage);
    }

	/**
     *   
     * @see com.quasavio.kanaha.util.exception.KanahaException#hasErrorCode(ErrorCode)
     */
    public boolean hasErrorCode(ErrorCode errorCode)
    {
    	// The delegate makes the comparison with the given code.
    	return kanahaException.hasErrorCode(errorCode);
    }   
}
