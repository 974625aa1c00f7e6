// Stand-in for the DB2 JDBC driver's COM.ibm.db2.jdbc.DB2Exception. Only the members the project
// calls: an SQLException that also carries the DB2 message tokens (SQLERRMC).
package COM.ibm.db2.jdbc;

import java.sql.SQLException;

public class DB2Exception extends SQLException {

    private final String errmc;

    public DB2Exception(String reason, String sqlState, int sqlCode, String errmc) {
        super(reason, sqlState, sqlCode);
        this.errmc = errmc;
    }

    /**
     * @return the message tokens of the error, for example "TBSPACEID=2,TABLEID=5,COLNO=3"
     */
    public String getErrmc() {
        return errmc;
    }
}
