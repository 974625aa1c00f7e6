/*
 * Holds one rule of an access control list as a plain serializable record: aclId ties it to its
 * list, and it also stores a position number, a target string, a protocol, source and destination
 * subnet ids each with an optional first/last port pair, and an options string. The fields are
 * protected and reached through getters and setters. The class only stores values, checks no
 * ranges, and keeps Object's reference-based equals.
 */
package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;

/**
 * A single access rule within an access control list.
 */
public class AccessRule implements Serializable {

    public static final String IBM_COPYRIGHT
            = "Licensed Materials - Property of IBM\n" + "5724-F75\n" + "(C) Copyright IBM Corp.  2003\n"
                    + "All Rights Reserved\n"
                    + "US Government Users Restricted Rights -"
                    + "Use, duplication or \n"
                    + "disclosure restricted by GSA ADP Schedule"
                    + " Contract with IBM Corp.";

    /**
     * This is the only target value the shown code names. Target is a free String, so the
     * constructor and setTarget accept any value, including null.
     */
    public static final String TARGET_ALLOW = "ALLOW";

    protected int id;

    protected int aclId;

    protected String target;

    protected String protocol;

    protected int position;

    /**
     * Subnet ids are primitive ints, so a rule built with the no-argument constructor holds 0 here
     * rather than an absent value, unlike the port fields.
     */
    protected int sourceSubnetId;

    /**
     * Port bounds are Integer so that they can be null when no port is given. A caller that
     * unboxes a getter's result to int must handle null first.
     */
    protected Integer sourceFirstPort;

    protected Integer sourceLastPort;

    protected int destinationSubnetId;

    protected Integer destinationFirstPort;

    protected Integer destinationLastPort;

    protected String options;

    public AccessRule () {}

    /**
     * The argument order differs from the field order: position comes third, before target and
     * protocol. For example, new AccessRule(5, 2, 10, "ALLOW", ...) gives id 5, aclId 2 and
     * position 10. Values are stored as passed, and nothing compares a first port with its last
     * port.
     */
    public AccessRule(int id,
                      int aclId,
                      int position,
                      String target,
                      String protocol,
                      int sourceSubnetId,
                      Integer sourceFirstPort,
                      Integer sourceLastPort,
                      int destinationSubnetId,
                      Integer destinationFirstPort,
                      Integer destinationLastPort,
                      String options) {
        this.id = id;
        this.aclId = aclId;
        this.position = position;
        this.target = target;
        this.protocol = protocol;
        this.sourceSubnetId = sourceSubnetId;
        this.sourceFirstPort = sourceFirstPort;
        this.sourceLastPort = sourceLastPort;
        this.destinationSubnetId = destinationSubnetId;
        this.destinationFirstPort = destinationFirstPort;
        this.destinationLastPort = destinationLastPort;
        this.options = options;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    
    public int getAclId() {
        return aclId;
    }
    /**
     * Sets aclId, not the rule's own id, despite the parameter name.
     */
    public void setAclId(int id) {
        this.aclId = id;
    }


    public int getPosition() {
        return position;
    }
    public void setPosition(int position) {
        this.position = position;
    }


    public String getTarget() {
        return target;
    }
    public void setTarget(String target) {
        this.target = target;
    }


    public String getProtocol() {
        return protocol;
    }
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }
    

    public int getSourceSubnetId() {
        return sourceSubnetId;
    }
    /**
     * The parameter id is stored as sourceSubnetId; setDestinationSubnetId does the same for its
     * own field.
     */
    public void setSourceSubnetId(int id) {
        this.sourceSubnetId = id;
    }
    

    public int getDestinationSubnetId() {
        return destinationSubnetId;
    }
    public void setDestinationSubnetId(int id) {
        this.destinationSubnetId = id;
    }
    
    public String getOptions() {
        return options;
    }
    public void setOptions(String options) {
        this.options = options;
    }
    
    public Integer getSourceFirstPort() {
        return sourceFirstPort;
    }
    public void setSourceFirstPort(Integer sourceFirstPort) {
        this.sourceFirstPort = sourceFirstPort;
    }
    public Integer getSourceLastPort() {
        return sourceLastPort;
    }
    public void setSourceLastPort(Integer sourceLastPort) {
        this.sourceLastPort = sourceLastPort;
    }
    public Integer getDestinationFirstPort() {
        return destinationFirstPort;
    }
    public void setDestinationFirstPort(Integer destinationFirstPort) {
        this.destinationFirstPort = destinationFirstPort;
    }
    public Integer getDestinationLastPort() {
        return destinationLastPort;
    }
    public void setDestinationLastPort(Integer destinationLastPort) {
        this.destinationLastPort = destinationLastPort;
    }
}
