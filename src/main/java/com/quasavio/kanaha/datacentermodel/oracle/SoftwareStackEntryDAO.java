/*
 * Reads and writes the entries of software stacks. Each entry is a single software_stack_entry row
 * that places one item at a position inside a parent stack and holds ids for a product, a child
 * stack, an expected state and a broker. Insert, update and delete each run one
 * SqlStatementTemplate. Every finder selects FIELDS from that one table and maps rows through
 * newSoftwareStackEntry, so FIELDS, newSoftwareStackEntry and bindSse must keep the same column
 * order. Each public finder forwards to a private overload with forUpdate false, so the forUpdate
 * variants are reachable only inside the class.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.SoftwareStackEntry;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

/**
 * Holds no instance fields; each call works on the connection it is given.
 */
public class SoftwareStackEntryDAO implements com.quasavio.kanaha.datacentermodel.dao.SoftwareStackEntryDAO
{
   /**
    * Builds an entry from one row selected with FIELDS, reading columns 1 to 7 in FIELDS order.
    * id, position and parent_stack_id are read with rset.getInt into int properties. Product,
    * expected state, child stack and broker go through SqlStatementTemplate.getInteger, matching
    * the setInteger calls in bindSse.
    */
   protected SoftwareStackEntry newSoftwareStackEntry(java.sql.Connection conn, java.sql.ResultSet rset) throws java.sql.SQLException
   {
      SoftwareStackEntry newObject = new SoftwareStackEntry();
      newObject.setEntryId(rset.getInt(1));
      newObject.setProductId(SqlStatementTemplate.getInteger(rset, 2));
      newObject.setPosition(rset.getInt(3));
      newObject.setExpectedState(SqlStatementTemplate.getInteger(rset, 4));
      newObject.setChildStackId(SqlStatementTemplate.getInteger(rset, 5));
      newObject.setParentStackId(rset.getInt(6));
      newObject.setBrokerId(SqlStatementTemplate.getInteger(rset, 7));
      return newObject;
   }
   
   /**
    * Column list for every SELECT here, all from the alias sse. Its order fixes the indexes used
    * in newSoftwareStackEntry, so a column added or moved here must be added or moved there too.
    */
   protected static final String FIELDS = " sse.id "
         + ",sse.product_id "
         + ",sse.position "
         + ",sse.expected_state_id "
         + ",sse.child_stack_id "
         + ",sse.parent_stack_id "
         + ",sse.broker_id"; 
   /**
    * Binds the six data columns in positions 1 to 6, in the order both the INSERT and the UPDATE
    * list them, and the id in position 7, which is last in both. position and parentStackId are
    * plain ints; the other four go through setInteger, just as they are read back with getInteger.
    */
   protected void bindSse(java.sql.PreparedStatement stmt, int entryId, SoftwareStackEntry value) throws java.sql.SQLException {
         SqlStatementTemplate.setInteger(stmt, 1, value.getProductId()); 
         stmt.setInt(2, value.getPosition()); 
         SqlStatementTemplate.setInteger(stmt, 3, value.getExpectedState()); 
         SqlStatementTemplate.setInteger(stmt, 4, value.getChildStackId()); 
         stmt.setInt(5, value.getParentStackId()); 
         SqlStatementTemplate.setInteger(stmt, 6, value.getBrokerId()); 
         stmt.setInt(7, entryId); 
   }
   /**
    * Adds one entry row and returns its id. value keeps whatever id it had, so a caller that needs
    * the new id takes it from the return value. The parent and child stacks are referenced only by
    * id and are neither created nor checked here.
    */
   public int insert(java.sql.Connection conn, final SoftwareStackEntry value) throws java.sql.SQLException
   {
      // Example: an entry with id 7 is stored as 7, one with 0 as 0, and one with -1 gets the next
      // value of the sq_dcm_software_stack_id sequence from DatabaseHelper.getNextId.
      final int entryId =
         value.getEntryId() >= 0
            ? value.getEntryId()
            : DatabaseHelper.getNextId(conn, "sq_dcm_software_stack_id");
         new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " INSERT INTO software_stack_entry ("
               + "    product_id,"
               + "    position,"
               + "    expected_state_id,"
               + "    child_stack_id,"
               + "    parent_stack_id,"
               + "    broker_id,"
               + "    id"
               + " ) VALUES ( ?, ?, ?, ?, ?, ?, ? )"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  // Binds the captured entryId, so a generated id is the one stored even though
                  // value still carries the negative id.
                  bindSse(stmt, entryId, value); 
               }
            }.update();
      return entryId;
   }
   /**
    * Overwrites every data column, including parent_stack_id and position, of the row whose id is
    * value.getEntryId(). An entry still holding a negative id matches no row.
    */
   public void update(java.sql.Connection conn, final SoftwareStackEntry value) throws java.sql.SQLException
   {
      new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " UPDATE software_stack_entry SET"
               + "    product_id = ?,"
               + "    position = ?,"
               + "    expected_state_id = ?,"
               + "    child_stack_id = ?,"
               + "    parent_stack_id = ?,"
               + "    broker_id = ?"
               + " WHERE "
               + "    id = ?"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  bindSse(stmt, value.getEntryId(), value); 
               }
            }.update();
   }
   /**
    * Deletes only the entry row; the stacks and product it refers to are left in place.
    */
   public void delete(java.sql.Connection conn, final int entryId) throws java.sql.SQLException
   {
      new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " DELETE FROM software_stack_entry WHERE"
               + "    id = ?"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  stmt.setInt(1, entryId); 
               }
            }.update();
   }
   /**
    * Returns every entry that uses the given product across all parent stacks. The SQL has no
    * ORDER BY, so there is no set order.
    */
   private java.util.Collection findByProductId(java.sql.Connection conn, boolean forUpdate, 
final Integer productId
   ) throws java.sql.SQLException
   {
      return new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " SELECT"
               + FIELDS
               + " FROM"
               + "    software_stack_entry sse"
               + " WHERE"
               + "    sse.product_id = ?"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  SqlStatementTemplate.setInteger(stmt, 1, productId); 
               }
               protected Object getValueObject(java.sql.ResultSet rset) throws java.sql.SQLException
               {
                  return newSoftwareStackEntry(conn, rset);
               }
            }.select(forUpdate);
   }
   public java.util.Collection findByProductId(java.sql.Connection conn, 
final Integer productId
   ) throws java.sql.SQLException
   {
      return findByProductId(conn, false, 
            productId
      );
   }
   /**
    * Returns the contents of one stack ordered by sse.position. Entries with positions 5, 1 and 2
    * therefore come back as 1, 2, 5, whatever order they were inserted in.
    */
   private java.util.Collection findByParentStackId(java.sql.Connection conn, boolean forUpdate, 
final int parentStackId
   ) throws java.sql.SQLException
   {
      return new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " SELECT"
               + FIELDS
               + " FROM"
               + "    software_stack_entry sse"
               + " WHERE"
               + "    sse.parent_stack_id = ?"
               + " ORDER BY sse.position"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  stmt.setInt(1, parentStackId); 
               }
               protected Object getValueObject(java.sql.ResultSet rset) throws java.sql.SQLException
               {
                  return newSoftwareStackEntry(conn, rset);
               }
            }.select(forUpdate);
   }
   public java.util.Collection findByParentStackId(java.sql.Connection conn, 
final int parentStackId
   ) throws java.sql.SQLException
   {
      return findByParentStackId(conn, false, 
            parentStackId
      );
   }
   /**
    * The reverse of findByParentStackId: finds the entries, in any parent, that hold the given
    * stack as their child, with no ORDER BY.
    */
   private java.util.Collection findByChildStackId(java.sql.Connection conn, boolean forUpdate, 
final Integer childStackId
   ) throws java.sql.SQLException
   {
      return new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " SELECT"
               + FIELDS
               + " FROM"
               + "    software_stack_entry sse"
               + " WHERE"
               + "    sse.child_stack_id = ?"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  SqlStatementTemplate.setInteger(stmt, 1, childStackId); 
               }
               protected Object getValueObject(java.sql.ResultSet rset) throws java.sql.SQLException
               {
                  return newSoftwareStackEntry(conn, rset);
               }
            }.select(forUpdate);
   }
   public java.util.Collection findByChildStackId(java.sql.Connection conn, 
final Integer childStackId
   ) throws java.sql.SQLException
   {
      return findByChildStackId(conn, false, 
            childStackId
      );
   }
   /**
    * Returns the entries with the given expected_state_id from all stacks, ordered only by
    * position. Entries from different parents that share a position sit next to each other in no
    * defined order among themselves.
    */
   private java.util.Collection findByExpectedState(java.sql.Connection conn, boolean forUpdate, 
final Integer expectedState
   ) throws java.sql.SQLException
   {
      return new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " SELECT"
               + FIELDS
               + " FROM"
               + "    software_stack_entry sse"
               + " WHERE"
               + "    sse.expected_state_id = ?"
               + " ORDER BY sse.position"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  SqlStatementTemplate.setInteger(stmt, 1, expectedState); 
               }
               protected Object getValueObject(java.sql.ResultSet rset) throws java.sql.SQLException
               {
                  return newSoftwareStackEntry(conn, rset);
               }
            }.select(forUpdate);
   }
   public java.util.Collection findByExpectedState(java.sql.Connection conn, 
final Integer expectedState
   ) throws java.sql.SQLException
   {
      return findByExpectedState(conn, false, 
            expectedState
      );
   }
   /**
    * Finds the entry that places a given product in a given stack. Placeholder 1 takes the int
    * parent id and placeholder 2 takes the Integer product id through setInteger, matching the
    * order of the WHERE conditions. selectOne receives forUpdate.
    */
   private SoftwareStackEntry findByParentStackIdAndProductId(java.sql.Connection conn, boolean forUpdate, 
final int parentStackId,
final Integer productId
   ) throws java.sql.SQLException
   {
      return (SoftwareStackEntry) new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " SELECT"
               + FIELDS
               + " FROM"
               + "    software_stack_entry sse"
               + " WHERE"
               + "    sse.parent_stack_id = ?"
               + "    AND sse.product_id = ?"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  stmt.setInt(1, parentStackId); 
                  SqlStatementTemplate.setInteger(stmt, 2, productId); 
               }
               protected Object getValueObject(java.sql.ResultSet rset) throws java.sql.SQLException
               {
                  return newSoftwareStackEntry(conn, rset);
               }
            }.selectOne(forUpdate);
   }
   /**
    * Reads without forUpdate.
    */
   public SoftwareStackEntry findByParentStackIdAndProductId(java.sql.Connection conn, 
final int parentStackId,
final Integer productId
   ) throws java.sql.SQLException
   {
      return findByParentStackIdAndProductId(conn, false, 
            parentStackId,
            productId
      );
   }
   /**
    * Same shape as findByParentStackIdAndProductId, but matches child_stack_id, so it finds the
    * entry through which the parent stack nests the given child stack.
    */
   private SoftwareStackEntry findByParentAndChildStackId(java.sql.Connection conn, boolean forUpdate, 
final int parentStackId,
final Integer childStackId
   ) throws java.sql.SQLException
   {
      return (SoftwareStackEntry) new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " SELECT"
               + FIELDS
               + " FROM"
               + "    software_stack_entry sse"
               + " WHERE"
               + "    sse.parent_stack_id = ?"
               + "    AND sse.child_stack_id = ?"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  stmt.setInt(1, parentStackId); 
                  SqlStatementTemplate.setInteger(stmt, 2, childStackId); 
               }
               protected Object getValueObject(java.sql.ResultSet rset) throws java.sql.SQLException
               {
                  return newSoftwareStackEntry(conn, rset);
               }
            }.selectOne(forUpdate);
   }
   public SoftwareStackEntry findByParentAndChildStackId(java.sql.Connection conn, 
final int parentStackId,
final Integer childStackId
   ) throws java.sql.SQLException
   {
      return findByParentAndChildStackId(conn, false, 
            parentStackId,
            childStackId
      );
   }
   /**
    * Looks up one entry by its primary id. This private overload passes forUpdate to selectOne,
    * and the public one below passes false.
    */
   private SoftwareStackEntry findByEntryId(java.sql.Connection conn, boolean forUpdate, 
final int entryId
   ) throws java.sql.SQLException
   {
      return (SoftwareStackEntry) new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " SELECT"
               + FIELDS
               + " FROM"
               + "    software_stack_entry sse"
               + " WHERE"
               + "    sse.id = ?"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  stmt.setInt(1, entryId); 
               }
               protected Object getValueObject(java.sql.ResultSet rset) throws java.sql.SQLException
               {
                  return newSoftwareStackEntry(conn, rset);
               }
            }.selectOne(forUpdate);
   }
   public SoftwareStackEntry findByEntryId(java.sql.Connection conn, 
final int entryId
   ) throws java.sql.SQLException
   {
      return findByEntryId(conn, false, 
            entryId
      );
   }
   /**
    * Filters on sse.broker_id, the column bindSse stores from getBrokerId, and gives no ORDER BY.
    */
   private java.util.Collection findByLicenseBrokerId(java.sql.Connection conn, boolean forUpdate, 
final Integer brokerId
   ) throws java.sql.SQLException
   {
      return new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " SELECT"
               + FIELDS
               + " FROM"
               + "    software_stack_entry sse"
               + " WHERE"
               + "    sse.broker_id = ?"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  SqlStatementTemplate.setInteger(stmt, 1, brokerId); 
               }
               protected Object getValueObject(java.sql.ResultSet rset) throws java.sql.SQLException
               {
                  return newSoftwareStackEntry(conn, rset);
               }
            }.select(forUpdate);
   }
   /**
    * Reads without forUpdate.
    */
   public java.util.Collection findByLicenseBrokerId(java.sql.Connection conn, 
final Integer brokerId
   ) throws java.sql.SQLException
   {
      return findByLicenseBrokerId(conn, false, 
            brokerId
      );
   }

}
