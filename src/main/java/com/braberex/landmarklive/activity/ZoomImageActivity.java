/*
 * Builds a list of image entries from the extras, hands it to a ViewPagerAdapter, and turns pinch
 * gestures into one scale applied to the whole ViewPager. dispatchTouchEvent feeds every touch to
 * the ScaleGestureDetector before normal dispatch, so paging and taps keep working while zooming.
 * The scale field is the only zoom state, and it is reset when the page changes. Taps come back
 * through onImageClick, which acts only on the video entry.
 */
package com.braberex.landmarklive.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.braberex.landmarklive.Adapter.ViewPagerAdapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.model.GetMarketPlacePostListResModel;
import com.braberex.landmarklive.tools.Tools;

import java.util.ArrayList;

/**
 * Shows an image full screen, pinch to zoom. The "Type" extra says where it comes from: "News"
 * (NEWSIMAGE, titled NEWSGROUP), "Market" (strImage) or "MarketPlaceDetails" (all of imageList,
 * opened at strImage; its video entry plays in the device's player when tapped).
 */
public class ZoomImageActivity extends AppCompatActivity implements ViewPagerAdapter.onBtnClickListener {

    private ViewPager viewPager;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Current zoom factor, kept between 1 and 5 by onScale.
     */
    private float scale = 1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        viewPager = findViewById(R.id.viewPager);

        Intent intent = getIntent();
        String type = intent.getStringExtra("Type");
        String title = "Image";
        // Stays 0 unless a match is found, so an unmatched strImage opens the first page.
        int position = 0;
        ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel.MarketPlaceImageResModel> imageList = new ArrayList<>();
        if ("MarketPlaceDetails".equals(type)) {
            imageList = (ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel.MarketPlaceImageResModel>) intent.getSerializableExtra("imageList");
            String strImage = intent.getStringExtra("strImage");
            for (int i = 0; i < imageList.size(); i++) {
                // The loop does not stop at a match, so if two entries share the URL the later
                // index wins; entries with a null URL are skipped.
                if (imageList.get(i).getImg_url() != null && imageList.get(i).getImg_url().equals(strImage)) {
                    position = i;
                }
            }
        } else {
            // The other types get a one-entry list built here, and its id is not set, so the
            // adapter takes the image branch unless the model sets the id itself.
            GetMarketPlacePostListResModel.GetMarketPlacePostResModel.MarketPlaceImageResModel model = new GetMarketPlacePostListResModel.GetMarketPlacePostResModel.MarketPlaceImageResModel();
            if ("News".equals(type)) {
                model.setImg_url(intent.getStringExtra("NEWSIMAGE"));
                // Replaces the default title "Image"; if NEWSGROUP is absent, getStringExtra gives
                // null.
                title = intent.getStringExtra("NEWSGROUP");
            } else {
                model.setImg_url(intent.getStringExtra("strImage"));
            }
            imageList.add(model);
        }
        viewPager.setAdapter(new ViewPagerAdapter(this, imageList, this));
        // Called after setAdapter so the pager already has the pages to move to.
        viewPager.setCurrentItem(position);
        // A new page starts at its normal size.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setScale(1f);
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the current scale by the gesture's factor and clamps the result: at
                // 4.0 a factor of 1.5 gives 6.0, cut to 5, and at 1.0 a factor of 0.8 gives 0.8,
                // raised to 1.
                setScale(Math.max(1f, Math.min(scale * detector.getScaleFactor(), 5f)));
                return true;
            }
        });
        Tools.setBackHeader(this, title);
    }

    /**
     * Keeps the field and the view in step, with the same factor on both axes.
     */
    private void setScale(float scale) {
        this.scale = scale;
        viewPager.setScaleX(scale);
        viewPager.setScaleY(scale);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored, so the pager still receives every event.
        scaleGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onImageClick(ArrayList<GetMarketPlacePostListResModel.GetMarketPlacePostResModel.MarketPlaceImageResModel> modelArrayList, int position) {
        // Only the entry whose id is "-1" reacts: its img_url is opened as video with ACTION_VIEW,
        // and a tap on any other entry does nothing.
        if ("-1".equals(modelArrayList.get(position).getId())) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(modelArrayList.get(position).getImg_url()), "video/*");
            startActivity(intent);
        }
    }
}
