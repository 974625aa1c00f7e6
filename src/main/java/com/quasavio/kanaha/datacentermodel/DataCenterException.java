/*
 * Defines the checked exception that data center model operations throw for application-level
 * failures. Every constructor takes an ErrorCode, and each one hands it to
 * KanahaApplicationException along with zero, one or several message parameters. One constructor
 * also keeps an underlying cause.
 */
package com.quasavio.kanaha.datacentermodel;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;

/**
 * The base class for all data center model exceptions.
 */
public class DataCenterException
    extends KanahaApplicationException
{
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of IBM\n"
            + "5724-F75\n"
            + "(C) Copyright IBM Corp.  2003\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public DataCenterException(ErrorCode errorCode)
    {
        super(errorCode);
    }

    public DataCenterException(ErrorCode errorCode, String messageParameter)
    {
        super(errorCode, messageParameter);
    }

    public DataCenterException(ErrorCode errorCode, String messageParameter, Throwable nestedException)
    {
        // The parent class has no constructor that takes a cause alongside a message parameter, so
        // the exception is built first and the cause is attached afterwards.
        super(errorCode, messageParameter);
        // This must run after super returns, because the nested exception is stored on the
        // instance that super has just set up.
        setNestedException(nestedException);
    }

    /**
     * This is for error codes whose message needs several substitutions, and the array is passed
     * to the parent in its given order.
     */
    public DataCenterException(ErrorCode errorCode, String[] messageParameters)
    {
        super(errorCode, messageParameters);
    }

}
