/*
 * Holds one named parameter value and the ids of its possible owners as plain data with getters
 * and setters.
 */
package com.quasavio.kanaha.datacentermodel;

/**
 * A named parameter value owned either by a software product or by a software stack entry; the
 * other owner id is null.
 */
public class SoftwareEntityParameter {

    private int parameterId;
    /**
     * entryId and productId are Integer so that the unused owner can be null; the constructor
     * stores both as given and checks neither, so the one-owner rule rests on callers.
     */
    private Integer entryId;
    private Integer productId;
    private String name;
    private String value;

    public SoftwareEntityParameter() {
    }

    public SoftwareEntityParameter(int parameterId, Integer entryId, Integer productId,
                                   String name, String value) {
        this.parameterId = parameterId;
        this.entryId = entryId;
        this.productId = productId;
        this.name = name;
        this.value = value;
    }

    public int getParameterId() {
        return parameterId;
    }

    public void setParameterId(int parameterId) {
        this.parameterId = parameterId;
    }

    public Integer getEntryId() {
        return entryId;
    }

    public void setEntryId(Integer entryId) {
        this.entryId = entryId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
