/*
 * Models a list of marketplace posts together with a status flag. Each post holds text fields, a
 * can_edit flag, a single ad_image string and two lists, one of image entries and one of file
 * entries. The outer list and both per-post lists start empty, so callers can iterate them without
 * null checks. Every list getter returns the stored instance, not a copy.
 */
package com.braberex.landmarklive.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMarketPlacePostListResModel {

    private boolean status;
    private ArrayList<GetMarketPlacePostResModel> data = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public ArrayList<GetMarketPlacePostResModel> getData() {
        return data;
    }

    /**
     * No setters exist here, so a post built with new keeps null strings, false for can_edit and
     * empty lists.
     */
    public static class GetMarketPlacePostResModel {

        private String id;
        private String pfc_no;
        private String category_id;
        private String category_name;
        private String name;
        private String description;
        private String keywords;
        /**
         * price and posted_date are kept as strings, so any numeric or date handling is left to
         * callers.
         */
        private String price;
        private String weblink;
        private String video_url;
        private String posted_by;
        private String family_head;
        private String posted_date;
        private String mobile_no;
        private boolean can_edit;
        /**
         * A single image string kept alongside the ad_images list; the class does not keep the two
         * consistent.
         */
        private String ad_image;
        private ArrayList<MarketPlaceImageResModel> ad_images = new ArrayList<>();
        private ArrayList<FileList> ad_files = new ArrayList<>();

        public String getId() {
            return id;
        }

        public String getPfc_no() {
            return pfc_no;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getPrice() {
            return price;
        }

        public String getWeblink() {
            return weblink;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getPosted_by() {
            return posted_by;
        }

        public String getFamily_head() {
            return family_head;
        }

        public String getPosted_date() {
            return posted_date;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public boolean isCan_edit() {
            return can_edit;
        }

        public String getAd_image() {
            return ad_image;
        }

        public ArrayList<MarketPlaceImageResModel> getAd_images() {
            return ad_images;
        }

        public ArrayList<FileList> getAd_files() {
            return ad_files;
        }

        /**
         * Implements Serializable, and its three String fields are serializable too, so an entry
         * can be written whole with ObjectOutputStream.
         */
        public static class MarketPlaceImageResModel implements Serializable {

            private String id;
            private String img_url;
            private String img_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setImg_name(String img_name) {
                this.img_name = img_name;
            }
        }
    }

    /**
     * Declared at the outer level rather than inside the post type, although each post's ad_files
     * list holds it. Unlike MarketPlaceImageResModel it does not implement Serializable, so
     * writing one with ObjectOutputStream throws NotSerializableException.
     */
    public static class FileList {

        private String id;
        private String img_url;
        private String img_name;
        private String description;

        public String getId() {
            return id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getImg_name() {
            return img_name;
        }

        public String getDescription() {
            return description;
        }
    }
}
