/*
 * Fourth level of the category tree, holding an id, a name and a list of SubCategory5 entries;
 * every field is private and reached only through its accessors.
 */
package com.braberex.landmarklive.model;

import java.util.ArrayList;

public class SubCategory4 {
    private String subcategory4;
    private String id;
    /**
     * Null until setSubCategory5ArrayList runs; the getter returns this same list rather than a
     * copy.
     */
    private ArrayList<SubCategory5> subCategory5ArrayList;


    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setSubcategory4(String subcategory4) {
        this.subcategory4 = subcategory4;
    }


    public String getSubcategory4() {
        return subcategory4;
    }


    public ArrayList<SubCategory5> getSubCategory5ArrayList() {
        return subCategory5ArrayList;
    }

    public void setSubCategory5ArrayList(ArrayList<SubCategory5> subCategory5ArrayList) {
        this.subCategory5ArrayList = subCategory5ArrayList;
    }

}
