/*
 * Binds a two-level list of SectionHeader groups and their Child rows, each drawn as a checkbox,
 * through the intrusoft sectioned RecyclerView base adapter. Tick states are read from the model:
 * isSelected for a section and isState for a child. Clicks are not written back to the model here.
 * Instead, every click is forwarded to an onCheckBoxClick listener, which the constructor obtains
 * by casting the Context. The listener can update the model and push it back through setSection or
 * setSectionItemList; both call notifyDataSetChanged so the views redraw from the new state.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.Child;
import com.braberex.landmarklive.model.SectionHeader;
import com.intrusoft.sectionedrecyclerview.SectionRecyclerViewAdapter;

import java.util.List;

public class AdapterSectionRecycler extends SectionRecyclerViewAdapter<SectionHeader, Child, AdapterSectionRecycler.SectionViewHolder, AdapterSectionRecycler.ChildViewHolder> {


    public List<SectionHeader> sectionItemList;
    Context context;

    public interface onCheckBoxClick {
        /**
         * choice is 0 for a section header and 1 for a child. For a header, childPOsition is 0 and
         * status and remarks are empty strings. For a child, they carry the Child's status and
         * remarks.
         */
        void onItemClick(int choice, int position, int childPOsition, boolean bChecked, String status, String remarks);
    }

    public SectionHeader getSection(int position) {
        return sectionItemList.get(position);
    }

    /**
     * Replaces one section in place, then redraws the whole list rather than only that section.
     */
    public void setSection(SectionHeader section, int position) {
        this.sectionItemList.set(position, section);
        notifyDataSetChanged();
    }

    View view1;

    public onCheckBoxClick onCheckBoxClickListner;

    public void onCheckBoxClickListner(onCheckBoxClick listner) {
        this.onCheckBoxClickListner = listner;
    }

    /**
     * The Context must implement onCheckBoxClick, or the cast throws ClassCastException while the
     * adapter is being built.
     */
    public AdapterSectionRecycler(Context context, List<SectionHeader> sectionItemList) {
        super(context, sectionItemList);
        this.sectionItemList = sectionItemList;
        this.context = context;
        onCheckBoxClickListner((onCheckBoxClick) context);
    }

    /**
     * Replaces the list that getSection, setSection and the bind methods' tick lookups read from,
     * then asks for a full redraw.
     */
    public void setSectionItemList(List<SectionHeader> sectionItemList) {
        this.sectionItemList = sectionItemList;
        Log.e("TAG", "" + sectionItemList.size());
        Log.e("notify", "notify data set change");
        notifyDataSetChanged();
    }

    @Override
    public AdapterSectionRecycler.SectionViewHolder onCreateSectionViewHolder(ViewGroup sectionViewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sectionheader, sectionViewGroup, false);
        return new AdapterSectionRecycler.SectionViewHolder(view);
    }

    @Override
    public AdapterSectionRecycler.ChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        view1 = LayoutInflater.from(context).inflate(R.layout.item_sectionchild, childViewGroup, false);
        return new AdapterSectionRecycler.ChildViewHolder(view1);
    }

    @Override
    public void onBindSectionViewHolder(SectionViewHolder sectionViewHolder, int sectionPosition, SectionHeader section) {
        sectionViewHolder.name.setVisibility(View.VISIBLE);
        sectionViewHolder.name.setText(section.sectionText);
        // The tick comes from the adapter's own list at sectionPosition rather than from the
        // section argument, so both must describe the same data.
        sectionViewHolder.name.setChecked(sectionItemList.get(sectionPosition).isSelected());
        sectionViewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // The CheckBox has already toggled when onClick fires, so isChecked passes on the
                // state the user just chose.
                onCheckBoxClickListner.onItemClick(0, sectionPosition, 0, checkBox.isChecked(), "", "");
            }
        });
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder childViewHolder, int sectionPosition, int childPosition, Child child) {
        childViewHolder.name.setVisibility(View.VISIBLE);
        childViewHolder.name.setText(child.getName());
        // Looks up the child through sectionItemList by both positions instead of using the child
        // argument, so the stored state drives the tick even on a recycled view.
        childViewHolder.name.setChecked(sectionItemList.get(sectionPosition).getChildItems().get(childPosition).isState());
        childViewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                onCheckBoxClickListner.onItemClick(1, sectionPosition, childPosition, checkBox.isChecked(), child.status, child.remarks);
            }
        });
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        CheckBox name;

        public SectionViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.section);
        }
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        CheckBox name;
        public ChildViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.child);
        }
    }
}
