/*
 * Declares a single query listing signal templates for a processor id.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface SignalTemplateDAO {

    public Collection findByProcessorId(Connection conn, int processorId) throws SQLException;
}
