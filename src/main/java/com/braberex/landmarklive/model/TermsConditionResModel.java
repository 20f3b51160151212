/*
 * Holds a response with a status and a title-and-content pair; it has no setters, so the fields
 * can only be filled by same-package code or by reflection.
 */
package com.braberex.landmarklive.model;

public class TermsConditionResModel {

    /**
     * Boxed Boolean, so getStatus returns null when unset, and unboxing that into a boolean throws
     * NullPointerException.
     */
    Boolean status;
    TermsAndConditionModel data;

    public Boolean getStatus() {
        return status;
    }

    public TermsAndConditionModel getData() {
        return data;
    }

    public class TermsAndConditionModel {
        String title;
        String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

}
