/*
 * Runs small shell commands through ShellCommandHelper and checks the captured output, the exit
 * value, and how stderr output, non-zero exits and timeouts turn into results or exceptions. The
 * commands use echo, redirection, wc and sleep, so they need a shell that understands them; the
 * DCM database is created once before any test.
 */
package com.quasavio.kanaha.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quasavio.kanaha.datacentermodel.TestDatabase;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.TimeOutException;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * execute() reads the deployment engine's "debug" property through UCFactory, so the commands
 * run beside a DCM database.
 */
public class ShellCommandHelperTest {

    @BeforeClass
    public static void setUp() throws Exception {
        TestDatabase.create();
    }

    @Test
    public void runsCommandAndReturnsItsOutput() throws Exception {
        // Two commands in one string show that the string runs as a shell script rather than as a
        // single program.
        ShellCommandHelper helper = new ShellCommandHelper("echo hello; echo world");
        assertEquals("hello\nworld\n", helper.execute());
        assertEquals(0, helper.getExitValue());

        File runs = File.createTempFile("runs", ".txt");
        // Each execute appends a line to the temp file and then counts its lines, so running the
        // same helper twice gives 1 and then 2; trim drops the line break and any padding from wc.
        helper = new ShellCommandHelper("echo run >> " + runs + "; wc -l < " + runs);
        assertEquals("1", helper.execute().trim());
        assertEquals("2", helper.execute().trim());
        runs.delete();
    }

    @Test
    public void errorStreamIsAWarningByDefaultOrAnError() throws Exception {
        ShellCommandHelper helper = new ShellCommandHelper("echo out; echo oops >&2");
        // By default stderr text does not fail execute and is kept apart from stdout, available
        // from getErrorStreamContent.
        assertEquals("out\n", helper.execute());
        assertEquals("oops\n", helper.getErrorStreamContent());

        helper = new ShellCommandHelper("echo out; echo oops >&2");
        helper.treatErrorStreamAs(ShellCommandHelper.ERROR_STREAM_AS_ERROR);
        try {
            helper.execute();
            fail("error stream as error");
        } catch (ShellCommandException ex) {
            assertSame(ErrorCode.shellCommandError, ex.getErrorCode());
            // The exception message carries the stderr text.
            assertTrue(ex.getMessage(), ex.getMessage().contains("oops"));
        }
    }

    @Test
    public void nonZeroExitIsShellCommandException() throws Exception {
        ShellCommandHelper helper = new ShellCommandHelper("echo failed >&2; exit 3");
        try {
            helper.execute();
            fail("exit 3");
        } catch (ShellCommandException ex) {
            assertSame(ErrorCode.shellCommandError, ex.getErrorCode());
            // The message holds the exit value followed by the stderr text, here 3 and then
            // failed.
            assertTrue(ex.getMessage(), ex.getMessage().contains("3 failed"));
        }
        // The exit value is still recorded after the exception.
        assertEquals(3, helper.getExitValue());
    }

    @Test
    public void timeoutIsAnErrorByDefaultOrAWarningOrIgnored() throws Exception {
        // The three-second sleep makes the command outlast the limit passed as the second
        // argument, so execute throws by default.
        ShellCommandHelper helper = new ShellCommandHelper("echo early; sleep 3", 1000);
        try {
            helper.execute();
            fail("timeout");
        } catch (TimeOutException ex) {
            assertSame(ErrorCode.operationTimedOut, ex.getErrorCode());
        }
        String[] rules = {ShellCommandHelper.TREAT_TIMEOUT_AS_WARNING, ShellCommandHelper.TREAT_TIMEOUT_IGNORE};
        for (int i = 0; i < rules.length; i++) {
            helper = new ShellCommandHelper("echo early; sleep 3", 1000);
            helper.setTreatTimeoutAs(rules[i]);
            // Under the warning or ignore rule, execute returns what the command printed before
            // the timeout instead of throwing.
            assertEquals("early\n", helper.execute());
        }
    }
}
