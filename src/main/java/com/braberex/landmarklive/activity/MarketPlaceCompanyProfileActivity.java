/*
 * Screen for adding or updating a marketplace company profile. It binds the form, fills it from
 * the launching intent, and checks the entered fields on submit. It then sends them through
 * ApiClient and shows the server's message in a dialog whose OK button leaves the screen. The
 * isAdd flag, read once from the intent, sets the title, whether the terms row is shown and
 * required, and the mode passed to the API. The str* fields carry intent values until a submit
 * overwrites them from the form. On creation it also starts a disclaimer check whose answer
 * arrives in checkDisclaimerApproved.
 */
package com.braberex.landmarklive.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberex.landmarklive.EventListener.DisclaimerInterface;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.MarketPlaceAddProfileResModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarketPlaceCompanyProfileActivity extends AppCompatActivity implements DisclaimerInterface {

    TextInputEditText et_CmpName, et_employerName, et_Address, et_mobile, et_ll_number,
            et_emailID, et_sector, et_profile, et_sector_other;
    /**
     * These hold the intent's values after declaration, then are replaced by the form text on each
     * submit; callAddProfileApi sends these fields, not the views.
     */
    String strMobile, strCompanyName, strEmployerName, strAddress,
    strLLNumber, strEmailId, strSector;
    /**
     * Comes only from the intent extra "mpId" and is passed to the API unchanged; the form never
     * edits it.
     */
    private String strMpId;
    /**
     * Read from shared preferences under "PFC_NO", defaulting to an empty string, and sent with
     * both the disclaimer check and the profile request.
     */
    private String strPfcNo;
    private LandMarkApplication application;
    /**
     * Stays false unless the intent carries "isAdd" as true, so a launch without that extra opens
     * in update mode.
     */
    private boolean isAdd = false;
    private CheckBox cbTerms;
    TextView tvTerms;
    LinearLayout llTerms;
    /**
     * Kept as a field so hideProgressDialog can dismiss the same dialog that getProgressDialog
     * showed.
     */
    private ProgressDialog pDialog;
    Button btnSubmit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before declaration, since every findViewById there searches this
        // content view.
        setContentView(R.layout.activity_marketplace_profile);
        declaration();
        // Listeners are attached after declaration because they use tvTerms and btnSubmit, which
        // are bound there.
        onItemClickListenerEvent();

    }

    @Override
    public void checkDisclaimerApproved(boolean isDisclaimerApproved) {
        if(!isDisclaimerApproved){
            onBackPressed();
        }
    }

    private void onItemClickListenerEvent() {

        tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://portal.example/dev/uploads/terms_and_conditions.pdf");
                // Hands the terms document to whichever installed app handles ACTION_VIEW for this
                // URI.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The text is read fresh on every tap, so edits replace the values prefilled from
                // the intent.
                strCompanyName = et_CmpName.getText().toString();
                strEmployerName = et_employerName.getText().toString();
                strAddress = et_Address.getText().toString();
                strLLNumber = et_ll_number.getText().toString();
                strMobile = et_mobile.getText().toString();
                strEmailId = et_emailID.getText().toString();

                // Checks run in order, and only the first failing field gets an error and focus;
                // the rest are not checked until it passes. Landline and email are sent as
                // entered, with no check.
                if (strCompanyName.equalsIgnoreCase("") ||
                        strCompanyName.length() <= 0) {
                    et_CmpName.setError("Please enter company name");
                    et_CmpName.requestFocus();
                } else if (strEmployerName.equalsIgnoreCase("") ||
                        strEmployerName.length() <= 0) {
                    et_employerName.setError("Please enter employer name");
                    et_employerName.requestFocus();
                } else if (strAddress.equalsIgnoreCase("") ||
                        strAddress.length() <= 0) {
                    et_Address.setError("Please enter address");
                    et_Address.requestFocus();
                } else if (strMobile.equalsIgnoreCase("") ||
                        strMobile.length() < 10) {
                    et_mobile.setError("Please enter 10 digit number ");
                    et_mobile.requestFocus();
                }
                else {

                    // Terms must be accepted only when adding a new profile
                    if (isAdd) {
                        if (!cbTerms.isChecked()) {
                            Toast.makeText(getApplicationContext(),
                                    "Please agree terms & conditions", Toast.LENGTH_LONG).show();
                            cbTerms.requestFocus();
                        } else {
                            // Connectivity is checked before the call, so offline taps show a
                            // toast and send nothing.
                            if (!ConnectionManager.checkInternetConnection(MarketPlaceCompanyProfileActivity.this)) {
                                Toast.makeText(getApplicationContext(),
                                        "Please check your internet connection", Toast.LENGTH_LONG).show();
                            } else {
                                callAddProfileApi();
                            }
                        }

                    } else {
                        // Update mode skips the terms requirement and goes straight to the
                        // connectivity check.
                        if (!isAdd) {
                            if (!ConnectionManager.checkInternetConnection(MarketPlaceCompanyProfileActivity.this)) {
                                Toast.makeText(getApplicationContext(),
                                        "Please check your internet connection", Toast.LENGTH_LONG).show();
                            } else {
                                callAddProfileApi();
                            }
                        }

                    }

                }


            }
        });


    }

    private void callAddProfileApi() {
        getProgressDialog();
        // Arguments are positional, so their order must match ApiClient.marketPlaceAddProfile;
        // isAdd and strMpId tell the server whether to create or update.
        ApiClient.marketPlaceAddProfile(strPfcNo,strCompanyName, strEmployerName, strAddress, strLLNumber
                , strMobile, strEmailId, isAdd, strMpId, new Callback<MarketPlaceAddProfileResModel>() {
                    @Override
                    public void onResponse(Call<MarketPlaceAddProfileResModel> call,
                                           Response<MarketPlaceAddProfileResModel> response) {
                        // Hidden first so the spinner clears on every response path, successful or
                        // not.
                        hideProgressDialog();
                        if (response.isSuccessful()) {
                            // A 2xx reply with status true shows a "Success!!" dialog; status
                            // false shows the same layout titled "Alert!!". Both show the server's
                            // message.
                            if (response.body().isStatus()) {
                                final Dialog dialog = new Dialog(MarketPlaceCompanyProfileActivity.this);
                                dialog.setContentView(R.layout.dialog_responce);
                                Button btnOK = dialog.findViewById(R.id.btnOK);
                                TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                                TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                                dialog.setCancelable(true);
                                tvTitle.setText("Success!!");
                                // Concatenating with "" turns a null message into the text "null"
                                // instead of passing null to setText.
                                tvDescription.setText("" + response.body().getMessage());

                                btnOK.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        // Dismissing first, then going back, closes the dialog and
                                        // leaves this screen after a successful save.
                                        onBackPressed();
                                    }
                                });

                                dialog.show();
                            } else {
                                final Dialog dialog = new Dialog(MarketPlaceCompanyProfileActivity.this);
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
                                        // Even a rejected request leaves the screen once the user
                                        // taps OK, so the form contents are dropped.
                                        onBackPressed();
                                    }
                                });

                                dialog.show();
                            }

                        } else {
                            // A non-2xx reply is only logged; no dialog appears and the user stays
                            // on the filled form.
                            Log.e("errorResponse---", "" + response.message());
                        }

                    }

                    @Override
                    public void onFailure(Call<MarketPlaceAddProfileResModel> call, Throwable t) {
                        // On a network or parsing failure the form stays as entered, so the user
                        // can tap submit again.
                        Log.e("error", "" + t.getMessage());
                        hideProgressDialog();
                    }
                });
    }


    private void declaration() {
        // The cast to LandMarkApplication reaches its shared preferences, which hold the stored
        // "PFC_NO" value.
        application = (LandMarkApplication) getApplicationContext();
        strPfcNo = application.getSharedPreferences().getString("PFC_NO", "");
        // Starts the disclaimer check; its answer comes back through this activity's
        // checkDisclaimerApproved.
        Utility.callCheckDisclaimerApi(this, strPfcNo, "1");
        et_CmpName = findViewById(R.id.et_CmpName);
        et_employerName = findViewById(R.id.et_employerName);
        et_Address = findViewById(R.id.et_Address);
        et_ll_number = findViewById(R.id.et_ll_number);
        et_mobile = findViewById(R.id.et_mobile);
        et_emailID = findViewById(R.id.et_emailID);
        // The submit button has the view id btnNext in the layout.
        btnSubmit = findViewById(R.id.btnNext);

        cbTerms = findViewById(R.id.cbTerms);
        tvTerms = findViewById(R.id.tvTerms);
        llTerms = findViewById(R.id.llTerms);
        // OR-ing in the underline flag keeps the view's existing paint flags and only adds the
        // underline.
        tvTerms.setPaintFlags(tvTerms.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


        Intent intent = getIntent();
        if (intent != null) {
            strCompanyName = intent.getStringExtra("cmpName");
            strEmployerName = intent.getStringExtra("employerName");
            strAddress = intent.getStringExtra("address");
            strMobile = intent.getStringExtra("mobile");
            strLLNumber = intent.getStringExtra("llNo");
            strEmailId = intent.getStringExtra("email");
            strMpId = intent.getStringExtra("mpId");
            // A missing "isAdd" extra defaults to false, the update mode.
            isAdd = intent.getBooleanExtra("isAdd", false);

            et_CmpName.setText(strCompanyName);
            et_employerName.setText(strEmployerName);
            et_Address.setText(strAddress);
            et_mobile.setText(strMobile);
            et_ll_number.setText(strLLNumber);
            et_emailID.setText(strEmailId);

        }

        // Add mode shows the terms row that the submit handler later requires; update mode hides
        // it.
        if (isAdd) {
            llTerms.setVisibility(View.VISIBLE);
            setHeader("Add Profile");
        } else {
            llTerms.setVisibility(View.GONE);
            setHeader("Update Profile");
        }


    }

    /**
     * Sets up the shared header for this screen: the back arrow is shown and wired to
     * onBackPressed, the refresh and add controls are hidden, and the title is set.
     */
    private void setHeader(String title) {
        View layout = findViewById(R.id.header);
        ImageView ivBack = layout.findViewById(R.id.ivBack);
        ImageView ivRefresh = layout.findViewById(R.id.ivRefresh);

        LinearLayout llAddItem = layout.findViewById(R.id.llAddItem);
        llAddItem.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ivRefresh.setVisibility(View.GONE);


        TextView tvPage = layout.findViewById(R.id.tvPage);
        TextView tvAdd = layout.findViewById(R.id.tvAdd);
        tvAdd.setVisibility(View.GONE);
        tvPage.setText(title);

    }

    private void getProgressDialog() {
        // A new dialog is built only when none exists or the last one is no longer showing. A
        // second call while one is visible reuses it, so double submits don't stack spinners.
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            // Not cancelable, so the user cannot dismiss the spinner while the request is pending;
            // only the callbacks hide it.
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
