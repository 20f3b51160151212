/*
 * Carries a dashboard response: a status flag and message, several title and detail strings, and a
 * list of help entries that each hold a single msg string. Every field is public except the help
 * list, which is reached only through getHelps and setHelps. Two static nested types come with it:
 * the help entry and a loan detail record.
 */
package com.braberex.landmarklive.model;

import java.util.ArrayList;

public class DashboardResModel {

    public String loan_title;
    public String vs_vp_title;
    public String sahyog_tm;
    /**
     * Package-private and initialised empty, so getHelps returns a non-null list unless setHelps
     * was given null. setHelps keeps the passed list itself rather than a copy.
     */
    ArrayList<DashboardVSVpReModel> helps = new ArrayList<>();
    public String loan_details;
    public String tm_title;

    public boolean status;
    public String message;

    public String getVs_vp_title() {
        return vs_vp_title;
    }

    public void setVs_vp_title(String vs_vp_title) {
        this.vs_vp_title = vs_vp_title;
    }

    public String getLoan_title() {
        return loan_title;
    }

    public void setLoan_title(String loan_title) {
        this.loan_title = loan_title;
    }

    public String getTm_title() {
        return tm_title;
    }

    public void setTm_title(String tm_title) {
        this.tm_title = tm_title;
    }





    /**
     * Named getStatus rather than isStatus, unlike the boolean status accessors of the other
     * response models here.
     */
    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }





    public String getSahyog_tm() {
        return sahyog_tm;
    }

    public void setSahyog_tm(String sahyog_tm) {
        this.sahyog_tm = sahyog_tm;
    }

    public String getLoan_details() {
        return loan_details;
    }

    public void setLoan_details(String loan_details) {
        this.loan_details = loan_details;
    }

    public ArrayList<DashboardVSVpReModel> getHelps() {
        return helps;
    }

    public void setHelps(ArrayList<DashboardVSVpReModel> vpvsList) {
        this.helps = vpvsList;
    }

    public static class DashboardVSVpReModel {
        public String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Has the same five fields as the top-level LoanDashboardDetails in this package, but it is a
     * separate type, so an instance of one cannot be passed where the other is expected.
     */
    public static class LoanDashboardDetails {
        public String applicant_name;
        public String loan_amt;
        public String approved_amt;
        public String family_head;
        /**
         * status here is a String, unlike the boolean status of the enclosing response.
         */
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


}
