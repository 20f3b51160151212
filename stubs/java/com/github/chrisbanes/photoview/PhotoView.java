/*
 * Stand-in for the PhotoView library's zoomable image view (no registry serves it with
 * android.support): an ImageView that shows the image; pinch-zoom is not rebuilt.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
