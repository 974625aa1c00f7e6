package com.quasavio.kanaha.datacentermodel.util;

import com.quasavio.kanaha.datacentermodel.DataCenterSystemException;
import com.quasavio.kanaha.util.exception.ErrorCode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * This is a static utility class containing methods to help
 * perform reflection upon entity beans and entity bean finders.
 */
public class FinderHelper {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp\n5724-F75\n(C) Copyright Example Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.";

       //Get an instance of the Log4j logging class.
       private static Logger log = Logger.getLogger(FinderHelper.class);

    /**
     * This static helper method performs a reflective finder
     * on the given data source.
     *
     * @param dataSource the dataSource to find the object(s)
     * @param name the object's type name
     * @param id the id of the object
     *
     * @return returns the found (Entity) object
     */
       public static Object findObject(Object dataSource, String name, Object id) {

             // Do we have valid parameters?  If not, return null
             if (dataSource == null || name == null || id == null) {
                   // Missing arguments yield null rather than an exception.
                   return null;
             } else {
                      // Build the finder name
                      StringBuffer finderMethodName = new StringBuffer("find");
                      // name must be non-empty, or charAt(0) throws. For example, "server" gives
                      // findServer.
                      finderMethodName.append(Character.toUpperCase(name.charAt(0)));
                      finderMethodName.append(name.substring(1));
                      String methodName = finderMethodName.toString();

                      try {
                      Method m =
                           dataSource.getClass().getMethod(methodName, id instanceof Integer ? Integer.TYPE : id.getClass());
                      // Exceptions thrown by the finder arrive wrapped in
                      // InvocationTargetException and are rethrown below as
                      // DataCenterSystemException.
                      return m.invoke(dataSource, id);
                      } catch (NoSuchMethodException e) {
                            // pass it on
                            throw new DataCenterSystemException(ErrorCode.unexpectedKanahaException,
                                                                                                               "dataSource.class=" + dataSource.getClass().getName() +
                                                                                                               ",methodName=" + methodName, e);
                      } catch (IllegalAccessException e) {
                            // pass it on
                            throw new DataCenterSystemException(ErrorCode.unexpectedKanahaException,
                                                                                                               "dataSource.class=" + dataSource.getClass().getName() +
                                                                                                               ",methodName=" + methodName, e);
                      } catch (InvocationTargetException e) {
                            // pass it on
                            throw new DataCenterSystemException(ErrorCode.unexpectedKanahaException,
                                                                                                               "dataSource.class=" + dataSource.getClass().getName() +
                                                                                                               ",methodName=" + methodName, e);
                      }
             }
       }

    /**
     * Given a pre-built (persistent or non-persistent) object, this method will retrieve the value
     * of a given property
     * @param obj a Dcm persistent object
     * @param propertyName the name of the property whose value you want to retrieve
     * @return the value of the property
     */
    public static Object getObjectProperty(Object obj, String propertyName) {
        if (obj == null || propertyName == null) {
            return null;
        }
        else {
            // Convert the first character of the property name to uppercase
            StringBuffer sb = new StringBuffer();
            // propertyName must be non-empty. For example, "hostName" is tried as getHostName()
            // and then isHostName().
            sb.append(Character.toUpperCase(propertyName.charAt(0)));
            sb.append(propertyName.substring(1));
            String propertyNameInUpperCase = sb.toString();
            Method m = null;
            try {
                // A null parameter-type array means a method with no parameters.
                m = obj.getClass().getMethod("get"+propertyNameInUpperCase, null);
            } catch (NoSuchMethodException e) {
                // Check if the property is of type boolean so if you don't find the get code above,
                // then look for the function of type "is" since Boolean properties are defined as being
                // isXYZ() rather than getXYZ()
                try {
                    m = obj.getClass().getMethod("is"+propertyNameInUpperCase, null);
                } catch (NoSuchMethodException e1) {
                    log.info("Reflection problem", e1);
                }
                catch (SecurityException e1) {
                    log.info("Reflection problem", e1);
                }
            }
            catch (SecurityException e) {
                log.info("Reflection problem", e);
            }
            // Lookup failures only log at info level and return null, so a missing property looks
            // the same as a property whose value is null.
            if (m == null) {
                return null;
            }

            try {
                // Errors thrown by the getter are logged and reported as null, never rethrown.
                return m.invoke(obj, null);
            } catch (IllegalAccessException e1) {
                log.info("Reflection problem", e1);
            } catch (InvocationTargetException e1) {
                log.info("Reflection problem", e1);
            }

            return null;
        }
    }

    /**
     * This static helper method performs a reflective finder
     * on the given data source.
     *
     * @param dataSource the dataSource to find the object(s)
     * @param methodName the name of the finder-method
     * @param arguments arguments for the calling finder
     *
     * @return returns Collection of (Entity) objects (possibly empty)
     */
       public static Collection findObjects(Object dataSource, String methodName, Object[] arguments) {
           // Do we have valid parameters?
           if (null == methodName) {
               // If not, return empty Collection
               return new ArrayList(0);
           }
           
           try {
               Class dataSourceClass;
               Object finder;
               // Passing a Class selects a static finder, invoked with a null target. Any other
               // dataSource must be non-null and is used as the target instance.
               if (dataSource instanceof Class) {
                   dataSourceClass = (Class) dataSource;
                   finder = null;
               } else {
                   dataSourceClass = dataSource.getClass();
                   finder = dataSource;
               }

               // null arguments means a no-argument finder.
               Class[] parameterTypes = null;
               if (arguments != null) {
                   parameterTypes = new Class[arguments.length];
                   // Every argument must be non-null. As in findObject, Integer maps to int and
                   // other types match only by their exact class.
                   for (int i = arguments.length - 1; i >= 0; --i) {
                       parameterTypes[i] =
                           arguments[i] instanceof Integer ? Integer.TYPE
                                                           : arguments[i].getClass();
                   }
               }

               Method m =
                   dataSourceClass.getMethod(methodName,
                                        parameterTypes);
               Object result = m.invoke(finder, arguments);
               // A single-object result is wrapped in a one-element list; a null result becomes a
               // list holding one null.
               if (result instanceof Collection) {
                   return (Collection) result;
               } else {
                   Collection ret = new ArrayList(1);
                   ret.add(result);
                   return ret;
               }
           } catch (NoSuchMethodException e) {
               // pass it on
               throw new DataCenterSystemException(ErrorCode.unexpectedKanahaException, "dataSource.class=" + dataSource.getClass().getName() + ",methodName=" + methodName, e);
           } catch (IllegalAccessException e) {
              // pass it on
              throw new DataCenterSystemException(ErrorCode.unexpectedKanahaException, "dataSource.class=" + dataSource.getClass().getName() + ",methodName=" + methodName, e);
           } catch (InvocationTargetException e) {
              // pass it on
              throw new DataCenterSystemException(ErrorCode.unexpectedKanahaException, "dataSource.class=" + dataSource.getClass().getName() + ",methodName=" + methodName, e);
           }
       }

       /**
        * Builds a pluralised finder name and delegates. "server" with no property gives
        * findAllServers, "box" gives findBoxes, "switch" with property "name" gives
        * findSwitchesByName, and "policy" gives findPolicies. name and propertyNameToQuery must be
        * non-empty.
        */
       public static Collection findObjects(Object dataSource, String name, String propertyNameToQuery, Object propertyValue) {

        // Do we have valid parameters?
        if (name == null) {
            // If not, return empty Collection
            return new ArrayList(0);
        } else {
            // Build the finder name
            StringBuffer finderMethodName = new StringBuffer("find");
            if (propertyNameToQuery == null) {
                finderMethodName.append("All");
            }
            finderMethodName.append(Character.toUpperCase(name.charAt(0)));
            finderMethodName.append(name.substring(1));
            // add an 'e' to all objects that end with an 'x', 's' or 'ch' as in 'xes' or 'ches'
            if (name.endsWith("x") || name.endsWith("s") || name.endsWith("ch")) finderMethodName.append('e');
            // if the object name ends in 'y' then remove the 'y' and add 'ies'
            else if (name.endsWith("y")) {
                // Replaces the trailing y with i before "es" is appended.
                finderMethodName.setCharAt(finderMethodName.length()-1, 'i');
                finderMethodName.append('e');
            }
            // regardless of what happened above add 's'
            finderMethodName.append('s');
            if (propertyNameToQuery != null) {
                finderMethodName.append("By");
                finderMethodName.append(Character.toUpperCase(propertyNameToQuery.charAt(0)));
                finderMethodName.append(propertyNameToQuery.substring(1));
            }
            Object[] arguments = null;
            // A null propertyValue makes the finder a no-argument call, even when
            // propertyNameToQuery is set.
            if (propertyValue != null) {
                arguments = new Object[1];
                arguments[0] = propertyValue; 
            }

            String methodName = finderMethodName.toString();

               return findObjects(dataSource, methodName, arguments);

        }
   }

   // This method creates a hashmap from an existing collection of objects,
   // keyed by the ids of the DcmObjects in it
   public static HashMap hashCollection(Collection c) {
        // Elements that are not DcmObjects are skipped. Keys are the boxed ids, and with duplicate
        // ids the later element replaces the earlier one. c must be non-null.
        HashMap h = new HashMap();
        Iterator i = c.iterator();
        while (i.hasNext()) {
            Object o = i.next();
            if (o instanceof com.quasavio.kanaha.datacentermodel.DcmObject) {
                h.put(new Integer(((com.quasavio.kanaha.datacentermodel.DcmObject)o).getId()), o);
            }
        }
        return h;
   }
}
