/*
 * Read-only search result: a status flag, a message and a list of PFC records.
 */
package com.braberex.landmarklive.model;

import java.util.ArrayList;

public class SearchModel {

    private boolean status;
    private String message;
    /**
     * Starts as an empty list, so callers get an empty list, not null, unless it is overwritten.
     */
    private ArrayList<PFCModel.PFCResModel> data = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<PFCModel.PFCResModel> getData() {
        return data;
    }
}
