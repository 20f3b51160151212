/*
 * Holds a response envelope made of a boolean flag, a message and a list of detail records. Each
 * record carries applicant, hospital, bank and status text fields, plus lists of attached files
 * and insurance entries. Every value is stored exactly as its setter receives it: nothing is
 * parsed, validated or computed, so amounts and dates stay plain strings. Both classes implement
 * Serializable, so a whole envelope, including nested records and their file lists, can be written
 * and read as one object graph as long as every element in those lists is serializable too.
 */
package com.braberex.landmarklive.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The outer status is a boolean while each record's status is a String; the two are separate
 * values and neither is set from the other.
 */
public class MedicalDetailsResModel implements Serializable {

    boolean status;
    String message;
    /**
     * Starts as an empty list, so a fresh envelope reports zero records rather than null; setData
     * can still replace it with null, after which callers that iterate getData() will throw.
     */
    ArrayList<MedicalDetailsModel> data = new ArrayList<>();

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

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this envelope.
     */
    public ArrayList<MedicalDetailsModel> getData() {
        return data;
    }

    public void setData(ArrayList<MedicalDetailsModel> data) {
        this.data = data;
    }

    /**
     * Static nested, so a record can be created and serialized without an enclosing envelope
     * instance.
     */
    public static class MedicalDetailsModel implements Serializable {

        /**
         * Each field is package-private, so classes in this package may read or write it directly,
         * bypassing the accessors.
         */
        String applicant_no;
        String mobile_no;
        String member_name;
        String hospital_name;
        /**
         * Amount is kept as text; a caller summing amounts must parse each one, for example
         * "1500.50" and "250" to 1750.50, and must decide what to do with null or non-numeric
         * values.
         */
        String medical_amt;
        String have_mediclaim;
        String insurance_company;
        String expense_type;
        String expense_type_id;
        String account_no;
        String account_name;
        String bank_name;
        String branch_name;
        String ifsc_code;
        String remarks;
        /**
         * Record status as a string, kept separately from status_text; nothing here derives one
         * from the other.
         */
        String status;
        String member_id;
        String id;
        String created_date;
        String check_file_name;
        String status_text;
        String policy_date;
        String pfc_no;
        /**
         * The four file lists and the insurance list each start empty, so a newly constructed
         * record yields empty lists rather than null until a setter replaces them.
         */
        ArrayList<MedicalFileModel> prescription_files = new ArrayList<>();
        ArrayList<MedicalFileModel> discharge_files = new ArrayList<>();
        ArrayList<MedicalFileModel> policy_files = new ArrayList<>();
        ArrayList<MedicalFileModel> bill_files = new ArrayList<>();
        ArrayList<MedicalPolicyAmountModel> member_insurance_data = new ArrayList<>();

        public String getPolicy_date() {
            return policy_date;
        }

        public void setPolicy_date(String policy_date) {
            this.policy_date = policy_date;
        }

        public String getCreated_date() {
            return created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        /**
         * This getter and getMemberInsuranceData return the same list object, so a change made
         * through one is seen through the other.
         */
        public ArrayList<MedicalPolicyAmountModel> getMember_insurance_data() {
            return member_insurance_data;
        }

        public ArrayList<MedicalPolicyAmountModel> getMemberInsuranceData() {
            return member_insurance_data;
        }

        public void setMember_insurance_data(ArrayList<MedicalPolicyAmountModel> member_insurance_data) {
            this.member_insurance_data = member_insurance_data;
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Alias for created_date: getDate and getCreated_date read the same field, and setDate and
         * setCreated_date both overwrite it, so whichever setter is called last wins.
         */
        public String getDate() {
            return created_date;
        }

        public void setDate(String created_date) {
            this.created_date = created_date;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getPfc_no() {
            return pfc_no;
        }

        public void setPfc_no(String pfc_no) {
            this.pfc_no = pfc_no;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        public String getExpense_type_id() {
            return expense_type_id;
        }

        public void setExpense_type_id(String expense_type_id) {
            this.expense_type_id = expense_type_id;
        }

        public String getExpense_type() {
            return expense_type;
        }

        public void setExpense_type(String expense_type) {
            this.expense_type = expense_type;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public void setMobile_no(String mobile_no) {
            this.mobile_no = mobile_no;
        }

        public String getApplicant_no() {
            return applicant_no;
        }

        public void setApplicant_no(String applicant_no) {
            this.applicant_no = applicant_no;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public String getInsurance_company() {
            return insurance_company;
        }

        public void setInsurance_company(String insurance_company) {
            this.insurance_company = insurance_company;
        }

        public String getAccount_no() {
            return account_no;
        }

        public void setAccount_no(String account_no) {
            this.account_no = account_no;
        }

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBranch_name() {
            return branch_name;
        }

        public void setBranch_name(String branch_name) {
            this.branch_name = branch_name;
        }

        public String getIfsc_code() {
            return ifsc_code;
        }

        public void setIfsc_code(String ifsc_code) {
            this.ifsc_code = ifsc_code;
        }

        public String getHave_mediclaim() {
            return have_mediclaim;
        }

        public void setHave_mediclaim(String have_mediclaim) {
            this.have_mediclaim = have_mediclaim;
        }

        public String getMedical_amt() {
            return medical_amt;
        }

        public void setMedical_amt(String medical_amt) {
            this.medical_amt = medical_amt;
        }

        public String getCheck_file_name() {
            return check_file_name;
        }

        public void setCheck_file_name(String check_file_name) {
            this.check_file_name = check_file_name;
        }

        /**
         * Returns the live list; adding a MedicalFileModel to it attaches that file to this
         * record, with no copy made and no check for duplicates.
         */
        public ArrayList<MedicalFileModel> getPrescription_files() {
            return prescription_files;
        }

        public void setPrescription_files(ArrayList<MedicalFileModel> prescription_files) {
            this.prescription_files = prescription_files;
        }

        public ArrayList<MedicalFileModel> getDischarge_files() {
            return discharge_files;
        }

        public void setDischarge_files(ArrayList<MedicalFileModel> discharge_files) {
            this.discharge_files = discharge_files;
        }

        public ArrayList<MedicalFileModel> getPolicy_files() {
            return policy_files;
        }

        public void setPolicy_files(ArrayList<MedicalFileModel> policy_files) {
            this.policy_files = policy_files;
        }

        public ArrayList<MedicalFileModel> getBill_files() {
            return bill_files;
        }

        /**
         * Replaces the list reference outright; passing null leaves getBill_files returning null.
         */
        public void setBill_files(ArrayList<MedicalFileModel> bill_files) {
            this.bill_files = bill_files;
        }
    }

}
