// Part of the stand-ins for the Oracle and DB2 JDBC drivers (oracle.jdbc.pool, COM.ibm.db2.jdbc),
// whose servers can't be had: HSQLDB answers for them. Both servers take "do" as a table alias,
// which the project's SQL gives dcm_object ("dcm_object do", "do.id"), and HSQLDB does not, so
// the connections the stand-in data sources hand out pass every SQL text through here, where that
// alias becomes "dobj". Nothing else in the SQL is changed.
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Statement;
import java.util.regex.Pattern;

public class DialectConnection implements InvocationHandler {

    private static final Pattern ALIAS = Pattern.compile("(?i)\\b(dcm_object\\s+)do\\b");
    private static final Pattern COLUMN = Pattern.compile("(?i)\\bdo\\.");

    private final Object target;

    private DialectConnection(Object target) {
        this.target = target;
    }

    public static Connection wrap(Connection conn) {
        return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
                new Class[] { Connection.class }, new DialectConnection(conn));
    }

    static String translate(String sql) {
        return COLUMN.matcher(ALIAS.matcher(sql).replaceAll("$1dobj")).replaceAll("dobj.");
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (args != null && args.length > 0 && args[0] instanceof String
                && !method.getName().startsWith("set") && !method.getName().startsWith("get")) {
            args[0] = translate((String) args[0]);
        }
        try {
            Object result = method.invoke(target, args);
            if (result instanceof Statement && method.getName().equals("createStatement")) {
                return Proxy.newProxyInstance(Statement.class.getClassLoader(),
                        new Class[] { Statement.class }, new DialectConnection(result));
            }
            return result;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
