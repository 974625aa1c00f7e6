/*
 * Declares JDBC persistence and queries for RecommendationRequest records. Besides insert, update,
 * delete and id lookup, it offers status finders across all rows: in progress, succeeded, failed
 * and finished. The same statuses, minus finished, are repeated for one application, cluster or
 * server. Period finders are bounded by two Dates.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.RecommendationRequest;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

public interface RecommendationRequestDAO {
	
	/**
	 * Returns nothing, so unlike the int-returning inserts no id comes back from this call.
	 */
	public void insert(Connection conn, RecommendationRequest recommendationRequest) throws SQLException;
	
	public void update(Connection conn, RecommendationRequest recommendationRequest) throws SQLException;

	public void delete(Connection conn, int recommendationRequestId) throws SQLException;
	
	/**
	 * The forUpdate flag comes before the id here; the overload below drops it.
	 */
	public RecommendationRequest findByPrimaryKey(Connection conn, boolean forUpdate, int RecommendationRequestId) throws SQLException;
			
	public RecommendationRequest findByPrimaryKey(Connection conn, int RecommendationRequestId) throws SQLException;
	
	public Collection findByRecommendationId(Connection conn, Integer recommendationId) throws SQLException;
	
	public Collection findByApplicationIdAndPeriod(Connection conn, int applicationId, Date startDate, Date endDate) throws SQLException;

	/**
	 * The pool id is a boxed Integer while the application id above is int, so only this period
	 * finder accepts null.
	 */
	public Collection findByPoolIdAndPeriod(Connection conn, Integer poolId, Date startDate, Date endDate) throws SQLException;

	public Collection findAll(Connection conn) throws SQLException;

	public Collection findInProgress(Connection conn) throws SQLException;

	public Collection findSucceeded(Connection conn) throws SQLException;

	public Collection findFailed(Connection conn) throws SQLException;

	public Collection findFinished(Connection conn) throws SQLException;

	public Collection findByApplication(Connection conn, int applicationId) throws SQLException;
	
	public Collection findInProgressByApplication(Connection conn, int applicationId) throws SQLException;
	
	public Collection findSucceededByApplication(Connection conn, int applicationId) throws SQLException;
	
	public Collection findFailedByApplication(Connection conn, int applicationId) throws SQLException;
	
	/**
	 * Cluster and server ids are boxed Integer, while application ids are plain int. Apart from
	 * that, the three scopes mirror each other, each with all, in-progress, succeeded and failed
	 * finders.
	 */
	public Collection findByCluster(Connection conn, Integer clusterId) throws SQLException;
	
	public Collection findInProgressByCluster(Connection conn, Integer clusterId) throws SQLException;
	
	public Collection findSucceededByCluster(Connection conn, Integer clusterId) throws SQLException;
	
	public Collection findFailedByCluster(Connection conn, Integer clusterId) throws SQLException;
	
	public Collection findByServer(Connection conn, Integer serverId) throws SQLException;
	
	public Collection findInProgressByServer(Connection conn, Integer serverId) throws SQLException;
	
	public Collection findSucceededByServer(Connection conn, Integer serverId) throws SQLException;
	
	public Collection findFailedByServer(Connection conn, Integer serverId) throws SQLException;

}
