package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.Vlan;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface VlanDAO {

    /**
     * Insert this VLAN into the repository.
     */
    public int insert(Connection connection, Vlan obj) throws SQLException;
    /**
     * Update this VLAN in the repository.
     */
    public void update(Connection connection, Vlan obj) throws SQLException;
    /**
     * Delete the given VLAN from the repository.
     */
    public void delete(Connection pConnection, int pID)	throws SQLException;

    /**
     * Return the object with the given primary key.
     */
    public Vlan findByPrimaryKey(Connection pConnection, int pID)
	throws SQLException;
    /**
     * A VLAN number is looked up together with a fabric id, so the same number can occur in other
     * fabrics.
     */
    public Vlan findByVlanNumberAndFabricId(Connection pConnection, int pVlanNumber, int pSwitchFabricId)
	throws SQLException;
    public Collection findAll(Connection pConnection)
	throws SQLException;
    public Collection findInMaintenance(Connection pConnection)
	throws SQLException;   
    public Collection findBySwitchFabricId(Connection pConnection, int pSwitchFabricId)
	throws SQLException;
    /**
     * Lists VLANs by switch or by fabric; both ids are ints.
     */
    public Collection findBySwitchId(Connection pConnection, int pSwitchId)
	throws SQLException;

}
