/*
 * Public base for application-level errors that passes its error code, message parameters,
 * priority and nested cause on to the base exception. Constructors without a priority argument set
 * it to error after the parent constructor runs; the two that take a priority keep the given one.
 */
package com.quasavio.kanaha.util.exception;

/**
 * Base Kanaha Application Exception
 */
public class KanahaApplicationException extends KanahaBaseException {
    
    public static final String IBM_COPYRIGHT =
    "Licensed Materials - Property of ExampleCo\n"+
    "5724-F75\n"+
    "(C) Copyright ExampleCo  2003\n"+
    "All Rights Reserved\n"+
    "US Government Users Restricted Rights -"+
    "Use, duplication or \n"+
    "disclosure restricted by GSA ADP Schedule "+
    "Contract with ExampleCo.";

    public KanahaApplicationException(ErrorCode errorCode) {
        super(errorCode);
        setPriority(PriorityType.error);

    }
    public KanahaApplicationException(ErrorCode errorCode,
                                      String messageParameter) {
        super(errorCode, messageParameter);
        setPriority(PriorityType.error);
    }

    /**
     * The parent has no constructor taking both a message parameter and a cause, so the cause is
     * attached afterwards through setNestedException.
     */
    public KanahaApplicationException(ErrorCode errorCode,
                                      String messageParameter,
                                      Throwable nestedException) {
        super(errorCode, messageParameter);
        setPriority(PriorityType.error);
        setNestedException(nestedException);
    }

    /**
     * Each parameter fills one "%s" of the code's message in order, as done by the base class.
     */
    public KanahaApplicationException(ErrorCode errorCode,
                                      String[] messageParameters) {
        super(errorCode, messageParameters);
        setPriority(PriorityType.error);
    }

    public KanahaApplicationException(ErrorCode errorCode,
                                      PriorityType priority) {
        super(errorCode, priority);
    }

    public KanahaApplicationException(ErrorCode errorCode,
                                      PriorityType priority,
                                      Throwable nestedException) {
        super(errorCode, priority, nestedException);
    }

    public KanahaApplicationException(ErrorCode errorCode, 
                                      Throwable nestedException) {
        super(errorCode, nestedException);
        setPriority(PriorityType.error);

    }

}
