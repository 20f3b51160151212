/*
 * Holds a status flag and a list of entries, each pairing a job profile id with a name. The list
 * starts empty rather than null, so callers can iterate it even when nothing fills it.
 */
package com.braberex.landmarklive.model;

import java.util.ArrayList;

public class GetJobProfileMemberList {

    private boolean status;
    private ArrayList<GetJobProfileMember> data = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public ArrayList<GetJobProfileMember> getData() {
        return data;
    }

    public static class GetJobProfileMember {

        private String job_profile_id;
        private String name;

        public String getJob_profile_id() {
            return job_profile_id;
        }

        public String getName() {
            return name;
        }
    }
}
