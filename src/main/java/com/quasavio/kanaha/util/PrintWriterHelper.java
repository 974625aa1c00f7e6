package com.quasavio.kanaha.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A PrintWriter that writes into a string, for example to get a stack trace as text.
 */
public class PrintWriterHelper {

    private final StringWriter stringWriter = new StringWriter();
    private final PrintWriter writer = new PrintWriter(stringWriter);

    public PrintWriterHelper() {
    }

    public PrintWriter getWriter() {
        return writer;
    }

    /**
     * @return everything written to the writer so far
     */
    public String toString() {
        writer.flush();
        return stringWriter.toString();
    }
}
