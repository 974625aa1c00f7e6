/*
 * Tests TelnetHelper against a local TelnetDevice on port 23 that accepts user admin with password
 * secret. One test covers a login, a command and its answer. The other covers three failures, each
 * a TelnetException with its own error code. The device is started once for the class and closed
 * after it. The failure test closes it and then starts a new one, so stopDevice still has a device
 * to close.
 */
package com.quasavio.kanaha.util.telnet;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quasavio.kanaha.util.exception.ErrorCode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * TelnetHelper connects to the telnet port, 23, so the stand-in device listens there on
 * 127.0.0.1.
 */
public class TelnetHelperTest {

    private static TelnetDevice device;

    @BeforeClass
    public static void startDevice() throws Exception {
        device = new TelnetDevice(23, "admin", "secret").start();
    }

    @AfterClass
    public static void stopDevice() throws Exception {
        device.close();
    }

    @Test
    public void logsInSendsCommandsAndReadsAnswers() throws Exception {
        TelnetHelper telnet = new TelnetHelper("127.0.0.1");
        try {
            telnet.login("admin", "secret", TelnetDevice.PROMPT, "incorrect");
            telnet.send("echo hello device");
            String answer = telnet.waitFor(TelnetDevice.PROMPT);
            // The answer read up to the prompt must hold the echoed text followed by CRLF.
            assertTrue(answer, answer.contains("hello device\r\n"));
        } finally {
            telnet.disconnect();
        }
    }

    @Test
    public void errorStringTimeoutAndRefusedConnectionRaiseTelnetException() throws Exception {
        TelnetHelper telnet = new TelnetHelper("127.0.0.1");
        try {
            // With a wrong password, login is expected to stop on the error string "incorrect"
            // rather than wait for the prompt, and the message must carry the device's "Login
            // incorrect".
            telnet.login("admin", "wrong", TelnetDevice.PROMPT, "incorrect");
            fail("wrong password");
        } catch (TelnetException ex) {
            assertSame(ErrorCode.telnetError, ex.getErrorCode());
            assertTrue(ex.getMessage(), ex.getMessage().contains("Login incorrect"));
        }
        // A short wait timeout keeps the test from blocking on text that is never sent.
        telnet.setWaitTimeout(300);
        try {
            telnet.waitFor("never sent");
            fail("timeout");
        } catch (TelnetException ex) {
            assertSame(ErrorCode.operationTimedOut, ex.getErrorCode());
        } finally {
            telnet.disconnect();
        }
        device.close();
        try {
            new TelnetHelper("127.0.0.1");
            fail("no device");
        } catch (TelnetException ex) {
            assertSame(ErrorCode.cannotCreateTelnetConnection, ex.getErrorCode());
        } finally {
            // Runs in finally, so the class still has a listening device even if the assertion
            // above fails.
            device = new TelnetDevice(23, "admin", "secret").start();
        }
    }
}
