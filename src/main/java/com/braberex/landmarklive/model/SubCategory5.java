/*
 * Deepest level of the category tree: it exposes only an id and a name, with no accessor for child
 * entries.
 */
package com.braberex.landmarklive.model;

import java.util.ArrayList;

public class SubCategory5 {
    private String subcategory5;
    private String id;


    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setSubcategory5(String subcategory5) {
        this.subcategory5 = subcategory5;
    }


    public String getSubcategory5() {
        return subcategory5;
    }

    private ArrayList<SubCategory5> subCategory5ArrayList;

}
