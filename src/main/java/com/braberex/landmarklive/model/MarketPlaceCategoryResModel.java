/*
 * Holds a status flag, a message and a list of marketplace categories. Each category has an id, a
 * name, an icon image and a product count, all as strings. The list starts empty and getData
 * returns that same instance.
 */
package com.braberex.landmarklive.model;

import java.util.ArrayList;

public class MarketPlaceCategoryResModel {

    private boolean status;
    private String message;
    private ArrayList<MarketPlaceCategoryResModelList> data = new ArrayList<>();

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<MarketPlaceCategoryResModelList> getData() {
        return data;
    }

    public static class MarketPlaceCategoryResModelList {

        private String id;
        private String name;
        private String icon_img;
        /**
         * The count is text, so a caller must parse it, for example turning "12" into 12, before
         * doing arithmetic.
         */
        private String product_cnt;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon_img() {
            return icon_img;
        }

        public String getProduct_cnt() {
            return product_cnt;
        }
    }
}
