/*
 * Adapter for the expandable request list: groups are Genre objects whose title is a JSON string,
 * and children are Category entries. Group rows inflate item_genereheader and decode the title
 * into a RequestModel with Gson. From it they set the action icon visibility, the date and label
 * that depend on status, and the other text fields. Child rows inflate item_generecategory, fill
 * their views straight from the Category, and then pick the date label from the numeric actual
 * status. Both binders parse status strings with Integer.parseInt, so a null or non-numeric status
 * throws NumberFormatException.
 */
package com.braberex.landmarklive.expandable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.Category;
import com.braberex.landmarklive.model.RequestModel;
import com.google.gson.Gson;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class GenreAdapter extends ExpandableRecyclerViewAdapter<GenreViewHolder, ArtistViewHolder> {


    /**
     * Groups must be Genre instances, because both binders cast to Genre.
     */
    public GenreAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    @Override
    public GenreViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_genereheader, parent, false);
        return new GenreViewHolder(view);
    }

    @Override
    public ArtistViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_generecategory, parent, false);
        return new ArtistViewHolder(view);
    }

    @Override
    public void onBindChildViewHolder(ArtistViewHolder holder, int flatPosition,ExpandableGroup group, int childIndex) {
        // childIndex indexes the group's own item list, not the flat adapter position.
        Category artist = ((Genre) group).getItems().get(childIndex);
        holder.tv_category.setText(artist.getName());
        holder.tv_create.setText(artist.getApplication_date());
        holder.tv_status.setText(artist.getStatus());
        // The closed date is the default; the status branches below may replace it with the
        // approved date or an empty string.
        holder.tv_update.setText(artist.getClosed_date());
        holder.tv_member.setText(artist.getMembername());

        // actual_status chooses the label for tv_update. Status 1 (Approved) and 2 (Rejected) show
        // the approved date, while 3 (Closed), 4 (Not Renewed) and 5 (Renewed) show the closed
        // date. Any other value keeps the label from the previously bound row and the closed date
        // set above. For example, status 2 with an empty approved date shows "Rejected Date : "
        // and a blank value.
        if (Integer.parseInt(artist.getActual_status())==2) {
            holder.tv_closed_label.setText("Rejected Date : ");
            if (artist.getApproved_date() != null && artist.getApproved_date().length() != 0) {
                holder.tv_update.setText(artist.getApproved_date());
            } else {
                holder.tv_update.setText("");
            }
        }
        else if (Integer.parseInt(artist.getActual_status())==3) {
            holder.tv_closed_label.setText("Closed Date : ");
            if (artist.getClosed_date() != null && artist.getClosed_date().length() != 0) {
                holder.tv_update.setText(artist.getClosed_date());
            } else {
                holder.tv_update.setText("");
            }
        }

        else if (Integer.parseInt(artist.getActual_status())==4) {
            holder.tv_closed_label.setText("Not Renewed Date : ");
            if (artist.getClosed_date() != null && artist.getClosed_date().length() != 0) {
                holder.tv_update.setText(artist.getClosed_date());
            } else {
                holder.tv_update.setText("");
            }
        }

        else if (Integer.parseInt(artist.getActual_status()) == 1) {
            holder.tv_closed_label.setText("Approved Date : ");
            if (artist.getApproved_date() != null && artist.getApproved_date().length() != 0) {
                holder.tv_update.setText(artist.getApproved_date());
            } else {
                holder.tv_update.setText("");
            }
        }
        else if (Integer.parseInt(artist.getActual_status()) == 5) {
            holder.tv_closed_label.setText("Renewed Date : ");
            if (artist.getClosed_date() != null && artist.getClosed_date().length() != 0) {
                holder.tv_update.setText(artist.getClosed_date());
            } else {
                holder.tv_update.setText("");
            }
        }
    }


    @Override
    public void onBindGroupViewHolder(GenreViewHolder holder, int flatPosition, ExpandableGroup group) {
        String title = ((Genre)group).getTitle();
        // The group title carries the whole request as JSON and is decoded again on every bind, so
        // an invalid title fails here each time the row is shown.
        RequestModel model = new Gson().fromJson(title, RequestModel.class);
        // getRenewal_show must not be null. Visibility is only set for renewal_show "0" with
        // status 2 or 3, and for "1" with status 0 or 1. Other combinations keep the visibility
        // from the recycled holder.
        if (model.getRenewal_show().equalsIgnoreCase("0")) {
            if (Integer.parseInt(model.getActuals_status()) == 2)  {
                holder.iv_renew.setVisibility(View.INVISIBLE);
                holder.iv_edit.setVisibility(View.INVISIBLE);
                holder.iv_view.setVisibility(View.VISIBLE);
            }
            else if (Integer.parseInt(model.getActuals_status()) == 3) {
                holder.iv_renew.setVisibility(View.INVISIBLE);
                holder.iv_edit.setVisibility(View.INVISIBLE);
                holder.iv_view.setVisibility(View.VISIBLE);
            }
        }else if (model.getRenewal_show().equalsIgnoreCase("1")) {
            if (Integer.parseInt(model.getActuals_status()) == 1 || Integer.parseInt(model.getActuals_status()) == 0) {
                holder.iv_view.setVisibility(View.INVISIBLE);
                holder.iv_renew.setVisibility(View.VISIBLE);
                holder.iv_edit.setVisibility(View.VISIBLE);
            }
        }

        // Statuses without a branch here keep tv_cdate and its label from a previous bind.
        // For example, status 1 shows the approved date under "Approved Date :".
        if (Integer.parseInt(model.getActuals_status())==2) {
            if(model.getApproved_date()!=null && model.getApproved_date().length()!=0){
                holder.tv_cdate.setText(model.getApproved_date());
            }else {
                holder.tv_cdate.setText("");
            }
            holder.tv_closedlabel.setText("Rejected Date :");
        }
        else if (Integer.parseInt(model.getActuals_status())==3){
            if(model.getClosed_date()!=null&& model.getClosed_date().length()!=0){
                holder.tv_cdate.setText(model.getClosed_date());
            }else {
                holder.tv_cdate.setText("");
            }
            holder.tv_closedlabel.setText("Closed Date :");
        }

        else if (Integer.parseInt(model.getActuals_status())==4) {
            if(model.getClosed_date()!=null && model.getClosed_date().length()!=0){
                holder.tv_cdate.setText(model.getClosed_date());
            }else {
                holder.tv_cdate.setText("");
            }
            holder.tv_closedlabel.setText("Not Renewed Date :");
        }
        else if (Integer.parseInt(model.getActuals_status())==1) {
            if(model.getApproved_date()!=null && model.getApproved_date().length()!=0){
                holder.tv_cdate.setText(model.getApproved_date());
            }else {
                holder.tv_cdate.setText("");
            }
            holder.tv_closedlabel.setText("Approved Date :");
        }
        else if (Integer.parseInt(model.getActuals_status())==5) {
            if(model.getClosed_date()!=null && model.getClosed_date().length()!=0){
                holder.tv_cdate.setText(model.getClosed_date());
            }else {
                holder.tv_cdate.setText("");
            }
            holder.tv_closedlabel.setText("Renewed Date :");
        }

        // Unlike the status branches above, these four fields are always rewritten, so none of
        // them keeps text from a recycled row.
        if(model.getRequested_by()!=null && model.getRequested_by().length()!=0){
            holder.tv_requested.setText(model.getRequested_by());
        }else {
            holder.tv_requested.setText("");
        }

        if(model.getStatus()!=null && model.getStatus().length()!=0){
            holder.tv_status.setText(model.getStatus());
        }else {
            holder.tv_status.setText("");
        }
        if(model.getApplication_date()!=null && model.getApplication_date().length()!=0){
            holder.tv_mdate.setText(model.getApplication_date());
        }else {
            holder.tv_mdate.setText("");
        }
        // tv_rdate shows the renewal date here, while GenreViewHolder.setGenreTitle fills the same
        // view with the updated date.
        if(model.getRenewal_date()!=null && model.getRenewal_date().length()!=0){
            holder.tv_rdate.setText(model.getRenewal_date());
        }else {
            holder.tv_rdate.setText("");
        }
    }
}
