/*
 * Read-only result of a recruiter sign-in: a status flag, a message and the signed-in recruiter's
 * id, username and approval value. There are no setters or constructors, so only reflection can
 * fill the private fields.
 */
package com.braberex.landmarklive.model;

public class RecruiterSignInResModel {

    private boolean status;
    private String message;
    private RecruiterLoginResModel data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public RecruiterLoginResModel getData() {
        return data;
    }

    public static class RecruiterLoginResModel {

        private String recruiter_id;
        private String username;
        /**
         * Kept as text rather than a boolean, so callers compare its string value.
         */
        private String is_approved;

        public String getRecruiter_id() {
            return recruiter_id;
        }

        public String getUsername() {
            return username;
        }

        public String getIs_approved() {
            return is_approved;
        }
    }
}
