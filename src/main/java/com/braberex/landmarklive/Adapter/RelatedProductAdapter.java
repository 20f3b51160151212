/*
 * Shows marketplace posts as related-product rows, each with an image, a name and a price. Each
 * bind takes the post at the position and loads the URL of its first ad image into the image view
 * with Picasso. It then shows the name and price only when they are non-empty. Taps on the image
 * and on the details area both report the post, the whole list and the position to the caller's
 * onBtnClickListener.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.GetMarketPlacePostListResModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RelatedProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "RelatedProductAdapter";
    Context mContext;
    /**
     * Replaced by the caller's list in the constructor; binding and counting read that shared
     * list.
     */
    ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> marketPlacePostList = new ArrayList<>();
    onBtnClickListener onBtnClickListener;

    /**
     * The argument order differs from the job adapter: list first, then context, then listener.
     */
    public RelatedProductAdapter(ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> marketPlacePostList, Context mContext,
                                 onBtnClickListener onBtnClickListener) {
        this.marketPlacePostList = marketPlacePostList;
        this.mContext = mContext;
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_related_products, parent, false);
        return new RelatedProductAdapter.OriginalViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder productHolder = (OriginalViewHolder) holder;
            final GetMarketPlacePostListResModel.GetMarketPlacePostResModel mModelLIst = marketPlacePostList.get(position);
            // Stays null when the post has no images; otherwise it holds the first image's URL.
            String imaheUrl = null;
            if (mModelLIst.getAd_images() != null && mModelLIst.getAd_images().size() > 0) {
                 // Only index 0 is read, so a post with three images shows just the first. The
                 // element is cast to the image model to reach its URL.
                 imaheUrl=((GetMarketPlacePostListResModel.GetMarketPlacePostResModel.MarketPlaceImageResModel)
                         mModelLIst.getAd_images().get(0)).getImg_url();

            }

            // Picasso loads asynchronously into the view, and the load is issued on every bind, so
            // a recycled row gets a fresh request for its new post.
            Picasso.get().load(imaheUrl).into(productHolder.ivProduct);
            Log.e("Image-----",""+imaheUrl);
            String productName = mModelLIst.getName();
            String price = mModelLIst.getPrice();
            Log.e("BaseUrlImage---",""+imaheUrl);

            // Visibility is set in both branches so a recycled row does not keep a previous post's
            // hidden or shown state.
            if (productName != null && productName.length() > 0) {
                productHolder.tvProductName.setText(productName);
                productHolder.tvProductName.setVisibility(View.VISIBLE);
            } else {
                productHolder.tvProductName.setVisibility(View.GONE);
            }

            if (price != null && price.length() > 0) {
                productHolder.tvProductPrice.setText(price);
                productHolder.tvProductPrice.setVisibility(View.VISIBLE);
            } else {
                productHolder.tvProductPrice.setVisibility(View.GONE);
            }

            // The listener captures this bind's post and position, so a tap reports the post that
            // was shown when the row was bound.
            productHolder.ivProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBtnClickListener.onImageClick(mModelLIst,marketPlacePostList,position);
                }
            });

            // The details area reports the same three values as the image tap, through a separate
            // callback.
            productHolder.rlDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBtnClickListener.onDetailsClick(mModelLIst,marketPlacePostList,position);
                }
            });


        }
    }


    @Override
    public int getItemCount() {
        // Logs the size on every call; RecyclerView calls this often during layout.
        Log.e(TAG,"Sizee----"+marketPlacePostList.size());
        return marketPlacePostList.size();
    }

    /**
     * Holds the four views of rv_related_products, looked up once when the holder is created.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder {

        TextView tvProductName, tvProductPrice;
        ImageView ivProduct;
        RelativeLayout rlDetails;


        public OriginalViewHolder(View view) {
            super(view);
            ivProduct = view.findViewById(R.id.ivProduct);
            tvProductName = view.findViewById(R.id.tvProductName);
            tvProductPrice = view.findViewById(R.id.tvProductPrice);
            rlDetails = view.findViewById(R.id.rlDetails);
        }
    }


    /**
     * The image and details callbacks carry the same arguments, so the caller can tell the two
     * taps apart only by which method runs.
     */
    public interface onBtnClickListener {
        void onImageClick(GetMarketPlacePostListResModel.GetMarketPlacePostResModel mModelLIst,
                          ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> marketPlacePostList, int position);
        void onDetailsClick(GetMarketPlacePostListResModel.GetMarketPlacePostResModel mModelLIst,
                            ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> marketPlacePostList, int position);
    }
}
