package com.braberex.landmarklive.tools;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.braberex.landmarklive.R;

public class Tools {

    /**
     * Paints the status bar in the app's dark primary colour.
     */
    public static void setSystemBarColor(Activity act) {
        Window window = act.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(ContextCompat.getColor(act, R.color.colorPrimaryDark));
    }

    /**
     * Sets up the shared header of a screen whose header only goes back: the title, the back
     * arrow, and no refresh.
     */
    public static void setBackHeader(final Activity act, String title) {
        View header = act.findViewById(R.id.header);
        header.findViewById(R.id.ivRefresh).setVisibility(View.GONE);
        ((TextView) header.findViewById(R.id.tvPage)).setText(title);
        header.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.onBackPressed();
            }
        });
    }
}
