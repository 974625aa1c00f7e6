package com.quasavio.kanaha.util;

import java.util.StringTokenizer;

/**
 * Converts dotted IPv4 addresses to numbers, for comparing addresses and working out ranges.
 */
public class IPAddressHelper {

    private IPAddressHelper() {
    }

    /**
     * Encodes a dotted IPv4 address as a number, the first octet highest. For example "10.0.0.1"
     * gives 167772161 and "255.255.255.0" gives 4294967040.
     */
    public static long encodeAddress(String ipaddress) {
        long address = 0;
        StringTokenizer octets = new StringTokenizer(ipaddress, ".");
        while (octets.hasMoreTokens()) {
            address = (address << 8) | Integer.parseInt(octets.nextToken());
        }
        return address;
    }

    /**
     * Returns the last address of the subnetwork that ipaddress lies on under netmask, that is
     * the network part of ipaddress with every host bit set. For 10.1.2.0 with 255.255.255.0 it
     * is the encoded 10.1.2.255.
     */
    public static long getLastAddressInRange(String ipaddress, String netmask) {
        long mask = encodeAddress(netmask);
        return (encodeAddress(ipaddress) & mask) | (~mask & 0xFFFFFFFFL);
    }
}
