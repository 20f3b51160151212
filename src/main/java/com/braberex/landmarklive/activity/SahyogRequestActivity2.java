/*
 * Shows the current user's sahyog requests, fetched by one POST keyed on the stored PFC number,
 * and splits them into an active list and an expandable closed section. onCreate calls
 * declaration(), which sets up the toolbar, shows a blocking progress dialog and, when a
 * connection exists, queues getMySahyogRequests(). That method's Volley callback parses the JSON
 * into the items and genres fields, then calls getRecyclerView() to bind both lists. The callback
 * also records in the application's shared preferences whether an active request exists, which
 * decides whether the add button is shown. Choosing a row, renewing or adding opens
 * Sahyog2_Activity and finishes this screen.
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
import com.braberex.landmarklive.Adapter.SahyogRequestAdapterLatest2;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.expandable.Genre;
import com.braberex.landmarklive.expandable.GenreAdapter;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.Category;
import com.braberex.landmarklive.model.MemberModel;
import com.braberex.landmarklive.model.MySahyogRequest;
import com.braberex.landmarklive.model.RecyclerViewItem;
import com.braberex.landmarklive.model.RequestModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SahyogRequestActivity2 extends AppCompatActivity{

    public String TAG=SahyogRequestActivity2.class.getSimpleName();
    String id;
    /**
     * PFC number read from the application preferences in declaration(), or an empty string when
     * none is stored; it is sent as pfc_no and written into the tv_pfc view.
     */
    private String pfcno;

    /**
     * Rows for the active list in display order: type 0 is a request header, type 1 a member and
     * type 2 a category. getMySahyogRequests() replaces it with a fresh list before fetching.
     */
    ArrayList<RecyclerViewItem> items=new ArrayList<RecyclerViewItem>();
    ArrayList<RecyclerViewItem> itemsClosed=new ArrayList<RecyclerViewItem>();
    private RecyclerView recyclerView,recyclerView1;
    ConnectionManager connectionManager;
    private ArrayList<MySahyogRequest> requestArrayList;
    private TextView textView;
    Button btn_edit;
    private ProgressDialog pDialog;
    /**
     * Created anew by each fetch and stopped in onDestroy so its dispatcher threads end with the
     * screen.
     */
    private RequestQueue queue;
    private LandMarkApplication application;
    private SahyogRequestAdapterLatest2 sahyogrequestadapter,sahyogrequestadapters;
    /**
     * Holds the id of the last request parsed; each pass of the request loop overwrites it.
     */
    private String str_request_id;
    /**
     * Turns true once any category of a request with actual_status 0, 1 or 5 is parsed and is not
     * reset afterwards in this instance; it decides the add button's visibility and is mirrored to
     * IS_PENDING_REQUEST.
     */
    private boolean isPendingRequest=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sahyogrequest2test);
        declaration();
        // declaration() has already queued the fetch, but Volley delivers its response on the main
        // thread only after onCreate returns, so this false lands before any true the response
        // writes and clears a value left from an earlier visit.
        SharedPreferences.Editor editor = application.getSharedPreferences().edit();
        editor.putBoolean("IS_PENDING_REQUEST", isPendingRequest);
        editor.apply();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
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
        // queue stays null when there was no connection, because getMySahyogRequests() never ran.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }
  private void getMySahyogRequests() {
       // Starts each fetch with an empty active list so rows from an earlier response are not
       // shown twice.
       items=new ArrayList<RecyclerViewItem>();
        StringRequest request = new StringRequest(Request.Method.POST, "https://app.example/apis/sahyog/sahyog_get", new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e(TAG,"Responce "+response.toString());
                    // The dialog is dismissed before parsing, so a JSON failure further down never
                    // leaves it on screen.
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    JSONObject object = new JSONObject(response);
                    // A missing or non-boolean status key throws JSONException and ends in the
                    // toast below.
                    if(object.getBoolean("status")){

                        JSONArray requestArray = object.getJSONArray("requests");
                        for (int i = 0; i<requestArray.length();i++) {

                            JSONObject requestObject= requestArray.getJSONObject(i);

                            RecyclerViewItem item=new RecyclerViewItem();
                            RequestModel model = new RequestModel();
                            str_request_id = requestObject.getString("id");
                            model.setPfc_no(requestObject.getString("pfc_no"));
                            model.setId(requestObject.getString("id"));
                            model.setActuals_status(requestObject.getString("actual_status"));
                            model.setStatus(requestObject.getString("status"));
                            model.setRequested_by(requestObject.getString("created_by"));
                            model.setApplication_date(requestObject.getString("application_date"));
                            model.setClosed_date(requestObject.getString("closed_date"));
                            model.setApproved_date(requestObject.getString("approved_date"));
                            model.setCreated_by(requestObject.getString("created_by"));
                            model.setRenewal_date(requestObject.getString("renewal_date"));
                            model.setRenewal_show(requestObject.getString("renewal_show"));
                            model.setUpdated_by(requestObject.getString("updated_by"));
                            model.setUpdated_date(requestObject.getString("updated_date"));
                            model.setVender_name(requestObject.getString("vendor_name"));
                            model.setVendor_id(requestObject.getString("vendor_id"));
                            model.setCreated_date(requestObject.getString("created_date"));

                            // Requests with actual_status 0, 1 or 5 get a type 0 header row in the
                            // active list; for example "5" parses to 5 and adds the header, while
                            // "3" does not.
                            if(Integer.parseInt(requestObject.getString("actual_status"))==0||Integer.parseInt(requestObject.getString("actual_status"))==1||Integer.parseInt(requestObject.getString("actual_status"))==5){
                                item.setRequestModel(model);
                                item.setType(0);
                                items.add(item);
                            }
                            //Adding member and category Array..
                            JSONArray jsonArray_member=requestObject.getJSONArray("members");
                            Log.e("array","1");
                            // Collects every category of every member of this request, whatever
                            // its status; it becomes the child list of the request's Genre.
                            List<Category> categoryList = new ArrayList<Category>();
                            // One pass per member; each pass also writes pfcno into the tv_pfc
                            // view.
                            for(int j=0;j<jsonArray_member.length();j++){
                                Log.e("array","2");
                                JSONObject jsonObject = jsonArray_member.getJSONObject(j);
                                ((TextView) findViewById(R.id.tv_pfc)).setText(pfcno);
                                RecyclerViewItem item2=new RecyclerViewItem();
                                MemberModel memberModel=new MemberModel();
                                memberModel.setName(jsonObject.getString("member_name"));
                                Log.e("membername",jsonObject.getString("member_name"));
                                item2.setMemberModel(memberModel);
                                item2.setType(1);
                                //Adding categories in categoryList
                                JSONArray jsonArray_cat=jsonObject.getJSONArray("category_list");
                                // For a category of an active request, a type 1 row for its member
                                // is added and then a type 2 row for the category, so a member
                                // with categories A and B yields member, A, member, B.
                                for(int k=0;k<jsonArray_cat.length();k++){
                                    JSONObject jsonObjects = jsonArray_cat.getJSONObject(k);
                                    String category_name=jsonObjects.getString("category_name");
                                    RecyclerViewItem item1=new RecyclerViewItem();
                                    item1.setMemberModel(memberModel);
                                     item1.setType(1);
                                    // Repeats the header's status test. Each hit also writes
                                    // IS_PENDING_REQUEST as true, so only an active request with
                                    // at least one category sets the flag.
                                    if( Integer.parseInt(requestObject.getString("actual_status"))==0||Integer.parseInt(requestObject.getString("actual_status"))==1||Integer.parseInt(requestObject.getString("actual_status"))==5){
                                        items.add(item1);
                                        //Getting Pending Sahyog request to not to update Sahyog request
                                        isPendingRequest = true;
                                        SharedPreferences.Editor editor = application.getSharedPreferences().edit();
                                        editor.putBoolean("IS_PENDING_REQUEST", isPendingRequest);
                                        editor.apply();
                                    }
                                    RecyclerViewItem item3=new RecyclerViewItem();
                                    Category category=new Category();
                                    category.setStatus(jsonObjects.getString("status"));
                                    category.setName(jsonObjects.getString("category_name"));
                                    category.setId(jsonObjects.getString("id"));
                                    category.setRequest_id(jsonObjects.getString("request_id"));
                                    category.setActual_status(jsonObjects.getString("actual_status"));
                                    category.setId(jsonObjects.getString("category_id"));
                                    category.setStatus(jsonObjects.getString("status"));
                                    category.setApplication_date(jsonObjects.getString("application_date"));
                                    category.setCreated_date(jsonObjects.getString("created_date"));
                                    category.setApproved_date(jsonObjects.getString("approved_date"));
                                    category.setClosed_date(jsonObjects.getString("closed_date"));
                                    // The member name comes from the enclosing member object, not
                                    // from the category object.
                                    category.setMembername(jsonObject.getString("member_name"));
                                    categoryList.add(category);
                                    item3.setCategory(category);
                                    item3.setType(2);
                                    if(Integer.parseInt(requestObject.getString("actual_status"))==0||Integer.parseInt(requestObject.getString("actual_status"))==1||Integer.parseInt(requestObject.getString("actual_status"))==5){
                                    items.add(item3);
                                        //Getting Pending Sahyog request to not to update Sahyog request
                                        isPendingRequest = true;
                                        SharedPreferences.Editor editor = application.getSharedPreferences().edit();
                                        editor.putBoolean("IS_PENDING_REQUEST", isPendingRequest);
                                        editor.apply();
                                    }
                                }
                                Log.e(TAG,"");
                                Log.e(TAG,requestArrayList.size()+" requestArrayList.size()");

                            }
                            // The request model is serialized to JSON with Gson and used as the
                            // Genre's title string, with this request's categories as its
                            // children.
                            String userJson = new Gson().toJson(model);
                            Genre genre = new Genre(userJson.toString(),categoryList);
                            //Adding closed, deleted and declined requests to the closed section
                            if( Integer.parseInt(requestObject.getString("actual_status"))==2||Integer.parseInt(requestObject.getString("actual_status"))==3||Integer.parseInt(requestObject.getString("actual_status"))==4){
                                // Any actual_status outside 0 to 5 puts the request in neither
                                // section.
                                genres.add(genre);
                            }
                        }
                        /*IF PENDING SAHYOG REQUEST WILL BE SHOWN THIS WILL HIDE THE BUTTON....*/
                        if(isPendingRequest){
                            // Runs after all requests are parsed, so a single active request
                            // anywhere in the array hides the add button.
                            btn_edit.setVisibility(View.GONE);
                        }else{
                            btn_edit.setVisibility(View.VISIBLE);
                        }
                        //Setting Data to Recycler View
                        getRecyclerView();
                    }
                    else if(!object.getBoolean("status")){
                        // status false means no requests for this PFC number: IS_SAHYOG_REQUEST is
                        // cleared and the non-cancelable dialog's OK button is the only way out.
                        SharedPreferences.Editor editor = application.getSharedPreferences().edit();
                        editor.putBoolean("IS_SAHYOG_REQUEST", false);
                        editor.apply();
                        /*No request found for this user: show the dialog*/
                        final Dialog dialog=new Dialog(SahyogRequestActivity2.this);
                        dialog.setContentView(R.layout.dialog_thanks);
                        Button btntureningPG =dialog.findViewById(R.id.btnOK);
                        TextView tvTitle=dialog.findViewById(R.id.tvTitle);
                        tvTitle.setTextColor(getResources().getColor(R.color.colorWhite));
                        TextView tvTDescription=dialog.findViewById(R.id.tvDescription);
                        dialog.setCancelable(false);
                        tvTitle.setText("No Data Found..!!");
                        tvTDescription.setText("There are no any Requests found for this User..!");
                        btntureningPG.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                finish();
                                // Also closes the instance reported by
                                // Sahyog2_Activity.getInstance(), when there is one.
                                if(Sahyog2_Activity.getInstance()!=null){
                                    Sahyog2_Activity.getInstance().finish();
                                }
                                finish();
                            }
                        });
                        dialog.show();
                    }
                } catch (JSONException e) {

                    // A missing or mistyped key in any request aborts the whole parse: items and
                    // genres keep what was added so far, but getRecyclerView() is not called, so
                    // nothing is bound.
                    Toast.makeText(getApplicationContext(), "Request Not Done.", Toast.LENGTH_SHORT).show();

                    Log.e(TAG, "JSON error" + e.getMessage());

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network error or timeout the dialog is dismissed and the error is logged;
                // no message is shown and both lists stay unbound.
                Log.e("Message from server", error.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

            }

        }) {
            @Override
            public Map<String,String> getParams() throws AuthFailureError {
                // Sent as the form body of the POST; pfcno is read when Volley builds the body,
                // after declaration() has set it.
                Map<String,String> params = new HashMap<String, String>();
                params.put("pfc_no",pfcno);
                Log.e(TAG, params.toString());

                return params;
            }


        };
        // Each attempt waits up to 50000 ms. retry() rethrows, so Volley makes no second attempt
        // and the first timeout or network error goes straight to the error listener.
        request.setRetryPolicy(new RetryPolicy() {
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
        queue = Volley.newRequestQueue(this.getApplicationContext(), ApiClient.getHurlStack());
        // The cache is emptied before the request is queued, so no stored response is served in
        // place of a fresh fetch.
        queue.getCache().clear();
        queue.add(request);
    }
    /**
     * Closed-section entries (actual_status 2, 3 or 4). Unlike items, this list is not reset
     * before a fetch; one fetch runs per onCreate.
     */
    List<Genre> genres = new ArrayList<Genre>();
    private void getRecyclerView(){
        //setting up the Recycler View
        if(items==null||items.size()==0){
            // The empty dialog appears only when both lists are empty, for example status true
            // with an empty requests array; a user who has only closed requests still sees the
            // screen.
            if(genres==null||genres.size()==0){
                SharedPreferences.Editor editor = application.getSharedPreferences().edit();
                editor.putBoolean("IS_SAHYOG_REQUEST", false);
                editor.apply();
                /*No request to show: show the dialog*/
                final Dialog dialog=new Dialog(this);
                dialog.setContentView(R.layout.dialog_thanks);
                Button btntureningPG =dialog.findViewById(R.id.btnOK);
                TextView tvTitle=dialog.findViewById(R.id.tvTitle);
                tvTitle.setTextColor(getResources().getColor(R.color.colorWhite));
                TextView tvTDescription=dialog.findViewById(R.id.tvDescription);
                dialog.setCancelable(false);
                tvTitle.setText("No Data Found..!!");
                tvTDescription.setText("There are no any Requests found for this User..!");
                btntureningPG.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                        if(Sahyog2_Activity.getInstance()!=null){
                            Sahyog2_Activity.getInstance().finish();
                        }
                        finish();
                    }
                });
                dialog.show();
                return;
            }
        }
        recyclerView=findViewById(R.id.recycler_viewrequest1);
        // The adapter receives the items list itself, so the rows bound are exactly those built by
        // the response callback.
        sahyogrequestadapter = new SahyogRequestAdapterLatest2(this, items);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(SahyogRequestActivity2.this));
        recyclerView.setAdapter(sahyogrequestadapter);
        sahyogrequestadapter.OnItemClickListener(new SahyogRequestAdapterLatest2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, RequestModel requestModels) {
                Intent intent=new Intent(getApplicationContext(),Sahyog2_Activity.class);
                intent.putExtra("IS_EDIT",true);
                intent.putExtra("request_id",requestModels.getId());
                intent.putExtra("IS_RENEW",false);
                startActivity(intent);
                Log.e("isEDit","isEdit");
                finish();

            }

            @Override
            public void onRenewClick(View view, int position, RequestModel requestModels) {

                Intent intent=new Intent(getApplicationContext(),Sahyog2_Activity.class);
                intent.putExtra("IS_EDIT",true);
                intent.putExtra("request_id",requestModels.getId());
                // Renewal is requested only when renewal_show equals "1" in any letter case; any
                // other value opens a plain edit.
                if(requestModels.getRenewal_show().equalsIgnoreCase("1")) {
                    intent.putExtra("IS_RENEW", true);
                }else{
                    intent.putExtra("IS_RENEW",false);
                }
                startActivity(intent);

                Log.e("isEDit","isEdit");
                finish();
            }
        });

        recyclerView1=findViewById(R.id.recycler_viewrequest2);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(SahyogRequestActivity2.this);
        // The closed section is bound to genres through GenreAdapter, whose titles are the Gson
        // strings built in the response callback.
        GenreAdapter dataAdapter = new GenreAdapter(genres);
        recyclerView1.setLayoutManager(layoutManager);
        recyclerView1.setAdapter(dataAdapter);

    }
    /**
     * Runs once from onCreate. The application and pfcno must be set before the fetch, because the
     * request body and the response callback both read them.
     */
    private void declaration() {
        //setting up the Toolbar
        Toolbar myToolbar = findViewById(R.id.toolbar_myReq);
        setSupportActionBar(myToolbar);

        //set Home button to the Action Bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.sahyogRequest);

        //initialising the connectionManager
        connectionManager = new ConnectionManager();
        id = getIntent().getStringExtra("id");
        application = (LandMarkApplication) getApplicationContext();
        // Falls back to an empty string, which is then sent as pfc_no.
        pfcno = application.getSharedPreferences().getString("PFC_NO", "");
        textView=findViewById(R.id.text_data);
        btn_edit = findViewById(R.id.btn_edit);
        requestArrayList=new ArrayList<MySahyogRequest>();


        //setting up the ProgressDialogs
        pDialog = new ProgressDialog(this);
        // Shown before the fetch and dismissed by the response, by the error listener or by the
        // no-connection branch.
        pDialog.setMessage(getString(R.string.pleasewait));
        pDialog.setCancelable(false);
        // Not cancelable. Dismissed when the request completes or cannot be sent.
        pDialog.show();

        // Without a connection the dialog is dismissed, a toast is shown and the early return
        // skips attaching the add button's listener, so the button does nothing in that case.
        if (ConnectionManager.checkInternetConnection(this)) {
            getMySahyogRequests();
        } else {
            pDialog.dismiss();
            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            return;
        }

        /*JUST TO ADD NEW SAHYOG REQUEST*/
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Sahyog2_Activity in add mode: IS_EDIT is false and no request_id is
                // passed.
                Intent intent=new Intent(getApplicationContext(),Sahyog2_Activity.class);
                intent.putExtra("IS_EDIT",false);
                startActivity(intent);
                Log.e("isEDit","isEdit");
                finish();
            }
        });

    }

}
