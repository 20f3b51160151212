/*
 * Wraps a medical data response: a status flag, a message and a list of records. Each record
 * carries identifying, member, expense, date, contact and doctor details as strings, plus three
 * lists of file entries. The outer class, the record class and the three file entry classes all
 * implement Serializable, so a whole response can be written as one object graph.
 */
package com.braberex.landmarklive.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MedicalDataResModel implements Serializable {
    boolean status;
    String message;
    /**
     * Starts empty, so getData is non-null until setData is called with something else.
     */
    ArrayList<MedicalDataModel> data=new ArrayList<>();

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

    public ArrayList<MedicalDataModel> getData() {
        return data;
    }

    public void setData(ArrayList<MedicalDataModel> data) {
        this.data = data;
    }

    /**
     * Static nested, so records can be created without an outer response.
     */
    public static class MedicalDataModel implements Serializable{
        String id;
        /**
         * status is a String here, unlike the outer boolean status.
         */
        String status;
        String remarks;
        String pfc_no;
        String memberName;
        String expense_type;
        /**
         * The expense type's id and its name are held separately, and nothing here keeps them
         * consistent.
         */
        String expense_type_id;
        /**
         * The date is raw text, with no parsing or format check in this class.
         */
        String date;
        String mobile_no;
        String applicant_no;
        String doctor_name;
        /**
         * All three file lists start empty, and their setters keep the given list rather than a
         * copy. Each file entry is an inner instance tied to its record, so serializing an entry
         * also serializes that record.
         */
        ArrayList<PresriptionFileModel> mPrescriptionFile=new ArrayList<>();
        ArrayList<BillFileModel> mBiilFileModel=new ArrayList<>();
        ArrayList<DischargedFileModel> mDischargedFileModel=new ArrayList<>();

        public String getPfc_no() {
            return pfc_no;
        }

        public void setPfc_no(String pfc_no) {
            this.pfc_no = pfc_no;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getExpense_type_id() {
            return expense_type_id;
        }

        public void setExpense_type_id(String expense_type_id) {
            this.expense_type_id = expense_type_id;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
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

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public ArrayList<PresriptionFileModel> getmPrescriptionFile() {
            return mPrescriptionFile;
        }

        public void setmPrescriptionFile(ArrayList<PresriptionFileModel> mPrescriptionFile) {
            this.mPrescriptionFile = mPrescriptionFile;
        }

        public ArrayList<BillFileModel> getmBiilFileModel() {
            return mBiilFileModel;
        }

        public void setmBiilFileModel(ArrayList<BillFileModel> mBiilFileModel) {
            this.mBiilFileModel = mBiilFileModel;
        }

        public ArrayList<DischargedFileModel> getmDischargedFileModel() {
            return mDischargedFileModel;
        }

        public void setmDischargedFileModel(ArrayList<DischargedFileModel> mDischargedFileModel) {
            this.mDischargedFileModel = mDischargedFileModel;
        }

        /**
         * Empty non-static inner classes: creating one needs a MedicalDataModel instance, and each
         * of them implements Serializable.
         */
        public class PresriptionFileModel implements Serializable{

        }
        public class     BillFileModel implements Serializable{

        }
        public class     DischargedFileModel implements Serializable{

        }

    }
}
