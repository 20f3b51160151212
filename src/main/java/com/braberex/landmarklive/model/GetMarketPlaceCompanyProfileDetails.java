/*
 * Holds a status flag and one company profile record with an id, company and employer names, an
 * address and contact fields. Everything is read through getters only, so values stay null or
 * false unless filled from outside. If getData() returns null, any chained getter call throws
 * NullPointerException.
 */
package com.braberex.landmarklive.model;

public class GetMarketPlaceCompanyProfileDetails {

    private boolean status;
    private GetMarketPlaceResModel data;

    public boolean isStatus() {
        return status;
    }

    public GetMarketPlaceResModel getData() {
        return data;
    }

    public static class GetMarketPlaceResModel {

        private String mp_id;
        private String company_name;
        private String employer_name;
        private String address;
        private String landline_no;
        private String mobile_no;
        private String email;

        /**
         * Exposes mp_id under the name getmpid, without the underscore the other getters keep.
         */
        public String getmpid() {
            return mp_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getEmployer_name() {
            return employer_name;
        }

        public String getAddress() {
            return address;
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
