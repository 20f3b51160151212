/*
 * Shows one mixed list in which each RecyclerViewItem is either a header row or an item row. A
 * header row shows a member's name and remarks; an item row shows a category's date, name and
 * status. getItemViewType maps the item's stored type to one of four constants. onCreateViewHolder
 * inflates a layout for the header and item types, and onBindViewHolder fills the holder according
 * to its class. The items list is read by position throughout, so its order alone sets the order
 * in which rows appear.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.Category;
import com.braberex.landmarklive.model.MemberModel;
import com.braberex.landmarklive.model.RecyclerViewItem;

import java.util.ArrayList;

public class SahyogRequestAdapterLatest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by the caller's list in the constructor; every lookup below reads that shared list
     * by position.
     */
    ArrayList<RecyclerViewItem> items = new ArrayList<>();
    /**
     * Scratch field: each header bind overwrites memberModel, as each item bind overwrites
     * category, so each holds only the last bound value.
     */
    MemberModel memberModel;
    Category category;
    Context context;

    public SahyogRequestAdapterLatest(Context context, ArrayList<RecyclerViewItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * These values must equal the numbers RecyclerViewItem.getType returns, since getItemViewType
     * compares against them.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_SUBTOTAL = 2;
    public static final int TYPE_TOTAL = 3;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only TYPE_HEADER and TYPE_ITEM have layouts.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sadharmirequest, parent, false);
            return new MemberViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
            return new CategoryViewHolder(view);
        }

        // Any other view type, including TYPE_SUBTOTAL and TYPE_TOTAL, ends here. For example, an
        // item whose getType is 2 makes row creation throw.
        throw new RuntimeException(
                "there is no type that matches the type " + viewType + " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MemberViewHolder) {
            MemberViewHolder newHolder = (MemberViewHolder) holder;
            // Header rows read the member of the item at this position.
            memberModel = items.get(position).getMemberModel();
            newHolder.tv_member.setText(memberModel.getName());
            newHolder.tv_message.setText(memberModel.getRemarks());
        } else if (holder instanceof CategoryViewHolder) {
            // Item rows read the category of the item at this position; the member of that item is
            // not used.
            category = items.get(position).getCategory();
            CategoryViewHolder newHolder = (CategoryViewHolder) holder;
            newHolder.tv_date.setText(category.getDate());
            newHolder.tv_category.setText(category.getName());
            newHolder.tv_status.setText(category.getStatus());
        }

    }


    @Override
    public int getItemCount() {
        Log.e("items---", "" + items.size());
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Any stored type other than 0, 1 or 2 falls through to TYPE_TOTAL, so a type of 5 is
        // reported as 3.
        if (items.get(position).getType() == TYPE_HEADER) {
            return TYPE_HEADER;
        } else if (items.get(position).getType() == TYPE_ITEM) {
            return TYPE_ITEM;
        } else if (items.get(position).getType() == TYPE_SUBTOTAL) {
            return TYPE_SUBTOTAL;
        } else {
            return TYPE_TOTAL;
        }
    }


    private RecyclerViewItem getItem(int position) {
        return items.get(position);
    }


    /**
     * Only tv_member and tv_message are looked up from item_sadharmirequest; the other view fields
     * are never assigned here.
     */
    public class MemberViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_member, tv_message;
        private LinearLayout ln_filename;
        private TextView tv_files, tv_category, tv_date, tv_status, tv_subcategory;
        private LinearLayout ln_subcat;

        public MemberViewHolder(View view) {
            super(view);
            tv_member = view.findViewById(R.id.tv_member);
            tv_message = view.findViewById(R.id.tv_message);
        }
    }

    /**
     * Holds the three text views of item_category that an item-row bind fills.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_category, tv_date, tv_status;

        public CategoryViewHolder(View view) {
            super(view);
            tv_category = view.findViewById(R.id.tv_category);
            tv_date = view.findViewById(R.id.tv_date);
            tv_status = view.findViewById(R.id.tv_status);
        }

    }

}
