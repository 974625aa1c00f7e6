/*
 * Reads and updates rows of the maintainable table, which pairs an object id with an
 * in-maintenance flag and a type id. findByPrimaryKey builds a MaintainableImpl from one row
 * through newMaintainable, and update writes the flag and type id back through bindMaintainable.
 * Both run as anonymous SqlStatementTemplate subclasses on the caller's connection.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.Maintainable;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MaintainableDAO
implements com.quasavio.kanaha.datacentermodel.dao.MaintainableDAO {
    /**
     * Order here fixes the result indexes used in newMaintainable: in_maintenance is 1, id is 2,
     * type_id is 3.
     */
    protected static final String FIELDS =
        " maintainable.in_maintenance " +
        ",maintainable.id " +
        ",maintainable.type_id";

    /**
     * The factory method to return an object from a result set
     */
    protected Maintainable newMaintainable(Connection conn, ResultSet rset)
    throws SQLException {
        MaintainableImpl newObject = new MaintainableImpl();
    
        // The flag column is converted through SqlStatementTemplate.getBoolean instead of being
        // read directly as a Java boolean.
        newObject.setInMaintenance(SqlStatementTemplate.getBoolean(rset, 1));
        newObject.setId( rset.getInt(2) );
        newObject.setObjectTypeId( rset.getInt(3) );
    
        return newObject;
    }

    /** Bind the value object to a prepared statement */
    protected void bindMaintainable(PreparedStatement stmt,int id,  Maintainable value)
    throws SQLException {
        // Placeholder positions follow the UPDATE text: 1 is in_maintenance, 2 is type_id, 3 is
        // the id in the WHERE clause, which comes from the id argument rather than from value.
        SqlStatementTemplate.setBoolean(stmt, 1, value.isInMaintenance());
        stmt.setInt(2, value.getObjectTypeId());
        stmt.setInt(3, id);
    }

    /**
     * Update this object into the db
     */
    public void update(final Connection conn, final Maintainable value)
    throws SQLException {
        new SqlStatementTemplate(conn){
    
            protected String getSql() {
                return " UPDATE maintainable SET" +
                "    in_maintenance = ?" +
                ",    type_id = ?" +
                " WHERE " +
                "    id = ?";
            }
    
            protected void bindParams(PreparedStatement stmt)
            throws SQLException {
                // The row to change is picked by value.getId(), so value must carry the id of an
                // existing row; an id with no matching row changes nothing.
                bindMaintainable(stmt, value.getId(), value);
            }
        }.update();
    }

    /**
     * Find objects by its primary key
     */
    private Maintainable findByPrimaryKey(final Connection conn, boolean forUpdate, final int id)
    throws SQLException {
        return (Maintainable) new SqlStatementTemplate(conn){
    
            protected String getSql() {
                return " SELECT" + FIELDS +
                " FROM    maintainable maintainable" +
                " WHERE    maintainable.id = ?";
            }
    
            protected void bindParams(PreparedStatement stmt)
            throws SQLException {
                stmt.setInt(1, id);
            }
    
            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newMaintainable(conn, rset);
            }
        }
        .selectOne(forUpdate);
    }

    /**
     * Find objects by its primary key
     */
    public Maintainable findByPrimaryKey(final Connection conn, final int id)
    throws SQLException {
        // Public lookup by key, always run with forUpdate false.
        return findByPrimaryKey(conn, false, id);
    }

}
