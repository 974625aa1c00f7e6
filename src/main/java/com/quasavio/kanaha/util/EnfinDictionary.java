package com.quasavio.kanaha.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class extends the java.util.Hashtable class.  It has the same behavior as a Dictionary
 * its basic usage would be as follows:
 * new EnfinDictionary() instead of new Hashtable().  Putting a null value removes the key
 * instead of failing, so no null associations are ever stored.
 * Although there is a minor cost of time, this allows all code using this to never check for null values.
 */
public class EnfinDictionary  extends Hashtable {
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
	 * Default constructor.
	 */
	public EnfinDictionary() {
	}

	/**
	 * Create a dictionary with the specified capacity.
	 * @param initialCapacity
	 */
	public EnfinDictionary(int initialCapacity) {
		super(initialCapacity);
	}

	/**
	 * Create an empty dictionary with the specified initial capacity and
	 * load factor.
	 * @param initialCapacity
	 * @param loadFactor
	 */
	public EnfinDictionary(int initialCapacity, float loadFactor) {
		super(initialCapacity, loadFactor);
	}

	
	/**
	 * Checks whether the value passed in is null and if its not calls the parent.
	 * 
	 * @see java.util.Hashtable#contains(java.lang.Object)
	 */
	public synchronized boolean contains(Object value) {
		if (value == null)
			return false;
		return super.contains(value);
	}

	/**
	 * Utility routine that brings all elements into an array.
	 * @return Array that represents the currrent elements.
	 */
	public Object[] elementsAsArray() {
		return enumerationAsArray(this.elements()); 
		
	}
	
	/**
	 * Utility routine that brings all enumerable elements into a <code>Vector</code>.
	 * @return Vector that represents the currrent enumeration.
	 */

	public Vector elementsAsVector() {
		return enumerationAsVector(this.elements()); 
		
	}
	/**
	 * Copies the passed in enumeration into an array.
	 * @return Array that represents the enumeration.
	 */
	
	private Object[]  enumerationAsArray(Enumeration e) {
		Vector v = enumerationAsVector(e);
		v.trimToSize();
		
		Object[] oArray = new Object[v.size()];
		
		v.copyInto(oArray);
		return oArray;
		
	}

	/**
	 * Copies the passed in enumeration into a <code>String</code> array.
	 * @return String array that represents the enumeration.
	 */
	
	private Object[]  enumerationAsStringArray(Enumeration e) {
		Vector v = enumerationAsVector(e);
		v.trimToSize();
		
		String[] oArray = new String[v.size()];
		
		v.copyInto(oArray);
		return oArray;
		
	}

	/**
	 * Private method to enumerate through the passed in enumeration.
	 * It places each element into a <code>Vector</code> and returns it.
	 * @return Vector representing the enumeration
	 */
	
	private Vector enumerationAsVector(Enumeration e) {
		Vector v = new Vector();
		
		while (e.hasMoreElements()) {
			v.addElement(e.nextElement());
		}
		return v;
	}

	/**
	 * Utility routine that brings all keys into an array.
	 * @return Array that represents the currrent keys.
	 */
	public Object[] keysAsArray() {
		return enumerationAsArray(this.keys());

	}

	/**
	 * Utility routine that brings all keys into a <code>String</code> array.
	 * @return String array that represents the currrent keys.
	 */
	public String[] keysAsStringArray() {
		return (String[]) enumerationAsStringArray(this.keys());
	}

	/**
	 * Utility routine that brings the enumerable keys into a Vector.
	 * @return Vector that represents the currrent enumeration.
	 */
	public Vector keysAsVector() {
		return enumerationAsVector(this.keys());
	}

	/**
	 * Dictionary is limited in that null values are not allowed.  EnfinDictionary
	 * allows you to go ahead a set the value to null.  If that is the case it removes
	 * that element. 
	 *  @return Object reference or null.
	 */
	public synchronized Object put (Object key, Object value) {
		if (value == null) {
			return remove(key);
		} else {
			return super.put(key, value);
		}
	}

}
