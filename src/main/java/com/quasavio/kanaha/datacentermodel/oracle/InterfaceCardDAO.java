/*
 * Maps interface cards onto two tables, a shared dcm_object row holding name, device model, type
 * and lock time, and an interface_card row holding the owning system id, both keyed by the same
 * id. Each write runs as an anonymous SqlStatementTemplate subclass giving its SQL and bindings;
 * each read joins interface_card to dcm_object on ic_id = do.id and builds results with
 * newInterfaceCard. Insert writes dcm_object before interface_card, while update and delete handle
 * interface_card first. Lookups by card id, name, system id, system name plus card name, or with
 * no filter each delegate to a private variant with forUpdate set to false.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.InterfaceCard;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * DAO Class
 */
public class InterfaceCardDAO implements com.quasavio.kanaha.datacentermodel.dao.InterfaceCardDAO {


    /**
     * Shared select list; newInterfaceCard reads it by position, so the order must stay name 1,
     * device_model_id 2, ic_id 3, type_id 4, system_id 5, locked_until 6.
     */
    protected static final String FIELDS =
        " do.name" +
        " ,do.device_model_id" +
        " ,ic.ic_id" +
        " ,do.type_id" +
        " ,ic.system_id" +
        " ,do.locked_until";

    protected InterfaceCard newInterfaceCard(Connection conn, ResultSet rset) throws SQLException {
        InterfaceCard newObject = new InterfaceCard();
        newObject.setName(rset.getString(1));
        // Device model and lock time are read through the template helpers, whereas card id, type
        // and system id use plain getInt.
        newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 2));
        newObject.setInterfaceCardId(rset.getInt(3));
        // Converts the stored numeric type_id back into a DcmObjectType; bindDo stores it with
        // getId().
        newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(4)));
        newObject.setSystemId(rset.getInt(5));
        newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 6));

        return newObject;
    }

    /**
     * Binds system_id then the card id, which fits both the INSERT column list (system_id, ic_id)
     * and the UPDATE form (SET system_id, WHERE ic_id), so one method serves both.
     */
    protected void bindIc(PreparedStatement stmt, final int interfaceCardId, final InterfaceCard value) throws SQLException {
        int i = 1;
        stmt.setInt(i++, value.getSystemId());
        stmt.setInt(i++, interfaceCardId);
    }

    /**
     * Binds name, locked_until, device_model_id, type_id, then the id, matching the dcm_object
     * INSERT columns and the UPDATE SET list followed by WHERE id.
     */
    protected void bindDo(PreparedStatement stmt, final int interfaceCardId, final InterfaceCard value) throws SQLException {
        int i = 1;
        stmt.setString(i++, value.getName());
        SqlStatementTemplate.setLong(stmt, i++, value.getLockedUntil());
        SqlStatementTemplate.setInteger(stmt, i++, value.getDeviceModelId());
        stmt.setInt(i++, value.getObjectType().getId());
        stmt.setInt(i++, interfaceCardId);
    }

    public int insert(final Connection conn, final InterfaceCard value) throws SQLException {
        // A card id of 0 or more is kept as given; a negative one, e.g. -1, is replaced by the
        // next value of sq_object_id. The local is never reassigned, so the anonymous classes
        // below can capture it.
        int interfaceCardId = value.getInterfaceCardId() >= 0 ? value.getInterfaceCardId() : DatabaseHelper.getNextId(conn, "sq_object_id");

        // The shared dcm_object row is written first; the interface_card row then reuses the same
        // id so the finders' join on ic_id = do.id pairs them.
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO dcm_object (" +
                    "    name," +
                    "    locked_until," +
                    "    device_model_id," +
                    "    type_id," +
                    "    id" +
                    " ) VALUES ( ?, ?, ?, ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindDo(stmt, interfaceCardId, value);
            }
        } .update();

        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO interface_card (" +
                    "    system_id," +
                    "    ic_id" +
                    " ) VALUES ( ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindIc(stmt, interfaceCardId, value);
            }
        } .update();

        // Returns the id actually stored, which differs from value.getInterfaceCardId() when a
        // sequence value was drawn.
        return interfaceCardId;
    }

    /**
     * Keys both statements on value.getInterfaceCardId() and draws no new id, so the card should
     * already have been inserted.
     */
    public void update(final Connection conn, final InterfaceCard value) throws SQLException {

        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " UPDATE interface_card SET" +
                    "    system_id = ?" +
                    " WHERE" +
                    "     ic_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindIc(stmt, value.getInterfaceCardId(), value);
            }
        } .update();

        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " UPDATE dcm_object SET" +
                    "    name = ?," +
                    "    locked_until = ?," +
                    "    device_model_id = ?," +
                    "    type_id = ?" +
                    " WHERE" +
                    "     id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindDo(stmt, value.getInterfaceCardId(), value);
            }
        } .update();

    }

    /**
     * Deletes the interface_card row before the dcm_object row, the reverse of insert's order.
     */
    public void delete(Connection conn, int interfaceCardId) throws SQLException {
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM interface_card" +
                    " WHERE" +
                    "    ic_id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, interfaceCardId);
            }
        } .update();

        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM dcm_object" +
                    " WHERE" +
                    "    id = ?";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, interfaceCardId);
            }
        } .update();
    }

    /**
     * Requires both rows for the id; a dcm_object row without a matching interface_card row is not
     * returned.
     */
    private InterfaceCard findByCardId(final Connection conn, boolean forUpdate, final int interfaceCardId) throws SQLException {
        return (InterfaceCard)
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                     +  " FROM"
                     +  "    interface_card ic"
                     +  "    ,dcm_object do"
                     +  " WHERE"
                     +  "    ic.ic_id = ?"
                     +  "    AND ic.ic_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, interfaceCardId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newInterfaceCard(conn, rset);
            }
        } .selectOne(forUpdate);
    }

    public InterfaceCard findByCardId(Connection conn, int interfaceCardId) throws SQLException {
        return findByCardId(conn, false, interfaceCardId);
    }

    /**
     * The name is matched on dcm_object, and the join limits results to objects that are interface
     * cards.
     */
    private InterfaceCard findByName(Connection conn, boolean forUpdate, final String name) throws SQLException {
        return (InterfaceCard)
        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                     +  " FROM"
                     +  "    interface_card ic"
                     +  "    ,dcm_object do"
                     +  " WHERE"
                     +  "    do.name = ?"
                     +  "    AND ic.ic_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setString(1, name);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newInterfaceCard(conn, rset);
            }
        } .selectOne(forUpdate);
    }

    public InterfaceCard findByName(Connection conn, String name) throws SQLException {

        return findByName(conn, false, name);
    }

    /**
     * Returns every card whose system_id equals the argument, as a collection built by the
     * template's select.
     */
    private Collection findBySystemId(Connection conn, boolean forUpdate, final int systemId) throws SQLException {
    	return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                      +" FROM"
                      +"    interface_card ic"
                      +"    ,dcm_object do"
                      +" WHERE"
                      +"    ic.system_id = ?"
                      +"    AND ic.ic_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, systemId);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newInterfaceCard(conn, rset);
            }
        } .select(forUpdate);

  }

  public Collection findBySystemId(Connection conn, int systemId) throws SQLException {
  		
  		return findBySystemId(conn, false, systemId);
    }



    /**
     * Joins dcm_object twice: alias do is the card's own row, and alias managed_system is the row
     * whose id equals the card's system_id, so a card is found by its own name plus its system's
     * name. For systemName "s1" and name "eth0", only an eth0 card whose system_id points at a
     * dcm_object named s1 matches.
     */
    private InterfaceCard findBySystemNameAndCardName(Connection conn, boolean forUpdate, final String systemName, final String name) throws SQLException {
        return (InterfaceCard)
        	new SqlStatementTemplate(conn) {
            	protected String getSql() {
                	return " SELECT" + FIELDS
                    	+  " FROM"
                    	+  "    interface_card ic"
                    	+  "    ,dcm_object do"
                    	+  "    ,dcm_object managed_system"
                    	+  " WHERE"
                    	+  "    managed_system.name = ?"
                    	+  "    AND do.name = ?"
                    	+  "    AND ic.ic_id = do.id"
                    	+  "    AND ic.system_id = managed_system.id";
            	}

            	protected void bindParams(PreparedStatement stmt) throws SQLException {
                	// Binding order follows the placeholders: system name first, then card name.
                	stmt.setString(1, systemName);
                	stmt.setString(2, name);
            	}

            	protected Object getValueObject(ResultSet rset) throws SQLException {
                	return newInterfaceCard(conn, rset);
           		}
        } .selectOne(forUpdate);
    }

    public InterfaceCard findBySystemNameAndCardName(Connection conn, String systemName, String name) throws SQLException {
        return findBySystemNameAndCardName(conn, false, systemName, name);
    }

    /**
     * Lists every card that has a matching dcm_object row.
     */
    private Collection findAll(Connection conn, boolean forUpdate) throws SQLException {
    	return new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS
                     + " FROM"
                     + "    interface_card ic"
                     + "    ,dcm_object do"
                     + " WHERE"
                     + "    ic.ic_id = do.id";
            }

            // The query has no placeholders, so nothing is bound.
            protected void bindParams(PreparedStatement stmt) throws SQLException {
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newInterfaceCard(conn, rset);
            }
        } .select(forUpdate);

    }

    public Collection findAll(Connection conn) throws SQLException {
        return findAll(conn, false);
    }


}
