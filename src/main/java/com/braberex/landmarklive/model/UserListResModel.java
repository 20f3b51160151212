/*
 * Read-only user list result: a status flag and rows of PFC number and name, with no message
 * field.
 */
package com.braberex.landmarklive.model;

import java.util.ArrayList;

public class UserListResModel {

    private boolean status;
    /**
     * Starts empty, so the getter gives an empty list, not null, unless it is overwritten.
     */
    private ArrayList<CommenterList> data = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public ArrayList<CommenterList> getData() {
        return data;
    }

    public static class CommenterList {

        private String pfc_no;
        private String name;

        public String getPfc_no() {
            return pfc_no;
        }

        public String getName() {
            return name;
        }
    }
}
