/*
 * Shows a paged list of news posts for one news group, fetched with Volley and paged by the
 * Paginate library. onCreate stores the "newsID" extra, then declaration sends the first page
 * request when online, picks a theme from the group id, and wires the adapter, item clicks and
 * Paginate, after which setHeader adds back, refresh and the group title. getnewsdata posts gid
 * and page_no, appends the parsed NewsModel rows, advances page and stores page_count in
 * totalPages. The Paginate callbacks share loading, page, totalPages and isFirstDataLoaded with
 * getnewsdata, and the refresh button resets them to start again from page 1.
 */
package com.braberex.landmarklive.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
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
import com.braberex.landmarklive.Adapter.NewsDetails_Adapter;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.NewsModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.paginate.Paginate;
import com.paginate.recycler.LoadingListItemSpanLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paginate calls onLoadMore, isLoading and hasLoadedAllItems on this activity while the list
 * scrolls.
 */
public class NewsDetailsActivity extends AppCompatActivity implements Paginate.Callbacks{

    LandMarkApplication application;
    private NewsDetails_Adapter newsAdapter;
    private ArrayList<NewsModel> newsModelArrayList = new ArrayList<>();
    private RecyclerView recyclerView;
    public String TAG = "NewsDetailsActivity";
    private ProgressDialog pDialog;
    ConnectionManager connectionManager;
    /**
     * Static: set from the "newsID" extra, sent as gid and parsed as an integer to pick the theme.
     */
    public static String newsgroupid;
    private SharedPreferences sharedPreferences;
    /**
     * Static: read from the "newsGroup" extra, used as the header title and to build a preference
     * key.
     */
    public static String newsGroup;
    /**
     * Set true by onLoadMore before a fetch; cleared by a successful response and by
     * hasLoadedAllItems.
     */
    private boolean loading = false;
    private int page = 1;
    /**
     * Zero until the first reply arrives, so hasLoadedAllItems returns true before then (page 1 >
     * 0).
     */
    int totalPages;
    private Paginate paginate;
    /**
     * Stays false until a page with rows has arrived; onLoadMore does nothing while it is false.
     */
    boolean isFirstDataLoaded = false;
    private RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsdetails);
        LandMarkApplication.getGetInstance().setCurrentScreen("NewsDetails");
        application = (LandMarkApplication) getApplicationContext();
        Bundle bundle = getIntent().getExtras();
        // The extras must carry "newsID" as a numeric string, since declaration parses it.
        newsgroupid = bundle.getString("newsID");
        // declaration runs first because setHeader needs newsGroup and newsAdapter, which it sets.
        declaration();
        setHeader();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        Log.e("Paginate", "onLoadMore");
        // Before the first page has arrived, the call does nothing and page 1 is left to the
        // request sent from declaration.
        if (isFirstDataLoaded) {
            loading = true;
            getnewsdata();
        }
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        // Clearing loading here means isLoading reports false after each check.
        loading = false;
        Log.e("page total page", (page >  totalPages) + "");
        // page starts at 1 and grows after each non-empty page. With page_count 3, this becomes
        // true once three pages have arrived and page is 4.
        return page > totalPages;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void declaration() {

        connectionManager = new ConnectionManager();
        page = 1;
        isFirstDataLoaded = false;

        // When offline, no request is sent, but the adapter, preferences and Paginate are still set up.
        if (!ConnectionManager.checkInternetConnection(NewsDetailsActivity.this)) {
            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
        } else {
            // The response listener runs later on the main thread, after this method has set up
            // sharedPreferences and newsAdapter, which that listener uses.
            getnewsdata();
        }
        Log.e(TAG, "intent " + newsgroupid);

        Log.e(TAG, "intent " + Integer.parseInt(newsgroupid));
        // Ids 0 to 9 map to fixed styles and any other id to RedTheme; for example, id 6 gives
        // BlueTheme.
        if (Integer.parseInt(newsgroupid) == 0) {
            setTheme(R.style.PinkTheme);
        } else if (Integer.parseInt(newsgroupid) == 1) {
            setTheme(R.style.BlackTheme);
        } else if (Integer.parseInt(newsgroupid) == 2) {
            setTheme(R.style.RedTheme);
        } else if (Integer.parseInt(newsgroupid) == 3) {
            setTheme(R.style.GreenTheme);
        } else if (Integer.parseInt(newsgroupid) == 4) {
            setTheme(R.style.OrangeTheme);
        } else if (Integer.parseInt(newsgroupid) == 5) {
            setTheme(R.style.PinkTheme);
        } else if (Integer.parseInt(newsgroupid) == 6) {
            setTheme(R.style.BlueTheme);
        } else if (Integer.parseInt(newsgroupid) == 7) {
            setTheme(R.style.RedTheme);
        } else if (Integer.parseInt(newsgroupid) == 8) {
            setTheme(R.style.GreenTheme);
        } else if (Integer.parseInt(newsgroupid) == 9) {
            setTheme(R.style.PinkTheme);
        } else {
            setTheme(R.style.RedTheme);
        }
        // The preference key for new-message counts is written to this "landmarklive" file in
        // getnewsdata.
        sharedPreferences = getSharedPreferences("landmarklive", MODE_PRIVATE);
        Bundle bundle = getIntent().getExtras();
        newsGroup = bundle.getString("newsGroup");
        Log.e(TAG, "id" + newsgroupid);
        Log.e(TAG, "newsGroup--" + newsGroup);
        // The adapter wraps newsModelArrayList itself, so appending to the list and notifying is
        // enough to show new rows.
        newsAdapter = new NewsDetails_Adapter(NewsDetailsActivity.this, newsModelArrayList);
        recyclerView = findViewById(R.id.recyclerViewnewsdetails);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(newsAdapter);


        // Tapping a row opens ZoomImageActivity with that row's file and group name, and Type
        // "News".
        newsAdapter.OnItemClickListener(new NewsDetails_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Intent intent = new Intent(getApplicationContext(),ZoomImageActivity.class);
                intent.putExtra("NEWSIMAGE",newsModelArrayList.get(position).getFileUpload());
                intent.putExtra("NEWSGROUP",newsModelArrayList.get(position).getNewsGroupname());
                intent.putExtra("Type","News");
                startActivity(intent);
            }
        });

        // Any Paginate already bound to the list is unbound before a new one is built.
        if (paginate != null) {
            paginate.unbind();
        }

        // A threshold of 0 triggers loading when the last item comes into view, and no loading row
        // is added to the list.
        paginate = Paginate.with(recyclerView, this)
                .setLoadingTriggerThreshold(0)
                .addLoadingListItem(false)
                .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                    @Override
                    public int getSpanSize() {
                        return 2;
                    }
                })
                .build();
        paginate.setHasMoreDataToLoad(false);

    }

    private void setHeader() {
        View rootView = findViewById(R.id.header);
        ImageView ivBack = rootView.findViewById(R.id.ivBack);
        ImageView ivRefresh = rootView.findViewById(R.id.ivRefresh);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ivRefresh.setVisibility(View.VISIBLE);
        ivRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh starts again from the first page and replaces the list.
                page = 1;
                isFirstDataLoaded = false;
                // The list is cleared and the adapter notified before the fetch, so old rows
                // vanish while page 1 loads.
                newsModelArrayList.clear();
                newsAdapter.notifyDataSetChanged();
                getnewsdata();
            }
        });
        TextView tvPage = rootView.findViewById(R.id.tvPage);
        tvPage.setText(newsGroup);
    }

    private void getnewsdata() {
        // A new dialog is made for each fetch, and pDialog always points to the latest one.
        pDialog = new ProgressDialog(NewsDetailsActivity.this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, "https://landmarklive.example/apis/news/get_news", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                if (response == null) {
                    Log.e(TAG, "responce null");
                } else {
                    Log.e(TAG, "Responce" + response);
                    // Row count before this page, so the catch block can tell whether any rows
                    // were added before a parse error.
                    int sizeBefore = newsModelArrayList.size();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // page_count is read before the rows are checked; if it is missing, a
                        // JSONException is thrown before any row is added.
                        totalPages = jsonObject.getInt("page_count");

                        // Totalpages calculate from response.

                        if (jsonArray != null && jsonArray.length() != 0) {

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                NewsModel data = new NewsModel();
                                data.setNewsid(json.getString("newsId"));
                                data.setPostBy(json.getString("postBy"));
                                data.setNewsGroupId(json.getString("newsGroupId"));
                                data.setPostTypeId(json.getString("postType"));
                                data.setFileUpload(json.getString("fileUpload"));
                                data.setPostTime(json.getString("postTime"));
                                data.setTemplateId(json.getString("templateId"));
                                data.setDescription(json.getString("description"));
                                data.setNewsGroupname(json.getString("newsGroupName"));
                                newsModelArrayList.add(data);
                                // Clears this group's new-message count; for a group named
                                // "Sports" the key becomes "sports has new message.".
                                sharedPreferences.edit().putInt(new StringBuilder().append(newsGroup).append(" has new message.").toString().trim().toLowerCase(),0).apply();
                            }

                            // page now names the next page to request, so the next getParams sends
                            // page_no one higher.
                            page++;
                            loading = false;
                            isFirstDataLoaded = true;
                            newsAdapter.notifyDataSetChanged();

                        } else {
                            // On an empty page, page is set past the total so hasLoadedAllItems
                            // returns true and paging stops.
                            page = totalPages + 1;
                            loading = false;
                        }

                    } catch (JSONException e) {
                        // Parse errors are logged. Rows read before the error are shown and page
                        // advances past them.
                        Log.e(TAG, "JSON error " + e.getMessage());
                        if (newsModelArrayList.size() > sizeBefore) {
                            page++;
                            isFirstDataLoaded = true;
                            newsAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                Log.e(TAG, error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Params are built when the request is sent, so page_no is whatever page holds
                // then.
                params.put("gid", newsgroupid);
                params.put("page_no", String.valueOf(page));

                Log.e("params--", "" + params);
                return params;
            }
        };
        // Each attempt waits 30000 ms; retries counts failed attempts, and the third call to retry
        // (retries = 3 > 2) rethrows, so the request makes at most three attempts.
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 30000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 2;
            }

            private int retries = 0;

            @Override
            public void retry(VolleyError error) throws VolleyError {
                Log.e("Volley Error --", "" + error.getMessage());
                retries++;
                if (retries > getCurrentRetryCount()) {
                    throw error;
                }
            }
        });
        // The first call builds the queue on ApiClient's HTTP stack. Each call clears its cache
        // before adding the request.
        if (requestQueue == null) {
            // The queue is built once on ApiClient's HTTP stack and reused for later pages and
            // refreshes.
            requestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        }
        requestQueue.getCache().clear();
        requestQueue.add(request);

    }

}
