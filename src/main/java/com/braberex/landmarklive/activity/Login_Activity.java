/*
 * Signs a community member in by number: a 4-character number is looked up with the family-details
 * call, and a 5-character number with the non-PFC details call. Either lookup fills three parallel
 * lists (names, mobile numbers, ids), so the Go button must run before the member field opens a
 * picker, and a member must be picked before Send can work, since picking is what sets mobileNo.
 * Send makes a six-digit random code and asks the Retrofit API to send an OTP; on success an alert
 * leads to OTP_Activity with the OBJECT extra and the mobile number. Other helpers send the code
 * by email or SMS template, check Sahyog requests after a 4-character lookup, and route to a
 * screen chosen by the role flags stored in shared preferences and by OBJECT.
 */
package com.braberex.landmarklive.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.braberex.landmarklive.Constants;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.SendOTPResModel;
import com.braberex.landmarklive.retorfit.ApiClient;
import com.braberex.landmarklive.tools.Tools;
import com.braberex.landmarklive.utils.SharedPrefManager;
import com.google.gson.GsonBuilder;
import com.wc.widget.dialog.IosDialog;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login_Activity extends AppCompatActivity {
    /**
     * Guards the Send button against repeat taps: set on the first tap, and put back to false on
     * every failure path so the user can retry. After a successful send it stays true until the
     * activity finishes.
     */
    public boolean flag = false;
    public boolean isLogin;
    /**
     * These three static flags are cleared at the start of both lookups and read by
     * getStaticLogin. Because they are static, a value set by one instance is still seen by the
     * next instance of this screen.
     */
    public static boolean isRecruitmentlogin;
    public static boolean isGusetlogin;
    public static boolean isMarketPlace;
    public boolean isGuest;
    public boolean isRecruitmentLoginn;
    public boolean isMarketPlaceShared;
    public boolean isnonpfc;
    public String TAG = "Login_Activity";
    /**
     * Destination key taken from the "OBJECT" intent extra in declaration. getStaticLogin matches
     * it against fixed names such as "News" or "Sahyog", and every OTP_Activity intent passes it
     * on unchanged.
     */
    public String Object;
    Button btn_go;
    Button btn_next;
    Button send;
    /**
     * Six-digit code written by generateOTP. It is static so it outlives this instance, and
     * sendEmail, sendOTPSMS and getURL read it to build their requests or extras.
     */
    public static String randomOTP;
    /**
     * Set only by loadMobileNo, which keeps the last address from the "emails" array. After a
     * 5-character lookup it stays null, and it is still passed to sendOTP and sendEmail.
     */
    String str_email = null;
    /**
     * SMS template settings, filled from the template response in sendOTPSMS and joined into url
     * there.
     */
    String PE_ID, TEMPLATE_ID, sender, api_url, route, country, template;
    /**
     * Full SMS gateway address built in sendOTPSMS and fetched by getURL. It must be assigned
     * before getURL runs, which is why getURL is only called from inside that response.
     */
    private String url;
    /**
     * Snapshot of the typed number taken when loadMobileNo starts. That request and the later
     * getMySahyogRequests call both post it, so editing the field afterwards does not change what
     * they send.
     */
    String pfcnumber;
    ConnectionManager connectionManager;
    /**
     * Ensures only the first successful email or SMS response opens OTP_Activity, even if both
     * arrive.
     */
    boolean isOTP = false;
    private View parent_view;
    private TextInputEditText pfcno;
    private TextInputEditText edit_member;
    /**
     * memberList, memberIds and mobileList are parallel lists: index i in each describes the same
     * person. Both lookups add to all three together, and showMemberDialog reads all three with
     * the tapped position, so any change must keep their lengths equal.
     */
    private List<String> memberList;
    /**
     * Starts as the stored "PFC_NO" value, or "-1" when none is stored. A lookup then replaces it,
     * a member pick writes it back to preferences, and getSocialModuleUrl builds links from it.
     */
    private String pfc_No;
    private LandMarkApplication application;
    private List<String> memberIds;
    private ProgressDialog pDialog;
    /**
     * The " " default is replaced in onCreate by the stored recruiter id before any method reads
     * it. displayRecruiterDialog uses it to choose between the job listing and recruiter sign-in.
     */
    private String strRecruiterID = " ";
    boolean isSahyogLoanRequest;
    /**
     * Set by getMySahyogRequests from the request data. When OBJECT is "Sahyog", getStaticLogin
     * uses it to pick SahyogRequestActivity2 or Sahyog2_Activity.
     */
    private boolean isSahyogRequest = false;
    /**
     * Stays null until a member is picked in showMemberDialog. Send refuses to call the OTP API
     * while it is null or empty.
     */
    private String mobileNo;
    /**
     * The two marketplace profile flags are read in declaration and again in every onResume.
     * getStaticLogin uses them to gate the seller destinations.
     */
    private boolean isMarketPlaceProfile;
    private boolean isMarketPlaceProfileApproved;
    ArrayList<String> mobileList;
    /**
     * Shared Volley queue, created on first use by getRequestQueue and stopped in onDestroy. It
     * carries the two lookups and the Sahyog request.
     */
    private RequestQueue requestQueue;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The recruiter id is read before declaration so it is already in place for
        // displayRecruiterDialog.
        strRecruiterID = SharedPrefManager.getInstance(Login_Activity.this).getRecruiterStringPref("recruiterId");
        connectionManager = new ConnectionManager();
        // application must be assigned before declaration, which reads preferences through it.
        // declaration must also run before onBtnClickListenerEvent, because the listeners are
        // attached to the views it looks up.
        application = (LandMarkApplication) getApplication();
        declaration();
        onBtnClickListenerEvent();
    }

    @Override
    public void onBackPressed() {
        // The super call already closes this screen, so the extra finish has no visible effect.
        super.onBackPressed();
        finish();

    }

    private void declaration() {
        mobileList = new ArrayList<>();
        parent_view = findViewById(android.R.id.content);
        send = findViewById(R.id.btnSend);
        pfcno = findViewById(R.id.etPFCNo);
        btn_go = findViewById(R.id.btn_go);
        edit_member = findViewById(R.id.et_membername);

        memberList = new ArrayList<>();
        memberIds = new ArrayList<>();
        // "-1" is the fallback when no number has been stored yet. A lookup replaces it later.
        pfc_No = application.getSharedPreferences().getString("PFC_NO", "-1");
        isSahyogLoanRequest = application.getSharedPreferences().getBoolean("IS_SAHYOG_LOAN_REQUEST", false);
        isMarketPlaceProfile = application.getSharedPreferences().getBoolean("MarketPlaceProfile", false);
        Log.e("isMarketPlaceProfile--", "LoginM---" + isMarketPlaceProfile);
        isMarketPlaceProfileApproved = application.getSharedPreferences().getBoolean("MarketPlaceProfileApproved", false);
        Log.e("isMarketPlaceApproved--", "LoginMAp---" + isMarketPlaceProfileApproved);
        // Without extras, Object stays null, and getStaticLogin then matches none of its named
        // destinations.
        if (getIntent().getExtras() != null) {
            Object = getIntent().getExtras().getString("OBJECT");
        }

        Tools.setSystemBarColor(this);
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method reports it is accepting text, and the
        // token comes from the currently focused view.
        if (inputMethodManager.isAcceptingText()) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void onBtnClickListenerEvent() {
        btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard(Login_Activity.this);
                attemptLogin();

            }
        });
        edit_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // memberList is empty until a lookup succeeds, so tapping the member field before
                // Go only shows the pfcerror toast.
                if (memberList.size() != 0)
                    showMemberDialog();
                else
                    Toast.makeText(Login_Activity.this, getString(R.string.pfcerror), Toast.LENGTH_LONG).show();
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while flag is true is ignored. This stops duplicate OTP calls while one is
                // in flight or after one has succeeded.
                if (!flag) {
                    flag = true;
                    // A fresh code is made and recruiter sign-out runs on every accepted tap,
                    // before the mobile and network checks, so both happen even when the send is
                    // then refused.
                    generateOTP();
                    SharedPrefManager.getInstance(Login_Activity.this).logoutAllRecruiter();
                    if (mobileNo != null && mobileNo.length() > 0) {

                        if (!connectionManager.checkInternetConnection(Login_Activity.this)) {
                            // flag is reset before returning so the button works again once the
                            // connection is back.
                            flag = false;
                            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                            return;
                        }

                        callSendOTPApi();

                    } else {
                        flag = false;
                        Toast.makeText(Login_Activity.this, "Mobile number not found", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });

    }

    /**
     * Shows the wait dialog, then sends the picked mobile number and the email to the Retrofit OTP
     * endpoint. The locally generated randomOTP is not part of this call. A true status opens the
     * confirming alert; a false status, an HTTP error or a failure resets flag so Send can be
     * tapped again.
     */
    private void callSendOTPApi() {

        getProgressDialog();

        ApiClient.sendOTP(mobileNo, str_email, new Callback<SendOTPResModel>() {
            @Override
            public void onResponse(Call<SendOTPResModel> call, Response<SendOTPResModel> response) {
                hideProgressDialog();
                if (response.isSuccessful()) {
                    SendOTPResModel response1 = response.body();
                    // The whole response body is logged as pretty-printed JSON via Gson.
                    Log.e(TAG, new GsonBuilder().setPrettyPrinting().create().toJson(response1));
                    // With isTrue set, the alert's Ok button is what moves on to OTP_Activity. The
                    // user therefore sees the server message before leaving this screen.
                    if (response1.isStatus())
                        getAlert(response1.getMessage(), Login_Activity.this, true);
                    else {
                        flag = false;
                        Log.e("error", response1.getMessage() + "");
                        Toast.makeText(Login_Activity.this, "" + response1.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    flag = false;
                    Toast.makeText(Login_Activity.this, "Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendOTPResModel> call, Throwable t) {
                // No toast is shown on a network failure; only the log line and the re-enabled
                // Send button tell the user.
                call.cancel();
                flag = false;
                hideProgressDialog();
                Log.e(TAG, "SendOTP API onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Shows a one-button message dialog. When isTrue is true, Ok dismisses it and replaces this
     * screen with OTP_Activity, passing OBJECT plus the number under the key "Mobile" (the email
     * and SMS paths use "mobile"). When isTrue is false, the Ok listener does nothing. Any
     * exception while building the dialog is printed and otherwise ignored.
     */
    public void getAlert(String errorMsg, Activity activity, final boolean isTrue) {
        try {
            new IosDialog.Builder(activity)
                    .setMessage(errorMsg)
                    .setMessageColor(activity.getResources().getColor(R.color.black))
                    .setMessageSize(18)
                    .setPositiveButtonColor(activity.getResources().getColor(R.color.colorPrimary))
                    .setPositiveButtonSize(18)
                    .setPositiveButton("Ok", new IosDialog.OnClickListener() {
                        @Override
                        public void onClick(IosDialog dialog, View which) {
                            if (isTrue) {
                                dialog.dismiss();

                                Intent intent = new Intent(Login_Activity.this, OTP_Activity.class); //intent to otp activity page
                                intent.putExtra("OBJECT", Object);
                                intent.putExtra("Mobile", mobileNo);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }).build().show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lists the names from memberList in a single-choice dialog using the login dropdown row
     * layout. Picking row i sets the member field, takes mobileNo from mobileList[i], and stores
     * username, UID and the current pfc_No in preferences. For example, after a non-PFC lookup
     * with a head and two members, row 0 is the head and rows 1 and 2 are the members in response
     * order.
     */
    private void showMemberDialog() {

        List<Map<String, String>> data = new ArrayList<>();
        int size = memberList.size();
        for (int i = 0; i < size; i++) {
            Map<String, String> datum = new HashMap<>();
            datum.put("Member name", memberList.get(i));
            data.add(datum);
        }
        SimpleAdapter adapter = new SimpleAdapter(
                this, data, R.layout.simple_spinner_dropdown_item_login,
                new String[]{"Member name"}, new int[]{R.id.text_alertlist});
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The click listener only opens this dialog when memberList is non-empty, so from there
        // the title branch is the one taken.
        if (data.size() > 0)
            builder.setTitle("Member Name");
        else
            builder.setMessage("No Member Found");
        // -1 means no row starts selected, so the user must tap one to set mobileNo.
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                edit_member.setText(memberList.get(position) + "");
                mobileNo = mobileList.get(position);
                Log.e("Mobile test", mobileNo);
                SharedPreferences.Editor editor = application.getSharedPreferences().edit();
                editor.putString("username", memberList.get(position));
                editor.putString("UID", memberIds.get(position));
                editor.putString("PFC_NO", pfc_No);
                // apply writes to the in-memory preferences at once and to disk in the background,
                // so later reads in this process see the new UID and name.
                editor.apply();


                dialog.dismiss();

                Log.e("TAG", "selected item" + edit_member.getText().toString());
            }
        });

        builder.show();

    }


    /**
     * Checks the typed number and then starts the matching lookup. An empty field or a length
     * other than 4 or 5 sets an error on the field, and no network shows a toast; both stop here.
     * For example, "1234" runs loadMobileNo, "12345" runs getNonPFCMEmbers, and "123" is rejected.
     * The two length checks are exclusive, so at most one request is sent.
     */
    private void attemptLogin() {
        String getPFCNo = pfcno.getText().toString();

        if (TextUtils.isEmpty(getPFCNo)) {
            pfcno.setError(getString(R.string.error_empty_pfcno));
            return;
        } else if (!isPFCNumberValid(getPFCNo)) {
            pfcno.setError(getString(R.string.error_invalid_pfcno));
            return;
        }
        if (!connectionManager.checkInternetConnection(Login_Activity.this)) {
            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
            return;
        }
        if (pfcno.getText().toString().length() == 4) {
            loadMobileNo();

        }

        if (pfcno.getText().toString().length() == 5) {
            getNonPFCMEmbers();
        }

    }

    @Override
    protected void onResume() {
        // Refreshed here because another screen may have changed the stored marketplace flags
        // while this one was in the background.
        super.onResume();
        isMarketPlaceProfile = application.getSharedPreferences().getBoolean("MarketPlaceProfile", false);
        Log.e("isMarketPlaceProfile--", "LoginM---" + isMarketPlaceProfile);
        isMarketPlaceProfileApproved = application.getSharedPreferences().getBoolean("MarketPlaceProfileApproved", false);
        Log.e("isMarketPlaceApproved--", "LoginMAp---" + isMarketPlaceProfileApproved);

    }

    @Override
    protected void onDestroy() {
        // Only the shared lazily created queue is stopped here. sendEmail, sendOTPSMS and getURL
        // each build their own queue, which this does not reach.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Creates the shared queue on first use, bound to the application context and the HTTP stack
     * supplied by ApiClient, and returns the same instance afterwards.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        }
        return requestQueue;
    }

    /**
     * Looks up a 5-character number. It first clears the three lists and the static role flags,
     * then posts the number. When status parses as true, it stores the returned number and head
     * name and builds the lists with the head first and each member after it. Example: head {name
     * A, mobile m0, id 1} plus member {name B, id 2, mobile_no null} gives names [A, B], mobiles
     * [m0, m0], ids [1, 2].
     */
    private void getNonPFCMEmbers() {

        memberIds = new ArrayList<>();
        memberList = new ArrayList<>();
        mobileList = new ArrayList<>();
        isGusetlogin = false;
        isRecruitmentlogin = false;
        isMarketPlace = false;

        getProgressDialog();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://community.example/apis/registers/get_non_pfc_user_details",
                new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                hideProgressDialog();
                // The wait dialog is hidden before any parsing, so a null or unparsable response
                // leaves the user with no dialog and no message.
                if (response == null) {
                    return;
                }

                Log.e(TAG, response.toString());


                try {
                    // Parsing json object response
                    // response will be a json object
                    JSONObject jObj = new JSONObject(response);
                    String status = jObj.getString("status");

                    // Boolean.parseBoolean is true only for "true" in any case. Any other status
                    // leaves the lists empty without telling the user.
                    if (Boolean.parseBoolean(status)) {
                        JSONObject jObjData = jObj.getJSONObject("data");
                        // The server's own non_pfc_no replaces pfc_No and is saved right away,
                        // before any member is picked.
                        pfc_No = jObjData.getString("non_pfc_no");
                        String headName = jObjData.getString("name");
                        Log.e("strHeadName", "-----" + headName);
                        SharedPrefManager.getInstance(Login_Activity.this).saveStringPref("headName", headName);

                        SharedPreferences.Editor editor = application.getSharedPreferences().edit();
                        editor.putString("PFC_NO", pfc_No);
                        Log.e("PFC", pfc_No);
                        editor.apply();
                        // Here adding also head to the list
                        memberList.add(jObjData.getString("name"));
                        mobileList.add(jObjData.getString("mobile_no"));
                        memberIds.add(jObjData.getString("id"));

                        JSONArray jArrayMembers = jObjData.getJSONArray("members");
                        for (int i = 0; i < jArrayMembers.length(); i++) {

                            JSONObject json_data = jArrayMembers.getJSONObject(i);
                            memberList.add(json_data.getString("name"));
                            memberIds.add(json_data.getString("id"));
                            // A member with no mobile of their own gets the head's number, so an
                            // OTP for that member goes to the head's phone.
                            if (!json_data.isNull("mobile_no")) {
                                mobileList.add(json_data.getString("mobile_no"));
                            } else {
                                mobileList.add(jObjData.getString("mobile_no"));
                            }


                        }


                    }


                } catch (JSONException e) {
                    // A parse error part way through can leave the lists partly filled but still
                    // the same length, because each entry adds all three values in turn.
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "voll " + error.getMessage());
                hideProgressDialog();
                // The Volley error message is shown to the user as it is.
                Toast.makeText(getApplicationContext().getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                // Posting parameters to request url
                Map<String, String> params = new HashMap<>();

                // Volley calls getParams when it builds the request body, so this reads the
                // field's text at that moment rather than when Go was tapped.
                params.put("non_pfc_no", pfcno.getText().toString());
                Log.e(TAG, params.toString());
                return params;
            }
        };

        // Adding request to request queue

        RequestQueue requestQueue = getRequestQueue();
        // The response cache is cleared before each add, so the lookup is always fetched from the
        // network.
        requestQueue.getCache().clear();
        requestQueue.add(strReq);
    }

    /**
     * Checks only the length: 4 or 5 characters passes, anything else fails. For example, "123"
     * and "123456" fail, while any four characters pass, so any digit rule has to come from the
     * input field itself.
     */
    private boolean isPFCNumberValid(String password) {
        if (password.length() == 4)
            return true;
        if (password.length() == 5)
            return true;
        return false;
    }

    /**
     * Looks up a 4-character number. It resets the lists and static flags, snapshots the number
     * into pfcnumber, and posts it. From the response it stores the head's full name and number,
     * finds the head's mobile, and adds each living family member to the three lists. It keeps the
     * last email address, then always chains to getMySahyogRequests, after success, after a parse
     * error and after a network error.
     */
    private void loadMobileNo() {

        mobileList = new ArrayList<>();
        memberList = new ArrayList<>();
        memberIds = new ArrayList<>();
        isGusetlogin = false;
        isRecruitmentlogin = false;
        isMarketPlace = false;
        getProgressDialog();
        pfcnumber = pfcno.getText().toString();
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://community.example/apis/unity/get_pfc_details",
                new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                hideProgressDialog();
                if (response == null) {
                    return;
                }

                try {
                    String phn = null;
                    Log.e(TAG, "Response Login" + response.toString());
                    JSONObject jObj = new JSONObject(response);
                    // A response without a "data" object throws here, which skips all list
                    // building. The Sahyog check still runs afterwards.
                    JSONObject jObjData = jObj.getJSONObject("data");

                    String headName = jObjData.getString("first_name") + " " + jObjData.getString("family_surname");
                    Log.e("strHeadName", headName + "");
                    SharedPrefManager.getInstance(Login_Activity.this).saveStringPref("headName", headName);

                    Log.e("pfc", jObjData.optString("pfc_no"));
                    // If the response has no pfc_no, "-1" is stored instead.
                    if (jObjData.has("pfc_no")) {
                        pfc_No = jObjData.getString("pfc_no");
                    } else {
                        pfc_No = "-1";
                    }

                    SharedPreferences.Editor editor = application.getSharedPreferences().edit();
                    editor.putString("PFC_NO", pfc_No);
                    Log.e("oooooooo", pfc_No);

                    editor.apply();

                    JSONArray jArrayMobileNumbers = jObjData.getJSONArray("mobile_numbers");
                    for (int i = 0; i < jArrayMobileNumbers.length(); i++) {
                        JSONObject json_data = jArrayMobileNumbers.getJSONObject(i);

                        // The match on "Head" is exact and case-sensitive. If several entries
                        // match, the last one wins; if none matches, phn stays null.
                        if (json_data.getString("mobile_name").equals("Head")) {
                            phn = json_data.getString("mobile_no");
                            Log.e("mobileNo", phn);
                        }


                    }
                    JSONArray jArrayFamilyMembers = jObjData.getJSONArray("family_members");
                    for (int i = 0; i < jArrayFamilyMembers.length(); i++) {
                        JSONObject json_data = jArrayFamilyMembers.getJSONObject(i);
                        String str = (json_data.getString("first_name") + " " + json_data.getString("family_surname"));

                        // Only members with a null or empty death_date are listed. Skipped members
                        // add nothing to any list, so the three lists stay aligned.
                        if (json_data.isNull("death_date") ||
                                json_data.getString("death_date").length() == 0) {
                            memberList.add(str);
                            if (!json_data.isNull("mobile_no")) {
                                mobileList.add(json_data.getString("mobile_no"));
                            } else {
                                // A member with no mobile falls back to the head's number, which
                                // is null when no "Head" entry was found.
                                mobileList.add(phn);
                            }

                            if (json_data.getString("id") != null) {
                                memberIds.add(json_data.getString("id"));
                            } else {
                                memberIds.add(phn);
                            }

                        }
                        Log.e("mobileList", mobileList.size() + "");
                        Log.e("TAG", str);
                    }

                    JSONArray jArrayEmails = jObjData.getJSONArray("emails");
                    for (int i = 0; i < jArrayEmails.length(); i++) {
                        JSONObject json_data = jArrayEmails.getJSONObject(i);
                        // Each pass overwrites str_email, so only the last address in the array is
                        // kept and later sent.
                        str_email = json_data.getString("email_address");
                        Log.e("EmailAddress", str_email);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a parse error, because it sits outside the try block.
                getMySahyogRequests();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                hideProgressDialog();
                Log.e(TAG, "PfcDetails Error " + error.getLocalizedMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();

                getMySahyogRequests();

            }
        }) {

            @Override
            public Map<String, String> getParams() {
                // Posting parameters to request url
                Map<String, String> params = new HashMap<>();

                Log.d(TAG, "Does it assign params? " + pfcnumber);
                // pfcnumber is used here instead of the live field, so the body matches the number
                // getMySahyogRequests will send.
                params.put("pfc_no", pfcnumber);
                Log.e(TAG, "login : " + params.toString());


                return params;
            }
        };

        // Adding request to request queue

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.getCache().clear();
        requestQueue.add(strReq);


    }

    /**
     * nextInt(900000) returns 0 to 899999; adding 100000 gives 100000 to 999999, so the code
     * always has exactly six digits. For example, 0 becomes "100000" and 899999 becomes "999999".
     */
    private void generateOTP() {
        int randomPin = new SecureRandom().nextInt(900000) + 100000;
        randomOTP = "" + randomPin;
    }

    /**
     * Posts the email address and randomOTP. The first non-null response opens OTP_Activity with
     * the code, OBJECT, email and mobile, then closes this screen. An error only shows a short
     * toast. It uses a new queue of its own rather than the shared one.
     */
    private void sendEmail() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://community.example/apis/registers/send_mail",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Email Response", "" + response);
                        if (response == null)
                            return;

                        if (response != null) {
                            // isOTP is shared with getURL, so whichever of the two responses
                            // arrives first is the only one that navigates.
                            if (!isOTP) {
                                isOTP = true;
                                Intent otp = new Intent(Login_Activity.this,
                                        OTP_Activity.class);
                                otp.putExtra("OTPNo", randomOTP);
                                otp.putExtra("OBJECT", Object);
                                otp.putExtra("email", str_email);
                                otp.putExtra("mobile", mobileNo);
                                startActivity(otp);
                                finish();
                            }

                        }
                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Log.e with a null message throws, and VolleyError messages can be null.
                Log.e("email error", error.getMessage());
                Toast.makeText(getApplicationContext(), "Not Done", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email", str_email);
                params.put("otp", randomOTP);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        requestQueue.getCache().clear();

        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the SMS template settings, then builds url and hands off to getURL. The template's
     * placeholder is replaced with a space and the code is put in front. For example, "{#var#} is
     * your code" with code 123456 becomes "123456  is your code". If any key is missing, the
     * JSONException is logged and no SMS is sent.
     */
    private void sendOTPSMS() {
        StringRequest stringRequest = new StringRequest
                (Request.Method.GET, "https://community.example/apis/get_otp_template",
                        new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response SMS", "" + response);
                        if (response == null)
                            return;

                        if (response != null) {
                            try {

                                JSONObject jObj = new JSONObject(response);
                                JSONObject jObjData = jObj.getJSONObject("data");

                                PE_ID = jObjData.getString("pe_id");
                                TEMPLATE_ID = jObjData.getString("template_id");
                                sender = jObjData.getString("sender_id");
                                api_url = jObjData.getString("api_url");
                                route = jObjData.getString("route");
                                country = jObjData.getString("country");
                                template = jObjData.getString("template");
                                template = template.replace("{#var#}", " ");
                                Log.e("template", template);
                                template = randomOTP + template;


                                // The gateway query carries mobiles, message, sender, route,
                                // country, PE_ID and DLT_TE_ID, appended to the api_url returned
                                // by the server.
                                url = api_url + "&mobiles=" + mobileNo
                                        + "&message=" + template
                                        + "&sender=" + sender + "&route=" + route
                                        + "&country=" + country
                                        + "&PE_ID=" + PE_ID + "&DLT_TE_ID=" + TEMPLATE_ID


                                ;
                                getURL();
                            } catch (JSONException e) {
                                Log.e("JSONEXception", e.getMessage());
                            }


                        }

                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Not Done" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });


        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        requestQueue.getCache().clear();

        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the SMS gateway url built by sendOTPSMS. The first non-null response opens
     * OTP_Activity with the code, OBJECT and mobile (no email), then closes this screen. An error
     * only shows a toast.
     */
    private void getURL() {
        StringRequest stringRequest = new StringRequest
                (Request.Method.GET, url, new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response SMS", "" + response);
                        if (response == null)
                            return;

                        if (response != null) {

                            if (!isOTP) {
                                isOTP = true;
                                Intent otp = new Intent(Login_Activity.this, OTP_Activity.class);
                                otp.putExtra("OTPNo", randomOTP);
                                otp.putExtra("OBJECT", Object);
                                otp.putExtra("mobile", mobileNo);
                                startActivity(otp);
                                finish();
                            }


                        }

                    }

                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Not Done" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        requestQueue.getCache().clear();
        requestQueue.add(stringRequest);
    }


    /**
     * Writes a role into preferences, reads the flags back, and opens the screen that the role and
     * OBJECT select. A 5-character number marks non-PFC; a 4-character number with no guest flag
     * marks a full login. Any static guest, recruitment or marketplace flag is applied after those
     * and overrides them. Priority is login, then guest, then non-PFC, then recruitment, then
     * marketplace. If OBJECT matches nothing in the chosen branch, this screen stays open.
     */
    private void getStaticLogin() {
        SharedPreferences.Editor editor;
        if (pfcno.getText().toString().length() == 5) {
            editor = application.getSharedPreferences().edit();
            editor.putBoolean("islogin", false);
            editor.putBoolean("isguest", false);
            editor.putBoolean("IS_NONPFC", true);
            editor.putBoolean("isRecruitment", false);
            editor.putBoolean("NOTIFICATION", true);
            editor.putBoolean("isMarketPlace", false);
            editor.apply();
            // setBooleanPreference is given true for member, guest and non-PFC roles, and false
            // for recruitment and marketplace roles.
            SharedPrefManager.getInstance(Login_Activity.this).setBooleanPreference("true", true);
        }
        if (!isGusetlogin) {
            // IS_NONPFC is not written on this path, so any earlier value stays stored. This does
            // not affect routing, because islogin is checked first.
            if (pfcno.getText().toString().length() == 4) {
                editor = application.getSharedPreferences().edit();
                editor.putBoolean("islogin", true);
                editor.putBoolean("isguest", false);
                editor.putBoolean("isRecruitment", false);
                editor.putBoolean("NOTIFICATION", true);
                editor.putBoolean("isMarketPlace", false);
                editor.apply();
                SharedPrefManager.getInstance(Login_Activity.this).setBooleanPreference("true", true);
            }
        }

        if (isGusetlogin) {
            editor = application.getSharedPreferences().edit();
            editor.putBoolean("islogin", false);
            editor.putBoolean("isguest", true);
            editor.putBoolean("isRecruitment", false);
            editor.putBoolean("NOTIFICATION", true);
            editor.putBoolean("isMarketPlace", false);
            editor.apply();
            SharedPrefManager.getInstance(Login_Activity.this).setBooleanPreference("true", true);
        }

        if (isRecruitmentlogin) {
            editor = application.getSharedPreferences().edit();
            editor.putBoolean("islogin", false);
            editor.putBoolean("isRecruitment", true);
            editor.putBoolean("isguest", false);
            editor.putBoolean("NOTIFICATION", false);
            editor.putBoolean("isMarketPlace", false);
            editor.apply();
            SharedPrefManager.getInstance(Login_Activity.this).setBooleanPreference("true", false);
        }
        if (isMarketPlace) {
            editor = application.getSharedPreferences().edit();
            editor.putBoolean("islogin", false);
            editor.putBoolean("isRecruitment", false);
            editor.putBoolean("isguest", false);
            editor.putBoolean("NOTIFICATION", false);
            editor.putBoolean("isMarketPlace", true);
            editor.apply();
            SharedPrefManager.getInstance(Login_Activity.this).setBooleanPreference("true", false);
        }


        // apply updates the in-memory preferences immediately, so these reads already see the
        // values written above in this same call.
        isnonpfc = application.getSharedPreferences().getBoolean("IS_NONPFC", false);
        isGuest = application.getSharedPreferences().getBoolean("isguest", false);
        isLogin = application.getSharedPreferences().getBoolean("islogin", false);
        isRecruitmentLoginn = application.getSharedPreferences().getBoolean("isRecruitment", false);
        isMarketPlaceShared = application.getSharedPreferences().getBoolean("isMarketPlace", false);
        Log.e("Login---", "isLogin---" + isLogin + "--isNonPfc--" + isnonpfc + "---isRecruitmewnt---" + isRecruitmentLoginn + "---isMarketPlaceShared---" + isMarketPlaceShared);

        if (isLogin) {
            // isSahyogRequest comes from the last getMySahyogRequests run. With no run it keeps
            // its default of false, which leads to Sahyog2_Activity.
            if (Object != null && Object.equals("Sahyog")) {
                if (isSahyogRequest) {

                    Intent booked = new Intent(getApplicationContext(),
                            SahyogRequestActivity2.class);


                    startActivity(booked);
                    finish();
                } else {

                    Intent book = new Intent(getApplicationContext(),
                            Sahyog2_Activity.class);


                    startActivity(book);

                    finish();
                }

            } else if (Object != null && Object.equals("News")) {
                Intent i = new Intent(getApplicationContext(), NewsGroupActivity.class);


                startActivity(i);
                finish();
            } else if (Object != null && Object.equals("Education")) {
                Intent i = new Intent(getApplicationContext(), EducationActivity.class);


                startActivity(i);

                finish();
            } else if (Object != null && Object.equals("Medical")) {
                Intent i = new Intent(getApplicationContext(), MedicalActivity.class);


                startActivity(i);

                finish();
            } else if (Object != null && Object.equals("JobSeeker")) {

                Intent book = new Intent(getApplicationContext(),
                        JobSeekerProfileListingActivity.class);


                startActivity(book);

                finish();
            } else if (Object != null && Object.equals("JobSeekerPostedjob")) {

                Intent book = new Intent(getApplicationContext(),
                        RecruiterPostJobListingActivity.class);


                startActivity(book);

                finish();
            } else if (Object != null && Object.equals("JobSeekerprofile")) {

                Intent book = new Intent(getApplicationContext(),
                        JobSeekerAddProfileActivity.class);


                startActivity(book);

                finish();
            } else if (Object != null && Object.equals("Recruiter")) {

                Intent book = new Intent(getApplicationContext(),
                        DashboardActivity.class);


                startActivity(book);

                finish();
            } else if (Object != null && Object.equals("SahyogLoan")) {

                // Constants.isRequest is set by getMySahyogRequests. When it is true, this shows
                // an informational dialog and stays here instead of opening the dashboard.
                if (Constants.isRequest) {

                    final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
                    dialog.setContentView(R.layout.dialog_register);
                    Button button = dialog.findViewById(R.id.btnOK);
                    TextView desc = dialog.findViewById(R.id.tvDescription);
                    desc.setText(getString(R.string.functions));
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {

                    Intent book = new Intent(getApplicationContext(),
                            DashboardActivity.class);


                    startActivity(book);

                    finish();
                }
            } else if (Object != null && Object.equals("Donor")) {

                Intent book = new Intent(getApplicationContext(),
                        DonorActivity.class);


                startActivity(book);

                finish();
            } else if (Object != null && Object.equals("SellerCreateProfile")) {


                // A seller needs a stored profile that is also approved. With a profile not yet
                // approved, the alert's Ok goes back, which also finishes this screen. With no
                // profile, the company profile screen opens in add mode through the isAdd extra.
                if (isMarketPlaceProfile) {

                    if (isMarketPlaceProfileApproved) {
                        Intent book = new Intent(getApplicationContext(),
                                MarketPlaceProfileViewActivity.class);
                        startActivity(book);
                        finish();


                    } else {

                        final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
                        dialog.setContentView(R.layout.dialog_responce);
                        Button btnOk = dialog.findViewById(R.id.btnOK);
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        TextView tvTitle = dialog.findViewById(R.id.tvTitle);

                        dialog.setCancelable(true);

                        tvDescription.setText("Your profile is not approved by admin. Please Contact for Admin");
                        tvTitle.setText("Alert!!!");

                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                onBackPressed();

                            }
                        });

                        dialog.show();
                    }

                } else {

                    Intent book = new Intent(getApplicationContext(),
                            MarketPlaceCompanyProfileActivity.class);
                    book.putExtra("isAdd", true);
                    startActivity(book);

                    finish();
                }

            } else if (Object != null && Object.equals("SellerMyProducts")) {


                // Same checks as the create-profile case. Here a missing profile shows a "Register
                // Your Profile" alert and goes back, instead of opening the profile form.
                if (isMarketPlaceProfile) {
                    if (isMarketPlaceProfileApproved) {
                        Intent book = new Intent(getApplicationContext(),
                                MarketPlaceMyPostActivity.class);
                        startActivity(book);
                        finish();


                    } else {

                        final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
                        dialog.setContentView(R.layout.dialog_responce);
                        Button btnOk = dialog.findViewById(R.id.btnOK);
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        TextView tvTitle = dialog.findViewById(R.id.tvTitle);

                        dialog.setCancelable(true);

                        tvDescription.setText("Your profile is not approved by admin. Please Contact for Admin");
                        tvTitle.setText("Alert!!!");

                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                onBackPressed();

                            }
                        });

                        dialog.show();
                    }

                } else {
                    final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
                    dialog.setContentView(R.layout.dialog_responce);
                    Button btnOk = dialog.findViewById(R.id.btnOK);
                    TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                    TextView tvTitle = dialog.findViewById(R.id.tvTitle);

                    dialog.setCancelable(true);

                    tvDescription.setText("Register Your Profile");
                    tvTitle.setText("Alert!!!");

                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            onBackPressed();

                        }
                    });

                    dialog.show();
                }

            } else if (Object != null && Object.equals("SellerChatRoom")) {


                // The approved seller is sent to TradeCenterActivity with isSeller set. Unapproved
                // or missing profiles get the same alerts as the products case.
                if (isMarketPlaceProfile) {

                    if (isMarketPlaceProfileApproved) {
                        Intent book = new Intent(getApplicationContext(),
                                TradeCenterActivity.class);
                        book.putExtra("isSeller", true);
                        startActivity(book);
                        finish();


                    } else {

                        final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
                        dialog.setContentView(R.layout.dialog_responce);
                        Button btnOk = dialog.findViewById(R.id.btnOK);
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        TextView tvTitle = dialog.findViewById(R.id.tvTitle);

                        dialog.setCancelable(true);

                        tvDescription.setText("Your profile is not approved by admin. Please Contact for Admin");
                        tvTitle.setText("Alert!!!");

                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                onBackPressed();

                            }
                        });

                        dialog.show();
                    }

                } else {

                    final Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
                    dialog.setContentView(R.layout.dialog_responce);
                    Button btnOk = dialog.findViewById(R.id.btnOK);
                    TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                    TextView tvTitle = dialog.findViewById(R.id.tvTitle);

                    dialog.setCancelable(true);

                    tvDescription.setText("Register Your Profile");
                    tvTitle.setText("Alert!!!");

                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            onBackPressed();

                        }
                    });

                    dialog.show();
                }

            } else if (Object != null && Object.equals("Darshika")) {
                Intent book = new Intent(getApplicationContext(),
                        DashboardActivity.class);


                startActivity(book);
                finish();
            } else if (Object != null && Object.equals("Melap")) {

                Intent book = new Intent(getApplicationContext(),
                        DashboardActivity.class);


                startActivity(book);
                finish();


            } else if (Object != null && Object.equals("Vanita")) {

                Intent book = new Intent(getApplicationContext(),
                        DashboardActivity.class);


                startActivity(book);
                finish();

            } else if (Object != null && Object.equals("Lifeline")) {

                // The module link is built from pfc_No. For example, "1234" gives a link ending in
                // "/1234/lifeline". A null or empty number gives "", and "-1" is used as it
                // stands.
                String link = getSocialModuleUrl(pfc_No, "lifeline");
                Intent book = new Intent(getApplicationContext(),
                        DashboardActivity.Book_activity.class);

                book.putExtra("LINK", link);
                startActivity(book);

                finish();

            } else if (Object != null && Object.equals("Directory")) {
                String link = getSocialModuleUrl(pfc_No, "directory");
                Intent book = new Intent(getApplicationContext(),
                        DashboardActivity.Book_activity.class);

                book.putExtra("LINK", link);
                startActivity(book);

                finish();
            } else if (Object != null && Object.equals("Hostels")) {

                Intent book = new Intent(getApplicationContext(),
                        Hostels_Activity.class);


                startActivity(book);

                finish();
            } else if (Object != null && Object.equals("LOGIN")) {
                // onBackPressed already finishes this screen, so the extra finish has no visible
                // effect.
                onBackPressed();
                finish();
            }
        } else if (isGuest) {
            // Guests can reach only news, dashboard sections and the two module links. Any other
            // OBJECT leaves this screen open.
            if (Object != null && Object.equals("News")) {
                Intent i = new Intent(getApplicationContext(), NewsGroupActivity.class);


                startActivity(i);
                finish();
            } else if (Object != null && Object.equals("Darshika")) {
                Intent book = new Intent(getApplicationContext(),
                        DashboardActivity.class);


                startActivity(book);
                finish();
            } else if (Object != null && Object.equals("Melap")) {

                Intent book = new Intent(getApplicationContext(),
                        DashboardActivity.class);


                startActivity(book);
                finish();


            } else if (Object != null && Object.equals("Vanita")) {

                Intent book = new Intent(getApplicationContext(),
                        DashboardActivity.class);


                startActivity(book);
                finish();

            } else if (Object != null && Object.equals("Lifeline")) {

                String link = getSocialModuleUrl(pfc_No, "lifeline");
                Intent book = new Intent(getApplicationContext(),
                        DashboardActivity.Book_activity.class);

                book.putExtra("LINK", link);
                startActivity(book);

                finish();

            } else if (Object != null && Object.equals("Directory")) {
                String link = getSocialModuleUrl(pfc_No, "directory");
                Intent book = new Intent(getApplicationContext(),
                        DashboardActivity.Book_activity.class);

                book.putExtra("LINK", link);
                startActivity(book);

                finish();
            }
        } else if (isnonpfc) {
            // Non-PFC users always go to adding family members, whatever OBJECT holds.
            startActivity(new Intent(getApplicationContext(), AddFamilyMemberActivity.class));
            finish();
        } else if (isRecruitmentLoginn) {
            Intent book = new Intent(getApplicationContext(),
                    DashboardActivity.class);

            startActivity(book);
            finish();
        } else if (isMarketPlaceShared) {
            Intent book = new Intent(getApplicationContext(),
                    DashboardActivity.class);

            startActivity(book);
            finish();
        }
    }

    /**
     * Asks whether to post a job, in a dialog that cannot be dismissed by touch or back, so one of
     * the two buttons must be pressed. Either choice closes this screen. No goes to the job
     * listing; Yes goes to the listing only when a recruiter id was stored, and otherwise to
     * recruiter sign-in.
     */
    private void displayRecruiterDialog() {
        final Dialog dialog = new Dialog(Login_Activity.this, R.style.Theme_AppCompat_Light_Dialog);
        dialog.setContentView(R.layout.dialog_donor);
        Button btnYes = dialog.findViewById(R.id.btn_yes);
        Button btnNo = dialog.findViewById(R.id.btn_no);
        TextView tv_descrtiption = dialog.findViewById(R.id.tv_Description);

        tv_descrtiption.setText("Do you want to post job ?");

        dialog.setCancelable(false);

        dialog.show();

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent i = new Intent(Login_Activity.this, RecruiterPostJobListingActivity.class);
                startActivity(i);
                finish();

            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (strRecruiterID != null && strRecruiterID.length() > 0) {
                    Intent i = new Intent(Login_Activity.this, RecruiterPostJobListingActivity.class);
                    startActivity(i);
                    finish();
                } else {
                    Intent i = new Intent(Login_Activity.this, RecruiterSignInActivity.class);
                    startActivity(i);
                    finish();
                }

            }
        });

    }

    /**
     * A new dialog is made only when none is showing, so overlapping requests share one. It cannot
     * be cancelled by the user, so every request path must call hideProgressDialog or dismiss it
     * directly.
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

    /**
     * Posts pfcnumber to fetch Sahyog requests and sets isSahyogRequest, Constants.isRequest and
     * the stored IS_SAHYOG_REQUEST flag from them. It must follow loadMobileNo, which sets
     * pfcnumber. A false status or an empty "requests" array leaves all three values as they were.
     * A network error is only logged.
     */
    private void getMySahyogRequests() {
        Log.e("getMySahyogRequests", "");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://community.example/apis/sahyog/sahyog_get",
                new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response == null) {
                    hideProgressDialog();
                    Log.e(TAG, " sahyog_get null");
                    return;
                }

                try {
                    Log.e(TAG, "Response sahyog_get" + response.toString());

                    // pDialog was created by the lookup that chained here, so it is non-null, and
                    // it has normally been hidden already.
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }

                    // Parsing json object response
                    // response will be a json object
                    JSONObject jObj = new JSONObject(response);

                    // This local flag hides the Send-button guard field of the same name, so that
                    // field is not changed here.
                    boolean flag = jObj.getBoolean("status");
                    if (flag) {
                        JSONArray jsonArray = jObj.getJSONArray("requests");


                        // Each request resets Constants.isRequest to false. Each member copies it
                        // into isSahyogRequest, and any category sets both to true, so the result
                        // depends on the last request. Example: a first request with one member
                        // having a category gives true; a second request whose only member has no
                        // categories then resets both to false, and false is what gets stored.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            SharedPreferences.Editor editor = application.getSharedPreferences().edit();
                            editor.putBoolean("IS_SAHYOG_REQUEST", isSahyogRequest);
                            editor.apply();
                            Constants.isRequest = false;
                            Log.e("isSahyogRequest", "" + isSahyogRequest);


                            JSONObject jsonObject = jsonArray.getJSONObject(i);


                            JSONArray array = jsonObject.getJSONArray("members");
                            Log.e("array", "1");


                            for (int j = 0; j < array.length(); j++) {
                                Log.e("array", "2");
                                JSONObject jsonObject1 = array.getJSONObject(j);
                                isSahyogRequest = Constants.isRequest;
                                SharedPreferences.Editor editor1 = application.getSharedPreferences().edit();
                                editor1.putBoolean("IS_SAHYOG_REQUEST", isSahyogRequest);
                                editor1.apply();

                                Log.e("isSahyogRequest", "" + isSahyogRequest);
                                JSONArray jsonArray1 = jsonObject1.getJSONArray("category_list");
                                for (int k = 0; k < jsonArray1.length(); k++) {

                                    // Only the presence of an entry matters; the returned object
                                    // is not used.
                                    jsonArray1.getJSONObject(k);
                                    isSahyogRequest = true;
                                    SharedPreferences.Editor editor2 = application.getSharedPreferences().edit();
                                    editor2.putBoolean("IS_SAHYOG_REQUEST", isSahyogRequest);
                                    editor2.apply();

                                    Log.e("isSahyogRequest", "" + isSahyogRequest);
                                    Constants.isRequest = true;
                                }


                            }
                        }


                    }


                } catch (JSONException e) {
                    // A parse error shows a toast and keeps whatever flags were set before it.
                    Toast.makeText(getApplicationContext(), "Request Not Done.", Toast.LENGTH_SHORT).show();
                    Log.e(TAG, "JSON error" + e.getMessage());

                }


            }

        }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("Message from server", error.toString());


            }
        }) {

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("pfc_no", pfcnumber);
                Log.e(TAG, params.toString());
                return params;
            }
        };

        // Each attempt waits up to 50000 ms. retry always rethrows, so a timeout or failure goes
        // straight to the error listener and no second attempt is made, whatever count is
        // reported.
        strReq.setRetryPolicy(new RetryPolicy() {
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

        // Adding request to request queue
        RequestQueue requestQueue = getRequestQueue();
        // The cache is cleared before adding, so the request list is always fetched from the
        // network.
        requestQueue.getCache().clear();
        requestQueue.add(strReq);
    }

    /**
     * Returns the module link for a number and a module name, or "" when the number is null or
     * empty. For example, ("1234", "directory") gives a link ending in "/1234/directory".
     */
    public String getSocialModuleUrl(String pfc, String moduleName) {
        return pfc != null && pfc.length() > 0 ? "https://community.example/apis/requests/get_module_url/" + pfc + "/" + moduleName : "";
    }
}
