/*
 * Holds one response with a status flag, a message and an optional record, where the record nests
 * lists of mobile numbers, landlines, email entries and family members. Every level is a plain
 * holder: fields are package-private and are read or written only through getters and setters,
 * with no validation, conversion or defaults beyond Java's own. Each nested type is a non-static
 * inner class, so building a record by hand follows the chain of enclosing instances, e.g.
 * `PFCModel m = new PFCModel(); PFCModel.PFCResModel r = m.new PFCResModel(); r.new
 * FamilyMembers()`. All types implement Serializable so the whole tree can be written out as one
 * object graph.
 */
package com.braberex.landmarklive.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PFCModel implements Serializable {
    /**
     * Defaults to false until setStatus runs, so an unset response reads as failed through
     * isStatus.
     */
    boolean status;
    String message;
    /**
     * Stays null until setData is called, so callers must check it before reading the record.
     */
    PFCResModel data;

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

    public PFCResModel getData() {
        return data;
    }

    public void setData(PFCResModel data) {
        this.data = data;
    }




    /**
     * Being a non-static inner class, each instance keeps a hidden reference to the PFCModel that
     * created it, and Java serialization of a record also writes that enclosing PFCModel.
     */
    public class PFCResModel implements Serializable {

        /**
         * Every scalar here is held as text, including Pincode, so a value such as a pincode keeps
         * any leading zeros and is never checked as a number.
         */
        String PFC;
        String Vatni;
        String Sampraday;
        String Gachchh;
        String FirstName;
        String MiddleName;
        String GrandFatherName;
        String FamilySurname;
        String PostalSurname;
        String Nickname;
        String Address1;
        String Address2;
        String Address3;
        String SubCity;
        String City;
        String Pincode;
        String State;
        String Country;
        /**
         * These four lists are null until their setters run; an empty list and a missing list are
         * different states for callers.
         */
        ArrayList<FamilyMobileNos> mobile_numbers;
        ArrayList<FamilyLandlineNos> landline_numbers;
        ArrayList<FamilyEmailIds> emails;
        ArrayList<FamilyMembers> family_members;

        public String getPFC() {
            return PFC;
        }

        public void setPFC(String PFC) {
            this.PFC = PFC;
        }

        public String getVatni() {
            return Vatni;
        }

        public void setVatni(String vatni) {
            Vatni = vatni;
        }

        public String getSampraday() {
            return Sampraday;
        }

        public void setSampraday(String sampraday) {
            Sampraday = sampraday;
        }

        public String getGachchh() {
            return Gachchh;
        }

        public void setGachchh(String gachchh) {
            Gachchh = gachchh;
        }

        public String getFirstName() {
            return FirstName;
        }

        public void setFirstName(String firstName) {
            FirstName = firstName;
        }

        public String getMiddleName() {
            return MiddleName;
        }

        public void setMiddleName(String middleName) {
            MiddleName = middleName;
        }

        public String getGrandFatherName() {
            return GrandFatherName;
        }

        public void setGrandFatherName(String grandFatherName) {
            GrandFatherName = grandFatherName;
        }

        public String getFamilySurname() {
            return FamilySurname;
        }

        public void setFamilySurname(String familySurname) {
            FamilySurname = familySurname;
        }

        public String getPostalSurname() {
            return PostalSurname;
        }

        public void setPostalSurname(String postalSurname) {
            PostalSurname = postalSurname;
        }

        public String getNickname() {
            return Nickname;
        }

        public void setNickname(String nickname) {
            Nickname = nickname;
        }

        public String getAddress1() {
            return Address1;
        }

        public void setAddress1(String address1) {
            Address1 = address1;
        }

        public String getAddress2() {
            return Address2;
        }

        public void setAddress2(String address2) {
            Address2 = address2;
        }

        public String getAddress3() {
            return Address3;
        }

        public void setAddress3(String address3) {
            Address3 = address3;
        }

        public String getSubCity() {
            return SubCity;
        }

        public void setSubCity(String subCity) {
            SubCity = subCity;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getPincode() {
            return Pincode;
        }

        public void setPincode(String pincode) {
            Pincode = pincode;
        }

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        public String getCountry() {
            return Country;
        }

        public void setCountry(String country) {
            Country = country;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing entries through
         * the result changes this record directly.
         */
        public ArrayList<FamilyMobileNos> getMobile_numbers() {
            return mobile_numbers;
        }

        public void setMobile_numbers(ArrayList<FamilyMobileNos> mobile_numbers) {
            this.mobile_numbers = mobile_numbers;
        }

        public ArrayList<FamilyLandlineNos> getLandline_numbers() {
            return landline_numbers;
        }

        public void setLandline_numbers(ArrayList<FamilyLandlineNos> landline_numbers) {
            this.landline_numbers = landline_numbers;
        }

        public ArrayList<FamilyEmailIds> getEmails() {
            return emails;
        }

        public void setEmails(ArrayList<FamilyEmailIds> emails) {
            this.emails = emails;
        }

        public ArrayList<FamilyMembers> getFamily_members() {
            return family_members;
        }

        public void setFamily_members(ArrayList<FamilyMembers> family_members) {
            this.family_members = family_members;
        }

        /**
         * Needs an enclosing PFCResModel to be created, and keeps a reference to it and, through
         * it, to the PFCModel above.
         */
        public class FamilyMobileNos implements Serializable {
            String id;
            String MobileName;
            String MobileNo;
            /**
             * The flags and their _name counterparts are stored as text in separate fields;
             * setting send_sms leaves send_sms_name untouched and the reverse, so callers keep the
             * pair consistent themselves.
             */
            String send_sms;
            String whatsapp;
            String send_sms_name;
            String whatsapp_name;

            public String getMobileName() {
                return MobileName;
            }

            public void setMobileName(String mobileName) {
                MobileName = mobileName;
            }

            public String getMobileNo() {
                return MobileNo;
            }

            public void setMobileNo(String mobileNo) {
                MobileNo = mobileNo;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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
        }

        /**
         * Carries only a label and a number, with no id field, unlike the mobile and email
         * entries.
         */
        public class FamilyLandlineNos implements Serializable {
            String LandlineName;
            String LandlineNo;

            public String getLandlineName() {
                return LandlineName;
            }

            public void setLandlineName(String landlineName) {
                LandlineName = landlineName;
            }

            public String getLandlineNo() {
                return LandlineNo;
            }

            public void setLandlineNo(String landlineNo) {
                LandlineNo = landlineNo;
            }
        }
        /**
         * Holds two independent pairs of name and address fields; each pair has its own getters
         * and setters and nothing copies a value from one pair to the other.
         */
        public class FamilyEmailIds implements Serializable {
            String id;
            String email_name;
            String email_address;
            String send_email;
            String send_email_name;
            /**
             * Separate from email_name and email_address above: writing setEmailName leaves
             * getEmail_name returning its earlier value.
             */
            String EmailName;
            String EmailAddress;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getEmail_name() {
                return email_name;
            }

            public void setEmail_name(String email_name) {
                this.email_name = email_name;
            }

            public String getEmail_address() {
                return email_address;
            }

            public void setEmail_address(String email_address) {
                this.email_address = email_address;
            }

            public String getSend_email() {
                return send_email;
            }

            public void setSend_email(String send_email) {
                this.send_email = send_email;
            }

            public String getSend_email_name() {
                return send_email_name;
            }

            public void setSend_email_name(String send_email_name) {
                this.send_email_name = send_email_name;
            }

            public String getEmailName() {
                return EmailName;
            }

            public void setEmailName(String emailName) {
                EmailName = emailName;
            }

            public String getEmailAddress() {
                return EmailAddress;
            }

            public void setEmailAddress(String emailAddress) {
                EmailAddress = emailAddress;
            }
        }

        /**
         * One family member. Its own first_name, middle_name and family_surname are separate from
         * the record-level FirstName, MiddleName and FamilySurname.
         */
        public class FamilyMembers implements Serializable {
            /**
             * Row id for this member, distinct from pfc_no below.
             */
            String id;


            /**
             * The message and status read here are the fields declared below in this class, which
             * hide PFCModel's own message and status inside it; PFCModel's values are never read
             * or changed from here.
             */
            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            /**
             * Defaults to false until setStatus runs on this member.
             */
            public boolean isStatus() {
                return status;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            String pfc_no;
            String first_name;
            String message;
            boolean status;
            String middle_name;
            String family_surname;

            // These read and write this member's own name fields
            public String getFirstName() {
                return first_name;
            }

            /**
             * Writes the same field as setFirst_name below, so when both are called the last call
             * decides the value.
             */
            public void setFirstName(String firstName) {
                first_name = firstName;
            }

            public String getMiddleName() {
                return middle_name;
            }

            public void setMiddleName(String middleName) {
                middle_name = middleName;
            }

            public String getFamilySurname() {
                return family_surname;
            }

            public void setFamilySurname(String familySurname) {
                family_surname = familySurname;
            }

            /**
             * The remaining attributes are all text, including dates and flags, and are returned
             * exactly as set with no parsing.
             */
            String mobile_no;
            String send_sms;
            String whatsapp;
            String relation;
            String gender;
            String marital_status;
            String birthdate;
            String degree;
            String study_detail;
            String present_activity;
            String blood_group;
            /**
             * fil_name and file_name are two different fields with their own accessors; a value
             * set on one is not seen through the other.
             */
            String fil_name;
            String fil_vatani;
            /**
             * death_date and deathdate are likewise separate, read by getDeath_date and
             * getDeathdate respectively.
             */
            String death_date;
            String deathdate;
            String file_name;
            String gender_name;
            String send_sms_name;
            String whatsapp_name;
            /**
             * Both are text, so a caller testing them must compare strings rather than booleans.
             */
            String is_exists;
            String active;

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

            /**
             * This is the member's own value, the same one that getFirstName above reads.
             */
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

            public String getDegree() {
                return degree;
            }

            public void setDegree(String degree) {
                this.degree = degree;
            }

            public String getStudy_detail() {
                return study_detail;
            }

            public void setStudy_detail(String study_detail) {
                this.study_detail = study_detail;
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
             * Reads deathdate only; a value stored with setDeath_date is not returned here.
             */
            public String getDeathdate() {
                return deathdate;
            }

            public void setDeathdate(String deathdate) {
                this.deathdate = deathdate;
            }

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
        }

    }

}
