/*
 * Holds one text value for a details line, set once in the constructor and replaceable through its
 * setter.
 */
package com.braberex.landmarklive.model;

public class SectorDetails {
    public String tvDetails;

    public SectorDetails(String tvDetails) {
        this.tvDetails = tvDetails;
    }

    public String getTvDetails() {
        return tvDetails;
    }

    public void setTvDetails(String tvDetails) {
        this.tvDetails = tvDetails;
    }
}
