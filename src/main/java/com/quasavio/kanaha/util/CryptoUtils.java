package com.quasavio.kanaha.util;

import com.quasavio.kanaha.util.exception.CryptoException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.sql.SQLException;
import java.util.Enumeration;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import org.apache.log4j.Logger;

import java.util.Base64;

/**
 * A collection of useful cryptography methods.
 * 
 */
public class CryptoUtils {

    /**
     * IBM Copyright Notice
     */
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM" 
		+ "\n5724-F75"
		+ "\n(C) Copyright IBM Corp.  2003" 
		+ "\nAll Rights Reserved" 
		+ "\nUS Government Users Restricted Rights -Use, duplication or" 
		+ " \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * 3DES crypto algorithm.
     */
    private static final String ALGORITHM = "DESede";
    
    /**
     * Length of key material for use with the crypto algorithm.
     */
    private static final int CRYPTO_KEY_LENGTH = 168;
    
    /**
     * Expected length of encoded keys.
     */
    private static final int ENCODED_KEY_LENGTH = 32;

    /**
     * Logger for this class.
     */
    private static Logger log = Logger.getLogger( CryptoUtils.class.getName() );
    
    /**
     * SecretKey to use for default encryption/decryption.  This is treated as a cache that is
     * loaded with the key only the first time the crypto methods are called.
     */
    private static SecretKey key = null;
    
    /**
     * Database encryption key.  Uses same algorithm as general crypto system.
     */
    private static SecretKey dbKey = null;
    
    private static Object lock = new Object();

    /**
     * Denotes whether encryption of sensitive configuration settings should be used as the default.
     */
    private static boolean configurationEncryptionEnabled;
    
    /**
     * Key used when encrypting/decrypting.<p>
     * 
     * Should be the Base64 string of key.<p>
     * 
     * Key length should be ENCODED_KEY_LENGTH in length.
     */
    private static String encodedKey;

    static {
        log.debug("Crypto subsystem configured to use " + ALGORITHM + " with keys of length=" + CRYPTO_KEY_LENGTH);
        
        Provider[] providers = Security.getProviders();
        StringBuffer buffer = new StringBuffer();
        for( int i = 0; i < providers.length; ++i ) {
            buffer.append(providers[i].getName()).append(" " );
        }
        log.debug("Security providers, in order, are: " + buffer.toString() );
        
        // Determine if encryption should be used as the default
        encodedKey = XmlSetting.getCryptoConfig().getChildText( "configuration-key" );
        configurationEncryptionEnabled = encodedKey != null && encodedKey.length() != 0;
        log.debug("Encryption of sensitive configuration settings is " + 
                (configurationEncryptionEnabled ? "enabled" : "disabled") );
    }

    /**
     * Generate a triple DES key.
     * @return Base64 encoded triple DES key.
     * @throws CryptoException
     */
    public static String generate3DESKey() throws CryptoException {
        try {

            KeyGenerator kGen = KeyGenerator.getInstance( ALGORITHM );
            kGen.init( CRYPTO_KEY_LENGTH, new SecureRandom() );
            
            Key key = kGen.generateKey();
            return encodeBase64( key.getEncoded() );
            
        } catch ( NoSuchAlgorithmException e ) {
            log.error( e );
            throw new CryptoException( e );
        }
    }

    /**
     * Encrypts the string using the specified key.
     * 
     * @param plaintext
     *            String to encrypt. If this is null or an empty string a
     *            <code>CryptoException</code> will be thrown.
     * @param encodedKey
     *            Base64 encoded key.
     * @return The encrypted string as a Base64 string.
     * @throws CryptoException
     *             If any errors were encountered.
     */
    public static String encrypt(String plaintext, String encodedKey) throws CryptoException {
        try {

            SecretKey key = getKeyFromString(encodedKey);
            
            return doEncryption( plaintext, key );
            
        } catch ( GeneralSecurityException e ) {
            log.error( e );
            throw new CryptoException( e );
        } catch ( IOException e ) {
            log.error( e );
            throw new CryptoException( e );
        }
    }

    /**
     * Encrypts the string using the default configuration encryption key.
     * 
     * @param plaintext
     *            String to encrypt. If this is null or an empty string a
     *            <code>CryptoException</code> will be thrown.
     * @return The encrypted string as a Base64 string.
     * @throws CryptoException
     *             If any errors were encountered.
     */
    public static String encrypt(String plaintext) throws CryptoException {
        try {
            synchronized ( lock )
            {
                if (key == null)
                    key = getKeyFromString(encodedKey);
            }
            return doEncryption( plaintext, key );
            
        } catch ( GeneralSecurityException e ) {
            log.error( e );
            throw new CryptoException( e );
        } catch ( IOException e ) {
            log.error( e );
            throw new CryptoException( e );
        }
    }    
    
    /**
     * Decrypts the string using the specified key.
     * @param encryptedDataAsBase64 Base64 value to be decrypted.
     * @param encodedKey Base64 encoded key.
     * @return Decrypted value.
     * @throws CryptoException
     */
    public static String decrypt(String encryptedDataAsBase64, String encodedKey) throws CryptoException {
        try {
            
            SecretKey key = getKeyFromString(encodedKey);
            
            return doDecryption( encryptedDataAsBase64, key );

        } catch ( GeneralSecurityException e ) {
            log.error( e );
            throw new CryptoException( e );
        } catch ( IOException e ) {
            log.error( e );
            throw new CryptoException( e );
        }
    }

    /**
     * Does the actual decryption.
     * @param encryptedDataAsBase64 String to be decrypted
     * @param key SecretKey associated with String.
     * @return Decrypted String.
     * @throws CryptoException
     * @throws GeneralSecurityException
     * @throws IOException
     */
    private static String doDecryption( String encryptedDataAsBase64, SecretKey key ) throws CryptoException,
            GeneralSecurityException, IOException {
        if (encryptedDataAsBase64 == null || encryptedDataAsBase64.length() == 0) {
            throw new CryptoException( "Nothing to decrypt" );
        }

        // Create the cipher
        Cipher cipher = Cipher.getInstance( ALGORITHM );
        cipher.init( Cipher.DECRYPT_MODE, key );
        
        byte[] output = cipher.doFinal( decodeBase64( encryptedDataAsBase64 ) );
        return new String( output, StandardCharsets.UTF_8 );
    }

    /**
     * Does the actual encryption.
     * @param plaintext String to encrypt
     * @param key SecretKey associated with String.
     * @return Base64 Encoded, encrypted String.
     * @throws CryptoException
     * @throws GeneralSecurityException 
     */
    private static String doEncryption( String plaintext, SecretKey key ) throws CryptoException, GeneralSecurityException {
        if(plaintext == null || plaintext.length() == 0) {
            throw new CryptoException( "Nothing to encrypt" );
        }
        
        // Create the cipher
        Cipher cipher = Cipher.getInstance( ALGORITHM );
        cipher.init( Cipher.ENCRYPT_MODE, key );
        
        // Do encryption
        byte[] input = plaintext.getBytes( StandardCharsets.UTF_8 );
        byte[] output = cipher.doFinal( input );

        return encodeBase64( output );
    }

    /**
     * Decrypts the string using the default configuration encryption key.
     * @see #decrypt(String, String)
     * @param encryptedDataAsBase64
     * @return Decrypted value.
     * @throws CryptoException
     */
    public static String decrypt(String encryptedDataAsBase64) throws CryptoException
    {
        try 
        {
            synchronized ( lock )
            {
                if (key == null)
                    key = getKeyFromString(encodedKey);
            }
            return doDecryption( encryptedDataAsBase64, key );
        } 
        catch ( GeneralSecurityException e ) 
        {
            log.error( e );
            throw new CryptoException( e );
        } 
        catch ( IOException e ) 
        {
            log.error( e );
            throw new CryptoException( e );
        }
    }

    /**
     * Decrypts the string using the default configuration encryption key if encryption has
     * been enabled for sensitive configuration data.
     * @see #decrypt(String)
     * @param encryptedDataAsBase64
     * @return Decrypted value, or the input unchanged if encryption is disabled.
     * @throws CryptoException
     */
    public static String optionalDecrypt( String encryptedDataAsBase64 ) throws CryptoException {
        return configurationEncryptionEnabled ? decrypt( encryptedDataAsBase64 ) : encryptedDataAsBase64; 
    }
    /**
     * Encrypts the string for use in the database.  This will only succeed if the database has been
     * configured to use the correct crypto key.
     * @see #encrypt(String)
     * @param plaintext
     * @return Encrypted value, or the input unchanged if it is null or empty.
     * @throws SQLException
     */
    public static String dbEncrypt( String plaintext ) throws SQLException {
        if (plaintext == null || plaintext.length() == 0)
            return plaintext;
        
        try {
            synchronized ( lock )
            {
                if (dbKey == null)
                    dbKey = getKeyFromString( XmlSetting.getCryptoConfig().getChildText( "database-key" ));
            }
            return doEncryption( plaintext, dbKey );
        } catch ( GeneralSecurityException e ) {
            log.error( e );
            throw new SQLException(e.getMessage());
        } catch ( IOException e ) {
            log.error( e );
            throw new SQLException(e.getMessage());
        } catch( CryptoException e ) {
            log.error( e );
            throw new SQLException(e.getLogString());
        }        
    }

    /**
     * Decrypts the string for use in the database.  This will only succeed if the database has been
     * configured to use the correct crypto key.
     * @see #decrypt(String)
     * @param encryptedDataAsBase64
     * @return Decrypted value, or the input unchanged if it is null or empty.
     * @throws SQLException
     */
    public static String dbDecrypt( String encryptedDataAsBase64 ) throws SQLException {
        if (encryptedDataAsBase64 == null || encryptedDataAsBase64.length() == 0)
            return encryptedDataAsBase64;
        
        try {
            synchronized ( lock )
            {
                if (dbKey == null)
                    dbKey = getKeyFromString( XmlSetting.getCryptoConfig().getChildText( "database-key" ) );
            }
            return doDecryption( encryptedDataAsBase64, dbKey );
        } catch ( GeneralSecurityException e ) {
            log.error( e );
            throw new SQLException(e.getMessage());
        } catch ( IOException e ) {
            log.error( e );
            throw new SQLException(e.getMessage());
        } catch( CryptoException e ) {
            log.error( e );
            throw new SQLException(e.getLogString());
        }        
    }

    /**
     * Returns a SecretKey object based on the Base64 string provided.  The length of the Base64
     * string or the decoded key bytes should be of the appropriate size for use as triple-DES key.
     * @param encodedKey
     * @return The SecretKey object corresponding to the encodedKey.
     * @throws GeneralSecurityException
     * @throws IOException
     */
    private static SecretKey getKeyFromString( String encodedKey ) throws GeneralSecurityException,
            IOException, CryptoException {

        if (encodedKey == null)
            throw new CryptoException("Encryption key is null");
        else if ( encodedKey.length() != ENCODED_KEY_LENGTH )
            throw new CryptoException( new StringBuffer("Encryption key does not have the correct length but ")
                    .append(encodedKey.length()).toString() );
            
        DESedeKeySpec keySpec = new DESedeKeySpec( decodeBase64( encodedKey ) );
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance( ALGORITHM );
        return secretKeyFactory.generateSecret( keySpec );
    }


    /**
     * Dumps information about crypto configuration information it is somewhat verbose and
     * should be used sparingly.
     */
    public static void dumpConfiguration() {
        System.out.println("Crypto subsystem configured to use " + ALGORITHM + " with keys of length=" + CRYPTO_KEY_LENGTH);
        Provider[] providers = Security.getProviders();
        for( int i = 0; i < providers.length; ++i ) {
            System.out.println( providers[i] );
            Enumeration e = providers[i].keys();
            while (e.hasMoreElements()) {
                System.out.println("\t" + e.nextElement());
            }
        }
    }

    /**
     * Encodes the binary input using Base64 encoding.  A Base64 string is produced.
     * @param input binary input.
     * @return Base64 encoded byte array in String form.
     */
    private static String encodeBase64( byte[] input ) {
        return Base64.getMimeEncoder().encodeToString( input );
    }


    /**
     * Decodes the Base64 string to binary form.
     * @param input Base64 string.
     * @return byte array corresponding to base64 string.
     * @throws IOException
     * @throws CryptoException 
     */
    private static byte[] decodeBase64( String input ) throws IOException, CryptoException {

        // The input may be a key, so it is kept out of the message
        if (!validateBase64(input))
            throw new CryptoException("String is not a valid Base64 value");
        
        return Base64.getMimeDecoder().decode( input );
    }

    /**
     * Search through a String and returns a count of the # of times its been found.
     * @param input String that you are searching through for 'searchString'
     * @param searchString String that you are searching for in 'input'
     * @return an int with the count.
     */
     private static int findStringCount(String input, String searchString) {
        int fromIndex = -1;
        int totalCount = 0;
        do {
          fromIndex = input.indexOf(searchString, fromIndex+1);
          if (fromIndex != -1)
            totalCount++;
        } while(fromIndex != -1);
        
        return totalCount;
    }

    /**
     * Perform validation on whether the String is a valid Base64 string.
     * @param input
     * @return true if String is a valid Base64 string, false otherwise.
     */
    public static boolean validateBase64( String input ) {
        int totalCRLF = 0; 
        int totalLF = 0;
        String CRLF = "\r\n";
        
        if (input == null || input.length() == 0)
            return false;
        
        // Count instances of CRLF sequences and LF sequences
        totalCRLF = findStringCount(input, CRLF);
        totalLF = findStringCount(input, "\n");
        
        // adjust length by size of  CRLF-LF chars
        if ((input.length() - totalCRLF - totalLF)%4 != 0)
            return false;
        
        byte[] inputBytes = input.getBytes();
        for ( int i = 0; i < inputBytes.length; i++ ) {
            boolean isValid = false;
            byte b = inputBytes[i];
            
            isValid = (b >= 65 && b <= 90 ||
                    b >= 97 && b <= 122 ||
                    b >= 48 && b <= 57 ||
                    b == '+' ||
                    b == '/' ||
                    b == '=' ||
                    b == '\n');
            if (!isValid) {
                if (b == '\r') { // special case of CR-LF
                    if (i+1 < inputBytes.length && inputBytes[i+1] == 10) {
                        // advance past the LF char
                        i++;
                        continue;
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Returns whether encryption of sensitive configuration settings is enabled by default
     * @return true if a configuration key is set.
     */
    public static boolean isEncryptionEnabled() {
        return configurationEncryptionEnabled;
    }
    

	public static void main(String[] args) {
	  String USAGE =  "Usage:\tCryptoUtils encrypt|decrypt [key] \"data to be processed>\"" +
	                  "\n\t\tCryptoUtils generate";
	  String ENCRYPT = "encrypt";
	  String DECRYPT = "decrypt";
	  
      try {
        switch(args.length) {
          case 1:
            if (args[0].equalsIgnoreCase("generate")) {
              System.out.println(generate3DESKey());
            } else {
              System.err.println(USAGE);
            }
            break;
          case 2:
            if (args[0].equalsIgnoreCase(ENCRYPT)) {
              System.out.println(encrypt(args[1]));
            } else if (args[0].equalsIgnoreCase(DECRYPT)) {
              System.out.println(decrypt(args[1]));
            } else {
              System.err.println(USAGE);
            }
            break;
          case 3:
            if (args[0].equalsIgnoreCase(ENCRYPT)) {
              System.out.println(encrypt(args[2], args[1]));
            } else if (args[0].equalsIgnoreCase(DECRYPT)) {
              System.out.println(decrypt(args[2], args[1]));
            } else {
              System.err.println(USAGE);
            }
            break;
          default:
            System.err.println(USAGE);
        }
      } catch (CryptoException ce) {
        ce.printStackTrace();
      }
	}
      
}
