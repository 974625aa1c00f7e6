/*
 * Checks the message and log text that KanahaSystemException builds from an ErrorCode, its
 * parameters and a chain of causes, and how ErrorCode numbers codes and finds them by name.
 */
package com.quasavio.kanaha.util.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

public class KanahaSystemExceptionTest {

    @Test
    public void logStringHasCodeNameMessageWithParametersAndNestedChain() {
        // The format has two %s slots; the third parameter has no slot and is appended after a
        // space, giving the message checked below.
        ErrorCode code = new ErrorCode(99, "testCopyError", "Cannot copy %s to %s.");
        KanahaApplicationException cause = new KanahaApplicationException(
                ErrorCode.fileNotFound, new IOException("disk gone"));
        KanahaSystemException ex = new KanahaSystemException(
                code, new String[] {"a.xml", "b.xml", "(retried)"}, cause);

        assertEquals("Cannot copy a.xml to b.xml. (retried)", ex.getMessage());
        String log = ex.getLogString();
        assertTrue(log, log.contains("Error Code = testCopyError"));
        assertTrue(log, log.contains("ERROR MESSAGE = Cannot copy a.xml to b.xml. (retried)"));
        // Nested causes are numbered from 1: first the application exception with its code, then
        // the IOException it wraps, shown by its toString.
        assertTrue(log, log.contains("1. NESTED EXCEPTION: CODE = fileNotFound, DESCRIPTION = "));
        assertTrue(log, log.contains("2. NESTED EXCEPTION: DESCRIPTION = java.io.IOException: disk gone"));
        assertTrue(log, log.contains("THREAD = " + Thread.currentThread().getName()));
        assertTrue(log, log.contains("STACK TRACE ==> "));
        // The stack trace is taken where the exception was created, so it names this test method.
        assertTrue(log, log.contains("KanahaSystemExceptionTest.logStringHasCode"));
        // hasErrorCode also matches a code held by an exception in the cause chain, not only the
        // exception's own code.
        assertTrue(ex.hasErrorCode(ErrorCode.fileNotFound));
        // The test expects fatal priority for a system exception built this way.
        assertSame(PriorityType.fatal, ex.getPriority());
    }

    @Test
    public void codesAreCategoryBasePlusIdFoundByNameIgnoringCase() {
        assertEquals(1, ErrorCode.fileNotFound.getCode());
        assertEquals(5502, ErrorCode.telnetError.getCode());
        // getErrorCode finds a code by name, ignoring case.
        assertSame(ErrorCode.telnetError, ErrorCode.getErrorCode("TELNETERROR"));
        assertEquals("Name:fileNotFound,Code:1", ErrorCode.fileNotFound.toString());
        // A null code is replaced by unexpectedKanahaException.
        assertSame(ErrorCode.unexpectedKanahaException, new KanahaSystemException(null).getErrorCode());
    }
}
