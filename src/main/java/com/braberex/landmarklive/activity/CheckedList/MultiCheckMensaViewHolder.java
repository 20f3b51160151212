/*
 * Child row holder for the multi-check list: it finds the row's CheckBox once and gives it to the
 * library as the Checkable, so the same view shows the name and carries the checked state.
 */
package com.braberex.landmarklive.activity.CheckedList;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;

import com.braberex.landmarklive.R;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;

public class MultiCheckMensaViewHolder extends CheckableChildViewHolder {

    public CheckBox childCheckedTextView;

    public MultiCheckMensaViewHolder(View itemView) {
        super(itemView);
       // setMensaName writes its text into this same CheckBox, so the row layout must contain this
       // id.
       childCheckedTextView =  itemView.findViewById(R.id.list_item_multicheck_mensa_name);
    }

    /**
     * @return The Checkable view of this child row
     */
    @Override
    public Checkable getCheckable() {
        return childCheckedTextView;
    }

    public void setMensaName(String name) {
      childCheckedTextView.setText(name);
    }

}
