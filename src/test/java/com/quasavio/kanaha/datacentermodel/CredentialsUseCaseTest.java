/*
 * Checks that password, RSA and SNMP credentials written through the user-interface use case are
 * stored encrypted in their tables and come back in clear through the finders. The test hangs all
 * three credentials off one SSH end point of a new terminal server. It then reads the sensitive
 * columns through a read-only connection that goes around the use case, and decrypts them with
 * CryptoUtils.dbDecrypt. Updates are checked the same way. Deletes are checked first for one
 * credential, then for everything on the end point.
 */
package com.quasavio.kanaha.datacentermodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quasavio.kanaha.datacentermodel.inprocess.ConnectionManager;
import com.quasavio.kanaha.util.CryptoUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * User, password, RSA and SNMP credentials through UCFactory: stored encrypted with the database
 * key of crypto.xml, read back in clear.
 */
public class CredentialsUseCaseTest {

    /**
     * Runs once before the class's test, so the schema exists before UCFactory hands out any use
     * case.
     */
    @BeforeClass
    public static void createDatabase() throws Exception {
        TestDatabase.create();
    }

    /** The raw value of a column of the row with this id, read past the DAOs. */
    static String raw(String table, String column, int id) throws Exception {
        // A read-only connection is enough here, and the finally block returns it even when the
        // assertion below throws.
        Connection conn = ConnectionManager.getConnection(ConnectionManager.READ_ONLY);
        try {
            // Table and column names cannot be bound as parameters, so they are joined into the
            // text; only the id is a bound value.
            PreparedStatement stmt = conn.prepareStatement("SELECT " + column + " FROM " + table + " WHERE id = ?");
            stmt.setInt(1, id);
            ResultSet rset = stmt.executeQuery();
            // A missing row fails the test here instead of returning null, so callers always get
            // the stored value of an existing row.
            assertTrue(rset.next());
            String value = rset.getString(1);
            stmt.close();
            return value;
        } finally {
            ConnectionManager.closeConnection(conn);
        }
    }

    /** Asserts the column holds the value encrypted with the database key, not in clear. */
    static void assertEncrypted(String clear, String table, String column, int id) throws Exception {
        String stored = raw(table, column, id);
        // A stored value equal to the clear text would mean nothing was encrypted. Decrypting must
        // also round-trip: the stored form of "s3cret" must decrypt back to "s3cret".
        assertFalse(clear.equals(stored));
        assertEquals(clear, CryptoUtils.dbDecrypt(stored));
    }

    /**
     * Builds a terminal server and an SSH end point on port 22 owned by it, and returns the end
     * point id. For "ts-cred" the end point is named "ts-cred-ssh".
     */
    static int endPoint(UserInterfaceUC ui, String systemName) throws Exception {
        int system = ui.createTerminalServer(new TerminalServer(-1, DcmObjectType.TERMINALSERVER, null, systemName));
        return ui.createProtocolEndPoint(new ProtocolEndPoint(-1, systemName + "-ssh", ProtocolType.IPV4.getId(),
                ui.findApplicationProtocolByName("SSH").getId(), true, 22, system, null, null, null, null, true));
    }

    @Test
    public void storedEncryptedAndReadInClear() throws Exception {
        UserInterfaceUC ui = UCFactory.newUserInterfaceUC();
        int pep = endPoint(ui, "ts-cred");
        int password = ui.createUserCredentials(new PasswordCredentials(-1, "default", "admin", "s3cret", "en4ble",
                "ab:cd", pep));
        int rsa = ui.createUserCredentials(new RsaCredentials(-1, "rsa-key", "root", "phrase", "ssh-rsa AAAA",
                "PRIVATE-KEY", pep));
        int snmp = ui.createUserCredentials(new SNMPCredentials(-1, "snmp-read", "public-community", pep));

        // Only the secret columns are checked raw; username, search key, fingerprint and public
        // key are compared through the finders only.
        assertEncrypted("s3cret", "credentials_password", "password", password);
        assertEncrypted("en4ble", "credentials_password", "enable_password", password);
        assertEncrypted("PRIVATE-KEY", "credentials_rsa", "private_key", rsa);
        assertEncrypted("phrase", "credentials_rsa", "pass_phrase", rsa);
        assertEncrypted("public-community", "credentials_snmp", "community", snmp);

        PasswordCredentials foundPassword = ui.findPasswordCredential(password);
        assertEquals("admin", foundPassword.getUsername());
        assertEquals("s3cret", foundPassword.getPassword());
        assertEquals("en4ble", foundPassword.getEnablePassword());
        assertEquals("ab:cd", foundPassword.getKeyFingerPrint());
        assertEquals("default", foundPassword.getSearchKey());
        assertEquals(pep, foundPassword.getProtocolEndPointId());
        assertEquals(CredentialsType.PASSWORD.getId(), foundPassword.getCredentialsTypeId());
        RsaCredentials foundRsa = ui.findRsaCredential(rsa);
        assertEquals("root", foundRsa.getUsername());
        assertEquals("phrase", foundRsa.getPassPhrase());
        assertEquals("ssh-rsa AAAA", foundRsa.getPublicKey());
        assertEquals("PRIVATE-KEY", foundRsa.getPrivateKey());
        assertEquals("rsa-key", foundRsa.getSearchKey());
        SNMPCredentials foundSnmp = ui.findSNMPCredential(snmp);
        assertEquals("public-community", foundSnmp.getCommunity());
        assertEquals(CredentialsType.SNMP.getId(), foundSnmp.getCredentialsTypeId());

        // The generic finder returns the shared record for any credential type, and its type id
        // tells which typed table holds the rest.
        UserCredentials base = ui.findUserCredential(rsa);
        assertEquals(CredentialsType.RSA.getId(), base.getCredentialsTypeId());
        assertEquals(pep, base.getProtocolEndPointId());
        // The end point is new, so exactly these 3 credentials belong to it. The database-wide
        // count can only be bounded from below.
        assertEquals(3, ui.findUserCredentialsByProtocolEndPointId(pep).size());
        assertTrue(ui.findAllUserCredentials().size() >= 3);

        // The search key change shows up through findUserCredential, so it lives in the shared
        // record, while the password is re-encrypted in the typed table.
        foundPassword.setPassword("n3w");
        foundPassword.setSearchKey("changed");
        ui.updateUserCredentials(foundPassword);
        assertEncrypted("n3w", "credentials_password", "password", password);
        assertEquals("n3w", ui.findPasswordCredential(password).getPassword());
        assertEquals("changed", ui.findUserCredential(password).getSearchKey());
        foundSnmp.setCommunity("private-community");
        ui.updateUserCredentials(foundSnmp);
        assertEncrypted("private-community", "credentials_snmp", "community", snmp);
        assertEquals("private-community", ui.findSNMPCredential(snmp).getCommunity());
        foundRsa.setPrivateKey("OTHER-KEY");
        ui.updateUserCredentials(foundRsa);
        assertEquals("OTHER-KEY", ui.findRsaCredential(rsa).getPrivateKey());

        // Deleting one credential clears both its typed and its shared record, and the end point's
        // count drops from 3 to 2.
        ui.deleteUserCredentials(rsa);
        assertNull(ui.findRsaCredential(rsa));
        assertNull(ui.findUserCredential(rsa));
        assertEquals(2, ui.findUserCredentialsByProtocolEndPointId(pep).size());
        // The remaining two go with their end point, and their typed finders then return null.
        ui.deleteAllUserCredentialsByProtocolEndPointId(pep);
        assertEquals(0, ui.findUserCredentialsByProtocolEndPointId(pep).size());
        assertNull(ui.findPasswordCredential(password));
        assertNull(ui.findSNMPCredential(snmp));
    }
}
