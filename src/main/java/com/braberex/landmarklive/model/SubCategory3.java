/*
 * Third level of the category tree: an id, a name and a list of SubCategory4 children, each kept
 * only through plain getters and setters.
 */
package com.braberex.landmarklive.model;

import java.util.ArrayList;

public class SubCategory3 {
    String subcategory3;
    String id;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubcategory3(String subcategory3) {
        this.subcategory3 = subcategory3;
    }


    public String getSubcategory3() {
        return subcategory3;
    }


    public ArrayList<SubCategory4> getSubCategory4ArrayList() {
        return subCategory4ArrayList;
    }

    public void setSubCategory4ArrayList(ArrayList<SubCategory4> subCategory4ArrayList) {
        this.subCategory4ArrayList = subCategory4ArrayList;
    }

    /**
     * Stays null until set; the getter returns the stored list itself, so edits to it show up in
     * this node.
     */
    ArrayList<SubCategory4> subCategory4ArrayList;
}
