/*
 * Describes a software product stored as a data-centre object, with a version, package and install
 * paths, configuration data, a licence file, a service flag, a type id and a category id. The
 * product id is the inherited object id, read and written through getId and setId. The string
 * getters turn a null field into an empty string, while the setters store whatever they receive,
 * including null. Equality compares only ids.
 */
package com.quasavio.kanaha.datacentermodel;

import java.util.Date;

public class SoftwareProduct extends DcmObject {

	/**
	 * The copyright message.
	 */
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of Example Corp\n" + "5724-F75\n"
			+ "(C) Copyright Example Corp.  2003\n" + "All Rights Reserved\n"
			+ "US Government Users Restricted Rights -Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public static String SOFTWARE_REPOSITORY_HOST = "SoftwareRepositoryHost";
	private String description;
	private String version;
	private String packagePath;
	private String installPath;
	private String configurationData;
	private String licenceFile;
	private boolean service;
	/**
	 * Boxed so it can hold null after setTypeId(null); the constructors always fill it.
	 */
	private Integer typeId;

	public SoftwareProduct() {
	}

	/**
	 * Left at 0 by the no-argument constructor and by the constructor without a categoryId
	 * parameter.
	 */
	private int categoryId = 0;

	/**
	 * Always records the object type as SOFTWARE_PRODUCT; a subclass that needs another type must
	 * set it after this runs.
	 */
	public SoftwareProduct(int id, Date lockedUntil, String name, String description, String version,
			String packagePath, String installPath, String configurationData, String licenceFile, boolean service, int typeId) {

		super(id, DcmObjectType.SOFTWARE_PRODUCT, lockedUntil, name);
		
		this.description = description;
		this.version = version;
		
		this.packagePath = packagePath;
		this.installPath = installPath;
		this.configurationData = configurationData;
		this.licenceFile = licenceFile;
		this.service = service;
		this.typeId = new Integer(typeId);
	}

	/**
	 * Same as the other constructor but also sets categoryId; the category sits between
	 * description and version in the parameter order.
	 */
	public SoftwareProduct(int id, Date lockedUntil, String name, String description, int categoryId, String version,
			String packagePath, String installPath, String configurationData, String licenceFile, boolean service,int typeId) {

		super(id, DcmObjectType.SOFTWARE_PRODUCT, lockedUntil, name);
		this.description = description;
		this.version = version;
		
		this.packagePath = packagePath;
		this.installPath = installPath;
		this.configurationData = configurationData;
		this.licenceFile = licenceFile;
		this.service = service;
		this.typeId = new Integer(typeId);
		this.categoryId = categoryId;

	}

	/**
	 * Example: after setDescription(null) this returns "", so callers never get null from these
	 * string getters.
	 */
	public String getDescription() {
		return (description == null) ? "" : description;
	}

	/**
	 * Alias of setId: changing the product id changes the object id that equals compares.
	 */
	public void setProductId(int productId) {
		setId(productId);
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getConfigurationData() {
		return (configurationData == null) ? "" : configurationData;
	}

	public String getInstallPath() {
		return (installPath == null) ? "" : installPath;
	}

	public String getLicenceFile() {
		return (licenceFile == null) ? "" : licenceFile;
	}
	
	public int getProductId() {
		return getId();
	}

	public String getVersion() {
		return (version == null) ? "" : version;
	}

	public void setConfigurationData(String configurationData) {
		this.configurationData = configurationData;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setInstallPath(String installPath) {
		this.installPath = installPath;
	}

	public void setLicenceFile(String licenceFile) {
		this.licenceFile = licenceFile;
	}

	public String getPackagePath() {
		return (packagePath == null) ? "" : packagePath;
	}

    public void setPackagePath(String packagePath) {
        this.packagePath = packagePath;
    }

    public boolean isService() {
        return service;
    }

    public void setService(boolean service) {
        this.service = service;
    }

    public Integer getTypeId() {
        return typeId;
    }

    /**
     * Unlike the constructors, this accepts null.
     */
    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    /**
     * Two products with the same id are equal whatever their names or versions, including a
     * SoftwarePatch compared with a SoftwareProduct of the same id.
     */
    public boolean equals(Object obj){
    	if (obj instanceof SoftwareProduct){
    		return ((SoftwareProduct) obj).getId()==this.getId();
    	}    	
    	return false;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
