/*
 * Gathers one in-progress medical expense entry: applicant and contact text, expense type,
 * amounts, bank details, several file lists, a local cheque file and a list of policy amount
 * entries. All totals and GST figures are stored strings that callers set; no method here computes
 * them or checks them against each other. Because the class is Serializable, the whole entry, file
 * lists included, can be passed or stored as one object, provided each list element type is
 * serializable.
 */
package com.braberex.landmarklive.model;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class MedicalTempDataModel implements Serializable {

    /**
     * Every field in this declaration starts as null, so callers must handle null before parsing
     * amounts or comparing identifiers; isAdd is a String rather than a boolean, so checks on it
     * need string comparison.
     */
    String expenseTypeId, applicantName, mobNo, applicantMobNo, expenseType, healthMedicalAmount,
            healthInsuranceCompany, docHospitalName, mediclaimPolicyAmount, totalAmount, ifscCode,
            acNo, acHolderName, bankName, branchName, chequeFilesServer, requestId, pfc_no,
            policydate, policyTotalAmount, gstAmount, totalGstAmount, isAdd;
    /**
     * Defaults to "0" rather than null, so getHaveMediclaim returns a value even if the setter was
     * never called.
     */
    String haveMediclaim = "0";
    /**
     * Each file list starts empty; getters hand back the live list, so callers add files to it
     * directly, and setters may replace it, including with null.
     */
    ArrayList<MedicalFileModel> healthPolicyCopyFileList = new ArrayList<>();
    ArrayList<MedicalFileModel> prescriptionFileList = new ArrayList<>();
    ArrayList<MedicalFileModel> dischargedFileList = new ArrayList<>();
    ArrayList<MedicalFileModel> billFileList = new ArrayList<>();
    /**
     * Kept separate from healthPolicyCopyFileList; the two lists are different objects, and adding
     * to one never affects the other.
     */
    ArrayList<MedicalFileModel> mediclaimPolicyCopyFileList = new ArrayList<>();
    /**
     * A local cheque file held apart from chequeFilesServer, which is a string; setting one does
     * not clear or change the other, so code that chooses between them has to decide which takes
     * priority.
     */
    File chequeFile;
    ArrayList<MedicalPolicyAmountModel> medicalPolicyAmountModelArrayList = new ArrayList<>();

    public String getPolicydate() {
        return policydate;
    }

    public void setPolicydate(String policydate) {
        this.policydate = policydate;
    }

    /**
     * Stored text only; for example, if a caller sets gstAmount to "90" and totalGstAmount to
     * "1090", nothing here checks that they agree with totalAmount.
     */
    public String getGstAmount() {
        return gstAmount;
    }

    public void setGstAmount(String gstAmount) {
        this.gstAmount = gstAmount;
    }

    public String getTotalGstAmount() {
        return totalGstAmount;
    }

    public void setTotalGstAmount(String totalGstAmount) {
        this.totalGstAmount = totalGstAmount;
    }

    public String getChequeFilesServer() {
        return chequeFilesServer;
    }

    public void setChequeFilesServer(String chequeFilesServer) {
        this.chequeFilesServer = chequeFilesServer;
    }

    public String getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(String isAdd) {
        this.isAdd = isAdd;
    }

    /**
     * Read and written as an opaque string; a null or empty value is returned unchanged.
     */
    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getPfc_no() {
        return pfc_no;
    }

    public void setPfc_no(String pfc_no) {
        this.pfc_no = pfc_no;
    }

    public String getHaveMediclaim() {
        return haveMediclaim;
    }

    public void setHaveMediclaim(String haveMediclaim) {
        this.haveMediclaim = haveMediclaim;
    }

    public String getExpenseTypeId() {
        return expenseTypeId;
    }

    public void setExpenseTypeId(String expenseTypeId) {
        this.expenseTypeId = expenseTypeId;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getExpenseType() {
        return expenseType;
    }

    public void setExpenseType(String expenseType) {
        this.expenseType = expenseType;
    }

    /**
     * Separate from applicantMobNo; the two numbers are stored independently, and neither is
     * copied to the other.
     */
    public String getMobNo() {
        return mobNo;
    }

    public void setMobNo(String mobNo) {
        this.mobNo = mobNo;
    }

    public String getApplicantMobNo() {
        return applicantMobNo;
    }

    public void setApplicantMobNo(String applicantMobNo) {
        this.applicantMobNo = applicantMobNo;
    }

    public String getHealthMedicalAmount() {
        return healthMedicalAmount;
    }

    public void setHealthMedicalAmount(String healthMedicalAmount) {
        this.healthMedicalAmount = healthMedicalAmount;
    }

    public String getHealthInsuranceCompany() {
        return healthInsuranceCompany;
    }

    public void setHealthInsuranceCompany(String healthInsuranceCompany) {
        this.healthInsuranceCompany = healthInsuranceCompany;
    }

    public String getDocHospitalName() {
        return docHospitalName;
    }

    public void setDocHospitalName(String docHospitalName) {
        this.docHospitalName = docHospitalName;
    }

    /**
     * Not derived from healthMedicalAmount or the policy amounts; whatever was last set is
     * returned.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getMediclaimPolicyAmount() {
        return mediclaimPolicyAmount;
    }

    public void setMediclaimPolicyAmount(String mediclaimPolicyAmount) {
        this.mediclaimPolicyAmount = mediclaimPolicyAmount;
    }

    public ArrayList<MedicalFileModel> getHealthPolicyCopyFileList() {
        return healthPolicyCopyFileList;
    }

    public void setHealthPolicyCopyFileList(ArrayList<MedicalFileModel> healthPolicyCopyFileList) {
        this.healthPolicyCopyFileList = healthPolicyCopyFileList;
    }

    /**
     * Returns the live list of policy amount entries; an empty list means none were added.
     */
    public ArrayList<MedicalPolicyAmountModel> getMedicalPolicyAmountModelArrayList() {
        return medicalPolicyAmountModelArrayList;
    }

    public void setMedicalPolicyAmountModelArrayList(ArrayList<MedicalPolicyAmountModel> medicalPolicyAmountModelArrayList) {
        this.medicalPolicyAmountModelArrayList = medicalPolicyAmountModelArrayList;
    }

    public ArrayList<MedicalFileModel> getPrescriptionFileList() {
        return prescriptionFileList;
    }

    public void setPrescriptionFileList(ArrayList<MedicalFileModel> prescriptionFileList) {
        this.prescriptionFileList = prescriptionFileList;
    }

    public ArrayList<MedicalFileModel> getDischargedFileList() {
        return dischargedFileList;
    }

    public void setDischargedFileList(ArrayList<MedicalFileModel> dischargedFileList) {
        this.dischargedFileList = dischargedFileList;
    }

    public ArrayList<MedicalFileModel> getBillFileList() {
        return billFileList;
    }

    public void setBillFileList(ArrayList<MedicalFileModel> billFileList) {
        this.billFileList = billFileList;
    }

    public ArrayList<MedicalFileModel> getMediclaimPolicyCopyFileList() {
        return mediclaimPolicyCopyFileList;
    }

    public void setMediclaimPolicyCopyFileList(ArrayList<MedicalFileModel> mediclaimPolicyCopyFileList) {
        this.mediclaimPolicyCopyFileList = mediclaimPolicyCopyFileList;
    }

    public String getPolicyTotalAmount() {
        return policyTotalAmount;
    }

    public void setPolicyTotalAmount(String policyTotalAmount) {
        this.policyTotalAmount = policyTotalAmount;
    }

    public String getAcNo() {
        return acNo;
    }

    public void setAcNo(String acNo) {
        this.acNo = acNo;
    }

    public String getAcHolderName() {
        return acHolderName;
    }

    public void setAcHolderName(String acHolderName) {
        this.acHolderName = acHolderName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    /**
     * Accepts null, which leaves getChequeFile returning null.
     */
    public void setChequeFile(File chequeFile) {
        this.chequeFile = chequeFile;
    }

    public File getChequeFile() {
        return chequeFile;
    }
}
