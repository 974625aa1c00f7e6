/*
 * Hands out JDBC connections from one static DataSource that is built on first use. init() reads
 * the user name and password from the data center model configuration, passes the password through
 * CryptoUtils.optionalDecrypt, and picks the Oracle or DB2 factory according to the configured
 * database type. getConnection gives each caller a connection that has been rolled back and has
 * auto-commit off, so the caller has to commit its own work. closeConnection rolls back anything
 * left uncommitted and then closes the connection.
 */
package com.quasavio.kanaha.datacentermodel.inprocess;

import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.util.CryptoUtils;
import com.quasavio.kanaha.util.DatabaseType;
import com.quasavio.kanaha.util.GenericConfig;
import com.quasavio.kanaha.util.XmlSetting;
import com.quasavio.kanaha.util.exception.CryptoException;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * Hands out database connections from a lazily created data source.
 */
public class ConnectionManager {
    private static Logger log = Logger.getLogger(ConnectionManager.class);

    /**
     * These are meant as arguments to getConnection, whose flag has no effect on the connection
     * returned.
     */
    public static boolean READ_ONLY = true; 
    public static boolean READ_WRITE = false;
    
    /**
     * volatile together with the synchronized init() lets getConnection test ds without a lock and
     * still see a DataSource that has been fully built.
     */
    private static volatile DataSource ds;
    private ConnectionManager() {}

    /**
     * Return a connection to the database.
     * 
     * @param readonly    currently not used
     */
    public static Connection getConnection(boolean readonly) throws DataCenterSystemException
    {
        try
        {
            if (ds == null) 
                init();
            
            // Problems with the configuration or decryption inside init() throw
            // DataCenterSystemException, which init does not declare. It therefore goes unchecked
            // past the SQLException handler below.
            Connection conn = ds.getConnection();
            
            if (conn == null)
            {
                throw new DataCenterSystemException(ErrorCode.dcmNoMoreJDBCConnections);
            }
            try
            {
                // The rollback discards any work left pending on a connection the data source
                // hands back. If rollback or setAutoCommit fails, the connection is closed and the
                // SQLException is rethrown, then wrapped below.
                conn.rollback(); 
                conn.setAutoCommit(false);
            }
            catch (SQLException e)
            {
                try
                {
                    conn.close();
                }
                catch (SQLException ignored)
                {
                }
                throw e;
            }
            return conn;
        }
        catch (SQLException e)
        {
            throw new DataCenterSystemException(e);
        }
    }

    public static void closeConnection(Connection conn) throws DataCenterSystemException
    {
        try
        {
            try
            {
                // The finally block closes the connection even when the rollback fails. In that
                // case the rollback error is the one that gets wrapped.
                conn.rollback();
            }
            finally
            {
                conn.close();
            }
        }
        catch (SQLException exc)
        {
            throw new DataCenterSystemException(exc);
        }
    }

    private synchronized static void init() throws SQLException
    {    	
        // This second check inside the lock stops two threads that both saw null from building two
        // data sources.
        if (ds == null)
        {
            Element ds_props = XmlSetting.getDataCenterModelConfig();
            Element cfgDatabase = ds_props.getChild("database");
            String username = cfgDatabase.getChildText("username");
            String configPassword = cfgDatabase.getChildText("password");
            String password;
            try 
            {
				password = CryptoUtils.optionalDecrypt(configPassword);
			}
            catch (CryptoException e)
            {
            	log.fatal("Could not decrypt the database password" + e.getLogString());
                // basically just can't go any further
                throw new DataCenterSystemException(ErrorCode.secCryptoException, e);
			}
            
            String dbType = GenericConfig.getDCMDatabaseType();
            // The type is matched without regard to case. Any value other than the Oracle or DB2
            // type throws, and ds stays null, so the next call tries init() again.
            if (dbType.equalsIgnoreCase(DatabaseType.OracleDatabase))
            {
                ds = new OracleDatasourceFactory().createDataSource(username, password);
            }
            else if (dbType.equalsIgnoreCase(DatabaseType.DB2Database))
            {
                ds = new DB2DatasourceFactory().createDataSource(username, password);
            }
            else
            {
                throw new DataCenterSystemException(ErrorCode.dcmUnknownDatabaseType);
            }
        }
    }

}
