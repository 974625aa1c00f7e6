package com.quasavio.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File and text helpers for the command line tools. Files are read and written as ISO-8859-1, so
 * every byte of a file that is loaded and written back stays as it was.
 */
public class Util
{
  private Util()
  {
  }

  /**
   * @return the whole content of the file
   */
  public static String loadFile( File file ) throws IOException
  {
    return new String( Files.readAllBytes( file.toPath() ), StandardCharsets.ISO_8859_1 );
  }

  /**
   * Returns the content of the first element named tag, from just after its opening tag through
   * its closing tag. For "<a><b>x</b></a>" and tag "a" it is "<b>x</b></a>". Returns null if the
   * element is not found.
   */
  public static String getTagContent( String content, String tag )
  {
    int start = contentStart( content, tag );
    int end = contentEnd( content, tag, start );
    if ( start < 0 || end < 0 )
      return null;
    return content.substring( start, end );
  }

  /**
   * Returns content with the tag content, as getTagContent finds it, replaced by newTagContent,
   * which must therefore end with the closing tag. Returns content unchanged if the element is
   * not found.
   */
  public static String replaceTagContent( String content, String newTagContent, String tag )
  {
    int start = contentStart( content, tag );
    int end = contentEnd( content, tag, start );
    if ( start < 0 || end < 0 )
      return content;
    return content.substring( 0, start ) + newTagContent + content.substring( end );
  }

  /**
   * Moves the file aside to a backup in the same folder, named after it with ".bak" added, in
   * place of an earlier backup.
   * @return the backup file
   */
  public static File renameFile( File file ) throws IOException
  {
    File backup = new File( file.getPath() + ".bak" );
    Files.move( file.toPath(), backup.toPath(), StandardCopyOption.REPLACE_EXISTING );
    return backup;
  }

  /**
   * Writes content to the file, replacing what it held.
   */
  public static void writeFile( File file, String content ) throws IOException
  {
    Files.write( file.toPath(), content.getBytes( StandardCharsets.ISO_8859_1 ) );
  }

  private static int contentStart( String content, String tag )
  {
    String openTag = "<" + tag + ">";
    int pos = content.indexOf( openTag );
    return pos < 0 ? -1 : pos + openTag.length();
  }

  private static int contentEnd( String content, String tag, int start )
  {
    if ( start < 0 )
      return -1;
    String closeTag = "</" + tag + ">";
    int pos = content.indexOf( closeTag, start );
    return pos < 0 ? -1 : pos + closeTag.length();
  }
}
