/*
 * Group row holder for the expandable request list: it binds the header's views once in the
 * constructor and offers setGenreTitle to fill them from a RequestModel. GenreAdapter reaches the
 * fields directly and repeats similar logic instead of calling that method, so a change to one
 * binding path is not picked up by the other. The edit, renew and view controls are TextViews
 * whose visibility depends on renewal_show and the numeric status.
 */
package com.braberex.landmarklive.expandable;

import android.view.View;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.RequestModel;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

/**
 * ViewHolder for a genre
 */
public class GenreViewHolder extends GroupViewHolder {
    /**
     * Package-private so GenreAdapter, in the same package, can set these views directly.
     */
    TextView  tv_status, tv_cdate, tv_mdate, tv_rdate, iv_edit, iv_renew,iv_view,tv_requested,tv_closedlabel;
    private TextView genreTitle;

    public GenreViewHolder(View itemView) {
        super(itemView);
        tv_requested= itemView.findViewById(R.id.tvRequetedby);
        tv_status = itemView.findViewById(R.id.tvStatus);
        tv_cdate = itemView.findViewById(R.id.tvCdate);
        tv_mdate = itemView.findViewById(R.id.tvmodifieddate);
        tv_rdate = itemView.findViewById(R.id.tvexpiry);
        iv_edit = itemView.findViewById(R.id.ivEdit);
        iv_renew = itemView.findViewById(R.id.ivRenew);
        iv_view= itemView.findViewById(R.id.ivView);
        tv_closedlabel = itemView.findViewById(R.id.tv_closedlabel);
    }

    /**
     * getRenewal_show and getActuals_status must be non-null, and the status must be numeric, or
     * this throws. Visibility changes only for renewal_show "0" with status 2 or 3 and for "1"
     * with status 0 or 1, and other cases keep the previous visibility. For example, "1" with
     * status 0 shows renew and edit and hides view while keeping its space.
     */
    public void setGenreTitle(RequestModel model) {

        if (model.getRenewal_show().equalsIgnoreCase("0")) {
            if (Integer.parseInt(model.getActuals_status()) == 2)  {
                iv_renew.setVisibility(View.INVISIBLE);
                iv_edit.setVisibility(View.INVISIBLE);
                iv_view.setVisibility(View.VISIBLE);

            }
            else if (Integer.parseInt(model.getActuals_status()) == 3) {
                iv_renew.setVisibility(View.INVISIBLE);
                iv_edit.setVisibility(View.INVISIBLE);
                iv_view.setVisibility(View.VISIBLE);
            }
        }else if (model.getRenewal_show().equalsIgnoreCase("1")) {
            if (Integer.parseInt(model.getActuals_status()) == 1 || Integer.parseInt(model.getActuals_status()) == 0) {
                iv_renew.setVisibility(View.VISIBLE);
                iv_edit.setVisibility(View.VISIBLE);
                iv_view.setVisibility(View.INVISIBLE);
            }
        }

        if(model.getRequested_by()!=null && model.getRequested_by().length()!=0){
            tv_requested.setText(model.getRequested_by());
        }else {
            tv_requested.setText("");
        }
        if(model.getStatus()!=null && model.getStatus().length()!=0){
            tv_status.setText(model.getStatus());
        }else {
            tv_status.setText("");
        }
        // Always shows the approved date, without the status-based choice and label that
        // GenreAdapter applies to tv_cdate.
        if(model.getApproved_date()!=null && model.getApproved_date().length()!=0){
            tv_cdate.setText(model.getApproved_date());
        }else {
            tv_cdate.setText("");
        }
        if(model.getApplication_date()!=null && model.getApplication_date().length()!=0){
            tv_mdate.setText(model.getApplication_date());
        }else {
            tv_mdate.setText("");
        }
        // Puts the updated date into the view that GenreAdapter fills with the renewal date.
        if(model.getUpdated_date()!=null && model.getUpdated_date().length()!=0){
            tv_rdate.setText(model.getUpdated_date());
        }else {
            tv_rdate.setText("");
        }
    }
}
