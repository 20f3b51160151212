/*
 * Groups four lookup lists, namely sectors, skills, languages and experiences. Each is a
 * MasterListResModel with its own status flag and a data list of DataResModel items.
 */
package com.braberex.landmarklive.model;

import java.util.ArrayList;

public class MasterResModel {

    /**
     * Each group stays null until filled from outside, though once a group exists its data list
     * starts empty rather than null.
     */
    private MasterListResModel sectors;
    private MasterListResModel skills;
    private MasterListResModel languages;
    private MasterListResModel experiences;

    public MasterListResModel getSectors() {
        return sectors;
    }

    public MasterListResModel getSkills() {
        return skills;
    }

    public MasterListResModel getLanguages() {
        return languages;
    }

    public MasterListResModel getExperiences() {
        return experiences;
    }

    public static class MasterListResModel {

        private boolean status;
        private ArrayList<DataResModel> data = new ArrayList<>();

        public boolean getStatus() {
            return status;
        }

        public ArrayList<DataResModel> getData() {
            return data;
        }
    }
}
