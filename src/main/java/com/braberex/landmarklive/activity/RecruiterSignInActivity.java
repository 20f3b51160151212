/*
 * Signs a recruiter in by validating the two text fields, checking connectivity and posting the
 * username and password to the API. An approved account (is_approved "1") stores its recruiter ID
 * under "recruiterId" in shared preferences, opens the job-listing screen and finishes this one.
 * An unapproved account or a status-false reply shows the server message in a dialog whose OK
 * button clears both fields. mDestroyed, set in onDestroy, stops a late response from acting on a
 * finished screen, and the create-account link opens the profile form and finishes this screen.
 */
package com.braberex.landmarklive.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.R;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.RecruiterSignInResModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.SharedPrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecruiterSignInActivity extends AppCompatActivity {

    TextInputEditText et_userName, et_password;
    Button btnSignIn;
    String strUserName, strPassword;
    TextView tvCreateAccount;

    private ProgressDialog pDialog;
    /**
     * Set in onDestroy; onResponse checks it after hiding the progress dialog and returns early
     * when it is true.
     */
    private boolean mDestroyed;

    /**
     * Holds the data part of the most recent successful login response.
     */
    RecruiterSignInResModel.RecruiterLoginResModel mLoginResModelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruiter_signin);

        setHeader();
        declaration();
        onItemClickListenerEvent();
    }

    private void onItemClickListenerEvent() {

        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The text is read at click time into fields that callSignInAPi then sends.
                strUserName = et_userName.getText().toString();
                strPassword = et_password.getText().toString();

                // Both conditions hold only for an empty string, so any non-empty text, spaces
                // included, passes this check and is sent as typed.
                if (strUserName.equalsIgnoreCase("") && strUserName.length() <= 0) {
                    et_userName.setError("Please enter username");
                    et_userName.requestFocus();
                } else if (strPassword.equalsIgnoreCase("") && strPassword.length() <= 0) {
                    et_password.setError("Please enter valid password");
                    et_password.requestFocus();
                } else {
                    if (!ConnectionManager.checkInternetConnection(RecruiterSignInActivity.this)) {
                        Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                    } else {
                        callSignInAPi();
                    }
                }

            }
        });

        tvCreateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecruiterSignInActivity.this, RecruiterProfileActivity.class);
                startActivity(intent);
                // Finishing removes sign-in from the back stack, so pressing back on the profile
                // form does not return here.
                finish();
            }
        });
    }

    private void callSignInAPi() {

        getProgressDialog();
        ApiClient.recruiterSignIn(strUserName, strPassword, new Callback<RecruiterSignInResModel>() {
            @Override
            public void onResponse(Call<RecruiterSignInResModel> call, Response<RecruiterSignInResModel> response) {
                // The dialog is dismissed before the mDestroyed check, so it is released even when
                // the activity is already gone.
                hideProgressDialog();
                if (mDestroyed) {
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) { // success

                        mLoginResModelList = response.body().getData();
                        Log.e("SuccessLogin---", "" + response.message());
                        if (mLoginResModelList != null) {

                            String strIsApproved = mLoginResModelList.getIs_approved();
                            mLoginResModelList.getUsername();
                            String strRecruiterID = mLoginResModelList.getRecruiter_id();

                            // Only the text "1", compared ignoring case, counts as approved; every
                            // other value takes the dialog branch.
                            if (strIsApproved.equalsIgnoreCase("1")) {

                                // A null or empty ID skips the save but still navigates, leaving
                                // any previously stored "recruiterId" value in place.
                                if (strRecruiterID != null && strRecruiterID.length() > 0) {

                                    SharedPrefManager.getInstance(RecruiterSignInActivity.this).saveRecruiterStringPref("recruiterId", strRecruiterID);
                                }
                                Intent intent = new Intent(RecruiterSignInActivity.this, RecruiterPostJobListingActivity.class);
                                startActivity(intent);
                                // Finishing here means pressing back on the listing screen leaves
                                // the app flow instead of reopening sign-in.
                                finish();
                            } else {
                                // account not approved yet: show the server message
                                final Dialog dialog = new Dialog(RecruiterSignInActivity.this);
                                dialog.setContentView(R.layout.dialog_responce);
                                Button btnOK = dialog.findViewById(R.id.btnOK);
                                TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                                TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                                dialog.setCancelable(true);
                                tvTitle.setText("Alert!!");
                                // Concatenating with an empty string turns a null message into the
                                // text "null" instead of throwing.
                                tvDescription.setText("" + response.body().getMessage());
                                btnOK.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // Clearing both fields and refocusing the username gets
                                        // the form ready for a fresh attempt.
                                        et_userName.getText().clear();
                                        et_password.getText().clear();
                                        et_userName.requestFocus();
                                    }
                                });
                                dialog.show();
                            }
                        }
                    } else {    // error
                        // A status-false reply gets the same dialog as the unapproved branch,
                        // showing the server's message, and its OK button resets the form the same
                        // way.
                        final Dialog dialog = new Dialog(RecruiterSignInActivity.this);
                        dialog.setContentView(R.layout.dialog_responce);
                        Button btnOK = dialog.findViewById(R.id.btnOK);
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                        dialog.setCancelable(true);
                        tvTitle.setText("Alert!!");
                        tvDescription.setText("" + response.body().getMessage());
                        btnOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                et_userName.getText().clear();
                                et_password.getText().clear();
                                et_userName.requestFocus();
                            }
                        });
                        dialog.show();
                    }
                } else {
                    // Non-2xx replies are only logged, so the user sees the progress dialog close
                    // and nothing else.
                    Log.e("errorResponse---", "" + response.message());
                }
            }

            @Override
            public void onFailure(Call<RecruiterSignInResModel> call, Throwable t) {
                // This path does not check mDestroyed; it only logs the failure and hides the
                // dialog.
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });
    }

    private void declaration() {
        et_userName = findViewById(R.id.et_userName);
        et_password = findViewById(R.id.et_password);
        btnSignIn = findViewById(R.id.btnSignIn);
        tvCreateAccount = findViewById(R.id.tvCreateAccount);
    }

    private void setHeader() {
        View viewHeader = findViewById(R.id.header);
        ImageView ivBack = viewHeader.findViewById(R.id.ivBack);
        ImageView ivRefresh = viewHeader.findViewById(R.id.ivRefresh);
        LinearLayout llAdd = viewHeader.findViewById(R.id.llAddItem);

        // Unlike on the profile view, the add-item container that serves as logout there is hidden
        // here, before any session exists.
        llAdd.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivRefresh.setVisibility(View.GONE);
        TextView tvPage = viewHeader.findViewById(R.id.tvPage);
        TextView tvAdd = viewHeader.findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);
        tvPage.setText("Recruiter SignIn");

    }

    @Override
    protected void onDestroy() {
        // The flag is raised here so a response arriving later returns early, and the progress
        // dialog is dismissed so its window does not outlive the activity.
        mDestroyed = true;
        hideProgressDialog();
        super.onDestroy();
    }

    private void getProgressDialog() {
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(RecruiterSignInActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    private void hideProgressDialog() {
        // The null check covers a destroy before any request, and the isShowing check covers a
        // dialog that a callback has already dismissed.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

}
