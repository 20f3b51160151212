/*
 * Plain holder for one loan record's applicant name, loan amount, approved amount, family head and
 * status. All are strings, with public fields and matching accessors.
 */
package com.braberex.landmarklive.model;

public class LoanDashboardDetails {
    public String applicant_name;
    /**
     * Amounts are text, so a caller must parse them before comparing or summing, and nothing here
     * checks their format.
     */
    public String loan_amt;
    public String approved_amt;
    public String family_head;
    public String status;

    public String getApplicant_name() {
        return applicant_name;
    }

    public void setApplicant_name(String applicant_name) {
        this.applicant_name = applicant_name;
    }

    public String getLoan_amt() {
        return loan_amt;
    }

    public void setLoan_amt(String loan_amt) {
        this.loan_amt = loan_amt;
    }

    public String getApproved_amt() {
        return approved_amt;
    }

    public void setApproved_amt(String approved_amt) {
        this.approved_amt = approved_amt;
    }

    public String getFamily_head() {
        return family_head;
    }

    public void setFamily_head(String family_head) {
        this.family_head = family_head;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
