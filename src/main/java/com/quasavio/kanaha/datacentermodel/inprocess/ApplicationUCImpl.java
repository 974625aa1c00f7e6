/*
 * Implements the application use cases by running each data lookup or change inside a
 * TransactionTemplate opened on the shared daos and conn of CommonUCImpl. Each method builds an
 * anonymous template and overrides transaction() to call one or more DAOs and put its result in
 * value. It then calls select() for reads or update() for writes and casts what that call returns.
 * Writes that touch several rows keep them in one transaction: replacing signal history, replacing
 * processor properties, and the read-modify-write of signal descriptors.
 */
package com.quasavio.kanaha.datacentermodel.inprocess;

import com.quasavio.kanaha.datacentermodel.ApplicationUC;
import com.quasavio.kanaha.datacentermodel.Cluster;
import com.quasavio.kanaha.datacentermodel.DataCenterException;
import com.quasavio.kanaha.datacentermodel.ProcessorInfo;
import com.quasavio.kanaha.datacentermodel.ServiceLevelAgreement;
import com.quasavio.kanaha.datacentermodel.ServiceLevelObjective;
import com.quasavio.kanaha.datacentermodel.ServiceLevelObjectiveType;
import com.quasavio.kanaha.datacentermodel.SignalDescriptor;
import com.quasavio.kanaha.datacentermodel.SignalType;
import com.quasavio.kanaha.datacentermodel.dao.ProcessorInfoDAO;
import com.quasavio.kanaha.datacentermodel.dao.ProcessorInfoPropertiesDAO;
import com.quasavio.kanaha.datacentermodel.dao.ServiceLevelObjectiveDAO;
import com.quasavio.kanaha.datacentermodel.dao.SignalDescriptorDAO;
import com.quasavio.kanaha.datacentermodel.dao.SignalHistoryDAO;
import com.quasavio.kanaha.util.Period;
import com.quasavio.kanaha.util.TimeStampedValue;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class ApplicationUCImpl extends CommonUCImpl implements ApplicationUC {

	public Collection findAllSparePools() {
		
		// The template's select() returns whatever transaction() left in value, so the cast must
		// match what the DAO stores there.
		return (Collection) (new TransactionTemplate() {			
			protected void transaction() throws SQLException { 
				value = daos.getSparePoolDao().findAll(conn);
			}
		}.select());
	}
	
	public ServiceLevelObjective findServiceLevelObjective(final int clusterId, final String name) {
		return (ServiceLevelObjective) (new TransactionTemplate() {			
			protected void transaction() throws SQLException {
				// The DAO takes an Integer cluster id, so the int parameter is boxed here.
				value = daos.getServiceLevelObjectiveDao().findByClusterIdAndName(conn, new Integer(clusterId), name);
			}
		}.select());
	}

	public ServiceLevelObjective findServiceLevelObjectiveForApplication(final int applicationId, final int typeId) {
		return (ServiceLevelObjective) (new TransactionTemplate() {
			protected void transaction() throws SQLException {
				value = daos.getServiceLevelObjectiveDao().findExternalByApplicationIdAndType(conn, applicationId, typeId);
			}
		}.select());
	}
	
	public ServiceLevelObjective findServiceLevelObjectiveInternal(final int clusterId, final String name, final boolean bInternal) {
		return (ServiceLevelObjective) (new TransactionTemplate() {
			protected void transaction() throws SQLException {
				value = daos.getServiceLevelObjectiveDao().findByClusterIdAndNameAndInternal(conn, new Integer(clusterId), name, bInternal);
			}
		}.select());
	}
	
	/* (non-Javadoc)
	 * @see com.quasavio.kanaha.datacentermodel.ApplicationUC#findServiceLevelObjectiveType(java.lang.String, boolean)
	 */
	public ServiceLevelObjectiveType findServiceLevelObjectiveType(final String name, final boolean internal) {
		return (ServiceLevelObjectiveType) (new TransactionTemplate() {
			protected void transaction() throws SQLException {
				value = daos.getServiceLevelObjectiveTypeDao().findByNameAndInternal(conn, name, internal);
			}
		}.select());
	}	
	
	/**
	 * Saves the objective and returns it as read back from the database after the insert or
	 * update, not the object that was passed in.
	 */
	public ServiceLevelObjective storeServiceLevelObjective(final ServiceLevelObjective slo) throws DataCenterException {
		return (ServiceLevelObjective) (new TransactionTemplate() {
			protected void transaction() throws SQLException {
				ServiceLevelObjectiveDAO dao = daos.getServiceLevelObjectiveDao();
				// A negative id marks a new objective. Before inserting, it is linked to the SLA
				// of the application that owns its cluster, found through a cluster lookup and
				// then an SLA lookup by application id.
				if (slo.getId() < 0) {
					Cluster cluster = daos.getClusterDao().findByPrimaryKey(conn, slo.getClusterId());
					ServiceLevelAgreement sla = daos.getServiceLevelAgreementDao().findByApplicationId(conn, cluster.getApplicationId());
					slo.setSlaId(sla.getId());
					int sloId = dao.insert(conn, slo);
					// Reading the row back by the id that insert returned gives the caller the
					// stored state, including the new id.
					value = dao.findByPrimaryKey(conn, sloId);
				} else {
					dao.update(conn, slo);
					value = dao.findByPrimaryKey(conn, slo.getId());
				}
			}
		}.update());
	}

	public SignalDescriptor findSignalDescriptor(final int applicationId, final String signalName) {
		return (SignalDescriptor) (new TransactionTemplate() {
			protected void transaction() throws SQLException {
				// When the name maps to no SignalType, no DAO query runs and value is left as the
				// template set it.
				SignalType signalType = SignalType.getSignalType(signalName);
				if (signalType != null) {
					value = daos.getSignalDescriptorDao().findByApplicationIdAndSignalType(conn, applicationId, signalType);
				}
			}
		}.select());
		
	}
	
	public int createSignalDescriptor(final int applicationId, final String signalName) throws DataCenterException {
		return ((Integer) (new TransactionTemplate() {
			protected void transaction() throws SQLException {
				SignalType signalType = SignalType.getSignalType(signalName);
				// An id of -1 stands for a descriptor not yet stored, and the remaining fields
				// start as null. The id that insert returns is boxed so update() can hand it back
				// and intValue() can unwrap it.
				SignalDescriptor sd = new SignalDescriptor( -1, applicationId, signalType, null, null, null);
				value = new Integer(daos.getSignalDescriptorDao().insert(conn, sd));
			}
		}.update())).intValue();
	}

	public TimeStampedValue[] findSignalSamples(final int signalId, final Date periodStart, final Date periodEnd) {
		return (TimeStampedValue[]) (new TransactionTemplate() {
			protected void transaction() throws SQLException {
				value = daos.getSignalHistoryDao().findSamples(conn, signalId, periodStart, periodEnd);
			}
		}.select());
	}

	public void storeSignalSamples(final int signalId, final TimeStampedValue[] values) throws DataCenterException {
		new TransactionTemplate() {
			protected void transaction() throws SQLException {
				SignalHistoryDAO dao = daos.getSignalHistoryDao();
				// The replaced range runs from the first sample's timestamp to the last one's. The
				// samples must be non-empty (values[0] fails otherwise) and ordered by time. For
				// example, samples at t1, t2, t3 delete the stored history from t1 to t3 and then
				// write these three in its place.
				Period period = new Period(values[0].getTimeStamp(), values[values.length-1].getTimeStamp());
				dao.delete(conn, signalId, period);
				dao.create(conn, signalId, values);
			}
		}.update();
	}
	
	public Period findHistoryPeriod(final int signalId) {
		return (Period) (new TransactionTemplate() {
			protected void transaction() throws SQLException {
				value = daos.getSignalHistoryDao().findHistoryPeriod(conn, signalId);
			}
		}.select());
	}

	public void storeHistoryBestPeriod(final int signalId, final Period best) throws DataCenterException {
		new TransactionTemplate() {
			protected void transaction() throws SQLException {
				SignalDescriptorDAO dao = daos.getSignalDescriptorDao();
				// The descriptor is read, changed and written back in one transaction, so fields
				// other than the best period keep their stored values.
				SignalDescriptor signal = dao.findByPrimaryKey(conn, signalId);
				signal.setBestPeriodStart(best.getStart());
				signal.setBestPeriodEnd(best.getEnd());
				dao.update(conn, signal);
			}
		}.update();
	}
	
	public void storeHistoryLastTrained(final int signalId, final Date lastTrained) throws DataCenterException {
		new TransactionTemplate() {
			protected void transaction() throws SQLException {
				SignalDescriptorDAO dao = daos.getSignalDescriptorDao();
				// The same read-modify-write as storeHistoryBestPeriod, changing only the
				// last-trained date.
				SignalDescriptor signal = dao.findByPrimaryKey(conn, signalId);
				signal.setLastTrained(lastTrained);
				dao.update(conn, signal);
			}
		}.update();
	}

	/**
	 * Returns all ProcessorTemplate objects.
	 */
	public Collection findAllProcessorTemplates() {
		return (Collection) (new TransactionTemplate() {
			protected void transaction() throws SQLException {
				value = daos.getProcessorTemplateDao().findAll(conn);
			}
		}.select());
	}	

	/**
	 * Given a cluster returns processor config
	 */
	public Collection findProcessorInfosByClusterId(final int clusterId) {
		return (Collection) (new TransactionTemplate() {
			protected void transaction() throws SQLException { 				
				// Each ProcessorInfo gets its properties through a separate query on the same
				// connection, so n processors cost n + 1 queries.
				Collection infos = daos.getProcessorInfoDao().findByClusterId(conn, clusterId);
				Iterator i = infos.iterator();
				while (i.hasNext()) {
					ProcessorInfo info = (ProcessorInfo) i.next();
					info.setProperties(daos.getProcessorInfoPropertiesDao().findByProcessorInfoId(conn, info.getId()));
				}
				value = infos;
			}
		}.select());
	}
		
	/**
	 * Given processor template id, returns all signal template of this processor
	 */
	public Collection findSignalTemplatesByProcessorId(final int processorTemplateId) {
		return (Collection) (new TransactionTemplate() {
			protected void transaction() throws SQLException { 
		        value = daos.getSignalTemplateDao().findByProcessorId(conn, processorTemplateId);
			}
		}.select());
   }
	
	public void storeProcessorInfoProperties(final ProcessorInfo info) throws DataCenterException {
		new TransactionTemplate() {
			protected void transaction() throws SQLException {
				ProcessorInfoPropertiesDAO dao = daos.getProcessorInfoPropertiesDao();
				// Deleting before storing makes the new property set replace the old one rather
				// than merge with it. Both steps share one transaction.
				dao.deleteByProcessorInfoId(conn, info.getId());
				dao.storeByProcessorInfoId(conn, info.getId(), info.getProperties());
			}
		}.update();
	}

	public int createProcessorInfo(final ProcessorInfo info) throws DataCenterException {
		return ((Integer) (new TransactionTemplate() {
			protected void transaction() throws SQLException {
				ProcessorInfoDAO dao = daos.getProcessorInfoDao();
				// insert returns the new row's id, which is boxed here so it can pass through the
				// template's value.
				value = new Integer(dao.insert(conn, info));
			}
		}.update())).intValue();
	}
}
