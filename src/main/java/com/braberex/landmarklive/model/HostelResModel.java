/*
 * Holds a status flag, a message and a list of hostel application records. Each record has a date,
 * applicant name, occupation, mobile number, office name, reference and status, all as text. The
 * list starts empty and getData returns that same instance.
 */
package com.braberex.landmarklive.model;

import java.util.ArrayList;

public class HostelResModel {

    private boolean status;
    private String message;
    private ArrayList<HostelDetailsModel> data = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<HostelDetailsModel> getData() {
        return data;
    }

    public static class HostelDetailsModel {

        /**
         * cdate is kept as raw text, with no date parsing or ordering.
         */
        private String cdate;
        private String applicant_name;
        private String occupation;
        private String mobile_no;
        private String office_name;
        private String reference;
        /**
         * A String status for each record, separate from the outer boolean status; nothing here
         * compares the two.
         */
        private String status;

        public String getCdate() {
            return cdate;
        }

        public String getApplicant_name() {
            return applicant_name;
        }

        public String getOccupation() {
            return occupation;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getOffice_name() {
            return office_name;
        }

        public String getReference() {
            return reference;
        }

        public String getStatus() {
            return status;
        }
    }
}
