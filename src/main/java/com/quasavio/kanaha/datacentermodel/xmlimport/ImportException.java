package com.quasavio.kanaha.datacentermodel.xmlimport;

/**
 * This exception is thrown when an element cannot be imported to the Data
 * Center Model.
 */
public class ImportException extends Exception {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n"
        + "5724-F75\n(C) Copyright Acme Systems Inc.  2003\nAll Rights Reserved\n"
        + "US Government Users Restricted Rights -"
        + "Use, duplication or \ndisclosure restricted by GSA ADP Schedule "
        + "Contract with Acme Systems Inc.";
    /**
     * Creates a ImportException when a given element cannot be imported to the
     * Data Center Model.
     */
    public ImportException(String message) {
        // Only a message is kept; no cause is attached.
        super(message);
    }
}
