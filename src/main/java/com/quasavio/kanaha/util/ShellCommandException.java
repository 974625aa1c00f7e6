package com.quasavio.kanaha.util;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;

/**
 * Exception thrown when a shell command fails, or cannot be run.
 */
public class ShellCommandException extends KanahaApplicationException {

	public ShellCommandException(ErrorCode errorCode, String message) 
	  { super(errorCode, message); }

	/**
	 * The nested exception is attached after construction with setNestedException.
	 */
	public ShellCommandException(
	  ErrorCode errorCode, String message, Throwable nestedException) 
	{
    super(errorCode, message);
    this.setNestedException(nestedException);
	}

	public ShellCommandException(
	  ErrorCode errorCode, String[] message, Throwable nestedException) 
	{
    super(errorCode, message);
    this.setNestedException(nestedException);
	}
}
