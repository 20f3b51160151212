/*
 * Displays an about-us screen with contact details that can be tapped. onCreate inflates the
 * layout, then declaration() looks up the contact text views and appends the installed app's
 * version name to the version label. After that, linkiFyLinks() turns the phone numbers and email
 * addresses in those views into links. declaration() must run first because linkiFyLinks() reads
 * the fields it assigns.
 */
package com.braberex.landmarklive.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.util.Linkify;
import android.widget.TextView;

import com.braberex.landmarklive.R;

public class AboutUs_A_Activity extends AppCompatActivity {
    TextView text_melap;
    TextView tvBraberexNo1;
    TextView tvBraberexNo2;
    TextView tvBraberexNo3;
    TextView tvBraberexNo4;
    TextView tvBraberexNo5;
    TextView tvBraberexNo6;
    TextView tvBraberexNo7;
    TextView tvBraberexNo8;
    TextView tvBraberexNo9;
    TextView tvBraberexNo10;

    TextView text_callus;
    TextView text_emailus;
    TextView text_sms1;
    TextView text_sms2;
    TextView text_utility;
    TextView text_stiker1;
    TextView text_stiker2;
    TextView text_stiker3;
    TextView text_stiker4;
    TextView text_stiker5;
    TextView text_stiker6;
    TextView text_stiker7;
    TextView text_appservice;
    TextView text_complaint;
    TextView text_version;
    TextView tvBraberexNo11;
    TextView tvBraberexNo12;
    TextView tvBraberexEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before declaration(), because findViewById searches the
        // current content view and finds nothing without it.
        setContentView(R.layout.activity_about_us);
        declaration();
        linkiFyLinks();
    }


    /**
     * Binds each contact view from the inflated layout and writes the version label.
     */
    private void declaration() {
        text_callus = findViewById(R.id.textview_callus);
        text_sms1 = findViewById(R.id.textview_sms1);
        text_sms2 = findViewById(R.id.textview_sms2);
        text_emailus = findViewById(R.id.textview_emailus);
        text_melap = findViewById(R.id.textview_melap);
        text_utility = findViewById(R.id.textview_utility);
        text_stiker7 = findViewById(R.id.textview_stiker7);
        text_stiker1 = findViewById(R.id.textview_stiker1);
        text_stiker2 = findViewById(R.id.textview_stiker2);
        text_stiker3 = findViewById(R.id.textview_stiker3);
        text_stiker4 = findViewById(R.id.textview_stiker4);
        text_stiker5 = findViewById(R.id.textview_stiker5);
        text_stiker6 = findViewById(R.id.textview_stiker6);
        text_complaint = findViewById(R.id.textview_complaint);
        text_appservice = findViewById(R.id.textview_appservice);

          text_version =  findViewById(R.id.text_version);
        PackageInfo pinfo = null;
        try {
            // Flags of 0 ask only for basic package data, which is enough to read versionName for
            // the app's own package.
            pinfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // append keeps the label text set in the layout and adds the version after it, so a label
        // of "Version " and a versionName of "2.1" show "Version 2.1".
        text_version.append(pinfo.versionName);
    }

    private void linkiFyLinks() {
        // For each view, addLinks scans its current text and wraps each phone number it finds in a
        // tel: link that opens the dialer, so these calls only work after the text is set.
        Linkify.addLinks(text_callus, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(text_sms1, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(text_sms2, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(text_melap, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(text_utility, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(text_stiker7, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(text_stiker1, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(text_stiker2, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(text_stiker3, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(text_stiker4, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(text_stiker5, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(text_stiker6, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(text_stiker7, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(text_appservice, Linkify.PHONE_NUMBERS);
        Linkify.addLinks(text_complaint, Linkify.PHONE_NUMBERS);
        // The email view gets mailto: links rather than phone links.
        Linkify.addLinks(text_emailus, Linkify.EMAIL_ADDRESSES);
    }
}
