package com.braberex.landmarklive.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.tools.Tools;

/**
 * Placeholder for the parts not built yet; it only says so and goes back.
 */
public class UnderConstuction extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_construction);
        Tools.setBackHeader(this, "Under Construction");
    }
}
