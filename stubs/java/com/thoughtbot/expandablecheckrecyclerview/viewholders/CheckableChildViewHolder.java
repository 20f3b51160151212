/*
 * Stand-in for the expandable-check-recyclerview library's checkable child row (no registry
 * serves it): a child row of the served expandablerecyclerview library whose Checkable shows the
 * child's flag in its MultiCheckExpandableGroup; a tap on the row toggles it and stores it there.
 */
package com.thoughtbot.expandablecheckrecyclerview.viewholders;

import android.view.View;
import android.widget.Checkable;

import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

public abstract class CheckableChildViewHolder extends ChildViewHolder implements View.OnClickListener {

    private MultiCheckExpandableGroup<?> group;
    private int childIndex;

    public CheckableChildViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    /** The view that shows this row's checked state. */
    public abstract Checkable getCheckable();

    /** Shows child childIndex of group, checked as the group holds it. */
    public void bind(MultiCheckExpandableGroup<?> group, int childIndex) {
        this.group = group;
        this.childIndex = childIndex;
        getCheckable().setChecked(group.isChildChecked(childIndex));
    }

    @Override
    public void onClick(View v) {
        Checkable checkable = getCheckable();
        // A Checkable that is the row itself has already toggled on this click.
        if (checkable != v) {
            checkable.toggle();
        }
        if (group != null) {
            group.setChildChecked(childIndex, checkable.isChecked());
        }
    }
}
