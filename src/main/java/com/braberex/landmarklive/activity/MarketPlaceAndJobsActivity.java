/*
 * Menu screen with two entries: one opens the marketplace listing and the other opens the job
 * seeker profile listing. onCreate sets up the header, looks up both entry layouts in declaration
 * and then attaches their click handlers. That order matters because onBtnClickListeners uses the
 * fields that declaration fills.
 */
package com.braberex.landmarklive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberex.landmarklive.R;

public class MarketPlaceAndJobsActivity extends AppCompatActivity {
    LinearLayout llMarketPlcae ,llJobs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketandjobs);
        setHeader();
        declaration();
        // Must run after declaration, since both layouts are still null before it.
        onBtnClickListeners();
    }

    private void onBtnClickListeners()
    {
        llMarketPlcae .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MarketPlaceAndJobsActivity.this,MarketPlaceListingActivity.class);
                startActivity(intent);
            }
        });

        llJobs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MarketPlaceAndJobsActivity.this,JobSeekerProfileListingActivity.class);
                startActivity(intent);
            }
        });
    }

    private void declaration()
    {
        llMarketPlcae = findViewById(R.id.llMarketPlcae);
        llJobs = findViewById(R.id.llJobs);
    }

    private void setHeader()
    {
        View view = findViewById(R.id.header);
        ImageView ivBack = view.findViewById(R.id.ivBack);
        ImageView ivRefresh = view.findViewById(R.id.ivRefresh);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed so the arrow behaves exactly like the system back
                // button.
                MarketPlaceAndJobsActivity.this.onBackPressed();

            }
        });
        // This screen has no refresh action, so the icon is hidden.
        ivRefresh.setVisibility(View.GONE);
        TextView tvPage = view.findViewById(R.id.tvPage);
        tvPage.setText("MarketPlace And Jobs");
    }


}
