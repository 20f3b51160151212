/*
 * Shows each MemberModel in the given list as a row with its name and relation, reading the list
 * at bind time so rows follow whatever the list currently holds.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.MemberModel;

import java.util.ArrayList;

public class AddFamilyNamesAdapter extends RecyclerView.Adapter<AddFamilyNamesAdapter.ViewHolder> {
    public Context context;
    public ArrayList<MemberModel> memberModelArrayList;


    /**
     * Keeps the caller's list reference. Changes the caller makes to that list show only after the
     * adapter is notified.
     */
    public AddFamilyNamesAdapter(Context context, ArrayList<MemberModel> memberModelArrayList) {
        this.context = context;
        this.memberModelArrayList = memberModelArrayList;


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_addfamilynamesadapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Only name and relation are shown, and the row has no click handling.
        holder.tv_member.setText(memberModelArrayList.get(position).getName());
        holder.tv_relation.setText(memberModelArrayList.get(position).getRelation());
    }

    @Override
    public int getItemCount() {
        return memberModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_member, tv_relation;
        private LinearLayout ln_filename, ln_subcat;
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_member = itemView.findViewById(R.id.tv_name);
            tv_relation = itemView.findViewById(R.id.tv_relation);
            // The cast requires the inflated layout's root to be a LinearLayout; any other root
            // type throws ClassCastException here.
            linearLayout = (LinearLayout) itemView;
        }
    }
}
