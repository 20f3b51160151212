/*
 * Lists members as checkboxes and remembers which positions are ticked. Checked state lives in a
 * SparseBooleanArray keyed by position rather than in the views, so each bind sets a recycled
 * checkbox from that map. Every tick change updates the map and reports the member list, the new
 * state and the position to the caller's onBtnClickListener.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.MemberModel;

import java.util.ArrayList;

public class SahyogLoanAdapter extends RecyclerView.Adapter<SahyogLoanAdapter.ViewHolder> {

    Context mContext;
    ArrayList<MemberModel> memberList = new ArrayList<>();
    onBtnClickListener onBtnClickListener;
    /**
     * Positions never touched read as false from SparseBooleanArray.get, so every box starts
     * unticked.
     */
    private final SparseBooleanArray checkedPositions = new SparseBooleanArray();

    public SahyogLoanAdapter(ArrayList<MemberModel> memberList, Context mContext,
                             onBtnClickListener onBtnClickListener) {
        this.memberList = memberList;
        this.mContext = mContext;
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    public SahyogLoanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_sahyog_loan, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.cbName.setVisibility(View.VISIBLE);
            holder.cbName.setText(memberList.get(position).getName());
            // The old listener is removed before setChecked. On a recycled holder, setChecked
            // would otherwise fire the previous row's listener, write the state under that row's
            // position and call the caller back.
            holder.cbName.setOnCheckedChangeListener(null);
            holder.cbName.setChecked(checkedPositions.get(position));
            holder.cbName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                  // put overwrites any earlier value: ticking then unticking position 2 leaves
                  // false stored at key 2.
                  checkedPositions.put(position, b);
                  onBtnClickListener.onCheckboxClick(memberList,b,position);
                }
            });

    }


    @Override
    public int getItemCount() {
        // Row count follows the shared member list.
        return memberList.size();
    }


    /**
     * Each row's only view is the checkbox from rv_sahyog_loan.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
     CheckBox cbName;
     public ViewHolder(View view) {
         super(view);
         cbName = view.findViewById(R.id.cb_section);
     }
 }


    /**
     * Reports the new checked state together with the full list and the position; the caller finds
     * the member by index.
     */
    public interface onBtnClickListener {
        void onCheckboxClick(ArrayList<MemberModel> memberList, boolean isChecked, int position);
    }
}
