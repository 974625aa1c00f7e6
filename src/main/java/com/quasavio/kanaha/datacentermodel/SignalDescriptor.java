/*
 * Holds one signal's record for an application: its type, a best period given by a start and an
 * end date, and when it was last trained. Every field is set either by the all-argument
 * constructor or by the setters. Nothing is validated or derived, so the dates may be null and the
 * start is not checked against the end.
 */
package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

public class SignalDescriptor {
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp\n"
        + "5724-F75\n"
        + "(C) Copyright Example Corp.  2003\n"
        + "All Rights Reserved\n"
        + "US Government Users Restricted Rights -Use, duplication or \n"
        + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private int id;
    private int applicationId;
    private SignalType signalType;
    /**
     * Date objects are stored and returned as given, not copied, so a caller that changes one also
     * changes this descriptor.
     */
    private Date bestPeriodStart;
    private Date bestPeriodEnd;
    private Date lastTrained;

    /**
     * Leaves both ids at 0 and the type and dates null until they are set.
     */
    public SignalDescriptor() {
    }

    public SignalDescriptor(
        int id,
        int applicationId,
        SignalType signalType,
        Date bestPeriodStart,
        Date bestPeriodEnd,
        Date lastTrained) {

        this.id = id;
        this.applicationId = applicationId;
        this.signalType = signalType;
        this.bestPeriodStart = bestPeriodStart;
        this.bestPeriodEnd = bestPeriodEnd;
        this.lastTrained = lastTrained;
    }

    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return id;
    }

    public int getApplicationId() {
        return applicationId;
    }
    public void setApplicationId(int applicationId) {
        this.applicationId = applicationId;
    }

    public SignalType getSignalType() {
        return signalType;
    }
    public void setSignalType(SignalType signalType) {
        this.signalType = signalType;
    }

    public Date getBestPeriodStart() {
        return bestPeriodStart;
    }
    public void setBestPeriodStart(Date bestPeriodStart) {
        this.bestPeriodStart = bestPeriodStart;
    }

    public Date getBestPeriodEnd() {
        return bestPeriodEnd;
    }
    public void setBestPeriodEnd(Date bestPeriodEnd) {
        this.bestPeriodEnd = bestPeriodEnd;
    }

    public Date getLastTrained() {
        return lastTrained;
    }
    public void setLastTrained(Date lastTrained) {
        this.lastTrained = lastTrained;
    }

}
