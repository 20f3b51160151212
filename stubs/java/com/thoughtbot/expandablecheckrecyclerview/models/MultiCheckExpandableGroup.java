/*
 * Stand-in for the expandable-check-recyclerview library's multi-check group (no registry serves
 * it): a group of the served expandablerecyclerview library whose children each have a checked
 * flag, any number of them checked at once.
 */
package com.thoughtbot.expandablecheckrecyclerview.models;

import android.os.Parcelable;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class MultiCheckExpandableGroup<T extends Parcelable> extends ExpandableGroup<T> {

    /** One flag per child, in the order of getItems(); all start unchecked. */
    private final boolean[] selectedChildren;

    public MultiCheckExpandableGroup(String title, List<T> items) {
        super(title, items);
        selectedChildren = new boolean[items.size()];
    }

    public boolean isChildChecked(int childIndex) {
        return selectedChildren[childIndex];
    }

    public void setChildChecked(int childIndex, boolean checked) {
        selectedChildren[childIndex] = checked;
    }
}
