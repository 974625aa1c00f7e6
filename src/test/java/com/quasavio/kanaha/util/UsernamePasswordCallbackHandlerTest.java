/*
 * Checks that UsernamePasswordCallbackHandler fills a NameCallback and a PasswordCallback, passed
 * together, with the user name and password given to its constructor.
 */
package com.quasavio.kanaha.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;

import org.junit.Test;

public class UsernamePasswordCallbackHandlerTest {

    @Test
    public void answersNameAndPasswordCallbacks() throws Exception {
        NameCallback name = new NameCallback("Username: ");
        PasswordCallback password = new PasswordCallback("Password: ", false);
        new UsernamePasswordCallbackHandler("admin", "secret".toCharArray())
                .handle(new Callback[] {name, password});
        assertEquals("admin", name.getName());
        // getPassword returns a char array, so the contents are compared element by element.
        assertArrayEquals("secret".toCharArray(), password.getPassword());
    }
}
