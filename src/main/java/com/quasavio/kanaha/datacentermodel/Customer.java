/*
 * Customer is a DcmObject subtype with no state of its own; both constructors pass straight to the
 * matching DcmObject constructors.
 */
package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

public class Customer extends DcmObject{

  public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme\n" +
                                              "5724-F75\n" +
                                               "(C) Copyright Acme Corp.  2003\n" +
                                               "All Rights Reserved\n" +
                                               "US Government Users Restricted Rights -Use, duplication or \n" +
                                               "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

  public Customer() {
   super();
  }

  /**
   * Forwards id, type, lockedUntil and name unchanged to the DcmObject constructor, in the same
   * order.
   */
  public Customer(final int id,
                  final DcmObjectType dcmObjectType,
                  final Date lockedUntil,
                  final java.lang.String name) {
    super(id, dcmObjectType, lockedUntil, name);
  }

 }
