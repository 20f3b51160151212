/*
 * Second level of a category tree: each entry has an id, a name and a list of SubCategory3
 * children, sitting under the SubCategorys list.
 */
package com.braberex.landmarklive.model;

import java.util.ArrayList;

public class SubCategory2 {
    private String sub_subCategory;
    String id;

    public void setSub_subCategory(String sub_subCategory) {
        this.sub_subCategory = sub_subCategory;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getSub_subCategory() {
        return sub_subCategory;
    }

    public ArrayList<SubCategory3> getSubCategory3ArrayList() {
        return subCategory3ArrayList;
    }

    public void setSubCategory3ArrayList(ArrayList<SubCategory3> subCategory3ArrayList) {
        this.subCategory3ArrayList = subCategory3ArrayList;
    }

    /**
     * Null until setSubCategory3ArrayList runs, and the getter hands back this same list, so
     * changes through it change this node.
     */
    private ArrayList<SubCategory3> subCategory3ArrayList;


}
