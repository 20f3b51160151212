/*
 * Carries two permission flags, allow_loan and allow_request, each false until set. The fields are
 * public and can also be reached through their accessors.
 */
package com.braberex.landmarklive.model;

public class DashboardAllowAccessResModel {
    public boolean allow_loan;

    public boolean isAllow_loan() {
        return allow_loan;
    }

    public void setAllow_loan(boolean allow_loan) {
        this.allow_loan = allow_loan;
    }

    public boolean isAllow_request() {
        return allow_request;
    }

    public void setAllow_request(boolean allow_request) {
        this.allow_request = allow_request;
    }

    public boolean allow_request;
}
