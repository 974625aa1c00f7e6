package com.quasavio.kanaha.util;

public final class DatabaseType {
    /**
     * IBM Copyright Notice
     */
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM" 
		+ "\n5724-F75"
		+ "\n(C) Copyright IBM Corp.  2003" 
		+ "\nAll Rights Reserved" 
		+ "\nUS Government Users Restricted Rights -Use, duplication or" 
		+ " \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Neither field is final, so assigning one changes the value every later reader sees.
	 */
	public static String OracleDatabase = "oracle";
	public static String DB2Database = "db2";
}
