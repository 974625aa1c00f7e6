/*
 * Stores and loads TerminalServer objects across two tables: a dcm_object row holding name, lock
 * time, device model and type, and a terminal_server row that carries only the same id. Each
 * operation builds an anonymous SqlStatementTemplate that supplies its SQL and binds its
 * parameters; queries also turn rows into objects via newTerminalServer. The FIELDS list and the
 * two binders fix the column positions that every statement and mapper rely on. Insert writes
 * dcm_object before terminal_server, and delete removes them in the reverse order. Each public
 * finder passes forUpdate as false to its private counterpart.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.TerminalServer;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class TerminalServerDAO implements com.quasavio.kanaha.datacentermodel.dao.TerminalServerDAO
{

    /**
     * Column list shared by every SELECT here. Its order is the 1-based index newTerminalServer
     * reads: name is 1, locked_until 2, device_model_id 3, terminal.id 4 and type_id 5. Reordering
     * or adding a column means changing those getter indexes to match.
     */
    protected static final String FIELDS=" do.name"
                                        +" ,do.locked_until"
                                        +" ,do.device_model_id"
                                        +" ,terminal.id"
                                        +" ,do.type_id";

    /**
     * Builds one TerminalServer from the current row, reading columns by their FIELDS positions.
     * The id and type come from getInt, which under JDBC yields 0 for SQL NULL, while the lock
     * time and model go through SqlStatementTemplate helpers instead.
     */
    protected TerminalServer newTerminalServer(Connection conn
                                              ,ResultSet rset) throws SQLException
    {
        TerminalServer newObject = new TerminalServer();
        newObject.setName(rset.getString(1));
        newObject.setLockedUntil(SqlStatementTemplate.getLong(rset,2));
        newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset,3));
        newObject.setId(rset.getInt(4));
        newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(5)));

        return newObject;
    }

    /**
     * Binds the sole placeholder of the terminal_server insert to the id shared with the
     * dcm_object row; the value argument is not read.
     */
    protected void bindTerminal(PreparedStatement stmt
                             ,int id
                             ,TerminalServer value) throws SQLException
    {
        stmt.setInt(1,id);
    }

    /**
     * Fills five placeholders in the order name, locked_until, device_model_id, type_id, id. Both
     * the dcm_object INSERT column list and the UPDATE SET clause with its trailing WHERE id keep
     * this order. The value must carry an object type, or getObjectType().getId() throws
     * NullPointerException.
     */
    protected void bindDo(PreparedStatement stmt
                             ,int id
                             ,TerminalServer value) throws SQLException
    {
        stmt.setString(1,value.getName());
        SqlStatementTemplate.setLong(stmt,2,value.getLockedUntil());
        SqlStatementTemplate.setInteger(stmt,3,value.getDeviceModelId());
        stmt.setInt(4,value.getObjectType().getId());
        stmt.setInt(5,id);
    }

    public int insert(Connection conn
                      ,TerminalServer value)
                  throws SQLException
    {
        // Final copy so the anonymous templates below can capture the parameter, as Java requires
        // for locals used in an anonymous class.
        final TerminalServer value2=value;
        // A negative id draws a fresh one through DatabaseHelper.getNextId with the sq_object_id
        // sequence; zero or above is kept as given. For example, getId() of -1 takes the next
        // sequence value, while 42 inserts both rows under id 42. The value's own id is not set
        // here, so callers learn a generated id only from the return value.
        final int id=(value.getId()>=0?value.getId():DatabaseHelper.getNextId(conn,"sq_object_id"));

        SqlStatementTemplate sqlStmt1 = new SqlStatementTemplate(conn)
        {
            protected String getSql()
            {
                return " INSERT INTO dcm_object (    name"
                      +",    locked_until"
                      +",    device_model_id"
                      +",    type_id"
                      +",    id ) VALUES ( ?, ?, ?, ?, ? )";
            }
            protected void bindParams(PreparedStatement stmt)
                                  throws SQLException
            {
                bindDo(stmt,id,value2);
            }
        };
        // The dcm_object row goes in first so the terminal_server row written next shares its id;
        // if this update throws, the second insert never runs.
        sqlStmt1.update();

        SqlStatementTemplate sqlStmt2 = new SqlStatementTemplate(conn)
        {
            protected String getSql()
            {
                return " INSERT INTO terminal_server (    id ) VALUES ( ? )";
            }
            protected void bindParams(PreparedStatement stmt)
                                  throws SQLException
            {
                bindTerminal(stmt,id,value2);
            }
        };
        sqlStmt2.update();

        return id;
    }

    /**
     * Rewrites only the dcm_object columns, keyed by value.getId(). The terminal_server row holds
     * nothing but the id, so it needs no change.
     */
    public void update(Connection conn
                       ,TerminalServer value)
                   throws SQLException
    {
        final TerminalServer value2=value;

        SqlStatementTemplate sqlStmt1 = new SqlStatementTemplate(conn)
        {
            protected String getSql()
            {
                return " UPDATE dcm_object SET    name = ?"
                      +",    locked_until = ?"
                      +",    device_model_id = ?"
                      +",    type_id = ? WHERE     id = ?";
            }
            protected void bindParams(PreparedStatement stmt)
                                  throws SQLException
            {
                bindDo(stmt,value2.getId(),value2);
            }
        };
        sqlStmt1.update();
    }

    public void delete(Connection conn, int id)
                throws SQLException
    {
        // Final copy for capture by the anonymous templates.
        final int id2=id;

        SqlStatementTemplate sqlStmt1 = new SqlStatementTemplate(conn)
        {
            protected String getSql()
            {
                return " DELETE FROM terminal_server WHERE    id = ?";
            }
            protected void bindParams(PreparedStatement stmt)
                                  throws SQLException
            {
                stmt.setInt(1,id2);
            }
        };
        // The terminal_server row is removed before its dcm_object row, the reverse of insert; a
        // SQLException here stops the method before the second delete.
        sqlStmt1.update();

        SqlStatementTemplate sqlStmt2 = new SqlStatementTemplate(conn)
        {
            protected String getSql()
            {
                return " DELETE FROM dcm_object WHERE    id = ?";
            }
            protected void bindParams(PreparedStatement stmt)
                                  throws SQLException
            {
                stmt.setInt(1,id2);
            }
        };
        sqlStmt2.update();
    }

    /**
     * Joins terminal_server to dcm_object on id, so an id with a dcm_object row but no
     * terminal_server row is not returned. forUpdate is handed to selectOne unchanged.
     */
    private TerminalServer findByPrimaryKey(final Connection conn, boolean forUpdate, final int id)
                            throws SQLException
    {
        SqlStatementTemplate sqlStmt = new SqlStatementTemplate(conn)
        {
            protected String getSql()
            {
                return " SELECT"+FIELDS
                      +" FROM    terminal_server terminal"
                      +"    ,dcm_object do"
                      +" WHERE    terminal.id = ?"
                      +"    AND terminal.id = do.id";
            }

            protected void bindParams(PreparedStatement stmt)
                                    throws SQLException
            {
                stmt.setInt(1,id);
            }

            protected Object getValueObject(ResultSet rset)
                                        throws SQLException
            {
                return newTerminalServer(conn,rset);
            }
        };

        return (TerminalServer)sqlStmt.selectOne(forUpdate);
    }

    public TerminalServer findByPrimaryKey(final Connection conn, final int id)
                            throws SQLException
    {
        return this.findByPrimaryKey(conn,false,id);
    }

    /**
     * Matches on dcm_object.name but keeps only objects that also have a terminal_server row, so a
     * name held by an object without such a row is not found.
     */
    private TerminalServer findByName(final Connection conn, boolean forUpdate, final String name)
                            throws SQLException
    {
        SqlStatementTemplate sqlStmt = new SqlStatementTemplate(conn)
        {
            protected String getSql()
            {
                return " SELECT"+FIELDS
                      +" FROM    terminal_server terminal"
                      +"    ,dcm_object do"
                      +" WHERE    do.name = ?"
                      +"    AND terminal.id = do.id";
            }

            protected void bindParams(PreparedStatement stmt)
                                    throws SQLException
            {
                stmt.setString(1,name);
            }

            protected Object getValueObject(ResultSet rset)
                                        throws SQLException
            {
                return newTerminalServer(conn,rset);
            }
        };

        return (TerminalServer)sqlStmt.selectOne(forUpdate);
    }

    public TerminalServer findByName(final Connection conn, final String name)
                            throws SQLException
    {
        return this.findByName(conn,false,name);
    }

    /**
     * Lists every terminal server sorted by name. bindParams is empty because this SQL has no
     * placeholders.
     */
    private Collection findAll(final Connection conn, boolean forUpdate)
                throws SQLException
    {
        SqlStatementTemplate sqlStmt = new SqlStatementTemplate(conn)
        {
            protected String getSql()
            {
                return " SELECT"+FIELDS
                      +" FROM    terminal_server terminal"
                      +"    ,dcm_object do"
                      +" WHERE    terminal.id = do.id ORDER BY do.name";
            }

            protected void bindParams(PreparedStatement stmt)
                            throws SQLException
            {
            }

            protected Object getValueObject(ResultSet rset)
                        throws SQLException
            {
                return newTerminalServer(conn,rset);
            }
        };

        return sqlStmt.select(forUpdate);
    }

    public Collection findAll(final Connection conn)
                throws SQLException
    {
        return this.findAll(conn,false);
    }

}
