/*
 * Builds a DB2 DataSource for the configured database name, using the user name and password that
 * ConnectionManager supplies.
 */
package com.quasavio.kanaha.datacentermodel.inprocess;

import COM.ibm.db2.jdbc.DB2DataSource;

import com.quasavio.kanaha.util.GenericConfig;

import javax.sql.DataSource;

class DB2DatasourceFactory {

	DataSource createDataSource(String username, String password) {
			DB2DataSource sds = new DB2DataSource();
			String dbName = GenericConfig.getDCMDatabaseName();
			sds.setDatabaseName(dbName);
			sds.setUser(username);
			sds.setPassword(password);
			return sds;
	}
}
