/*
 * Holds a status flag, a message and a request_id string, all read-only with no setters.
 */
package com.braberex.landmarklive.model;

public class MedicalResModel {

    private boolean status;
    private String message;
    private String request_id;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getRequest_id() {
        return request_id;
    }
}
