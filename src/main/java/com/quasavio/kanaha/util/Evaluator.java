package com.quasavio.kanaha.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Invokes methods by name through reflection, choosing the method whose
 * parameter types match the given arguments.
 */
public class Evaluator {

    public static final String IBM_COPYRIGHT =
          "Licensed Materials - Property of IBM\n"
          + "5724-F75\n"
          + "(C) Copyright IBM Corp.  2003\n"
          + "All Rights Reserved\n"
          +  "US Government Users Restricted Rights -"
          + "Use, duplication or \ndisclosure restricted by "
          + "GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Invokes the method with no arguments; the null argument array is treated as empty both by
	 * the lookup and by Method.invoke.
	 */
	public static Object eval(
		Object o,
		String name)
		throws
			IllegalAccessException,
			IllegalArgumentException,
			InvocationTargetException,
			NoSuchMethodException,
			ClassNotFoundException		{

		return eval(o, name, null);

	}

	/**
	 * The runtime class of o is searched, so o must not be null here. The argument classes choose
	 * among overloads.
	 */
	public static Object eval(Object o, String name, Object[] args)
		throws
			IllegalAccessException,
			IllegalArgumentException,
			InvocationTargetException,
			NoSuchMethodException,
			ClassNotFoundException {

		return eval(o, name, args, o.getClass().getName());
	}

	/**
	 * A non-null className is loaded with Class.forName and searched instead of o's class. For an
	 * instance method, Method.invoke throws IllegalArgumentException unless o is an instance of
	 * the class that declares it.
	 */
	public static Object eval(
		Object o,
		String name,
		Object[] args,
		String className)
		throws
			IllegalAccessException,
			IllegalArgumentException,
			InvocationTargetException,
			NoSuchMethodException,
			ClassNotFoundException		{

		// Lookup failures come out as NoSuchMethodException. Exceptions thrown by the invoked
		// method arrive wrapped in InvocationTargetException.
		Method method = findMethodInContext(o, name, args, className);

		return method.invoke(o, args);

	} // end eval

	/*
	 * Looks up the method by its exact signature and then checks the
	 * parameter types against the argument classes, mapping primitive
	 * parameter types to their wrapper classes.
	 */
	private static Method fastFindMethodInContext(
		Object o,
		Class theClass,
		String name,
		Class[] args)
		throws NoSuchMethodException, ClassNotFoundException {
		// local
		Class c;
		if (theClass == null) {
			c = o.getClass();
		} else {
			c = theClass;
		}

		// A null args means no parameters. getMethod finds only a public method, inherited or not,
		// whose declared parameter types equal args exactly. Otherwise it throws
		// NoSuchMethodException, which findMethodInContext catches before it scans.
		if (args == null) {
			args = new Class[0];
		}

		// Find the right method
		Method foundMethod = c.getMethod(name, args);
		Method m[];
		if (foundMethod != null) {
			m = new Method[] { foundMethod };
		} else {
			m = new Method[] {
			};
		}

		boolean found = false;
		int savedIndex = 0;

		// int values are not given thru getClass() as
		// Integer class.  Therefore the primitive name is taken
		// and converted to java.lang.Integer, etc.
		boolean isPrimitiveParameter = false;
		int nbrOfParametersMatchingTheDeclaredClass = 0;

		for (int i = 0; i < m.length; i++) {

			// Find method with right name
			if (name.compareTo(m[i].getName()) == 0) {

				// Is it the same number of arguments
				Class[] arrParameterClass = m[i].getParameterTypes();

				if (arrParameterClass.length == args.length) {

					// Is it true that all types are right
					nbrOfParametersMatchingTheDeclaredClass =
						0;

					// With no parameters, name and count alone decide the match, so the first such
					// method is taken.
					if (args.length == 0)
     					{
						found = true;
						savedIndex = i;
						break;
					}

					for (int j = 0; j < arrParameterClass.length; j++) {

						isPrimitiveParameter = false;

						Class parameterClass = arrParameterClass[j];
						String parameterClassName =
							arrParameterClass[j].getName();

						// Primitive parameter types report bare names such as "int", which a
						// substring test on the joined primitive names catches. They are swapped
						// for wrapper classes because argument classes come from getClass() on
						// boxed values, e.g. an Integer argument for an int parameter.
						if ("intcharbooleanbytefloatdoublelongshortvoid"
							.indexOf(parameterClassName)
							>= 0) {

							isPrimitiveParameter = true;

							if (parameterClassName.equals("int")) {
								// Each wrapper class is loaded once and kept in the static fields
								// below.
								parameterClass =
									integerClass == null
										? (integerClass =
											Evaluator.classForName(
												"java.lang.Integer"))
										: integerClass;

							} else
								if (parameterClassName.equals("boolean")) {

								parameterClass =
									booleanClass == null
										? (booleanClass =classForName("java.lang.Boolean"))
										: booleanClass;

							} else if (parameterClassName.equals("float")) {

								parameterClass =
									floatClass == null
										? (floatClass =classForName("java.lang.Float"))
										: floatClass;

							} else if (parameterClassName.equals("double")) {

								parameterClass =
									doubleClass == null
										? (doubleClass =classForName("java.lang.Double"))
										: doubleClass;

							} else if (parameterClassName.equals("long")) {

								parameterClass =
									longClass == null
										? (longClass =classForName("java.lang.Long"))
										: longClass;

							} else if (parameterClassName.equals("short")) {

								parameterClass =
									shortClass == null
										? (shortClass =classForName("java.lang.Short"))
										: shortClass;

							} else if (parameterClassName.equals("char")) {

								parameterClass =
									characterClass == null
										? (characterClass =classForName("java.lang.Character"))
										: characterClass;

							} else if (parameterClassName.equals("byte")) {

								parameterClass =
									byteClass == null
										? (byteClass =classForName("java.lang.Byte"))
										: byteClass;

							} else if (parameterClassName.equals("void")) {

								parameterClass =
									voidClass == null
										? (voidClass =classForName("java.lang.Void"))
										: voidClass;

							}
						}

						// A null argument carries no class, so any reference parameter accepts it.
						if (args[j] == null) {

							// a null argument cannot match a primitive parameter
							if (!isPrimitiveParameter) {

								nbrOfParametersMatchingTheDeclaredClass++;

							}

						} else {

							Class argumentClass = args[j];

							if (parameterClass.isAssignableFrom(argumentClass))
     							{

								nbrOfParametersMatchingTheDeclaredClass++;

							} // end if good signature

						} // end if

						// This is checked after every parameter, but the count reaches the length
						// only at the last parameter and only if every parameter matched. Setting
						// i to m.length together with the break leaves both loops.
						if (nbrOfParametersMatchingTheDeclaredClass
							== arrParameterClass.length) {

							found = true;
							savedIndex = i;

							// found the right method - no need to
							// continue
							i = m.length;

							break;

						} // end if found the right method

					} // end for each parameters

				} // end if there is the same number of parameters

			} // end if method with the same name

		} // end for all methods

		// The message gives the method name and class, not the argument types.
		if (!found) {

			throw new NoSuchMethodException(
				"No such method / method signature ("
					+ name
					+ ") in class: "
					+ c.getName());

		} // end if not found

		return m[savedIndex];

	} // end fastFindMethodInContext

	/**
	 * getDeclaredMethod needs the exact parameter types and looks only at methods declared on the
	 * class itself, of any access. It throws NoSuchMethodException otherwise, and the caller
	 * catches that and scans.
	 */
	private static Method fastFindMethodInContextNoInheritance(
		Object o,
		String name,
		Object[] objArgs,
		String className)
		throws NoSuchMethodException, ClassNotFoundException {

		// obtain class
		Class c;
		if (className == null) {
			c = o.getClass();
		} else {
			c = Class.forName(className);
		}
		// extract the objects
		Class[] args;
		if (objArgs == null) {
			// A null objArgs is treated as no arguments.
			objArgs = new Object[0];
		}
		args = new Class[objArgs.length];
		for (int i = 0; i < objArgs.length; ++i) {
			if (objArgs[i] == null) {
				args[i] = null;
			} else {
				args[i] = objArgs[i].getClass();
			}
		}

		// Find the right method
		Method foundMethod = c.getDeclaredMethod(name, args);
		Method m[];
		if (foundMethod != null) {
			m = new Method[] { foundMethod };
		} else {
			m = new Method[] {
			};
		}

		boolean found = false;
		int savedIndex = 0;

		for (int i = 0; i < m.length; i++) {
			// Find method with right name
			if (name.compareTo(m[i].getName()) == 0) {
				// Is it the same number of arguments
				Class[] arrParameterClass = m[i].getParameterTypes();

				if (arrParameterClass.length == objArgs.length) {
					if (objArgs.length == 0) {
						found = true;
						savedIndex = i;
						break;
					}

					// Is it true that all types are right
					for (int j = 0;
						j < arrParameterClass.length;
						j++) {

						Class parameterClass =
							arrParameterClass[j];
						String parameterClassName =
							arrParameterClass[j].getName();

						if ("intcharbooleanbytefloatdoublelongshortvoid"
							.indexOf(parameterClassName)
							>= 0) {

							if (parameterClassName.equals("int")) {
								parameterClassName =
									"java.lang.Integer";
							} else if (
								parameterClassName.equals("boolean"))
    							{
								parameterClassName =
									"java.lang.Boolean";
							} else if (
								parameterClassName.equals("float"))
    							{
								parameterClassName =
									"java.lang.Float";
							} else if (
								parameterClassName.equals("double"))
    							{
								parameterClassName =
									"java.lang.Double";
							} else if (
								parameterClassName.equals("long"))
    							{
								parameterClassName =
									"java.lang.Long";
							} else if (
								parameterClassName.equals("short"))
    							{
								parameterClassName =
									"java.lang.Short";
							} else if (
								parameterClassName.equals("char"))
    							{
								parameterClassName =
									"java.lang.Character";
							} else if (
								parameterClassName.equals("byte"))
    							{
								parameterClassName =
									"java.lang.Byte";
							} else if (
								parameterClassName.equals("void"))
    							{
								parameterClassName =
									"java.lang.Void";
							}

							parameterClass =
								Class.forName(parameterClassName);
						}

						// A null argument is given the parameter's own class, so it passes the
						// assignability test for that parameter, even a primitive one.
						Class argumentClass =
							objArgs[j] == null
								? parameterClass
								: objArgs[j].getClass();

						if (parameterClass.isAssignableFrom(argumentClass))
   							{
    							// good signature

							found = true;
							savedIndex = i;

							// found the right method - no need to continue
							i = m.length;
							break;
						} //end if match
					} // end for jth param class
				} //end if correct number of params
			} //end if same names
		} // end for all methods

		if (!found) {

			throw new NoSuchMethodException(
				"No such method / method signature ("
					+ name
					+ ") in class: "
					+ c.getName());

		} // end if not found

		return m[savedIndex];
	}

	/**
	 * The exact-signature lookup is tried first. If that fails, every public method of the class
	 * is scanned, inherited ones included, and the first one whose name, parameter count and
	 * parameter types fit is taken.
	 */
	public static Method findMethodInContext(
		Object o,
		Class context,
		String name,
		Class[] args)
		throws NoSuchMethodException, ClassNotFoundException {

		try {
			// This throws NoSuchMethodException whenever an argument class differs from the
			// declared type, e.g. Integer for int, or a subclass for its declared superclass. Such
			// calls are resolved by the scan below.
			return fastFindMethodInContext(o, context, name, args);

		} catch (NoSuchMethodException e) {
			// fall back to scanning all public methods
		}

		// Find the appropriate method
		Class c;
		if (context == null) {
			c = o.getClass();
		} else {
			c = context;
		}

		// getMethods returns methods in no particular order. When several overloads accept the
		// arguments, which one is returned is not fixed.
		Method m[] = c.getMethods();

		boolean found = false;
		int savedIndex = 0;

		// int values are not given thru getClass()
		// as Integer class.  Therefore the primitive
		// name is taken and converted to java.lang.Integer,
		// etc.
		boolean isPrimitiveParameter = false;
		int nbrOfParametersMatchingTheDeclaredClass = 0;

		if (args == null)
			args = new Class[0];

		for (int i = 0; i < m.length; i++) {

			// Find method with right name
			if (name.compareTo(m[i].getName()) == 0) {

				// Is it the same number of arguments
				Class[] arrParameterClass = m[i].getParameterTypes();

				if (arrParameterClass.length == args.length) {

					// Is it true that all types are right
					nbrOfParametersMatchingTheDeclaredClass =
						0;

					// The first method with this name and no parameters is taken.
					if (args.length == 0)
     					{
						found = true;
						savedIndex = i;
						break;
					}

					for (int j = 0; j < arrParameterClass.length; j++) {

						isPrimitiveParameter = false;

						Class parameterClass = arrParameterClass[j];
						String parameterClassName =
							arrParameterClass[j].getName();

						if ("intcharbooleanbytefloatdoublelongshortvoid"
							.indexOf(parameterClassName)
							>= 0) {

							isPrimitiveParameter = true;

							if (parameterClassName.equals("int")) {

								parameterClass =
									integerClass == null
										? (integerClass =
											Evaluator.classForName(
												"java.lang.Integer"))
										: integerClass;

							} else
								if (parameterClassName.equals("boolean")) {

								parameterClass =
									booleanClass == null
										? (booleanClass =classForName("java.lang.Boolean"))
										: booleanClass;

							} else if (parameterClassName.equals("float")) {

								parameterClass =
									floatClass == null
										? (floatClass =classForName("java.lang.Float"))
										: floatClass;

							} else if (parameterClassName.equals("double")) {

								parameterClass =
									doubleClass == null
										? (doubleClass =classForName("java.lang.Double"))
										: doubleClass;

							} else if (parameterClassName.equals("long")) {

								parameterClass =
									longClass == null
										? (longClass =classForName("java.lang.Long"))
										: longClass;

							} else if (parameterClassName.equals("short")) {

								parameterClass =
									shortClass == null
										? (shortClass =classForName("java.lang.Short"))
										: shortClass;

							} else if (parameterClassName.equals("char")) {

								parameterClass =
									characterClass == null
										? (characterClass =classForName("java.lang.Character"))
										: characterClass;

							} else if (parameterClassName.equals("byte")) {

								parameterClass =
									byteClass == null
										? (byteClass =classForName("java.lang.Byte"))
										: byteClass;

							} else if (parameterClassName.equals("void")) {

								parameterClass =
									voidClass == null
										? (voidClass =classForName("java.lang.Void"))
										: voidClass;

							}
						}

						if (args[j] == null) {

							// a null argument cannot match a primitive parameter
							if (!isPrimitiveParameter) {

								nbrOfParametersMatchingTheDeclaredClass++;

							}

						} else {
							Class argumentClass = args[j];

							if (parameterClass.isAssignableFrom(argumentClass))
   								{

								nbrOfParametersMatchingTheDeclaredClass++;

							} // end if good signature

						} // end if

						// All parameters matched; the match is only complete at the last
						// parameter.
						if (nbrOfParametersMatchingTheDeclaredClass
							== arrParameterClass.length) {

							found = true;
							savedIndex = i;

							// found the right method - no need to
							// continue
							i = m.length;

							break;

						} // end if found the right method

					} // end for each parameters

				} // end if there is the same number of parameters

			} // end if method with the same name

		} // end for all methods

		if (!found) {

			throw new NoSuchMethodException(
				"No such method / method signature ("
					+ name
					+ ") in class: "
					+ c.getName());

		} // end if not found

		return m[savedIndex];
	}

	/**
	 * Arguments become their runtime classes. A null array means no arguments, and a null element
	 * stays null, which any reference parameter accepts. A null c means o's class is searched.
	 */
	public static Method findMethodInContext(
		Object o,
		Class c,
		String name,
		Object[] objArgs)
		throws NoSuchMethodException, ClassNotFoundException {
		// extract the objects
		Class[] args;

		if (objArgs == null) {
			return findMethodInContext(o, c, name, new Class[0]);
		}

		args = new Class[objArgs.length];

		for (int i = 0; i < objArgs.length; ++i) {
			if (objArgs[i] == null) {
				args[i] = null;
			} else {
				args[i] = objArgs[i].getClass();
			}
		}

		return findMethodInContext(o, c, name, args);
	} // end findMethodInContext

	public static Method findMethodInContext(
		Object o,
		String name,
		Object[] objArgs,
		String contextClsName)
		throws NoSuchMethodException, ClassNotFoundException {
		// obtain class
		Class c = null;

		// A null name leaves c null, so o's class is searched. Class.forName throws
		// ClassNotFoundException for an unknown name.
		if (contextClsName != null) {

			c = Class.forName(contextClsName);
		}

		return findMethodInContext(o, c, name, objArgs);
	} // end findMethodInContext

	/**
	 * This is the same lookup limited to methods declared by the class itself, of any access.
	 * Inherited methods are not considered.
	 */
	public static Method findMethodInContextNoInheritance(
		Object o,
		String name,
		Object[] objArgs,
		String contextClsName)
		throws NoSuchMethodException, ClassNotFoundException {

		try {
			return fastFindMethodInContextNoInheritance(
					o,
					name,
					objArgs,
					contextClsName);

		} catch (NoSuchMethodException e) {
			// fall back to scanning all declared methods
		}

		// obtain class
		Class c;
		if (contextClsName == null) {
			c = o.getClass();
		} else {
			c = Class.forName(contextClsName);
		}

		// getDeclaredMethods returns only the class's own methods, in no particular order.
		Method m[] = c.getDeclaredMethods();

		boolean found = false;
		int savedIndex = 0;

		// A null objArgs means no arguments.
		if (objArgs == null)
			objArgs = new Object[0];

		for (int i = 0; i < m.length; i++) {

			// Find method with right name
			if (name.compareTo(m[i].getName()) == 0) {

				// Is it the same number of arguments
				Class[] arrParameterClass = m[i].getParameterTypes();

				if (arrParameterClass.length == objArgs.length) {

					if (objArgs.length == 0) {
						found = true;
						savedIndex = i;
						break;
					}

					// Is it true that all types are right
					int nbrOfParametersMatchingTheDeclaredClass = 0;
					for (int j = 0;
						j < arrParameterClass.length;
						j++) {

						Class parameterClass =
							arrParameterClass[j];
						String parameterClassName =
							arrParameterClass[j].getName();

						if ("intcharbooleanbytefloatdoublelongshortvoid"
							.indexOf(parameterClassName)
							>= 0) {

							if (parameterClassName.equals("int")) {
								parameterClassName =
									"java.lang.Integer";
							} else if (
								parameterClassName.equals("boolean"))
    							{
								parameterClassName =
									"java.lang.Boolean";
							} else if (
								parameterClassName.equals("float"))
    							{
								parameterClassName =
									"java.lang.Float";
							} else if (
								parameterClassName.equals("double"))
    							{
								parameterClassName =
									"java.lang.Double";
							} else if (
								parameterClassName.equals("long"))
    							{
								parameterClassName =
									"java.lang.Long";
							} else if (
								parameterClassName.equals("short"))
    							{
								parameterClassName =
									"java.lang.Short";
							} else if (
								parameterClassName.equals("char"))
    							{
								parameterClassName =
									"java.lang.Character";
							} else if (
								parameterClassName.equals("byte"))
    							{
								parameterClassName =
									"java.lang.Byte";
							} else if (
								parameterClassName.equals("void"))
    							{
								parameterClassName =
									"java.lang.Void";
							}

							parameterClass =
								Class.forName(parameterClassName);
						}

						// As in the exact lookup, a null argument takes the parameter's class.
						Class argumentClass =
							objArgs[j] == null
								? parameterClass
								: objArgs[j].getClass();

						if ((objArgs[j] != null || !arrParameterClass[j].isPrimitive())
							&& parameterClass.isAssignableFrom(argumentClass))
   							{

							nbrOfParametersMatchingTheDeclaredClass++;

						} // end if good signature

						// All parameters matched; the match is only complete at the last
						// parameter.
						if (nbrOfParametersMatchingTheDeclaredClass
							== arrParameterClass.length) {

							found = true;
							savedIndex = i;

							// found the right method - no need to continue
							i = m.length;
							break;

						} // end if found the right method

					} // end for   jth parameter

				} // end if the same number of parameters

			} // end if the same name

		} // end for each method

		if (!found) {

			throw new NoSuchMethodException(
				"No such method / method signature ("
					+ name
					+ ") in class: "
					+ c.getName());

		} // end if not found

		return m[savedIndex];

	} // end findMethodinContextNoInheritance

  // cache the class of primitive java types
	static Class integerClass;
	static Class booleanClass;
	static Class floatClass;
	static Class doubleClass;
	static Class longClass;
	static Class shortClass;
	static Class characterClass;
	static Class byteClass;
	static Class voidClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * caching expressions above need no handler. This class passes it only java.lang wrapper
     * names.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

} // end Evaluator
