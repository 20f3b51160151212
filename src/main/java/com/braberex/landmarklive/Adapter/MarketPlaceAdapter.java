/*
 * Shows marketplace posts in a RecyclerView, one rv_marketplace row per post, and passes taps on a
 * row to the caller's onBtnClickListener along with the shown list and the row position. Rows are
 * drawn from marketPlacePostList, which is the same list object the caller hands in.
 * tempMarketPlaceList is a copy taken once in the constructor and is the source for every filter
 * pass. The filter matches typed text against each post's keywords, then clears and refills the
 * shown list in place and redraws every row, so the caller's list object changes as well. Edit
 * controls show only when the adapter was built with isEdit and the post reports it can be edited.
 * Reply shows only when a non-empty strPFCNO was given.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.GetMarketPlacePostListResModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MarketPlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private static final String TAG = "MarketPlaceAdapter";
    /**
     * Rows are read from this list, and any position handed to a callback indexes into it. The
     * constructor replaces it with the caller's own list, so refilling it during filtering also
     * changes the caller's list.
     */
    ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> marketPlacePostList = new ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel>();
    /**
     * Every filter pass reads from this snapshot, so clearing the filter brings back all posts
     * even after the shown list was cut down. Posts added to the caller's list after construction
     * are not in it.
     */
    ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> tempMarketPlaceList = new ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel>();
    Context mContext;
    onBtnClickListener onBtnClickListener;
    /**
     * A non-empty value shows the reply control on every row. A null or empty value hides it on
     * every row.
     */
    String strPFCNO;
    /**
     * Edit and delete controls show only when this flag and the post's own can-edit flag are both
     * true.
     */
    boolean isEdit = false;

    public MarketPlaceAdapter(ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> marketPlacePostList, Context context, onBtnClickListener btnClickListener, String strPFCNO, boolean isEdit) {
        this.marketPlacePostList = marketPlacePostList;
        // The copy is taken before any filtering, so it holds the full set of posts. Filtering
        // never changes it.
        tempMarketPlaceList = new ArrayList<>(marketPlacePostList);
        this.mContext = context;
        this.onBtnClickListener = btnClickListener;
        this.strPFCNO = strPFCNO;
        this.isEdit = isEdit;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_marketplace, parent, false);

        return new OriginalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder mViewHolder = (OriginalViewHolder) holder;
            // position points into the shown list, which may be a filtered subset of the snapshot.
            final GetMarketPlacePostListResModel.GetMarketPlacePostResModel mModelLIst = marketPlacePostList.get(position);

            // Only the first image of a post is loaded. With a null or empty image list, the URL
            // stays null.
            String strImageUrl = null;
            if (mModelLIst.getAd_images() != null && mModelLIst.getAd_images().size() > 0) {
                strImageUrl = mModelLIst.getAd_images().get(0).getImg_url();
            }

            Picasso.get().load(strImageUrl).into(mViewHolder.ivProductImage);
            Log.e("Image-----", "" + strImageUrl);

            String strName = mModelLIst.getName();
            mModelLIst.getPfc_no();
            String strPFcHead = mModelLIst.getFamily_head();
            String strPostBy = mModelLIst.getPosted_by();
            String strDesc = mModelLIst.getDescription();
            String strSimilarKeywords = mModelLIst.getKeywords();
            String strPostDate = mModelLIst.getPosted_date();
            String strPrice = mModelLIst.getPrice();

            Log.e("BaseUrlImage---", "" + strImageUrl);

            // Each value is shown with ": " in front of it.
            mViewHolder.tvPrductName.setText(": " + strName);
            mViewHolder.tvProductDesc.setText(": " + strDesc);
            mViewHolder.tvKeywords.setText(": " + strSimilarKeywords);

            // The row is made visible again first because a recycled holder may still be hidden
            // from an earlier post. The else branch below hides it when needed.
            mViewHolder.llPostedBy.setVisibility(View.VISIBLE);
            // The poster's name comes first, the family head is used only when there is no poster
            // name, and the row is hidden when both are null or empty. For example, a null poster
            // with family head "Rao" shows ": Rao".
            if (strPostBy != null && strPostBy.length() > 0) {
                mViewHolder.tvPostBy.setText(strPostBy);
                mViewHolder.tvPfcHeadName.setText(": " + strPostBy);
            } else if (strPFcHead != null && strPFcHead.length() > 0) {
                mViewHolder.tvPostBy.setText(": " + strPFcHead);
            } else {
                mViewHolder.llPostedBy.setVisibility(View.GONE);
            }

            mViewHolder.tvPostDate.setText(strPostDate);

            // This is not the final state; the isEdit block below always sets the visibility of
            // this control.
            mViewHolder.lledit.setVisibility(View.VISIBLE);

            if (strPFCNO != null && strPFCNO.length() > 0) {
                mViewHolder.llReply.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.llReply.setVisibility(View.GONE);
            }

            // The price row is made visible first because a recycled holder may have hidden it for
            // an earlier post without a price.
            mViewHolder.llPrice.setVisibility(View.VISIBLE);
            if (strPrice != null && strPrice.length() > 0) {
                mViewHolder.tvPrice.setText(": " + strPrice);
            } else {
                mViewHolder.llPrice.setVisibility(View.GONE);
            }

            // For example, isEdit true with can_edit false hides the controls, and isEdit false
            // hides them whatever the post says.
            if (isEdit) {
                if (mModelLIst.isCan_edit()) {
                    mViewHolder.lledit.setVisibility(View.VISIBLE);
                } else {
                    mViewHolder.lledit.setVisibility(View.GONE);
                }
            } else {
                mViewHolder.lledit.setVisibility(View.GONE);
            }


            // Each listener keeps the position and model from this bind and passes the shown list.
            // After a filter, the position matches the filtered list, not the snapshot.
            mViewHolder.llReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBtnClickListener.onReplyClick(marketPlacePostList, position);
                }
            });

            mViewHolder.ivProductImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBtnClickListener.onImageClick(mModelLIst, marketPlacePostList, position);
                }
            });


            mViewHolder.llDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBtnClickListener.onDetailsClick(mModelLIst, marketPlacePostList, position);
                }
            });

            mViewHolder.ivDeleteProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBtnClickListener.onDeleteClick(mModelLIst, marketPlacePostList, position);
                }
            });
            mViewHolder.ivEditProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBtnClickListener.onEditClick(mModelLIst, marketPlacePostList, position);
                }
            });
            mViewHolder.tvSellerProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBtnClickListener.onProfileClick(mModelLIst, marketPlacePostList, position);
                }
            });


            // The "more" text leads to the same details callback as the details row.
            mViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBtnClickListener.onDetailsClick(mModelLIst, marketPlacePostList, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The size is logged each time RecyclerView asks for the count.
        Log.e(TAG, "Sizee----" + marketPlacePostList.size());
        return marketPlacePostList.size();
    }

    /**
     * Finds every child view of one row once, when the row is inflated, so binding does not search
     * the layout again.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {

        ImageView ivDownloadImage, ivProductImage, ivEditProfile, ivDeleteProfile;
        TextView tvPostBy, tvPrductName, tvProductDesc, tvPfcHeadName, tvPostDate, tvKeywords, tvSellerProfile, tvMore, tvPrice;
        LinearLayout llPostedBy, llItemName, llItemDesc, llPfcHeadName, llPostDate, llReply, llDetails, lledit, llItemKeywords, llPrice;

        public OriginalViewHolder(View view) {
            super(view);
            ivDownloadImage = view.findViewById(R.id.ivDownloadImage);
            tvPostBy = view.findViewById(R.id.tvPostBy);
            ivProductImage = view.findViewById(R.id.ivProductImage);
            llPostedBy = view.findViewById(R.id.llPostedBy);
            llItemName = view.findViewById(R.id.llItemName);
            tvPrductName = view.findViewById(R.id.tvPrductName);
            llItemDesc = view.findViewById(R.id.llItemDesc);
            tvProductDesc = view.findViewById(R.id.tvProductDesc);
            llPfcHeadName = view.findViewById(R.id.llPfcHeadName);
            tvPfcHeadName = view.findViewById(R.id.tvPfcHeadName);
            llPostDate = view.findViewById(R.id.llPostDate);
            tvPostDate = view.findViewById(R.id.tvPostDate);
            llReply = view.findViewById(R.id.llReply);
            llDetails = view.findViewById(R.id.llDetails);
            lledit = view.findViewById(R.id.lledit);
            ivEditProfile = view.findViewById(R.id.ivEditProfile);
            ivDeleteProfile = view.findViewById(R.id.ivDeleteProfile);
            llItemKeywords = view.findViewById(R.id.llItemKeywords);
            tvKeywords = view.findViewById(R.id.tvKeywords);
            tvSellerProfile = view.findViewById(R.id.tvSellerProfile);
            tvMore = view.findViewById(R.id.tvMore);
            tvPrice = view.findViewById(R.id.tvPrice);
            llPrice = view.findViewById(R.id.llPrice);
        }
    }

    /**
     * The same Filter instance is returned on every call.
     */
    @Override
    public Filter getFilter() {
        return jobFilter;
    }

    /**
     * Filter runs performFiltering on a worker thread and then publishResults on the UI thread.
     * Only publishResults touches the shown list.
     */
    private Filter jobFilter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> filteredList = new ArrayList<>();

            // A null or zero-length query gives back every post in the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(tempMarketPlaceList);
            } else {

                // The query is lowercased and trimmed, then matched as a substring anywhere in the
                // lowercased keywords. For example, " Sofa " becomes "sofa" and matches "Leather
                // SOFA set". A query of only spaces trims to an empty pattern, which matches every
                // post.
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (GetMarketPlacePostListResModel.GetMarketPlacePostResModel item : tempMarketPlaceList) {
                    if (item.getKeywords().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The list is cleared and refilled in place rather than replaced, so the same list
            // object stays shared with the caller and with click callbacks. notifyDataSetChanged
            // then rebinds every row.
            marketPlacePostList.clear();
            marketPlacePostList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Callbacks for row taps. The list passed to each one is the shown list, and the position is
     * the row's index in it.
     */
    public interface onBtnClickListener {
        void onReplyClick(ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mData, int pos);

        void onDetailsClick(GetMarketPlacePostListResModel.GetMarketPlacePostResModel mData, ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mDataArray, int pos);

        void onDeleteClick(GetMarketPlacePostListResModel.GetMarketPlacePostResModel mData, ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mDataArray, int pos);

        void onEditClick(GetMarketPlacePostListResModel.GetMarketPlacePostResModel mData, ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> mDataArray, int pos);

        void onImageClick(GetMarketPlacePostListResModel.GetMarketPlacePostResModel mData, ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> marketPlacePostList, int position);

        void onProfileClick(GetMarketPlacePostListResModel.GetMarketPlacePostResModel mData, ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> marketPlacePostList, int position);
    }

}
