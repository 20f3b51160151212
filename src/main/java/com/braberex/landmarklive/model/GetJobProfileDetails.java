/*
 * Wraps one job profile's detail record under a single details field. The nested record holds
 * personal, contact, education, sector, experience and skill values, all as strings, and exposes
 * only getters, so no method in this file changes them. A caller reads getDetails() and then the
 * field it needs. If details was never filled, getDetails() returns null and any chained getter
 * call throws NullPointerException.
 */
package com.braberex.landmarklive.model;

public class GetJobProfileDetails {

    /**
     * Stays null unless populated from outside this class, since no setter or constructor here
     * assigns it.
     */
    private JobProfileDetails details;

    public JobProfileDetails getDetails() {
        return details;
    }

    /**
     * Static nested, so it can exist without an enclosing GetJobProfileDetails instance; each
     * field keeps the text it was given, with no parsing of dates or numbers.
     */
    public static class JobProfileDetails {

        private String profile_pic_url;
        private String name;
        private String birthdate;
        private String gender;
        private String address;
        private String mobile_no;
        private String landline_no;
        private String email;
        private String edu_details;
        private String languages;
        private String hobbies;
        private String sector_name;
        private String experience;
        /**
         * exp_from and exp_to are separate strings, and nothing checks that one comes before the
         * other.
         */
        private String exp_from;
        private String exp_to;
        private String profile;
        private String company_name;
        private String designation;
        private String job_profile;
        private String core_competence;
        private String skills;
        /**
         * Kept as a String rather than a boolean, so callers must compare its text themselves;
         * null means no value was supplied.
         */
        private String is_applied;

        public String getProfile_pic_url() {
            return profile_pic_url;
        }

        public String getName() {
            return name;
        }

        public String getBirthdate() {
            return birthdate;
        }

        public String getGender() {
            return gender;
        }

        public String getAddress() {
            return address;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getLandline_no() {
            return landline_no;
        }

        public String getEmail() {
            return email;
        }

        public String getEdu_details() {
            return edu_details;
        }

        public String getLanguages() {
            return languages;
        }

        public String getHobbies() {
            return hobbies;
        }

        public String getSector_name() {
            return sector_name;
        }

        public String getExperience() {
            return experience;
        }

        public String getExp_from() {
            return exp_from;
        }

        public String getExp_to() {
            return exp_to;
        }

        public String getProfile() {
            return profile;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getDesignation() {
            return designation;
        }

        public String getJob_profile() {
            return job_profile;
        }

        public String getCore_competence() {
            return core_competence;
        }

        public String getSkills() {
            return skills;
        }

        public String getIs_applied() {
            return is_applied;
        }
    }
}
