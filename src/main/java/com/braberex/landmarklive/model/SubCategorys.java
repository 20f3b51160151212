/*
 * Top level of the category tree: an entry with an id, a name, a unit, a limit and the list of
 * SubCategory2 children beneath it. The unit and limit are stored as text, so a limit such as "10"
 * must be parsed by the caller before any arithmetic.
 */
package com.braberex.landmarklive.model;

import java.util.ArrayList;

public class SubCategorys {


    private String subname;
    private String subcat_unit;
    /**
     * Kept as text and never checked here, so an empty or non-numeric limit passes through
     * unchanged.
     */
    private String subcat_limit;
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setSubcat_limit(String subcat_limit) {
        this.subcat_limit = subcat_limit;
    }


    public void setSubcat_unit(String subcat_unit) {
        this.subcat_unit = subcat_unit;
    }


    public void setSubname(String subname) {
        this.subname = subname;
    }


    public String getSubcat_limit() {
        return subcat_limit;
    }


    public String getSubcat_unit() {
        return subcat_unit;
    }


    public String getSubname() {
        return subname;
    }


    public void setSub_subCategoryArrayList(ArrayList<SubCategory2> sub_subCategoryArrayList) {
        this.sub_subCategoryArrayList = sub_subCategoryArrayList;
    }


    public ArrayList<SubCategory2> getSub_subCategoryArrayList() {
        return sub_subCategoryArrayList;
    }

    /**
     * Null until setSub_subCategoryArrayList runs; the getter returns this same list, so changes
     * through it change this entry.
     */
    private ArrayList<SubCategory2> sub_subCategoryArrayList;

}
