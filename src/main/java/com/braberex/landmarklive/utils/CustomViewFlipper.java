/*
 * ViewFlipper that draws a row of page dots along its bottom edge on top of its children, marking
 * the displayed child with a larger brand-coloured dot.
 */
package com.braberex.landmarklive.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import com.braberex.landmarklive.R;

public class CustomViewFlipper extends ViewFlipper {

    Paint paint = new Paint();

    public CustomViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        float padding = 10.0f;
        float width = 60.0f;
        float radius = 15.0f;

        // x of the first dot centre, and getWidth()/2 is integer division. With width 1080 and 4
        // children: 540 − 4·70/2 = 400, giving centres 400, 470, 540 and 610.
        float left = Float.valueOf(getWidth()/2 - ((getChildCount() * (padding + width)) /2));
        float top = getHeight() - 15;
        canvas.save();
        for (int i=0; i < getChildCount(); i++){
            if (i == getDisplayedChild()){
                paint.setColor(getResources().getColor(R.color.colorBrand));
                canvas.drawCircle(left, top, radius, paint);
            } else {
                paint.setColor(Color.GRAY);
                canvas.drawCircle(left, top, radius - 3, paint);
            }
            left += width + padding;
        }
        canvas.restore();
    }
}
