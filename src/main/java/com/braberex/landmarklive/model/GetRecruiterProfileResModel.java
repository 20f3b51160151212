/*
 * Holds a status flag and one recruiter record: company and employer names, an address, a sector
 * id and name, and phone numbers and email. Only getters exist, so values stay false or null
 * unless filled from outside. If data is null, chained getter calls throw NullPointerException.
 */
package com.braberex.landmarklive.model;

public class GetRecruiterProfileResModel {

    private boolean status;
    private GetRecruiterResModel data;

    public boolean isStatus() {
        return status;
    }

    public GetRecruiterResModel getData() {
        return data;
    }

    public static class GetRecruiterResModel {

        private String company_name;
        private String employer_name;
        private String address;
        /**
         * sector_id and sector_name are stored independently, and nothing here checks that they
         * match.
         */
        private String sector_id;
        private String sector_name;
        private String landline_no;
        private String mobile_no;
        private String email;

        public String getCompany_name() {
            return company_name;
        }

        public String getEmployer_name() {
            return employer_name;
        }

        public String getAddress() {
            return address;
        }

        public String getSector_id() {
            return sector_id;
        }

        public String getSector_name() {
            return sector_name;
        }

        public String getLandline_no() {
            return landline_no;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getEmail() {
            return email;
        }
    }
}
