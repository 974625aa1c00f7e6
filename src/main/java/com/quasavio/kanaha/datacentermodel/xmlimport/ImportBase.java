/*
 * Base for the XML importers: it holds the DAO factory and JDBC connection that subclasses use,
 * and offers one-line readers for common attributes of a JDOM element.
 */
package com.quasavio.kanaha.datacentermodel.xmlimport;

import com.quasavio.kanaha.datacentermodel.dao.DAOFactory;

import java.sql.Connection;

import org.jdom.Element;

public class ImportBase {

    public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n5724-F75\n(C) Copyright IBM Corp.  2003\nAll Rights Reserved\nUS Government Users Restricted Rights -Use, duplication or \ndisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	protected final DAOFactory daos;

	protected final Connection conn;

	ImportBase(DAOFactory daos, Connection conn) {
		this.daos = daos;
		this.conn = conn;
	}

	public String getDescription(Element data) {
		return data.getAttributeValue("description");
	}

	public String getDeviceModelName(Element data) {
		return data.getAttributeValue("is-device-model");
	}

    public String getFabricName(Element data) {
        return data.getAttributeValue("fabric");
    }

	public boolean getFailed(Element data) {
		return Utils.parseBoolean(data.getAttributeValue("failed"));
	}
	
	/**
	 * There is no default: a missing or non-numeric id attribute raises NumberFormatException, so
	 * callers that test for -1 only see that value when the document states it.
	 */
	public int getId(Element data) {
		return Integer.parseInt(data.getAttributeValue("id"));
	}

	public boolean getInMaintenance(Element data) {
		return Utils.parseBoolean(data.getAttributeValue("in-maintenance"));
	}

	public String getAddressSpace(Element data) {
		return data.getAttributeValue("address-space");
	}

	public String getIpAddress(Element data) {
		return data.getAttributeValue("ipaddress");
	}

	public String getName(Element data) {
		return data.getAttributeValue("name");
	}

    public String getPoolName(Element data) {
        return data.getAttributeValue("pool");
    }

	public String getSoftwareStack(Element data) {
		return data.getAttributeValue("software-stack");
	}

	/**
	 * Like getId, a missing tcp-port attribute throws NumberFormatException instead of yielding a
	 * default.
	 */
	public int getTcpPort(Element data) {
		return Integer.parseInt(data.getAttributeValue("tcp-port"));
	}

	public String getVersion(Element data) {
		return data.getAttributeValue("version");
	}

    public String getVlanNumber(Element data) {
        return data.getAttributeValue("vlan");
    }

    public String getOsTypeStr(Element data) {
        return data.getAttributeValue("os-type");
    }

	/**
	 * Treats a missing or blank attribute as absent and returns null. Otherwise the trimmed text
	 * goes through Integer.decode, so "0x1F" and "#1F" give 31, and a leading zero reads as octal,
	 * so "010" gives 8.
	 */
	public Integer getOptionalIntegerValue(Element data, String attribute) {
		String strdata = data.getAttributeValue(attribute);
		if (strdata == null || strdata.trim().length() == 0) {
			return null;
		} else {
			return Integer.decode(strdata.trim());
		}
	}

    /**
     * Unlike getOptionalIntegerValue, only null maps to null: the text is parsed as plain decimal
     * without trimming, so an empty or padded string throws NumberFormatException.
     */
    public Integer stringToInteger(String sValue)
    {
        if (sValue == null)
        {
            return null;
        }
        else
        {
            return new Integer(sValue);
        }
    }

}
