package com.quasavio.util.crypt3;

/**
 * Helper class for command line test of the UNIX crypt3() encryption
 *
 */
public class Crypt3Test
{
  
	private static void usage()
	{
		System.out.println( "Usage: java " + Crypt3Test.class.getName() + "  salt  Encrypt_key "  );
		System.out.println( "Example: java " + Crypt3Test.class.getName() + "  ab  my_password "  );
	}

	  /**
	   * Main method of the class.. 
	   * @param args
	   */
	public static void main( String[] args )
	  {
	    // Takes exactly two arguments, salt first and then the value. Any other count prints usage
	    // and encrypts nothing.
	    if ( args.length == 2 )
	    {
	    	String salt = args[0];
	    	String value = args[1];
	    	System.out.println( "Encrypted value: " + Crypt3Util.crypt( salt, value ) );
	    }
	    else 
	      usage();
	    
	  }

}
