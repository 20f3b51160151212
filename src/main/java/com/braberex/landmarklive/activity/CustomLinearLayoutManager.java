/*
 * A LinearLayoutManager whose smoothScrollToPosition uses a slower custom LinearSmoothScroller,
 * while layout behaviour is unchanged.
 */
package com.braberex.landmarklive.activity;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            // At 160 dpi this gives 2000 / 160 = 12.5 ms per pixel, so a 400-pixel scroll takes
            // about 5 seconds.
            private static final float MILLISECONDS_PER_INCH = 2000f;

            //This controls the direction in which smoothScroll looks
            //for your view
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the layout manager, so the scroll direction follows its orientation
                // and reverseLayout.
                return CustomLinearLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            //This returns the milliseconds it takes to
            //scroll one pixel.
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };

        // The scroller needs its target set before startSmoothScroll, or it has no position to
        // move toward.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
