package com.quasavio.kanaha.datacentermodel.oracle;

import com.quasavio.kanaha.datacentermodel.util.SQLExceptionFormatter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * SQLException formatter for Oracle contraint violations.
 */
public abstract class AbstractContraintViolationFormatter implements SQLExceptionFormatter {
	
	/**
	 * Loaded on the first call to format(int, Object[]). Reads and writes happen only inside that
	 * synchronized method, so concurrent first calls load it once.
	 */
	private static ResourceBundle messages = null;
	
	/**
	 * Joins the names with ", ", for example [A, B, C] gives "A, B, C". An empty list gives an
	 * empty string. Every element must be a String or the cast fails.
	 */
	protected static String format(List names) {
		StringBuffer joined = new StringBuffer(100);
    	Iterator iter = names.iterator();
    	while (iter.hasNext()) {
    		String name = (String) iter.next();
    		joined.append(name);
    		if (iter.hasNext()) {
    			joined.append(", ");
    		}
    	}
    	return joined.toString();
	}
	
	protected static synchronized String format(int errorCode, Object[] objects) {
    	try {
    		if (messages==null) {
    			String pkg = AbstractContraintViolationFormatter.class.getPackage().getName();
    			messages = ResourceBundle.getBundle(pkg+".oerr");
    		}
    		// The bundle key is the error code padded to five digits, so 1 gives "00001". Longer
    		// codes are kept whole, so 123456 gives "123456".
    		DecimalFormat df = new DecimalFormat("00000");
    		String key = df.format(errorCode);
    		String msg = messages.getString(key);
    		return MessageFormat.format(msg, objects);
    	} catch (MissingResourceException mre) {
    		return null;
    	}
	}
	
	public String format(Connection conn, SQLException exc) throws SQLException {
        String msg = exc.getMessage();
        // The message must contain "(owner.name)". Without both parentheses or the dot, substring
        // throws, for example on "(X)".
        String constraintName = msg.substring(msg.indexOf('(')+1, msg.indexOf(')'));
        String ownerName = constraintName.substring(0, constraintName.indexOf('.'));
        String objectName = constraintName.substring(constraintName.indexOf('.')+1);
        // The statement is closed in the finally block even when the query or the formatting
        // throws.
        PreparedStatement stmt = conn.prepareStatement(getSql());
        try {
	        stmt.setString(1, ownerName);
	        stmt.setString(2, objectName);
	        ResultSet rset = stmt.executeQuery();
			return format(rset);
        } finally {
        	stmt.close();
        }
    }

	/**
	 * Returns the SQL statement query used to extract information about a constraint.
	 * The SQL must have 2 parameters:
	 * <ol>
	 * <li>The constrain's owner name.</li>
	 * <li>The constraint name.</li>
	 * </ol>
	 * The results  are ordered by <code>position</code>:
	 * <ol>
	 * <li>CONSTRAINT_NAME VARCHAR</li>
	 * <li>TABLE_NAME VARCHAR</li>
	 * <li>COLUMN_NAME VARCHAR</li>
	 * <li>POSITION</li>
	 * </ol>
	 * 
	 * @return SQL query
	 */
	protected abstract String getSql();

	/**
	 * Formats the whole result as a String using the just fetched result set.
	 * 
	 * @param rset result set
	 * @return original constraint or unique index information
	 * @throws SQLException if a database error occurs while fetching data
	 */
	protected abstract String format(ResultSet rset) throws SQLException;
}
