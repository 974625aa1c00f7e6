// Stand-in for com.tivoli.srm.guid.GuidOFactory, from a product library no registry serves. Only
// the members the project calls. Each GUID comes from a random java.util.UUID.
package com.tivoli.srm.guid;

import java.util.UUID;

public class GuidOFactory {

    public GuidOFactory() throws GuidStatusException {
    }

    /**
     * @return a new GUID, different on each call
     */
    public GuidO generateGuid() throws GuidStatusException {
        return new GuidO(UUID.randomUUID());
    }
}
