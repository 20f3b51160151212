/*
 * Opens a screen that only shows the activity_search_view layout, with no views bound and no
 * listeners set.
 */
package com.braberex.landmarklive.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.braberex.landmarklive.R;

public class MarketPlaceSearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_view);
    }
}
