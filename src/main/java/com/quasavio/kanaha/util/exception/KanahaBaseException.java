/*
 * Carries an error code, a message built from that code's template, a priority, a creation
 * location and an optional nested cause, and renders them for logging. init() runs from every
 * constructor and builds the message; getLogString() builds a multi-line report once, walking the
 * chain of nested Kanaha exceptions and appending the merged trace from getKanahaStackTrace().
 * writeToLog() sends that report to a log4j logger at the level matching the priority. Traces of
 * nested causes, including those wrapped by RemoteException or PrivilegedActionException, are
 * merged with this exception's own trace so that a shared tail appears only once.
 */
package com.quasavio.kanaha.util.exception;

import com.quasavio.kanaha.util.PrintWriterHelper;

import java.rmi.RemoteException;
import java.security.PrivilegedActionException;

import org.apache.log4j.Logger;

/**
 * Base Kanaha Exception
 */
class KanahaBaseException extends Exception implements KanahaException {
    
	public static final String IBM_COPYRIGHT =
    "Licensed Materials - Property of ExampleCo\n"+
    "5724-F75\n"+
    "(C) Copyright ExampleCo  2003\n"+
    "All Rights Reserved\n"+
    "US Government Users Restricted Rights -"+
    "Use, duplication or \n"+
    "disclosure restricted by GSA ADP Schedule "+
    "Contract with ExampleCo.";


	private static final Logger log = Logger.getLogger(KanahaBaseException.class.getName());

    private static final String tabSpacing = "\t\t\t\t";
    private static final String lineFeed = "\r\n";

    /**
     * Defaults to error; init() overwrites it with the constructor's value, and setPriority() may
     * change it later.
     */
    private PriorityType priority            = PriorityType.error;
    private ErrorCode errorCode;
    private ExceptionLocation location;
    private String errorMessage;
    /**
     * Cache for getLogString(); once filled, later changes to the message or nested exception are
     * not reflected in it.
     */
    private String logString = null;

    private Throwable nestedException       = null;

    public KanahaBaseException(ErrorCode errorCode) {
        init(errorCode, PriorityType.error, null, null);
    }

    public KanahaBaseException(ErrorCode errorCode,
                               String messageParameter) {
        String[] params = new String[1];
        params[0] = messageParameter;
        init(errorCode, PriorityType.error, null, params);
    }

    public KanahaBaseException(ErrorCode errorCode,
                               String[] messageParameters) {
        init(errorCode, PriorityType.error, null, messageParameters);
    }

    public KanahaBaseException(ErrorCode errorCode,
                               PriorityType priority) {
        init(errorCode, priority, null, null);
    }

    public KanahaBaseException(ErrorCode errorCode,
                               PriorityType priority,
                               Throwable nestedException) {
        init(errorCode, priority, nestedException, null);
    }

    public KanahaBaseException(ErrorCode errorCode,
                               Throwable nestedException) {
        init(errorCode, PriorityType.error, nestedException, null);
    }

    public Throwable getNestedException() {
        return nestedException;
    }

    public void setNestedException(Throwable nestedException) {
        this.nestedException = nestedException;
    }

    private void init(ErrorCode errorCode,
                      PriorityType priority,
                      Throwable nestedException,
                      String[] messageParameters) {

        this.errorCode = errorCode;
        // A null code is replaced by unexpectedKanahaException and a warning carrying a separate
        // system exception's report is logged, so getErrorCode() never returns null after
        // construction.
        if (this.errorCode == null) {
            KanahaSystemException kEx = new KanahaSystemException(
                                                        ErrorCode.unexpectedKanahaException,
                                                        "KanahaBaseException.init() - ErrorCode is null.");
            log.warn(kEx.getLogString());
            this.errorCode = ErrorCode.unexpectedKanahaException;
        }

        this.priority  = priority;
        this.location = new ExceptionLocation();
        this.nestedException = nestedException;
        this.errorMessage = this.errorCode.getMessage();
        // Embed the message parameters
        if (messageParameters != null) {
            // Each parameter replaces the first "%s" still left, and parameters without a
            // placeholder are appended after a space. For "File %s not found" with parameters
            // "a.xml" and "x", the result is "File a.xml not found x".
            for (int iParameter = 0; iParameter < messageParameters.length; iParameter++) {
                int insertAt = errorMessage.indexOf("%s");
                if (insertAt == -1) {
                   errorMessage = errorMessage +
                                  " " +
                                  messageParameters[iParameter];
                } else { // insert the message parameter
                   errorMessage = errorMessage.substring(0,insertAt) +
                                  messageParameters[iParameter] +
                                  errorMessage.substring(insertAt + 2);
                }
            }
        }

    }

    public String getLogString() {
        if (logString != null ) {
            return logString;
        }
        logString = new String();

        if (errorCode != null) { // ERROR CODE if supplied
            logString += lineFeed + tabSpacing +
                         "Error Code = " +
                         errorCode.getName();
        } else {
            logString += lineFeed + tabSpacing +
                         "Error Code = " + "None";
        }

        logString += lineFeed + tabSpacing +
                     "ERROR MESSAGE = " +
                     errorMessage;

        int iNestedLevel = 0;
        KanahaException kanahaException = this;
        // Follows nested causes while they are Kanaha exceptions, numbering each level from 1; the
        // walk stops after the first cause that is not one, which is still listed by its
        // toString().
        while (kanahaException != null) {
            Throwable currentNestedException = kanahaException.getNestedException();
            kanahaException = null;
            if (currentNestedException != null) {
                iNestedLevel++;
                logString += lineFeed + tabSpacing +
                             iNestedLevel +
                             ". NESTED EXCEPTION: ";

                if (currentNestedException instanceof KanahaException) {
                    kanahaException = (KanahaException) currentNestedException;
                    logString += "CODE = " +
                                 kanahaException.getErrorCode().getName() + ", ";
                }
                logString += "DESCRIPTION = " +
                             trimRightWhiteSpaces(currentNestedException.toString());
            }
        } // end while

        logString += lineFeed + tabSpacing +
                     "IP = " +
                     location.getIp();

        logString += lineFeed + tabSpacing +
                     "THREAD = " +
                     location.getThread();

        // STACK TRACE
        logString += lineFeed + tabSpacing +
                     "STACK TRACE ==> " + lineFeed +
                     getKanahaStackTrace();

        return logString;
    } // end getLogString()

    /**
     * Uses this class's own logger.
     */
    public void writeToLog() {
        writeToLog(log);
    }

    /**
     * Only warn, error and fatal priorities are written; any other priority produces no output.
     */
    public void writeToLog(Logger log) {
        String outputString = getLogString();
        if (priority == PriorityType.warn) {
            log.warn(outputString);
        } else if (priority == PriorityType.error) {
            log.error(outputString);
        } else if (priority == PriorityType.fatal) {
            log.fatal(outputString);
        }
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public PriorityType getPriority() {
        return priority;
    }

    public void setPriority(PriorityType priority) {
        this.priority = priority;
    }

    /**
     * Returns null for null input. A RemoteException's detail trace is placed between begin and
     * end markers, and a PrivilegedActionException's inner trace is placed before the outer one;
     * both are built recursively, then the exception's own printed trace follows with trailing
     * whitespace removed.
     */
    private static String privateGetStackTrace(Throwable e) {
        if (e == null) {
            return null;
        }
        String result = "";

        // Kanaha exceptions format their own stack trace
        if (e instanceof KanahaException) {
            return ((KanahaException)e).getKanahaStackTrace();
        }

        // Include the stack trace of the wrapped exception
        if (e instanceof RemoteException) {
            Throwable wrappedException = ((RemoteException)e).detail;
            result  =  "*** BEGIN: java.rmi.RemoteException Stack Trace ***"+
                       lineFeed;
            result += privateGetStackTrace(wrappedException) + lineFeed;
            result += "*** END:   java.rmi.RemoteException Stack Trace ***"+
                      lineFeed;
        } else if (e instanceof PrivilegedActionException) {
            Exception wrappedException = ((PrivilegedActionException)e).getException();
            result += privateGetStackTrace(wrappedException) + lineFeed;
        }

        PrintWriterHelper printWriterHelper = new PrintWriterHelper();
        e.printStackTrace(printWriterHelper.getWriter());
        result += trimRightWhiteSpaces(printWriterHelper.toString());

        return result;
    }

    /**
     * Starts from the nested cause's trace, if there is one, and merges it with this exception's
     * printed trace. Without a cause the nested part is empty, so only this exception's trace is
     * returned.
     */
    public String getKanahaStackTrace() {
        String stackTrace = "";

        // NESTED EXCEPTION
        if (nestedException != null) {
            if (nestedException instanceof KanahaException) {
                stackTrace = ((KanahaException)nestedException).getKanahaStackTrace(); 
            } else {
                stackTrace += privateGetStackTrace(nestedException); 
            } 
        } 
 
        // BRANCH
        PrintWriterHelper printWriterHelper = new PrintWriterHelper();
        this.printStackTrace(printWriterHelper.getWriter());
        String currentStackTrace = trimRightWhiteSpaces(printWriterHelper.toString());

        // MERGE TRACES

        int minStackTraceLength = Math.min(stackTrace.length(), currentStackTrace.length());
        // Counts how many characters the two traces share from their ends, which is where their
        // common outer stack frames lie.
        int iMatch;
        for (iMatch = 0;
             iMatch < minStackTraceLength &&
             stackTrace.charAt(stackTrace.length() - iMatch - 1) == currentStackTrace.charAt(currentStackTrace.length() - iMatch - 1);
             iMatch++) {
             // count the characters both traces share at their end
        }
        // When the shorter trace is entirely a suffix of the longer one, the longer already holds
        // everything, so it is returned alone.
        if (iMatch == minStackTraceLength) { // superset of outer
            if (minStackTraceLength == currentStackTrace.length()) {
            	// superset is nested
                return stackTrace;
            } else {
            	// superset is branch
                stackTrace = currentStackTrace;
                return stackTrace;
            }
        }

        // Example: nested "X\n\tat a\n\tat m" and own "Y\n\tat b\n\tat m" share the 6-character
        // tail "\n\tat m"; the nested trace is cut at that newline to "X\n\tat a", then CRLF and
        // the whole own trace are appended.
        if (iMatch != 0) {
            // Cut the nested trace at the end of the line where the common tail begins
            iMatch = stackTrace.length() - iMatch;
            for (int i = iMatch; i < stackTrace.length(); i++) {
                char c = stackTrace.charAt(i);
                if (c == '\n' || c == '\r') {
                    stackTrace = stackTrace.substring(0, i);
                    break;
                }
            }
        }
        // With no shared tail, the whole nested trace is kept and the own trace follows after
        // CRLF.
        stackTrace += lineFeed + currentStackTrace;

        return stackTrace;
    } // end getKanahaStackTrace()

    public String getMessage() {
        return errorMessage;
    }
    public void setMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Strips only trailing spaces, tabs, CR and LF; a string made only of these becomes empty, and
     * null stays null.
     */
    private static String trimRightWhiteSpaces(String s) {
        if (s == null) {
            return null;
        }
        for (int iCharAt = s.length() - 1;
             iCharAt >= 0;
             iCharAt--) {
          char charAt = s.charAt(iCharAt);
          if (charAt != ' ' &&
              charAt != '\t' &&
              charAt != '\n' &&
              charAt != '\r' ) {
              return s.substring(0, iCharAt + 1);
          }
        }
        return "";
    }

    /**
     * Checks this exception's code first and then, recursively, each nested Kanaha exception; the
     * search ends at the first nested cause that is not a Kanaha exception.
     */
    public boolean hasErrorCode(ErrorCode errorCode) {
        if (this.getErrorCode().getCode() == errorCode.getCode()) {
            return true;
        }

        if (this.getNestedException() != null &&
            this.getNestedException() instanceof KanahaException) {
            KanahaException kEx = ((KanahaException)this.getNestedException());
            return kEx.hasErrorCode(errorCode);
        }

        return false;
    }
}
