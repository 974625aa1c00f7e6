package com.quasavio.kanaha.util;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaSystemException;
import com.tivoli.srm.guid.GuidO;
import com.tivoli.srm.guid.GuidOFactory;
import com.tivoli.srm.guid.GuidStatusException;

/**
 * Simple class to generate new GUID values.
 * 
 */
public class GUIDGenerator {

  public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of IBM\n"
        + "5724-F75\n"
        + "(C) Copyright IBM Corp.  2003\n"
        + "All Rights Reserved\n"
        + "US Government Users Restricted Rights -"
        + "Use, duplication or \ndisclosure restricted by "
        + "GSA ADP Schedule Contract with IBM Corp.";
        
	private static GuidOFactory guidFactory = null;

	static {
		// A failure here aborts class initialization. The first use of GUIDGenerator then fails
		// with ExceptionInInitializerError, and later uses fail with NoClassDefFoundError.
		try {
			guidFactory = new GuidOFactory();
		} catch (GuidStatusException ex) {
			throw createNewSystemException(ex);
		}
	}

	/**
	 * Return a new Guid String value in base-36 form.
	 * This is the way to generate a new Guid value.
	 * 
	 * @return a String value to use for a new GUID value.
	 * 
	 * @throws KanahaSystemException if an error occurs
	 * generating a GUID.
	 */
	public static String getNewGUID() {
		try {
			GuidO guid = guidFactory.generateGuid();
			return guid.toString36();

		} catch (GuidStatusException ex) {
			throw createNewSystemException(ex);
		}
	}

	/**
	 * Convenience method to construct a KanahaSystemException with the given 
	 * GuidStatusException exception.
	 * 
	 * @param ex an GuidStatusException
	 * @return an KanahaSystemException
	 */
	private static KanahaSystemException createNewSystemException(GuidStatusException ex) {
		// The message arguments are the status as text, then the cause's message, or "[No
		// message]" when there is no cause.
		return new KanahaSystemException(
			ErrorCode.guidGeneratorError,
			new String[] {
				"" + ex.getStatus(),
				ex.getCauseException() != null ? ex.getCauseException().getMessage() : "[No message]" },
			ex);
	}

}
