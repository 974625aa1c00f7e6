package com.quasavio.kanaha.util;

import com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Callback handler that answers login callbacks with a fixed username and
 * password by delegating to the WebSphere callback handler.
 */

public class UsernamePasswordCallbackHandler implements CallbackHandler {
    public static final String IBM_COPYRIGHT =
    "Licensed Materials - Property of ExampleCo\n"+
    "5724-F75\n"+
    "(C) Copyright ExampleCo  2003\n"+
    "All Rights Reserved\n"+
    "US Government Users Restricted Rights -"+
    "Use, duplication or \n"+
    "disclosure restricted by GSA ADP Schedule "+
    "Contract with ExampleCo.";

	/**
	 * WebSphere specific CallbackHandler that does the Callback processing.
	 */
	private WSCallbackHandlerImpl wsCallbackHandler;

	/**
	 * The constructor
	 *
	 * @param username UserName for logging in
	 * @param password Password for logging in
	 */
	public UsernamePasswordCallbackHandler(String username, char[] password) {
		// The char[] password is turned into a String, because the WebSphere handler is given a
		// String.
		this.wsCallbackHandler =
			new WSCallbackHandlerImpl(username, new String(password));
	};

	/**
	 * The constructor
	 *
	 * @param username UserName for logging in
	 * @param password Password for logging in
	 */
	public UsernamePasswordCallbackHandler( String username, String password) {
		this.wsCallbackHandler = new WSCallbackHandlerImpl(username, password);
	};

	/**
	 * Method to handle the call backs
	 *
	 * @param callbacks - call backs for this handler
	 */
	public void handle(Callback[] callbacks)
		throws UnsupportedCallbackException, IOException {
		this.wsCallbackHandler.handle(callbacks);
	};
};
