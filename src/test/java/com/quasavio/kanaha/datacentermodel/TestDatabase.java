package com.quasavio.kanaha.datacentermodel;

import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;

/**
 * Test helper: points kanaha.config at a copy of the shipped config/ folder whose dcm.xml names a
 * new in-memory HSQLDB, and creates the shipped schema there through ConnectionManager. Call it
 * once a test class: ConnectionManager keeps its data source for the life of the JVM.
 */
public class TestDatabase {

    public static File create() throws Exception {
        return create(false);
    }

    /** db2 true uses the DB2 variant, config/db2/dcm.xml. */
    public static File create(boolean db2) throws Exception {
        File dir = Files.createTempDirectory("kanaha-config").toFile();
        for (File f : new File("config").listFiles()) {
            if (f.isFile()) {
                Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
            }
        }
        String name = "test" + System.nanoTime();
        String dcm = new String(Files.readAllBytes(new File(db2 ? "config/db2/dcm.xml" : "config/dcm.xml").toPath()),
                StandardCharsets.UTF_8);
        dcm = db2 ? dcm.replace("file:db/dcm2", "mem:" + name) : dcm.replace("file:db/dcm", "mem:" + name);
        Files.write(new File(dir, "dcm.xml").toPath(), dcm.getBytes(StandardCharsets.UTF_8));
        System.setProperty("kanaha.config", dir.toURI().toString());

        String script = new String(Files.readAllBytes(new File("src/main/resources/dcm-schema.sql").toPath()),
                StandardCharsets.UTF_8);
        StringBuilder sql = new StringBuilder();
        for (String line : script.split("\n")) {
            if (!line.trim().startsWith("--")) {
                sql.append(line).append('\n');
            }
        }
        Connection conn = ConnectionManager.getConnection(ConnectionManager.READ_WRITE);
        Statement stmt = conn.createStatement();
        for (String statement : sql.toString().split(";\\s*\n")) {
            if (statement.trim().length() > 0) {
                stmt.execute(statement);
            }
        }
        stmt.close();
        conn.commit();
        ConnectionManager.closeConnection(conn);
        return dir;
    }
}
