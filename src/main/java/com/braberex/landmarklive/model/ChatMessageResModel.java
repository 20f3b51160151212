/*
 * Holds a response made of a status flag, a message text and a list of chat entries. Each entry
 * describes one message with seller and buyer names, image URLs and numbers, plus the sender, the
 * text and the send time. Values only move in and out through getters and setters, and nothing
 * here checks or changes them.
 */
package com.braberex.landmarklive.model;

import java.util.ArrayList;

public class ChatMessageResModel {
    boolean status;
    String message;

    /**
     * Starts as an empty list, so getData returns a non-null list until setData replaces it.
     * setData keeps the caller's list itself, so later changes to that list show here.
     */
    ArrayList<ChatMessageResModelList>data=new ArrayList<>();

    public ArrayList<ChatMessageResModelList> getData() {
        return data;
    }

    public void setData(ArrayList<ChatMessageResModelList> data) {
        this.data = data;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so entries can be created without an outer ChatMessageResModel instance.
     */
    public static class ChatMessageResModelList{
        String sender_name;
        String seller_image_url;
        String seller_name;
        String buyer_image_url;
        String buyer_name;
        String seller_pfc_no;
        /**
         * sent_from and sender_name are separate strings, and nothing here ties either of them to
         * the seller or buyer fields.
         */
        String sent_from;
        String buyer_pfc_no;
        String message;
        /**
         * The send time is kept as raw text, and any parsing or formatting is left to callers.
         */
        String sent_at;

        public String getSender_name() {
            return sender_name;
        }

        public void setSender_name(String sender_name) {
            this.sender_name = sender_name;
        }

        public String getSeller_image_url() {
            return seller_image_url;
        }

        public void setSeller_image_url(String seller_image_url) {
            this.seller_image_url = seller_image_url;
        }

        public String getSeller_name() {
            return seller_name;
        }

        public void setSeller_name(String seller_name) {
            this.seller_name = seller_name;
        }

        public String getBuyer_image_url() {
            return buyer_image_url;
        }

        public void setBuyer_image_url(String buyer_image_url) {
            this.buyer_image_url = buyer_image_url;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public void setBuyer_name(String buyer_name) {
            this.buyer_name = buyer_name;
        }

        public String getSeller_pfc_no() {
            return seller_pfc_no;
        }

        public void setSeller_pfc_no(String seller_pfc_no) {
            this.seller_pfc_no = seller_pfc_no;
        }

        public String getSent_from() {
            return sent_from;
        }

        public void setSent_from(String sent_from) {
            this.sent_from = sent_from;
        }

        public String getBuyer_pfc_no() {
            return buyer_pfc_no;
        }

        public void setBuyer_pfc_no(String buyer_pfc_no) {
            this.buyer_pfc_no = buyer_pfc_no;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getSent_at() {
            return sent_at;
        }

        public void setSent_at(String sent_at) {
            this.sent_at = sent_at;
        }
    }
}
