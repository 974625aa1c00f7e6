/*
 * Reads and writes Server objects whose state is split across four tables that share one id:
 * dcm_object, failable, maintainable and server, which is keyed by server_id. Writes go through
 * the bind helpers, and each helper fills the parameter positions for both the INSERT and the
 * UPDATE of its table. Every finder selects the shared FIELDS column list over the four-way join
 * and turns each row into a Server with newServer. Each operation is a chain of anonymous
 * SqlStatementTemplate subclasses that supply SQL, parameter binding and row mapping, all run on
 * the caller's Connection. Public finders delegate to private overloads with forUpdate false,
 * while buildSQL and findUsingSQL let callers run their own query through the same row mapping.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.Server;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Database access object that maps the server, failable, maintainable and dcm_object tables to a Server.
 */
public class ServerDAO implements com.quasavio.kanaha.datacentermodel.dao.ServerDAO {
    // constants to deal with shared field list
    protected static final String FIELDS = " do.name" +
                               " ,do.locked_until" +
                               " ,do.device_model_id" +
                               " ,failable.failed" +
                               " ,maintainable.in_maintenance" +
                               " ,server.server_id" +
                               " ,do.type_id" +
                               " ,server.tcp_port" +
                               " ,server.owner_id" +
                               " ,server.owner_type_id" +
                               " ,server.cluster_id" +
                               " ,server.blade_admin_server_id" +
                               " ,server.blade_slot";

    // creates a new object based on contents of current row in rset
    protected Server newServer(Connection conn, ResultSet rset) throws SQLException {
       // Columns are read by position, so these indices must follow the order of FIELDS exactly:
       // column 1 is do.name, column 6 is server.server_id and column 13 is server.blade_slot. A
       // new field has to be appended to FIELDS and read here at index 14. Any query whose rows
       // reach this method, including one passed to findUsingSQL, must produce its columns in this
       // order.
       Server newObject = new Server();
       newObject.setName(rset.getString(1));
       newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 2));
       newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 3));
       newObject.setFailed(SqlStatementTemplate.getBoolean(rset, 4));
       newObject.setInMaintenance(SqlStatementTemplate.getBoolean(rset, 5));
       // Under JDBC, getInt yields 0 for SQL NULL, but the join equates server_id with do.id, so a
       // matched row always carries an id.
       newObject.setId(rset.getInt(6));
       // The stored numeric type_id is turned back into a DcmObjectType, the reverse of the
       // getObjectType().getId() calls in the bind helpers.
       newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(7)));
       // tcp_port is read with plain getInt, so a NULL port comes back as 0 rather than null,
       // unlike the owner, cluster and blade admin columns read through the template's getInteger.
       newObject.setTcpPort(rset.getInt(8));
       newObject.setOwnerId( SqlStatementTemplate.getInteger(rset, 9));
       newObject.setOwnerTypeId(SqlStatementTemplate.getInteger(rset, 10));
       newObject.setClusterId( SqlStatementTemplate.getInteger(rset, 11));
       newObject.setBladeAdminServerId( SqlStatementTemplate.getInteger(rset, 12));
       newObject.setBladeSlot( rset.getString(13));
       return newObject;
    }

    // sets values of bind parameters to stmt
    protected void bindServer(PreparedStatement stmt, int id, Server value) throws SQLException {
       // Positions 1 to 6 follow both the column list of INSERT INTO server and the SET list of
       // UPDATE server. The id goes last at 7 because the insert names server_id last and the
       // update uses it in WHERE server_id = ?. Since both statements share this binder,
       // reordering columns in either one needs the same change here.
       stmt.setInt( 1, value.getTcpPort());
       SqlStatementTemplate.setInteger(stmt, 2, value.getOwnerId());
       SqlStatementTemplate.setInteger(stmt, 3, value.getOwnerTypeId());
       SqlStatementTemplate.setInteger(stmt, 4, value.getClusterId());
       SqlStatementTemplate.setInteger(stmt, 5, value.getBladeAdminServerId());
       stmt.setString( 6, value.getBladeSlot());
       stmt.setInt( 7, id);  
    }

    /**
     * Binds failed, type_id and id in that order for both INSERT INTO failable and UPDATE
     * failable. The object type must be set, since its getId() is called.
     */
    protected void bindFailable(PreparedStatement stmt, int id, Server value) throws SQLException {
       SqlStatementTemplate.setBoolean(stmt, 1, value.isFailed());
       stmt.setInt( 2, value.getObjectType().getId());
       stmt.setInt( 3, id);  
    }

    /**
     * Same layout as bindFailable but for in_maintenance. type_id is written into maintainable
     * too, so this row carries the same type as the dcm_object row.
     */
    protected void bindMaintainable(PreparedStatement stmt, int id, Server value) throws SQLException {
       SqlStatementTemplate.setBoolean(stmt, 1, value.isInMaintenance());
       stmt.setInt( 2, value.getObjectType().getId());
       stmt.setInt( 3, id);  
    }

    /**
     * Five positions: name, locked_until, device_model_id, type_id and then id. This lines up with
     * the INSERT column list ending in id and with the UPDATE whose WHERE id = ? follows its four
     * SET columns.
     */
    protected void bindDo(PreparedStatement stmt, int id, Server value) throws SQLException {
       stmt.setString( 1, value.getName());
       SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
       SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
       stmt.setInt( 4, value.getObjectType().getId());
       stmt.setInt( 5, id);  
    }

    
    // Insert this object into the database and returns its id (taken from sq_object_id when not yet set)
    public int insert (Connection conn, final Server value) throws SQLException {
       // insert this object
       final int id = value.getId()>=0 ? value.getId() : DatabaseHelper.getNextId(conn,"sq_object_id");
       // The id is settled once, before any statement runs, so all four rows share it. Example: a
       // getId() of -1 draws the next sq_object_id value, while 42, or even 0, is used as given.
       // The dcm_object row is written first, and each anonymous class reuses the captured final
       // id.
       new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " INSERT INTO dcm_object" +
                    " (" +
                    "    name," +
                    "    locked_until," +
                    "    device_model_id," +
                    "    type_id," +
                    "    id" +
                    " ) " +
                    "VALUES ( ?, ?, ?, ?, ? )";    
          }
          // bindParams runs inside the template, so it reaches the outer binder through
          // ServerDAO.this; id and value are final so the anonymous class can capture them.
          protected void bindParams(PreparedStatement stmt) throws SQLException {
                ServerDAO.this.bindDo(stmt, id, value);
          }
       }.update();
       // maintainable and failable each take the object's type_id as well, so the type is stored
       // in three tables and every write path must keep them equal.
       new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " INSERT INTO maintainable" +
                    " (" +
                    "    in_maintenance," +
                    "    type_id," +
                    "    id" +
                    " ) " +
                    "VALUES ( ?, ?, ? )";    
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
                ServerDAO.this.bindMaintainable(stmt, id, value);
          }
       }.update();
       new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " INSERT INTO failable" +
                    " (" +
                    "    failed," +
                    "    type_id," +
                    "    id" +
                    " ) " +
                    "VALUES ( ?, ?, ? )";    
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
                ServerDAO.this.bindFailable(stmt, id, value);
          }
       }.update();
       // The server table keys on server_id rather than id, so bindServer places the shared id in
       // the seventh position for that column.
       new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " INSERT INTO server" +
                    " (" +
                    "    tcp_port," +
                    "    owner_id," +
                    "    owner_type_id," +
                    "    cluster_id," +
                    "    blade_admin_server_id," +
                    "    blade_slot," +
                    "    server_id" +
                    " ) " +
                    "VALUES ( ?, ?, ?, ?, ?, ?, ? )";    
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
                ServerDAO.this.bindServer(stmt, id, value);
          }
       }.update();
       // The id is only returned: this method does not write it back into value, so a caller that
       // passed a negative id still holds that negative id on the object.
       return id;
    }

    // update this object in the database
    public void update (Connection conn, final Server value) throws SQLException {
       // All four tables are updated by value.getId(), in the order server, failable,
       // maintainable, dcm_object, on one connection. Whether they commit together depends on the
       // caller's auto-commit setting. An UPDATE that matches no row changes nothing, and this
       // method does not turn it into an insert.
       new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " UPDATE server" +
                    " SET" +
                    "    tcp_port = ?," +
                    "    owner_id = ?," +
                    "    owner_type_id = ?," +
                    "    cluster_id = ?," +
                    "    blade_admin_server_id = ?," +
                    "    blade_slot = ?" +
                    " WHERE " +
                    "    server_id = ?";    
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
                // Same binder as the insert, but with the object's own id in the last position
                // instead of a newly drawn one.
                ServerDAO.this.bindServer(stmt, value.getId(), value);
          }
       }.update();
       new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " UPDATE failable" +
                    " SET" +
                    "    failed = ?," +
                    "    type_id = ?" +
                    " WHERE " +
                    "    id = ?";    
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
                ServerDAO.this.bindFailable(stmt, value.getId(), value);
          }
       }.update();
       new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " UPDATE maintainable" +
                    " SET" +
                    "    in_maintenance = ?," +
                    "    type_id = ?" +
                    " WHERE " +
                    "    id = ?";    
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
                ServerDAO.this.bindMaintainable(stmt, value.getId(), value);
          }
       }.update();
       new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " UPDATE dcm_object" +
                    " SET" +
                    "    name = ?," +
                    "    locked_until = ?," +
                    "    device_model_id = ?," +
                    "    type_id = ?" +
                    " WHERE " +
                    "    id = ?";    
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
                ServerDAO.this.bindDo(stmt, value.getId(), value);
          }
       }.update();
    }

    // removes this object based on id from the database
    public void delete (Connection conn, final int id) throws SQLException {
       // server goes first and dcm_object last, so dcm_object, the first row the insert writes, is
       // the final row removed. Nothing checks that rows exist: deleting an unknown id still runs
       // all four statements.
       new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " DELETE FROM server" +
                    " WHERE" +
                    "    server_id = ?";    
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt( 1, id);  
          }
       }.update();
       // failable and maintainable are keyed by id, like dcm_object, while server is keyed by
       // server_id, hence the different WHERE column above.
       new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " DELETE FROM failable" +
                    " WHERE" +
                    "    id = ?";    
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt( 1, id);  
          }
       }.update();
       new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " DELETE FROM maintainable" +
                    " WHERE" +
                    "    id = ?";    
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt( 1, id);  
          }
       }.update();
       new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " DELETE FROM dcm_object" +
                    " WHERE" +
                    "    id = ?";    
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt( 1, id);  
          }
       }.update();
    }

    // Loads all field in this type of object from the database and stores as a valueObject
    public Server findByPrimaryKey(Connection conn, boolean forUpdate, final int id) throws SQLException {
       // With forUpdate set, DcmObjectIdDAO is asked for the same id with its own flag true before
       // the server query runs. Its return value is discarded, and the select below is always
       // issued with false.
       if (forUpdate) {
          new DcmObjectIdDAO().findByPrimaryKey(conn, true, id);
       }
       
       // The four-way join returns a server only when matching rows also exist in failable,
       // maintainable and dcm_object, so a server missing any of them is not found.
       return (Server) new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " SELECT" + ServerDAO.FIELDS + 
                    " FROM" +
                    "    server server" +
                    "    ,failable failable" +
                    "    ,maintainable maintainable" +
                    "    ,dcm_object do" +
                    " WHERE" +
                    "    server.server_id = ?" +
                    "    AND failable.id = do.id" +
                    "    AND maintainable.id = do.id" +
                    "    AND server.server_id = do.id";
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
             stmt.setInt( 1, id);
          }
          protected Object getValueObject(ResultSet rset) throws SQLException {
             return ServerDAO.this.newServer(conn, rset);
          }
       }.selectOne(false);
    }

    // Loads all field in this type of object from the database and stores as a valueObject
    public Server findByPrimaryKey(Connection conn, int id) throws SQLException {
      return findByPrimaryKey( conn, false, id );
    }
    
    // finds a Server using: 'dcm_object.name'
    private Server findByName(Connection conn, boolean forUpdate, final String name ) throws SQLException {

       // do.name is matched by equality, and forUpdate is handed to selectOne; the only caller in
       // this class passes false.
       return (Server) new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " SELECT" + ServerDAO.FIELDS + 
                    " FROM" 	+
                    "    server server" +
                    "    ,failable failable" +
                    "    ,maintainable maintainable" +
                    "    ,dcm_object do" +
                    " WHERE" +
                    "    do.name = ?" +
                    "    AND failable.id = do.id" +
                    "    AND maintainable.id = do.id" +
                    "    AND server.server_id = do.id";
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
             stmt.setString(1, name);
          }
          protected Object getValueObject(ResultSet rset) throws SQLException {
             return ServerDAO.this.newServer(conn, rset);
          }
       }.selectOne(forUpdate);
    }

    // finds a Server using: 'dcm_object.name'
    public Server findByName(Connection conn, String name ) throws SQLException {
      return findByName(conn, false, name);
    }
    
    // finds a Collection of Server using: 'server.cluster_id'
    private Collection findByClusterId(Connection conn, boolean forUpdate, final Integer clusterId ) throws SQLException {

       // If a null clusterId is bound as SQL NULL, the equality test matches no row. Servers
       // without a cluster are reached only through IS NULL tests such as those in
       // findSpareByPoolId and findDeadByClusterId.
       return new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " SELECT" + ServerDAO.FIELDS + 
                    " FROM" 	+
                    "    server server" +
                    "    ,failable failable" +
                    "    ,maintainable maintainable" +
                    "    ,dcm_object do" +
                    " WHERE" +
                    "    server.cluster_id = ?" +
                    "    AND failable.id = do.id" +
                    "    AND maintainable.id = do.id" +
                    "    AND server.server_id = do.id";
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
             SqlStatementTemplate.setInteger(stmt, 1, clusterId);
          }
          protected Object getValueObject(ResultSet rset) throws SQLException {
             return ServerDAO.this.newServer(conn, rset);
          }
       }.select(forUpdate);
    }

    // finds a Collection of Server using: 'server.cluster_id'
    public Collection findByClusterId(Connection conn, Integer clusterId ) throws SQLException {
      return findByClusterId(conn, false, clusterId);
    }
    
    // finds a Collection of Server using: 'cluster_of_servers.application_id' (via the server's cluster)
    private Collection findByApplicationId(Connection conn, boolean forUpdate, final Integer applicationId ) throws SQLException {

       // A fifth table joins on server.cluster_id, so servers with a NULL cluster_id never appear.
       // Each server appears once for every cluster_of_servers row that matches both its cluster
       // and the application id.
       return new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " SELECT" + ServerDAO.FIELDS + 
                    " FROM" +
                    "    server server" +
                    "    ,failable failable" +
                    "    ,maintainable maintainable" +
                    "    ,dcm_object do" +
                    "    ,cluster_of_servers clustr" +
                    " WHERE" +
                    "    clustr.application_id = ?" +
                    "    AND failable.id = do.id" +
                    "    AND maintainable.id = do.id" +
                    "    AND server.server_id = do.id" +
                    "    AND server.cluster_id = clustr.cluster_id";
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
             SqlStatementTemplate.setInteger(stmt, 1, applicationId);
          }
          protected Object getValueObject(ResultSet rset) throws SQLException {
             return ServerDAO.this.newServer(conn, rset);
          }
       }.select(forUpdate);
    }

    // finds a Collection of Server using: 'cluster_of_servers.application_id' (via the server's cluster)
    public Collection findByApplicationId(Connection conn, Integer applicationId ) throws SQLException {
      return findByApplicationId(conn, false, applicationId);
    }
    
    // finds a Collection of Server using: 'server.owner_id'
    private Collection findByPoolId(Connection conn, boolean forUpdate, final Integer ownerId ) throws SQLException {

       // Matches owner_id alone with no owner_type_id test, unlike findSpareByPoolId, so rows of
       // every owner type that share that owner id are included.
       return new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " SELECT" + ServerDAO.FIELDS + 
                    " FROM" 	+
                    "    server server" +
                    "    ,failable failable" +
                    "    ,maintainable maintainable" +
                    "    ,dcm_object do" +
                    " WHERE" +
                    "    server.owner_id = ?" +
                    "    AND failable.id = do.id" +
                    "    AND maintainable.id = do.id" +
                    "    AND server.server_id = do.id";
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
             SqlStatementTemplate.setInteger(stmt, 1, ownerId);
          }
          protected Object getValueObject(ResultSet rset) throws SQLException {
             return ServerDAO.this.newServer(conn, rset);
          }
       }.select(forUpdate);
    }

    // finds a Collection of Server using: 'server.owner_id'
    public Collection findByPoolId(Connection conn, Integer ownerId ) throws SQLException {
      return findByPoolId(conn, false, ownerId);
    }
    
    // finds a Collection of Server using: 'server.blade_admin_server_id'
    private Collection findByBladeAdminServerId(Connection conn, boolean forUpdate, final Integer bladeAdminServerId ) throws SQLException {

       // Matches the given id against blade_admin_server_id, so the result holds every server
       // whose column names that admin server, in database order.
       return new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " SELECT" + ServerDAO.FIELDS + 
                    " FROM" 	+
                    "    server server" +
                    "    ,failable failable" +
                    "    ,maintainable maintainable" +
                    "    ,dcm_object do" +
                    " WHERE" +
                    "    server.blade_admin_server_id = ?" +
                    "    AND failable.id = do.id" +
                    "    AND maintainable.id = do.id" +
                    "    AND server.server_id = do.id";
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
             SqlStatementTemplate.setInteger(stmt, 1, bladeAdminServerId);
          }
          protected Object getValueObject(ResultSet rset) throws SQLException {
             return ServerDAO.this.newServer(conn, rset);
          }
       }.select(forUpdate);
    }

    // finds a Collection of Server using: 'server.blade_admin_server_id'
    public Collection findByBladeAdminServerId(Connection conn, Integer bladeAdminServerId ) throws SQLException {
      return findByBladeAdminServerId(conn, false, bladeAdminServerId);
    }
    
    // finds a Collection of Server using: 'server.owner_id' where 'server' is a spare (owner type 8, no cluster, not failed, not in maintenance)
    private Collection findSpareByPoolId(Connection conn, boolean forUpdate, final Integer ownerId ) throws SQLException {

       // Four extra conditions narrow the owner's servers: owner_type_id must be 8, cluster_id
       // must be NULL, and both flag columns must hold the literal 'N'. A server whose failed or
       // in_maintenance column is NULL or holds any value other than 'N' is excluded.
       return new SqlStatementTemplate(conn) {
          protected String getSql() {
             return " SELECT" + ServerDAO.FIELDS + 
                    " FROM" +
                    "    server server" +
                    "    ,failable failable" +
                    "    ,maintainable maintainable" +
                    "    ,dcm_object do" +
                    " WHERE" +
                    "    server.owner_id = ?" +
                    "    AND failable.id = do.id" +
                    "    AND maintainable.id = do.id" +
                    "    AND server.server_id = do.id" +
                    "    AND server.owner_type_id = 8" +
                    "    AND server.cluster_id IS NULL" +
                    "    AND failable.failed = 'N'" +
                    "    AND maintainable.in_maintenance = 'N'";
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
             SqlStatementTemplate.setInteger(stmt, 1, ownerId);
          }
          protected Object getValueObject(ResultSet rset) throws SQLException {
             return ServerDAO.this.newServer(conn, rset);
          }
       }.select(forUpdate);
    }

    // finds a Collection of Server using: 'server.owner_id' where 'server' is a spare (owner type 8, no cluster, not failed, not in maintenance)
    public Collection findSpareByPoolId(Connection conn, Integer ownerId ) throws SQLException {
      return findSpareByPoolId(conn, false, ownerId);
    }
    
    // finds a Collection of Server using: 'server.owner_id' where 'server' is dedicated and owned by 'clusterId'
    private Collection findDedicatedByClusterId(Connection conn, boolean forUpdate, final Integer clusterId ) throws SQLException {

       // clusterId is bound against owner_id, paired with owner_type_id = 2. cluster_id itself is
       // not tested, so rows come back whatever their cluster_id holds.
       return new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " SELECT" + ServerDAO.FIELDS + 
                    " FROM" 	+
                    "    server server" +
                    "    ,failable failable" +
                    "    ,maintainable maintainable" +
                    "    ,dcm_object do" +
                    " WHERE" +
                    "   server.owner_id = ? AND server.owner_type_id = 2" +
                    "    AND failable.id = do.id" +
                    "    AND maintainable.id = do.id" +
                    "    AND server.server_id = do.id";
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
             SqlStatementTemplate.setInteger(stmt, 1, clusterId);
          }
          protected Object getValueObject(ResultSet rset) throws SQLException {
             return ServerDAO.this.newServer(conn, rset);
          }
       }.select(forUpdate);
    }

    // finds a Collection of Server using: 'server.owner_id' where 'server' is dedicated and owned by 'clusterId'
    public Collection findDedicatedByClusterId(Connection conn, Integer clusterId ) throws SQLException {
      return findDedicatedByClusterId(conn, false, clusterId);
    }
    
    // finds a Collection of Server where 'server.owner_id' is null, ordered by name
    private Collection findNonOwner(Connection conn, boolean forUpdate) throws SQLException {
    
       // The query has no placeholders, so bindParams below is empty, and ORDER BY do.name gives
       // callers a collection sorted by name.
       return new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " SELECT" + ServerDAO.FIELDS + 
                    " FROM" +
                    "    server server" +
                    "    ,failable failable" +
                    "    ,maintainable maintainable" +
                    "    ,dcm_object do" +
                    " WHERE" +
                    "    failable.id = do.id" +
                    "    AND maintainable.id = do.id" +
                    "    AND server.server_id = do.id" +
                    "    AND server.owner_id IS NULL" +
                    " ORDER BY do.name";
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
          }
          protected Object getValueObject(ResultSet rset) throws SQLException {
             return ServerDAO.this.newServer(conn, rset);
          }
       }.select(forUpdate);
    }

    // finds a Collection of Server where 'server.owner_id' is null, ordered by name
    public Collection findNonOwner(Connection conn) throws SQLException {
      return findNonOwner(conn, false);
    }
    
    // finds a Collection of Server using: 'server.owner_id' where 'server.owner_type_id = 2, and cluster_id is null'
    private Collection findDeadByClusterId(Connection conn, boolean forUpdate, final Integer clusterId ) throws SQLException {

       // Same filter as findDedicatedByClusterId plus cluster_id IS NULL, so its rows are the
       // subset of that query's rows that have no cluster set.
       return new SqlStatementTemplate(conn) {
          protected String getSql() {
             return " SELECT" + ServerDAO.FIELDS +
                    " FROM" +
                    "    server server" +
                    "    ,failable failable" +
                    "    ,maintainable maintainable" +
                    "    ,dcm_object do" +
                    " WHERE" +
                    "   server.owner_id = ? AND server.owner_type_id = 2 AND server.cluster_id IS NULL" +
                    "    AND failable.id = do.id" +
                    "    AND maintainable.id = do.id" +
                    "    AND server.server_id = do.id";
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
             SqlStatementTemplate.setInteger(stmt, 1, clusterId);
          }
          protected Object getValueObject(ResultSet rset) throws SQLException {
             return ServerDAO.this.newServer(conn, rset);
          }
       }.select(forUpdate);
    }

    // finds a Collection of Server using: 'server.owner_id' where 'server.owner_type_id = 2, and cluster_id is null'
    public Collection findDeadByClusterId(Connection conn, Integer clusterId ) throws SQLException {
      return findDeadByClusterId(conn, false, clusterId);
    }
    
    // finds a Collection of Server using: 'server.cluster_id' where 'server.owner_type_id = 8'
    private Collection findOverflowByClusterId(Connection conn, boolean forUpdate, final Integer clusterId ) throws SQLException {
    
       // Unlike findDedicatedByClusterId, this matches the given id against cluster_id and
       // requires owner_type_id = 8. Its rows are the part of findByClusterId's result with that
       // owner type.
       return new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " SELECT" + ServerDAO.FIELDS + 
                    " FROM" 	+
                    "    server server" +
                    "    ,failable failable" +
                    "    ,maintainable maintainable" +
                    "    ,dcm_object do" +
                    " WHERE" +
                    "    server.cluster_id = ?" + 
                    "   AND server.owner_type_id = 8" +
                    "    AND failable.id = do.id" +
                    "    AND maintainable.id = do.id" +
                    "    AND server.server_id = do.id";
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
             SqlStatementTemplate.setInteger(stmt, 1, clusterId);
          }
          protected Object getValueObject(ResultSet rset) throws SQLException {
             return ServerDAO.this.newServer(conn, rset);
          }
       }.select(forUpdate);
    }

    // finds a Collection of Server using: 'server.cluster_id' where 'server.owner_type_id = 8'
    public Collection findOverflowByClusterId(Connection conn, Integer clusterId ) throws SQLException {
      return findOverflowByClusterId(conn, false, clusterId);
    }
    
    // finds a Collection of Server where maintainable.in_maintenance = 'Y'
    private Collection findInMaintenance(Connection conn, boolean forUpdate) throws SQLException {
    
       // Compares with the literal 'Y', so only that exact stored value counts; rows holding NULL
       // or any other value are left out.
       return new SqlStatementTemplate(conn) { 
          protected String getSql() {
             return " SELECT" + ServerDAO.FIELDS + 
                    " FROM" +
                    "    server server" +
                    "    ,failable failable" +
                    "    ,maintainable maintainable" +
                    "    ,dcm_object do" +
                    " WHERE" +
                    "    failable.id = do.id" +
                    "    AND maintainable.id = do.id" +
                    "    AND server.server_id = do.id" + 
                    "    AND maintainable.in_maintenance='Y'";
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
          }
          protected Object getValueObject(ResultSet rset) throws SQLException {
             return ServerDAO.this.newServer(conn, rset);
          }
       }.select(forUpdate);
    }

    // finds a Collection of Server where maintainable.in_maintenance = 'Y'
    public Collection findInMaintenance(Connection conn) throws SQLException {
      return findInMaintenance(conn, false);
    }
    
    // finds all records in this table optionally locks all rows
    private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {

       // Under Oracle's default ascending order, NULL cluster_id values sort last, so unclustered
       // servers follow the clustered ones. Within each cluster, rows are ordered by name.
       return new SqlStatementTemplate(conn) {
          protected String getSql() {
             return " SELECT" + ServerDAO.FIELDS + 
                    " FROM" +
                    "    server server" +
                    "    ,failable failable" +
                    "    ,maintainable maintainable" +
                    "    ,dcm_object do" +
                    " WHERE" +
                    "    failable.id = do.id" +
                    "    AND maintainable.id = do.id" +
                    "    AND server.server_id = do.id" +
                    " ORDER BY server.cluster_id, do.name";
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
          }
          protected Object getValueObject(ResultSet rset) throws SQLException {
             return ServerDAO.this.newServer(conn, rset);
          }
       }.select(forUpdate);
    }

    // finds all records in this table
    public Collection findAll(Connection conn) throws SQLException {
      return findAll(conn, false);
    }
    
    // builds a sql statement using specified tables and where clause and returns as a string
    public String buildSQL(String from, String where, String orderBy) {
       // DISTINCT removes duplicates that arise when from adds tables matching several rows per
       // server. FIELDS begins with a space, which separates it from the keyword.
       StringBuffer sb = new StringBuffer("SELECT DISTINCT"+ServerDAO.FIELDS+"\n FROM");
       sb.append("    server server");
       sb.append("    ,failable failable");
       sb.append("    ,maintainable maintainable");
       sb.append("    ,dcm_object do");
       if (from != null && from.length()>0) {
          // Extra tables are appended after a comma to the implicit join list, so any join
          // conditions for them have to come in through where.
          sb.append(", ").append(from);
       }
       sb.append("\n WHERE");
       sb.append("    failable.id = do.id");
       sb.append("    AND maintainable.id = do.id");
       sb.append("    AND server.server_id = do.id");
       if (where != null && where.length()>0) {
          // Wrapping where in parentheses keeps an OR inside it from escaping the join conditions.
          // Example: from "cluster_of_servers clustr", where "server.cluster_id =
          // clustr.cluster_id AND clustr.application_id = 5" and orderBy "do.name" yield the four
          // base tables plus clustr, WHERE the three join tests AND (that condition), then ORDER
          // BY do.name.
          sb.append(" AND (").append(where).append(')');
       }
       if (orderBy != null && orderBy.length()>0) {
          sb.append("\n ORDER BY ").append(orderBy);
       }
       // A null or empty from, where or orderBy is skipped, so buildSQL(null, null, null) returns
       // the plain joined select of every server, without ordering.
       return sb.toString();
    }
    
    // finds a Collection of Server using a user specified sql statement
    public Collection findUsingSQL(Connection conn,  final String sql) throws SQLException {
    
       // The statement is used as given with no bind parameters, so any values must already be
       // written into its text. Each row goes through newServer, so the select list must match
       // FIELDS position by position, as buildSQL output does. The select always runs with
       // forUpdate false.
       return new SqlStatementTemplate(conn) {
          protected String getSql() {
             return sql;
          }
          protected void bindParams(PreparedStatement stmt) throws SQLException {
          }
          protected Object getValueObject(ResultSet rset) throws SQLException {
             return ServerDAO.this.newServer(conn, rset);
          }
       }.select(false);
    }
}
