/*
 * Holds one member's personal details as strings: name, birthdate, gender, mobile, photo, degree,
 * occupation, permenentAddress, relation and remarks. Each setter stores its value unchanged and
 * each getter returns it. Neither the birthdate nor the mobile number is parsed or checked.
 */
package com.braberex.landmarklive.model;

public class MemberModel {

    private String name;
    /**
     * birthdate is free text with no enforced format, so any parsing or age calculation falls to
     * the caller.
     */
    private String birthdate;
    private String gender;
    /**
     * mobile is a String, so a value such as "0987654321" keeps its leading zero, which a numeric
     * type would drop.
     */
    private String mobile;
    private String photo;
    private String degree;
    private String occupation;
    private String permenentAddress;
    private String relation;
    /**
     * remarks has a getter but no setter, so it stays null for any instance filled only through
     * this class's methods.
     */
    private String remarks;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getPermenentAddress() {
        return permenentAddress;
    }

    public void setPermenentAddress(String permenentAddress) {
        this.permenentAddress = permenentAddress;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getRemarks() {
        return remarks;
    }
}
