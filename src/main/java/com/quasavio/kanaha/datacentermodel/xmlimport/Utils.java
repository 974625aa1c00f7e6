package com.quasavio.kanaha.datacentermodel.xmlimport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

class Utils {

	public static final String IBM_COPYRIGHT = 
			"Licensed Materials - Property of IBM\n5724-F75\n" +
			"(C) Copyright IBM Corp.  2003\n" +
			"All Rights Reserved\n" +
			"US Government Users Restricted Rights -Use, duplication or \n" +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * As the importer uses boolean values as xml attributes, they are encoded
   * as either a "true" or a "false" string, where the absence of the attribute
   * indicates false. This method is a utility function that interprets a
   * string as "true" or "false" and returns the corresponding boolean value.
   * Only the "true" string is recognized, so the convention is that any other
   * value is false.
   * @param value The value to be parsed.
   * @return The boolean value, where true == value.equals("true");
   */
  static boolean parseBoolean(String value) {
  	return "true".equals(value);}
  
  /**
   * Parses a list of xml property elements and returns a Map of name, value pairs.
   * @param providedPrefix An optional prefix that will be applied to the property
   * name.
   * @param data The list of XML property elements
   * @return A Map where the keys are the property names, and the values are the property
   * values.
   */
  static Map parseProperties(String providedPrefix, List data) {
    Map map = new HashMap();
    String prefix = providedPrefix == null ? "" : providedPrefix + "."; 
    
    Iterator items = data.iterator();
    while (items.hasNext()) {
      Element prop = (Element)items.next();
      
      map.put(prefix + prop.getAttributeValue("name"),prop.getAttributeValue("value"));}
    
    return map;}}
