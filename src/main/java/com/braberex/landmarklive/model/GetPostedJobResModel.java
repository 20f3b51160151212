/*
 * Represents a job listing response: a status flag, a message and a list of posted job entries.
 * Each entry keeps company, contact, role, qualification, experience and salary details as
 * strings, plus a can_edit flag. Entries are an inner class, so building one needs an enclosing
 * GetPostedJobResModel instance.
 */
package com.braberex.landmarklive.model;

import java.util.ArrayList;

public class GetPostedJobResModel {

    boolean status;
    String message;
    /**
     * Initialised empty, so getData is non-null until setData is called. setData keeps the
     * caller's list rather than copying it.
     */
    ArrayList<GetPostedJobListingResModel> data=new ArrayList<>();

    public boolean isStatus() {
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

    public ArrayList<GetPostedJobListingResModel> getData() {
        return data;
    }

    public void setData(ArrayList<GetPostedJobListingResModel> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so code outside must write outer.new GetPostedJobListingResModel()
     * to create one, and each entry holds a reference to its outer response.
     */
    public class GetPostedJobListingResModel{
        /**
         * Ids are strings here, so comparisons must use equals rather than ==.
         */
        public String job_id;
        public String recruiter_id;
        public String company_name;
        /**
         * Kept as a String, so leading zeros or separators survive unchanged.
         */
        public String landline_no;
        /**
         * This is the only non-public field and the only boolean in the entry. It defaults to
         * false and is read through isCan_edit.
         */
        boolean can_edit;
        public String designation;
        public String work_profile;
        public String qualification;
        /**
         * Experience is split into month and year strings, and no numeric conversion or range
         * check happens here.
         */
        public String exp_month;
        public String exp_year;
        public String required;
        /**
         * Salary is held as text, so any formatting or arithmetic is up to the caller.
         */
        public String salary_offered;
        public String contact_person;

        public String getJob_id() {
            return job_id;
        }

        public void setJob_id(String job_id) {
            this.job_id = job_id;
        }

        public String getRecruiter_id() {
            return recruiter_id;
        }

        public void setRecruiter_id(String recruiter_id) {
            this.recruiter_id = recruiter_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getLandline_no() {
            return landline_no;
        }

        public void setLandline_no(String landline_no) {
            this.landline_no = landline_no;
        }

        public boolean isCan_edit() {
            return can_edit;
        }

        public void setCan_edit(boolean can_edit) {
            this.can_edit = can_edit;
        }

        public String getDesignation() {
            return designation;
        }

        public void setDesignation(String designation) {
            this.designation = designation;
        }

        public String getWork_profile() {
            return work_profile;
        }

        public void setWork_profile(String work_profile) {
            this.work_profile = work_profile;
        }

        public String getQualification() {
            return qualification;
        }

        public void setQualification(String qualification) {
            this.qualification = qualification;
        }

        public String getExp_month() {
            return exp_month;
        }

        public void setExp_month(String exp_month) {
            this.exp_month = exp_month;
        }

        public String getExp_year() {
            return exp_year;
        }

        public void setExp_year(String exp_year) {
            this.exp_year = exp_year;
        }

        public String getRequired() {
            return required;
        }

        public void setRequired(String required) {
            this.required = required;
        }

        public String getSalary_offered() {
            return salary_offered;
        }

        public void setSalary_offered(String salary_offered) {
            this.salary_offered = salary_offered;
        }

        public String getContact_person() {
            return contact_person;
        }

        public void setContact_person(String contact_person) {
            this.contact_person = contact_person;
        }
    }
}
