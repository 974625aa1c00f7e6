/*
 * Stores each switch port as four rows that share one id: a dcm_object row (name, lock time,
 * model, type), a failable row (failed flag), a nic row for the port's own interface (MAC address,
 * managed, system, netboot) and a switch_port row (VLAN, module, port number, connected nic,
 * enabled, layer-1 type). insert writes these rows starting with dcm_object, and delete removes
 * them in the reverse order. update rewrites all four rows from the same value object. The bind
 * helpers fill both the INSERT and the UPDATE statements, so each one places the shared id at its
 * last placeholder. Every finder joins switch_port, nic and dcm_object on the shared id, selects
 * FIELDS and passes each row to newSwitchPort, which runs one more nic lookup per row.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObjectType;
import com.quasavio.kanaha.datacentermodel.Nic;
import com.quasavio.kanaha.datacentermodel.SwitchPort;
import com.quasavio.kanaha.datacentermodel.util.DatabaseHelper;
import com.quasavio.kanaha.datacentermodel.util.SqlStatementTemplate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;

/**
 * Has no fields. Each method works only on the Connection passed in, and it builds any helper DAO
 * it needs on the spot.
 */
public class SwitchPortDAO implements com.quasavio.kanaha.datacentermodel.dao.SwitchPortDAO {


// Fields SQL

    protected static final String FIELDS = " do.name " +   //1
    	",do.locked_until " + //2
    	",do.device_model_id " + //3
    	",nic.system_id " + //4
		",port.port_id " + //5
		",do.type_id " + //6
		",port.vlan_id " + //7
		",port.module_name " + //8
		",port.port_number " + //9
		",port.nic_id " + //10
		",port.port_enabled " + //11
		",port.l1_iface_type_id"; //12

// The logical "entity bean" containers

    protected SwitchPort newSwitchPort(Connection conn, ResultSet rset) throws SQLException {
        // Builds a port from one row selected with FIELDS. The failed flag, MAC address, managed
        // and netboot values come from the port's own nic row, because update writes them too.
        // Columns 4, 5, 9 and 12 are read with getInt, which turns SQL NULL into 0.
        SwitchPort newObject = new SwitchPort();
 		// The indices follow the column order of FIELDS: 1 is do.name, 5 is port.port_id and 12 is
 		// port.l1_iface_type_id. Adding or moving a column in FIELDS means shifting these indices
 		// to match.
 		newObject.setName(rset.getString(1));
 		newObject.setLockedUntil(SqlStatementTemplate.getLong(rset, 2));
 		newObject.setDeviceModelId(SqlStatementTemplate.getInteger(rset, 3));
		newObject.setSystemId(rset.getInt(4));
		// The port's id comes from port.port_id. The finders' joins make it equal to do.id and
		// nic.nic_id, which is why it can also key the nic lookup below.
		newObject.setId(rset.getInt(5));
		newObject.setObjectType(DcmObjectType.getDcmObjectType(rset.getInt(6)));
		newObject.setVlanId(SqlStatementTemplate.getInteger(rset, 7));
		newObject.setModuleName(rset.getString(8));
		newObject.setPortNumber(rset.getInt(9));
		// nic_id is not the port's own nic. It refers to a different nic row, the one the port is
		// connected to, and findByConnectedSystemId joins that row as connected_nic.
		newObject.setNicId(SqlStatementTemplate.getInteger(rset, 10));
		newObject.setEnabled(SqlStatementTemplate.getBoolean(rset, 11));
		newObject.setLayer1InterfaceType(rset.getInt(12));
		// Each built port costs one more query, so a finder that returns 20 ports issues 21
		// selects. The lookup uses the same conn, so it runs inside the caller's transaction.
		Nic nic = new NicDAO().findByPrimaryKey(conn, newObject.getId());
		newObject.setMacaddress(nic.getMacaddress());
		newObject.setManaged(nic.isManaged());
		newObject.setNetbootEnabled(nic.isNetbootEnabled());
		newObject.setFailed(nic.isFailed());
        return newObject;
    }

// Set up the insert statements

    protected void bindPort(PreparedStatement stmt, int id, SwitchPort value) throws SQLException {
       // Indices 1 to 6 must stay in step with the column lists of the switch_port INSERT and
       // UPDATE below. Both statements are written in this same order.
       SqlStatementTemplate.setInteger(stmt, 1, value.getVlanId());
       stmt.setString(2, value.getModuleName());
       stmt.setInt(3, value.getPortNumber());
       SqlStatementTemplate.setInteger(stmt, 4, value.getNicId());
       SqlStatementTemplate.setBoolean(stmt, 5, value.isEnabled());
       stmt.setInt(6, value.getLayer1InterfaceType());

       // Position 7 is port_id at the end of the INSERT column list and also the WHERE key of the
       // UPDATE. That is what lets one helper serve both statements.
       stmt.setInt(7, id);
    }

    protected void bindNic(PreparedStatement stmt, int id, SwitchPort value) throws SQLException {
        stmt.setString(1, value.getMacaddress());
        SqlStatementTemplate.setBoolean(stmt, 2, value.isManaged());
        // system_id is written into the port's own nic row. findBySwitchId, findBySwitchAndPort
        // and findBySwitchAndModuleAndPort all match on this column, so it is what ties a port to
        // its switch.
        stmt.setInt(3, value.getSystemId());
        SqlStatementTemplate.setBoolean(stmt, 4, value.isNetbootEnabled());
        // Placeholder 5 is nic_id and receives the port's own id, because the port's nic row
        // shares that id.
        stmt.setInt(5, id);
    }

    protected void bindFailable(PreparedStatement stmt, int id, SwitchPort value) throws SQLException {

		// Attention:
          // The failable and the Do both set the type_id, so we use the one from the do
          SqlStatementTemplate.setBoolean(stmt, 1, value.isFailed());
          stmt.setInt(2, value.getObjectType().getId());


          stmt.setInt(3, id);
    }
 
    protected void bindDo(PreparedStatement stmt, int id, SwitchPort value) throws SQLException {

       stmt.setString(1, value.getName());
       SqlStatementTemplate.setLong(stmt, 2, value.getLockedUntil());
       SqlStatementTemplate.setInteger(stmt, 3, value.getDeviceModelId());
       // type_id goes to dcm_object here and to failable in bindFailable, both taken from
       // getObjectType(), so the two rows hold the same type after an insert or update. The value
       // must carry an object type, since its id is read for placeholder 4.
       stmt.setInt(4, value.getObjectType().getId());

       stmt.setInt(5, id);
    }


    public int insert(Connection conn, final SwitchPort value) throws SQLException {
        // An id of 0 or more is kept, so a caller can insert under an id it has already chosen.
        // Only a negative id, for example -1, draws a fresh value from sq_object_id. That one id
        // then keys all four rows.
        final int id = (value.getId()>=0)
            ? value.getId() : DatabaseHelper.getNextId(conn, "sq_object_id");

// Start with the DCM object
   new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " INSERT INTO dcm_object (" +
					"    name," + //1
					"    locked_until," + //2
					"    device_model_id," + //3
					"    type_id," + //4
					"    id" + //5
					" ) VALUES ( ?, ?, ?, ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                // bindDo puts the shared id at placeholder 5, which is the id column of this
                // INSERT.
                bindDo(stmt, id, value);
            }
        }.update();

     // then the failable
     new SqlStatementTemplate(conn) {
                    // The failable row reuses the id of the dcm_object row written just before.
                    protected String getSql() {
                        return " INSERT INTO failable (" +
							"    failed," + //1
							"    type_id," + //2
							"    id" + //3
							" ) VALUES ( ?, ?, ? )";
                    }

                    protected void bindParams(PreparedStatement stmt) throws SQLException {
                        bindFailable(stmt, id, value);
                    }
                }.update();

     // then the nic
    new SqlStatementTemplate(conn) {
            // This row is the port's own interface, keyed by nic_id equal to the port id. Every
            // finder's join condition nic.nic_id = port.port_id depends on it.
            protected String getSql() {
                return " INSERT INTO nic (" +
						"    macaddress," + //1
						"    managed," + //2
						"    system_id," + //3
						"    netboot_enabled," + //4
						"    nic_id" + //5
						" ) VALUES ( ?, ?, ?, ?, ? )";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                bindNic(stmt, id, value);
            }
        }.update();


      // then the switch port itself
           new SqlStatementTemplate(conn) {
        	            // switch_port is written last. Its port_id is again the shared id, while
        	            // its nic_id column takes the separate connected nic from the value.
        	            protected String getSql() {
        	                return " INSERT INTO switch_port (" +
							"    vlan_id," + //1
							"    module_name," + //2
							"    port_number," + //3
							"    nic_id," + //4
							"    port_enabled," + //5
							"    l1_iface_type_id," + //6
							"    port_id" + //7
							" ) VALUES ( ?, ?, ?, ?, ?, ?, ? )";
        	            }

        	            protected void bindParams(PreparedStatement stmt) throws SQLException {
        	                bindPort(stmt, id, value);
        	            }
        	        }.update();



        // The return value is the id actually used, which differs from value.getId() when a
        // sequence value was drawn. Nothing here sets it back on value.
        return id;
    }

    /**
     * Draws no id: value.getId() keys all four statements as it stands. Unlike insert, this method
     * writes switch_port first and dcm_object last.
     */
    public void update(Connection conn, final SwitchPort value) throws SQLException {

        new SqlStatementTemplate(conn) {
             protected String getSql() {
                 return " UPDATE switch_port SET" +
					"    vlan_id = ?," + //1
					"    module_name = ?," + //2
					"    port_number = ?," + //3
					"    nic_id = ?," + //4
					"    port_enabled = ?," + //5
					"    l1_iface_type_id = ?" + //6
					" WHERE " +
					"    port_id = ?"; //7
             }

             protected void bindParams(PreparedStatement stmt) throws SQLException {
                 bindPort(stmt, value.getId(), value);
             }
         }.update();

        new SqlStatementTemplate(conn) {
                         protected String getSql() {
                             // system_id is rewritten here too, so changing it on the value moves
                             // the port to what findBySwitchId matches for the new switch.
                             return " UPDATE nic SET" +
								"    macaddress = ?," + //1
								"    managed = ?," + //2
								"    system_id = ?," + //3
								"    netboot_enabled = ?" + //4
								" WHERE " +
								"    nic_id = ?"; //5
                         }

                         protected void bindParams(PreparedStatement stmt) throws SQLException {
                             bindNic(stmt, value.getId(), value);
                         }
                     }.update();
        new SqlStatementTemplate(conn) {
                 protected String getSql() {
                     // Rewrites type_id together with the failed flag, from the same object type
                     // that the dcm_object update below uses.
                     return " UPDATE failable SET" +
						"    failed = ?," + //1
						"    type_id = ?" + //2
						" WHERE " +
						"    id = ?"; //3
                 }

                 protected void bindParams(PreparedStatement stmt) throws SQLException {
                     bindFailable(stmt, value.getId(), value);
                 }
             }.update();

        new SqlStatementTemplate(conn) {
                protected String getSql() {
                    return " UPDATE dcm_object SET" +
					"    name = ?," + //1
					"    locked_until = ?," + //2
					"    device_model_id = ?," + //3
					"    type_id = ?" + //4
					" WHERE " +
					"    id = ?"; //5
                }

                protected void bindParams(PreparedStatement stmt) throws SQLException {
                    bindDo(stmt, value.getId(), value);
                }
            }.update();
    }

    /**
     * Removes the rows in the reverse of insert order, switch_port first and dcm_object last, all
     * by the same id.
     */
    public void delete(Connection conn, final int id) throws SQLException {

        new SqlStatementTemplate(conn) {
                 protected String getSql() {
                     return " DELETE FROM switch_port WHERE" +
						"    port_id = ?"; //1
                 }

                 protected void bindParams(PreparedStatement stmt) throws SQLException {
                     stmt.setInt(1, id);
                 }
             }.update();


       // The nic row removed is the port's own one, keyed by the port id. The connected nic named
       // in switch_port.nic_id is left in place.
       new SqlStatementTemplate(conn) {
              protected String getSql() {
                  return " DELETE FROM nic WHERE" +
					"    nic_id = ?"; //1
              }

              protected void bindParams(PreparedStatement stmt) throws SQLException {
                  stmt.setInt(1, id);
              }
          }.update();


       new SqlStatementTemplate(conn) {
    	   protected String getSql() {
    	   return " DELETE FROM failable WHERE" +
    	   	    "    id = ?";
    	  }

    	   protected void bindParams(PreparedStatement stmt) throws SQLException {
    	     stmt.setInt(1, id);
    	 }
    	 }.update();


        new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " DELETE FROM dcm_object WHERE" +
					"    id = ?"; //1
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, id);
            }
        }.update();

    }


    /**
     * With forUpdate true, the lock is taken only through the dcm_object lookup, because the join
     * query itself always runs with selectOne(false). With forUpdate false, only the join runs.
     */
    public SwitchPort findByPrimaryKey(Connection conn, boolean forUpdate,
            final int id) throws SQLException {

        // we need to lock the parent DCM Object first
        if (forUpdate)
            new DcmObjectIdDAO().findByPrimaryKey(conn, true, id);

        // The three-way join yields a row only when switch_port, nic and dcm_object all hold this
        // id.
        return (SwitchPort) new SqlStatementTemplate(conn) {
             protected String getSql() {
                 return " SELECT" + FIELDS +
             		" FROM" +
             		"    switch_port port" +
             		"    ,nic nic" +
             		"    ,dcm_object do" +
             		" WHERE" +
             		"    port.port_id = ?" +
             		"    AND nic.nic_id = port.port_id" +
             		"    AND port.port_id = do.id";
             }

             protected void bindParams(PreparedStatement stmt) throws SQLException {
                 stmt.setInt(1, id);
             }

             protected Object getValueObject(ResultSet rset) throws SQLException {
                 return newSwitchPort(conn, rset);
             }
         }.selectOne(false);
    }

    /**
     * This public form always passes false and reads without the dcm_object lookup.
     */
    public SwitchPort findByPrimaryKey(Connection conn, int id) throws SQLException {
        return findByPrimaryKey(conn, false, id);
    };

    /**
     * Matches ports whose own nic row has the given system_id. The collection holds one SwitchPort
     * per matching row, each built with its own extra nic lookup.
     */
    private Collection findBySwitchId(Connection conn, boolean forUpdate, final int systemId) throws SQLException {

        return new SqlStatementTemplate(conn) {
             protected String getSql() {
                 return " SELECT" + FIELDS +
             		" FROM" +
             		"    switch_port port" +
             		"    ,nic nic" +
             		"    ,dcm_object do" +
             		" WHERE" +
             		"    nic.system_id = ?" +
             		"    AND nic.nic_id = port.port_id" +
             		"    AND port.port_id = do.id";
             }

             protected void bindParams(PreparedStatement stmt) throws SQLException {
                 stmt.setInt(1, systemId);
             }

             protected Object getValueObject(ResultSet rset) throws SQLException {
                 return newSwitchPort(conn, rset);
             }
         }.select(forUpdate);
     }

    public Collection findBySwitchId(Connection conn, int systemId) throws SQLException {
        return findBySwitchId(conn, false, systemId);
    }

    /**
     * Matches only ports whose module_name is NULL. A port on a module, say module "A" port 3, is
     * not found here and needs findBySwitchAndModuleAndPort.
     */
    private SwitchPort findBySwitchAndPort(Connection conn, boolean forUpdate, final int systemId, final int portNumber) throws SQLException {

        return (SwitchPort) new SqlStatementTemplate(conn) {
            protected String getSql() {
                return " SELECT" + FIELDS +
            		" FROM" +
            		"    switch_port port" +
            		"    ,nic nic" +
            		"    ,dcm_object do" +
            		" WHERE" +
            		"    nic.system_id = ?" +
            		"    AND port.port_number = ?" +
            		"    AND nic.nic_id = port.port_id" +
            		"    AND port.port_id = do.id" +
            		"    AND module_name IS NULL";
            }

            protected void bindParams(PreparedStatement stmt) throws SQLException {
                stmt.setInt(1, systemId);
                stmt.setInt(2, portNumber);
            }

            protected Object getValueObject(ResultSet rset) throws SQLException {
                return newSwitchPort(conn, rset);
            }
        }.selectOne(forUpdate);
    }
    
    public SwitchPort findBySwitchAndPort(Connection conn, int systemId, int portNumber) throws SQLException {
        return findBySwitchAndPort(conn, false, systemId, portNumber);
    };

    /**
     * An equality test never matches a NULL column, so ports without a module are reachable only
     * through findBySwitchAndPort. selectOne is used because one switch, module and number are
     * expected to name at most one port.
     */
    private SwitchPort findBySwitchAndModuleAndPort(Connection conn, boolean forUpdate,
            final int systemId, final String moduleName, final int portNumber) throws SQLException {

        return (SwitchPort) new SqlStatementTemplate(conn) {
             protected String getSql() {
                 return " SELECT" + FIELDS +
             		" FROM" +
             		"    switch_port port" +
             		"    ,nic nic" +
             		"    ,dcm_object do" +
             		" WHERE" +
             		"    nic.system_id = ?" +
             		"    AND port.module_name = ?" +
             		"    AND port.port_number = ?" +
             		"    AND nic.nic_id = port.port_id" +
             		"    AND port.port_id = do.id";
             }

             protected void bindParams(PreparedStatement stmt) throws SQLException {
                 stmt.setInt(1, systemId);
                 stmt.setString(2, moduleName);
                 stmt.setInt(3, portNumber);
             }

             protected Object getValueObject(ResultSet rset) throws SQLException {
                 return newSwitchPort(conn, rset);
             }
         }.selectOne(forUpdate);
    }
    
    public SwitchPort findBySwitchAndModuleAndPort(Connection conn, int systemId, String moduleName, int portNumber) throws SQLException {
        return findBySwitchAndModuleAndPort(conn, false, systemId, moduleName, portNumber);
    };

    /**
     * Filters on port.nic_id, the connected nic, not on the port's own id. The SQL is the same as
     * in findMultipleByNic but is read with selectOne, for callers that expect at most one port
     * per nic, which SwitchPortDAO2 checks on write.
     */
    private SwitchPort findByNic(Connection conn, boolean forUpdate, final Integer nicId) throws SQLException {

        return (SwitchPort) new SqlStatementTemplate(conn) {
             protected String getSql() {
                 return " SELECT" + FIELDS +
             		" FROM" +
             		"    switch_port port" +
             		"    ,nic nic" +
             		"    ,dcm_object do" +
             		" WHERE" +
             		"    port.nic_id = ?" +
             		"    AND nic.nic_id = port.port_id" +
             		"    AND port.port_id = do.id";
             }

             protected void bindParams(PreparedStatement stmt) throws SQLException {
                 SqlStatementTemplate.setInteger(stmt, 1, nicId);
             }

             protected Object getValueObject(ResultSet rset) throws SQLException {
                 return newSwitchPort(conn, rset);
             }
         }.selectOne(forUpdate);
    }
    
    public SwitchPort findByNic(Connection conn, Integer nicId) throws SQLException {
        return findByNic(conn, false, nicId);
    };
    
    /**
     * Returns every port that points at the nic, so duplicate links can be counted, which is what
     * SwitchPortDAO2.checkUnique does.
     */
    private Collection findMultipleByNic(Connection conn, boolean forUpdate, final Integer nicId) throws SQLException {

        return new SqlStatementTemplate(conn) {
             protected String getSql() {
                 return " SELECT" + FIELDS +
             		" FROM" +
             		"    switch_port port" +
             		"    ,nic nic" +
             		"    ,dcm_object do" +
             		" WHERE" +
             		"    port.nic_id = ?" +
             		"    AND nic.nic_id = port.port_id" +
             		"    AND port.port_id = do.id";
             }

             protected void bindParams(PreparedStatement stmt) throws SQLException {
                 SqlStatementTemplate.setInteger(stmt, 1, nicId);
             }

             protected Object getValueObject(ResultSet rset) throws SQLException {
                 return newSwitchPort(conn, rset);
             }
         }.select(forUpdate);
    }
    
    public Collection findMultipleByNic(Connection conn, Integer nicId) throws SQLException {
        return findMultipleByNic(conn, false, nicId);
    };

    /**
     * Joins nic twice: nic is the port's own row, and connected_nic is the row that port.nic_id
     * points at. For example, if a server with system id 7 owns nic 42, a port whose nic_id is 42
     * is returned for connectedSystemId 7, whichever switch owns that port.
     */
    private Collection findByConnectedSystemId(Connection conn, boolean forUpdate, final int connectedSystemId) throws SQLException {

    	return new SqlStatementTemplate(conn) {
    		protected String getSql() {
    			return " SELECT" + FIELDS + " FROM" +
    			"    switch_port port" +
    			"    ,nic nic" +
    			"    ,dcm_object do" +
    			"    ,nic connected_nic" +
    			" WHERE" +
    			"    connected_nic.system_id = ?" +
    			"    AND nic.nic_id = port.port_id" +
    			"    AND port.port_id = do.id" +
    			"    AND connected_nic.nic_id = port.nic_id";
    		}

    		protected void bindParams(PreparedStatement stmt) throws SQLException {
    			stmt.setInt(1, connectedSystemId);
    		}

    		protected Object getValueObject(ResultSet rset) throws SQLException {
    			return newSwitchPort(conn, rset);
    		}
    	}.select(forUpdate);
    }

    public Collection findByConnectedSystemId(Connection conn, int connectedSystemId) throws SQLException {
    	return findByConnectedSystemId(conn, false, connectedSystemId);
    }
    
}
