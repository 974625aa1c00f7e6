/*
 * Reads every processor template as a raw Collection; nothing else is declared.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface ProcessorTemplateDAO {

    public Collection findAll(Connection conn) throws SQLException;
}
