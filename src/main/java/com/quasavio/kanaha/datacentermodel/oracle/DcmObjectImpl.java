/*
 * DcmObject subclass that the data-access classes in this package instantiate. It adds no instance
 * state or behaviour of its own beyond its two constructors.
 */
package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.DcmObject;
import com.quasavio.kanaha.datacentermodel.DcmObjectType;

import java.util.Date;

public class DcmObjectImpl extends DcmObject {

  /**
   * Static notice text; it is not part of any object's state.
   */
  public static final String IBM_COPYRIGHT = new StringBuilder()
      .append("Licensed Materials - Property of Acme Systems\n")
      .append("5724-F75\n")
      .append("(C) Copyright Acme Systems.  2003\n")
      .append("All Rights Reserved\n")
      .append("US Government Users Restricted Rights -")
          .append("Use, duplication or \ndisclosure restricted ")
          .append("by GSA ADP Schedule Contract with Acme Systems.")
      .toString();


  /**
   * Used by DcmObjectDAO.newDcmObject, which then fills every field through setters.
   */
  public DcmObjectImpl() {
  }

  /**
   * Constructor which just passes data to base class
   * @param id
   * @param type
   * @param lockedUntil
   * @param name
   */
  public DcmObjectImpl(int id, DcmObjectType type, Date lockedUntil, String name) {
    super(id, type, lockedUntil, name);
  }
}
