/*
 * Hands out new use-case objects, one static method per use-case interface, each creating a fresh
 * in-process implementation and giving it the same lazily created DAOFactory. Every returned
 * object therefore shares one DAOFactory for the life of the class, and callers only see the
 * interface type.
 */
package com.quasavio.kanaha.datacentermodel;

import com.quasavio.kanaha.datacentermodel.inprocess.ApplicationUCImpl;
import com.quasavio.kanaha.datacentermodel.inprocess.CommonUCImpl;
import com.quasavio.kanaha.datacentermodel.inprocess.DataAcquisitionEngineUCImpl;
import com.quasavio.kanaha.datacentermodel.inprocess.DeploymentEngineUCImpl;
import com.quasavio.kanaha.datacentermodel.inprocess.FaultManagementUCImpl;
import com.quasavio.kanaha.datacentermodel.inprocess.UserInterfaceUCImpl;
import com.quasavio.kanaha.datacentermodel.oracle.DAOFactory;

import org.apache.log4j.Logger;

/** A factory to dispense instances of use cases.
 * 
 */
public class UCFactory {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme Systems\n5724-F75\n(C) Copyright Acme Systems  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Acme Systems";

	static Logger log = Logger.getLogger(UCFactory.class);

	private static DAOFactory daos;

	/**
	 * No DAOFactory exists until the first use case is requested; every later call returns that
	 * same instance.
	 */
	private static DAOFactory getDAOFactory() {
		if (daos==null) daos = new DAOFactory();
		return daos;
	}
   
	public static CommonUC newCommonUC() {
		CommonUCImpl result = new CommonUCImpl();
		// Injected before returning, so callers receive a use case already wired to the shared
		// DAOFactory; the same create, inject and return steps repeat in each method below.
		result.setDAOFactory(getDAOFactory());
		return result;
	}

	public static DataAcquisitionEngineUC newDataAcquisitionEngineUC() {
		DataAcquisitionEngineUCImpl result = new DataAcquisitionEngineUCImpl();
		result.setDAOFactory(getDAOFactory());
		return result;
	}

	public static ApplicationUC newApplicationUC() {
		ApplicationUCImpl result = new ApplicationUCImpl();
		result.setDAOFactory(getDAOFactory());
		return result;
	}

	public static DeploymentEngineUC newDeploymentEngineUC() {
		DeploymentEngineUCImpl result = new DeploymentEngineUCImpl();
		result.setDAOFactory(getDAOFactory());
		return result;
	}

	public static FaultManagementUC newFaultManagementUC() {
		FaultManagementUCImpl result = new FaultManagementUCImpl();
		result.setDAOFactory(getDAOFactory());
		return result;
	}
	
	public static UserInterfaceUC newUserInterfaceUC() {
		UserInterfaceUCImpl result = new UserInterfaceUCImpl();
		result.setDAOFactory(getDAOFactory());
		return result;
	}
}
