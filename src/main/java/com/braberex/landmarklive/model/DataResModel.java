/*
 * Holds an id and a name with getters and setters, plus a checked flag that has only a setter.
 */
package com.braberex.landmarklive.model;

public class DataResModel {

    private String id;
    private String name;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
