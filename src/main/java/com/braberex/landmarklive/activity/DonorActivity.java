/*
 * Collects a donation through a form that works in a member mode or a guest mode, and posts it as
 * JSON to a server. On creation, declaration binds the views and reads two flags from the
 * application's shared preferences. If either flag is set, getMemberDetails shows the member
 * fields and loads names and events; otherwise a dialog offers login or a guest form. Request
 * listeners fill memberList and eventsClassArrayList, which the pick dialogs read at click time.
 * Submit validates the visible fields in a fixed order, copies them into the str_ fields and calls
 * uploaddata, while pDialog shows a wait dialog during requests.
 */
package com.braberex.landmarklive.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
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
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.EventsClass;
import com.braberex.landmarklive.utils.SharedPrefManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form state lives in fields because the Volley listeners, click lambdas and dialogs all run after
 * the method that created them has returned.
 */
public class DonorActivity extends AppCompatActivity {

    private Button btn_submit, btn_donate;
    /**
     * spinner_member and spinner_event are text inputs used as pickers: their click listeners open
     * showMemberDialog and showEventDialog, which write the chosen name into them.
     */
    private  TextInputEditText
            edit_guest,edit_amount,spinner_member,edit_doner,spinner_event,edit_address,edit_email,
            edit_phone,edit_city,edit_country
            ,edit_state,edit_pincode;
    /**
     * Created afresh in getMemberDetails and filled by getMemberName or getNonPFCMEmbers; it stays
     * null if that method never runs.
     */
    private List<String> memberList;
    /**
     * Created once in declaration; each getEvents response appends to it without clearing, and
     * showEventDialog maps a row index straight back to it.
     */
    private ArrayList<EventsClass> eventsClassArrayList ;
    /**
     * The str_ values are taken from the form at submit time. In member mode str_email is set only
     * by getMemberName, to the last email in its response. pfc_No comes from the "PFC_NO"
     * preference and may be replaced by that response.
     */
    private String pfc_No, str_email,str_phone, str_address, str_city, str_country, str_state, str_pincode, str_amount, str_member , str_donor, str_event;
    private LandMarkApplication application;
    /**
     * Holds 0 until an event is chosen in showEventDialog, which sets it together with the event
     * field's text.
     */
    private int event_id;
    /**
     * Read from the "islogin" and "IS_NONPFC" preferences (default false) only in declaration.
     * They choose the starting mode and which validation branch the submit button runs.
     */
    public boolean isLogin,isnonpfc;
    ConnectionManager connectionManager;
    private LinearLayout linearLayout;
    /**
     * These wrappers are shown or hidden to switch between the member layout and the guest layout.
     */
    private TextInputLayout memLayout,guestLayout,addressLayout,phoneLayout,countryLayout,cityLayout,stateLayout,pinLayout,emailLayout;
    public final String TAG = "DonorActivity";
    /**
     * One reference is reused; getProgressDialog replaces it only when it isn't showing, so
     * overlapping requests share a single dialog.
     */
    private ProgressDialog pDialog ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before declaration looks up views, and
        // declaration must run before btnOnClikListenerEvent attaches listeners to the buttons it
        // binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donor);
        // The application object supplies both the shared preferences and the request queue that
        // later methods use.
        application = (LandMarkApplication) getApplicationContext();
        Toolbar toolbar = findViewById(R.id.toolbardonor);
        setSupportActionBar(toolbar);
        LandMarkApplication.getGetInstance().setCurrentScreen("Donor");
        // getSupportActionBar is non-null here because the toolbar was installed as the action bar
        // just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        String IsFor = getIntent().getStringExtra("isFor");
        declaration();
        btnOnClikListenerEvent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow uses the same path as the back key, which closes this screen.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of calling the superclass.
        finish();
    }

    /**
     * Loads names for a non-member account. It posts the stored number and, on a true status, adds
     * the head's name and then each member's name to memberList.
     */
    private void getNonPFCMEmbers()
    {
        // The success path doesn't call hideProgressDialog; when getEvents is in flight at the
        // same time, its response dismisses the shared dialog.
        getProgressDialog();
        StringRequest strRequest = new StringRequest(Request.Method.POST, "https://donor-portal.example/apis/registers/get_non_pfc_user_details", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response != null) {
                    Log.e(TAG, response.toString());
                    try {
                        JSONObject json_main = new JSONObject(response);
                        String str_Status = json_main.getString("status");
                        // Status arrives as a string, and Boolean.parseBoolean accepts only "true"
                        // in any case. For example "1" or "false" add no names and show no
                        // message.
                        if (Boolean.parseBoolean(str_Status)) {

                            JSONObject jsonObjectHead = json_main.getJSONObject("data");
                            String strHeadFullName = jsonObjectHead.getString("name");
                            // The head is added first, so it is the first row in the member
                            // picker.
                            memberList.add(strHeadFullName);
                            JSONArray jsonArrayMember = jsonObjectHead.getJSONArray("members");

                            for (int index = 0; index < jsonArrayMember.length(); index++) {
                                JSONObject jsonObjectMember = jsonArrayMember.getJSONObject(index);
                                String strMemberFullName = jsonObjectMember.getString("name");
                                memberList.add(strMemberFullName);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Unable to load member details", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "voll " + error.getMessage());
                hideProgressDialog();
                Toast.makeText(getApplicationContext().getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("non_pfc_no",pfc_No);
                Log.e(TAG, map.toString());
                return map;
            }
        };
        // Every request in this class goes to the application's shared queue, and the cache is
        // cleared before adding.
        RequestQueue strVolley = application.getHurlRequestQueue();
        strVolley.getCache().clear();
        strVolley.add(strRequest);
    }

    /**
     * Switches to the guest layout. It shows the name, contact and address wrappers and hides the
     * member picker.
     */
    private void getGuestDetails(){
        linearLayout.setVisibility(View.VISIBLE);
        guestLayout.setVisibility(View.VISIBLE);
        memLayout.setVisibility(View.GONE);
        guestLayout.setVisibility(View.VISIBLE);
        phoneLayout.setVisibility(View.VISIBLE);
        emailLayout.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.VISIBLE);
        cityLayout.setVisibility(View.VISIBLE);
        countryLayout.setVisibility(View.VISIBLE);
        stateLayout.setVisibility(View.VISIBLE);
        pinLayout.setVisibility(View.VISIBLE);

        // When offline it returns before the events load and before the event picker gets its
        // click listener.
        if (!ConnectionManager.checkInternetConnection(DonorActivity.this)) {
            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            return;
        }
        getEvents();
        edit_guest.requestFocus();
        spinner_event.setOnClickListener(view -> {
            showEventDialog();
        });
    }
    /**
     * Switches to the member layout, hides the guest and contact wrappers, resets memberList and
     * reads the stored number.
     */
    private void getMemberDetails(){
        linearLayout.setVisibility(View.VISIBLE);
        memLayout.setVisibility(View.VISIBLE);
        guestLayout.setVisibility(View.GONE);
        phoneLayout.setVisibility(View.GONE);
        emailLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.GONE);
        cityLayout.setVisibility(View.GONE);
        countryLayout.setVisibility(View.GONE);
        stateLayout.setVisibility(View.GONE);
        pinLayout.setVisibility(View.GONE);
        spinner_member.requestFocus();
        memberList = new ArrayList<>();
        pfc_No = application.getSharedPreferences().getString("PFC_NO", "");
        if (!ConnectionManager.checkInternetConnection(DonorActivity.this)) {
            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            return;
        }
        // Worked cases: a 4-character number loads names through getMemberName, and a 5-character
        // number with isnonpfc set loads them through getNonPFCMEmbers. Any other length loads no
        // names, so the picker shows "No Member Found".
        if (pfc_No.length() == 4) {
            if (!ConnectionManager.checkInternetConnection(DonorActivity.this)) {
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                return;
            }
            getMemberName();
        } else if (isnonpfc && pfc_No.length() == 5)
        {
            if (!ConnectionManager.checkInternetConnection(DonorActivity.this)) {
                Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                return;
            }
            getNonPFCMEmbers();
        }
        if (!ConnectionManager.checkInternetConnection(DonorActivity.this)) {
            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            return;
        }
        // The events request runs alongside the names request and shares one progress dialog with
        // it. Whichever listener calls hideProgressDialog first closes that dialog.
        getEvents();
        // The dialogs read the lists when clicked, so they show only the responses that have
        // arrived by then.
        spinner_member.setOnClickListener(view -> {
            showMemberDialog();
        });
        spinner_event.setOnClickListener(view -> {
            showEventDialog();
        });
    }

    private void showEventDialog() {

        // Each row is a one-entry map. SimpleAdapter binds the "Event name" key to the
        // text_alertlist view of the row layout.
        List<Map<String, String>> data = new ArrayList<>();
        for (int i = 0,l = eventsClassArrayList.size(); i < l; i++) {
            Map<String, String> datum = new HashMap<String, String>();
            datum.put("Event name", eventsClassArrayList.get(i).getEventname());
            data.add(datum);
        }
        String strEventName[] = {
                "Event name"
        };
        int intEventName[] = {R.id.text_alertlist};

        SimpleAdapter simpleAdapter = new SimpleAdapter(this, data, R.layout.simple_spinner_dropdown_item, strEventName, intEventName);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Event Name");
        // Passing -1 leaves no row pre-checked. The index "which" matches eventsClassArrayList
        // because the rows were built in that order.
        dialog.setSingleChoiceItems(simpleAdapter, -1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                spinner_event.setText(String.valueOf(eventsClassArrayList.get(which).getEventname()));
                event_id = eventsClassArrayList.get(which).getId();
                dialog.dismiss();
                Log.e(TAG, "selected item" + spinner_event.getText().toString());
            }
        });
        dialog.show();

    }
    /**
     * Fetches the event list with a GET and appends an EventsClass for each item in "data", taking
     * "id" as an int and "name" as the label.
     */
    private void getEvents()
    {
        getProgressDialog();
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, "https://donor-portal.example/apis/event/get" ,null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                hideProgressDialog();
                if (response == null) {
                Log.e(TAG,"responce null");
                    return;
                }
                Log.e(TAG,""+response);
                try {
                    // A missing "data" array or a missing key ends parsing with only a log entry.
                    // Events added before that point stay in the list.
                    JSONArray jsonArray = response.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json_objectDetail = jsonArray.getJSONObject(i);
                        EventsClass eventsClass = new EventsClass();
                        // The id is read as a string and converted with Integer.parseInt.
                        eventsClass.setId(Integer.parseInt(json_objectDetail.getString("id")));
                        eventsClass.setEventname(json_objectDetail.getString("name"));
                        eventsClassArrayList.add(eventsClass);
                    }
                } catch (JSONException e) {
                    Log.e("JSON error",e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                Log.e(TAG, "responce error "+error.toString());
            }
        });

        // The timeout is 50000 ms. Because retry rethrows, Volley doesn't repeat the request, so a
        // failed attempt goes straight to the error listener whatever the retry count says.
        jsonRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public void retry(VolleyError volleyError) throws VolleyError {
                throw volleyError;
            }
        });
        // Every request goes to the app's shared RequestQueue, and the cache is cleared
        // first so no stored response is reused.
        RequestQueue requestQueue = application.getHurlRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(jsonRequest);

    }

    /**
     * Posts the stored number and reads the account details from the response. The head's full
     * name goes to SharedPrefManager, the number goes back to preferences, the family member names
     * go to memberList and the email goes to str_email.
     */
    private void getMemberName()
    {
        getProgressDialog();
        // The value is copied when the request is built, so getParams sends that value even though
        // the response later reassigns pfc_No.
        final String pfcNumber = pfc_No;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://donor-portal.example/apis/unity/get_pfc_details", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideProgressDialog();
                if (response == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject jsonObjectPfcDetail = jsonObject.getJSONObject("data");
                    // Example: a first_name of "A" and a family_surname of "B" give "A B". The
                    // head is saved under "headName" but is not added to memberList, unlike in
                    // getNonPFCMEmbers.
                    String strHeadFullName = jsonObjectPfcDetail.getString("first_name") + " " + jsonObjectPfcDetail.getString("family_surname");
                    Log.e("strHeadName",""+strHeadFullName);
                    SharedPrefManager.getInstance(DonorActivity.this).saveStringPref("headName", strHeadFullName);
                    Log.e("pfc",""+jsonObjectPfcDetail.optString("pfc_no"));
                    // If the response has no "pfc_no" key the field becomes "-1", and that value
                    // is both stored and sent by later uploads.
                    pfc_No = jsonObjectPfcDetail.has("pfc_no")?jsonObjectPfcDetail.getString("pfc_no"):"-1";
                    SharedPreferences.Editor sharedPreferences = application.getSharedPreferences().edit();
                    sharedPreferences.putString("PFC_NO", pfc_No);
                    Log.e("oooooooo",pfc_No);
                    // apply writes the preference asynchronously, while the in-memory pfc_No is
                    // already updated.
                    sharedPreferences.apply();

                    JSONArray jsonArrayMobileNumber = jsonObjectPfcDetail.getJSONArray("mobile_numbers");
                    // Mobile numbers are only logged; the one whose mobile_name is "Head" is not
                    // stored anywhere.
                    for (int index = 0; index < jsonArrayMobileNumber.length(); index++) {

                        JSONObject jsonObjectMobileNumber = jsonArrayMobileNumber.getJSONObject(index);
                        String strMobileName = jsonObjectMobileNumber.getString("mobile_name");
                        if (strMobileName.equals("Head")) {

                            Log.e("mobileNo", jsonObjectMobileNumber.getString("mobile_no"));
                        }
                    }

                    JSONArray jsonArrayFamilyMember = jsonObjectPfcDetail.getJSONArray("family_members");
                    for (int index = 0; index < jsonArrayFamilyMember.length(); index++) {

                        JSONObject jsonObjectFamilyMember = jsonArrayFamilyMember.getJSONObject(index);
                        String strMemberFullName = jsonObjectFamilyMember.getString("first_name") + " " + jsonObjectFamilyMember.getString("family_surname");
                        memberList.add(strMemberFullName);
                    }

                    JSONArray jsonArrayEmail = jsonObjectPfcDetail.getJSONArray("emails");
                    // str_email is overwritten on each pass, so with several entries the last
                    // address is the one uploaddata sends.
                    for (int index = 0; index < jsonArrayEmail.length(); index++) {

                        JSONObject jsonObjectEmail = jsonArrayEmail.getJSONObject(index);
                        str_email = jsonObjectEmail.getString("email_address");
                        Log.e("EmailAddress", str_email);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Unable to load member details", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                Log.d(TAG, "Does it assign params?");
                map.put("pfc_no", pfcNumber);
                return map;
            }
        };
        RequestQueue strVolley = application.getHurlRequestQueue();
        strVolley.getCache().clear();
        strVolley.add(stringRequest);

    }

    /**
     * Builds the JSON body from the str_ fields, event_id, pfc_No and isLogin, then posts it and
     * shows a thank-you dialog on success.
     */
    private void uploaddata()
    {
        getProgressDialog();
        try {

            /* Creating JSON request to send API  */
            JSONObject jsonBody = new JSONObject();
            // JSONObject.put removes the key when the value is null. Fields never filled, such as
            // phone in member mode, are therefore left out of the body rather than sent as null.
            jsonBody.put("is_login", isLogin);
            jsonBody.put("pfc", pfc_No);
            jsonBody.put("member_name", str_member);
            jsonBody.put("donor_name", str_donor);
            jsonBody.put("event", event_id);
            jsonBody.put("amount", str_amount);
            jsonBody.put("email", str_email);
            jsonBody.put("phone", str_phone);
            jsonBody.put("address", str_address);
            jsonBody.put("city", str_city);
            jsonBody.put("state", str_state);
            jsonBody.put("country", str_country);
            jsonBody.put("pincode", str_pincode);
            Log.e(TAG, "final request "+jsonBody.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://donor-portal.example/apis/donation/add", jsonBody, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    hideProgressDialog();
                    // An empty body reaches here as null through parseNetworkResponse, and is only
                    // logged.
                    if (response == null) {
                        Log.e(TAG, "responce null");
                        return;
                    }
                    try {
                        Log.e(TAG, "Responce submit" + response.toString());
                        VolleyLog.v("Response:%n %s", response.toString(500));
                        final Dialog dialogView = new Dialog(DonorActivity.this);
                        dialogView.setContentView(R.layout.dialog_thanks);
                        TextView tvTitle = dialogView.findViewById(R.id.tvTitle);
                        tvTitle.setText(getString(R.string.Thanks));
                        Button okButton = dialogView.findViewById(R.id.btnOK);
                        TextView tvMsg = dialogView.findViewById(R.id.tvDescription);
                        // The dialog can't be cancelled, so only OK closes it, and OK also
                        // finishes the activity.
                        dialogView.setCancelable(false);
                        // If the response lacks "message", the JSONException goes to the catch
                        // below before show runs. In that case no dialog appears and the form is
                        // not cleared.
                        tvMsg.setText(response.getString("message"));

                        okButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogView.dismiss();
                                finish();
                            }
                        });
                        dialogView.show();

                        // The form is cleared after the dialog is shown, while it is still on
                        // screen.
                        edit_guest.setText("");
                        edit_doner.setText("");
                        spinner_event.setText("");
                        edit_amount.setText("");
                        edit_email.setText("");
                        edit_phone.setText("");
                        edit_city.setText("");
                        edit_state.setText("");
                        edit_pincode.setText("");
                        edit_address.setText("");
                        spinner_member.setText("");
                        edit_doner.setText("");
                        spinner_event.setText("");
                        edit_amount.setText("");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, error -> {
                hideProgressDialog();
                Log.e("Message from server", error.toString());
            }) {
                @Override
                protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                    try {
                        String jsonString = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        return Response.success(jsonString.length() > 0 ? new JSONObject(jsonString) : null,
                                HttpHeaderParser.parseCacheHeaders(response));
                    } catch (UnsupportedEncodingException e) {
                        return Response.error(new ParseError(e));
                    } catch (JSONException je) {
                        return Response.error(new ParseError(je));
                    }
                }
            };
            // As in getEvents, retry rethrows, so the count of 5 doesn't lead to repeated posts.
            jsonObjectRequest.setRetryPolicy(new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50000;
                }

                @Override
                public int getCurrentRetryCount() {
                    return 5;
                }

                @Override
                public void retry(VolleyError volleyError) throws VolleyError {
                    throw volleyError;
                }
            });
            RequestQueue strVolley = application.getHurlRequestQueue();
            strVolley.getCache().clear();
            strVolley.add(jsonObjectRequest);

        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private void showMemberDialog()
    {
        // Same row-building scheme as showEventDialog, keyed by "Member name". The selected index
        // maps back to memberList.
        List<Map<String, String>> data = new ArrayList<>();
        for (int i = 0,l = memberList.size(); i < l; i++) {
            Map<String, String> datum = new HashMap<String, String>();
            datum.put("Member name", memberList.get(i));
            data.add(datum);
        }
        String strMemberName[] = {
                "Member name"
        };
        int intMemberName[] = {R.id.text_alertlist};

        SimpleAdapter simpleAdapter = new SimpleAdapter(this, data, R.layout.simple_spinner_dropdown_item, strMemberName, intMemberName);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // With no members the dialog shows a message and no rows, so nothing can be selected.
        if (data.size() > 0) {
            dialog.setTitle("Member Name");
        } else {
            dialog.setMessage("No Member Found");
        }

        dialog.setSingleChoiceItems(simpleAdapter, -1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                spinner_member.setText(String.valueOf(memberList.get(which)));
                dialog.dismiss();
                Log.e(TAG, "selected item" + spinner_member.getText().toString());
            }
        });
        dialog.show();

    }

    /* validation for the email address calculation */
    private boolean isValidEmail(String email) {
        final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    // To check whether a package is installed on the device or not
    private boolean appInstalledOrNot(String uri) {
        // getPackageInfo throws NameNotFoundException for a package that isn't installed, which
        // maps to false; any other return means true.
        PackageManager packageManager = getPackageManager();

        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage());
            return false;
        }
    }

    // to set Listener On Click Event
    private void btnOnClikListenerEvent()
    {
        btn_submit.setOnClickListener(view -> {
            // Both member flags lead to the short member check, and everything else takes the
            // guest branch. Only the first failing field gets an error and focus: with donor and
            // amount both empty, only donor is flagged.
            if (isLogin || isnonpfc) {

                // The member branch doesn't read the contact fields, so email comes from
                // getMemberName and the other contact fields keep whatever they held before.
                str_member = spinner_member.getText().toString();
                str_donor = edit_doner.getText().toString();
                str_event = spinner_event.getText().toString();
                str_amount = edit_amount.getText().toString();

                if (spinner_member.getText().toString().length() == 0) {
                    spinner_member.setError("Select Member Name");
                    spinner_member.requestFocus();
                } else if (str_donor.length() == 0) {
                    edit_doner.setError("Enter Donor Name");
                    edit_doner.requestFocus();
                } else if (str_event.length() == 0) {
                    spinner_event.setError("Select Event Name");
                    spinner_event.requestFocus();
                } else if (str_amount.length() == 0) {
                    edit_amount.setError("Enter Amount");
                    edit_amount.requestFocus();
                } else if (!ConnectionManager.checkInternetConnection(DonorActivity.this)) {
                    Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                } else {
                    uploaddata();
                }
            } else if (!isLogin) {

                // The guest's own name is stored in str_member and is sent as member_name.
                str_member = edit_guest.getText().toString();
                str_donor = edit_doner.getText().toString();
                str_event = spinner_event.getText().toString();
                str_amount = edit_amount.getText().toString();
                str_email = edit_email.getText().toString();
                str_phone = edit_phone.getText().toString();
                str_address = edit_address.getText().toString();
                str_city = edit_city.getText().toString();
                str_country = edit_country.getText().toString();
                str_state = edit_state.getText().toString();
                str_pincode = edit_pincode.getText().toString();

                if (edit_guest.getText().toString().length() == 0) {
                    edit_guest.setError("Enter Your Name");
                    edit_guest.requestFocus();
                } else if (str_donor.length() == 0) {
                    edit_doner.setError("Enter Donor Name");
                    edit_doner.requestFocus();
                } else if (str_event.length() == 0) {
                    spinner_event.setError("Select Event Name");
                    spinner_event.requestFocus();
                } else if (str_amount.length() == 0) {
                    edit_amount.setError("Enter Amount");
                    edit_amount.requestFocus();
                } else if (str_email.length() == 0) {
                    edit_email.setError("Enter Email");
                    edit_email.requestFocus();
                } else if (!isValidEmail(str_email)) {
                    edit_email.setError("Enter Valid Email Address");
                    edit_email.requestFocus();
                } else if (str_phone.length() == 0) {
                    edit_phone.setError("Enter Phone No.");
                    edit_phone.requestFocus();
                } else if (str_phone.length() < 10) {
                    edit_phone.setError("Enter Valid Phone no.");
                    edit_phone.requestFocus();
                } else if (str_address.length() == 0) {
                    edit_address.setError("Enter Address");
                    edit_address.requestFocus();
                } else if (str_city.length() == 0) {
                    edit_city.setError("Enter Your City");
                    edit_city.requestFocus();
                } else if (str_state.length() == 0) {
                    edit_state.setError("Enter Your State");
                    edit_state.requestFocus();
                } else if (str_country.length() == 0) {
                    edit_country.setError("Enter Country Name");
                    edit_country.requestFocus();
                } else if (str_pincode.length() == 0) {
                    edit_pincode.setError("Enter Pincode No.");
                    edit_pincode.requestFocus();
                } else if (!ConnectionManager.checkInternetConnection(DonorActivity.this)) {
                    Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                } else {
                    uploaddata();
                }
            }
        });

        // Opens the UnderConstuction screen.
        btn_donate.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), UnderConstuction.class);
            startActivity(intent);
        });
    }

    /* decalartion of the global variables */
    private void declaration() {

        // Both preference flags are read before the branch below, and every view is bound before
        // getMemberDetails or the dialog buttons use them.
        connectionManager = new ConnectionManager();

        eventsClassArrayList = new ArrayList<>();
        isLogin = application.getSharedPreferences().getBoolean("islogin", false);
        isnonpfc = application.getSharedPreferences().getBoolean("IS_NONPFC", false);
        spinner_event = findViewById(R.id.spinner_event);
        spinner_member = findViewById(R.id.spinner_member);
        edit_amount = findViewById(R.id.edit_amount);
        edit_guest = findViewById(R.id.edit_guestname);
        edit_doner = findViewById(R.id.edit_doner);
        edit_address = findViewById(R.id.edit_address);
        edit_email = findViewById(R.id.edit_email);
        edit_phone = findViewById(R.id.edit_phone);
        edit_city = findViewById(R.id.edit_city);
        edit_pincode = findViewById(R.id.edit_pincode);
        edit_country = findViewById(R.id.edit_country);
        edit_state = findViewById(R.id.edit_state);
        btn_donate = findViewById(R.id.btn_donateBhim);
        btn_submit = findViewById(R.id.btn_submit_donar);

        linearLayout = findViewById(R.id.layout_donor);
        memLayout = findViewById(R.id.textinput_mem);
        addressLayout = findViewById(R.id.textInput_address);
        phoneLayout = findViewById(R.id.textInput_phone);
        emailLayout = findViewById(R.id.textInput_email);
        guestLayout = findViewById(R.id.textinput_guest);
        cityLayout = findViewById(R.id.textInput_city);
        pinLayout = findViewById(R.id.textInput_pin);
        countryLayout = findViewById(R.id.textInput_country);
        stateLayout = findViewById(R.id.textInput_state);

        // Both flags lead to the same member layout; the choice of request inside getMemberDetails
        // depends on the stored number's length.
        if(isLogin){
            getMemberDetails();
        }
        else if(isnonpfc){
            getMemberDetails();
        }
        else {
            // The dialog can't be cancelled, so the user must pick a button before the form is
            // usable.
            final Dialog dialogView = new Dialog(DonorActivity.this,R.style.Theme_AppCompat_Light_Dialog);
            dialogView.setContentView(R.layout.dialog_donor);
            Button yesButton = dialogView.findViewById(R.id.btn_yes);
            Button noButton = dialogView.findViewById(R.id.btn_no);
            dialogView.setCancelable(false);
            dialogView.show();

            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogView.dismiss();
                   // "No" means continuing as a guest: it shows the guest form and loads events.
                   getGuestDetails();
                }
            });

            yesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "Yes" shows the member layout and starts Login_Activity with "OBJECT" set to
                    // "Donor". This activity stays open, and its flags aren't read again because
                    // declaration runs only in onCreate.
                    linearLayout.setVisibility(View.VISIBLE);
                    memLayout.setVisibility(View.VISIBLE);
                    guestLayout.setVisibility(View.GONE);
                    edit_guest.requestFocus();
                    dialogView.dismiss();
                    Toast.makeText(getApplicationContext(),"Dismissed..!!",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(),Login_Activity.class);
                    intent.putExtra("OBJECT","Donor");
                    startActivity(intent);
                }
            });
        }
    }
    /*shows progress dailoug*/
    private void getProgressDialog() {
        // A new dialog is made only when none exists or the last one has been dismissed, so two
        // overlapping requests don't stack two dialogs.
        if (pDialog == null ||!pDialog.isShowing()){
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();
        }

    }


    /*Cancel or hide the progress dialog */
    private void hideProgressDialog() {
        // The reference is kept after dismiss, and the next getProgressDialog sees it not showing
        // and creates a fresh one.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }
}
