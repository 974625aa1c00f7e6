/*
 * Loads credtables.xml from the configured config directory into an array of CredTable objects,
 * one per table element, each holding CredField entries built from that table's field children.
 * The constructor runs the load at once, so a new instance is already filled in. File, parse and
 * read failures become KanahaSystemException with a separate error code for each. getCredTableList
 * returns the array in document order.
 */
package com.quasavio.util.credupdate.model;

import com.quasavio.kanaha.util.XmlSetting;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaApplicationException;
import com.quasavio.kanaha.util.exception.KanahaSystemException;
import com.quasavio.util.credupdate.xml.XMLLoader;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Wrapper class for the credtables.xml 
 *
 */
public class CredTables
{
  private CredTable[] credTableList = null;
  private String credtableXMLFile = "credtables.xml";

  public CredTables() throws KanahaApplicationException
  {
    super();
    try
    {
      load();
    }
    catch ( java.io.FileNotFoundException fnfe )
    {
      // This catch must stay ahead of the IOException catch, because FileNotFoundException is a
      // subclass of IOException and a catch placed after it could never be reached.
      throw new KanahaSystemException( ErrorCode.cltFailedToLoadXML, credtableXMLFile, fnfe );
    }
    catch( org.xml.sax.SAXException sae )
    {
      throw new KanahaSystemException( ErrorCode.cltFailedToParseXML, credtableXMLFile, sae );
    }
    catch( java.io.IOException ie )
    {
      throw new KanahaSystemException( ErrorCode.cltFailedToReadFileContent, credtableXMLFile, ie );
    }
  }
 private void load() throws java.io.FileNotFoundException,
 java.io.IOException,
 org.xml.sax.SAXException
 {
   // Only the file part of the config prefix URL is kept, and the file name is appended by plain
   // concatenation, so that path must end with a separator.
   String config_path = new java.net.URL( XmlSetting.getConfigPrefix() ).getFile();
   org.w3c.dom.Element root = XMLLoader.getElement( config_path + credtableXMLFile );
   // getElementsByTagName matches table elements at any depth below the root, in document order,
   // and index i keeps that order in credTableList.
   org.w3c.dom.NodeList tableList = root.getElementsByTagName( "table" );
   credTableList = new CredTable[tableList.getLength()];
   for ( int i=0; i < tableList.getLength(); i++  )
   {
     // The name and primary attributes are read with no null check, so every table element must
     // carry both, while rowEncryptCheckField and rowEncryptEnabledValue are optional and stay
     // null when absent.
     Node node = tableList.item( i ).getAttributes().getNamedItem( "name" );
     String tableName = node.getNodeValue();
     CredTable credTable = new CredTable();
     credTable.setName( tableName );
     node = tableList.item( i ).getAttributes().getNamedItem( "primary" );
     String primaryKey = node.getNodeValue();
     node = tableList.item(i).getAttributes().getNamedItem("rowEncryptCheckField");
     String rowEncryptCheckField = null;
     if (node != null)
    	 rowEncryptCheckField = node.getNodeValue();
     node = tableList.item(i).getAttributes().getNamedItem("rowEncryptEnabledValue");
     String rowEncryptEnableValue = null;
     if (node != null)
    	 rowEncryptEnableValue = node.getNodeValue();
     credTable.setPrimaryField( primaryKey );
     credTable.setRowEncryptionCheckField(rowEncryptCheckField);
     credTable.setRowEncryptEnableValue(rowEncryptEnableValue);
     ArrayList credFieldList = new ArrayList();
     NodeList fieldList = tableList.item( i ).getChildNodes();
     for( int j=0; j< fieldList.getLength(); j++ )
     {
       // Only direct children named field are used, and the name test skips the text and comment
       // nodes between them.
       if ( fieldList.item( j ).getNodeName().equals( "field" ) )
       {
         CredField credField = new CredField();
         Node encryNode = fieldList.item( j ).getAttributes().getNamedItem("encrypted");
         // A field with no encrypted attribute counts as encrypted, and otherwise only the exact
         // text true enables it, so TRUE or yes both give false.
         String encFlag = "true";
         if  (encryNode != null)
         {
           encFlag = encryNode.getNodeValue();
         }
         if ( encFlag.equals ( "true" ) )
           credField.setEncrypted( true );
         else
           credField.setEncrypted( false );
         credField.setName( fieldList.item( j ).getAttributes().getNamedItem("name" ).getNodeValue() );    
         credFieldList.add( credField );
       }
     }
     CredField[] credFields = new CredField[credFieldList.size()];
     for( int k=0; k<credFields.length; k++)
     {
       credFields[k] = (CredField)credFieldList.get( k );
     }
     credTable.setFields( credFields );
     credTableList[i] = credTable;
   }
 }

  public CredTable[] getCredTableList()
  {
    return credTableList;
  }

}
