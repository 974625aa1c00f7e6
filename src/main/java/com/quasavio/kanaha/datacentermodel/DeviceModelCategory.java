/*
 * Holds one device model category as plain data with getters and setters; its parent id links it
 * into the category tree.
 */
package com.quasavio.kanaha.datacentermodel;

/**
 * A device model category. Categories form a tree through the parent category id, which is null
 * for a top-level category.
 */
public class DeviceModelCategory {

    private int id;
    private String name;
    private String description;
    private Integer parentCategoryId;

    /**
     * Leaves id at 0 and every reference field null.
     */
    public DeviceModelCategory() {
    }

    /**
     * Leaves parentCategoryId null, so a category built here is top-level until
     * setParentCategoryId is called.
     */
    public DeviceModelCategory(int id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(Integer parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }
}
