/*
 * Contract shared by Kanaha exceptions so that a nested cause can be inspected without knowing its
 * class: the base exception casts causes to this type to read their codes, search them with
 * hasErrorCode() and reuse their formatted stack traces.
 */
package com.quasavio.kanaha.util.exception;

import org.apache.log4j.Logger;

/**
 * Interface for all Kanaha Exceptions
 */
public interface KanahaException {

    public static final String IBM_COPYRIGHT =
    "Licensed Materials - Property of ExampleCo\n"+
    "5724-F75\n"+
    "(C) Copyright ExampleCo  2003\n"+
    "All Rights Reserved\n"+
    "US Government Users Restricted Rights -"+
    "Use, duplication or \n"+
    "disclosure restricted by GSA ADP Schedule "+
    "Contract with ExampleCo.";

    PriorityType getPriority();

    ErrorCode getErrorCode();

    boolean hasErrorCode(ErrorCode errorCode);

    String getMessage();

    void setMessage(String errorMessage);

    Throwable getNestedException();

    void setNestedException(Throwable nestedException);

    String getLogString();

    void writeToLog();

    void writeToLog(Logger log);

    String getKanahaStackTrace();
}
