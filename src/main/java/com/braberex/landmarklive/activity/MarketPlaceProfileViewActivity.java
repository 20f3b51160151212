/*
 * Shows a seller's marketplace profile, loaded from the server by PFC number, and lets the user
 * open an edit screen prefilled with what was loaded. onCreate binds the views, reads the user's
 * own PFC number from shared preferences and starts a disclaimer check whose answer arrives
 * through checkDisclaimerApproved. onResume fetches the profile each time the screen comes back,
 * so edits made on the next screen are reloaded on return. The response callback stores each value
 * in a field that the edit click listener later reads, and hides each of the six rows whose value
 * is null or empty.
 */
package com.braberex.landmarklive.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.EventListener.DisclaimerInterface;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.GetMarketPlaceCompanyProfileDetails;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarketPlaceProfileViewActivity extends AppCompatActivity implements DisclaimerInterface {

    private LandMarkApplication application;
    private ProgressDialog pDialog;
    LinearLayout llCmpName, llEName, llAddress, llLandLineNO, llEmail, llMobile;
    TextView tvCmpName, tvEmployerName, tvAddress, tvllNo, tvEmail, tvMobile;

    private GetMarketPlaceCompanyProfileDetails.GetMarketPlaceResModel mMarketPlaceProfileModel;

    /**
     * PFC number used for the profile request; it starts as the value stored in preferences and is
     * replaced in onResume when the launching intent names another seller.
     */
    private String strPfcNo;
    /**
     * Values from the last successful load; they stay null until then, so tapping edit before the
     * first response arrives sends null extras.
     */
    String strCmpName, strEmployerName, strAddress, strEmail, strLlNo, strMobile, strMpId, strSectorId;
    private ImageView ivEditProfile;
    /**
     * Container of the edit control; it is shown for the user's own profile and hidden when
     * another seller's profile is viewed.
     */
    RelativeLayout lledit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketplace_profile_view);

        // The header lookups search the inflated layout, so this has to run after setContentView.
        setHeader();

        declaration();

    }

    private void declaration() {
        application = (LandMarkApplication) getApplicationContext();
        tvCmpName = findViewById(R.id.tvCmpName);
        tvEmployerName = findViewById(R.id.tvEmployerName);
        tvAddress = findViewById(R.id.tvAddress);
        tvllNo = findViewById(R.id.tvllNo);
        tvEmail = findViewById(R.id.tvEmail);
        tvMobile = findViewById(R.id.tvMobile);
        llCmpName = findViewById(R.id.llCmpName);
        llEName = findViewById(R.id.llEName);
        llAddress = findViewById(R.id.llAddress);
        llLandLineNO = findViewById(R.id.llLandLineNO);
        llEmail = findViewById(R.id.llEmail);
        llMobile = findViewById(R.id.llMobile);
        lledit = findViewById(R.id.lledit);
        ivEditProfile = findViewById(R.id.ivEditProfile);
        // The default is an empty string, so a missing preference fails the length check below and
        // no disclaimer request is made.
        strPfcNo = application.getSharedPreferences().getString("PFC_NO", "");

        if (strPfcNo != null && strPfcNo.length()>0){
            // Passes this activity as the DisclaimerInterface; the check runs only from onCreate
            // and uses the stored number, before onResume may swap in another seller's number.
            Utility.callCheckDisclaimerApi(this, strPfcNo,"1");
        }
        ivEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the currently loaded values to the edit screen, together with the mpId
                // from the response and isAdd set to false.
                Intent intent = new Intent(MarketPlaceProfileViewActivity.this, MarketPlaceCompanyProfileActivity.class);
                intent.putExtra("cmpName",strCmpName);
                intent.putExtra("employerName",strEmployerName);
                intent.putExtra("address",strAddress);
                intent.putExtra("llNo",strLlNo);
                intent.putExtra("mobile",strMobile);
                intent.putExtra("email",strEmail);
                intent.putExtra("mpId",strMpId);
                intent.putExtra("isAdd",false);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without a connection only a toast is shown and no request is made, so the screen keeps
        // whatever it showed before.
        if (!ConnectionManager.checkInternetConnection(this)) {
            Toast.makeText(this, "Please check internet connection...", Toast.LENGTH_SHORT).show();
        }
        else {
            // Runs on every resume, so returning from the edit screen triggers a fresh load.
            Intent intent=getIntent();
            if (intent != null)
            {
                // Viewing another seller's profile: editing is not allowed
                String pfc_no=intent.getStringExtra("strPfcNo");
                if (pfc_no != null)
                {
                    // The override stays in the field, so later resumes keep loading that same
                    // seller.
                    strPfcNo=pfc_no;
                    lledit.setVisibility(View.GONE);
                }
                else
                {
                    // No extra means the user's own profile, loaded with the number read from
                    // preferences.
                    lledit.setVisibility(View.VISIBLE);
                }
                getMarketPlaceProfileDetailsApi();
            }
            if (intent == null)
            {
                lledit.setVisibility(View.VISIBLE);
                getMarketPlaceProfileDetailsApi();
            }

        }
    }

    /**
     * Shows the progress dialog, then requests the profile for strPfcNo asynchronously; both
     * callbacks call hideProgressDialog before doing anything else.
     */
    private void getMarketPlaceProfileDetailsApi()
    {
        getProgressDialog();
        Log.e("StringPfcNO--",""+strPfcNo);
        ApiClient.getMarketPlaceProfile(strPfcNo, new Callback<GetMarketPlaceCompanyProfileDetails>() {
            @Override
            public void onResponse(Call<GetMarketPlaceCompanyProfileDetails> call, Response<GetMarketPlaceCompanyProfileDetails> response) {
                hideProgressDialog();
                // Fields are filled only when the HTTP call succeeds and the body reports a true
                // status. Otherwise the screen keeps its previous values and a short message is
                // shown to the user.
                if (response.isSuccessful() && response.body().isStatus()) {
                    // A null data object leaves every field and row unchanged and shows no
                    // message.
                    mMarketPlaceProfileModel = response.body().getData();

                    if (mMarketPlaceProfileModel != null)
                    {
                        strCmpName = mMarketPlaceProfileModel.getCompany_name();
                        strAddress = mMarketPlaceProfileModel.getAddress();
                        strEmail = mMarketPlaceProfileModel.getEmail();
                        strLlNo = mMarketPlaceProfileModel.getLandline_no();
                        strMobile = mMarketPlaceProfileModel.getMobile_no();
                        strEmployerName = mMarketPlaceProfileModel.getEmployer_name();
                        // The mpId is not displayed; it is kept only to be passed to the edit
                        // screen.
                        strMpId= mMarketPlaceProfileModel.getmpid();

                        // Each row is hidden when its value is null or empty, and shown again
                        // when it has one.
                        if (strCmpName != null && strCmpName.length() > 0) {
                            tvCmpName.setText(strCmpName);
                            llCmpName.setVisibility(View.VISIBLE);
                        }
                        else {
                            llCmpName.setVisibility(View.GONE);
                        }
                        if (strAddress != null && strAddress.length() > 0) {
                            tvAddress.setText(strAddress);
                            llAddress.setVisibility(View.VISIBLE);
                        }
                        else {
                            llAddress.setVisibility(View.GONE);
                        }
                        if (strEmail != null && strEmail.length() > 0) {
                            tvEmail.setText(strEmail);
                            llEmail.setVisibility(View.VISIBLE);
                        }
                        else {
                            llEmail.setVisibility(View.GONE);
                        }
                        if (strLlNo != null && strLlNo.length() > 0) {
                            tvllNo.setText(strLlNo);
                            llLandLineNO.setVisibility(View.VISIBLE);
                            // Linkify runs after setText because it scans the text currently in
                            // the view; with Linkify.ALL the number becomes tappable.
                            Linkify.addLinks(tvllNo, Linkify.ALL);
                        }
                        else {
                            llLandLineNO.setVisibility(View.GONE);
                        }
                        if (strMobile != null && strMobile.length() > 0) {
                            tvMobile.setText(strMobile);
                            llMobile.setVisibility(View.VISIBLE);
                            Linkify.addLinks(tvMobile, Linkify.ALL);
                        }
                        else {
                            llMobile.setVisibility(View.GONE);
                        }
                        if (strEmployerName != null && strEmployerName.length() > 0) {
                            tvEmployerName.setText(strEmployerName);
                            llEName.setVisibility(View.VISIBLE);
                        }
                        else {
                            llEName.setVisibility(View.GONE);
                        }


                    }

                }
                else {
                    // Reached for a non-2xx reply or for a body whose status is false.
                    Toast.makeText(MarketPlaceProfileViewActivity.this, "Unable to load profile", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<GetMarketPlaceCompanyProfileDetails> call, Throwable t) {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
                // Network or conversion errors end here with the same message as a rejected reply,
                // and the fields keep their previous values.
                Toast.makeText(MarketPlaceProfileViewActivity.this, "Unable to load profile", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Reuses the shared header layout: only the back arrow and the title stay visible, while the
     * add area, the add label and the refresh icon are hidden.
     */
    private void setHeader() {

        View headerView;
        headerView = findViewById(R.id.header);
        ImageView ivBack = headerView.findViewById(R.id.ivBack);
        ImageView ivRefresh = headerView.findViewById(R.id.ivRefresh);
        LinearLayout llAdd = headerView.findViewById(R.id.llAddItem);

        llAdd.setVisibility(View.GONE);

        ivBack.setVisibility(View.VISIBLE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ivRefresh.setVisibility(View.GONE);
        ivRefresh.setImageResource(R.drawable.ic_logout);

        TextView tvHeading = headerView.findViewById(R.id.tvPage);
        TextView tvAdd = headerView.findViewById(R.id.tvAdd);

        tvAdd.setVisibility(View.GONE);
        tvHeading.setText("Seller Profile");

    }

    /**
     * A new non-cancelable dialog is created only when none is showing, so two loads started close
     * together do not stack a second dialog on the first.
     */
    private void getProgressDialog() {
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (pDialog != null || pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    public void checkDisclaimerApproved(boolean isApproved) {
        if (!isApproved){
            onBackPressed();
        }
    }
}
