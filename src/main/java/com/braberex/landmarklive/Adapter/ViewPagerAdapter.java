/*
 * Builds one ImageView per entry of the caller's list for a ViewPager and reports taps through
 * onBtnClickListener. The list is kept by reference, so the pager shows whatever that list holds,
 * and the caller must notify the adapter after changing it. instantiateItem adds each page to the
 * container, destroyItem removes it, and the ImageView itself serves as the page key.
 */
package com.braberex.landmarklive.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braberex.landmarklive.model.GetMarketPlacePostListResModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One page per ad image. The video entry (id "-1", its URL as img_url) shows a play sign. A tap on
 * any page goes to the listener with the whole list and the page's position.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel.MarketPlaceImageResModel> imageList;
    private onBtnClickListener mBtnListener;

    public ViewPagerAdapter(Context context, ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel.MarketPlaceImageResModel> imageList,
                            onBtnClickListener mBtnListener) {
        this.context = context;
        this.imageList = imageList;
        this.mBtnListener = mBtnListener;
    }

    @Override
    public int getCount() {
        // Reads the size on every call, so imageList must not be null.
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        // Calling equals on the constant keeps a null id on the image branch instead of throwing.
        if ("-1".equals(imageList.get(position).getId())) {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(android.R.drawable.ic_media_play);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Picasso sets the bitmap once it has loaded, so the page stays empty until then.
            Picasso.get().load(imageList.get(position).getImg_url()).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the page index captured when the page was built, and it indexes the
                // same list that is handed to the listener.
                mBtnListener.onImageClick(imageList, position);
            }
        });
        // A PagerAdapter must add its page to the container itself.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView returned by instantiateItem, so removing it undoes the add.
        container.removeView((View) object);
    }

    public interface onBtnClickListener {
        void onImageClick(ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel.MarketPlaceImageResModel> modelArrayList, int position);
    }
}
