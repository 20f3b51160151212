/*
 * Collects a hostel application. The user picks a name from a member list fetched from the server,
 * which fills in the name, mobile, birth date, occupation, native address and photo, then types
 * the office details and presses Next. onResume picks the source by the length of the stored PFC
 * number: four characters post to one endpoint and five to another, both through one reused Volley
 * queue, and either reply can rebuild the memberList that showMemberDialog reads. Next copies
 * every field into static strings, checks them in a fixed order and, if they pass, opens the terms
 * screen and finishes. The static getHostelRooms can then read those strings without an instance.
 */
package com.braberex.landmarklive.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.braberex.landmarklive.R;
import com.braberex.landmarklive.app.LandMarkApplication;
import com.braberex.landmarklive.manager.ConnectionManager;
import com.braberex.landmarklive.model.MemberModel;
import com.braberex.landmarklive.retorfit.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hostels_Activity extends AppCompatActivity {

    LandMarkApplication application;
    private ProgressDialog pDialog;
    /**
     * Static so that getHostelRooms can read it; set in onCreate with an empty-string default, so
     * neither length branch in onResume matches when no number is stored.
     */
    private static String pfc_No;

    ConnectionManager  connectionManager;

    /**
     * These static strings outlive the activity instance. They are rewritten on every Next press,
     * before validation runs, so they can hold values from an attempt that was rejected.
     */
    private static String str_first,str_officename;
    private static String str_dob ;
    private static String str_Naddress ;
    private static String str_Oaddress;
    private static String str_office;
    private static String str_mobile;
    private static String str_occupation;
    private static String str_ref;
    /**
     * Set only when a member is picked in the dialog; getHostelRooms does not read it.
     */
    private static String str_photo;

    private Button btn_next;

    private TextInputEditText edit_officename;
    private TextInputEditText edit_first;
    private TextInputEditText edit_dob ;
    private TextInputEditText edit_nativeaddres;
    private TextInputEditText edit_officeaddress;
    private TextInputEditText edit_occupation;
    private TextInputEditText edit_officeno;
    private TextInputEditText edit_mobile;
    private TextInputEditText edit_refe;

    private ImageView image_photo;

    private CheckBox checkBox;
    /**
     * The index of each entry matches its row in the member dialog, which is how the click handler
     * finds the chosen member.
     */
    private List<MemberModel> memberList = new ArrayList<>();
    public String TAG = Hostels_Activity.class.getSimpleName();
    private Button btnMyRequest;
    /**
     * Created lazily by getRequestQueue, then stopped and cleared in onDestroy.
     */
    private RequestQueue requestQueue;

    TextView text_tearm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hostels);
        Toolbar toolbar = findViewById(R.id.toolbar_education);
        setSupportActionBar(toolbar);

        application = (LandMarkApplication) getApplicationContext();
        pfc_No = application.getSharedPreferences().getString("PFC_NO", "");


        LandMarkApplication.getGetInstance().setCurrentScreen("Hostel");
        // getSupportActionBar is non-null here because the toolbar was installed just above.
        getSupportActionBar().setTitle("Hostel");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // declaration must come first because btnOnClickListenerEvent attaches listeners to the
        // views it looks up; in the other order those fields would be null.
        declaration();
        btnOnClickListenerEvent();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up acts like Back, so it returns to whichever screen opened this one.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Builds a request body from the static fields last written by the Next handler. Any field
     * still null (before the first press) is left out, because JSONObject.put with a null value
     * removes the key. Null is returned only if a put throws JSONException.
     */
    public static JSONObject getHostelRooms() {
        try {
            JSONObject data = new JSONObject();

            data.put("pfc_no", pfc_No);
            data.put("name", str_first);
            data.put("occupation", str_occupation);
            data.put("office_name", str_officename);
            data.put("address_office", str_Oaddress);
            data.put("office_no", str_office);
            data.put("ref",  str_ref);

            return data;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return  null;
    }


    /**
     * Each member becomes one row keyed "Member name" and bound to text_alertlist, in the same
     * order as memberList. With three members, tapping the second row gives which = 1 and reads
     * memberList.get(1).
     */
    private void showMemberDialog() {
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < memberList.size(); i++) {
            Map<String, String> datum = new HashMap<>(2);
            datum.put("Member name", memberList.get(i).getName());
            list.add(datum);

        }
        SimpleAdapter adapter = new SimpleAdapter(Hostels_Activity.this,
                list, R.layout.simple_spinner_dropdown_item,
                new String[]{"Member name"}, new int[]{R.id.text_alertlist});
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // With no members a message replaces the title, and the empty adapter offers no rows to
        // pick.
        if (list.size() > 0) {
            builder.setTitle("Member Name");
        } else {
            builder.setMessage("No Member Found");
        }
        builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int which) {
                // String.valueOf writes the text "null" into the field if a getter returns null.
                edit_first.setText(String.valueOf(memberList.get(which).getName()));
                edit_mobile.setText(String.valueOf(memberList.get(which).getMobile()));
                edit_dob.setText(String.valueOf(memberList.get(which).getBirthdate()));
                String occupation = memberList.get(which).getOccupation();
                // When the member has no occupation, focus moves to the field so the user can type
                // one.
                if (occupation != null && occupation.length() > 0) {
                    edit_occupation.setText(occupation);
                } else {
                    edit_occupation.requestFocus();
                }
                edit_nativeaddres.setText(memberList.get(which).getPermenentAddress());
                Glide.with(getApplicationContext())
                        .load(memberList.get(which).getPhoto())
                        .into(image_photo);
                // Kept in a static field separately from the image view; no other shown code reads
                // it.
                str_photo = memberList.get(which).getPhoto();
                arg0.dismiss();
                Log.e("TAG", "selected item"+ edit_first.getText().toString());
            }
        });
        builder.show();
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Four-character numbers are PFC members, five-character ones are non-PFC users
        if (!ConnectionManager.checkInternetConnection(Hostels_Activity.this)) {
            Toast.makeText(getApplicationContext(), "Please check your internet connection",
                    Toast.LENGTH_LONG).show();
        } else if (pfc_No != null && pfc_No.length()==4) {
            edit_occupation.setEnabled(false);
            edit_occupation.setClickable(false);
            edit_occupation.setFocusable(false);
            getMemberName();


        } else if (pfc_No != null && pfc_No.length() == 5) {
            // For five-character numbers the occupation field is editable, because the non-PFC
            // entries are never given an occupation.
            edit_occupation.setEnabled(true);
            edit_occupation.setClickable(true);
            edit_occupation.setFocusable(true);
            getNonPFCMEmbers();
        }
    }
    /**
     * Posts pfc_no as a form field and reads data.family_members. One address, joined from eight
     * fields with single spaces, is given to every member. Each name joins three parts with
     * spaces; for example "A", "B" and "C" give "A B C".
     */
    private void getMemberName() {
        getProgressDialog();
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://app-server.example/apis/unity/get_pfc_details",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        // The list is cleared before the null check, so entries from a previous
                        // load are gone even when the reply is empty.
                        memberList = new ArrayList<>();
                        if (response == null) return;
                        if (pDialog.isShowing()) pDialog.dismiss();
                        try {
                            JSONObject jsonRootObject = new JSONObject(response);
                            JSONObject dataObject = jsonRootObject.getJSONObject("data");
                            JSONArray jsonArray = dataObject.getJSONArray("family_members");
                            String address = dataObject.getString("address1") + " " + dataObject.getString("address2") + " " + dataObject.getString("address3") + " " +
                                    dataObject.getString("sub_city") + " " + dataObject.getString("city") + " " + dataObject.getString("pincode") + " " +
                                    dataObject.getString("state") + " " + dataObject.getString("country");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String name = jsonObject.getString("first_name") + " " + jsonObject.getString("middle_name") + " " + jsonObject.getString("family_surname");
                                MemberModel member = new MemberModel();
                                member.setName(name);
                                member.setBirthdate(jsonObject.getString("birthdate"));
                                member.setOccupation(jsonObject.getString("present_activity"));
                                member.setMobile(jsonObject.getString("mobile_no"));
                                member.setPhoto(jsonObject.getString("file_name"));
                                member.setPermenentAddress(address);
                                // A member is kept only when death_date is JSON null or an empty
                                // string; any other value leaves them out of the list.
                                if (jsonObject.get("death_date") == JSONObject.NULL || jsonObject.getString("death_date").length() == 0) {
                                    memberList.add(member);
                                }
                                Log.e(TAG, name);
                            }
                        } catch (JSONException e) {
                            Log.e(TAG, e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                Toast.makeText(getApplicationContext().getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                Log.d(TAG, "Does it assign params?");
                params.put("pfc_no", pfc_No);
                return params;
            }
        };

        // One queue is reused across calls and its cache cleared, so every resume goes to the
        // server.
        RequestQueue queue = getRequestQueue();
        queue.getCache().clear();
        queue.add(jsonObjectRequest);
    }
    /**
     * Posts non_pfc_no and, on a true status, puts the registered user first, followed by each
     * entry of data.members. Every entry gets the user's "address,city" string, for example "12
     * Road,Pune".
     */
    private void getNonPFCMEmbers() {
        getProgressDialog();

        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, "https://app-server.example/apis/registers/get_non_pfc_user_details",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hideProgressDialog();
                        if (response == null)
                            return;
                        Log.e(TAG, response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // parseBoolean is true only for the text "true" in any letter case.
                            // Any other status leaves the previous memberList as it was.
                            if (Boolean.parseBoolean(jsonObject.getString("status"))) {
                                memberList = new ArrayList<>();
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                // The user's own entry gets no occupation or photo, unlike the
                                // members added below it.
                                MemberModel custMember = new MemberModel();
                                custMember.setName(dataObject.getString("name"));
                                custMember.setBirthdate(dataObject.getString("birthdate"));
                                custMember.setMobile(dataObject.getString("mobile_no"));
                                String address = dataObject.getString("address") + "," + dataObject.getString("city");
                                custMember.setPermenentAddress(address);
                                memberList.add(custMember);
                                JSONArray jsonArray = dataObject.getJSONArray("members");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    MemberModel member = new MemberModel();
                                    member.setName(jsonObject1.getString("name"));
                                    member.setBirthdate(jsonObject1.getString("birthdate"));
                                    member.setMobile(jsonObject1.getString("mobile_no"));
                                    member.setPhoto(jsonObject1.getString("file_name"));
                                    member.setPermenentAddress(address);
                                    memberList.add(member);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "NONPFCMEMBERError--- " + error.getMessage());
                hideProgressDialog();
            }
        }) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("non_pfc_no", pfc_No);
                Log.e(TAG, params.toString());
                return params;
            }
        };
        RequestQueue queue = getRequestQueue();
        queue.getCache().clear();
        queue.add(jsonObjectRequest);
    }



    private void btnOnClickListenerEvent() {

        btnMyRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Hostels_Activity.this, HostelRequestListingActivity.class));
            }
        });

        edit_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMemberDialog();
            }
        });

        // The fields are checked in order, and only the first one that fails gets an error. The
        // mobile and office numbers must be non-empty and at least 10 characters long; "98765"
        // fails as too short.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                str_officename = edit_officename.getText().toString();
                str_first = edit_first.getText().toString();
                str_dob = edit_dob.getText().toString();
                str_Naddress = edit_nativeaddres.getText().toString();
                str_Oaddress = edit_officeaddress.getText().toString();
                str_office = edit_officeno.getText().toString();
                str_mobile = edit_mobile.getText().toString();
                str_occupation = edit_occupation.getText().toString();
                str_ref = edit_refe.getText().toString();

                // Lengths are taken without trimming, so a field holding only spaces passes.
                if (str_first.length() == 0) {
                    edit_first.setError("Please Select Your name");

                } else if (str_dob.length() == 0) {
                    edit_dob.setError("Select Date Of Birth");

                } else if (str_Naddress.length() == 0) {
                    edit_nativeaddres.setError("Enter Native Address");

                } else if (str_officename.length() == 0) {
                    edit_officename.setError("Enter Office Name");

                } else if (str_Oaddress.length() == 0) {
                    edit_officeaddress.setError("Enter Office Address");

                } else if (str_occupation.length() == 0) {
                    edit_occupation.setError("Enter Your Occupation");

                } else if (str_mobile.length() == 0) {
                    edit_mobile.setError("Enter Mobile Number");

                } else if (str_mobile.length() < 10) {
                    edit_mobile.setError("Enter Valid Mobile Number");

                } else if (str_office.length() == 0) {
                    edit_officeno.setError("Enter Office No.");

                } else if (str_office.length() < 10) {
                    edit_officeno.setError("Enter Valid Mobile Number");

                } else {
                    // finish removes the form from the back stack once the terms screen opens.
                    Intent myIntent = new Intent(getApplicationContext(), TermsConditionsActivity.class);
                    startActivity(myIntent);
                    finish();
                }
            }
        });


    }






    private void declaration() {

        connectionManager = new ConnectionManager();
        btn_next = findViewById(R.id.btn_next);

        edit_officename = findViewById(R.id.edit_officename);
        edit_first = findViewById(R.id.edit_first);
        edit_nativeaddres = findViewById(R.id.edit_addressnative);
        edit_officeaddress = findViewById(R.id.edit_addressoffice);
        edit_dob = findViewById(R.id.edit_birthdate);
        edit_officeno = findViewById(R.id.edit_officePhone);
        edit_occupation = findViewById(R.id.edit_occupation);
        edit_mobile = findViewById(R.id.edit_mobile);
        edit_refe = findViewById(R.id.edit_refe);
        image_photo = findViewById(R.id.image_photo);
        btnMyRequest = findViewById(R.id.btnMyRequest);
        // Starts with an empty list, so opening the dialog before any reply shows "No Member
        // Found".
        memberList = new ArrayList<>();
    }

    /**
     * Same rule as the other screens: a new spinner is shown only when none is showing, and the
     * field keeps the latest one.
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
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Built once with ApiClient's HurlStack and the application context, so the queue holds no
     * reference to this activity.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext(), ApiClient.getHurlStack());
        }
        return requestQueue;
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatch threads; clearing the field means a later
        // getRequestQueue call would build a new one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }
}
