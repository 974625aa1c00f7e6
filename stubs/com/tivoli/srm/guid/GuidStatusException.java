// Stand-in for com.tivoli.srm.guid.GuidStatusException, from a product library no registry serves.
// Only the members the project calls: the status of the failed GUID operation and its cause.
package com.tivoli.srm.guid;

public class GuidStatusException extends Exception {

    private final int status;
    private final Exception causeException;

    public GuidStatusException(int status, Exception causeException) {
        super("GUID status " + status, causeException);
        this.status = status;
        this.causeException = causeException;
    }

    public int getStatus() {
        return status;
    }

    public Exception getCauseException() {
        return causeException;
    }
}
