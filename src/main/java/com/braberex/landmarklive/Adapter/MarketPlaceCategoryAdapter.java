/*
 * Shows marketplace categories in a RecyclerView using rv_category rows. Each row shows a name
 * with an optional product count and an icon loaded by Picasso. A tap on the card is passed to
 * onBtnClickListener with the list and the row position. The list given to the constructor is kept
 * and read directly, and nothing here filters or changes it.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.MarketPlaceCategoryResModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MarketPlaceCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The tag is "MarketPlaceAdapter", so log lines from this adapter share that tag with the post
     * adapter.
     */
    private static final String TAG = "MarketPlaceAdapter";
    ArrayList<MarketPlaceCategoryResModel.MarketPlaceCategoryResModelList> marketPlaceCategoryList = new ArrayList<MarketPlaceCategoryResModel.MarketPlaceCategoryResModelList>();
    Context mContext;
    onBtnClickListener onBtnClickListener;

    public MarketPlaceCategoryAdapter(ArrayList<MarketPlaceCategoryResModel.MarketPlaceCategoryResModelList> marketPlaceCategoryList, Context context, onBtnClickListener btnClickListener) {
        this.marketPlaceCategoryList = marketPlaceCategoryList;
        this.mContext = context;
        this.onBtnClickListener = btnClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_category, parent, false);

        return new OriginalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder mViewHolder = (OriginalViewHolder) holder;
            final MarketPlaceCategoryResModel.MarketPlaceCategoryResModelList mModelLIst = marketPlaceCategoryList.get(position);

            String strPFcHead = mModelLIst.getName();
            String strCatImg = mModelLIst.getIcon_img();
            // The count suffix stays empty unless product_cnt is non-empty. For example, "12"
            // gives "(12)", and a name of "Books" then shows as "Books(12)", with no space between
            // them.
            String strCount = "";

            if (mModelLIst.getProduct_cnt() != null) {
                if (mModelLIst.getProduct_cnt().length() > 0) {
                    strCount = "(" + mModelLIst.getProduct_cnt() + ")";
                }
            }

            // The label is cleared, then set only for a non-empty name.
            mViewHolder.tvPrductName.setText("");
            if (strPFcHead != null) {
                if (strPFcHead.length() > 0) {
                    mViewHolder.tvPrductName.setText(strPFcHead + strCount);
                }
            }

            // The icon is cleared, then requested only for a non-empty URL.
            Picasso.get().cancelRequest(mViewHolder.ivCat);
            // Cancelling first stops an image still loading for this recycled view's earlier
            // category from showing up later. Clearing the drawable leaves the icon blank when the
            // URL is null or empty.
            mViewHolder.ivCat.setImageDrawable(null);
            if (strCatImg != null) {
                if (strCatImg.length() > 0) {
                    Picasso.get().load(strCatImg).into(mViewHolder.ivCat);
                }
            }

            // The listener keeps the position from this bind and passes the whole category list,
            // so the callback looks up the category by index.
            mViewHolder.cvCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBtnClickListener.onCategoryClick(marketPlaceCategoryList, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The size is logged each time RecyclerView asks for the count.
        Log.e(TAG, "Sizee----" + marketPlaceCategoryList.size());
        return marketPlaceCategoryList.size();
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {

        TextView tvPrductName, tvCount;

        CardView cvCategory;

        ImageView ivCat;

        public OriginalViewHolder(View view) {
            super(view);

            // The name field holds the view with id tvCategory.
            tvPrductName = view.findViewById(R.id.tvCategory);
            cvCategory = view.findViewById(R.id.cvCategory);
            ivCat = view.findViewById(R.id.ivCat);
            tvCount = view.findViewById(R.id.tvCount);
        }
    }

    /**
     * Callback for a category tap, given the full category list and the tapped index.
     */
    public interface onBtnClickListener {
        void onCategoryClick(ArrayList<MarketPlaceCategoryResModel.MarketPlaceCategoryResModelList> mList, int pos);
    }

}
