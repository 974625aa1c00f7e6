package com.quasavio.kanaha.util;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Resolves external entities, such as the DTD named in a document's DOCTYPE, by their file name
 * in the kanaha.config folder. A DOCTYPE naming "datacenter.dtd" or "http://host/dtd/datacenter.dtd"
 * reads the file datacenter.dtd from the configuration prefix.
 */
public class SAXEntityResolver implements EntityResolver {

    public SAXEntityResolver() {
    }

    public InputSource resolveEntity(String publicId, String systemId) {
        String name = systemId.substring(Math.max(systemId.lastIndexOf('/'), systemId.lastIndexOf('\\')) + 1);
        InputSource source = new InputSource(XmlSetting.getConfigPrefix() + name);
        source.setPublicId(publicId);
        return source;
    }
}
