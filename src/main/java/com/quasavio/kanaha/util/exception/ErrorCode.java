/*
 * Defines a fixed set of numbered, named error codes, each carrying the message text registered
 * for its name in a properties file. Each public constant is built by the private constructor,
 * which adds its category's base to a per-category id, registers the instance in two static maps
 * keyed by lower-cased name and by the code's decimal text, and then reads its message from a
 * Properties set that the first construction loads once and caches. Java runs static initializers
 * in textual order, so the logger, the map fields and the load flag are declared above the
 * constants and are ready before the first constant triggers registration and loading. Name
 * lookups go through the shared name map. A package-private three-argument constructor builds
 * instances that skip registration and message loading entirely.
 */
package com.quasavio.kanaha.util.exception;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import org.apache.log4j.Logger;

/***************************************************************************************************
 * This class encapsulates error codes that a Kanaha function can throw as an exception. Each error code
 * includes a numeric code, a symbolic name and the message that is registered for that name
 * in the resource file exceptionMsg.prop.
 * <p>
 * This class includes static references of predefined error codes categorized according
 * to the Kanaha component they originate from (e.g. Deployment Engine, Workload Modeler etc.).
 * To define new codes, create a new static reference under the appropriate category or create 
 * a new Category, if you have a new scope of error codes. Make sure 
 * that the resource file exceptionMsg.prop has an entry for the new name.
 */
public class ErrorCode  implements Serializable {

    
    /***********************************************************************************************
     * IBM Copyright message
     **********************************************************************************************/
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of IBM\n5724-F75\n" +
        "(C) Copyright IBM Corp.  2003\nAll Rights Reserved\n" +
        "US Government Users Restricted Rights -Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    //////////////////////////////////////////////////////////////////////////////////////////////////    
    // private instance variables

    private static transient Logger log = 
        Logger.getLogger(ErrorCode.class);
	/**
	 * Holds the final number, category base plus id, for example 1000 + 5 = 1005; it stays zero
	 * only until a constructor runs. As an instance field it is written out on serialization, and
	 * a deserialized copy is a new object, so compare such copies with the constants by code or
	 * name rather than with ==.
	 */
	private int                       code = 0;
	/**
	 * The symbolic name serves as two different keys: lower-cased, it keys the name map; as given
	 * and case-sensitive, it keys the message lookup in the properties file. Two names that differ
	 * only in case therefore clash in the map but not in the file.
	 */
	private String                    name = "";
	/**
	 * For instances built by the private constructor this is the properties entry for the name, or
	 * an empty string when there is none, never null; the three-argument constructor stores
	 * whatever it is given, including null.
	 */
	private String                    message = "";
	
    //////////////////////////////////////////////////////////////////////////////////////////////////
    // constructors

	/*******************************************************************************************
	 * Creates a new ErrorCode instance. To link this instance to 
	 * an exception message make sure that an attribute in the resource file
	 * exceptionMsg.prop exists with the same name
	 * passed as a value to this constructor.
	 * 
	 * @param category		indicates which category this error code belongs to
	 * @param codeId		an assigned error code to this instance
	 * @param name			a symbolic error code. It must also be specified in 
	 * 						exceptionMsg.prop along with its corresponding exception message.
	 */
	private ErrorCode(Category category, int codeId, String name) {
		// Worked example: Category.deploymentEngine has base 1000, so codeId 5 gives 1005. Nothing
		// here checks that an id stays below the next category's base; the duplicate-code check in
		// addToList is the only thing that notices two constants landing on the same number.
		this.code = category.getBaseErrorCode() + codeId;
		// The name must be assigned before the two calls below, because both read it back through
		// getName().
		this.name = name;
		// Registration comes before the message lookup, so on the very first construction the name
		// map already holds this instance when loadExceptionMessages walks it to report missing
		// entries.
		addToList(this);
		// Only the first call anywhere loads the properties file; later calls read the cached set.
		// A duplicate name or code is merely logged during registration, so the instance is still
		// completed and still receives its message.
		this.message = getExceptionMessage(this);
	}

    /**
     * Takes the final code and message as given: no category base is added, the instance is not
     * put in either map, and the properties file is not consulted. getErrorCode therefore never
     * finds an instance built this way, and the duplicate checks never see it.
     */
    ErrorCode(int code, String name, String message) {
        this.code = code;
        this.name = name;
        this.message = message;
    } //constructor
    
    //////////////////////////////////////////////////////////////////////////////////////////////////
    // public methods

    /******************************************************************************************
     * Static ErrorCodes, once they are assigned a code and name, cannot change. Note that both
     * the name and code have to be unique for an instance; otherwise an error message is logged.
     ****************************************************************************************** */
    
    private static transient HashMap exceptionMapByName = null;
    /**
     * Maps the code's decimal text, such as "1201", to its instance. Only addToList touches it,
     * and only to notice a second constant with the same number; no lookup by code reads from it.
     */
    private static transient HashMap exceptionMapByCode = null;

    /**
     * Creates the name map on first use. The field's explicit null initializer has already run
     * before any constant is built only because it is declared above the constants; declared below
     * them, that initializer would run afterwards and wipe every registration.
     */
    private static HashMap getExceptionMapByName() {
        if (exceptionMapByName == null) {
            exceptionMapByName = new HashMap();
        }
        return exceptionMapByName;        
    }
	/**
	 * Same lazy creation as the name map. Its only caller is the synchronized addToList, so
	 * creation always happens under the class lock.
	 */
	private static HashMap getExceptionMapByCode() {
	    if (exceptionMapByCode == null) {
	        exceptionMapByCode = new HashMap();
	    }
	    return exceptionMapByCode;        
	}
    
    /**
     * Registers one instance under both keys. Being static synchronized, it locks on the class, so
     * two registrations cannot interleave their check-then-put steps.
     */
    private static synchronized void addToList(ErrorCode errorCode) {
        String errorCodeKey;
        
        // toLowerCase() uses the default locale, and getErrorCode lower-cases its argument the
        // same way, which keeps keys and lookups consistent. Example: "FileNotFound" and
        // "fileNotFound" both become "filenotfound".
        errorCodeKey = errorCode.getName().toLowerCase();
        // On a repeated name the earlier instance stays in the map and the later one is only
        // logged, so getErrorCode keeps returning the first constant registered under that name.
        if (getExceptionMapByName().get(errorCodeKey) != null) {
            log.error("An error code named '" + errorCode.getName() + "' already exists.");
        }
        else {
            // Stored under the lower-cased key, while the instance itself keeps the original
            // spelling for getName and for the message lookup.
            getExceptionMapByName().put(errorCodeKey, errorCode);
        }
        
        // Concatenating with an empty string turns the int into its decimal text; code 1201
        // becomes the key "1201".
        errorCodeKey = "" + errorCode.getCode();
        // A repeated number is logged and the first holder kept. The name and code checks are
        // independent, so an instance can end up stored under its name but refused under its code,
        // or the other way round.
        if (getExceptionMapByCode().get(errorCodeKey) != null) {
            log.error("The error code = " + errorCodeKey + " already exists.");
        }
        else {
            // Stored only when the number is new. This map exists solely for the duplicate check
            // above.
            getExceptionMapByCode().put(errorCodeKey, errorCode);
        }
    }
    
    /**
     * Finds a registered constant by name, ignoring case, because it lower-cases its argument the
     * same way registration did. Returns null when no constant registered that name, including any
     * instance built by the three-argument constructor. A null argument fails with a
     * NullPointerException from toLowerCase.
     */
    static ErrorCode getErrorCode(String name)
    {
        // The raw HashMap returns Object, hence the cast; a miss gives null rather than an
        // exception.
        return (ErrorCode) getExceptionMapByName().get(name.toLowerCase());
    }
    
    /**
     * Returns the text fixed at construction. An empty string means the properties file was
     * missing, unreadable, or had no entry under this exact name.
     */
    public String getMessage()
    {
        return this.message;
        }
  
    
    /*******************************************************************************************
	 * Loads the exception messages from exceptionMsg.prop, which is looked up next to this class,
	 * and logs every registered error code that has no message in the file.
	 * Not only the number codes have to be unique but also the names that uniquely identify a code.
	 * If a name is used twice in the exceptionMsg.prop then only
	 * the last definition of the exception message is used.
	 * 
	 * @return 				the loaded messages, an empty set if the file is missing,
	 * 						or null if the file cannot be read.
	 */
    private static Properties loadExceptionMessages() {

        
        // A relative resource name is resolved against this class's package. The file must
        // therefore be at com/quasavio/kanaha/util/exception/exceptionMsg.prop on the class
        // path.
        String exceptionResourceName = "exceptionMsg.prop";

        // Stays null if the resource is not found, and the code below treats that null as a
        // missing file, not as an error.
        InputStream messageInputStream = null;
        try {
            // Class.getResourceAsStream reports a missing resource by returning null rather than
            // throwing, so the catch below only covers unexpected failures during the lookup
            // itself.
            messageInputStream = ErrorCode.class.getResourceAsStream(exceptionResourceName);
        } catch (Exception e) {
            log.error("Exception Message File not found:" + exceptionResourceName);
            // A null result tells getExceptionMessage that the file could not be opened; it
            // substitutes an empty set and never tries again.
            return null;
            }
        
        // The set is created before the null check, so a missing file and an empty file yield the
        // same empty result.
        Properties exceptionMessagesProp = new Properties();
        // With an empty set every message resolves to an empty string, and getExceptionMessage
        // logs nothing per code, because it only reports missing names when the set is non-empty.
        if (messageInputStream == null) {
            return exceptionMessagesProp;
            }
        
        try {
            // Properties.load reads key=value lines, and a key given twice keeps its last value.
            // An InputStream is decoded as ISO 8859-1, so other characters in the file need
            // escapes.
            exceptionMessagesProp.load(messageInputStream);
        } catch (IOException ex) {
            log.error("Exception Message File could not be loaded:");
            log.error(ex);
            // A read failure discards anything partly loaded and returns null, which the caller
            // again turns into an empty set. The finally block still closes the stream before this
            // return completes.
            return null;
        } finally {
            try {
                // The close runs on both the success and the failure path. A failure to close is
                // only logged and does not change what is returned.
                messageInputStream.close();
            } catch (IOException e) {
                log.error(e);
            }
            }

        /////////////////////////////////////////////////////////////////////////////
        // Now verify if each error code defined in the code have the corresponding
        // message in the prop file    
        /////////////////////////////////////////////////////////////////////////////

        Iterator iter = getExceptionMapByName().values().iterator();
        // This walk sees the name map as it is at load time. Loading is triggered by the first
        // constant built through the private constructor, right after it registers, so the map
        // then holds just that one constant; every later constant is checked on its own in
        // getExceptionMessage.
        while (iter.hasNext()) {
            ErrorCode errorCode = (ErrorCode) iter.next();
            // The lookup uses the exact name, not the lower-cased map key, so a property key must
            // match the constant's name letter for letter.
            if (exceptionMessagesProp.getProperty(errorCode.getName()) == null) {
                log.error("No error message for error code=" + errorCode.getName() + ".");
            }
        }

        // The set is returned even when some names lack entries; those gaps only produce log lines
        // and later resolve to empty messages.
        return exceptionMessagesProp;
    }
	
    /**
     * Message set cached for every later construction; it is assigned once, on the first call to
     * getExceptionMessage, and never replaced.
     */
    private static transient Properties exceptionMessages;
    /**
     * Declared above the constants so that its false initializer has already run when the first
     * constant triggers the load. Together with the cached set it ensures the file is read at most
     * once per loading of the class.
     */
    private static transient boolean areMessagesLoaded = false;
    
	/**
	 * Static synchronized, so the load-once check, the load itself and the assignment to the two
	 * cached fields all happen under the class lock. Returns the entry for the instance's exact
	 * name, or an empty string when there is none.
	 */
	private static synchronized String getExceptionMessage(ErrorCode excType)
	{
        // The messages are loaded once and not every time an object is constructed.
        
        if (areMessagesLoaded == false) {
            // Runs inside this synchronized method, so the file read and the walk of the name map
            // in loadExceptionMessages also hold the class lock.
            exceptionMessages = loadExceptionMessages();
            // A null from an unreadable file is replaced by an empty set. The flag can then be
            // set, and the lookups below never touch a null set.
            if (exceptionMessages == null) {
                exceptionMessages = new Properties();
            }
            // Set after the cache is filled, whatever the outcome, so a missing or unreadable file
            // is tried only once and later constructions skip straight to the lookup.
            areMessagesLoaded = true;
            }
        
		// No default properties are attached to this set, so getProperty is a plain key lookup and
		// returns null for an absent name.
		String returnMessage = exceptionMessages.getProperty(excType.getName());
		if (returnMessage == null) {
			// An empty set means the file was absent, unreadable or had no entries, and then no
			// per-name error is logged. With a non-empty file, each constant whose name has no
			// entry logs one error here.
			if (!exceptionMessages.isEmpty())
				log.error("No error message for error code=" + excType.getName() + ".");
			// Empty rather than null, so getMessage never returns null for constants built by the
			// private constructor.
			return "";
		}
		else
			return returnMessage;		
	}

	/**
	 * @return	the error code of this error
	 */
	public int getCode() {
		// The full number, base plus id; for example variableNotFound returns 1000 + 200 + 1 =
		// 1201.
		return code;
	}
	
	/**
	 * @return	the name of this error
	 */
	public String getName() {
		// Returns the name exactly as passed to the constructor, in its original case, not the
		// lower-cased map key.
		return name;
	}

	/**
	 * @return	the string representation of this error code
	 */
	public String toString() {
		// Example: fileNotFound prints as Name:fileNotFound,Code:1. The message text is not
		// included.
		return ("Name:" + this.getName() + ",Code:" + this.getCode());
	}

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // inner classes

	/***********************************************************************************************
	 * This class encapsulates a scope in Kanaha within which a range of error codes is valid.
	 * The code of an error is the base of its category plus its code id.
	 */
	static public class Category {
		    
        //////////////////////////////////////////////////////////////////////////////////////////////////
        // public data & constants

		public static final transient Category generic			= new Category(0);
		/**
		 * Base 1000. Ids in this category go up to 471 through two offsets defined further down,
		 * 200 and 400, so deployment codes fall between 1000 and 1471, well below the controller
		 * base of 2000.
		 */
		public static final transient Category deploymentEngine	= new Category(1000);
		/**
		 * Base 2000; the controller constants use ids 0 to 4, giving codes 2000 to 2004.
		 */
		public static final transient Category controller		= new Category(2000);
		/**
		 * Base 3000; data center ids are 1 to 16 and 100 to 102, giving 3001 to 3016 and 3100 to
		 * 3102, so no constant uses 3000 itself.
		 */
		public static final transient Category dataCenter		= new Category(3000);
		/**
		 * Base 4000; input subsystem ids 0 to 16 give codes 4000 to 4016.
		 */
		public static final transient Category inputSubsystem	= new Category(4000);    
		/**
		 * Base 5000, only 500 below the telnet base; the snmp constants use ids 0 to 6, so their
		 * codes are 5000 to 5006.
		 */
		public static final transient Category snmp				= new Category(5000);
		/**
		 * Base 5500 lies inside the thousand above 5000, so an snmp id of 500 or more would
		 * produce a number in this range; addToList would log it and refuse to store it under its
		 * code only if that exact number were already taken.
		 */
		public static final transient Category telnet			= new Category(5500);
		/**
		 * Base 6000; workload model ids 1 to 7 give codes 6001 to 6007.
		 */
		public static final transient Category workLoadModel	= new Category(6000);
		/**
		 * Base 7000; prediction ids 0 to 9 give codes 7000 to 7009.
		 */
		public static final transient Category prediction		= new Category(7000);
		/**
		 * Base 8000; classifier ids 0 to 2 give codes 8000 to 8002.
		 */
		public static final transient Category classifier		= new Category(8000);
		/**
		 * Base 9000; appController ids 0 to 2 give codes 9000 to 9002.
		 */
		public static final transient Category appController	= new Category(9000);    
		/**
		 * Base 10000; resource broker ids are 0 to 7 and 9 to 11, so 10008 is not used by any
		 * constant.
		 */
		public static final transient Category resourceBroker	= new Category(10000);
		/**
		 * Base 11000; only id 0 is used, so unexpectedManagementError is 11000.
		 */
		public static final transient Category jmx				= new Category(11000);		
        /**
         * Base 12000; remote installer ids 0 to 3 give codes 12000 to 12003.
         */
        public static final transient Category remoteinstaller  = new Category(12000);
		/**
		 * Base 13000; fault management uses ids 0 and 1, giving 13000 and 13001.
		 */
		public static final transient Category faultManagement  = new Category(13000);
        /**
         * Base 14000; its single constant, nshExecuteFailed, has code 14000.
         */
        public static final transient Category nsh  			= new Category(14000);
		/**
		 * Base 15000; util ids 0 to 6 give codes 15000 to 15006, with the check-system group
		 * continuing the same sequence from id 3.
		 */
		public static final transient Category util  			= new Category(15000);
		/**
		 * Base 16000; the CLI block splits ids 0 to 49 for the server side and 50 to 99 for the
		 * client side, so CLIClientParseError is 16050.
		 */
		public static final transient Category cli  			= new Category(16000);
        /**
         * Base 17000; config ids are 0, 1 and 3 to 21, so 17002 is not used by any constant.
         */
        public static final transient Category config			= new Category(17000);
        /**
         * Base 18000; jmsutil ids start at 1, so the codes run 18001 to 18009 and 18000 itself is
         * unused.
         */
        public static final transient Category jmsutil			= new Category(18000);
		/**
		 * Base 20000. No category here has base 19000, so the numbers 19000 to 19999 belong to
		 * none of them.
		 */
		public static final transient Category ui				= new Category(20000);
        /**
         * Base 21000; remote component ids 0 to 4 give codes 21000 to 21004.
         */
        public static final transient Category remoteComponents	= new Category(21000);
		/**
		 * Base 22000; EJB ids are 0 to 3 and 5 to 31, so 22004 is not used by any constant.
		 */
		public static final transient Category ejb				= new Category(22000);
        /** This category spans a range starting at #23000 and extends at #23999 */
        public static final transient Category custPortal		= new Category(23000);
        /** This category spans a range starting at #24000 and extends at #24999 */
        public static final transient Category tcDriverManager	= new Category(24000);
        /** This category spans a range starting at #25000 and extends at #25999 */
        public static final transient Category security			= new Category(25000);
        /** This category spans a range starting at #26000 and extends at #26999 */
        public static final transient Category commandLineTools	= new Category(26000);
        
		////////////////////////////////////////////////////////////////////////////
		// private data
        
		private int base = 0;
    
		////////////////////////////////////////////////////////////////////////////
		// constructors
        
		private Category(int baseErrorCode) {
			// Stores the base that the outer class adds to each id. The constructor is private, so
			// the constants above are the only categories; a new one must be added here, with a
			// base whose range does not overlap an existing one.
			this.base = baseErrorCode;
		}
    
		////////////////////////////////////////////////////////////////////////////
		// public methods

		/**
		 * @return  the base of the range of error codes that belong to this category
		 */
        public int getBaseErrorCode() {
			// Read by the outer class's private constructor as base plus codeId; for example 23000
			// + 2 gives 23002 for cpAppIdAttributeDoesNotExist.
			return this.base;
		}
    
	}

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////
    // data (error codes)

	///////////////////////////////////////////////////////////////////////////
	// generic

	/** indicates an unexpected error
	  */
    public static final transient ErrorCode unexpectedKanahaException  = new ErrorCode(Category.generic,  0, "unexpectedKanahaException");

	/** couldn't find specified file */
    public static final transient ErrorCode fileNotFound			   = new ErrorCode(Category.generic,  1, "fileNotFound");
    
    /** couldn't create the specified file */
    public static final transient ErrorCode cannotCreateFile			   = new ErrorCode(Category.generic,  2, "cannotCreateFile");
    
    /** an error occured while opening a file */
    public static final transient ErrorCode cannotOpenFile			   = new ErrorCode(Category.generic,  3, "cannotOpenFile");

    /** an error occured while deleting a file */
    public static final transient ErrorCode cannotDeleteFile			   = new ErrorCode(Category.generic,  4, "cannotDeleteFile");

    /** null pointer */
	public static final transient ErrorCode nullPointer                = new ErrorCode(Category.generic,  5, "nullPointer");
    
    /** invalid IP Address */
	public static final transient ErrorCode invalidIPAddress           = new ErrorCode(Category.generic,  6, "invalidIPAddress");
    
    /** operation time out */
	public static final transient ErrorCode operationTimedOut          = new ErrorCode(Category.generic,  7, "operationTimedOut");
    
    /** not enough data - e.g. two few servers*/
	public static final transient ErrorCode notEnoughData              = new ErrorCode(Category.generic,  8, "notEnoughData");

    /** an error from executing a shell (ssh/rsh) command on a remote server */
    public static final transient ErrorCode shellCommandError          = new ErrorCode(Category.generic,  9, "shellCommandError");
	
    /** invalid file name */
	public static final transient ErrorCode invalidFileName            = new ErrorCode(Category.generic,  10, "invalidFileName");
    /**
     * The generic base is 0, so generic codes equal their ids: invalidXMLFile is 11.
     */
    public static final transient ErrorCode invalidXMLFile             = new ErrorCode(Category.generic,  11, "invalidXMLFile");
    /**
     * Code 12. Like every constant built this way, its message is looked up under the exact name
     * string passed here.
     */
    public static final transient ErrorCode missingXMLElement          = new ErrorCode(Category.generic,  12, "missingXMLElement");

    /**
     * Code 13, distinct from shellCommandError at 9; the names differ as well, so both register
     * under both keys.
     */
    public static final transient ErrorCode unexpectedShellCommandError  = new ErrorCode(Category.generic,  13, "unexpectedShellCommandError");

    /**
     * Codes 14 and 15 for the two database constants. Registration follows the textual order of
     * the declarations, which decides which of two duplicates would be kept.
     */
    public static final transient ErrorCode databaseConnectionError  = new ErrorCode(Category.generic,  14, "databaseConnectionError");
    
    public static final transient ErrorCode databaseRollbackError  = new ErrorCode(Category.generic,  15, "databaseRollbackError");

    /**
     * Code 16, the highest generic id, so 17 is the next free generic number.
     */
    public static final transient ErrorCode guidGeneratorError = new ErrorCode(Category.generic,  16, "guidGeneratorError");
    
    ///////////////////////////////////////////////////////////////////////////
    // dep eng 

	/** the OS type is not defined in deploynent eng */
    public static final transient ErrorCode unknownOSType             = new ErrorCode(Category.deploymentEngine, 0, "unknownOSType");

	/** the cluster type is not defined in dep eng */
    public static final transient ErrorCode unknownClusterType        = new ErrorCode(Category.deploymentEngine, 1, "unknownClusterType");

	/** already at the maximum number of server allowed in the cluster */
    public static final transient ErrorCode addServerMaxServers       = new ErrorCode(Category.deploymentEngine, 2, "addServerMaxServers");

	/** already at the minimum number of server allowed in the cluster */
    public static final transient ErrorCode removeServerMinServers    = new ErrorCode(Category.deploymentEngine, 3, "removeServerMinServers");
    
    /** The data center model is simpley null. Query againt the db did not return any values */
    public static final transient ErrorCode nullDataCenterModel    = new ErrorCode(Category.deploymentEngine, 4, "nullDataCenterModel");

    /** An attempt to load an implementation of DeploymentEngine failed */
    public static final transient ErrorCode cannotLoadDeploymentEngineDriver    = new ErrorCode(Category.deploymentEngine, 5, "cannotLoadDeploymentEngineDriver");

    /** A general exception is thrown from the driver */
    public static final transient ErrorCode deploymentEngineDriverError    = new ErrorCode(Category.deploymentEngine, 6, "deploymentEngineDriverError");

    /** The driver throws an unexpected exception */
    public static final transient ErrorCode unexpectedDeploymentEngineError    = new ErrorCode(Category.deploymentEngine, 7, "unexpectedDeploymentEngineError");

	/** The real network interface does not belong to a virtual LAN related to a switch port*/
    public static final transient ErrorCode cannotMoveSwitchPortBadVLAN  = new ErrorCode(Category.deploymentEngine, 8, "cannotMoveSwitchPortBadVLAN");
    
	/** The deployment request has the wrong IP address of the switch port to be moved*/
    public static final transient ErrorCode cannotMoveSwitchPortBadPort  = new ErrorCode(Category.deploymentEngine, 9, "cannotMoveSwitchPortBadPort");

    /** Cannot add a server in a cluster that contains a server with the same IP address */
    public static final transient ErrorCode serverAlreadyExists  	  = new ErrorCode(Category.deploymentEngine, 14, "serverAlreadyExists");
    
    /** Cannot add a server in a cluster that contains a server with the same address means "same box" */
    public static final transient ErrorCode serverAlreadyInCluster  	  = new ErrorCode(Category.deploymentEngine, 15, "serverAlreadyInCluster");
    
    /** Unexpected WebLogic error */
    public static final transient ErrorCode webLogicUnexpectedError  	  = new ErrorCode(Category.deploymentEngine, 16, "webLogicUnexpectedError");

    /** WebLogic helper error */
    public static final transient ErrorCode webLogicHelperError   = new ErrorCode(Category.deploymentEngine, 17, "webLogicHelperError");
    
    /** A reference to a non-existing server */
    public static final transient ErrorCode serverDoesNotExist = new ErrorCode(Category.deploymentEngine, 18, "serverDoesNotExist");
    
    /** A reference to a non-existing cluster */
    public static final transient ErrorCode clusterDoesNotExist = new ErrorCode(Category.deploymentEngine, 19, "clusterDoesNotExist");

    /** Error in rsh/ssh command execution  */
    public static final transient ErrorCode remoteShellCommandError = new ErrorCode(Category.deploymentEngine, 20, "remoteShellCommandError");

    /** Application server did not start after the "normal" algorithm (including the fail-safe algo) */
    public static final transient ErrorCode webLogicCannotStart = new ErrorCode(Category.deploymentEngine, 21, "webLogicCannotStart");

    /** This deployment request was not found in purgatory (in memory) and in the persistent storeis */
    public static final transient ErrorCode invalidDeploymentRequestId = new ErrorCode(Category.deploymentEngine, 22, "invalidDeploymentRequestId");

    /** The cluster element of the deployment request is missing or has a null value */
    public static final transient ErrorCode clusterNotSpecified = new ErrorCode(Category.deploymentEngine, 23, "clusterNotSpecified");

    /** The server element of the deployment request is missing or has a null value */
    public static final transient ErrorCode serverNotSpecified = new ErrorCode(Category.deploymentEngine, 24, "serverNotSpecified");
    
    /**
     * 1000 + 25 = 1025. The literal ids continue here from 24 without a gap, while ids 10 to 13,
     * codes 1010 to 1013, are not used by any constant.
     */
    public static final transient ErrorCode deadlineOverdue = new ErrorCode(Category.deploymentEngine,25, "deadlineOverdue");
 	
    public static final transient ErrorCode cannotMarkCheckpoint = new ErrorCode(Category.deploymentEngine,26, "cannotMarkCheckpoint");
 
    public static final transient ErrorCode newIPAddressNotReachable = new ErrorCode(Category.deploymentEngine,27, "newIPAddressNotReachable");
 
    public static final transient ErrorCode pingError = new ErrorCode(Category.deploymentEngine,28, "pingError");
 
	/**
	 * Code 1029. Ids in this run are written as literals, so a new constant must pick an id not
	 * already taken; a reused id is only logged, and the new constant is not stored under its
	 * code.
	 */
	public static final transient ErrorCode cannotCancelProcessedRequest = new ErrorCode(Category.deploymentEngine, 29, "cannotCancelProcessedRequest");

	public static final transient ErrorCode requestCanceled = new ErrorCode(Category.deploymentEngine, 30, "requestCanceled");

	public static final transient ErrorCode invalidDeploymentAction = new ErrorCode(Category.deploymentEngine, 31, "invalidDeploymentAction");

	public static final transient ErrorCode cannotReinitiateSuccededRequest = new ErrorCode(Category.deploymentEngine, 32, "cannotReinitiateSuccededRequest");

	public static final transient ErrorCode cannotUndoAddServer = new ErrorCode(Category.deploymentEngine, 33, "cannotUndoAddServer");

	public static final transient ErrorCode cannotKillWebLogicProcess = new ErrorCode(Category.deploymentEngine, 34, "cannotKillWebLogicProcess");

	public static final transient ErrorCode invalidTimeoutValue = new ErrorCode(Category.deploymentEngine, 35, "invalidTimeoutValue");

	public static final transient ErrorCode cannotSuspendServer = new ErrorCode(Category.deploymentEngine, 36, "cannotSuspendServer");
	
	public static final transient ErrorCode cannotGetVLANName = new ErrorCode(Category.deploymentEngine, 37, "cannotGetVLANName");
	
	public static final transient ErrorCode vlanDoesNotExist = new ErrorCode(Category.deploymentEngine, 38, "vlanDoesNotExist");
	
	public static final transient ErrorCode cannotRemovePortFromVLAN = new ErrorCode(Category.deploymentEngine, 39, "cannotRemovePortFromVLAN");

	public static final transient ErrorCode cannotAddPortToVLAN = new ErrorCode(Category.deploymentEngine, 40, "cannotAddPortToVLAN");

	public static final transient ErrorCode cannotCreateVLAN = new ErrorCode(Category.deploymentEngine, 41, "cannotCreateVLAN");

	public static final transient ErrorCode cannotDeleteVLAN = new ErrorCode(Category.deploymentEngine, 42, "cannotDeleteVLAN");

	public static final transient ErrorCode cannotReinitiatePendingRequest = new ErrorCode(Category.deploymentEngine, 43, "cannotReinitiatePendingRequest");

	/**
	 * 1000 + 44 = 1044, the last id in the run before the documented entries resume at 45.
	 */
	public static final transient ErrorCode initDeploymentEngineError = new ErrorCode(Category.deploymentEngine,44, "initDeploymentEngineError");

	/** Invalid VLAN or The VLAN is not associated with the stack */
    public static final transient ErrorCode invalidVLAN  = new ErrorCode(Category.deploymentEngine, 45, "invalidVLAN");

    /** Cannot configure a VLAN */
    public static final transient ErrorCode cannotConfigureVLAN  = new ErrorCode(Category.deploymentEngine, 46, "cannotConfigureVLAN");

	public static final transient ErrorCode cannotMoveSwitchPort  = new ErrorCode(Category.deploymentEngine, 47, "cannotMoveSwitchPort");

	public static final transient ErrorCode unapprovedRequest = new ErrorCode(Category.deploymentEngine, 48, "unapprovedRequest");

	public static final transient ErrorCode cannotFindSwitchType = new ErrorCode(Category.deploymentEngine, 49, "cannotFindSwitchType");

	public static final transient ErrorCode cannotFindVirtualIP = new ErrorCode(Category.deploymentEngine, 50, "cannotFindVirtualIP");

    public static final transient ErrorCode cannotFindModelService = new ErrorCode(Category.deploymentEngine, 51, "cannotFindModelService");

    public static final transient ErrorCode cannotFindModelServiceData = new ErrorCode(Category.deploymentEngine, 52, "cannotFindModelServiceData");
    
    public static final transient ErrorCode cannotAddServerToLoadBalancer = new ErrorCode(Category.deploymentEngine, 53, "cannotAddServerToLoadBalancer");
    
    public static final transient ErrorCode cannotRemoveServerFromLoadBalancer = new ErrorCode(Category.deploymentEngine, 54, "cannotRemoveServerFromLoadBalancer");

    /**
     * 1000 + 55 = 1055. Every id in this run stays far below 200, where the next offset block
     * starts.
     */
    public static final transient ErrorCode noGoodNetworkInterface = new ErrorCode(Category.deploymentEngine, 55, "noGoodNetworkInterface");

    public static final transient ErrorCode failedServer = new ErrorCode(Category.deploymentEngine, 56, "failedServer");

    public static final transient ErrorCode failedCluster = new ErrorCode(Category.deploymentEngine, 57, "failedCluster");

    public static final transient ErrorCode failedLoadBalancer = new ErrorCode(Category.deploymentEngine, 58, "failedLoadBalancer");

    public static final transient ErrorCode failedSwitch = new ErrorCode(Category.deploymentEngine, 59, "failedSwitch");

    public static final transient ErrorCode loadBalancerMaxCapacity = new ErrorCode(Category.deploymentEngine, 60, "loadBalancerMaxCapacity");

    public static final transient ErrorCode cannotSaveChanges = new ErrorCode(Category.deploymentEngine, 61, "cannotSaveChanges");

    public static final transient ErrorCode cannotFindServerIP = new ErrorCode(Category.deploymentEngine, 62, "cannotFindServerIP");

    public static final transient ErrorCode noNetworkInterface = new ErrorCode(Category.deploymentEngine, 63, "noNetworkInterface");

    public static final transient ErrorCode failedNetworkInterface = new ErrorCode(Category.deploymentEngine, 64, "failedNetworkInterface");

    public static final transient ErrorCode cannotActivateServer = new ErrorCode(Category.deploymentEngine, 65, "cannotActivateServer");

    public static final transient ErrorCode cannotDeactivateServer = new ErrorCode(Category.deploymentEngine, 66, "cannotDeactivateServer");

    public static final transient ErrorCode failedNIC = new ErrorCode(Category.deploymentEngine, 67, "failedNIC");
    
    public static final transient ErrorCode noDestinationDefaultRoute = new ErrorCode(Category.deploymentEngine, 68, "noDestinationDefaultRoute");

    public static final transient ErrorCode cannotCopyFile = new ErrorCode(Category.deploymentEngine, 69, "cannotCopyFile");
    
    public static final transient ErrorCode deSwitchMaintenance = new ErrorCode(Category.deploymentEngine, 70, "deSwitchMaintenance");

    public static final transient ErrorCode deLoadBalancerMaintenance = new ErrorCode(Category.deploymentEngine, 71, "deLoadBalancerMaintenance");

    public static final transient ErrorCode deCannotInstallOS = new ErrorCode(Category.deploymentEngine, 72, "deCannotInstallOS");

    public static final transient ErrorCode deCannotUninstallOS = new ErrorCode(Category.deploymentEngine, 73, "deCannotUninstallOS");

    public static final transient ErrorCode cannotFindSoftware = new ErrorCode(Category.deploymentEngine, 74, "cannotFindSoftware");

    public static final transient ErrorCode cannotInstallSoftware = new ErrorCode(Category.deploymentEngine, 75, "cannotInstallSoftware");

    public static final transient ErrorCode cannotUninstallSoftware = new ErrorCode(Category.deploymentEngine, 76, "cannotUninstallSoftware");

    public static final transient ErrorCode softwareStackError = new ErrorCode(Category.deploymentEngine, 77, "softwareStackError");

    public static final transient ErrorCode cannotUpdateSoftwareStatus = new ErrorCode(Category.deploymentEngine, 78, "cannotUpdateSoftwareStatus");

    public static final transient ErrorCode cannotInstallSoftwareStack = new ErrorCode(Category.deploymentEngine, 79, "cannotInstallSoftwareStack");

    public static final transient ErrorCode cannotFindBootServer = new ErrorCode(Category.deploymentEngine, 80, "cannotFindBootServer");

    public static final transient ErrorCode cannotFindRealIP = new ErrorCode(Category.deploymentEngine, 81, "cannotFindRealIP");

    public static final transient ErrorCode cannotRemoveNetworkInterface = new ErrorCode(Category.deploymentEngine, 82, "cannotRemoveNetworkInterface");
    
    public static final transient ErrorCode deNoWorkflowForLogicalDeviceOperation = new ErrorCode(Category.deploymentEngine, 83, "deNoWorkflowForLogicalDeviceOperation");
    
    public static final transient ErrorCode cannotUninstallSoftwareStack = new ErrorCode(Category.deploymentEngine, 84, "cannotUninstallSoftwareStack");
    
    public static final transient ErrorCode cannotCreateStack = new ErrorCode(Category.deploymentEngine, 85, "cannotCreateStack");
    
    public static final transient ErrorCode cannotCreateStackAssociation = new ErrorCode(Category.deploymentEngine, 86, "cannotCreateStackAssociation");
    
    public static final transient ErrorCode cannotCreateDuplicateStackEntry = new ErrorCode(Category.deploymentEngine, 87, "cannotCreateDuplicateStackEntry");
    
    public static final transient ErrorCode cannotAddStackEntry = new ErrorCode(Category.deploymentEngine, 88, "cannotAddStackEntry");
    
    public static final transient ErrorCode cannotAddInheritedStack = new ErrorCode(Category.deploymentEngine, 89, "cannotAddInheritedStack");
    
    public static final transient ErrorCode cannotFindSoftwareStack = new ErrorCode(Category.deploymentEngine, 90, "cannotFindSoftwareStack");

    public static final transient ErrorCode cannotFindSAP = new ErrorCode(Category.deploymentEngine, 91, "cannotFindSAP");
    
    public static final transient ErrorCode cannotFindDefaultProtocolEndPoint = new ErrorCode(Category.deploymentEngine, 92, "cannotFindDefaultProtocolEndPoint");

    public static final transient ErrorCode cannotFindDefaultCredentials = new ErrorCode(Category.deploymentEngine, 93, "cannotFindDefaultCredentials");

    public static final transient ErrorCode cannotFindSAPServer = new ErrorCode(Category.deploymentEngine, 94, "cannotFindSAPServer");

    /**
     * Code 1095. The map key and the message key both come from the string argument, not the field
     * name, so getErrorCode and the properties file must use that string's exact spelling.
     */
    public static final transient ErrorCode cannotFindDeviceOperationType = new ErrorCode(Category.deploymentEngine, 95, "cannotFindDeviceOpeartionType");

    public static final transient ErrorCode invalidRSACredentials = new ErrorCode(Category.deploymentEngine, 96, "invalidRSACredentials");

    public static final transient ErrorCode invalidSNMPCredentials = new ErrorCode(Category.deploymentEngine, 97, "invalidSNMPCredentials");
    
    public static final transient ErrorCode invalidPasswordCredentials = new ErrorCode(Category.deploymentEngine, 98, "invalidPasswordCredentials");

    public static final transient ErrorCode authenticationRequired = new ErrorCode(Category.deploymentEngine, 99, "authenticationRequired");

    public static final transient ErrorCode cannotFindAppProtocol = new ErrorCode(Category.deploymentEngine, 100, "cannotFindAppProtocol");

    public static final transient ErrorCode cannotFindAppProtocolSap = new ErrorCode(Category.deploymentEngine, 101, "cannotFindAppProtocolSap");

    public static final transient ErrorCode cannotFindInterfaceNIC = new ErrorCode(Category.deploymentEngine, 102, "cannotFindInterfaceNIC");

    public static final transient ErrorCode invalidSSHCredentials = new ErrorCode(Category.deploymentEngine, 103, "invalidSSHCredentials");

    public static final transient ErrorCode deNestedLock = new ErrorCode(Category.deploymentEngine, 104, "deNestedLock");

    public static final transient ErrorCode deObjectNotLocked = new ErrorCode(Category.deploymentEngine, 105, "deObjectNotLocked");
 
    public static final transient ErrorCode deCannotFindDeviceProtocolSAP = new ErrorCode(Category.deploymentEngine, 106, "deCannotFindDeviceProtocolSAP");

    /**
     * 1000 + 107 = 1107, the highest literal id in the first deployment run. The offset block
     * below starts at 1200, leaving 1108 to 1199 unused.
     */
    public static final transient ErrorCode deCannotFindSwitchPort = new ErrorCode(Category.deploymentEngine, 107, "deCannotFindSwitchPort");

	/////////////////////////////////////////////////////////////////////////
	// dep eng 2.0
    
    private final transient static int dev2BaseErrorCode = 200;    
    
	/**
	 * dev2BaseErrorCode is 200, so this is 1000 + 200 = 1200. Every code in this block is relative
	 * to that offset, so changing it would renumber the whole block together.
	 */
	public static final transient ErrorCode unexpectedDeploymentError = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode ,"unexpectedDeploymentError");
    /**
     * 1000 + 200 + 1 = 1201; the same arithmetic gives each following constant in this block its
     * number.
     */
    public static final transient ErrorCode variableNotFound = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 1, "variableNotFound");
	public static final transient ErrorCode invalidVariableName = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 2, "invalidVariableName");
	public static final transient ErrorCode unmappedVariable = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 3, "unmappedVariable");	
	public static final transient ErrorCode cannotCreateDeploymentRequest = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 4, "cannotCreateDeploymentRequest");
	public static final transient ErrorCode cannotInitDeploymentRequest = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 5, "cannotInitDeploymentRequest");
	public static final transient ErrorCode unknownRequestType = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 6, "unknownRequestType");
	public static final transient ErrorCode missingRequestParameter = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 7, "missingRequestParameter");
	public static final transient ErrorCode deCannotDeleteExecutedWorkflow = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 8, "deCannotDeleteExecutedWorkflow");
	public static final transient ErrorCode deCannotDeleteEmbeddedWorkflow = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 9, "deCannotDeleteEmbeddedWorkflow");
	public static final transient ErrorCode deCannotDeleteExecutedTransition = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 10, "deCannotDeleteExecutedTransition");
	public static final transient ErrorCode deCannotDeleteWorkflow = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 11, "deCannotDeleteWorkflow");
	public static final transient ErrorCode deCannotDeleteWorkflowTransition = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 12, "deCannotDeleteWorkflowTransition");
	public static final transient ErrorCode deCannotDeleteSimpleCommand = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 13, "deCannotDeleteSimpleCommand");
	public static final transient ErrorCode deCannotDeleteEmbeddedDriver = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 14, "deCannotDeleteEmbeddedDriver");
	public static final transient ErrorCode deCannotDeleteDriver = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 15, "deCannotDeleteDriver");
	public static final transient ErrorCode deCannotDeleteVariable = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 16, "deCannotDeleteVariable");
	public static final transient ErrorCode deCannotDeleteRequestType = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 17, "deCannotDeleteRequestType");
	public static final transient ErrorCode deCannotDeleteTransitionExecution = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 18, "deCannotDeleteTransitionExecution");
	/**
	 * 1000 + 200 + 19 = 1219.
	 */
	public static final transient ErrorCode deCannotDeleteWorkflowExecution = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 19, "deCannotDeleteWorkflowExecution");
	public static final transient ErrorCode deCannotRetrieveWorkflowExecution = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 20, "deCannotRetrieveWorkflowExecution");
	public static final transient ErrorCode deCannotCloneCommand = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 21, "deCannotCloneCommand");
	public static final transient ErrorCode deCannotCloneWorkflow = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 22, "deCannotCloneWorkflow");
	public static final transient ErrorCode receivedCancelledRequest = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 23, "receivedCancelledRequest");
	public static final transient ErrorCode deUninitializedRequiredVariable = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 24, "deUninitializedRequiredVariable");
	public static final transient ErrorCode dePoisonousMessage = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 25, "dePoisonousMessage");
	public static final transient ErrorCode deSNMPCannotReachIPAddress = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 26, "deSNMPCannotReachIPAddress");
	public static final transient ErrorCode deDynamicMethodInvocationError = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 27, "deDynamicMethodInvocationError");
	public static final transient ErrorCode deInvalidTimerConfiguration = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 28, "deInvalidTimerConfiguration");
	public static final transient ErrorCode deCannotGetJMSConnection = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 29, "deCannotGetJMSConnection");
	public static final transient ErrorCode deCannotSaveWorkflowExecutionData = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 30, "deCannotSaveWorkflowExecutionData");
	public static final transient ErrorCode deProcessorInstanceNotFound = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 31, "deProcessorInstanceNotFound");
	public static final transient ErrorCode deWatchDogAlreadyExists = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 32, "deWatchDogAlreadyExists");
	public static final transient ErrorCode deProcessorInstanceOtherVM = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 33, "deProcessorInstanceOtherVM");
	public static final transient ErrorCode deProcessorInstanceNotRunning = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 34, "deProcessorInstanceNotRunning");
	public static final transient ErrorCode deAbandonedUnfinishedRequest = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 35, "deAbandonedUnfinishedRequest");
	public static final transient ErrorCode deSequenceGeneratorException = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 36, "deSequenceGeneratorException");
    public static final transient ErrorCode deClassMapNotFound = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 37, "deClassMapNotFound");
    /**
     * 1000 + 200 + 38 = 1238, the last in this block, which can grow up to offset id 199 before it
     * reaches the driver offset at 400.
     */
    public static final transient ErrorCode deRealIPExistsAlready = new ErrorCode(Category.deploymentEngine,  dev2BaseErrorCode + 38, "deRealIPExistsAlready");
    
    // Driver codes

	private final transient static int dev2DriverErrorCode = 400;
	/**
	 * dev2DriverErrorCode is 400, so this first driver code is 1000 + 400 = 1400. As a static
	 * final int with a constant initializer it is a compile-time constant, so it already has its
	 * value when these constants are built.
	 */
	public static final transient ErrorCode deInvalidVariableValue = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode, "deInvalidVariableValue");
	public static final transient ErrorCode deCannotGetVariableValue = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 1, "deCannotGetVariableValue");
	public static final transient ErrorCode deCannotSetVariableValue = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 2, "deCannotSetVariableValue");
	public static final transient ErrorCode deInvalidSSHPath = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 3, "deInvalidSSHPath");
	public static final transient ErrorCode deInvalidSSHUserName = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 4, "deInvalidSSHUserName");
	public static final transient ErrorCode deInvalidArgument = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 5, "deInvalidArgument");
	public static final transient ErrorCode deInvalidNumOID = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 6, "deInvalidNumOID");
	public static final transient ErrorCode deInvalidRSHPath = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 7, "deInvalidRSHPath");
	/**
	 * 1000 + 400 + 8 = 1408. The next constant jumps to offset 20, so 1409 to 1419 are unused.
	 */
	public static final transient ErrorCode deInvalidNSHPath = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 8, "deInvalidNSHPath");

	/**
	 * 1000 + 400 + 20 = 1420.
	 */
	public static final transient ErrorCode deUnexpectedShellError = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 20, "deUnexpectedShellError");
	public static final transient ErrorCode deUnexpectedSNMPError = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 21, "deUnexpectedSNMPError");
	/**
	 * Offset 24 gives 1424; offsets 22 and 23, codes 1422 and 1423, are not used by any constant.
	 */
	public static final transient ErrorCode deUnexpectedTelnetError = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode +24, "deUnexpectedTelnetError");
	public static final transient ErrorCode deUnexpectedDriverError = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 25, "deUnexpectedDriverError");
	public static final transient ErrorCode deInvalidSNMPValue = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 26, "deInvalidSNMPValue");
    public static final transient ErrorCode deUnknownSNMPType = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 27, "deUnknownSNMPType");
	/**
	 * 1000 + 400 + 28 = 1428.
	 */
	public static final transient ErrorCode deInvalidIntValue = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 28, "deInvalidIntValue");

	public static final transient ErrorCode deCannotMoveSwitchPort = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 29, "deCannotMoveSwitchPort");
	public static final transient ErrorCode deCannotStartIIS = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 30, "deCannotStartIIS");
	public static final transient ErrorCode deCannotStopIIS = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 31, "deCannotStopIIS");

	public static final transient ErrorCode deCannotInstallApp = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 32, "deCannotInstallApp");
	public static final transient ErrorCode deCannotUninstallApp = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 33, "deCannotUninstallApp");

	public static final transient ErrorCode deCannotStartApache = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 34, "deCannotStartApache");
	public static final transient ErrorCode deCannotStopApache = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 35, "deCannotStopApache");

	public static final transient ErrorCode deCannotRebootDevice = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 36, "deCannotRebootDevice");
	public static final transient ErrorCode deNoPowerSupplyForDevice = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 37, "deNoPowerSupplyForDevice");
	/**
	 * 1000 + 400 + 38 = 1438.
	 */
	public static final transient ErrorCode deErrorInEmbeddedWorkflowExecution = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 38, "deErrorInEmbeddedWorkflowExecution");
	public static final transient ErrorCode deErrorInUndo = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 39, "deErrorInUndo");

    public static final transient ErrorCode deCannotFindSubnetworkId = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 40, "deCannotFindSubnetworkId");    
    public static final transient ErrorCode deCannotFindNetbootNic = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 41, "deCannotFindNetbootNic");    
    public static final transient ErrorCode deInvalidLoadBalancingAlgorithm = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 42, "deInvalidLoadBalancingAlgorithm");    
	public static final transient ErrorCode deCannotFindUserCredentials = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 43, "deCannotFindUserCredentials");    
	public static final transient ErrorCode deIncompatibleSapConnection = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 44, "deIncompatibleSapConnection");    
	public static final transient ErrorCode deSAPNoDevice           = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 45, "deSAPNoDevice");    
	public static final transient ErrorCode deNoSAPDelegation       = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 46, "deNoSAPDelegation");    
	public static final transient ErrorCode deCannotFindSCPCredentials = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 47, "deCannotFindSCPCredentials");    
	/**
	 * 1000 + 400 + 48 = 1448.
	 */
	public static final transient ErrorCode invalidProtocolType = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 48, "invalidProtocolType");    

    public static final transient ErrorCode deCannotFindEntityParameter = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 49, "deCannotFindEntityParameter");    
	public static final transient ErrorCode deCannotFindProductParameter = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 50, "deCannotFindProductParameter");    
    public static final transient ErrorCode deCannotFindServer = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 51, "deCannotFindServer");    
    public static final transient ErrorCode deCannotFindSoftwareProduct = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 52, "deCannotFindSoftwareProduct");    

    public static final transient ErrorCode deCannotLocateLocalServer = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 53, "deCannotLocateLocalServer");    
   	public static final transient ErrorCode deCannotFindPasswordCredentials = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 54, "deCannotFindPasswordCredentials");    
   	public static final transient ErrorCode deCannotFindRSACredentials = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 55, "deCannotFindRSACredentials");    
   	public static final transient ErrorCode deCannotFindSNMPCredentials = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 56, "deCannotFindSNMPCredentials");    
   	public static final transient ErrorCode deCannotCreateCredentials = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 57, "deCannotCreateCredentials");    
    public static final transient ErrorCode deCannotLocateSoftwareProductInStack = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 58, "deCannotLocateSoftwareProductInStack");    
	public static final transient ErrorCode deCannotFindSapWithCredentialsKey = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 59, "deCannotFindSapWithCredentialsKey");    
	public static final transient ErrorCode deCannotFindMatchingClientCredentials = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 60, "deCannotFindMatchingClientCredentials");    
	public static final transient ErrorCode deCannotLocateRepositoryProperty     = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 61, "deCannotLocateRepositoryProperty");    
	public static final transient ErrorCode deCannotLocateRepositoryServerName    = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 62, "deCannotLocateRepositoryServerName");    
	public static final transient ErrorCode deCannotFindSoftwareAssoc = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 63, "deCannotFindSoftwareAssoc");    
	public static final transient ErrorCode deCannotDetermineLayer1InterfaceType = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 64, "deCannotDetermineLayer1InterfaceType");    
	/**
	 * 1000 + 400 + 65 = 1465.
	 */
	public static final transient ErrorCode deCannotFindManagementIPAddress       = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 65, "deCannotFindManagementIPAddress");
    
	public static final transient ErrorCode deCannotFindAclByNetInterface       = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 66, "deCannotFindAclByNetInterface");
	public static final transient ErrorCode deCannotInstallUnapprovedPatch       = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 67, "deCannotInstallUnapprovedPatch");

	public static final transient ErrorCode deCannotLiveUpgradeConflictingPatch      = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 68, "deCannotLiveUpgradeConflictingPatch");
	public static final transient ErrorCode deCannotFindNetworkInterfaceName      = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 69, "deCannotFindNetworkInterfaceName");
    public static final transient ErrorCode deCannotFindDeviceAppProtocolSAP      = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 70, "deCannotFindDeviceAppProtocolSAP");
    /**
     * 1000 + 400 + 71 = 1471, the highest deployment code, still far below the controller base of
     * 2000.
     */
    public static final transient ErrorCode deCannotFindDeviceAppProtocolSAPWithCredentials       = new ErrorCode(Category.deploymentEngine, dev2DriverErrorCode + 71, "deCannotFindDeviceAppProtocolSAPWithCredentials");

    ///////////////////////////////////////////////////////////////////////////
    // controller
    
	public static final transient ErrorCode cannotRemoveLastServerFromCluster = new ErrorCode(Category.controller, 0, "cannotRemoveLastServerFromCluster");    
	/**
	 * Controller base 2000 plus id 1 gives 2001.
	 */
	public static final transient ErrorCode cannotLockServerAlreadyLocked = new ErrorCode(Category.controller, 1, "cannotLockServerAlreadyLocked");    
	public static final transient ErrorCode unexpectedControllerException = new ErrorCode(Category.controller, 2, "unexpectedControllerException");    
	public static final transient ErrorCode addServerNoneFree = new ErrorCode(Category.controller, 3, "addServerNoneFree");    
	/**
	 * 2000 + 4 = 2004, the last controller code.
	 */
	public static final transient ErrorCode unknownOptimizer = new ErrorCode(Category.controller, 4, "unknownOptimizer");    

	///////////////////////////////////////////////////////////////////////////
	// dataCenterModel 
    
	public static final transient ErrorCode dcmAssertionFailed = new ErrorCode(Category.dataCenter, 1, "dcmAssertionFailed");
	/**
	 * 3000 + 2 = 3002. Data center ids start at 1, so 3000 is unused.
	 */
	public static final transient ErrorCode dcmObjectNotFound = new ErrorCode(Category.dataCenter, 2, "dcmObjectNotFound");
	public static final transient ErrorCode dcmNotInMaintenance = new ErrorCode(Category.dataCenter, 3, "dcmNotInMaintenance");
	public static final transient ErrorCode dcmClusterHasOverflowServers = new ErrorCode(Category.dataCenter, 4, "dcmClusterHasOverflowServers");
	public static final transient ErrorCode dcmCannotAllocateNewIP = new ErrorCode(Category.dataCenter, 5, "dcmCannotAllocateNewIP");
	public static final transient ErrorCode dcmCannotAddNewSubnet = new ErrorCode(Category.dataCenter, 6, "dcmCannotAddNewSubnet");	
	public static final transient ErrorCode dcmMissingPropertyError = new ErrorCode(Category.dataCenter, 7, "dcmMissingPropertyError");
	public static final transient ErrorCode dcmObjectNameNotFound = new ErrorCode(Category.dataCenter, 8, "dcmObjectNameNotFound");
	public static final transient ErrorCode dcmObjectTypeNotFound = new ErrorCode(Category.dataCenter, 9, "dcmObjectTypeNotFound");	
	public static final transient ErrorCode dcmUnknownDatabaseType = new ErrorCode(Category.dataCenter, 10, "dcmUnknownDatabaseType");	
    public static final transient ErrorCode dcmCantDeletePatchWhileInstalled = new ErrorCode(Category.dataCenter, 11, "dcmCantDeletePatchWhileInstalled");
    public static final transient ErrorCode dcmCantDeletePatchWhileInStack = new ErrorCode(Category.dataCenter, 12, "dcmCantDeletePatchWhileInStack");
	public static final transient ErrorCode dcmCantIdentifyCredentialsType = new ErrorCode(Category.dataCenter, 13, "dcmCantIdentifyCredentialsType");
    public static final transient ErrorCode dcmCantCopyStackCredentials = new ErrorCode(Category.dataCenter, 14, "dcmCantCopyStackCredentials");
	public static final transient ErrorCode dcmCantSaveWorkflowAssociation = new ErrorCode(Category.dataCenter, 15, "dcmCantSaveWorkflowAssociation");
    public static final transient ErrorCode dcmInvalidAssociation = new ErrorCode(Category.dataCenter, 16, "dcmInvalidAssociation");
    
    /**
     * Ids jump to 100 here, so 3000 + 100 = 3100, leaving 3017 to 3099 free for the earlier run.
     */
    public static final transient ErrorCode dcmNoMoreJDBCConnections = new ErrorCode(Category.dataCenter, 100, "dcmNoMoreJDBCConnections");
    public static final transient ErrorCode dcmRecordNotUnique = new ErrorCode(Category.dataCenter, 101, "dcmRecordNotUnique");
    /**
     * 3000 + 102 = 3102, the highest data center code.
     */
    public static final transient ErrorCode dcmSqlException = new ErrorCode(Category.dataCenter, 102, "dcmSqlException");
	///////////////////////////////////////////////////////////////////////////
	// input subsystem

	public static final transient ErrorCode daeUnsupportedDriverContext = new ErrorCode(Category.inputSubsystem, 0, "daeUnsupportedDriverContext");
	/**
	 * Input subsystem base 4000 plus id 1 gives 4001.
	 */
	public static final transient ErrorCode daeInvalidDeviceType = new ErrorCode(Category.inputSubsystem, 1, "daeInvalidDeviceType");
	public static final transient ErrorCode daeCannotLoadDriver = new ErrorCode(Category.inputSubsystem, 2, "daeCannotLoadDriver");
	public static final transient ErrorCode daeUnknownDriverType = new ErrorCode(Category.inputSubsystem, 3, "daeUnknownDriverType");
	public static final transient ErrorCode daeUknownMetric = new ErrorCode(Category.inputSubsystem, 4, "daeUknownMetric");
	public static final transient ErrorCode daeUnknownAggregation = new ErrorCode(Category.inputSubsystem, 5, "daeUnknownAggregation");
	public static final transient ErrorCode daeUnknownSignal = new ErrorCode(Category.inputSubsystem, 6, "daeUnknownSignal");
	public static final transient ErrorCode daeInvalidSubscriptionContext = new ErrorCode(Category.inputSubsystem, 7, "daeInvalidSubscriptionContext");
	
	public static final transient ErrorCode daeDriverException = new ErrorCode(Category.inputSubsystem, 8, "daeDriverException");
	public static final transient ErrorCode daeUnsupportedContext = new ErrorCode(Category.inputSubsystem, 9, "daeUnsupportedContext");
	public static final transient ErrorCode daeDriverTimeout = new ErrorCode(Category.inputSubsystem, 10, "daeDriverTimeout");
	public static final transient ErrorCode daeThreadDied = new ErrorCode(Category.inputSubsystem, 11, "daeThreadDied");
    public static final transient ErrorCode daeTooManyTasks = new ErrorCode(Category.inputSubsystem, 12, "daeTooManyTasks");
    public static final transient ErrorCode daeNoSuchClusterOnLoadBalancer = new ErrorCode(Category.inputSubsystem, 13, "daeNoSuchClusterOnLoadBalancer");
    public static final transient ErrorCode daeInvalidConfig = new ErrorCode(Category.inputSubsystem, 14, "daeInvalidConfig");
    public static final transient ErrorCode daeSubscriptionException = new ErrorCode(Category.inputSubsystem, 15, "daeSubscriptionException");
    /**
     * 4000 + 16 = 4016, the last input subsystem code.
     */
    public static final transient ErrorCode daeInvalidIPAddress = new ErrorCode(Category.inputSubsystem, 16, "daeInvalidIPAddress");
    
	///////////////////////////////////////////////////////////////////////////
	// WLM
 
	/** unknown metric operation
	  */
    public static final transient ErrorCode unknownMetricOperation  = new ErrorCode(Category.workLoadModel,  1, "unknownMetricOperation");

	/** workload modeler exception
	  */
    public static final transient ErrorCode unexpectedWorkLoadModelException  = new ErrorCode(Category.workLoadModel,  2, "unexpectedWorkLoadModelException");
 
	/** invalid workload class id
	  */
    public static final transient ErrorCode invalidWorkloadClassId  = new ErrorCode(Category.workLoadModel,  3, "invalidWorkloadClassId");

	/** indicates invalid WLM configuration
	 */
    public static final transient ErrorCode wlmInvalidConfiguration  = new ErrorCode(Category.workLoadModel,  4, "wlmInvalidConfiguration");

	/** indicates insufficient WLM history
	 */
    public static final transient ErrorCode wlmInsufficientHistory  = new ErrorCode(Category.workLoadModel,  5, "wlmInsufficientHistory");

	/** invalid input values
	 */
    public static final transient ErrorCode wlmInvalidInputValues  = new ErrorCode(Category.workLoadModel,  6, "wlmInvalidInputValues");

	/** invalid calculation result
	 */
    public static final transient ErrorCode wlmInvalidCalculation  = new ErrorCode(Category.workLoadModel,  7, "wlmInvalidCalculation");
	
	///////////////////////////////////////////////////////////////////////////
	// snmp 
 
	/** generic snmp error 
	  */
	public static final transient ErrorCode snmpUnexpectedError = new ErrorCode(Category.snmp, 0, "snmpUnexpectedError");		
 
	/** SNMP receives an error event 
	  */
	public static final transient ErrorCode snmpErrorInResponse = new ErrorCode(Category.snmp, 1, "snmpErrorInResponse");		
  
	/** SNMP cannot decode an asn1 file. 
	  */
	public static final transient ErrorCode snmpDecodeError = new ErrorCode(Category.snmp, 2, "snmpDecodeError");	
  
	/** SNMP has run into an I/O exception
	  */
	public static final transient ErrorCode snmpIOError = new ErrorCode(Category.snmp, 3, "snmpIOError");		

	/** SNMP Set operation has returned no result
	  */
	public static final transient ErrorCode snmpSetNoResult = new ErrorCode(Category.snmp, 4, "snmpSetNoResult");		

	/** SNMP Get operation has returned no result
	  */
	public static final transient ErrorCode snmpGetNoResult = new ErrorCode(Category.snmp, 5, "snmpGetNoResult");		

	/** SNMP cannot open a new connection to the Network Device
	  */                                                                
	public static final transient ErrorCode cannotCreateSNMPConnection = new ErrorCode(Category.snmp, 6, "cannotCreateSNMPConnection");		
    
	///////////////////////////////////////////////////////////////////////////
	// TELNET 
    
	public static final transient ErrorCode telnetUnexpectedError = new ErrorCode(Category.telnet, 0, "telnetUnexpectedError");		
	/**
	 * Telnet base 5500 plus id 1 gives 5501.
	 */
	public static final transient ErrorCode cannotCreateTelnetConnection = new ErrorCode(Category.telnet, 1, "cannotCreateTelnetConnection");		
	/**
	 * 5500 + 2 = 5502.
	 */
	public static final transient ErrorCode telnetError = new ErrorCode(Category.telnet, 2, "telnetError");		
	
	///////////////////////////////////////////////////////////////////////////
	// predictors 
 
	/** This error has occured while calculating the predictor's coefficients and possibly it is
	 * caused by the sample history used for training
	  */
	public static final transient ErrorCode singularSystemOfLinearEquations = new ErrorCode(Category.prediction,  0, "singularSystemOfLinearEquations");

	/** Typically caused by a DB exception
	  */
	public static final transient ErrorCode cannotCreateSignalDescriptor = new ErrorCode(Category.prediction,  1, "cannotCreateSignalDescriptor");

	/** Typically caused by a DB exception
	  */
	public static final transient ErrorCode cannotStoreSignalValues = new ErrorCode(Category.prediction,  2, "cannotStoreSignalValues");

	/** A very unlikely case when a predictor's descendant does not override correctly all 
	 * abstract methods from Predictor
	  */
	public static final transient ErrorCode unexpectedPredictorError = new ErrorCode(Category.prediction,  3, "unexpectedPredictorError");

	/**
	 * Prediction base 7000 plus id 4 gives 7004.
	 */
	public static final transient ErrorCode cannotCalculateErrorVariance = new ErrorCode(Category.prediction,  4, "cannotCalculateErrorVariance");

	public static final transient ErrorCode beyondPredictionHorizon = new ErrorCode(Category.prediction,  5, "beyondPredictionHorizon");

	public static final transient ErrorCode uninitializedPredictorInstance = new ErrorCode(Category.prediction,  6, "uninitializedPredictorInstance");

	public static final transient ErrorCode sampleHistoryGapTooLarge = new ErrorCode(Category.prediction,  7, "sampleHistoryGapTooLarge");

	public static final transient ErrorCode cannotInitializePredictor = new ErrorCode(Category.prediction,  8, "cannotInitializePredictor");
    
	/**
	 * 7000 + 9 = 7009, the last prediction code.
	 */
	public static final transient ErrorCode cannotUpdatePredictorModel = new ErrorCode(Category.prediction,  9, "cannotUpdatePredictorModel");

	///////////////////////////////////////////////////////////////////////////
	// classifier (policy)
 
	/** This error can occur when an AppManager asks for an estimate of the # of servers
	 * needed to maintain a (specific) SLA
	  */
	public static final transient ErrorCode noSLACPUUtilization = new ErrorCode(Category.classifier,  0, "noSLACPUUtilization");

	/**
	 * Classifier base 8000 plus id 1 gives 8001.
	 */
	public static final transient ErrorCode cannotCalculateBreachProbability = new ErrorCode(Category.classifier,  1, "cannotCalculateBreachProbability");

	/**
	 * 8000 + 2 = 8002.
	 */
	public static final transient ErrorCode cannotEstimateNumberOfServers = new ErrorCode(Category.classifier,  2, "cannotEstimateNumberOfServers");

	///////////////////////////////////////////////////////////////////////////
	// appController

	/** appController cannot estimate the needed infrastructure given an anticipated service level breach */
	public static final transient ErrorCode cannotEstimateInfrastructureNeeds = new ErrorCode(Category.appController,  0, "cannotEstimateInfrastructureNeeds");

	/** appController cannot estimate the service that a resource demand will impose */
	public static final transient ErrorCode cannotEstimateServiceLevelBreach = new ErrorCode(Category.appController,  1, "cannotEstimateServiceLevelBreach");	
	
	/** appController cannot train its predictor */
	public static final transient ErrorCode cannotTrainPrediction = new ErrorCode(Category.appController,  2, "cannotTrainPrediction");

	///////////////////////////////////////////////////////////////////////////
	// resourceBroker

	/** indicates an error in RB that is not reported by one of its descendants */
	public static final transient ErrorCode unexpectedResourceBrokerError = new ErrorCode(Category.resourceBroker, 0, "unexpectedResourceBrokerError");     
 
	/** RB cannot add a server */
	public static final transient ErrorCode cannotAddServer = new ErrorCode(Category.resourceBroker, 1, "cannotAddServer");
 
	/** RB cannot remove a server */
	public static final transient ErrorCode cannotRemoveServer = new ErrorCode(Category.resourceBroker, 2, "cannotRemoveServer");
 
	/** RB was able to add only some of the requested servers
	  */
	public static final transient ErrorCode partialAddServers = new ErrorCode(Category.resourceBroker, 3, "partialAddServers");
 
	/** RB was able to remove only some of the requested servers
	  */
	public static final transient ErrorCode partialRemoveServers = new ErrorCode(Category.resourceBroker, 4, "partialRemoveServers");

	/** invalid pool id
	  */
	public static final transient ErrorCode invalidPoolId = new ErrorCode(Category.resourceBroker, 5, "invalidPoolId");

	/** Cannot clear failure
	  */
	public static final transient ErrorCode cannotClearFailure = new ErrorCode(Category.resourceBroker, 6, "cannotClearFailure");
    
	/** RB operating in an incorrect mode for deploy
	 */
	public static final transient ErrorCode incorrectModeForDeploy = new ErrorCode(Category.resourceBroker, 7, "incorrectModeForDeploy");
 
	/** the recommendation is obsolete and cannot be carried out
	 */
	public static final transient ErrorCode obsoleteRecommendation = new ErrorCode(Category.resourceBroker, 9, "obsoleteRecommendation");
    
	/** A parameter is missing in fitness pool definition
	 */
	public static final transient ErrorCode missingFitnessPoolParameter = new ErrorCode(Category.resourceBroker, 10, "missingFitnessPoolParameter");
    
	/** Pool optimizer is not registered with the resource broker
	 */
	public static final transient ErrorCode unknownPoolOptimizer = new ErrorCode(Category.resourceBroker, 11, "unknownPoolOptimizer");
    
	///////////////////////////////////////////////////////////////////////////
	// management 
 
	/** unexpected management error
	  */
	public static final transient ErrorCode unexpectedManagementError = new ErrorCode(Category.jmx, 0, "unexpectedManagementError");		

	///////////////////////////////////////////////////////////////////////////
	// remote installer 
	
	/** remote installer unexpected error
	  */
	public static final transient ErrorCode unexpectedRemoteInstallerError = new ErrorCode(Category.remoteinstaller, 0, "unexpectedRemoteInstallerError");
    
	/**
	 * Remote installer base 12000 plus id 1 gives 12001.
	 */
	public static final transient ErrorCode invalidNetworkShellConfig = new ErrorCode(Category.remoteinstaller, 1, "invalidNetworkShellConfig");
    
	public static final transient ErrorCode invalidSSHConfig = new ErrorCode(Category.remoteinstaller, 2, "invalidSSHConfig");
    
	/**
	 * 12000 + 3 = 12003.
	 */
	public static final transient ErrorCode remoteInstallerUnknownProtocol = new ErrorCode(Category.remoteinstaller, 3, "remoteInstallerUnknownProtocol");
    
	///////////////////////////////////////////////////////////////////////////
	// faultManagement 
	
	/** unexpected exception  */
	public static final transient ErrorCode faultManagementException = new ErrorCode(Category.faultManagement, 0, "faultManagementException");
    
	/** no maintenance pool submap  */
	public static final transient ErrorCode hpovwNoMaintenancePoolSubmap = new ErrorCode(Category.faultManagement, 1, "hpovwNoMaintenancePoolSubmap");    

	///////////////////////////////////////////////////////////////////////////
	// NSH
    
	/** nsh execution failed  */
	public static final transient ErrorCode nshExecuteFailed = new ErrorCode(Category.nsh, 0, "nshExecuteFailed");    
	
	///////////////////////////////////////////////////////////////////////////
	// util

	/** util UtilXMLDoc no root element defined in input file.
	  */
	public static final transient ErrorCode utilNoRootElement = new ErrorCode(Category.util, 0, "utilNoRootElement");    
	
	/** util UtilPackageCreator could not create xml documents from xml files.
	  */
	public static final transient ErrorCode utilPackageCreationFailed = new ErrorCode(Category.util, 1, "utilPackageCreationFailed");    

	/** util UtilXMLDocError Error occured while identifying exceptions from a Document.
	  */
	public static final transient ErrorCode utilXMLDocError = new ErrorCode(Category.util, 2, "utilXMLDocError");    

	///////////////////////////////////////////////////////////////////////////
	// util Check system

	/** Inconsistent state. */
	public static final transient ErrorCode utilCheckInconsistentState = new ErrorCode(Category.util, 3, "utilCheckInconsistentState");    

    /** Command not supported. */
	public static final transient ErrorCode utilCheckNotSupported = new ErrorCode(Category.util, 4, "utilCheckNotSupported");    

    /** Database inconsistent. */
	public static final transient ErrorCode utilCheckDBInconsistent = new ErrorCode(Category.util, 5, "utilCheckDBInconsistent");    

    /** Module not ready. */
	public static final transient ErrorCode utilCheckModuleNotReady = new ErrorCode(Category.util, 6, "utilCheckModuleNotReady");    

	///////////////////////////////////////////////////////////////////////////
	// CLI: 0-49: server side; 50-99: client side
    
	public static final transient ErrorCode CLIServerNoMBeanServer = new ErrorCode(Category.cli, 0, "CLIServerNoMBeanServer");    
	/**
	 * CLI base 16000 plus id 1 gives 16001, on the server side.
	 */
	public static final transient ErrorCode CLIServerNotLocal = new ErrorCode(Category.cli, 1, "CLIServerNotLocal");    
	public static final transient ErrorCode CLIServerNoMBeanName = new ErrorCode(Category.cli, 2, "CLIServerNoMBeanName");    
	public static final transient ErrorCode CLIServerNoAttrName = new ErrorCode(Category.cli, 3, "CLIServerNoAttrName");    
	public static final transient ErrorCode CLIServerBadMBeanName = new ErrorCode(Category.cli, 4, "CLIServerBadMBeanName");    
	public static final transient ErrorCode CLIServerBadAttrName = new ErrorCode(Category.cli, 5, "CLIServerBadAttrName");    
	public static final transient ErrorCode CLIServerAttrNotFound = new ErrorCode(Category.cli, 6, "CLIServerAttrNotFound");    
	public static final transient ErrorCode CLIServerNoAttrValue = new ErrorCode(Category.cli, 7, "CLIServerNoAttrValue");    
	public static final transient ErrorCode CLIServerSetFailure = new ErrorCode(Category.cli, 8, "CLIServerSetFailure");    
	public static final transient ErrorCode CLIServerMethodNotFound = new ErrorCode(Category.cli, 9, "CLIServerMethodNotFound");    
	public static final transient ErrorCode CLIServerParamsNotMatch = new ErrorCode(Category.cli, 10, "CLIServerParamsNotMatch");    
	public static final transient ErrorCode CLIServerBadParam = new ErrorCode(Category.cli, 11, "CLIServerBadParam");    
	public static final transient ErrorCode CLIServerAttrNotInit = new ErrorCode(Category.cli, 12, "CLIServerAttrNotInit");    
	public static final transient ErrorCode CLIServerNotNumber = new ErrorCode(Category.cli, 13, "CLIServerNotNumber");    
	public static final transient ErrorCode CLIServerEmbededError = new ErrorCode(Category.cli, 14, "CLIServerEmbededError");    
	public static final transient ErrorCode CLIServerInvalidAttrValue = new ErrorCode(Category.cli, 15, "CLIServerInvalidAttrValue");    
	/**
	 * 16000 + 16 = 16016, the last server-side code; server ids may go up to 49 before they reach
	 * the client range.
	 */
	public static final transient ErrorCode CLIServerNoMethodName = new ErrorCode(Category.cli, 16, "CLIServerNoMethodName");    

	/**
	 * The client side starts at id 50, so this is 16000 + 50 = 16050.
	 */
	public static final transient ErrorCode CLIClientParseError = new ErrorCode(Category.cli, 50, "CLIClientParseError");    
	public static final transient ErrorCode CLIClientInvalidCommand = new ErrorCode(Category.cli, 51, "CLIClientInvalidCommand");    
	public static final transient ErrorCode CLIClientNoCLIServer = new ErrorCode(Category.cli, 52, "CLIClientNoCLIServer");    
	public static final transient ErrorCode CLIClientNotConnected = new ErrorCode(Category.cli, 53, "CLIClientNotConnected");    
	public static final transient ErrorCode CLIClientNoMBeanName = new ErrorCode(Category.cli, 54, "CLIClientNoMBeanName");    
	public static final transient ErrorCode CLIClientNoAttrName = new ErrorCode(Category.cli, 55, "CLIClientNoAttrName");    
	public static final transient ErrorCode CLIClientNoAttrValue = new ErrorCode(Category.cli, 56, "CLIClientNoAttrValue");    
	/**
	 * 16000 + 57 = 16057, the last client-side code.
	 */
	public static final transient ErrorCode CLIClientErrorConnect = new ErrorCode(Category.cli, 57, "CLIClientErrorConnect");    
	
	///////////////////////////////////////////////////////////////////////////
	// config
	
	/** config unexpected error */
	public static final transient ErrorCode unexpectedConfigError = new ErrorCode(Category.config, 0, "unexpectedConfigError");
	
	/** invalid config file */
	public static final transient ErrorCode invalidConfigFile = new ErrorCode(Category.config, 1, "invalidConfigFile");

	/** unknown JMS implementation */
	public static final transient ErrorCode unknownJMSImplementation = new ErrorCode(Category.config, 3, "unknownJMSImplementation");

	/** cannot connect to admin server */
	public static final transient ErrorCode cannotConnectToAdminServer = new ErrorCode(Category.config, 4, "cannotConnectToAdminServer");

	/** cannot get the JNDI context */
	public static final transient ErrorCode cannotGetJNDIContext = new ErrorCode(Category.config, 5, "cannotGetJNDIContext");

	/** invalid JMS store type */
	public static final transient ErrorCode invalidJMSStoreType = new ErrorCode(Category.config, 6, "invalidJMSStoreType");

	/** cannot create a JMS store */
	public static final transient ErrorCode cannotCreateJMSStore = new ErrorCode(Category.config, 7, "cannotCreateJMSStore");

	/** cannot set up a JMS store */
	public static final transient ErrorCode cannotSetupJMSStore = new ErrorCode(Category.config, 8, "cannotSetupJMSStore");

	/** cannot delete a JMS store */
	public static final transient ErrorCode cannotDeleteJMSStore = new ErrorCode(Category.config, 9, "cannotDeleteJMSStore");

	/** cannot create a JMS server */
	public static final transient ErrorCode cannotCreateJMSServer = new ErrorCode(Category.config, 10, "cannotCreateJMSServer");

	/** cannot set up a JMS server */
	public static final transient ErrorCode cannotSetupJMSServer = new ErrorCode(Category.config, 11, "cannotSetupJMSServer");

	/** cannot delete a JMS server */
	public static final transient ErrorCode cannotDeleteJMSServer = new ErrorCode(Category.config, 12, "cannotDeleteJMSServer");

	/** cannot create a JMS connection factory */
	public static final transient ErrorCode cannotCreateJMSConnectionFactory = new ErrorCode(Category.config, 13, "cannotCreateJMSConnectionFactory");

	/** cannot set up a JMS connection factory */
	public static final transient ErrorCode cannotSetupJMSConnectionFactory = new ErrorCode(Category.config, 14, "cannotSetupJMSConnectionFactory");

	/** cannot delete a JMS connection factory */
	public static final transient ErrorCode cannotDeleteJMSConnectionFactory = new ErrorCode(Category.config, 15, "cannotDeleteJMSConnectionFactory");

	/** cannot create a JMS destination */
	public static final transient ErrorCode cannotCreateJMSDestination = new ErrorCode(Category.config, 16, "cannotCreateJMSDestination");

	/** cannot set up a JMS destination */
	public static final transient ErrorCode cannotSetupJMSDestination = new ErrorCode(Category.config, 17, "cannotSetupJMSDestination");

	/** cannot delete a JMS destination */
	public static final transient ErrorCode cannotDeleteJMSDestination = new ErrorCode(Category.config, 18, "cannotDeleteJMSDestination");

	/** unknown JMS destination type */
	public static final transient ErrorCode unknownJMSDestinationType = new ErrorCode(Category.config, 19, "unknownJMSDestinationType");

	/** cannot set a JMS setting */
	public static final transient ErrorCode cannotSetJMSSetting = new ErrorCode(Category.config, 20, "cannotSetJMSSetting");

	/** cannot get a JMS setting */
	public static final transient ErrorCode cannotGetJMSSetting = new ErrorCode(Category.config, 21, "cannotGetJMSSetting");

    ///////////////////////////////////////////////////////////////////////////
    // jmsutil
    
    public static final transient ErrorCode cannotCreateJMSMessage = new ErrorCode(Category.jmsutil, 1, "cannotCreateJMSMessage");
    /**
     * jmsutil base 18000 plus id 2 gives 18002.
     */
    public static final transient ErrorCode invalidMessageType = new ErrorCode(Category.jmsutil, 2, "invalidMessageType");
    public static final transient ErrorCode cannotUseJMSDestination = new ErrorCode(Category.jmsutil, 3, "cannotUseJMSDestination");
    public static final transient ErrorCode cannotSetMessageProperty = new ErrorCode(Category.jmsutil, 4, "cannotSetMessageProperty");
    public static final transient ErrorCode cannotSendMessage = new ErrorCode(Category.jmsutil, 5, "cannotSendMessage");
    public static final transient ErrorCode unexpectedRecorderError = new ErrorCode(Category.jmsutil, 6, "unexpectedRecorderError");
    public static final transient ErrorCode unexpectedPlayerError = new ErrorCode(Category.jmsutil, 7, "unexpectedPlayerError");
    public static final transient ErrorCode cannotSaveJMSMessage = new ErrorCode(Category.jmsutil, 8, "cannotSaveJMSMessage");
    /**
     * 18000 + 9 = 18009.
     */
    public static final transient ErrorCode errorLoadingJMSMessage = new ErrorCode(Category.jmsutil, 9, "errorLoadingJMSMessage");

    ///////////////////////////////////////////////////////////////////////////
	// UI error codes

	public static final transient ErrorCode uiUnexpectedUIError = new ErrorCode(Category.ui, 0, "uiUnexpectedUIError");    
	/**
	 * UI base 20000 plus id 1 gives 20001.
	 */
	public static final transient ErrorCode uiDeploymentRequestDeclined = new ErrorCode(Category.ui, 1, "uiDeploymentRequestDeclined");    
	public static final transient ErrorCode uiDataCenterError = new ErrorCode(Category.ui, 2, "uiDataCenterError");    
	public static final transient ErrorCode uiDuplicateUser = new ErrorCode(Category.ui, 3, "uiDuplicateUser");    
	public static final transient ErrorCode uiUserGeneric = new ErrorCode(Category.ui, 4, "uiUserGeneric");    
	public static final transient ErrorCode uiObjectNotFound = new ErrorCode(Category.ui, 5, "uiObjectNotFound");    
	public static final transient ErrorCode uiErrorLoadingDatasource = new ErrorCode(Category.ui, 6, "uiErrorLoadingDatasource");    
	public static final transient ErrorCode uiUnsupportedObjectType = new ErrorCode(Category.ui, 7, "uiUnsupportedObjectType");    
    public static final transient ErrorCode uiDuplicateName = new ErrorCode(Category.ui, 8, "uiDuplicateName");    
    public static final transient ErrorCode uiNotEnoughDataForReport = new ErrorCode(Category.ui, 9, "uiNotEnoughDataForReport");    
    public static final transient ErrorCode uiErrorInvokingEJB = new ErrorCode(Category.ui, 10, "uiErrorInvokingEJB");    
    public static final transient ErrorCode uiNoRequestDomain = new ErrorCode(Category.ui, 11, "uiNoRequestDomain");
    public static final transient ErrorCode uiNoWorkflow = new ErrorCode(Category.ui, 12, "uiNoWorkflow");
    public static final transient ErrorCode uiSoftwareProductInstalled = new ErrorCode(Category.ui, 13, "uiSoftwareProductInstalled");
    public static final transient ErrorCode uiSoftwareProductInStack = new ErrorCode(Category.ui, 14, "uiSoftwareProductInStack");
    public static final transient ErrorCode uiPositionTaken = new ErrorCode(Category.ui, 15, "uiPositionTaken");
    public static final transient ErrorCode uiInvalidPosition = new ErrorCode(Category.ui, 16, "uiInvalidPosition");
    public static final transient ErrorCode uiSoftwareStackInstalled= new ErrorCode(Category.ui, 17, "uiSoftwareStackInstalled");
    public static final transient ErrorCode uiStackAddError= new ErrorCode(Category.ui, 18, "uiStackAddError");
    public static final transient ErrorCode uiServersInChassis = new ErrorCode(Category.ui, 19, "uiServersInChassis");
    public static final transient ErrorCode uiCantDeleteIterfaceRoutesExist = new ErrorCode(Category.ui, 20, "uiCantDeleteIterfaceRoutesExist");
    public static final transient ErrorCode uiCantDeleteIterfaceRealIPExists = new ErrorCode(Category.ui, 21, "uiCantDeleteIterfaceRealIPExists");
    public static final transient ErrorCode uiManagedSystemNotFound= new ErrorCode(Category.ui, 22, "uiManagedSystemNotFound");
    public static final transient ErrorCode uiNotConnectedToAnyPorts= new ErrorCode(Category.ui, 23, "uiNotConnectedToAnyPorts");
    public static final transient ErrorCode uiNotClearWhichPort = new ErrorCode(Category.ui, 24, "uiNotClearWhichPort");
    public static final transient ErrorCode uiInvalidCharacters = new ErrorCode(Category.ui, 25, "uiInvalidCharacters");
    public static final transient ErrorCode uiCantDeleteCategoryChildrenExist = new ErrorCode(Category.ui, 26, "uiCantDeleteCategoryChildrenExist");
    public static final transient ErrorCode uiCantDeleteCategoryModelsExist = new ErrorCode(Category.ui, 27, "uiCantDeleteCategoryModelsExist");    
    public static final transient ErrorCode uiCantDeleteModelReferencesExist = new ErrorCode(Category.ui, 28, "uiCantDeleteModelReferencesExist");    
    public static final transient ErrorCode uiUnableToPerformLiveUpgrade = new ErrorCode(Category.ui, 29, "uiUnableToPerformLiveUpgrade");
    public static final transient ErrorCode uiUnableToPerformRollingUpgrade = new ErrorCode(Category.ui, 30, "uiUnableToPerformRollingUpgrade");
    public static final transient ErrorCode uiSwitchPortAlreadyOccupied = new ErrorCode(Category.ui, 31, "uiSwitchPortAlreadyOccupied");
    public static final transient ErrorCode uiPEPWithSameTypeAndPort = new ErrorCode(Category.ui, 32, "uiPEPWithSameTypeAndPort");    
    public static final transient ErrorCode uiCantDeleteServerRecommendationRequestExist = new ErrorCode(Category.ui, 33, "uiCantDeleteServerRecommendationRequestExist");                
    public static final transient ErrorCode uiCannotDeleteInUseLicenseKey = new ErrorCode(Category.ui, 34, "uiCannotDeleteInUseLicenseKey");
    public static final transient ErrorCode uiCannotDeleteInUseLicensePool = new ErrorCode(Category.ui, 35, "uiCannotDeleteInUseLicensePool");
	public static final transient ErrorCode uiCannotHaveNoRoles = new ErrorCode(Category.ui, 36, "uiCannotHaveNoRoles");    
    public static final transient ErrorCode uiNullorEmptyUserName = new ErrorCode(Category.ui, 37, "uiNullorEmptyUserName");
    public static final transient ErrorCode uiNullorEmptyPassword = new ErrorCode(Category.ui, 38, "uiNullorEmptyPassword");    
	/**
	 * 20000 + 39 = 20039, the last UI code.
	 */
	public static final transient ErrorCode uiLdapError = new ErrorCode(Category.ui, 39, "uiLdapError");    


	///////////////////////////////////////////////////////////////////////////
	// RemoteComponents
	
    public static final transient ErrorCode remoteSoapServerUrlNotFound = new ErrorCode(Category.remoteComponents, 0, "remoteSoapServerUrlNotFound");    
    /**
     * Remote components base 21000 plus id 1 gives 21001.
     */
    public static final transient ErrorCode remoteSoapClientUrlNotFound = new ErrorCode(Category.remoteComponents, 1, "remoteSoapClientUrlNotFound");    
    public static final transient ErrorCode remoteSoapMappingNotFound = new ErrorCode(Category.remoteComponents, 2, "remoteSoapMappingNotFound");    
    public static final transient ErrorCode remoteErrorPublishingToSoap = new ErrorCode(Category.remoteComponents, 3, "remoteErrorPublishingToSoap");    
    /**
     * 21000 + 4 = 21004.
     */
    public static final transient ErrorCode remoteErrorBindingToSoap = new ErrorCode(Category.remoteComponents, 4, "remoteErrorBindingToSoap");    
	
    ///////////////////////////////////////////////////////////////////////////
	// EJB component
	
    public static final transient ErrorCode ejbCannotCreateDestination = new ErrorCode(Category.ejb, 0, "ejbCannotCreateDestination");
	
	/** Cannot release a server except when it's idle */
    public static final transient ErrorCode ejbServerIsNotIdle = new ErrorCode(Category.ejb, 1, "ejbServerIsNotIdle");

	/** No more servers available */
    public static final transient ErrorCode ejbNoMoreServersAvailable = new ErrorCode(Category.ejb, 2, "ejbNoMoreServersAvailable");

	/** Cannot allocate a new IP address */
    public static final transient ErrorCode ejbCannotAllocateNewIP = new ErrorCode(Category.ejb, 3, "ejbCannotAllocateNewIP");

	/** Cannot add a server to a cluster */
    public static final transient ErrorCode ejbCannotAddServer = new ErrorCode(Category.ejb, 5, "ejbCannotAddServer");

	/** Cannot remove a server from a cluster */
    public static final transient ErrorCode ejbCannotRemoveServer = new ErrorCode(Category.ejb, 6, "ejbCannotRemoveServer");

	/** Cannot allocate a server */
    public static final transient ErrorCode ejbCannotAllocateServer = new ErrorCode(Category.ejb, 7, "ejbCannotAllocateServer");

	/** Cannot choose a server for removal */
    public static final transient ErrorCode ejbCannotChooseServerForRemoval = new ErrorCode(Category.ejb, 8, "ejbCannotChooseServerForRemoval");

	/** Cannot release a server */
    public static final transient ErrorCode ejbCannotReleaseServer = new ErrorCode(Category.ejb, 9, "ejbCannotReleaseServer");
    
    /** Cannot get all the servers in a cluster */
    public static final transient ErrorCode ejbNoServersInCluster = new ErrorCode(Category.ejb, 10, "ejbNoServersInCluster");

    /** Remote exception in JNDI get remote home */
    public static final transient ErrorCode ejbRemoteException = new ErrorCode(Category.ejb, 11, "ejbRemoteException");

    /** Cannot get remote home */
    public static final transient ErrorCode ejbCannotGetHome = new ErrorCode(Category.ejb, 12, "ejbCannotGetHome");
    
    /** pool id not valid */
    public static final transient ErrorCode ejbInvalidPoolId = new ErrorCode(Category.ejb, 13, "ejbInvalidPoolId");
    
    /** Not enough data to perform a computation */
    public static final transient ErrorCode ejbInsufficientData = new ErrorCode(Category.ejb, 14, "ejbInsufficientData");
    
    /** Server is already a member of a pool */
    public static final transient ErrorCode ejbServerInPool = new ErrorCode(Category.ejb, 15, "ejbServerInPool");
    
    /** Server is not a member of a pool */
    public static final transient ErrorCode ejbServerNotInPool = new ErrorCode(Category.ejb, 16, "ejbServerNotInPool");

    /** Server is already locked */
    public static final transient ErrorCode ejbObjectIsLocked = new ErrorCode(Category.ejb, 17, "ejbObjectIsLocked");

    /** Server is NOT locked */
    public static final transient ErrorCode ejbObjectIsNotLocked = new ErrorCode(Category.ejb, 18, "ejbObjectIsNotLocked");

    /** Inavalid value of an attribute */
    public static final transient ErrorCode ejbInvalidAttribute = new ErrorCode(Category.ejb, 19, "ejbInvalidAttribute");

    /** Invalid operating mode */
    public static final transient ErrorCode ejbInvalidOperatingMode = new ErrorCode(Category.ejb, 20, "ejbInvalidOperatingMode");

	/** No NIC for a device */
    public static final transient ErrorCode ejbNoNicsForDevice = new ErrorCode(Category.ejb, 21, "ejbNoNicsForDevice");
    
	/** No operating system for a device */
    public static final transient ErrorCode ejbNoOperatingSystem = new ErrorCode(Category.ejb, 22, "ejbNoOperatingSystem");    

	/** Server is NOT a member of a cluster */
    public static final transient ErrorCode ejbServerNotInCluster = new ErrorCode(Category.ejb, 23, "ejbServerNotInCluster");    

	/** No software stack on a device */
    public static final transient ErrorCode ejbNoSoftwareStack = new ErrorCode(Category.ejb, 24, "ejbNoSoftwareStack");    
    
	/** Cannot deploy software if server is assigned to a cluster */
    public static final transient ErrorCode ejbServerIsAssigned = new ErrorCode(Category.ejb, 25, "ejbServerIsAssigned");

	/** Cannot deploy software because there aren't any licenses available */
    public static final transient ErrorCode ejbOutOfSoftwareLicenses = new ErrorCode(Category.ejb, 26, "ejbOutOfSoftwareLicenses");

	/** Cannot deploy software because license has expired */
    public static final transient ErrorCode ejbExpiredLicense = new ErrorCode(Category.ejb, 27, "ejbExpiredLicense");

	/** Cannot find default credentials */
   public final static transient ErrorCode ejbNoDefaultCredentials = new ErrorCode(Category.ejb, 28, "ejbNoDefaultCredentials");    

	/** Cannot find default protocol end point */
   public final static transient ErrorCode ejbNoDefaultProtocolEndPoint = new ErrorCode(Category.ejb, 29, "ejbNoDefaultProtocolEndPoint");    

	/** Flow EJB created a stack for a server with no default credentials */
   public final static transient ErrorCode ejbCannotResolveCredentials = new ErrorCode(Category.ejb, 30, "ejbCannotResolveCredentials");    
   
   /** WorkloadModelDriver cannot find the DeviceProtocolPort to use to query the server. */
   public final static transient ErrorCode ejbCannotFindDeviceProtocolPort = new ErrorCode(Category.ejb, 31, "ejbCannotFindDeviceProtocolPort");    

	///////////////////////////////////////////////////////////////////////////
	// Customer Portal
   public final static transient ErrorCode cpAttributeExists = new ErrorCode(Category.custPortal, 0, "cpAttributeExists");
   /**
    * Customer portal base 23000 plus id 1 gives 23001.
    */
   public final static transient ErrorCode cpAttributeDoesNotExist = new ErrorCode(Category.custPortal, 1, "cpAttributeDoesNotExist");
   public final static transient ErrorCode cpAppIdAttributeDoesNotExist = new ErrorCode(Category.custPortal, 2, "cpAppIdAttributeDoesNotExist");
   /**
    * 23000 + 3 = 23003. The documented upper bound of 23999 is not enforced; only the
    * duplicate-code check in addToList would notice an overlap.
    */
   public final static transient ErrorCode cpSOAPConnectionError = new ErrorCode(Category.custPortal, 3, "cpSOAPConnectionError");
   
	///////////////////////////////////////////////////////////////////////////
	// TC Driver Manager
    
    /** Device model with the specified name already exists. */
	public final static transient ErrorCode tdmDeviceModelDuplicate = new ErrorCode(Category.tcDriverManager, 0, "tdmDeviceModelDuplicate");
    
    /** Driver with the specified name cannot be found. */
	public final static transient ErrorCode tdmDriverNotFound = new ErrorCode(Category.tcDriverManager, 1, "tdmDriverNotFound");
    
    /** Unexpected error occured when installing a new TC driver. */
	public final static transient ErrorCode tdmInstallError = new ErrorCode(Category.tcDriverManager, 2, "tdmInstallError");
    
    /** Invalid driver definitions item format. */
	public final static transient ErrorCode tdmInvalidDriverItemFormat = new ErrorCode(Category.tcDriverManager, 3, "tdmInvalidDriverItemFormat");
    
    /** Database item is missing in driver definitions item. */
	public final static transient ErrorCode tdmMissingDatabaseItem = new ErrorCode(Category.tcDriverManager, 4, "tdmMissingDatabaseItem");
    
    /** Item is missing in driver definitions item. */
	public final static transient ErrorCode tdmMissingDriverItem = new ErrorCode(Category.tcDriverManager, 5, "tdmMissingDriverItem");
    
    /** Missing parameter item value found in the driver XML definition item. */
	public final static transient ErrorCode tdmMissingDriverItemParameter = new ErrorCode(Category.tcDriverManager, 6, "tdmMissingDriverItemParameter");
    
    /** Unexpected error occured when uninstalling a TC driver. */
	public final static transient ErrorCode tdmUninstallError = new ErrorCode(Category.tcDriverManager, 7, "tdmUninstallError");
    
    /** Unexpected error occured during workflow execution. */
	public final static transient ErrorCode tdmWorkflowExecutionError = new ErrorCode(Category.tcDriverManager, 8, "tdmWorkflowExecutionError");
    
    /** No workflow definition for the specified request type. */
	public final static transient ErrorCode tdmNoWorkflowDefinition = new ErrorCode(Category.tcDriverManager, 9, "tdmNoWorkflowDefinition");
    
    /** Circular potential dependency found in the modules provided by the TCDM. */
	public final static transient ErrorCode tdmCircularDriverDependency = new ErrorCode(Category.tcDriverManager, 10, "tdmCircularDriverDependency");
    
	///////////////////////////////////////////////////////////////////////////
	// Command Line Tools  (such as Export, Import, Load Users)
    
    /** Failure during reading and building XML structure from string. */
	public final static transient ErrorCode cltFailedToLoadXML = new ErrorCode(Category.commandLineTools, 0, "cltFailedToLoadXML");
    
    /** Malformed XML. */
	public final static transient ErrorCode cltFailedToParseXML = new ErrorCode(Category.commandLineTools, 1, "cltFailedToParseXML");
    
    /** Reading contents of a file content has failed. */
	public final static transient ErrorCode cltFailedToReadFileContent = new ErrorCode(Category.commandLineTools, 2, "cltFailedToReadFileContent");
    
    /** SQL search has failed. */
	public final static transient ErrorCode cltSQLFindError = new ErrorCode(Category.commandLineTools, 3, "cltSQLFindError");

    /** Cannot create session factory properly. */
	public final static transient ErrorCode cltSessionPoolError = new ErrorCode(Category.commandLineTools, 4, "cltSessionPoolError");
    
    /** Argument provided to the method/command is invalid. */
	public final static transient ErrorCode cltInvalidArgument = new ErrorCode(Category.commandLineTools, 5, "cltInvalidArgument");
    
	///////////////////////////////////////////////////////////////////////////
	// Security
	public final static transient ErrorCode secCryptoException = new ErrorCode(Category.security, 0, "secCryptoException");

}
