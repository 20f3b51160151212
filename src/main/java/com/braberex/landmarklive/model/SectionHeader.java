/*
 * One header in a sectioned RecyclerView, carrying its text, an id, a selection flag and its child
 * rows. The adapter reads those rows through getChildItems from the Section interface.
 */
package com.braberex.landmarklive.model;

import com.intrusoft.sectionedrecyclerview.Section;

import java.util.List;

public class SectionHeader implements Section<Child> {

    /**
     * Stores the list passed in without copying it, so later changes to that list show up in this
     * section.
     */
    private List<Child> childList;
    /**
     * Public and non-final, unlike the other fields, so any caller can change the header text
     * directly.
     */
    public String sectionText;
    private boolean selected;
    private String id;

    public SectionHeader(List<Child> childList, String sectionText, boolean selected, String id) {
        this.childList = childList;
        this.sectionText = sectionText;
        this.selected = selected;
        this.id = id;
    }

    @Override
    public List<Child> getChildItems() {
        return childList;
    }

    public String getSectionText() {
        return sectionText;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getId() {
        return id;
    }
}
