package com.quasavio.kanaha.util.telnet;

import com.quasavio.kanaha.util.exception.ErrorCode;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;

import org.apache.log4j.Logger;

/**
 * 
 *       This is the class that provides an interface to the lower level details
 *       of establishing a connection, sending and receiving info via telnet.
 *       This very generic class will be used by other classes to invoke 
 *       the telnet commands.
 *         
 *
 * 
 */
public class TelnetHelper
{
    public static final String IBM_COPYRIGHT =
        "Licensed Materials - Property of Example Vendor\n" +
        "5724-F75\n" + 
        "(C) Copyright Example Vendor  2003\n" + 
        "All Rights Reserved\n" + 
        "US Government Users Restricted Rights -Use, duplication or \n" +   
        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";        
            
	private static Logger log = Logger.getLogger(TelnetHelper.class.getName());

	private static final int TELNET_PORT = 23;
	private static final int DEFAULT_WAIT_TIMEOUT = 60 * 1000;

	//The socket using which we will talk to the mps.
	private Socket socket = null; 

	//These are the input/output stream coming from the socket.
	private BufferedInputStream inputStream = null;
	private BufferedOutputStream outputStream = null;

	//Any string received from the telnet socket is stored in
	//the following buffer.   
	private String receiveBuffer = "";

	//timeout value that defines the maximum time we wait
	//for a response from the MPS
	private int waitTimeout = DEFAULT_WAIT_TIMEOUT; 

	//The IP Address to be used to make a connection to the MPS.
	private String ipAddress = null;
	
	/**
	 *  Initialize with the default strings. 
	 */
	private String loginPrompt = "ogin:";
	private String passwordPrompt = "assword:";


	/**
	 *  Opens a telnet connection to the given IP address.
	 */
	public TelnetHelper(String destinationIPAddress)
		throws TelnetException
	{
		try
		{
			ipAddress = destinationIPAddress;

			socket = new Socket(ipAddress, TELNET_PORT);
			inputStream = new BufferedInputStream(socket.getInputStream());
			outputStream = new BufferedOutputStream(socket.getOutputStream());
        }
        catch (IOException ex)
        {
        	throw new TelnetException(ErrorCode.cannotCreateTelnetConnection, ipAddress, ex);
        }
        
    }// public TelnetHelper()

   /**
    * This function handles the login prompt and password prompt.
    * It sends the username and password once the expected prompt
    * strings are displayed.
    * 
    * @param userName --> the username to use when logging in
    * @param password --> the password to use when logging in
    * @param prompt  
    *        --> after sending the user name and password, we wait
    *            for this prompt to be displayed. This string may be 
    *            one of the following: 
    *			"> ", "# ", or "$ " 
    *                 
    * @param errorString 
    *       --> If this string is found in the output, at any time, then 
    *           we immediately raise an exception.  
    *            
    * @exception TelnetException 
    */
   public void login(String userName, String password, String prompt, String errorString)
       throws TelnetException 
   {
   
       //First wait for the login prompt
	   waitFor(loginPrompt, waitTimeout);
   
	   clearReceiveBuffer();
	
	   //Now send the login name
	   send(userName);
	
	   //Now wait for the password prompt
	   waitFor(passwordPrompt, waitTimeout);
	   
	   clearReceiveBuffer();
	
	   //Now send the password
	   send(password);
   
       //Wait for login success.
	   waitFor(prompt, errorString, waitTimeout);
	   
	   clearReceiveBuffer();
   
   }


   /**
     * Set the telnet wait timeout value.
     * This is the time limit which will be
     * used to define the maximum time we 
     * should wait for a response from the 
     * telnet session .
     */
    public void setWaitTimeout(int timeout)
    {
        waitTimeout = timeout;        
    }

	/**
	 * Return the text that is acknowledged by the 
	 * implementing classes.
	 */
	public String getReceiveContent()
	{
		return receiveBuffer;
	}
	
	public void clearReceiveBuffer()
	{
		receiveBuffer = "";
	}   
	
    public String waitFor(String token)
        throws TelnetException
	{
		waitFor(token, waitTimeout);
		return getReceiveContent();
	}
    public String waitFor(String token, long timeout)
        throws TelnetException
	{
		waitFor(token, null, timeout);
		return getReceiveContent();
	}

    public String waitFor(String token, String errorString, long timeout) 
        throws TelnetException
    {
        //Calculate the time up to which the wait has to be carried out
        long endtime = System.currentTimeMillis() + timeout;
        
        //keep looping until either the timer expires or
        //the expected token is found.
        while (System.currentTimeMillis() < endtime) 
        {
            receive();
            //Look for the expected token first, then look for the error string
            if(receiveBuffer.indexOf(token) != -1)
            {
                //token has been found !!!!
                return getReceiveContent();
            }
            else if ((errorString != null) && (receiveBuffer.indexOf(errorString) != -1))
            {
                //we found an error here !!!
                throw new TelnetException(ErrorCode.telnetError, receiveBuffer);
            }
            else
            {
                //try again after 100 ms.
                try
                {
                    //sleep 100 ms.
                    Thread.sleep(100);    
                } 
                catch (InterruptedException ex)
                {
                    Thread.currentThread().interrupt();
                    throw new TelnetException(ErrorCode.telnetUnexpectedError, ex.getMessage(), ex);
                }
            }
        }

        //if we are here, then withing the time allocated 
        //we could not find the token.
        throw new TelnetException(ErrorCode.operationTimedOut, receiveBuffer);
    }
    
    
    public String receive() throws TelnetException
    {
        try
        {
            //how much data do we have to read now.
            int count = inputStream.available();
            if (count == 0) 
            {
                //There is nothing to read
                //so we will return an empty string
                return "";     
            }

            byte[] buffer = new byte[count];
            count = inputStream.read(buffer, 0, count);
            String str = new String(buffer);

            //Now add this recd. info. to
            //our receive buffer.
            receiveBuffer = receiveBuffer + str;
            
            return str;
        } 
        catch (IOException ex)
        {
            throw new TelnetException(ErrorCode.telnetUnexpectedError, ex.getMessage(), ex);
        }
    }
        
    public void send(String s) throws TelnetException
    {
        try
        {
            //Send the input str to our telnet session with a newline.
            s = s + '\n';
            
            byte[] buffer = s.getBytes();
            outputStream.write(buffer);    
            outputStream.flush();
            
        } catch (IOException ex)
        {
            throw new TelnetException(ErrorCode.telnetUnexpectedError, ex.getMessage(), ex);
        }
    }
    
    public void disconnect()
    {
        if(socket != null)
        {
			synchronized (socket)
			{
				try
				{
					socket.close();
					socket = null;
				} catch (IOException ex)
				{
					log.debug("Ignored exception", ex);
				}
			}
        }
    }

	protected void finalize() throws Throwable
	{
		try 
		{
			disconnect();
		} 
		finally
		{
			super.finalize();
		}
	}
	
	
     public static int getCharCount(String str, char tagChar)
     {        
        int count = 0;
 
        int pos = str.indexOf(tagChar);
        
        while (pos != -1)
        {
            count++;
            pos = str.indexOf(tagChar, pos+1);
        }
        
        return count;
    }   
    
    public void setLoginPrompt(String newLoginPrompt)
    {
        loginPrompt = newLoginPrompt;        
    }
    public void setPasswordPrompt(String newPasswordPrompt)
    {
        passwordPrompt = newPasswordPrompt;        
    }

}//public class TelnetHelper

// EOF
