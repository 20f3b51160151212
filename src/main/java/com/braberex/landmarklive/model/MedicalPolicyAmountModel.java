/*
 * Holds an id, a name and an amount, all as strings. The class is Serializable, so instances can
 * be written with Java object serialization.
 */
package com.braberex.landmarklive.model;

import java.io.Serializable;

public class MedicalPolicyAmountModel implements Serializable {

    private String id;
    private String name;
    private String amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * getStrName and setStrName read and write the name field, although the accessor name differs
     * from the field name.
     */
    public String getStrName() {
        return name;
    }

    public void setStrName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
