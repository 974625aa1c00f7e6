// Stand-in for the Oracle JDBC driver's oracle.jdbc.pool.OracleConnectionCacheImpl, which the
// served Oracle driver no longer has. Only the members the project calls: it takes the pool data
// source and keeps the cache limit and scheme it is given.
package oracle.jdbc.pool;

public class OracleConnectionCacheImpl {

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
}
