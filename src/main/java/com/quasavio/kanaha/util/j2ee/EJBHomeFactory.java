/*
 * Process-wide cache of EJB home objects, one for each home interface class. On the first request
 * for an interface, getHome reads that interface's static COMP_NAME string by reflection, looks
 * the name up in a new JNDI context, narrows the result to the interface and caches it. Any
 * failure is logged and thrown as an unchecked KanahaSystemException, and the context is closed in
 * every case.
 */
package com.quasavio.kanaha.util.j2ee;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaSystemException;

import java.util.HashMap;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.apache.log4j.Logger;

public class EJBHomeFactory implements IEJBHomeFactory
{
	public static final String IBM_COPYRIGHT =
	"Licensed Materials - Property of Example Vendor\n" +
	"5724-F75\n" + 
    "(C) Copyright Example Vendor  2003\n" + 
    "All Rights Reserved\n" + 
    "US Government Users Restricted Rights -Use, duplication or \n" +   
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";        
    	
    private static Logger log = Logger.getLogger(EJBHomeFactory.class);
	private Map homes = new HashMap();
	private static EJBHomeFactory factory;
	
	private EJBHomeFactory()
	{
		super();
	}
	
	/**
	 *	Only one factory is needed per process.
	 */
	public static synchronized IEJBHomeFactory getFactory()
	{
		// The check and the creation both run under the class lock, so concurrent first callers
		// get the same instance.
		if (factory == null)
		{
			factory = new EJBHomeFactory();
		}
	
		return factory;
	}
	
    /**
     *      
     * @see com.quasavio.kanaha.util.j2ee.IEJBHomeFactory#getHome(Class)
     */
    public synchronized Object getHome(Class iface)
    {
    	// If we've tried to get this home before, it should have been stored.
    	Object home = homes.get(iface);
		
    	// Only successful lookups are stored, so a failed lookup is tried again on the next call
    	// for the same interface.
    	if (home == null)
    	{
    		Context ctx = null;
    		
    		try
    		{
    			ctx = getInitialContext();
				String name = getJndiName(iface);

    			log.debug(
    				"JNDI lookup of name " + 
					name);
    			
    			// Look up the home in JNDI
				Object objref = ctx.lookup(name);
    			
    			// Don't want to store a home that's the wrong type
    			home = PortableRemoteObject.narrow(objref, iface);
    			homes.put(iface, home);
    		}
    		catch (Exception e)
    		{
    			// Reflection errors, NamingException and narrowing failures are all reported as
    			// ejbCannotGetHome, with the original exception nested.
    			KanahaSystemException kEx =
    				new KanahaSystemException(
    					ErrorCode.ejbCannotGetHome,
    					e);
    			
    			log.error(kEx.getLogString());
    			
    			throw kEx;
    		}
    		finally
    		{
    			// closeContext skips a null context, which is what remains when creating the
    			// InitialContext itself failed.
    			closeContext(ctx);
    		}
    	}    	
    	
    	// convenience method; no need to cast
    	return home;
    }

	private Context getInitialContext() throws NamingException
	{
   		return new InitialContext();
	}

	private void closeContext(Context ctx)
	{
		try
		{
			if (ctx != null)
			{
				ctx.close();
			}
		}
		catch (NamingException e)
		{
			// A failure to close is logged and swallowed, so it never replaces the home just found
			// or the exception already being thrown.
			KanahaSystemException kEx =
				new KanahaSystemException(
					ErrorCode.unexpectedKanahaException,
					e);
			
			log.error(kEx.getLogString());
		}
	}
	
	/**
	 * getDeclaredField finds only a field declared on the interface itself; get(null) works
	 * because interface fields are static.
	 */
	private String getJndiName(Class iface)
		throws NoSuchFieldException, IllegalAccessException
	{
		// Get JNDI name from reflection
		return 
			(String)(iface
				.getDeclaredField("COMP_NAME")
					.get(null));
	}
}
