/*
 * Carries one request's text fields, such as category, member, remark, status, file name, bank
 * details, school name, amount and date-time, plus a deletion flag. Unlike the medical models it
 * does not implement Serializable, so it cannot go through Java object serialization as it stands.
 */
package com.braberex.landmarklive.model;

public class MySahyogRequest {
    /**
     * All string fields start as null until set; getters return them unchanged.
     */
    private String subcategory,category,member,remark,status,filename;
    private String bankdetails;
    private String schoolname;

    public boolean isIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    /**
     * Declared after its accessors; as a primitive it defaults to false, so a new request reads as
     * not deleted.
     */
    private boolean is_deleted;

    public String getStatus() {
        return status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    private String dateTime;

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }



    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }


    public void setBankdetails(String bankdetails) {
        this.bankdetails = bankdetails;
    }

    public String getBankdetails() {
        return bankdetails;
    }





    /**
     * The field and its accessors use this spelling, so callers must use getAmuont and setAmuont.
     */
    private String amuont;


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

    public void setCategory(String category) {
        this.category = category;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getCategory() {
        return category;
    }

    public String getMember() {
        return member;
    }
}
