package com.quasavio.kanaha.util.exception;

import java.io.Serializable;

/**
 *  This is a typed safe enum class that provides priority type definitions
 */
public class PriorityType implements Serializable
{
	public static final String IBM_COPYRIGHT =
	"Licensed Materials - Property of Example Vendor\n" +
	"5724-F75\n" + 
    "(C) Copyright Example Vendor  2003\n" + 
    "All Rights Reserved\n" + 
    "US Government Users Restricted Rights -Use, duplication or \n" +   
    "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";    

	/** priority warn constant */
	public static final PriorityType warn = new PriorityType(0);

	/** priority error constant */
	public static final PriorityType error = new PriorityType(1);
	
	/** priority fatal constant */
	public static final PriorityType fatal = new PriorityType(2);
		
	private int type; 
	private int size = 3;
	
	/**
	 *  Constructor for this class
	 */
	private PriorityType(int typeId)
	{
		type = typeId;
	}
	
	/**
	 *  Return the priority of the name param passed in
	 *  @param String name
	 *  @return a priority type
	 */
	public static PriorityType getPriorityType(String name) 
	{
		if (name.equalsIgnoreCase("Warn"))
			return PriorityType.warn;
		else if (name.equalsIgnoreCase("Error"))
			return PriorityType.error;
		else if (name.equalsIgnoreCase("Fatal"))
			return PriorityType.fatal;
		else
			return null;
	}

	/**
	 *  Return object type
	 *  return int object type
	 */
	public int getType() 
	{
		return this.type;
	}	
	
	/**
	 *  Set object type
	 *  @param type an integer that represents PriorityType
	 */	
	public void setType (int type)
	{
		this.type = type;	
	}
		
	/**	
	 *  Return the size of this type.
	 * @return Number of all priority type definitions
	 */
	public int size ()
	{
		return this.size ;
	}



	/**
	 *  Returns a string representation of this type.
	 */
	public String toString()
	{
		if (this.type == 0)
			return "Warn";
		else if (this.type == 1)
			return "Error";
		else if (this.type == 2)
			return "Fatal";
		else
			return null;
	}	
}
