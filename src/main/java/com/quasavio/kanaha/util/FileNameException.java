/*
 * Exception for a faulty file name that carries an ErrorCode, an optional message or message
 * array, and an optional nested cause, all handed to KanahaApplicationException. The constructors
 * that take both a message and a cause pass the message to the superclass and attach the cause
 * afterwards.
 */
package com.quasavio.kanaha.util;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;

/**
 * 
 * Exception thrown when there is a problem in a file name.
 * 
 */
public class FileNameException extends KanahaApplicationException {

    public static final String IBM_COPYRIGHT =
      "Licensed Materials - Property of IBM\n"
        + "5724-F75\n"
        + "(C) Copyright IBM Corp.  2003\n"
        + "All Rights Reserved\n"
        + "US Government Users Restricted Rights -"
        + "Use, duplication or \ndisclosure restricted by "
        + "GSA ADP Schedule Contract with IBM Corp.";
        
	public FileNameException(ErrorCode errorCode) 
	  { super(errorCode); }

	public FileNameException(ErrorCode errorCode, String message) 
	  { super(errorCode, message); }
	
	public FileNameException(
	  ErrorCode errorCode, String message, Throwable nestedException) 
	{
    super(errorCode, message);
    // The cause is set after construction because the super call above takes only the code and
    // message.
    this.setNestedException(nestedException);
	}

	public FileNameException(ErrorCode errorCode, String[] message) 
	  { super(errorCode, message); }

	public FileNameException(
	  ErrorCode errorCode, String[] message, Throwable nestedException) 
	{
    super(errorCode, message);
    this.setNestedException(nestedException);
	}
	
	/**
	 * Unlike the other cause-taking constructors, this one hands the cause straight to the
	 * superclass constructor.
	 */
	public FileNameException(ErrorCode errorCode, Throwable nestedException) 
	{ super(errorCode, nestedException); }

  
}
