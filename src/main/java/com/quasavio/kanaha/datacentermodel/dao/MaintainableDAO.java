/*
 * Declares no methods; it serves only as a type name.
 */
package com.quasavio.kanaha.datacentermodel.dao;

public interface MaintainableDAO {
}
