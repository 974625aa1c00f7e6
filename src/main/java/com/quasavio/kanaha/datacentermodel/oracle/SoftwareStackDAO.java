/*
 * Reads and writes software stacks. Each stack is stored as two rows that share one id: a
 * dcm_object row holds the name, device model, type and lock time, and a software_stack row holds
 * the description, stack type, boot server and image flag. Insert, update and delete each run one
 * SqlStatementTemplate per table on the caller's connection. Every finder joins the two tables on
 * ss.stack_id = do.id, selects FIELDS and maps each row through newSoftwareStack. Each public
 * finder forwards to a private overload with forUpdate false, except findByStackId, which also
 * exposes the flag.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.SoftwareStack;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

/**
 * Holds no instance fields; every method works only on the connection passed in and on the
 * constant FIELDS.
 */
public class SoftwareStackDAO implements com.quasavio.kanaha.datacentermodel.dao.SoftwareStackDAO
{
   /**
    * Builds a stack from one row selected with FIELDS. The column indexes 1 to 9 follow the order
    * of FIELDS, so the two must be changed together.
    */
   protected SoftwareStack newSoftwareStack(java.sql.Connection conn, java.sql.ResultSet rset) throws java.sql.SQLException
   {
      SoftwareStack newObject = new SoftwareStack();
      newObject.setName(rset.getString(1));
      newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 2));
      newObject.setStackId(rset.getInt(3));
      newObject.setDescription(rset.getString(4));
      // type_id is stored as the object type's numeric id. bindDo writes it from
      // getObjectType().getId() and this line turns it back into a DcmObjectType, so the two
      // conversions must stay in step.
      newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(5)));
      newObject.setStackType(rset.getInt(6));
      newObject.setBootServerId(SqlStatementTemplate.getInteger(rset, 7));
      newObject.setImageStack(SqlStatementTemplate.getBoolean(rset, 8));
      newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 9));
      return newObject;
   }
   
   /**
    * Column list shared by every SELECT in this class. It depends on the aliases ss and do that
    * each FROM clause defines. locked_until is listed last, so loaded stacks carry it.
    */
   protected static final String FIELDS = " do.name "
         + ",do.device_model_id "
         + ",ss.stack_id "
         + ",ss.description "
         + ",do.type_id "
         + ",ss.stack_type_id "
         + ",ss.boot_server_id "
         + ",ss.imageStack "
         + ",do.locked_until"; 
   /**
    * Binds the software_stack values in positions 1 to 4 and the id in position 5. The INSERT and
    * the UPDATE on software_stack both list description, stack_type_id, boot_server_id and
    * imageStack in that order, with stack_id last, so one binder serves both. Reordering the
    * columns in either statement means reordering them here.
    */
   protected void bindSs(java.sql.PreparedStatement stmt, int stackId, SoftwareStack value) throws java.sql.SQLException {
         stmt.setString(1, value.getDescription()); 
         stmt.setInt(2, value.getStackType()); 
         SqlStatementTemplate.setInteger(stmt, 3, value.getBootServerId()); 
         SqlStatementTemplate.setBoolean(stmt, 4, value.isImageStack()); 
         stmt.setInt(5, stackId); 
   }
   /**
    * Does for dcm_object what bindSs does for software_stack: name, locked_until, device_model_id
    * and type_id go in positions 1 to 4 and the id in position 5, matching the INSERT and UPDATE
    * column order. getObjectType() is dereferenced, so a stack with no object type fails with a
    * NullPointerException at position 4.
    */
   protected void bindDo(java.sql.PreparedStatement stmt, int stackId, SoftwareStack value) throws java.sql.SQLException {
         stmt.setString(1, value.getName()); 
         SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil()); 
         SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId()); 
         stmt.setInt(4, value.getObjectType().getId()); 
         stmt.setInt(5, stackId); 
   }
   /**
    * Creates a stack as two rows carrying the same id, dcm_object first and software_stack second,
    * and returns that id. The id is not written back into value, so a caller that needs it must
    * take it from the return value.
    */
   public int insert(java.sql.Connection conn, final SoftwareStack value) throws java.sql.SQLException
   {
      // A non-negative id on the value is kept as the key, so 42 stays 42 and 0 stays 0. Only a
      // negative id such as -1 draws the next number from the sq_object_id sequence through
      // DatabaseHelper.getNextId.
      final int stackId =
         value.getStackId() >= 0
            ? value.getStackId()
            : DatabaseHelper.getNextId(conn, "sq_object_id");
         new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " INSERT INTO dcm_object ("
               + "    name,"
               + "    locked_until,"
               + "    device_model_id,"
               + "    type_id,"
               + "    id"
               + " ) VALUES ( ?, ?, ?, ?, ? )"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  // Binds the captured stackId rather than value.getStackId(), so an id drawn from
                  // the sequence reaches both rows even though value still holds the negative one.
                  bindDo(stmt, stackId, value); 
               }
            }.update();
      // Uses the same stackId as the dcm_object row. The finders join on ss.stack_id = do.id, so a
      // stack is found only when both rows exist with matching ids.
      new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " INSERT INTO software_stack ("
               + "    description,"
               + "    stack_type_id,"
               + "    boot_server_id,"
               + "    imageStack,"
               + "    stack_id"
               + " ) VALUES ( ?, ?, ?, ?, ? )"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  bindSs(stmt, stackId, value); 
               }
            }.update();
      return stackId;
   }
   /**
    * Rewrites both rows of an existing stack, keyed by value.getStackId(), software_stack first
    * and dcm_object second. A value whose id is still negative matches no row in either UPDATE.
    */
   public void update(java.sql.Connection conn, final SoftwareStack value) throws java.sql.SQLException
   {
      new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " UPDATE software_stack SET"
               + "    description = ?,"
               + "    stack_type_id = ?,"
               + "    boot_server_id = ?,"
               + "    imageStack = ?"
               + " WHERE "
               + "    stack_id = ?"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  bindSs(stmt, value.getStackId(), value); 
               }
            }.update();
      new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " UPDATE dcm_object SET"
               + "    name = ?,"
               + "    locked_until = ?,"
               + "    device_model_id = ?,"
               + "    type_id = ?"
               + " WHERE "
               + "    id = ?"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  bindDo(stmt, value.getStackId(), value); 
               }
            }.update();
   }
   /**
    * Removes the software_stack row before the dcm_object row, the reverse of the order insert
    * uses. Only these two tables are touched; rows in software_stack_entry that name this stack as
    * parent or child stay as they are.
    */
   public void delete(java.sql.Connection conn, final int stackId) throws java.sql.SQLException
   {
      new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " DELETE FROM software_stack WHERE"
               + "    stack_id = ?"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  stmt.setInt(1, stackId); 
               }
            }.update();
      new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " DELETE FROM dcm_object WHERE"
               + "    id = ?"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  stmt.setInt(1, stackId); 
               }
            }.update();
   }
   /**
    * Looks up a stack by the name held in dcm_object. forUpdate is handed to selectOne, and the
    * returned Object is cast to SoftwareStack.
    */
   private SoftwareStack findByName(java.sql.Connection conn, boolean forUpdate, 
final String name
   ) throws java.sql.SQLException
   {
      return (SoftwareStack) new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " SELECT"
               + FIELDS
               + " FROM"
               + "    software_stack ss"
               + "    ,dcm_object do"
               + " WHERE"
               + "    do.name = ?"
               + "    AND ss.stack_id = do.id"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  stmt.setString(1, name); 
               }
               protected Object getValueObject(java.sql.ResultSet rset) throws java.sql.SQLException
               {
                  return newSoftwareStack(conn, rset);
               }
            }.selectOne(forUpdate);
   }
   public SoftwareStack findByName(java.sql.Connection conn, 
final String name
   ) throws java.sql.SQLException
   {
      return findByName(conn, false, 
            name
      );
   }
   /**
    * When forUpdate is true, this first calls DcmObjectIdDAO.findByPrimaryKey with forUpdate true
    * for the same id and discards its result. The joined SELECT that builds the stack then always
    * runs with selectOne(false). With forUpdate false, only the SELECT runs.
    */
   public SoftwareStack findByStackId(java.sql.Connection conn, boolean forUpdate, 
final int stackId
   ) throws java.sql.SQLException
   {
      if (forUpdate) new DcmObjectIdDAO().findByPrimaryKey(conn, true, 
            // DcmObjectIdDAO has the @id as it's primary key
            stackId
      );
      
      return (SoftwareStack) new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " SELECT"
               + FIELDS
               + " FROM"
               + "    software_stack ss"
               + "    ,dcm_object do"
               + " WHERE"
               + "    ss.stack_id = ?"
               + "    AND ss.stack_id = do.id"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  stmt.setInt(1, stackId); 
               }
               protected Object getValueObject(java.sql.ResultSet rset) throws java.sql.SQLException
               {
                  return newSoftwareStack(conn, rset);
               }
            }.selectOne(false);
   }
   /**
    * Reads without forUpdate, so the DcmObjectIdDAO call is skipped.
    */
   public SoftwareStack findByStackId(java.sql.Connection conn, 
final int stackId
   ) throws java.sql.SQLException
   {
      return findByStackId(conn, false, 
            stackId
      );
   }
   /**
    * Returns every stack whose stack_type_id equals stackType. The SQL has no ORDER BY, so the
    * collection's order is whatever the database returns.
    */
   private java.util.Collection findByStackType(java.sql.Connection conn, boolean forUpdate, 
final int stackType
   ) throws java.sql.SQLException
   {
      return new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " SELECT"
               + FIELDS
               + " FROM"
               + "    software_stack ss"
               + "    ,dcm_object do"
               + " WHERE"
               + "    ss.stack_type_id = ?"
               + "    AND ss.stack_id = do.id"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  stmt.setInt(1, stackType); 
               }
               protected Object getValueObject(java.sql.ResultSet rset) throws java.sql.SQLException
               {
                  return newSoftwareStack(conn, rset);
               }
            }.select(forUpdate);
   }
   public java.util.Collection findByStackType(java.sql.Connection conn, 
final int stackType
   ) throws java.sql.SQLException
   {
      return findByStackType(conn, false, 
            stackType
      );
   }
   /**
    * Returns the stacks that boot from the given server, sorted by the dcm_object name.
    * bootServerId is an Integer bound through SqlStatementTemplate.setInteger, the same helper
    * bindSs uses to store boot_server_id.
    */
   private java.util.Collection findByBootServerId(java.sql.Connection conn, boolean forUpdate, 
final Integer bootServerId
   ) throws java.sql.SQLException
   {
      return new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " SELECT"
               + FIELDS
               + " FROM"
               + "    software_stack ss"
               + "    ,dcm_object do"
               + " WHERE"
               + "    ss.boot_server_id = ?"
               + "    AND ss.stack_id = do.id"
               + " ORDER BY do.name"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  SqlStatementTemplate.setInteger(stmt, 1, bootServerId); 
               }
               protected Object getValueObject(java.sql.ResultSet rset) throws java.sql.SQLException
               {
                  return newSoftwareStack(conn, rset);
               }
            }.select(forUpdate);
   }
   public java.util.Collection findByBootServerId(java.sql.Connection conn, 
final Integer bootServerId
   ) throws java.sql.SQLException
   {
      return findByBootServerId(conn, false, 
            bootServerId
      );
   }
   /**
    * Returns the stacks whose imageStack flag equals the argument. The flag is bound with
    * SqlStatementTemplate.setBoolean, the helper bindSs uses when storing it, so searched and
    * stored values go through the same conversion.
    */
   private java.util.Collection findByImageType(java.sql.Connection conn, boolean forUpdate, 
final boolean imageStack
   ) throws java.sql.SQLException
   {
      return new SqlStatementTemplate(conn) {
               protected String getSql()
               {
                        return " SELECT"
               + FIELDS
               + " FROM"
               + "    software_stack ss"
               + "    ,dcm_object do"
               + " WHERE"
               + "    ss.imageStack = ?"
               + "    AND ss.stack_id = do.id"; 
               }
               protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
               {
                  SqlStatementTemplate.setBoolean(stmt, 1, imageStack); 
               }
               protected Object getValueObject(java.sql.ResultSet rset) throws java.sql.SQLException
               {
                  return newSoftwareStack(conn, rset);
               }
            }.select(forUpdate);
   }
   public java.util.Collection findByImageType(java.sql.Connection conn, 
final boolean imageStack
   ) throws java.sql.SQLException
   {
      return findByImageType(conn, false, 
            imageStack
      );
   }
   /**
    * Lists every stack that has both of its rows, since the join is the only condition; no ORDER
    * BY is given.
    */
   private java.util.Collection findAll(java.sql.Connection conn, boolean forUpdate
    ) throws java.sql.SQLException
    {
       return new SqlStatementTemplate(conn) {
                protected String getSql()
                {
                         return " SELECT"
                + FIELDS
                + " FROM"
                + "    software_stack ss"
                + "    ,dcm_object do"
                + " WHERE"
                + "    ss.stack_id = do.id"; 
                }
                // Left empty because the statement has no placeholders.
                protected void bindParams(java.sql.PreparedStatement stmt) throws java.sql.SQLException
                {
                
                }
                protected Object getValueObject(java.sql.ResultSet rset) throws java.sql.SQLException
                {
                   return newSoftwareStack(conn, rset);
                }
             }.select(forUpdate);
    }
    /**
     * Reads all stacks without forUpdate.
     */
    public java.util.Collection findAll(java.sql.Connection conn) throws java.sql.SQLException
    {
       return findAll(conn, false);
    }

}
