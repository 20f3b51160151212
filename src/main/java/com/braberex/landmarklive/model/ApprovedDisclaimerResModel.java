/*
 * Wraps one status flag; if it is never assigned, isStatus returns false.
 */
package com.braberex.landmarklive.model;

public class ApprovedDisclaimerResModel {

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
