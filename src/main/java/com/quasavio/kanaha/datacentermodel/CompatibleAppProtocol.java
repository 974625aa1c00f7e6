/*
 * Serializable holder for a pair of application protocol ids, one client side and one host side;
 * both stay at -1 until set through the two-argument constructor or the setters.
 */
package com.quasavio.kanaha.datacentermodel;

import java.io.Serializable;

public final class CompatibleAppProtocol implements Serializable{
    
    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Acme\n" +
                                                "5724-F75\n" +
                                                "(C) Copyright Acme Corp.  2003\n" +
                                                "All Rights Reserved\n" +
                                                "US Government Users Restricted Rights -Use, duplication or \n" +
                                                "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";    
    
    /**
     * The -1 defaults are what the no-argument constructor leaves in place.
     */
    private int  clientAppProtocolID = -1;
    private int  hostAppProtocolID   = -1;
    
    public CompatibleAppProtocol(){}
    
    /**
     * Stores both ids as given, with no range or equality checks.
     */
    public CompatibleAppProtocol(int clientAppProtocolID, int hostAppProtocolID){
        this.clientAppProtocolID = clientAppProtocolID;
        this.hostAppProtocolID = hostAppProtocolID;        
    }
    
    public int getClientAppProtocolID(){
        return clientAppProtocolID;
    }

    public int getHostAppProtocolID(){
        return hostAppProtocolID;
    }

    public void setClientAppProtocolID(int clientAppProtocolID){
        this.clientAppProtocolID = clientAppProtocolID;
    }

    public void setHostAppProtocolID(int hostAppProtocolID){
        this.hostAppProtocolID = hostAppProtocolID;
    }   
    
}
