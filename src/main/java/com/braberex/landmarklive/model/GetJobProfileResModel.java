/*
 * Models a response holding a list of job profile entries, plus the LanguageArray type that each
 * entry uses for both its language list and its skill list. The outer list starts empty and is
 * returned by reference, so callers read and add to that same list. Each JobProfileList entry
 * keeps every value exactly as supplied: strings for text and ids, two lists of LanguageArray
 * items that carry only an id, and a can_edit flag. Its getters and setters neither validate nor
 * copy.
 */
package com.braberex.landmarklive.model;

import java.util.ArrayList;

public class GetJobProfileResModel {

    /**
     * Initialised to an empty list, and no method in this class reassigns it; getList_jobs returns
     * this same instance, so a caller's changes show up in later calls.
     */
    private ArrayList<JobProfileList> list_jobs = new ArrayList<>();

    public ArrayList<JobProfileList> getList_jobs() {
        return list_jobs;
    }

    /**
     * Static nested entry that can be created and filled on its own through its setters, for
     * example before being added to the list that getList_jobs returns.
     */
    public static class JobProfileList {

        /**
         * Ids here, like sector_id and experience_id, are strings, so no numeric parsing or range
         * check happens; null means unset.
         */
        private String job_profile_id;
        private String pfc_no;
        private String name;
        private String profile_pic_url;
        private String birthdate;
        private String gender;
        private String address;
        private String mobile_no;
        private String landline_no;
        private String email;
        private String edu_details;
        private String languages;
        /**
         * Starts null, unlike the outer list, so callers must check for null before iterating. The
         * languages string and this list are stored separately, and setting one never updates the
         * other.
         */
        private ArrayList<LanguageArray> arrLanguages;
        private String hobbies;
        private String sector_id;
        private String sector_name;
        /**
         * experience_id and experience are set separately; nothing ties the id to its matching
         * text.
         */
        private String experience_id;
        private String experience;
        private String exp_from;
        private String exp_to;
        private String profile;
        private String company_name;
        private String designation;
        private String job_profile;
        private String core_competence;
        private String skills;
        /**
         * Reuses LanguageArray, so each skill item carries only an id; like arrLanguages it is
         * null until setArrSkills is called.
         */
        private ArrayList<LanguageArray> arrSkills;
        /**
         * Defaults to false, so getCan_edit returns false until setCan_edit(true) is called.
         */
        private boolean can_edit;

        public String getJob_profile_id() {
            return job_profile_id;
        }

        public void setJob_profile_id(String job_profile_id) {
            this.job_profile_id = job_profile_id;
        }

        public String getPfc_no() {
            return pfc_no;
        }

        public void setPfc_no(String pfc_no) {
            this.pfc_no = pfc_no;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProfile_pic_url() {
            return profile_pic_url;
        }

        public void setProfile_pic_url(String profile_pic_url) {
            this.profile_pic_url = profile_pic_url;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public void setMobile_no(String mobile_no) {
            this.mobile_no = mobile_no;
        }

        public String getLandline_no() {
            return landline_no;
        }

        public void setLandline_no(String landline_no) {
            this.landline_no = landline_no;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEdu_details() {
            return edu_details;
        }

        public void setEdu_details(String edu_details) {
            this.edu_details = edu_details;
        }

        public String getLanguages() {
            return languages;
        }

        public void setLanguages(String languages) {
            this.languages = languages;
        }

        public ArrayList<LanguageArray> getArrLanguages() {
            return arrLanguages;
        }

        /**
         * Stores the caller's list reference itself rather than a copy, so later changes to that
         * list show through getArrLanguages.
         */
        public void setArrLanguages(ArrayList<LanguageArray> arrLanguages) {
            this.arrLanguages = arrLanguages;
        }

        public String getHobbies() {
            return hobbies;
        }

        public void setHobbies(String hobbies) {
            this.hobbies = hobbies;
        }

        public String getSector_id() {
            return sector_id;
        }

        public void setSector_id(String sector_id) {
            this.sector_id = sector_id;
        }

        public String getSector_name() {
            return sector_name;
        }

        public void setSector_name(String sector_name) {
            this.sector_name = sector_name;
        }

        public String getExperience_id() {
            return experience_id;
        }

        public void setExperience_id(String experience_id) {
            this.experience_id = experience_id;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        /**
         * Stored as free text, with no format check and no ordering check against exp_to.
         */
        public String getExp_from() {
            return exp_from;
        }

        public void setExp_from(String exp_from) {
            this.exp_from = exp_from;
        }

        public String getExp_to() {
            return exp_to;
        }

        public void setExp_to(String exp_to) {
            this.exp_to = exp_to;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getDesignation() {
            return designation;
        }

        public void setDesignation(String designation) {
            this.designation = designation;
        }

        public String getJob_profile() {
            return job_profile;
        }

        public void setJob_profile(String job_profile) {
            this.job_profile = job_profile;
        }

        public String getCore_competence() {
            return core_competence;
        }

        public void setCore_competence(String core_competence) {
            this.core_competence = core_competence;
        }

        public String getSkills() {
            return skills;
        }

        public void setSkills(String skills) {
            this.skills = skills;
        }

        public ArrayList<LanguageArray> getArrSkills() {
            return arrSkills;
        }

        public void setArrSkills(ArrayList<LanguageArray> arrSkills) {
            this.arrSkills = arrSkills;
        }

        /**
         * Returns the stored flag directly: false both when the flag was never set and when it was
         * set to false.
         */
        public boolean getCan_edit() {
            return can_edit;
        }

        public void setCan_edit(boolean can_edit) {
            this.can_edit = can_edit;
        }
    }

    /**
     * Carries only an id with a getter and no setter, so an instance created with new keeps a null
     * id. It is the element type of both arrLanguages and arrSkills.
     */
    public static class LanguageArray {

        private String id;

        public String getId() {
            return id;
        }
    }
}
