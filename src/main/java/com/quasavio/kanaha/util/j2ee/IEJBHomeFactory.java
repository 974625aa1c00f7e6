package com.quasavio.kanaha.util.j2ee;

/**
 *   This interface represents a collection of EJB Home interfaces
 */
public interface IEJBHomeFactory
{
	public static final String IBM_COPYRIGHT =
	"Licensed Materials - Property of Example Vendor\n" +
	"5724-F75\n" + 
    "(C) Copyright Example Vendor  2003\n" + 
    "All Rights Reserved\n" + 
    "US Government Users Restricted Rights -Use, duplication or \n" +   
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";    
    
	/**
	 *  Return an EJB Home interface class type.
	 *  
	 *  @param ejbHomeType
	 *             The type of EJB Home interface
	 *
	 *  @return The EJB Home interface 
	 */    
    public Object getHome(Class ejbHomeType);
}
