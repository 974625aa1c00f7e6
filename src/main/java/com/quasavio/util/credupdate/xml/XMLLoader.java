/*
 * Parses an XML file from disk with the Xerces DOM parser and returns its document element.
 * getElement calls parse, which stores the root in a static field shared by all callers, and then
 * returns that field. The result is therefore whatever the latest parse stored.
 */
package com.quasavio.util.credupdate.xml;

import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaSystemException;

import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class XMLLoader
{

  private static final String PARSER_NAME = "org.apache.xerces.parsers.SAXParser";

  /**
   * Overwritten by each parse that yields a document.
   */
  protected static Element root = null;
  
  public static Element getElement( String xmlFile )
	      throws java.io.FileNotFoundException, java.io.IOException,
	                  org.xml.sax.SAXException 
	  {
	  	  XMLLoader.parse( xmlFile );
	  	  return root;
	  }	
	  
  protected static void parse( String xmlFile ) 
    throws java.io.FileNotFoundException,
           java.io.IOException,
           org.xml.sax.SAXException
  {

      // The stream is opened before the try, so the finally block only closes a stream that
      // exists, and a missing file sends FileNotFoundException straight to the caller.
      InputStream in = new FileInputStream( xmlFile );
      try
      {
      DOMParser parser = new DOMParser();
      // do not resolve external entities
      parser.setFeature( "http://xml.org/sax/features/external-general-entities", false );
      parser.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );

      parser.parse( new InputSource( in ) );
      Document doc = parser.getDocument();      
      if ( doc == null )
      {
        throw new KanahaSystemException( ErrorCode.invalidFileName, xmlFile );
      }
      root = doc.getDocumentElement();
      if ( root == null )
      {
        throw new KanahaSystemException( ErrorCode.missingXMLElement, "root element" );
      }
      }
      finally
      {
        in.close();
      }
   
  }

}
