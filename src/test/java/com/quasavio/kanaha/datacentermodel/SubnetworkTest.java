/*
 * Checks the address range that Subnetwork derives from an address and a netmask, its size, and
 * its name in address/prefix form.
 */
package com.quasavio.kanaha.datacentermodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SubnetworkTest {

    @Test
    public void rangeRunsFromTheStoredAddressToTheLastHostAddress() {
        Subnetwork subnet = new Subnetwork(1, DcmObjectType.SUBNETWORK, null, null,
                                           "10.1.2.0", "255.255.255.0", false);
        assertTrue(subnet.isIpaddressOnSubnetwork("10.1.2.0"));
        assertTrue(subnet.isIpaddressOnSubnetwork("10.1.2.255"));
        assertFalse(subnet.isIpaddressOnSubnetwork("10.1.3.0"));
        assertFalse(subnet.isIpaddressOnSubnetwork("10.1.1.255"));
        assertEquals(256, subnet.size());
        assertEquals("10.1.2.0/24", subnet.getName());

        Subnetwork small = new Subnetwork(2, DcmObjectType.SUBNETWORK, null, null,
                                          "192.168.0.4", "255.255.255.252", false);
        assertTrue(small.isIpaddressOnSubnetwork("192.168.0.7"));
        assertFalse(small.isIpaddressOnSubnetwork("192.168.0.8"));
        assertEquals(4, small.size());
    }
}
