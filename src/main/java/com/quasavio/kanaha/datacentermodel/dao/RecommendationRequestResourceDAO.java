package com.quasavio.kanaha.datacentermodel.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface RecommendationRequestResourceDAO {

    public Collection findByRequestId(Connection conn, int requestId) throws SQLException;

    /**
     * Deletes the resources of one request that are held on one object.
     */
    public void delete(Connection conn, int requestId, Integer objectId) throws SQLException;
}
