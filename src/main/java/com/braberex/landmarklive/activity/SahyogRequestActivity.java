/*
 * Loads the member's Sahyog requests with a Volley POST and shows every requested category in one
 * flat RecyclerView list. onCreate runs declaration(), which sets up the toolbar, reads the PFC
 * number from shared preferences, shows a progress dialog and, when online, sends the request.
 * onCreate then clears IS_PENDING_REQUEST, which the response handler sets again if any request is
 * still open. The response is parsed by hand with org.json, and each category under each member
 * becomes one item. When the server reports no data, or no categories are parsed, a dialog closes
 * this screen and any open Sahyog2_Activity.
 */
package com.braberex.landmarklive.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.braberex.landmarklive.Adapter.SahyogRequestAdapterLatest;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.Category;
import com.braberex.landmarklive.model.MemberModel;
import com.braberex.landmarklive.model.MySahyogRequest;
import com.braberex.landmarklive.model.RecyclerViewItem;
import com.braberex.landmarklive.retorfit.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SahyogRequestActivity extends AppCompatActivity{

    String id;
    ConnectionManager connectionManager;
    private SahyogRequestAdapterLatest sahyogrequestadapter;
    private ArrayList<MySahyogRequest> requestArrayList;
    private RecyclerView recyclerView;
    private TextView textView;
    private ProgressDialog pDialog;
    private String pfcno;
    Button btn_edit;

    public String  TAG = "SahyogRequestActivity2";
    /**
     * The flat list handed to the adapter. Each fetch rebuilds it empty, then appends one entry
     * per category across all requests and members.
     */
    ArrayList<RecyclerViewItem> items = new ArrayList<>();
    private LandMarkApplication application;
    /**
     * Created per fetch in getMySahyogRequests and kept here only so onDestroy can stop it.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onDestroy() {
        // The queue exists only once a fetch has started, so the no-connection path reaches here
        // with it still null.
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sahyogrequest2test);

        // declaration() must run first because it assigns application, which the next line reads.
        // The flag is cleared after the request is queued but before its response, because Volley
        // delivers responses on the main thread, which is still busy in onCreate; the handler can
        // then set the flag back to true.
        declaration();
        SharedPreferences.Editor editor = application.getSharedPreferences().edit();
        editor.putBoolean("IS_PENDING_REQUEST", false);
        editor.apply();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The toolbar's up arrow, enabled in declaration, finishes this screen.
        if (i == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Only this activity closes; unlike the no-data dialog, back does not also finish
        // Sahyog2_Activity.
        finish();
    }

    private void getMySahyogRequests() {
        // A fresh list per fetch, so entries from an earlier call are not carried over.
        items = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://portal.example/apis/sahyog/sahyog_get",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            Log.e(TAG, "Responce "+response.toString());


                            // The dialog is dismissed before parsing, so a JSON error later in
                            // this block still leaves the screen without the spinner.
                            if (pDialog.isShowing())
                                pDialog.dismiss();

                            JSONObject object = new JSONObject(response);
                            // getBoolean throws JSONException when status is missing, and that
                            // lands in the catch below.
                            boolean message = object.getBoolean("status");
                            if(message==true) {

                                JSONArray jsonArray = object.getJSONArray("requests");

                                for(int i =0;i<jsonArray.length();i++) {
                                JSONObject reguestData = jsonArray.getJSONObject(i);

                                // actual_status arrives as a string and is parsed to an int; 0 or
                                // 1 sets the pending flag. For example, requests with statuses "2"
                                // and "1" set IS_PENDING_REQUEST to true once the second is read.
                                // This loop only ever sets the flag to true, never back to false.
                                if(Integer.parseInt(reguestData.getString("actual_status"))==0 || Integer.parseInt(reguestData.getString("actual_status"))==1){

                                    SharedPreferences.Editor editor = application.getSharedPreferences().edit();
                                   editor.putBoolean("IS_PENDING_REQUEST", true);
                                    editor.apply();

                                }

                                JSONArray jsonArraymember = reguestData.getJSONArray("members");
                                Log.e("array" , "1");

                                for (int j = 0; j < (jsonArraymember.length()); j++) {

                                    Log.e("array" , "2");
                                    JSONObject memberid = jsonArraymember.getJSONObject(j);

                                    // The label shows the PFC number from preferences, not from
                                    // the response, and it is set again for every member.
                                    TextView pfc = findViewById(R.id.tv_pfc);
                                    pfc.setText(pfcno);

                                    RecyclerViewItem categoryItem = new RecyclerViewItem();
                                    MemberModel address = new MemberModel();
                                    address.setName(memberid.getString("member_name"));

                                    JSONArray jsonarrayItem = memberid.getJSONArray("category_list");

                                    // Each category becomes one type-1 item carrying its status,
                                    // name and cdate, and member and request boundaries are not
                                    // kept. For example, one request with two members holding 3
                                    // and 2 categories gives 5 items.
                                    for (int k = 0; k < (jsonarrayItem.length()); k++) {
                                        JSONObject itemDetails = jsonarrayItem.getJSONObject(k);
                                        String name = itemDetails.getString("category_name");
                                        RecyclerViewItem item = new RecyclerViewItem();
                                        Category itemname = new Category();
                                        itemname.setStatus(itemDetails.getString("status"));
                                        itemname.setName(itemDetails.getString("category_name"));
                                        itemname.setDate(itemDetails.getString("cdate"));
                                        item.setCategory(itemname);
                                        item.setType(1);
                                        items.add(item);
                                     }
                                    Log.e(TAG , "");
                                    Log.e(TAG, requestArrayList.size() + " requestArrayList.size()");
                                }
                                }
                                // Runs once after all requests are read, and only when status was
                                // true; an empty items list at this point leads to the no-data
                                // dialog.
                                getRecyclerView();
                            }
                            else if (!message) {

                                // A false status clears IS_SAHYOG_REQUEST and shows a dialog that
                                // cannot be cancelled, so OK is the only way out.
                                SharedPreferences.Editor editor = application.getSharedPreferences().edit();
                                editor.putBoolean("IS_SAHYOG_REQUEST", false);
                                editor.apply();

                                //open popup
                                final Dialog dialog = new Dialog(SahyogRequestActivity.this);
                                dialog.setContentView(R.layout.dialog_thanks);

                                Button btnOK = dialog.findViewById(R.id.btnOK);
                                TextView tvTitle = dialog.findViewById(R.id.tvTitle);
                                tvTitle.setTextColor(getResources().getColor(R.color.colorWhite));
                                TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                                dialog.setCancelable(false);
                                tvTitle.setText("No Data Found..!!");
                                tvDescription.setText("There are no any Requests found for this User..!");

                                btnOK.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        SahyogRequestActivity.this.finish();
                                        // Also closes Sahyog2_Activity when its static instance is
                                        // set, so back navigation does not land on it.
                                        if(Sahyog2_Activity.getInstance()!=null)
                                        Sahyog2_Activity.getInstance().finish();
                                        SahyogRequestActivity.this.finish();
                                    }
                                });
                                dialog.show();
                            }

                        } catch (JSONException e) {
                            // A JSON error shows a short toast and leaves this screen open with no
                            // list bound.
                            Toast.makeText(getApplicationContext(), "Request Not Done.", Toast.LENGTH_SHORT).show();
                            Log.e(TAG, "JSON error"+e.getMessage());
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network or server errors only log and dismiss the dialog; the user sees
                        // the empty screen with no message.
                        Log.e("Message from server", volleyError.toString());
                        if (pDialog != null && pDialog.isShowing())
                            pDialog.dismiss();
                    }
                }) {

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                // pfcno is the empty string when PFC_NO was never stored, and it is sent that way.
                params.put("pfc_no", pfcno);
                Log.e(TAG, params.toString());
                return params;
            }
        };
        // The custom policy gives one attempt of up to 50000 ms. retry() rethrows the error at
        // once, so Volley stops and calls the error listener; the retry count returned here does
        // not cause further attempts.
        stringRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        // A new queue is made for every fetch, and its cache is cleared before the request is
        // added.
        requestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }


    private void getRecyclerView(){

        // Shows the same no-data dialog as the false-status branch, reached here when status was
        // true but no member carried any category.
        if(items==null || items.size()==0) {

            SharedPreferences.Editor editor = application.getSharedPreferences().edit();
            editor.putBoolean("IS_SAHYOG_REQUEST", false);
            editor.apply();

            final Dialog dialog = new Dialog(SahyogRequestActivity.this);
            dialog.setContentView(R.layout.dialog_thanks);

            Button btnOK = dialog.findViewById(R.id.btnOK);
            TextView tvTitle = dialog.findViewById(R.id.tvTitle);
            tvTitle.setTextColor(getResources().getColor(R.color.colorWhite));
            TextView tvDescription = dialog.findViewById(R.id.tvDescription);
            dialog.setCancelable(false);
            tvTitle.setText("No Data Found..!!");
            tvDescription.setText("There are no any Requests found for this User..!");

            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    SahyogRequestActivity.this.finish();
                    if(Sahyog2_Activity.getInstance()!=null)
                        Sahyog2_Activity.getInstance().finish();
                    SahyogRequestActivity.this.finish();

                }
            });
            dialog.show();
        }

        else {
            // The adapter receives items, which at this point holds only type-1 category entries.
            recyclerView = findViewById(R.id.recycler_viewrequest1);
            sahyogrequestadapter = new SahyogRequestAdapterLatest(this, items);

            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(SahyogRequestActivity.this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(sahyogrequestadapter);
        }
    }


    private void declaration(){
        // Enables up navigation; onOptionsItemSelected handles it.
        setSupportActionBar(findViewById(R.id.toolbar_myReq));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.sahyogRequest);
        connectionManager = new ConnectionManager();
        id = getIntent().getStringExtra("id");
        application = (LandMarkApplication) getApplicationContext();
        pfcno = application.getSharedPreferences().getString("PFC_NO", "");
        textView = findViewById(R.id.text_data);
        btn_edit = findViewById(R.id.btn_edit);
        requestArrayList = new ArrayList<>();
        // Shown before the connectivity check; the no-connection path dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getString(R.string.pleasewait));
        pDialog.setCancelable(false);
        pDialog.show();

        // On no connection the method returns before btn_edit gets its listener, so the button
        // does nothing on this path.
        if(!ConnectionManager.checkInternetConnection(this)) {
            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            pDialog.dismiss();
            return;
        }
        getMySahyogRequests();

        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens Sahyog2_Activity with IS_EDIT set to true and closes this screen, so back
                // from there does not return here.
                Intent intent = new Intent(getApplicationContext(), Sahyog2_Activity.class);
                intent.putExtra("IS_EDIT" , true);
                startActivity(intent);
                Log.e("isEDit" , "isEdit");
                SahyogRequestActivity.this.finish();
            }
        });
    }
}
