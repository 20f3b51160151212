/*
 * Carries a status flag and a message; if the status is never assigned, getStatus reads false.
 */
package com.braberex.landmarklive.model;

public class AddMpItemResModel {

    private boolean status;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
