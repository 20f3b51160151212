/*
 * Holds one education request as strings: member, category and subcategory, the amuont, a school
 * name, bank account details, an uploaded filename, status, remark and dateTime. Every field has a
 * matching getter and setter that store and return the value unchanged. No amount, account number,
 * ifsc value or date is validated.
 */
package com.braberex.landmarklive.model;

public class MyEducationRequest {

    private String member;
    private String category;
    private String subcategory;
    /**
     * amuont is text, so a value like "1500.50" must be parsed by the caller before any
     * arithmetic; null means unset.
     */
    private String amuont;
    private String schoolname;
    private String bank;
    private String branch;
    /**
     * account_no is a String, so a value such as "0012345" keeps its leading zeros, which a
     * numeric type would drop.
     */
    private String account_no;
    private String account_name;
    private String ifsc;
    private String filename;
    /**
     * status is a String, not a boolean, so callers compare its text; nothing here limits it to a
     * fixed set of values.
     */
    private String status;
    private String remark;
    /**
     * dateTime is free text, with no parsing, time zone or ordering applied.
     */
    private String dateTime;

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public String getAmuont() {
        return amuont;
    }

    public void setAmuont(String amuont) {
        this.amuont = amuont;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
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

    public String getIfsc() {
        return ifsc;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
