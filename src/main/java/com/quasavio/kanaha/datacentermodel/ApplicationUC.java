package com.quasavio.kanaha.datacentermodel;

import com.quasavio.kanaha.util.Period;
import com.quasavio.kanaha.util.TimeStampedValue;

import java.util.Collection;
import java.util.Date;

/**
 * Methods to be used by the Application usecase.
 */
public interface ApplicationUC extends CommonUC {
	
	/**
	 * Finders return raw Collections, so callers cast the elements. Only the store and create
	 * methods declare DataCenterException. An SLO can be looked up by type name or by type id.
	 * findServiceLevelObjectiveInternal and findServiceLevelObjectiveType take a create flag that
	 * decides whether a missing entry is created. createSignalDescriptor and createProcessorInfo
	 * return the new id, and the ProcessorInfo store and create methods leave relationships out.
	 */
	public static final String IBM_COPYRIGHT =
    	"Licensed Materials - Property of IBM\n" +
    	"5724-F75\n" +
    	"(C) Copyright IBM Corp.  2003\n" +
    	"All Rights Reserved\n" +
    	"US Government Users Restricted Rights -" +
    	"Use, duplication or \n" +
    	"disclosure restricted by GSA ADP Schedule" +
    	" Contract with IBM Corp.";

	
  /**
   * Find all clusters in an application
   */
  Collection findClustersByApplicationId(int applicationId);

  /**
   * Find all spare pools in the current DC
   */
  Collection findAllSparePools();

  /**
   * Find the service level objective within given application with 
   * given type name. 
   */
  ServiceLevelObjective findServiceLevelObjective(int appId,
                                                  String typeName);

  /**
   * Find the service level objective within given application with
   * given type id.
   */
  ServiceLevelObjective findServiceLevelObjectiveForApplication(int appId,
                                                  int typeId);

  /**
   * Find the service level objective within given application with 
   * given type name; the create flag controls whether a missing one is created.
   */
  ServiceLevelObjective findServiceLevelObjectiveInternal(int appId,
                                                  String typeName,
                                                  boolean create);

  /**
   * Find the service level objective type with given name; the create
   * flag controls whether a missing one is created.
   */
  ServiceLevelObjectiveType findServiceLevelObjectiveType(String typeName,
                                                  boolean create);

  /**
   * Store/update the SLO properties for an application.
   * 
   * @param slp properties for SLO
   * 
   * @return stored SLO
   * 
   * @throws DataCenterException
   *           if something goes wrong
   */
  ServiceLevelObjective storeServiceLevelObjective(ServiceLevelObjective slp) throws DataCenterException;

  /**
   * Find the signal descriptor within given application with given name.
   */
  SignalDescriptor findSignalDescriptor(int appId, String name);

  /**
   * Find the signal values for given signal between start and end.
   */
  TimeStampedValue[] findSignalSamples(int sdId, Date start, Date end);
  
  /**
   * Create a signal descriptor with given name for given application.
   * 
   * @return id of created signal descriptor
   * 
   * @throws DataCenterException
   *           if something goes wrong
   */
  int createSignalDescriptor(int appId, String name) throws DataCenterException;
  
  /**
   * Store/update signal values for given signal.
   * 
   * @throws DataCenterException
   *           if something goes wrong
   */
  void storeSignalSamples(int sdId, TimeStampedValue[] values) throws DataCenterException;

  /**
   * Find all history related values for given application.
   */
  Period findHistoryPeriod(int applicationId);

  /**
   * Store/update the Best period.
   * 
   * @throws DataCenterException
   *           if something goes wrong
   */
  void storeHistoryBestPeriod(int applicationId, Period period) throws DataCenterException;
  
  /**
   * Store/update the Last trained value.
   * 
   * @throws DataCenterException
   *           if something goes wrong
   */
  void storeHistoryLastTrained(int applicationId, Date lastTrained) throws DataCenterException;

  /**
   * Find all processor templates in the current DC
   */
  Collection findAllProcessorTemplates();

  /**
   * Find all processor info objects for given cluster.
   */
  Collection findProcessorInfosByClusterId(int clusterId);

  /**
   * Find all signal templates for given processor template.
   */
  Collection findSignalTemplatesByProcessorId(int procTemplId);

  /**
   * Store/update the ProcessorInfo properties, excluding relationships.
   * 
   * @throws DataCenterException
   *           if something goes wrong
   */
  void storeProcessorInfoProperties(ProcessorInfo processorInfo) throws DataCenterException;

  /**
   * Create the ProcessorInfo properties, excluding relationships.
   * 
   * @throws DataCenterException
   *           if something goes wrong
   */
  int createProcessorInfo(ProcessorInfo processorInfo) throws DataCenterException;

}
