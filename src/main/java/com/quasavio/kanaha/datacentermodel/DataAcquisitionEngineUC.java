/*
 * Declares the single call a data acquisition component makes into the data center model, which is
 * writing a batch of metric snapshots. It inherits the rest of its contract from CommonUC, and a
 * failed update surfaces as a DataCenterException.
 */
package com.quasavio.kanaha.datacentermodel;

public interface DataAcquisitionEngineUC
    extends CommonUC
{
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of IBM\n"
            + "5724-F75\n"
            + "(C) Copyright IBM Corp.  2003\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Update the metric snapshot table.
     * @param ms	Array of MetricSnapshot objects
     */
    public void updateMetricSnapshot(MetricSnapshot[] ms) throws DataCenterException;

}
