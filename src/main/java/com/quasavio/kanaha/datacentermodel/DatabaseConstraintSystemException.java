package com.quasavio.kanaha.datacentermodel;

import com.quasavio.kanaha.util.exception.ErrorCode;

import java.sql.SQLException;

/**
 * <p>A specialized data center system exception class for database constraint related errors.</p> 
 */
public class DatabaseConstraintSystemException
    extends DataCenterSystemException
{
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of IBM\n"
            + "5724-F75\n"
            + "(C) Copyright IBM Corp.  2003\n"
            + "All Rights Reserved\n"
            + "US Government Users Restricted Rights -Use, duplication or \n"
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Constructor for DatabaseConstraintSystemException.
     * @param _error The SQL Exception.
     */
    public DatabaseConstraintSystemException(SQLException _error)
    {
        // Delegates to the SQLException constructor of the parent, so this exception also gets
        // ErrorCode.dcmSqlException and getSqlException returns the given error.
        super(_error);
    }

    /**
     * Constructor for DatabaseConstraintSystemException.
     * @param errorCode The system exception error code.
     */
    public DatabaseConstraintSystemException(ErrorCode errorCode)
    {
        // Use this constructor when the constraint error is raised without an underlying
        // SQLException; getSqlException then returns null.
        super(errorCode);
    }

    /**
     * Constructor for DatabaseConstraintSystemException.
     * @param errorCode The system exception error code.
     * @param additionalInfos The additional information.
     */
    public DatabaseConstraintSystemException(ErrorCode errorCode, String[] additionalInfos)
    {
        super(errorCode, additionalInfos);
    }

}
