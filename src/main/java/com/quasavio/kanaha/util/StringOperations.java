package com.quasavio.kanaha.util;

import java.util.StringTokenizer;

/**
 * String helpers that return null for a null target and leave the target unchanged when another
 * argument is null.
 */
public class StringOperations 
{
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of IBM\n" +  
            "5724-F75\n" + 
            "(C) Copyright IBM Corp.  2003\n" +
            "All Rights Reserved\n" + 
            "US Government Users Restricted Rights -" + 
            "Use, duplication or \n" +
            "disclosure restricted by " + 
            "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Splits the source into lines, removing carriage returns.
     * @param source
     * @return the lines of source; an empty array if source is null or empty
     */
    public static String[] asLineArray(String source)
    {
        String[] sArray = null;
        if ((source == null) || (source.length() == 0)) {
            sArray = new String[0];
            return sArray;
        }

        // StringTokenizer skips empty tokens, so blank lines vanish: "a\n\nb" gives two lines.
        StringTokenizer st = new StringTokenizer(source, "\n");
        int nbrOfLines = st.countTokens();
        sArray = new String[nbrOfLines];
        String line;
        for (int i = 0; i < nbrOfLines; i++) {
            line = st.nextToken();
            // replace() removes only the first "\r" of each line, which is enough for a CRLF line
            // end.
            line = StringOperations.replace(line, "\r", "");
            sArray[i] = line;
        }
        return sArray;
    }

    /**
     * Returns a centered string, padded on the left and on the right
     * with the given characters.
     * @param str
     * @param space
     * @return
     */
    public static String centerString( String str, int space, char LeftPaddChar, char RightPaddChar )
    {
        // Null, or a string that already fills space, is returned untouched and never truncated.
        if ((str == null) || (str.length() >= space))
        {
            return str;
        }
        
        // center string on <space> position. 
        int left  = (space - str.length()) / 2;
        // Odd padding puts the extra character on the right: "ab" in 5 gives 1 left and 2 right.
        int right = space - str.length() - left;

        StringBuffer buffer = new StringBuffer( space );
        while ( left-- > 0 ) {
            buffer.append( LeftPaddChar );
        }
        buffer.append( str );
        while ( right-- > 0 ) {
            buffer.append( RightPaddChar );
        }
        return buffer.toString();
    }


    /**
     * Returns the justifyed (left) string according to the provided size.
     * 
     * @param target String to justify.
     * @param len size of the justify string to be expected.
     * 
     * @return If target  is null, null is returned.
     *         If len is <= 0 "" is  returned,
     *         Otherwise justifyed string is returned.
     */
    public static String justifyLeft(String target, int len) {
        return justifyLeft(target, len, ' ');
    }

    /**
     * Returns the justifyed (left) string according to the provided size.
     * 
     * @param target String to justify.
     * @param len size of the justify string to be expected.
     * @param padChar Character to fill the right side of the justified 
     *        string.
     * 
     * @return If target  is null, null is returned.
     *         If len is <= 0 "" is  returned,
     *         Otherwise justifyed string is returned.
     */
    public static String justifyLeft(String target, int len, char padChar) {
        if (target == null) {
            return null;
        }

        if (len <= 0) {
            return ""; //$NON-NLS-1$
        } 

        // A longer target is truncated: ("abcdef", 3) gives "abc". A shorter one is padded: ("ab",
        // 4, '.') gives "ab..".
        char[] charArray = target.toCharArray();
        char[] newCharArray = new char[len];
        int i;
        for (i = 0; i < len && i < target.length(); i++) {
            newCharArray[i] = charArray[i];
        }
        if (len > target.length()) {
            for (int j = target.length(); j < len; j++) {
                newCharArray[j] = padChar;
            }
        }

        return String.valueOf(newCharArray);
    }

    /**
     * Returns string  with its right end aligned within the 
     * specified number of spaces (len).
     * 
     * @param target String to justify.
     * @param len size of justifyed string.
     * 
     * @return If target  is null, null is returned.
     *         If len is <= 0 "" is  returned,
     *         Otherwise justifyed string is returned.
     */
    public static String justifyRight(String target, int len) {
        return justifyRight(target, len, ' ');
    }
    
    /**
     * Returns string  with its right end aligned within the 
     * specified number of spaces (len).
     * 
     * @param target String to justify.
     * @param len size of justifyed string.
     * @param padChar character to fill the left side of the justified 
     *        string.
     * @return If target  is null, null is returned.
     *         If len is <= 0 "" is  returned,
     *         Otherwise justifyed string is returned.
     */
    public static String justifyRight(String target, int len, char padChar) 
    {
        if (target == null) {
            return null;
        }

        if (len <= 0) {
            return ""; //$NON-NLS-1$
        } 
        char[] charArray = target.toCharArray();
        char[] newCharArray = new char[len];

        // Copies from the end, so a longer target keeps its last len characters: ("abcdef", 3)
        // gives "def".
        int k = len - 1;
        for (int i = charArray.length - 1; (i >= 0) && (k >= 0); i--) {
            newCharArray[k--] = charArray[i];
        }
        // k is the rightmost slot still empty, or -1 when the target filled all len slots.
        for (int j = k; j >= 0; j--) {
            newCharArray[j] = padChar;
        }

        return String.valueOf(newCharArray);
    }
    
    /**
     * Returns string with one occurrance of string what replaced with
     * string with.
     *  
     *    Example: replace("xabcxabcx", "xabc","0");
     *
     * @param target Target string to scan for the "what" string.
     * @param what   Value to look for and to be replaced by value in "with".
     * @param with   Value to replace the value in "what".
     * @return A new string with the first occurrance of "what" replaced with
     *         "with".
     */
    public static String replace(String target, String what, String with)
    { 
        if (target == null) {
            return null;
        }
        if (with == null) {
            return target;
        }
        if (what == null) {
            return target;
        }

        // An empty what matches at index 0, so with is put in front of target.
        int index = target.indexOf(what);
        if (index == -1) {
            return target;
        }

        String prefix = target.substring(0, index);
        String suffix = target.substring(index+what.length(), 
                                         target.length());

        return prefix + with + suffix;    
    }
    
    /**
     * Returns a string with all occurrances of string what replaced with
     * string with.
     *  
     *    Example: replaceAll("xabcxabcx", "xabc","0");
     *
     * @param target Target string to scan for the "what" string.
     * @param what   Value to look for and to be replaced by value in "with".
     * @param with   Value to replace the value in "what".
     * @return A new string with all occurrances of  "what" replaced with
     *         "with".
     */
    public static String replaceAll(String target, String what, String with)
    {
        if (target == null) {
            return null;
        }
        if (with == null) {
            return target;
        }
        if (what == null) {
            return target;
        }

        int whatSize = what.length();
        // An empty what would match at every position without advancing, so target is returned
        // unchanged.
        if(whatSize == 0) {
            return target;
        }
        
        String rest = target;
        StringBuffer result = new StringBuffer(target.length() + 1000);
        int indexOf;
        while((indexOf=rest.indexOf(what)) >= 0) {
            
            result.append(rest.substring(0,indexOf)+with);
            
            // The search resumes after the match in the original text, so text inserted by with is
            // not replaced again: ("aaa", "a", "aa") gives "aaaaaa".
            rest = rest.substring(indexOf+whatSize,rest.length());
        }
        result.append(rest);
        return result.toString();
    }
    
    /**
     * Converts 8bit binary value into HEX string.
     * 
     * @param b - byte sized binary value.
     * @return - convertion of b to HEX Sting.
     */
    public static String toHexString(byte b) {
        int bVal = b;
        // Byte -1 becomes 255 and prints as "FF". Without this step Integer.toHexString would give
        // "FFFFFFFF".
        if(bVal < 0) { // Take into account that Java has no unsigned byte
            bVal += 256;      
        }
        return toHexString(bVal, 2, '0');
    }
    

    
    /**
     * Converts binary value into HEX string.
     * 
     * @param value - interger binary value.
     * @param nrOfDigits - how many Hex digits to represent value.
     * @param paddChar - what character to use to pad (usually the leading Hex digit is 0)
     * @return - convertion of value to HEX Sting.
     */
    public static String toHexString(int value, 
                                     int nrOfDigits, 
                                     char paddChar) 
    {
        StringBuffer buffer = new StringBuffer(nrOfDigits);

        String s = Integer.toHexString(value);
        s = s.toUpperCase();

        // Pads but never truncates: (10, 4, '0') gives "000A". A negative int comes out as eight
        // two's complement digits.
        int paddNr = nrOfDigits - s.length();
        while( paddNr-- > 0 ) {
            buffer.append( paddChar );
        }
        buffer.append( s );

        return buffer.toString();
    }

    /**
     * Returns the input string converted to upper case.
     * 
     * @param target String to convert.
     * @return Upper case string for current locale if target is not null,
     *      null, otherwise.
     */
    public static String toUpperCase(String target) {
        if(target == null) {
            return null;
        }

        // Uses the default locale.
        return target.toUpperCase();
    }
    
    /**
     * See replace.
     */
    public static String replaceFirst(String target, String what, String with) {
        return replace(target, what, with);
    }
    
    /**
     * Returns string with the last occurrance of string what replaced with
     * string with.
     *  
     *    Example: replaceLast("xabcxabcx", "xabc","0");
     *
     * @param target Target string to scan for the "what" string.
     * @param what   Value to look for and to be replaced by value in "with".
     * @param with   Value to replace the value in "what".
     * @return A new string with the last occurrance of "what" replaced with
     *         "with".
     */
    public static String replaceLast(String target, String what, String with)
    { 
        if (target == null) {
            return null;
        }
        if (with == null) {
            return target;
        }
        if (what == null) {
            return target;
        }

        // An empty what matches at the end, so with is appended to target.
        int index = target.lastIndexOf(what);
        if (index == -1) {
            return target;
        }

        String prefix = target.substring(0, index);
        String suffix = target.substring(index+what.length(), 
                                         target.length());

        return prefix + with + suffix;    
    }
}
