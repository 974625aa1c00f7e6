/*
 * Maps load balancers between LoadBalancer objects and four tables keyed by one shared id.
 * dcm_object holds name, lock time, device model and object type, failable holds the failed flag,
 * maintainable holds the maintenance flag, and load_balancer holds the balancer type. Each write
 * method issues one SqlStatementTemplate statement per table, using a per-table binder whose
 * parameter order matches both the INSERT and the UPDATE SQL, with the key last. Every finder
 * inner-joins all four tables on that id, selects FIELDS, and rebuilds objects by column position
 * in newLoadBalancer. A balancer is visible to the finders only while all four rows exist.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.LoadBalancer;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class LoadBalancerDAO implements com.quasavio.kanaha.datacentermodel.dao.LoadBalancerDAO {
   /**
    * Column list for every finder, read by position in newLoadBalancer. It holds two columns named
    * type_id: do.type_id at 7 is the DCM object type, and lbalancer.type_id at 8 is the
    * load-balancer type id. Swapping them would mix the two values up without any error.
    */
   protected static final String FIELDS
         = " do.name"
         + " ,do.locked_until"
         + " ,do.device_model_id"
         + " ,failable.failed"
         + " ,maintainable.in_maintenance"
         + " ,lbalancer.lbalancer_id"
         + " ,do.type_id"
         + " ,lbalancer.type_id"
         ;

   /**
    * Builds one LoadBalancer from the current row by FIELDS position: name 1, lock time 2, device
    * model 3, failed 4, in maintenance 5, id 6, object type 7, balancer type 8. Nullable values go
    * through SqlStatementTemplate helpers. The connection argument is unused.
    */
   protected LoadBalancer newLoadBalancer(       // throws SQLException
         Connection conn,
         ResultSet rset
         )throws SQLException {
      LoadBalancer newObject = new LoadBalancer();
      newObject.setName(rset.getString(1));
      newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 2));
      newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 3));
      newObject.setFailed(SqlStatementTemplate.getBoolean(rset, 4));
      newObject.setInMaintenance(SqlStatementTemplate.getBoolean(rset, 5));
      newObject.setId(rset.getInt(6));
      newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(7)));
      newObject.setLoadBalancerTypeId(rset.getInt(8));
      return newObject;
   }

   /**
    * Binds the balancer type and then the id. This matches the INSERT column order (type_id,
    * lbalancer_id) and the UPDATE's SET type_id with WHERE lbalancer_id.
    */
   protected void bindLbalancer(       // throws SQLException
         PreparedStatement stmt,
         int id,
         LoadBalancer value
         )throws SQLException {
      stmt.setInt(1, value.getLoadBalancerTypeId());
      stmt.setInt(2, id);
   }

   /**
    * Binds failed, object type id and id for the failable table. Its type_id column gets the DCM
    * object type, the same value written to dcm_object, not the balancer type. Requires a non-null
    * object type.
    */
   protected void bindFailable(       // throws SQLException
         PreparedStatement stmt,
         int id,
         LoadBalancer value
         )throws SQLException {
      SqlStatementTemplate.setBoolean(stmt, 1, value.isFailed());
      stmt.setInt(2, value.getObjectType().getId());
      stmt.setInt(3, id);
   }

   /**
    * Same layout as bindFailable, but for the maintainable table, with in_maintenance first.
    */
   protected void bindMaintainable(       // throws SQLException
         PreparedStatement stmt,
         int id,
         LoadBalancer value
         )throws SQLException {
      SqlStatementTemplate.setBoolean(stmt, 1, value.isInMaintenance());
      stmt.setInt(2, value.getObjectType().getId());
      stmt.setInt(3, id);
   }

   /**
    * Binds the dcm_object parameters in the order shared by the INSERT column list and by the
    * UPDATE SET list followed by WHERE id.
    */
   protected void bindDo(       // throws SQLException
         PreparedStatement stmt,
         int id,
         LoadBalancer value
         )throws SQLException {
      stmt.setString(1, value.getName());
      SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
      SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
      stmt.setInt(4, value.getObjectType().getId());
      stmt.setInt(5, id);
   }

   public int insert(       // throws SQLException
         Connection conn,
         final LoadBalancer value
         )throws SQLException {
      // Keeps a non-negative id from the value, 0 included. Otherwise, for example with -1, it
      // takes a new id from DatabaseHelper.getNextId for sq_object_id. All four rows use this id
      // and it is returned, while the value's own id field is left as it was.
      final int id = (value.getId() >= 0) ? value.getId() : DatabaseHelper.getNextId(conn, "sq_object_id");
      // Rows are written in the order dcm_object, maintainable, failable, load_balancer. An
      // exception from a later statement ends the method after the earlier inserts have already
      // run on this connection. All four must succeed before the balancer shows up in the joined
      // finders.
      new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " INSERT INTO dcm_object ("
                  + "    name,"
                  + "    locked_until,"
                  + "    device_model_id,"
                  + "    type_id,"
                  + "    id"
                  + " ) VALUES ("
                  + " ?, ?, ?, ?, ?"
                  + " )";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindDo(stmt, id, value);
         }
      }.update();
      new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " INSERT INTO maintainable ("
                  + "    in_maintenance,"
                  + "    type_id,"
                  + "    id"
                  + " ) VALUES ("
                  + " ?, ?, ?"
                  + " )";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindMaintainable(stmt, id, value);
         }
      }.update();
      new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " INSERT INTO failable ("
                  + "    failed,"
                  + "    type_id,"
                  + "    id"
                  + " ) VALUES ("
                  + " ?, ?, ?"
                  + " )";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindFailable(stmt, id, value);
         }
      }.update();
      new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " INSERT INTO load_balancer ("
                  + "    type_id,"
                  + "    lbalancer_id"
                  + " ) VALUES ("
                  + " ?, ?"
                  + " )";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindLbalancer(stmt, id, value);
         }
      }.update();
      return id;
   }

   /**
    * Updates all four rows keyed by value.getId(), with load_balancer first and dcm_object last.
    * The id is never changed, so the value must already be stored. Both failable and maintainable
    * get their type_id rewritten with the current object type.
    */
   public void update(       // throws SQLException
         Connection conn,
         final LoadBalancer value
         )throws SQLException {
      new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " UPDATE load_balancer SET"
                  + "    type_id = ?"
                  + " WHERE"
                  + "     lbalancer_id = ?";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindLbalancer(stmt, value.getId(), value);
         }
      }.update();
      new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " UPDATE failable SET"
                  + "    failed = ?,"
                  + "    type_id = ?"
                  + " WHERE"
                  + "     id = ?";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindFailable(stmt, value.getId(), value);
         }
      }.update();
      new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " UPDATE maintainable SET"
                  + "    in_maintenance = ?,"
                  + "    type_id = ?"
                  + " WHERE"
                  + "     id = ?";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindMaintainable(stmt, value.getId(), value);
         }
      }.update();
      new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " UPDATE dcm_object SET"
                  + "    name = ?,"
                  + "    locked_until = ?,"
                  + "    device_model_id = ?,"
                  + "    type_id = ?"
                  + " WHERE"
                  + "     id = ?";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            bindDo(stmt, value.getId(), value);
         }
      }.update();
   }

   /**
    * Deletes the load_balancer, failable and maintainable rows first and the dcm_object row last,
    * the row that insert writes first.
    */
   public void delete(       // throws SQLException
         Connection conn,
         final int id
         )throws SQLException {
      new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " DELETE FROM load_balancer WHERE"
                  + "    lbalancer_id = ?";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, id);
         }
      }.update();
      new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " DELETE FROM failable WHERE"
                  + "    id = ?";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, id);
         }
      }.update();
      new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " DELETE FROM maintainable WHERE"
                  + "    id = ?";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, id);
         }
      }.update();
      new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " DELETE FROM dcm_object WHERE"
                  + "    id = ?";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, id);
         }
      }.update();
   }

   /**
    * Finds one balancer by id through the four-way join, passing forUpdate to selectOne.
    */
   private LoadBalancer findByPrimaryKey(       // throws SQLException
         final Connection conn,
         boolean forUpdate,
         final int id
         )throws SQLException {
      return (LoadBalancer) new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " SELECT"
                  + FIELDS
                  + " FROM"
                  + "    load_balancer lbalancer"
                  + "    ,failable failable"
                  + "    ,maintainable maintainable"
                  + "    ,dcm_object do"
                  + " WHERE"
                  + "    lbalancer.lbalancer_id = ?"
                  + "    AND failable.id = do.id"
                  + "    AND maintainable.id = do.id"
                  + "    AND lbalancer.lbalancer_id = do.id";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, id);
         }

         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newLoadBalancer(conn, rset);
         }
      }.selectOne(forUpdate);
   }

   /**
    * Public lookup by id with forUpdate false.
    */
   public LoadBalancer findByPrimaryKey(       // throws SQLException
         Connection conn,
         int id
         )throws SQLException {
      return findByPrimaryKey(conn, false, id);
   }

   /**
    * Looks a balancer up by its dcm_object name through selectOne. Nothing in this class keeps
    * names unique.
    */
   private LoadBalancer findByName(       // throws SQLException
         final Connection conn,
         boolean forUpdate,
         final String name
         )throws SQLException {
      return (LoadBalancer) new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " SELECT"
                  + FIELDS
                  + " FROM"
                  + "    load_balancer lbalancer"
                  + "    ,failable failable"
                  + "    ,maintainable maintainable"
                  + "    ,dcm_object do"
                  + " WHERE"
                  + "    do.name = ?"
                  + "    AND failable.id = do.id"
                  + "    AND maintainable.id = do.id"
                  + "    AND lbalancer.lbalancer_id = do.id";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setString(1, name);
         }

         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newLoadBalancer(conn, rset);
         }
      }.selectOne(forUpdate);
   }

   /**
    * Public lookup by name with forUpdate false.
    */
   public LoadBalancer findByName(       // throws SQLException
         Connection conn,
         String name
         )throws SQLException {
      return findByName(conn, false, name);
   }

   /**
    * Finds the balancers serving a cluster by adding virtual_ip to the join on lbalancer_id and
    * filtering on vip.cluster_id. A balancer appears once per matching virtual_ip row. For
    * example, if two virtual IPs in cluster 7 both point at balancer 12, the join yields two rows
    * for balancer 12.
    */
   private Collection findByClusterId(       // throws SQLException
         final Connection conn,
         boolean forUpdate,
         final int clusterId
         )throws SQLException {
      return new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " SELECT"
                  + FIELDS
                  + " FROM"
                  + "    load_balancer lbalancer"
                  + "    ,failable failable"
                  + "    ,maintainable maintainable"
                  + "    ,dcm_object do"
                  + "    ,virtual_ip vip"
                  + " WHERE"
                  + "    vip.cluster_id = ?"
                  + "    AND failable.id = do.id"
                  + "    AND maintainable.id = do.id"
                  + "    AND lbalancer.lbalancer_id = do.id"
                  + "    AND lbalancer.lbalancer_id = vip.lbalancer_id";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
            stmt.setInt(1, clusterId);
         }

         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newLoadBalancer(conn, rset);
         }
      }.select(forUpdate);
   }

   /**
    * Public form with forUpdate false.
    */
   public Collection findByClusterId(       // throws SQLException
         Connection conn,
         int clusterId
         )throws SQLException {
      return findByClusterId(conn, false, clusterId);
   }

   /**
    * Returns every balancer that has all four rows, sorted by dcm_object name.
    */
   private Collection findAll(       // throws SQLException
         final Connection conn,
         boolean forUpdate
         )throws SQLException {
      return new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " SELECT"
                  + FIELDS
                  + " FROM"
                  + "    load_balancer lbalancer"
                  + "    ,failable failable"
                  + "    ,maintainable maintainable"
                  + "    ,dcm_object do"
                  + " WHERE"
                  + "    failable.id = do.id"
                  + "    AND maintainable.id = do.id"
                  + "    AND lbalancer.lbalancer_id = do.id"
                  + " ORDER BY do.name";
         }

         // No placeholders to bind.
         protected void bindParams(PreparedStatement stmt) throws SQLException {
         }

         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newLoadBalancer(conn, rset);
         }
      }.select(forUpdate);
   }

   /**
    * Public form of findAll with forUpdate false.
    */
   public Collection findAll(       // throws SQLException
         Connection conn
         )throws SQLException {
      return findAll(conn, false);
   }

   /**
    * Returns balancers whose maintainable.in_maintenance holds the literal 'Y'. The comparison
    * happens in SQL, so any other stored value, NULL included, is left out.
    */
   private Collection findInMaintenance(       // throws SQLException
         final Connection conn,
         boolean forUpdate
         )throws SQLException {
      return new SqlStatementTemplate(conn) {
         protected String getSql() {
            return " SELECT"
                  + FIELDS
                  + " FROM"
                  + "    load_balancer lbalancer"
                  + "    ,failable failable"
                  + "    ,maintainable maintainable"
                  + "    ,dcm_object do"
                  + " WHERE"
                  + "    failable.id = do.id"
                  + "    AND maintainable.id = do.id"
                  + "    AND lbalancer.lbalancer_id = do.id"
                  + "    AND maintainable.in_maintenance='Y'";
         }

         protected void bindParams(PreparedStatement stmt) throws SQLException {
         }

         protected Object getValueObject(ResultSet rset) throws SQLException {
            return newLoadBalancer(conn, rset);
         }
      }.select(forUpdate);
   }

   /**
    * Public form with forUpdate false.
    */
   public Collection findInMaintenance(// throws SQLException
         Connection conn
         )throws SQLException {
      return findInMaintenance(conn, false);
   }

}
