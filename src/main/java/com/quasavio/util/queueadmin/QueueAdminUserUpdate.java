/*
 * Adds a queue admin userid entry to integral-jms-authorizations.xml under
 * WAS_HOME/config/cells/CELL_NAME. The constructor does all the work by calling process, and main
 * wraps it for command-line use with exactly three arguments. process reads the file and returns
 * early if the entry already exists. Otherwise it inserts the entry before the closing
 * queue-admin-userids tag, moves the original aside through Util.renameFile, and writes the new
 * content, restoring the moved file if that write fails.
 */
package com.quasavio.util.queueadmin;

import com.quasavio.util.Util;

import java.io.File;
import java.io.IOException;

/**
 * Adds the queue admin userid to integral-jms-authorizations.xml. 
 *
 */
public class QueueAdminUserUpdate
{
  private String was_home_path = null;
  private String cell_name  = null;
  private String mq_admin_userid = null;
  private static String iJMSAuthXMLFile = "integral-jms-authorizations.xml";

  public QueueAdminUserUpdate(String was_home_path, String cell_name, String mq_admin_userid) throws IOException
  {
    super();
    // A trailing separator is added when missing so the path in process can be built by
    // concatenation, for example /opt/was becomes /opt/was/config/cells/CELL_NAME.
    if ( !was_home_path.endsWith( java.io.File.separator ) ) 
    	was_home_path = was_home_path + java.io.File.separator;
    this.was_home_path = was_home_path;
    this.cell_name = cell_name;
    this.mq_admin_userid = mq_admin_userid;
    process();
  }

  private void process() throws IOException
  {
    String newValue = "<userid>" + mq_admin_userid + "</userid>"; 
    String filePath = was_home_path + "config" + File.separator + "cells" + File.separator + cell_name;
    String fileName = filePath + File.separator + iJMSAuthXMLFile;
    File orgFile = new File( fileName );
    String fileContent = Util.loadFile( orgFile );
    String useridsSubContent = Util.getTagContent( fileContent, "queue-admin-userids" );
    // The test is an exact text match, so an existing entry written with different spacing is not
    // found and a second entry is added.
    if ( useridsSubContent.indexOf( newValue ) != -1 ) 
      return; // entry already exist.
    String closeTag = "</queue-admin-userids>";
    // The tag content is treated as ending with the 22-character closing tag, so for 60 characters
    // of content insPos is 38 and the new userid line goes right before that tag.
    int insPos = useridsSubContent.length() - closeTag.length();
    useridsSubContent = useridsSubContent.substring( 0, insPos ) +
                        newValue + "\n" + 
                        closeTag;
    String finalContent = Util.replaceTagContent( fileContent, useridsSubContent, "queue-admin-userids" );
    File backupFile = Util.renameFile( orgFile );
    try
    {
      Util.writeFile( orgFile, finalContent );
    }
    catch( IOException ioe )
    {
      System.err.println( "Failed to update " + "integral-jsm-authorization.xml,"  + " rollback the changes.");
      // After a failed write, the partly written file is deleted and the moved file is renamed
      // back to the original name before the error is rethrown.
      orgFile.delete();
      backupFile.renameTo( orgFile );
      throw ioe;
    }
  }

  public static void main(String[] args)
  {
    
    if ( args.length != 3 ) 
    {
      System.out.println("Usage java " + QueueAdminUserUpdate.class.getName() + " WAS_HOME  CELL_NAME  QUEUE_ADMIN_USERID");
    }
    else 
      {
        try
        {
      	  new QueueAdminUserUpdate(args[0], args[1], args[2]);
      	  System.out.println("The operation is successfully completed.");
        }
        catch (IOException e)
        {
      	  System.out.println("Application Error: " + e.toString());
      	  e.printStackTrace();
        }
      }
  }
}
