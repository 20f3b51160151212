/*
 * Shows market-place posts as rows with an image and a name, loading each image from the post's
 * ad_image string with Picasso. Every row uses the rv_product_list layout and one holder type. A
 * tap on a row hands the whole list and the tapped position to the onBtnClickListener given to the
 * constructor. The constructor keeps the caller's list object rather than a copy.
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

public class TradeCenterProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
   private static  final String TAG = TradeCenterProductListAdapter.class.getSimpleName();
    onBtnClickListener mBtnListener;
    private ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel>productList = new ArrayList<>();



    public TradeCenterProductListAdapter(Context context, ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> productList,

                                         onBtnClickListener mBtnListener) {
        this.context = context;
        this.productList = productList;
        this.mBtnListener = mBtnListener;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_product_list, parent, false);
        return new OriginalViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof OriginalViewHolder) {

            final GetMarketPlacePostListResModel.GetMarketPlacePostResModel getMarketPlacePostResModel = productList.get(position);

            final OriginalViewHolder holder1 = (OriginalViewHolder) holder;
            String strName = getMarketPlacePostResModel.getName();
            String strImage = null;

            // strImage stays null unless ad_image is non-null and non-empty, so the check below
            // covers both cases at once.
            if (getMarketPlacePostResModel.getAd_image()!= null && getMarketPlacePostResModel.getAd_image().length() > 0) {
                strImage = getMarketPlacePostResModel.getAd_image();
            }

            if (strImage != null && strImage.length() > 0) {
                Log.e("strImage--", "" + strImage);
                Picasso.get().load(strImage)

                        .into(holder1.cvImage);

            } else {
                // Cancels any load still pending for this recycled ImageView and clears it, so an
                // image meant for an earlier row can neither remain nor arrive late.
                Picasso.get().cancelRequest(holder1.cvImage);
                holder1.cvImage.setImageDrawable(null);
            }

            // A null or empty name is written as empty text so the recycled row drops the previous
            // name.
            if (strName != null && strName.length() > 0) {
                holder1.tvName.setText(strName);
            } else {
                holder1.tvName.setText("");
            }

            holder1.rlProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound, together with the
                    // full list, so the receiver looks the post up itself.
                    mBtnListener.onBtnClick(productList,position);
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        return productList.size();

    }


    public class OriginalViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName, tvCount;
        ImageView cvImage;
        RelativeLayout rlProduct;


        public OriginalViewHolder(View itemView) {
            super(itemView);

            cvImage= itemView.findViewById(R.id.cvImage);
            tvName = itemView.findViewById(R.id.tvName);
            tvCount= itemView.findViewById(R.id.tvCount);
            // The row's click target is found by the id rlChat.
            rlProduct= (RelativeLayout)itemView. findViewById(R.id.rlChat);

        }
    }

    /**
     * Callback for row taps; Pos indexes into the productList passed with it.
     */
    public interface onBtnClickListener {
        public void onBtnClick( ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel> productList,int Pos);
    }

}
