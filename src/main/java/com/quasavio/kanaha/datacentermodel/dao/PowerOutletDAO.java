/*
 * Declares the calls for power outlets, keyed by power unit id plus an outlet number held as a
 * String; insert returns void, and delete and findByPrimaryKey take that pair.
 */
package com.quasavio.kanaha.datacentermodel.dao;

import com.quasavio.kanaha.datacentermodel.PowerOutlet;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;

public interface PowerOutletDAO {

    public void insert(Connection conn, PowerOutlet value) throws SQLException;

    public void update(Connection conn, PowerOutlet value) throws SQLException;

    public void delete(Connection conn, int powerUnitId, String outletNumber) throws SQLException;

    public PowerOutlet findByPrimaryKey(Connection conn, int powerUnitId, String outletNumber) throws SQLException;

    /**
     * The device id is an Integer, so null can be passed; the unit finder takes a plain int.
     */
    public Collection findByDeviceId(Connection conn, Integer deviceId) throws SQLException;

    public Collection findByPowerUnitId(Connection conn, int powerUnitId) throws SQLException;
}
