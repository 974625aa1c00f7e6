/*
 * Plain holder for one credential table's settings: its name, its primary field, an optional
 * row-level encryption check field with the value that enables it, and its array of CredField
 * entries. Every member stays null until set, and CredTables fills them from the XML.
 */
package com.quasavio.util.credupdate.model;

public class CredTable
{
	private String name                      = null;
	private String primaryField              = null;
	private String rowEncryptionCheckField   = null;
	private String rowEncryptEnableValue     = null;
	private CredField[] fields = null;

	public CredField[] getFields()
	{
		return fields;
	}

	public String getName()
	{
		return name;
	}

	public void setFields(CredField[] fields)
	{
		this.fields = fields;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getPrimaryField() {
		return primaryField;
	}

	public void setPrimaryField(String primaryField) {
		this.primaryField = primaryField;
	}

	public String getRowEncryptionCheckField() {
		return rowEncryptionCheckField;
	}

	public void setRowEncryptionCheckField(String rowEncryptCheckField) {
		this.rowEncryptionCheckField = rowEncryptCheckField;
	}

	public String getRowEncryptEnableValue() {
		return rowEncryptEnableValue;
	}

	public void setRowEncryptEnableValue(String rowEncryptEnableValue) {
		this.rowEncryptEnableValue = rowEncryptEnableValue;
	}

}
