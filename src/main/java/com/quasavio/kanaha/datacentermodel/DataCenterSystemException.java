package com.quasavio.kanaha.datacentermodel;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaSystemException;

import java.sql.SQLException;

/**
 * The base class for data center model system exceptions.
 */
public class DataCenterSystemException
    extends KanahaSystemException
{

    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of IBM\n"
            + "5724-F75\n"
            + "(C) Copyright IBM Corp.  2003\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Constructor for SystemException.
     * @param _error The sql exception
     */
    public DataCenterSystemException(SQLException _error)
    {
        // Every exception built from an SQLException carries ErrorCode.dcmSqlException, and the
        // SQLException becomes the nested exception that getSqlException reads.
        super(ErrorCode.dcmSqlException, _error);
    }

    /**
     * Constructor for SystemException.
     * @param errorCode The system exception error code.
     */
    public DataCenterSystemException(ErrorCode errorCode)
    {
        super(errorCode);
    }

    /**
     * Constructor for SystemException.
     * @param errorCode The system exception error code.
     * @param nestedException The nested exception.
     */
    public DataCenterSystemException(ErrorCode errorCode, Throwable nestedException)
    {
        super(errorCode, nestedException);
    }

    /**
     * Constructor for DataCenterSystemException.
     * @param errorCode The system exception error code.
     * @param additionalInfo The additional information.
     * @param nestedException The nested exception.
     */
    public DataCenterSystemException(
        ErrorCode errorCode,
        String additionalInfo,
        Throwable nestedException)
    {
        super(errorCode, additionalInfo, nestedException);
    }

    /**
     * Constructor for DataCenterSystemException.
     * @param errorCode The system exception error code.
     * @param additionalInfos The additional information.
     */
    public DataCenterSystemException(ErrorCode errorCode, String[] additionalInfos)
    {
        super(errorCode, additionalInfos);
    }

    /**
     * Get the nested exception, casted as a SQLException.
     * @return the underlying SQLException or null if not present
     */
    public SQLException getSqlException()
    {
        // Returns null both when there is no nested exception and when the nested one is not an
        // SQLException, because instanceof is false for null.
        SQLException sqlException = null;
        Throwable th = getNestedException();

        if (th instanceof SQLException)
            sqlException = (SQLException) getNestedException();

        return sqlException;
    }
}
