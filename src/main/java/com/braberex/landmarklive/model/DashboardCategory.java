/*
 * Public-field holder for a dashboard tile's title, brief text and image values.
 */
package com.braberex.landmarklive.model;

import android.graphics.drawable.Drawable;

public class DashboardCategory {
    public String brief;
    public int image;
    public Drawable imageDrw;
    public int image_bg;
    public String title;
}
