/*
 * An empty interface: it declares no methods for implementers to provide.
 */
package com.quasavio.kanaha.datacentermodel.dao;

public interface TCDriverDAO {
}
