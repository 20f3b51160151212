/*
 * Read-only result of a loan-list request: a status flag, a message and the list of loan
 * application rows. The outer class and each row only expose getters, with no setters or
 * constructors.
 */
package com.braberex.landmarklive.model;

import java.util.ArrayList;

public class SahyogLoanListResModel {

    private boolean status;
    private String message;
    /**
     * Starts as an empty list, so the getter gives an empty list, not null, unless the field is
     * overwritten.
     */
    private ArrayList<SahyogLoanListModel> mSahyogLoanListModel = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<SahyogLoanListModel> getmSahyogLoanListModel() {
        return mSahyogLoanListModel;
    }

    /**
     * One loan application row, with every field held as text.
     */
    public static class SahyogLoanListModel {

        private String pfc_no;
        private String family_head;
        private String applicant_name;
        /**
         * Requested and approved amounts are strings, so parse them before doing any arithmetic.
         */
        private String loan_amt;
        private String approved_amt;
        /**
         * Returned as text in the form the response gives it, with no parsing.
         */
        private String cdate;
        /**
         * This is a separate text field from the outer boolean status, and differs from it only in
         * case.
         */
        private String STATUS;
        private String remarks;

        public String getPfc_no() {
            return pfc_no;
        }

        public String getFamily_head() {
            return family_head;
        }

        public String getApplicant_name() {
            return applicant_name;
        }

        public String getLoan_amt() {
            return loan_amt;
        }

        public String getApproved_amt() {
            return approved_amt;
        }

        public String getCdate() {
            return cdate;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
