/*
 * Shows terms and conditions fetched through ApiClient. Once the user ticks the agreement box and
 * presses submit, it posts the hostel room request from Hostels_Activity.getHostelRooms() to the
 * server with Volley. onCreate sets up the toolbar, checkbox and button first, then the text
 * views, then starts the terms fetch; the checkbox is made visible only after a successful terms
 * response. Submitting checks the box and connectivity, then UploadData shows a blocking progress
 * dialog, sends the POST and answers with a dialog whose OK button either opens
 * HostelRequestListingActivity or just closes this screen.
 */
package com.braberex.landmarklive.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.TermsConditionResModel;
import com.braberex.landmarklive.retorfit.ApiClient;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TermsConditionsActivity extends AppCompatActivity {


    LandMarkApplication application;
    CheckBox checkBox;
    Button btn_submit;
    TextView tvTitle, tvContent;
    /**
     * Used only by getProgressDialog and hideProgressDialog around the terms fetch; the upload
     * uses a separate local dialog.
     */
    private ProgressDialog pDialog;
    public String TAG = TermsConditionsActivity.class.getSimpleName();
    String pfc_No;
    ConnectionManager connectionManager;
    /**
     * Created on the first UploadData call and reused for later submits; onDestroy stops it and
     * clears the reference.
     */
    private RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        // Runs before the fetch so checkBox is already assigned when the terms callback makes it
        // visible, and the submit listener is in place from the start.
        declaration();//Declaration and Manage onClick Event
        initComponent();
        getTermsConditionsApi();
    }

    private void initComponent() {
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
    }

    /**
     * Shows the progress dialog, then asks ApiClient for the terms. On an HTTP success with status
     * true and a non-null data object, it fills the title and content views and reveals the
     * agreement checkbox; a title or content that is null or empty is skipped, so that view keeps
     * its layout text. An HTTP error or a transport failure only logs and hides the dialog,
     * leaving the checkbox untouched.
     */
    private void getTermsConditionsApi() {
        getProgressDialog();
        ApiClient.getTermsConditions(new Callback<TermsConditionResModel>() {
            @Override
            public void onResponse(Call<TermsConditionResModel> call, Response<TermsConditionResModel> response) {
                // Dismissed before any check, so the blocking dialog goes away on every delivered
                // response, error codes included.
                hideProgressDialog();
                if (response.isSuccessful()) {
                    Log.e("Response >> ", "Response" + response);
                    if (response.body() != null && response.body().getStatus()) {
                        TermsConditionResModel.TermsAndConditionModel termsConditionModel = response.body().getData();
                        if (termsConditionModel != null) {
                            String Title = termsConditionModel.getTitle();
                            String Content = termsConditionModel.getContent();

                            if (Title != null && Title.length() > 0) {
                                Log.e("Title >> ", "" + Title);
                                tvTitle.setText(Title);
                            }

                            if (Content != null && Content.length() > 0) {
                                Log.e("Content >> ", "" + Content);
                                tvContent.setText(Content);
                            }
                            // Reached whenever the data object exists, even if both title and
                            // content were empty.
                            checkBox.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    Log.e(TAG, "JobMasterListing--" + response.message());
                }
            }

            @Override
            public void onFailure(Call<TermsConditionResModel> call, Throwable t) {
                Log.e(TAG, "TermsConditionFailure--" + t.getMessage());
                hideProgressDialog();
            }
        });

    }

    /**
     * Creates and shows a new non-cancelable dialog only when none is showing, so a second call
     * while one is up does not stack another; a dismissed dialog is replaced rather than reused.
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
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers; nulling the field means a later UploadData
        // would build a fresh queue instead of using a stopped one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button

            case android.R.id.home:
                // The Up arrow enabled in declaration arrives as android.R.id.home and is treated
                // like the back key; other items go to the superclass.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //Declaration
    private void declaration() {
        Toolbar tools = findViewById(R.id.toolbar_education);
        setSupportActionBar(tools);
        // getSupportActionBar() is non-null here because setSupportActionBar was called on the
        // line before.
        getSupportActionBar().setTitle("Terms & Conditions");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        connectionManager = new ConnectionManager();
        //Get Sharedpref
        application = (LandMarkApplication) getApplicationContext();
        // Falls back to an empty string when PFC_NO has never been stored.
        pfc_No = application.getSharedPreferences().getString("PFC_NO", "");

        LandMarkApplication.getGetInstance().setCurrentScreen("Hostel");

        checkBox = findViewById(R.id.checkbox1);
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The agreement box is checked before connectivity, so an unticked box is reported
                // even when offline; UploadData runs only when both pass.
                if (checkBox.isChecked()) {
                    if (!ConnectionManager.checkInternetConnection(TermsConditionsActivity.this)) {
                        Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                    } else {
                        UploadData();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Check agree With terms & conditions", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    /**
     * Sends the JSON object from Hostels_Activity.getHostelRooms() as the POST body and shows the
     * server's message in a dialog. The overridden parseNetworkResponse decodes the reply, then
     * Volley calls either the success listener or the error listener, and both of them dismiss the
     * local progress dialog.
     */
    public void UploadData() {

        Log.e(TAG, Hostels_Activity.getHostelRooms().toString());

        // A local dialog that shadows the pDialog field, so hideProgressDialog never touches it;
        // only the two Volley listeners dismiss it.
        final ProgressDialog pDialog = new ProgressDialog(TermsConditionsActivity.this);
        pDialog.setCancelable(false);
        pDialog.setMessage("Please Wait...");
        pDialog.show();

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, "https://api.example/apis/requests/hostel_add", Hostels_Activity.getHostelRooms(),
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            if (pDialog.isShowing())
                                pDialog.dismiss();

                            // parseNetworkResponse turns an empty body into a null result, which
                            // ends here with nothing shown beyond the dismissed progress dialog.
                            if (response == null)
                                return;

                            // response
                            Log.e(TAG, "Responce " + response.toString());
                            VolleyLog.v("Response:%n %s", response.toString(500));
                            // getString turns a JSON boolean true into "true", and parseBoolean
                            // accepts only "true" in any letter case, so any other value counts as
                            // failure. A missing status or message key throws JSONException, which
                            // is caught below, so no result dialog appears.
                            boolean status = Boolean.parseBoolean(response.getString("status"));
                            final String message = (response.getString("message"));


                            // Both branches build the same non-cancelable dialog_thanks layout.
                            // Success titles it with R.string.Thanks and its OK opens
                            // HostelRequestListingActivity before finishing; failure titles it
                            // "Alert!!" and its OK only finishes.
                            if (status) {

                                final Dialog dialog_profile = new Dialog(TermsConditionsActivity.this);
                                dialog_profile.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog_profile.setContentView(R.layout.dialog_thanks);
                                TextView tvTitle = dialog_profile.findViewById(R.id.tvTitle);
                                tvTitle.setText(getString(R.string.Thanks));
                                Button btnOk = dialog_profile.findViewById(R.id.btnOK);
                                TextView tvDescription = dialog_profile.findViewById(R.id.tvDescription);
                                dialog_profile.setCancelable(false);
                                tvDescription.setText("" + message);
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog_profile.dismiss();

                                        Intent intent = new Intent(TermsConditionsActivity.this, HostelRequestListingActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });

                                dialog_profile.show();

                            } else {

                                final Dialog dialog_profile = new Dialog(TermsConditionsActivity.this);
                                dialog_profile.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog_profile.setContentView(R.layout.dialog_thanks);
                                TextView tvTitle = dialog_profile.findViewById(R.id.tvTitle);
                                tvTitle.setText("Alert!!");
                                Button btnOk = dialog_profile.findViewById(R.id.btnOK);
                                TextView tvDescription = dialog_profile.findViewById(R.id.tvDescription);
                                dialog_profile.setCancelable(false);
                                tvDescription.setText("" + message);
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog_profile.dismiss();

                                        finish();
                                    }
                                });

                                dialog_profile.show();


                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    // Receives network errors, HTTP error codes and the ParseError from
                    // parseNetworkResponse. It only dismisses the dialog and logs, so the user
                    // stays on this screen with no message.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                        Log.e("Message from server", error.toString());

                    }
                }
        ) {
            @Override
            protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    // Decodes with the charset from the Content-Type header, falling back to UTF-8
                    // when none is given. An empty body yields a null success result instead of a
                    // JSON parse error.
                    String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                    return com.android.volley.Response.success(jsonString.length() > 0 ? new JSONObject(jsonString) : null, HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "UnsupportedEncodingException" + e.getMessage());
                    // Both decode and JSON failures become ParseError, which Volley delivers to
                    // the error listener rather than to onResponse.
                    return com.android.volley.Response.error(new ParseError(e));
                } catch (JSONException je) {
                    Log.e(TAG, "JSONException" + je.getMessage());
                    return com.android.volley.Response.error(new ParseError(je));
                }
            }


        };
        // Each attempt waits up to 50000 ms (50 s). The retry count always reads 5 and retry()
        // rethrows the error, so a failed attempt is not repeated.
        postRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 5;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });

        // One queue is built on the first upload and reused, using ApiClient's HurlStack. The cache is cleared
        // so this request cannot be answered from a stored entry.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        }
        requestQueue.getCache().clear();

        // Adding to the queue starts the request asynchronously, and Volley delivers the listener
        // callbacks on the main thread.
        requestQueue.add(postRequest);

    }


}
