/*
 * Shows the signed-in recruiter's profile by sending the recruiter ID saved in shared preferences
 * to the profile API and copying the returned fields into string fields and label rows. onCreate
 * builds the header and binds the views once, while onResume starts the fetch, so the data reloads
 * every time the screen comes back into view, for example after returning from the edit screen.
 * The edit icon forwards the string fields to RecruiterProfileActivity, so it sends whatever the
 * latest successful response held. One progress dialog is shown before each request and hidden in
 * both callbacks.
 */
package com.braberex.landmarklive.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.GetRecruiterProfileResModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.SharedPrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecruiterProfileViewActivity extends AppCompatActivity {

    /**
     * Shared by getProgressDialog and hideProgressDialog; it is replaced with a new instance only
     * when no dialog is showing.
     */
    private ProgressDialog pDialog;
    /**
     * Read once in declaration, which runs in onCreate before onResume first sends it to the API.
     */
    private String strRecruiterID;
    TextView tvCmpName, tvEmployerName, tvAddress, tvSectorName, tvllNo, tvEmail, tvMobile;
    LinearLayout llCmpName, llEName, llAddress, lLSectorName, llLandLineNO, llEmail, llMobile;
    /**
     * Starts as an empty model and is overwritten by the data of each successful response, which
     * may set it to null.
     */
    GetRecruiterProfileResModel.GetRecruiterResModel mRecruiteProfileModel = new GetRecruiterProfileResModel.GetRecruiterResModel();
    /**
     * Copies of the response fields; they stay null until the first successful load and are what
     * the edit screen receives as extras.
     */
    String strCmpName, strEmployerName, strAddress, strSectorName, strLlNo, strEmail, strMobile,strSectorId;
    private ImageView ivEditProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruiter_profile_view);

        setHeader();
        declaration();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The check runs on every resume; with no connection nothing is requested and the rows
        // keep the values from the last load.
        if (!ConnectionManager.checkInternetConnection(this)) {
            Toast.makeText(this, "Please check internet connection...", Toast.LENGTH_SHORT).show();
        } else {
            getRecruiterProfileDetailsApi();
        }
    }

    private void declaration() {

        // This is the same key the sign-in screen writes after an approved login.
        strRecruiterID = SharedPrefManager.getInstance(this).getRecruiterStringPref("recruiterId");

        tvCmpName = findViewById(R.id.tvCmpName);
        tvEmployerName = findViewById(R.id.tvEmployerName);
        tvAddress = findViewById(R.id.tvAddress);
        tvSectorName = findViewById(R.id.tvSectorName);
        tvllNo = findViewById(R.id.tvllNo);
        tvEmail = findViewById(R.id.tvEmail);
        tvMobile = findViewById(R.id.tvMobile);

        llCmpName = findViewById(R.id.llCmpName);
        llEName = findViewById(R.id.llEName);
        llAddress = findViewById(R.id.llAddress);
        lLSectorName = findViewById(R.id.lLSectorName);
        llLandLineNO = findViewById(R.id.llLandLineNO);
        llEmail = findViewById(R.id.llEmail);
        llMobile = findViewById(R.id.llMobile);

        ivEditProfile = findViewById(R.id.ivEditProfile);

        // The extras are read at tap time, so a tap before the first response arrives sends null
        // values.
        ivEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(RecruiterProfileViewActivity.this, RecruiterProfileActivity.class);
                intent.putExtra("cmpName", strCmpName);
                intent.putExtra("employerName", strEmployerName);
                intent.putExtra("address", strAddress);
                intent.putExtra("sectorName", strSectorName);
                intent.putExtra("sectorId", strSectorId);
                intent.putExtra("llNo", strLlNo);
                intent.putExtra("mobile", strMobile);
                intent.putExtra("email", strEmail);
                // The create-account link on the sign-in screen opens the same activity without
                // this extra, so this flag is what tells the two entry points apart.
                intent.putExtra("isAdd",false);
                startActivity(intent);
            }
        });
    }

    private void setHeader() {
        View viewHeader = findViewById(R.id.header);
        ImageView ivBack = viewHeader.findViewById(R.id.ivBack);
        ImageView ivRefresh = viewHeader.findViewById(R.id.ivRefresh);
        LinearLayout llAdd = viewHeader.findViewById(R.id.llAddItem);

        // Here the header's add-item container is used for logout: a tap clears the recruiter
        // session through SharedPrefManager.
        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPrefManager.getInstance(RecruiterProfileViewActivity.this).logoutRecruiter();
            }
        });

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivRefresh.setVisibility(View.VISIBLE);
        // The refresh slot shows the logout drawable; this activity attaches no click listener to
        // it.
        ivRefresh.setImageResource(R.drawable.ic_logout);
        TextView tvPage = viewHeader.findViewById(R.id.tvPage);
        TextView tvAdd = viewHeader.findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);
        tvPage.setText("Recruiter Profile");

    }

    private void getRecruiterProfileDetailsApi() {

        // The dialog is not cancelable, so the screen stays blocked until one of the callbacks
        // hides it.
        getProgressDialog();
        ApiClient.getRecruiterProfile(strRecruiterID, new Callback<GetRecruiterProfileResModel>() {
            @Override
            public void onResponse(Call<GetRecruiterProfileResModel> call, Response<GetRecruiterProfileResModel> response) {
                // Hidden first so the dialog closes on every reply, including non-2xx responses
                // and status-false bodies, both of which leave the rows unchanged.
                hideProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {

                        // The strings below are refreshed only when this data is non-null;
                        // otherwise they and the edit extras keep the previous load's values.
                        mRecruiteProfileModel = response.body().getData();
                        if (mRecruiteProfileModel != null) {

                            strCmpName = mRecruiteProfileModel.getCompany_name();
                            strSectorName = mRecruiteProfileModel.getSector_name();
                            strAddress = mRecruiteProfileModel.getAddress();
                            strEmail = mRecruiteProfileModel.getEmail();
                            strLlNo = mRecruiteProfileModel.getLandline_no();
                            strMobile = mRecruiteProfileModel.getMobile_no();
                            strSectorId = mRecruiteProfileModel.getSector_id();
                            strEmployerName = mRecruiteProfileModel.getEmployer_name();

                            // Each row, including the company, sector and address rows that the
                            // profile form requires, is set to visible or hidden on every load.
                            if (strCmpName != null && strCmpName.length() > 0) {
                                llCmpName.setVisibility(View.VISIBLE);
                                tvCmpName.setText(strCmpName);
                            } else {
                                llCmpName.setVisibility(View.GONE);
                            }

                            Log.e("SectorName--", "" + strSectorName);

                            if (strSectorName != null && strSectorName.length() > 0) {
                                lLSectorName.setVisibility(View.VISIBLE);
                                tvSectorName.setText(strSectorName);
                            } else {
                                lLSectorName.setVisibility(View.GONE);
                            }

                            if (strAddress != null && strAddress.length() > 0) {
                                llAddress.setVisibility(View.VISIBLE);
                                tvAddress.setText(strAddress);
                            } else {
                                llAddress.setVisibility(View.GONE);
                            }

                            if (strEmail != null && strEmail.length() > 0) {
                                llEmail.setVisibility(View.VISIBLE);
                                tvEmail.setText(strEmail);
                            } else {
                                llEmail.setVisibility(View.GONE);
                            }

                            if (strLlNo != null && strLlNo.length() > 0) {
                                llLandLineNO.setVisibility(View.VISIBLE);
                                tvllNo.setText(strLlNo);
                            } else {
                                llLandLineNO.setVisibility(View.GONE);
                            }

                            if (strMobile != null && strMobile.length() > 0) {
                                llMobile.setVisibility(View.VISIBLE);
                                tvMobile.setText(strMobile);
                            } else {
                                llMobile.setVisibility(View.GONE);
                            }

                            // Each row is shown only for non-null, non-empty text, so a field that
                            // comes back as "" or null hides its row on the next resume instead of
                            // leaving stale text from an earlier load.
                            if (strEmployerName != null && strEmployerName.length() > 0) {
                                llEName.setVisibility(View.VISIBLE);
                                tvEmployerName.setText(strEmployerName);
                            } else {
                                llEName.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetRecruiterProfileResModel> call, Throwable t) {
                // A network failure is only logged; the rows and string fields keep their earlier
                // values.
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });

    }

    private void getProgressDialog() {
        // If onResume fires again while a request's dialog is still showing, this call creates no
        // second dialog, so there is only ever one dialog to dismiss.
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(RecruiterProfileViewActivity.this);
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

}
