/*
 * Holds a boolean status and a list of entries; each entry is a flat record of strings for one
 * application plus two lists of attached file records. Every amount, id, date and year is a
 * String, so any arithmetic or comparison needs parsing first. There are only getters, so nothing
 * in this class changes the values.
 */
package com.braberex.landmarklive.model;

import java.util.ArrayList;

public class EducationResModel {

    private boolean status;
    private ArrayList<EducationLoanListingModel> data = new ArrayList<>();

    /**
     * The outer status is a boolean read through getStatus, while each entry's getStatus returns a
     * String; they are different fields.
     */
    public boolean getStatus() {
        return status;
    }

    public ArrayList<EducationLoanListingModel> getData() {
        return data;
    }

    public static class EducationLoanListingModel {

        private String id;
        private String pfc_no;
        private String family_head;
        private String family_head_no;
        private String applicant_name;
        private String applicant_no;
        private String category_id;
        private String category_name;
        private String sub_category_id;
        private String sub_category_name;
        private String fee_type;
        private String institute_name;
        /**
         * institute_amount, approved_amt and paid_amt are Strings, and compared as text "900"
         * sorts after "1000", so parse them before comparing.
         */
        private String institute_amount;
        private String approved_amt;
        private String paid_amt;
        private String pay_remarks;
        private String remarks;
        private String cdate;
        /**
         * status and status_text are separate fields; nothing here derives one from the other.
         */
        private String status;
        private String status_text;
        /**
         * can_edit is the only boolean in an entry, and it reads false if it is never assigned.
         */
        private boolean can_edit;
        private String account_name;
        private String bank;
        private String account_no;
        private String branch_name;
        private String ifsc_code;
        private String file_name;
        /**
         * year_1 and year_2 are plain strings, with no check on format or order.
         */
        private String year_1;
        private String year_2;
        /**
         * is_minority is a String, not a boolean, so callers compare its text.
         */
        private String is_minority;
        /**
         * Both file lists start empty, so an entry whose lists were never replaced returns empty
         * lists, not null.
         */
        private ArrayList<EducationFilesResModel> school_files = new ArrayList<>();
        private ArrayList<EducationFilesResModel> tution_files = new ArrayList<>();

        public String getId() {
            return id;
        }

        public String getPfc_no() {
            return pfc_no;
        }

        public String getFamily_head() {
            return family_head;
        }

        public String getFamily_head_no() {
            return family_head_no;
        }

        public String getApplicant_name() {
            return applicant_name;
        }

        public String getApplicant_no() {
            return applicant_no;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getSub_category_id() {
            return sub_category_id;
        }

        public String getSub_category_name() {
            return sub_category_name;
        }

        public String getFee_type() {
            return fee_type;
        }

        public String getInstitute_name() {
            return institute_name;
        }

        public String getInstitute_amount() {
            return institute_amount;
        }

        public String getApproved_amt() {
            return approved_amt;
        }

        public String getPaid_amt() {
            return paid_amt;
        }

        public String getPay_remarks() {
            return pay_remarks;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getCdate() {
            return cdate;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public boolean isCan_edit() {
            return can_edit;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getBank() {
            return bank;
        }

        public String getAccount_no() {
            return account_no;
        }

        public String getBranch_name() {
            return branch_name;
        }

        public String getIfsc_code() {
            return ifsc_code;
        }

        public String getFile_name() {
            return file_name;
        }

        public String getYear_1() {
            return year_1;
        }

        public String getYear_2() {
            return year_2;
        }

        public String getIs_minority() {
            return is_minority;
        }

        public ArrayList<EducationFilesResModel> getSchool_files() {
            return school_files;
        }

        public ArrayList<EducationFilesResModel> getTution_files() {
            return tution_files;
        }
    }

    /**
     * One attached file: an id, a path string and a description, each readable only through a
     * getter.
     */
    public static class EducationFilesResModel {

        private String file_id;
        private String file_path;
        private String description;

        public String getFile_id() {
            return file_id;
        }

        public String getFile_path() {
            return file_path;
        }

        public String getDescription() {
            return description;
        }
    }
}
