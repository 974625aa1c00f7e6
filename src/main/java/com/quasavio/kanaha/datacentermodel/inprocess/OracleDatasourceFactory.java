package com.quasavio.kanaha.datacentermodel.inprocess;

import com.quasavio.kanaha.util.XmlSetting;

import java.sql.SQLException;

import javax.sql.DataSource;

import oracle.jdbc.pool.OracleConnectionCacheImpl;
import oracle.jdbc.pool.OracleConnectionPoolDataSource;

import org.jdom.Element;

/**
* The OracleDatasourceFactory creates a data source for connecting to
* an Oracle database.
*/
class OracleDatasourceFactory {
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of IBM\n" +
        "5724-F75\n" +
        "(C) Copyright IBM Corp.  2003\n" + 
        "All Rights Reserved\n" +
        "US Government Users Restricted Rights -Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   // Default pool size, used when the config file defines none
   private static int maxPoolSize = 10;
   private static org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(OracleDatasourceFactory.class);

    static private OracleConnectionCacheImpl ods;

    /**
     * Reads the database URL and the optional pool size from the data center model config, then
     * builds an Oracle pool data source for the given credentials.
     */
    DataSource createDataSource(String username, String password) throws SQLException {
        // Get the URL to the database from the config file
        Element config = XmlSetting.getDataCenterModelConfig().getChild("database");
        String url = config.getChildText("url");
        // If there is a connection pool size defined in the config file, get it   
        try{
            Element pool = config.getChild("connection-pool");
            // Any failure here keeps the current pool size, which starts at 10. This covers a
            // missing connection-pool element, a missing size attribute or a non-numeric value. A
            // size set by an earlier call carries over.
            maxPoolSize = Integer.parseInt(pool.getAttributeValue("size"));
        }catch(Exception exc){
            // No Connection pool element, use the default value
            log.debug("No connection-pool/size element, using default");
        }
        // The password is kept out of the log.
        log.info("url=[" + url + "] username=[" + username + "]");
        log.debug("Connection pool size is " + maxPoolSize);
        OracleConnectionPoolDataSource ocpds = new OracleConnectionPoolDataSource();
        ocpds.setURL(url);
        ocpds.setUser(username);
        ocpds.setPassword(password);

        // The connection cache is held in the static field and capped at the pool size. The method
        // returns the connection cache.
        ods = new OracleConnectionCacheImpl(ocpds);
        ods.setMaxLimit(maxPoolSize);
        ods.setCacheScheme(2);
        return ods;
   }
}
