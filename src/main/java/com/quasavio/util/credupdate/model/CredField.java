/*
 * Holds one credential field's name and whether it is encrypted, with encryption on by default so
 * a field counts as encrypted unless set otherwise.
 */
package com.quasavio.util.credupdate.model;

/**
 * Credential field
 *
 */
public class CredField
{
  private boolean encrypted = true;
  private String name = null;

  public boolean isEncrypted()
  {
    return encrypted;
  }

  public String getName()
  {
    return name;
  }

  public void setEncrypted(boolean encrypted)
  {
    this.encrypted = encrypted;
  }

  public void setName(String string)
  {
    name = string;
  }

}
