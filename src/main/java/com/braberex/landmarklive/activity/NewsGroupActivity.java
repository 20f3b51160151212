/*
 * Shows a list of news groups loaded from a server, with a fixed "ALL NEWS" row first, and opens
 * NewsDetailsActivity with the tapped group's id and name. onCreate sets the layout and calls
 * declaration, which reads login state, clears notifications, builds the broadcast receiver and
 * sets up the toolbar. Each onResume registers that receiver and, when online, calls getnewsdata.
 * getnewsdata shows a blocking dialog, rebuilds the list and adapter, and queues a Volley GET
 * whose callback appends the parsed rows. A matching local broadcast reloads in the same way;
 * onPause unregisters the receiver and onDestroy stops the queue.
 */
package com.braberex.landmarklive.activity;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.braberex.landmarklive.Adapter.NewsGroupAdapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.NewsGroupModel;
import com.braberex.landmarklive.retorfit.ApiClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsGroupActivity extends AppCompatActivity {
    /**
     * Also used as the Volley request tag, so cancelAll(TAG) drops only this screen's pending
     * request.
     */
    public final String TAG = "NewsGroupActivity";

    ConnectionManager connectionManager;
    private TextView txtRegId, txtMessage;
    Context context;
    private ProgressDialog pDialog;

    private RecyclerView recyclerViewnews;

    private NewsGroupAdapter newsGroupAdapter;

    private ArrayList<NewsGroupModel> newsGroupModelArrayList;
    public boolean islogin;
    private SharedPreferences sharedPreferences;
    private String pfc, token;
    public String news;

    public LandMarkApplication application;

    /**
     * Created in declaration, registered in onResume and unregistered in onPause, so reloads from
     * broadcasts happen only while the screen is in the foreground.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * Created lazily by the first getnewsdata call, so it stays null if every resume so far was
     * offline.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_newsgroup);
        declaration();


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow finishes this activity and returns to whatever screen is
            // below it.
            case android.R.id.home:
                this.finish();

                return true;


        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The same receiver is registered under two actions, and either one triggers a reload; the
        // single unregisterReceiver call in onPause removes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("registration_complete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter("push_notification"));
        Log.e("NewsGroupActivity", "resume" + sharedPreferences.getInt("OnBack", 0));
        // When offline the method returns before loading, so the list keeps whatever the previous
        // load put in it.
        if (!ConnectionManager.checkInternetConnection(this)) {
            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            return;
        }

        getnewsdata();

    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);

        super.onPause();

    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }


    /**
     * Runs on every resume that has a connection, so the list and adapter are rebuilt each
     * time and earlier rows are dropped.
     */
    private void getnewsdata() {
        // A reload can start while an earlier dialog is still showing, for example from a
        // broadcast, so that dialog is dismissed before its reference is replaced.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);


        pDialog.show();
        // The response callback reads this field when it runs, so rows go into the list that the
        // adapter below is given.
        newsGroupModelArrayList = new ArrayList<>();
        // for Show All news

        NewsGroupModel newsGroupModel1 = new NewsGroupModel() ;
        // The "ALL NEWS" row has ID "0", which is passed on as newsID when it is tapped.
        newsGroupModel1.setID("0");
        newsGroupModel1.setTextColor("#FFFFFFF");
        newsGroupModel1.setNewsGroup("ALL NEWS");
        newsGroupModel1.setCreated("");
        newsGroupModelArrayList.add(newsGroupModel1);


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://newsportal.example/apis/news/get_newsgroup", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responce) {

                if (responce == null) {
                    Log.e("NewsGroupActivity", "responce null");
                } else {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                    Log.e("NewsGroupActivity", " Responce" + responce);


                    try {
                        // Each item must have newsGroupId, textcolor and newsGroupName. getString
                        // throws on a missing key, which is caught below; rows parsed before that
                        // item stay in the list, but notifyDataSetChanged is skipped.
                        JSONArray jsonArray = responce.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            NewsGroupModel newsGroupModel = new NewsGroupModel();

                            newsGroupModel.setID(jsonObject.getString("newsGroupId"));
                            newsGroupModel.setTextColor(jsonObject.getString("textcolor"));
                            newsGroupModel.setNewsGroup(jsonObject.getString("newsGroupName"));
                            newsGroupModelArrayList.add(newsGroupModel);
                        }
                        newsGroupAdapter.notifyDataSetChanged();

                    } catch (JSONException e) {
                        Log.e("NewsGroupActivity", " JSON error " + e.getMessage());

                    }
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // On a failure only the "ALL NEWS" row added above is in the list.
                Log.e("NewsGroupActivity", " responce error" + error.toString());
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        });

        // Each attempt waits 5000 ms. retry rethrows the error, so Volley never retries, and the
        // first timeout or error goes straight to the error listener.
        jsonObjectRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 5000;
            }

            @Override
            public int getCurrentRetryCount() {

                return 5000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        });
        // One queue is created on the first call and reused; an earlier request still pending is cancelled.
        if (requestQueue == null) {
            // ApiClient.getHurlStack supplies the HTTP stack used by this queue.
            requestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        }
        // Only the newest request can fill the list, because the pending request from an earlier
        // reload is cancelled first.
        requestQueue.cancelAll(TAG);
        jsonObjectRequest.setTag(TAG);
        // Cached responses are dropped so that the request is answered from the network.
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);

        // The adapter is created after the request is queued. Volley delivers responses on the
        // main thread, which is running this method, so onResponse can't see a null
        // newsGroupAdapter.
        newsGroupAdapter = new NewsGroupAdapter(this, newsGroupModelArrayList, application);

        recyclerViewnews = findViewById(R.id.recyclerViewnews);
        recyclerViewnews.setLayoutManager(new LinearLayoutManager(this));

        recyclerViewnews.setHasFixedSize(true);

        recyclerViewnews.setAdapter(newsGroupAdapter);

        // i indexes newsGroupModelArrayList; i = 0 is the "ALL NEWS" row, which sends newsID "0".
        newsGroupAdapter.OnItemClickListener(new NewsGroupAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int i) {
                Intent intent = new Intent(NewsGroupActivity.this, NewsDetailsActivity.class);
                // Holds the name of the most recently tapped group.
                news = newsGroupModelArrayList.get(i).getNewsGroup();


                // Prefixing "" converts the value to a String extra.
                intent.putExtra("newsID", "" + newsGroupModelArrayList.get(i).getID());
                intent.putExtra("newsGroup", "" + newsGroupModelArrayList.get(i).getNewsGroup());
                Log.e("NewsGroupActivity",newsGroupModelArrayList.get(i).getID());
                startActivity(intent);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the action bar shows no menu items.
        return true;

    }

    private void declaration() {
        application = (LandMarkApplication) getApplication();
        connectionManager = new ConnectionManager();

        // The login flag comes from the application's preferences, while sharedPreferences below
        // is the separate "landmarklive" file opened in private mode (0).
        islogin = application.getSharedPreferences().getBoolean("islogin", false);
        sharedPreferences = getSharedPreferences("landmarklive", 0);

        if (islogin) {
            pfc = application.getSharedPreferences().getString("PFC_NO", "");
        }
        // This value is only logged.
        int i = sharedPreferences.getInt("ISTOKEN_UPLOADED_LOGIN", 0);
        if (islogin) {
            token = LandMarkApplication.token;
            Log.e("NewsGroupActivity", "token " + token);
        }
        // The token is taken from LandMarkApplication.token whether or not the user is logged in.
        token = LandMarkApplication.token;
        Log.e("NewsGroupActivity", "isUploaded " + i);


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Opening this screen clears every notification that this app has posted.
        notificationManager.cancelAll();

        context = getApplicationContext();

        // The intent's contents are ignored; any broadcast matching the two actions simply reloads
        // the list.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getnewsdata();
            }
        };

        setSupportActionBar(findViewById(R.id.toolbar_newsFragment));

        LandMarkApplication.getGetInstance().setCurrentScreen("News");

        // Shows the up arrow, whose click is handled as android.R.id.home in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


}
