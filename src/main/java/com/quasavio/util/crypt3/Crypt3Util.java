package com.quasavio.util.crypt3;

import org.apache.commons.codec.digest.UnixCrypt;

/**
 * UNIX crypt(3) encryption of a value with a two-character salt.
 */
public class Crypt3Util
{
	/**
	 * Returns the crypt(3) result of value with salt, 13 characters starting with the salt. For
	 * salt "ab" and value "my_password" it is "abJm7DBHbje86".
	 */
	public static String crypt( String salt, String value )
	{
		return UnixCrypt.crypt( value, salt );
	}
}
