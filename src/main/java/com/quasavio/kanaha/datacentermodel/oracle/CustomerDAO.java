/*
 * Stores and loads Customer objects across two tables: a dcm_object row holds the name, lock time,
 * device model and type, and a customer row holds only the same id. Each write is an anonymous
 * SqlStatementTemplate subclass, run with update(), whose bindParams calls bindDo or bindCustomer.
 * Each read joins the two tables on customer.customer_id = do.id, selects FIELDS and maps rows
 * with newCustomer. insert writes dcm_object before customer and delete removes them in the
 * reverse order. The caller passes the Connection to every method, and nothing here commits or
 * rolls back.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.Customer;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

public class CustomerDAO implements
		com.quasavio.kanaha.datacentermodel.dao.CustomerDAO {


    /**
     * Column list shared by the three SELECTs. Its order fixes the indexes newCustomer reads (1
     * name, 2 locked_until, 3 device_model_id, 4 customer_id, 5 type_id), so adding or moving a
     * column means renumbering there too. The leading space keeps it apart from the word SELECT.
     */
    protected static final String FIELDS=
              " do.name "
        + ",do.locked_until "
        + ",do.device_model_id "
        + ",customer.customer_id "
        + ",do.type_id";

    /**
     * Reads the row by position, not by column name. The id comes from customer.customer_id, which
     * the join makes equal to do.id, and the type_id number is turned into a DcmObjectType.
     */
    protected Customer newCustomer(Connection conn, ResultSet rset) throws SQLException {
        Customer newObject = new Customer();
        newObject.setName(rset.getString(1));
        newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 2));
        newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 3));
        newObject.setId(rset.getInt(4));
        newObject.setObjectType( DcmObjectType.getDcmObjectType(rset.getInt(5)) );
        return newObject;
    }


    /**
     * Binds only the id, because the customer INSERT has a single placeholder; value is not read.
     */
    protected void bindCustomer(PreparedStatement stmt, int id, Customer value) throws SQLException {
        stmt.setInt(1, id);
    }


    /**
     * Positions 1 to 5 match both the INSERT column list and the UPDATE's four SET columns
     * followed by WHERE id, so insert and update share this binder with id last.
     * value.getObjectType() must not be null, or getId() throws NullPointerException.
     */
    protected void bindDo(PreparedStatement stmt, int id, Customer value) throws SQLException {
        stmt.setString(1, value.getName());
        SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
        SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
        stmt.setInt(4, value.getObjectType().getId());
        stmt.setInt(5, id);
    }


    public int insert(Connection conn, final Customer value) throws SQLException {
        // A non-negative id on value is kept, so 0 counts as already set; a negative one such as
        // -1 takes the next value of sequence sq_object_id. The id is returned but never stored
        // back with setId.
        final int id = (value.getId() >= 0) ? value.getId() : DatabaseHelper.getNextId(conn, "sq_object_id");

            new SqlStatementTemplate(conn) {
                protected String getSql() {
                    return
					  " INSERT INTO dcm_object ("
					+ "    name,"
					+ "    locked_until,"
					+ "    device_model_id,"
					+ "    type_id,"
					+ "    id"
					+ " ) VALUES ( ?, ?, ?, ?, ? )";
                }

                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    bindDo(stmt, id, value);
                }
            }.update();

            // The customer row reuses the same id so the finders' join matches it. If this second
            // insert fails, the dcm_object row written above stays unless the caller rolls back on
            // conn.
            new SqlStatementTemplate(conn) {
                protected String getSql() {
                    return
					  " INSERT INTO customer ("
					+ "    customer_id"
					+ " ) VALUES ( ? )";
                }

                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    bindCustomer(stmt, id, value);
                }
            }.update();

        return id;
    }

    /**
     * Writes only dcm_object, since the customer row holds nothing but the id; the row is located
     * by value.getId().
     */
    public void update(Connection conn, final Customer value) throws SQLException {
            new SqlStatementTemplate(conn) {
                protected String getSql() {
                    return
					  " UPDATE dcm_object SET"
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
     * Deletes the customer row before the dcm_object row, the reverse of insert, binding the same
     * id to both.
     */
    public void delete(Connection conn, final int id) throws SQLException {
            new SqlStatementTemplate(conn) {
                protected String getSql() {
                    return
					  " DELETE FROM customer"
					+ " WHERE"
					+ "    customer_id = ?";
                }

                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    stmt.setInt(1, id);
                }
            }.update();

            new SqlStatementTemplate(conn) {
                protected String getSql() {
                    return
					  " DELETE FROM dcm_object"
					+ " WHERE"
					+ "    id = ?";
                }

                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    stmt.setInt(1, id);
                }
            }.update();
    }

    /**
     * forUpdate is handed to selectOne; the public overload always passes false.
     */
    private Customer findByPrimaryKey(final Connection conn, final boolean forUpdate, final int id) throws SQLException {
        return (Customer)new SqlStatementTemplate(conn){
            protected String getSql() {
                return
					  " SELECT" + FIELDS
					+ " FROM"
					+ "    customer customer"
					+ "    ,dcm_object do"
					+ " WHERE"
					+ "    customer.customer_id = ?"
					+ "    AND customer.customer_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newCustomer(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public Customer findByPrimaryKey(final Connection conn, final int id) throws SQLException {
        return findByPrimaryKey(conn, false, id);

    }

    /**
     * Matches do.name exactly. What happens when several customers share a name is up to
     * selectOne.
     */
    private Customer findByName(final Connection conn, final boolean forUpdate, final String name) throws SQLException {
        return (Customer)new SqlStatementTemplate(conn){
            protected String getSql() {
                return
					  " SELECT" + FIELDS
					+ " FROM"
					+ "    customer customer"
					+ "    ,dcm_object do"
					+ " WHERE"
					+ "    do.name = ?"
					+ "    AND customer.customer_id = do.id";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setString(1, name);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newCustomer(conn, rset);
            }
        }.selectOne(forUpdate);
    }

    public Customer findByName(final Connection conn, final String name) throws SQLException {
        return findByName(conn, false, name);

    }

    /**
     * bindParams is empty because the query has no placeholders; rows come back sorted by do.name,
     * each built by newCustomer.
     */
    private Collection findAll(final Connection conn, final boolean forUpdate) throws SQLException {
        return new SqlStatementTemplate(conn){
            protected String getSql() {
                return
					  " SELECT" + FIELDS
					+ " FROM"
					+ "    customer customer"
					+ "    ,dcm_object do"
					+ " WHERE"
					+ "    customer.customer_id = do.id"
					+ " ORDER BY do.name";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newCustomer(conn, rset);
            }
        }.select(forUpdate);
    }

    public Collection findAll(final Connection conn) throws SQLException {
        return findAll(conn, false);

    }
}
