// Stand-in for the Oracle JDBC driver's oracle.jdbc.pool.OracleConnectionCacheImpl, which the
// served Oracle driver no longer has. Only the members the project calls: it takes the pool data
// source, keeps the cache limit and scheme it is given, and hands out that data source's
// connections, without pooling them.
package oracle.jdbc.pool;

import java.sql.Connection;
import java.sql.SQLException;

import standin.StandInDataSource;

public class OracleConnectionCacheImpl extends StandInDataSource {

    private final OracleConnectionPoolDataSource dataSource;
    private int maxLimit;
    private int cacheScheme;

    public OracleConnectionCacheImpl(OracleConnectionPoolDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setMaxLimit(int maxLimit) {
        this.maxLimit = maxLimit;
    }

    public void setCacheScheme(int cacheScheme) {
        this.cacheScheme = cacheScheme;
    }

    public Connection getConnection() throws SQLException {
        return dataSource.getConnection();
    }

    protected String getUrl() {
        return dataSource.getUrl();
    }
}
