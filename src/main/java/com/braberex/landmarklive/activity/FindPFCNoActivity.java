/*
 * Looks up a member's non-PFC number from a mobile number and shows the result in a dialog. The
 * search button checks the typed number, then GetNONPFCNO posts it with Volley while a progress
 * dialog is shown. A true status shows the number from the response data, a false status shows the
 * server's message, and either dialog's OK button finishes the activity. The request queue is
 * created on the first search, reused for later ones and stopped in onDestroy.
 */
package com.braberex.landmarklive.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.retorfit.ApiClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindPFCNoActivity extends AppCompatActivity {
    public String TAG="FindPFCNoActivity";

    Button btn_search;

    TextInputEditText edit_mobileno;

    /**
     * Holds the text read at the last click; getParams reads it when Volley builds the request
     * body.
     */
    String str_mobile;

    ProgressDialog pDialog;

    /**
     * Stopped in onDestroy so pending requests do not deliver to a finished screen.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpfcno);
        declaration();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home (up) arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void declaration() {
        btn_search = findViewById(R.id.btn_search);
        edit_mobileno = findViewById(R.id.edit_mobile);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                str_mobile = edit_mobileno.getText().toString();
                // Only the length is checked: "98765" (5 characters) is rejected, while
                // "12345678901" (11) passes and is sent; no digit check is made.
                if (str_mobile.length() == 0) {
                    edit_mobileno.setError("Please Enter Mobile No.");
                    edit_mobileno.requestFocus();
                }else if(str_mobile.length()<10){
                    edit_mobileno.setError("Please Enter Valid Mobile No.");
                    edit_mobileno.requestFocus();
                }
                else {
                    GetNONPFCNO();
                }
            }
        });
    }

    private void getProgressDialog() {
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(FindPFCNoActivity.this);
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
    private void GetNONPFCNO() {
        getProgressDialog();
        StringRequest req = new StringRequest(Request.Method.POST,
                "https://api.example/apis/registers/get_nonpfc_no",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // This return happens before hideProgressDialog(), so the progress dialog
                        // stays showing.
                        if (response == null) {
                            Log.e(TAG, "Responce  null" + response);
                            return;
                        }
                        try {
                            Log.e(TAG, "Responce " + response.toString());
                            hideProgressDialog();
                            JSONObject myobj = new JSONObject(response);
                            // A missing or non-boolean status throws JSONException, which skips
                            // the result dialog and goes to the catch below.
                            boolean status = myobj.getBoolean("status");

                            // Stays null when data is empty; then the description keeps whatever
                            // text the layout gives it.
                            String pfc_No = null;

                            final Dialog dialog = new Dialog(FindPFCNoActivity.this);
                            dialog.setContentView(R.layout.dialog_thanks);
                            TextView tvTitle=dialog.findViewById(R.id.tvTitle);
                            Button button = dialog.findViewById(R.id.btnOK);
                            TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                            dialog.setCancelable(false);

                            if (status) {
                                JSONArray array = myobj.getJSONArray("data");
                                // the last entry's number is the one shown
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    pfc_No = object.getString("non_pfc_no");
                                }
                                tvTitle.setText("Success");
                                if (pfc_No != null && pfc_No.length() != 0) {
                                    tvDescription.setText("Your PFC No. is " + pfc_No);
                                }
                            } else {
                                tvTitle.setText("Failed");
                                // On a false status the message key is required; without it the
                                // catch below runs instead of the dialog.
                                tvDescription.setText(myobj.getString("message"));
                            }

                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            dialog.show();
                        } catch (JSONException e) {
                            // By now the progress dialog is already hidden, so only this toast
                            // tells the user something failed.
                            Toast.makeText(getApplicationContext(), "Note Done", Toast.LENGTH_SHORT).show();
                            Log.e(TAG, "JSON error sahyog_get" + e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors hide the progress dialog and show a generic toast; the
                // screen stays open for another try.
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                Log.e("Message from server", error.toString());
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("mobile_no", str_mobile);
                Log.e(TAG, headers.toString());
                return headers;
            }
        };

        // Each attempt may take 50000 ms; retry() rethrows, so the first timeout or error goes
        // straight to the error listener rather than being tried again.
        req.setRetryPolicy(new RetryPolicy() {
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

        // The screen builds one queue with the shared HurlStack and clears its cache before
        // adding each request.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        }
        requestQueue.getCache().clear();
        requestQueue.add(req);
    }


}
