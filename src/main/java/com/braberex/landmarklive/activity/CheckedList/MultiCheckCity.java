/*
 * Expandable group of Child rows for a multi-check list, built on MultiCheckExpandableGroup.
 * Besides the items passed to the superclass, it keeps a child list that is set separately and a
 * boolean flag that getGeoTag reads back.
 */
package com.braberex.landmarklive.activity.CheckedList;

import com.braberex.landmarklive.model.Child;
import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;

import java.util.ArrayList;

/**
 * Class creating the mainlist item
 */
public class MultiCheckCity extends MultiCheckExpandableGroup {

    private Boolean isSelected;
    String sectionText;
    ArrayList<Child> childList;
    public MultiCheckCity(String title, ArrayList<Child> items, Boolean isSelected) {
        super(title, items);
        this.isSelected = isSelected;
    }

    /**
     * Returns the list last passed to setChilldItem, not the items given to the constructor, and
     * returns null until that setter has run.
     */
    public ArrayList<Child> getChildItems() {

          return childList;

    }


    public void setChilldItem(ArrayList<Child> list) {

        this.childList = list;

    }


    public String getSectionText() {
        return sectionText;
    }

    /**
     * Unboxes isSelected, so the constructor must receive a non-null Boolean or this call throws
     * NullPointerException.
     */
    public boolean getGeoTag() {
        return isSelected;
    }
}
