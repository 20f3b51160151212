/*
 * Holds a status flag, read through getStatus rather than isStatus, and a request string.
 */
package com.braberex.landmarklive.model;

public class LoanStatusResModel {

    private boolean status;
    private String request;

    public boolean getStatus() {
        return status;
    }

    public String getRequest() {
        return request;
    }
}
