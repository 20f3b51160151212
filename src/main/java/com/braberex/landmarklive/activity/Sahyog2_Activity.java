/*
 * Builds a checklist screen in which each member returned for the stored PFC number becomes a
 * section and each category that member may ask for becomes a checkable child. On start the
 * category request and the member request are sent together, and whichever answers second calls
 * getRecyclerView, which fills the static sectionHeaderList and binds it to a new
 * AdapterSectionRecycler. When an existing request is being edited, getRecyclerView then fetches
 * the saved requests, and getRecyclerViewWithRequest ticks children from the members of the one
 * whose id matches request_id. Checkbox clicks come back from the adapter through onItemClick into
 * GetItemClickListener, which rebuilds the whole section list. The submit button then reads the
 * adapter's sections and its own text to decide whether to move on to BankDetailsActivity.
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
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.braberex.landmarklive.Adapter.AdapterSectionRecycler;
import com.braberex.landmarklive.Constants;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.Category;
import com.braberex.landmarklive.model.Child;
import com.braberex.landmarklive.model.MemberModel;
import com.braberex.landmarklive.model.MemberResponseModel;
import com.braberex.landmarklive.model.SectionHeader;
import com.braberex.landmarklive.model.SubCategory2;
import com.braberex.landmarklive.model.SubCategory3;
import com.braberex.landmarklive.model.SubCategory4;
import com.braberex.landmarklive.model.SubCategory5;
import com.braberex.landmarklive.model.SubCategorys;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.retorfit.SAHYOGMODEL;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * This Sahyog Activity is used to show all the members
 * belonging to the PFC number.
 *
 * If there is no request, all members which come
 * for the PFC number are shown along with their names.
 *
 * If a request already exists, the members are shown according to
 * that request's data.
 */
public class Sahyog2_Activity extends AppCompatActivity implements
        AdapterSectionRecycler.onCheckBoxClick
{
    public String TAG = "Sahyog2_Activity";

    /**
     * Scratch lists used only while getCategoryList walks the category tree; each is replaced with
     * a new list for every parent node, so the list handed to a parent through its setter holds
     * that parent's children alone.
     */
    private ArrayList<SubCategory2> subCategory2ArrayList;
    private ArrayList<SubCategory3> subCategory3ArrayList;
    private ArrayList<SubCategory4> subCategory4ArrayList;
    private ArrayList<SubCategory5> subCategory5ArrayList;

    // instance of Sahyog Activity
    public static Sahyog2_Activity sahyog2_activity;

    RecyclerView recyclerView;
    /**
     * Created anew each time getRecyclerView or getRecyclerViewWithRequest runs;
     * GetItemClickListener and the submit button read sections back from it, so both assume one of
     * those builds has already happened.
     */
    AdapterSectionRecycler sectionRecycler;
    Button btn_myrequest;

    /**
     * Sections shown by the adapter, one per member and meant to follow the order of sahyogmodels;
     * every click replaces it with a rebuilt list rather than editing it in place. Being static it
     * outlives this screen, which is why declaration resets it.
     */
    public static List<SectionHeader> sectionHeaderList;
    List<Child> childListNew;
    /**
     * Holds the list under construction during a click until it becomes sectionHeaderList.
     */
    public static List<SectionHeader> sectionHeaderListTemp;
    List<Child> childListTemp;
    /**
     * Members of the edited request read by getMySahyogRequests(). It stays null until such a
     * response arrives, and getChecked() and the submit button both read it.
     */
    public static JSONArray jsonArrayMembers;

    Button btn_submit;
    /**
     * Mirrors the checkbox flag of the last click, and the submit button also sets it when a
     * selected section is found while the button reads Submit; a true value opens the confirmation
     * dialog.
     */
    boolean isSelected = false;
    /**
     * Timestamp taken once in declaration as yyyy-MM-dd HH:mm:ss; it is stamped on children as
     * their date and does not change while the screen stays open.
     */
    String currentdate;
    ProgressDialog pDialog;
    LandMarkApplication application;
    /**
     * True when some selected section has a ticked child; it decides whether the confirmation's
     * Yes button leads to BankDetailsActivity. onItemClick clears it before each recalculation.
     */
    boolean addBankDetails = false;
    /**
     * Filled only by getNonPFCMEmbers and getMemberName; declaration resets it to empty, and the
     * submit button uses its size as a loop bound.
     */
    public static ArrayList<MemberModel> memberList;
    public static ArrayList<Category> categoryListNext;
    /**
     * Stays false when the launching intent carries no extras; with extras it defaults to true if
     * IS_EDIT is absent.
     */
    boolean isEdit = false;
    boolean isCheckedOrNot = false;
    String birthdate;
    /**
     * PFC number read from shared preferences under PFC_NO, or an empty string when nothing is
     * stored; its length of 4 or 5 picks how section titles are built and whether
     * getMySahyogRequests reloads members. getMemberName overwrites it with the number from its
     * reply.
     */
    private String pfc_No;
    ConnectionManager connectionManager;
    /**
     * Empty unless passed in the intent.
     */
    private String request_id = "";
    /**
     * From IS_RENEW; when true, getRecyclerView does not fetch the saved request, and a saved
     * request that does arrive reloads members instead of ticking children.
     */
    private boolean isRenew = false;
    /**
     * Cleared by getPFCMembers and getMySahyogRequests before sending and set once their response
     * has been stored; getRecyclerViewWithRequest clears it after use.
     */
    boolean isLoaded = false;


    private ArrayList<MemberResponseModel> memberResponseModels;

    /**
     * Members returned by getSahyogDetails; reset to an empty list at the start of every
     * getPFCMembers call, so its size stays zero until that response is stored, which is how the
     * category callback tells that it arrived first.
     */
    ArrayList<SAHYOGMODEL.SahyogModel> sahyogmodels ;
    private ArrayList<SubCategorys> subcatagoryList;
    /**
     * Categories in server order; getRecyclerView reads positions 0, 1 and 2 as the categories
     * behind the vs_show, tb_show and vp_show flags.
     */
    private ArrayList<Category> catagoryList;
    private List<String> catname;
    /**
     * Lazily created queue shared by getMySahyogRequests and getCategoryList; the other request
     * methods each build their own queue, which onDestroy does not reach.
     */
    private RequestQueue volleyQueue;
    /**
     * Set once the server reports no saved request; it stops getRecyclerView from calling
     * getMySahyogRequests again after the members are reloaded, so the two calls do not keep
     * triggering each other.
     */
    private boolean noSavedRequest = false;

    /**
     * Returns the instance stored by the most recent declaration call; it is null before any
     * instance of this screen has been created and keeps pointing to the last one created even
     * after it is destroyed.
     */
    public static Sahyog2_Activity getInstance()
    {
        return sahyog2_activity;
    }

    /**
     * Order matters: declaration finds the buttons that onClickListenerEvent attaches listeners
     * to, so it must run first and both must follow setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sahyog);

        declaration();
        onClickListenerEvent();

    }

    /**
     * Stopping the shared queue halts its dispatcher threads so its pending requests are not
     * processed after the screen is gone; queues made with Volley.newRequestQueue inside other
     * methods are separate objects and keep running.
     */
    @Override
    protected void onDestroy()
    {
        if (volleyQueue != null)
        {
            volleyQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Creates the queue on first use with the HTTP stack ApiClient supplies and returns the same
     * one afterwards, so both callers share one set of dispatcher threads.
     */
    private RequestQueue getVolleyQueue()
    {
        if (volleyQueue == null)
        {
            volleyQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        }
        return volleyQueue;
    }




    /**
     * The toolbar's up arrow, enabled in declaration, closes this screen; any other item goes to
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapter callback for every checkbox click. It clears addBankDetails so GetItemClickListener
     * recomputes it from scratch, copies the clicked box's flag into isSelected, and forwards with
     * empty status and remarks, so the remark and status received here are not passed on.
     */
    @Override
    public void onItemClick(int p, int c, int c_, boolean isSelected, String remark, String status)
    {
        addBankDetails = false;
        this.isSelected = false;
        if (isSelected) {
            this.isSelected = true;
        }
        Sahyog2_Activity.this.GetItemClickListener(p, c, c_, isSelected, "", "");
    }



    /**
     * This variable declaration is used for declare all the global and local vriable
     * according to the global and local scope
     *
     * And also declare the arraylist data and initialize
     *
     * and also checked the interner connectivity to fetch the all the data from the internet
     *
     */
    private void declaration()
    {
        // The getSupportActionBar calls below rely on this toolbar having been installed as the
        // action bar first.
        setSupportActionBar(findViewById(R.id.toolbar1));
        // Publishes this instance for getInstance.
        sahyog2_activity = this;

        // Formats the current moment once in the device's default locale; every child created
        // later carries this same string as its date.
        SimpleDateFormat odf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date odate = new Date();
        currentdate = odf.format(odate).toString();
        Log.e(TAG, "mydate " + currentdate);
        getSupportActionBar().setTitle("Sahyog");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        connectionManager = new ConnectionManager();

        // get the PFC Number stored in the shared preferences
        application = (LandMarkApplication) getApplicationContext();
        // An empty string when nothing has been saved, in which case the later length checks match
        // neither 4 nor 5 and no section titles are made.
        pfc_No = application.getSharedPreferences().getString("PFC_NO", "");
        Log.e(TAG, pfc_No);

        btn_submit = findViewById(R.id.btn_submit_sahyog);
        btn_myrequest = findViewById(R.id.btn_request);
        // Without extras the field defaults stay: not editing, not renewing, and an empty
        // request_id.
        if (getIntent().getExtras() != null)
        {
            // Defaults to true here, so a launch carrying extras but no IS_EDIT is treated as an
            // edit.
            isEdit = getIntent().getBooleanExtra("IS_EDIT", true);
            isRenew = getIntent().getBooleanExtra("IS_RENEW", false);
            request_id = getIntent().getExtras().getString("request_id", "");

        }
        // memberList and secionHeaderList
        memberList = new ArrayList<>();
        // sectionHeaderList and memberList are static, so resetting them drops anything left by an
        // earlier instance before any response arrives.
        sectionHeaderList = new ArrayList<>();
        childListNew = new ArrayList<>();

        catagoryList = new ArrayList<>();
        subcatagoryList = new ArrayList<>();
        catname = new ArrayList<>();
        subCategory2ArrayList = new ArrayList<>();
        subCategory3ArrayList = new ArrayList<>();
        subCategory4ArrayList = new ArrayList<>();
        subCategory5ArrayList = new ArrayList<>();

        categoryListNext = new ArrayList<>();

        // With no connection only the toast is shown: nothing is requested, so getRecyclerView
        // never runs and no list is bound.
        if (!ConnectionManager.checkInternetConnection(this))
        {
            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
        }
        else
            {
                if (!ConnectionManager.checkInternetConnection(this))
                {
                    Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                }
                else
                    {
                        // Both requests run at the same time and can finish in either order;
                        // whichever answers second builds the list.
                        getCategoryList();
                        getPFCMembers();

                    }
            }

    }


    /**
     * Fetches the bank details of the current request
     *
     */
    private void getBankDetails()
    {
        // Shares the single progress dialog with any other request in flight, since
        // getProgressDialog makes a new one only when none is showing.
        getProgressDialog();

        // Posts request_id, which is empty unless the intent has set it.
        StringRequest bankrequest = new StringRequest(Request.Method.POST, "https://portal.example/apis/sahyog/sahyog_get_bank",
                new Response.Listener <String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        if (response == null)
                        {
                            Log.e(TAG, "Responce Bank null" + response.toString());
                            return;
                        }
                        try
                        {
                            Log.e(TAG, "Responce Bank" + response.toString());
                            hideProgressDialog();

                            JSONObject jsonObject = new JSONObject(response);
                            // Reads status only so that a missing or non-boolean value throws into
                            // the catch and shows the failure toast; nothing else is done with the
                            // reply.
                            jsonObject.getBoolean("status");
                        }
                        catch (JSONException e)
                        {
                            Toast.makeText(getApplicationContext(), "Request Not Done.", Toast.LENGTH_SHORT).show();
                            Log.e(TAG, "JSON error sahyog_get" + e.getMessage());

                        }

                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                hideProgressDialog();

                Log.e("Message from server", error.toString());
            }
        })
        {


            @Override
            public Map <String, String> getParams() throws AuthFailureError {
                Map <String, String> params = new HashMap <>();
                // StringRequest sends these params form-encoded in the POST body; request_id is
                // whatever the intent supplied, or empty.
                params.put("request_id", request_id);
                Log.e(TAG, params.toString());
                return params;
            }
        };

        // Allows 50 seconds per attempt; retry() returns without throwing, so when Volley asks
        // whether to try again after a timeout the request is simply sent again rather than
        // failing.
        bankrequest.setRetryPolicy(new RetryPolicy()
        {
            @Override
            public int getCurrentTimeout()
            {
                return 50000;
            }


            @Override
            public int getCurrentRetryCount()
            {
                return 50000;
            }


            @Override
            public void retry(VolleyError error)
                    throws VolleyError
            {

            }
        });


        // A separate queue created for this call instead of volleyQueue, so onDestroy does not
        // stop it.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        requestQueue.getCache().clear();
        requestQueue.add(bankrequest);

    }

    /**
     * Builds one section per member from sahyogmodels and catagoryList and binds a new adapter. It
     * is called by whichever start-up request finishes second, and again by getPFCMembers after
     * getMySahyogRequests finds no saved request. Children are created unticked here; ticks from a
     * saved request are applied later by getRecyclerViewWithRequest.
     */
    private void getRecyclerView()
    {
        // Hides the dialog even though getMySahyogRequests below may show a new one straight away.
        hideProgressDialog();

        btn_myrequest.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.VISIBLE);

        // If either list is still empty the sections are left as they were, and the current
        // sectionHeaderList is bound as is.
        if (catagoryList.size() != 0 && sahyogmodels.size() != 0)
        {
            sectionHeaderList = new ArrayList<>();
            for (int j = 0; j < sahyogmodels.size(); j++)
            {
                // The loop runs once per category, but childListNew is recreated at the start of
                // each pass and every pass adds the same children, so only the last pass's list
                // reaches the section. Example: three categories and a member with vs_show and
                // vp_show set to 1 give children for categories 0 and 2.
                for (int i = 0; i < catagoryList.size() ; i++)
                {
                    childListNew = new ArrayList <>();
                    // Flags are compared as text, so only a value of 1 shows the category; vs_show
                    // maps to category position 0, tb_show to 1 and vp_show to 2.
                    if (sahyogmodels.get(j).getVs_show().equalsIgnoreCase("1"))
                    {
                        Child child1 = new Child(catagoryList.get(0).getName(), catagoryList.get(0).getId(), false, j, currentdate, "", "");
                        Log.e("cat1", catagoryList.get(0).getName());
                        childListNew.add(child1);
                        // Logging only; the child added above is unticked whatever getChecked
                        // reports.
                        Log.e(sahyogmodels.get(j).getId(), "" + getChecked(Integer.parseInt(sahyogmodels.get(j).getId()), Integer.parseInt(catagoryList.get(0).getId()), jsonArrayMembers));
                    }
                    if (sahyogmodels.get(j).getTb_show().equalsIgnoreCase("1"))
                    {
                        Child child2 = new Child(catagoryList.get(1).getName(), catagoryList.get(1).getId(), false, j, currentdate, "", "");
                        Log.e("cat2", catagoryList.get(1).getName());
                        childListNew.add(child2);
                        Log.e(sahyogmodels.get(j).getId() ,""+getChecked(Integer.parseInt(sahyogmodels.get(j).getId()),Integer.parseInt(catagoryList.get(2).getId()), jsonArrayMembers));
                    }
                    if (sahyogmodels.get(j).getVp_show().equalsIgnoreCase("1"))
                    {
                        Child child3 = new Child(catagoryList.get(2).getName(), catagoryList.get(2).getId(), false, j, currentdate, "", "");
                        Log.e("cat3", catagoryList.get(2).getName());
                        childListNew.add(child3);
                    }

                }
                // A four-character PFC number titles the section with first name and family
                // surname, a five-character one with the single name field; with any other length
                // the member gets no section, and sectionHeaderList ends shorter than
                // sahyogmodels.
                if(pfc_No.length() == 4)
                {
                    // The section starts unselected and carries the member id so later rebuilds in
                    // GetItemClickListener keep it.
                    sectionHeaderList.add(new SectionHeader(childListNew, sahyogmodels.get(j).getFirst_name() + " " +sahyogmodels.get(j).getFamily_surname(), false, sahyogmodels.get(j).getId()));
                }
                else if(pfc_No.length() == 5)
                {
                    sectionHeaderList.add(new SectionHeader(childListNew, sahyogmodels.get(j).getName()  , false, sahyogmodels.get(j).getId()));
                }

                Log.e("sectionHeaderList", j + " j");

            }
        }

        // A new adapter is bound on every call, so any ticks made before a rebuild are lost.
        recyclerView = findViewById(R.id.recycler_view);
        sectionRecycler = new AdapterSectionRecycler(this, sectionHeaderList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sectionRecycler);

        // Example: an edit that is not a renewal, first build with members loaded, fetches the
        // saved requests; if none exist, getPFCMembers rebuilds the list and this test then fails
        // on noSavedRequest, ending the cycle.
        if(isEdit && !isRenew && !noSavedRequest && sahyogmodels.size() != 0 )
        {
            getMySahyogRequests();
        }

    }



    /**
     * Rebuilds every existing section with its children ticked from the saved request's members in
     * jsonArrayMembers, then binds a new adapter. Section i is paired with sahyogmodels entry i,
     * relying on getRecyclerView having added one section per member in the same order.
     */
    private void getRecyclerViewWithRequest()
    {
        // Resets the flag that getMySahyogRequests set, now that its response is being used.
        isLoaded = false;
        hideProgressDialog();

        btn_myrequest.setVisibility(View.VISIBLE);
        btn_submit.setVisibility(View.VISIBLE);

        if (catagoryList.size() != 0)
        {
            Log.e(catagoryList.size() + "", "catagoryList.size()");

            if (sectionHeaderList.size() != 0)
            {
                Log.e(sectionHeaderList.size() + "", "sectionHeaderList.size()");

                for (int i = 0; i < sectionHeaderList.size(); i++)
                {

                    // As in getRecyclerView, each pass over the categories recreates childListNew,
                    // so the section keeps the children built on the final pass.
                    for (int j = 0; j < catagoryList.size(); j++)
                    {
                        Log.e("sahyog models", "" + sahyogmodels.size());
                        childListNew = new ArrayList <>();
                        if (sahyogmodels.get(i).getVs_show().equalsIgnoreCase("1"))
                        {
                            // Ticked when the saved request lists this member with this category
                            // at actual_status 0 or 1. Example: members [{member_id 7,
                            // category_list [{category_id 2, actual_status 1}]}] ticks category id
                            // 2 for member 7 and leaves the others unticked.
                            Child child1 = new Child(catagoryList.get(0).getName(), catagoryList.get(0).getId(), getChecked(Integer.parseInt(sahyogmodels.get(i).getId()), Integer.parseInt(catagoryList.get(0).getId()),jsonArrayMembers),  i, currentdate, "", "");
                            Log.e("cat1", catagoryList.get(0).getName());
                            childListNew.add(child1);
                            Log.e(sahyogmodels.get(i).getId(), "" + getChecked(Integer.parseInt(sahyogmodels.get(i).getId()), Integer.parseInt(catagoryList.get(0).getId()),jsonArrayMembers));
                        }
                        if (sahyogmodels.get(i).getTb_show().equalsIgnoreCase("1"))
                        {
                            Child child2 = new Child(catagoryList.get(1).getName(), catagoryList.get(1).getId(), getChecked(Integer.parseInt(sahyogmodels.get(i).getId()), Integer.parseInt(catagoryList.get(1).getId()),jsonArrayMembers), i, currentdate, "", "");
                            Log.e("cat2", catagoryList.get(1).getName());
                            childListNew.add(child2);
                            Log.e(sahyogmodels.get(i).getId() ,""+getChecked(Integer.parseInt(sahyogmodels.get(i).getId()),Integer.parseInt(catagoryList.get(2).getId()),jsonArrayMembers));
                        }
                        if (sahyogmodels.get(i).getVp_show().equalsIgnoreCase("1"))
                        {
                            Child child3 = new Child(catagoryList.get(2).getName(), catagoryList.get(2).getId(), getChecked(Integer.parseInt(sahyogmodels.get(i).getId()), Integer.parseInt(catagoryList.get(2).getId()),jsonArrayMembers), i , currentdate, "", "");
                            Log.e("cat3", catagoryList.get(2).getName());
                            childListNew.add(child3);
                            Log.e(sahyogmodels.get(i).getId() ,""+getChecked(Integer.parseInt(sahyogmodels.get(i).getId()),Integer.parseInt(catagoryList.get(2).getId()),jsonArrayMembers));

                        }

                    }

                    if(pfc_No.length() == 4)
                    {
                        // The section's own tick uses the two-argument getChecked, so a member
                        // counts as selected when any of its saved categories has actual_status 0
                        // or 1, even one not shown as a child; set keeps the list's size and
                        // order.
                        sectionHeaderList.set(i, new SectionHeader(childListNew, sahyogmodels.get(i).getFirst_name() + " " +sahyogmodels.get(i).getFamily_surname(), getChecked(Integer.parseInt(sahyogmodels.get(i).getId()),jsonArrayMembers), sahyogmodels.get(i).getId()));
                    }
                    else if(pfc_No.length() == 5)
                    {
                        sectionHeaderList.set(i, new SectionHeader(childListNew, sahyogmodels.get(i).getName()  , getChecked(Integer.parseInt(sahyogmodels.get(i).getId()),jsonArrayMembers), sahyogmodels.get(i).getId()));

                    }
                    Log.e("sec test " ,sahyogmodels.get(i).getId());
                }
            }
        }

        // Rebinding here replaces the adapter that getRecyclerView created, and sectionRecycler
        // now refers to this one.
        recyclerView = findViewById(R.id.recycler_view);
        sectionRecycler = new AdapterSectionRecycler(this, sectionHeaderList);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(sectionRecycler);
    }


    /**
     * Whole years from the given date to today: the difference of the years, minus one when
     * today's day of the year is earlier than that date's. month is zero-based, as Calendar.set
     * expects. Example: a date on day 200 of its year and today on day 150 of the year 30 later
     * gives 30 - 1 = 29.
     */
    private int getAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        dob.set(year, month, day);
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }

        // Boxing and parsing back yield the same value as age.
        Integer ageInt = new Integer(age);
        return Integer.parseInt(ageInt.toString());
    }

    /**
     * Posts the PFC number to fetch saved requests, picks the one whose id equals request_id,
     * stores its members in the static jsonArrayMembers and redraws with ticks. When the server
     * reports none, it clears Constants.isRequest, marks noSavedRequest and reloads members so the
     * plain list is rebuilt.
     */
    private void getMySahyogRequests()
    {
        isLoaded = false;
        memberResponseModels = new ArrayList <>();


        getProgressDialog();
        StringRequest request = new StringRequest(Request.Method.POST, "https://portal.example/apis/sahyog/sahyog_get",
                new Response.Listener <String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        if (response == null)
                        {
                            hideProgressDialog();
                            Log.e(TAG, "Responce sahyog_get null" + response.toString());
                            return;
                        }
                        try
                        {
                            Log.e(TAG, "Responce sahyog_get" + response.toString());
                            hideProgressDialog();
                            // Set before parsing so the isLoaded check ahead of
                            // getRecyclerViewWithRequest passes within this same response.
                            isLoaded = true;
                            JSONObject jsonObject = new JSONObject(response);
                            Boolean isSucess = jsonObject.getBoolean("status");
                            JSONArray requests =null;
                            if(jsonObject.has("requests"))
                            {
                                requests = jsonObject.getJSONArray("requests");
                            }


                            // A false status, a missing requests key and an empty array are all
                            // treated as having no saved request.
                            if (!isSucess || requests == null || requests.length() == 0)
                            {
                                // Shared static flag that GetItemClickListener reads to choose its
                                // branch; false picks the branch in which a member click keeps
                                // each child's own date.
                                Constants.isRequest = false;
                                // Keeps getRecyclerView from fetching again after the reload
                                // below.
                                noSavedRequest = true;
                                Log.e("Constants.isRequest", Constants.isRequest + "");


                                if (!ConnectionManager.checkInternetConnection(Sahyog2_Activity.this))
                                {
                                    Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                else
                                    {
                                        // Both length checks call the same method, so a 4- or
                                        // 5-character number reloads members and any other length
                                        // reloads nothing.
                                        if (pfc_No.length() == 4)
                                        {
                                            getPFCMembers();

                                        }
                                        if (pfc_No.length() == 5)
                                        {
                                            getPFCMembers();
                                        }
                                    }

                            }

                            // Execution continues after the branch above: a missing requests key
                            // throws here into the catch that shows the failure toast, while an
                            // empty array just skips the loop.
                            JSONArray jsonArray = jsonObject.getJSONArray("requests");

                            for (int k = 0; k < jsonArray.length(); k++)
                            {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(k);
                                // Only the request being edited ticks the list.
                                if (!jsonObject1.getString("id").equals(request_id)) continue;
                                JSONArray jsonArrayMembers = jsonObject1.getJSONArray("members");
                                btn_myrequest.setVisibility(View.VISIBLE);
                                btn_submit.setVisibility(View.VISIBLE);

                                // Publishes the members to the static field that getChecked
                                // callers and the submit button read; the local of the same name
                                // hides it, hence the qualified name.
                                Sahyog2_Activity.jsonArrayMembers = jsonArrayMembers;
                                // An empty member list leaves the unticked sections as they are.
                                if (Sahyog2_Activity.jsonArrayMembers.length() != 0)
                                {
                                    Log.e("jsonArrayMembers",Sahyog2_Activity.jsonArrayMembers.length()+"");
                                    // A renewal reloads the members instead of ticking from the
                                    // saved request.
                                    if(!isRenew)
                                    {
                                        Log.e("isRenew",isRenew+"");
                                        if(isLoaded){
                                            getRecyclerViewWithRequest();
                                        }

                                    }
                                    else
                                        {
                                            getPFCMembers();

                                        }

                                }

                            }


                        }
                        catch (JSONException e)
                        {
                            Toast.makeText(getApplicationContext(), "Request Not Done.", Toast.LENGTH_SHORT).show();
                            Log.e(TAG, "JSON error sahyog_get" + e.getMessage());

                        }

                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                hideProgressDialog();
                Log.e("Message from server", error.toString());
            }
        })
        {


            @Override
            public Map <String, String> getParams() throws AuthFailureError
            {
                Map <String, String> params = new HashMap <>();
                params.put("pfc_no", pfc_No);
                Log.e(TAG, params.toString());
                return params;
            }


        };

        request.setRetryPolicy(new RetryPolicy()
        {
            @Override
            public int getCurrentTimeout()
            {
                return 50000;
            }


            @Override
            public int getCurrentRetryCount()
            {
                return 50000;
            }


            @Override
            public void retry(VolleyError error)
                    throws VolleyError
            {

            }
        });
        RequestQueue requestQueue = getVolleyQueue();
        requestQueue.getCache().clear();
        requestQueue.add(request);


    }


    /**
     * Checks whether the member has the given category in the request
     * with an 'actual_status' of 0 or 1.
     *
     * @param mId  the Member Id
     *
     * @param category_id the Category Id
     *
     * @param jsonArrayMember the members of the request
     */


    public boolean getChecked(int mId, int category_id, JSONArray jsonArrayMember)
    {

        // Null or empty input means there is nothing to compare against, so nothing is ticked.
        if(jsonArrayMember == null || jsonArrayMember.length() == 0)
        {
            return  false;
        }
        boolean is_deleted = false;
        // Scans each member and each of its categories, stopping at the first match; a
        // JSONException on one member is logged and the scan goes on with the next.
        for (int j = 0; j < jsonArrayMember.length(); j++)
        {
            try
            {
                JSONObject jsonObject = jsonArrayMember.getJSONObject(j);
                //Fetch from JSON Array and assign it to integer type
                int m_id = Integer.parseInt(jsonObject.getString("member_id"));

                Log.e("mid", "" + m_id);
                JSONArray categoryArrayList = jsonObject.getJSONArray("category_list");
                for (int i = 0; i < categoryArrayList.length(); i++)
                {
                    //Fetch from JSON Array and assign it to integer type
                    JSONObject jsonObject1 = categoryArrayList.getJSONObject(i);
                    int c_id = Integer.parseInt(jsonObject1.getString("category_id"));
                    // Example: mId 12 and category_id 3 against an entry {member_id "12",
                    // category_list [{category_id "3", actual_status "1"}]} returns true; the same
                    // entry with actual_status "2" returns false. Ids and status are read as
                    // strings and parsed to int before comparing.
                    if (m_id == mId && c_id == category_id && ((Integer.parseInt(jsonObject1.getString("actual_status")) == 0) || Integer.parseInt(jsonObject1.getString("actual_status")) == 1))
                    {
                        // A true value here is what the caller uses as the tick for this member
                        // and category.
                        is_deleted = true;
                        break;
                    }

                }
                if (is_deleted) {
                    break;
                }
            } catch (JSONException je) {

                Log.e("JSONException",je.getMessage());
            }
        }
        return is_deleted;
    }

    /**
     * Checks whether the member has any category in the request
     * with an 'actual_status' of 0 or 1.
     */
    public boolean getChecked(int mId ,JSONArray jsonArrayMember)
    {

        if(jsonArrayMember == null || jsonArrayMember.length() == 0)
        {
            return  false;
        }
        boolean is_deleted = false;
        for (int j = 0; j < jsonArrayMember.length(); j++)
        {
            try
            {
                JSONObject jsonObject = jsonArrayMember.getJSONObject(j);
                //Fetch from JSON Array and assign it to integer type
                int m_id = Integer.parseInt(jsonObject.getString("member_id"));

                Log.e("mid", "" + m_id);
                JSONArray categoryArrayList = jsonObject.getJSONArray("category_list");
                for (int i = 0; i < categoryArrayList.length(); i++)
                {
                    JSONObject jsonObject1 = categoryArrayList.getJSONObject(i);
                    // Same test without the category: any entry for the member with actual_status
                    // 0 or 1 counts. Example: a member whose entries have status 2 and then 1
                    // returns true on the second.
                    if (m_id == mId  && ((Integer.parseInt(jsonObject1.getString("actual_status")) == 0) || Integer.parseInt(jsonObject1.getString("actual_status")) == 1))
                    {
                        is_deleted = true;
                        break;
                    }

                }
                if (is_deleted) {
                    break;
                }
            } catch (JSONException je) {

                Log.e("JSONException",je.getMessage());
            }
        }
        return is_deleted;
    }



    //Fetches the members for the PFC number from the webservice and shows them in the recycler view
    private void getPFCMembers()
    {
        // Cleared so an earlier response's flag is not taken for this one.
        isLoaded = false;
        Log.e("GetPFC member details","mgfd");
        // Emptied before sending so getCategoryList, if it answers first, sees size zero and
        // leaves the build to this callback.
        sahyogmodels = new ArrayList <>();
        getProgressDialog();
        // ApiClient.getSahyogDetails takes the PFC number; the list in its reply replaces
        // sahyogmodels only when the call succeeds and the body's status is true.
        ApiClient.getSahyogDetails(pfc_No, new retrofit2.Callback <SAHYOGMODEL>()
        {


            @Override
            public void onResponse(Call <SAHYOGMODEL> call, retrofit2.Response <SAHYOGMODEL> response)
            {
                hideProgressDialog();

                if (response.isSuccessful())
                {
                    // A successful reply whose status is false leaves sahyogmodels empty and draws
                    // nothing.
                    if (response.body().isStatus())
                    {
                        Log.e("responce", "" + response.body().getSahyogModels());
                        sahyogmodels = response.body().getSahyogModels();
                        isLoaded = true;
                        Log.e("sahyogmodels", sahyogmodels.size() + "");
                        // If categories are not in yet, getCategoryList builds the view when they
                        // arrive, since sahyogmodels is now non-empty; an empty member list from
                        // the server means neither callback builds it.
                        if(isLoaded && catagoryList.size() != 0)
                        {
                            getRecyclerView();
                        }

                    }
                }

                else
                    {
                        Log.e(TAG, "LoanListing--" + response.message());

                    }

            }

            @Override
            public void onFailure(Call <SAHYOGMODEL> call, Throwable t)
            {
                Log.e("error", "" + t.getMessage());
                hideProgressDialog();
            }
        });

    }




    /**
     * Posts the number as non_pfc_no and fills memberList with the holder from data followed by
     * each entry of data.members, then builds the view if categories are loaded. Only memberList
     * is filled here; the sections themselves still come from sahyogmodels.
     */
    private void getNonPFCMEmbers()
    {
        // Reset before the call, so the response appends to a fresh list.
        memberList = new ArrayList <>();

        getProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/apis/sahyog/get_sahyog_pfc_members", new Response.Listener <String>()
        {
            @Override
            public void onResponse(String response)
            {
                if (response == null)
                {
                    return;
                }
                Log.e(TAG,response.toString());
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    // status is read as text and parsed, so a JSON true and the string true both
                    // count; anything else is false.
                    boolean status = Boolean.parseBoolean(jsonObject.getString("status"));
                    if(status)
                    {
                        JSONObject  jsonObject1 = jsonObject.getJSONObject("data");
                        // The holder from data goes first, so memberList ends one longer than
                        // data.members.
                        MemberModel memberModel = new MemberModel();
                        memberModel.setName(jsonObject1.getString("name"));
                        memberModel.setBirthdate(jsonObject1.getString("birthdate"));
                        memberList.add(memberModel);
                        JSONArray jsonArray = jsonObject1.getJSONArray("members");
                        // An empty array shows the toast; a missing members key makes getJSONArray
                        // throw, and the catch below only prints the trace.
                        if(jsonArray == null || jsonArray.length() == 0)
                        {
                            Toast.makeText(getApplicationContext(),"There are no any members found for this PFC number" , Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            for (int j = 0; j < jsonArray.length(); j++)
                            {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                                MemberModel memberModel1 = new MemberModel();
                                memberModel1.setName(jsonObject2.getString("name"));
                                memberModel1.setBirthdate(jsonObject2.getString("birthdate"));
                                memberList.add(memberModel1);
                            }
                        }

                    }

                    // Builds only when categories are loaded; getRecyclerView still needs
                    // sahyogmodels to be non-empty before it adds any section.
                    if (catagoryList.size() != 0) {
                        hideProgressDialog();
                        getRecyclerView();
                    }

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Log.e(TAG, "voll " + error.getMessage());
                hideProgressDialog();
                Toast.makeText(getApplicationContext().getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        })
                {
                    @Override
                    public Map <String, String> getParams() throws AuthFailureError
                    {
                        Map<String, String> params = new HashMap <>();
                        params.put("non_pfc_no", pfc_No);
                        Log.e(TAG,params.toString());
                        return params;
                    }

                };

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches details for the PFC number, writes the pfc_no from the reply back to shared
     * preferences as PFC_NO, and adds each living family member to memberList with a full name and
     * birthdate, then builds the view if categories are loaded.
     */
    private void getMemberName()
    {
        getProgressDialog();
        StringRequest getPFCMemberName = new StringRequest(Request.Method.POST, "https://portal.example/apis/unity/get_pfc_details",
                new Response.Listener <String>()
                {
                    @Override
                    public void onResponse(String response)
                    {
                        hideProgressDialog();

                        if (response == null)
                        {
                            return;
                        }
                        Log.e("Response", "" + response);
                        try
                        {

                            Log.e("getmembername", "dialog dismis");


                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            Log.e("pfc_no", "" + jsonObject1.getString("pfc_no"));

                            // The reply's number replaces pfc_No, so later requests from this
                            // screen send it instead of the stored one.
                            pfc_No = jsonObject1.has("pfc_no") ?  jsonObject1.getString("pfc_no") : "-1";

                            SharedPreferences.Editor switcher = application.getSharedPreferences().edit();
                            switcher.putString("PFC_NO",pfc_No);
                            Log.e(TAG, pfc_No);
                            // apply saves in the background; the in-memory preferences already
                            // hold the new value when it returns.
                            switcher.apply();
                            JSONArray jsonArray = jsonObject1.getJSONArray("family_members");
                            for (int i = 0; i < jsonArray.length(); i++)
                            {
                                JSONObject  jsonObject2 = jsonArray.getJSONObject(i);
                                // Example: first name A, middle name B and surname C give "A B C";
                                // an empty middle name leaves two spaces between first name and
                                // surname.
                                String name = jsonObject2.getString("first_name") + " " + jsonObject2.getString("middle_name") + " "  + jsonObject2.getString("family_surname");
                                MemberModel memberModel = new MemberModel();
                                memberModel.setName(name);
                                birthdate = jsonObject2.getString("birthdate");
                                memberModel.setBirthdate(birthdate);

                                // Don't add dead family members in the list
                                if(jsonObject2.getString("death_date") == null || jsonObject2.getString("death_date").length() == 0){
                                    // Only entries whose death_date is an empty string are added.
                                    memberList.add(memberModel);
                                }

                                Log.e(TAG, birthdate);
                                Log.e("TAG", name);


                            }

                            if (catagoryList.size() != 0) {
                                hideProgressDialog();
                                getRecyclerView();
                            }

                        }
                        catch (JSONException e)
                        {
                            Log.e(TAG, "json error" + e.getMessage());
                        }
                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                hideProgressDialog();
                Log.e(TAG, "voll " + error.getMessage());
                Toast.makeText(getApplicationContext().getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        })
        {
            @Override
            public Map <String, String> getParams()
            {

                Map <String, String> params = new HashMap <>();

                Log.d(TAG, "Does it assign params?");
                params.put("pfc_no", pfc_No);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext(),ApiClient.getHurlStack());
        requestQueue.getCache().clear();
        requestQueue.add(getPFCMemberName);


    }

    /**
     * Posts module=1 and parses the category tree: each top-level entry becomes a Category, with
     * up to five nested levels under sub keys kept as SubCategorys and SubCategory2 to
     * SubCategory5. The categories are appended to catagoryList and their names to catname, and
     * the view is built if the member list has already arrived.
     */
    private void getCategoryList()
    {
        getProgressDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://portal.example/apis/category/get",
                new Response.Listener <String>()
                {
                    @Override
                    public void onResponse(String response)
                    {

                        // Hides before parsing, so the dialog can close while getPFCMembers is
                        // still waiting.
                        hideProgressDialog();


                        if (response == null)
                        {
                            Log.e(TAG, "responce null");
                            return;
                        }
                        Log.e("getcategoryname", "dialog dismis");
                        Log.e("response", "" + response);
                        try
                        {
                            JSONObject jsonObject = new JSONObject(response);

                            // org.json getBoolean also accepts the strings true and false; a false
                            // status leaves catagoryList empty, so getPFCMembers will not build
                            // the view either.
                            boolean status = jsonObject.getBoolean("status");

                            if(status)
                            {

                                // Categories
                                JSONArray categories = jsonObject.getJSONArray("data");

                                for (int i = 0; i < categories.length(); i++)
                                {

                                    JSONObject categoory_ = categories.getJSONObject(i);
                                    Category category = new Category();
                                    // A new subcategory list per category so each Category owns
                                    // its own children; the setter runs only after an add inside
                                    // the loop below, so a missing or empty sub array leaves it
                                    // uncalled.
                                    subcatagoryList = new ArrayList<>();
                                    category.setId(categoory_.getString("id"));
                                    category.setName(categoory_.getString("name"));

                                    // has guards a missing key; a sub value that is not an array
                                    // makes getJSONArray throw, which ends parsing in the catch
                                    // with the categories added so far kept and the view not
                                    // built.
                                    if ((categoory_.has("sub") && categoory_.getJSONArray("sub") != null))
                                    {
                                        JSONArray subcategory_array = categoory_.getJSONArray("sub");

                                        for (int j = 0; j < subcategory_array.length(); j++)
                                        {

                                            JSONObject subcategory_level2 = subcategory_array.getJSONObject(j);
                                            SubCategorys subcategory = new SubCategorys();
                                            // Every level repeats this pattern: a fresh child list
                                            // per parent, filled from that parent's sub array and
                                            // attached through the parent's setter after each add.
                                            subCategory2ArrayList = new ArrayList<>();
                                            subcategory.setId(subcategory_level2.getString("id"));
                                            subcategory.setSubname(subcategory_level2.getString("name"));

                                            if(subcategory_level2.has("sub") && (subcategory_level2.getJSONArray("sub") != null))
                                            {
                                                Log.e(TAG+"sub","sub not null");

                                                JSONArray subcategory_level3_str = subcategory_level2.getJSONArray("sub");

                                                for (int k = 0; k < subcategory_level3_str.length(); k++)
                                                {

                                                    JSONObject subcategory_level3 = subcategory_level3_str.getJSONObject(k);
                                                    SubCategory2 subCategory2 = new SubCategory2();
                                                    subCategory3ArrayList = new ArrayList<>();
                                                    subCategory2.setId(subcategory_level3.getString("id"));

                                                    subCategory2.setSub_subCategory(subcategory_level3.getString("name"));
                                                    Log.e(TAG+"swsub2 ",(String) subcategory_level3.get("id")+ subcategory_level3.getString("name"));


                                                    if(subcategory_level3.has("sub") && (subcategory_level3.getJSONArray("sub") != null))
                                                    {
                                                        JSONArray subcategory_level4_str = subcategory_level3.getJSONArray("sub");

                                                        for (int l = 0; l < subcategory_level4_str.length(); l++)
                                                        {

                                                            JSONObject subcategory_level4 = subcategory_level4_str.getJSONObject(l);
                                                            SubCategory3 subCategory3 = new SubCategory3();
                                                            subCategory4ArrayList = new ArrayList<>();
                                                            subCategory3.setId(subcategory_level4.getString("id"));
                                                            subCategory3.setSubcategory3(subcategory_level4.getString("name"));


                                                            if(subcategory_level4.has("sub") && (subcategory_level4.getJSONArray("sub") != null))
                                                            {
                                                                JSONArray subcategory_level5_str = subcategory_level4.getJSONArray("sub");

                                                                for (int m = 0; m < subcategory_level5_str.length(); m++)
                                                                {

                                                                    JSONObject subcategory_level5 = subcategory_level5_str.getJSONObject(m);
                                                                    SubCategory4 subCategory4 = new SubCategory4();
                                                                    subCategory5ArrayList = new ArrayList<>();
                                                                    subCategory4.setId(subcategory_level5.getString("id"));
                                                                    subCategory4.setSubcategory4(subcategory_level5.getString("name"));



                                                                    if(subcategory_level5.has("sub") && (subcategory_level5.getJSONArray("sub") != null))
                                                                    {
                                                                        JSONArray subcategory_level6_str = subcategory_level5.getJSONArray("sub");

                                                                        for (int n = 0; n < subcategory_level6_str.length(); n++)
                                                                        {

                                                                            JSONObject subcategory_level6 = subcategory_level6_str.getJSONObject(n);
                                                                            SubCategory5 subCategory5 = new SubCategory5();
                                                                            subCategory5.setId(subcategory_level6.getString("id"));
                                                                            subCategory5.setSubcategory5(subcategory_level6.getString("name"));


                                                                            subCategory5ArrayList.add(subCategory5);
                                                                            subCategory4.setSubCategory5ArrayList(subCategory5ArrayList);
                                                                        }
                                                                    }

                                                                    subCategory4ArrayList.add(subCategory4);
                                                                    subCategory3.setSubCategory4ArrayList(subCategory4ArrayList);

                                                                }
                                                            }

                                                            subCategory3ArrayList.add(subCategory3);
                                                            subCategory2.setSubCategory3ArrayList(subCategory3ArrayList);

                                                        }
                                                    }

                                                    Log.e(TAG+"subcategory2",subcategory_array.toString());
                                                    subCategory2ArrayList.add(subCategory2);
                                                    subcategory.setSub_subCategoryArrayList(subCategory2ArrayList);
                                                }


                                            }


                                            Log.e(TAG+"subcat2 sizea",String.valueOf(subCategory2ArrayList.size()));


                                            subcatagoryList.add(subcategory);
                                            category.setSubCategorySArrayList(subcatagoryList);



                                        }
                                    }



                                    Log.e(TAG + "  subcat size", String.valueOf(subcatagoryList.size()));
                                    // catagoryList is only ever appended to here; it starts empty
                                    // from declaration.
                                    catagoryList.add(category);
                                    Log.e(TAG + "category size", String.valueOf(catagoryList.size()));



                                }


                                for (int catagor = 0; catagor < catagoryList.size(); catagor++)
                                {
                                    Log.e("Secrete Name", " : " + catagoryList.get(catagor).getName());
                                    catname.add(catagoryList.get(catagor).getName());
                                }
                                Log.e("catname---", "" + String.valueOf(catname));
                                // sahyogmodels is non-empty only after getPFCMembers has stored
                                // its reply, so this is the path taken when categories arrive
                                // second.
                                if (sahyogmodels.size() != 0) {
                                    getRecyclerView();
                                }

                            }

                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                Log.e(TAG, "responce error " + error.toString());
                hideProgressDialog();
                Toast.makeText(getApplicationContext().getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        })

        {
            @Override
            protected Map <String, String> getParams() throws AuthFailureError
            {
                Map <String, String> params = new HashMap<>();
                params.put("module", "1");
                Log.e(TAG,params.toString());
                return params;
            }


        };

        // Same 50-second timeout and non-throwing retry() as in getBankDetails, so a timed-out
        // attempt is sent again.
        stringRequest.setRetryPolicy(new RetryPolicy()
        {
            @Override
            public int getCurrentTimeout()
            {
                return 50000;
            }


            @Override
            public int getCurrentRetryCount()
            {
                return 50000;
            }


            @Override
            public void retry(VolleyError error)
                    throws VolleyError
            {

            }
        });
        RequestQueue requestQueue = getVolleyQueue();
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }

    /**
     *  Receives every click on a member or on one of its categories and rebuilds
     *  the section and child lists shown in the recycler view accordingly.
     *
     *  p is 0 when a member (parent) is clicked, 1 when a category (child) is clicked
     *  c is the member index like 0 1 2 3 4
     *  c_ is the category index like 0 1 2 3 4
     *  isChecked tells whether the checkbox is checked
     *
     */


    private void GetItemClickListener(int p, int c, int c_, boolean isChecked, String status, String remarks)
    {
        // Both branches rebuild every section and change only section c. In this branch a member
        // click stamps currentdate on all of its children, and a category click takes the status
        // and remarks passed in.
        if (Constants.isRequest)
        {
            // Member click: every child of section c takes isChecked and the section itself
            // becomes isChecked, while other sections are copied unchanged. Example: unticking a
            // member with three categories unticks all three.
            if (p == 0)
            {
                sectionHeaderListTemp = new ArrayList <>();
                // sectionHeaderList is read at sahyogmodels positions, so each member needs a
                // section at the same index.
                if (sahyogmodels.size() != 0)
                {
                    for (int j = 0; j < sahyogmodels.size(); j++) //MembersLoop
                    {
                        childListTemp = new ArrayList <>();

                        //Child items of State changed sectionHeader
                        List <Child> childList = sectionHeaderList.get(j).getChildItems();
                        for (int ch = 0; ch < childList.size(); ch++) { //Category Loop

                            if (j == c) {
                                Child child = new Child(childList.get(ch).getName(),  childList.get(ch).getId(), isChecked, c, currentdate,childList.get(ch).getStatus(),childList.get(ch).getRemarks());
                                childListTemp.add(child);

                            } else {
                                childListTemp.add(sectionHeaderList.get(j).getChildItems().get(ch));
                            }
                        }


                        try {
                            if (j == c) {
                                sectionHeaderListTemp.add(new SectionHeader(childListTemp, sectionHeaderList.get(j).getSectionText(), isChecked, sahyogmodels.get(j).getId()));
                            } else {
                                sectionHeaderListTemp.add(new SectionHeader(childListTemp, sectionHeaderList.get(j).getSectionText(), sectionHeaderList.get(j).isSelected(), sahyogmodels.get(j).getId()));
                            }

                        } catch (Exception e) {
                            Log.e("Exception", e.getMessage());
                        }

                    }

                    // Swapping in the new list and handing it to the adapter is how the checkbox
                    // change reaches the screen.
                    sectionHeaderList = sectionHeaderListTemp;
                    sectionRecycler.setSectionItemList(sectionHeaderList);
                }

            } else if (p == 1) {
                // Category click: child c_ of section c takes isChecked, and the section stays
                // selected if this click ticked, or if any other child in it is still ticked.
                // Example: with categories A, B and C where A and B are ticked, unticking A keeps
                // the member selected through B; unticking B then unselects it.
                sectionHeaderListTemp = new ArrayList <>();

                if (sahyogmodels != null && sahyogmodels.size() != 0)
                {
                    for (int j = 0; j < sahyogmodels.size(); j++) {
                        childListTemp = new ArrayList <>();
                        boolean isChecked_category = false;

                        List <Child> childList = sectionHeaderList.get(j).getChildItems();
                        for (int ch = 0; ch < childList.size(); ch++) {

                            if (j == c) {
                                if (ch == c_) {
                                    Child child1 = new Child(childList.get(ch).getName(), childList.get(ch).getId(), isChecked, c, currentdate, status, remarks);
                                    childListTemp.add(child1);
                                } else {
                                    // Records whether any child other than the clicked one is
                                    // ticked, which decides the member's own tick below.
                                    if ((sectionHeaderList.get(j).getChildItems().get(ch)).isState()) {
                                        isChecked_category = true;
                                    }

                                    childListTemp.add(sectionHeaderList.get(j).getChildItems().get(ch));
                                }
                            } else {
                                childListTemp.add(sectionHeaderList.get(j).getChildItems().get(ch));
                            }
                        }

                        try {
                            if (j == c) {
                                if (!isChecked) {
                                    if (isChecked_category) {
                                        sectionHeaderListTemp.add(new SectionHeader(childListTemp, sectionHeaderList.get(j).getSectionText(), true, sahyogmodels.get(j).getId()));

                                    } else {
                                        sectionHeaderListTemp.add(new SectionHeader(childListTemp, sectionHeaderList.get(j).getSectionText(), false, sahyogmodels.get(j).getId()));
                                    }
                                } else {
                                    sectionHeaderListTemp.add(new SectionHeader(childListTemp, sectionHeaderList.get(j).getSectionText(), true, sahyogmodels.get(j).getId()));
                                }
                            } else {
                                sectionHeaderListTemp.add(new SectionHeader(childListTemp, sectionHeaderList.get(j).getSectionText(), sectionHeaderList.get(j).isSelected(), sahyogmodels.get(j).getId()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }

                sectionHeaderList = sectionHeaderListTemp;
                sectionRecycler.setSectionItemList(sectionHeaderList);
            }
        } else if (!Constants.isRequest) {
            // Same rebuilding when Constants.isRequest is false; here a member click keeps each
            // child's existing date, and a category click keeps the child's status while taking
            // the remarks passed in.
            Log.e("Constant reuest", Constants.isRequest + "");
            //Click on Parent

            if (p == 0) {
                sectionHeaderListTemp = new ArrayList <>();

                // Unlike the other branch this also needs categories loaded; with either list
                // empty the new section list stays empty and replaces the old one.
                if (catagoryList.size() != 0 && sahyogmodels.size() != 0)
                {
                    for (int j = 0; j < sahyogmodels.size(); j++)//MembersLoop
                    {
                        childListTemp = new ArrayList <>();

                        //Child items of State changed sectionHeader
                        List <Child> childList = sectionHeaderList.get(j).getChildItems();
                        for (int ch = 0; ch < childList.size(); ch++) //Category Loop
                        {
                            if (j == c) {
                                Child child = new Child(childList.get(ch).getName(), childList.get(ch).getId(), isChecked, c, childList.get(ch).getDate(),childList.get(ch).getStatus(), childList.get(ch).getRemarks());
                                childListTemp.add(child);
                            } else {
                                childListTemp.add(sectionHeaderList.get(j).getChildItems().get(ch));
                            }
                        }

                        if (j == c) {
                            sectionHeaderListTemp.add(new SectionHeader(childListTemp, sectionHeaderList.get(j).getSectionText(), isChecked, sahyogmodels.get(j).getId()));

                        } else {
                            sectionHeaderListTemp.add(new SectionHeader(childListTemp, sectionHeaderList.get(j).getSectionText(), sectionHeaderList.get(j).isSelected(), sahyogmodels.get(j).getId()));
                        }
                    }
                }
                sectionHeaderList = sectionHeaderListTemp;
                sectionRecycler.setSectionItemList(sectionHeaderList);

            } else if (p == 1) {
                sectionHeaderListTemp = new ArrayList <>();
                if (catagoryList.size() != 0 && sahyogmodels.size() != 0)
                {
                    for (int j = 0; j < sahyogmodels.size(); j++) {
                        childListTemp = new ArrayList <>();
                        boolean isChecked_category = false;

                        List <Child> childList = sectionHeaderList.get(j).getChildItems();
                        for (int ch = 0; ch < childList.size(); ch++) {

                            if (j == c) {
                                if (ch == c_) {
                                    Child child1 = new Child(childList.get(ch).getName(), childList.get(ch).getId(), isChecked, c, currentdate,childList.get(ch).getStatus(), remarks);
                                    childListTemp.add(child1);
                                } else {
                                    if ((sectionHeaderList.get(j).getChildItems().get(ch)).isState()) {
                                        isChecked_category = true;
                                    }

                                    childListTemp.add(sectionHeaderList.get(j).getChildItems().get(ch));
                                }
                            } else {
                                childListTemp.add(sectionHeaderList.get(j).getChildItems().get(ch));
                            }
                        }

                        if (j == c) {
                            if (!isChecked) {
                                if (isChecked_category) {
                                    sectionHeaderListTemp.add(new SectionHeader(childListTemp, sectionHeaderList.get(j).getSectionText(), true, sahyogmodels.get(j).getId()));

                                } else {
                                    sectionHeaderListTemp.add(new SectionHeader(childListTemp, sectionHeaderList.get(j).getSectionText(), false, sahyogmodels.get(j).getId()));
                                }
                            } else {
                                sectionHeaderListTemp.add(new SectionHeader(childListTemp, sectionHeaderList.get(j).getSectionText(), true, sahyogmodels.get(j).getId()));
                            }
                        } else {
                            sectionHeaderListTemp.add(new SectionHeader(childListTemp, sectionHeaderList.get(j).getSectionText(), sectionHeaderList.get(j).isSelected(), sahyogmodels.get(j).getId()));
                        }

                    }
                }

                sectionHeaderList = sectionHeaderListTemp;
                sectionRecycler.setSectionItemList(sectionHeaderList);
            }
        }

        // Scans the adapter's sections: any selected member with at least one ticked child sets
        // addBankDetails and changes the submit button text to Next. onItemClick cleared
        // addBankDetails before this call, so it ends true only when such a child exists now.
        if(sectionHeaderList.size()!=0) {

            for (int i = 0; i < sectionHeaderList.size(); i++) {
                boolean isExpanded = sectionRecycler.getSection(i).isSelected();
                if(isExpanded){

                    for (int j = 0; j < sectionRecycler.getSection(i).getChildItems().size(); j++) {
                        boolean allChecked = sectionRecycler.getSection(i).getChildItems().get(j).isState();
                        if (allChecked) {
                            addBankDetails = true;
                            btn_submit.setText("Next");
                        }
                    }
                }

            }

        }

    }
    /**
     * Serializes the current sections into one JSON object and posts it; on success a thank-you
     * dialog leads to SahyogRequestActivity2. Shape: pfc, optional request_id, and member_list of
     * objects with member, is_deleted and category_list, each category having category,
     * is_deleted, created_date, status, remarks and created_by.
     */
    private void UploadData()
    {

        getProgressDialog();


        try
        {

            JSONObject jsonObjectFromSahyog = new JSONObject();
            jsonObjectFromSahyog.put("pfc",pfc_No);
            // The key is written only when request_id is non-null and empty; a non-empty id is not
            // put into this object.
            if(request_id != null && request_id.length() == 0)
            {
                jsonObjectFromSahyog.put("request_id", request_id);
                Log.e("request_id",request_id);
            }

            JSONArray member_list = new JSONArray( );

            for (int i = 0; i < sectionHeaderList.size(); i++) {

                SectionHeader section = sectionHeaderList.get(i);

                JSONObject jsonObjectMembers = new JSONObject();
                // The member is identified by its section title, the name shown on screen, rather
                // than by id.
                jsonObjectMembers.put("member", sectionHeaderList.get(i).getSectionText());

                //is_deleted is false or true when the checkbox is checked or unchecked respectively
                if (sectionHeaderList.get(i).isSelected()) {
                    jsonObjectMembers.put("is_deleted", false);
                }
                if (!sectionHeaderList.get(i).isSelected()) {
                    jsonObjectMembers.put("is_deleted", true);
                }


                List<Child> childLists = section.getChildItems();
                JSONArray childArrays = new JSONArray();

                for (int j = 0; j < childLists.size(); j++) {

                    JSONObject jsonObjectCategory = new JSONObject();

                    // category carries the child's id string and is_deleted is the inverse of its
                    // tick. Example: a ticked child with id 5 gives category 5 with is_deleted
                    // false.
                    jsonObjectCategory.put("category", ((Child) section.getChildItems().get(j)).getId());
                    if (((Child) section.getChildItems().get(j)).isState()) {
                        jsonObjectCategory.put("is_deleted", false);
                    }
                    if (!((Child) section.getChildItems().get(j)).isState()) {
                        jsonObjectCategory.put("is_deleted", true);
                    }


                    jsonObjectCategory.put("created_date", ((Child) section.getChildItems().get(j)).getDate());
                    jsonObjectCategory.put("status", ((Child) section.getChildItems().get(j)).getStatus());
                    jsonObjectCategory.put("remarks", ((Child) section.getChildItems().get(j)).getRemarks());

                    // created_by is always sent as 0.
                    jsonObjectCategory.put("created_by", "0");


                    Log.e("child id", ((Child) section.getChildItems().get(j)).getId());
                    Log.e("child name", ((Child) section.getChildItems().get(j)).getName());
                    childArrays.put(jsonObjectCategory);
                }

                // Putting the member into the array before category_list is attached still sends
                // the categories, because the array holds this same JSONObject.
                member_list.put(jsonObjectMembers);
                jsonObjectMembers.put("category_list" , childArrays);
            }

            jsonObjectFromSahyog.put("member_list", member_list);
            Log.e(TAG, "jsonObjectFromSahyog--" + jsonObjectFromSahyog.toString());

            // JsonObjectRequest sends the object as a JSON body, unlike the form-encoded
            // StringRequest calls elsewhere in this class.
            JsonObjectRequest updateRequest = new JsonObjectRequest(Request.Method.POST, "https://portal.example/apis/sahyog/sahyog_add", jsonObjectFromSahyog, new Response.Listener <JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    hideProgressDialog();
                    try
                    {
                        Log.e(TAG, "Responce " + response.toString());
                        VolleyLog.v("Response:%n %s", response.toString(500));
                        final Dialog dialog = new Dialog(Sahyog2_Activity.this);
                        dialog.setContentView(R.layout.dialog_thanks);
                        TextView textView = dialog.findViewById(R.id.tvTitle);
                        Button button = dialog.findViewById(R.id.btnOK);
                        TextView textView1 = dialog.findViewById(R.id.tvDescription);
                        // Non-cancelable, so the only way out is OK, which closes this screen and
                        // opens the request list.
                        dialog.setCancelable(false);
                        textView.setText(R.string.arji);
                        textView1.setText(R.string.Thanks);
                        button.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                dialog.dismiss();
                                // finish only schedules this screen to close, so the startActivity
                                // after it still opens the next screen.
                                finish();
                                Intent mIntent = new Intent(getApplicationContext(), SahyogRequestActivity2.class);
                                startActivity(mIntent);
                            }
                        });
                        dialog.show();
                    }
                    catch (JSONException e)
                    {
                        Log.e(TAG, "JSONException" + e.getMessage());
                    }


                }


            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    hideProgressDialog();
                    Log.e("Message from server", error.toString());
                }
            })
            {
                @Override
                protected Response <JSONObject> parseNetworkResponse(NetworkResponse response)
                {

                    try
                    {
                        // Decodes with the charset named in the response headers, falling back to
                        // utf-8, and turns an empty body into a successful null result instead of
                        // a parse error.
                        String jsonString = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        JSONObject updateRequestResponse = jsonString.length() > 0 ? new JSONObject(
                                jsonString) : null;
                        return Response
                                .success(updateRequestResponse, HttpHeaderParser.parseCacheHeaders(response));
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        return Response.error(new ParseError(e));
                    }
                    catch (JSONException je)
                    {
                        return Response.error(new ParseError(je));
                    }

                }

            };

            // 5-second timeout per attempt; as with the other policies retry() does not throw, so
            // Volley sends the request again after a timeout.
            updateRequest.setRetryPolicy(new RetryPolicy()
            {
                @Override
                public int getCurrentTimeout()
                {
                    return 5000;
                }


                @Override
                public int getCurrentRetryCount()
                {
                    return 5000;
                }


                @Override
                public void retry(VolleyError error)
                        throws VolleyError
                {

                }
            });


            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());

            requestQueue.getCache().clear();

            requestQueue.add(updateRequest);


        }
        catch (JSONException je)
        {
            Log.e(TAG, je.getMessage());
        }

    }

    /**
     * Wires the two buttons. Submit decides from the adapter's sections and its own text whether
     * something is chosen: a selected section while the text reads Next sets addBankDetails, and
     * while it reads Submit sets isSelected.
     */
    private void onClickListenerEvent()
    {

        btn_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Three passes check the same sections with different bounds: the memberList size,
                // the saved member count and the section count. Each reads sectionRecycler, so a
                // list build must have created it before this button is pressed.
                if(memberList != null) {

                    for (int i = 0; i < memberList.size(); i++) {
                        boolean isExpanded = sectionRecycler.getSection(i).isSelected();
                        if (isExpanded) {
                            if(btn_submit.getText().toString().equalsIgnoreCase("Next")) {
                                addBankDetails = true;
                            }
                            if(btn_submit.getText().toString().equalsIgnoreCase("Submit")) {
                                isSelected = true;
                            }
                        }

                    }

                }

                // Bounded by the saved request's member count, taken as the number of leading
                // sections to inspect.
                if(jsonArrayMembers != null && sectionRecycler.getItemCount() != 0 && jsonArrayMembers.length() != 0){
                    for (int i = 0; i < jsonArrayMembers.length(); i++) {
                        boolean isExpanded = sectionRecycler.getSection(i).isSelected();
                        if (isExpanded) {
                            if(btn_submit.getText().toString().equalsIgnoreCase("Next")) {
                                addBankDetails = true;
                            }else if(btn_submit.getText().toString().equalsIgnoreCase("Submit")) {
                                isSelected = true;
                            }
                        }

                    }

                }

                if (sectionHeaderList != null) {

                    if (sectionHeaderList.size() != 0) {

                        for (int i = 0; i < sectionHeaderList.size(); i++) {
                            boolean isExpanded = sectionRecycler.getSection(i).isSelected();
                            if (isExpanded) {

                                if(btn_submit.getText().toString().equalsIgnoreCase("Next")) {
                                    addBankDetails = true;

                                }else if(btn_submit.getText().toString().equalsIgnoreCase("Submit")) {
                                    isSelected = true;
                                }
                            }

                        }

                    }
                }


                // Any flag set shows the confirmation: No closes the screen without saving, and
                // Yes opens BankDetailsActivity only when addBankDetails is set, otherwise it just
                // dismisses.
                if (isCheckedOrNot || isSelected || addBankDetails)
                {
                    final Dialog dialog = new Dialog(Sahyog2_Activity.this,R.style.Theme_AppCompat_Light_Dialog);
                    dialog.setContentView(R.layout.dialog_confirm);

                    TextView dialog_line1 = dialog.findViewById(R.id.tvTitle);
                    TextView dialog_line2 = dialog.findViewById(R.id.tv_Description);
                    dialog_line1.setText(R.string.aapni_seva);
                    dialog_line2.setText(R.string.vinanti);

                    Button dialog_button_yes = dialog.findViewById(R.id.btn_yes);
                    Button dialog_button_no = dialog.findViewById(R.id.btn_no);
                    dialog.setCancelable(false);
                    dialog.show();

                    dialog_button_no.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    dialog_button_yes.setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View view)
                        {
                            dialog.dismiss();
                            if(addBankDetails)
                            {
                                Log.e(TAG,addBankDetails+" addBankDetails");
                                // Passes on the edit flag, the request id and the renewal flag so
                                // the next screen continues the same request.
                                Intent in  = new Intent(getApplicationContext(), BankDetailsActivity.class);
                                in.putExtra("IS_EDIT", isEdit);
                                in.putExtra("request_id",request_id);
                                in.putExtra("IS_RENEW",isRenew);
                                startActivity(in);


                            }
                        }
                    });
                }
                else
                    {
                        // Nothing chosen: a new request is refused with a toast, but an edit still
                        // gets the confirmation, and there Yes always opens BankDetailsActivity.
                        if(!isEdit)
                        {
                            Toast.makeText(getApplicationContext(),"Please Select Members For Sahyog Request",Toast.LENGTH_LONG).show();
                        }
                        else
                            {
                                final Dialog dialog = new Dialog(Sahyog2_Activity.this,R.style.Theme_AppCompat_Light_Dialog);
                                dialog.setContentView(R.layout.dialog_confirm);

                                TextView dialog_line1 = dialog.findViewById(R.id.tvTitle);
                                TextView dialog_line2 = dialog.findViewById(R.id.tv_Description);
                                dialog_line1.setText(R.string.aapni_seva);
                                dialog_line2.setText(R.string.vinanti);

                                Button dialog_button_yes = dialog.findViewById(R.id.btn_yes);
                                Button dialog_button_no = dialog.findViewById(R.id.btn_no);
                                dialog.setCancelable(false);
                                dialog.show();

                                dialog_button_no.setOnClickListener(new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View view)
                                    {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                                dialog_button_yes.setOnClickListener(new View.OnClickListener()
                                {

                                    @Override
                                    public void onClick(View view)
                                    {
                                        dialog.dismiss();


                                            Log.e(TAG,addBankDetails+" addBankDetails");
                                            Intent in  = new Intent(getApplicationContext(), BankDetailsActivity.class);
                                            in.putExtra("IS_EDIT", isEdit);
                                            in.putExtra("request_id",request_id);
                                            Log.e("request_id",request_id);
                                            in.putExtra("IS_RENEW",isRenew);

                                            startActivity(in);


                                    }
                                });


                            }

                    }


            }
        });

        btn_myrequest.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Opens the request list and closes this screen; ticks not yet submitted are
                // dropped.
                Intent mIntent = new Intent(getApplicationContext(), SahyogRequestActivity2.class);
                startActivity(mIntent);
                finish();
            }
        });

    }


    //Shows the progress dialog
    private void getProgressDialog() {
        // A new dialog is made only when none is showing, so overlapping requests share one dialog
        // and the first response that hides it closes it for all of them.
        if (pDialog == null || !pDialog.isShowing()) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }
    }

    //To Hide Progress Dialog
    private void hideProgressDialog() {
        // Does nothing when no dialog is showing, so callbacks may call it more than once.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

}
