// Stand-in for com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl, from the
// application server's runtime that no registry serves. Only the members the project calls: it
// answers name and password callbacks with the user and password it was made with.
package com.ibm.websphere.security.auth.callback;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

public class WSCallbackHandlerImpl implements CallbackHandler {

    private final String user;
    private final String password;

    public WSCallbackHandlerImpl(String user, String password) {
        this.user = user;
        this.password = password;
    }

    /**
     * Fills every NameCallback and PasswordCallback. Any other callback throws
     * UnsupportedCallbackException.
     */
    public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
        for (int i = 0; i < callbacks.length; i++) {
            if (callbacks[i] instanceof NameCallback) {
                ((NameCallback) callbacks[i]).setName(user);
            } else if (callbacks[i] instanceof PasswordCallback) {
                ((PasswordCallback) callbacks[i]).setPassword(password.toCharArray());
            } else {
                throw new UnsupportedCallbackException(callbacks[i]);
            }
        }
    }
}
