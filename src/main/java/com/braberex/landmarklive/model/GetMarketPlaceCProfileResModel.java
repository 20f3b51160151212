/*
 * Keeps a status flag, an approval flag and a message, plus one nested data object holding an id
 * and its own approval value.
 */
package com.braberex.landmarklive.model;

public class GetMarketPlaceCProfileResModel {

    boolean status;
    boolean  is_approved;
    String message;
    /**
     * Starts as a fresh nested instance, so getData is non-null until setData replaces it.
     */
    GetMarketPlaceCProfileResModelList data=new GetMarketPlaceCProfileResModelList();

    public boolean isIs_approved() {
        return is_approved;
    }

    public void setIs_approved(boolean is_approved) {
        this.is_approved = is_approved;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public GetMarketPlaceCProfileResModelList getData() {
        return data;
    }

    public void setData(GetMarketPlaceCProfileResModelList data) {
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing GetMarketPlaceCProfileResModel.
     * Its is_approved is a String, separate from the outer boolean of the same name.
     */
    public class GetMarketPlaceCProfileResModelList{
        String mp_id;
        String is_approved;

        public String getMp_id() {
            return mp_id;
        }

        public void setMp_id(String mp_id) {
            this.mp_id = mp_id;
        }

        public String getIs_approved() {
            return is_approved;
        }

        public void setIs_approved(String is_approved) {
            this.is_approved = is_approved;
        }
    }
}
