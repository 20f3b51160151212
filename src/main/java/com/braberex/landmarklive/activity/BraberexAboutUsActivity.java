/*
 * Builds a contact screen from the layout. onCreate binds the views in declaration, appends this
 * package's version name to the version label, and then calls linkiFyLinks to turn the email and
 * phone text into tappable links. The order matters: linkiFyLinks reads the fields that
 * declaration assigns, so calling it first would hand null views to Linkify.
 */
package com.braberex.landmarklive.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.util.Linkify;
import android.widget.TextView;

import com.braberex.landmarklive.R;

public class BraberexAboutUsActivity extends AppCompatActivity {

    /**
     * Every view field stays null until declaration runs inside onCreate, and linkiFyLinks reads
     * all of them.
     */
    TextView text_version, tvBraberexNo1, tvBraberexNo2, tvBraberexNo3, tvBraberexNo4,
            tvBraberexNo5, tvBraberexNo6, tvBraberexNo7, tvBraberexNo8, tvBraberexNo9,
            tvBraberexNo10, tvBraberexNo11, tvBraberexNo12, tvBraberexEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_braberex_about_us);
        declaration();
        linkiFyLinks();
    }

    private void declaration() {

        text_version = findViewById(R.id.text_version);

        tvBraberexEmail = findViewById(R.id.tvBraberexEmail);
        tvBraberexNo1 = findViewById(R.id.tvBraberexNo1);
        tvBraberexNo2 = findViewById(R.id.tvBraberexNo2);
        tvBraberexNo3 = findViewById(R.id.tvBraberexNo3);
        tvBraberexNo4 = findViewById(R.id.tvBraberexNo4);
        tvBraberexNo5 = findViewById(R.id.tvBraberexNo5);
        tvBraberexNo6 = findViewById(R.id.tvBraberexNo6);
        tvBraberexNo7 = findViewById(R.id.tvBraberexNo7);
        tvBraberexNo8 = findViewById(R.id.tvBraberexNo8);
        tvBraberexNo9 = findViewById(R.id.tvBraberexNo9);
        tvBraberexNo10 = findViewById(R.id.tvBraberexNo10);
        tvBraberexNo11 = findViewById(R.id.tvBraberexNo11);
        tvBraberexNo12 = findViewById(R.id.tvBraberexNo12);

        // get App version name
        PackageInfo pInfo = null;

        // getPackageInfo with flags 0 looks up this app's own package. append keeps any text the
        // layout already puts in text_version and places the version name after it.
        try {
            pInfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        text_version.append(pInfo.versionName);
    }

    /**
     * Linkify scans each view's current text and wraps matches in clickable spans: email addresses
     * in tvBraberexEmail, and phone numbers in the twelve number views. A view whose text contains
     * no match keeps plain, untappable text.
     */
    private void linkiFyLinks() {
        Linkify.addLinks(tvBraberexEmail, Linkify.EMAIL_ADDRESSES);
        Linkify.addLinks(tvBraberexNo1, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(tvBraberexNo2, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(tvBraberexNo3, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(tvBraberexNo4, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(tvBraberexNo5, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(tvBraberexNo6, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(tvBraberexNo7, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(tvBraberexNo8, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(tvBraberexNo9, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(tvBraberexNo10, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(tvBraberexNo11, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(tvBraberexNo12, Linkify.PHONE_NUMBERS);
    }
}
