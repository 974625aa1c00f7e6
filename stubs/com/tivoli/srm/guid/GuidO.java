// Stand-in for com.tivoli.srm.guid.GuidO, from a product library no registry serves. Only the
// members the project calls: a 128-bit GUID and its base-36 text.
package com.tivoli.srm.guid;

import java.math.BigInteger;
import java.util.UUID;

public class GuidO {

    private final UUID uuid;

    GuidO(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * @return the GUID's 128 bits as an unsigned number in base 36 (digits and lower-case letters)
     */
    public String toString36() {
        BigInteger value = new BigInteger(1, toBytes());
        return value.toString(36);
    }

    private byte[] toBytes() {
        byte[] bytes = new byte[16];
        long msb = uuid.getMostSignificantBits();
        long lsb = uuid.getLeastSignificantBits();
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) (msb >>> (56 - 8 * i));
            bytes[8 + i] = (byte) (lsb >>> (56 - 8 * i));
        }
        return bytes;
    }
}
