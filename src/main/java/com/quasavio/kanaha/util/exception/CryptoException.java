/*
 * Exception for cryptographic failures that always carries the secCryptoException error code, with
 * error priority set by its parent class. The optional argument either fills the code's message
 * template or becomes the nested cause reported in log strings and stack traces.
 */
package com.quasavio.kanaha.util.exception;

/**
 * Exceptions in Crypto
 */
public class CryptoException extends KanahaApplicationException {
    
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of ExampleCo\n" +
        "5724-F75\n" +
        "(C) Copyright ExampleCo  2003\n" +
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -" +
        "Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule " +
        "Contract with ExampleCo.";

    private static final ErrorCode ERROR_CODE = 
                        ErrorCode.secCryptoException;
    public CryptoException() {
        super(ERROR_CODE);
    }
    public CryptoException(String messageParameter) { 
        super(ERROR_CODE, messageParameter);
    }
    public CryptoException(Throwable nestedException) { 
        super(ERROR_CODE, nestedException);
    }
}
