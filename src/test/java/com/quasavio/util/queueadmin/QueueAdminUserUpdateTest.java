/*
 * Tests that QueueAdminUserUpdate adds a userid to the queue-admin-userids element of a cell's
 * integral-jms-authorizations.xml. It checks that the first content is kept as a .bak backup and
 * that a second run with the same userid leaves both files as they were.
 */
package com.quasavio.util.queueadmin;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class QueueAdminUserUpdateTest {

    @Rule
    public TemporaryFolder wasHome = new TemporaryFolder();

    private static final String ORIGINAL =
        "<integral-jms-authorizations>\n"
        + "  <queue-admin-userids>\n"
        + "    <userid>wasadmin</userid>\n"
        + "  </queue-admin-userids>\n"
        + "  <queue-default-permissions>\n"
        + "    <permission>read</permission>\n"
        + "  </queue-default-permissions>\n"
        + "</integral-jms-authorizations>\n";

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void addsTheUseridOnceAndKeepsTheOriginalAsBackup() throws Exception {
        // main takes the home folder, the cell name and the userid, and finds the file under
        // config/cells/<cell>.
        File cell = wasHome.newFolder("config", "cells", "cell01");
        File file = new File(cell, "integral-jms-authorizations.xml");
        Files.write(file.toPath(), ORIGINAL.getBytes(StandardCharsets.ISO_8859_1));

        QueueAdminUserUpdate.main(new String[] {wasHome.getRoot().getPath(), "cell01", "mqadmin"});
        String updated = read(file);
        // The new userid goes just before the closing tag, which loses its indent: "
        // </queue-admin-userids>" becomes "  <userid>mqadmin</userid>\n</queue-admin-userids>".
        assertEquals(ORIGINAL.replace("  </queue-admin-userids>",
                                      "  <userid>mqadmin</userid>\n</queue-admin-userids>"), updated);
        assertEquals(ORIGINAL, read(new File(cell, "integral-jms-authorizations.xml.bak")));

        // A second run with the same userid changes nothing, not even the backup.
        QueueAdminUserUpdate.main(new String[] {wasHome.getRoot().getPath() + File.separator, "cell01", "mqadmin"});
        // The second run was given the home path with a trailing separator and must still have
        // found the same file.
        assertEquals(updated, read(file));
        assertEquals(ORIGINAL, read(new File(cell, "integral-jms-authorizations.xml.bak")));
    }
}
