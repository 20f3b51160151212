/*
 * Child row holder for the expandable request list: it looks up the row's views once.
 * setArtistName then fills the application date, approved date, name and status from a Category.
 * Each of those four views gets an empty string when its value is null or empty, so a recycled row
 * keeps no old text in them.
 */
package com.braberex.landmarklive.expandable;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.Category;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

/**
 * ViewHolder for an item in the genre list
 */
public class ArtistViewHolder extends ChildViewHolder {
    public TextView tv_category, tv_status, tv_update, tv_create, tv_closed_label, tv_member;
    private TextView artistName;
    LinearLayout ll_category;

    public ArtistViewHolder(View itemView) {
        super(itemView);
        tv_category = itemView.findViewById(R.id.tvCategory);
        tv_create = itemView.findViewById(R.id.tvCreatedddate);
        tv_update = itemView.findViewById(R.id.tvUpdateddate);
        tv_status = itemView.findViewById(R.id.tvStatus);
        tv_member= itemView.findViewById(R.id.tvMember);
        ll_category= itemView.findViewById(R.id.ll_category);
        tv_closed_label = itemView.findViewById(R.id.tv_closed_label);


    }

    /**
     * The approved date goes into tv_update here. GenreAdapter's child binder writes these views
     * directly instead of calling this method and chooses that date by status.
     */
    public void setArtistName(Category artist) {
        if (artist.getApplication_date() != null && artist.getApplication_date().length() != 0) {
            tv_create.setText(artist.getApplication_date());
        } else {
            tv_create.setText("");
        }

        if (artist.getApproved_date() != null && artist.getApproved_date().length() != 0) {
            tv_update.setText(artist.getApproved_date());
        } else {
            tv_update.setText("");
        }

        if (artist.getName() != null && artist.getName().length() != 0) {
            tv_category.setText(artist.getName());
        } else {
            tv_category.setText("");
        }

        if (artist.getStatus() != null && artist.getStatus().length() != 0) {
            tv_status.setText(artist.getStatus());
        } else {
            tv_status.setText("");
        }
    }
}
