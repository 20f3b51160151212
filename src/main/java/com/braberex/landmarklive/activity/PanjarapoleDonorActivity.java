package com.braberex.landmarklive.activity;

import android.os.Bundle;

/**
 * The donor form of DonorActivity for a donor type other than "Sahyog"; the "isFor" extra from
 * DashboardActivity.getDonor names the type, shown as the title.
 */
public class PanjarapoleDonorActivity extends DonorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getIntent().getStringExtra("isFor") + " Donor");
    }
}
