/*
 * Runs a command by starting bash, writing the command line and any input to its standard input,
 * and collecting standard output and standard error as text. execute() starts an ExecuteThread,
 * which launches the process and two InputStreamHelper threads that poll the output pipes.
 * execute() then polls shared volatile flags every 100 ms until the command finishes, the worker
 * records an exception, or the timeout passes. cleanUp() stops the threads, saves the captured
 * text into fields and destroys the process, so the content getters still work after the threads
 * are gone. The result is the standard output text, or an exception chosen by the exit value, the
 * error-stream policy and the timeout policy.
 */
package com.quasavio.kanaha.util;

import com.quasavio.kanaha.datacentermodel.DcmObjectId;
import com.quasavio.kanaha.datacentermodel.KanahaComponent;
import com.quasavio.kanaha.datacentermodel.UCFactory;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.TimeOutException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * This class helps the user to execute shell commands 
 */
public class ShellCommandHelper 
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
    private static Logger                       log                = Logger.getLogger(ShellCommandHelper.class.getName());
    public  static final int                    ERROR_STREAM_AS_ERROR    = 0;
    public  static final int                    ERROR_STREAM_AS_WARNING  = 1;
    /**
     * Any value other than ERROR_STREAM_AS_WARNING makes execute() throw when a run that exited
     * with 0 wrote anything to standard error.
     */
    private        int                          treatErrorStreamAs       = ERROR_STREAM_AS_WARNING;
    public  static final String                 TREAT_TIMEOUT_AS_ERROR   = "error"; //$NON-NLS-1$
    public  static final String                 TREAT_TIMEOUT_AS_WARNING = "warning"; //$NON-NLS-1$
    public  static final String                 TREAT_TIMEOUT_IGNORE     = "ignore"; //$NON-NLS-1$
    /**
     * Compared case-insensitively in execute(): "warning" logs a timeout, "ignore" drops it, and
     * any other string, including null, makes a timeout throw TimeOutException.
     */
    private        String                       treatTimeoutAs           = TREAT_TIMEOUT_AS_ERROR;
    /**
     * A timeout equal to this value removes the deadline from the wait loop in execute().
     */
    private static final int                    TIMEOUT_NEVER            = -1;
    /**
     * 1000 ms × 60 × 10 = 600000 ms, the timeout used by the one-argument constructor.
     */
    public  static final int	                _10_MINUTES              = 1000 * 60 * 10;

    private String                              command            = ""; //$NON-NLS-1$
    private int                                 timeout            = 0; //$NON-NLS-1$
    private int                    	            exitValue          = 0; //$NON-NLS-1$

    /**
     * Both fields are written by the ExecuteThread and polled by the caller's thread in execute();
     * volatile makes each write visible to that loop without locking.
     */
    private volatile boolean                    commandFinished    = false;
    private volatile Throwable                  exception          = null;
    
    private String                              errorStreamContent = ""; //$NON-NLS-1$
    private String                              resultStreamContent = ""; //$NON-NLS-1$
    /**
     * These four are filled in by the ExecuteThread and released by cleanUp(), which runs on the
     * caller's thread.
     */
    private InputStreamHelper                   resultStream       = null;
    private InputStreamHelper                   errorStream        = null;
    private ExecuteThread                       execThread         = null;
    private Process                             process            = null;
    /**
     * When set, this is written to bash after the command line, followed by a carriage return.
     */
    private String                              input              = null;
    
    /**
     * Guarded by the class lock in getNewExecThreadId(), so helpers running at the same time get
     * distinct thread names.
     */
    private static int                          currentExecThreadId = 0;
    private static String                       DEBUG_PROPERTY_NAME = "debug"; //$NON-NLS-1$
    
    public void setInput(String in)
    {
        input = in;
    }
    
    /**
     * This private inner class helps the caller object to read
     * data from some input stream of the process, in asynchronous mode.
     */
    private static class InputStreamHelper
        extends Thread
    {
        private InputStream inputStream;
        /**
         * Holds every character read so far; all access goes through contentSynchronizer, so
         * getContent() can be called while this thread is still appending.
         */
        private StringBuffer content;
        private Object contentSynchronizer;
        /**
         * Set by destroy() or by the ExecuteThread after the process ends; run() does one more
         * drain after it sees the flag.
         */
        private boolean stopIt;
        private final ShellCommandHelper owner;

        public InputStreamHelper(ShellCommandHelper owner_, InputStream inputStream)
        {
            super("ShellCommandHelper.InputStreamHelper Thread"); //$NON-NLS-1$
            this.owner = owner_;
            content = new StringBuffer();
            contentSynchronizer = new Object();
            stopIt = false;
            this.inputStream = inputStream;
        }
        
        /**
         * Asks run() to finish its final drain and blocks until it has, so the content is complete
         * when this returns.
         */
        public void destroy()
        {
            stopIt = true;
            try
            {
                join();
            }
            catch (InterruptedException ex)
            {
                log.error("Unexpected exception", ex);
            }
        }
        
        /**
         * Polls every 50 ms and, under the content lock, copies each character the reader reports
         * as ready. Once stopIt is seen, lastTime makes the loop run one more drain and then end,
         * so output that arrived just before the stop is kept. An interrupt sets stopIt, which
         * gives one drain before lastTime is set and a last drain after it.
         */
        public void run()
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            boolean lastTime = false;
            do
            {
                if (stopIt)
                {
                    lastTime = true;
                }
                else
                {
                    try
                    {
                        Thread.sleep(50);
                    }
                    catch (InterruptedException ie)
                    {
                        // interrupted, so exit quickly
                        stopIt = true;
                    }
                }

                synchronized (contentSynchronizer)
                {
                    try
                    {
                        // ready() is checked before each read, so the loop never blocks on the
                        // pipe; it stops at whatever has arrived so far, and the next pass picks
                        // up the rest.
                        while (reader.ready())
                            content.append((char) reader.read());
                    }
                    catch (IOException ex)
                    {
                        // A read failure is only logged at debug level; the loop keeps running and
                        // the text read so far is kept.
                        ShellCommandException scEx = new ShellCommandException(ErrorCode.unexpectedShellCommandError, 
                                                   "InputStreamHelper.run error:" + ex.getMessage(), ex);
                        log.debug(scEx.getLogString());
                    }
                }
            }
            while ((!stopIt) || (!lastTime));
        } // run


        
        public String getContent() 
        {
            synchronized (contentSynchronizer)
            {
                return content.toString();
            }
        }
    } // InputStreamHelper
    
    private static class ExecuteThread 
        extends Thread
    {
        private Logger log = Logger.getLogger(ExecuteThread.class.getName());
        /**
         * Set by cleanUp() right before interrupt(); it tells the catch blocks that an
         * InterruptedException is the expected abort and not a failure.
         */
        public boolean stopIt;
        private final ShellCommandHelper owner;
        public ExecuteThread (ShellCommandHelper owner_, String name)
        {
            super(name);
            this.owner = owner_;
            stopIt = false;
        }
        
        public void run()
        {
            long executeStartTime = System.currentTimeMillis();
            try
            {
                // Starts a bash shell, not the command itself; the command reaches bash as a line
                // on its standard input, so shell syntax such as pipes works in it.
                owner.process = Runtime.getRuntime().exec("bash");
                if (owner.process == null)
                    throw new ShellCommandException(ErrorCode.unexpectedShellCommandError,
                                           "Runtime.getRuntime().exec(command) returned null.");
                owner.resultStream = new InputStreamHelper(owner, owner.process.getInputStream());
                if (owner.resultStream == null)
                    throw new ShellCommandException(ErrorCode.unexpectedShellCommandError,
                                           "Cannot create InputStreamHelper for the output/result stream.");
                owner.errorStream  = new InputStreamHelper(owner, owner.process.getErrorStream());
                if (owner.resultStream == null)
                    throw new ShellCommandException(ErrorCode.unexpectedShellCommandError,
                                           "Cannot create InputStreamHelper for the error stream.");
				// The readers start before anything is written, so output is drained while bash
				// runs and a full pipe cannot stall the process.
				owner.resultStream.start();
				owner.errorStream.start();
                BufferedWriter inputStream = new BufferedWriter(new OutputStreamWriter(owner.process.getOutputStream()));
                if (inputStream == null)
                    throw new ShellCommandException(ErrorCode.unexpectedShellCommandError,
                                           "Cannot create a BufferedWriter for the input stream.");
                if (owner.command != null) {
                    // The newline ends the command line, so bash runs it.
                    inputStream.write(owner.command + '\n');
                }
                if (owner.input != null) {
                	// Appends a carriage return to the stored input and writes it after the
                	// command line, for the command to read from standard input.
                	owner.input += String.valueOf('\r');
                	inputStream.write(owner.input);
                }
                inputStream.flush();
                // Closing standard input gives bash end of input, so it exits after running what
                // it read and waitFor() can return.
                inputStream.close();
                
                owner.process.waitFor();
                // This is bash's exit status, which is that of the last command it ran; execute()
                // treats anything but 0 as a failure.
                owner.exitValue = owner.process.exitValue();

                // The readers are told to stop only after the process has ended, and are joined so
                // their final drain finishes before commandFinished is set; execute() therefore
                // sees complete output once it sees the flag.
                owner.resultStream.stopIt = true;
                owner.errorStream.stopIt = true;
                
                try
                {
                    owner.resultStream.join();
                } catch (InterruptedException ex) 
                {
                    // either this exception is expected, since we use Thread.interrupt()
                    // during execution aborting or it is unexpected
                    if (stopIt)
                        throw ex; // rethrow the exception to abort execution
                    else
                        log.error("Unexpected exception", ex); //$NON-NLS-1$
                }

                try
                {
                    owner.errorStream.join();
                } catch (InterruptedException ex) 
                {
                    // either this exception is expected, since we use Thread.interrupt()
                    // during execution aborting or it is unexpected
                    if (stopIt)
                        throw ex; // rethrow the exception to abort execution
                    else
                        log.error("Unexpected exception", ex); //$NON-NLS-1$
                }

                owner.commandFinished = true;
                long executeTime = System.currentTimeMillis() - executeStartTime;
                log.debug("ShellCommandHelper execute time: " + executeTime + " ms"); //$NON-NLS-1$
            } 
            catch (InterruptedException ex)
            {
                // check that it is expected interruption;
                if (!stopIt)
                {
                    // in this case it was an unexpected behavior!
                    owner.exception = ex;
                }
                // else - nothing - the caller expects this exception.
            }
            catch (Throwable ex) 
            {
                // Any other failure, including a ShellCommandException thrown above, reaches
                // execute() through the volatile field, which ends its wait loop.
                owner.exception = ex;
            }
        } // run
    } //-ExecuteThread
    
    /**
     * The main constructor for the class.<br>
     * The timeout is set to 10 minutes.
     * @param  command_ The command to execute
     */
    public ShellCommandHelper(String command_)
    {
        this (command_, _10_MINUTES);
    }

    /**
     * The extended constructor for the class.<br>
     * @param  command_ The command to execute
     * @param  timeout_ The maximum time to wait for command execution.<br>
     *                  If the command does not responds to this time, <br>
     *                  TimeOutException will be thrown.<br>
     *                  If timeout_ = -1, there is no timeout.
     */
    public ShellCommandHelper(String command_, int timeout_)
    {
        command = command_;
        timeout = timeout_;
    }

    /**
     * Order matters: the worker is stopped first, then each reader's text is copied into its saved
     * field before the reader is destroyed and its reference cleared, so the getters switch from
     * live to saved text without losing anything. Each step catches and only logs its own failure,
     * so one failing step does not stop the rest, and because every field is nulled a second call
     * does nothing.
     */
    private void cleanUp()
    {
        if (execThread != null) 
        {
            try
            {
                if (execThread.isAlive()) 
                { 
                    // stopIt is set before interrupt(), so the worker's catch blocks take the
                    // interrupt as an expected abort and leave exception unset.
                    execThread.stopIt = true;
                    execThread.interrupt();
                }
            } 
            catch (Throwable t)  
            {
                log.debug("Ignored exception", t);
            }
            finally
            {
                execThread = null;
            }

        }

        if (resultStream != null) 
        {
            try
            {
                resultStreamContent = resultStream.getContent();
                resultStream.destroy();
            } 
            catch (Throwable t)  
            {
                log.debug("Ignored exception", t);
            }
            finally
            {
            	resultStream = null;
            }
        }

        if (errorStream != null) 
        {
            try
            {
                errorStreamContent = errorStream.getContent();
                errorStream.destroy();
            } 
            catch (Throwable t)  
            {
                log.debug("Ignored exception", t);
            }
            finally
            {
            	errorStream = null;
            }
        }
        
        if (process != null) 
        {
            try
            {
                // Ends bash if it is still running, as after a timeout.
                process.destroy();
            } 
            catch (Throwable t)  
            {
                log.debug("Ignored exception", t);
            }
            finally
            {
            	process = null;
            }
        }
        
    } // cleanUp
    
    /**
     * @see java.lang.Object#finalize()
     */
    protected void finalize()
        throws Throwable
    {
        // Releases the threads and the process if the helper is collected before cleanUp() has
        // run; cleanUp() tolerates fields that are already cleared.
        try
        {
            cleanUp();
        }
        finally
        {
            super.finalize();
        }
    }
    
    /**
     * Post-increment returns the old value, so ids run 0, 1, 2 and so on across all helpers; they
     * are used only in thread names.
     */
    private static synchronized int getNewExecThreadId()
    {
        return currentExecThreadId++;
    }
    
    /**
     * Execute the command.  The result stream is returned.
     * 
     * @throws ShellCommandException If exit value is nonzero
     * @throws TimeOutException If the command does not finish before timeout
     * @return Content of result stream.
     */
    public String execute()
        throws ShellCommandException, TimeOutException
    {
        long startTime = System.currentTimeMillis();
        log.debug("Timeout=" + timeout + " ms, Start time=" + new Date(startTime)); //$NON-NLS-1$ //$NON-NLS-2$

        if (isDeploymentEngineDebugMode())
            log.debug("Command='" + command + "'"); //$NON-NLS-1$ //$NON-NLS-2$
        // A run before this one on the same helper must not end the wait below.
        commandFinished = false;
        // Clears a failure left by an earlier run, so it cannot be reported for this one.
        exception = null;
        execThread = new ExecuteThread(this, "ShellCommandHelper " + getNewExecThreadId() + ";Parent:"+ //$NON-NLS-1$ //$NON-NLS-2$
                                        Thread.currentThread().getName());
        execThread.start();

        // Polls every 100 ms. With timeout 600000 and start time t, the loop ends at the first
        // check after t + 600000 ms unless commandFinished or exception turns up first; with
        // TIMEOUT_NEVER only those two can end it.
        while (((timeout == TIMEOUT_NEVER) || (System.currentTimeMillis() < startTime + timeout)) 
              && (!commandFinished)                                                                
              && (exception == null) ) 
        {
            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException ex)
            {
                // An interrupt of the caller is logged and the wait goes on; it does not end
                // execute().
                log.error("Ignored exception", ex);
            }
        }

        // check that the command execution and thread is stopped.
        cleanUp();

        // nothing thrown and all are OK.
        if ((exception == null) && (exitValue == 0))
        {
            if (getErrorStreamContent().trim().length() != 0)
            {
                // Output made only of whitespace counts as empty because of trim(); when there is
                // text, this policy chooses between throwing here and the warning below.
                if ((treatErrorStreamAs != ERROR_STREAM_AS_WARNING))
                {
                    ShellCommandException scEx = new ShellCommandException(ErrorCode.shellCommandError, 
                                        new String[] 
                                          {
                                              "" + exitValue, //$NON-NLS-1$
                                              getErrorStreamContent() 
                                          }, 
                    					exception);
                    throw scEx;
                }
                log.warn("ShellCommandHelper.execute() finished with exit code = 0, but the error stream contains:" + 
                         getErrorStreamContent());
            }
            
            // commandFinished is false here only when the wait loop ended on the deadline. Because
            // the error-stream check comes first, a timed-out run with error output under
            // ERROR_STREAM_AS_ERROR throws ShellCommandException, not TimeOutException.
            if (!commandFinished)
            {
                if (TREAT_TIMEOUT_AS_WARNING.equalsIgnoreCase(treatTimeoutAs))
                {
                    log.warn((new TimeOutException()).getLogString());
                }
                else if (!TREAT_TIMEOUT_IGNORE.equalsIgnoreCase(treatTimeoutAs))
                {
                    throw (new TimeOutException());
                }
            }
            
            // exception==null & exitValue==0
            return getResultStreamContent();
        }

        // either exception != null, or exitValue != 0:
        ShellCommandException scEx = new ShellCommandException(ErrorCode.shellCommandError, 
        												   new String[]
        												       {
                                                                  "" + exitValue, //$NON-NLS-1$
                      											  getErrorStreamContent(),
                                                                  ((exception != null) ?
                                                                   exception.getMessage() : "")  //$NON-NLS-1$
                                                               },
        												   exception);
        // Reached when the worker stored an exception or bash exited with a non-zero status; the
        // exception carries the exit value, the error text and the cause's message, or an empty
        // string when there is no cause.
        throw scEx;
    }

    /**
     * @return the content of the error stream
     */
    public String getErrorStreamContent()
    {
        // Returns the live text while a reader exists, and the text saved by cleanUp() once the
        // reader has been cleared.
        if (errorStream == null) 
        {
            return errorStreamContent;
        }
        return errorStream.getContent();
    }
    
    /**
     * @return the content of the result stream
     */
    public String getResultStreamContent()
    {
        if (resultStream == null) 
        {
            return resultStreamContent;
        }
        return resultStream.getContent();
    }

    /**
     * Returns back the exit value.  0 means a successful execution.
     * @return the exit value of the command
     */
    public int getExitValue()
    {
        return exitValue;
    }

    /**
     * Set if error stream should be treated as an error.  If it is not treated
     * as an error, a warning will be written to the log file.
     * @param asWhat ERROR_STREAM_AS_ERROR or ERROR_STREAM_AS_WARNING
     */
    public void treatErrorStreamAs(int asWhat)
    {
        // There is no range check: any int other than ERROR_STREAM_AS_WARNING behaves as
        // ERROR_STREAM_AS_ERROR.
        treatErrorStreamAs = asWhat;
    }

    public String getTreatTimeoutAs()
    {
        return treatTimeoutAs;
    }

    public void setTreatTimeoutAs(String asWhat)
    {
        treatTimeoutAs = asWhat;
    }

    private boolean isDeploymentEngineDebugMode()
    {
        // Used only to decide whether the command text is logged. The property counts as on only
        // when it equals "true" ignoring case, so a missing property leaves it off.
        String sDebug = UCFactory.newCommonUC().getProperty(
             DcmObjectId.KANAHA.getId(),
             KanahaComponent.DEPLOYMENT_ENGINE.getId(),
             DEBUG_PROPERTY_NAME);
        return "true".equalsIgnoreCase(sDebug); //$NON-NLS-1$
        
    }
}
