/*
 * Holds the response of getSahyogDetails: a status flag, a message and a list of per-member
 * records. Each record is a set of string properties with plain getters and setters. Nothing here
 * validates, converts or derives values, so callers read back exactly what was stored.
 */
package com.braberex.landmarklive.retorfit;

import java.util.ArrayList;

/**
 * A mutable holder with no constructor, so a new instance starts with data and message null until
 * they are filled in.
 */
public class SAHYOGMODEL {
    /**
     * The list field is named data while its accessors are getSahyogModels and setSahyogModels, so
     * anything that maps by field name sees data. The getter returns the stored list itself, so
     * changes made through it alter this object.
     */
    ArrayList<SahyogModel> data;
    String message;
    /**
     * A primitive boolean, so an unset status reads as false rather than null.
     */
    boolean status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ArrayList<SahyogModel> getSahyogModels() {
        return data;
    }

    public void setSahyogModels(ArrayList<SahyogModel> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so constructing one outside SAHYOGMODEL needs an enclosing
     * instance, as in outer.new SahyogModel().
     */
    public class SahyogModel {
        /**
         * All thirty fields are package-private Strings, including age, birthdate, active and
         * send_sms. Callers must parse or compare the text themselves and handle null for any
         * field left unset.
         */
        String vs_show, name, is_exists, file_name, send_sms_name, fil_vatani, id, pfc_no, first_name, middle_name, family_surname, mobile_no, send_sms, whatsapp_name, whatsapp, relation, gender, marital_status, birthdate, age, study_detail, degree, present_activity, blood_group, fil_name, death_date, gender_name, active, vp_show, tb_show;

        /**
         * Every field has one getter that returns it as stored and one setter that assigns it
         * without checks. Neither trims, parses nor replaces a null.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPfc_no() {
            return pfc_no;
        }

        public void setPfc_no(String pfc_no) {
            this.pfc_no = pfc_no;
        }

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getMiddle_name() {
            return middle_name;
        }

        public void setMiddle_name(String middle_name) {
            this.middle_name = middle_name;
        }

        public String getFamily_surname() {
            return family_surname;
        }

        public void setFamily_surname(String family_surname) {
            this.family_surname = family_surname;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public void setMobile_no(String mobile_no) {
            this.mobile_no = mobile_no;
        }

        public String getSend_sms() {
            return send_sms;
        }

        public void setSend_sms(String send_sms) {
            this.send_sms = send_sms;
        }

        public String getWhatsapp() {
            return whatsapp;
        }

        public void setWhatsapp(String whatsapp) {
            this.whatsapp = whatsapp;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getMarital_status() {
            return marital_status;
        }

        public void setMarital_status(String marital_status) {
            this.marital_status = marital_status;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public void setBirthdate(String birthdate) {
            this.birthdate = birthdate;
        }

        /**
         * age is a separate field from birthdate, and nothing here computes one from the other, so
         * the two can disagree if set independently.
         */
        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getStudy_detail() {
            return study_detail;
        }

        public void setStudy_detail(String study_detail) {
            this.study_detail = study_detail;
        }

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public String getPresent_activity() {
            return present_activity;
        }

        public void setPresent_activity(String present_activity) {
            this.present_activity = present_activity;
        }

        public String getBlood_group() {
            return blood_group;
        }

        public void setBlood_group(String blood_group) {
            this.blood_group = blood_group;
        }

        public String getFil_name() {
            return fil_name;
        }

        public void setFil_name(String fil_name) {
            this.fil_name = fil_name;
        }

        public String getFil_vatani() {
            return fil_vatani;
        }

        public void setFil_vatani(String fil_vatani) {
            this.fil_vatani = fil_vatani;
        }

        /**
         * death_date is plain text like the other dates, and an unset value stays null rather than
         * empty.
         */
        public String getDeath_date() {
            return death_date;
        }

        public void setDeath_date(String death_date) {
            this.death_date = death_date;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getGender_name() {
            return gender_name;
        }

        public void setGender_name(String gender_name) {
            this.gender_name = gender_name;
        }

        public String getSend_sms_name() {
            return send_sms_name;
        }

        public void setSend_sms_name(String send_sms_name) {
            this.send_sms_name = send_sms_name;
        }

        public String getWhatsapp_name() {
            return whatsapp_name;
        }

        public void setWhatsapp_name(String whatsapp_name) {
            this.whatsapp_name = whatsapp_name;
        }

        /**
         * is_exists is text, not a boolean, so any test on it is a string comparison the caller
         * writes.
         */
        public String getIs_exists() {
            return is_exists;
        }

        public void setIs_exists(String is_exists) {
            this.is_exists = is_exists;
        }

        public String getActive() {
            return active;
        }

        public void setActive(String active) {
            this.active = active;
        }

        /**
         * vs_show, vp_show and tb_show are likewise strings, held and returned unchanged with no
         * default.
         */
        public String getVs_show() {
            return vs_show;
        }

        public void setVs_show(String vs_show) {
            this.vs_show = vs_show;
        }

        public String getVp_show() {
            return vp_show;
        }

        public void setVp_show(String vp_show) {
            this.vp_show = vp_show;
        }

        public String getTb_show() {
            return tb_show;
        }

        public void setTb_show(String tb_show) {
            this.tb_show = tb_show;
        }
    }
}
