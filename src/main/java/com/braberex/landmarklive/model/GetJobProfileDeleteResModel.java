/*
 * Holds a status flag and message through getters only, so unfilled values stay false and null.
 */
package com.braberex.landmarklive.model;

public class GetJobProfileDeleteResModel {

    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
