/*
 * Lists the member's education requests, or for the "Sahyog" mode only sets the screen title.
 * onCreate sets up the toolbar and calls declaration, which reads the "MyReq" intent extra, shows
 * a progress dialog and, in "Education" mode, checks connectivity before calling
 * getMyEducationRequests. That method posts the stored member number with Volley, turns each row
 * of the JSON "data" array into a MyEducationRequest and keeps only rows whose flag is 1. The
 * dialog is dismissed on the offline path or in the response or error listener, and onDestroy
 * stops the request queue if one was made.
 */
package com.braberex.landmarklive.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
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
import com.braberex.landmarklive.Adapter.EducationRequest_Adapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.MyEducationRequest;
import com.braberex.landmarklive.retorfit.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyEducationRequestActivity extends AppCompatActivity {

    public String TAG = "MyRequestActivity";
    private LandMarkApplication application;
    private ArrayList<MyEducationRequest> educationRequestArrayList;
    private EducationRequest_Adapter educationRequest_adapter;
    private ProgressDialog pDialog;
    private RecyclerView recyclerView;
    private TextView textView;
    ConnectionManager connectionManager;
    /**
     * Member number read from preferences under "PFC_NO" (empty if unset) and sent as the pfc_no
     * form field.
     */
    private String pfcno;
    /**
     * Stays null unless getMyEducationRequests ran, which is why onDestroy checks it before
     * stopping.
     */
    private RequestQueue requestQueue;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myrequest);
        application = (LandMarkApplication) getApplicationContext();
        Toolbar toolbar = findViewById(R.id.toolbar_myReq);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just been given the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        declaration();
    }

    private void declaration() {
        // The extra picks the mode: "Education" loads data, while "Sahyog" only changes the title.
        String key = getIntent().getStringExtra("MyReq");
        textView = findViewById(R.id.text_data);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.pleasewait));
        pDialog.setCancelable(false);
        // The dialog is shown before the mode check and is dismissed only on the offline branch or
        // by the request's listeners.
        pDialog.show();
        pfcno = application.getSharedPreferences().getString("PFC_NO", "");
        connectionManager = new ConnectionManager();
        if (key.equals("Education")) {

            getSupportActionBar().setTitle(R.string.educationRequest);
            // When offline, the dialog is dismissed and the method returns before any request or
            // list is set up.
            if (!ConnectionManager.checkInternetConnection(MyEducationRequestActivity.this)) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                return;
            }

            getMyEducationRequests();
        }
        if (key.equals("Sahyog")) {
            getSupportActionBar().setTitle(R.string.sahyogRequest);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this activity instead of navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue halts its cache and network dispatchers when the activity is
            // destroyed.
            requestQueue.stop();
        }
        super.onDestroy();
    }

    private void getMyEducationRequests()
    {
        // A new list and adapter are made on each call; the adapter holds this same list, so rows
        // added later show through it.
        educationRequestArrayList = new ArrayList<>();
        educationRequest_adapter = new EducationRequest_Adapter(MyEducationRequestActivity.this, educationRequestArrayList);
        recyclerView = findViewById(R.id.recyclerView_myrequest);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        StringRequest request = new StringRequest(Request.Method.POST, "https://landmarklive.example/apis/requests/my_education_request", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    Log.e(TAG, "Responce " + response.toString());

                    // The reply must be a JSON object with a "data" array; a missing key in any
                    // row throws JSONException and shows the "Request Not Done." toast.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");


                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        MyEducationRequest data = new MyEducationRequest();
                        data.setMember(json.getString("member"));
                        data.setCategory(json.getString("category"));
                        data.setSubcategory(json.getString("subcategory"));
                        data.setAmuont(json.getString("amount"));
                        data.setBank(json.getString("bank"));
                        data.setBranch(json.getString("branch_name"));
                        data.setAccount_no(json.getString("account_no"));
                        data.setIfsc(json.getString("ifsc_code"));
                        data.setAccount_name(json.getString("account_name"));
                        data.setSchoolname(json.getString("school"));
                        data.setStatus(json.getString("status"));
                        data.setRemark(json.getString("remarks"));
                        data.setDateTime(json.getString("date"));

                        // flag arrives as a string and is parsed; a row with flag "0", for
                        // example, is skipped.
                        int flag = Integer.parseInt(json.getString("flag"));
                        if(flag==1)
                        {
                            educationRequestArrayList.add(data);
                            // The adapter is attached only when a row qualifies, so if no row has
                            // flag 1 the RecyclerView gets no adapter.
                            recyclerView.setAdapter(educationRequest_adapter);
                        }

                    }
                }catch (JSONException e) {
                    Toast.makeText(getApplicationContext(), "Request Not Done.", Toast.LENGTH_SHORT).show();
                    Log.e(TAG, e.getMessage());
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the dialog closes and the error is only logged; the user sees
                // no message.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.e("Message from server", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The member number is the only form field sent.
                params.put("pfc_no", pfcno);

                Log.e(TAG,params.toString());
                return params;
            }

        };
        // The timeout is 50000 ms and the count reports 5, but retry rethrows at once, so the
        // request ends on its first timeout or error.
        request.setRetryPolicy(new RetryPolicy() {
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
        // Each call builds a queue on ApiClient's HTTP stack and clears its cache before adding
        // the request.
        requestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        requestQueue.getCache().clear();
        requestQueue.add(request);
    }

}
