/*
 * Holds a status flag, a message and a two-level tree: main categories, each with a list of
 * sub-categories that carry their own parent_id.
 */
package com.braberex.landmarklive.model;

import java.util.ArrayList;

public class EducationCategoryResModel {

    private boolean status;
    private String message;
    /**
     * Starts as an empty list, so getData returns an empty list rather than null while the list
     * has not been replaced.
     */
    private ArrayList<EducationMainCategoryResModel> data = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<EducationMainCategoryResModel> getData() {
        return data;
    }

    public static class EducationMainCategoryResModel {

        private String id;
        private String name;
        /**
         * Has the same empty-list default as data.
         */
        private ArrayList<EducationSubCategoryResModel> sub = new ArrayList<>();

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public ArrayList<EducationSubCategoryResModel> getSub() {
            return sub;
        }

        public static class EducationSubCategoryResModel {

            private String id;
            private String name;
            private String parent_id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * parent_id is stored as a String beside the nesting, and nothing here checks it
             * against the enclosing category's id.
             */
            public String getParent_id() {
                return parent_id;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }
        }
    }
}
