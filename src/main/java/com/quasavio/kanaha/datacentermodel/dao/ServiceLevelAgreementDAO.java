/*
 * Declares insert, delete and a lookup by application id for ServiceLevelAgreement records. The
 * interface has no update method, and each call takes the caller's Connection.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.ServiceLevelAgreement;

import java.sql.Connection;
import java.sql.SQLException;

public interface ServiceLevelAgreementDAO {
    
    public int insert(Connection pConnection, ServiceLevelAgreement pValue)
	throws SQLException;
    public void delete(Connection pConnection, int pServiceLevelAgreementID)
	throws SQLException;
    public ServiceLevelAgreement findByApplicationId(Connection pConnection, int pApplicationID)
	throws SQLException;
}
